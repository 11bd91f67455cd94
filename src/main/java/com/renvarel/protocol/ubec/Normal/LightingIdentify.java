/*
 * Encodes and decodes a 9-byte identify message: an 8-byte MAC followed by one time byte.
 */
package com.renvarel.protocol.ubec.Normal;

public class LightingIdentify {
	byte[] MAC= new byte[8];
	int time = 0;

	public LightingIdentify() {
	}

	public LightingIdentify(byte[] MAC, int time) {
		this.MAC = MAC;
		this.time = time;
		
	}

	public byte[] LightingIdentifyByte(){
		byte[] ubecInfo = null;
		// pack data
		int tempIndex = 0;
		// With an 8-byte MAC the buffer is 9 bytes and time sits at index 8. Only the low 8 bits
		// of time are kept.
		ubecInfo = new byte[this.MAC.length + 1];
		System.arraycopy(this.MAC, 0, ubecInfo, tempIndex, 8);
		tempIndex += 8;
		ubecInfo[tempIndex] = new Integer(this.time).byteValue();

		return ubecInfo;
	}
	public LightingIdentify getLightingIdentify(byte[] content){
		//init
		int tempIndex = 0;
		//get byte
		byte[] LightingIdentifyBytes = content;
		
			//get data
			this.MAC = new byte[8];
			System.arraycopy(LightingIdentifyBytes, tempIndex, MAC, 0, 8);
			tempIndex += 8; 
			this.time = LightingIdentifyBytes[tempIndex] & 0xFF;
			tempIndex += 1;
			//set data
		LightingIdentify LightingIdentify = new LightingIdentify(MAC, time);
		return LightingIdentify;
	}

	public byte[] getMAC() {
		return MAC;
	}
	
	public int getTime() {
		return time;
	}


}
