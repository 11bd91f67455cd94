/*
 * Encodes and decodes a 9-byte instant power inquiry: one status byte followed by an 8-byte MAC.
 */
package com.renvarel.protocol.ubec.SmartPlug;

public class SmartPlugInstantPowerInquire {
	int 	status   = 0;
	byte[] MAC			= new byte[8];

	public SmartPlugInstantPowerInquire(){
		
	}
	public SmartPlugInstantPowerInquire(int 	status,
											byte[] MAC){
		this.status			= status;
		this.MAC			= MAC;
	}
	public byte[] SmartPlugInstantPowerInquireByte() {
		byte [] ubecInfo = new byte[9];
		int	tempIndex = 0;
		
		ubecInfo[0] = new Integer( this.status).byteValue();
		tempIndex += 1; 
		
		// Exactly 8 bytes are copied, so a shorter MAC throws and bytes past the eighth are
		// dropped.
		System.arraycopy( MAC,	0,	ubecInfo, 	tempIndex, 8);
		tempIndex += MAC.length;		
		return ubecInfo;
	}
	public SmartPlugInstantPowerInquire getSmartPlugInstantPowerInquire( byte[] content) {
		int	tempIndex = 0;
		
		SmartPlugInstantPowerInquire result;
		MAC	 					 	= new byte[8];
		
		// Status reads back as 0 to 255, and content needs at least 9 bytes or the copy below
		// throws.
		status		= (int)(0xff & content[tempIndex]);
		tempIndex += 1;
		
		System.arraycopy( content, 	tempIndex,	MAC, 0, MAC.length);
		tempIndex += MAC.length;			
	
		result = new SmartPlugInstantPowerInquire(status, MAC);
		return result;
	}
	public int getStatus() {
		return status;
	}
	public byte[] getMAC() {
		return MAC;
	}
}
