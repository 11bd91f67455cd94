/*
 * Encodes and decodes a list of 8-byte MAC addresses stored back to back in one array, preceded by
 * a count byte. Decoding updates this instance's count and MAC and returns a new object sharing
 * that array.
 */
package com.renvarel.protocol.ubec.PIR;

public class OccupancySensorVRStatusReport {
	int count = 0;
	byte[] MAC = new byte[8];//N*8位MAC
	
	public OccupancySensorVRStatusReport(){}
	
	public OccupancySensorVRStatusReport (int count, byte[] MAC)
	{
		super();
		this.count = count;
		this.MAC = MAC;
	}
	
	public byte[] OccupancySensorVRStatusReportByte(){
		
		//1.generate bytes
		int index = 0,tempIndex=0,length=1+count*8;
		// The length is 1 + 8*count; for example, count 3 gives 25 bytes.
		byte[] ubecInfo = new byte[length];
		
		// MAC must hold exactly count addresses; any other length returns null.
		if(MAC.length != (count*8)){
			ubecInfo = null;
		}
		else
		{
			ubecInfo[index] = new Integer(count).byteValue();
			index = index + 1;
			for(int i = 0; i < count; i++){
				System.arraycopy(MAC, tempIndex, ubecInfo, index, 8);
				index = index + 8;
				tempIndex = tempIndex + 8;
			}
		}		
		
		return ubecInfo;
	}

	public OccupancySensorVRStatusReport getOccupancySensorVRStatusReport(byte[] content)
	{
		//1.generate OccupancySensorVRStatusReport 
		int index = 0;
		byte[] OccupancySensorVRStatusReportBytes = content;
		
		// count is read unsigned, from 0 to 255; a first byte of 2 needs at least 17 bytes of
		// content, or arraycopy throws.
		count = (int) (OccupancySensorVRStatusReportBytes[index] & 0xFF);
		index = index + 1;
		
		MAC = new byte[count*8];
		
		for(int i = 0; i < count; i++)
		{
			System.arraycopy(OccupancySensorVRStatusReportBytes, index, MAC, i*8, 8);
			index = index + 8;
		}
		
		OccupancySensorVRStatusReport OccupancySensorVRStatusReportObject = 
									new OccupancySensorVRStatusReport(count, MAC);
		
		return OccupancySensorVRStatusReportObject;
	}
	
	public int getCount(){
		return count;
	}
	
	public byte[] getMAC(){
		return MAC;
	}
}
