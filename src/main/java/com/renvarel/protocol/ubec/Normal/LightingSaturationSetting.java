/*
 * Encodes and decodes a one-byte saturation value. Parsing takes the first input byte, stores it
 * here and returns a new setting holding it.
 */
package com.renvarel.protocol.ubec.Normal;

public class LightingSaturationSetting {
    byte Saturation = 0;

    public LightingSaturationSetting() {}

    public LightingSaturationSetting(byte Saturation) {
        this.Saturation = Saturation;
    }

    public byte[] LightingSettingByte() {
        byte[] ubecInfo = new byte[1];
        ubecInfo[0] = Saturation;
        return ubecInfo;
    }

    public LightingSaturationSetting getLightingSetting(byte[] _content) {
        byte[] LightingSettingBytes = _content;
        int tempIndex = 0;
        Saturation = LightingSettingBytes[tempIndex];
        return new LightingSaturationSetting(Saturation);
    }

    /**
     * Masking with 0xFF gives an unsigned value, so a stored -1 (0xFF) is returned as 255.
     */
    public int getSaturation() {
        return Saturation & 0xFF;
    }
}
