/*
 * Asks the gateway for its smart plugs and adds each one it reports to the device grid.
 * inquireInfo reuses the meter list inquiry payload with device type 21. dealReoprtInfo then reads
 * a count, a block of 8-byte MACs laid end to end, and one status byte per plug. Each entry
 * becomes a single-page grid item, encoded for the gateway version, when MainActivity.tabPage is
 * 1.
 */
package com.renvarel.function.SmartPlug;

import Util.Utility;

import android.util.Log;

import com.renvarel.protocol.ubec.Meter.MeterListInquire;
import com.renvarel.protocol.ubec.SmartPlug.SmartPlugListReport;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_13e.GS_applyID;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;
import com.bririvel.ui.Group.GridView.GroupGridFragmentTab;
import com.bririvel.ui.Group.Select.GroupCreateFragmentActivity;

public class SmartPlugListFunction {
	private String TAG = SmartPlugListFunction.class.getName();
	MainActivity mainActivity;
	public SmartPlugListFunction(MainActivity mainActivity){
		this.mainActivity = mainActivity;
	}
	
	/** protocol function *****************************************************************************/
	
	/** smart plug list inquire ***********************************************************************/
	public void inquireInfo(){
		// The meter list payload is sent under the smart plug list MIB id, so the device type is
		// what selects smart plugs.
		MeterListInquire meterListInquire = new MeterListInquire(21);// 21: smart plug device type
		GS_Object ubecSendObject = new GS_Object();
		ubecSendObject.setGS_SEQ((byte) 0);
		ubecSendObject.set_ID(new GS_applyID(UBEC_Mib.SmartPlugListInquire));
		ubecSendObject.set_contentBytes(meterListInquire.MeterListInquireByte());
		mainActivity.sendObjectToDestination(ubecSendObject);
	}
	
	/** deal with report information *******************************************************************/
	public void dealReoprtInfo(GS_Object ubecReplyObject){		
		int count, i;
		byte smartPlugListStatus[];
		byte smartPlugListMac[];
		
		SmartPlugListReport smartPlugListReport = new SmartPlugListReport().getSmartPlugListReport(ubecReplyObject.getGS_contentBytes());
		count = smartPlugListReport.getCount();
		Log.e(TAG, "SmartPlugListFunction count = " + count);
		smartPlugListMac = smartPlugListReport.getMAC();
		smartPlugListStatus = smartPlugListReport.getStatus();		
		// The loop trusts neither array, so a missing array yields no items at all.
		if (smartPlugListMac == null || smartPlugListStatus == null) {
			count = 0;
		} else {
			// The count is capped by both arrays: a report of 5 with 24 MAC bytes and 4 status
			// bytes gives min(5, min(3, 4)) = 3 plugs, and any trailing MAC bytes beyond a
			// multiple of 8 are ignored.
			count = Math.min(count, Math.min(smartPlugListMac.length / 8, smartPlugListStatus.length));
		}
		
		// offset walks the MAC block 8 bytes per plug, so entry i starts at byte 8 * i.
		int offset = 0;
		for(i=0;i<count;i++)
		{
			Log.e(TAG, "smartPlugListStatus = " + smartPlugListStatus[i]);
			byte deviceMAC[] = new byte[8];
			String deviceMACHexString;
			System.arraycopy(smartPlugListMac, offset, deviceMAC, 0, deviceMAC.length);
			offset += deviceMAC.length;
			// The hex string of the 8 MAC bytes is the key passed to the grid adapter.
			deviceMACHexString = Utility.toHexString(deviceMAC, deviceMAC.length);	
			Log.e(TAG, "smartPlug = " + deviceMACHexString);
			
			// Gateways that pass checkGatewayVersion(0, 10) get the device type as a two-byte
			// array; otherwise the one-argument intByteArray form is used.
			if (MainActivity.checkGatewayVersion(0, 10)) {
				// tab page 1: single page, 2: group page
				if (MainActivity.tabPage == 1) {
					// The progress dialog is dismissed once per plug added, not once per report.
					mainActivity.uiRegister.getDialogUtility().dismissProgress();

					// device type 21 in 2 bytes, default white colour
					mainActivity.singleGridItemAdapterAddItem(deviceMACHexString, smartPlugListStatus[i], Utility.intByteArray(21,
							2), new byte[] { -1,
							-1, -1 });
				} else if (MainActivity.tabPage == 2) {
					if (GroupGridFragmentTab.GROUP_WORK_PAGE == 1) {
						if (GroupCreateFragmentActivity.settingType == 13) {
						}
					} else if (GroupGridFragmentTab.GROUP_WORK_PAGE == 2) {
						
					}
				}				
			} else {
				if (MainActivity.tabPage == 1) {
					mainActivity.uiRegister.getDialogUtility().dismissProgress();

					// Same grid item as above, with the older type encoding and the status byte
					// taken from the same index as the MAC.
					mainActivity.singleGridItemAdapterAddItem(deviceMACHexString, smartPlugListStatus[i], Utility.intByteArray(21),
							new byte[] { -1, -1,
									-1 });
				} else if (MainActivity.tabPage == 2) {
					if (GroupGridFragmentTab.GROUP_WORK_PAGE == 1) {
						if (GroupCreateFragmentActivity.settingType == 13)
						{
						}
					} else if (GroupGridFragmentTab.GROUP_WORK_PAGE == 2) {
						
					}
				}
			}
		}
	}
}
