/*
 * Encodes and decodes a report made of a 1-byte count followed by a PAN ID and a status for each
 * entry. When MainActivity.checkGatewayVersion(0, 10) returns true, decoding also reads a 1-byte
 * type between the two. Encoding writes only the PAN ID and Status, 3 bytes per entry. Decoding
 * fills this object's fields and returns a new object that shares the arrays.
 */
package com.renvarel.protocol.ubec.Scenario;

import com.bririvel.MainActivity;

//格式: N(1B) + N組 [PAN ID(2B) + Type(1B, 依閘道器版本) + Status(1B)]
public class LightingScenarioReport {
	int count = 0;
	byte[] PanID = new byte[2];
	byte[] Type;
	byte[] Status;
	
	public LightingScenarioReport(){
		
	}
	
	public LightingScenarioReport(int count, byte[] PanID,  byte[] Type, byte[] Status){
		this.count = count;
		this.PanID = PanID;
		this.Type = Type;
		this.Status = Status;
	}
	
	public byte[] LightingScenarioReportByte(){
		// The size is 1 plus 3 bytes per entry, so a count of 2 gives 1 + 4 + 2 = 7 bytes.
		byte[] ubecInfo = new byte[1 + count*2 + count*1];
		int tempIndex =0;
		
		// Returns null when PanID does not hold exactly 2 bytes per entry.
		if(PanID.length!=count*2)
			ubecInfo = null;
		else{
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
	
	public LightingScenarioReport getLightingScenarioReport(byte[] ubecInfo){
		int tempIndex=0;
		count = ubecInfo[tempIndex] & 0xff;
		tempIndex++;
		
		PanID = new byte[2*count];
		// Type is allocated before either branch runs, so it stays all zeros when the input has no
		// type byte.
		Type = new byte[1*count];
		Status = new byte[1*count];
		
		// 依閘道器版本, 收到的資訊可能含1B Type或不含Type
		if(MainActivity.checkGatewayVersion(0, 10) == true){
			// In this branch each entry takes 4 bytes: the PAN ID, the type and the status.
			for(int index=0; index < count; index++){
				System.arraycopy(ubecInfo, tempIndex, PanID, index*2, 2);
				tempIndex += 2;
	
				System.arraycopy(ubecInfo, tempIndex, Type, index*1, 1);
				tempIndex += 1;
				
				System.arraycopy(ubecInfo, tempIndex, Status, index*1, 1);
				tempIndex += 1;
			}
		}
		else{
			// In this branch each entry takes 3 bytes and there is no type byte.
			for(int index=0; index < count; index++){
				System.arraycopy(ubecInfo, tempIndex, PanID, index*2, 2);
				tempIndex += 2;
				
				System.arraycopy(ubecInfo, tempIndex, Status, index*1, 1);
				tempIndex += 1;
			}
		}

		LightingScenarioReport source = new LightingScenarioReport(
				count, PanID, Type, Status);
		return source;
	}
	
	public int getCount(){
		return count;
	}

	public byte[] getPanID(){
		return PanID;
	}

	public byte[] getType(){
		return Type;
	}

	public byte[] getStatus(){
		return Status;
	}
}
