/*
 * Encodes and decodes the child-list response: a count byte followed by one record per child.
 * Encoding writes records of MAC (8 bytes), group ID (2) and type (1), taken from flat arrays in
 * which record i sits at offset i times the field size. Decoding picks its record layout from
 * MainActivity.checkGatewayVersion(0, 10). When that returns true, each record holds a MAC, a
 * 2-byte type, a 2-byte parent group ID and a counted list of 2-byte group IDs; otherwise records
 * match the encoded layout. Decoding fills this instance's fields and returns a new object that
 * shares those arrays.
 */
package com.renvarel.protocol.ubec.RemoteControl;

import com.bririvel.MainActivity;

import java.util.ArrayList;

/**
 * 遙控器開關資訊(人體-上導部分)-人體Child列表回應指令
 *
 *
 */
public class RemoteControlParentTypeChildListReport {

	// int 1byte count 子節點數量
	int count = 0;
	/**
	 * Group-ID count of the last record parsed in the versioned layout; each record overwrites it,
	 * and it is not passed to the returned object.
	 */
	int GroupIDCount = 0;

	/**
	 * One inner list per child, in record order, each holding that child's 2-byte group IDs; only
	 * the versioned decode branch adds entries.
	 */
	ArrayList<ArrayList<byte[]>> GroupIDByteArrayList;
	// byte[] 8byte ChildMac MAC位址(Count 個數 * 8)
	byte[] childMac = new byte[8];
	// byte[] 2byte ChildGroupID  GroupID(Count 個數 * 2)
	byte[] childGroupID = new byte[2];	
	// byte[] ChildType  Child 種類
	byte[] childType;
	
	byte[] ParentGroupID = new byte[2];
	
	public RemoteControlParentTypeChildListReport() {
		this.GroupIDByteArrayList = new ArrayList<ArrayList<byte[]>>();

	}

	public RemoteControlParentTypeChildListReport(int count, byte[] childMac, byte[] childGroupID, byte[]  childType, byte[]  ParentGroup, ArrayList<ArrayList<byte[]>> GroupIDByteArrayList) {
		this.count = count;
		this.childMac = childMac;
		this.childGroupID = childGroupID;
		this.childType = childType;
		this.ParentGroupID = ParentGroup;
		this.GroupIDByteArrayList = GroupIDByteArrayList;
	}

	public byte[] RemoteControlParentTypeChildListReportByte() {

		int tempIndex = 0;
		// One count byte plus 11 bytes per child, so 3 children give 34 bytes. The array is
		// dropped if any check below fails.
		byte[] ubecInfo = new byte[count * 8 + 1 + count * 2 + count];

		// Each flat array must hold exactly count entries of its field size, or null is returned.
		// With the default constructor, count is 0 and childMac has 8 bytes, so the result is
		// null.
		if(childMac.length != (count * 8)){
			ubecInfo = null;
		}else if(childGroupID.length != (count * 2)){
			ubecInfo = null;
		}else if(childType.length != count){
			ubecInfo = null;
		} else {

			// The count is stored in one byte, so values above 255 wrap.
			ubecInfo[0] = new Integer(count).byteValue();
			tempIndex++;

			// Records are interleaved: child 0's MAC, group ID and type, then child 1's. Two
			// children therefore occupy bytes 1-11 and 12-22.
			for (int i = 0 ; i < count ; i++){
			System.arraycopy(childMac, (i * 8), ubecInfo, tempIndex, 8);
			tempIndex += 8;

			System.arraycopy(childGroupID, (i * 2), ubecInfo, tempIndex, 2);
			tempIndex += 2;

			System.arraycopy(childType, i, ubecInfo, tempIndex, 1);
			tempIndex += 1;

			}
		}
		return ubecInfo;
	
	}

	/**
	 * 取得遙控器開關資訊(人體-上導部分)-人體Child列表回應指令封包
	 * @param RemoteControlParentTypeChildListReportBytes : 遙控器開關資訊(人體-上導部分)-人體Child列表回應指令封包byte[]
	 * @return RemoteControlParentTypeChildListReport
	 */
	public RemoteControlParentTypeChildListReport getRemoteControlParentTypeChildListReport(byte[] RemoteControlParentTypeChildListReportBytes){
		int tempIndex = 0;

		// Unsigned count from 0 to 255. A count of 0 gives empty arrays and an empty list.
		this.count = RemoteControlParentTypeChildListReportBytes[tempIndex] & 0xFF;
		tempIndex++;

		this.childMac = new byte[count * 8];

		this.childGroupID = new byte[count * 2];

		// Both branches see ParentGroupID and childGroupID sized here, but each branch fills only
		// one of them, so the other stays zero-filled.
		this.ParentGroupID = new byte[count * 2];

		this.GroupIDByteArrayList = new ArrayList<ArrayList<byte[]>>();

		if(MainActivity.checkGatewayVersion(0, 10)){
			// In this layout the type is 2 bytes per child, so childType is count * 2 long.
			this.childType = new byte[count * 2];
			for (int i = 0 ; i < count ; i++){

				System.arraycopy(RemoteControlParentTypeChildListReportBytes, tempIndex, childMac, (i * 8), 8);
				tempIndex += 8;

				System.arraycopy(RemoteControlParentTypeChildListReportBytes, tempIndex, childType, (i * 2), 2);
				tempIndex += 2;

				System.arraycopy(RemoteControlParentTypeChildListReportBytes, tempIndex, ParentGroupID, (i * 2), 2);
				tempIndex += 2;

				// Each record ends with a variable-length group list, so the start of the next
				// record depends on this count. For example, a count of 2 makes the record 13 + 4
				// = 17 bytes.
				GroupIDCount = RemoteControlParentTypeChildListReportBytes[tempIndex] & 0xFF;
				tempIndex++;

				ArrayList<byte[]> GroupIDByteArray = new ArrayList<byte[]>();

				for (int j = 0 ; j < GroupIDCount ; j++){

					// A fresh array for each group ID keeps every list entry separate from the
					// others.
					byte[] CopyChildGroupID = new byte[2];

					System.arraycopy(RemoteControlParentTypeChildListReportBytes, tempIndex, CopyChildGroupID, 0, 2);
					tempIndex += 2;
					
					GroupIDByteArray.add(CopyChildGroupID);

				}
				GroupIDByteArrayList.add(GroupIDByteArray);
			}
		}else{

			// Records in this layout have a fixed length of 11 bytes, so record i starts at offset
			// 1 + 11 * i.
			this.childType = new byte[count];
			for (int i = 0 ; i < count ; i++){

				System.arraycopy(RemoteControlParentTypeChildListReportBytes, tempIndex, childMac, (i * 8), 8);
				tempIndex += 8;

				System.arraycopy(RemoteControlParentTypeChildListReportBytes, tempIndex, childGroupID, (i * 2), 2);
				tempIndex += 2;

				System.arraycopy(RemoteControlParentTypeChildListReportBytes, tempIndex, childType, i, 1);
				tempIndex += 1;
			}
		}


		// The result shares the arrays and list just built, which also stay on this instance.
		RemoteControlParentTypeChildListReport RemoteControlParentTypeChildListReport = new RemoteControlParentTypeChildListReport(count, childMac, childGroupID, childType, ParentGroupID, GroupIDByteArrayList);
		return RemoteControlParentTypeChildListReport;
	}

	public int getCount() {
		return count;
	}

	public byte[] getChildMac() {
		return childMac;
	}

	public byte[] getChildGroupID() {
		return childGroupID;
	}

	public byte[] getChildType() {
		return childType;
	}

	public byte[] getParentGroupID() {
		return ParentGroupID;
	}

	public ArrayList<ArrayList<byte[]>> getGroupIDByteArrayList() {
		return GroupIDByteArrayList;
	}


}
