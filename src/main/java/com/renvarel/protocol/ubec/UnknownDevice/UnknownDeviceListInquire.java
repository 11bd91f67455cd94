/*
 * Represents an inquiry message that has no payload. Serializing it gives an empty byte array, and
 * parsing ignores its input and returns a fresh instance.
 */
package com.renvarel.protocol.ubec.UnknownDevice;

public class UnknownDeviceListInquire
{
	
	
	public UnknownDeviceListInquire()
	{
		
	}
	
	public byte[] UnknownDeviceListInquireByte()
	{
	    byte[] ubecInfo;		
		ubecInfo = new byte[0];		
		return ubecInfo;
	}		
	
	public UnknownDeviceListInquire getUnknownDeviceListInquire(byte[] content)
	{
		UnknownDeviceListInquire temp;
		temp = new UnknownDeviceListInquire();
	    return temp;
	}
	
}
