/*
 * Holds the data for one list entry: a display name, a device ID, an auto-run ID, a status code,
 * an interval and a selection flag. Each constructor fills a different subset, and the fields it
 * skips keep their defaults. Callers then read and change the entry through getters and setters,
 * none of which check the values.
 */
package com.bririvel.function.AutoRunScenario;

//異常偵測場景Item
public class AutoRunScenarioItem {
    String name = "Default";
    String deviceID = "0000";
    String autoRunID = "0003";
    /**
     * Starts as STATUS_DISABLE (0). The constant can be used before its declaration because it is
     * a compile-time static constant.
     */
    int deviceStatus = STATUS_DISABLE;
    int interval = 0;
    boolean isSelect = false;

    public final static int STATUS_DISABLE = 0x00;
    public final static int STATUS_ENABLE = 0x01;
    public final static int STATUS_UNAVAILABLE = 0x02;


    //場景/單燈/異常準備清單類別
    public final static int TYPE_SINGLE = 0x01;
    public final static int TYPE_GROUP = 0x02;
    public final static int TYPE_SCENARIO = 0x03;
    public final static int TYPE_LINKAGE = 0x04;
    public final static int TYPE_AUTORUNSCENARIO = 0x06;


    /**
     * Sets autoRunID and leaves deviceID at "0000". It differs from the next constructor only in
     * where the String argument sits, so calling with (name, status, id, interval) picks that one
     * instead, and the ID lands in deviceID.
     */
    public AutoRunScenarioItem(String name, String autoRunID, int deviceStatus,int Interval) {
        this.name = name;
        this.autoRunID = autoRunID;
        this.deviceStatus = deviceStatus;
        this.interval = Interval;
    }

    public AutoRunScenarioItem(String name,int deviceStatus,String deviceID,int Interval) {
        this.name = name;
        this.deviceID = deviceID;
        this.deviceStatus = deviceStatus;
        this.interval = Interval;
    }

    /**
     * Sets both IDs but no interval, so interval stays 0. No setter for autoRunID exists, so it is
     * fixed once constructed.
     */
    public AutoRunScenarioItem(String name, String deviceID, String AutoRunID, int deviceStatus) {
        this.name = name;
        this.deviceID = deviceID;
        this.autoRunID = AutoRunID;
        this.deviceStatus = deviceStatus;
    }

    //設定裝置目前狀態
    public void setDeviceStatus(int status) {
        deviceStatus = status;
    }
    //設定名字
    public void setName(String name) {
        this.name = name;
    }
    //設定IP
    public void setDeviceID(String ip) {
        deviceID = ip;
    }
    //取得裝置目前狀態
    public int getDeviceStatus() {
        return deviceStatus;
    }
    //取得名字
    public String getName() {
        return name;
    }
    //取得自動執行ID
    public String getAutoRunID() {
        return autoRunID;
    }
    //取得IP/MAC
    public String getDeviceID() {
        return deviceID;
    }

    /**
     * @param interval
     * 設定間隔
     */
    public void setInterval (int interval){
        this.interval = interval;
    }

    /**
     * 取得間隔
     * @return
     */
    public int getInterval (){
        return interval;
    }

    /**
     * @param select
     * 設定選取
     */
    public void setSelect (boolean select){
        isSelect = select;
    }

    /**
     * 取的選取狀態
     * @return
     */
    public boolean getSelect () {
        return isSelect;
    }

}
