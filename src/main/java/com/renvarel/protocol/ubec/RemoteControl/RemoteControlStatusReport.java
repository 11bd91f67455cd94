/*
 * Parses the remote-control status response into a type, up to two group IDs and up to four
 * scenario IDs, and encodes those IDs into a fixed 13-byte payload. The type length depends on
 * MainActivity.checkGatewayVersion(0, 10): 2 bytes when it returns true, otherwise 1. If the first
 * type byte equals the first byte of LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_I6_SET, the body is
 * read as two counted lists; otherwise it is read as six fixed 2-byte IDs. Parsed values are
 * stored on this instance and also handed to the returned object, and the getters render each ID
 * as hex text through Utility.toHexString.
 */
package com.renvarel.protocol.ubec.RemoteControl;

import Util.Utility;

import com.bririvel.MainActivity;
import com.bririvel.function.Normal.LightItem;

/**
 * 遙控器資訊-回應遙控器狀態
 *
 *
 */
public class RemoteControlStatusReport {

	//byte[] controlType 控制類型
	byte[] type;
	public static final String nullDevice = "FFFF";
	public static final String errorDevice = "FFFE";

	//int 1byte 遙控器內GroupID 數量
	int GroupCount = 0;

	//int 1byte 遙控器內ScenarioID 數量
	int ScenarioCount = 0;

	// byte[] 2byte 第一顆  Group ID1  GroupID(群組不存在 FFFF)
	byte[] GroupID1 = new byte[2];
	// byte[] 2byte 第二顆 Group ID2  GroupID(群組不存在 FFFF)
	byte[] GroupID2 = new byte[2];

	//  int 1byte StepSize
	int StepSize = 0;

	// byte[] 2byte 第一顆 Scenario ID1  ScenarioID(情境不存在 FFFF)
	byte[] ScenarioID1 = new byte[2];
	// byte[] 2byte 第二顆 Scenario ID2  ScenarioID(情境不存在 FFFF)
	byte[] ScenarioID2 = new byte[2];
	// byte[] 2byte 第三顆 Scenario ID3  ScenarioID(情境不存在 FFFF)
	byte[] ScenarioID3 = new byte[2];
	// byte[] 2byte 第四顆 Scenario ID4  ScenarioID(情境不存在 FFFF)
	byte[] ScenarioID4 = new byte[2];

	public RemoteControlStatusReport() {
	}

	public RemoteControlStatusReport(byte[] Type, int GroupCount, byte[] GroupID1, byte[] GroupID2, int ScenarioCount, byte[] ScenarioID1, byte[] ScenarioID2, byte[] ScenarioID3, byte[] ScenarioID4) {
		this.type = Type;
		this.GroupCount = GroupCount;
		this.GroupID1 = GroupID1;
		this.GroupID2 = GroupID2;
		this.ScenarioCount = ScenarioCount;
		this.ScenarioID1 = ScenarioID1;
		this.ScenarioID2 = ScenarioID2;
		this.ScenarioID3 = ScenarioID3;
		this.ScenarioID4 = ScenarioID4;
	}

	public byte[] RemoteControlStatusReportByte() {
		int tempIndex = 0;
		// 13 bytes: one leading byte, then six 2-byte IDs in the order GroupID1, GroupID2,
		// ScenarioID1 to ScenarioID4. The type, both counts and StepSize are not written.
		byte[] ubecInfo = new byte[1+4+8];

		// 第一個byte保留為0
		tempIndex++;

		ubecInfo[tempIndex++]= GroupID1[0];
		ubecInfo[tempIndex++]= GroupID1[1];

		ubecInfo[tempIndex++]= GroupID2[0];
		ubecInfo[tempIndex++]= GroupID2[1];

		ubecInfo[tempIndex++]= ScenarioID1[0];
		ubecInfo[tempIndex++]= ScenarioID1[1];
		ubecInfo[tempIndex++]= ScenarioID2[0];
		ubecInfo[tempIndex++]= ScenarioID2[1];
		ubecInfo[tempIndex++]= ScenarioID3[0];
		ubecInfo[tempIndex++]= ScenarioID3[1];
		ubecInfo[tempIndex++]= ScenarioID4[0];
		ubecInfo[tempIndex++]= ScenarioID4[1];
		return ubecInfo;

	}

	public RemoteControlStatusReport getRemoteControlStatusReport(byte[] RemoteControlStatusReportBytes){
		int tempIndex = 0;

		// Choosing the type length here fixes where the body starts, at offset 2 or 1.
		if(MainActivity.checkGatewayVersion(0, 10)){
			this.type = new byte[2];
		}else{
			this.type = new byte[1];
		}
		System.arraycopy(RemoteControlStatusReportBytes, tempIndex, type,0, type.length);
		tempIndex = tempIndex + type.length;

		//I6遙控器
		if(type[0] == LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_I6_SET[0]) {
			// In this layout a group-count byte follows the type. Each group entry is 3 bytes (a
			// 2-byte ID plus a step byte), and then a scenario-count byte precedes 2-byte scenario
			// entries.
			this.GroupCount = RemoteControlStatusReportBytes[tempIndex] & 0xFF;
			tempIndex ++;

			// Only the first two groups are stored; extra entries are skipped 3 bytes at a time,
			// so the scenario count is still read at the right offset. For example, a 2-byte type
			// with 3 groups puts the scenario count at 2 + 1 + 9 = 12.
			for (int i = 0; i < GroupCount; i++) {
				switch (i) {
					case 0:
						System.arraycopy(RemoteControlStatusReportBytes, tempIndex, GroupID1, 0, GroupID1.length);
						tempIndex = tempIndex + GroupID1.length;
						// StepSize is read from the byte after each group ID, so the second
						// group's value replaces the first's. It is not encoded and has no getter.
						this.StepSize = RemoteControlStatusReportBytes[tempIndex] & 0xFF;
						tempIndex++;
						break;
					case 1:
						System.arraycopy(RemoteControlStatusReportBytes, tempIndex, GroupID2, 0, GroupID2.length);
						tempIndex = tempIndex + GroupID2.length;
						this.StepSize = RemoteControlStatusReportBytes[tempIndex] & 0xFF;
						tempIndex++;
						break;
					default:
						tempIndex = tempIndex + 3;
				}
			}

			this.ScenarioCount = RemoteControlStatusReportBytes[tempIndex] & 0xFF;
			tempIndex ++;


			// Only four scenario IDs are kept, and extras are skipped 2 bytes each. IDs beyond the
			// count keep whatever they held before, which is zeros on a new instance.
			for(int i=0;i<ScenarioCount;i++ ){
				switch(i){
					case 0:
						System.arraycopy(RemoteControlStatusReportBytes, tempIndex, ScenarioID1,0,ScenarioID1.length);
						tempIndex = tempIndex + ScenarioID1.length;
						break;
					case 1:
						System.arraycopy(RemoteControlStatusReportBytes, tempIndex, ScenarioID2,0,ScenarioID2.length);
						tempIndex = tempIndex + ScenarioID2.length;
						break;
					case 2:
						System.arraycopy(RemoteControlStatusReportBytes, tempIndex, ScenarioID3,0,ScenarioID3.length);
						tempIndex = tempIndex + ScenarioID3.length;
						break;
					case 3:
						System.arraycopy(RemoteControlStatusReportBytes, tempIndex, ScenarioID4,0,ScenarioID4.length);
						tempIndex = tempIndex + ScenarioID4.length;
						break;
					default:
						tempIndex = tempIndex + 2;
				}
			}
		}else {
			// In the other layout, six 2-byte IDs follow the type directly with no counts, so
			// GroupCount and ScenarioCount keep their earlier values (0 on a new instance).
			GroupID1[0] = RemoteControlStatusReportBytes[tempIndex++];
			GroupID1[1] = RemoteControlStatusReportBytes[tempIndex++];

			GroupID2[0] = RemoteControlStatusReportBytes[tempIndex++];
			GroupID2[1] = RemoteControlStatusReportBytes[tempIndex++];

			ScenarioID1[0] = RemoteControlStatusReportBytes[tempIndex++];
			ScenarioID1[1] = RemoteControlStatusReportBytes[tempIndex++];

			ScenarioID2[0] = RemoteControlStatusReportBytes[tempIndex++];
			ScenarioID2[1] = RemoteControlStatusReportBytes[tempIndex++];

			ScenarioID3[0] = RemoteControlStatusReportBytes[tempIndex++];
			ScenarioID3[1] = RemoteControlStatusReportBytes[tempIndex++];

			ScenarioID4[0] = RemoteControlStatusReportBytes[tempIndex++];
			ScenarioID4[1] = RemoteControlStatusReportBytes[tempIndex++];
		}


		// The result shares the ID arrays with this instance.
		RemoteControlStatusReport RemoteControlStatusReport = new RemoteControlStatusReport(type,GroupCount, GroupID1,GroupID2, ScenarioCount, ScenarioID1, ScenarioID2,ScenarioID3,ScenarioID4);
		return RemoteControlStatusReport;
	}

	public byte[] getType() {
		return type;
	}

	public int getGroupCount() {
		return GroupCount;
	}
	public int getScenarioCount() {
		return ScenarioCount;
	}

	/**
	 * Each ID getter formats its 2-byte array through Utility.toHexString with length 2, rather
	 * than returning the raw bytes.
	 */
	public String getGroupID1() {
		return Utility.toHexString(GroupID1,2);
	}


	public String getGroupID2() {
		return Utility.toHexString(GroupID2,2);
	}


	public String getScenarioID1() {
		return Utility.toHexString(ScenarioID1,2);
	}

	public String getScenarioID2() {
		return Utility.toHexString(ScenarioID2,2);
	}


	public String getScenarioID3() {
		return Utility.toHexString(ScenarioID3,2);
	}

	public String getScenarioID4() {
		return Utility.toHexString(ScenarioID4,2);
	}



}
