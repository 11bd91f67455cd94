/*
 * Encodes and decodes a 1-byte count followed by that many 8-byte MAC addresses, which are stored
 * one after another in the MAC field.
 */
package com.renvarel.protocol.ubec.Scenario;

//格式: N(1B) + N組 MAC(8B)
public class LightingScenarioAdd {
	int count = 0;
	byte[] MAC = new byte[8];
	
	public LightingScenarioAdd(){
		
	}
	
	public LightingScenarioAdd(int count, byte[] MAC){
		this.count = count;
		this.MAC = MAC;
	}
	
	public byte[] LightingScenarioAddByte(){
		// The size is 1 plus 8 bytes per MAC, so three MACs give 25 bytes.
		byte[] ubecInfo = new byte[1 + count*8];
		int tempIndex =0;
		
		// Returns null unless MAC holds exactly 8 bytes per entry, for example 24 bytes when the
		// count is 3.
		if(MAC.length!=count*8)
			ubecInfo = null;
		else{
			ubecInfo[tempIndex] = new Integer(count).byteValue();
			tempIndex++;
			
			for(int index=0; index < count; index++){
				System.arraycopy(MAC, index*8, ubecInfo, tempIndex, 8);
				tempIndex += 8;
			}
		}
		
		return ubecInfo;
	}

	public LightingScenarioAdd getLightingScenarioAdd(byte[] ubecInfo){
		int tempIndex=0;
		// This local count is passed to the returned object, so the count field on this object
		// keeps its old value even though MAC is replaced.
		int count = ubecInfo[tempIndex] & 0xff;
		MAC = new byte[8*count];
		tempIndex++;
		
		for(int index=0; index < count; index++){
			System.arraycopy(ubecInfo, tempIndex, MAC, index*8, 8);
			tempIndex += 8;
		}

		LightingScenarioAdd source = new LightingScenarioAdd(
				count, MAC);
		return source;
	}
	
	public int getCount(){
		return count;
	}
	
	public byte[] getMAC(){
		return MAC;
	}
}
