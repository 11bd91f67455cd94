/*
 * Message with an empty payload: encoding yields zero bytes, and decoding ignores its input and
 * returns a new instance.
 */
package com.renvarel.protocol.ubec.Scenario;

public class LightingScenarioImplement {
	public byte[] LightingScenarioImplementByte(){
		byte[] ubecInfo = new byte[0];
		return ubecInfo;
	}
	
	public LightingScenarioImplement getLightingScenarioImplement(byte[] ubecInfo){
		LightingScenarioImplement source = new LightingScenarioImplement();
		return source;
	}
}
