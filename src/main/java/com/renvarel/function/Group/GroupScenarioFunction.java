/*
 * Asks the gateway to turn a group into a scenario and handles its reply. setGroupScenario sends
 * the group ID with sequence byte 0x02. dealReport decodes the reply with the same payload class,
 * stores the returned ID as hex in mainActivity.watchIP, closes the progress dialog and opens the
 * new-name dialog on the screen that MainActivity.tabPage selects.
 */
package com.renvarel.function.Group;

import Util.Utility;

import android.util.Log;

import com.renvarel.protocol.ubec.Group.LightingZigbeeMemberGroupToScenarioSetting;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_13e.GS_applyID;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;

public class GroupScenarioFunction {

	String TAG = GroupScenarioFunction.class.getName();

	MainActivity mainActivity;

	public GroupScenarioFunction(MainActivity MainActivity) {
		this.mainActivity = MainActivity;
	}

	/**
	 * The group ID is taken as raw bytes here, unlike the PAN ID strings that the other group
	 * requests convert.
	 */
	public void setGroupScenario(byte[] groupID) {

		LightingZigbeeMemberGroupToScenarioSetting groupScenario = new LightingZigbeeMemberGroupToScenarioSetting(groupID);

		GS_Object obj = new GS_Object();
		obj.setGS_SEQ((byte) 0x02);
		obj.set_ID(new GS_applyID(UBEC_Mib.LightingZigbeeMemberGroupToScenarioSetting));
		obj.set_contentBytes(groupScenario.LightingZigbeeMemberGroupToScenarioSettingByte());
		mainActivity.sendObjectToDestination(obj);

	}

	public void dealReport(GS_Object gsObj) {
		// The reply is parsed with the same class used to build the request, through its
		// no-argument constructor.
		LightingZigbeeMemberGroupToScenarioSetting groupScenario = new LightingZigbeeMemberGroupToScenarioSetting().getLightingZigbeeMemberGroupToScenarioSetting(gsObj.getGS_contentBytes());

		byte[] groupScenarioID = groupScenario.getGroupID();

		Log.e(TAG, "groupScenarioID = " + Utility.toHexString(groupScenarioID, groupScenarioID.length));

		// watchIP is set before any dialog opens. On a tabPage not listed below, only this
		// assignment and the progress dismissal happen.
		mainActivity.watchIP = Utility.toHexString(groupScenarioID, groupScenarioID.length);  

		mainActivity.uiRegister.getDialogUtility().dismissProgress();

		// The page the report arrives on decides which screen asks for the new scenario name
		if(MainActivity.tabPage == 2) { 
			mainActivity.showGroupToScenarioNewNameDialog();
		} else if(MainActivity.tabPage == 19 || MainActivity.tabPage == 21) {
			mainActivity.uiRegister.getRemoteControlParentInfoActivity().showGroupToScenarioNewNameDialog();
		} else if(MainActivity.tabPage == 17) {
			mainActivity.uiRegister.getRemoteParentGridFragmentActivity().showGroupToScenarioNewNameDialog();
		} else if(MainActivity.tabPage == 1 || MainActivity.tabPage == 16 || MainActivity.tabPage == 18 || MainActivity.tabPage == 20) {
			mainActivity.uiRegister.getRemoteControlCreateFragmentActivity().showGroupToScenarioNewNameDialog();
		} 

	}

}
