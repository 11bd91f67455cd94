/*
 * Packs an SSID and a password into one frame, each preceded by a one-byte length, and parses such
 * a frame back. The byte arrays are passed by reference from the decoding instance to the returned
 * one.
 */
package com.renvarel.protocol.ubec.GatewayManagement;

public class APConnectInfoSetting {
    byte[] SSID = new byte[0];
    byte[] passWard = new byte[0];

    public APConnectInfoSetting() {

    }

    public APConnectInfoSetting(String SSID, String passWard) {
        // getBytes uses the platform default charset, so the wire bytes for non-ASCII text depend
        // on JVM settings.
        this.SSID = SSID.getBytes();
        this.passWard = passWard.getBytes();
    }

    public APConnectInfoSetting(byte[] SSID, byte[] passWard) {
        this.SSID = SSID;
        this.passWard = passWard;
    }


    public byte[] APConnectInfoSettingByte() {
        byte[] ubecInfo = new byte[SSID.length + 1 + 1 + passWard.length];
        int tempIndex = 0;

        ubecInfo[tempIndex] = new Integer(SSID.length).byteValue();
        tempIndex++;
        System.arraycopy(SSID, 0, ubecInfo, tempIndex, SSID.length);
        // SSID.length + 1 lands just past the SSID, the same as tempIndex + SSID.length, because
        // the length byte sits at index 0.
        tempIndex = SSID.length + 1;

        ubecInfo[tempIndex] = new Integer(passWard.length).byteValue();
        tempIndex++;
        System.arraycopy(passWard, 0, ubecInfo, tempIndex, passWard.length);
        return ubecInfo;
    }

    public APConnectInfoSetting getAPConnectInfoSetting(byte[] APConnectInfoSettingBytes) {
        int tempIndex = 0;
        // Example: bytes 03 'a' 'b' 'c' 02 'x' 'y' give a three-byte SSID, and the password length
        // is then read at index 4.
        int length1 = APConnectInfoSettingBytes[tempIndex] & 0xFF;
        tempIndex++;
        SSID = new byte[length1];
        System.arraycopy(APConnectInfoSettingBytes, tempIndex, SSID, 0, SSID.length);
        tempIndex = SSID.length + 1;

        int length2 = APConnectInfoSettingBytes[tempIndex] & 0xFF;
        tempIndex++;
        passWard = new byte[length2];
        System.arraycopy(APConnectInfoSettingBytes, tempIndex, passWard, 0, length2);

        APConnectInfoSetting APConnectInfoSetting = new APConnectInfoSetting(SSID, passWard);
        return APConnectInfoSetting;
    }

    public byte[] getSSID() {
        return SSID;
    }

    public byte[] getPassWard() {
        return passWard;
    }
}
