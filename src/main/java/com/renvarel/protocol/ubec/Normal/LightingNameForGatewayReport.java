/*
 * Encodes and decodes a list of lights that pairs 8 MAC bytes with a variable-length name per
 * light, behind one count byte. Each name is preceded by its own length byte. Parsing overwrites
 * this object's count, MAC and name list, then returns a new report holding those same references.
 */
package com.renvarel.protocol.ubec.Normal;

import java.util.ArrayList;

public class LightingNameForGatewayReport {

    int count = 0;
    byte[] MAC = new byte[8];
    ArrayList<byte[]> nameArrayList = new ArrayList<>();

    public LightingNameForGatewayReport() {}

    public LightingNameForGatewayReport(int count, byte[] MAC, ArrayList<byte[]> nameArrayList) {
        this.count = count;
        this.MAC = MAC;
        this.nameArrayList = nameArrayList;
    }

    public byte[] LightingNameForGatewayReportByte() {
        int nameTotalLength = 0;
        for (int i = 0; i < nameArrayList.size(); i++) {
            nameTotalLength += nameArrayList.get(i).length;
        }
        // Size is one count byte, plus 9 bytes per light, plus all name bytes. For two names of 3
        // and 5 bytes: 16 + 1 + 2 + 8 = 27.
        byte[] ubecInfo = new byte[count * 8 + 1 + count + nameTotalLength];
        int tempIndex = 0;
        // MAC must hold exactly 8 bytes per light, or null is returned. nameArrayList needs at
        // least count entries, or get throws.
        if (MAC.length != 8 * count)
            return null;
        else {
            ubecInfo[tempIndex] = new Integer(count).byteValue();
            tempIndex += 1;
            for (int index = 0; index < count; index++) {
                System.arraycopy(MAC, index * 8, ubecInfo, tempIndex, 8);
                tempIndex += 8;
                // Each name is written as one length byte (low 8 bits of its length) followed by
                // the name bytes.
                ubecInfo[tempIndex] = new Integer(nameArrayList.get(index).length).byteValue();
                tempIndex += 1;
                System.arraycopy(nameArrayList.get(index), 0, ubecInfo, tempIndex, nameArrayList.get(index).length);
                tempIndex += nameArrayList.get(index).length;
            }
        }
        return ubecInfo;
    }

    public LightingNameForGatewayReport getLightingNameForGatewayReport(byte[] _content) {
        byte[] LightingNameForGatewayReportBytes = _content;
        int tempIndex = 0;

        // Count is read unsigned, 0–255, from the first byte.
        count = LightingNameForGatewayReportBytes[0] & 0xFF;
        tempIndex++;

        MAC = new byte[count * 8];

        // A new list is made for each parse, so a report returned earlier keeps its names.
        nameArrayList = new ArrayList<>();
        for (int index = 0; index < count; index++) {
            System.arraycopy(LightingNameForGatewayReportBytes, tempIndex, MAC, index * 8, 8);
            tempIndex += 8;

            // The length byte is read unsigned, so a name can be 0–255 bytes long. Input shorter
            // than the lengths it announces makes arraycopy throw.
            int nameLength = LightingNameForGatewayReportBytes[tempIndex++] & 0xFF;
            byte[] name = new byte[nameLength];
            System.arraycopy(LightingNameForGatewayReportBytes, tempIndex, name, 0, name.length);
            nameArrayList.add(name);
            tempIndex += name.length;

        }

        LightingNameForGatewayReport lightingNameForGatewayReport = new LightingNameForGatewayReport(count, MAC, nameArrayList);

        return lightingNameForGatewayReport;
    }

    public int getCount() {
        return count;
    }

    public byte[] getMAC() {
        return MAC;
    }

    public ArrayList getNameArrayList() {
        return nameArrayList;
    }
}
