/*
 * Carries a two-byte PanID as the whole payload in both directions. Parsing replaces this
 * instance's PanID with a new array and returns a new object holding that array.
 */
package com.renvarel.protocol.ubec.Group;

public class LightingZigbeeMemberGroupInquire {
    byte[] PanID = new byte[ 2 ]; //指令所帶之參數

    public LightingZigbeeMemberGroupInquire(){}

    public LightingZigbeeMemberGroupInquire( byte[] PanID ){ this.PanID = PanID; }

    public byte[] LightingZigbeeMemberGroupInquireByte() {
        //指令包長度
        byte[] ubecInfo = new byte[ PanID.length ];

        int tempIndex = 0;

        //UBEC包內容
        System.arraycopy( PanID, 0, ubecInfo, tempIndex, 2 );

        return ubecInfo;
    }

    public LightingZigbeeMemberGroupInquire getLightingZigbeeMemberGroupInquire( byte[] content ) {
        byte[] LightingZigbeeMemberGroupInquireBytes = content;
        int tempIndex = 0;

        PanID = new byte[ 2 ];
        // Only content[0] and content[1] are read. Shorter content throws
        // IndexOutOfBoundsException.
        System.arraycopy( LightingZigbeeMemberGroupInquireBytes, tempIndex, PanID, 0, 2 );

        LightingZigbeeMemberGroupInquire LightingZigbeeMemberGroupInquire1 = new LightingZigbeeMemberGroupInquire( PanID );

        return LightingZigbeeMemberGroupInquire1;
    }

    public byte[] getPanID(){ return PanID; }

}
