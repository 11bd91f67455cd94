/*
 * Serializes the client connection settings into one frame: the IP with a length byte; the port,
 * socket type and heartbeat as raw bytes; then the account and password, each with a length byte.
 * There is no decoder, and all six arrays must be set through the full constructor before
 * encoding.
 */
package com.renvarel.protocol.ubec.GatewayManagement;

public class GatewayConnectionToClientSetting {
    byte[] ServerIP;
    byte[] ServerPort;
    byte[] SocketType;
    //SSL:0x00、TCP:0x01、UDP:0x02
    byte[] Heartbeat;
    //0：關閉
    //2~3600：開啟，每間隔2~3600秒
    byte[] ServerAccount;
    byte[] ServerPassword;

    public GatewayConnectionToClientSetting() {

    }

    public GatewayConnectionToClientSetting(byte[] ServerIP, byte[] ServerPort, byte[] SocketType,
                                            byte[] Heartbeat, byte[] ServerAccount, byte[] ServerPassword) {
        this.ServerIP = ServerIP;
        this.ServerPort = ServerPort;
        this.SocketType = SocketType;
        this.Heartbeat = Heartbeat;
        this.ServerAccount = ServerAccount;
        this.ServerPassword = ServerPassword;
    }

    public byte[] GatewayConnectionToClientSettingByte() {
        // Example: a 4-byte IP, 2-byte port, socket type and heartbeat, a 5-byte account and an
        // 8-byte password give 4+1+2+2+2+1+5+1+8 = 26 bytes.
        byte[] ubecInfo = new byte[ServerIP.length + 1 + ServerPort.length + SocketType.length + Heartbeat.length
                + 1 + ServerAccount.length + 1 + ServerPassword.length];
        int tempIndex = 0;

        // The (byte) cast keeps only the low 8 bits, so each prefixed field must be under 256
        // bytes for its length byte to be right.
        ubecInfo[tempIndex] = (byte) ServerIP.length;
        tempIndex++;
        System.arraycopy(ServerIP, 0, ubecInfo, tempIndex, ServerIP.length);
        // This equals 1 + ServerIP.length because the IP length byte is at index 0.
        tempIndex = ServerIP.length + 1;

        System.arraycopy(ServerPort, 0, ubecInfo, tempIndex, ServerPort.length);
        tempIndex = tempIndex + ServerPort.length;

        System.arraycopy(SocketType, 0, ubecInfo, tempIndex, SocketType.length);
        tempIndex = tempIndex + SocketType.length;

        System.arraycopy(Heartbeat, 0, ubecInfo, tempIndex, Heartbeat.length);
        tempIndex = tempIndex + Heartbeat.length;
        ubecInfo[tempIndex] = (byte) ServerAccount.length;
        tempIndex++;
        System.arraycopy(ServerAccount, 0, ubecInfo, tempIndex, ServerAccount.length);
        tempIndex = tempIndex + ServerAccount.length;
        ubecInfo[tempIndex] = (byte) ServerPassword.length;
        tempIndex++;
        System.arraycopy(ServerPassword, 0, ubecInfo, tempIndex, ServerPassword.length);
        tempIndex = tempIndex + ServerPassword.length;
        return ubecInfo;
    }
}
