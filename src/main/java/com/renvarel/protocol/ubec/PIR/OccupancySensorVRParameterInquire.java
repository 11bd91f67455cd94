/*
 * Builds and parses a VR parameter request that carries just one sensor's eight-byte MAC. Parsing
 * copies the first eight input bytes into a new array and returns a new instance holding it.
 */
package com.renvarel.protocol.ubec.PIR;

public class OccupancySensorVRParameterInquire {
	/*
	 * PIR Protocol
	 * // ====================  UBEC Standard Format Start  ======================
	 * MAC(8 bytes)
	 * // ====================  UBEC Standard Format End    =======================
	 */
    
	byte[] MAC = new byte[8];
	
	public OccupancySensorVRParameterInquire(){
		
	}
	
	public OccupancySensorVRParameterInquire(byte[] mAC) {
		super();
		MAC = mAC;
	}


	public byte[] OccupancySensorVRParameterInquireByte(){
		byte[] ubecInfo;
		ubecInfo = null;
		int total_UC_byte_number = 0;
		// The buffer is sized from MAC.length, but only eight bytes are copied, so a longer MAC
		// leaves trailing zeros and a shorter one makes the copy throw.
		total_UC_byte_number = MAC.length; //total UC bytes length
		ubecInfo = new byte[total_UC_byte_number];
		int tempIndex = 0;
		
		System.arraycopy(MAC, 0, ubecInfo, tempIndex, 8);
		tempIndex = tempIndex + 8;
		
		return ubecInfo;
	}
	
	public OccupancySensorVRParameterInquire getOccupancySensorVRParameterInquire(byte[] OccupancySensorVRParameterInquireBytes){
		
		int tempIndex = 0;
		MAC = new byte[8];
		
		System.arraycopy(OccupancySensorVRParameterInquireBytes, tempIndex, MAC, 0, 8);
		
		
		OccupancySensorVRParameterInquire OccupancySensorVRParameterInquire = new OccupancySensorVRParameterInquire(MAC);
		return OccupancySensorVRParameterInquire;
	}


	public byte[] getMAC() {
		return MAC;
	}


}
