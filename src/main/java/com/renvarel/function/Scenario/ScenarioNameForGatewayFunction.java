/*
 * Reads and writes the scenario names stored on the gateway and applies reported names to the
 * grid. settingInfo serializes an ID and name into a setting frame. dealReoprtInfo pairs each
 * 2-byte ID in the report with the name at the same index in the report's name list. It passes
 * each name through getLocaleLanguageChangeName before updateGridItemNameByIP renames the matching
 * grid item.
 */
package com.renvarel.function.Scenario;

import Util.Utility;

import android.util.Log;

import com.renvarel.protocol.ubec.Scenario.ScenarioNameForGatewayInquire;
import com.renvarel.protocol.ubec.Scenario.ScenarioNameForGatewayReport;
import com.renvarel.protocol.ubec.Scenario.ScenarioNameForGatewaySetting;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_13e.GS_applyID;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;

import java.util.ArrayList;

public class ScenarioNameForGatewayFunction {
	MainActivity mainActivity;

	public ScenarioNameForGatewayFunction(MainActivity a){
		mainActivity = a;
	}
	
	public void  inquireInfo(){
		ScenarioNameForGatewayInquire ScenarioNameForGatewayInquire = new ScenarioNameForGatewayInquire();
		
		GS_Object object = new GS_Object();
		object.setGS_SEQ((byte) 0x00);
		object.set_ID(new GS_applyID(UBEC_Mib.ScenarioNameForGatewayInquire));
		object.set_contentBytes(ScenarioNameForGatewayInquire.ScenarioNameForGatewayInquireByte());
		mainActivity.sendObjectToDestination(object);
	}
	
	/**
	 * PanID goes through Utility.toByteArray and name through Utility.serializeString. Both travel
	 * in the payload, and the frame uses sequence 0x02.
	 */
	public void settingInfo(String PanID, String name){
		ScenarioNameForGatewaySetting senarioNameForGatewaySetting = new ScenarioNameForGatewaySetting(Utility.toByteArray(PanID), Utility.serializeString(name));
		
		GS_Object object = new GS_Object();
		object.setGS_SEQ((byte) 0x02);
		object.set_ID(new GS_applyID(UBEC_Mib.ScenarioNameForGatewaySetting));
		object.set_contentBytes(senarioNameForGatewaySetting.ScenarioNameForGatewaySettingByte());
		mainActivity.sendObjectToDestination(object);
	}
	
	/**
	 * The ID array must hold 2*count bytes and the name list count elements, since entry i uses ID
	 * bytes 2i–2i+1 and list element i. Example: entry 1 reads bytes 2–3 and element 1. An ID with
	 * no matching grid item is left to updateGridItemNameByIP.
	 */
	public void dealReoprtInfo(GS_Object gsObject){
		ScenarioNameForGatewayReport scenarioNameForGatewayReport = new ScenarioNameForGatewayReport().getScenarioNameForGatewayReport(gsObject.getGS_contentBytes());
		
		int lightingListNum = scenarioNameForGatewayReport.getCount();
		byte[] lightingListMac = scenarioNameForGatewayReport.getMAC();
		ArrayList<byte[]> lightingListNameArrayList = scenarioNameForGatewayReport.getNameArrayList();
		int macCount = 0;
		
		for(int i=0;i<lightingListNum;i++){
			byte[] temp = new byte[2];
			
			System.arraycopy(lightingListMac, macCount, temp, 0, temp.length);
			macCount += temp.length;
			String macString = Utility.toHexString(temp, temp.length);
			String name = Utility.deserialize(lightingListNameArrayList.get(i));
			if(MainActivity.debugPrint){
				Log.e("UBEC","ip  = " +macString);
				Log.e("UBEC","name  = " +Utility.deserialize(lightingListNameArrayList.get(i)));
			}
			// The locale mapping runs before the grid update, so the grid shows the mapped name,
			// not the raw one the debug log prints.
			name = mainActivity.getLocaleLanguageChangeName(name, 3);
			mainActivity.updateGridItemNameByIP(macString,name, 3);
		}
	}
}
