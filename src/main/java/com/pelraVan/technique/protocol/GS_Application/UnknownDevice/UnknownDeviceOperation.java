/*
 * Handles one incoming GS message in its constructor. If the message's apply ID matches the
 * UnknownDeviceListReport MIB ID and its message type reads as GetResACK, the whole message goes
 * to the unknown-device function on the main activity's function register. Every other combination
 * of ID and type does nothing.
 */
package com.pelraVan.technique.protocol.GS_Application.UnknownDevice;

import Util.Utility;

import android.util.Log;

import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;

public class UnknownDeviceOperation {

	public UnknownDeviceOperation(MainActivity mainActivity,GS_Object gsObject) { 
		 
		/** 如果是UnknownDeviceListReport設定 **/
	    if(Utility.isequalMibID(gsObject.getGS_applyID().getBytes(),UBEC_Mib.UnknownDeviceListReport)){	    	
	    	Log.e("UBEC","UnknownDeviceListReport");
			/** 如果MessageType是GetResACK **/
			if(gsObject.getMessageTypeString(gsObject.getMessageType()) == "GetResACK"){
		    	mainActivity.functionRegister.UnknownDeviceFunction.dealReoprtInfo(gsObject);
		    }
		    /** 如果MessageType是SetResACK **/
		    else if(gsObject.getMessageTypeString(gsObject.getMessageType()) == "SetResACK"){
		    	
		    }
		    /** 如果MessageType是SetReq **/
		    else if(gsObject.getMessageTypeString(gsObject.getMessageType()) == "SetReq"){
		    	
		    }				    
	    }
	}

}
