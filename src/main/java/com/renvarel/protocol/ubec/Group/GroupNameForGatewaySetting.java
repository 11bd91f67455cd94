/*
 * Encodes a two-byte MAC followed by a one-byte length and a name, and decodes the same layout.
 * Parsing replaces this instance's MAC and name with new arrays and returns a new object that
 * shares them.
 */
package com.renvarel.protocol.ubec.Group;

public class GroupNameForGatewaySetting {
    byte[] MAC = new byte[ 2 ]; //指令所帶之參數
    byte[] name = new byte[ 0 ]; //指令所帶之參數

    public GroupNameForGatewaySetting(){}

    public GroupNameForGatewaySetting( byte[] MAC, byte[] name ){
        this.MAC = MAC;
        this.name = name;
    }

    public byte[] GroupNameForGatewaySettingByte() {
        //指令包長度
        byte[] ubecInfo = new byte[ MAC.length + 1 + name.length ];

        int tempIndex = 0;

        //UBEC包內容
        System.arraycopy( MAC, 0, ubecInfo, tempIndex, 2 ); tempIndex = tempIndex + 2;
        // The name length must be at most 255 bytes, because byteValue keeps only the low eight
        // bits.
        ubecInfo[ tempIndex ] = (new Integer( name.length )).byteValue(); tempIndex ++;
        System.arraycopy( name, 0, ubecInfo, tempIndex, name.length ); tempIndex = tempIndex + name.length;


        return ubecInfo;
    }

    public GroupNameForGatewaySetting getGroupNameForGatewaySetting( byte[] content ) {
        byte[] GroupNameForGatewaySettingBytes = content;
        int tempIndex = 0;

        //MAC
        MAC = new byte[ 2 ];
        System.arraycopy( GroupNameForGatewaySettingBytes, tempIndex, MAC, 0, 2 ); tempIndex = tempIndex + 2;

        // The length byte at index 2 is read as unsigned, so a name can be 0 to 255 bytes.
        int nameLength = GroupNameForGatewaySettingBytes[ tempIndex ] & 0xFF; tempIndex ++;
        name = new byte[ nameLength ];
        System.arraycopy( GroupNameForGatewaySettingBytes, tempIndex, name, 0, nameLength ); tempIndex = tempIndex + nameLength;

        GroupNameForGatewaySetting GroupNameForGatewaySetting1 = new GroupNameForGatewaySetting( MAC, name );

        return GroupNameForGatewaySetting1;
    }

    public byte[] getMAC(){ return MAC; }
    public byte[] getName(){ return name; }

}
