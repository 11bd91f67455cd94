/*
 * Packs an old password and a new password as two length-prefixed byte strings and unpacks them
 * again, in the layout [len1][old bytes][len2][new bytes] with each length in one byte. Parsing
 * replaces this instance's fields with new arrays and returns another object built from those same
 * arrays.
 */
package com.renvarel.protocol.ubec.GatewayManagement;

public class GatewayUIDPasswordSetting {
    byte[] originPassWord = new byte[0]; //指令所帶之參數
    byte[] newPassWord = new byte[0]; //指令所帶之參數

    public GatewayUIDPasswordSetting( String originPassWord, String newPassWord ){
        // String.getBytes uses the platform default charset, so the byte length written as the
        // prefix can differ from the number of characters.
        this.originPassWord = originPassWord.getBytes();
        this.newPassWord = newPassWord.getBytes();
    }

    public GatewayUIDPasswordSetting( byte[] originPassWord, byte[] newPassWord ){
        this.originPassWord = originPassWord;
        this.newPassWord = newPassWord;
    }

    public byte[] GatewayUIDPasswordSettingByte() {
        //指令包長度
        byte[] ubecInfo = new byte[ 1 + originPassWord.length + 1 + newPassWord.length ];

        int tempIndex = 0;

        //UBEC包內容
        ubecInfo[ tempIndex ] = (new Integer( originPassWord.length )).byteValue(); tempIndex ++;
        // The first prefix sits at index 0, so originPassWord.length + 1 is the index just past
        // the old password. For "abc" that index is 4.
        System.arraycopy( originPassWord, 0, ubecInfo, tempIndex, originPassWord.length ); tempIndex = originPassWord.length + 1;
        ubecInfo[ tempIndex ] = (new Integer( newPassWord.length )).byteValue(); tempIndex ++;
        System.arraycopy( newPassWord, 0, ubecInfo, tempIndex, newPassWord.length ); tempIndex = tempIndex + newPassWord.length;

        return ubecInfo;
    }

    public GatewayUIDPasswordSetting getGatewayUIDPasswordSetting( byte[] content ) {
        byte[] GatewayUIDPasswordSettingBytes = content;

        int tempIndex = 0;

        //originPassWord
        int originPassWordLength = GatewayUIDPasswordSettingBytes[ tempIndex ] & 0xFF; tempIndex ++;
        originPassWord = new byte[ originPassWordLength ];
        System.arraycopy( GatewayUIDPasswordSettingBytes, tempIndex, originPassWord, 0, originPassWord.length ); tempIndex = originPassWord.length + 1;

        //newPassWord
        int nameLength = GatewayUIDPasswordSettingBytes[ tempIndex ] & 0xFF; tempIndex ++;
        newPassWord = new byte[ nameLength ];
        // tempIndex is not moved forward after this copy, and any bytes after the new password are
        // ignored.
        System.arraycopy( GatewayUIDPasswordSettingBytes, tempIndex, newPassWord, 0, nameLength );

        GatewayUIDPasswordSetting GatewayUIDPasswordSetting1 = new GatewayUIDPasswordSetting( originPassWord, newPassWord );

        return GatewayUIDPasswordSetting1;
    }

    public byte[] getOriginPassWord(){ return originPassWord; }
    public byte[] getPassWord(){ return newPassWord; }

}
