/*
 * Encodes and decodes a payload made of one 2-byte PAN ID.
 */
package com.renvarel.protocol.ubec.Scenario;

//格式: PAN ID(2B)
public class LightingScenarioMemberInquire {
	//目前設計只有1組的資料
	
	byte[] PanID = new byte[2];
	
	public LightingScenarioMemberInquire(){
		
	}
	
	public LightingScenarioMemberInquire(byte[] PanID){
		this.PanID = PanID;
	}
	
	public byte[] LightingScenarioMemberInquireByte(){
		// The array length follows PanID, but only its first two bytes are copied, so a PanID
		// shorter than two bytes makes the copy throw.
		byte[] ubecInfo = new byte[PanID.length];
		int tempIndex =0;
				
		System.arraycopy(PanID, 0, ubecInfo, tempIndex, 2);
		
		return ubecInfo;
	}
	
	public LightingScenarioMemberInquire getLightingScenarioMemberInquire(byte[] ubecInfo){
		int tempIndex=0;
		
		// Decoding reads the first two bytes of the buffer into a fresh array, which both this
		// object and the returned one then hold.
		PanID = new byte[2];
		System.arraycopy(ubecInfo, tempIndex, PanID, 0, 2);
		
		LightingScenarioMemberInquire source = new LightingScenarioMemberInquire(PanID);
		return source;
	}
	
	public byte[] getPanID(){
		return PanID;
	}
}
