/*
 * Builds and parses a 3-byte setting, two hue bytes then one saturation byte, mirroring the status
 * report format; the getters expose both as unsigned ints.
 */
package com.renvarel.protocol.ubec.Normal;

import Util.Utility;

/**燈光狀態設定
 * 內容為色相(2 byte)與飽和度(1 byte)。
 */
public class LightingStatusSetting 
{    
	byte[] Hue = {(byte)0x00,(byte)0x00};
	byte Saturation = (byte)0x00;
	
	public LightingStatusSetting(){}
	
    public LightingStatusSetting(byte[] Hue, byte Saturation)
    {
		this.Hue = Hue;
		this.Saturation = Saturation;
	}

	
	public byte[] LightingSettingByte()
	{
		byte[] ubecInfo = {Hue[0],Hue[1],Saturation};
		return ubecInfo;
	}
	
	
	
	/**
	 * Copies the first three input bytes into this instance's fields in place; the returned object
	 * shares this Hue array, so later parses change both.
	 */
	public LightingStatusSetting getLightingSetting(byte[]LightingSettingBytes)
	{
		Hue[0] = LightingSettingBytes[0];
		Hue[1] = LightingSettingBytes[1];
		Saturation = LightingSettingBytes[2];
		
		LightingStatusSetting mLightingSetting = new LightingStatusSetting(Hue, Saturation);
		return mLightingSetting;
	}
	

	public int getSaturation() {
		return Saturation&0xFF;
	}

	/**
	 * Combines both hue bytes through Utility.ByteArrayIntValue.
	 */
	public int getHue() {
		return Utility.ByteArrayIntValue(Hue, 0, Hue.length);
	}
	
}
