/*
 * Carries a two-byte panID as the whole payload, copied byte by byte in both directions. Parsing
 * writes into the existing panID array instead of allocating a new one. The returned object, this
 * instance and objects from earlier parses therefore all share that array.
 */
package com.renvarel.protocol.ubec.Group;

public class LightingZigbeeMemberGroupRetransmit {
    byte[] panID = new byte[2];;//指令所帶之參數

    public LightingZigbeeMemberGroupRetransmit(){}
    public LightingZigbeeMemberGroupRetransmit( byte[] panID){ this.panID = panID;}

    public byte[] LightingZigbeeModuleGroupRetransmitByte() {
        //指令包長度
        byte[] ubecInfo = new byte[ panID.length ];

        int tempIndex = 0;
        //UBEC包內容
        ubecInfo[ tempIndex ] = panID[0]; tempIndex ++;
        ubecInfo[ tempIndex ] = panID[1]; tempIndex ++;

        return ubecInfo;
    }

    public LightingZigbeeMemberGroupRetransmit getLightingZigbeeModuleGroupRetransmit( byte[] content ) {
        byte[] LightingZigbeeModuleGroupRetransmitBytes = content;
        int tempIndex = 0;

        // Only content[0] and content[1] are read; anything after them is ignored.
        panID[0] = LightingZigbeeModuleGroupRetransmitBytes[ tempIndex ]; tempIndex ++;
        panID[1] = LightingZigbeeModuleGroupRetransmitBytes[ tempIndex ]; tempIndex ++;

        LightingZigbeeMemberGroupRetransmit LightingZigbeeMemberGroupRetransmit1 = new LightingZigbeeMemberGroupRetransmit( panID );

        return LightingZigbeeMemberGroupRetransmit1;
    }

    public byte[] getPanID(){ return panID; }

}
