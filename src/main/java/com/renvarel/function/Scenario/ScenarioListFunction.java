/*
 * Requests the scenario list and spreads the report over whichever screen the static
 * MainActivity.tabPage names. The report holds count entries: their 2-byte IDs are packed back to
 * back in one array, and their status and type values are indexed by entry. Pages 11 and 12 fill
 * the remote-control and wall-switch info screens, close the progress dialog and post message 1 to
 * that screen's setSelectItemHandler. Pages 3, 4 and 7 add rows to the scenario grid,
 * schedule-select and auto-run adapters, each under its own condition. On any other page the loop
 * still parses every entry but adds nothing.
 */
package com.renvarel.function.Scenario;

import Util.Utility;

import android.util.Log;

import com.renvarel.protocol.ubec.Scenario.LightingScenarioInquire;
import com.renvarel.protocol.ubec.Scenario.LightingScenarioReport;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_13e.GS_applyID;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;
import com.bririvel.ui.AutoRunScenario.GridView.AutoRunScenarioGridFragmentTab;
import com.bririvel.ui.Schedule.Select.ScheduleCreateFragmentActivity;

public class ScenarioListFunction {
	private String TAG = ScenarioListFunction.class.getName();
	MainActivity mainActivity;

	public ScenarioListFunction(MainActivity a){
		mainActivity = a;
	}
	
	/**
	 * Sends the inquiry with sequence 0x00, where the scenario commands in ScenarioFunction use
	 * 0x02. The payload carries no arguments.
	 */
	public void inquireScenarioList(){
		LightingScenarioInquire lightingScenarioInquire =  new LightingScenarioInquire();
		
		GS_Object o = new GS_Object();
		o.setGS_SEQ((byte)0x00);
		o.set_ID(new GS_applyID(UBEC_Mib.LightingScenarioInquire));
		o.set_contentBytes(lightingScenarioInquire.LightingScenarioInquireByte());
		mainActivity.sendObjectToDestination(o);
	}
	
	/**
	 * Parses the report, then walks it with two cursors. byteCount steps 2 bytes through the ID
	 * array, and singleCount equals the loop index and picks the status and type values. Example:
	 * entry 2 reads ID bytes 4–5 and status[2]. The ID array must hold at least 2*count bytes and
	 * the status array count values, or the arraycopy or the index throws.
	 */
	public void dealReoprtInfo(GS_Object gsObject) {
		LightingScenarioReport lightingScenarioReport = new LightingScenarioReport().getLightingScenarioReport(gsObject.getGS_contentBytes());
		byte[] lightingListIp = lightingScenarioReport.getPanID();
		byte[] lightingListType = lightingScenarioReport.getType();
		byte[] lightingListValue = lightingScenarioReport.getStatus();
		int count = lightingScenarioReport.getCount();
		int byteCount = 0, singleCount = 0;
		
		// iniItems and setEmptyItems get count before any row is added. The progress and inquire
		// dialogs are closed only after the loop, so setSelectItemHandler receives message 1 once
		// the whole list is in place. With count 0 the message is still sent for an empty list.
		if(MainActivity.tabPage == 11){
			mainActivity.uiRegister.getRemoteControlInfoActivity().iniItems(count);
			mainActivity.uiRegister.getRemoteControlInfoActivity().setEmptyItems(count);
			for(int i=0 ; i<count;i++){
				byte[] singleIp = new byte[2];
				System.arraycopy(lightingListIp, byteCount, singleIp, 0, singleIp.length);
				byteCount += singleIp.length;
				
				String ipString = Utility.toHexString(singleIp, singleIp.length);
				mainActivity.remoteControlItemAdapterAddItem(ipString, lightingListValue[singleCount], 3, singleCount, 3);			
				
				singleCount++;
			}
			mainActivity.uiRegister.getDialogUtility().dismissProgress();
			mainActivity.uiRegister.getDialogUtility().removeInquireHandlerDialog();

			mainActivity.uiRegister.getRemoteControlInfoActivity().setSelectItemHandler.sendMessage(
					mainActivity.uiRegister.getRemoteControlInfoActivity().setSelectItemHandler.obtainMessage(1));
		}else if(MainActivity.tabPage == 12){
			// This branch ignores the status and type arrays and passes only the ID and position.
			// Only the progress dialog is closed here; no inquire dialog is removed.
			Log.e(TAG, "scenario SINGLE_WALLSWITCH_PAGE");
			mainActivity.uiRegister.getWallSwitchInfoActivity().iniItems(count);	
			for(int i=0 ; i<count;i++){
				byte[] singleIp = new byte[2];
				System.arraycopy(lightingListIp, byteCount, singleIp, 0, singleIp.length);
				byteCount += singleIp.length;
				
				String ipString = Utility.toHexString(singleIp, singleIp.length);
				mainActivity.wallSwitchItemAdapterAddItem(ipString, singleCount, 3);			
				
				singleCount++;
			}
			mainActivity.uiRegister.getDialogUtility().dismissProgress();
			mainActivity.uiRegister.getWallSwitchInfoActivity().setSelectItemHandler.sendMessage(
					mainActivity.uiRegister.getWallSwitchInfoActivity().setSelectItemHandler.obtainMessage(1));
		}else{
			// No dialog is closed in this branch. Each entry is offered to the page-specific
			// adapter below.
			for(int i=0 ; i<count;i++){
				byte[] singleIp = new byte[2];
				System.arraycopy(lightingListIp, byteCount, singleIp, 0, singleIp.length);
				byteCount += singleIp.length;
				
				String ipString = Utility.toHexString(singleIp, singleIp.length);
				
				
				if(MainActivity.tabPage == 3){
					// When checkGatewayVersion(0, 10) holds, the reported type byte is passed on.
					// Otherwise the fixed value 0x02 replaces it.
					if(MainActivity.checkGatewayVersion(0, 10))
						mainActivity.scenarioGridItemAdapterAddItem(ipString, lightingListValue[singleCount], lightingListType[singleCount]);
					else
						mainActivity.scenarioGridItemAdapterAddItem(ipString, lightingListValue[singleCount], 0x02);
				}else if(MainActivity.tabPage == 4){
					// Rows are added only while the schedule screen's settingType is 3. Otherwise
					// every entry is skipped.
					if(ScheduleCreateFragmentActivity.settingType == 3){
						mainActivity.scheduleSelectItemAdapterAddItem(ipString, 3, lightingListValue[singleCount], 3);
					}
				}else if(MainActivity.tabPage == 7){
					// On the normal auto-run page every entry is added. On the edit page an ID is
					// added only if the member-modify adapter has it neither as a member nor as a
					// new member, so IDs already listed are not duplicated and are flagged false,
					// false.
					if(AutoRunScenarioGridFragmentTab.AUTORUNSCENARIO_WORK_PAGE == AutoRunScenarioGridFragmentTab.AUTORUNSCENARIO_NORMAL_PAGE){
						Log.e(TAG, "choice : " + ipString);
						mainActivity.autoRunScenarioSelectItemAdapterAddItem(ipString, lightingListValue[singleCount]);
					}else if(AutoRunScenarioGridFragmentTab.AUTORUNSCENARIO_WORK_PAGE == AutoRunScenarioGridFragmentTab.AUTORUNSCENARIO_EDIT_PAGE){
						if(!mainActivity.getAutoRunScenarioMemberModifyItemAdapter().isMemberItem(ipString)){
							if(!mainActivity.getAutoRunScenarioMemberModifyItemAdapter().isNewMemberItem(ipString)){
								Log.e(TAG, "PanID = " + ipString + " is not member");
								mainActivity.autoRunScenarioMemberModifyItemAdapterAddItem(ipString, lightingListValue[singleCount], false, false);
							}
						}
					}
				}
			
				singleCount++;
			}
		}
	}
}
