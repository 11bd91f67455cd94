/*
 * Builds and sends the inquiry for scenarios and their remote-control lists through MainActivity,
 * and decodes the matching report into whichever screen mainActivity.tabPage currently names.
 * inquireScenarioList only sends. dealReoprtInfo is the receive side and reads nothing stored by
 * it. The report packs 2-byte IDs end to end, with one status byte per entry, and a single clamped
 * count drives every branch. Routing also reads static state on ScheduleCreateFragmentActivity and
 * AutoRunScenarioGridFragmentTab, so those must be set before a report arrives.
 */
package com.renvarel.function.Scenario;

import Util.Utility;

import android.util.Log;

import com.renvarel.protocol.ubec.Scenario.LightingRemoteScenarioInquire;
import com.renvarel.protocol.ubec.Scenario.LightingRemoteScenarioReport;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_13e.GS_applyID;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;
import com.bririvel.ui.AutoRunScenario.GridView.AutoRunScenarioGridFragmentTab;
import com.bririvel.ui.Schedule.Select.ScheduleCreateFragmentActivity;

/**
 * Provide对场景与对应的遥控器首选序列作望列表的function
 *
 */
public class ScenarioRemoteListFunction {
	private String TAG = ScenarioRemoteListFunction.class.getName();
	
	/**
	 * 使用主控制台
	 */
	MainActivity mainActivity;
	
	/**
	 * 建立ScenarioRemoteListFunction物件，使用主控制台
	 *
	 */
	public ScenarioRemoteListFunction(MainActivity MainActivity) {
		this.mainActivity = MainActivity;
	}
	
	/**
	 * 建立及送出對場景與對應的遥控器首选序列的查詢
	 *
	 */
	public void inquireScenarioList(){
		LightingRemoteScenarioInquire LightingRemoteScenarioInquire=new LightingRemoteScenarioInquire();
		GS_Object GS_Object=new GS_Object();
		// Sequence 0, the value every inquiry in this document uses; the commands use 2.
		GS_Object.setGS_SEQ((byte)0);
		GS_Object.set_ID(new GS_applyID(UBEC_Mib.LightingRemoteScenarioInquire));
		GS_Object.set_contentBytes(LightingRemoteScenarioInquire.LightingRemoteScenarioInquireByte());
		mainActivity.sendObjectToDestination(GS_Object);
	}
	
	
	/**
	 * Parses the report content and hands each entry to the adapter of the current page. The page
	 * is checked once for pages 11 and 12, and inside the loop for the others.
	 */
	public void dealReoprtInfo(GS_Object GS_Object){
		LightingRemoteScenarioReport LightingRemoteScenarioReport=new LightingRemoteScenarioReport();			
		LightingRemoteScenarioReport=LightingRemoteScenarioReport.getLightingRemoteScenarioReport(GS_Object.getGS_contentBytes());
		byte byt[],Status[];
		int start=0;
		byt=LightingRemoteScenarioReport.getPanID();
		Status=LightingRemoteScenarioReport.getStatus();
		
		int num=LightingRemoteScenarioReport.getCount();
		// Clamps the reported count to what the arrays can hold: 2 ID bytes and 1 status byte per
		// entry, never below 0. Example: count 5, byt of 8 bytes (4 IDs) and Status of 6 gives num
		// 4.
		num=Math.max(0, Math.min(num, Math.min(byt.length/2, Status.length)));
		// Page 11 sizes and clears the remote-control list for num rows, adds every row, and only
		// then closes the progress dialog and posts message 1 to setSelectItemHandler, so
		// selection runs on the full list.
		if(mainActivity.tabPage==11){
			
			mainActivity.uiRegister.getRemoteControlInfoActivity().iniItems(num);
			mainActivity.uiRegister.getRemoteControlInfoActivity().setEmptyItems(num);
			for(int i=0;i<num;i++){
				byte[] B = new byte[2]; 
				// start grows by 2 per entry, so entry i reads bytes 2i and 2i+1; the clamp keeps
				// this inside byt.
				System.arraycopy(byt, start, B, 0, B.length);
				start+=B.length;			
				String panID=Utility.toHexString(B, B.length);

				mainActivity.remoteControlItemAdapterAddItem(panID,Status[i],3,i,3);
			}	//for
			
			mainActivity.uiRegister.getDialogUtility().dismissProgress();
			mainActivity.uiRegister.getRemoteControlInfoActivity().setSelectItemHandler.sendMessage(mainActivity.uiRegister.getRemoteControlInfoActivity().setSelectItemHandler.obtainMessage(1));
		}
		else if (mainActivity.tabPage==12) {
			Log.e(TAG, "scenario SINGLE_WALLSWITCH_PAGE");
			// Page 12 passes only the IDs; the status bytes are not used here.
			mainActivity.uiRegister.getWallSwitchInfoActivity().iniItems(num);

			for(int i=0;i<num;i++){
				byte[] B = new byte[2]; 
				System.arraycopy(byt, start, B, 0, B.length);
				start+=B.length;			
				String panID=Utility.toHexString(B, B.length);

				mainActivity.wallSwitchItemAdapterAddItem(panID,i,3);
			}	//for
			
			mainActivity.uiRegister.getDialogUtility().dismissProgress();
			mainActivity.uiRegister.getWallSwitchInfoActivity().setSelectItemHandler.sendMessage(mainActivity.uiRegister.getWallSwitchInfoActivity().setSelectItemHandler.obtainMessage(1));
		}
		else{
			// For pages other than 3, 4 and 7 the loop still decodes IDs but adds nothing, and
			// this branch does not close the progress dialog.
			String panID="";						
			for(int i=0;i<num;i++){
				byte[] B = new byte[2]; 
				System.arraycopy(byt, start, B, 0, B.length);
				start+=B.length;
				
				panID=Utility.toHexString(B, B.length);
				
				if(mainActivity.tabPage==3)
					mainActivity.scenarioGridItemAdapterAddItem(panID,Status[i],3);
				else if(mainActivity.tabPage==4){
					// On page 4, items are added only while the static settingType is 3.
					if(ScheduleCreateFragmentActivity.settingType==3){
						mainActivity.scheduleSelectItemAdapterAddItem(panID,3,Status[i],3);
					}
				}
				else if(mainActivity.tabPage==7){
					
					// On page 7, the static AUTORUNSCENARIO_WORK_PAGE selects between the normal
					// selection list and the member-edit list. Any other value adds nothing.
					if(AutoRunScenarioGridFragmentTab.AUTORUNSCENARIO_WORK_PAGE==AutoRunScenarioGridFragmentTab.AUTORUNSCENARIO_NORMAL_PAGE){
						Log.e(TAG, "choice : "+panID);
						mainActivity.autoRunScenarioSelectItemAdapterAddItem(panID,Status[i]);
					}
					else if(AutoRunScenarioGridFragmentTab.AUTORUNSCENARIO_WORK_PAGE==AutoRunScenarioGridFragmentTab.AUTORUNSCENARIO_EDIT_PAGE){
						// only add scenarios that are not already members
						if(!mainActivity.getAutoRunScenarioMemberModifyItemAdapter().isMemberItem(panID) && 
								 !mainActivity.getAutoRunScenarioMemberModifyItemAdapter().isNewMemberItem(panID)){
							Log.e(TAG, "PanID = "+panID+" is not member");
							// New rows go in with both flags false.
							mainActivity.autoRunScenarioMemberModifyItemAdapterAddItem(panID,Status[i],false,false);
						}
					}
				}
			}	//for

		}
	
	}
	

}
