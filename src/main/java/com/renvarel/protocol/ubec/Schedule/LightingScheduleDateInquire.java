/*
 * Represents a schedule date inquiry that carries no data: its encoder returns an empty array, and
 * its decoder ignores its input and returns a new instance.
 */
package com.renvarel.protocol.ubec.Schedule;

public class LightingScheduleDateInquire {

    public LightingScheduleDateInquire()
    {

    }

	public byte [] LightingScheduleDateInquireByte()
	{
		byte ubecInfo [] = new byte[0];

		return ubecInfo;
	}
	
	public LightingScheduleDateInquire getLightingScheduleDateInquire(byte [] LightingScheduleDateInquire)
	{
		LightingScheduleDateInquire LightingScheduleDateInquire1 = new LightingScheduleDateInquire();
		return LightingScheduleDateInquire1;
	}
}
