/*
 * Asks the gateway for the members of one scenario, sends a scenario-setting command and turns a
 * member report into rows of the scenario member-modify adapter. The report packs count entries
 * into parallel arrays: an 8-byte MAC per entry, 3 bytes of RGB, and a type of 2 or 1 bytes
 * depending on the gateway version. Status is read by entry index. Rows are added only while
 * ScenarioGridFragmentTab.SCENARIO_WORK_PAGE equals SCENARIO_EDIT_PAGE. An empty report on tabPage
 * 11 also signals the remote-control screen.
 */
package com.renvarel.function.Scenario;

import Util.Utility;

import android.os.Message;
import android.util.Log;

import com.renvarel.protocol.ubec.Scenario.LightingScenarioMemberInquire;
import com.renvarel.protocol.ubec.Scenario.LightingScenarioMemberReport;
import com.renvarel.protocol.ubec.Scenario.LightingScenarioSetting;
import com.pelraVan.technique.protocol.GS_13e.GS_IP;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_13e.GS_applyID;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;
import com.bririvel.ui.Scenario.GridView.ScenarioGridFragmentTab;

public class ScenarioMemberFunction {
	private String TAG = ScenarioMemberFunction.class.getName();
	MainActivity mainActivity;

	public ScenarioMemberFunction(MainActivity a){
		mainActivity = a;
	}
	
	
	/**
	 * scenarioID is converted with Utility.toByteArray into the payload. The frame uses sequence
	 * 0x00, like the other inquiries.
	 */
	public void inquireScenarioMember(String scenarioID){
		LightingScenarioMemberInquire lightingScenarioMemberInquire = new LightingScenarioMemberInquire(Utility.toByteArray(scenarioID));
		
		GS_Object o = new GS_Object();
		o.setGS_SEQ((byte)0x00);
		o.set_ID(new GS_applyID(UBEC_Mib.LightingScenarioMemberInquire));
		o.set_contentBytes(lightingScenarioMemberInquire.LightingScenarioMemberInquireByte());
		mainActivity.sendObjectToDestination(o);
	}
	
	/**
	 * memberIdString is used twice: as the payload and as the frame's PAN ID. scenarioID becomes
	 * the destination address through GS_IP.
	 */
	public void settingScenario(String scenarioID, String memberIdString){
		LightingScenarioSetting lightingScenarioSetting = new LightingScenarioSetting(Utility.toByteArray(memberIdString));
		
		GS_Object o = new GS_Object();
		o.setGS_SEQ((byte)0x02);
		o.setGS_PanID(Utility.toByteArray(memberIdString));
		o.setGS_DestinationIP(new GS_IP(Utility.toByteArray(scenarioID)));
		o.set_ID(new GS_applyID(UBEC_Mib.LightingScenarioSetting));
		o.set_contentBytes(lightingScenarioSetting.LightingScenarioSettingByte());
		mainActivity.sendObjectToDestination(o);
	}	
	
	/**
	 * Uses separate cursors for the MAC, RGB and type arrays because their entries differ in
	 * width. Example with a newer gateway: entry 1 reads MAC bytes 8–15, RGB bytes 3–5 and type
	 * bytes 2–3. With an older gateway it reads type byte 1. Each array must be long enough for
	 * count entries, or arraycopy throws.
	 */
	public void dealReoprtInfo(GS_Object gsObject){
		LightingScenarioMemberReport lightingScenarioMemberReport = new LightingScenarioMemberReport().getLightingScenarioMemberReport(gsObject.getGS_contentBytes());
		byte[] lightingListIp = lightingScenarioMemberReport.getMAC();
		byte[] lightingListValue = lightingScenarioMemberReport.getStatus();
		byte[] lightingListType = lightingScenarioMemberReport.getType();
		byte[] lightingListRGB = lightingScenarioMemberReport.getRGB();
		int count = lightingScenarioMemberReport.getCount();
		int byteCount = 0, singleCount = 0, rgbCount = 0, typeCount = 0;
		
		for(int i=0 ; i<count; i++){
			byte[] singleIp = new byte[8];
			byte[] singleRGB = new byte[3];
			byte[] singleType = new byte[2];
			
			System.arraycopy(lightingListIp, byteCount, singleIp, 0, singleIp.length);
			byteCount += singleIp.length;
			
			String ipString = Utility.toHexString(singleIp, singleIp.length);
			// MAC and RGB are read for every entry whatever the page, so their cursors stay
			// aligned. The type cursor moves only inside the edit-page branch.
			System.arraycopy(lightingListRGB, rgbCount, singleRGB, 0, singleRGB.length);
			rgbCount += singleRGB.length;
			
			// Outside the edit page nothing is stored. The type array is then never read, so
			// typeCount stays 0 for the whole loop.
			if(ScenarioGridFragmentTab.SCENARIO_WORK_PAGE == ScenarioGridFragmentTab.SCENARIO_EDIT_PAGE){
				// newer gateways report a 2-byte device type, older ones 1 byte
				if(MainActivity.checkGatewayVersion(0, 10)){
					System.arraycopy(lightingListType, typeCount, singleType, 0, singleType.length);
					typeCount += singleType.length;
				
					String typeString = Utility.toHexString(singleType, singleType.length);
					if(MainActivity.debugPrint){
						Log.e(TAG, "--------------------------------device 2 byte----------------------------");
						Log.e(TAG, "ip = " + ipString);
						Log.e(TAG, "deviceTypeString = "+typeString);
					}
					// The ID is first registered as a member in the adapter. The row is then added
					// with the member flag true and its status, type and RGB.
					mainActivity.getScenarioMemberModifyItemAdapter().addMemberItem(Utility.toHexString(singleIp, singleIp.length));
					mainActivity.scenarioMemberModifyItemAdapterAddItem(Utility.toHexString(singleIp, singleIp.length), lightingListValue[singleCount], singleType, true, singleRGB);
				}else{
					// A fresh 1-byte array makes typeCount advance by 1 per entry, matching the
					// older gateways' one-byte type field.
					singleType = new byte[1];
					System.arraycopy(lightingListType, typeCount, singleType, 0, singleType.length);
					typeCount += singleType.length;
				
					String typeString = Utility.toHexString(singleType, singleType.length);
					if(MainActivity.debugPrint){
						Log.e(TAG, "--------------------------------device 1 byte----------------------------");
						Log.e(TAG, "ip = " + ipString);
						Log.e(TAG, "deviceTypeString = "+typeString);
					}
					
					mainActivity.getScenarioMemberModifyItemAdapter().addMemberItem(Utility.toHexString(singleIp, singleIp.length));
					mainActivity.scenarioMemberModifyItemAdapterAddItem(Utility.toHexString(singleIp, singleIp.length), lightingListValue[singleCount], singleType, true, singleRGB);
				}
			}
			singleCount++;
		}
		
		// The remote-control screen is told only about an empty report: message what=2 goes to
		// settingConditionHandler. A report with members sends nothing here.
		if(MainActivity.tabPage == 11 &&
				count == 0){
			Message msg = new Message();
			msg.what = 2;
			mainActivity.uiRegister.getRemoteControlInfoActivity().settingConditionHandler.sendMessage(msg);
		}
	}
		
}
