/*
 * Uses the same count-plus-one-byte-entries layout for setting the EnergySaving parameter. Parsing
 * reads the entries from the consecutive bytes after the count, so a buffer produced by
 * LuxSensorVRParameterSettingByte parses back to the same values.
 */
package com.renvarel.protocol.ubec.Lux;

public class LuxSensorVRParameterSetting {
    int count=0;
    byte[] EnergySaving=new byte[1];
    public LuxSensorVRParameterSetting(){}
    public LuxSensorVRParameterSetting(int count,
                                       byte[] EnergySaving){
        this.count=count;
        this.EnergySaving=EnergySaving;
    }
    public byte[] LuxSensorVRParameterSettingByte(){
        byte[] ubecInfo=new byte[this.count*1+1];
        int tempIndex=0;
        // Returns null when the array length differs from count, for example count 3 with 2 bytes;
        // otherwise the result is count+1 bytes.
        if(this.EnergySaving.length!=this.count*( 1)){
            ubecInfo=null;
        }else{
            ubecInfo[0]=new Integer(this.count).byteValue();
            tempIndex++;
            for(int index=0;index<this.count;index++){
                System.arraycopy(this.EnergySaving,index*1,ubecInfo,tempIndex,1);
                tempIndex++;
            }
        }
        return ubecInfo;
    }
    public LuxSensorVRParameterSetting getLuxSensorVRParameterSetting(byte[] content) {
        byte[] LuxSensorVRParameterSettingBytes=content;
        int tempIndex=0;

        // The count is read unsigned from byte 0, and the entries occupy offsets 1 through count.
        this.count=(int)(LuxSensorVRParameterSettingBytes[0]&(0x00ff));
        tempIndex++;
        this.EnergySaving=new byte[this.count*1];
        for(int index=0;index<this.count;index++) {
            System.arraycopy(LuxSensorVRParameterSettingBytes, tempIndex, this.EnergySaving, index * 1, 1);
            tempIndex += 1;
        }
        // The new instance shares the array this instance has just filled.
        return new LuxSensorVRParameterSetting(this.count,this.EnergySaving);
    }
    public int getCount() {
        return count;
    }

    public byte[] getEnergySaving() {
        return EnergySaving;
    }
}
