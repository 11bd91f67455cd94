/*
 * Sends a schedule-member inquiry for one schedule ID and decodes the report into the schedule
 * member screen. The report's device ID and type are first written into static fields of
 * ScheduleMemberFragmentActivity. One row per 8-byte time entry is then added through
 * MainActivity, and finally scheduleIDParentNameInit is called.
 */
package com.renvarel.function.Schedule;

import Util.Utility;

import android.util.Log;

import com.renvarel.protocol.ubec.Schedule.LightingScheduleContentInquire;
import com.renvarel.protocol.ubec.Schedule.LightingScheduleContentReport;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_13e.GS_applyID;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;
import com.bririvel.ui.Schedule.Manage.ScheduleMemberFragmentActivity;

/**
 * 查询排程成员的功能
 *
 */
public class ScheduleContentFunction {
	private String TAG = ScheduleContentFunction.class.getName(); 
	
	/**
	 * 使用主控制台
	 */
	MainActivity mainActivity;
	
	/**
	 * 建立ScheduleContentFunction物件，使用主控制台
	 *
	 */
	public ScheduleContentFunction(MainActivity MainActivity) {
		this.mainActivity = MainActivity;
	}
	
	/**
	 * 建立及送出對排程成員的查詢
	 *
	 */
	public void inquireScheduleMember(byte[] ScheduleID){
		// The caller's ScheduleID bytes are passed to the inquiry as given, with no length check
		// here.
		LightingScheduleContentInquire LightingScheduleContentInquire=new LightingScheduleContentInquire(ScheduleID);
		GS_Object GS_Object=new GS_Object();
		GS_Object.setGS_SEQ((byte)0);
		GS_Object.set_ID(new GS_applyID(UBEC_Mib.LightingScheduleContentInquire));
		GS_Object.set_contentBytes(LightingScheduleContentInquire.LightingScheduleContentInquireByte());
		mainActivity.sendObjectToDestination(GS_Object);
	}
	
	
	public void dealReoprtInfo(GS_Object GS_Object){
		LightingScheduleContentReport LightingScheduleContentReport=new LightingScheduleContentReport();			
		LightingScheduleContentReport=LightingScheduleContentReport.getLightingScheduleContentReport(GS_Object.getGS_contentBytes());
		int start=0,type=LightingScheduleContentReport.getType();
		byte devic[]=LightingScheduleContentReport.getDeviceID();
		byte sched[]=LightingScheduleContentReport.getScheduleID();
		int num=LightingScheduleContentReport.getCount();
		byte[] time=LightingScheduleContentReport.getTime();
		byte[] sw=LightingScheduleContentReport.getSwitch();
		// Each entry takes 8 time bytes and 1 switch byte. Example: count 4, 24 time bytes (3
		// entries) and 5 switch bytes gives num 3.
		num=Math.max(0, Math.min(num, Math.min(time.length/8, sw.length)));
		// These static fields are set before any row is added and before scheduleIDParentNameInit
		// runs.
		ScheduleMemberFragmentActivity.deviceID=Utility.toHexString(devic, devic.length);
		ScheduleMemberFragmentActivity.deviceType=type;
		Log.e(TAG, "ScheduleMemberFragmentActivity.deviceType = "+ScheduleMemberFragmentActivity.deviceType);
		Log.e(TAG, "ScheduleMemberFragmentActivity.deviceID = "+ScheduleMemberFragmentActivity.deviceID);
		Log.e(TAG, "ScheduleMemberFragmentActivity.scheduleID = "+sched);
		
		for(int i=0;i<num;i++){
			byte[] time2 = new byte[8]; 
			System.arraycopy(time, start, time2, 0, time2.length);
			start+=time2.length;	
			
			// The entry's first two bytes are combined into one int by ByteArrayIntValue; bytes 2
			// to 7 are passed one by one, followed by that entry's switch byte.
			mainActivity.scheduleMemberItemAdapterAddItem(Utility.ByteArrayIntValue(time2, 0, 2),time2[2],time2[3],time2[4],time2[5],time2[6],time2[7],sw[i]);
		}
		 
		// Called even when num is 0.
		mainActivity.uiRegister.getScheduleMemberFragmentActivity().scheduleIDParentNameInit();
	}
}
