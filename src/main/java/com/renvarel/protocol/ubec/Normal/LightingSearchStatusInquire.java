/*
 * Encodes and decodes a body of a two-byte GroupID, a Type and a trailing dBm byte. Serializing
 * copies Type at whatever length it has. Parsing always reads a two-byte Type and so expects
 * exactly 5 meaningful bytes. Parsing overwrites this object's fields and returns a new instance
 * sharing the arrays.
 */
package com.renvarel.protocol.ubec.Normal;

public class LightingSearchStatusInquire {
    byte[] GroupID = new byte[2];
    byte[] Type;
    int dBm;

    public LightingSearchStatusInquire() {}

    public LightingSearchStatusInquire(byte[] GroupID, byte[] Type, int dBm) {
        this.GroupID = GroupID;
        this.Type = Type;
        this.dBm = dBm;
    }

    public byte[] LightingSearchStatusInquireByte() {
        // Size is GroupID length plus Type length plus one dBm byte. With a two-byte Type that is
        // 5 bytes.
        byte[] ubecInfo = new byte[GroupID.length + Type.length + 1];
        int tempIndex = 0;
        System.arraycopy(GroupID, 0, ubecInfo, tempIndex, 2);
        tempIndex += 2;
        System.arraycopy(Type, 0, ubecInfo, tempIndex, Type.length);
        tempIndex += Type.length;
        // Only the low 8 bits of dBm are written, so 176 and -80 both produce 0xB0.
        ubecInfo[tempIndex] = new Integer(dBm).byteValue();
        return ubecInfo;
    }

    public LightingSearchStatusInquire getLightingSearchStatusInquire(byte[] _content) {
        byte[] LightingSearchStatusInquireBytes = _content;
        int tempIndex = 0;
        GroupID = new byte[2];
        System.arraycopy(LightingSearchStatusInquireBytes, tempIndex, GroupID, 0, 2);
        tempIndex += 2;
        Type = new byte[2];
        System.arraycopy(LightingSearchStatusInquireBytes, tempIndex, Type, 0, 2);
        tempIndex += 2;
        // dBm is read unsigned, so a byte 0xB0 becomes 176. Writing that value back yields 0xB0
        // again.
        dBm = LightingSearchStatusInquireBytes[tempIndex] & 0xFF;
        LightingSearchStatusInquire lightingSearchStatusInquire = new LightingSearchStatusInquire(GroupID, Type, dBm);
        return lightingSearchStatusInquire;
    }

    /**
     * Despite its name, getMAC returns the two GroupID bytes.
     */
    public byte[] getMAC() {
        return GroupID;
    }
    public byte[] getType() {
        return Type;
    }
    public int getdBm() {
        return dBm;
    }
}
