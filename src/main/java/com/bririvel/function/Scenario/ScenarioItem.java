/*
 * Holds one scenario's name, PanID, status and control type, all changeable through plain setters
 * with no range checks.
 */
package com.bririvel.function.Scenario;

public class ScenarioItem {
	/**
	 * Status values run from 0 to 2, but the constructor and setStatus accept any int.
	 */
	public static final int STATUS_UNAVAILABLE = 0;
	public static final int STATUS_AVAILABLE = 1;
	public static final int STATUS_CLICK = 2;
    
    public static final int CONTROLTYPE_PIR = 0;
    public static final int CONTROLTYPE_LUX_SENSOR = 1;
    public static final int CONTROLTYPE_LIGHTING = 2;
    public static final int CONTROLTYPE_REMOTE_CONTROL = 3;
    
    /**
     * These values overlap the CONTROLTYPE_ set: 0 is both CONTROLTYPE_PIR and
     * NEWCONTROLTYPE_LIGHTING. A stored controlType can only be read correctly with the family the
     * caller used to store it.
     */
    public static final int NEWCONTROLTYPE_LIGHTING = 0;
    public static final int NEWCONTROLTYPE_REMOTE_CONTROL = 1;
    
	
	String name = "Default"; //the name of the scenario
	String panID = "0002";   //The PanID of the scenario
	int    status = 0;       //The status of the scenario
	int    controlType = 0;  //The new controltype of the scenario
	
	public ScenarioItem(String name, String panID, int status, int controlType) {
		this.name = name;
		this.panID = panID;
		this.status = status;
		this.controlType = controlType;
	}

	public void setStatus(int status) { 
		   this.status = status; 
	}
	
	public void setName(String s) {
		this.name = s;
	}
	
	public void setPanID(String ip) {
		this.panID = ip;
	}
	
	public void setControlType(int type) { 
		   this.controlType = type; 
	}
	
	/*****************************Public Get Function****************************/
	public int getStatus() { 
		   return status; 
	}
	
	public String getName() {
		return this.name;
	}
	
	public String getPanID() {
		return this.panID;
	}
	
	public int getControlType() {
		return this.controlType;
	}
}
