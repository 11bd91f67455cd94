/*
 * Asks for the lux sensor list and adds each reported sensor to the list of the screen that is
 * showing. inquireInfo sends the inquiry with sequence byte 0. dealReoprtInfo cuts one 8-byte
 * address per sensor and picks the adapter from MainActivity.tabPage and, on tab 2,
 * GroupGridFragmentTab.GROUP_WORK_PAGE. The type bytes passed along are built with
 * Utility.intByteArray(2,2) when checkGatewayVersion(0, 10) holds and with intByteArray(2)
 * otherwise.
 */
package com.renvarel.function.LUX;

import Util.Utility;

import android.util.Log;

import com.renvarel.protocol.ubec.Lux.LuxSensorListInquire;
import com.renvarel.protocol.ubec.Lux.LuxSensorListReport;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_13e.GS_applyID;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;
import com.bririvel.ui.Group.GridView.GroupGridFragmentTab;
import com.bririvel.ui.Group.Select.GroupCreateFragmentActivity;

public class LuxSensorListFunction {
	private String TAG = LuxSensorListFunction.class.getName();
	MainActivity mainActivity;
	
	public LuxSensorListFunction(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	public void inquireInfo(){
		LuxSensorListInquire parse = new LuxSensorListInquire();
		
		GS_Object gsObject = new GS_Object();
		gsObject.setGS_SEQ((byte) 0);
		gsObject.set_ID(new GS_applyID(UBEC_Mib.LuxSensorListInquire));
		gsObject.set_contentBytes(parse.LuxSensorListInquireByte());

		mainActivity.sendObjectToDestination(gsObject);
	}
	
	public void dealReoprtInfo(GS_Object response) {
		LuxSensorListReport parse = new LuxSensorListReport();
		// The report must carry at least 8 × count address bytes and count status bytes, or the
		// copy or the status lookup throws IndexOutOfBoundsException.
		parse = parse.getLuxSensorListReport(response.getGS_contentBytes());

		int count = parse.getCount();
	
		byte [] luxSensorListMAC = parse.getMAC();
		byte [] luxSensorListStatus = parse.getStatus();
		
		int offset = 0 ;
		
		// With count 0 nothing is added, and on tab 1 this method never dismisses the progress
		// dialog.
		for (int i = 0; i < count ; i++) {
			byte[] deviceByte = new byte[8];

			// Sensor i's address is bytes 8i to 8i+7, so the second sensor (i = 1) takes bytes 8
			// to 15. Its hex form is the adapter key and the value tested by the member checks on
			// group page 2.
			System.arraycopy(luxSensorListMAC, offset, deviceByte, 0, deviceByte.length);
			offset += deviceByte.length;
			
			String macIP = Utility.toHexString(deviceByte, deviceByte.length);
			
			// This log is not gated by MainActivity.debugPrint, so it prints for every sensor.
			Log.e(TAG, "LuxSensor = " +macIP);
			
			// Both branches call the same adapters for the same tabs. On tab 1 they differ in the
			// type bytes passed; the other tabs repeat the version check themselves. Tabs other
			// than 1, 2 and 5 add nothing.
			if (MainActivity.checkGatewayVersion(0, 10)==true) {
				if ( MainActivity.tabPage == 1 ) {
					// This runs once per sensor, so with several sensors the dismiss call repeats.
					mainActivity.uiRegister.getDialogUtility().dismissProgress();
					// Every lux sensor on the single grid gets three 0xff bytes as its last
					// argument.
					mainActivity.singleGridItemAdapterAddItem(macIP, luxSensorListStatus[i],Utility.intByteArray(2,2),
							new byte[] {(byte) 0xff,(byte) 0xff,(byte) 0xff});
				
				} else if ( MainActivity.tabPage == 2 ) {
					// GROUP_WORK_PAGE 1 adds a sensor only while settingType is 13. Page 2 adds it
					// unchecked unless it is already a member or newly chosen, as the light list does.
					if ( GroupGridFragmentTab.GROUP_WORK_PAGE == 1 ) {
						if ( GroupCreateFragmentActivity.settingType == 13 ) {
							if (MainActivity.checkGatewayVersion(0, 10)==true) {
								mainActivity.groupSelectItemAdapterAddItem(macIP ,luxSensorListStatus[i], Utility.intByteArray(2,2));
							} else {
								mainActivity.groupSelectItemAdapterAddItem(macIP ,luxSensorListStatus[i], Utility.intByteArray(2));
							}
						}

					} else if ( GroupGridFragmentTab.GROUP_WORK_PAGE == 2 && !mainActivity.getGroupMemberModifyItemAdapter().isMemberItem(macIP) && !mainActivity.getGroupMemberModifyItemAdapter().isNewMemberItem(macIP) ) {
						if (MainActivity.checkGatewayVersion(0, 10)==true) {
							mainActivity.groupMemberModifyItemAdapterAddItem(macIP ,luxSensorListStatus[i] ,Utility.intByteArray(2,2) ,false);
						} else {
							mainActivity.groupMemberModifyItemAdapterAddItem(macIP ,luxSensorListStatus[i] ,Utility.intByteArray(2) ,false);
						}

					}
				} else if ( MainActivity.tabPage == 5 ) {
					// Tab 5 adds every sensor to the linkage list with no membership filter.
					if (MainActivity.checkGatewayVersion(0, 10)==true) {
						mainActivity.linkageSelectItemAdapterAddItem(macIP, luxSensorListStatus[i], Utility.intByteArray(2,2));
					} else {
						mainActivity.linkageSelectItemAdapterAddItem(macIP, luxSensorListStatus[i], Utility.intByteArray(2));
					}
				}
			} else {
				// This branch runs when the version check fails, so tab 1 passes the one-argument
				// intByteArray(2) as the type.
				if ( MainActivity.tabPage == 1 ) {
					mainActivity.uiRegister.getDialogUtility().dismissProgress();
					mainActivity.singleGridItemAdapterAddItem(macIP, luxSensorListStatus[i],Utility.intByteArray(2),
							new byte[] {(byte) 0xff,(byte) 0xff,(byte) 0xff});
				
				} else if ( MainActivity.tabPage == 2 ) {
					if ( GroupGridFragmentTab.GROUP_WORK_PAGE == 1 ) {
						if ( GroupCreateFragmentActivity.settingType == 13 ) {
							if (MainActivity.checkGatewayVersion(0, 10)==true) {
								mainActivity.groupSelectItemAdapterAddItem(macIP ,luxSensorListStatus[i], Utility.intByteArray(2,2));
							} else {
								mainActivity.groupSelectItemAdapterAddItem(macIP ,luxSensorListStatus[i], Utility.intByteArray(2));
							}
						}

					} else if ( GroupGridFragmentTab.GROUP_WORK_PAGE == 2 && !mainActivity.getGroupMemberModifyItemAdapter().isMemberItem(macIP) && !mainActivity.getGroupMemberModifyItemAdapter().isNewMemberItem(macIP) ) {
						if (MainActivity.checkGatewayVersion(0, 10)==true) {
							mainActivity.groupMemberModifyItemAdapterAddItem(macIP ,luxSensorListStatus[i] ,Utility.intByteArray(2,2) ,false);
						} else {
							mainActivity.groupMemberModifyItemAdapterAddItem(macIP ,luxSensorListStatus[i] ,Utility.intByteArray(2) ,false);
						}

					}
				} else if ( MainActivity.tabPage == 5 ) {
					if (MainActivity.checkGatewayVersion(0, 10)==true) {
						mainActivity.linkageSelectItemAdapterAddItem(macIP, luxSensorListStatus[i], Utility.intByteArray(2,2));
					} else {
						mainActivity.linkageSelectItemAdapterAddItem(macIP, luxSensorListStatus[i], Utility.intByteArray(2));
					}
				}
			}
		}
	}
}
