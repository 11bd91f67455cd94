/*
 * Encodes and decodes a Zigbee module group-modify payload. The payload is a 2-byte PanID, a
 * one-byte module count, then, per module, an 8-byte MAC and a type of two bytes on gateways
 * passing the MainActivity version check or one byte otherwise. The encoder lays out the object's
 * fields in that order. The decoder parses a received array into a new instance. The version check
 * is evaluated separately at encode and at decode time.
 */
package com.renvarel.protocol.ubec.Group;

import com.bririvel.MainActivity;

public class LightingZigbeeModuleGroupModify {
	byte[] panID = new byte[2];
	int count = 0;
	byte[] MAC = new byte[8];
	byte[] type;	
	
	public LightingZigbeeModuleGroupModify() 
	{
		
	}
	
	public LightingZigbeeModuleGroupModify(byte[] panID, int count, byte[] MAC, byte[] type)
	{
		super();
		this.panID = panID;
		this.count = count;
		this.MAC = MAC;
		this.type = type;
	}
	
	/**
	 * Returns null when MAC or type length disagrees with count. panID is not length-checked; its
	 * first two bytes are written, and a shorter array throws. Example: count 1 on a newer gateway
	 * gives 3 + 10 = 13 bytes, with PanID at 0-1, count at 2, MAC at 3-10 and type at 11-12.
	 */
	public byte[] LightingZigbeeModuleGroupModifyByte() 
	{		
		byte[] ubecInfo = null;
		int tempIndex = 0, index = 0;
		// gateways passing the version check take two type bytes per module, older ones one
		if(MainActivity.checkGatewayVersion(0, 10)){
			ubecInfo = new byte[3 + count * 10];
			if((MAC.length != (count * 8)) || (type.length != (count * 2))){
				return ubecInfo = null;
			}
			
		    ubecInfo[0] = panID[0];
		    ubecInfo[1] = panID[1];
			tempIndex += 2;
			// Only the low 8 bits are written, so counts above 255 wrap.
			ubecInfo[tempIndex] = new Integer(count).byteValue();
			tempIndex++;
			for(index = 0; index < count; index++){		
				System.arraycopy(MAC, index * 8, ubecInfo, tempIndex, 8);
				tempIndex += 8;
				System.arraycopy(type, index * 2, ubecInfo, tempIndex, 2);
				tempIndex += 2;
			}
		}
		else{
			// Older layout is 3 + count * 9 bytes, e.g. count 2 gives 21.
			ubecInfo = new byte[3 + count * 9];
			if((MAC.length != (count * 8)) || (type.length != count)){
				return ubecInfo = null;
			}
			
		    ubecInfo[0] = panID[0];
		    ubecInfo[1] = panID[1];
			tempIndex += 2;
			ubecInfo[tempIndex] = new Integer(count).byteValue();
			tempIndex++;
			for(index = 0; index < count; index++){		
				System.arraycopy(MAC, index * 8, ubecInfo, tempIndex, 8);
				System.arraycopy(type, index, ubecInfo, tempIndex + 8, 1);
				tempIndex += 9;
			}
		}
		return ubecInfo;
	}
	
	/**
	 * Writes into this object's existing panID array, so the returned instance shares it. Type is
	 * read as two bytes per module on gateways passing the version check, otherwise one.
	 */
	public LightingZigbeeModuleGroupModify getLightingZigbeeModuleGroupModify(byte[] LightingZigbeeModuleGroupModifyBytes) 
	{
		int tempIndex = 0, index = 0;
			
		panID[0] = LightingZigbeeModuleGroupModifyBytes[tempIndex];
		panID[1] = LightingZigbeeModuleGroupModifyBytes[tempIndex + 1];
		tempIndex += 2;
		// This local count shadows the field, so this object's count is not updated. The value is
		// unsigned (0..255), and input shorter than 3 + count * (8 + typeLen) makes arraycopy
		// throw.
		int count = LightingZigbeeModuleGroupModifyBytes[tempIndex] & 0xff;
		tempIndex++;
		MAC = new byte[count * 8];
		int typeLen = MainActivity.checkGatewayVersion(0, 10) ? 2 : 1;
		type = new byte[count * typeLen];
		
		for(index = 0; index < count; index++){
			System.arraycopy(LightingZigbeeModuleGroupModifyBytes, tempIndex, MAC, index * 8, 8);
			tempIndex += 8;
			System.arraycopy(LightingZigbeeModuleGroupModifyBytes, tempIndex, type, index * typeLen, typeLen);
			tempIndex += typeLen;
		}

		LightingZigbeeModuleGroupModify lightingZigbeeModuleGroupModify = new LightingZigbeeModuleGroupModify(panID, count, MAC, type);
		return lightingZigbeeModuleGroupModify;
	}

	public byte[] getPanID() {
		return panID;
	}

	public int getCount() {
		return count;
	}

	public byte[] getMAC() {
		return MAC;
	}

	public byte[] getType() {
		return type;
	}
}
