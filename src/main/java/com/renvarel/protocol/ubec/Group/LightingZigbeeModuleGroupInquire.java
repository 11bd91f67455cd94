/*
 * The group-inquire payload is empty: encoding returns a zero-length array, and decoding ignores
 * its input and returns a fresh instance.
 */
package com.renvarel.protocol.ubec.Group;

public class LightingZigbeeModuleGroupInquire {
	
	public LightingZigbeeModuleGroupInquire() 
	{
		
	}
	
	public byte[] LightingZigbeeModuleGroupInquireByte() 
	{
		byte[] ubecInfo = new byte[0];
		return ubecInfo;
	}
	
	public LightingZigbeeModuleGroupInquire getLightingZigbeeModuleGroupInquire(byte[] LightingZigbeeModuleGroupInquireBytes) 
	{
		LightingZigbeeModuleGroupInquire lightingZigbeeModuleGroupInquire = new LightingZigbeeModuleGroupInquire();
		return lightingZigbeeModuleGroupInquire;
	}
}
