/*
 * Wraps a sixteen-byte value framed as tag 0x2e, a length byte and the payload. Decoding copies
 * exactly sixteen bytes from offset 2 into a new instance, whatever the length byte says. The
 * value can also be given as an int or a string through Utility converters.
 */
package com.pelraVan.technique.protocol.GS_mib.System;

import Util.Utility;

import com.pelraVan.technique.protocol.GS_mib.GS_application;

public class GSDataFlash implements GS_application{
	/**
	 * ~0 is -1, so the default is sixteen 0xFF bytes.
	 */
	byte[] DataFlash = {~0,~0,~0,~0,~0,~0,~0,~0,~0,~0,~0,~0,~0,~0,~0,~0};
	
	public GSDataFlash() {
	}
	
	public GSDataFlash(byte[] dataFlash) {
		DataFlash = dataFlash;
	}
	public GSDataFlash(int dataFlash){
		// The int form goes through Utility.intByteArray with a width of 16.
		this(Utility.intByteArray(dataFlash, 16));
	}
	public GSDataFlash(String dataFlash){
		this(Utility.toByteArray(dataFlash));

	}
	public int getGSDataFlashInt(){
    	return Utility.ByteArrayIntValue(DataFlash,0,DataFlash.length);
	}
	public byte[] getGSDataFlashByte(){
    	// Returns the internal array, not a copy.
    	return DataFlash;
	}
	public String getGSDataFlashString(){
    	return Utility.toHexString(DataFlash, DataFlash.length);
	}
	
	@Override
	public byte[] getbytes() {
		byte[] GSDataFlashByte = null;
   		int temp_offset = 0;
		try {
			// The defaults encode to 18 bytes: 2E 10 followed by sixteen FF.
			GSDataFlashByte = new byte[DataFlash.length + 2];
			
			GSDataFlashByte[temp_offset] = (byte) 0x2e;
    		GSDataFlashByte[1] = (byte) new Integer(DataFlash.length).byteValue();
    				
    		temp_offset = temp_offset + 2;
			System.arraycopy(DataFlash, 0, GSDataFlashByte, temp_offset, DataFlash.length);
		}catch(Exception e){
			System.out.println("GSDataFlash " + "protocol error" + " encode");
		}
		return GSDataFlashByte;
	}

	@Override
	public Object getGS_application(byte[] GS_data) {
		GSDataFlash GSDataFlash = null;
		try {
 			byte[] tempGSDataFlashByte = new byte[16];
 			// Needs at least 18 bytes in GS_data; a shorter frame throws and null is returned.
 			System.arraycopy(GS_data, 2, tempGSDataFlashByte, 0, 16);
 			GSDataFlash = new GSDataFlash(tempGSDataFlashByte);
			return GSDataFlash;
		}catch(Exception e){
			System.out.println("GSDataFlash protocol error " + "decode decode");
			return null;
		}
	}

}
