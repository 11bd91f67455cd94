/*
 * Encodes an inquiry with no payload as an empty array; parsing ignores its input and returns a
 * new instance.
 */
package com.renvarel.protocol.ubec.Normal;

public class LightingAliveInquire {

	public byte[] LightingAliveInquireByte() {
		byte[] ubecInfo = new byte[0];
		return ubecInfo;
	}
	public LightingAliveInquire getLightingAliveInquire(byte[] content){
		//set data
		LightingAliveInquire LightingAliveInquire = new LightingAliveInquire();
		return LightingAliveInquire;
	}
}
