package com.renvarel.protocol.ubec.GatewayManagement;

import Util.Utility;

public class APConnectSSIDReport {
    byte[] SSID;

    public APConnectSSIDReport() {

    }

    public APConnectSSIDReport(byte[] SSID) {
        this.SSID = SSID;
    }

    public byte[] lightingZigbeeModuleDeleteByte() {
        byte[] ubecInfo = new byte[SSID.length];
        int tempIndex = 0;

        System.arraycopy(SSID, 0, ubecInfo, tempIndex, SSID.length);
        tempIndex = tempIndex + 8;
        return ubecInfo;
    }

    public APConnectSSIDReport getAPConnectSSIDReport(byte[] lightingZigbeeModuleDeleteBytes) {
        int tempIndex = 0;

        SSID = new byte[lightingZigbeeModuleDeleteBytes.length - tempIndex];
        System.arraycopy(lightingZigbeeModuleDeleteBytes, tempIndex, SSID, 0, SSID.length);

        APConnectSSIDReport lightingZigbeeModuleDelete = new APConnectSSIDReport(SSID);
        return lightingZigbeeModuleDelete;
    }

    public byte[] getSSID() {
        return SSID;
    }

    public String getSSIDString() {
        return Utility.deserialize(SSID);
    }
}
