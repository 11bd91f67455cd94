/*
 * Encodes and decodes a device list: one count byte, then count 9-byte entries, each an 8-byte MAC
 * followed by one status byte. MAC holds all addresses back to back, and status holds one byte per
 * entry.
 */
package com.renvarel.protocol.ubec.Meter;

public class MeterListReport {
	int count = 0;
	byte[] MAC;
	byte[] status;

	public MeterListReport() {
		this.MAC = new byte[8];
	}

	public MeterListReport(int count, byte[] MAC, byte[] status) {

		this.count = count;
		this.MAC = MAC;
		this.status = status;
	}

	public byte[] MeterListReportByte() {
		byte[] ubecInfo = null;
		int tempIndex = 0;
		// For count 2 this allocates 19 bytes. Null is returned when MAC is not 8 bytes per entry
		// or status is not one byte per entry.
		ubecInfo = new byte[1 + count * 8 + count];
		if (this.MAC.length != 8 * count) {
			ubecInfo = null;
		} else if (this.status.length != count) {
			ubecInfo = null;
		} else {
			// pack data
			ubecInfo[tempIndex] = new Integer(count).byteValue();
			tempIndex += 1;
			for (int i = 0; i < count; i++) {
				System.arraycopy(this.MAC, i * 8, ubecInfo, tempIndex, 8);
				System.arraycopy(this.status, i, ubecInfo, tempIndex + 8, 1);
				tempIndex += 9;
			}
		}
		return ubecInfo;
	}

	public MeterListReport getMeterListReport(byte[] MeterListReportBytes) {
		// init
		int tempIndex = 0;

		// get data
		this.count = MeterListReportBytes[tempIndex] & 0x0FF;
		tempIndex += 1;
		this.MAC = new byte[this.count * 8];
		this.status = new byte[this.count];
		for (int i = 0; i < this.count; i++) {
			System.arraycopy(MeterListReportBytes, tempIndex, this.MAC, i * 8, 8);
			System.arraycopy(MeterListReportBytes, tempIndex + 8, this.status, i, 1);
			tempIndex += 9;
		}
		// set data
		MeterListReport MeterListReport = new MeterListReport(this.count, this.MAC, this.status);
		return MeterListReport;
	}

	public int getCount() {
		return this.count;
	}

	public byte[] getMAC() {
		return this.MAC;
	}

	public byte[] getStatus() {
		return this.status;
	}
}
