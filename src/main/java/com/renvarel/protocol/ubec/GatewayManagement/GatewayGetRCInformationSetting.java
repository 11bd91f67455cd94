/*
 * Wraps a caller-supplied ScanPeriod array and sends a copy of it as the whole payload, with no
 * length prefix. ScanPeriod must be set through the one-argument constructor, because the
 * no-argument constructor leaves it null.
 */
package com.renvarel.protocol.ubec.GatewayManagement;

public class GatewayGetRCInformationSetting {
    private byte[] ScanPeriod;//指令所帶之參數

    public GatewayGetRCInformationSetting(){}
    public GatewayGetRCInformationSetting( byte[] ScanPeriod){ this.ScanPeriod = ScanPeriod; }

    public byte[] GatewayGetRCInformationSettingByte() {
        //指令包長度
        byte[] ubecInfo = new byte[ ScanPeriod.length ];

        int tempIndex = 0;
        //UBEC包內容
        System.arraycopy( ScanPeriod, 0, ubecInfo, tempIndex, ScanPeriod.length ); tempIndex = tempIndex + ScanPeriod.length;

        return ubecInfo;
    }

}
