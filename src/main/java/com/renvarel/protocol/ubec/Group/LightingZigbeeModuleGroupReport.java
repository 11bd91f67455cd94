/*
 * Encodes and decodes a group report payload: a one-byte count followed, per group, by a 2-byte
 * PanID, a type field and a one-byte status. The decoder sizes the type field by the MainActivity
 * version check, two bytes or one. It stores its results in this object's fields before wrapping
 * them in a new instance. The encoder writes one type byte per group, so its output is 1 + count *
 * 4 bytes.
 */
package com.renvarel.protocol.ubec.Group;

import com.bririvel.MainActivity;

public class LightingZigbeeModuleGroupReport {
	int count = 0;
	/**
	 * Holds count PanIDs of 2 bytes each; the default array fits one group.
	 */
	byte[] PanID = new byte[2];
	byte[] Type;
	byte[] Status;
	
	public LightingZigbeeModuleGroupReport() 
	{
		
	}
	
	public LightingZigbeeModuleGroupReport(int count, byte[] PanID, byte[] Type, byte[] Status) 
	{
		this.count = count;
		this.PanID = PanID;
		this.Type = Type;
		this.Status = Status;
	}

	/**
	 * Returns null when PanID length is not count * 2. Type and Status are not checked, and a
	 * shorter one makes arraycopy throw. Example: count 2 gives 1 + 6 + 2 = 9 bytes, each group
	 * laid out as PanID, type, status.
	 */
	public byte[] LightingZigbeeModuleGroupReportByte() 
	{
		byte[] ubecInfo = new byte[1 + count * 3 + count];
		int tempIndex = 0, index = 0;
		
		if(PanID.length != (count * 2)){
			return ubecInfo = null;
		}
		
		ubecInfo[0] = new Integer(count).byteValue();
		tempIndex++;
		for(index = 0; index < count; index++){
			System.arraycopy(PanID, index * 2, ubecInfo, tempIndex, 2);
			tempIndex +=2;
			System.arraycopy(Type, index * 1, ubecInfo, tempIndex, 1);
			tempIndex ++;
			System.arraycopy(Status, index * 1, ubecInfo, tempIndex, 1);
			tempIndex++;
		}
		return ubecInfo;
	}
	
	public LightingZigbeeModuleGroupReport getLightingZigbeeModuleGroupReport(byte[] LightingZigbeeModuleGroupReportBytes) 
	{
		int tempIndex = 0, index = 0;
		// Writes the field, so this object's count also reflects the decoded message.
		count = LightingZigbeeModuleGroupReportBytes[tempIndex] & 0xff;
		tempIndex++;

		PanID = new byte[count * 2];
		// gateways passing the version check report two type bytes per group, older ones one
		if(MainActivity.checkGatewayVersion(0, 10)){
			Type = new byte[count * 2];
		}
		else{
			Type = new byte[count];
		}
		Status = new byte[count];
		
		for(index = 0; index < count; index++){
			System.arraycopy(LightingZigbeeModuleGroupReportBytes, tempIndex, PanID, index * 2, 2);
			tempIndex+=2;
			// The check runs again for each group. Each group takes 5 input bytes on newer
			// gateways and 4 on older, so count 2 needs 11 or 9 bytes.
			if(MainActivity.checkGatewayVersion(0, 10)){
				System.arraycopy(LightingZigbeeModuleGroupReportBytes, tempIndex, Type, index * 2, 2);
				tempIndex += 2;
			}
			else{
				System.arraycopy(LightingZigbeeModuleGroupReportBytes, tempIndex, Type, index * 1, 1);
				tempIndex += 1;
			}
			System.arraycopy(LightingZigbeeModuleGroupReportBytes, tempIndex, Status, index * 1, 1);
			tempIndex += 1;
		}
		LightingZigbeeModuleGroupReport lightingZigbeeModuleGroupReport = new LightingZigbeeModuleGroupReport(count, PanID, Type, Status);
		return lightingZigbeeModuleGroupReport;
	}

	public int getCount() {
		return count;
	}

	public byte[] getPanID() {
		return PanID;
	}

	public byte[] getType() {
		return Type;
	}

	public byte[] getStatus() {
		return Status;
	}
}
