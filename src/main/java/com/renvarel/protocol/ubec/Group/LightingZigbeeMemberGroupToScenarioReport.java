/*
 * Carries a two-byte GroupScenarioID as the whole payload. Serializing copies it out. Parsing
 * copies the first two content bytes into a new array, which this instance and the returned object
 * then share.
 */
package com.renvarel.protocol.ubec.Group;

public class LightingZigbeeMemberGroupToScenarioReport {
    byte[] GroupScenarioID = new byte[ 2 ]; //指令所帶之參數

    public LightingZigbeeMemberGroupToScenarioReport(){}

    public LightingZigbeeMemberGroupToScenarioReport( byte[] GroupScenarioID ){ this.GroupScenarioID = GroupScenarioID; }

    public byte[] LightingZigbeeMemberGroupToScenarioReportByte() {
        //指令包長度
        byte[] ubecInfo = new byte[ GroupScenarioID.length ];

        int tempIndex = 0;

        //UBEC包內容
        System.arraycopy( GroupScenarioID, 0, ubecInfo, tempIndex, 2 );

        return ubecInfo;
    }

    public LightingZigbeeMemberGroupToScenarioReport getLightingZigbeeMemberGroupToScenarioReport( byte[] content ) {
        byte[] LightingZigbeeMemberGroupToScenarioReportBytes = content;
        int tempIndex = 0;

        GroupScenarioID = new byte[ 2 ];
        // Content shorter than two bytes throws IndexOutOfBoundsException, and bytes after index 1
        // are ignored.
        System.arraycopy( LightingZigbeeMemberGroupToScenarioReportBytes, tempIndex, GroupScenarioID, 0, 2 );

        LightingZigbeeMemberGroupToScenarioReport LightingZigbeeMemberGroupToScenarioReport1 = new LightingZigbeeMemberGroupToScenarioReport( GroupScenarioID );

        return LightingZigbeeMemberGroupToScenarioReport1;
    }

    public byte[] getGroupScenarioID(){ return GroupScenarioID; }

}
