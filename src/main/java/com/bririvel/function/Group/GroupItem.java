/*
 * Holds one group entry: a name, a PAN ID, an availability status, parent-group data, and either
 * an int control type or a byte-array device type. Each constructor fills one of these shapes, and
 * the other fields keep their defaults. After that, fields are read or replaced through getters
 * and setters without any validation.
 */
package com.bririvel.function.Group;

import java.util.ArrayList;

//群組Item
public class GroupItem {
    String name = "Default";
    String panID = "0001";
    String parent_type_GroupID = "";
    ArrayList<String> GroupIDArrayList = new ArrayList<String>();
    /**
     * Starts as unavailable. STATUS_UNAVAILABLE is 0x00 here but 0x02 in LinkageItem and
     * AutoRunScenarioItem, so a status code cannot be copied between these classes unchanged.
     */
    int status = STATUS_UNAVAILABLE;
    int controlType = 0;
    int isParent = 0;
    byte[] newDeviceType = null;

    public final static int STATUS_UNAVAILABLE = 0x00;
    public final static int STATUS_AVAILABLE = 0x01;

    public final static int CONTROLTYPE_PIR_SENSOR = 0x01;
    public final static int CONTROLTYPE_LUX_SENSOR = 0x02;
    public final static int CONTROLTYPE_LIGHTING = 0x03;

    /**
     * Sets controlType and isParent. newDeviceType stays null, and the parent ID and ID list keep
     * their empty defaults.
     */
    public GroupItem(String name, String panID, int status, int controlType, int isParent) {
        this.name = name;
        this.panID = panID;
        this.status = status;
        this.isParent = isParent;
        this.controlType = controlType;
    }

    /**
     * Leaves controlType and isParent at 0, and leaves the parent ID and ID list at their empty
     * defaults.
     */
    public GroupItem(String name, String panID, int status, byte[] deviceType) {
        this.name = name;
        this.panID = panID;
        this.status = status;
        this.newDeviceType = deviceType;
    }

    /**
     * Keeps the caller's list object itself rather than a copy, so later changes to that list show
     * through this item. controlType stays 0.
     */
    public GroupItem(String name, String panID, String parent_type_GroupID, ArrayList<String> GroupIDArrayList,
                     int status, byte[] deviceType, int isParent) {
        this.name = name;
        this.panID = panID;
        this.parent_type_GroupID = parent_type_GroupID;
        this.GroupIDArrayList = GroupIDArrayList;
        this.status = status;
        this.isParent = isParent;
        this.newDeviceType = deviceType;
    }

    //設定裝置目前狀態
    public void setStatus(int status) {
        this.status = status;
    }
    //設定名字
    public void setName(String name) {
        this.name = name;
    }
    //設定PAN ID
    public void setPanID(String panID) {
        this.panID = panID;
    }
    //設定群組燈類別
    public void setControlType(int type){this.controlType = type;}
    //取得裝置目前狀態
    public int getStatus() {
        return status;
    }
    //取得名字
    public String getName() {
        return name;
    }
    //取得PAN ID
    public String getPanID() {
        return panID;
    }
    //取得父群組ID
    public String getParent_type_GroupID(){
        return parent_type_GroupID;
    }
    //取得群組燈類別
    public int getControlType(){
        return controlType;
    }

    public int isParent() {
        return isParent;
    }

    public void setNewDeviceType(byte[] type) {
        this.newDeviceType = type;
    }

    public byte[] getNewDeviceType() {
        return newDeviceType;
    }
}
