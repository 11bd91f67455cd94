/*
 * Represents the lighting status inquiry with an empty payload: encoding yields a zero-length
 * array, and decoding ignores its input and returns a fresh instance.
 */
package com.renvarel.protocol.ubec.Normal;

/**詢問燈光狀態
 * 訊息長度為0。
 */
public class LightingStatusInquire
{
	
public LightingStatusInquire(){}
	
	public byte[] LightingStatusInquireByte()
	{
		byte[] ubecInfo= new byte[0];
		return ubecInfo;
	}
	
	
	
	public LightingStatusInquire getLightingStatusInquire(byte[]LightingStatusInquireBytes)
	{
		LightingStatusInquire mLightingStatusInquire = new LightingStatusInquire();
		return mLightingStatusInquire;
	}
	

}
