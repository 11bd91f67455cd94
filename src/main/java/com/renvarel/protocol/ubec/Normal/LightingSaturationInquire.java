/*
 * Models a message with an empty body: serializing gives no bytes, and parsing ignores its input
 * and returns a new instance.
 */
package com.renvarel.protocol.ubec.Normal;

public class LightingSaturationInquire {
    public LightingSaturationInquire() {}

    public byte[] LightingSaturationInquireByte() {
        byte[] ubecInfo = new byte[0];
        return ubecInfo;
    }

    public LightingSaturationInquire getLightingSaturationInquire(byte[] _content) {
        return new LightingSaturationInquire();
    }
}
