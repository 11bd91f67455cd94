/*
 * Holds a four-byte value and converts it to and from a frame of command byte 0x13, a length byte
 * and the value. Values come in as bytes, as an int widened to four bytes by Utility.intByteArray,
 * or as a string through Utility.toByteArray. They go out as a string through Utility.toHexString,
 * as an int, or as the held array.
 */
package com.pelraVan.technique.protocol.GS_mib.System;

import Util.Utility;

import com.pelraVan.technique.protocol.GS_mib.GS_application;

//General serial protocol - User
// encoded as: GS_command(1byte 0x13) | GS_Length(1 byte的資料長度) | GS_Data (4 byte Security User)
public class GSSecurityUser implements GS_application {
	
	byte[] GSSecurityUser = {0, 0, 0, 0};
	
	public GSSecurityUser() {
		super();
	}
	
	public GSSecurityUser(byte[] SecurityUser) {
		super();
		GSSecurityUser = SecurityUser;
	}
	
	public GSSecurityUser(int SecurityUser) {
		this(Utility.intByteArray(SecurityUser, 4));
	}
	
	public GSSecurityUser(String SecurityUser) {
		this(Utility.toByteArray(SecurityUser));
	}
	
	public String getGSSecurityUserString() {
		return Utility.toHexString(GSSecurityUser, GSSecurityUser.length);
	}
	
	public int getGSSecurityUserInt() {
		return Utility.ByteArrayIntValue(GSSecurityUser, 0, GSSecurityUser.length);
	}
	
	public byte[] getGSSecurityUserBytes() {
		return GSSecurityUser;
	}
	
	public byte[] getbytes() {
		// Stays null if the held array is null, because reading its length throws before
		// allocation and the catch only logs.
		byte[] GSSecurityUserByte = null;
		int temp_offset = 0;

		try {
			GSSecurityUserByte = new byte[GSSecurityUser.length + 2];

			GSSecurityUserByte[temp_offset] = 0x13;
			GSSecurityUserByte[1] = (new Integer(GSSecurityUser.length)).byteValue();

			temp_offset += 2;
			System.arraycopy(GSSecurityUser, 0, GSSecurityUserByte, temp_offset,GSSecurityUser.length);		

		} catch (Exception e) {
			System.out.println("GSSecurityUser protocol error encode");
		}

		return GSSecurityUserByte;
	}

	@Override
	public Object getGS_application(byte[] GS_data) {
		GSSecurityUser GSSecurityUser;
		
		try {
			byte[] tempGSSecurityUserByte = new byte[4];
			// Exactly four bytes from offset 2 are taken, so an input of fewer than six bytes
			// gives null.
			System.arraycopy(GS_data, 2, tempGSSecurityUserByte, 0,4);
			
			GSSecurityUser = new GSSecurityUser(tempGSSecurityUserByte);
			
		} catch (Exception e) {
			System.out.println("GSSecurityUser protocol error decode");
			GSSecurityUser = null;
		}
		
		return GSSecurityUser;
	}

}
