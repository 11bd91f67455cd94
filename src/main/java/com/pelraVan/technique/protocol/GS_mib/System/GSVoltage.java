/*
 * Stores a two-channel voltage reading as a 4-byte payload. It is encoded with tag 0x2E, a
 * one-byte length and the bytes. Decoding copies as many bytes as the length at index 1 gives. The
 * channel getters copy 2 bytes from offset 0 or 2 and convert them with Utility.ByteArrayIntValue.
 * The byte and string constructors accept any length, so the channel getters depend on the payload
 * holding at least 4 bytes.
 */
package com.pelraVan.technique.protocol.GS_mib.System;

import Util.Utility;

import com.pelraVan.technique.protocol.GS_mib.GS_application;

/**
 * Holds channel 0 voltage in bytes 0-1 and channel 1 in bytes 2-3.
 */
public class GSVoltage implements GS_application
{
	/**
	 * Defaults to four 0xFF bytes, meaning both channels read as 0xFFFF bytes until real data is
	 * supplied.
	 */
	byte[] Voltage ={(byte)0xFF  ,(byte)0xFF  ,(byte)0xFF  ,(byte)0xFF};
	
	public GSVoltage(){}
	
	public GSVoltage(byte[] Voltage)
	{
		this.Voltage =Voltage;
	}
	
	public GSVoltage(String Voltage)
	{
		this(Utility.toByteArray(Voltage));
	}
	
	public byte[] getGSCH0VoltageByte()
	{
		byte[] voltage0=new byte[2];
		// Copies into a new 2-byte array, so a caller changing the result does not alter the
		// stored payload.
		System.arraycopy(Voltage, 0, voltage0, 0, voltage0.length);
		return voltage0;
	}
	
	public byte[] getGSCH1VoltageByte()
	{
		byte[] voltage1=new byte[2];
		// Offset 2 starts channel 1. A payload under 4 bytes, e.g. decoded from a frame whose
		// length byte is 2, throws ArrayIndexOutOfBoundsException here, outside any try.
		System.arraycopy(Voltage, 2, voltage1, 0, voltage1.length);
		return voltage1;
	}
	
	public int getGSCH0VoltageInt()
	{
		byte[] voltage0=new byte[2];
		System.arraycopy(Voltage, 0, voltage0, 0, voltage0.length);
		return Utility.ByteArrayIntValue(voltage0,0,voltage0.length);
		
	}
	
	public int getGSCH1VoltageInt()
	{
		byte[] voltage1=new byte[2];
		System.arraycopy(Voltage, 2, voltage1, 0, voltage1.length);
		return Utility.ByteArrayIntValue(voltage1,0,voltage1.length);
	}
	
	public String getGSVoltageString()
	{
		return Utility.toHexString(this.Voltage, this.Voltage.length);
	}
		
	public byte[] getbytes()
	{
		byte[] GSVoltageByte=null;
		// The default payload encodes as 0x2E 0x04 FF FF FF FF.
		byte temp=0x2E;
		int temp_offset=0;
		
		try{
			GSVoltageByte = new byte[Voltage.length+2];
			GSVoltageByte[temp_offset]   = temp;
			GSVoltageByte[1]= (new Integer(Voltage.length)).byteValue();
			temp_offset+=2;
			System.arraycopy(Voltage, 0, GSVoltageByte, temp_offset, Voltage.length);
		}catch(Exception e)
		{
			System.out.println("GSVoltage protocol error encode");
		}
		return GSVoltageByte;
	}
	
	public Object getGS_application( byte[] GS_data )
	{
		GSVoltage decoded=null;
		byte[] tempGSVoltageByte=null;
		
		try{
			// The unsigned length decides how many payload bytes are kept. A length past the end
			// of GS_data throws, the catch prints, and null is returned.
			tempGSVoltageByte=new byte[GS_data[1]&0xFF];
			System.arraycopy(GS_data, 2, tempGSVoltageByte, 0, (GS_data[1]&0xFF));
			decoded=new GSVoltage(tempGSVoltageByte);
		}catch(Exception e)
		{
			System.out.println("GSVoltage protocol error decode decode");
		}
		
		return decoded;
	}
}
