/*
 * Encodes and decodes a list of entries, each made of a two-byte MAC slice and a length-prefixed
 * name. The payload is one count byte followed by count records of [2 MAC bytes][1 length
 * byte][name]. Serializing reads count, MAC and nameArrayList together and needs them to agree.
 * Parsing sets all three from the content.
 */
package com.renvarel.protocol.ubec.Group;

import java.util.ArrayList;

public class GroupNameForGatewayReport {
    int count = 0; //指令所帶之參數//總數
    byte[] MAC = new byte[ 2 ]; //指令所帶之參數
    /**
     * Holds one name per entry, in the same order as the two-byte MAC slices.
     */
    ArrayList<byte[]> nameArrayList = new ArrayList<byte[]>(); //指令所帶之參數

    public GroupNameForGatewayReport(){}

    public GroupNameForGatewayReport( int count, byte[] MAC, ArrayList<byte[]> nameArrayList ){
        this.count = count;
        this.MAC = MAC;
        this.nameArrayList = nameArrayList;
    }

    public byte[] GroupNameForGatewayReportByte() {
        int nameTotalLength = 0;
        for( int i = 0; i < nameArrayList.size(); i++ ){
            nameTotalLength = nameTotalLength + nameArrayList.get(i).length;
        }
        //指令包長度
        byte[] ubecInfo = new byte[ ( count * 2 ) + 1 + ( count * 1 ) + nameTotalLength ];

        int tempIndex = 0;
        // If MAC does not hold exactly two bytes per entry, the method returns null instead of a
        // payload. It also needs nameArrayList to have at least count elements.
        if( MAC.length != count * 2 )
            ubecInfo = null;
        else {
            //UBEC包內容
            ubecInfo[ 0 ] = (new Integer( count )).byteValue(); tempIndex ++;
            for( int i = 0; i < count; i++ ){
                System.arraycopy( MAC, ( i * 2 ), ubecInfo, tempIndex, 2 ); tempIndex = tempIndex + 2;
                // Each name's length is written in one byte, so a name longer than 255 bytes keeps
                // only the low eight bits of its length.
                ubecInfo[ tempIndex ] = (new Integer( nameArrayList.get( i ).length )).byteValue(); tempIndex ++;
                System.arraycopy( nameArrayList.get( i ), 0, ubecInfo, tempIndex, nameArrayList.get( i ).length ); tempIndex = tempIndex + nameArrayList.get( i ).length;
            }
        }

        return ubecInfo;
    }

    /**
     * Parsing rebuilds MAC and makes a new nameArrayList, so an object returned earlier keeps its
     * names.
     */
    public GroupNameForGatewayReport getGroupNameForGatewayReport( byte[] content ) {
        byte[] GroupNameForGatewayReportBytes = content;
        int tempIndex = 0;

        // count is read as unsigned, which allows 0 to 255 entries. With 0 the loop is skipped and
        // MAC is empty.
        this.count = GroupNameForGatewayReportBytes[ tempIndex ] & 0xFF; tempIndex ++;

        MAC = new byte[ count * 2 ];

        nameArrayList = new ArrayList<byte[]>();
        // Record i's MAC goes to MAC[i*2] and MAC[i*2+1]. tempIndex moves 2 + 1 + nameLength per
        // record, so each record is found by walking the ones before it, not by a fixed offset.
        for( int i = 0; i < count; i++ ) {
            System.arraycopy( GroupNameForGatewayReportBytes, tempIndex, MAC, ( i * 2 ), ( 2 ) ); tempIndex = tempIndex + 2;
            int nameLength = GroupNameForGatewayReportBytes[ tempIndex ] & 0xFF; tempIndex++;
            byte[] nameBytes = new byte[ nameLength ];
            System.arraycopy( GroupNameForGatewayReportBytes, tempIndex, nameBytes, 0, nameBytes.length ); tempIndex = tempIndex + nameBytes.length;
            nameArrayList.add( nameBytes );
        }

        return new GroupNameForGatewayReport( count, MAC, nameArrayList );
    }

    public int getCount(){ return count; }
    public byte[] getMAC(){ return MAC; }
    /**
     * Returns the raw ArrayList, whose elements are byte arrays.
     */
    public ArrayList getNameArrayList(){ return nameArrayList; }

}
