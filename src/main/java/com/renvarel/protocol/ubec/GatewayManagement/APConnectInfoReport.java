/*
 * Carries one connection status byte for the access point link, stored signed and read back
 * unsigned through getStatus.
 */
package com.renvarel.protocol.ubec.GatewayManagement;

public class APConnectInfoReport {
    //0x00：連線成功
    //0x01：SSID錯誤
    //0x02：密碼錯誤
    //0x03：連線中
    //0x04：未連線
    //0x05：系統錯誤
    //0X06：Wi-Fi模組無法使用
    byte Status = 0;

    public APConnectInfoReport() {

    }

    public APConnectInfoReport(byte Status) {
        this.Status = Status;
    }

    public byte[] APConnectInfoReportByte() {
        byte[] ubecInfo = new byte[]{Status};
        return ubecInfo;
    }

    public APConnectInfoReport getAPConnectInfoReport(byte[] APConnectInfoReportBytes) {
        Status = APConnectInfoReportBytes[0];
        APConnectInfoReport APConnectInfoReport = new APConnectInfoReport(Status);
        return APConnectInfoReport;
    }

    public int getStatus() {
        // Masking turns a stored byte such as (byte)0x85, held as -123, into 133.
        return Status & 0xFF;
    }
}
