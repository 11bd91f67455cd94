/*
 * Encodes and decodes a list of entries, each an 8-byte MAC plus one status byte, after a single
 * count byte. Entry i's MAC is MAC[i*8..i*8+7] and its status is status[i]. Encoding rejects
 * arrays whose lengths disagree with count. Decoding replaces this instance's arrays and returns a
 * new object that shares them.
 */
package com.renvarel.protocol.ubec.WebMeterSensor;

public class WebMeterSensorListReport {
    int count = 0;
    byte[] MAC = new byte[8];
    byte[] status;

    public WebMeterSensorListReport() {
    }

    public WebMeterSensorListReport(int count, byte[] MAC, byte[] status) {
        this.count = count;
        this.MAC = MAC;
        this.status = status;
    }

    public byte[] WebMeterSensorListReportByte() {
        // Size is one count byte plus nine bytes per entry; count 2 gives 2*8+1+2 = 19.
        byte[] ubecInfo = new byte[count * 8 + 1 + count];
        int tempIndex = 0;
        // On any length mismatch the method returns null, so callers must check for it before
        // sending. A null status array throws NullPointerException instead.
        if (MAC.length != count * 8) {
            ubecInfo = null;
        } else {
            if (status.length != count) {
                ubecInfo = null;
            } else {
                // Only the low byte of count is kept, so values above 255 do not decode back to
                // the same count.
                ubecInfo[0] = (new Integer(count)).byteValue();
                tempIndex++;
                for (int index = 0; index < count; index++) {
                    System.arraycopy(MAC, index * 8, ubecInfo, tempIndex, 8);
                    // Each status byte is written directly after its entry's 8 MAC bytes, giving a
                    // 9-byte stride.
                    System.arraycopy(status, index, ubecInfo, tempIndex + 8, 1);
                    tempIndex += 9;
                }
            }
        }
        return ubecInfo;
    }

    public WebMeterSensorListReport getWebMeterSensorListReport(byte[] content) {
        int tempIndex = 0;
        byte[] WebMeterSensorListReportBytes = content;
        // The count is read as unsigned 0 to 255, and content must then hold 1 + 9*count bytes, or
        // arraycopy throws IndexOutOfBoundsException.
        count = WebMeterSensorListReportBytes[tempIndex] & 0xFF;
        tempIndex++;
        MAC = new byte[count * 8];
        status = new byte[count];
        for (int index = 0; index < count; index++) {
            System.arraycopy(WebMeterSensorListReportBytes, tempIndex, MAC, index * 8, 8);
            System.arraycopy(WebMeterSensorListReportBytes, tempIndex + 8, status, index, 1);
            tempIndex += 9;
        }
        WebMeterSensorListReport webMeterSensorListReport = new WebMeterSensorListReport(count, MAC, status);
        return webMeterSensorListReport;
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
