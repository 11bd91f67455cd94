/*
 * Wraps a single-byte value and converts it to and from a frame of command byte 0x13, a length
 * byte and the value. It can be built from raw bytes, or from an int that Utility.intByteArray
 * turns into a one-byte array. getbytes encodes, getGS_application decodes one byte from offset 2,
 * and the getters read the value back as an int or a byte.
 */
package com.pelraVan.technique.protocol.GS_mib.System;

import Util.Utility;

import com.pelraVan.technique.protocol.GS_mib.GS_application;

// General serial protocol - Neighber_Publish
// encoded as: GS_command(1byte 0x13) | GS_Length(1 byte) | GS_Data (n byte app_data)
public class GSNeighber_Publish implements GS_application {

	byte[] Neighber_Publish = { (byte) 0x00 }; //1bytes

	public GSNeighber_Publish() {
		super();
	}

	public GSNeighber_Publish(byte[] Neighber_Publish) {
		super();
		this.Neighber_Publish = Neighber_Publish;
	}

	public GSNeighber_Publish(int Neighber_Publish) {
		// The second argument asks for a one-byte array, matching the one-byte payload that
		// getGS_application reads back.
		this(Utility.intByteArray(Neighber_Publish, 1)); //1位元組
	}

	public int getGSNeighber_PublishInt() {
		return Utility.ByteArrayIntValue(Neighber_Publish, 0,Neighber_Publish.length);		
	}

	public byte getGSNeighber_PublishByte() {
		return this.Neighber_Publish[0];
	}
	
	public byte[] getbytes() {
		byte[] GSNeighber_Publish = null;
		int temp_offset = 0;

		try {
			GSNeighber_Publish = new byte[Neighber_Publish.length + 2];

			GSNeighber_Publish[temp_offset] = 0x13;
			GSNeighber_Publish[1] = (new Integer(Neighber_Publish.length)).byteValue();

			temp_offset += 2;
			System.arraycopy(Neighber_Publish, 0, GSNeighber_Publish, temp_offset,Neighber_Publish.length);		

		} catch (Exception e) {
			System.out.println("GSNeighber_Publish protocol error encode");
		}

		return GSNeighber_Publish;
	}

	@Override
	public Object getGS_application(byte[] GS_data) {
		GSNeighber_Publish GSNeighber_Publish;
		
		try {
			byte[] tempGSNeighber_PublishByte = new byte[1];
			// Input shorter than three bytes makes arraycopy throw; the catch logs it and the
			// method returns null instead.
			System.arraycopy(GS_data, 2, tempGSNeighber_PublishByte, 0,1);
			
			GSNeighber_Publish = new GSNeighber_Publish(tempGSNeighber_PublishByte);
			
		} catch (Exception e) {
			System.out.println("GSNeighber_Publish protocol error decode");
			GSNeighber_Publish = null;
		}
		
		return GSNeighber_Publish;
	}
}
