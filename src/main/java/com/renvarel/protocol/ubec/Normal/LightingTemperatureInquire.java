/*
 * Represents the colour-temperature inquiry, whose payload is empty; encoding returns a
 * zero-length array and decoding ignores its input.
 */
package com.renvarel.protocol.ubec.Normal;

/**
 * 色溫狀態詢問
 * 長度為0
 */
public class LightingTemperatureInquire 
{
	
	public LightingTemperatureInquire(){}
	
	public byte[] LightingTemperatureInquireByte()
	{
		byte[] ubecInfo= new byte[0];
		return ubecInfo;
	}
	
	
	
	public LightingTemperatureInquire getLightingTemperatureInquire(byte[]LightingTemperatureInquireBytes)
	{
		LightingTemperatureInquire mLightingTemperatureInquire = new LightingTemperatureInquire();
		return mLightingTemperatureInquire;
	}
	

}
