/*
 * Holds a three-byte record (period, TYPE1, TYPE2) and encodes it as tag 0x13, a length byte and
 * the bytes. getGS_application copies those bytes back out from offset 2 into a fresh instance.
 * Only the receiver's array length decides how many bytes are read.
 */
package com.pelraVan.technique.protocol.GS_mib.System;

import Util.Utility;

import com.pelraVan.technique.protocol.GS_mib.GS_application;

public class GSAutoInfoControl implements GS_application {
	/**
	 * Defaults to three 0xFF bytes; the getters read fixed indices 0 to 2.
	 */
	byte[]EA_Period_TYPE1_TYPE2 ={-1,-1,-1};

	public GSAutoInfoControl()
	{
	}
	
	public GSAutoInfoControl(byte[]e_RSSI_PW)
	{
		// Stores the passed array by reference without checking its length.
		EA_Period_TYPE1_TYPE2 = e_RSSI_PW;
	}

	public int getPeriodInt() {
		return Utility.ByteArrayIntValue(EA_Period_TYPE1_TYPE2, 0, 1);
	}
	public int getTYPE1Int() {
		return Utility.ByteArrayIntValue(EA_Period_TYPE1_TYPE2, 1, 1);
	}
	public byte getTYPE1Byte() {
		return EA_Period_TYPE1_TYPE2[1];
	}
	public int getTYPE2Int() {
		return Utility.ByteArrayIntValue(EA_Period_TYPE1_TYPE2, 2, 1);
	}
	public byte getTYPE2Byte() {
		return EA_Period_TYPE1_TYPE2[2];
	}
	
	@Override
	public byte[] getbytes() {
		byte[] AutoInfoControl = null;
		int temp_offset = 0;
		try {
			// The default result is five bytes: 13 03 FF FF FF.
			AutoInfoControl = new byte[EA_Period_TYPE1_TYPE2.length + 2];
			AutoInfoControl[temp_offset] = (byte) 0x13;
    		AutoInfoControl[1] = new Integer(EA_Period_TYPE1_TYPE2.length).byteValue();
    		temp_offset = temp_offset + 2;
			System.arraycopy(EA_Period_TYPE1_TYPE2, 0, AutoInfoControl, temp_offset, EA_Period_TYPE1_TYPE2.length);
		} catch (Exception e) {
			System.out.println("AutoInfoControl " + "protocol error" + " encode");
		}
		return AutoInfoControl;
	}

	@Override
	public Object getGS_application(byte[] GS_data) {
		GSAutoInfoControl GSAutoInfoControl = null;
		try {
			// The size comes from this instance, not from GS_data[1]. If GS_data holds fewer than
			// length+2 bytes the copy throws, the message is printed and null is returned.
			byte[] tempGSAutoInfoControlByte = new byte[EA_Period_TYPE1_TYPE2.length];
			System.arraycopy(GS_data, 2, tempGSAutoInfoControlByte, 0, tempGSAutoInfoControlByte.length);
			GSAutoInfoControl = new GSAutoInfoControl(tempGSAutoInfoControlByte);
			return GSAutoInfoControl;
		} catch (Exception e) {
			System.out.println("GSAutoInfoControl protocol error "+"decode");
			return null;
		}
	}

}
