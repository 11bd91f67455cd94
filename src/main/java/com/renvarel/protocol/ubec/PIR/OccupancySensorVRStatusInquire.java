/*
 * Encodes and decodes a three-byte inquiry made of two MAC bytes and one dBm byte; decoding sets
 * this instance's fields and returns a new object holding the same MAC array.
 */
package com.renvarel.protocol.ubec.PIR;

public class OccupancySensorVRStatusInquire {
	byte[] MAC = new byte[2];//16位MAC	
	int dBm;
	
	public OccupancySensorVRStatusInquire(){}
	
	public OccupancySensorVRStatusInquire (byte[] MAC, int dBm)
	{
		super();
		this.MAC = MAC;
		this.dBm = dBm;
	}
	
	public byte[] OccupancySensorVRStatusInquireByte(){
		
		//1.generate bytes
		int index = 0,length = MAC.length + 1;
		// The buffer is sized from MAC.length, but only two MAC bytes are copied, so a two-byte
		// MAC gives the three-byte layout with dBm at offset 2.
		byte[] ubecInfo = new byte[length];
		
		System.arraycopy(MAC, 0, ubecInfo, index, 2);
		index = index + 2;
		// Only the low eight bits are kept. The decoder reads this byte unsigned, so -70 is
		// written as 0xBA and comes back as 186.
		ubecInfo[index] = new Integer(dBm).byteValue();
		
		return ubecInfo;
	}

	public OccupancySensorVRStatusInquire getOccupancySensorVRStatusInquire(byte[] content)
	{
		//1.generate OccupancySensorVRStatusInquire 
		int index = 0;
		byte[] OccupancySensorVRStatusInquireBytes = content;
		
		//1.1generate MAC
		MAC = new byte[2];		
		System.arraycopy(OccupancySensorVRStatusInquireBytes, index, MAC, 0, 2);
		index = index + 2;
		
		//1.2generate dBm
		dBm = (int) (OccupancySensorVRStatusInquireBytes[index] & 0xFF);
		
		OccupancySensorVRStatusInquire OccupancySensorVRStatusInquireObject = 
									new OccupancySensorVRStatusInquire(MAC, dBm);
		
		return OccupancySensorVRStatusInquireObject;
	}
	
	public byte[] getMAC(){
		return MAC;
	}
	
	public int getdBm(){
		return dBm;
	}
}
