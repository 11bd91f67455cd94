/*
 * Represents a device inquiry with no payload: the serializer returns an empty array, and the
 * parser ignores its buffer and returns a new instance.
 */
package com.renvarel.protocol.ubec.ZigbeeDevice;

public class ZigbeeDeviceInquire {
	
	public ZigbeeDeviceInquire(){
		
	}
	
	public byte[] ZigbeeCoordinatorInformationInquireByte() {
		
		byte[] ubecInfo = new byte[0];
		
		return ubecInfo;
	}
	
	public ZigbeeDeviceInquire getZigbeeDeviceInquire(byte[] BufferHandler) {
		
		ZigbeeDeviceInquire ZigbeeDeviceInquire = 
				new  ZigbeeDeviceInquire();
		
		return ZigbeeDeviceInquire;
	}
	

}
