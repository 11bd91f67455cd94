/*
 * Holds a four-byte key and converts it to and from a frame of command byte 0x13, a length byte
 * and the key. The key can be supplied as bytes, as an int widened by Utility.intByteArray to four
 * bytes, or as a string passed through Utility.toByteArray. It reads back as a string, an int or
 * the held array. getGS_application always copies exactly four bytes from offset 2.
 */
package com.pelraVan.technique.protocol.GS_mib.System;

import Util.Utility;

import com.pelraVan.technique.protocol.GS_mib.GS_application;

//General serial protocol - Security Key Write
// encoded as: GS_command(1byte 0x13) | GS_Length(1 byte的資料長度) | GS_Data (4 byte Security Key)
public class GSSecurityKeyWrite implements GS_application {
	
	byte[] GSSecurityKeyWrite = {0, 0, 0, 0}; // [0,0,0,0]
	
	public GSSecurityKeyWrite() {
		super();
	}
	
	public GSSecurityKeyWrite(byte[] SecurityKeyWrite) {
		super();
		GSSecurityKeyWrite = SecurityKeyWrite;
	}
	
	public GSSecurityKeyWrite(int SecurityKeyWrite) {
		this(Utility.intByteArray(SecurityKeyWrite, 4));
	}
	
	public GSSecurityKeyWrite(String SecurityKey) {
		// The parsed length is not checked here, so getbytes encodes whatever length
		// Utility.toByteArray returns and writes that count into the length byte.
		this(Utility.toByteArray(SecurityKey));
	}
	
	public String getGSSecurityKeyString() {
		return Utility.toHexString(GSSecurityKeyWrite, GSSecurityKeyWrite.length);
	}
	
	public int getGSSecurityKeyWriteInt() {
		return Utility.ByteArrayIntValue(GSSecurityKeyWrite, 0, GSSecurityKeyWrite.length);
	}
	
	public byte[] getGSSecurityKeyWriteBytes() {
		// Returns the held array, so any edits a caller makes reach the next getbytes call.
		return GSSecurityKeyWrite;
	}
	
	public byte[] getbytes() {
		byte[] GSSecurityKeyWriteByte = null;
		int temp_offset = 0;

		try {
			GSSecurityKeyWriteByte = new byte[GSSecurityKeyWrite.length + 2];

			GSSecurityKeyWriteByte[temp_offset] = 0x13;
			GSSecurityKeyWriteByte[1] = (new Integer(GSSecurityKeyWrite.length)).byteValue();

			temp_offset += 2;
			System.arraycopy(GSSecurityKeyWrite, 0, GSSecurityKeyWriteByte, temp_offset,GSSecurityKeyWrite.length);		

		} catch (Exception e) {
			System.out.println("GSSecurityKeyWrite protocol error encode");
		}

		return GSSecurityKeyWriteByte;
	}

	@Override
	public Object getGS_application(byte[] GS_data) {
		GSSecurityKeyWrite GSSecurityKeyWrite;
		
		try {
			byte[] tempGSSecurityKeyWriteByte = new byte[4];
			System.arraycopy(GS_data, 2, tempGSSecurityKeyWriteByte, 0,4);
			
			GSSecurityKeyWrite = new GSSecurityKeyWrite(tempGSSecurityKeyWriteByte);
			
		} catch (Exception e) {
			System.out.println("GSSecurityKeyWrite protocol error decode");
			GSSecurityKeyWrite = null;
		}
		
		return GSSecurityKeyWrite;
	}

}
