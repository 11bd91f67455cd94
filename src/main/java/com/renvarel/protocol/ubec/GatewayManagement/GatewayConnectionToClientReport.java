/*
 * Decodes a report of the server the gateway connects to: a length-prefixed IP, a 2-byte port,
 * 2-byte socket type and heartbeat fields, then a length-prefixed account and password. The parser
 * reads the fields in that fixed order and runs each step only while bytes remain, so a frame that
 * ends at a field boundary leaves the later fields zero-filled or at their earlier values.
 * Encoding writes only the IP, port, socket type and heartbeat back to back, with no length byte.
 */
package com.renvarel.protocol.ubec.GatewayManagement;

public class GatewayConnectionToClientReport {
    /**
     * The three length fields are filled only by the decoder and passed through the constructor;
     * no getter exposes them.
     */
    int IP_length = 0;
    int Account_length = 0;
    int Password_length = 0;

    byte[] ServerIP = new byte[4];
    byte[] ServerPort = new byte[2];
    byte[] SocketType;
    //SSL:0x00、TCP:0x01、UDP:0x02
    byte[] Heartbeat;
    //0：關閉
    //2~3600：開啟，每間隔2~3600秒
    byte[] ServerAccount;
    byte[] ServerPassword;

    public GatewayConnectionToClientReport() {

    }

    public GatewayConnectionToClientReport(int IP_length, byte[] ServerIP, byte[] ServerPort, byte[] SocketType,
                                           byte[] Heartbeat, int Account_length, byte[] ServerAccount, int Password_length, byte[] ServerPassword) {
        this.IP_length = IP_length;
        this.ServerIP = ServerIP;
        this.ServerPort = ServerPort;
        this.SocketType = SocketType;
        this.Heartbeat = Heartbeat;
        this.Account_length = Account_length;
        this.ServerAccount = ServerAccount;
        this.Password_length = Password_length;
        this.ServerPassword = ServerPassword;
    }

    public byte[] GatewayConnectionToClientReportByte() {
        // The total size is the sum of the four arrays, so all four must be non-null. SocketType
        // and Heartbeat have no default and must come from the constructor or a decode call.
        byte[] ubecInfo = new byte[ServerIP.length + ServerPort.length + SocketType.length + Heartbeat.length];
        int tempIndex = 0;

        System.arraycopy(ServerIP, 0, ubecInfo, tempIndex, ServerIP.length);
        tempIndex = tempIndex + ServerIP.length;

        System.arraycopy(ServerPort, 0, ubecInfo, tempIndex, ServerPort.length);
        tempIndex = tempIndex + ServerPort.length;

        System.arraycopy(SocketType, 0, ubecInfo, tempIndex, SocketType.length);
        tempIndex = tempIndex + SocketType.length;

        System.arraycopy(Heartbeat, 0, ubecInfo, tempIndex, Heartbeat.length);
        tempIndex = tempIndex + Heartbeat.length;
        return ubecInfo;
    }

    public GatewayConnectionToClientReport getGatewayConnectionToClientReport(byte[] GatewayConnectionToClientReportBytes) {
        int tempIndex = 0;

        ServerPort = new byte[2];
        SocketType = new byte[2];
        Heartbeat = new byte[2];

        // With an empty input, IP_length keeps its current value (0 on a fresh instance) and every
        // later step is skipped.
        if (tempIndex < GatewayConnectionToClientReportBytes.length) {
            IP_length = GatewayConnectionToClientReportBytes[tempIndex] & 0xFF;
            tempIndex++;
        }

        ServerIP = new byte[IP_length];
        // This check only needs one byte left; if fewer bytes remain than the field needs,
        // System.arraycopy throws IndexOutOfBoundsException.
        if (tempIndex < GatewayConnectionToClientReportBytes.length) {
            // Example: with a first byte of 4, four IP bytes are copied from index 1, so the port
            // starts at index 5, the socket type at 7, the heartbeat at 9 and the account length
            // at 11.
            System.arraycopy(GatewayConnectionToClientReportBytes, tempIndex, ServerIP, 0, ServerIP.length);
            tempIndex = tempIndex + ServerIP.length;

        }
        if (tempIndex < GatewayConnectionToClientReportBytes.length) {
            System.arraycopy(GatewayConnectionToClientReportBytes, tempIndex, ServerPort, 0, ServerPort.length);
            tempIndex = tempIndex + ServerPort.length;
        }
        if (tempIndex < GatewayConnectionToClientReportBytes.length) {
            System.arraycopy(GatewayConnectionToClientReportBytes, tempIndex, SocketType, 0, SocketType.length);
            tempIndex = tempIndex + SocketType.length;
        }
        if (tempIndex < GatewayConnectionToClientReportBytes.length) {
            System.arraycopy(GatewayConnectionToClientReportBytes, tempIndex, Heartbeat, 0, Heartbeat.length);
            tempIndex = tempIndex + Heartbeat.length;
        }

        if (tempIndex < GatewayConnectionToClientReportBytes.length) {
            // If the frame ends after the heartbeat, Account_length and Password_length keep their
            // previous values, and the account and password arrays are allocated at those sizes
            // but left zero-filled.
            Account_length = GatewayConnectionToClientReportBytes[tempIndex] & 0xFF;
            tempIndex++;
        }
        ServerAccount = new byte[Account_length];
        if (tempIndex < GatewayConnectionToClientReportBytes.length) {
            System.arraycopy(GatewayConnectionToClientReportBytes, tempIndex, ServerAccount, 0, ServerAccount.length);
            tempIndex = tempIndex + ServerAccount.length;
        }
        if (tempIndex < GatewayConnectionToClientReportBytes.length) {
            Password_length = GatewayConnectionToClientReportBytes[tempIndex] & 0xFF;
            tempIndex++;
        }
        ServerPassword = new byte[Password_length];
        if (tempIndex < GatewayConnectionToClientReportBytes.length) {
            System.arraycopy(GatewayConnectionToClientReportBytes, tempIndex, ServerPassword, 0, ServerPassword.length);
            tempIndex = tempIndex + ServerPassword.length;
        }

        // The result shares the freshly allocated arrays with this instance's fields.
        GatewayConnectionToClientReport GatewayConnectionToClientReport = new GatewayConnectionToClientReport(IP_length,
                ServerIP, ServerPort, SocketType, Heartbeat, Account_length, ServerAccount, Password_length, ServerPassword);
        return GatewayConnectionToClientReport;
    }

    public byte[] getServerIP() {
        return ServerIP;
    }

    public byte[] getServerPort() {
        return ServerPort;
    }

    public byte[] getSocketType() {
        return SocketType;
    }

    public byte[] getHeartbeat() {
        return Heartbeat;
    }

    public byte[] getServerAccount() {
        return ServerAccount;
    }

    public byte[] getServerPassword() {
        return ServerPassword;
    }
}
