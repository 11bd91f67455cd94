/*
 * Holds a 4-byte time value and frames it with tag 0x13 and a length byte. The int constructor
 * turns a number into 4 bytes through Utility.intByteArray, and the int getter reads them back
 * through Utility.ByteArrayIntValue. Decoding always takes exactly 4 bytes after the 2-byte
 * header. It ignores the length byte, passes the bytes through Utility.lengthValue and builds the
 * result with the int constructor.
 */
package com.pelraVan.technique.protocol.GS_mib.System;

import Util.Utility;

import com.pelraVan.technique.protocol.GS_mib.GS_application;

public class GSSynchronizeTime implements GS_application
{
	/**
	 * Default value is four zero bytes. The byte[] constructor replaces this array with the
	 * caller's own.
	 */
	byte[] GSSynchronizeTime={0x00,0x00,0x00,0x00};
	
	public GSSynchronizeTime(){}
	
	public GSSynchronizeTime(byte[] SynchronizeTime)
	{
		this.GSSynchronizeTime =SynchronizeTime;
	}
	
	public GSSynchronizeTime(int SynchronizeTime)
	{
		this(Utility.intByteArray(SynchronizeTime,4));
	}
	
	public int getGSSynchronizeTimeInt()
	{
		return Utility.ByteArrayIntValue(GSSynchronizeTime, 0, GSSynchronizeTime.length);
	}
	
	public byte[] getGSSynchronizeTimeBytes()
	{
		return GSSynchronizeTime;
	}
	
	public byte[] getbytes()
	{
		byte[] GSSynchronizeTimeByte=null;
		byte temp=0x13;
		int temp_offset=0;
		
		try{
			GSSynchronizeTimeByte = new byte[GSSynchronizeTime.length+2];
			GSSynchronizeTimeByte[temp_offset]   = temp;
			// With the usual 4-byte value the frame is 6 bytes: 0x13, 0x04, then the four value
			// bytes.
			GSSynchronizeTimeByte[1]= (new Integer(GSSynchronizeTime.length)).byteValue();
			temp_offset+=2;
			System.arraycopy(GSSynchronizeTime, 0, GSSynchronizeTimeByte, temp_offset, GSSynchronizeTime.length);
		}catch(Exception e)
		{
			System.out.println("GSSynchronizeTime protocol error encode");
		}
		return GSSynchronizeTimeByte;
	}
	
	public Object getGS_application( byte[] GS_data )
	{
		GSSynchronizeTime decoded=null;
		byte[] tempGSSynchronizeTimeByte=null;
		int tempGSSynchronizeTime=0;
		
		try {
			tempGSSynchronizeTimeByte=new byte[4];
			// GS_data[1] is not consulted here. Input under 6 bytes throws
			// ArrayIndexOutOfBoundsException, which is caught, so null is returned.
			System.arraycopy(GS_data, 2, tempGSSynchronizeTimeByte, 0, 4);
			tempGSSynchronizeTime=Utility.lengthValue(tempGSSynchronizeTimeByte, tempGSSynchronizeTimeByte.length);
			decoded=new GSSynchronizeTime(tempGSSynchronizeTime);
		}catch(Exception e)
		{
			System.out.println("GSSynchronizeTime protocol error decode");
		}
	
		return decoded;
	}
}
