/*
 * Packs and unpacks a status report made of a one-byte type and three 2-byte group IDs. The
 * getters give each group ID back as a hex string.
 */
package com.renvarel.protocol.ubec.RemoteControl;

import Util.Utility;

public class RemoteControlTypeAStatusReport {
	int type = 0 ;
	byte[] GroupID1 = new byte[2];
	byte[] GroupID2 = new byte[2];
	byte[] GroupID3 = new byte[2];

	/**
	 * Fixed hex strings kept for comparison with the group ID strings; nothing in this class uses
	 * them.
	 */
	public static final String nullDevice = "FFFF";
	public static final String errorDevice = "FFFE";

	public RemoteControlTypeAStatusReport() {

	}

	public RemoteControlTypeAStatusReport(int type, byte[] GroupID1, byte[] GroupID2, byte[] GroupID3) {
		this.type = type;
		this.GroupID1 = GroupID1;
		this.GroupID2 = GroupID2;
		this.GroupID3 = GroupID3;
	}

	public byte[] RemoteControlTypeAStatusReportByte(){
		// The buffer is 13 bytes but only offsets 0 to 6 are written, so bytes 7 to 12 stay zero.
		byte[] ubecInfo = new byte[13];
		// Keeps only the low 8 bits of type, for example 300 becomes 44.
		ubecInfo[0] = new Integer(type).byteValue();
		ubecInfo[1] = GroupID1[0];
		ubecInfo[2] = GroupID1[1];
		ubecInfo[3] = GroupID2[0];
		ubecInfo[4] = GroupID2[1];
		ubecInfo[5] = GroupID3[0];
		ubecInfo[6] = GroupID3[1];
		
		return ubecInfo;
	}
	
	public RemoteControlTypeAStatusReport getRemoteControlTypeAStatusReport(byte[] RemoteControlTypeAStatusReportByte){
		
		// The byte is sign-extended when widened to int, so 0x80 decodes as -128.
		type = RemoteControlTypeAStatusReportByte[0];
		// Overwrites this instance's group arrays; the returned report shares them.
		GroupID1[0] = RemoteControlTypeAStatusReportByte[1];
		GroupID1[1] = RemoteControlTypeAStatusReportByte[2];
		GroupID2[0] = RemoteControlTypeAStatusReportByte[3];
		GroupID2[1] = RemoteControlTypeAStatusReportByte[4];
		GroupID3[0] = RemoteControlTypeAStatusReportByte[5];
		GroupID3[1] = RemoteControlTypeAStatusReportByte[6];
		RemoteControlTypeAStatusReport RemoteControlTypeAStatusReport = new RemoteControlTypeAStatusReport(type, GroupID1,
				GroupID2, GroupID3);
		return RemoteControlTypeAStatusReport;
	}

	public int getType() {
		return type;
	}

	public String getGroupID1() {
		return Utility.toHexString(GroupID1, 2);
	}
	public String getGroupID2() {
		return Utility.toHexString(GroupID2, 2);
	}

	public String getGroupID3() {
		return Utility.toHexString(GroupID3, 2);
	}
}
