package com.bririvel.function.Schedule;

/**
 * Describes one scheduler entry; deviceStatus takes the STATUS_ values, where 2 marks unavailable
 * rather than a third on/off state.
 */
public class ScheduleItem {
	public static final int STATUS_UNAVAILABLE = 2; 
	public static final int STATUS_ENABLE = 1;
	public static final int STATUS_DISABLE = 0;
	public static final int TYPE_SINGLE = 1;        //TYPE of the single device
	public static final int TYPE_GROUP = 2;         //TYPE of the group
	public static final int TYPE_SCENARIO = 3;	    //TYPE of the scenario	
	public static final int TYPE_LINKAGE = 4;		//TYPE of the linkage
	public static final int TYPE_SENSOR = 5;		//TYPE of the Sensor
	public static final int TYPE_AUTORUNSCENARIO = 6;	//TYPE of the AUTORUNSCENARIO

	
	String name = "Default"; //the name of the scheduler
	String deviceID = "0000";   //The deviceID of the scheduler
	String scheduleID = "0003";   //The schedulerID of the scheduler
	int    deviceStatus = 0;   //The status of the device
	boolean isSelect = false;      //Is this scheduler being selected
	
	/**
	 * Keeps the default scheduleID, so only deviceID and status are meaningful for items built
	 * this way.
	 */
	public ScheduleItem(String name, int deviceStatus, String deviceID) {
		this.name = name;
		this.deviceID = deviceID;
		this.deviceStatus = deviceStatus;
	}
	
	/**
	 * Keeps the default deviceID; use the four-argument form when both IDs are known.
	 */
	public ScheduleItem(String name, String scheduleID, int deviceStatus) {
		this.name = name;
		this.scheduleID = scheduleID;
		this.deviceStatus = deviceStatus;
	}
	
	public ScheduleItem(String name, String deviceID, String scheduleID, int deviceStatus) {
		this.name = name;
		this.deviceID = deviceID;
		this.scheduleID = scheduleID;
		this.deviceStatus = deviceStatus;
	}

	/**
	 * No setter exists for scheduleID, so it is fixed once constructed.
	 */
	public void setdeviceStatus(int status) { 
		   this.deviceStatus = status; 
	}
	
	public void setName(String s) {
		this.name = s;
	}
	
	public void setDeviceID(String ip) {
		this.deviceID = ip;
	}
	
	/*****************************Public Get Function****************************/
	public int getDeviceStatus() { 
		   return deviceStatus; 
	}
	
	public String getName() {
		return this.name;
	}
	
	public String getScheduleID() {
		return this.scheduleID;
	}

	public String getDeviceID() {
		return this.deviceID;
	}
	
	public void setSelect(boolean selected) {
		this.isSelect = selected;
	}
	
	public boolean getSelect() {
		return isSelect;
	}

}
