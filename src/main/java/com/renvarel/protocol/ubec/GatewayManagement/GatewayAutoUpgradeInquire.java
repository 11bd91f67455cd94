/*
 * Stands for an auto-upgrade status query with an empty payload; encoding returns a zero-length
 * array, and decoding ignores its argument and builds a new instance.
 */
package com.renvarel.protocol.ubec.GatewayManagement;

public class GatewayAutoUpgradeInquire {
    public GatewayAutoUpgradeInquire() {

    }

    public byte[] GatewayAutoUpgradeInquireByte() {
        byte[] ubecInfo = new byte[0];
        return ubecInfo;
    }

    public GatewayAutoUpgradeInquire getGatewayAutoUpgradeInquire(byte[] GatewayAutoUpgradeInquireBytes) {
        GatewayAutoUpgradeInquire GatewayAutoUpgradeInquire = new GatewayAutoUpgradeInquire();
        return GatewayAutoUpgradeInquire;
    }
}
