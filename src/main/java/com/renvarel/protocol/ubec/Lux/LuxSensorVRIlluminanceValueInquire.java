/*
 * Encodes and decodes a payload made up only of a sensor's eight-byte MAC. The parser stores the
 * MAC in this object and returns a new instance that shares it.
 */
package com.renvarel.protocol.ubec.Lux;

public class LuxSensorVRIlluminanceValueInquire {
    private byte[] MAC = new byte[8];

    public LuxSensorVRIlluminanceValueInquire() {
    }

    public LuxSensorVRIlluminanceValueInquire(byte[] mAC) {
        MAC = mAC;
    }

    /**
     * 傳送UBEC使用
     */
    public byte[] LuxSensorVRIlluminanceValueInquireByte() {
        // The buffer follows MAC.length, but the copy is fixed at 8 bytes, so MAC must hold at
        // least 8 bytes. The default MAC gives an 8-byte payload.
        byte[] UbecInfo = new byte[MAC.length];
        int tempIndex = 0;
        System.arraycopy(MAC, 0, UbecInfo, tempIndex, 8);
        tempIndex += MAC.length;
        return UbecInfo;
    }

    /**
     * 接收UBEC封裝好的資料使用
     */
    public LuxSensorVRIlluminanceValueInquire getLuxSensorVRIlluminanceValueInquire(byte[] LuxSensorVRIlluminanceValueInquireBytes) {
        int tempIndex = 0;
        MAC = new byte[8];
        // The input must hold at least 8 bytes; any bytes after the eighth are ignored.
        System.arraycopy(LuxSensorVRIlluminanceValueInquireBytes, tempIndex, MAC, 0, MAC.length);
        tempIndex += MAC.length;
        LuxSensorVRIlluminanceValueInquire luxSensorVRIlluminanceValueInquire = new LuxSensorVRIlluminanceValueInquire(MAC);
        return luxSensorVRIlluminanceValueInquire;
    }

    public byte[] getMAC() {
        return MAC;
    }
}
