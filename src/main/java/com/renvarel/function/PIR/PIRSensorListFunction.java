/*
 * Requests the gateway's occupancy sensor list and turns each reported sensor into an entry in
 * whichever list the UI is showing. inquireInfo wraps the list-inquire payload in a GS_Object and
 * sends it through the shared MainActivity. dealReoprtInfo parses a report's content bytes and
 * splits the MAC block into 8-byte ids. It adds each id, with its status byte, to one adapter
 * chosen from static page state read from MainActivity, GroupGridFragmentTab and
 * LinkageCreateFragmentActivity. If none of those page values match, the report changes nothing.
 */
package com.renvarel.function.PIR;

import Util.Utility;

import android.util.Log;

import com.renvarel.protocol.ubec.PIR.OccupancySensorListInquire;
import com.renvarel.protocol.ubec.PIR.OccupancySensorListReport;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_13e.GS_applyID;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;
import com.bririvel.ui.Group.GridView.GroupGridFragmentTab;
import com.bririvel.ui.Group.Select.GroupCreateFragmentActivity;
import com.bririvel.ui.Linkage.Select.LinkageCreateFragmentActivity;

public class PIRSensorListFunction {
	private String TAG = PIRSensorListFunction.class.getName();
	/**
	 * Activity that sends every request built here and owns the adapters that report entries are
	 * added to.
	 */
	MainActivity mainActivity;
	public PIRSensorListFunction(MainActivity activity){
		mainActivity = activity;
	}
	
	/**
	 * Only the sequence (0), the MIB id and the content bytes are set; no PAN ID or destination IP
	 * is set on the object here.
	 */
	public void inquireInfo(){
		OccupancySensorListInquire occupancySensorListInquire = new OccupancySensorListInquire();
		GS_Object gsObject = new GS_Object();
		gsObject.setGS_SEQ((byte) 0);
		gsObject.set_ID( new GS_applyID(UBEC_Mib.OccupancySensorListInguire));
		gsObject.set_contentBytes(occupancySensorListInquire.occupancySensorListInquireByte());
		mainActivity.sendObjectToDestination(gsObject);
		
	}
	
	/**
	 * Parses the report, then handles one sensor per loop pass; the page checks are repeated for
	 * each sensor, so all entries of one report go to the same adapter.
	 */
	public void dealReoprtInfo(GS_Object object){
		OccupancySensorListReport occupancySensorListReport = new OccupancySensorListReport();
		// deal occupancySensorListReport
		occupancySensorListReport = occupancySensorListReport.getOccupancySensorListReport(object.getGS_contentBytes());
		int count = occupancySensorListReport.getCount();
		byte [] occupancySensorListMac  = occupancySensorListReport.getMAC();
		byte [] occupancySensorListStatus  = occupancySensorListReport.getStatus();
		// Clamps count to what the arrays really hold, so the arraycopy and the status index stay
		// in bounds; e.g. count 5, a 32-byte MAC block (4 ids) and 6 status bytes give min(5,
		// min(4, 6)) = 4. A zero or negative count skips the loop.
		count = Math.min(count, Math.min(occupancySensorListMac.length / 8, occupancySensorListStatus.length));
		int offset = 0;
		for (int i = 0; i < count; i++) {
			//  set Sensor MAC
			byte [] idbit = new byte[8];
			// offset grows by 8 on each pass, so sensor i reads MAC bytes 8i to 8i+7, and status
			// byte i belongs to the same sensor.
			System.arraycopy(occupancySensorListMac, offset, idbit, 0, idbit.length);
			offset += idbit.length;
			// This hex string is the key passed to the adapters and to the member checks below.
			String idFromServer = Utility.toHexString(idbit, idbit.length);
			Log.e(TAG, "OccupancySensor = " + idFromServer);

			/** PIR info setting **/
			if (mainActivity.checkGatewayVersion(0, 10)) {
				// Single-grid page: the progress dialog is dismissed and the sensor is added with
				// its status, Utility.intByteArray(1, 2) and a fixed three-byte array.
				if (MainActivity.tabPage == 1) {
					mainActivity.uiRegister.getDialogUtility().dismissProgress();
					mainActivity.singleGridItemAdapterAddItem(idFromServer, occupancySensorListStatus[i], Utility.intByteArray(1, 2), new byte[]{(byte)0xFF,(byte)0xFF,(byte)0xFF});
				} else if (MainActivity.tabPage == 2) {
					if (GroupGridFragmentTab.GROUP_WORK_PAGE == 1) {
						// On group work page 1, sensors are added only when the group create
						// screen's settingType is 14.
						if (GroupCreateFragmentActivity.settingType == 14) {
							if (mainActivity.checkGatewayVersion(0, 10)) {
								mainActivity.groupSelectItemAdapterAddItem(idFromServer, occupancySensorListStatus[i], Utility.intByteArray(1, 2));
							} else {
								mainActivity.groupSelectItemAdapterAddItem(idFromServer, occupancySensorListStatus[i], Utility.intByteArray(1));
							}
						}
					} else if (GroupGridFragmentTab.GROUP_WORK_PAGE == 2 && !mainActivity.getGroupMemberModifyItemAdapter().isMemberItem(idFromServer) && !mainActivity.getGroupMemberModifyItemAdapter().isNewMemberItem(idFromServer)) {
						// Reached only on group work page 2 when the id is neither a member nor a
						// new member of the modify adapter, so a sensor already listed is not
						// added twice.
						if (mainActivity.checkGatewayVersion(0, 10)) {
							mainActivity.groupMemberModifyItemAdapterAddItem(idFromServer, occupancySensorListStatus[i], Utility.intByteArray(1, 2), false);
						} else {
							mainActivity.groupMemberModifyItemAdapterAddItem(idFromServer, occupancySensorListStatus[i], Utility.intByteArray(1), false);
						}
					}
				} else if (MainActivity.tabPage == 5) {
					// Linkage page: sensors are offered only when the linkage create screen's
					// settingType is 14.
					if (LinkageCreateFragmentActivity.settingType == 14) {
						if (mainActivity.checkGatewayVersion(0, 10)) {
							mainActivity.linkageSelectItemAdapterAddItem(idFromServer, occupancySensorListStatus[i], Utility.intByteArray(1, 2));
						} else {
							mainActivity.linkageSelectItemAdapterAddItem(idFromServer, occupancySensorListStatus[i], Utility.intByteArray(1));
						}
					}
				}
			} else {
				// Same dispatch as above, but the single grid here receives
				// Utility.intByteArray(1) instead of Utility.intByteArray(1, 2).
				if (MainActivity.tabPage == 1) {
					mainActivity.uiRegister.getDialogUtility().dismissProgress();
					mainActivity.singleGridItemAdapterAddItem(idFromServer, occupancySensorListStatus[i], Utility.intByteArray(1), new byte[]{(byte)0xFF,(byte)0xFF,(byte)0xFF});
				} else if (MainActivity.tabPage == 2) {
					if (GroupGridFragmentTab.GROUP_WORK_PAGE == 1) {
						if (GroupCreateFragmentActivity.settingType == 14) {
							if (mainActivity.checkGatewayVersion(0, 10)) {
							mainActivity.groupSelectItemAdapterAddItem(idFromServer, occupancySensorListStatus[i], Utility.intByteArray(1, 2));
							} else {
								mainActivity.groupSelectItemAdapterAddItem(idFromServer, occupancySensorListStatus[i], Utility.intByteArray(1));
							}
						}
					} else if (GroupGridFragmentTab.GROUP_WORK_PAGE == 2 && !mainActivity.getGroupMemberModifyItemAdapter().isMemberItem(idFromServer) && !mainActivity.getGroupMemberModifyItemAdapter().isNewMemberItem(idFromServer)) {
						if (mainActivity.checkGatewayVersion(0, 10)) {
							mainActivity.groupMemberModifyItemAdapterAddItem(idFromServer, occupancySensorListStatus[i], Utility.intByteArray(1, 2), false);
						} else {
							mainActivity.groupMemberModifyItemAdapterAddItem(idFromServer, occupancySensorListStatus[i], Utility.intByteArray(1), false);
						}
					}
				} else if (MainActivity.tabPage == 5) {
					if (LinkageCreateFragmentActivity.settingType == 14) {
						if (mainActivity.checkGatewayVersion(0, 10)) {
						mainActivity.linkageSelectItemAdapterAddItem(idFromServer, occupancySensorListStatus[i], Utility.intByteArray(1, 2));
						} else {
							mainActivity.linkageSelectItemAdapterAddItem(idFromServer, occupancySensorListStatus[i], Utility.intByteArray(1));
						}
					}
				}
			}
		}
		
	}
}
