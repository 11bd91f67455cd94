/*
 * Represents a group inquiry with no payload: it serializes to an empty array, and parsing ignores
 * the buffer and returns a new instance.
 */
package com.renvarel.protocol.ubec.ZigbeeDevice;

public class ZigbeeGroupInquire {
	
	public ZigbeeGroupInquire(){
		
	}
	
	public byte[] ZigbeeCoordinatorGroupInquireByte() {
		
		byte[] ubecInfo = new byte[0];
		
		return ubecInfo;
	}
	
	public ZigbeeGroupInquire getZigbeeGroupInquire(byte[] BufferHandler) {
		
		ZigbeeGroupInquire ZigbeeGroupInquire = 
				new  ZigbeeGroupInquire();
		
		return ZigbeeGroupInquire;
	}
	

}
