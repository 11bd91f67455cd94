/*
 * Encodes and decodes a one-byte count followed by group entries, each a 2-byte group, a type
 * field and a status byte, held as parallel flat arrays. The parser picks a type width of 2 when
 * MainActivity.checkGatewayVersion(0, 10) returns true and 1 otherwise, and the serializer derives
 * the width again from type.length / count.
 */
package com.renvarel.protocol.ubec.ZigbeeDevice;

import com.bririvel.MainActivity;

public class ZigbeeGroupReport {
	
	int count = 0;
	byte[] Group = new byte[2];
	byte[] type;
	/**
	 * Assigned only by the parser on this instance; the four-argument constructor leaves it unset.
	 */
	int typeLength;
	byte[] status;
	public ZigbeeGroupReport(){
		
	}
	//constructor
	public ZigbeeGroupReport(int count,
			                  byte[] Group,
			                  byte[] type,
			                  byte[] status){	
		this.count = count;
		this.Group = Group;
		this.type = type;
		this.status = status;
	}
	
	public byte[] ZigbeeGroupReportByte() {
		
		// Holds a count byte plus count entries of 2-byte group, per-entry type and 1-byte
		// status.
		int typeLen = count > 0 ? type.length / count : 0;
		// For count 3 and a 6-byte type array, typeLen is 2, each entry is 5 bytes and the result
		// is 16 bytes; count 0 gives a single zero byte.
		byte[] ubecInfo = new byte[1 + count * (2 + typeLen + 1)];
		
		int tempIndex = 0;
		
		ubecInfo[0] = new Integer(count).byteValue();
		tempIndex ++;
		for (int i = 0; i < count; i++) {
			System.arraycopy(Group, i*2, ubecInfo, tempIndex, 2);	
			tempIndex += 2;
			System.arraycopy(type, i*typeLen, ubecInfo, tempIndex, typeLen);
			// Moves by the per-entry type length.
			tempIndex += typeLen;
			System.arraycopy(status, i, ubecInfo, tempIndex, 1);
			tempIndex += 1;
		}
		return ubecInfo;
	}
	
	public ZigbeeGroupReport getZigbeeGroupReport(byte[] BufferHandler) {
		
		int tempIndex = 0;
		// The unsigned count (0–255) sizes every array. A buffer shorter than 1 + count × (3 +
		// typeLength) makes System.arraycopy throw.
		count = ((int)(BufferHandler[0]&0xFF));
		tempIndex ++;
		Group = new byte[2*count];
		status = new byte[count];

		if(MainActivity.checkGatewayVersion(0, 10)){
			type = new byte[2*count];
			typeLength = 2;
		}else{
			type = new byte[count];
			typeLength = 1;
		}
		
		
		for (int i = 0; i < count; i++) {
			System.arraycopy(BufferHandler, tempIndex, Group, i*2, 2);	
			tempIndex += 2;
			System.arraycopy(BufferHandler, tempIndex, type, typeLength*i, typeLength);
			tempIndex += typeLength;
			System.arraycopy(BufferHandler, tempIndex, status, i, 1);
			tempIndex += 1;
		}
		
		// The returned report holds the same arrays this instance just filled.
		ZigbeeGroupReport ZigbeeGroupReport = 
				new ZigbeeGroupReport(count,
						                    Group,
						                   type,
						                 status);
		
		return ZigbeeGroupReport;
	}
	
	
    public int getCount(){
		return count;
	}
    public byte[] getGroup(){
		return Group;
	}
    public byte[] getType(){
		return type;
	}
    public byte[] getStatus(){
		return status;
	}

}
