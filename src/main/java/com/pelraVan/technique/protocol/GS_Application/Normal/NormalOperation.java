/*
 * Dispatches one received GS_Object first on its apply ID and then on its message type name.
 * Reports go to the matching handler in mA.functionRegister. The constructor is a single else-if
 * chain over the apply ID, so at most one ID branch runs, and IDs not listed are ignored. Besides
 * calling handlers, some branches change shared state: the static
 * TerminalGridFragmentActivity.isLogin flag and mA.isSingleDeleteLoading. Those branches also
 * close progress or inquire dialogs through mA.uiRegister. For most IDs, only GetResACK carries
 * data to a handler, and other types are logged or dropped.
 */
package com.pelraVan.technique.protocol.GS_Application.Normal;

import Util.Utility;

import android.util.Log;

import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;
import com.bririvel.ui.Terminal.GridView.TerminalGridFragmentActivity;

public class NormalOperation {
	MainActivity mainActivity_;

	private String TAG = NormalOperation.class.getName();

	public NormalOperation(MainActivity mA, GS_Object gsObject) {

		// ConnectStatus
		if (Utility.isequalMibID(gsObject.getGS_applyID().getBytes(), UBEC_Mib.ConnectStatus)) {
			Log.e(TAG, "Receive NormalOperation ConnectStatus");

				// For ConnectStatus, GetResACK and SetReq are only logged. Only SetResACK and
				// SetResNAK change UI or state.
				if (gsObject.getMessageTypeString(gsObject.getMessageType()) == "GetResACK") {
					Log.e(TAG, "ConnectStatus GetResACK");
				} else if (gsObject.getMessageTypeString(gsObject.getMessageType()) == "SetResACK") {
					Log.e(TAG, "SetResACK  =========  update UID PassWord To DB");

					// isLogin gates the set-response work and is cleared once the work is done. A
					// later SetResACK that arrives while the flag is false is only logged.
					if (TerminalGridFragmentActivity.isLogin) {
						// The progress dialog is dismissed before the report is handled.
						mA.uiRegister.getDialogUtility().dismissProgress();
						// finished() is called only when the static scanType equals 2. For any
						// other value that screen stays open.
						if (MainActivity.scanType == 2) {
							mA.uiRegister.getTerminalGridFragmentActivity().finished();
						}

						 // Unlike the other handlers in this class, ConnectStatusFunction receives
						 // mA as well as the object.
						 mA.functionRegister.ConnectStatusFunction.dealReoprtInfo(mA,gsObject);

						TerminalGridFragmentActivity.isLogin = false;
					}

				} else if (gsObject.getMessageTypeString(gsObject.getMessageType()) == "SetResNAK") {
					Log.e("UBEC", "SetResNAK ========= UID Pass Word Error");
					// A rejected set removes the inquire dialog first and then opens the UID and
					// password error dialog.
					mA.uiRegister.getDialogUtility().removeInquireHandlerDialog();
					mA.error_UID_PassWord_Dialog();
				} else if (gsObject.getMessageTypeString(gsObject.getMessageType()) == "SetReq") {
					Log.e("UBEC", "SetReq");
				} else {
					Log.e(TAG, "ConnectStatus  MessageType - "
							+ gsObject.getMessageTypeString(gsObject.getMessageType()));
				}
		}

		// HotBit
		else if (Utility.isequalMibID(gsObject.getGS_applyID().getBytes(), UBEC_Mib.HotBit)) {
				if (gsObject.getMessageTypeString(gsObject.getMessageType()) == "GetResACK") {
					Log.e(TAG, "HotBit GetResACK");
					Log.e("UBEC", "GetResACK");
				} else if (gsObject.getMessageTypeString(gsObject.getMessageType()) == "SetResACK") {
					Log.e(TAG, "HotBit GetResACK");

					// A HotBit SetResACK resets the countdown kept by HotBitFunction. Every other
					// type is only logged.
					mA.functionRegister.HotBitFunction.resetCountdownTimes();
				} else if (gsObject.getMessageTypeString(gsObject.getMessageType()) == "SetReq") {
					Log.e(TAG, "HotBit SetReq");
				} else {
					Log.e(TAG,
							"HotBit  MessageType - "
									+ gsObject.getMessageTypeString(gsObject.getMessageType()));
				}
		}
		

		// Lighting List [Giving list to show]
		else if (Utility.isequalMibID(gsObject.getGS_applyID().getBytes(), UBEC_Mib.LightingListReport)) {
				// Only GetResACK passes the list to its handler. The SetResACK and SetReq branches
				// are empty and do not even log, while any other type is logged.
				if (gsObject.getMessageTypeString(gsObject.getMessageType()) == "GetResACK") {

					Log.e(TAG, "LightingListReport GetResACK");
					mA.functionRegister.LightingListFunction.dealReoprtInfo(gsObject);

				} else if (gsObject.getMessageTypeString(gsObject.getMessageType()) == "SetResACK") {

				} else if (gsObject.getMessageTypeString(gsObject.getMessageType()) == "SetReq") {

				} else {
					Log.e(TAG, "LightingListReport MessageType - "
							+ gsObject.getMessageTypeString(gsObject.getMessageType()));
				}
		}

		// Lighting Is Alive
		else if (Utility.isequalMibID(gsObject.getGS_applyID().getBytes(), UBEC_Mib.LightingAliveReport)) {
			
				if (gsObject.getMessageTypeString(gsObject.getMessageType()) == "GetResACK") {
					Log.e(TAG, "LightingAliveReport GetResACK");
					// Unlike the other lighting branches, every non-GetResACK type for this ID
					// still reaches a handler, dealReoprtNAKInfo.
					mA.functionRegister.LightingAliveFunction.dealReoprtInfo(gsObject);
				} else {
					Log.e(TAG, "LightingAliveReport  MessageType - "	+ gsObject.getMessageTypeString(gsObject.getMessageType()));
					mA.functionRegister.LightingAliveFunction.dealReoprtNAKInfo(gsObject);
				}
		}
		

		// Lighting Status Report
		else if (Utility.isequalMibID(gsObject.getGS_applyID().getBytes(), UBEC_Mib.LightingStatusReport)) {
				// Only GetResACK is handled. Any other type for this ID is dropped without a log.
				if (gsObject.getMessageTypeString(gsObject.getMessageType()) == "GetResACK") {

					Log.e(TAG, "LightingStatusReport GetResACK");
					mA.functionRegister.LightingStatusFunction.dealLightingStatusReportInfo(gsObject);

				}
		}

		// Lighting Brightness Report
		else if (Utility.isequalMibID(gsObject.getGS_applyID().getBytes(), UBEC_Mib.LightingBrightnessReport)) {
				if (gsObject.getMessageTypeString(gsObject.getMessageType()) == "GetResACK") {
					Log.e(TAG, "LightingBrightnessReport GetResACK");
					mA.functionRegister.LightingBrightnessFunction.dealReoprtInfo(gsObject);
				} else {
					Log.e(TAG, "LightingBrightnessReport  MessageType - "	+ gsObject.getMessageTypeString(gsObject.getMessageType()));
				}
		}

		// Lighting Temperature Report
		else if (Utility.isequalMibID(gsObject.getGS_applyID().getBytes(), UBEC_Mib.LightingTemperatureReport)) {
				if (gsObject.getMessageTypeString(gsObject.getMessageType()) == "GetResACK") {
					Log.e(TAG, "LightingBrightnessReport GetResACK");
					// Temperature reports have their own handler, which is reached only on
					// GetResACK. Other types are logged.
					mA.functionRegister.LightingTemperatureFunction.dealReoprtInfo(gsObject);
				} else {
					Log.e(TAG, "LightingBrightnessReport  MessageType - "+ gsObject.getMessageTypeString(gsObject.getMessageType()));
				}
		}
		
		// Lighting Recycle
		else if (Utility.isequalMibID(gsObject.getGS_applyID().getBytes(), UBEC_Mib.LightingRecycleReport)) {
				if (gsObject.getMessageTypeString(gsObject.getMessageType()) == "GetResACK") {
					Log.e(TAG, "LightingRecycleReport GetResACK");
					
					/**
					 * 取得回傳Light Recycle資料
					 */
					mA.functionRegister.LightingRecycleFunction.dealReoprtInfo(gsObject);
					
				} else {
					Log.e(TAG, "LightingRecycleReport  MessageType - "+ gsObject.getMessageTypeString(gsObject.getMessageType()));
				}
		}
		
		
		/**
		 * Lighting Name For Gateway
		 */
		else if (Utility.isequalMibID(gsObject.getGS_applyID().getBytes(), UBEC_Mib.LightingNameForGatewayReport)) {
				if (gsObject.getMessageTypeString(gsObject.getMessageType()) == "GetResACK") {
					// The log line is printed only when the static MainActivity.debugPrint is set.
					// The handler call below runs either way.
					if (MainActivity.debugPrint)
						Log.e(TAG, "LightingNameForGatewayReport GetResACK");
					
					mA.functionRegister.LightingNameForGatewayFunction.dealReoprtInfo(gsObject);
				} else {
					Log.e(TAG, "LightingNameForGatewayReport  MessageType - "+ gsObject.getMessageTypeString(gsObject.getMessageType()));
				}
		}
		
		
		/**
		 * Single Lighting Delete Setting
		 */
		else if (Utility.isequalMibID(gsObject.getGS_applyID().getBytes(), UBEC_Mib.SingleLightingZigbeeModuleDelete)) {
			
			
			/**
			 * Gateway有回傳SetResACK且isSingleDeleteLoading參數狀態為true
			 * 則取消讀取中的dialog及將isSingleDeleteLoading參數狀態轉為false
			 */
			if (gsObject.getMessageTypeString(gsObject.getMessageType()) == "SetResACK") {
				Log.e(TAG, "SingleLightingZigbeeModuleDelete SetResACK");
				
				// The dialog is removed only while isSingleDeleteLoading is true, and the flag is
				// cleared at the same moment. A repeated response for the same delete therefore
				// leaves the UI alone.
				if(mA.isSingleDeleteLoading){
					mA.isSingleDeleteLoading = false;
					mA.uiRegister.getDialogUtility().removeInquireHandlerDialog();
				}
			}
			
			
			/**
			 * Gateway有回傳SetResNAK且isSingleDeleteLoading參數狀態為true
			 * 則取消讀取中的dialog及將isSingleDeleteLoading參數狀態轉為false
			 */
			if (gsObject.getMessageTypeString(gsObject.getMessageType()) == "SetResNAK") {
				Log.e(TAG, "SingleLightingZigbeeModuleDelete SetResNAK");
				
				// A NAK ends the loading state exactly as an ACK does. The wait finishes whether
				// the gateway accepted or refused the delete.
				if(mA.isSingleDeleteLoading){
					mA.isSingleDeleteLoading = false;
					mA.uiRegister.getDialogUtility().removeInquireHandlerDialog();
				}
				
			} 
			else {
				Log.e(TAG, "LightingDeleteSetting  MessageType - "+ gsObject.getMessageTypeString(gsObject.getMessageType()));
			}
		}
		
		
	
		/**
		 * Lighting search
		 */
		else if (Utility.isequalMibID(gsObject.getGS_applyID().getBytes(), UBEC_Mib.LightingSearchStatusReport)) {
				if (gsObject.getMessageTypeString(gsObject.getMessageType()) == "GetResACK") {
					Log.e(TAG, "LightingSearchStatusReport GetResACK");
					
					// Search status reports go to LightingSearchFunction.dealReportInfo on
					// GetResACK only.
					mA.functionRegister.LightingSearchFunction.dealReportInfo(gsObject);
					
				} else {
					Log.e(TAG, "LightingSearchStatusReport MessageType - "+ gsObject.getMessageTypeString(gsObject.getMessageType()));
				}
		}
		
		
		
		/**
		 * Universal Lighting List Report
		 */
		else if (Utility.isequalMibID(gsObject.getGS_applyID().getBytes(), UBEC_Mib.UniversalLightingListReport)) {
				if (gsObject.getMessageTypeString(gsObject.getMessageType()) == "GetResACK") {
					Log.e(TAG, "LightingSearchStatusReport GetResACK");
					
					// The universal list report shares LightingSearchFunction with the search
					// status report but goes through UniversalDealReportInfo instead.
					mA.functionRegister.LightingSearchFunction.UniversalDealReportInfo(gsObject);
					
				} else {
					Log.e(TAG, "UniversalLightingListReport MessageType - "+ gsObject.getMessageTypeString(gsObject.getMessageType()));
				}
		}
		
	}
}
