/*
 * Builds and reads connection status messages, and the layout differs by direction. Packing writes
 * sequence, status, a 4-byte time, the time zone, a length-prefixed password, an app type, then
 * the Major and Minor bytes. Parsing reads only sequence, status and an optional length-prefixed
 * model name. The parsed result takes its other fields from the receiver and gets a new
 * zero-filled time array.
 */
package com.renvarel.protocol.ubec.Normal;

public class ConnectStatus {

	final byte device = (byte) 208;
	final byte function = (byte) 15;
	int SEQ = 0;
	int Status = 0;
	int timeZone = 0;
	int APPType = 0;
	int modelNameLength = 0;
	byte[] modelName = new byte[20];
	byte[] time;
	byte[] passward;
	byte[] Major;
	byte[] Minor;

	public ConnectStatus() {
	}

	public ConnectStatus(int SEQ, int Status, byte[] time, int timeZone, byte[] passWard, int APPType, byte[] Major,
			byte[] Minor, byte[] modelName) {

		this.SEQ = SEQ;
		this.Status = Status;
		this.time = time;
		this.passward = passWard;
		this.timeZone = timeZone;
		this.APPType = APPType;
		this.Major = Major;
		this.Minor = Minor;
		this.modelName = modelName;
	}

	public byte[] ConnectStatusByte() {
		byte[] ubecInfo = null;
		int tempoffset = 0;
		// The total is 9 fixed bytes plus the lengths of password, Major and Minor, so all three
		// arrays must be set before packing.
		ubecInfo = new byte[1 + 1 + 4 + 1 + 1 + this.passward.length + 1 + this.Major.length + this.Minor.length];
		// pack data
		ubecInfo[tempoffset] = new Integer(this.SEQ).byteValue();
		tempoffset += 1;
		ubecInfo[tempoffset] = new Integer(this.Status).byteValue();
		tempoffset += 1;
		System.arraycopy(this.time, 0, ubecInfo, tempoffset, 4);
		tempoffset += 4;
		// The zone is shifted by 12 to fit a byte, so -5 is sent as 7 and +8 as 20.
		ubecInfo[tempoffset] = new Integer(this.timeZone + 12).byteValue();
		tempoffset += 1;

		// The length prefix keeps only 8 bits, so the password must be shorter than 256 bytes.
		ubecInfo[tempoffset] = new Integer(this.passward.length).byteValue();
		tempoffset += 1;
		System.arraycopy(this.passward, 0, ubecInfo, tempoffset, this.passward.length);
		tempoffset += this.passward.length;

		ubecInfo[tempoffset] = new Integer(this.APPType).byteValue();
		tempoffset += 1;
		System.arraycopy(this.Major, 0, ubecInfo, tempoffset, this.Major.length);
		tempoffset += this.Major.length;
		System.arraycopy(this.Minor, 0, ubecInfo, tempoffset, this.Minor.length);
		tempoffset += this.Minor.length;
		return ubecInfo;
	}

	public ConnectStatus getConnectStatus(byte[] ConnectStatusBytes) {
		// init
		this.time = new byte[4];
		int tempoffset = 0;
		// get data
		this.SEQ = ConnectStatusBytes[tempoffset] & 0xFF;
		tempoffset += 1;
		this.Status = ConnectStatusBytes[tempoffset] & 0xFF;
		tempoffset += 1;
		// A two-byte reply carries no model name; a longer reply gives the name's length in the
		// next byte, and that many bytes must follow.
		if (ConnectStatusBytes.length > tempoffset) {
			this.modelNameLength = ConnectStatusBytes[tempoffset] & 0xFF;
			tempoffset += 1;
			this.modelName = new byte[this.modelNameLength];
			System.arraycopy(ConnectStatusBytes, tempoffset, this.modelName, 0, this.modelNameLength);
			tempoffset += this.modelNameLength;
		} else {
			// default model name when the reply carries none
			byte[] testing = { 'W', 'G', 'A', '0', '0', '0', '-', 'W', 'G' };
			this.modelName = testing;
		}

		// set data
		ConnectStatus ConnectStatus = new ConnectStatus(this.SEQ, this.Status, this.time, this.timeZone, this.passward,
				this.APPType, this.Major, this.Minor, this.modelName);
		return ConnectStatus;
	}

	public int getStatus() {
		return this.Status;
	}

	public int getSEQ() {
		return this.SEQ;
	}

	public byte[] getTime() {
		return this.time;
	}

	public byte[] getPassward() {
		return this.passward;
	}
	public int getTimeZone() {
		return this.timeZone;
	}

	public byte[] getModelName() {
		return this.modelName;
	}
	public String getModelDString(){
		// The bytes are decoded with the platform's default charset.
		String s = new String(modelName);
		return s;	
	}

	
}
