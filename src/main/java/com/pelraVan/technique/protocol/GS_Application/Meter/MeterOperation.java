/*
 * Routes one received GS_Object to a meter handler by comparing its apply ID bytes with three
 * UBEC_Mib IDs in turn. The first match wins, and an ID that matches none of them is ignored.
 */
package com.pelraVan.technique.protocol.GS_Application.Meter;

import Util.Utility;

import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;

public class MeterOperation {
	MainActivity mainActivity_;
	private String TAG = MeterOperation.class.getName();

	/**
	 * All the work happens in the constructor, so creating an instance performs the dispatch. The
	 * message type is never checked, so a message of any type with a matching ID reaches its
	 * handler.
	 */
	public MeterOperation(MainActivity mA, GS_Object gsObject) {

		// cumulative power
		if (Utility.isequalMibID(gsObject.getGS_applyID().getBytes(), UBEC_Mib.MeterCumulativePowerReport)) {
			mA.functionRegister.MeterSensorStatusFunction.dealMeterCumulativePower(gsObject);
		}
		
		// instant power
		else if (Utility.isequalMibID(gsObject.getGS_applyID().getBytes(), UBEC_Mib.MeterInstantPowerReport)) {
			mA.functionRegister.MeterSensorStatusFunction.dealMeterInstantPower(gsObject);
		}
		
		// meter list
		else if (Utility.isequalMibID(gsObject.getGS_applyID().getBytes(), UBEC_Mib.MeterListReport)) {
			mA.functionRegister.MeterSensorListFunction.dealReoprtInfo(gsObject);
		} 
		
	}

}
