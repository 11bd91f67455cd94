/*
 * Encodes and decodes a group-delete payload made of only a 2-byte PanID, which the encoder copies
 * out and the decoder reads from the first two input bytes.
 */
package com.renvarel.protocol.ubec.Group;

public class LightingZigbeeModuleGroupDelete {
	byte[] PanID = new byte[2];
	
	public LightingZigbeeModuleGroupDelete() 
	{
		
	}
	
	public LightingZigbeeModuleGroupDelete(byte[] PanID) 
	{
		this.PanID = PanID;
	}

	public byte[] lightingZigbeeModuleGroupDeleteByte() 
	{
		// The buffer is sized by PanID.length, but only two bytes are copied; a shorter PanID
		// makes arraycopy throw.
		byte[] ubecInfo = new byte[PanID.length];
		int tempIndex = 0;
		
		System.arraycopy(PanID, 0, ubecInfo, tempIndex, 2);
		return ubecInfo;
	}
	
	public LightingZigbeeModuleGroupDelete getLightingZigbeeModuleGroupDelete(byte[] LightingZigbeeModuleGroupDeleteBytes) 
	{
		int tempIndex = 0;
		
		PanID = new byte[2];
		System.arraycopy(LightingZigbeeModuleGroupDeleteBytes, tempIndex, PanID, 0, 2);
		
		LightingZigbeeModuleGroupDelete lightingZigbeeModuleGroupDelete = new LightingZigbeeModuleGroupDelete(PanID);
		return lightingZigbeeModuleGroupDelete;
	}

	public byte[] getPanID() {
		return PanID;
	}
}
