/*
 * Encodes and decodes a one-byte list inquiry holding a single switch value.
 */
package com.renvarel.protocol.ubec.SmartPlug;

public class SmartPlugListInquire {
	int 	Switch   = 0;

	public SmartPlugListInquire(){
		
	}
	public SmartPlugListInquire(int 	Switch) {
		this.Switch			= Switch;
	}
	public byte[] SmartPlugListInquireByte() {
		byte [] ubecInfo = new byte[1];
		int	tempIndex = 0;
		
		// byteValue keeps only the low 8 bits, so 256 encodes as 0, while decoding masks with 0xff
		// and yields 0 to 255.
		ubecInfo[0] = new Integer( this.Switch).byteValue();
		tempIndex += 1; 
		return ubecInfo;
	}
	public SmartPlugListInquire getSmartPlugListInquire( byte[] content) {
		int	tempIndex = 0;
		SmartPlugListInquire result;
		
		Switch		= (int)(0xff & content[tempIndex]);
		tempIndex += 1;
	
		result = new SmartPlugListInquire(Switch);
		return result;
	}
	public int getSwitch() {
		return Switch;
	}
}
