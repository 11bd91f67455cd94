/*
 * Encodes and decodes a report made of a 1-byte count followed by that many entries, each a 2-byte
 * PAN ID and a 1-byte status. The encoder reads the count, PanID and Status fields. The decoder
 * fills those same fields from a buffer and returns a new object that shares the arrays.
 */
package com.renvarel.protocol.ubec.Scenario;

//格式: N(1B) + N組 [PAN ID(2B) + Status(1B)]
public class LightingRemoteScenarioReport {
	int count = 0;
	byte[] PanID = new byte[2];
	byte[] Status;
	
	public LightingRemoteScenarioReport(){
		
	}
	
	public LightingRemoteScenarioReport(int count, byte[] PanID, byte[] Status){
		this.count = count;
		this.PanID = PanID;
		this.Status = Status;
	}
	
	public byte[] LightingRemoteScenarioReportByte(){
		// The size is 1 plus 3 bytes per entry, so a count of 2 gives 7 bytes.
		byte[] ubecInfo = new byte[1 + count*2 + count*1];
		int tempIndex =0;
		
		// Returns null when PanID does not hold exactly two bytes per entry.
		if(PanID.length!=count*2)
			ubecInfo = null;
		else{
			// The count goes out as a single byte, so values above 255 keep only their low eight
			// bits.
			ubecInfo[tempIndex] = new Integer(count).byteValue();
			tempIndex++;
			
			for(int index=0; index < count; index++){
				System.arraycopy(PanID, index*2, ubecInfo, tempIndex, 2);
				tempIndex += 2;
				System.arraycopy(Status, index*1, ubecInfo, tempIndex, 1);
				tempIndex += 1;
			}
		}
		
		return ubecInfo;
	}
	
	public LightingRemoteScenarioReport getLightingRemoteScenarioReport(byte[] ubecInfo){
		int tempIndex=0;
		// The mask reads the count byte as 0 to 255 rather than as a negative value.
		count = ubecInfo[tempIndex] & 0xff;
		tempIndex++;
		
		PanID = new byte[2*count];
		Status = new byte[1*count];
		
		for(int index=0; index < count; index++){
			System.arraycopy(ubecInfo, tempIndex, PanID, index*2, 2);
			tempIndex += 2;

			System.arraycopy(ubecInfo, tempIndex, Status, index*1, 1);
			tempIndex += 1;
		}

		LightingRemoteScenarioReport source = new LightingRemoteScenarioReport(
				count, PanID, Status);
		return source;
	}
	
	public int getCount(){
		return count;
	}

	public byte[] getPanID(){
		return PanID;
	}

	public byte[] getStatus(){
		return Status;
	}
}
