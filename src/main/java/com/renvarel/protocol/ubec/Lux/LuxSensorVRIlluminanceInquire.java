/*
 * Encodes and decodes an illuminance inquiry for one lux sensor: a one-byte status followed by the
 * sensor's eight-byte MAC. The parser fills this object's fields and returns a new instance that
 * shares the MAC array.
 */
package com.renvarel.protocol.ubec.Lux;

public class LuxSensorVRIlluminanceInquire {
    private int status = 0;
    private byte[] MAC = new byte[8];

    public LuxSensorVRIlluminanceInquire() {
    }

    public LuxSensorVRIlluminanceInquire(int status, byte[] mAC) {
        this.status = status;
        MAC = mAC;
    }

    /**
     * 傳送UBEC使用
     */
    public byte[] LuxSensorVRIlluminanceInquireByte() {
        // The buffer is sized from MAC.length, but exactly 8 MAC bytes are copied. With the
        // default MAC, the payload is 9 bytes.
        byte[] UbecInfo = new byte[1 + MAC.length];
        int tempIndex = 0;
        UbecInfo[tempIndex] = Integer.valueOf(status).byteValue();
        tempIndex++;
        System.arraycopy(MAC, 0, UbecInfo, tempIndex, 8);
        tempIndex += MAC.length;
        return UbecInfo;
    }

    /**
     * 接收UBEC封裝好的資料使用
     */
    public LuxSensorVRIlluminanceInquire getLuxSensorVRIlluminanceInquire(byte[] LuxSensorVRIlluminanceInquireBytes) {
        int tempIndex = 0;
        MAC = new byte[8];
        // Status is read unsigned, so it ranges from 0 to 255.
        status = LuxSensorVRIlluminanceInquireBytes[tempIndex] & 0xff;
        tempIndex++;
        System.arraycopy(LuxSensorVRIlluminanceInquireBytes, tempIndex, MAC, 0, MAC.length);
        tempIndex += MAC.length;
        LuxSensorVRIlluminanceInquire luxSensorVRIlluminanceInquire = new LuxSensorVRIlluminanceInquire(status, MAC);
        return luxSensorVRIlluminanceInquire;
    }

    public int getStatus() {
        return status;
    }

    public byte[] getMAC() {
        return MAC;
    }
}
