/*
 * Decodes an illuminance value report made of a count byte, an 8-byte MAC, a DataCount byte and
 * DataCount length-prefixed values. getLuxSensorVRIlluminanceValueReport walks the buffer with one
 * running index and fills this instance's fields as it goes. It then returns a new instance built
 * on those same arrays and list, so the receiver and the result share state.
 */
package com.renvarel.protocol.ubec.Lux;

import java.util.ArrayList;

public class LuxSensorVRIlluminanceValueReport {
    private int count = 0;
    private byte[] MAC = new byte[8];
    private int DataCount = 0;
    private byte[] DataTypeLength;
    private ArrayList<byte[]> DataValue;
    public LuxSensorVRIlluminanceValueReport(){}
    public LuxSensorVRIlluminanceValueReport(int count,
                                             byte[] MAC,
                                             int DataCount,
                                             byte[] DataTypeLength,
                                             ArrayList<byte[]> DataValue){
        this.count = count;
        this.MAC = MAC;
        this.DataCount = DataCount;
        this.DataTypeLength = DataTypeLength;
        this.DataValue = DataValue;
    }
    /**
     * Entries are read as one length byte followed by that many value bytes. For example, 01 | 8
     * MAC bytes | 02 | 01 AA | 02 BB CC yields values [AA] and [BB CC] and ends at offset 16.
     */
    public LuxSensorVRIlluminanceValueReport getLuxSensorVRIlluminanceValueReport(byte[] content){
        byte[] LuxSensorVRIlluminanceValueReportBytes=content;
        int tempIndex = 0;

        this.MAC = new byte[8];
        // Masking with 0xff reads the byte as unsigned, so the count is 0 to 255.
        this.count = (int) (LuxSensorVRIlluminanceValueReportBytes[tempIndex] & (0x00ff));
        tempIndex++;
        System.arraycopy(LuxSensorVRIlluminanceValueReportBytes, tempIndex, MAC, 0, this.MAC.length);
        tempIndex += this.MAC.length;
        this.DataCount =(int) (LuxSensorVRIlluminanceValueReportBytes[tempIndex] & (0x00ff));
        tempIndex++;

        // A DataCount of zero leaves an empty length array and an empty list.
        DataTypeLength = new byte[this.DataCount];
        this.DataValue = new ArrayList<>();
        for (int index = 0; index < this.DataCount; index++) {
            System.arraycopy(LuxSensorVRIlluminanceValueReportBytes, tempIndex, DataTypeLength, index,1);
            tempIndex++;
            // The length byte both sizes the copy and advances the index by the same amount, which
            // keeps the next length byte aligned.
            byte[] CopyValue = new byte[this.DataTypeLength[index]];
            System.arraycopy(LuxSensorVRIlluminanceValueReportBytes, tempIndex, CopyValue, 0, this.DataTypeLength[index]);
            tempIndex += this.DataTypeLength[index];
            DataValue.add(CopyValue);
        }
        LuxSensorVRIlluminanceValueReport result = new LuxSensorVRIlluminanceValueReport(this.count,
                this.MAC,
                this.DataCount,
                this.DataTypeLength,
                this.DataValue);
        return result;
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
