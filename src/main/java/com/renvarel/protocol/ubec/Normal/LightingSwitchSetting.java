/*
 * Carries one switch value encoded as a single byte; decoding reads only the first input byte and
 * stores it as unsigned.
 */
package com.renvarel.protocol.ubec.Normal;

/**燈光設定開關切換
 * 第一byte 為1：燈光全亮 為0:或其他：燈光關閉
 */

public class LightingSwitchSetting
{
	/**
	 * 1：燈光全亮
	 * 0:或其他：燈光關閉
	 */
	int Switch=0;
	
	public LightingSwitchSetting(){}
	
    public LightingSwitchSetting(int Switch)
    {
		this.Switch = Switch;
	}

	
	public byte[] LightingSwitchSettingByte()
	{
		byte[] ubecInfo=new byte[1];
		int tempIndex=0;
		
		// byteValue keeps the low 8 bits, so 256 would encode as 0 and 257 as 1.
		ubecInfo[tempIndex]=new Integer(Switch).byteValue();
		return ubecInfo;
	}
	
	
	
	public LightingSwitchSetting getLightingSwitchSetting(byte[]LightingSwitchSettingBytes)
	{  
		int tempIndex=0;
		// Masking stores 0..255, and this instance's own Switch is updated as well as the returned
		// one's.
		Switch=LightingSwitchSettingBytes[tempIndex]&0xFF; 
		LightingSwitchSetting mLightingSwitchSetting = new LightingSwitchSetting(Switch);
		return mLightingSwitchSetting;
	}

	
	public int getSwitch() {
		return Switch;
	}
}
