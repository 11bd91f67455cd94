/*
 * Routes one received GS message to a remote-control handler picked by comparing its apply ID with
 * UBEC_Mib constants and, for some IDs, its message type string. The constructor does all the work
 * and keeps nothing once it returns. Only the first matching apply ID branch runs, and an
 * unmatched ID does nothing. An implement SetResACK addressed to this device closes the open
 * remote-control dialog and shows a completion dialog. Report IDs hand the whole message to
 * functionRegister handlers, and the type A status report is decoded and posted to its activity's
 * handler.
 */
package com.pelraVan.technique.protocol.GS_Application.RemoteControl;

import Util.Utility;

import android.util.Log;

import com.renvarel.protocol.ubec.RemoteControl.RemoteControlTypeAStatusReport;
import com.common.WiFiCommunication;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;
import com.bririvel.ui.RemoteControl.RemoteControlDialog;

public class RemoteControlOperation {
	
	private String TAG = RemoteControlOperation.class.getName();
	
	public RemoteControlOperation(MainActivity mainActivity, GS_Object gsObject){
		

    	// Destination IP bytes are turned into a hex string, which is later matched against
    	// WiFiCommunication.sourceMac without regard to case.
    	String destIP = Utility.toHexString(gsObject.getGS_DestinationIP().getBytes(), gsObject.getGS_DestinationIP().getBytes().length);
    	
    	Log.e(TAG, "destIP = " + destIP);

		if(Utility.isequalMibID(gsObject.getGS_applyID().getBytes(), UBEC_Mib.RemoteControlImplement)){
			Log.e("UBEC","RemoteControlImplement");
			if(gsObject.getMessageTypeString(gsObject.getMessageType()) == "GetResACK"){
				Log.e("UBEC","GetResACK");
			}
			else if(gsObject.getMessageTypeString(gsObject.getMessageType()) == "SetResACK"){
								
				Log.e(TAG,"WiFiCommunication.sourceMac = " + WiFiCommunication.sourceMac);
								
				// Both conditions must hold; the else branch is also taken when the dialog is not
				// showing, with the same log text.
				if (destIP.equalsIgnoreCase(WiFiCommunication.sourceMac) && RemoteControlDialog.isShow) {
					Log.e("UBEC","Receive Remote SetResACK!!!");
					
					// The flag is cleared before the UI calls, so a repeated matching SetResACK
					// fails the check above and the completion dialog is shown once.
					RemoteControlDialog.isShow = false;
					
					mainActivity.functionRegister.RemoteControlFunction.implementStatusEnd();
					
					mainActivity.uiRegister.getDialogUtility().dismissRemoteControlDialog();
					mainActivity.uiRegister.getDialogUtility().settingCompleteDialog();
				}else {
					Log.e("UBEC","Receive destIP is different!!!");
				}
			}
			else if(gsObject.getMessageTypeString(gsObject.getMessageType()) == "SetReq"){
				Log.e("UBEC","SetReq");
			}else{
				Log.e("UBEC","UnKnownMessageType");
			}
		}
		else if(Utility.isequalMibID(gsObject.getGS_applyID().getBytes(), UBEC_Mib.RemoteControlListReport)){
			Log.e("UBEC","RemoteControlListReport");
			if(gsObject.getMessageTypeString(gsObject.getMessageType()) == "GetResACK"){
				Log.e("UBEC","GetResACK");
        		mainActivity.functionRegister.RemoteControlListFunction.dealReoprtInfo(gsObject);
			}
			else if(gsObject.getMessageTypeString(gsObject.getMessageType()) == "SetResACK"){
				Log.e("UBEC","SetResACK");
			}
			else if(gsObject.getMessageTypeString(gsObject.getMessageType()) == "SetReq"){
				Log.e("UBEC","SetReq");
			}
			else{
				Log.e("UBEC","UnKnownMessageType");
			}
		}
		else if(Utility.isequalMibID(gsObject.getGS_applyID().getBytes(), UBEC_Mib.RemoteControlStatusReport)){
			// The progress indicator is dismissed first, then the whole message goes to the status
			// report handler whatever its message type.
			mainActivity.uiRegister.getDialogUtility().dismissProgress();
			mainActivity.functionRegister.RemoteControlFunction.dealReportInfo(gsObject);
		}
		else if(Utility.isequalMibID(gsObject.getGS_applyID().getBytes(), UBEC_Mib.RemoteControlTypeAStatusReport)){
			mainActivity.uiRegister.getDialogUtility().dismissProgress();
			// Content bytes are parsed into a report object, which becomes the obj of a Message
			// with what = 1 on the type A info activity's Handler, so it is handled on that
			// Handler's thread.
			RemoteControlTypeAStatusReport remoteControlTypeAStatusReport = new RemoteControlTypeAStatusReport().getRemoteControlTypeAStatusReport(gsObject.getGS_contentBytes());
			mainActivity.uiRegister.getRemoteControlTypeAInfoActivity().remoteControlTypeAStatusActivityHandler.sendMessage(mainActivity.uiRegister.getRemoteControlTypeAInfoActivity().remoteControlTypeAStatusActivityHandler.obtainMessage(1, remoteControlTypeAStatusReport));
		}
		else if(Utility.isequalMibID(gsObject.getGS_applyID().getBytes(), UBEC_Mib.RemoteControlParentTypeListReport)){
			// Only GetResACK is processed; GetResNAK is just logged, and any other type is
			// ignored.
			if(gsObject.getMessageTypeString(gsObject.getMessageType()) == "GetResACK"){
				Log.e("UBEC", "GetResACK");
				mainActivity.functionRegister.RemoteControlParentFunction.dealParentTypeList(gsObject);
			}
			else if(gsObject.getMessageTypeString(gsObject.getMessageType()) == "GetResNAK"){
				Log.e("UBEC", "GetResNAK");
			}
		}
		else if(Utility.isequalMibID(gsObject.getGS_applyID().getBytes(), UBEC_Mib.RemoteControlParentTypeChildListReport)){
			// This and the next two report IDs are forwarded without checking the message type.
			mainActivity.functionRegister.RemoteControlParentFunction.dealParentTypeChildList(gsObject);
		}
		else if(Utility.isequalMibID(gsObject.getGS_applyID().getBytes(), UBEC_Mib.RemoteControlParentChildTypeControlListReport)){
			mainActivity.functionRegister.RemoteControlParentFunction.dealParentChildTypeControlList(gsObject);
		}
		else if(Utility.isequalMibID(gsObject.getGS_applyID().getBytes(), UBEC_Mib.RemoteControlParentAllGroupReport)){
			mainActivity.functionRegister.RemoteControlParentFunction.dealRemoteControlParentAllGroupReport(gsObject);
		}
	}
}
