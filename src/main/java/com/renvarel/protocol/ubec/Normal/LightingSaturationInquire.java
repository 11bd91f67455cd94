package com.renvarel.protocol.ubec.Normal;

public class LightingSaturationInquire {
    public LightingSaturationInquire() {}

    /**
     * No payload; encodes to an empty array.
     */
    public byte[] LightingStatusInquireByte() {
        byte[] ubecInfo = new byte[0];
        return ubecInfo;
    }

    /**
     * The content is ignored and a fresh instance is returned.
     */
    public LightingSaturationInquire getLightingZigbeeModuleGroup(byte[] _content) {
        LightingSaturationInquire LightingStatusInquire = new LightingSaturationInquire();
        return LightingStatusInquire;
    }
}
