/*
 * Encodes and decodes a payload that holds only a 2-byte scenario ID.
 */
package com.renvarel.protocol.ubec.Scenario;

//格式: ScenarioID(2B)
public class LightingScenarioMemberRetransmit {
	//目前設計只有1組的資料
	
	byte[] ScenarioID = new byte[2];
	
	public LightingScenarioMemberRetransmit(){
		
	}
	
	public LightingScenarioMemberRetransmit(byte[] ScenarioID){
		this.ScenarioID = ScenarioID;
	}
	
	public byte[] LightingScenarioMemberRetransmitByte(){
		byte[] ubecInfo = new byte[ScenarioID.length];
		int tempIndex =0;
				
		// The whole ScenarioID array is copied, so the output length follows the length of that
		// array.
		System.arraycopy(ScenarioID, 0, ubecInfo, tempIndex, ScenarioID.length);
		tempIndex += ScenarioID.length;
		
		return ubecInfo;
	}
	
	public LightingScenarioMemberRetransmit getLightingScenarioMemberRetransmit(byte[] ubecInfo){
		int tempIndex=0;
		
		// Decoding copies ScenarioID.length bytes into this object's existing array instead of a
		// new one, and the returned object holds that same array.
		System.arraycopy(ubecInfo, tempIndex, ScenarioID, tempIndex, ScenarioID.length);
		tempIndex += ScenarioID.length;
		
		LightingScenarioMemberRetransmit source = new LightingScenarioMemberRetransmit(ScenarioID);
		return source;
	}
	
	public byte[] getScenarioID(){
		return ScenarioID;
	}
}
