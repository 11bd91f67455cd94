/*
 * Holds a six-byte value and converts it to and from a frame of command byte 0x13, a length byte
 * and the value, giving an eight-byte frame by default. The value can come from bytes, from an int
 * widened by Utility.intByteArray to six bytes, or from a string through Utility.toByteArray.
 * getGS_application copies six bytes from offset 2 into a new instance.
 */
package com.pelraVan.technique.protocol.GS_mib.System;

import Util.Utility;

import com.pelraVan.technique.protocol.GS_mib.GS_application;

//General serial protocol - Security Set IP Write
// encoded as: GS_command(1byte 0x13) | GS_Length(1 byte的資料長度) | GS_Data (6 byte)
public class GSSecurityToIPWrite implements GS_application {
	
	byte[] GSSecurityToIPWrite = {0, 0, 0, 0, 0, 0};
	
	public GSSecurityToIPWrite() {
		super();
	}
	
	public GSSecurityToIPWrite(byte[] SecurityToIPWrite) {
		super();
		GSSecurityToIPWrite = SecurityToIPWrite;
	}
	
	public GSSecurityToIPWrite(int SecurityToIPWrite) {
		this(Utility.intByteArray(SecurityToIPWrite, 6));
	}
	
	public GSSecurityToIPWrite(String SecurityToIPWrite) {
		this(Utility.toByteArray(SecurityToIPWrite));
	}
	
	public String getGSSecurityToIPString() {
		return Utility.toHexString(GSSecurityToIPWrite, GSSecurityToIPWrite.length);
	}
	
	public int getGSSecurityToIPWriteInt() {
		return Utility.ByteArrayIntValue(GSSecurityToIPWrite, 0, GSSecurityToIPWrite.length);
	}
	
	public byte[] getGSSecurityToIPWriteBytes() {
		return GSSecurityToIPWrite;
	}
	
	public byte[] getbytes() {
		byte[] GSSecurityToIPWriteByte = null;
		int temp_offset = 0;

		try {
			GSSecurityToIPWriteByte = new byte[GSSecurityToIPWrite.length + 2];

			GSSecurityToIPWriteByte[temp_offset] = 0x13;
			// Six fits within a byte, so the header for the default value is 0x13 followed by
			// 0x06.
			GSSecurityToIPWriteByte[1] = (new Integer(GSSecurityToIPWrite.length)).byteValue();

			temp_offset += 2;
			System.arraycopy(GSSecurityToIPWrite, 0, GSSecurityToIPWriteByte, temp_offset,GSSecurityToIPWrite.length);		

		} catch (Exception e) {
			System.out.println("GSSecurityToIPWrite protocol error encode");
		}

		return GSSecurityToIPWriteByte;
	}

	@Override
	public Object getGS_application(byte[] GS_data) {
		GSSecurityToIPWrite GSSecurityToIPWrite;
		
		try {
			byte[] tempGSSecurityToIPWriteByte = new byte[6];
			// Needs at least eight input bytes; anything shorter throws, is logged by the catch,
			// and returns null instead of an instance.
			System.arraycopy(GS_data, 2, tempGSSecurityToIPWriteByte, 0,6);
			
			GSSecurityToIPWrite = new GSSecurityToIPWrite(tempGSSecurityToIPWriteByte);
			
		} catch (Exception e) {
			System.out.println("GSSecurityToIPWrite protocol error decode");
			GSSecurityToIPWrite = null;
		}
		
		return GSSecurityToIPWrite;
	}

}
