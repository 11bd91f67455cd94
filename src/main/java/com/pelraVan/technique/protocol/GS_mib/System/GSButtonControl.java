/*
 * Encodes a button type and button data as two back-to-back tag-length-value groups, both tagged
 * 0x13, and decodes them in the same order. The decoder finds the second group by skipping the
 * first header, the first payload sized by GS_data[1], and the second header.
 */
package com.pelraVan.technique.protocol.GS_mib.System;

import Util.Utility;

import com.pelraVan.technique.protocol.GS_mib.GS_application;

public class GSButtonControl implements GS_application {
	/**
	 * Defaults are one type byte and ten data bytes, all zero.
	 */
	byte[] buttonType={0};
	byte[] buttonData={0,0,0,0,0,0,0,0,0,0};

	public GSButtonControl() {
	}

	public GSButtonControl(byte[] Type, byte[] Data) {
		buttonData = Data;
		buttonType = Type;
	}

	public GSButtonControl(int Type, byte[] Data) {
		// Turns the int type into a one-element array via Utility before delegating.
		this(Utility.intByteArray(Type, 1), Data);
	}

	public int getbuttonTypeInt() {
		return Utility.ByteArrayIntValue(buttonType, 0, buttonType.length);
	}

	public byte[] getButtonDataByte() {
		return buttonData;
	}

	@Override
	public byte[] getbytes() {
		byte[] buttonControlByte = null;
		int temp_offset = 0;
		try {
			// Four header bytes plus both payloads. The defaults give 15 bytes: 13 01 00 13 0A,
			// then ten zeros.
			buttonControlByte = new byte[buttonType.length + buttonData.length + 4];

			buttonControlByte[temp_offset] = (byte) 0x13;
			buttonControlByte[1] = (byte) new Integer(buttonType.length).byteValue();

			temp_offset = temp_offset + 2;
			System.arraycopy(buttonType, 0, buttonControlByte, temp_offset, buttonType.length);

			// The second header starts right after the first payload, at index 3 for a one-byte
			// type.
			temp_offset = buttonType.length + 2;
			buttonControlByte[temp_offset] = (byte) 0x13;
			buttonControlByte[temp_offset + 1] = (byte) new Integer(buttonData.length).byteValue();

			temp_offset = temp_offset + 2;
			System.arraycopy(buttonData, 0, buttonControlByte, temp_offset, buttonData.length);
		} catch (Exception e) {
			System.out.println("GSButtonControl protocol error encode");
		}
		return buttonControlByte;
	}

	@Override
	public Object getGS_application(byte[] GS_data) {
		int tempoffset = 0;
		tempoffset = tempoffset + 2;
		GSButtonControl GSButtonControl = null;
		try {
			byte[] tempbuttonTypeByte = new byte[1];
			// The data is always read as exactly 8 bytes, whatever the second length byte says.
			byte[] tempbuttonDataByte = new byte[8];

			System.arraycopy(GS_data, tempoffset, tempbuttonTypeByte, 0, tempbuttonTypeByte.length);

			// Adds 2 for the first header, the unsigned GS_data[1] for the first payload, and 2
			// for the second header. With a type length of 1 the data starts at index 5.
			tempoffset = (GS_data[1] & 0xff) + 2 + 2;
			System.arraycopy(GS_data, tempoffset, tempbuttonDataByte, 0, tempbuttonDataByte.length);
			GSButtonControl = new GSButtonControl(tempbuttonTypeByte, tempbuttonDataByte);
			return GSButtonControl;
		} catch (Exception e) {
			System.out.println("GSButtonControl protocol error decode");
			return null;
		}
	}

}
