/*
 * Carries the reported auto-upgrade switch as one byte. Decoding reads the first byte unsigned,
 * stores it in this instance as well, and returns a new report with that value.
 */
package com.renvarel.protocol.ubec.GatewayManagement;

public class GatewayAutoUpgradeReport {
    int Switch = 0;

    public GatewayAutoUpgradeReport() {

    }

    public GatewayAutoUpgradeReport(int Switch) {
        this.Switch = Switch;
    }

    public byte[] GatewayAutoUpgradeReportByte() {
        byte[] ubecInfo = new byte[1];
        int tempIndex = 0;
        ubecInfo[tempIndex] = new Integer(Switch).byteValue();

        return ubecInfo;
    }

    public GatewayAutoUpgradeReport getGatewayAutoUpgradeReport(byte[] GatewayAutoUpgradeReportBytes) {
        int tempIndex = 0;

        // Masking with 0xFF keeps values 128 to 255 positive, so byte 0x80 reads as 128.
        Switch = GatewayAutoUpgradeReportBytes[tempIndex] & 0xFF;

        GatewayAutoUpgradeReport GatewayAutoUpgradeReport = new GatewayAutoUpgradeReport(Switch);
        return GatewayAutoUpgradeReport;
    }

    public int getSwitch() {
        return Switch;
    }
}
