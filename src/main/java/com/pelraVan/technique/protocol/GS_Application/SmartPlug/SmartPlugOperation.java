/*
 * Forwards a received GS message to the smart plug list handler or the instant power handler,
 * chosen by its apply ID alone; other IDs are ignored.
 */
package com.pelraVan.technique.protocol.GS_Application.SmartPlug;

import Util.Utility;

import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;

public class SmartPlugOperation {

	private String TAG = SmartPlugOperation.class.getName();
	MainActivity mainActivity_;
	
	public SmartPlugOperation(MainActivity mainActivity, GS_Object gsObject){
		
		if(Utility.isequalMibID(gsObject.getGS_applyID().getBytes(), UBEC_Mib.SmartPlugListReport)){
			mainActivity.functionRegister.SmartPlugListFunction.dealReoprtInfo(gsObject);
		} else if (Utility.isequalMibID(gsObject.getGS_applyID().getBytes(), UBEC_Mib.SmartPlugInstantPowerReport)) {
			// Neither branch checks the message type, so every message with these IDs is
			// forwarded.
			mainActivity.functionRegister.SmartPlugFunction.dealSmartPlugInfo(gsObject);
		}
	}
}
