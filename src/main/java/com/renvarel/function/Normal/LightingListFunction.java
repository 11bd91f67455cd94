/*
 * Sends the lighting list inquiry to the gateway and turns the report that comes back into light
 * items for the tab now shown. The report carries flat arrays of 8-byte MACs, 3-byte RGB values,
 * 1- or 2-byte device types and 1-byte statuses. These are cut apart in step, one cursor per
 * array, after the count has been clipped so no array is read past its end. Which adapter gets
 * each light depends on the static page state read from MainActivity and from the group, scenario,
 * schedule and linkage screens.
 */
package com.renvarel.function.Normal;

import Util.Utility;

import android.util.Log;

import com.renvarel.protocol.ubec.Normal.LightingListInquire;
import com.renvarel.protocol.ubec.Normal.LightingListReport;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_13e.GS_applyID;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;
import com.bririvel.function.Normal.LightItem;
import com.bririvel.ui.Group.GridView.GroupGridFragmentTab;
import com.bririvel.ui.Group.Select.GroupCreateFragmentActivity;
import com.bririvel.ui.Linkage.GridView.LinkageGridFragmentTab;
import com.bririvel.ui.Scenario.GridView.ScenarioGridFragmentTab;
import com.bririvel.ui.Schedule.Select.ScheduleCreateFragmentActivity;
import com.bririvel.ui.WebMeter.WebMeterParameterActivity;

import java.util.Arrays;

public class LightingListFunction {

	private String TAG = LightingListFunction.class.getName();
	MainActivity mainActivity;

	public LightingListFunction(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	// lighting list inquire
	public void inquireInfo() {
		LightingListInquire LightingListInquire = new LightingListInquire();
		
		GS_Object GS_Object = new GS_Object();
		// Inquiries go out with sequence byte 0, while the setting messages in this package use 2.
		GS_Object.setGS_SEQ((byte) 0);
		GS_Object.set_ID(new GS_applyID(UBEC_Mib.LightingListInquire));
		GS_Object.set_contentBytes(LightingListInquire.LightingListInquireByte());

		mainActivity.sendObjectToDestination(GS_Object);
	}

	// lighting list report
	public void dealReoprtInfo(GS_Object GS_Object) {
		LightingListReport LightingListReport = new LightingListReport().getLightingListReport(GS_Object.getGS_contentBytes());
		int lightingListCount = LightingListReport.getCount();
		byte[] lightingListMac = LightingListReport.getMAC();
		byte[] lightingListType = LightingListReport.getType();
		byte[] lightingListStatus = LightingListReport.getStatus();
		byte[] lightingListRGB = LightingListReport.getRGB();
		// Gateways that pass checkGatewayVersion(0, 10) send 2-byte device types and others send 1
		// byte. This length must match the copy length the loop picks at the same check, or the
		// count clipping would not match what the loop reads.
		int typeLength = MainActivity.checkGatewayVersion(0, 10) ? 2 : 1;
		// Each call can only lower the count. Example: the report says 5 but the MAC array has 32
		// bytes, so 32 / 8 = 4 and the count becomes 4; a 10-byte RGB array would then lower it to
		// 3.
		lightingListCount = boundedCount(lightingListCount, lightingListMac, 8);
		lightingListCount = boundedCount(lightingListCount, lightingListRGB, 3);
		lightingListCount = boundedCount(lightingListCount, lightingListType, typeLength);
		lightingListCount = boundedCount(lightingListCount, lightingListStatus, 1);
		int countMAC = 0;
		int countRGB = 0;
		int countType = 0;
		byte[] ip, rgb, type;

		mainActivity.uiRegister.getDialogUtility().removeInquireHandlerDialog();

		Log.e(TAG, "lightingListCount**************  = " + lightingListCount);
		
		// LEDMinimun is a static running total, so each report adds its clipped count to it
		// instead of replacing it.
		WebMeterParameterActivity.LEDMinimun += lightingListCount;
		Log.e(TAG, "LEDMinimun**************  = " 	+ WebMeterParameterActivity.LEDMinimun);

		for (int index = 0; index < lightingListCount; index++) {
			ip = new byte[8];
			rgb = new byte[3];
			// This two-byte buffer is swapped for a one-byte array on older gateways, so later
			// checks of type.length tell which format was read.
			type = new byte[2];

			System.arraycopy(lightingListMac, countMAC, ip, 0, ip.length);
			countMAC += ip.length;

			System.arraycopy(lightingListRGB, countRGB, rgb, 0, rgb.length);
			countRGB += rgb.length;
			
			String sIP = Utility.toHexString(ip, ip.length);
			String sDeviceType;

			if (MainActivity.checkGatewayVersion(0, 10)) {
				System.arraycopy(lightingListType, countType, type, 0, type.length);
				countType += type.length;
				sDeviceType = Utility.toHexString(type, type.length);
			} else {
				type = new byte[1];
				System.arraycopy(lightingListType, countType, type, 0, type.length);
				countType += type.length;
				sDeviceType = Utility.toHexString(type, type.length);
			}

			// debug
			if (MainActivity.debugPrint) {
				Log.e(TAG, "--------------------------------device "+type.length+" byte----------------------------");
				Log.e(TAG, "ip  = " + sIP);
				Log.e(TAG, "singleRGB  = " + Utility.toHexString(rgb, rgb.length));
				Log.e(TAG, "deviceType  = " + sDeviceType);
			}

			// Tab values not listed here add nothing for the light, though the cursors have still
			// moved on.
			switch (MainActivity.tabPage) {
				case 1:
					mainActivity.singleGridItemAdapterAddItem(sIP, lightingListStatus[index], type, rgb);
					break;

				case 2:
					
					if (GroupGridFragmentTab.GROUP_WORK_PAGE == 1) {
						if (GroupCreateFragmentActivity.settingType == 1) {
							mainActivity.groupSelectItemAdapterAddItem(sIP, lightingListStatus[index], type);
						}
					} 
					else if (GroupGridFragmentTab.GROUP_WORK_PAGE == 2) {
						// On the group modify page a light is added, flagged false, only when the
						// adapter has it neither as a member nor as a new member, so repeated
						// reports do not add it twice.
						if (!mainActivity.getGroupMemberModifyItemAdapter().isMemberItem(sIP) && !mainActivity.getGroupMemberModifyItemAdapter().isNewMemberItem(sIP) ) {
							mainActivity.groupMemberModifyItemAdapterAddItem(sIP, lightingListStatus[index], type, false);
						}
					}
					break;

				case 3:

					if (ScenarioGridFragmentTab.SCENARIO_WORK_PAGE == ScenarioGridFragmentTab.SCENARIO_NORMAL_PAGE) {
						mainActivity.scenarioSelectItemAdapterAddItem(sIP, lightingListStatus[index], type, rgb);
					} 
					else if (ScenarioGridFragmentTab.SCENARIO_WORK_PAGE == ScenarioGridFragmentTab.SCENARIO_EDIT_PAGE) {
						if (!mainActivity.getScenarioMemberModifyItemAdapter().isMemberItem(sIP) && !mainActivity.getScenarioMemberModifyItemAdapter().isNewMemberItem(sIP)) {
							Log.e(TAG, "ip = " + sIP + " is not member");
							mainActivity.scenarioMemberModifyItemAdapterAddItem(sIP, lightingListStatus[index], type, false, rgb);
						}
					}
					break;

				case 4:
					if (ScheduleCreateFragmentActivity.settingType == 1) {
						// The schedule list gets the IP and status with fixed values 1 in the
						// other two positions, and no type or RGB.
						mainActivity.scheduleSelectItemAdapterAddItem(sIP, 1, lightingListStatus[index], 1);
					}
					break;

				case 5:
					if (LinkageGridFragmentTab.LINKAGE_WORK_PAGE == 1) {
						mainActivity.linkageLightSelectItemAdapterAddItem(sIP, lightingListStatus[index], type);
					} 
					else if (LinkageGridFragmentTab.LINKAGE_WORK_PAGE == 2) {
						Log.e(TAG, "LINKAGE_EDIT_PAGE");
						
						// On the linkage edit page every light is added, with the last argument
						// false when the adapter does not yet hold it and true when it does.
						if (!mainActivity.getLinkageMemberModifyItemAdapter().isMemberItem(sIP) && !mainActivity.getLinkageMemberModifyItemAdapter().isNewMemberItem(sIP) ) {
							Log.e(TAG, "ip = " + sIP + " is not member : lightingLisStatus = " + lightingListStatus[index]);
							mainActivity.linkageMemberModifyItemAdapterAddItem(sIP, lightingListStatus[index], type, false);
						}
						else {
							Log.e(TAG, "ip = " + sIP + " is not member : lightingLisStatus = " + lightingListStatus[index]);
							mainActivity.linkageMemberModifyItemAdapterAddItem(sIP, lightingListStatus[index], type, true);
						}
					}
					break;

				case 16:
					
					// remote control items are only taken from two-byte device types
					if (type.length == 2
							&& (Arrays.equals(type, Utility.intByteArray(3, type.length))
							|| Arrays.equals(type, Utility.intByteArray(4, type.length))
							|| Arrays.equals(type, Utility.intByteArray(5, type.length))
							|| type[0] == LightItem.NEW_TYPE_SC_LIGHTING_FOR_SEARCH[0]
							|| type[0] == LightItem.NEW_TYPE_DC_LIGHTING_FOR_SEARCH[0]
							|| type[0] == LightItem.NEW_TYPE_TC_LIGHTING_FOR_SEARCH[0])
				   ) {
						
						// Any remote entry with the same IP is deleted first, so a repeated report
						// replaces the entry instead of duplicating it.
						mainActivity.getRemoteParentGirdItemAdapter().deleteLightItemByIP(sIP);
						mainActivity.remoteControlSelectItemAdapterAddItem(sIP, lightingListStatus[index], type);
					}
					// Every light on tab 16 goes into the single grid, whether or not it matched
					// the remote control types.
					mainActivity.singleGridItemAdapterAddItem(sIP, lightingListStatus[index], type, rgb);
					break;
				}
		}
	}

	/**
	 * Caps count at the number of whole records of unit bytes the array holds, with null counting
	 * as none, and turns negative counts into 0. Example: count 5, a 17-byte array and unit 8 give
	 * 17 / 8 = 2, so 2 is returned.
	 */
	private static int boundedCount(int count, byte[] data, int unit) {
		int available = (data == null) ? 0 : data.length / unit;
		return Math.max(0, Math.min(count, available));
	}
}
