package com.renvarel.protocol.ubec.PIR;

/**
 * PIR list inquiry with an empty payload.
 */
public class OccupancySensorListInquire {
	/*
	 * PIR Protocol
	 * // ====================  UBEC Standard Format Start  ======================
	 * Nothing
	 * // ====================  UBEC Standard Format End    =======================
	 */
	
	public OccupancySensorListInquire(){
		
	}
	
	/**
	 * Always returns a zero-length array, never null.
	 */
	public byte[] occupancySensorListInquireByte(){
		byte[] ubecInfo;
		ubecInfo = null;
		int total_UC_byte_number = 0;
		total_UC_byte_number = 0; //total UC bytes length
		ubecInfo = new byte[total_UC_byte_number];
		
		return ubecInfo;
	}
	
	/**
	 * The input is ignored because the payload holds no fields.
	 */
	public OccupancySensorListInquire getOccupancySensorListInquire(byte[] occupancySensorListInquireBytes){
		
		OccupancySensorListInquire OccupancySensorListInquire1 = new OccupancySensorListInquire();
		return OccupancySensorListInquire1;
	}

}
