/*
 * Sends the schedule list inquiry and fills the schedule grid from the report. The grid's total is
 * set from the clamped count. Then only the schedules whose mode equals MainActivity.MODE are
 * added, each keyed by its 2-byte ID.
 */
package com.renvarel.function.Schedule;

import Util.Utility;

import com.renvarel.protocol.ubec.Schedule.LightingScheduleInquire;
import com.renvarel.protocol.ubec.Schedule.LightingScheduleReport;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_13e.GS_applyID;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;

/**
 * 查询排程列表的功能
 *
 */
public class ScheduleListFunction {
	
	/**
	 * 使用主控制台
	 */
	MainActivity mainActivity;
	
	/**
	 * 建立ScheduleListFunction物件，使用主控制台
	 *
	 */
	public ScheduleListFunction(MainActivity MainActivity) {
		this.mainActivity = MainActivity;
	}
	
	/**
	 * 建立及送出對排程的查詢
	 *
	 */
	public void inquireScheduleList(){
		LightingScheduleInquire LightingScheduleInquire=new LightingScheduleInquire();
		GS_Object GS_Object=new GS_Object();
		GS_Object.setGS_SEQ((byte)0);
		GS_Object.set_ID(new GS_applyID(UBEC_Mib.LightingScheduleInquire));
		GS_Object.set_contentBytes(LightingScheduleInquire.LightingScheduleInquireByte());
		mainActivity.sendObjectToDestination(GS_Object);
	
	}
	
	public void dealReoprtInfo(GS_Object GS_Object){
		LightingScheduleReport LightingScheduleReport=new LightingScheduleReport();		
		LightingScheduleReport=LightingScheduleReport.getLightingScheduleReport(GS_Object.getGS_contentBytes());
		byte byt[],Mode[],Status[];
		int start=0,num=LightingScheduleReport.getCount();

		byt=LightingScheduleReport.getScheduleID();
		Mode=LightingScheduleReport.getMode();
		Status=LightingScheduleReport.getStatus();
		// Each schedule needs 2 ID bytes, 1 mode byte and 1 status byte; the smallest limit wins.
		num=Math.max(0, Math.min(num, Math.min(byt.length/2, Math.min(Mode.length, Status.length))));
		// The total is set before filtering, so it can exceed the rows added. Example: num 3 with
		// 2 matching modes sets 3 and adds 2.
		mainActivity.getScheduleGridItemAdapter().setTotalCount(num);
		for(int i=0;i<num;i++){
			byte[] B = new byte[2]; 
			System.arraycopy(byt, start, B, 0, B.length);
			start+=B.length;

			String sche1=Utility.toHexString(B, B.length);
			// The mode byte is widened to int with its sign, so a value above 127 compares as
			// negative.
			if(MainActivity.MODE==(int)Mode[i]){
				mainActivity.scheduleGridItemAdapterAddItem(sche1,Status[i]);
			}
		}

		
	}

}
