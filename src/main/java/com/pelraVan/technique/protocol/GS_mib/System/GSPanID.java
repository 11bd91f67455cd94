/*
 * Holds a two-byte value and converts it to and from a frame of command byte 0x13, a length byte
 * and the value. getbytes encodes from the held array. getGS_application copies exactly two bytes
 * starting at offset 2 and ignores the frame's length byte. The getters expose the value as an
 * array, an int over all bytes, or a string.
 */
package com.pelraVan.technique.protocol.GS_mib.System;

import Util.Utility;

import com.pelraVan.technique.protocol.GS_mib.GS_application;

// General serial protocol - PanID
// encoded as: GS_command(1byte 0x13) | GS_Length(1 byte) | GS_Data (n byte app_data)
public class GSPanID implements GS_application {

	byte[] PanID = { (byte) 0xFF, (byte) 0xFF }; // [0-1]

	public GSPanID() {
		super();
	}

	public GSPanID(byte[] panID) {
		super();
		PanID = panID;
	}
	
	public byte[] getGSPanID() {
		// Returns the held array itself, so changes a caller makes alter what getbytes later
		// encodes.
		return PanID;
	}

	public int getGSPanIDInt() {
		return Utility.ByteArrayIntValue(PanID, 0, PanID.length);
	}

	public String getGSPanIDString() {
		return Utility.toHexString(PanID, PanID.length);
	}

	public byte[] getbytes() {
		byte[] GSPanID = null;
		int temp_offset = 0;

		try {
			GSPanID = new byte[PanID.length + 2];

			GSPanID[temp_offset] = 0x13;
			GSPanID[1] = (new Integer(PanID.length)).byteValue();

			temp_offset += 2;
			System.arraycopy(PanID, 0, GSPanID, temp_offset,PanID.length);		

		} catch (Exception e) {
			System.out.println("GSPanID protocol error encode");
		}

		return GSPanID;
	}

	@Override
	public Object getGS_application(byte[] GS_data) {
		GSPanID GSPanID;
		
		try {
			byte[] tempGSPanIDByte = new byte[2];
			System.arraycopy(GS_data, 2, tempGSPanIDByte, 0,2);
			
			GSPanID = new GSPanID(tempGSPanIDByte);
			
		} catch (Exception e) {
			System.out.println("GSPanID protocol error decode");
			GSPanID = null;
		}
		
		return GSPanID;
	}
}
