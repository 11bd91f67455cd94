/*
 * Builds brightness setting and inquiry messages and sends them through MainActivity. Each message
 * goes either to one light by IP or to a group by PAN ID. The group variants pair the caller's PAN
 * ID with the all-F destination address instead of a single IP. A brightness report is parsed, and
 * its value is pushed to the colour picker when one exists.
 */
package com.renvarel.function.Normal;

import Util.Utility;

import com.renvarel.protocol.ubec.Normal.LightingBrightnessInquire;
import com.renvarel.protocol.ubec.Normal.LightingBrightnessReport;
import com.renvarel.protocol.ubec.Normal.LightingBrightnessSetting;
import com.pelraVan.technique.protocol.GS_13e.GS_IP;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_13e.GS_applyID;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;

public class LightingBrightnessFunction {
	MainActivity mainActivity;
	
	public LightingBrightnessFunction(MainActivity mainActivity){
		this.mainActivity = mainActivity;
	}
		
	public void setSingleLightingBrightnessForSingle(byte brightness, String ip){
		LightingBrightnessSetting lightingSetting = new LightingBrightnessSetting(brightness);
		
		GS_Object gsObject = new GS_Object();
		gsObject.setGS_SEQ((byte) 0x02);
		GS_applyID _ID = new GS_applyID(UBEC_Mib.LightingBrightnessSetting);
		gsObject.set_ID(_ID);
		// When setting one light, the PAN ID is fixed to "0000" and the light's own IP is the
		// destination.
		gsObject.setGS_PanID(Utility.toByteArray("0000"));
		gsObject.setGS_DestinationIP(new GS_IP(Utility.toByteArray(ip)));
		gsObject.set_contentBytes(lightingSetting.LightingSettingByte());
		
		mainActivity.sendObjectToDestination(gsObject);
	}

	public void setSingleLightingBrightnessForGroup(byte brightness, String panID){
		LightingBrightnessSetting lightingSetting = new LightingBrightnessSetting(brightness);
		
		GS_Object gsObject = new GS_Object();
		gsObject.setGS_SEQ((byte) 0x02);
		GS_applyID _ID = new GS_applyID(UBEC_Mib.LightingBrightnessSetting);
		gsObject.set_ID(_ID);
		gsObject.setGS_PanID(Utility.toByteArray(panID));
		// The group variant targets the all-F address together with the given PAN ID rather than a
		// single light.
		gsObject.setGS_DestinationIP(new GS_IP(Utility.toByteArray("FFFFFFFFFFFFFFFF")));
		gsObject.set_contentBytes(lightingSetting.LightingSettingByte());
		
		mainActivity.sendObjectToDestination(gsObject);
	}
	
	public void inquireSingleLightingBrightnessForSingle(String ip){
		LightingBrightnessInquire lightingInquire = new LightingBrightnessInquire();
		
		GS_Object gsObject = new GS_Object();
		gsObject.setGS_SEQ((byte) 0x02);
		GS_applyID _ID = new GS_applyID(UBEC_Mib.LightingBrightnessInquire);
		gsObject.set_ID(_ID);
		// Unlike the single setting, this inquiry sets no PAN ID, so the GS_Object keeps whatever
		// value it starts with.
		gsObject.setGS_DestinationIP(new GS_IP(Utility.toByteArray(ip)));
		gsObject.set_contentBytes(lightingInquire.LightingBrightnessInquireByte());
		
		mainActivity.sendObjectToDestination(gsObject);
	}
	
	public void inquireSingleLightingBrightnessForGroup(String panID){
		LightingBrightnessInquire lightingInquire = new LightingBrightnessInquire();
		
		GS_Object gsObject = new GS_Object();
		gsObject.setGS_SEQ((byte) 0x02);
		GS_applyID _ID = new GS_applyID(UBEC_Mib.LightingBrightnessInquire);
		gsObject.set_ID(_ID);
		// The group inquiry is addressed the same way as the group setting, with the caller's PAN
		// ID and the all-F destination.
		gsObject.setGS_PanID(Utility.toByteArray(panID));
		gsObject.setGS_DestinationIP(new GS_IP(Utility.toByteArray("FFFFFFFFFFFFFFFF")));
		gsObject.set_contentBytes(lightingInquire.LightingBrightnessInquireByte());
		
		mainActivity.sendObjectToDestination(gsObject);
	}
	
	public void dealReoprtInfo(GS_Object gsObject){
		LightingBrightnessReport lightingReport = new LightingBrightnessReport();
		// The parsed report returned by the call replaces the empty instance created above.
		lightingReport = lightingReport.getLightingBrightnessReport(gsObject.getGS_contentBytes());
		// If no picker view exists, the reported brightness is dropped and nothing else is
		// updated.
		if(mainActivity.uiRegister.colorPickerView !=null)
			mainActivity.uiRegister.colorPickerView.setBrightness(lightingReport.getBrightness()); //調節亮度
	}

}
