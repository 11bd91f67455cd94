/*
 * Dispatches linkage-related gateway messages: on GetResACK, each matched apply ID hands the
 * GS_Object to its own functionRegister handler. SetResACK and SetReq are matched and ignored, and
 * other types fall through silently.
 */
package com.pelraVan.technique.protocol.GS_Application.Linkage;

import Util.Utility;

import android.util.Log;

import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;

public class LinkageOperation {

	/**
	 * Dereferences gs_send without a null check.
	 */
	public LinkageOperation(MainActivity mActivity, GS_Object gs_send) {
		if (Utility.isequalMibID(gs_send.getGS_applyID().getBytes(),
				UBEC_Mib.LightingLinkageReport)) {
			if (gs_send.getMessageTypeString(gs_send.getMessageType()) == "GetResACK") {
				mActivity.functionRegister.LinkageListFunction.dealReoprtInfo(gs_send);
			} else if (gs_send.getMessageTypeString(gs_send.getMessageType()) == "SetResACK") {

			} else if (gs_send.getMessageTypeString(gs_send.getMessageType()) == "SetReq") {

			}
		}

		// This check starts a new if rather than continuing an else-if. So after a
		// LightingLinkageReport is handled, the member and name-for-gateway checks are still
		// evaluated against the same ID.
		if (Utility.isequalMibID(gs_send.getGS_applyID().getBytes(),
				UBEC_Mib.LightingLinkageMemberReport)) {
			if (gs_send.getMessageTypeString(gs_send.getMessageType()) == "GetResACK") {
				mActivity.functionRegister.LinkageMemberFunction.dealReoprtInfo(gs_send);
			} else if (gs_send.getMessageTypeString(gs_send.getMessageType()) == "SetResACK") {

			} else if (gs_send.getMessageTypeString(gs_send.getMessageType()) == "SetReq") {

			}
		} else if (Utility.isequalMibID(gs_send.getGS_applyID().getBytes(),
				UBEC_Mib.LinkageNameForGatewayReport)) {
			// The name-for-gateway ID is logged before the type check.
			Log.e("UBEC", "LinkageNameForGatewayReport");
			if (gs_send.getMessageTypeString(gs_send.getMessageType()) == "GetResACK") {
				Log.e("UBEC", "GetResACK");
				mActivity.functionRegister.LinkageNameForGatewayFunction
						.dealReoprtInfo(gs_send);
			} else if (gs_send.getMessageTypeString(gs_send.getMessageType()) == "SetResACK") {

			} else if (gs_send.getMessageTypeString(gs_send.getMessageType()) == "SetReq") {

			}
		}

	}
}
