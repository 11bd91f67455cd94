/*
 * Encodes and decodes a schedule date report: a count byte, then for each entry a 2-byte schedule
 * ID, a month byte and a day byte. ScheduleID packs 2 bytes per entry and Month and Day hold one
 * byte each, all indexed by the same entry number. The decoder overwrites this instance's fields
 * before returning a new object that shares those arrays.
 */
package com.renvarel.protocol.ubec.Schedule;

import Util.Utility;

public class LightingScheduleDateReport {
	int count = 0;
	byte ScheduleID[] ;
	byte Month[];
	byte Day[];
	
	public LightingScheduleDateReport()
	{
		
	}
	
	public LightingScheduleDateReport(int count, byte [] ScheduleID, byte Month[], byte Day[])
	{
		this.count = count;
		this.ScheduleID = ScheduleID;
		this.Month = Month;
		this.Day = Day;

	}
	
	public byte [] LightingScheduleDateReportByte()
	{
		// Each entry takes 4 bytes plus the one count byte, so 3 entries give 13 bytes. ScheduleID
		// needs 2*count bytes and Month and Day need count bytes each, or the copies throw.
		byte ubecInfo [] = new byte[1+count*2+count+count];
		int tempIndex = 0;
		
		ubecInfo[tempIndex] = new Integer(count).byteValue();
		tempIndex = tempIndex + 1;
		
		for(int index=0; index<count; index++)
		{
			System.arraycopy(ScheduleID, index*2, ubecInfo, tempIndex, 2);
			tempIndex = tempIndex + 2;
			System.arraycopy(Month, index, ubecInfo, tempIndex, 1);						
			tempIndex = tempIndex + 1;
			System.arraycopy(Day, index, ubecInfo, tempIndex, 1);						
			tempIndex = tempIndex + 1;
		}
		// Logs the encoded payload in hex before returning it.
		System.out.println("ubecInfo = " + Utility.toHexString(ubecInfo, ubecInfo.length, "[", "]"));

		return ubecInfo;
	}
	
	public LightingScheduleDateReport getLightingScheduleDateReport( byte[] LightingScheduleDateReportBytes)
	{
		int tempIndex = 0;
		
		// Masked to 0..255; the input must hold 1+4*count bytes, or a copy in the loop throws.
		count = LightingScheduleDateReportBytes[tempIndex]&0xff;
		tempIndex = tempIndex + 1;
		
		ScheduleID = new byte [count*2];
		Month = new byte [count];
		Day = new byte [count];

		for(int index=0; index<count; index++)
		{
			System.arraycopy(LightingScheduleDateReportBytes, tempIndex, ScheduleID, index*2, 2);	
			tempIndex = tempIndex + 2;

			System.arraycopy(LightingScheduleDateReportBytes, tempIndex, Month, index, 1);	
			tempIndex = tempIndex + 1;

			System.arraycopy(LightingScheduleDateReportBytes, tempIndex, Day, index, 1);	
			tempIndex = tempIndex + 1;
		}
		
		LightingScheduleDateReport LightingScheduleDateReport1 = new LightingScheduleDateReport(count, ScheduleID,Month,Day);
		return LightingScheduleDateReport1;
	}

	public int getCount(){
		return count;
	}
	
	public byte [] getScheduleID(){
		return ScheduleID;
	}
	
	public byte [] getMonth(){
		return Month;
	}
	
	public byte [] getDay(){
		return Day;
	}
}
