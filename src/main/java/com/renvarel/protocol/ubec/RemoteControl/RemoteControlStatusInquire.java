/*
 * Builds and parses the status inquiry payload: an 8-byte MAC followed by the remote's type bytes.
 */
package com.renvarel.protocol.ubec.RemoteControl;

/**
 * 遙控器資訊-查詢遙控器狀態請求
 *
 *
 */
public class RemoteControlStatusInquire {

	//byte[] 8byte MAC MAC位址
	byte[] MAC = new byte[8];

	// byte[] Type  遙控器類別
	byte[] type;

	public RemoteControlStatusInquire() {

	}

	public RemoteControlStatusInquire(byte[] MAC, byte[] type) {
		this.MAC = MAC;
		this.type = type;
	}

	public byte[] remoteControlStatusInquireByte() {
		int tempIndex = 0;
		// Encoding uses the actual lengths of both arrays, so a 1-byte or a 2-byte type works. The
		// type must be set, because the default constructor leaves it null.
		byte[] ubecInfo = new byte[MAC.length + type.length];

		System.arraycopy(MAC, 0, ubecInfo, tempIndex, MAC.length);
		tempIndex += MAC.length;

		System.arraycopy(type, 0, ubecInfo, tempIndex, type.length);
		tempIndex += type.length;
		return ubecInfo;
	}

	public RemoteControlStatusInquire getRemoteControlStatusInquire(
			byte[] RemoteControlStatusInquireBytes) {
		int tempIndex = 0;
		this.MAC = new byte[8];
		// Decoding always reads a 2-byte type, so the input must be at least 10 bytes long.
		this.type = new byte[2];


		System.arraycopy(RemoteControlStatusInquireBytes, tempIndex, MAC, 0, 8);
		tempIndex += 8;

		System.arraycopy(RemoteControlStatusInquireBytes, tempIndex, type, 0, 2);
		tempIndex += 2;

		// The result shares the newly made MAC and type arrays with this instance.
		RemoteControlStatusInquire remoteControlStatusInquire = new RemoteControlStatusInquire(MAC, type);
		return remoteControlStatusInquire;
	}

	public byte[] getMAC() {
		return MAC;
	}

	public byte[] getType() {
		return type;
	}

}
