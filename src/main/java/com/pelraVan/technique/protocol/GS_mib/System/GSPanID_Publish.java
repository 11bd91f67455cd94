/*
 * Wraps a single-byte value and converts it to and from a frame of command byte 0x13, a length
 * byte and the value. Building from an int goes through Utility.intByteArray with a one-byte
 * width. getGS_application takes one byte at offset 2 whatever the length byte says, and the
 * getters return it as an int or a byte.
 */
package com.pelraVan.technique.protocol.GS_mib.System;

import Util.Utility;

import com.pelraVan.technique.protocol.GS_mib.GS_application;

// General serial protocol - PanID_Publish
// encoded as: GS_command(1byte 0x13) | GS_Length(1 byte) | GS_Data (n byte app_data)
public class GSPanID_Publish implements GS_application {
	byte[] PanID_Publish = { (byte) 0x00 }; //1bytes

	public GSPanID_Publish() {
		super();
	}

	public GSPanID_Publish(byte[] PanID_Publish) {
		super();
		// The caller's array is kept, not copied. An empty array makes getGSPanID_PublishByte
		// throw, and getbytes would then emit only the two header bytes.
		this.PanID_Publish = PanID_Publish;
	}

	public GSPanID_Publish(int PanID_Publish) {
		this(Utility.intByteArray(PanID_Publish, 1)); //1位元組
	}

	public int getGSPanID_PublishInt() {
		return Utility.ByteArrayIntValue(PanID_Publish, 0,PanID_Publish.length);		
	}

	public byte getGSPanID_PublishByte() {
		return this.PanID_Publish[0];
	}
	
	public byte[] getbytes() {
		byte[] GSPanID_Publish = null;
		int temp_offset = 0;

		try {
			GSPanID_Publish = new byte[PanID_Publish.length + 2];

			GSPanID_Publish[temp_offset] = 0x13;
			GSPanID_Publish[1] = (new Integer(PanID_Publish.length)).byteValue();

			temp_offset += 2;
			System.arraycopy(PanID_Publish, 0, GSPanID_Publish, temp_offset,PanID_Publish.length);		

		} catch (Exception e) {
			System.out.println("GSPanID_Publish protocol error encode");
		}

		return GSPanID_Publish;
	}

	@Override
	public Object getGS_application(byte[] GS_data) {
		GSPanID_Publish GSPanID_Publish;
		
		try {
			byte[] tempGSPanID_PublishByte = new byte[1];
			System.arraycopy(GS_data, 2, tempGSPanID_PublishByte, 0,1);
			
			GSPanID_Publish = new GSPanID_Publish(tempGSPanID_PublishByte);
			
		} catch (Exception e) {
			System.out.println("GSPanID_Publish protocol error decode");
			GSPanID_Publish = null;
		}
		
		return GSPanID_Publish;
	}

}
