/*
 * Encodes and decodes the list response: a count byte followed by one record per device. Encoding
 * writes fixed 12-byte records of MAC, group ID, type byte and parent flag. Decoding picks its
 * layout from MainActivity.checkGatewayVersion(0, 10). When that returns true, records carry a
 * MAC, a 2-byte type, the parent flag and a counted list of group IDs, and the first listed ID
 * also becomes that record's ParentGroupID. Otherwise records match the encoded layout, and each
 * group ID is copied into both GroupID and ParentGroupID. Decoding stores into this instance and
 * returns a new object sharing the same arrays.
 */
package com.renvarel.protocol.ubec.RemoteControl;

import com.bririvel.MainActivity;

import java.util.ArrayList;

/**
 * 遙控器開關資訊(人體-上導部分)-人體列表回應指令
 *
 *
 */
public class RemoteControlParentTypeListReport {

	// int 1byte count 子節點數量
	int count = 0;
	/**
	 * Group-ID count of the most recent record in the versioned layout; each record overwrites it,
	 * and it is not carried to the result.
	 */
	int GroupIDCount = 0;

	ArrayList<ArrayList<byte[]>> GroupIDByteArrayList;
	// byte[] 8byte Mac MAC位址(Count 個數 * 8)
	byte[] MAC = new byte[8];
	/**
	 * Starts as two 0xFF bytes; decoding replaces it with a zero-filled array of count * 2 bytes.
	 */
	byte[] ParentGroupID = {-1, -1};
	// byte[] 2byte GroupID  GroupID(Count 個數 * 2)
	byte[] GroupID = new byte[2];
	// byte[] Type  種類
	byte[] type;

	// 是否為父節點
	byte[] isParent;

	
	/**
	 * Only the group list is created here; isParent and type stay null until decoding or the full
	 * constructor sets them.
	 */
	public RemoteControlParentTypeListReport() {
		this.GroupIDByteArrayList = new ArrayList<ArrayList<byte[]>>();

	}

	public RemoteControlParentTypeListReport(int count, byte[] MAC, byte[] GroupID, byte[]  type, byte[]  ParentGroup, byte[]  isParent, ArrayList<ArrayList<byte[]>> GroupIDByteArrayList) {
		this.count = count;
		this.MAC = MAC;
		this.GroupID = GroupID;
		this.type = type;
		this.ParentGroupID = ParentGroup;
		this.isParent = isParent;
		this.GroupIDByteArrayList = GroupIDByteArrayList;
	}

	public byte[] RemoteControlParentTypeListReportByte() {

		int tempIndex = 0;
		// One count byte plus 12 bytes per record, so 2 records give 25 bytes.
		byte[] ubecInfo = new byte[count * 8 + 1 + count * 2 + count + count];

		// Any length mismatch yields null. On a default-constructed object, the MAC check (8 bytes
		// against count 0) returns null before the null isParent or type is touched.
		if(MAC.length != (count * 8)){
			ubecInfo = null;
		} else if(GroupID.length != (count * 2)){
			ubecInfo = null;
		}else if(isParent.length != count){
			ubecInfo = null;
		} else if(type.length != count){
			ubecInfo = null;
		} else {

			ubecInfo[0] = new Integer(count).byteValue();
			tempIndex++;

			// Record i starts at offset 1 + 12 * i and holds MAC, group ID, type and then the
			// parent flag.
			for (int i = 0 ; i < count ; i++){
			System.arraycopy(MAC, (i * 8), ubecInfo, tempIndex, 8);
			tempIndex += 8;

			System.arraycopy(GroupID, (i * 2), ubecInfo, tempIndex, 2);
			tempIndex += 2;

			System.arraycopy(type, i, ubecInfo, tempIndex, 1);
			tempIndex += 1;

			System.arraycopy(isParent, i, ubecInfo, tempIndex, 1);
			tempIndex += 1;

			}
		}
		return ubecInfo;
	
	}

	public RemoteControlParentTypeListReport getRemoteControlParentTypeListReport(byte[] RemoteControlParentTypeListReportBytes){
		int tempIndex = 0;
		// Unsigned count. A count of 0 gives empty arrays and skips both loops.
		this.count = RemoteControlParentTypeListReportBytes[tempIndex] & 0xFF;
		tempIndex++;
		this.MAC = new byte[count * 8];
	
		this.ParentGroupID = new byte[count * 2];
		// Only the non-versioned branch fills GroupID; in the versioned branch it stays all zero.
		this.GroupID = new byte[count * 2];
		this.isParent = new byte[count];

		this.GroupIDByteArrayList = new ArrayList<ArrayList<byte[]>>();

		if(MainActivity.checkGatewayVersion(0, 10)){
			// The type takes 2 bytes per record in this layout and 1 byte in the other.
			this.type = new byte[count * 2];
			for (int i = 0 ; i < count ; i++){

				System.arraycopy(RemoteControlParentTypeListReportBytes, tempIndex, MAC, (i * 8), 8);
				tempIndex += 8;

				System.arraycopy(RemoteControlParentTypeListReportBytes, tempIndex, type, (i * 2), 2);
				tempIndex += 2;

				System.arraycopy(RemoteControlParentTypeListReportBytes, tempIndex, isParent, i, 1);
				tempIndex += 1;

				// The fixed part of a record is 8 + 2 + 1 + 1 = 12 bytes, followed by 2 bytes per
				// group ID. A count of 3 makes the record 18 bytes and moves the next record's
				// start by that amount.
				GroupIDCount = RemoteControlParentTypeListReportBytes[tempIndex] & 0xFF;
				tempIndex++;
				ArrayList<byte[]> GroupIDByteArray = new ArrayList<byte[]>();

				for (int j = 0 ; j < GroupIDCount ; j++){

					byte[] CopyChildGroupID = new byte[2];

					System.arraycopy(RemoteControlParentTypeListReportBytes, tempIndex, CopyChildGroupID, 0, 2);

					// 第一個GroupID作為ParentGroupID
					if(j == 0){
						// The entry is written at the record's own slot. A record with
						// GroupIDCount 0 leaves its slot zero.
						System.arraycopy(RemoteControlParentTypeListReportBytes, tempIndex, ParentGroupID, (i * 2), 2);
					}

					// The offset moves only after both copies, because the first group ID is read
					// twice from the same position.
					tempIndex += 2;
					
					GroupIDByteArray.add(CopyChildGroupID);

				}

				GroupIDByteArrayList.add(GroupIDByteArray);
			}
		}else {

			this.type = new byte[count];
			for (int i = 0; i < count; i++) {

				System.arraycopy(RemoteControlParentTypeListReportBytes, tempIndex, MAC, (i * 8), 8);
				tempIndex += 8;

				// The same 2 bytes go to GroupID and ParentGroupID and the offset moves once
				// afterwards, so in this layout the two arrays end up identical.
				System.arraycopy(RemoteControlParentTypeListReportBytes, tempIndex, GroupID, (i * 2), 2);

				System.arraycopy(RemoteControlParentTypeListReportBytes, tempIndex, ParentGroupID, (i * 2), 2);

				tempIndex += 2;

				System.arraycopy(RemoteControlParentTypeListReportBytes, tempIndex, type, i, 1);
				tempIndex += 1;

				System.arraycopy(RemoteControlParentTypeListReportBytes, tempIndex, isParent, i, 1);
				tempIndex += 1;
			}
		}


		// The returned object shares every array and the list with this instance.
		RemoteControlParentTypeListReport RemoteControlParentTypeListReport = new RemoteControlParentTypeListReport(count, MAC, GroupID, type, ParentGroupID, isParent, GroupIDByteArrayList);
		return RemoteControlParentTypeListReport;
	}



	public int getCount() {
		return count;
	}

	public byte[] getMAC() {
		return MAC;
	}

	public byte[] getGroupID() {
		return GroupID;
	}

	public byte[] getType() {
		return type;
	}

	public byte[] getisParent() {
		return isParent;
	}

	public byte[] getParentGroupID() {
		return ParentGroupID;
	}

	public ArrayList<ArrayList<byte[]>> getGroupIDByteArrayList() {
		return GroupIDByteArrayList;
	}
}
