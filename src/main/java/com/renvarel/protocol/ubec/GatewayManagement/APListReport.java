/*
 * Encodes a list of access point names as a count byte followed by length-prefixed names, and
 * decodes such a list back. The encoder relies on count equalling the list size and staying under
 * 256. The decoder stops early when the data runs short, so the returned list can hold fewer names
 * than count.
 */
package com.renvarel.protocol.ubec.GatewayManagement;

import java.util.ArrayList;

public class APListReport {
    int count = 0;

    ArrayList<byte[]> nameArrayList = new ArrayList<>();

    public APListReport() {

    }

    public APListReport(int count, ArrayList<byte[]> nameArrayList) {
        this.count = count;
        this.nameArrayList = nameArrayList;
    }

    public byte[] APListReportByte() {
        int nameTotalLength = 0;
        for (int i = 0; i < nameArrayList.size(); i++) {
            nameTotalLength = nameTotalLength + nameArrayList.get(i).length;
        }
        // one count byte, then a length byte before each name
        byte[] ubecInfo = new byte[count + 1 + nameTotalLength];

        int tempIndex = 0;

        ubecInfo[0] = new Integer(count).byteValue();
        tempIndex++;

        for (int i = 0; i < count; i++) {
            ubecInfo[tempIndex] = new Integer(nameArrayList.get(i).length).byteValue();
            tempIndex++;
            System.arraycopy(nameArrayList.get(i), 0, ubecInfo, tempIndex, nameArrayList.get(i).length);
            tempIndex = tempIndex + nameArrayList.get(i).length;
        }
        return ubecInfo;
    }

    public APListReport getAPListReport(byte[] content) {
        int tempIndex = 0;

        // Example: 02 03 'a' 'b' 'c' 01 'z' gives count 2 and the names "abc" and "z".
        count = content[0] & 0xFF;
        tempIndex++;
        nameArrayList = new ArrayList<>();

        for (int i = 0; i < count; i++) {

            if (tempIndex >= content.length) {
                break;
            }
            int length = content[tempIndex] & 0xFF;
            tempIndex++;
            // A length byte larger than the remaining bytes ends the loop before arraycopy would
            // throw, and that partial name is dropped.
            if (length > content.length - tempIndex) {
                break;
            }

            byte[] nameByte = new byte[length];
            System.arraycopy(content, tempIndex, nameByte, 0, nameByte.length);

            nameArrayList.add(nameByte);

            tempIndex = tempIndex + nameByte.length;

        }

        // The returned count is the declared one, not nameArrayList.size().
        return new APListReport(count, nameArrayList);
    }

    public int getCount() {
        return count;
    }

    public ArrayList getNameArrayList() {
        return nameArrayList;
    }
}
