/*
 * Encodes a default-status setting with no payload as an empty array; parsing ignores content and
 * returns a new instance.
 */
package com.renvarel.protocol.ubec.Normal;

public class LightingDefaultStatusSetting {
	
	public byte[] LightingDefaultStatusSettingByte() {
		byte[] ubecInfo = new byte[0];
		return ubecInfo;
	}
	public LightingDefaultStatusSetting getLightingDefaultStatusSetting(byte[] content){
		//set data
		LightingDefaultStatusSetting LightingDefaultStatusSetting = new LightingDefaultStatusSetting();
		return LightingDefaultStatusSetting;
	}
}
