/*
 * Encodes and decodes a linkage-delete payload made of only a 2-byte linkage ID, which the encoder
 * copies out and the decoder reads from the first two input bytes.
 */
package com.renvarel.protocol.ubec.Linkage;

public class LightingLinkageDelete {
    byte[] LinkageID = new byte[2];

    public LightingLinkageDelete() {
	
    }

    public LightingLinkageDelete(byte[] linkageID) {
	LinkageID = linkageID;
    }

    public byte[] LightingLinkageDeleteByte() {
	// Sized by LinkageID.length but only two bytes are copied, so a longer ID leaves trailing
	// zeros and a shorter one throws.
	byte[] ubecInfo = new byte[LinkageID.length];
	int tempIndex = 0;
	System.arraycopy(LinkageID, tempIndex, ubecInfo, tempIndex, 2);
	return ubecInfo;
    }

    public LightingLinkageDelete getLightingLinkageDelete(byte[] LightingLinkageDeleteBytes) {
	int tempIndex = 0;
	LinkageID = new byte[2];
	System.arraycopy(LightingLinkageDeleteBytes, tempIndex, LinkageID, tempIndex, 2);

	LightingLinkageDelete lightingLinkageDelete = new LightingLinkageDelete(LinkageID);
	return lightingLinkageDelete;
    }

    public byte[] getLinkageID() {
	return LinkageID;
    }
}
