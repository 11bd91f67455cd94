/*
 * Encodes and decodes a list of schedule names, each tied to a 2-byte MAC, as a count byte
 * followed by, for each entry, the MAC, a name-length byte and that many name bytes. MACs are
 * stored back to back in one array and names in a list in the same order. Decoding overwrites this
 * instance's fields and returns a new object sharing them.
 */
package com.renvarel.protocol.ubec.Schedule;

import java.util.ArrayList;
import java.util.Arrays;

public class ScheduleNameForGatewayReport {
	int 	count   					= 0;
	byte[] 	MAC							= new byte[2];
	ArrayList<byte[]> nameArrayList		= new ArrayList<byte[]>();

	public ScheduleNameForGatewayReport(){
		
	}
	public ScheduleNameForGatewayReport(int 	count,
										byte[] 	MAC,
										ArrayList<byte[]> nameArrayList){
		this.count				= count;
		this.MAC				= MAC;
		this.nameArrayList 		= nameArrayList;
		
	}
	public byte[] ScheduleNameForGatewayReportByte() {
		
		int	nameTotalLength = 0;
		
		for (int i = 0; i < nameArrayList.size(); i++) {
			nameTotalLength += nameArrayList.get(i).length;
		}
		
		// The size is summed over every list entry, so a list longer than count leaves zero bytes
		// at the end.
		byte [] ubecInfo = new byte[1 + 2 * count + 1 * count + nameTotalLength];
		int	tempIndex = 0;
		
		// Returns null unless MAC holds exactly 2 bytes per entry.
		if ( MAC.length != 2 * count) {
			ubecInfo = null;
		}
		else {
			ubecInfo[0] = new Integer( count).byteValue();
			tempIndex += 1; 
			
			for (int i = 0; i < count; i++) {
				System.arraycopy( this.MAC,	i*2,	ubecInfo, 	tempIndex, 2);
				tempIndex += 2; 			
				ubecInfo[tempIndex] = new Integer( nameArrayList.get(i).length).byteValue();
				tempIndex += 1;				
				System.arraycopy( this.nameArrayList.get(i), 0, ubecInfo, tempIndex, nameArrayList.get(i).length);
				tempIndex += nameArrayList.get(i).length;
			}
		}
		return ubecInfo;
	}
	public ScheduleNameForGatewayReport getScheduleNameForGatewayReport( byte[] content) {
		int	tempIndex = 0;
		ScheduleNameForGatewayReport result;
		
		count = (int)(0xff & content[tempIndex]);
		tempIndex += 1;
		
		this.MAC		= new byte[2 * count];
		nameArrayList = new ArrayList<byte[]>();
		byte[] 	temp;
		int 	nameLength;
		
		for (int i = 0; i < count; i++) {
			// Each entry needs 2 MAC bytes plus the length byte; a short tail, or a name running
			// past the end, stops parsing and lowers count to the entries read, so a count byte of
			// 3 with only two whole entries gives count 2.
			if (content.length - tempIndex < 3) {
				count = i;
				break;
			}
			System.arraycopy( content, tempIndex,  this.MAC, 	i * 2, 2);
			tempIndex += 2; 	
			
			nameLength						= (int)(0xff & content[tempIndex]);
			tempIndex++;
			if (nameLength > content.length - tempIndex) {
				count = i;
				break;
			}
			temp	= new byte[nameLength];
			System.arraycopy( content, tempIndex,  temp, 0, temp.length);
			
			nameArrayList.add(temp);
			tempIndex += temp.length;
		}
		// Trims MAC to match a lowered count, for example from 6 bytes down to 4.
		if (this.MAC.length != 2 * count) {
			this.MAC = Arrays.copyOf(this.MAC, 2 * count);
		}
		
		result = new ScheduleNameForGatewayReport(	count,
													this.MAC,
													this.nameArrayList);
		
		return result;
	}
	public int getCount() {
		return count;
	}
	public byte[] getMAC() {
		return MAC;
	}
	public ArrayList getNameArrayList() {
		return nameArrayList;
	}
}
