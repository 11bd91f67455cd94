/*
 * Encodes and decodes a linkage-member-inquire payload made of a 2-byte linkage ID. The decoder
 * reads the first two input bytes into a fresh array, stores it in this object and shares it with
 * the returned instance.
 */
package com.renvarel.protocol.ubec.Linkage;

public class LightingLinkageMemberInquire {
    byte[] LinkageID = new byte[2];

    public LightingLinkageMemberInquire() {
	
    }

    public LightingLinkageMemberInquire(byte[] linkageID) {
	LinkageID = linkageID;
    }

    public byte[] LightingLinkageMemberInquireByte() {
	// Only two bytes are copied whatever LinkageID's length, and a shorter ID makes arraycopy
	// throw.
	byte[] ubecInfo = new byte[LinkageID.length];
	int tempIndex = 0;
	System.arraycopy(LinkageID, tempIndex, ubecInfo, tempIndex, 2);
	return ubecInfo;
    }

    public LightingLinkageMemberInquire getLightingLinkageMemberInquire(byte[] LightingLinkageMemberInquireBytes) {
	int tempIndex = 0;
	LinkageID = new byte[2];
	System.arraycopy(LightingLinkageMemberInquireBytes, tempIndex, LinkageID, tempIndex, 2);

	LightingLinkageMemberInquire lightingLinkageMemberInquire = new LightingLinkageMemberInquire(LinkageID);
	return lightingLinkageMemberInquire;
    }

    public byte[] getLinkageID() {
	return LinkageID;
    }
}
