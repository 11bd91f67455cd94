/*
 * Dispatches group-related gateway messages: the constructor matches the apply ID against four
 * UBEC_Mib identifiers in one else-if chain. For each match it forwards the GS_Object to a single
 * functionRegister handler, and only for one message type. The empty SetResACK and SetReq branches
 * accept those types and then drop them.
 */
package com.pelraVan.technique.protocol.GS_Application.Group;

import Util.Utility;

import android.util.Log;

import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;

public class GroupOperation {
	
	/**
	 * The full class name is used as the tag only for logs gated by MainActivity.debugPrint. The
	 * ungated logs below use "UBEC" instead.
	 */
	private String TAG=GroupOperation.class.getName();

	public GroupOperation(MainActivity mActivity,GS_Object gs_send) {
		
		// A module group report reaches GroupListFunction only on GetResACK.
		if(Utility.isequalMibID(gs_send.getGS_applyID().getBytes(), UBEC_Mib.LightingZigbeeModuleGroupReport)){
			if(gs_send.getMessageTypeString(gs_send.getMessageType())=="GetResACK"){
				if(MainActivity.debugPrint)Log.e(TAG,"LightingZigbeeModuleGroupReport GetResACK");
				mActivity.functionRegister.GroupListFunction.dealReoprtInfo(gs_send);
			}else if(gs_send.getMessageTypeString(gs_send.getMessageType())=="SetResACK"){
				
			}else if(gs_send.getMessageTypeString(gs_send.getMessageType())=="SetReq"){
				
			}
		}else if(Utility.isequalMibID(gs_send.getGS_applyID().getBytes(), UBEC_Mib.LightingZigbeeMemberGroupReport)){
			// A member group report goes to GroupMemberFunction, again only on GetResACK.
			if(gs_send.getMessageTypeString(gs_send.getMessageType())=="GetResACK"){
				if(MainActivity.debugPrint)Log.e(TAG,"LightingZigbeeMemberGroupReport GetResACK");
				mActivity.functionRegister.GroupMemberFunction.dealReoprtInfo(gs_send);
			}else if(gs_send.getMessageTypeString(gs_send.getMessageType())=="SetResACK"){
				
			}else if(gs_send.getMessageTypeString(gs_send.getMessageType())=="SetReq"){
				
			}
		}else if(Utility.isequalMibID(gs_send.getGS_applyID().getBytes(), UBEC_Mib.GroupNameForGatewayReport)){
			// This ID log is written before the type check, even when debugPrint is off.
			Log.e("UBEC","GroupNameForGatewayReport");
			if(gs_send.getMessageTypeString(gs_send.getMessageType())=="GetResACK"){
				if(MainActivity.debugPrint)Log.e(TAG,"GroupNameForGatewayReport GetResACK");
				mActivity.functionRegister.GroupNameForGatewayFunction.dealReoprtInfo(gs_send);
			}else if(gs_send.getMessageTypeString(gs_send.getMessageType())=="SetResACK"){
				
			}else if(gs_send.getMessageTypeString(gs_send.getMessageType())=="SetReq"){
				
			}
		}else if(Utility.isequalMibID(gs_send.getGS_applyID().getBytes(), UBEC_Mib.LightingZigbeeMemberGroupToScenarioReport)){
			// The scenario branch is the reverse of the others: GetResACK does nothing here.
			Log.e("UBEC","LightingZigbeeMemberGroupToScenarioReport");
			if(gs_send.getMessageTypeString(gs_send.getMessageType())=="GetResACK"){
				
			}else if(gs_send.getMessageTypeString(gs_send.getMessageType())=="SetResACK"){
				// Only SetResACK is forwarded, and it goes to dealReport rather than
				// dealReoprtInfo.
				if(MainActivity.debugPrint)Log.e(TAG,"LightingZigbeeMemberGroupToScenarioReport SetResACK");
				mActivity.functionRegister.GroupScenarioFunction.dealReport(gs_send);
			}else if(gs_send.getMessageTypeString(gs_send.getMessageType())=="SetReq"){
				
			}
		}
	}
}
