/*
 * Pairs a GS_Object with a content byte array; the two-argument constructor forwards both to the
 * static setGS_content.
 */
package com.pelraVan.technique.protocol.GS_Application;

import com.pelraVan.technique.protocol.GS_13e.GS_Object;

public class AddGSContent {
	public AddGSContent(){}
	
	public AddGSContent(GS_Object GS_Object, byte[] GScontent) {
		setGS_content(GS_Object, GScontent);
	}

	public static void setGS_content(GS_Object gs_object, byte[] GScontent){
	}
}
