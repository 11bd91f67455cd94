/*
 * Encodes and decodes a body made of a two-byte GroupID. Parsing overwrites this object's GroupID
 * and returns a new instance sharing the array.
 */
package com.renvarel.protocol.ubec.Normal;

public class LightingSearchStatusEnable {
    byte[] GroupID = new byte[2];

    public LightingSearchStatusEnable() {}

    public LightingSearchStatusEnable(byte[] GroupID) {
        this.GroupID  = GroupID;
    }

    public byte[] LightingSearchStatusEnableByte() {
        byte[] ubecInfo = new byte[GroupID.length];
        int tempIndex = 0;
        // The output length follows GroupID.length, but exactly 2 bytes are copied. A shorter
        // GroupID makes arraycopy throw.
        System.arraycopy(GroupID, 0, ubecInfo, tempIndex, 2);
        tempIndex += 2;
        return ubecInfo;
    }

    public LightingSearchStatusEnable getLightingSearchStatusEnable(byte[] _content) {
        byte[] LightingSearchStatusEnableBytes = _content;
        int tempIndex = 0;
        // Only the first two input bytes are read. Input shorter than two bytes makes arraycopy
        // throw.
        GroupID = new byte[2];
        System.arraycopy(LightingSearchStatusEnableBytes, tempIndex, GroupID, 0, 2);
        tempIndex += 2;
        LightingSearchStatusEnable lightingSearchStatusEnable = new LightingSearchStatusEnable(GroupID);
        return lightingSearchStatusEnable;
    }

    public byte[] getGroupID() {
        return GroupID;
    }
}
