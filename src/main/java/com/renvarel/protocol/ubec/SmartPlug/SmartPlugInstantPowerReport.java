/*
 * Encodes and decodes a 4-byte instant power report: two bytes of voltage and then two bytes of
 * current, with getters turning each pair into an int through Utility.lengthValue.
 */
package com.renvarel.protocol.ubec.SmartPlug;

import Util.Utility;

public class SmartPlugInstantPowerReport {
	byte[] 	InstantaneousV   			= new byte[2];
	byte[] 	InstantaneousI 				= new byte[2];
	
	public SmartPlugInstantPowerReport(){
		
	}
	public SmartPlugInstantPowerReport( byte[] 	InstantaneousV,
										byte[] 	InstantaneousI){
		this.InstantaneousV 	= InstantaneousV;
		this.InstantaneousI 	= InstantaneousI;
	}
	public byte[] SmartPlugInstantPowerReportByte() {
		// The fixed 4-byte buffer only fits if both arrays are 2 bytes long, as the field defaults
		// are.
		byte [] ubecInfo = new byte[4];
		int	tempIndex = 0;
	
		System.arraycopy( this.InstantaneousV, 	tempIndex, ubecInfo, 0, this.InstantaneousV.length);
		tempIndex = this.InstantaneousV.length;			
		System.arraycopy( this.InstantaneousI, 	0, ubecInfo, tempIndex, this.InstantaneousI.length);		

		return ubecInfo;
	}
	public SmartPlugInstantPowerReport getSmartPlugInstantPowerReport( byte[] content) {
		int	tempIndex = 0;
		SmartPlugInstantPowerReport result;	

		// Copies into the existing 2-byte arrays in place, so the returned report shares them with
		// this one and a later parse changes both; content needs at least 4 bytes.
		System.arraycopy( content, 	tempIndex, 	this.InstantaneousV, 0, this.InstantaneousV.length);
		tempIndex = this.InstantaneousV.length;			
		System.arraycopy( content, 	tempIndex, 	this.InstantaneousI, 0, this.InstantaneousI.length);	
	
		result = new SmartPlugInstantPowerReport(this.InstantaneousV, this.InstantaneousI);
		return result;
	}
	public int getInstantaneousV() {
		return Utility.lengthValue( InstantaneousV, InstantaneousV.length);
	}
	public int getInstantaneousI() {
		return Utility.lengthValue( InstantaneousI, InstantaneousI.length);
	}
}
