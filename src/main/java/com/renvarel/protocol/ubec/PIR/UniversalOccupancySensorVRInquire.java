/*
 * Copies a two-byte group ID into an outgoing buffer, and back out of received content into this
 * instance and a new one.
 */
package com.renvarel.protocol.ubec.PIR;

public class UniversalOccupancySensorVRInquire {
	byte[] GroupID = new byte[2];//2Bytes
	
	public UniversalOccupancySensorVRInquire(){}
	
	public UniversalOccupancySensorVRInquire (byte[] GroupID)
	{
		super();
		this.GroupID = GroupID;
	}
	
	public byte[] UniversalOccupancySensorVRInquireByte(){
		
		//1.generate bytes
		int tempIndex=0,length=GroupID.length;
		// Exactly two bytes are copied; a GroupID shorter than two bytes makes arraycopy throw,
		// and a longer one leaves the extra buffer bytes zero.
		byte[] ubecInfo = new byte[length];
		
		System.arraycopy(GroupID, 0, ubecInfo, tempIndex, 2);
		
		return ubecInfo;
	}

	public UniversalOccupancySensorVRInquire getUniversalOccupancySensorVRInquire(byte[] content)
	{
		//1.generate UniversalOccupancySensorVRInquire 
		int index = 0;
		byte[] UniversalOccupancySensorVRInquireBytes = content;
		
		GroupID = new byte[2];
		
		// Only the first two bytes of content are read; anything after them is ignored.
		System.arraycopy(UniversalOccupancySensorVRInquireBytes, index, GroupID, 0, 2);
		
		UniversalOccupancySensorVRInquire UniversalOccupancySensorVRInquireObject = 
									new UniversalOccupancySensorVRInquire(GroupID);
		
		return UniversalOccupancySensorVRInquireObject;
	}
	
	public byte[] getGroupID(){
		return GroupID;
	}
}
