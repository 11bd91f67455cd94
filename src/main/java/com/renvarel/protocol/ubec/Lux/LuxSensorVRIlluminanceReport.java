/*
 * Decodes an illuminance report: a one-byte count, an eight-byte MAC, a one-byte DataCount, then
 * DataCount items, each with its own one-byte length prefix. Only the receive direction is
 * implemented. DataTypeLength[i] holds item i's length and DataValue.get(i) holds its bytes, so
 * the two stay index-aligned.
 */
package com.renvarel.protocol.ubec.Lux;

import java.util.ArrayList;

public class LuxSensorVRIlluminanceReport {
    private int count = 0;
    private byte[] MAC = new byte[8];                //8 字元
    private int DataCount = 0;
    private byte[] DataTypeLength;
    private ArrayList<byte[]> DataValue;

    public LuxSensorVRIlluminanceReport() {
    }

    public LuxSensorVRIlluminanceReport(int count, byte[] mAC, int dataCount, byte[] dataTypeLength, ArrayList<byte[]> dataValue) {
        this.count = count;
        this.MAC = mAC;
        this.DataCount = dataCount;
        this.DataTypeLength = dataTypeLength;
        this.DataValue = dataValue;
    }

    /**
     *
     * 接收UBEC封裝好的資料使用
     */
    public LuxSensorVRIlluminanceReport getLuxSensorVRIlluminanceReport(byte[] LuxSensorVRIlluminanceReportBytes) {
        // For example, the bytes [1, 8 MAC bytes, 2, 2, a, b, 1, c] give count 1, DataCount 2,
        // lengths {2, 1} and values {[a, b], [c]}.
        int tempIndex = 0;
        MAC = new byte[8];
        count = (LuxSensorVRIlluminanceReportBytes[tempIndex] & 0xff);
        tempIndex++;
        System.arraycopy(LuxSensorVRIlluminanceReportBytes, tempIndex, MAC, 0, MAC.length);
        tempIndex += MAC.length;

        DataCount = (LuxSensorVRIlluminanceReportBytes[tempIndex] & 0xff);
        tempIndex++;
        DataTypeLength = new byte[DataCount];
        DataValue = new ArrayList<byte[]>();
        //光照
        for (int i = 0; i < DataCount; i++) {
            // The length byte is read first because it decides how many bytes to copy and where
            // the next item begins.
            System.arraycopy(LuxSensorVRIlluminanceReportBytes, tempIndex, DataTypeLength, i, 1);
            tempIndex++;
            // The mask makes the length 0-255. A zero length yields an empty array and advances
            // only past the length byte.
            int valueLength = DataTypeLength[i] & 0xff;
            byte[] CopyValue = new byte[valueLength];
            System.arraycopy(LuxSensorVRIlluminanceReportBytes, tempIndex, CopyValue, 0, valueLength);
            tempIndex += valueLength;
            DataValue.add(CopyValue);
        }
        LuxSensorVRIlluminanceReport luxSensorVRIlluminanceReport = new LuxSensorVRIlluminanceReport(count, MAC, DataCount, DataTypeLength, DataValue);
        return luxSensorVRIlluminanceReport;
    }

    public int getCount() {
        return count;
    }

    public byte[] getMAC() {
        return MAC;
    }

    public int getDataCount() {
        return DataCount;
    }

    public byte[] getDataTypeLength() {
        return DataTypeLength;
    }

    public ArrayList<byte[]> getDataValue() {
        return DataValue;
    }
}
