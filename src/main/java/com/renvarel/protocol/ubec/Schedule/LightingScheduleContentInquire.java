/*
 * Wraps a 2-byte schedule ID as the whole payload of a schedule content inquiry, and reads it back
 * from the first 2 bytes of an incoming payload.
 */
package com.renvarel.protocol.ubec.Schedule;

public class LightingScheduleContentInquire {

	byte [] ScheduleID = new byte [2];//16
	
	public LightingScheduleContentInquire()
    {

    }
	
	public LightingScheduleContentInquire(byte [] ScheduleID)
	{
		this.ScheduleID = ScheduleID;
	}
	
	public byte [] LightingScheduleContentInquireByte()
	{
		// Output is 2 bytes; a ScheduleID longer than 2 makes the copy throw, and a shorter one
		// leaves trailing zero bytes.
		byte ubecInfo [] = new byte[2];
		int tempIndex = 0;

		System.arraycopy(ScheduleID, 0, ubecInfo, tempIndex, ScheduleID.length);
		tempIndex = tempIndex + ScheduleID.length;

		return ubecInfo;
	}
	
	public LightingScheduleContentInquire getLightingScheduleContentInquire(byte [] LightingScheduleContentInquireBytes)
	{
		int tempIndex = 0;

		byte ScheduleID [] = new byte[2];
		// Only the first 2 input bytes are read; fewer than 2 throws IndexOutOfBoundsException,
		// and extra bytes are ignored.
		System.arraycopy(LightingScheduleContentInquireBytes, tempIndex, ScheduleID, 0, ScheduleID.length);
		tempIndex = tempIndex + ScheduleID.length;

		LightingScheduleContentInquire LightingScheduleContentInquire1 = new LightingScheduleContentInquire(ScheduleID);
		return LightingScheduleContentInquire1;
	}
	
	public byte [] getScheduleID(){
		return ScheduleID;
	}

}
