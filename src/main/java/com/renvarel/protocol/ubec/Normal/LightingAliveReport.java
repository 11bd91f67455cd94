/*
 * Encodes and decodes a 4-byte report: one alive byte followed by three colour bytes.
 */
package com.renvarel.protocol.ubec.Normal;

public class LightingAliveReport {
	int Alive = 0;
	byte[] rgb = new byte[3];

	public LightingAliveReport() {
	}

	public LightingAliveReport(int Alive, byte[] rgb) {
		this.Alive = Alive;
		this.rgb = rgb;
	}

	public byte[] LightingAliveReportByte() {
		byte[] ubecInfo = null;
		int tempIndex = 0;
		ubecInfo = new byte[1 + 3];
		// pack data
		ubecInfo[tempIndex] = new Integer(this.Alive).byteValue();
		tempIndex += 1;
		// This copies rgb.length bytes, so rgb must be at most 3 bytes long to fit the buffer.
		System.arraycopy(this.rgb, 0, ubecInfo, tempIndex, rgb.length);
		return ubecInfo;
	}

	public LightingAliveReport getLightingAliveReport(byte[] content) {
		// init
		int tempIndex = 0;
		// get byte
		byte[] LightingAliveReportBytes = content;

		// get data
		this.Alive = LightingAliveReportBytes[tempIndex] & 0xFF;
		tempIndex += 1;
		rgb = new byte[3];
		System.arraycopy(LightingAliveReportBytes, tempIndex, this.rgb, 0, 3);
		tempIndex += 3;
		// set data
		LightingAliveReport LightingAliveReport = new LightingAliveReport(Alive, rgb);
		return LightingAliveReport;
	}

	public int getAlive() {
		return this.Alive;
	}

	public byte[] getRGB() {
		return rgb;
	}

}
