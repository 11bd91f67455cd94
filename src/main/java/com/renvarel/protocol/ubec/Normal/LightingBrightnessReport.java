/*
 * Encodes and decodes a one-byte brightness report; parsing reads the first byte of content and
 * also stores it in this object.
 */
package com.renvarel.protocol.ubec.Normal;

public class LightingBrightnessReport {
	byte Brightness = 0;

	public LightingBrightnessReport() {
	}

	public LightingBrightnessReport(byte Brightness) {
		this.Brightness = Brightness;
	}

	public byte[] LightingBrightnessReportByte() {
		byte[] ubecInfo = null;
		// pack data
		ubecInfo = new byte[] { this.Brightness };
		return ubecInfo;
	}

	public LightingBrightnessReport getLightingBrightnessReport(byte[] content) {
		byte[] LightingReportBytes = content;

			// get data
			this.Brightness = LightingReportBytes[0];
			// set data
		return new LightingBrightnessReport(Brightness);
	}

	/**
	 * The byte is stored signed, and masking returns 0..255, so a stored -56 gives 200.
	 */
	public int getBrightness() {
		return this.Brightness & 0xFF;
	}

}
