/*
 * Encodes and decodes a one-byte inquiry that carries a type; packing keeps only the low 8 bits.
 * With no empty constructor, parsing runs on an instance already built with a type and overwrites
 * that type.
 */
package com.renvarel.protocol.ubec.Meter;

public class MeterListInquire {

	int type = 0;

	public MeterListInquire(int type) {
		this.type = type;
	}

	public byte[] MeterListInquireByte() {
		byte[] ubecInfo = null;
		// pack data
		ubecInfo = new byte[] { new Integer(this.type).byteValue() };
		return ubecInfo;
	}
	
	public MeterListInquire getMeterListInquire(byte[] content) {
		byte[] MeterListInquireBytes = content;

		// get data
		type = MeterListInquireBytes[0] & 0xFF;
		// set data
		MeterListInquire MeterListInquire = new MeterListInquire(type);
		return MeterListInquire;
	}
}
