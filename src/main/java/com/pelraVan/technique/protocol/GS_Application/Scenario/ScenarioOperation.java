/*
 * Sends one received GS message to a scenario handler in mainActivity.functionRegister, chosen by
 * its apply ID. Four IDs are recognised: scenario list, scenario member, scenario name for gateway
 * and remote scenario. For each, only a GetResACK message is forwarded, as a whole, to that ID's
 * handler. SetResACK and SetReq are matched for the first two IDs but take no action, and any
 * other ID or type passes through with no effect.
 */
package com.pelraVan.technique.protocol.GS_Application.Scenario;

import Util.Utility;

import android.util.Log;

import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;

public class ScenarioOperation {
	
	public ScenarioOperation(MainActivity mainActivity, GS_Object gsObject){
		
		if(Utility.isequalMibID(gsObject.getGS_applyID().getBytes(), UBEC_Mib.LightingScenarioReport)){
			// Message types are compared by the string getMessageTypeString returns for the raw
			// type.
			if(gsObject.getMessageTypeString(gsObject.getMessageType()) == "GetResACK"){
				
        		mainActivity.functionRegister.ScenarioListFunction.dealReoprtInfo(gsObject);
			}
			else if(gsObject.getMessageTypeString(gsObject.getMessageType()) == "SetResACK"){
				
			}
			else if(gsObject.getMessageTypeString(gsObject.getMessageType()) == "SetReq"){
				
			}
		}
		else if(Utility.isequalMibID(gsObject.getGS_applyID().getBytes(), UBEC_Mib.LightingScenarioMemberReport)){
			if(gsObject.getMessageTypeString(gsObject.getMessageType()) == "GetResACK"){
	    		mainActivity.functionRegister.ScenarioMemberFunction.dealReoprtInfo(gsObject);
			}
			else if(gsObject.getMessageTypeString(gsObject.getMessageType()) == "SetResACK"){
				
			}
			else if(gsObject.getMessageTypeString(gsObject.getMessageType()) == "SetReq"){
				
			}
		}
		else if(Utility.isequalMibID(gsObject.getGS_applyID().getBytes(), UBEC_Mib.ScenarioNameForGatewayReport)){
			// The last two IDs log the ID and type before forwarding; messages of other types are
			// only logged.
			Log.e("UBEC","ScenarioNameForGatewayReport");
			if(gsObject.getMessageTypeString(gsObject.getMessageType()) == "GetResACK"){
				Log.e("UBEC","GetResACK");
				mainActivity.functionRegister.ScenarioNameForGatewayFunction.dealReoprtInfo(gsObject);
			}
		} else if(Utility.isequalMibID(gsObject.getGS_applyID().getBytes(), UBEC_Mib.LightingRemoteScenarioReport)){
			Log.e("UBEC","LightingRemoteScenarioReport");
			if(gsObject.getMessageTypeString(gsObject.getMessageType()) == "GetResACK"){
				Log.e("UBEC","GetResACK");
				mainActivity.functionRegister.ScenarioRemoteListFunction.dealReoprtInfo(gsObject);
			}
		}
	}
}
