/*
 * Encodes a list inquiry with no payload as an empty array; parsing ignores content and returns a
 * new instance.
 */
package com.renvarel.protocol.ubec.Normal;

public class LightingListInquire {

	public byte[] LightingListInquireByte() {
		byte[] ubecInfo = new byte[0];
		return ubecInfo;
	}
	public LightingListInquire getLightingListInquire(byte[] content){
		//set data
		LightingListInquire LightingListInquire = new LightingListInquire();
		return LightingListInquire;
	}
}
