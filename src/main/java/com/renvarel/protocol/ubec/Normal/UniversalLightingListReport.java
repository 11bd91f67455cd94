/*
 * Converts a lighting device list between its byte form and parsed arrays. Parsing reads a count
 * and then one record per device, and MainActivity.checkGatewayVersion chooses between two
 * layouts. In the newer layout, each device's two type bytes decide whether status and RGB follow
 * or group data does. Parsing overwrites this instance's fields and then returns a new instance
 * built on those same arrays, so both objects share them. Serializing writes only the older record
 * shape (Type, count, then MAC, status and RGB per device) and returns null when the array lengths
 * disagree with count.
 */
package com.renvarel.protocol.ubec.Normal;

import Util.Utility;

import com.bririvel.MainActivity;
import com.bririvel.function.Normal.LightItem;

import java.util.ArrayList;
import java.util.Arrays;

public class UniversalLightingListReport {
	/*
	 * Newer gateway version
	 * // ====================  UBEC Standard Format Start  ======================
	 * Count(1 byte)              ====>N
	 * for each device:
	 *   MAC(8 bytes)
	 *   Type(2 bytes)
	 *   Status(1 byte) + RGB(3 bytes)
	 *   or, for grouped device types:
	 *   isParent(1 byte) + ParentGroupID(2 bytes) + GroupIDCount(1 byte) + GroupID(GroupIDCount*2 bytes)
	 * // ====================  UBEC Standard Format End    =======================
	 * 
	 * Older gateway version
	 * // ====================  UBEC Standard Format Start  ======================
	 * Type(1 byte)
	 * Count(1 byte)              ====>N
	 * for each device:
	 *   MAC(8 bytes)
	 *   Status(1 byte)
	 *   RGB(3 bytes)
	 * // ====================  UBEC Standard Format End    =======================
	 */
	
	byte[] Type;        //N bytes
	/**
	 * Number of device records; the parser fills it from one unsigned byte, so after parsing it
	 * ranges from 0 to 255.
	 */
	int count = 0;      //Count length = 1 byte       
	/**
	 * MAC addresses sit back to back, eight bytes per device, so device i starts at offset i*8;
	 * parsing replaces the initial 8-byte array.
	 */
	byte[] MAC = new byte[8];  //N*8 bytes
	byte[] status; //N*1 byte
	byte[] rgb;    //N*3 byte
	
	/**
	 * In the newer layout this holds one flag byte per device index, left zero for devices that
	 * carry status and RGB instead.
	 */
	byte[] IsParent;                                 //IsParent length = N*1 byte
	/**
	 * After parsing this holds only the child count of the last grouped device read.
	 */
	int GroupIDCount = 0;                            //GroupIDCount length = 1 byte per grouped device
	/**
	 * Two bytes per device index at offset i*2, filled only for grouped devices and left zero for
	 * the rest.
	 */
	byte[] ParentGroupID;                            // GroupID length = N*2 bytes, one unit is 2 bytes
    /**
     * Entries are added only for grouped devices, in the order read, so these indexes don't line
     * up with MAC or Type indexes when ungrouped devices are mixed in.
     */
    ArrayList<ArrayList<byte[]>> GroupIDByteArrayList = new ArrayList<ArrayList<byte[]>>(); //one list of child group IDs per grouped device
	
	
	public UniversalLightingListReport(){
		
	}

	public UniversalLightingListReport(byte[] Type, int count, byte[] mAC, byte[] status, byte[] rgb, byte[] IsParent, 
			                                byte[] ParentGroupID, ArrayList<ArrayList<byte[]>> GroupIDByteArrayList) {
		super();
		this.Type = Type;
		this.count = count;
		MAC = mAC;
		this.status = status;
		this.rgb = rgb;
		this.IsParent = IsParent;
		this.ParentGroupID = ParentGroupID;
		this.GroupIDByteArrayList = GroupIDByteArrayList;
	}

	

	public byte[] UniversalLightingListReportByte(){
		byte[] ubecInfo;
		ubecInfo = null;
		int total_MN_byte_number = 0;
		// Size covers Type, the count byte and 12 bytes per device; a one-byte Type with count 2
		// gives 1 + 1 + 16 + 2 + 6 = 26 bytes. Type must be set, since its length feeds the size.
		total_MN_byte_number = Type.length + 1 + count*8 + count + count*3; //total MN bytes length
		ubecInfo = new byte[total_MN_byte_number];
		int tempIndex = 0;
		
		// Any length mismatch with count discards the buffer, so callers must check the result for
		// null.
		if (MAC.length != count*8) {
			ubecInfo = null;
		}else if (status.length != count) {
			ubecInfo = null;
		}else if (rgb.length != count*3) {
			ubecInfo = null;
		} else {
			System.arraycopy(Type, 0, ubecInfo, tempIndex, Type.length);
			tempIndex = tempIndex + Type.length;
			// Only the low eight bits of count are kept; a count of 256 would be written as 0.
			ubecInfo[tempIndex] = Integer.valueOf(count).byteValue();
			tempIndex = tempIndex + 1;
			// Each device's 12-byte record is taken from offsets i*8, i and i*3 of the MAC, status
			// and RGB arrays.
			for(int index = 0; index < count; index++)
			{					
				System.arraycopy(MAC, index*8, ubecInfo, tempIndex, 8);
				tempIndex = tempIndex + 8;
				System.arraycopy(status, index, ubecInfo, tempIndex, 1);
				tempIndex = tempIndex + 1;
				System.arraycopy(rgb, index*3, ubecInfo, tempIndex, 3);
				tempIndex = tempIndex + 3;
			}
		}		
		return ubecInfo;
	}
	
	public UniversalLightingListReport getUniversalLightingListReport(byte[] UniversalLightingListReportBytes){
		// Nothing is checked in advance: input shorter than its count promises makes the array
		// read or System.arraycopy throw an index exception.
		int tempIndex = 0;
		if(MainActivity.checkGatewayVersion(0, 10)){
			count = (UniversalLightingListReportBytes[tempIndex] & 0xff);
			tempIndex = tempIndex + 1;
			// All per-device arrays are sized from count before the loop, so the slots for the
			// payload a device doesn't carry stay zero.
			MAC = new byte[count*8];
			Type = new byte[count*2];
			status = new byte[count];
			rgb = new byte[count*3];
			IsParent = new byte[count];               
			ParentGroupID = new byte[count*2];       
			GroupIDByteArrayList = new ArrayList<ArrayList<byte[]>>();
			
			// Records vary in length, so tempIndex must advance by exactly each field read. A
			// status device takes 8 + 2 + 1 + 3 = 14 bytes, while a grouped device with two
			// children takes 8 + 2 + 1 + 2 + 1 + 4 = 18.
			for(int index = 0; index < count; index++){
				
				System.arraycopy(UniversalLightingListReportBytes, tempIndex, MAC, index*8, 8);
				tempIndex = tempIndex + 8;
				byte[] deviceType = new byte[2];
				System.arraycopy(UniversalLightingListReportBytes, tempIndex, Type, index*2, 2);
				// The type is copied twice: into the Type array at i*2 for storage, and into a
				// local array so that Arrays.equals can compare it whole.
				System.arraycopy(UniversalLightingListReportBytes, tempIndex, deviceType, 0, 2);
				tempIndex = tempIndex + 2;
				//the listed types carry group data, all other types carry status and RGB
				if(!Arrays.equals(deviceType, Utility.intByteArray(194, deviceType.length)) &&
				   !Arrays.equals(deviceType, Utility.intByteArray(195, deviceType.length))&&
				   !Arrays.equals(deviceType, Utility.intByteArray(197, deviceType.length))&&
				   !Arrays.equals(deviceType, Utility.intByteArray(198, deviceType.length))&&
				   !Arrays.equals(deviceType, Utility.intByteArray(200, deviceType.length))&&
				   !Arrays.equals(deviceType, Utility.intByteArray(23, deviceType.length))&&
				   !Arrays.equals(deviceType, Utility.intByteArray(32, deviceType.length))&&
				   !Arrays.equals(deviceType, Utility.intByteArray(42, deviceType.length))&&
				   !Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_S6_SET)&&
				   !Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_U2_SET)&&
				   !Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_E4_SET)&&
				   !Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_A5_SET)&&
				   !Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_E6_SET)&&
				   !Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_D2_SET)&&	
				   !Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_F6_SET)&&
                   !Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_X4_SET)&&
                   !Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_U4_SET)&&
                   !Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_S8_SET)&&
                   !Arrays.equals(deviceType, LightItem.RC1803_GROW_LIGHT_SET))
				{
					System.arraycopy(UniversalLightingListReportBytes, tempIndex, status, index, 1);
					tempIndex = tempIndex + 1;
					System.arraycopy(UniversalLightingListReportBytes, tempIndex, rgb, index*3, 3);
					tempIndex = tempIndex + 3;
					
				}
				else {//grouped device: parent flag, parent group ID and child group IDs
					System.arraycopy(UniversalLightingListReportBytes, tempIndex, IsParent, index, 1);
					tempIndex = tempIndex + 1;
					System.arraycopy(UniversalLightingListReportBytes, tempIndex, ParentGroupID, index*2, 2);			
					tempIndex = tempIndex + 2;			
					// Read as unsigned, so up to 255 two-byte child IDs may follow.
					GroupIDCount = (UniversalLightingListReportBytes[tempIndex] & 0xff);
					tempIndex = tempIndex + 1;
					
					ArrayList<byte[]> GroupIDByteArray = new ArrayList<byte[]>();           //The secondary layer ArrayList working with GroupIDByteArrayList
					for(int TmpIndex = 0; TmpIndex < GroupIDCount; TmpIndex++)
					{
						byte[] CopyChildGroupID = new byte[2];
						System.arraycopy(UniversalLightingListReportBytes, tempIndex, CopyChildGroupID, 0, 2);
						tempIndex = tempIndex + 2;
						GroupIDByteArray.add(CopyChildGroupID);
					}
					// Added even when GroupIDCount is zero, so each grouped device gets one list,
					// possibly empty.
					GroupIDByteArrayList.add(GroupIDByteArray);						
				}
				
			}
		} 
		else {
			// Older layout: one type byte shared by the whole list, then the count, then 12 bytes
			// per device.
			Type = new byte[1]; //N*1 byte, now N = 1
			System.arraycopy(UniversalLightingListReportBytes, tempIndex, Type, 0, Type.length);
			tempIndex = tempIndex + Type.length;
			
			count = (UniversalLightingListReportBytes[tempIndex] & 0xff);
			tempIndex = tempIndex + 1;
			
			// IsParent, ParentGroupID and GroupIDByteArrayList are not reset on this path, so they
			// keep whatever this instance held before and pass into the result.
			MAC = new byte[count*8];
			status = new byte[count];
			rgb = new byte[count*3];
			
			for(int index = 0; index < count; index++){
				
				System.arraycopy(UniversalLightingListReportBytes, tempIndex, MAC, index*8, 8);
				tempIndex = tempIndex + 8;
				System.arraycopy(UniversalLightingListReportBytes, tempIndex, status, index, 1);
				tempIndex = tempIndex + 1;
				System.arraycopy(UniversalLightingListReportBytes, tempIndex, rgb, index*3, 3);
				tempIndex = tempIndex + 3;
			}
		}
		
		
		// The result holds this instance's arrays and list, so changing one object's arrays
		// changes the other's.
		UniversalLightingListReport UniversalLightingListReport1 = new UniversalLightingListReport(Type, count, MAC, status, rgb, IsParent, 
                ParentGroupID, GroupIDByteArrayList);
		return UniversalLightingListReport1;
	}
	
	public byte[] getType() {
		return Type;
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

	public byte[] getRgb() {
		return rgb;
	}

	public byte[] getIsParent() {
		return IsParent;
	}

	

	public byte[] getParentGroupID() {
		return ParentGroupID;
	}


	public ArrayList<ArrayList<byte[]>> getGroupIDByteArrayList() {
		return GroupIDByteArrayList;
	}
}
