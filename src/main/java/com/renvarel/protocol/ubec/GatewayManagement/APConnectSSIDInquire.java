/*
 * Represents an SSID query that carries no payload: it encodes to an empty array, and decoding
 * ignores its input and returns a new instance.
 */
package com.renvarel.protocol.ubec.GatewayManagement;

public class APConnectSSIDInquire {
    public APConnectSSIDInquire() {

    }

    public byte[] APConnectSSIDInquireByte() {
        byte[] ubecInfo = new byte[0];
        return ubecInfo;
    }

    public APConnectSSIDInquire getAPConnectSSIDInquire(byte[] APConnectSSIDInquireBytes) {
        APConnectSSIDInquire APConnectSSIDInquire = new APConnectSSIDInquire();
        return APConnectSSIDInquire;
    }
}
