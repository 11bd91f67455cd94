/*
 * Message with an empty payload: encoding yields zero bytes, and decoding ignores its input and
 * returns a new instance.
 */
package com.renvarel.protocol.ubec.Scenario;

public class LightingScenarioInquire {
	public byte[] LightingScenarioInquireByte(){
		byte[] ubecInfo = new byte[0];
		return ubecInfo;
	}
	
	public LightingScenarioInquire getLightingScenarioInquire(byte[] ubecInfo){
		LightingScenarioInquire source = new LightingScenarioInquire();
		return source;
	}
	
}
