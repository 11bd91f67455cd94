/*
 * Sends inquiries and settings for schedule names stored on the gateway, and applies the reported
 * names to the grid. Each report entry pairs a 2-byte address with a serialized name. The name is
 * passed through getLocaleLanguageChangeName, then written to the grid item with that address.
 * Both calls use category 4.
 */
package com.renvarel.function.Schedule;

import Util.Utility;

import android.util.Log;

import com.renvarel.protocol.ubec.Schedule.ScheduleNameForGatewayInquire;
import com.renvarel.protocol.ubec.Schedule.ScheduleNameForGatewayReport;
import com.renvarel.protocol.ubec.Schedule.ScheduleNameForGatewaySetting;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_13e.GS_applyID;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;

import java.util.ArrayList;

/**
 * 设定或是查询所有排程在Gateway上的别名
 * 
 */
public class ScheduleNameForGatewayFunction {
	
	/**
	 * 使用主控制台
	 */
	MainActivity mainActivity;
	
	/**
	 * 建立ScheduleNameForGatewayFunction物件，使用主控制台
	 *
	 */
	public ScheduleNameForGatewayFunction(MainActivity MainActivity) {
		this.mainActivity = MainActivity;
	}
	
	/**
	 * 送出查询排程在Gateway上的别名
	 *
	 */
	public void inquireInfo(){
		ScheduleNameForGatewayInquire ScheduleNameForGatewayInquire=new ScheduleNameForGatewayInquire();
		GS_Object GS_Object=new GS_Object();
		GS_Object.setGS_SEQ((byte)0);
		GS_Object.set_ID(new GS_applyID(UBEC_Mib.ScheduleNameForGatewayInquire));
		GS_Object.set_contentBytes(ScheduleNameForGatewayInquire.ScheduleNameForGatewayInquireByte());
		mainActivity.sendObjectToDestination(GS_Object);
	}
	
	
	/**
	 * 送出排程在Gateway上的别名设定
	 *
	 * @param ip 排程地址
	 * @param name 欲更改的别名
	 */
	public void settingInfo(String ip,String name){
		// The address string becomes bytes via Utility.toByteArray, and the name is serialized
		// with Utility.serializeString before both go into the setting message.
		ScheduleNameForGatewaySetting ScheduleNameForGatewaySetting=new ScheduleNameForGatewaySetting(Utility.toByteArray(ip),Utility.serializeString(name));
		GS_Object GS_Object=new GS_Object();
		GS_Object.setGS_SEQ((byte)2);
		GS_Object.set_ID(new GS_applyID(UBEC_Mib.ScheduleNameForGatewaySetting));
		GS_Object.set_contentBytes(ScheduleNameForGatewaySetting.ScheduleNameForGatewaySettingByte());
		mainActivity.sendObjectToDestination(GS_Object);
	}
	
	
	public void dealReoprtInfo(GS_Object GS_Object){
		
		ScheduleNameForGatewayReport ScheduleNameForGatewayReport=new ScheduleNameForGatewayReport();			
		ScheduleNameForGatewayReport=ScheduleNameForGatewayReport.getScheduleNameForGatewayReport(GS_Object.getGS_contentBytes());
		String name,ip;
		byte []b1;
		int start=0,num=ScheduleNameForGatewayReport.getCount();
		b1=ScheduleNameForGatewayReport.getMAC();//ip array
		ArrayList<byte[]> array=ScheduleNameForGatewayReport.getNameArrayList();
		// Entries need 2 address bytes and one name each. Example: count 3, 4 address bytes and 5
		// names gives num 2.
		num=Math.max(0, Math.min(num, Math.min(b1.length/2, array.size())));
		
		for(int i=0;i<num;i++){
			byte[] ip2 = new byte[2];
			
			System.arraycopy(b1, start, ip2, 0, ip2.length);
			start+=ip2.length;
			
			ip = Utility.toHexString(ip2, ip2.length);
			// The name is deserialized once here; the log line below deserializes it again just to
			// print it.
			name=Utility.deserialize(array.get(i));
			
			Log.e("UBEC", "ip  = "+ip);
			Log.e("UBEC", "name  = "+Utility.deserialize(array.get(i)));
			// The localized name, not the raw one, is what updateGridItemNameByIP receives.
			name = mainActivity.getLocaleLanguageChangeName(name, 4);
			mainActivity.updateGridItemNameByIP(ip,name,4);
		}
	}
	
}
