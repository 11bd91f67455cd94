/*
 * Stands for a message with no data: getGS_application ignores the bytes it is given and returns a
 * fresh instance, so decoding never depends on the input's length.
 */
package com.pelraVan.technique.protocol.GS_mib.System;

import com.pelraVan.technique.protocol.GS_mib.GS_application;

public class GSRFReset implements GS_application {

	public GSRFReset() {
		super();
	}

	@Override
	public byte[] getbytes() {
		
		return null;
	}

	@Override
	public Object getGS_application(byte[] GS_data) {
		GSRFReset GSRFReset;
		
		try {
			GSRFReset = new GSRFReset();
			
		} catch (Exception e) {
			System.out.println("GSRFReset protocol error decode");
			GSRFReset = null;
		}
		
		return GSRFReset;
	}
}
