/*
 * Models a request that carries no parameters: its payload is empty, and parsing discards the
 * content and returns a new instance.
 */
package com.renvarel.protocol.ubec.Group;

public class GroupNameForGatewayInquire {

    public byte[] GroupNameForGatewayInquireByte() {
        byte[] ubecInfo = new byte[ 0 ];

        return ubecInfo;
    }

    public GroupNameForGatewayInquire getGroupNameForGatewayInquire( byte[] content ) {
        GroupNameForGatewayInquire GroupNameForGatewayInquire1 = new GroupNameForGatewayInquire();

        return GroupNameForGatewayInquire1;
    }
}
