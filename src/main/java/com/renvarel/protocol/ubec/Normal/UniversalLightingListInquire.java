/*
 * Builds and parses a list inquiry made of a 2-byte group ID followed by a type field. Encoding
 * copies all of Type after the group ID. Decoding always reads a 2-byte type, so a round trip
 * matches only when Type is 2 bytes.
 */
package com.renvarel.protocol.ubec.Normal;

public class UniversalLightingListInquire
{
	byte[] GroupID =new byte[2];
	byte[] Type;	
	public UniversalLightingListInquire(){}
	
    public UniversalLightingListInquire(byte[] GroupID,byte[] Type)
    {
		this.GroupID = GroupID;
		this.Type = Type;
	}

	
	public byte[] UniversalLightingListInquireByte()
	{
		// Example: a 2-byte GroupID and 2-byte Type give a 4-byte message, with the type starting
		// at offset 2.
		byte[] ubecInfo=new byte[GroupID.length+this.Type.length];
		int tempIndex=0;
		
		System.arraycopy(GroupID, 0, ubecInfo, tempIndex, 2);
		tempIndex=tempIndex+2;
		
		System.arraycopy(Type, 0, ubecInfo, tempIndex, this.Type.length);
		tempIndex=tempIndex+this.Type.length;
		
		return ubecInfo;
	}
	
	
	
	public UniversalLightingListInquire getUniversalLightingListInquire(byte[]UniversalLightingListInquireBytes)
	{  
		int tempIndex=0;
		
		GroupID =new byte[2];
		System.arraycopy(UniversalLightingListInquireBytes, tempIndex, GroupID, 0, 2);
		tempIndex=tempIndex+2;
		
		// Decoding fixes the type at offset 2 and length 2, whatever length Type had before.
		Type =new byte[2];
		System.arraycopy(UniversalLightingListInquireBytes, tempIndex, Type, 0, 2);
		tempIndex=tempIndex+2;
		
		UniversalLightingListInquire mUniversalLightingListInquire = new UniversalLightingListInquire(GroupID, this.Type);
		return mUniversalLightingListInquire;
	}

	
	/**
	 * Returns the GroupID array itself, the same reference as the field.
	 */
	public byte[] getMAC() {
		return GroupID;
	}

	public byte[] getType()
	{
		return this.Type;
	}
}
