/*
 * Reads and writes the group names stored on the gateway and copies the reported names into the
 * grid. inquireInfo sends an empty-argument inquiry with sequence byte 0x00. settingInfo sends one
 * address and name with sequence byte 0x02. dealReoprtInfo pairs each 2-byte address in the report
 * with the name at the same index, localizes it and updates the matching grid items.
 */
package com.renvarel.function.Group;

import Util.Utility;

import android.util.Log;

import com.renvarel.protocol.ubec.Group.GroupNameForGatewayInquire;
import com.renvarel.protocol.ubec.Group.GroupNameForGatewayReport;
import com.renvarel.protocol.ubec.Group.GroupNameForGatewaySetting;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_13e.GS_applyID;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;

import java.util.ArrayList;

public class GroupNameForGatewayFunction {

	private String TAG = GroupNameForGatewayFunction.class.getName();
	
	MainActivity mainActivity;
	
	public GroupNameForGatewayFunction(MainActivity MainActivity) {
		this.mainActivity = MainActivity;
	}

	public void inquireInfo() {
		GroupNameForGatewayInquire inquire = new GroupNameForGatewayInquire();
		
		GS_Object obj = new GS_Object();
		obj.setGS_SEQ((byte) 0x00);
		obj.set_ID(new GS_applyID(UBEC_Mib.GroupNameForGatewayInquire));
		obj.set_contentBytes(inquire.GroupNameForGatewayInquireByte());
		mainActivity.sendObjectToDestination(obj);
	}
	
	public void settingInfo(String ip, String name) {
		// The address string goes through Utility.toByteArray and the name through
		// Utility.serializeString. Both must be in the form those helpers accept.
		GroupNameForGatewaySetting groupNameForGatewaySetting = new GroupNameForGatewaySetting(Utility.toByteArray(ip), Utility.serializeString(name));
		
		GS_Object obj = new GS_Object();
		obj.setGS_SEQ((byte) 0x02);
		obj.set_ID(new GS_applyID(UBEC_Mib.GroupNameForGatewaySetting));
		obj.set_contentBytes(groupNameForGatewaySetting.GroupNameForGatewaySettingByte());
		mainActivity.sendObjectToDestination(obj);
	}
	
	/**
	 * The MAC array must hold 2*count bytes and the name list at least count entries, or the copy
	 * or list.get(i) throws. For example, with count 2 the addresses are read at offsets 0 and 2
	 * and matched to names 0 and 1.
	 */
	public void dealReoprtInfo(GS_Object obj) {
		GroupNameForGatewayReport report = new GroupNameForGatewayReport().getGroupNameForGatewayReport(obj.getGS_contentBytes());

		int count = report.getCount();
		
		byte[] byLightingListMac = report.getMAC();

		ArrayList<byte[]> list = report.getNameArrayList();
		
		int offset = 0;

		for(int i=0;i<count;i++){
		
			byte[] byMAC = new byte[2];
			System.arraycopy(byLightingListMac, offset, byMAC, 0, byMAC.length);
			offset += byMAC.length;				
			String strIP = Utility.toHexString(byMAC, byMAC.length);
			
			String strName = Utility.deserialize(list.get(i));
			
			if(MainActivity.debugPrint) {
				Log.e(TAG, "ip  = " + strIP);
				Log.e(TAG, "name  = " + Utility.deserialize(list.get(i)));
			}
			
			// The name is localized with key 2 and applied to grid type 2. In engineer mode, the
			// already localized name is localized again with key 17 and applied to grid type 0.
			strName = mainActivity.getLocaleLanguageChangeName(strName, 2);
			mainActivity.updateGridItemNameByIP(strIP, strName, 2);
			
			if(MainActivity.engineerMode) {
				strName = mainActivity.getLocaleLanguageChangeName(strName, 17);
				mainActivity.updateGridItemNameByIP(strIP, strName, 0);
			}
			
		}
		
	}

}
