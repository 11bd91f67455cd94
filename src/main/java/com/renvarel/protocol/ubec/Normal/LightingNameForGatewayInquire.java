/*
 * Models a message with an empty body: serializing gives a zero-length array, and parsing ignores
 * its input and returns a new instance.
 */
package com.renvarel.protocol.ubec.Normal;

public class LightingNameForGatewayInquire {
    public LightingNameForGatewayInquire() {}

    public byte[] LightingNameForGatewayInquireByte() {
        byte[] ubecInfo = new byte[0];
        return ubecInfo;
    }

    public LightingNameForGatewayInquire getLightingNameForGatewayInquire(byte[] _content) {
        LightingNameForGatewayInquire lightingNameForGatewayInquire = new LightingNameForGatewayInquire();
        return lightingNameForGatewayInquire;
    }

}
