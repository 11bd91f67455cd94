/*
 * Encodes and decodes a lighting linkage report payload: a one-byte entry count, then for each
 * entry a two-byte linkage ID and a one-byte status. The send method packs count, LinkageID and
 * Status into that layout. The receive method parses the layout into this object's own fields and
 * then returns a new instance built on those same arrays.
 */
package com.renvarel.protocol.ubec.Linkage;

public class LightingLinkageReport {
    int count = 0;
    byte[] LinkageID = new byte[2];
    byte[] Status;

    public LightingLinkageReport() {
    }

    public LightingLinkageReport(int count, byte[] linkageID, byte[] status) {
        this.count = count;
        LinkageID = linkageID;
        Status = status;
    }

    /**
     * 傳送UBEC使用
     */
    public byte[] LightingLinkageReportByte() {
        // The size is 1 count byte plus 3 bytes per entry, so a count of 2 gives a 7-byte payload.
        byte[] UbecInfo = new byte[1 + count * 2 + count * 1];
        int tempIndex = 0;
        // LinkageID must hold exactly two bytes per entry, or null is returned instead of a
        // payload. Status is not checked here; it needs at least count bytes or the arraycopy
        // throws.
        if (LinkageID.length == count * 2) {
            // byteValue keeps only the low 8 bits, so only counts from 0 to 255 encode unchanged.
            UbecInfo[tempIndex] = new Integer(count).byteValue();
            tempIndex++;
            for (int i = 0; i < count; i++) {
                System.arraycopy(LinkageID, i * 2, UbecInfo, tempIndex, 2);
                tempIndex += 2;
                System.arraycopy(Status, i * 1, UbecInfo, tempIndex, 1);
                tempIndex += 1;
            }
        } else {
            UbecInfo = null;
        }
        return UbecInfo;
    }

    /**
     * 接收UBEC封裝好的資料使用
     */
    public LightingLinkageReport getLightingLinkageReport(byte[] LightingLinkageReportBytes) {
        int tempIndex = 0;
        // The mask reads the count as unsigned (0-255). The input must hold 1 + 3 × count bytes,
        // or an arraycopy throws.
        count = (LightingLinkageReportBytes[tempIndex] & 0xff);
        tempIndex++;
        LinkageID = new byte[count * 2];
        Status = new byte[count * 1];
        for (int i = 0; i < count; i++) {
            System.arraycopy(LightingLinkageReportBytes, tempIndex, LinkageID, i * 2, 2);
            tempIndex += 2;
            System.arraycopy(LightingLinkageReportBytes, tempIndex, Status, i * 1, 1);
            tempIndex += 1;
        }

        LightingLinkageReport lightingLinkageReport = new LightingLinkageReport(count, LinkageID, Status);
        return lightingLinkageReport;
    }

    public int getCount() {
        return count;
    }

    public byte[] getLinkageID() {
        return LinkageID;
    }

    public byte[] getStatus() {
        return Status;
    }
}
