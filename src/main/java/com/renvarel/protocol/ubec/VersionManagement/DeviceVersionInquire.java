/*
 * Represents an inquiry message with no payload. Serializing it gives an empty array, and parsing
 * ignores its input and returns a new instance.
 */
package com.renvarel.protocol.ubec.VersionManagement;

public class DeviceVersionInquire
{
	
	
	public DeviceVersionInquire()
	{
		
	}
	
	public byte[] DeviceVersionInquireByte()
	{
	    byte[] ubecInfo;		
		ubecInfo = new byte[0];		
		return ubecInfo;
	}		
	
	public DeviceVersionInquire getDeviceVersionInquire(byte[] content)
	{
		DeviceVersionInquire temp;
		temp = new DeviceVersionInquire();
	    return temp;
	}
	
}
