/*
 * Encodes and decodes a payload of a 2-byte scenario ID, a 1-byte count, and then that many 8-byte
 * MACs. The encoder reads the ScenarioID, count and MAC fields. The decoder fills ScenarioID and
 * MAC on this object and returns a new object built from them.
 */
package com.renvarel.protocol.ubec.Scenario;

//格式: ScenarioID(2B) + N(1B) + N組 MAC(8B)
public class LightingScenarioModify {
	byte[] ScenarioID = new byte[2];
	int count = 0;
	byte[] MAC = new byte[8];
	
	public LightingScenarioModify(){
		
	}
	
	public LightingScenarioModify(byte[] ScenarioID, int count, byte[] MAC){
		this.ScenarioID = ScenarioID;
		this.count = count;
		this.MAC = MAC;
	}
	
	public byte[] LightingScenarioModifyByte(){
		// The size is 3 plus 8 bytes per MAC, so two MACs give 19 bytes.
		byte[] ubecInfo = new byte[2 + 1 + count*8];
		int tempIndex =0;
		
		// Returns null unless MAC holds exactly 8 bytes per entry.
		if(MAC.length!=count*8)
			ubecInfo = null;
		else{
			// ScenarioID is copied at its own length, while the buffer size above assumes that
			// length is 2.
			System.arraycopy(ScenarioID, 0, ubecInfo, tempIndex, ScenarioID.length);
			tempIndex += ScenarioID.length;
			
			ubecInfo[tempIndex] = new Integer(count).byteValue();
			tempIndex++;
			
			for(int index=0; index < count; index++){
				System.arraycopy(MAC, index*8, ubecInfo, tempIndex, 8);
				tempIndex += 8;
			}
		}
		
		return ubecInfo;
	}
	
	public LightingScenarioModify getLightingScenarioModify(byte[] ubecInfo){
		int tempIndex=0;
		
		// The scenario ID is copied into this object's existing array, which the returned object
		// then shares.
		System.arraycopy(ubecInfo, tempIndex, ScenarioID, tempIndex, ScenarioID.length);
		tempIndex += ScenarioID.length;
		// This local count goes to the returned object, so the count field on this object is not
		// updated even though MAC is.
		int count = ubecInfo[tempIndex] & 0xff;
		MAC = new byte[8*count];
		tempIndex++;
		
		for(int index=0; index < count; index++){
			System.arraycopy(ubecInfo, tempIndex, MAC, index*8, 8);
			tempIndex += 8;
		}

		LightingScenarioModify source = new LightingScenarioModify(
			ScenarioID, count, MAC);
		return source;
	}
	
	public byte[] getScenarioID(){
		return ScenarioID;
	}
	
	public int getCount(){
		return count;
	}
	
	public byte[] getMAC(){
		return MAC;
	}
}
