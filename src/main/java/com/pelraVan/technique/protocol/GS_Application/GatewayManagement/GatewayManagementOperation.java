/*
 * Routes a gateway-management message held in a GS_Object to the app's UI, database or function
 * handlers, and all of this work happens inside the constructor. The apply ID is tested against
 * UBEC_Mib identifiers in one else-if chain, so at most one branch runs per message. Some branches
 * then split on the message-type string, and others forward the object with no type check. Most
 * message types only produce a log line. An ID that matches no branch is dropped without any
 * output.
 */
package com.pelraVan.technique.protocol.GS_Application.GatewayManagement;

import Util.Utility;

import android.util.Log;
import android.widget.Toast;

import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;
import com.bririvel.R;
import com.renvarel.protocol.ubec.GatewayManagement.GatewayBackupRecoverReport;

public class GatewayManagementOperation {
	
	/**
	 * gs_send is dereferenced with no null check, so a null object or a null apply ID throws here.
	 * The class has no fields, so an instance holds no state once it has been built.
	 */
	public GatewayManagementOperation(MainActivity mActivity,GS_Object gs_send) {
			// Each branch reads the apply ID bytes again and compares them with
			// Utility.isequalMibID. The order of the chain decides which branch wins if two
			// identifiers could both match.
			if(Utility.isequalMibID(gs_send.getGS_applyID().getBytes(), UBEC_Mib.APConnectInfoSetting)){
				Log.e("UBEC","APConnectInfoSetting");
				if(gs_send.getMessageTypeString(gs_send.getMessageType())=="GetResACK"){
					Log.e("UBEC","GetResACK");
				}else if(gs_send.getMessageTypeString(gs_send.getMessageType())=="SetResACK"){
					Log.e("UBEC","SetResACK");
					// The same completion dialog is called with 2 after a UID/password SetResACK.
					// That number is the only difference between the two calls in this file.
					mActivity.uiRegister.getDialogUtility().appClientModeCompleteDialog(mActivity, 1, "");
				}else if(gs_send.getMessageTypeString(gs_send.getMessageType())=="SetReq"){
					Log.e("UBEC","SetReq");
				}else{
					Log.e("UBEC","Other");
				}
			}else if(Utility.isequalMibID(gs_send.getGS_applyID().getBytes(), UBEC_Mib.APConnectInfoReport)){
				Log.e("UBEC","APConnectInfoReport");
				if(gs_send.getMessageTypeString(gs_send.getMessageType())=="GetResACK"){
					Log.e("UBEC","GetResACK");
				}else if(gs_send.getMessageTypeString(gs_send.getMessageType())=="SetResACK"){
					Log.e("UBEC","SetResACK");
				}else if(gs_send.getMessageTypeString(gs_send.getMessageType())=="SetReq"){
					Log.e("UBEC","SetReq");
				}else{
					Log.e("UBEC","Other");
				}
			}else if(Utility.isequalMibID(gs_send.getGS_applyID().getBytes(), UBEC_Mib.APConnectSSIDReport)){
				Log.e("UBEC","APConnectSSIDReport");
				if(gs_send.getMessageTypeString(gs_send.getMessageType())=="GetResACK"){
					Log.e("UBEC","GetResACK");
				}else if(gs_send.getMessageTypeString(gs_send.getMessageType())=="SetResACK"){
					Log.e("UBEC","SetResACK");
				}else if(gs_send.getMessageTypeString(gs_send.getMessageType())=="SetReq"){
					Log.e("UBEC","SetReq");
				}else{
					Log.e("UBEC","Other");
				}
			}else if(Utility.isequalMibID(gs_send.getGS_applyID().getBytes(), UBEC_Mib.APListReport)){
				Log.e("UBEC","APListReport");
				if(gs_send.getMessageTypeString(gs_send.getMessageType())=="GetResACK"){
					Log.e("UBEC","GetResACK");
					// The AP list acts only on GetResACK. Every other message type for this ID
					// gets the ID log line and nothing more.
					mActivity.functionRegister.APListFunction.dealReoprtInfo(gs_send);
				}
			}else if(Utility.isequalMibID(gs_send.getGS_applyID().getBytes(), UBEC_Mib.GatewayBackupRecoverReport)){
				// The back-up / recover result: status 0 is done, any other value is shown as the gateway gives it.
				int status = new GatewayBackupRecoverReport().getGatewayBackupRecoverReport(gs_send.getGS_contentBytes()).getStatus();
				// Worked example: status 0 shows the backup label, then ": " and the complete
				// string. Status 5 shows the backup label followed by ": 5".
				Toast.makeText(mActivity, mActivity.getString(R.string.action_backup) + ": " + (status == 0 ? mActivity.getString(R.string.complete) : String.valueOf(status)), Toast.LENGTH_LONG).show();
			}else if(Utility.isequalMibID(gs_send.getGS_applyID().getBytes(), UBEC_Mib.GatewayOTAStatusReport)){
				// The gateway is upgrading its firmware: the link is lost until it restarts.
				mActivity.uiRegister.getDialogUtility().GatewayOTAStatusReportDialog(mActivity.getCurrentContext());
			}else if(Utility.isequalMibID(gs_send.getGS_applyID().getBytes(), UBEC_Mib.GatewayAutoUpgradeReport)){
				// The auto-upgrade report goes to GatewayManagementFunction for every message
				// type, because this branch checks none.
				mActivity.functionRegister.GatewayManagementFunction.GatewayAutoUpgradeReportDeal(gs_send);
			}else if(Utility.isequalMibID(gs_send.getGS_applyID().getBytes(), UBEC_Mib.GatewayEngineeringModeSetting)){
				// This branch matches the engineering-mode Setting ID but passes the message to
				// the ...ReportDeal handler. There is no message-type check here either.
				mActivity.functionRegister.GatewayManagementFunction.GatewayEngineeringModeReportDeal(gs_send);
			}else if(Utility.isequalMibID(gs_send.getGS_applyID().getBytes(), UBEC_Mib.GatewayUIDPasswordSetting)){
				Log.e("UBEC","GatewayUIDPasswordSetting");
				if(gs_send.getMessageTypeString(gs_send.getMessageType())=="SetResACK"){
					Log.e("UBEC","SetResACK");
					mActivity.uiRegister.getDialogUtility().dismissProgress();
					// The progress dialog is closed first. Only then are mActivity.ubecUID and
					// mActivity.new_ubecPW written to the database, and this happens only on
					// SetResACK.
					mActivity.mainDBManagement.updateUID_PassWordToDB(mActivity.ubecUID, mActivity.new_ubecPW);
					mActivity.uiRegister.getDialogUtility().appClientModeCompleteDialog(mActivity, 2, "");
				}else if(gs_send.getMessageTypeString(gs_send.getMessageType())=="SetResNAK"){
					Log.e("UBEC","SetResNAK");
					mActivity.uiRegister.getDialogUtility().dismissProgress();
					// On SetResNAK the progress dialog is closed and info dialog 4 is shown. The
					// database is not touched, so the stored password stays as it was.
					mActivity.show_UID_PassWord_Action_Info_Dialog(4);
				}
			}else if(Utility.isequalMibID(gs_send.getGS_applyID().getBytes(), UBEC_Mib.GatewayGetRCInformationReport)){
				mActivity.functionRegister.GatewayManagementFunction.GatewayGetRCInformationReportDeal(gs_send);
			}else if(Utility.isequalMibID(gs_send.getGS_applyID().getBytes(), UBEC_Mib.GatewayConnectionToClientReport)){
				// The connection-to-client report is handled by GatewayConnectServerIPReportDeal.
				mActivity.functionRegister.GatewayManagementFunction.GatewayConnectServerIPReportDeal(gs_send);
			}
			
	}
}
