/*
 * Converts an occupancy sensor list between bytes and arrays: a count byte, then nine bytes per
 * sensor, eight of MAC and one of status. Parsing overwrites this instance's fields and returns a
 * new instance sharing those arrays.
 */
package com.renvarel.protocol.ubec.PIR;

public class OccupancySensorListReport {
	/*
	 * PIR Protocol
	 * // ====================  UBEC Standard Format Start  ======================
	 * Count(1 byte)        ====>N
	 * for each device:
	 *   MAC(8 bytes)
	 *   Status(1 byte)
	 * // ====================  UBEC Standard Format End    =======================
	 */
	
	int count = 0;                                                 //Count length = 1 byte
	/**
	 * Eight bytes per sensor, back to back. With the default 8-byte array and count 0, serializing
	 * returns null.
	 */
	byte[] MAC = new byte[8];                                      //MAC length = N*8 bytes
	byte[] status;                                                 //Status length = N*1 byte

	public OccupancySensorListReport(){
		
	}
	
	public OccupancySensorListReport(int count, byte[] mAC, byte[] status) {
		super();
		this.count = count;
		MAC = mAC;
		this.status = status;
	}
	
	public byte[] occupancySensorListReportByte(){
		byte[] ubecInfo;
		ubecInfo = null;
		int total_MN_byte_number = 0;
		// One count byte plus nine per sensor; a count of 3 gives 28 bytes.
		total_MN_byte_number = 1 + count*8 + count; //total MN bytes length
		ubecInfo = new byte[total_MN_byte_number];
		int tempIndex = 0;
		
		// A length mismatch with count returns null instead of a buffer.
		if(MAC.length != count*8) {
			ubecInfo = null;
		}else if(status.length != count) {
			ubecInfo = null;
		}else{
			ubecInfo[0] = Integer.valueOf(count).byteValue();
			tempIndex = tempIndex + 1;
			
			for(int index = 0; index < count; index++)
			{					
				System.arraycopy(MAC, index*8, ubecInfo, tempIndex, 8);
				// Status sits right after its MAC at tempIndex+8, and the cursor then moves past
				// both.
				System.arraycopy(status, index, ubecInfo, tempIndex+8, 1);
				tempIndex = tempIndex + 9;
			}
		}
		
		return ubecInfo;
	}
	
	public OccupancySensorListReport getOccupancySensorListReport(byte[] OccupancySensorListReportBytes){
		
		int tempIndex = 0;
		// Read as unsigned, 0 to 255; input shorter than 1 + 9*count makes arraycopy throw.
		count = (OccupancySensorListReportBytes[tempIndex] & 0xff);
		tempIndex = tempIndex + 1;
		MAC = new byte[count*8];
		
		status = new byte[count];
		
		for(int index = 0; index < count; index++){			
			System.arraycopy(OccupancySensorListReportBytes, tempIndex, MAC, index*8, 8);
			System.arraycopy(OccupancySensorListReportBytes, tempIndex+8, status, index, 1);
			tempIndex = tempIndex + 9;
		}
		
		
		OccupancySensorListReport OccupancySensorListReport1 = new OccupancySensorListReport(count, MAC, status);
		return OccupancySensorListReport1;
	}

	public int getCount() {
		return count;
	}

	public byte[] getMAC() {
		return MAC;
	}

	public byte[] getStatus() {
		return status;
	}

}
