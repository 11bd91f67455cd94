/*
 * Dispatches lux sensor messages. The constructor handles list reports and status reports and
 * ignores the other lux IDs. A status report is parsed into a LuxSensorStatusReport and posted as
 * message 1 to the handler of whichever lux activity the static MainActivity.tabPage selects. On
 * tab 1 the report is only delivered if its source IP matches mActivity.watchIP.
 */
package com.pelraVan.technique.protocol.GS_Application.Lux;

import Util.Utility;

import android.util.Log;

import com.renvarel.protocol.ubec.Lux.LuxSensorStatusReport;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;

public class LuxOperation {

	/**
	 * The final modifier has no effect inside the constructor body as shown.
	 */
	public LuxOperation(final MainActivity mActivity, GS_Object gs_send) {
		
		// The source IP bytes are rendered as a hex string, and the full byte length is passed as
		// the count. The result is used only in the tab-1 check.
		String sourceIP=Utility.toHexString(gs_send.getGS_SourceIP().getBytes(), gs_send.getGS_SourceIP().getBytes().length);

		// The Inquire, StatusSetting and StatusInquire IDs have empty branches. Matching one of
		// them ends the chain with no action.
		if (Utility.isequalMibID(gs_send.getGS_applyID().getBytes(),
				UBEC_Mib.LuxSensorListInquire)) {

		}else if (Utility.isequalMibID(gs_send.getGS_applyID().getBytes(),
				UBEC_Mib.LuxSensorListReport)) {
			Log.e("UBEC", "LuxSensorListReport");
			// Only GetResACK forwards to LuxSensorListFunction. The other message types are just
			// logged.
			if (gs_send.getMessageTypeString(gs_send.getMessageType()) == "GetResACK") {
				Log.e("UBEC", "GetResACK");
				mActivity.functionRegister.LuxSensorListFunction
						.dealReoprtInfo(gs_send);
			} else if (gs_send.getMessageTypeString(gs_send.getMessageType()) == "SetResACK") {
				Log.e("UBEC", "SetResACK");
			} else if (gs_send.getMessageTypeString(gs_send.getMessageType()) == "SetReq") {
				Log.e("UBEC", "SetReq");
			} else {
				Log.e("UBEC", "UnKnownMessageType");
			}
		}else if (Utility.isequalMibID(gs_send.getGS_applyID().getBytes(),
				UBEC_Mib.LuxSensorStatusSetting)) {

		}
		else if (Utility.isequalMibID(gs_send.getGS_applyID().getBytes(),
				UBEC_Mib.LuxSensorStatusInquire)) {

		} else if (Utility.isequalMibID(gs_send.getGS_applyID().getBytes(),
				UBEC_Mib.LuxSensorStatusReport)) {
			//檢查IP 有無一致
			if(MainActivity.tabPage==1){
				// The comparison ignores case, so upper- and lower-case hex digits in watchIP both
				// match.
				if(sourceIP.equalsIgnoreCase(mActivity.watchIP)){
					LuxSensorStatusReport lux=new LuxSensorStatusReport();
					lux=lux.getLuxSensorStatusReport(gs_send.getGS_contentBytes());
					// Posting with obtainMessage(1, lux) runs the UI update on the thread that
					// owns that handler, with the parsed report as msg.obj.
					mActivity.uiRegister.getLuxSensorShowInfoActivity().luxSensorActivityHandler.sendMessage(mActivity.uiRegister.getLuxSensorShowInfoActivity().luxSensorActivityHandler.obtainMessage(1, lux));
				}else{
					Log.e("UBEC", "LuxSensorStatusReport IP is not same");
				}
				
			}else if(MainActivity.tabPage==2){
				// Tab 2 forwards to the set-info activity with no IP check. Any tabPage other than
				// 1 or 2 drops the report.
				LuxSensorStatusReport lux=new LuxSensorStatusReport();
				lux=lux.getLuxSensorStatusReport(gs_send.getGS_contentBytes());
				mActivity.uiRegister.getLuxSensorSetInfoActivity().luxSensorActivityHandler.sendMessage(mActivity.uiRegister.getLuxSensorSetInfoActivity().luxSensorActivityHandler.obtainMessage(1, lux));
			}
			
		} 
	}
}
