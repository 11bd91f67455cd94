/*
 * Represents a message with no parameters: serializing gives an empty array, and parsing ignores
 * the content and returns a new instance.
 */
package com.renvarel.protocol.ubec.GatewayManagement;

public class GatewayOTAStatusReport {

    public byte[] GatewayOTAStatusReportByte() {
        byte[] ubecInfo = new byte[ 0 ];

        return ubecInfo;
    }

    public GatewayOTAStatusReport getGatewayOTAStatusReport( byte[] content ) {
        GatewayOTAStatusReport GatewayOTAStatusReport1 = new GatewayOTAStatusReport();

        return GatewayOTAStatusReport1;
    }
}
