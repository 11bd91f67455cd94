/*
 * Encodes and decodes a smart plug list as a count byte followed by, for each plug, an 8-byte MAC
 * and one status byte. MACs sit back to back in one array and statuses in a parallel array.
 */
package com.renvarel.protocol.ubec.SmartPlug;

public class SmartPlugListReport {
	int 	count   		= 0;
	byte[] 	MAC				= new byte[8];
	byte[] 	status;

	public SmartPlugListReport(){
		
	}
	public SmartPlugListReport(	int 	count,
								byte[] 	MAC,
								byte[] 	status){
		this.count			= count;
		this.MAC			= MAC;
		this.status 		= status;
		
	}
	public byte[] SmartPlugListReportByte() {
		byte [] ubecInfo = new byte[1 + 8 * count + 1 * count];
		int	tempIndex = 0;
		
		// Returns null unless MAC holds 8 bytes and status holds 1 byte per plug.
		if ( MAC.length != 8 * count) {
			ubecInfo = null;
		}
		else if ( status.length != 1 * count) {
			ubecInfo = null;
		}
		else {
			ubecInfo[0] = new Integer( count).byteValue();
			tempIndex += 1; 
			
			for (int i = 0; i < count; i++) {
				System.arraycopy( this.MAC,			i*8,	ubecInfo, 	tempIndex, 8);
				System.arraycopy( this.status, 		i, 		ubecInfo, 	tempIndex + 8, 1);
				tempIndex += (8 + 1); 			
			}
		}
		return ubecInfo;
	}
	public SmartPlugListReport getSmartPlugListReport( byte[] content) {
		int	tempIndex = 0;
		SmartPlugListReport result;
		
		count 						= (int)(0xff & content[tempIndex]);
		tempIndex += 1;
		// Clamps count to the whole 9-byte entries present: a count byte of 5 with 20 bytes of
		// content gives (20 - 1) / 9 = 2 entries, and the leftover byte is ignored.
		count						= Math.min(count, (content.length - tempIndex) / (8 + 1));
		
		this.MAC 				 	= new byte[8 * count];
		this.status	 		 		= new byte[count];
		
		for (int i = 0; i < count; i++) {
			System.arraycopy( content, tempIndex,  this.MAC, i*8, 8);
			System.arraycopy( content, tempIndex+8,  this.status, i, 1);
			tempIndex += (8+1);
		}
		
		result = new SmartPlugListReport(count, this.MAC, this.status);
		return result;
	}
	public int getCount() {
		return count;
	}
	public byte[] getMAC() {
		return MAC;
	}
	public byte[] getStatus() {
		return status;
	}
}
