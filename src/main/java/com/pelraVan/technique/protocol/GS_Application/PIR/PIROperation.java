/*
 * Handles occupancy sensor messages carried by one GS_Object. List reports go to
 * PIRSensorListFunction on GetResACK. Status reports are parsed into an
 * OccupancySensorStatusReport and posted as message 1 to the handler of a PIR info screen, chosen
 * by the static MainActivity.tabPage. The inquire and setting IDs have empty branches, so those
 * messages do nothing. The sender address is turned into hex text first, for matching against
 * mA.watchIP.
 */
package com.pelraVan.technique.protocol.GS_Application.PIR;

import Util.Utility;

import android.os.Message;
import android.util.Log;

import com.renvarel.protocol.ubec.PIR.OccupancySensorStatusReport;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;

public class PIROperation {
	private String TAG = PIROperation.class.getName();

	public PIROperation(MainActivity mA, GS_Object gsObject) {
		// The source IP bytes are converted to hex over their full length. The result is compared
		// with watchIP while ignoring case.
		String msgFromIp = Utility.toHexString(gsObject.getGS_SourceIP().getBytes(), gsObject.getGS_SourceIP().getBytes().length);

		if (Utility.isequalMibID(gsObject.getGS_applyID().getBytes(),UBEC_Mib.OccupancySensorListInguire)) {
			
		} 
		else if (Utility.isequalMibID(gsObject.getGS_applyID().getBytes(),UBEC_Mib.OccupancySensorListReport)) {	
			Log.e("UBEC", "OccupancySensorListReport");
			
			if (gsObject.getMessageTypeString(gsObject.getMessageType()) == "GetResACK") {
				Log.e("UBEC", "GetResACK");
				mA.functionRegister.PIRSensorListFunction.dealReoprtInfo(gsObject);
			} 
			else if (gsObject.getMessageTypeString(gsObject.getMessageType()) == "SetResACK") {
				Log.e("UBEC", "SetResACK");
			}
			else if (gsObject.getMessageTypeString(gsObject.getMessageType()) == "SetReq") {
				Log.e("UBEC", "SetReq");
			}
			else {
				Log.e("UBEC", "UnKnownMessageType");
			}
			
			
		}
		
		else if (Utility.isequalMibID(gsObject.getGS_applyID().getBytes(),UBEC_Mib.OccupancySensorStatusSetting)) {
			
		}
		else if (Utility.isequalMibID(gsObject.getGS_applyID().getBytes(),UBEC_Mib.OccupancySensorStatusInquire)) {
			
		}
		else if (Utility.isequalMibID(gsObject.getGS_applyID().getBytes(),UBEC_Mib.OccupancySensorStatusReport)) {				
			// With tabPage 1, the report goes to the show-info screen only when it came from the
			// watched address. With tabPage 2, it goes to the set-info screen from any sender. Any
			// other value drops it.
			if (MainActivity.tabPage == 1) {
				if (msgFromIp.equalsIgnoreCase(mA.watchIP)) {

					OccupancySensorStatusReport updateInfo = new OccupancySensorStatusReport()
					.getOccupancySensorStatusReport(gsObject.getGS_contentBytes());
			
					// obtainMessage attaches the parsed report as obj with what set to 1.
					// sendMessage then queues it, so the screen's handler processes it on its own
					// looper thread rather than inside this constructor.
					Message msg = mA.uiRegister.getPIRShowInfoActivity().pirShowInfoActivityHandler.obtainMessage(1,updateInfo);
					mA.uiRegister.getPIRShowInfoActivity().pirShowInfoActivityHandler.sendMessage(msg);
				} else {
					Log.e("UBEC", "OccupancySensorStatusReport IP is not same");
				}

			} else if (MainActivity.tabPage == 2) {
							
				
				Log.e(TAG, "Receive OccupancySensorStatusReport Data");
				
				OccupancySensorStatusReport updateInfo = new OccupancySensorStatusReport().getOccupancySensorStatusReport(gsObject.getGS_contentBytes());
				
				Message msg = mA.uiRegister.getPIRSetInfoActivity().pirSetInfoActivityHandler.obtainMessage(1,updateInfo);
				mA.uiRegister.getPIRSetInfoActivity().pirSetInfoActivityHandler.sendMessage(msg);


			}
		}
		
		
	}

}
