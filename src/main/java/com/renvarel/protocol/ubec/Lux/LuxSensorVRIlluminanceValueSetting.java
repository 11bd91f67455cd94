/*
 * Encodes an illuminance value setting as an 8-byte MAC and a DataCount byte, then, for each
 * entry, its length byte followed by that many bytes. The entry bytes are taken in order from the
 * flat DataValue array. The constructor only stores references, and
 * LuxSensorVRIlluminanceValueSettingByte does all the layout work.
 */
package com.renvarel.protocol.ubec.Lux;

public class LuxSensorVRIlluminanceValueSetting {
    private byte[] MAC=new byte[8];
    private int DataCount=0;

    private byte[] DataTypeLength;
    private byte[] DataValue;


    public LuxSensorVRIlluminanceValueSetting(){}
    public LuxSensorVRIlluminanceValueSetting(byte[] MAC,
                                              int DataCount,

                                              byte[] DataTypeLength,
                                              byte[] DataValue){
        this.MAC=MAC;
        this.DataCount=DataCount;
        this.DataTypeLength=DataTypeLength;
        this.DataValue = DataValue;
    }
    public byte[] LuxSensorVRIlluminanceValueSettingByte(){
        // The size assumes one length byte per entry and a DataValue array holding exactly the sum
        // of the lengths. For example, lengths {1,2} with 3 value bytes give 8+1+2+3 = 14 bytes.
        byte[] ubecInfo=new byte[this.MAC.length+1+this.DataTypeLength.length+this.DataValue.length];
        int tempIndex=0;
        // tempDataIndex walks the flat DataValue array separately from the output position,
        // because each output entry gains an extra length byte.
        int tempDataIndex = 0;
        System.arraycopy(this.MAC,0,ubecInfo,tempIndex,8);
        tempIndex+=this.MAC.length;
        // Only the low 8 bits of DataCount are written.
        ubecInfo[tempIndex]=Integer.valueOf(this.DataCount).byteValue();
        tempIndex+=1;

        for (int index = 0; index < this.DataCount; index++) {
            System.arraycopy(this.DataTypeLength, index,ubecInfo,tempIndex,1);
            tempIndex++;
            System.arraycopy(this.DataValue,tempDataIndex,ubecInfo,tempIndex,this.DataTypeLength[index]);
            tempIndex+=this.DataTypeLength[index];
            tempDataIndex+=this.DataTypeLength[index];
        }
        return ubecInfo;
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

    public byte[] getDataValue() {
        return DataValue;
    }


}
