/*
 * Carries an opaque byte payload in a tag-length-value frame. Encoding emits tag 0x2E, the payload
 * length as one byte, and the payload. Decoding takes its length from index 1 and its bytes from
 * index 2 onward into a fresh instance. Any exception in either direction is printed, and null
 * comes back.
 */
package com.pelraVan.technique.protocol.GS_mib.System;

import Util.Utility;

import com.pelraVan.technique.protocol.GS_mib.GS_application;

public class GSSpecial2 implements GS_application
{
	/**
	 * Sixteen 0xFF bytes until a constructor replaces them. The passed array is stored by
	 * reference, not copied.
	 */
	byte[] PacketTrans ={(byte)0xFF  ,(byte)0xFF  ,(byte)0xFF  ,(byte)0xFF  ,(byte)0xFF  ,(byte)0xFF  ,(byte)0xFF  ,(byte)0xFF  ,
			(byte)0xFF  ,(byte)0xFF  ,(byte)0xFF  ,(byte)0xFF  ,(byte)0xFF  ,(byte)0xFF  ,(byte)0xFF  ,(byte)0xFF};
	
	public GSSpecial2(){}
	public GSSpecial2(byte[] PacketTrans)
	{
		this.PacketTrans =PacketTrans ;
	}
	
	public GSSpecial2(String PacketTrans)
	{
		this(Utility.toByteArray(PacketTrans));
	}
	
	public byte[] getGSSpecial2Byte()
	{
		return this.PacketTrans;
	}
	
	public String getGSSpecial2String()
	{
		return Utility.toHexString(this.PacketTrans, this.PacketTrans.length);
	}
		
	public byte[] getbytes()
	{
		byte[] GSSpecial2Byte=null;
		byte temp=0x2E;
		int temp_offset=0;
		
		try{
			GSSpecial2Byte = new byte[PacketTrans.length+2];
			GSSpecial2Byte[temp_offset]   = temp;
			// byteValue keeps the low 8 bits: the 16-byte default encodes as 0x2E 0x10 followed by
			// 16 payload bytes, 18 in total.
			GSSpecial2Byte[1]= (new Integer(PacketTrans.length)).byteValue();
			temp_offset+=2;
			System.arraycopy(PacketTrans, 0, GSSpecial2Byte, temp_offset, PacketTrans.length);
		}catch(Exception e)
		{
			System.out.println("GSSpecial2 protocol error encode");
		}
		return GSSpecial2Byte;
	}
	
	public Object getGS_application( byte[] GS_data )
	{
		GSSpecial2 decoded=null;
		byte[] tempGSSpecial2Byte=null;
		
		try{
			// The mask turns the signed length byte into 0..255. A frame shorter than the length
			// it claims makes arraycopy throw; the catch then leaves the result null.
			tempGSSpecial2Byte=new byte[GS_data[1]&0xFF];
			System.arraycopy(GS_data, 2, tempGSSpecial2Byte, 0, (GS_data[1]&0xFF));
			decoded=new GSSpecial2(tempGSSpecial2Byte);
		}catch(Exception e)
		{
			System.out.println("GSSpecial2 protocol error decode decode");
		}
		
		return decoded;
	}
}
