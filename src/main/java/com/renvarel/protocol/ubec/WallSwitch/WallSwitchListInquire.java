/*
 * Holds one type value and converts it to and from a one-byte payload. Encoding writes the low
 * byte of type, and decoding reads byte 0 back as a value from 0 to 255.
 */
package com.renvarel.protocol.ubec.WallSwitch;

public class WallSwitchListInquire {
    int type = 0;

    public WallSwitchListInquire(int type) {
        this.type = type;
    }

    public byte[] wallSwitchListInquireByte() {
        byte[] ubecInfo = new byte[1];
        ubecInfo[0] = (new Integer(type)).byteValue();
        return ubecInfo;
    }

    public WallSwitchListInquire getWallSwitchListInquire(byte[] content) {
        int tempIndex = 0;
        byte[] wallSwitchListInquireBytes = content;
        // Masking with 0xFF reads the byte as unsigned, so a sent 200 comes back as 200 rather
        // than -56. This instance's type is overwritten as well as returned in a new object.
        this.type = wallSwitchListInquireBytes[tempIndex] & 0xFF;

        WallSwitchListInquire wallSwitchListInquire = new WallSwitchListInquire(this.type);
        return wallSwitchListInquire;
    }

    public int getType() {
        return this.type;
    }
}
