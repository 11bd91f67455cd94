/*
 * Routes an incoming auto-run-scenario message to the matching handler on the main activity's
 * function register, all from inside the constructor. The apply ID picks one of three report
 * kinds: list, member or name-for-gateway. Within each kind, the message type picks the action.
 * Only a GetResACK reaches a handler's dealReoprtInfo; the SetResACK and SetReq branches have
 * empty bodies, and an ID matching none of the three kinds is ignored.
 */
package com.pelraVan.technique.protocol.GS_Application.AutoRunScenario;

import Util.Utility;

import android.util.Log;

import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;

public class AutoRunScenarioOperation {
	public AutoRunScenarioOperation(MainActivity mainActivity,GS_Object GS_Object){
		// The apply ID is tested against each report ID in turn, so at most one handler runs per
		// message.
		if(Utility.isequalMibID(GS_Object.getGS_applyID().getBytes(),UBEC_Mib.AutoRunScenarioListReport)){
			Log.e("UBEC", "AutoRunScenarioListReport");
			
			if(GS_Object.getMessageTypeString(GS_Object.getMessageType()) == "GetResACK"){
				mainActivity.functionRegister.AutoRunScenarioListFunction.dealReoprtInfo(GS_Object);
			}else if(GS_Object.getMessageTypeString(GS_Object.getMessageType()) == "SetResACK"){
				
			}else if(GS_Object.getMessageTypeString(GS_Object.getMessageType()) == "SetReq"){
				
			}
		}else if(Utility.isequalMibID(GS_Object.getGS_applyID().getBytes(),UBEC_Mib.AutoRunScenarioMemberReport)){
			Log.e("UBEC", "AutoRunScenarioMemberReport");
			if(GS_Object.getMessageTypeString(GS_Object.getMessageType()) == "GetResACK"){
				mainActivity.functionRegister.AutoRunScenarioMemberFunction.dealReoprtInfo(GS_Object);
			}else if(GS_Object.getMessageTypeString(GS_Object.getMessageType()) == "SetResACK"){
				
			}else if(GS_Object.getMessageTypeString(GS_Object.getMessageType()) == "SetReq"){
				
			}
		}else if(Utility.isequalMibID(GS_Object.getGS_applyID().getBytes(),UBEC_Mib.AutoRunScenarioNameForGatewayReport)){
			Log.e("UBEC", "AutoRunScenarioNameForGatewayReport");
			// The name-for-gateway kind has no Set branches, and it logs the GetResACK before
			// handing it on.
			if(GS_Object.getMessageTypeString(GS_Object.getMessageType()) == "GetResACK"){
				Log.e("UBEC", "GetResACK");
				mainActivity.functionRegister.AutoRunScenarioNameForGatewayFunction.dealReoprtInfo(GS_Object);
			}
		}
		
	}

}
