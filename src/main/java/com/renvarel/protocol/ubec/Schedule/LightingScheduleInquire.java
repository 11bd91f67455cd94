/*
 * Stands for a schedule inquiry with no payload: encoding yields an empty array, and decoding
 * ignores its input and returns a new instance.
 */
package com.renvarel.protocol.ubec.Schedule;

public class LightingScheduleInquire {
    public LightingScheduleInquire()
    {

    }

	public byte [] LightingScheduleInquireByte()
	{
		byte ubecInfo [] = new byte[0];

		return ubecInfo;
	}
	
	public LightingScheduleInquire getLightingScheduleInquire(byte [] AddressBytes)
	{
		LightingScheduleInquire LightingScheduleInquire1 = new LightingScheduleInquire();
		return LightingScheduleInquire1;
	}
}
