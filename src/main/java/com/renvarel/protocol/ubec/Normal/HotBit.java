/*
 * Encodes a message with no payload as an empty array; parsing ignores content and returns a new
 * instance.
 */
package com.renvarel.protocol.ubec.Normal;

public class HotBit {

	final byte device = (byte) 208;
	final byte function = (byte) 0;

	public HotBit() {
	}

	public byte[] HotBitByte() {
		byte[] ubecInfo = new byte[0];
		return ubecInfo;
	}
	public HotBit getHotBit(byte[] content){
		//set data
		HotBit HotBit = new HotBit();
		return HotBit;
	}
}
