/*
 * Builds and parses a 2-byte colour-temperature setting; an int can be converted to two bytes with
 * Utility.intByteArray, and getTemperature decodes them with Utility.lengthValue.
 */
package com.renvarel.protocol.ubec.Normal;

import Util.Utility;

/**
 * 色溫狀態設定
 * 內容為2 byte的色溫值。
 */
public class LightingTemperatureSetting 
{
	byte[] Temperature = new byte[2];
	
	public LightingTemperatureSetting(){}
	
	public LightingTemperatureSetting(int Temperature)
    {
		this.Temperature = Utility.intByteArray(Temperature,2);
	}

	public LightingTemperatureSetting(byte[] Temperature)
    {
		this.Temperature = Temperature;
	}

	
	public byte[] LightingSettingByte()
	{
		byte[] ubecInfo = {Temperature[0],Temperature[1]};
		return ubecInfo;
	}
	
	
	
	/**
	 * Needs at least two input bytes; it overwrites this instance's Temperature array in place,
	 * and the returned object holds the same array.
	 */
	public LightingTemperatureSetting getLightingSetting(byte[]LightingSettingBytes)
	{
		Temperature[0] = LightingSettingBytes[0];
		Temperature[1] = LightingSettingBytes[1];
		
		LightingTemperatureSetting mLightingTemperatureSetting = new LightingTemperatureSetting(Temperature);
		return mLightingTemperatureSetting;
	}

	public int getTemperature() {
		return Utility.lengthValue(Temperature, 2);
	}
}
