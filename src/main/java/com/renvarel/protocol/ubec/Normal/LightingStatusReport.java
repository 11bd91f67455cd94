/*
 * Encodes and decodes a 3-byte status report, two hue bytes followed by one saturation byte; the
 * getters return both as unsigned ints.
 */
package com.renvarel.protocol.ubec.Normal;

import Util.Utility;

/**燈光狀態回報
 * 內容為色相(2 byte)與飽和度(1 byte)。
 */
public class LightingStatusReport 
{    
	byte[] Hue = {(byte)0x00,(byte)0x00};
	byte Saturation = (byte)0x00;
	
	public LightingStatusReport(){}
	
    public LightingStatusReport(byte[] Hue, byte Saturation)
    {
		this.Hue = Hue;
		this.Saturation = Saturation;
	}

	
	public byte[] LightingStatusReportByte()
	{
		byte[] ubecInfo = {Hue[0],Hue[1],Saturation};
		return ubecInfo;
	}
	
	
	
	/**
	 * Writes the first three input bytes into this instance's Hue array and Saturation field, then
	 * hands that same Hue array to the returned instance, so the two share it.
	 */
	public LightingStatusReport getLightingStatusReport(byte[]LightingStatusReportBytes)
	{
		Hue[0] = LightingStatusReportBytes[0];
		Hue[1] = LightingStatusReportBytes[1];
		Saturation = LightingStatusReportBytes[2];
		
		LightingStatusReport mLightingStatusReport = new LightingStatusReport(Hue, Saturation);
		return mLightingStatusReport;
	}
	

	/**
	 * Masking yields 0..255; for example, a stored byte 0xC8 returns 200 instead of -56.
	 */
	public int getSaturation() {
		return Saturation&0xFF;
	}

	public int getHue() {
		return Utility.ByteArrayIntValue(Hue, 0, Hue.length);
	}

	
}
