/*
 * Holds a four-byte value and converts it to and from a frame of command byte 0x13, a length byte
 * and the value. The int constructor widens through Utility.intByteArray to four bytes. getbytes
 * writes the held length into the header, and getGS_application copies exactly four bytes from
 * offset 2, ignoring that header.
 */
package com.pelraVan.technique.protocol.GS_mib.System;

import Util.Utility;

import com.pelraVan.technique.protocol.GS_mib.GS_application;

//General serial protocol - Security LED
// encoded as: GS_command(1byte 0x13) | GS_Length(1 byte的資料長度) | GS_Data (4 byte Security LED)
public class GSSecurityLED implements GS_application {
	
	/**
	 * All zeros until a constructor replaces it. An instance built from an array of another length
	 * encodes that length, but decodes back to four bytes.
	 */
	byte[] GSSecurityLED = {0, 0, 0, 0}; // [0,0,0,0]
	
	public GSSecurityLED() {
		super();
	}
	
	public GSSecurityLED(byte[] SecurityLED) {
		super();
		GSSecurityLED = SecurityLED;
	}
	
	public GSSecurityLED(int SecurityLED) {
		this(Utility.intByteArray(SecurityLED, 4));
	}
	
	public int getGSSecurityLEDInt() {
		return Utility.ByteArrayIntValue(GSSecurityLED, 0, GSSecurityLED.length);
	}
	
	public byte[] getGSSecurityLEDBytes() {
		return GSSecurityLED;
	}
	
	public byte[] getbytes() {
		byte[] GSSecurityLEDByte = null;
		int temp_offset = 0;

		try {
			GSSecurityLEDByte = new byte[GSSecurityLED.length + 2];

			GSSecurityLEDByte[temp_offset] = 0x13;
			GSSecurityLEDByte[1] = (new Integer(GSSecurityLED.length)).byteValue();

			temp_offset += 2;
			System.arraycopy(GSSecurityLED, 0, GSSecurityLEDByte, temp_offset,GSSecurityLED.length);		

		} catch (Exception e) {
			System.out.println("GSSecurityLED protocol error encode");
		}

		return GSSecurityLEDByte;
	}

	@Override
	public Object getGS_application(byte[] GS_data) {
		GSSecurityLED GSSecurityLED;
		
		try {
			byte[] tempGSSecurityLEDByte = new byte[4];
			System.arraycopy(GS_data, 2, tempGSSecurityLEDByte, 0,4);
			
			GSSecurityLED = new GSSecurityLED(tempGSSecurityLEDByte);
			
		} catch (Exception e) {
			System.out.println("GSSecurityLED protocol error decode");
			GSSecurityLED = null;
		}
		
		return GSSecurityLED;
	}

}
