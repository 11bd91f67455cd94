/*
 * Carries a single channel byte framed as tag 0x13, length, value. Decoding reads one byte at
 * offset 2 into a new instance.
 */
package com.pelraVan.technique.protocol.GS_mib.System;

import Util.Utility;

import com.pelraVan.technique.protocol.GS_mib.GS_application;

public class GSChannel implements GS_application {
	/**
	 * Defaults to channel 0.
	 */
	byte[] Channel={0};

	public GSChannel() {
	}

	public GSChannel(byte[] channel) {
		Channel = channel;
	}

	public GSChannel(int channel) {
		this(Utility.intByteArray(channel, 1));

	}

	public int getGSChannelInt() {
		return Utility.ByteArrayIntValue(Channel, 0, Channel.length);
	}
	public byte getGSChannelByte() {
	// Only index 0 is read, so an instance built with an empty array throws here.
	return Channel[0];
}
	
	@Override
	public byte[] getbytes() {
		byte[] gSchannel = null;
		int temp_offset = 0;
		try {
			// The default frame is three bytes: 13 01 00.
			gSchannel = new byte[Channel.length + 2];

			gSchannel[temp_offset] = (byte) 0x13;
			gSchannel[1] = (byte) new Integer(Channel.length).byteValue();

			temp_offset = temp_offset + 2;
			System.arraycopy(Channel, 0, gSchannel, temp_offset, Channel.length);
		} catch (Exception e) {
			System.out.println("GSChannel protocol error" + " encode");
		}
		return gSchannel;
	}

	@Override
	public Object getGS_application(byte[] GS_data) {
		GSChannel GSChannel = null;
		try {
			byte[] tempGSChannelByte = new byte[1];
			// A frame shorter than three bytes makes the copy throw, so null is returned.
			System.arraycopy(GS_data, 2, tempGSChannelByte, 0, 1);
			GSChannel = new GSChannel(tempGSChannelByte);
			return GSChannel;
		} catch (Exception e) {
			System.out.println("GSChannel protocol error decode");
			return null;
		}
	}

}
