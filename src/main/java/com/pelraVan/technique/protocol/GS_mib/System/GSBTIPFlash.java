/*
 * Wraps a six-byte value framed under tag 0x2e with a length byte. Decoding rebuilds it from the
 * six bytes after the two-byte header. The layout is the same as the 0x0e-tagged six-byte record;
 * only the tag byte differs.
 */
package com.pelraVan.technique.protocol.GS_mib.System;

import Util.Utility;

import com.pelraVan.technique.protocol.GS_mib.GS_application;

public class GSBTIPFlash implements GS_application{
	/**
	 * Starts as six 0xFF bytes, since ~0 is -1.
	 */
	byte[] IPFlash = {~0,~0,~0,~0,~0,~0};
	
	public GSBTIPFlash() {
	}
	public GSBTIPFlash(byte[] bTIPFlash) {
		IPFlash = bTIPFlash;
	}
	public GSBTIPFlash(int bTIPFlash){
		// Converts the int through Utility.intByteArray with a width of 6 before storing it.
		this(Utility.intByteArray(bTIPFlash, 6));
	}
	public GSBTIPFlash(String bTIPFlash){
		this(Utility.toByteArray(bTIPFlash));

	}
	public int getGSBTIPFlashInt(){
    	return Utility.ByteArrayIntValue(IPFlash,0,IPFlash.length);
	}
	public byte[] getGSBTIPFlashByte(){
    	// Hands out the internal array, not a copy.
    	return IPFlash;
	}
	public String getGSBTIPFlashString(){
    	return Utility.toHexString(IPFlash, IPFlash.length);
	}
	
	@Override
	public byte[] getbytes() {
		byte[] GSBTIPFlashByte = null;
   		int temp_offset = 0;
		try {
			// Two header bytes plus the payload; the defaults give 2E 06 FF FF FF FF FF FF.
			GSBTIPFlashByte = new byte[IPFlash.length + 2];
			
			GSBTIPFlashByte[temp_offset] = (byte) 0x2e;
    		GSBTIPFlashByte[1] = (byte) new Integer(IPFlash.length).byteValue();
    				
    		temp_offset = temp_offset + 2;
			System.arraycopy(IPFlash, 0, GSBTIPFlashByte, temp_offset, IPFlash.length);
		}catch(Exception e){
			System.out.println("GSBTIPFlash " + "protocol error" + " encode");
		}
		return GSBTIPFlashByte;
	}

	@Override
	public Object getGS_application(byte[] GS_data) {
		GSBTIPFlash GSBTIPFlash = null;
		try {
 			byte[] tempGSBTIPFlashByte = new byte[6];
 			// Always takes six bytes starting at index 2 and ignores GS_data[1]. A frame under
 			// eight bytes throws inside the try, so null comes back.
 			System.arraycopy(GS_data, 2, tempGSBTIPFlashByte, 0, 6);
 			GSBTIPFlash = new GSBTIPFlash(tempGSBTIPFlashByte);
			return GSBTIPFlash;
		}catch(Exception e){
			System.out.println("GSBTIPFlash protocol error " + "decode decode");
			return null;
		}
	}

}
