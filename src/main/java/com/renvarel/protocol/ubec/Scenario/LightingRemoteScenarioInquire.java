/*
 * Request with an empty payload: encoding returns a zero-length array, and decoding ignores its
 * input and returns a new instance.
 */
package com.renvarel.protocol.ubec.Scenario;

public class LightingRemoteScenarioInquire {
	public byte[] LightingRemoteScenarioInquireByte(){
		byte[] ubecInfo = new byte[0];
		return ubecInfo;
	}
	
	public LightingRemoteScenarioInquire getLightingRemoteScenarioInquire(byte[] ubecInfo){
		LightingRemoteScenarioInquire source = new LightingRemoteScenarioInquire();
		return source;
	}
}
