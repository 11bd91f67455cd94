/*
 * Encodes and decodes a 2-byte temperature report. The int constructor converts a value through
 * Utility.intByteArray(value, 2), and getTemperature reads the bytes back through
 * Utility.lengthValue.
 */
package com.renvarel.protocol.ubec.Normal;

import Util.Utility;

/**
 * 色溫狀態回報
 * 內容為2 byte的色溫值。
 */

public class LightingTemperatureReport 
{      
	byte[] Temperature = new byte[2];
	
	public LightingTemperatureReport(){}
	
	public LightingTemperatureReport(int Temperature)
    {
		this.Temperature = Utility.intByteArray(Temperature,2);
	}

    public LightingTemperatureReport(byte[] Temperature)
    {
		this.Temperature = Temperature;
	}

	
	public byte[] LightingTemperatureReportByte()
	{
		byte[] ubecInfo = {Temperature[0],Temperature[1]};
		return ubecInfo;
	}
	
	
	
	/**
	 * Copies the first two input bytes into this instance's array in place and gives that same
	 * array to the returned object, so the two share it.
	 */
	public LightingTemperatureReport getLightingTemperatureReport(byte[]content)
	{
		Temperature[0] = content[0];
		Temperature[1] = content[1];
		
		LightingTemperatureReport mLightingTemperatureReport = new LightingTemperatureReport(Temperature);
		return mLightingTemperatureReport;
	}
	

	public int getTemperature() {
		return Utility.lengthValue(Temperature, 2);
	}

	
}
