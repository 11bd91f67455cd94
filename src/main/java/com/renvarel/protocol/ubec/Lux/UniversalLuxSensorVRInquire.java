/*
 * Encodes and decodes a universal inquiry carrying only a 2-byte group ID with no MAC, so its byte
 * form is the group ID itself.
 */
package com.renvarel.protocol.ubec.Lux;

public class UniversalLuxSensorVRInquire {
    byte[] GroupID=new byte[2];
    public UniversalLuxSensorVRInquire(){}
    public UniversalLuxSensorVRInquire(byte[] GroupID){
        this.GroupID=GroupID;
    }
    public byte[] UniversalLuxSensorVRInquireByte(){
        byte[] ubecInfo=new byte[this.GroupID.length];
        int tempIndex=0;
        // Two bytes are copied, while the output length follows GroupID.length.
        System.arraycopy(this.GroupID,0,ubecInfo,tempIndex,2);
        return ubecInfo;
    }
    public UniversalLuxSensorVRInquire getUniversalLuxSensorVRInquire(byte[] content){
        byte[] UniversalLuxSensorVRInquireBytes=content;
        int tempIndex=0;

        // Parsing takes the first two bytes, replaces this instance's array and returns a new
        // instance sharing it.
        GroupID=new byte[2];
        System.arraycopy(UniversalLuxSensorVRInquireBytes,tempIndex,GroupID,0,2);
        UniversalLuxSensorVRInquire result=new UniversalLuxSensorVRInquire(GroupID);
        return result;
    }
    public byte[] getGroupID() {
        return GroupID;
    }
}
