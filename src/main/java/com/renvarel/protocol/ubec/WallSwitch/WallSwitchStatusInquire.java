/*
 * Packs an 8-byte MAC and a type array into one payload, MAC first, and unpacks it again. Encoding
 * uses the arrays' actual lengths. Decoding always reads exactly 8 MAC bytes and then 2 type
 * bytes, so only a 2-byte type round-trips.
 */
package com.renvarel.protocol.ubec.WallSwitch;

public class WallSwitchStatusInquire {
    byte[] MAC = new byte[8];
    byte[] type;

    public WallSwitchStatusInquire() {
    }

    public WallSwitchStatusInquire(byte[] MAC, byte[] type) {
        this.MAC = MAC;
        this.type = type;
    }

    public byte[] wallSwitchStatusInquireByte() {
        // Both arrays must be non-null; the default constructor leaves type null, so encoding then
        // throws NullPointerException.
        byte[] ubecInfo = new byte[MAC.length + type.length];
        int tempIndex = 0;
        System.arraycopy(MAC, 0, ubecInfo, tempIndex, MAC.length);
        tempIndex += MAC.length;
        System.arraycopy(type, 0, ubecInfo, tempIndex, type.length);
        tempIndex += type.length;
        return ubecInfo;
    }

    public WallSwitchStatusInquire getWallSwitchStatusInquire(byte[] content) {
        int tempIndex = 0;
        byte[] wallSwitchStatusInquireByte = content;
        // New arrays are allocated here, so objects returned by earlier decodes keep their old
        // contents. content needs at least 10 bytes.
        MAC = new byte[8];
        type = new byte[2];
        System.arraycopy(wallSwitchStatusInquireByte, tempIndex, MAC, 0, 8);
        tempIndex += 8;
        System.arraycopy(wallSwitchStatusInquireByte, tempIndex, type, 0, 2);
        tempIndex += 2;

        WallSwitchStatusInquire wallSwitchStatusInquire = new WallSwitchStatusInquire(MAC, type);
        return wallSwitchStatusInquire;
    }

    public byte[] getMAC() {
        return MAC;
    }

    public byte[] getType() {
        return type;
    }
}
