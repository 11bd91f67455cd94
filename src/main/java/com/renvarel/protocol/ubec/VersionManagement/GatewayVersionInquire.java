/*
 * Represents an inquiry message with no payload. Serializing it gives an empty array, and parsing
 * ignores its input and returns a new instance.
 */
package com.renvarel.protocol.ubec.VersionManagement;

public class GatewayVersionInquire
{
	
	
	public GatewayVersionInquire()
	{
		
	}
	
	public byte[] GatewayVersionInquireByte()
	{
	    byte[] ubecInfo;		
		ubecInfo = new byte[0];		
		return ubecInfo;
	}		
	
	public GatewayVersionInquire getGatewayVersionInquire(byte[] content)
	{
		GatewayVersionInquire temp;
		temp = new GatewayVersionInquire();
	    return temp;
	}
	
}
