/*
 * Holds one linkage entry: a name, a PAN ID, a status code and a control type. The single
 * constructor sets all four, and setters replace them without checks.
 */
package com.bririvel.function.Linkage;

//連動Item
public class LinkageItem {
    String name = "Default";
    String panID = "0004";
    int status = STATUS_DISABLE;
    int controlType = 0;

    public final static int STATUS_DISABLE = 0x00;
    public final static int STATUS_ENABLE = 0x01;
    public final static int STATUS_UNAVAILABLE = 0x02;

    /**
     * Only the PIR and lux sensor types are defined here. Their values, 0x01 and 0x02, match the
     * sensor codes in GroupItem and LightItem.
     */
    public final static int CONTROLTYPE_PIR = 0x01;
    public final static int CONTROLTYPE_LUX_SENSOR = 0x02;

    public LinkageItem(String name, String panID, int status, int controlType) {
        this.name = name;
        this.panID = panID;
        this.status = status;
        this.controlType = controlType;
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
    //取得群組燈類別
    public int getControlType(){
        return controlType;
    }
}
