/*
 * Encodes and decodes a status inquiry of three bytes in all: a 2-byte MAC followed by one dBm
 * byte.
 */
package com.renvarel.protocol.ubec.Lux;

public class LuxSensorVRStatusInquire {
    byte[] MAC=new byte[2];
    int dBm;
    public LuxSensorVRStatusInquire(){}
    public LuxSensorVRStatusInquire(byte[] MAC,
                                    int dBm){
        this.MAC=MAC;
        this.dBm=dBm;
    }
    public byte[] LuxSensorVRStatusInquireByte(){
        byte[] ubecInfo=new byte[this.MAC.length+1];
        int tempIndex=0;
        System.arraycopy(this.MAC,0,ubecInfo,tempIndex,2);
        tempIndex+=2;
        // byteValue keeps only the low 8 bits, so -60 is written as 0xC4, and
        // getLuxSensorVRStatusInquire reads it back unsigned as 196.
        ubecInfo[tempIndex]=new Integer(this.dBm).byteValue();
        return ubecInfo;
    }
    public LuxSensorVRStatusInquire getLuxSensorVRStatusInquire(byte[] content){
        byte[] LuxSensorVRStatusInquireBytes=content;
        int tempIndex=0;

        // The content must hold at least three bytes, and the fresh MAC array assigned here is
        // shared with the returned instance.
        MAC=new byte[2];
        System.arraycopy(LuxSensorVRStatusInquireBytes,tempIndex,MAC,0,2);
        tempIndex+=2;
        dBm=(int)(LuxSensorVRStatusInquireBytes[tempIndex]&(0x00ff));
        LuxSensorVRStatusInquire result=new LuxSensorVRStatusInquire(MAC,dBm);
        return result;
    }
    public byte[] getMAC() {
        return MAC;
    }

    public int getdBm() {
        return dBm;
    }
}
