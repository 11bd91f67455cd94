/*
 * Builds the backup recovery frame: the UID bytes as is with no length byte, then a one-byte
 * password length and the password. Decoding assumes a fixed 20-byte UID, so an encoded frame
 * decodes to the same fields only when the UID given to a constructor is 20 bytes long.
 */
package com.renvarel.protocol.ubec.GatewayManagement;

public class GatewayBackupRecoverImplement {
    byte[] UID = new byte[0];
    byte[] passpassWord = new byte[0];

    public GatewayBackupRecoverImplement(String UID, String passpassWord) {
        this.UID = UID.getBytes();
        this.passpassWord = passpassWord.getBytes();
    }

    public GatewayBackupRecoverImplement(byte[] UID, byte[] passpassWord) {
        this.UID = UID;
        this.passpassWord = passpassWord;
    }

    public byte[] GatewayBackupRecoverImplementByte() {
        // The size is the UID length plus one length byte plus the password; for example, a
        // 20-byte UID and a 6-byte password give 27 bytes.
        byte[] ubecInfo = new byte[UID.length + 1 + passpassWord.length];
        int tempIndex = 0;

        System.arraycopy(UID, 0, ubecInfo, tempIndex, UID.length);
        tempIndex = tempIndex + UID.length;

        ubecInfo[tempIndex] = new Integer(passpassWord.length).byteValue();
        tempIndex++;
        System.arraycopy(passpassWord, 0, ubecInfo, tempIndex, passpassWord.length);
        return ubecInfo;
    }

    public GatewayBackupRecoverImplement getGatewayBackupRecoverImplement(byte[] GatewayBackupRecoverImplementBytes) {
        int tempIndex = 0;
        UID = new byte[20];
        System.arraycopy(GatewayBackupRecoverImplementBytes, tempIndex, UID, 0, UID.length);
        tempIndex = tempIndex + UID.length;

        // The password length byte is read at index 20, right after the UID.
        int length = GatewayBackupRecoverImplementBytes[tempIndex] & 0xFF;
        tempIndex++;
        passpassWord = new byte[length];
        System.arraycopy(GatewayBackupRecoverImplementBytes, tempIndex, passpassWord, 0, length);

        GatewayBackupRecoverImplement GatewayBackupRecoverImplement = new GatewayBackupRecoverImplement(UID, passpassWord);
        return GatewayBackupRecoverImplement;
    }

    public byte[] getUID() {
        return UID;
    }

    public byte[] getPasspassWord() {
        return passpassWord;
    }
}
