/*
 * Carries a 2-byte schedule ID as the full payload of a schedule delete. It encodes the ID into a
 * 2-byte array and decodes it from the first 2 input bytes.
 */
package com.renvarel.protocol.ubec.Schedule;

public class LightingScheduleDelete {

	byte [] ScheduleID = new byte [2];//16
	
	public LightingScheduleDelete()
    {

    }
	
	public LightingScheduleDelete(byte [] ScheduleID)
	{
		this.ScheduleID = ScheduleID;
	}
	
	public byte [] LightingScheduleDeleteByte()
	{
		// The output is a fixed 2 bytes; a longer ScheduleID makes the copy throw, and a shorter
		// one leaves zero bytes at the end.
		byte ubecInfo [] = new byte[2];
		int tempIndex = 0;

		System.arraycopy(ScheduleID, 0, ubecInfo, tempIndex, ScheduleID.length);
		tempIndex = tempIndex + ScheduleID.length;

		return ubecInfo;
	}
	
	public LightingScheduleDelete getLightingScheduleDelete(byte [] LightingScheduleDeleteBytes)
	{
		int tempIndex = 0;

		byte ScheduleID [] = new byte[2];
		// Bytes past the first 2 are ignored, and shorter input throws IndexOutOfBoundsException.
		System.arraycopy(LightingScheduleDeleteBytes, tempIndex, ScheduleID, 0, ScheduleID.length);
		tempIndex = tempIndex + ScheduleID.length;

		LightingScheduleDelete LightingScheduleDelete1 = new LightingScheduleDelete(ScheduleID);
		return LightingScheduleDelete1;
	}
	
	public byte [] getScheduleID(){
		return ScheduleID;
	}
}
