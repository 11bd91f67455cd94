/*
 * Encodes and decodes one schedule name setting as a 2-byte MAC, a length byte and the name bytes.
 */
package com.renvarel.protocol.ubec.Schedule;

public class ScheduleNameForGatewaySetting {
	byte[] 	MAC							= new byte[2];
	byte[] 	name						= new byte[0];

	public ScheduleNameForGatewaySetting(){
		
	}
	public ScheduleNameForGatewaySetting(	byte[] 	MAC,
											byte[] 	name){
		this.MAC		= MAC;
		this.name 		= name;
		
	}
	public byte[] ScheduleNameForGatewaySettingByte() {
		
		// The buffer is sized from MAC.length, but exactly 2 MAC bytes are copied, so MAC is
		// expected to be 2 bytes long.
		byte [] ubecInfo = new byte[MAC.length + 1 + name.length];
		int	tempIndex = 0;
		
		System.arraycopy( this.MAC,	0,	ubecInfo, 	tempIndex, 2);
		tempIndex += 2; 			
		ubecInfo[tempIndex] = new Integer( name.length).byteValue();
		tempIndex += 1;									
		System.arraycopy( this.name, 0, ubecInfo, tempIndex, name.length);
	
		return ubecInfo;
	}
	public ScheduleNameForGatewaySetting getScheduleNameForGatewaySetting( byte[] content) {
		int	tempIndex = 0;
		ScheduleNameForGatewaySetting result;
		
		this.MAC		= new byte[2];
		
		System.arraycopy( content, tempIndex,  this.MAC, 	0, 2);
		tempIndex += 2; 	
		
		int 		nameLength;
		nameLength		= (int)(0xff & content[tempIndex]);
		tempIndex++;
		// A length byte larger than the remaining data is clamped, so length 10 with 4 bytes left
		// gives a 4-byte name; content shorter than 3 bytes throws.
		nameLength		= Math.min(nameLength, content.length - tempIndex);
		this.name		= new byte[nameLength];

		System.arraycopy( content, tempIndex,  this.name, 0, nameLength);
		
		result = new ScheduleNameForGatewaySetting(	this.MAC, this.name);
		
		return result;
	}
	public byte[] getMAC() {
		return MAC;
	}
	public byte[] getName() {
		return name;
	}
}
