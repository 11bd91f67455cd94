/*
 * Sends a schedule date inquiry and feeds the reported month/day list to the schedule add-time
 * screen. The report is flattened into one byte array, which is stored on that screen before
 * addTimePicker is called.
 */
package com.renvarel.function.Schedule;

import com.renvarel.protocol.ubec.Schedule.LightingScheduleDateInquire;
import com.renvarel.protocol.ubec.Schedule.LightingScheduleDateReport;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_13e.GS_applyID;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;

/**
 * 查询排程日期的功能
 *
 */
public class ScheduleDateFunction {
	
	/**
	 * 使用主控制台
	 */
	MainActivity mainActivity;
	
	/**
	 * 建立ScheduleDateFunction物件，使用主控制台
	 *
	 */
	public ScheduleDateFunction(MainActivity MainActivity) {
		this.mainActivity = MainActivity;
	}
	
	/**
	 * 建立及送出對排程日期的查詢
	 *
	 */
	public void inquireScheduleDate(){
		LightingScheduleDateInquire LightingScheduleDateInquire=new LightingScheduleDateInquire();
		GS_Object GS_Object=new GS_Object();
		GS_Object.setGS_SEQ((byte)0);
		GS_Object.set_ID(new GS_applyID(UBEC_Mib.LightingScheduleDateInquire));
		GS_Object.set_contentBytes(LightingScheduleDateInquire.LightingScheduleDateInquireByte());
		mainActivity.sendObjectToDestination(GS_Object);
	
	}
	
	public void dealReoprtInfo(GS_Object GS_Object){
		LightingScheduleDateReport LightingScheduleDateReport=new LightingScheduleDateReport();
		LightingScheduleDateReport=LightingScheduleDateReport.getLightingScheduleDateReport(GS_Object.getGS_contentBytes());
		int num=LightingScheduleDateReport.getCount(),start=0;
		LightingScheduleDateReport.getScheduleID();
		byte []month=LightingScheduleDateReport.getMonth();
		byte []day=LightingScheduleDateReport.getDay();
		// Month and day are read in pairs, so the shorter array limits the count. Example: count
		// 4, 3 months and 5 days gives num 3.
		num=Math.max(0, Math.min(num, Math.min(month.length, day.length)));
		
		// month/day pairs
		byte []array=new byte[num*2];
		// Interleaves month and day. For num 2 the array is {month0, day0, month1, day1}.
		for(int i=0;i<num;i++){
			array[start++]=month[i];
			array[start++]=day[i];
		}
		
		// disableDate must be set before addTimePicker so the picker sees this report. When num is
		// 0 an empty array is stored.
		mainActivity.uiRegister.getScheduleAddTimeFragmentActivity().disableDate=array;
		mainActivity.uiRegister.getScheduleAddTimeFragmentActivity().addTimePicker();
		
	}	

}
