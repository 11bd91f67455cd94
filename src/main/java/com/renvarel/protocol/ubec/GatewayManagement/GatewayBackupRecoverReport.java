/*
 * Holds a single status byte for the backup recovery result, written as its low 8 bits and read
 * back unsigned, so values from 0 to 255 come back unchanged.
 */
package com.renvarel.protocol.ubec.GatewayManagement;

public class GatewayBackupRecoverReport {
    int status = 0;

    public GatewayBackupRecoverReport() {

    }

    public GatewayBackupRecoverReport(int status) {
        this.status = status;
    }

    public byte[] GatewayBackupRecoverReportByte() {
        byte[] ubecInfo = new byte[1];
        int tempIndex = 0;
        ubecInfo[tempIndex] = new Integer(status).byteValue();

        return ubecInfo;
    }

    public GatewayBackupRecoverReport getGatewayBackupRecoverReport(byte[] GatewayBackupRecoverReportBytes) {
        int tempIndex = 0;

        // The decoder also overwrites this instance's status before it builds the returned copy.
        status = GatewayBackupRecoverReportBytes[tempIndex] & 0xFF;

        GatewayBackupRecoverReport GatewayBackupRecoverReport = new GatewayBackupRecoverReport(status);
        return GatewayBackupRecoverReport;
    }

    public int getStatus() {
        return status;
    }
}
