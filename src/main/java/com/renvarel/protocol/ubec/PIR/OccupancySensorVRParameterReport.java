/*
 * Converts a VR parameter list: a count byte, then three bytes per entry, one of standby
 * brightness and two of delay time. Serializing interleaves the two separate arrays entry by
 * entry. Parsing splits them apart again, overwrites this instance's fields and returns a new
 * instance sharing those arrays.
 */
package com.renvarel.protocol.ubec.PIR;

public class OccupancySensorVRParameterReport {
	/*
	 * PIR Protocol
	 * // ====================  UBEC Standard Format Start  ======================
	 * Count(1 byte)              ====>N
	 * for each entry:
     *   StandbyBrightness(1 byte)
	 *   DelayTime(2 bytes)
	 * // ====================  UBEC Standard Format End    =======================
	 */
	
	int count = 0;                                                 //Count length = 1 byte
	/**
	 * One byte per entry. With the default one-byte array and count 0, serializing returns null.
	 */
	byte[] StandbyBrightness = new byte[1];                                  //StandbyBrightness length = N*1 byte
	/**
	 * Two bytes per entry, with entry i at offset i*2.
	 */
	byte[] DelayTime = new byte[2];                                            //DelayTime length = N*2 bytes

	public OccupancySensorVRParameterReport(){
		
	}
	
	public OccupancySensorVRParameterReport(int count, byte[] standbyBrightness, byte[] delayTime) {
		super();
		this.count = count;
		StandbyBrightness = standbyBrightness;
		DelayTime = delayTime;
	}

	public byte[] OccupancySensorVRParameterReportByte(){
		byte[] ubecInfo;
		ubecInfo = null;
		int total_MN_byte_number = 0;
		// One count byte plus three per entry; a count of 2 gives 7 bytes.
		total_MN_byte_number = 1 + count*1 + count*2; //total MN bytes length
		ubecInfo = new byte[total_MN_byte_number];
		int tempIndex = 0;
		
		if(StandbyBrightness.length != count*1) {
			ubecInfo = null;
		}else if(DelayTime.length != count*2) {
			ubecInfo = null;
		}else{
			ubecInfo[0] = Integer.valueOf(count).byteValue();
			tempIndex = tempIndex + 1;
			
			// Each entry is written brightness first, then its two delay bytes, so entry i starts
			// at byte 1 + 3*i.
			for(int index = 0; index < count; index++)
			{					
				System.arraycopy(StandbyBrightness, index*1, ubecInfo, tempIndex, 1);
				tempIndex = tempIndex+1;
				System.arraycopy(DelayTime, index*2, ubecInfo, tempIndex, 2);
				tempIndex = tempIndex + 2;
			}
		}
		
		return ubecInfo;
	}
	
	public OccupancySensorVRParameterReport getOccupancySensorVRParameterReport(byte[] OccupancySensorVRParameterReportBytes){
		
		int tempIndex = 0;
		// Count is unsigned, 0 to 255; input shorter than 1 + 3*count makes arraycopy throw.
		count = (OccupancySensorVRParameterReportBytes[tempIndex] & 0xff);
		tempIndex = tempIndex + 1;
		StandbyBrightness = new byte[count*1];
		DelayTime = new byte[count*2];
		
		for(int index = 0; index < count; index++){			
			System.arraycopy(OccupancySensorVRParameterReportBytes, tempIndex, StandbyBrightness, index*1, 1);
			tempIndex = tempIndex + 1;
			System.arraycopy(OccupancySensorVRParameterReportBytes, tempIndex, DelayTime, index*2, 2);
			tempIndex = tempIndex + 2;
		}
		
		
		OccupancySensorVRParameterReport OccupancySensorVRParameterReport = new OccupancySensorVRParameterReport(count, StandbyBrightness, DelayTime);
		return OccupancySensorVRParameterReport;
	}

	public int getCount() {
		return count;
	}

	public byte[] getStandbyBrightness() {
		return StandbyBrightness;
	}

	public byte[] getDelayTime() {
		return DelayTime;
	}


}
