/*
 * Encodes and decodes a payload made of one byte that holds the SEC value.
 */
package com.renvarel.protocol.ubec.Scenario;

//格式: SEC(1B)
public class LightingScenarioTurnPlay {
	//目前設計只有1組的資料
	
	int SEC = 0;
	
	public LightingScenarioTurnPlay(){
		
	}
	
	public LightingScenarioTurnPlay(int SEC){
		this.SEC = SEC;
	}

	public byte[] LightingScenarioTurnPlayByte(){
		byte[] ubecInfo = new byte[1];
				
		// Only the low 8 bits of SEC are kept, so 300 is sent as 44.
		ubecInfo[0] = new Integer(SEC).byteValue();
		
		return ubecInfo;
	}
	
	public LightingScenarioTurnPlay getLightingScenarioTurnPlay(byte[] ubecInfo){
		// The mask reads the byte as 0 to 255, so a stored 200 decodes as 200 rather than -56.
		int SEC = ubecInfo[0] & 0xff;
		
		LightingScenarioTurnPlay source = new LightingScenarioTurnPlay(SEC);
		return source;
	}
	
	public int getSEC(){
		return SEC;
	}
}
