/*
 * Interface declaring getbytes and getGS_application(byte[]), which returns Object. It also holds
 * seven static one-byte constants named as String and Integer variants.
 */
package com.pelraVan.technique.protocol.GS_mib;

public interface GS_application {
	
	public byte[] getbytes();
	
	Object getGS_application(byte [] data);
	
	public final static byte GSString=0x2E;

	public final static byte GSString2=0x3E;
	
	public final static byte GSString3=0x4E;
	
	public final static byte GSInteger=0x13;
	
	public final static byte GSInteger2=0x23;
	
	public final static byte GSInteger3=0x33;
	
	public final static byte GSStringOLD=0x0E;
}
