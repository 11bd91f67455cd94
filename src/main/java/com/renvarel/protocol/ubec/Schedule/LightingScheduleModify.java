/*
 * Encodes and decodes a schedule modify payload: a 2-byte schedule ID, an entry count, then a time
 * and a switch byte for each entry. In memory each time is held as 8 bytes. When
 * MainActivity.checkGatewayVersion(0, 13) is false, only the last 6 of each 8 are sent or
 * received. The decoder leaves this instance untouched and returns a new one.
 */
package com.renvarel.protocol.ubec.Schedule;

import com.bririvel.MainActivity;

public class LightingScheduleModify {
		
	int count = 0;
	byte [] ScheduleID;
	byte [] Time;
	byte [] Switch;
	
	public LightingScheduleModify()
    {

    }

    public LightingScheduleModify(byte [] ScheduleID, int count, byte [] Time, byte [] Switch)
	{
		this.count = count;
		this.ScheduleID = ScheduleID;
		this.Time = Time;
		this.Switch = Switch;
	}
	
	public byte [] LightingScheduleModifyByte()
	{
		byte ubecInfo [];
		// Size example: 2 entries give 2+1+2*8+2 = 21 bytes on newer gateways and 2+1+2*6+2 = 17
		// bytes on older ones. The version is asked again for each entry below, so both answers
		// must match.
		if(MainActivity.checkGatewayVersion(0, 13))
    	{
			ubecInfo = new byte[2+1+count*8+count];
    	}else{
    		ubecInfo = new byte[2+1+count*6+count];
    	}

		int tempIndex = 0;

		// Time must hold 8 bytes per entry on both paths. Each failed check logs a message and
		// returns null.
		if(Time.length != count*8){
			System.out.println("LightingScheduleModifyByte Time Length Error");
			return null;
		}

		if(Switch.length != count){
			System.out.println("LightingScheduleModifyByte Switch.length Length Error");
			return null;
		}

		// ScheduleID is copied at its full length, and the buffer has room for 2 bytes.
		System.arraycopy(ScheduleID, 0, ubecInfo, tempIndex, ScheduleID.length);
		tempIndex = tempIndex + ScheduleID.length;
		
		// Only the low 8 bits of count are written.
		ubecInfo[tempIndex] = new Integer(count).byteValue();
		tempIndex = tempIndex + 1;
		
		for(int index=0; index<count; index++)
		{
			if(MainActivity.checkGatewayVersion(0, 13))
	    	{
				System.arraycopy(Time, index*8, ubecInfo, tempIndex, 8);
				tempIndex = tempIndex + 8;
				System.arraycopy(Switch, index, ubecInfo, tempIndex, 1);
				tempIndex = tempIndex + 1;
	    	}else{
	    		// older gateways take the time without the 2 year bytes
	    		System.arraycopy(Time, index*8+2, ubecInfo, tempIndex, 6);
				tempIndex = tempIndex + 6;
				System.arraycopy(Switch, index, ubecInfo, tempIndex, 1);
				tempIndex = tempIndex + 1;
	    	}
		}
		return ubecInfo;
	}
	
	public LightingScheduleModify getLightingScheduleModify(byte [] LightingScheduleModifyBytes)
	{
		int tempIndex = 0;

		byte ScheduleID [] = new byte[2];
		System.arraycopy(LightingScheduleModifyBytes, tempIndex, ScheduleID, 0, ScheduleID.length);
		tempIndex = tempIndex + ScheduleID.length;

		// Masked so the count reads as 0..255.
		int count = LightingScheduleModifyBytes[tempIndex]&0xff;
		tempIndex = tempIndex + 1;
		
		// Sized at 8 bytes per entry on both paths, so the result passes the encoder's length
		// check. On older gateways the first 2 bytes of each entry stay zero.
		byte Time [] = new byte[count*8];
		byte Switch [] = new byte[count];
		
		// Each entry read here is 8 time bytes (6 for older gateways) and 1 switch byte, so the
		// input needs 3+9*count bytes (3+7*count for older gateways).
		for(int index=0; index<count; index++)
		{
			if(MainActivity.checkGatewayVersion(0, 13))
			{
				System.arraycopy(LightingScheduleModifyBytes, tempIndex, Time, index*8, 8);
				tempIndex = tempIndex + 8;
			}else{
				// older gateways send the time without the 2 year bytes
				System.arraycopy(LightingScheduleModifyBytes, tempIndex, Time, index*8+2, 6);
				tempIndex = tempIndex + 6;
			}
			System.arraycopy(LightingScheduleModifyBytes, tempIndex, Switch, index, 1);
			tempIndex = tempIndex + 1;
		}

		return new LightingScheduleModify(ScheduleID, count, Time, Switch);
	}
	
	public int getCount(){
		return count;
	}
	
	public byte [] getScheduleID(){
		return ScheduleID;
	}
	
	public byte [] getTime(){
		return Time;
	}
	
	public byte [] getSwitch(){
		return Switch;
	}

}
