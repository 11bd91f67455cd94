/*
 * Builds the outgoing payload for adding a lighting schedule: a mode byte, a type byte, a device
 * ID of 8 bytes when type is 1 and 2 bytes otherwise, an entry count, then a time and a switch
 * byte for each entry. Whether each time is sent as 8 bytes or only its last 6 depends on
 * MainActivity.checkGatewayVersion(0, 13). That check is asked once when sizing the buffer and
 * again for each entry, so the answers must agree. The Time array holds 8 bytes per entry on both
 * paths.
 */
package com.renvarel.protocol.ubec.Schedule;

import com.bririvel.MainActivity;

public class LightingScheduleAdd {
	
	int Mode;
	int count = 0;
	int Type;
	byte [] DeviceID;
	byte [] Time;
	byte [] Switch;
	public LightingScheduleAdd()
    {

    }
	
	public LightingScheduleAdd(int Mode, int Type, byte [] DeviceID, int count, byte [] Time, byte [] Switch)
	{
		this.Mode = Mode;
		this.count = count;
		this.Type = Type;
		this.DeviceID = DeviceID;
		this.Time = Time;
		this.Switch = Switch;
	}
	
	public LightingScheduleAdd(byte [] DeviceID)
	{
		this.DeviceID = DeviceID;
	}
	
	public byte [] LightingScheduleAddByte()
	{
		byte ubecInfo [];
		// Size example: type 2 with 3 entries is 1+1+2+1+3*8+3 = 32 bytes on newer gateways and
		// 1+1+2+1+3*6+3 = 26 bytes on older ones.
		if(MainActivity.checkGatewayVersion(0, 13))
    	{
			if(Type == 1){
				ubecInfo = new byte[1+1+8+1+count*8+count];//1 is Mode 1 is Type 1 is count
			}else {
				ubecInfo = new byte[1+1+2+1+count*8+count];//1 is Mode 1 is Type 1 is count
			}
    	}else{
    		if(Type == 1){
				ubecInfo = new byte[1+1+8+1+count*6+count];//1 is Mode 1 is Type 1 is count
			}else {
				ubecInfo = new byte[1+1+2+1+count*6+count];//1 is Mode 1 is Type 1 is count
			}
    	}

		int tempIndex = 0;

		// Each check below logs a message and returns null instead of a payload, so callers must
		// handle null.
		if (Type == 1){
			if(DeviceID.length != 8){
				System.out.println("LightingScheduleAddByte DeviceID 8 Length Error");
				return null;
			}
		}else {
			if(DeviceID.length != 2){
				System.out.println("LightingScheduleAddByte DeviceID 2 Length Error");
				return null;
			}
		}


		// Time is expected to hold 8 bytes per entry on either gateway path; the older path drops
		// the first 2 of each 8.
		if(Time.length != count*8){
			System.out.println("LightingScheduleAddByte Time Length Error");
			return null;
		}

		if(Switch.length != count){
			System.out.println("LightingScheduleAddByte Switch.length Length Error");
			return null;
		}

		ubecInfo[tempIndex] = new Integer(Mode).byteValue();
		tempIndex = tempIndex + 1;

		ubecInfo[tempIndex] = new Integer(Type).byteValue();
		tempIndex = tempIndex + 1;

		System.arraycopy(DeviceID, 0, ubecInfo, tempIndex, DeviceID.length);
		tempIndex = tempIndex + DeviceID.length;

		// The count is written as one byte, so only its low 8 bits are kept.
		ubecInfo[tempIndex] = new Integer(count).byteValue();
		tempIndex = tempIndex + 1;

		for(int index=0; index<count; index++)
		{
			if(MainActivity.checkGatewayVersion(0, 13))
	    	{
				// Newer gateways get all 8 time bytes of the entry, followed by its switch byte.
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
	
	/**
	 * Reads only the first input byte into the second slot of a fresh 2-byte device ID, leaving
	 * the first slot zero. It also stores that array on this instance before wrapping it in a new
	 * object.
	 */
	public LightingScheduleAdd getLightingScheduleAdd(byte [] LightingScheduleAddBytes)
	{
		int tempIndex = 0;

		DeviceID = new byte[2];
		DeviceID[1] = LightingScheduleAddBytes[tempIndex];

		LightingScheduleAdd LightingScheduleAdd1 = new LightingScheduleAdd(DeviceID);
		return LightingScheduleAdd1;
	}


	public int getMode(){
		return Mode;
	}
	
	public int getCount(){
		return count;
	}
	
	public int getType(){
		return Type;
	}
	
	public byte [] getDeviceID(){
		return DeviceID;
	}

	public byte [] getTime(){
		return Time;
	}
	
	public byte [] getSwitch(){
		return Switch;
	}

}
