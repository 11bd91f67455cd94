/*
 * Sends occupancy sensor VR inquiries and VR parameter settings, and handles two kinds of reply.
 * dealReoprtInfo turns a VR status report into grid entries, then sets mainActivity.pirReport.
 * When luxReport is also true, it closes progress, opens the single configuration dialog and
 * clears both flags, so the dialog appears only after both flags are set.
 * dealVRParameterReoprtInfo copies a parsed parameter reply into the PIR VR setting screen and
 * refreshes it. Requests use sequence 0 for inquiries and 2 for settings, and every object is sent
 * through MainActivity.sendObjectToDestination.
 */
package com.renvarel.function.PIR;

import Util.Utility;

import android.util.Log;

import com.renvarel.protocol.ubec.PIR.OccupancySensorVRParameterInquire;
import com.renvarel.protocol.ubec.PIR.OccupancySensorVRParameterSetting;
import com.renvarel.protocol.ubec.PIR.OccupancySensorVRStatusInquire;
import com.renvarel.protocol.ubec.PIR.OccupancySensorVRStatusReport;
import com.renvarel.protocol.ubec.PIR.UniversalOccupancySensorVRInquire;
import com.pelraVan.technique.protocol.GS_13e.GS_IP;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_13e.GS_applyID;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;

public class PIRSensorVRFunction {
	String TAG = PIRSensorVRFunction.class.getName();
	MainActivity mainActivity;
	public PIRSensorVRFunction(MainActivity activity){
		mainActivity = activity;
	}
	/**
	 * The device id travels only inside the payload; unlike vrParameterInquireInfo, no destination
	 * IP is set on the object.
	 */
	public void vrStatusInquireInfo(String idString, int type){
		OccupancySensorVRStatusInquire occupancySensorVRStatusInquire = new OccupancySensorVRStatusInquire(Utility.toByteArray(idString), type);
		GS_Object gsObject = new GS_Object();
		gsObject.setGS_SEQ((byte) 0);
		gsObject.set_ID( new GS_applyID(UBEC_Mib.OccupancySensorVRStatusInquire));
		gsObject.set_contentBytes(occupancySensorVRStatusInquire.OccupancySensorVRStatusInquireByte());
		mainActivity.sendObjectToDestination(gsObject);
	}
	
	/**
	 * Here the id is both inside the payload and the destination IP.
	 */
	public void vrParameterInquireInfo(String idString){
		OccupancySensorVRParameterInquire occupancySensorVRParameterInquire = new OccupancySensorVRParameterInquire(Utility.toByteArray(idString));
		GS_Object gsObject = new GS_Object();
		gsObject.setGS_SEQ((byte) 0);
		gsObject.set_ID( new GS_applyID(UBEC_Mib.OccupancySensorVRParameterInquire));
		gsObject.set_contentBytes(occupancySensorVRParameterInquire.OccupancySensorVRParameterInquireByte());
		gsObject.setGS_DestinationIP(new GS_IP(Utility.toByteArray(idString)));
		mainActivity.sendObjectToDestination(gsObject);
	}
	
	/**
	 * Uses the UniversalOccupancySensorVRListInquire MIB id, with the id only in the payload and
	 * no destination IP.
	 */
	public void UniversalOccupancySensorVRInquireInfo(String idString){
		UniversalOccupancySensorVRInquire universalOccupancySensorVRInquire = new UniversalOccupancySensorVRInquire(Utility.toByteArray(idString));
		GS_Object gsObject = new GS_Object();
		gsObject.setGS_SEQ((byte) 0);
		gsObject.set_ID( new GS_applyID(UBEC_Mib.UniversalOccupancySensorVRListInquire));
		gsObject.set_contentBytes(universalOccupancySensorVRInquire.UniversalOccupancySensorVRInquireByte());
		mainActivity.sendObjectToDestination(gsObject);
	}
	
	/**
	 * Passes count and the five byte arrays unchanged to the setting payload, addresses the device
	 * by idString, and sets no PAN ID.
	 */
	public void setOccupancySensorVRParameterForSingle(String idString, int count, byte[] StandbyBrightness, byte[] DelayTime, byte[] StandbyBrightness_Step2, byte[] DelayTime_Step2, byte[] StepBrightness){
		OccupancySensorVRParameterSetting occupancySensorVRParameterSetting = new OccupancySensorVRParameterSetting(count, StandbyBrightness, DelayTime, StandbyBrightness_Step2, DelayTime_Step2, StepBrightness);
		GS_Object gsObject = new GS_Object();
		gsObject.setGS_SEQ((byte) 2);
		gsObject.set_ID( new GS_applyID(UBEC_Mib.OccupancySensorVRParameterSetting));
		gsObject.set_contentBytes(occupancySensorVRParameterSetting.OccupancySensorVRParameterSettingByte());
		gsObject.setGS_DestinationIP(new GS_IP(Utility.toByteArray(idString)));
		mainActivity.sendObjectToDestination(gsObject);
	}
	
	/**
	 * Same payload as the single-device form, but it targets panID with the fixed destination
	 * FFFFFFFFFFFFFFFF.
	 */
	public void setOccupancySensorVRParameterForGroup(String panID, int count, byte[] StandbyBrightness, byte[] DelayTime, byte[] StandbyBrightness_Step2, byte[] DelayTime_Step2, byte[] StepBrightness){
		OccupancySensorVRParameterSetting occupancySensorVRParameterSetting = new OccupancySensorVRParameterSetting(count, StandbyBrightness, DelayTime, StandbyBrightness_Step2, DelayTime_Step2, StepBrightness);
		GS_Object gsObject = new GS_Object();
		gsObject.setGS_SEQ((byte) 2);
		gsObject.set_ID( new GS_applyID(UBEC_Mib.OccupancySensorVRParameterSetting));
		gsObject.setGS_PanID(Utility.toByteArray(panID));
		gsObject.set_contentBytes(occupancySensorVRParameterSetting.OccupancySensorVRParameterSettingByte());
		gsObject.setGS_DestinationIP(new GS_IP(Utility.toByteArray("FFFFFFFFFFFFFFFF")));
		mainActivity.sendObjectToDestination(gsObject);
	}
	
	public void dealReoprtInfo(GS_Object object){
		OccupancySensorVRStatusReport occupancySensorVRStatusReport = new OccupancySensorVRStatusReport();
		// deal occupancySensorVRStatusReport
		occupancySensorVRStatusReport = occupancySensorVRStatusReport.getOccupancySensorVRStatusReport(object.getGS_contentBytes());
		int count = occupancySensorVRStatusReport.getCount();
		byte [] occupancySensorVRListMac  = occupancySensorVRStatusReport.getMAC();
		// Limits count to whole 8-byte ids present, e.g. count 3 with a 16-byte MAC block becomes
		// 2, so the arraycopy stays in bounds.
		count = Math.min(count, occupancySensorVRListMac.length / 8);
		int offset = 0;
		for(int i = 0; i < count; i++){
			//  set Sensor MAC
			byte [] idbit = new byte[8];
			System.arraycopy(occupancySensorVRListMac, offset, idbit, 0, idbit.length);
			offset += idbit.length;
			String idFromServer = Utility.toHexString(idbit, idbit.length);
			
			/** ---- VR info setting ---- **/
			if (!MainActivity.engineerMode) {
				if (MainActivity.tabPage == 1 || MainActivity.tabPage == 18 || MainActivity.tabPage == 16 || MainActivity.tabPage == 20) {
					mainActivity.deleteGridItemNameByIP(idFromServer, 1);
					if (mainActivity.checkGatewayVersion(0, 10)) {
						mainActivity.pirVRGirdItemAdapterAddItem(idFromServer, Utility.intByteArray(30, 2));
					} else {
						mainActivity.pirVRGirdItemAdapterAddItem(idFromServer, Utility.intByteArray(30));
					}
				}
			} else {
				// In engineer mode, every id goes to the near-search adapter with status 0,
				// whatever page is shown.
				if (mainActivity.checkGatewayVersion(0, 10)) {
					mainActivity.nearSearchGridItemAdapterAddItem(idFromServer, 0, Utility.intByteArray(30, 2));
				} else {
					mainActivity.nearSearchGridItemAdapterAddItem(idFromServer, 0, Utility.intByteArray(30));
				}
			}
			
		}
		// Set even when the report held no ids, so an empty report still counts toward opening the
		// dialog.
		mainActivity.pirReport = true;
		if (mainActivity.luxReport && mainActivity.pirReport) {
			Log.e(TAG, "MainActivity.showSingleConfigDialog by PIRSensorVRFunction Report");
			mainActivity.uiRegister.getDialogUtility().dismissProgress();
			mainActivity.showSingleConfigDialog();
			// Both flags are cleared, so the next dialog again needs both reports.
			mainActivity.luxReport = false;
			mainActivity.pirReport = false;
		}
	}
	
	public void dealVRParameterReoprtInfo(GS_Object object){
		OccupancySensorVRParameterSetting occupancySensorVRParameterSetting = new OccupancySensorVRParameterSetting();
		occupancySensorVRParameterSetting = occupancySensorVRParameterSetting.getOccupancySensorVRParameterSetting(object.getGS_contentBytes());
		occupancySensorVRParameterSetting.getCount();
		byte[] standbyBrightness = occupancySensorVRParameterSetting.getStandbyBrightness(); // byte standbyBrightness
		byte[] delayTime = occupancySensorVRParameterSetting.getDelayTime();
		// The delay is built from the whole delayTime array by Utility.ByteArrayIntValue, not from
		// a single byte.
		int delayTime_int = Utility.ByteArrayIntValue(delayTime, 0, delayTime.length); // 計算 delay time
		byte[] standbyBrightness_Step2 = occupancySensorVRParameterSetting.getStandbyBrightness_Step2();
		byte[] delayTime_Step2 = occupancySensorVRParameterSetting.getDelayTime_Step2();
		int delayTime_Step2_int = Utility.ByteArrayIntValue(delayTime_Step2, 0, delayTime_Step2.length); // 計算 delay time
		byte[] stepBrightness = occupancySensorVRParameterSetting.getStepBrightness(); // byte stepBrightness
		// Logging runs only when MainActivity.debugPrint is on.
		if(MainActivity.debugPrint){
		Log.e(TAG, "standbyBrightnessByte = " + Utility.toHexString(standbyBrightness, standbyBrightness.length, "[", "]"));
		Log.e(TAG, "delayTime = " + delayTime_int);
		Log.e(TAG, "standbyBrightnessByte_Step2 = " + Utility.toHexString(standbyBrightness_Step2, standbyBrightness_Step2.length, "[", "]"));
		Log.e(TAG, "delayTime_Step2 = " + delayTime_Step2_int);
		Log.e(TAG, "stepBrightness = " + Utility.toHexString(stepBrightness, stepBrightness.length, "[", "]"));
		}
		/** Dialog Response **/
		mainActivity.uiRegister.getDialogUtility().removeInquireHandlerDialog();
		
		// Only the first byte of each brightness array is used, masked with 0xFF so a byte of -56
		// becomes 200; these arrays must hold at least one byte.
		mainActivity.uiRegister.getPIRVRSetInfoActivity().standbyBrightness =  standbyBrightness[0]&0xFF;
		mainActivity.uiRegister.getPIRVRSetInfoActivity().delayTime = delayTime_int;
		mainActivity.uiRegister.getPIRVRSetInfoActivity().stepBrightness =  stepBrightness[0]&0xFF; 
		// The step-2 delay and brightness are not stored as fields; they go to
		// Response_check_vr_value instead.
		mainActivity.uiRegister.getPIRVRSetInfoActivity().Response_check_vr_value(delayTime_Step2_int, standbyBrightness_Step2[0]&0xFF);
		
		/** reset/update UI **/
		mainActivity.uiRegister.getPIRVRSetInfoActivity().resetPIRVRUI();
		mainActivity.uiRegister.getPIRVRSetInfoActivity().updatePIRVRUI();
		mainActivity.uiRegister.getPIRVRSetInfoActivity().disablePIRVRUI();
		
	}
}
