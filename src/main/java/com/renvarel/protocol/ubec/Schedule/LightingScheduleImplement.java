/*
 * Encodes and decodes a 3-byte schedule implement payload: a 2-byte schedule ID followed by one
 * switch byte. The decoder reads the switch byte as 0..255 and returns a new instance; it leaves
 * the instance it is called on unchanged.
 */
package com.renvarel.protocol.ubec.Schedule;

public class LightingScheduleImplement {

	byte [] ScheduleID = new byte [2];//16
	int Switch = 0;
	
	public LightingScheduleImplement()
    {

    }
	
	public LightingScheduleImplement(byte [] ScheduleID, int Switch)
	{
		this.ScheduleID = ScheduleID;
		this.Switch = Switch;
	}
	
	public byte [] LightingScheduleImplementByte()
	{
		byte ubecInfo [] = new byte[3];// 2 is ScheduleID, 1 is Switch
		int tempIndex = 0;

		System.arraycopy(ScheduleID, 0, ubecInfo, tempIndex, ScheduleID.length);
		tempIndex = tempIndex + ScheduleID.length;

		// Only the low 8 bits of Switch are written, so 256 is sent as 0.
		ubecInfo[tempIndex] = new Integer(Switch).byteValue();
		tempIndex = tempIndex + 1;
		
		return ubecInfo;
	}
	
	public LightingScheduleImplement getLightingScheduleImplement(byte [] LightingScheduleImplementBytes)
	{
		int tempIndex = 0;

		byte ScheduleID [] = new byte[2];
		System.arraycopy(LightingScheduleImplementBytes, tempIndex, ScheduleID, 0, ScheduleID.length);
		tempIndex = tempIndex + ScheduleID.length;

		// Needs at least 3 input bytes; masking makes the switch value 0..255.
		int Switch = LightingScheduleImplementBytes[tempIndex]&0xff;

		LightingScheduleImplement LightingScheduleImplement1 = new LightingScheduleImplement(ScheduleID, Switch);
		return LightingScheduleImplement1;
	}
	
	public byte [] getScheduleID(){
		return ScheduleID;
	}
	
	public int getSwitch(){
		return Switch;
	}
}
