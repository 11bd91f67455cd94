/*
 * Represents a query for the gateway's client connection settings. It has no payload, so encoding
 * yields an empty array and decoding ignores the bytes passed in.
 */
package com.renvarel.protocol.ubec.GatewayManagement;

public class GatewayConnectionToClientInquire {
    public GatewayConnectionToClientInquire() {

    }

    public byte[] GatewayConnectionToClientInquireByte() {
        byte[] ubecInfo = new byte[0];
        return ubecInfo;
    }

    public GatewayConnectionToClientInquire getGatewayConnectionToClientInquire(byte[] GatewayConnectionToClientInquireBytes) {
        GatewayConnectionToClientInquire GatewayConnectionToClientInquire = new GatewayConnectionToClientInquire();
        return GatewayConnectionToClientInquire;
    }
}
