/*
 * Carries a variable-length packet payload and converts it to and from a frame of command byte
 * 0x2e, a length byte and the payload. Unlike the fixed-size messages beside it, decoding uses the
 * frame's own length byte, so any payload length from 0 to 255 round-trips. The payload can also
 * be given as a string through Utility.toByteArray, or read back as one through
 * Utility.toHexString.
 */
package com.pelraVan.technique.protocol.GS_mib.System;

import Util.Utility;

import com.pelraVan.technique.protocol.GS_mib.GS_application;

//General serial protocol - 傳送RF封包外送 0x2e
// encoded as: GS_command(1byte 0x2e) | GS_Length(1 byte的資料長度) | GS_Data (n byte)
public class GSPacketTrans implements GS_application {

	/**
	 * Sixteen 0xFF bytes by default; getbytes emits whatever length the array actually has.
	 */
	byte[] PacketTrans = { (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff,(byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff,(byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff,(byte) 0xff, (byte) 0xff}; //16bytes

	public GSPacketTrans() {
		super();
	}

	public GSPacketTrans(byte[] PacketTrans) {
		super();
		this.PacketTrans = PacketTrans;
	}

	public GSPacketTrans(String PacketTrans) {
		this(Utility.toByteArray(PacketTrans));
	}

	public byte[] getGSPacketTransByte() {
		return PacketTrans;
	}

	public String getGSPacketTransString() {
		return Utility.toHexString(PacketTrans, PacketTrans.length);
	}

	public byte[] getbytes() {
		byte[] GSPacketTransByte = null;
		int temp_offset = 0;

		try {
			GSPacketTransByte = new byte[PacketTrans.length + 2];

			GSPacketTransByte[temp_offset] = 0x2e;
			// byteValue keeps only the low eight bits. A 200-byte payload writes 0xC8, which
			// decodes back to 200 through & 0xFF, while a 256-byte payload would write 0.
			GSPacketTransByte[1] = (new Integer(PacketTrans.length)).byteValue();

			temp_offset += 2;
			System.arraycopy(PacketTrans, 0, GSPacketTransByte, temp_offset,PacketTrans.length);		

		} catch (Exception e) {
			System.out.println("GSPacketTrans protocol error encode");
		}

		return GSPacketTransByte;
	}

	@Override
	public Object getGS_application(byte[] GS_data) {
		GSPacketTrans GSPacketTrans;
		
		try {
			// data length is taken from the length byte
			byte[] tempGSPacketTransByte = new byte[GS_data[1] & 0xFF];
			System.arraycopy(GS_data, 2, tempGSPacketTransByte, 0,GS_data[1] & 0xFF);
			
			GSPacketTrans = new GSPacketTrans(tempGSPacketTransByte);
			
		} catch (Exception e) {
			System.out.println("GSPacketTrans protocol error decode decode");
			GSPacketTrans = null;
		}
		
		return GSPacketTrans;
	}
}
