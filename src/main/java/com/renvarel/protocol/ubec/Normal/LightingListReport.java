/*
 * Encodes and decodes a list of lights, each with 8 MAC bytes plus type, status and three rgb
 * bytes, behind one leading count byte. LightingListReportByte writes the fields held by this
 * object. getLightingListReport parses a byte array, overwrites this object's fields with the
 * result, and returns a new object that holds the same arrays. Type width in the parsed input
 * depends on MainActivity.checkGatewayVersion(0, 10). It is checked once to size the type array
 * and again for each record.
 */
package com.renvarel.protocol.ubec.Normal;

import com.bririvel.MainActivity;

public class LightingListReport {
    int count = 0;
    byte[] MAC = new byte[8];
    byte[] type;
    byte[] status;
    byte[] rgb;

    public LightingListReport() {}

    public LightingListReport(int count, byte[] MAC, byte[] type, byte[] status, byte[] rgb) {
        this.count = count;
        this.MAC = MAC;
        this.type = type;
        this.status = status;
        this.rgb = rgb;
    }

    public byte[] LightingListReportByte() {
        // Output is one count byte plus 13 bytes per light. For count = 2 that is 16 + 1 + 2 + 2 +
        // 6 = 27 bytes.
        byte[] ubecInfo = new byte[count * 8 + 1 + count + count + count * 3];
        int tempIndex = 0;
        // Every array must match count exactly (8, 1, 1 and 3 bytes per light), or null is
        // returned. A type array holding two bytes per light therefore gives null.
        if (MAC.length != 8 * count)
            return null;
        else if (status.length != count)
            return null;
        else if (type.length != count)
            return null;
        else if (rgb.length != 3 * count)
            return null;
        else {
            // Only the low 8 bits of count are written, so the count byte can hold 0–255.
            ubecInfo[tempIndex] = new Integer(count).byteValue();
            tempIndex += 1;
            for (int index = 0; index < count; index++) {
                System.arraycopy(MAC, index * 8, ubecInfo, tempIndex, 8);
                System.arraycopy(type, index, ubecInfo, tempIndex + 8, 1);
                System.arraycopy(status, index, ubecInfo, tempIndex + 9, 1);
                System.arraycopy(rgb, index * 3, ubecInfo, tempIndex + 10, 3);
                // Each record takes 13 bytes: MAC at +0, type at +8, status at +9 and rgb at +10
                // to +12.
                tempIndex += 13;
            }
        }
        return ubecInfo;
    }

    public LightingListReport getLightingListReport(byte[] _content) {
        byte[] LightingListReportBytes = _content;
        int tempIndex = 0;

        // The & 0xFF mask reads the count as 0–255, not as a signed byte. The input length is not
        // checked, so short input makes arraycopy throw.
        count = LightingListReportBytes[tempIndex++] & 0xFF;

        MAC = new byte[count * 8];
        status = new byte[count];
        rgb = new byte[count * 3];

        // The type field is two bytes wide when checkGatewayVersion(0, 10) holds
        if(MainActivity.checkGatewayVersion(0, 10)) {
            type = new byte[count * 2];
        } else {
            type = new byte[count];
        }

        for (int index = 0; index < count; index++) {
            System.arraycopy(LightingListReportBytes, tempIndex, MAC, index * 8, 8);
            tempIndex += 8;

            // Records are 14 bytes when the type is two bytes wide and 13 bytes otherwise.
            if(MainActivity.checkGatewayVersion(0, 10)) {
                System.arraycopy(LightingListReportBytes, tempIndex, type, index * 2, 2);
                tempIndex += 2;
            }
            else {
                System.arraycopy(LightingListReportBytes, tempIndex, type, index, 1);
                tempIndex += 1;
            }

            System.arraycopy(LightingListReportBytes, tempIndex, status, index, 1);
            tempIndex += 1;
            System.arraycopy(LightingListReportBytes, tempIndex, rgb, index * 3, 3);
            tempIndex += 3;
        }

        // The returned object and this one now share the MAC, type, status and rgb arrays.
        LightingListReport lightingListReport = new LightingListReport(count, MAC, type, status, rgb);
        return lightingListReport;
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

    public byte[] getStatus() {
        return status;
    }

    public byte[] getRGB() {
        return rgb;
    }
}
