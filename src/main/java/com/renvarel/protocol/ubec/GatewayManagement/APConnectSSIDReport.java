/*
 * Holds the reported SSID as raw bytes with no length prefix, so encoding copies the array whole
 * and decoding takes the entire content. getSSIDString hands the bytes to Utility.deserialize.
 */
package com.renvarel.protocol.ubec.GatewayManagement;

import Util.Utility;

public class APConnectSSIDReport {
    byte[] SSID;

    public APConnectSSIDReport() {

    }

    public APConnectSSIDReport(byte[] SSID) {
        this.SSID = SSID;
    }

    public byte[] APConnectSSIDReportByte() {
        byte[] ubecInfo = new byte[SSID.length];
        int tempIndex = 0;

        System.arraycopy(SSID, 0, ubecInfo, tempIndex, SSID.length);
        tempIndex = tempIndex + 8;
        return ubecInfo;
    }

    public APConnectSSIDReport getAPConnectSSIDReport(byte[] content) {
        int tempIndex = 0;

        // An empty content array yields an empty SSID rather than an error.
        SSID = new byte[content.length - tempIndex];
        System.arraycopy(content, tempIndex, SSID, 0, SSID.length);

        return new APConnectSSIDReport(SSID);
    }

    public byte[] getSSID() {
        return SSID;
    }

    public String getSSIDString() {
        return Utility.deserialize(SSID);
    }
}
