/*
 * Holds a two-byte payload and converts it to and from a frame of command byte 0x13, a length byte
 * and the payload. getbytes encodes the held array, and getGS_application copies two bytes from
 * offset 2 into a new instance. getRSSIInt and getPWInt read byte 0 and byte 1 as separate
 * one-byte ints.
 */
package com.pelraVan.technique.protocol.GS_mib.System;

import Util.Utility;

import com.pelraVan.technique.protocol.GS_mib.GS_application;

// General serial protocol - SecurityCheck
// encoded as: GS_command(1byte 0x13) | GS_Length(1 byte) | GS_Data (n byte app_data)
public class GSSecurityCheck implements GS_application {

	byte[] E_RSSI_PW = { (byte) 0xFF, (byte) 0xFF }; // [0-1]

	public GSSecurityCheck() {
		super();
	}

	public GSSecurityCheck(byte[] e_RSSI_PW) {
		super();
		E_RSSI_PW = e_RSSI_PW;
	}

	public int getRSSIInt() {
		return Utility.ByteArrayIntValue(E_RSSI_PW, 0, 1);
	}

	public int getPWInt() {
		return Utility.ByteArrayIntValue(E_RSSI_PW, 1, 1);
	}

	public byte getPWByte() {
		return E_RSSI_PW[1];
	}

	public byte[] getbytes() {
		byte[] SecurityCheck = null;
		int temp_offset = 0;

		try {
			SecurityCheck = new byte[E_RSSI_PW.length + 2];

			SecurityCheck[temp_offset] = 0x13;
			SecurityCheck[1] = (new Integer(E_RSSI_PW.length)).byteValue();

			temp_offset += 2;
			System.arraycopy(E_RSSI_PW, 0, SecurityCheck, temp_offset,E_RSSI_PW.length);		

		} catch (Exception e) {
			System.out.println("SecurityCheck protocol error encode");
		}

		return SecurityCheck;
	}

	@Override
	public Object getGS_application(byte[] GS_data) {
		GSSecurityCheck GSSecurityCheck;
		
		try {
			byte[] tempGSSecurityCheckByte = new byte[2];
			// Only two bytes are taken, whatever the length byte says. A frame shorter than four
			// bytes throws, is logged, and yields null.
			System.arraycopy(GS_data, 2, tempGSSecurityCheckByte, 0,2);
			
			GSSecurityCheck = new GSSecurityCheck(tempGSSecurityCheckByte);
			
		} catch (Exception e) {
			System.out.println("GSSecurityCheck protocol error decode");
			GSSecurityCheck = null;
		}
		
		return GSSecurityCheck;
	}
}
