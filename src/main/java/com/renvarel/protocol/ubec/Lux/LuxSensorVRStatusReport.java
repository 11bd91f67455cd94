/*
 * Holds a list of 8-byte MACs packed back to back after a one-byte count. Serializing and parsing
 * both use the layout of a count followed by count*8 bytes.
 */
package com.renvarel.protocol.ubec.Lux;

public class LuxSensorVRStatusReport {
    int count=0;
    byte[] MAC=new byte[8];
    public LuxSensorVRStatusReport(){}
    public LuxSensorVRStatusReport(int count,
                                   byte[] MAC){
        this.count=count;
        this.MAC=MAC;
    }
    public byte[] LuxSensorVRStatusReportByte(){
        // The buffer is count*8+1 bytes, for example 17 for count 2. It is dropped for null when
        // the MAC length is not count*8.
        byte[] ubecInfo=new byte[this.count*8+1];
        int tempIndex=0;
        if(this.MAC.length!=this.count*( 8 )){
            ubecInfo=null;
        }else{
            ubecInfo[0]=new Integer(this.count).byteValue();
            tempIndex++;
            for(int index=0;index<this.count;index++){
                System.arraycopy(this.MAC,index*8,ubecInfo,tempIndex,8);
                tempIndex+=8;
            }
        }
        return ubecInfo;
    }
    public LuxSensorVRStatusReport getLuxSensorVRStatusReport(byte[] content) {
        byte[] LuxSensorVRStatusReportBytes=content;
        int tempIndex=0;

        // The count is read unsigned, and the new MAC array is sized count*8. Entry i is copied
        // from offset 1+8*i, the array replaces this instance's MAC, and the result shares it.
        this.count=(int)(LuxSensorVRStatusReportBytes[0]&(0x00ff));
        tempIndex++;
        this.MAC=new byte[this.count*8];
        for(int index=0;index<this.count;index++) {
            System.arraycopy(LuxSensorVRStatusReportBytes, tempIndex, this.MAC, index * 8, 8);
            tempIndex += 8;
        }
        LuxSensorVRStatusReport result=new LuxSensorVRStatusReport(this.count,this.MAC);
        return result;
    }
    public int getCount() {
        return count;
    }

    public byte[] getMAC() {
        return MAC;
    }
}
