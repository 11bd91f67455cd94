/*
 * Encodes the auto-upgrade switch setting (0 or 1 per the field comments) as a single byte, and
 * decodes it with the same one-byte layout that GatewayAutoUpgradeReport uses.
 */
package com.renvarel.protocol.ubec.GatewayManagement;

public class GatewayAutoUpgradeSetting {
    int Switch = 0;
//0：關閉
//1：開啟

    public GatewayAutoUpgradeSetting() {

    }

    public GatewayAutoUpgradeSetting(int Switch) {
        this.Switch = Switch;
    }

    public byte[] GatewayAutoUpgradeSettingByte() {
        byte[] ubecInfo = new byte[1];
        int tempIndex = 0;
        ubecInfo[tempIndex] = new Integer(Switch).byteValue();

        return ubecInfo;
    }

    public GatewayAutoUpgradeSetting getGatewayAutoUpgradeSetting(byte[] GatewayAutoUpgradeSettingBytes) {
        int tempIndex = 0;

        // Only the first byte is read: extra bytes are ignored, and an empty array throws
        // ArrayIndexOutOfBoundsException.
        Switch = GatewayAutoUpgradeSettingBytes[tempIndex] & 0xFF;

        GatewayAutoUpgradeSetting GatewayAutoUpgradeSetting = new GatewayAutoUpgradeSetting(Switch);
        return GatewayAutoUpgradeSetting;
    }

    public int getSwitch() {
        return Switch;
    }
}
