/*
 * Sends a switch command to a single meter. meterSwitchSetting encodes the setting value with
 * MeterSwitchSetting and wraps it in a GS_Object with sequence 2, the MeterSwitchSetting id, a PAN
 * id built from the string "0000" and a destination GS_IP made from the given IP string, then
 * hands it to MainActivity for sending.
 */
package com.renvarel.function.Meter;

import Util.Utility;

import com.renvarel.protocol.ubec.Meter.MeterSwitchSetting;
import com.pelraVan.technique.protocol.GS_13e.GS_IP;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_13e.GS_applyID;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;

public class MeterSensorSwitchFunction {
	MainActivity mainActivity;

	public MeterSensorSwitchFunction(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
		
	}

	public void meterSwitchSetting(int setting,String ip){

 		MeterSwitchSetting meterSwitchSetting = new MeterSwitchSetting(setting);
		GS_Object object = new GS_Object();
		object.setGS_SEQ((byte)0x02);
		object.set_ID(new GS_applyID(UBEC_Mib.MeterSwitchSetting));
		object.setGS_PanID(Utility.toByteArray("0000"));
		object.setGS_DestinationIP(new GS_IP(Utility.toByteArray(ip)));
		object.set_contentBytes(meterSwitchSetting.MeterSwitchSettingByte());
		mainActivity.sendObjectToDestination(object);
	}
}
