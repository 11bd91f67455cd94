/*
 * Wraps a six-byte value and frames it as tag 0x0e, a length byte and the payload. Decoding copies
 * exactly six bytes from offset 2, whatever the frame's length byte or the receiver holds.
 */
package com.pelraVan.technique.protocol.GS_mib.System;

import Util.Utility;

import com.pelraVan.technique.protocol.GS_mib.GS_application;

public class GSBTIP implements GS_application{
	/**
	 * ~0 is -1, so the default is six 0xFF bytes.
	 */
	byte[] BTIP = {~0,~0,~0,~0,~0,~0};
	public GSBTIP() {
	}
	public GSBTIP(byte[] bTIP) {
		BTIP = bTIP;
	}
	public GSBTIP(int bTIP){
		// The int and String constructors both pass through Utility converters to the byte-array
		// constructor.
		this(Utility.intByteArray(bTIP, 6));
	}
	public GSBTIP(String bTIP){
		this(Utility.toByteArray(bTIP));

	}
	public int getGSBTIPInt(){
    	return Utility.ByteArrayIntValue(BTIP,0,BTIP.length);
	}
	public byte[] getGSBTIPByte(){
    	// Returns the internal array itself, so writes to it change this instance.
    	return BTIP;
	}
	public String getGSBTIPString(){
    	return Utility.toHexString(BTIP, BTIP.length);
	}
	
	@Override
	public byte[] getbytes() {
		byte[] gSBTIP = null;
   		int temp_offset = 0;
		try {
			// The default frame is eight bytes: 0E 06 followed by six FF.
			gSBTIP = new byte[BTIP.length + 2];
			
			gSBTIP[temp_offset] = (byte) 0x0e;
    		gSBTIP[1] = (byte) new Integer(BTIP.length).byteValue();
    				
    		temp_offset = temp_offset + 2;
			System.arraycopy(BTIP, 0, gSBTIP, temp_offset, BTIP.length);
		}catch(Exception e){
			System.out.println("GSBTIP " + "protocol error" + " encode");
		}
		return gSBTIP;
	}

	@Override
	public Object getGS_application(byte[] GS_data) {
		GSBTIP GSBTIP = null;
		try {
 			byte[] tempGSBTIPByte = new byte[6];
 			// A frame shorter than eight bytes makes this copy throw, so null is returned.
 			System.arraycopy(GS_data, 2, tempGSBTIPByte, 0, 6);
 			GSBTIP = new GSBTIP(tempGSBTIPByte);
			return GSBTIP;
		}catch(Exception e){
			System.out.println("GSBTIP protocol error " + "decode decode");
			return null;
		}
	}

}
