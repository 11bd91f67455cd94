/*
 * Encodes and decodes a list of lights, each with 8 MAC bytes, a type and four time bytes, behind
 * one count byte. Serializing uses a one-byte type. Parsing uses a two-byte type when
 * MainActivity.checkGatewayVersion(0, 10) holds. Parsing overwrites this object's fields and
 * returns a new report sharing those arrays.
 */
package com.renvarel.protocol.ubec.Normal;

import com.bririvel.MainActivity;

public class LightingRecycleReport {
    int count = 0;
    byte[] MAC = new byte[8];
    byte[] type;
    byte[] time;

    public LightingRecycleReport() {}

    public LightingRecycleReport(int count, byte[] MAC, byte[] type, byte[] time) {
        this.count = count;
        this.MAC = MAC;
        this.type = type;
        this.time = time;
    }

    public byte[] LightingRecycleReportByte() {
        // Output is one count byte plus 13 bytes per light. For count = 3 that is 24 + 1 + 3 + 12
        // = 40 bytes.
        byte[] ubecInfo = new byte[count * 8 + 1 + count + count * 4];
        int tempIndex = 0;
        // The MAC, type and time arrays must hold exactly 8, 1 and 4 bytes per light, otherwise
        // null is returned.
        if (MAC.length != 8 * count)
            return null;
        else if (type.length != count)
            return null;
        else if (time.length != 4 * count)
            return null;
        else {
            ubecInfo[tempIndex] = new Integer(count).byteValue();
            tempIndex += 1;
            for (int index = 0; index < count; index++) {
                System.arraycopy(MAC, index * 8, ubecInfo, tempIndex, 8);
                System.arraycopy(type, index, ubecInfo, tempIndex + 8, 1);
                System.arraycopy(time, index * 4, ubecInfo, tempIndex + 9, 4);
                // Each record takes 13 bytes: MAC at +0, type at +8 and time at +9 to +12.
                tempIndex += 13;
            }
        }
        return ubecInfo;
    }

    public LightingRecycleReport getLightingRecycleReport(byte[] _content) {
        byte[] LightingRecycleReportBytes = _content;
        int tempIndex = 0;

        int typeLength;
        // The leading count is read as unsigned, 0–255.
        count = LightingRecycleReportBytes[tempIndex++] & 0xFF;

        MAC = new byte[count * 8];
        time = new byte[count * 4];

        // The type field is two bytes wide when checkGatewayVersion(0, 10) holds
        if(MainActivity.checkGatewayVersion(0, 10)) {
            type = new byte[count * 2];
            // typeLength sets both the record width (14 bytes here, 13 otherwise) and the stride
            // into the type array.
            typeLength = 2;
        }
        else {
            type = new byte[count];
            typeLength = 1;
        }

        for (int index = 0; index < count; index++) {
            System.arraycopy(LightingRecycleReportBytes, tempIndex, MAC, index * 8, 8);
            tempIndex += 8;

            System.arraycopy(LightingRecycleReportBytes, tempIndex, type, index * typeLength, typeLength);
            tempIndex += typeLength;

            System.arraycopy(LightingRecycleReportBytes, tempIndex, time, index * 4, 4);
            tempIndex += 4;
        }

        LightingRecycleReport recycleReport = new LightingRecycleReport(count, MAC, type, time);
        return recycleReport;
    }

    public int getCount() {
        return count;
    }

    public byte[] getMAC() {
        return MAC;
    }

    public byte[] getType() {
        return type;
    }

    public byte[] getTime() {
        return time;
    }
}
