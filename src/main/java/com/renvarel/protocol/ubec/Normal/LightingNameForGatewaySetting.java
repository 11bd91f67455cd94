/*
 * Encodes and decodes one light's 8 MAC bytes followed by a length-prefixed name. Parsing
 * overwrites this object's fields and returns a new instance holding the same arrays.
 */
package com.renvarel.protocol.ubec.Normal;

public class LightingNameForGatewaySetting {

    byte[] MAC = new byte[8];
    byte[] name = new byte[0];

    public LightingNameForGatewaySetting() {
    }

    public LightingNameForGatewaySetting(byte[] MAC, byte[] name) {
        this.MAC = MAC;
        this.name = name;
    }

    public byte[] LightingNameForGatewaySettingByte() {
        // The buffer is sized from MAC.length, but exactly 8 MAC bytes are copied. A MAC longer
        // than 8 leaves zeros before the length byte, and a shorter one makes arraycopy throw.
        byte[] ubecInfo = new byte[MAC.length + 1 + name.length];
        int tempIndex = 0;
        System.arraycopy(MAC, 0, ubecInfo, tempIndex, 8);
        tempIndex += 8;
        // The length byte stores only the low 8 bits of name.length.
        ubecInfo[tempIndex] = new Integer(name.length).byteValue();
        tempIndex += 1;
        System.arraycopy(name, 0, ubecInfo, tempIndex, name.length);
        return ubecInfo;
    }

    public LightingNameForGatewaySetting getLightingNameForGatewaySetting(byte[] _content) {
        byte[] LightingNameForGatewaySettingBytes = _content;
        int tempIndex = 0;

        MAC = new byte[8];
        System.arraycopy(LightingNameForGatewaySettingBytes, tempIndex, MAC, 0, 8);
        tempIndex += 8;
        // The name length is read unsigned (0–255) from the byte right after the 8 MAC bytes.
        int nameLength = LightingNameForGatewaySettingBytes[tempIndex++] & 0xFF;
        name = new byte[nameLength];
        System.arraycopy(LightingNameForGatewaySettingBytes, tempIndex, name, 0, nameLength);

        LightingNameForGatewaySetting lightingNameForGatewaySetting = new LightingNameForGatewaySetting(MAC, name);
        return lightingNameForGatewaySetting;
    }

    public byte[] getMAC() {
        return MAC;
    }

    public byte[] getName() {
        return name;
    }
}
