/*
 * Builds and sends the schedule commands add, delete, modify and implement through MainActivity,
 * each with sequence 2. dealReport reads the reply to an add and opens the new-name dialog for the
 * returned ID.
 */
package com.renvarel.function.Schedule;

import Util.Utility;

import com.renvarel.protocol.ubec.Schedule.LightingScheduleAdd;
import com.renvarel.protocol.ubec.Schedule.LightingScheduleDelete;
import com.renvarel.protocol.ubec.Schedule.LightingScheduleImplement;
import com.renvarel.protocol.ubec.Schedule.LightingScheduleModify;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_13e.GS_applyID;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;

/**
 * Provide对排程的Add、Delete与查询的功能
 *
 */
public class ScheduleFunction {
	
	/**
	 * 使用主控制台
	 */
	MainActivity mainActivity;
	
	/**
	 * 建立ScheduleFunction物件，使用主控制台
	 *
	 */
	public ScheduleFunction(MainActivity MainActivity) {
		this.mainActivity = MainActivity;
	}
	
	/**
	 * 添加排程
	 * 
	 *
	 */
	public void addSchedule(int mode,int type,byte[] ip,int count,byte[] timeList,byte[] switchList){
		// Mode, type, count and both lists go into the message unchanged; nothing here checks that
		// count matches the list lengths.
		LightingScheduleAdd LightingScheduleAdd=new LightingScheduleAdd(mode,type,ip,count,timeList,switchList);
		GS_Object GS_Object=new GS_Object();
		GS_Object.setGS_SEQ((byte)2);
		GS_Object.set_ID(new GS_applyID(UBEC_Mib.LightingScheduleAdd));
		GS_Object.set_contentBytes(LightingScheduleAdd.LightingScheduleAddByte());
		mainActivity.sendObjectToDestination(GS_Object);
	}
	
	/**
	 * 刪除排程
	 * 
	 *
	 */
	public void deleteSchedule(String scheduleID){
		
		// The string ID is converted to bytes by Utility.toByteArray before it goes into the
		// delete message.
		byte[] byt = Utility.toByteArray(scheduleID);

		LightingScheduleDelete LightingScheduleDelete=new LightingScheduleDelete(byt);
		GS_Object GS_Object=new GS_Object();
		GS_Object.setGS_SEQ((byte)2);
		GS_Object.set_ID(new GS_applyID(UBEC_Mib.LightingScheduleDelete));
		GS_Object.set_contentBytes(LightingScheduleDelete.LightingScheduleDeleteByte());
		mainActivity.sendObjectToDestination(GS_Object);
	}
	/**
	 * 设定排程
	 * 
	 *
	 */
	public void modifySchedule(byte[] scheduleID,int count,byte[] timeList,byte[] switchList){
			// Unlike add, modify targets an existing schedule by ID and carries no mode or type.
			LightingScheduleModify LightingScheduleModify=new LightingScheduleModify(scheduleID,count,timeList,switchList);
			GS_Object GS_Object=new GS_Object();
			GS_Object.setGS_SEQ((byte)2);
			GS_Object.set_ID(new GS_applyID(UBEC_Mib.LightingScheduleModify));
			GS_Object.set_contentBytes(LightingScheduleModify.LightingScheduleModifyByte());
			mainActivity.sendObjectToDestination(GS_Object);
	}
	
	/**
	 * 执行排程
	 * 
	 *
	 */
	public void implementSchedule(byte[] scheduleID,int status){
		// The status int is passed straight to LightingScheduleImplement.
		LightingScheduleImplement LightingScheduleImplement=new LightingScheduleImplement(scheduleID,status);
		GS_Object GS_Object=new GS_Object();
		GS_Object.setGS_SEQ((byte)2);
		GS_Object.set_ID(new GS_applyID(UBEC_Mib.LightingScheduleImplement));
		GS_Object.set_contentBytes(LightingScheduleImplement.LightingScheduleImplementByte());
		mainActivity.sendObjectToDestination(GS_Object);
	}
	
	
	/**
	 * The reply content is parsed with LightingScheduleAdd's own parser, and its device ID is read
	 * as the new schedule's ID.
	 */
	public void dealReport(GS_Object GS_Object){
		LightingScheduleAdd LightingScheduleAdd=new LightingScheduleAdd();
		LightingScheduleAdd=LightingScheduleAdd.getLightingScheduleAdd(GS_Object.getGS_contentBytes());
		
		byte[] sc=LightingScheduleAdd.getDeviceID();
	
		// Only the first 2 bytes of the device ID are turned into the string passed to the name
		// dialog.
		mainActivity.uiRegister.getScheduleAddTimeFragmentActivity().showScheduleNewNameDialog(Utility.toHexString(sc, 2));
	}
	
}
