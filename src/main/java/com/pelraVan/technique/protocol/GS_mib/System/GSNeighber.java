/*
 * Holds a two-byte payload and converts it to and from a frame laid out as command byte 0x13, a
 * length byte, then the payload. getbytes builds the frame from the held array, and
 * getGS_application reads the payload back from offset 2 into a new instance. The two int getters
 * read byte 0 and byte 1 separately.
 */
package com.pelraVan.technique.protocol.GS_mib.System;

import Util.Utility;

import com.pelraVan.technique.protocol.GS_mib.GS_application;

// General serial protocol - Neighber
// encoded as: GS_command(1byte 0x13) | GS_Length(1 byte) | GS_Data (n byte app_data)
public class GSNeighber implements GS_application {

	/**
	 * Defaults to two 0xFF bytes. getPWInt and getPWByte index byte 1 directly, so an array
	 * shorter than two bytes makes them throw.
	 */
	byte[] E_RSSI_PW = { (byte) 0xFF, (byte) 0xFF }; // [0-1]

	public GSNeighber() {
		super();
	}

	public GSNeighber(byte[] e_RSSI_PW) {
		super();
		E_RSSI_PW = e_RSSI_PW;
	}

	public int getRSSIInt() {
		return Utility.ByteArrayIntValue(E_RSSI_PW, 0, 1);
	}

	public int getPWInt() {
		return Utility.ByteArrayIntValue(E_RSSI_PW, 1, 1);
	}

	public byte getPWByte() {
		return E_RSSI_PW[1];
	}

	public byte[] getbytes() {
		byte[] Neighber = null;
		int temp_offset = 0;

		try {
			Neighber = new byte[E_RSSI_PW.length + 2];

			Neighber[temp_offset] = 0x13;
			Neighber[1] = (new Integer(E_RSSI_PW.length)).byteValue();

			temp_offset += 2;
			System.arraycopy(E_RSSI_PW, 0, Neighber, temp_offset,E_RSSI_PW.length);		

		} catch (Exception e) {
			System.out.println("Neighber protocol error encode");
		}

		return Neighber;
	}

	@Override
	public Object getGS_application(byte[] GS_data) {
		GSNeighber GSNeighber;
		
		try {
			byte[] tempGSNeighberByte = new byte[2];
			System.arraycopy(GS_data, 2, tempGSNeighberByte, 0,2);
			
			GSNeighber = new GSNeighber(tempGSNeighberByte);
			
		} catch (Exception e) {
			System.out.println("GSNeighber protocol error decode");
			GSNeighber = null;
		}
		
		return GSNeighber;
	}
}
