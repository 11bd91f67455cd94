/*
 * Encodes a telnet on/off setting as a 3-byte frame, a 2-byte attribute ID followed by one switch
 * byte, and parses the same layout back into a new instance.
 */
package com.renvarel.protocol.ubec.GatewayManagement;

public class GatewayEnableDisableTelnetSetting {
    private int Switch = 0;
//0：關閉
//1：開啟

    private byte[] AttributeID;


    public GatewayEnableDisableTelnetSetting() {

    }

    public GatewayEnableDisableTelnetSetting(byte[] AttributeID, int Switch) {
        this.AttributeID = AttributeID;
        this.Switch = Switch;
    }

    public byte[] GatewayEnableDisableTelnetSettingByte() {
        byte[] ubecInfo = new byte[3];
        int tempIndex = 0;

        // Only the first two bytes of AttributeID are copied: a shorter array makes arraycopy
        // throw, and a longer one is cut to two bytes.
        System.arraycopy(AttributeID, 0, ubecInfo, tempIndex, 2);
        tempIndex = tempIndex + 2;

        ubecInfo[tempIndex] = new Integer(Switch).byteValue();

        return ubecInfo;
    }

    public GatewayEnableDisableTelnetSetting getGatewayEnableDisableTelnetSetting(byte[] GatewayEnableDisableTelnetSettingBytes) {
        int tempIndex = 0;

        AttributeID = new byte[2];
        System.arraycopy(GatewayEnableDisableTelnetSettingBytes, tempIndex, AttributeID, 0, 2);
        tempIndex = tempIndex + 2;

        // The switch byte is always at index 2 and is read unsigned.
        Switch = GatewayEnableDisableTelnetSettingBytes[tempIndex] & 0xFF;

        GatewayEnableDisableTelnetSetting GatewayEnableDisableTelnetSetting = new GatewayEnableDisableTelnetSetting(AttributeID, Switch);
        return GatewayEnableDisableTelnetSetting;
    }

    public int getSwitch() {
        return Switch;
    }

    public byte[] getAttributeID() {
        return AttributeID;
    }
}
