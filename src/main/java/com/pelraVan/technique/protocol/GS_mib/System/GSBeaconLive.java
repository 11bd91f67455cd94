/*
 * Marks a message with no payload. getbytes returns null rather than an empty array, and decoding
 * ignores its input and returns a new instance.
 */
package com.pelraVan.technique.protocol.GS_mib.System;

import com.pelraVan.technique.protocol.GS_mib.GS_application;

public class GSBeaconLive implements GS_application {

	@Override
	public byte[] getbytes() {
		return null;
	}

	@Override
	public Object getGS_application(byte[] GS_data) {
		GSBeaconLive GSBeaconLive = null;
		try {
			GSBeaconLive = new GSBeaconLive();
			return GSBeaconLive;
		}catch(Exception e){
			System.out.println("GSBeaconLive protocol error " + "decode");
			return null;
		}
	}

}
