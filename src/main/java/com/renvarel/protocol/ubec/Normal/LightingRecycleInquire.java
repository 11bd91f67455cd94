/*
 * Models a message with an empty body: serializing yields a zero-length array, and parsing ignores
 * its input and returns a new instance.
 */
package com.renvarel.protocol.ubec.Normal;

public class LightingRecycleInquire {
    public LightingRecycleInquire() {}

    public byte[] LightingRecycleInquireByte() {
        byte[] ubecInfo = new byte[0];
        return ubecInfo;
    }

    public LightingRecycleInquire getLightingRecycleInquire(byte[] _content) {
        LightingRecycleInquire lightingRecycleInquire = new LightingRecycleInquire();
        return lightingRecycleInquire;
    }

}
