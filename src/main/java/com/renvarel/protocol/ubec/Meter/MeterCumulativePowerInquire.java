/*
 * Encodes an inquiry with no payload as an empty byte array, and parses any content into a new
 * instance with no fields.
 */
package com.renvarel.protocol.ubec.Meter;

public class MeterCumulativePowerInquire {

	public byte[] MeterCumulativePowerInquireByte() {
		byte[] ubecInfo = new byte[0];
		return ubecInfo;
	}

	public MeterCumulativePowerInquire getMeterCumulativePowerInquire(byte[] content) {
		// set data
		MeterCumulativePowerInquire MeterCumulativePowerInquire = new MeterCumulativePowerInquire();
		return MeterCumulativePowerInquire;
	}
}
