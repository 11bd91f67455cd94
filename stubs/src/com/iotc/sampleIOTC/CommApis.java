// Stand-in for the peer-to-peer cloud link SDK (IOTC CommApis): a session that carries frames over UDP to gateway.host:gateway.port.
package com.iotc.sampleIOTC;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class CommApis {
	public static volatile boolean hasStartSess;
	private volatile boolean connected;
	private volatile DatagramSocket socket;
	private InetAddress host;
	private String uid, password;

	public CommApis() {
	}

	/** Opens the carrier socket towards the gateway; 0 ok, <0 failed. */
	public synchronized int startSess(String uid, String password) {
		this.uid = uid;
		this.password = password;
		hasStartSess = true;
		try {
			host = InetAddress.getByName(System.getProperty("gateway.host", "10.10.10.254"));
			if (socket == null || socket.isClosed())
				socket = new DatagramSocket();
			connected = true;
			return 0;
		} catch (Exception e) {
			connected = false;
			return -1;
		}
	}

	public synchronized void stopSess() {
		hasStartSess = false;
		connected = false;
		if (socket != null)
			socket.close();
		socket = null;
	}

	public void restartSess() {
		stopSess();
		startSess(uid, password);
	}

	public boolean hasClientConnect() {
		return connected;
	}

	/** Sends one encoded frame to the gateway as a UDP datagram; bytes sent or <0. */
	public int write(byte[] data, int len) {
		DatagramSocket s = socket;
		if (!connected || s == null || data == null || len < 0 || len > data.length)
			return -1;
		try {
			s.send(new DatagramPacket(data, len, host, Integer.getInteger("gateway.port", 7000)));
			return len;
		} catch (Exception e) {
			return -2;
		}
	}
}
