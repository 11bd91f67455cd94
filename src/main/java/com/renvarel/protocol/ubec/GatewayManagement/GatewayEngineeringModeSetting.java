/*
 * Encodes one parameter value into a one-byte payload and decodes it again.
 * getGatewayEngineeringModeSetting also overwrites this instance's Switch before it returns a new
 * object holding the same value.
 */
package com.renvarel.protocol.ubec.GatewayManagement;

public class GatewayEngineeringModeSetting {
    private int Switch = 0; //指令所帶之參數

    public GatewayEngineeringModeSetting(){}
    public GatewayEngineeringModeSetting(int Switch){ this.Switch = Switch; }

    public byte[] GatewayEngineeringModeSettingByte() {
        //指令包長度
        byte[] ubecInfo = new byte[ 1 ];

        int tempIndex = 0;

        //UBEC包內容
        ubecInfo[ tempIndex ] = (new Integer( Switch )).byteValue();

        return ubecInfo;
    }

    public GatewayEngineeringModeSetting getGatewayEngineeringModeSetting( byte[] content ) {
        byte[] GatewayEngineeringModeSettingBytes = content;
        int tempIndex = 0;

        // Masking with 0xFF reads the byte as unsigned, so 0xFF decodes to 255 rather than -1.
        // Only content[0] is read.
        Switch = GatewayEngineeringModeSettingBytes[ tempIndex ] & 0xFF; tempIndex ++;

        GatewayEngineeringModeSetting GatewayEngineeringModeSetting1 = new GatewayEngineeringModeSetting( Switch );

        return GatewayEngineeringModeSetting1;
    }

    public int getSwitch(){ return Switch; }
}
