/*
 * Encodes and decodes a 9-byte inquiry made of one status byte followed by an 8-byte MAC.
 */
package com.renvarel.protocol.ubec.Meter;

public class MeterInstantPowerInquire {

	int status = 0;
	byte[] MAC = new byte[8];

	public MeterInstantPowerInquire() {
	}

	public MeterInstantPowerInquire(int status, byte[] MAC) {
		this.status = status;
		this.MAC = MAC;
	}

	public byte[] MeterInstantPowerInquireByte() {
		byte[] ubecInfo = null;
		int tempIndex = 0;
		ubecInfo = new byte[1 + 8];
		// pack data
		ubecInfo[tempIndex] = new Integer(status).byteValue();
		tempIndex += 1;
		// Exactly 8 bytes are copied, so MAC must hold at least 8; any extra bytes are dropped.
		System.arraycopy(MAC, 0, ubecInfo, tempIndex, 8);
		tempIndex += MAC.length;
		return ubecInfo;
	}

	public MeterInstantPowerInquire getMeterInstantPowerInquire(byte[] content) {
		// init
		int tempIndex = 0;
		byte[] MeterInstantPowerInquireBytes = content;

		// Parsing replaces this object's status and MAC, and the returned inquiry shares the new
		// MAC array. Content must hold at least 9 bytes.
		MAC = new byte[8];
		// get data
		status = MeterInstantPowerInquireBytes[tempIndex] & 0xFF;
		tempIndex += 1;
		System.arraycopy(MeterInstantPowerInquireBytes, tempIndex, MAC, 0, MAC.length);
		tempIndex += MAC.length;
		// set data
		MeterInstantPowerInquire MeterInstantPowerInquire = new MeterInstantPowerInquire(status, MAC);
		return MeterInstantPowerInquire;
	}

	public int getStatus() {
		return status;
	}

	public byte[] getMAC() {
		return MAC;
	}
}
