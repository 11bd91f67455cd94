/*
 * Encodes and decodes a lux sensor list report: a one-byte count, then for each sensor an
 * eight-byte MAC followed by one status byte. MAC concatenates every sensor's 8-byte MAC, and
 * status holds one byte per sensor at the matching index.
 */
package com.renvarel.protocol.ubec.Lux;

public class LuxSensorListReport {
    int count = 0;
    byte[] MAC = new byte[8];
    byte[] status;

    public LuxSensorListReport() {
    }

    public LuxSensorListReport(int count, byte[] mAC, byte[] status) {
        this.count = count;
        MAC = mAC;
        this.status = status;
    }

    /**
     * 傳送UBEC使用
     */
    public byte[] LuxSensorListReportByte() {
        // The size is 1 + 8 × count + count. For count 3, that is 1 + 24 + 3 = 28 bytes.
        byte[] UbecInfo = new byte[1 + count * 8 + count];
        int tempIndex = 0;
        // MAC must be exactly 8 × count bytes and status exactly count bytes; otherwise null is
        // returned.
        if (MAC.length == count * 8) {
            if (status.length == count) {
                UbecInfo[tempIndex] = new Integer(count).byteValue();
                tempIndex++;
                for (int i = 0; i < count; i++) {
                    System.arraycopy(MAC, i * 8, UbecInfo, tempIndex, 8);
                    // Each status byte follows its own MAC, so each entry is 9 bytes wide and
                    // tempIndex steps by 9.
                    System.arraycopy(status, i, UbecInfo, tempIndex + 8, 1);
                    tempIndex += 9;
                }
            } else {
                UbecInfo = null;
            }
        } else {
            UbecInfo = null;
        }
        return UbecInfo;
    }

    /**
     * 接收UBEC封裝好的資料使用
     */
    public LuxSensorListReport getLuxSensorListReport(byte[] LuxSensorListReportBytes) {
        int tempIndex = 0;
        // The count is unsigned. The input needs 1 + 9 × count bytes.
        count = (LuxSensorListReportBytes[tempIndex] & 0xff);
        tempIndex++;
        MAC = new byte[count * 8];
        status = new byte[count];
        for (int i = 0; i < count; i++) {
            System.arraycopy(LuxSensorListReportBytes, tempIndex, MAC, i * 8, 8);
            System.arraycopy(LuxSensorListReportBytes, tempIndex + 8, status, i, 1);
            tempIndex += 9;
        }
        LuxSensorListReport luxSensorListReport = new LuxSensorListReport(count, MAC, status);
        return luxSensorListReport;
    }

    public int getCount() {
        return count;
    }

    public byte[] getMAC() {
        return MAC;
    }

    public byte[] getStatus() {
        return status;
    }
}
