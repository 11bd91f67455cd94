/*
 * Builds and sends wall switch packets through the activity. One asks for a switch's status by
 * destination IP and MAC; the other sets its two group and four scenario IDs.
 */
package com.renvarel.function.WallSwitch;

import Util.Utility;

import com.renvarel.protocol.ubec.WallSwitch.WallSwitchStatusInquire;
import com.renvarel.protocol.ubec.WallSwitch.WallSwitchStatusSetting;
import com.pelraVan.technique.protocol.GS_13e.GS_IP;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_13e.GS_applyID;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;

public class WallSwitchFunction {
	MainActivity mainActivity;
	public static int index = 0;
	public WallSwitchFunction(MainActivity activity){
		this.mainActivity = activity;
	}
	
	// Wall Switch Status Inquire
	public void inquireInfo(String destinationIP, byte[] InquireMAC){
		// The destination IP goes into the inquiry payload, not the header, so no header
		// destination is set here.
		WallSwitchStatusInquire wallSwitchStatusInquire = new WallSwitchStatusInquire(Utility.toByteArray(destinationIP), InquireMAC);
		GS_Object object = new GS_Object();
		object.setGS_SEQ((byte)0x00);
		object.set_ID(new GS_applyID(UBEC_Mib.WallSwitchStatusInquire));
		object.set_contentBytes(wallSwitchStatusInquire.wallSwitchStatusInquireByte());
		mainActivity.sendObjectToDestination(object);
	}
	// Wall Switch Status Setting
	public void settingStatus(String destinationIP, byte[] GroupID1, byte[] GroupID2, byte[] ScenarioID1,byte[] ScenarioID2,byte[] ScenarioID3,byte[] ScenarioID4){
		WallSwitchStatusSetting wallSwitchStatusSetting = new WallSwitchStatusSetting(GroupID1, GroupID2, ScenarioID1,ScenarioID2,ScenarioID3,ScenarioID4);
		GS_Object object = new GS_Object();
		// Unlike the inquiry, the setting uses sequence 0x02 and sets the destination IP in the
		// header.
		object.setGS_SEQ((byte)0x02);
		object.set_ID(new GS_applyID(UBEC_Mib.WallSwitchStatusSetting));
		object.setGS_DestinationIP(new GS_IP(Utility.toByteArray(destinationIP)));
		object.set_contentBytes(wallSwitchStatusSetting.WallSwitchStatusSettingByte());
		mainActivity.sendObjectToDestination(object);
	}
}
