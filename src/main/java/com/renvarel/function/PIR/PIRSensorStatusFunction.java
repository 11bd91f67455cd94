/*
 * Builds and sends occupancy sensor status settings and status inquiries, each either to one
 * device or to a PAN group. Every method wraps a protocol payload in a new GS_Object and sets its
 * sequence (2 for settings, 0 for inquiries), its MIB id, its addressing and its content bytes. It
 * then hands the object to MainActivity.sendObjectToDestination. Single-device calls take their
 * address from a hex id string. Group calls use the given PAN ID with the fixed destination
 * FFFFFFFFFFFFFFFF.
 */
package com.renvarel.function.PIR;

import Util.Utility;

import com.renvarel.protocol.ubec.PIR.OccupancySensorStatusInquire;
import com.renvarel.protocol.ubec.PIR.OccupancySensorStatusSetting;
import com.pelraVan.technique.protocol.GS_13e.GS_IP;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_13e.GS_applyID;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;

public class PIRSensorStatusFunction {
	MainActivity mainActivity;
	public PIRSensorStatusFunction(MainActivity activity){
		mainActivity = activity;
	}
	
	/**
	 * Sends the PWM outputs and timer to one device: the PAN ID is the fixed "0000" and the
	 * destination is the hex string converted by Utility.toByteArray.
	 */
	public void setInfoForSingle(float ActPWMOutput, float NonActPWMOutput, int ActTimer, String destinationIP){
		OccupancySensorStatusSetting OccupancyStatusSetting = new OccupancySensorStatusSetting(ActPWMOutput, NonActPWMOutput, ActTimer);
		GS_Object gsObject = new GS_Object();
		gsObject.setGS_SEQ((byte)2);
		gsObject.set_ID(new GS_applyID(UBEC_Mib.OccupancySensorStatusSetting));
		gsObject.setGS_PanID(Utility.toByteArray("0000"));
		gsObject.setGS_DestinationIP(new GS_IP(Utility.toByteArray(destinationIP)));
		gsObject.set_contentBytes(OccupancyStatusSetting.occupancySensorStatusSettingByte());		
		mainActivity.sendObjectToDestination(gsObject);
	}
	
	/**
	 * Same payload as setInfoForSingle, but the panID argument selects the target and the
	 * destination is the fixed FFFFFFFFFFFFFFFF.
	 */
	public void setInfoForGroup(float ActPWMOutput, float NonActPWMOutput, int ActTimer, String panID){
		OccupancySensorStatusSetting OccupancyStatusSetting = new OccupancySensorStatusSetting(ActPWMOutput, NonActPWMOutput, ActTimer);
		GS_Object gsObject = new GS_Object();
		gsObject.setGS_SEQ((byte)2);
		gsObject.set_ID(new GS_applyID(UBEC_Mib.OccupancySensorStatusSetting));
		gsObject.setGS_PanID(Utility.toByteArray(panID));
		gsObject.setGS_DestinationIP(new GS_IP(Utility.toByteArray("FFFFFFFFFFFFFFFF")));
		gsObject.set_contentBytes(OccupancyStatusSetting.occupancySensorStatusSettingByte());	
		mainActivity.sendObjectToDestination(gsObject);
	}
	
	/**
	 * idString is used twice, as the id inside the payload and as the destination IP; no PAN ID is
	 * set.
	 */
	public void inquireInfo(String idString, int type){
		OccupancySensorStatusInquire occupancySensorStatusInquire = new OccupancySensorStatusInquire(Utility.toByteArray(idString),type);
		GS_Object gsObject = new GS_Object();
		gsObject.setGS_SEQ((byte) 0);
		gsObject.set_ID( new GS_applyID(UBEC_Mib.OccupancySensorStatusInquire));
		gsObject.set_contentBytes(occupancySensorStatusInquire.occupancySensorStatusInquireByte());
		gsObject.setGS_DestinationIP(new GS_IP(Utility.toByteArray(idString)));
		mainActivity.sendObjectToDestination(gsObject);
	}
	
	public void inquireInfoForGroup(String panID, int type){
		// For a group inquiry, the payload id is also the fixed FFFFFFFFFFFFFFFF, and only the PAN
		// ID comes from the caller.
		OccupancySensorStatusInquire occupancySensorStatusInquire = new OccupancySensorStatusInquire(Utility.toByteArray("FFFFFFFFFFFFFFFF"),type);
		GS_Object gsObject = new GS_Object();
		gsObject.setGS_SEQ((byte) 0);
		gsObject.set_ID( new GS_applyID(UBEC_Mib.OccupancySensorStatusInquire));
		gsObject.set_contentBytes(occupancySensorStatusInquire.occupancySensorStatusInquireByte());
		gsObject.setGS_PanID(Utility.toByteArray(panID));
		gsObject.setGS_DestinationIP(new GS_IP(Utility.toByteArray("FFFFFFFFFFFFFFFF")));
		mainActivity.sendObjectToDestination(gsObject);
	}

}
