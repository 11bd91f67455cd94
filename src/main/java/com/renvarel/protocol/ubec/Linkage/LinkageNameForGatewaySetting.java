/*
 * Encodes and decodes a name setting for one MAC: two MAC bytes, a one-byte name length, then the
 * name bytes. The send method builds that layout from the fields. The receive method parses it
 * into this object's fields and returns a new instance holding the same arrays.
 */
package com.renvarel.protocol.ubec.Linkage;

public class LinkageNameForGatewaySetting {
    byte[] MAC = new byte[2];
    byte[] name = new byte[0];

    public LinkageNameForGatewaySetting() {
    }

    public LinkageNameForGatewaySetting(byte[] MAC, byte[] name) {
        super();
        this.MAC = MAC;
        this.name = name;
    }

    /**
     * 傳送UBEC使用
     */
    public byte[] LinkageNameForGatewaySettingByte() {
        // With the default two-byte MAC and a 4-byte name, the buffer is 2 + 1 + 4 = 7 bytes.
        byte[] UbecInfo = new byte[MAC.length + 1 + name.length];
        int tempIndex = 0;
        System.arraycopy(MAC, 0, UbecInfo, tempIndex, 2);
        tempIndex += 2;
        // The length prefix is one byte, so the prefix matches the name only for names up to 255
        // bytes.
        UbecInfo[tempIndex] = new Integer(name.length).byteValue();
        tempIndex += 1;
        System.arraycopy(name, 0, UbecInfo, tempIndex, name.length);
        return UbecInfo;
    }

    /**
     * 接收UBEC封裝好的資料使用
     */
    public LinkageNameForGatewaySetting getLinkageNameForGatewaySetting(byte[] LinkageNameForGatewaySettingBytes) {
        int tempIndex = 0;
        MAC = new byte[2];

        System.arraycopy(LinkageNameForGatewaySettingBytes, tempIndex, MAC, 0, 2);
        tempIndex += 2;

        // The length is read unsigned. The input must hold 3 + nameLength bytes, or the arraycopy
        // throws.
        int nameLength = (LinkageNameForGatewaySettingBytes[tempIndex] & 0xff);
        tempIndex += 1;
        name = new byte[nameLength];
        System.arraycopy(LinkageNameForGatewaySettingBytes, tempIndex, name, 0, nameLength);
        LinkageNameForGatewaySetting linkageNameForGatewaySetting = new LinkageNameForGatewaySetting(MAC, name);
        return linkageNameForGatewaySetting;
    }

    public byte[] getMAC() {
        return MAC;
    }

    public byte[] getName() {
        return name;
    }
}
