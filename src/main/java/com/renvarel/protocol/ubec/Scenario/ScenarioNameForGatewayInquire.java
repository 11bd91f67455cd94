/*
 * Request with an empty payload: encoding returns a zero-length array, and decoding ignores its
 * input and returns a new instance.
 */
package com.renvarel.protocol.ubec.Scenario;

public class ScenarioNameForGatewayInquire {
	public byte[] ScenarioNameForGatewayInquireByte(){
		byte[] ubecInfo = new byte[0];
		return ubecInfo;
	}
	
	public ScenarioNameForGatewayInquire getScenarioNameForGatewayInquire(byte[] ubecInfo){
		ScenarioNameForGatewayInquire source = new ScenarioNameForGatewayInquire();
		return source;
	}
}
