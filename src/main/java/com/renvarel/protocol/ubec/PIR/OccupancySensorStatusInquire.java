/*
 * Builds and parses a nine-byte sensor status request: one status code byte, then an eight-byte
 * MAC. Parsing overwrites this instance's fields and returns a new instance holding the same MAC
 * array.
 */
package com.renvarel.protocol.ubec.PIR;

public class OccupancySensorStatusInquire {
	/*
	 * PIR Protocol
	 * // ====================  UBEC Standard Format Start  ======================
	 * StatusCode(1 byte)
	 * MAC(8 bytes)
	 * // ====================  UBEC Standard Format End    =======================
	 */
    
	int status = 0;
	byte[] MAC = new byte[8];
	
	public OccupancySensorStatusInquire(){
		
	}
	
	public OccupancySensorStatusInquire(byte[] mAC, int status) {
		super();
		MAC = mAC;
		this.status = status;
	}


	public byte[] occupancySensorStatusInquireByte(){
		byte[] ubecInfo;
		ubecInfo = null;
		int total_UC_byte_number = 0;
		total_UC_byte_number = 9; //total UC bytes length
		ubecInfo = new byte[total_UC_byte_number];
		int tempIndex = 0;
		
		// Only the low eight bits of status are written; for example, 300 becomes 44.
		ubecInfo[tempIndex] = Integer.valueOf(status).byteValue();
		tempIndex = tempIndex + 1;
		// MAC must hold at least eight bytes or the copy throws, and any bytes past the eighth are
		// ignored.
		System.arraycopy(MAC, 0, ubecInfo, tempIndex, 8);
		tempIndex = tempIndex + 8;
		
		return ubecInfo;
	}
	
	public OccupancySensorStatusInquire getOccupancySensorStatusInquire(byte[] OccupancySensorStatusInquireBytes){
		
		int tempIndex = 0;
		MAC = new byte[8];
		
		// Masked so the code reads as 0 to 255 rather than as a negative byte.
		status = (OccupancySensorStatusInquireBytes[tempIndex] & 0xff);
		tempIndex = tempIndex + 1;
		System.arraycopy(OccupancySensorStatusInquireBytes, tempIndex, MAC, 0, MAC.length);
		
		OccupancySensorStatusInquire OccupancySensorStatusInquire = new OccupancySensorStatusInquire(MAC, status);
		return OccupancySensorStatusInquire;
	}

	public int getStatus() {
		return status;
	}


	public byte[] getMAC() {
		return MAC;
	}


}
