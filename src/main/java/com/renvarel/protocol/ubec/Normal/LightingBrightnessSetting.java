/*
 * Encodes and decodes a one-byte brightness setting; parsing reads the first byte of content and
 * also stores it in this object.
 */
package com.renvarel.protocol.ubec.Normal;

public class LightingBrightnessSetting {
	byte Brightness = 0;

	public LightingBrightnessSetting() {
	}

	public LightingBrightnessSetting(byte Brightness) {
		this.Brightness = Brightness;
	}

	public byte[] LightingSettingByte(){
		byte[] ubecInfo = null;
		// pack data
		ubecInfo = new byte[]{this.Brightness};
		return ubecInfo;
	}
	public LightingBrightnessSetting getLightingSetting(byte[] content){
		//get byte
		byte[] LightingSettingBytes = content;
		
		
			//get data
		    this.Brightness = LightingSettingBytes[0];
			//set data
		return new LightingBrightnessSetting(Brightness);
	}

	/**
	 * Masking turns the signed stored byte into 0..255, so -1 becomes 255.
	 */
	public int getBrightness() {
		return this.Brightness & 0xFF;
	}

}
