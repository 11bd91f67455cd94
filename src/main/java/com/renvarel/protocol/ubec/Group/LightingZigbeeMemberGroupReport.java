/*
 * Encodes and decodes a list of member records after a leading count byte, each record holding an
 * eight-byte MAC, a type field and a one-byte status. The serializer writes one type byte per
 * record. The parser reads two type bytes per record when MainActivity.checkGatewayVersion(0, 10)
 * returns true, and one otherwise. Parsing overwrites this instance's fields, prints the content
 * in hex through Utility.toHexString, and returns a new object that shares the new arrays.
 */
package com.renvarel.protocol.ubec.Group;

import Util.Utility;

import com.bririvel.MainActivity;

public class LightingZigbeeMemberGroupReport {
    int count = 0;
    byte[] MAC = new byte[8]; //指令所帶之參數
    byte[] type;//指令所帶之參數
    byte[] status;//指令所帶之參數

    public LightingZigbeeMemberGroupReport(){}
    public LightingZigbeeMemberGroupReport(int count, byte[] MAC, byte[] type, byte[] status){
        this.count = count;
        this.MAC = MAC;
        this.type = type;
        this.status = status;
    }

    public byte[] LightingZigbeeMemberGroupReportByte() {
        //指令包長度
        byte[] ubecInfo = new byte[ ( 1 + ( count * 8 ) + ( count * 1 ) + ( count * 1 ) ) ];

        int tempIndex = 0;
        // If any of the three arrays has the wrong size for count, the method returns null instead
        // of a payload. type must hold exactly one byte per record.
        if( MAC.length != ( count * 8 ) )
            ubecInfo = null;
        else if( status.length != count )
            ubecInfo = null;
        else if( type.length != count )
            ubecInfo = null;
        else {
            //UBEC包內容
            ubecInfo[ 0 ] = (new Integer( count )).byteValue(); tempIndex ++;
            for( int i = 0; i < count; i++ ){
                // Record i takes 10 bytes starting at 1 + i*10: the MAC, then type[i], then
                // status[i].
                System.arraycopy( MAC, ( i * 8 ), ubecInfo, tempIndex, 8 ); tempIndex = tempIndex + 8;
                System.arraycopy( type, i, ubecInfo, tempIndex, 1 ); tempIndex = tempIndex + 1;
                System.arraycopy( status, i, ubecInfo, tempIndex, 1 ); tempIndex = tempIndex + 1;
            }
        }

        return ubecInfo;
    }

    public LightingZigbeeMemberGroupReport getLightingZigbeeMemberGroupReport( byte[] content ) {
        byte[] LightingZigbeeMemberGroupReportBytes = content;
        int tempIndex = 0;
        System.out.println("content = "+ Utility.toHexString(content, content.length, "[", "]") );

        // count is read as unsigned, from 0 to 255. With 0 the arrays are empty and the loop is
        // skipped.
        count = (int)(LightingZigbeeMemberGroupReportBytes[ tempIndex ] & 0xFF); tempIndex ++;

        MAC = new byte[ ( count * 8 ) ];
        // When the check is true, type is sized for two bytes per record to match the two-byte
        // copy in the loop below, and each record then takes 11 bytes instead of 10.
        if( MainActivity.checkGatewayVersion( 0, 10 ) )
            type = new byte[ ( count * 2 ) ];
        else
            type = new byte[ ( count ) ];
        status = new byte[ ( count ) ];

        for( int i = 0; i < count; i ++ ) {
            System.arraycopy( LightingZigbeeMemberGroupReportBytes, tempIndex, MAC, ( i * 8 ), ( 8 ) ); tempIndex = tempIndex + 8;
            if( MainActivity.checkGatewayVersion( 0, 10 ) ) {
                // In the two-byte layout, record i's type goes to type[i*2] and type[i*2+1], and
                // tempIndex moves 8 + 2 + 1 = 11 per record.
                System.arraycopy( LightingZigbeeMemberGroupReportBytes, tempIndex, type, ( i * 2 ), ( 2 ) ); tempIndex = tempIndex + 2;
            }else {
                System.arraycopy( LightingZigbeeMemberGroupReportBytes, tempIndex, type, ( i ), ( 1 ) ); tempIndex = tempIndex + 1;
            }
            // status is one byte per record in both layouts and is always the last field of the
            // record.
            System.arraycopy( LightingZigbeeMemberGroupReportBytes, tempIndex, status, ( i ), ( 1 ) ); tempIndex = tempIndex + 1;
        }

        LightingZigbeeMemberGroupReport LightingZigbeeMemberGroupReport1 = new LightingZigbeeMemberGroupReport( count, MAC, type, status );

        return LightingZigbeeMemberGroupReport1;
    }

    public int getCount(){ return count; }
    public byte[] getMAC(){ return MAC; }
    public byte[] getType(){ return type; }
    public byte[] getStatus(){ return status; }

}
