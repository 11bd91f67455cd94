/*
 * Represents an inquiry message that has no payload. Serializing it gives an empty array, and
 * parsing ignores its input and returns a fresh instance.
 */
package com.renvarel.protocol.ubec.VersionManagement;

public class CoordinateVersionInquire
{
	
	
	public CoordinateVersionInquire()
	{
		
	}
	
	public byte[] CoordinateVersionInquireByte()
	{
	    byte[] ubecInfo;		
		ubecInfo = new byte[0];		
		return ubecInfo;
	}		
	
	public CoordinateVersionInquire getCoordinateVersionInquire(byte[] content)
	{
		CoordinateVersionInquire temp;
		temp = new CoordinateVersionInquire();
	    return temp;
	}
	
}
