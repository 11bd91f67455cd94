/*
 * An inquiry with an empty payload: encoding gives a zero-length array, and parsing ignores its
 * input and returns a fresh instance.
 */
package com.renvarel.protocol.ubec.Schedule;

public class ScheduleNameForGatewayInquire {
	public ScheduleNameForGatewayInquire(){
		
	}
	public byte[] ScheduleNameForGatewayInquireByte() {
		byte [] ubecInfo = new byte[0];
		return ubecInfo;
	}
	public ScheduleNameForGatewayInquire getScheduleNameForGatewayInquire( byte[] content) {
		ScheduleNameForGatewayInquire result = new ScheduleNameForGatewayInquire();
		return result;
	}
}
