/*
 * Sends one received GS message to a schedule handler in mainActivity.functionRegister, chosen by
 * apply ID and message type. A schedule add acknowledgement is handled first, in its own if, and
 * only when the gateway version check passes. Report IDs for schedule list, date, content and name
 * for gateway follow in an else-if chain. Each of these forwards only GetResACK messages.
 * SetResACK and SetReq are matched for three of them with empty bodies, and unmatched IDs do
 * nothing.
 */
package com.pelraVan.technique.protocol.GS_Application.Schedule;

import Util.Utility;

import android.util.Log;

import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;

public class ScheduleOperation {
	
	public ScheduleOperation(MainActivity mainActivity, GS_Object gsObject) {
		
		// This if stands apart from the else-if chain below, so an add message is still tested
		// against the report IDs after this block runs.
		if( Utility.isequalMibID(gsObject.getGS_applyID().getBytes(), UBEC_Mib.LightingScheduleAdd ) ){
			if( gsObject.getMessageTypeString( gsObject.getMessageType() ) == "SetResACK" &&
					MainActivity.checkGatewayVersion(0, 11) ){
				// All content bytes are logged in hex as the new schedule ID; the handler gets the
				// whole message, not this string.
				String ScheduleID = Utility.toHexString(gsObject.getGS_contentBytes(), gsObject.getGS_contentBytes().length);
				Log.e("ScheduleOperation","ScheduleID : " + ScheduleID);
				
				mainActivity.functionRegister.ScheduleFunction.dealReport(gsObject);
			}
		}
		
		if(Utility.isequalMibID(gsObject.getGS_applyID().getBytes(), UBEC_Mib.LightingScheduleReport)){
			if(gsObject.getMessageTypeString(gsObject.getMessageType()) == "GetResACK"){
				
        		mainActivity.functionRegister.ScheduleListFunction.dealReoprtInfo(gsObject);
			}
			else if(gsObject.getMessageTypeString(gsObject.getMessageType()) == "SetResACK"){
				
			}
			else if(gsObject.getMessageTypeString(gsObject.getMessageType()) == "SetReq"){
				
			}
		}
		else if(Utility.isequalMibID(gsObject.getGS_applyID().getBytes(), UBEC_Mib.LightingScheduleDateReport)){
			if(gsObject.getMessageTypeString(gsObject.getMessageType()) == "GetResACK"){

				mainActivity.functionRegister.ScheduleDateFunction.dealReoprtInfo(gsObject);
			}
			else if(gsObject.getMessageTypeString(gsObject.getMessageType()) == "SetResACK"){
				
			}
			else if(gsObject.getMessageTypeString(gsObject.getMessageType()) == "SetReq"){
				
			}
		}
		else if(Utility.isequalMibID(gsObject.getGS_applyID().getBytes(), UBEC_Mib.LightingScheduleContentReport)){
			
			if(gsObject.getMessageTypeString(gsObject.getMessageType()) == "GetResACK"){
				
				mainActivity.functionRegister.ScheduleContentFunction.dealReoprtInfo(gsObject);
			}
			else if(gsObject.getMessageTypeString(gsObject.getMessageType()) == "SetResACK"){
				
			}
			else if(gsObject.getMessageTypeString(gsObject.getMessageType()) == "SetReq"){
				
			}
		}
		else if(Utility.isequalMibID(gsObject.getGS_applyID().getBytes(), UBEC_Mib.ScheduleNameForGatewayReport)){
			// The ID is logged for any message type, but only GetResACK reaches the name handler.
			Log.e("UBEC","ScheduleNameForGatewayReport");
			if(gsObject.getMessageTypeString(gsObject.getMessageType()) == "GetResACK"){
				Log.e("UBEC","GetResACK");
				mainActivity.functionRegister.ScheduleNameForGatewayFunction.dealReoprtInfo(gsObject);
			}
		}
	}

}
