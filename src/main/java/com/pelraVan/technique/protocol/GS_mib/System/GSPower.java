/*
 * Wraps a one-byte setting and converts it to and from a frame of command byte 0x13, a length byte
 * and the setting. The int constructor narrows through Utility.intByteArray to one byte, and
 * getGSPower reads all held bytes as an int. getGS_application rebuilds an instance from the
 * single byte at offset 2.
 */
package com.pelraVan.technique.protocol.GS_mib.System;

import Util.Utility;

import com.pelraVan.technique.protocol.GS_mib.GS_application;

//General serial protocol - 電源控制(開關及模式)
// encoded as: GS_command(1byte 0x13) | GS_Length(1 byte的資料長度) | GS_Data (1 byte)
public class GSPower implements GS_application {

	byte[] Power = { (byte) 0x00 }; //1bytes

	public GSPower() {
		super();
	}

	public GSPower(byte[] power) {
		super();
		Power = power;
	}

	public GSPower(int power) {
		this(Utility.intByteArray(power, 1)); //1位元組
	}

	public int getGSPower() {
		return Utility.ByteArrayIntValue(Power, 0, Power.length);
	}

	public byte[] getbytes() {
		byte[] power = null;
		int temp_offset = 0;

		try {
			power = new byte[Power.length + 2];

			power[temp_offset] = 0x13;
			power[1] = (new Integer(Power.length)).byteValue();

			temp_offset += 2;
			System.arraycopy(Power, 0, power, temp_offset,Power.length);		

		} catch (Exception e) {
			System.out.println("GSPower protocol error encode");
		}

		return power;
	}

	@Override
	public Object getGS_application(byte[] GS_data) {
		GSPower GSPower;
		
		try {
			byte[] tempGSPowerByte = new byte[1];
			System.arraycopy(GS_data, 2, tempGSPowerByte, 0,1);
			
			// A null or too-short GS_data throws inside the try, so callers get null rather than
			// an exception.
			GSPower = new GSPower(tempGSPowerByte);
			
		} catch (Exception e) {
			System.out.println("GSPower protocol error decode");
			GSPower = null;
		}
		
		return GSPower;
	}
}
