/*
 * Routes one incoming GS message, in its constructor, to the version-management function. It tests
 * the apply ID against the gateway, device and coordinate version-report MIB IDs in that order,
 * and acts only on GetResACK messages. For device reports it also uses the destination address to
 * decide whether to close a pending remote-control dialog. It then checks the Wi-Fi MAC before
 * handing the report over.
 */
package com.pelraVan.technique.protocol.GS_Application.VersionManagement;

import Util.Utility;

import android.util.Log;

import com.common.WiFiCommunication;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;
import com.bririvel.ui.RemoteControl.RemoteControlDialog;

public class VersionManagementOperation {

	public VersionManagementOperation(MainActivity mainActivity, GS_Object gsObject) {		
		
		//Get Destination IP String type
	    String destIP=Utility.toHexString(gsObject.getGS_DestinationIP().getBytes(), gsObject.getGS_DestinationIP().getBytes().length);
		
		/** 如果是GatewayVersionReport设定 **/
	    if(Utility.isequalMibID(gsObject.getGS_applyID().getBytes(),UBEC_Mib.GatewayVersionReport))
	    {    
	    	 Log.e("UBEC","GatewayVersionReport");
		    /** 如果MessageType是GetResACK **/
			if(gsObject.getMessageTypeString(gsObject.getMessageType()) == "GetResACK")
			{
				mainActivity.functionRegister.VersionManagementFunction.dealGatewayReportInfo(gsObject);
			}
	    }
	    /** 如果是DeviceVersionReport设定 **/
	    else if(Utility.isequalMibID(gsObject.getGS_applyID().getBytes(),UBEC_Mib.DeviceVersionReport))
	    {
	    	Log.e("UBEC","DeviceVersionReport");
		    /** 如果MessageType是GetResACK **/
			if(gsObject.getMessageTypeString(gsObject.getMessageType()) == "GetResACK")
			{
			     // Ignoring case, the dialog closes only when the reply is addressed to this
			     // side's source MAC and the static isShow flag is set. isShow is cleared first,
			     // so a repeated reply falls to the else branch.
			     if(destIP.equalsIgnoreCase(WiFiCommunication.sourceMac) && RemoteControlDialog.isShow)
				 {
					Log.e("UBEC","Receive Remote SetResACK!!!");
					RemoteControlDialog.isShow=false;
					mainActivity.functionRegister.VersionManagementFunction.implementStatusEnd();
				    mainActivity.uiRegister.getDialogUtility().dismissRemoteControlDialog();					 
				 }
				 else
				 {
					 Log.e("UBEC","Receive destIP is different!!!");
					 mainActivity.uiRegister.getDialogUtility().removeInquireHandlerDialog();	
				 }
			     //Check MAC address is Correct
			     if(mainActivity.wifiCommunication.confirmWifiMacAddress(WiFiCommunication.sourceMac))
			     {
			         // This runs whichever dialog branch was taken above, but only if
			         // confirmWifiMacAddress accepts the source MAC.
			         mainActivity.functionRegister.VersionManagementFunction.dealDeviceReportInfo(gsObject);
			     }			    
			}
	    }
	    /** 如果是CoordinateVersionReport设定 **/
	    else if(Utility.isequalMibID(gsObject.getGS_applyID().getBytes(),UBEC_Mib.CoordinateVersionReport))
	    {
	    	Log.e("UBEC","CoordinateVersionReport");
	    	/** 如果MessageType是GetResACK **/
			if(gsObject.getMessageTypeString(gsObject.getMessageType()) == "GetResACK")
			{
				mainActivity.functionRegister.VersionManagementFunction.dealCoordinateVersionReportInfo(gsObject);
			}
	    }

	}

}
