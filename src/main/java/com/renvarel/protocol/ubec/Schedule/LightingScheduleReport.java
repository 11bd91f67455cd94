/*
 * Packs and unpacks a lighting schedule report made of a count byte and then, for each entry, a
 * 2-byte schedule ID, a mode byte and a status byte, kept as three parallel arrays. Parsing also
 * accepts 3-byte entries that have no mode byte and flags which layout it saw in
 * ScheduleGridFragmentTab.checkVersion. Parsing fills this instance's fields and returns a new
 * object that shares those same arrays.
 */
package com.renvarel.protocol.ubec.Schedule;

import Util.Utility;

import com.bririvel.ui.Schedule.GridView.ScheduleGridFragmentTab;

public class LightingScheduleReport {
	int 	count   	= 0;
	byte[] ScheduleID;
	byte[] Mode;
	byte[] Status;

	public LightingScheduleReport(){
		
	}
	public LightingScheduleReport(	int 	count,
									byte[] ScheduleID,
									byte[] Mode,
									byte[] Status){
		this.count		= count;
		this.ScheduleID	= ScheduleID;
		this.Mode		= Mode;
		this.Status		= Status;
	}
	public byte[] LightingScheduleReportByte() {
		// ScheduleID needs at least 2*count bytes, and Mode and Status need at least count bytes
		// each, or arraycopy throws; count 2 gives a 9-byte result.
		byte [] ubecInfo = new byte[1 + 2 * count + 1 * count + 1 * count];
		int	tempIndex = 0;
		
		ubecInfo[0] = new Integer( count).byteValue();
		tempIndex += 1; 
		
		for (int i = 0; i < count; i++) {
			System.arraycopy( this.ScheduleID,	i*2,	ubecInfo, 	tempIndex, 2);
			tempIndex += 2;
			System.arraycopy( this.Mode, 		i, 		ubecInfo, 	tempIndex, 1);
			tempIndex += 1;
			System.arraycopy( this.Status, 		i, 		ubecInfo, 	tempIndex, 1);
			tempIndex += 1;
		}
		System.out.println( "ubecInfo = " + Utility.toHexString( ubecInfo, ubecInfo.length, "[", "]") );
		return ubecInfo;
	}
	public LightingScheduleReport getLightingScheduleReport( byte[] content) {
		int	tempIndex = 0;
		LightingScheduleReport result;
		count = (int)(0xff & content[tempIndex]);
		tempIndex += 1;
		
		ScheduleID	= new byte[2 * count];
		Mode		= new byte[1 * count];
		Status		= new byte[1 * count];
		
		// 4 bytes per entry: ID, mode, status
		if (1 + 4 * count == content.length ) {
	        ScheduleGridFragmentTab.checkVersion = true;
			for (int i = 0; i < count; i++) {
				System.arraycopy(content, tempIndex, this.ScheduleID, 	i*2,	2);
				tempIndex += 2;
				System.arraycopy(content, tempIndex, this.Mode, 		i,		1);
				tempIndex += 1;
				System.arraycopy(content, tempIndex, this.Status, 		i,		1);
				tempIndex += 1;
			}
		}
		// 3 bytes per entry without mode: ID, status
		else if (1 + 3 * count == content.length ) {
	        ScheduleGridFragmentTab.checkVersion=false;
			for (int i = 0; i < count; i++) {
				System.arraycopy(content, tempIndex, this.ScheduleID, 	i*2,	2);
				tempIndex += 2;
				System.arraycopy(content, tempIndex, this.Status, 		i,		1);
				tempIndex += 1;
			}
		}
		
		result = new LightingScheduleReport(count, this.ScheduleID, this.Mode, this.Status);
		return result;
	}
	public int getCount() {
		return count;
	}
	public byte[] getScheduleID() {
		return ScheduleID;
	}
	public byte[] getMode() {
		return Mode;
	}
	public byte[] getStatus() {
		return Status;
	}
}
