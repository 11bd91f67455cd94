/*
 * Encodes and decodes a body made of exactly one light's 8 MAC bytes. Parsing overwrites this
 * object's MAC and returns a new instance sharing it.
 */
package com.renvarel.protocol.ubec.Normal;

public class LightingRecycleSetting {
    byte[] MAC = new byte[8];

    public LightingRecycleSetting() {}

    public LightingRecycleSetting(byte[] MAC) {
        this.MAC = MAC;
    }

    public byte[] RecycleSettingByte() {
        byte[] ubecInfo = new byte[MAC.length];
        int tempIndex = 0;
        // Only the first 8 bytes are copied. A longer MAC leaves trailing zeros in the output, and
        // a shorter one makes arraycopy throw.
        System.arraycopy(MAC, 0, ubecInfo, tempIndex, 8);
        return ubecInfo;
    }

    public LightingRecycleSetting getRecycleSetting(byte[] _content) {
        byte[] lightingRecycleSettingBytes = _content;
        int tempIndex = 0;

        MAC = new byte[8];
        // Reads the first 8 input bytes. Anything after them is ignored.
        System.arraycopy(lightingRecycleSettingBytes, tempIndex, MAC, 0, 8);

        LightingRecycleSetting lightingRecycleSetting = new LightingRecycleSetting(MAC);
        return lightingRecycleSetting;
    }

    public byte[] getMAC() {
        return MAC;
    }
}
