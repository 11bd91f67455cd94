/*
 * Builds lux sensor setting and status inquiry packets and sends each through
 * sendObjectToDestination. Single-sensor calls address one sensor by its hex address. Group calls
 * address a PanID, with the all-F destination used in place of one sensor. Settings use sequence
 * byte 2 and inquiries use 0.
 */
package com.renvarel.function.LUX;

import Util.Utility;

import com.renvarel.protocol.ubec.Lux.LuxSensorStatusInquire;
import com.renvarel.protocol.ubec.Lux.LuxSensorStatusSetting;
import com.pelraVan.technique.protocol.GS_13e.GS_IP;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_13e.GS_applyID;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;

public class LuxSensorStatusFunction {
	/**
	 * This field has the class's name, so Java resolves the bare name MainActivity in expressions
	 * below to this field, not the type.
	 */
	MainActivity MainActivity;

	public LuxSensorStatusFunction(MainActivity MainActivity) {
		this.MainActivity = MainActivity;
	}

	public void setInfoForSingle(int dimmingValue, int controlValue ,float PWM_V0 ,float PWM_V3, String ip) {
		// The four values go into LuxSensorStatusSetting unchecked, and its bytes become the
		// packet content.
		LuxSensorStatusSetting parse = new LuxSensorStatusSetting(dimmingValue, controlValue, PWM_V0,PWM_V3);

		GS_Object gsObject = new GS_Object();
		gsObject.setGS_SEQ((byte) 2);
		gsObject.set_ID(new GS_applyID(UBEC_Mib.LuxSensorStatusSetting));
		// A single sensor is reached through its hex address as destination, with PanID "0000".
		gsObject.setGS_PanID(Utility.toByteArray("0000"));
		gsObject.setGS_DestinationIP(new GS_IP(Utility.toByteArray(ip)));
		gsObject.set_contentBytes(parse.LuxSensorStatusSettingByte());

		MainActivity.sendObjectToDestination(gsObject);
	}

	public void setInfoForGroup(int dimmingValue, int controlValue, float PWM_V0, float PWM_V3, String panID) {
		LuxSensorStatusSetting parse = new LuxSensorStatusSetting(dimmingValue,controlValue , PWM_V0, PWM_V3);

		GS_Object gsObject = new GS_Object();
		gsObject.setGS_SEQ((byte) 2);
		gsObject.set_ID(new GS_applyID(UBEC_Mib.LuxSensorStatusSetting));
		gsObject.setGS_PanID(Utility.toByteArray(panID));
		// Sixteen F digits make eight 0xFF bytes, set as destination alongside the caller's PanID.
		gsObject.setGS_DestinationIP(new GS_IP(
				Utility.toByteArray("FFFFFFFFFFFFFFFF")));
		gsObject.set_contentBytes(parse.LuxSensorStatusSettingByte());

		MainActivity.sendObjectToDestination(gsObject);
	}

	public void inquireInfo(String mac, int status){
		// The address goes into both the content and the destination; unlike setInfoForSingle, no
		// PanID is set.
		LuxSensorStatusInquire parse = new LuxSensorStatusInquire(Utility.toByteArray(mac),status);
		
		GS_Object gsObject = new GS_Object();
		gsObject.setGS_SEQ((byte) 0);
		gsObject.set_ID(new GS_applyID(UBEC_Mib.LuxSensorStatusInquire));
		gsObject.set_contentBytes(parse.LuxSensorStatusInquireByte());
		gsObject.setGS_DestinationIP(new GS_IP(Utility.toByteArray(mac)));
		
		MainActivity.sendObjectToDestination(gsObject);
	}
	
	public void inquireInfoForGroup(String panID , int status){
		LuxSensorStatusInquire parse = new LuxSensorStatusInquire(
				Utility.toByteArray("FFFFFFFFFFFFFFFF") ,status);
	
		GS_Object gsObject = new GS_Object();
		gsObject.setGS_SEQ((byte) 0);
		gsObject.set_ID(new GS_applyID(UBEC_Mib.LuxSensorStatusInquire));
		gsObject.set_contentBytes(parse.LuxSensorStatusInquireByte());
		gsObject.setGS_PanID(Utility.toByteArray(panID));
		gsObject.setGS_DestinationIP(new GS_IP(Utility.toByteArray("FFFFFFFFFFFFFFFF")));
		
		MainActivity.sendObjectToDestination(gsObject);
	}
}
