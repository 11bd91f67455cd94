/*
 * Encodes and decodes a list of entries behind a one-byte count, where each entry is an 8-byte MAC
 * followed by one status byte. MAC and status hold all entries end to end, so entry i uses
 * MAC[i*8..i*8+7] and status[i]. Encoding checks both lengths against count before it writes
 * anything. Decoding replaces this instance's fields and returns a new object that shares the same
 * arrays.
 */
package com.renvarel.protocol.ubec.WallSwitch;

public class WallSwitchListReport {
    int count = 0;
    byte[] MAC = new byte[8];
    byte[] status;

    public WallSwitchListReport() {
    }

    public WallSwitchListReport(int count, byte[] MAC, byte[] status) {
        this.count = count;
        this.MAC = MAC;
        this.status = status;
    }

    public byte[] wallSwitchListReportByte() {
        // The frame is one count byte plus nine bytes per entry; for count 3 that is 3*8+1+3 = 28
        // bytes.
        byte[] ubecInfo = new byte[count * 8 + 1 + count];
        int tempIndex = 0;
        // If either array length disagrees with count, the result is null rather than a partial
        // frame, so callers must check for null.
        if (MAC.length != count * 8) {
            ubecInfo = null;
        } else {
            if (status.length != count) {
                ubecInfo = null;
            } else {
                // Only the low 8 bits of count are written, so count must be 0 to 255 for the
                // decoder to read the same value back.
                ubecInfo[0] = (new Integer(count)).byteValue();
                tempIndex++;
                for (int index = 0; index < count; index++) {
                    System.arraycopy(MAC, index * 8, ubecInfo, tempIndex, 8);
                    // The status byte sits right after its entry's 8 MAC bytes, which is why the
                    // cursor then advances by 9.
                    System.arraycopy(status, index, ubecInfo, tempIndex + 8, 1);
                    tempIndex += 9;
                }
            }
        }
        return ubecInfo;
    }

    public WallSwitchListReport getWallSwitchListReportReport(byte[] content) {
        int tempIndex = 0;
        byte[] wallSwitchListReportBytes = content;
        // content must hold at least 1 + 9*count bytes, or arraycopy throws
        // IndexOutOfBoundsException.
        count = wallSwitchListReportBytes[tempIndex] & 0xFF;
        tempIndex++;
        MAC = new byte[count * 8];
        status = new byte[count];
        for (int index = 0; index < count; index++) {
            System.arraycopy(wallSwitchListReportBytes, tempIndex, MAC, index * 8, 8);
            System.arraycopy(wallSwitchListReportBytes, tempIndex + 8, status, index, 1);
            tempIndex += 9;
        }
        WallSwitchListReport wallSwitchListReport = new WallSwitchListReport(count, MAC, status);
        return wallSwitchListReport;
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
