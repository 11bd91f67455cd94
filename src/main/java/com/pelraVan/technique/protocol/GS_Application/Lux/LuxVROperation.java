/*
 * Dispatches lux sensor VR messages. For each of five UBEC_Mib identifiers in one else-if chain, a
 * GetResACK forwards the GS_Object to a LuxSensorVRFunction handler on functionRegister.
 * SetResACK, SetReq and any other type are only logged. The identifier decides which of four
 * handler methods receives the data, and no state is kept in this class.
 */
package com.pelraVan.technique.protocol.GS_Application.Lux;

import Util.Utility;

import android.util.Log;

import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;

public class LuxVROperation {
	
	/**
	 * Dereferences gs_send without a null check. Every branch reads the type through
	 * getMessageTypeString before comparing it.
	 */
	public LuxVROperation(MainActivity mActivity,GS_Object gs_send) {
		
		String sourceIP=Utility.toHexString(gs_send.getGS_SourceIP().getBytes(), gs_send.getGS_SourceIP().getBytes().length);
		// Parameter reports go to their own method, dealVRParameterReoprtInfo.
		if (Utility.isequalMibID(gs_send.getGS_applyID().getBytes(),UBEC_Mib.LuxSensorVRParameterReport)) {
					Log.e("UBEC", "LuxSensorVRParameterReport");
					if (gs_send.getMessageTypeString(gs_send.getMessageType()) == "GetResACK") {
						Log.e("UBEC", "GetResACK");
						// A parameter report with any type other than GetResACK never reaches
						// LuxSensorVRFunction.
						mActivity.functionRegister.LuxSensorVRFunction.dealVRParameterReoprtInfo(gs_send);
					} else if (gs_send.getMessageTypeString(gs_send.getMessageType()) == "SetResACK") {
						Log.e("UBEC", "SetResACK");
					} else if (gs_send.getMessageTypeString(gs_send.getMessageType()) == "SetReq") {
						Log.e("UBEC", "SetReq");
					} else {
						Log.e("UBEC", "UnKnownMessageType");
					}
		}else if (Utility.isequalMibID(gs_send.getGS_applyID().getBytes(),UBEC_Mib.LuxSensorVRStatusReport)) {
						Log.e("UBEC", "LuxSensorVRStatusReport");
						if (gs_send.getMessageTypeString(gs_send.getMessageType()) == "GetResACK") {
							Log.e("UBEC", "GetResACK");
							// The status report is forwarded only on GetResACK.
							mActivity.functionRegister.LuxSensorVRFunction.dealReoprtInfo(gs_send);
						} else if (gs_send.getMessageTypeString(gs_send.getMessageType()) == "SetResACK") {
							Log.e("UBEC", "SetResACK");
						} else if (gs_send.getMessageTypeString(gs_send.getMessageType()) == "SetReq") {
							Log.e("UBEC", "SetReq");
						} else {
							Log.e("UBEC", "UnKnownMessageType");
						}
		}else if (Utility.isequalMibID(gs_send.getGS_applyID().getBytes(),UBEC_Mib.UniversalLuxSensorVRListReport)) {
							Log.e("UBEC", "LuxSensorVRStatusReport");
							if (gs_send.getMessageTypeString(gs_send.getMessageType()) == "GetResACK") {
								Log.e("UBEC", "GetResACK");
								// The list data goes to dealReoprtInfo, the same method the status
								// report uses.
								mActivity.functionRegister.LuxSensorVRFunction.dealReoprtInfo(gs_send);
							} else if (gs_send.getMessageTypeString(gs_send.getMessageType()) == "SetResACK") {
								Log.e("UBEC", "SetResACK");
							} else if (gs_send.getMessageTypeString(gs_send.getMessageType()) == "SetReq") {
								Log.e("UBEC", "SetReq");
							} else {
								Log.e("UBEC", "UnKnownMessageType");
							}		
		}else if (Utility.isequalMibID(gs_send.getGS_applyID().getBytes(),UBEC_Mib.LuxSensorVRIlluminanceReport)) {
								Log.e("UBEC", "LuxSensorVRIlluminanceReport");
								if (gs_send.getMessageTypeString(gs_send.getMessageType()) == "GetResACK") {
									Log.e("UBEC", "GetResACK");
									// A GetResACK illuminance report goes to
									// dealLuxSensorVRIlluminanceReoprt.
									mActivity.functionRegister.LuxSensorVRFunction.dealLuxSensorVRIlluminanceReoprt(gs_send);
								} else if (gs_send.getMessageTypeString(gs_send.getMessageType()) == "SetResACK") {
									Log.e("UBEC", "SetResACK");
								} else if (gs_send.getMessageTypeString(gs_send.getMessageType()) == "SetReq") {
									Log.e("UBEC", "SetReq");
								} else {
									Log.e("UBEC", "UnKnownMessageType");
								}	
		}else if (Utility.isequalMibID(gs_send.getGS_applyID().getBytes(),UBEC_Mib.LuxSensorVRIlluminanceValueReport)) {
								Log.e("UBEC", "LuxSensorVRIlluminanceValueReport");
								if (gs_send.getMessageTypeString(gs_send.getMessageType()) == "GetResACK") {
									Log.e("UBEC", "GetResACK");
									// A GetResACK value report goes to
									// dealLuxSensorVRIlluminanceValueReoprt.
									mActivity.functionRegister.LuxSensorVRFunction.dealLuxSensorVRIlluminanceValueReoprt(gs_send);
								} else if (gs_send.getMessageTypeString(gs_send.getMessageType()) == "SetResACK") {
									Log.e("UBEC", "SetResACK");
								} else if (gs_send.getMessageTypeString(gs_send.getMessageType()) == "SetReq") {
									Log.e("UBEC", "SetReq");
								} else {
									// Unknown message types for the value report are only logged,
									// matching the other four branches.
									Log.e("UBEC", "UnKnownMessageType");
								}	
		}

	}
}
