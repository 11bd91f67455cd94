/*
 * Holds a four-byte record (RSSI, PW, TYPE1, TYPE2 by its field name) and converts it to and from
 * a tag-length-value frame. getbytes writes tag 0x13, a length byte, then the bytes.
 * getGS_application copies them back from offset 2 into a new instance and leaves the receiver
 * unchanged.
 */
package com.pelraVan.technique.protocol.GS_mib.System;

import Util.Utility;

import com.pelraVan.technique.protocol.GS_mib.GS_application;

/*
 * Payload bytes: RSSI, PW, TYPE1, TYPE2; encoded as tag 0x13, length, payload.
 * */
public class GSAutoInfo implements GS_application {
	/**
	 * Every byte starts as 0xFF (-1). The byte getters read fixed indices 1 to 3 and the int
	 * getters indices 0 to 3, so an array shorter than four makes them throw.
	 */
	byte[]EA_RSSI_PW_TYPE1_TYPE2 ={-1,-1,-1,-1};

	public GSAutoInfo()
	{		
	}

	
	public GSAutoInfo(byte[]e_RSSI_PW)
	{
		// Keeps the caller's array itself, so later changes to that array show through this
		// instance.
		EA_RSSI_PW_TYPE1_TYPE2 = e_RSSI_PW;
	}

	public int getRSSIInt() {
		return Utility.ByteArrayIntValue(EA_RSSI_PW_TYPE1_TYPE2, 0, 1);
	}
	public int getPWInt() {
		return Utility.ByteArrayIntValue(EA_RSSI_PW_TYPE1_TYPE2, 1, 1);
	}
	public byte getPWByte() {
		return EA_RSSI_PW_TYPE1_TYPE2[1];
	}
	public int getTYPE1Int() {
		return Utility.ByteArrayIntValue(EA_RSSI_PW_TYPE1_TYPE2, 2, 1);
	}
	public byte getTYPE1Byte() {
		return EA_RSSI_PW_TYPE1_TYPE2[2];
	}
	public int getTYPE2Int() {
		return Utility.ByteArrayIntValue(EA_RSSI_PW_TYPE1_TYPE2, 3, 1);
	}
	public byte getTYPE2Byte() {
		return EA_RSSI_PW_TYPE1_TYPE2[3];
	}
	@Override
	public byte[] getbytes() {
		byte[] AutoInfo = null;
		int temp_offset = 0;
		try {
			// The frame is the payload plus two header bytes; with the default array the result is
			// 13 04 FF FF FF FF.
			AutoInfo = new byte[EA_RSSI_PW_TYPE1_TYPE2.length + 2];
			AutoInfo[temp_offset] = (byte) 0x13;
    		// byteValue truncates the length, so lengths above 127 come out negative and lengths
    		// above 255 wrap.
    		AutoInfo[1] = new Integer(EA_RSSI_PW_TYPE1_TYPE2.length).byteValue();
    		temp_offset = temp_offset + 2;
			System.arraycopy(EA_RSSI_PW_TYPE1_TYPE2, 0, AutoInfo, temp_offset, EA_RSSI_PW_TYPE1_TYPE2.length);
		} catch (Exception e) {
			System.out.println("AutoInfo " + "protocol error" + " encode");
		}
		return AutoInfo;
	}

	@Override
	public Object getGS_application(byte[] GS_data) {
		GSAutoInfo GSAutoInfo = null;
		try {
			// The number of bytes read comes from this instance's array, not from GS_data[1]. A
			// frame shorter than length+2 makes arraycopy throw, the message is printed and null
			// is returned.
			byte[] tempGSAutoInfoByte = new byte[EA_RSSI_PW_TYPE1_TYPE2.length];
			System.arraycopy(GS_data, 2, tempGSAutoInfoByte, 0, tempGSAutoInfoByte.length);
			GSAutoInfo = new GSAutoInfo(tempGSAutoInfoByte);
			return GSAutoInfo;
		} catch (Exception e) {
			System.out.println("GSAutoInfo protocol error "+"decode");
			return null;
		}
	}

}
