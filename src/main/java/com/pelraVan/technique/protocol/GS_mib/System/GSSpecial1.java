/*
 * Wraps a raw byte payload as a tag-length-value record. getbytes writes tag 0x2E, a one-byte
 * length and then the payload. getGS_application reads the length at index 1, copies that many
 * bytes from index 2, and wraps them in a new instance. Encode failures return null and decode
 * failures return null, each after printing a message.
 */
package com.pelraVan.technique.protocol.GS_mib.System;

import Util.Utility;

import com.pelraVan.technique.protocol.GS_mib.GS_application;

public class GSSpecial1 implements GS_application
{
	/**
	 * Default payload of 16 bytes of 0xFF. The byte[] constructor keeps the caller's array itself,
	 * and the byte getter returns that same array.
	 */
	byte[] PacketTrans ={(byte)0xFF  ,(byte)0xFF  ,(byte)0xFF  ,(byte)0xFF  ,(byte)0xFF  ,(byte)0xFF  ,(byte)0xFF  ,(byte)0xFF  ,
			(byte)0xFF  ,(byte)0xFF  ,(byte)0xFF  ,(byte)0xFF  ,(byte)0xFF  ,(byte)0xFF  ,(byte)0xFF  ,(byte)0xFF};
	
	public GSSpecial1(){}
	public GSSpecial1(byte[] PacketTrans)
	{
		this.PacketTrans =PacketTrans ;
	}
	
	public GSSpecial1(String PacketTrans)
	{
		this(Utility.toByteArray(PacketTrans));
	}
	
	public byte[] getGSSpecial1Byte()
	{
		return this.PacketTrans;
	}
	
	public String getGSSpecial1String()
	{
		return Utility.toHexString(this.PacketTrans, this.PacketTrans.length);
	}
		
	public byte[] getbytes()
	{
		byte[] GSSpecial1Byte=null;
		byte temp=0x2E;
		int temp_offset=0;
		
		try{
			GSSpecial1Byte = new byte[PacketTrans.length+2];
			GSSpecial1Byte[temp_offset]   = temp;
			// Only the low 8 bits of the length are kept, so the default 16 bytes gives 0x10.
			// Decoding reads it back unsigned, so lengths up to 255 survive a round trip.
			GSSpecial1Byte[1]= (new Integer(PacketTrans.length)).byteValue();
			temp_offset+=2;
			System.arraycopy(PacketTrans, 0, GSSpecial1Byte, temp_offset, PacketTrans.length);
		}catch(Exception e)
		{
			System.out.println("GSSpecial1 protocol error encode");
		}
		return GSSpecial1Byte;
	}
	
	public Object getGS_application( byte[] GS_data )
	{
		GSSpecial1 decoded=null;
		byte[] tempGSSpecial1Byte=null;
		
		try{
			// The &0xFF mask reads the length as 0..255, so 0x90 means 144, not -112. Input
			// shorter than 2 plus length throws inside the try, so null is returned.
			tempGSSpecial1Byte=new byte[GS_data[1]&0xFF];
			System.arraycopy(GS_data, 2, tempGSSpecial1Byte, 0, (GS_data[1]&0xFF));
			decoded=new GSSpecial1(tempGSSpecial1Byte);
		}catch(Exception e)
		{
			System.out.println("GSSpecial1 protocol error decode decode");
		}
		
		return decoded;
	}
}
