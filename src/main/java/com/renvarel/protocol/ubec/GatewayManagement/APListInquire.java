/*
 * Models an access point list query with no payload; encoding gives an empty array, and decoding
 * returns a new instance whatever the input.
 */
package com.renvarel.protocol.ubec.GatewayManagement;

public class APListInquire {
    public APListInquire() {

    }

    public byte[] APListInquireByte() {
        byte[] ubecInfo = new byte[0];
        return ubecInfo;
    }

    public APListInquire getAPListInquire(byte[] APListInquireBytes) {
        APListInquire APListInquire = new APListInquire();
        return APListInquire;
    }
}
