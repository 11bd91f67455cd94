/*
 * Encodes and decodes a linkage name report: a one-byte count, then for each entry a two-byte MAC,
 * a one-byte name length and that many name bytes. MAC holds every entry's two bytes back to back,
 * and nameArrayList holds one name array per entry in the same order. The send method packs these
 * fields. The receive method fills this object's fields from the bytes and returns a new instance
 * that shares them.
 */
package com.renvarel.protocol.ubec.Linkage;

import java.util.ArrayList;

public class LinkageNameForGatewayReport {
    int count = 0;
    byte[] MAC = new byte[2];
    ArrayList<byte[]> nameArrayList = new ArrayList<byte[]>();

    public LinkageNameForGatewayReport() {
    }

    public LinkageNameForGatewayReport(int count, byte[] MAC, ArrayList<byte[]> nameArrayList) {
        this.count = count;
        this.MAC = MAC;
        this.nameArrayList = nameArrayList;
    }

    /**
     * 傳送UBEC使用
     */
    public byte[] LinkageNameForGatewayReportByte() {
        // The names' total length sizes the buffer. With count 2 and names of 3 and 5 bytes, that
        // is 1 + 4 + 2 + 8 = 15 bytes.
        int nameTotalLength = 0;
        for (int i = 0; i < nameArrayList.size(); i++) {
            nameTotalLength += nameArrayList.get(i).length;
        }
        byte[] UbecInfo = new byte[1 + count * 2 + count + nameTotalLength];
        int tempIndex = 0;
        // Only the MAC length is checked against count. nameArrayList must have at least count
        // entries, or get(i) throws.
        if (MAC.length == count * 2) {
            UbecInfo[tempIndex] = new Integer(count).byteValue();
            tempIndex++;
            for (int i = 0; i < count; i++) {
                System.arraycopy(MAC, i * 2, UbecInfo, tempIndex, 2);
                tempIndex += 2;
                // Each name's length goes into a single byte, so a name must be at most 255 bytes
                // for its prefix to match its content.
                UbecInfo[tempIndex] = new Integer(nameArrayList.get(i).length).byteValue();
                tempIndex++;
                System.arraycopy(nameArrayList.get(i), 0, UbecInfo, tempIndex, nameArrayList.get(i).length);
                tempIndex += nameArrayList.get(i).length;
            }
        } else {
            UbecInfo = null;
        }
        return UbecInfo;
    }

    /**
     * 接收UBEC封裝好的資料使用
     */
    public LinkageNameForGatewayReport getLinkageNameForGatewayReport(byte[] LinkageNameForGatewayReportBytes) {
        int tempIndex = 0;
        count = (LinkageNameForGatewayReportBytes[tempIndex] & 0xff);
        tempIndex++;
        MAC = new byte[count * 2];
        // A new list is made for each parse; the returned object shares it with this one.
        nameArrayList = new ArrayList<byte[]>();
        for (int i = 0; i < count; i++) {
            System.arraycopy(LinkageNameForGatewayReportBytes, tempIndex, MAC, i * 2, 2);
            tempIndex += 2;

            // Entries vary in length, so the running tempIndex is the only way to find where the
            // next entry starts. The length byte is read unsigned (0-255).
            int nameLength = (LinkageNameForGatewayReportBytes[tempIndex] & 0xff);
            tempIndex++;
            byte[] nameBytes = new byte[nameLength];
            System.arraycopy(LinkageNameForGatewayReportBytes, tempIndex, nameBytes, 0, nameBytes.length);
            nameArrayList.add(nameBytes);
            tempIndex += nameBytes.length;
        }

        LinkageNameForGatewayReport linkageNameForGatewayReport = new LinkageNameForGatewayReport(count, MAC, nameArrayList);
        return linkageNameForGatewayReport;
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
