/*
 * Runs a UDP listener thread on a fixed port that logs the sender address of each datagram it
 * receives; the payload is never read.
 */
package com.common;

import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;

public class ChatServer extends Thread {

	private DatagramSocket server = null;

	private static final int PORT = 8000;

	public ChatServer() throws IOException {
		server = new DatagramSocket(PORT);
		Log.e("User", "new server socket");
	}

	@Override
	public void run() {
		byte[] Buffer = new byte[1024];

		// The packet length of 100 limits how much of each datagram is stored, even though the
		// array holds 1024 bytes.
		DatagramPacket dPacket = new DatagramPacket(Buffer, 100);// 建立数据报文
		try {
			Log.e("User", "runing run()");
			while (true) {
				server.receive(dPacket);// 接受客户端发来的数据
				Log.e("UDP", "Form " + dPacket.getAddress().getHostAddress());
			}
		} catch (IOException e) {
		}
	}

	private void CloseSocket(DatagramSocket dSocket) throws IOException {
		dSocket.close();
	}

}
