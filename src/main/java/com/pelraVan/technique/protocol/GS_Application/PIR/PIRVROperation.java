/*
 * Dispatches occupancy sensor VR messages by apply ID to PIRSensorVRFunction. A parameter report
 * goes to dealVRParameterReoprtInfo, while both the VR status report and the universal VR list
 * report go to dealReoprtInfo. In each of the three branches only GetResACK reaches a handler;
 * SetResACK, SetReq and any other type are only logged. IDs that match none of the three are
 * ignored.
 */
package com.pelraVan.technique.protocol.GS_Application.PIR;

import Util.Utility;

import android.util.Log;

import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;

public class PIRVROperation {

	public PIRVROperation(MainActivity mainActivity, GS_Object gsObject) {

		String msgFromIp = Utility.toHexString(gsObject.getGS_SourceIP().getBytes(),gsObject.getGS_SourceIP().getBytes().length);
		
			
		/**
		 * UI for PIR.
		 */
		if (Utility.isequalMibID(gsObject.getGS_applyID().getBytes(), UBEC_Mib.OccupancySensorVRParameterReport)) {
			
			Log.e("UBEC", "OccupancySensorVRParameterReport");
			
			if (gsObject.getMessageTypeString(gsObject.getMessageType()) == "GetResACK") {
				Log.e("UBEC", "GetResACK");

				// Parameter reports use their own handler method, separate from status reports.
				mainActivity.functionRegister.PIRSensorVRFunction.dealVRParameterReoprtInfo(gsObject);
				
			} else if (gsObject.getMessageTypeString(gsObject.getMessageType()) == "SetResACK") {
				Log.e("UBEC", "SetResACK");
			} else if (gsObject.getMessageTypeString(gsObject.getMessageType()) == "SetReq") {
				Log.e("UBEC", "SetReq");
			} else {
				Log.e("UBEC", "UnKnownMessageType");
			}
		} 
		
		
		else if (Utility.isequalMibID(gsObject.getGS_applyID().getBytes(), UBEC_Mib.OccupancySensorVRStatusReport)) {
			
			Log.e("UBEC", "OccupancySensorVRStatusReport");
			
			if (gsObject.getMessageTypeString(gsObject.getMessageType()) == "GetResACK") {
				Log.e("UBEC", "GetResACK");

				// Status reports are handed to dealReoprtInfo, which the universal list branch
				// below also calls.
				mainActivity.functionRegister.PIRSensorVRFunction.dealReoprtInfo(gsObject);
				
			} else if (gsObject.getMessageTypeString(gsObject.getMessageType()) == "SetResACK") {
				Log.e("UBEC", "SetResACK");
			} else if (gsObject.getMessageTypeString(gsObject.getMessageType()) == "SetReq") {
				Log.e("UBEC", "SetReq");
			} else {
				Log.e("UBEC", "UnKnownMessageType");
			}
		}
		
		
        /**
         * Universal PIR Setting 
         */
        else if (Utility.isequalMibID(gsObject.getGS_applyID().getBytes(), UBEC_Mib.UniversalOccupancySensorVRListReport)) 
        {        	
        	// This branch shares dealReoprtInfo with the status report above, so that method
        	// receives content from two different apply IDs.
        	Log.e("UBEC", "OccupancySensorVRStatusReport");
			
			if (gsObject.getMessageTypeString(gsObject.getMessageType()) == "GetResACK") {
				Log.e("UBEC", "GetResACK");

				mainActivity.functionRegister.PIRSensorVRFunction.dealReoprtInfo(gsObject);
				
			} else if (gsObject.getMessageTypeString(gsObject.getMessageType()) == "SetResACK") {
				Log.e("UBEC", "SetResACK");
			} else if (gsObject.getMessageTypeString(gsObject.getMessageType()) == "SetReq") {
				Log.e("UBEC", "SetReq");
			} else {
				Log.e("UBEC", "UnKnownMessageType");
			}
        }
		
	}

}
