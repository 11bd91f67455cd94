/*
 * Encodes a brightness inquiry with no payload as an empty array, and parses any content into a
 * new instance.
 */
package com.renvarel.protocol.ubec.Normal;

public class LightingBrightnessInquire {

	public byte[] LightingBrightnessInquireByte() {
		byte[] ubecInfo = new byte[0];
		return ubecInfo;
	}
	public LightingBrightnessInquire getLightingBrightnessInquire(byte[] content){
		//set data
		LightingBrightnessInquire LightingBrightnessInquire = new LightingBrightnessInquire();
		return LightingBrightnessInquire;
	}
}
