/*
 * Asks the gateway for the members of one group and feeds the reported members into the group
 * member edit adapter. inquireGroupMember sends the PAN ID with sequence byte 0x00. dealReoprtInfo
 * parses a LightingZigbeeMemberGroupReport and slices an 8-byte MAC per member, plus a type of 2
 * or 1 bytes depending on checkGatewayVersion(0,10). Members are added to the adapter only while
 * GroupGridFragmentTab.GROUP_WORK_PAGE is 2; otherwise they are parsed and logged only.
 */
package com.renvarel.function.Group;

import Util.Utility;

import android.util.Log;

import com.renvarel.protocol.ubec.Group.LightingZigbeeMemberGroupInquire;
import com.renvarel.protocol.ubec.Group.LightingZigbeeMemberGroupReport;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_13e.GS_applyID;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;
import com.bririvel.ui.Group.GridView.GroupGridFragmentTab;

public class GroupMemberFunction {
	
	private String TAG = GroupMemberFunction.class.getName();
	
	MainActivity mainActivity;
	
	public GroupMemberFunction(MainActivity MainActivity) {
		this.mainActivity = MainActivity;
	}
	
	public void inquireGroupMember(String panID) {
		LightingZigbeeMemberGroupInquire memberInquire = new LightingZigbeeMemberGroupInquire(Utility.toByteArray(panID));

		GS_Object obj = new GS_Object();
		obj.setGS_SEQ((byte) 0x00);
		obj.set_ID(new GS_applyID(UBEC_Mib.LightingZigbeeMemberGroupInquire));
		obj.set_contentBytes(memberInquire.LightingZigbeeMemberGroupInquireByte());
		mainActivity.sendObjectToDestination(obj);
	}
	
	/**
	 * The MAC array must hold 8*count bytes, the type array 2*count or count bytes depending on
	 * the gateway version, and the status array count entries. Otherwise arraycopy or the status
	 * lookup throws. For example, with count 2 the MACs are read at offsets 0 and 8.
	 */
	public void dealReoprtInfo(GS_Object gsObj) {
		
		LightingZigbeeMemberGroupReport lightingZigbeeMemberGroupReport = new LightingZigbeeMemberGroupReport().getLightingZigbeeMemberGroupReport(gsObj.getGS_contentBytes());

		byte[] ip 		= lightingZigbeeMemberGroupReport.getMAC();
		byte[] type 	= lightingZigbeeMemberGroupReport.getType();
		
		int count = lightingZigbeeMemberGroupReport.getCount();
		int offset = 0;
		int offset_type = 0;
		
		Log.e(TAG, "dealReportInfo");

		if(MainActivity.checkGatewayVersion(0,10)) {
			
			for(int i = 0; i < count; i++) {
				
				//GET MAC
				byte[] byIP = new byte[8];			
				System.arraycopy(ip, offset, byIP, 0, byIP.length);			
				offset += 8;		
				String strIP = Utility.toHexString(ip, ip.length);
				
				//GET Device Type
				byte[] byType = new byte[2];			
				System.arraycopy(type, offset_type, byType, 0, byType.length);			
				offset_type += 2;		
				String strType = Utility.toHexString(byType, byType.length);
				
				if(MainActivity.debugPrint) {
					Log.e(TAG, "--------------------------------device 2 byte----------------------------");
					Log.e(TAG, "IPString = " + strIP);
					Log.e(TAG, "deviceTypeString = " + strType);
				}
				
				// The adapter changes only when the work page value is 2; on any other value the
				// loop only advances the offsets and logs.
				if(GroupGridFragmentTab.GROUP_WORK_PAGE == 2) {
					
					Log.e(TAG, "GROUP_EDIT_PAGE");
					
					// Only members whose first type byte is 0x00 are added. A skipped member still
					// keeps its index i, so getStatus()[i] stays matched to its report position.
					switch ((byte)(byType[0] & 0xff)) {
					case 0x00:
						// Each member goes to the adapter in two steps: first its MAC hex string
						// through addMemberItem, then an item carrying its status, its type bytes
						// and the flag true.
						mainActivity.getGroupMemberModifyItemAdapter().addMemberItem(Utility.toHexString(byIP, byIP.length));
						mainActivity.groupMemberModifyItemAdapterAddItem(Utility.toHexString(byIP, byIP.length), lightingZigbeeMemberGroupReport.getStatus()[i], byType, true);
						break;
					default:
						break;
					}
				}
								
			}
			
		} else {
						
			// Older gateways send 1-byte types, and this branch applies no type filter, so every
			// member is added while the work page value is 2.
			for(int i = 0; i < count; i++) {
				
				//GET MAC
				byte[] byIP = new byte[8];			
				System.arraycopy(ip, offset, byIP, 0, byIP.length);			
				offset += 8;		
				String strIP = Utility.toHexString(ip, ip.length);
				
				//GET Device Type
				byte[] byType = new byte[1];			
				System.arraycopy(type, offset_type, byType, 0, byType.length);			
				offset_type += 1;		
				String strType = Utility.toHexString(byType, byType.length);
				
				if(MainActivity.debugPrint) {
					Log.e(TAG, "--------------------------------device 1 byte----------------------------");
					Log.e(TAG, "IPString = " + strIP);
					Log.e(TAG, "deviceTypeString = " + strType);
				}
				
				if(GroupGridFragmentTab.GROUP_WORK_PAGE == 2) {
					
					Log.e(TAG, "GROUP_EDIT_PAGE");
					mainActivity.getGroupMemberModifyItemAdapter().addMemberItem(Utility.toHexString(byIP, byIP.length));
					mainActivity.groupMemberModifyItemAdapterAddItem(Utility.toHexString(byIP, byIP.length), lightingZigbeeMemberGroupReport.getStatus()[i], byType, true);
				}
			}
		}	
	}

}
