/*
 * Holds one UID entry: a numeric id, the UID string, a display name, a selection flag, a password
 * and an SSID, read and changed through getters and setters. UID has no setter, so it is fixed
 * once the object is built.
 */
package com.bririvel.function.Normal;

public class UIDObject {
	public static final int DISABLE = 0;
	public static final int ENABLE = 1;
	
	long id = 0;                 //the id of the uid item
	String name = "Default";                //the name of the uid item
	String UID = "UID_Default";                //the UID of the uid item
	String SSID = "SSID_Default";
	int    isSelected = 0;      //The icon means this uid is being selected now
	int    P2P        = 0;
	String PW ="12345678";
	
	/**
	 * Sets every field from the arguments and leaves P2P at 0.
	 */
	public UIDObject(long id, String UID, String name, int isSelected, String password, String ssid)
	{
		this.id = id;
		this.UID = UID;
		this.name = name;
		this.isSelected = isSelected;
		this.PW = password;
		this.SSID = ssid;
	}
	
	/**
	 * Same as the constructor above but without an id, so id stays 0 until setId is called.
	 */
	public UIDObject(String UID, String name, int isSelected, String password, String ssid)
	{
		this.UID = UID;
		this.name = name;
		this.isSelected = isSelected;
		this.PW = password;
		this.SSID = ssid;
	}
	
	public String getName()
	{
		return name;
	}
	public void setName(String name)
	{
		this.name = name;
	}
	
	public String getUID()
	{
		return UID;
	}
	
	public String getSSID()
	{
		return this.SSID;
	}
	
	public void setSSID(String SSID){
		this.SSID = SSID;
	}
	
	public long getID()
	{
		return id;
	}
	public void setId(long id)
	{
		this.id = id;
	}
	public void setIsSelected(int mode)
	{
		isSelected = mode;
	}
	
	public int getIsSelected()
	{
		return isSelected;
	}
	public String getPassWord()
	{
		return PW;
	}
	public void setPassWord(String password)
	{
		this.PW = password;
	}
}
