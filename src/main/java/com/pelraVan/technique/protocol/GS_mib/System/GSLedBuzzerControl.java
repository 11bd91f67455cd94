/*
 * Holds one LED-control and one buzzer-control byte array and encodes them as two consecutive tag
 * 0x13 groups. Decoding reads each group's length from its own header: the first from GS_data[1],
 * the second from the byte just before the second payload. Both payloads can therefore vary in
 * size.
 */
package com.pelraVan.technique.protocol.GS_mib.System;

import Util.Utility;

import com.pelraVan.technique.protocol.GS_mib.GS_application;

public class GSLedBuzzerControl implements GS_application {
	/**
	 * Both default to a single 0xFF byte.
	 */
	byte[] GSLedControl={~0};
	byte[] GSBuzzerControl={~0};

	public GSLedBuzzerControl() {
	}

	public GSLedBuzzerControl(byte[] LedControl, byte[] BuzzerControl) {
		GSLedControl = LedControl;
		GSBuzzerControl = BuzzerControl;
	}

	public GSLedBuzzerControl(int LedControl, int BuzzerControl) {
		// Converts each int to a one-element array via Utility.
		this(Utility.intByteArray(LedControl, 1),Utility.intByteArray(BuzzerControl, 1));
	}

	public int getGSLedControlInt() {
		return Utility.ByteArrayIntValue(GSLedControl, 0, GSLedControl.length);
	}
	public byte[] getGSLedControlByte() {
		return GSLedControl;
	}

	public int getGSBuzzerControlInt() {
		return Utility.ByteArrayIntValue(GSBuzzerControl, 0, GSBuzzerControl.length);
	}
	public byte[] getGSBuzzerControlByte() {
		return GSBuzzerControl;
	}
	public String getGSBuzzerControlString() {
		return Utility.toHexString(GSBuzzerControl, GSBuzzerControl.length);
	}
	
	@Override
	public byte[] getbytes() {
		byte[] GSLedBuzzerControlByte = null;
   		int temp_offset = 0;
		try {
			// The defaults encode to six bytes: 13 01 FF 13 01 FF.
			GSLedBuzzerControlByte = new byte[GSLedControl.length + GSBuzzerControl.length + 4];

			GSLedBuzzerControlByte[temp_offset] = (byte) 0x13;
			GSLedBuzzerControlByte[1] = (byte) new Integer(GSLedControl.length).byteValue();

			temp_offset = temp_offset + 2;
			System.arraycopy(GSLedControl, 0, GSLedBuzzerControlByte, temp_offset, GSLedControl.length);
		
			temp_offset = GSLedControl.length + 2;
			GSLedBuzzerControlByte[temp_offset] = (byte) 0x13;

			GSLedBuzzerControlByte[temp_offset + 1] = (byte) new Integer(GSBuzzerControl.length).byteValue();
			
			temp_offset = temp_offset + 2;
			System.arraycopy(GSBuzzerControl, 0, GSLedBuzzerControlByte, temp_offset, GSBuzzerControl.length);
			
		}catch(Exception e){
			System.out.println("GSLedBuzzerControl " + "protocol error" + " encode");
		}
		return GSLedBuzzerControlByte;
	}

	@Override
	public Object getGS_application(byte[] GS_data) {
		int tempoffset = 0;
		tempoffset = tempoffset + 2;
		GSLedBuzzerControl GSLedBuzzerControl = null;
		try {
			// This length is not masked, unlike the offset below. A length byte of 0x80 or more is
			// negative, new byte[] throws, and decode returns null.
			byte[] tempGSLedBuzzerControlByte = new byte[GS_data[1]];
 			System.arraycopy(GS_data, tempoffset, tempGSLedBuzzerControlByte, 0, tempGSLedBuzzerControlByte.length);

 			// Points past the first header, the first payload and the second header, which is
 			// index 5 in the default frame.
 			tempoffset = (GS_data[1] & 0x00FF) + 2 + 2;
			// tempoffset-1 is the second group's length byte, index 4 in the default frame, so its
			// value 1 copies only index 5.
			byte[] tempGSBuzzerControlByte = new byte[GS_data[tempoffset-1]];
			System.arraycopy(GS_data, tempoffset, tempGSBuzzerControlByte, 0, tempGSBuzzerControlByte.length);

			GSLedBuzzerControl = new GSLedBuzzerControl(tempGSLedBuzzerControlByte, tempGSBuzzerControlByte);	
			return GSLedBuzzerControl;
		} catch (Exception e) {
			System.out.println("GSLedBuzzerControl protocol error " + "decode decode");
			return null;
		}
	}

}
