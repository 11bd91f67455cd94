/*
 * Dispatches one incoming GS message, in its constructor, by apply ID. Coordinator device-list
 * reports and coordinator group-list reports each go to their own list function, but only when the
 * message type reads as GetResACK. Other types for these IDs are only logged, and other IDs are
 * dropped.
 */
package com.pelraVan.technique.protocol.GS_Application.ZigbeeCoordinator;

import Util.Utility;

import android.util.Log;

import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;

public class ZigbeeCoordinatorOperation {

	public ZigbeeCoordinatorOperation(MainActivity mainActivity, GS_Object gsObject) {		
		
		/** 如果是ZigbeeCoordinatorDeviceListReport设定 **/
	    if(Utility.isequalMibID(gsObject.getGS_applyID().getBytes(),UBEC_Mib.ZigbeeCoordinatorDeviceListReport)){
	    	
	    	Log.e("UBEC","ZigbeeCoordinatorDeviceListReport");
			/** 如果MessageType是GetResACK **/
			if(gsObject.getMessageTypeString(gsObject.getMessageType()) == "GetResACK"){
				Log.e("UBEC","GetResACK");
				mainActivity.functionRegister.ZigbeeCoordinatorListFunction.dealReportInfo(gsObject);		    	 
		    }
	    }
	    else if(Utility.isequalMibID(gsObject.getGS_applyID().getBytes(),UBEC_Mib.ZigbeeCoordinatorGroupListReport)) 
		{
			Log.e("UBEC","ZigbeeCoordinatorGroupListReport");
			/** 如果MessageType是GetResACK **/
			if(gsObject.getMessageTypeString(gsObject.getMessageType()) == "GetResACK"){
				Log.e("UBEC","GetResACK");
				// Group lists go to a separate function from device lists, though both receive the
				// whole GS object.
				mainActivity.functionRegister.ZigbeeCoordinatorGroupListFunction.dealReportInfo(gsObject);	
		    }
		}
	}
}
