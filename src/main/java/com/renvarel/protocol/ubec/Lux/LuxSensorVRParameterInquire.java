/*
 * Builds and parses a parameter inquiry whose whole payload is one 8-byte MAC, with serializing
 * and parsing mirroring each other.
 */
package com.renvarel.protocol.ubec.Lux;

public class LuxSensorVRParameterInquire {
    byte[] MAC=new byte[8];
    public LuxSensorVRParameterInquire(){}
    public LuxSensorVRParameterInquire(byte[] MAC){
        this.MAC=MAC;
    }
    public byte[] LuxSensorVRParameterInquireByte(){
        byte[] ubecInfo=new byte[this.MAC.length];
        int tempIndex=0;
        // Exactly 8 bytes are copied, so MAC must be at least 8 long, while the output length
        // follows MAC.length.
        System.arraycopy(this.MAC,0,ubecInfo,tempIndex,8);
        return ubecInfo;
    }
    public LuxSensorVRParameterInquire getLuxSensorVRParameterInquire(byte[] content){
        byte[] LuxSensorVRParameterInquireBytes=content;
        int tempIndex=0;

        // Parsing replaces this instance's MAC, and the returned instance holds the same array.
        MAC=new byte[8];
        System.arraycopy(LuxSensorVRParameterInquireBytes,tempIndex,MAC,0,8);
        LuxSensorVRParameterInquire result=new LuxSensorVRParameterInquire(MAC);
        return result;
    }
    public byte[] getMAC() {
        return MAC;
    }
}
