/*
 * Encodes and decodes a delete request whose whole payload is a module MAC. Encoding copies the
 * entire MAC array, and decoding copies the first 8 input bytes into a fresh array that this and
 * the returned instance share.
 */
package com.renvarel.protocol.ubec.Normal;

public class LightingZigbeeModuleDelete
{
	/**
	 * 模組MAC
	 */
	byte[] MAC = new byte[8];
	
	public LightingZigbeeModuleDelete(){}
	
    public LightingZigbeeModuleDelete(byte[] MAC)
    {
		this.MAC = MAC;
	}

	public byte[] lightingZigbeeModuleDeleteByte()
	{
		byte[] ubecInfo = new byte[MAC.length];
		int tempIndex=0;
		
		// The output length follows MAC.length, so a MAC that is not 8 bytes gives a message of a
		// different length.
		System.arraycopy(this.MAC, 0, ubecInfo, tempIndex, this.MAC.length);
		tempIndex=tempIndex+8;
        
		return ubecInfo;
	}
	
	
	
	public LightingZigbeeModuleDelete getLightingZigbeeModuleDelete(byte[]LightingZigbeeModuleDeleteBytes)
	{
		int tempIndex=0;
		 MAC = new byte[8];
		 // Needs at least 8 input bytes; bytes past the eighth are ignored.
		 System.arraycopy(LightingZigbeeModuleDeleteBytes, tempIndex, MAC, 0, 8);
		 tempIndex=tempIndex+8;
		 
		 LightingZigbeeModuleDelete mLightingZigbeeModuleDelete = new LightingZigbeeModuleDelete(MAC);
		 return mLightingZigbeeModuleDelete;
	}
	

	public byte[] getMAC() {
		return MAC;
	}

}
