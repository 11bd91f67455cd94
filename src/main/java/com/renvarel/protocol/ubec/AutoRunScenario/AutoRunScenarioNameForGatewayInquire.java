/*
 * Payload for asking the gateway for run scenario names, which carries no data. The encoder
 * returns an empty array, and the decoder ignores its input and returns a new object.
 */
package com.renvarel.protocol.ubec.AutoRunScenario;

public class AutoRunScenarioNameForGatewayInquire {

    public AutoRunScenarioNameForGatewayInquire() {
    }

    public byte[] AutoRunScenarioNameForGatewayInquireByte()
    {
        byte[] ubecInfo = new byte[0];

        return ubecInfo;
    }

    public AutoRunScenarioNameForGatewayInquire getAutoRunScenarioNameForGatewayInquire(byte[] content)
    {
        AutoRunScenarioNameForGatewayInquire AutoRunScenarioNameForGatewayInquire=new AutoRunScenarioNameForGatewayInquire();

        return AutoRunScenarioNameForGatewayInquire;
    }
}
