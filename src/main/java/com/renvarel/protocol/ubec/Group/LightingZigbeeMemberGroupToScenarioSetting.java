/*
 * Carries a two-byte GroupID as the whole payload. The serializer copies it into a buffer. The
 * parser copies the first two content bytes into a new array, stores it on this instance and
 * returns a new object holding the same array.
 */
package com.renvarel.protocol.ubec.Group;

public class LightingZigbeeMemberGroupToScenarioSetting {
    byte[] GroupID = new byte[ 2 ]; //指令所帶之參數

    public LightingZigbeeMemberGroupToScenarioSetting(){}

    public LightingZigbeeMemberGroupToScenarioSetting( byte[] GroupID ){ this.GroupID = GroupID; }

    public byte[] LightingZigbeeMemberGroupToScenarioSettingByte() {
        //指令包長度
        byte[] ubecInfo = new byte[ GroupID.length ];

        int tempIndex = 0;

        //UBEC包內容
        System.arraycopy( GroupID, 0, ubecInfo, tempIndex, 2 );

        return ubecInfo;
    }

    public LightingZigbeeMemberGroupToScenarioSetting getLightingZigbeeMemberGroupToScenarioSetting( byte[] content ) {
        byte[] LightingZigbeeMemberGroupToScenarioSettingBytes = content;
        int tempIndex = 0;

        GroupID = new byte[ 2 ];
        // Only content[0] and content[1] are used. Fewer than two bytes throws
        // IndexOutOfBoundsException.
        System.arraycopy( LightingZigbeeMemberGroupToScenarioSettingBytes, tempIndex, GroupID, 0, 2 );

        LightingZigbeeMemberGroupToScenarioSetting LightingZigbeeMemberGroupToScenarioSetting1 = new LightingZigbeeMemberGroupToScenarioSetting( GroupID );

        return LightingZigbeeMemberGroupToScenarioSetting1;
    }

    public byte[] getGroupID(){ return GroupID; }

}
