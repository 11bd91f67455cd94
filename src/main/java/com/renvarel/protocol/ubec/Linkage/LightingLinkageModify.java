/*
 * Encodes and decodes a linkage-modify payload: a 2-byte linkage ID, an 8-byte sensor address, a
 * one-byte type, a one-byte count, then count 8-byte MACs. Encoding checks the three array lengths
 * against that layout. Decoding copies into this object's existing LinkageID and SensorAddress
 * arrays, replaces MAC, and returns a new instance sharing all three arrays.
 */
package com.renvarel.protocol.ubec.Linkage;

public class LightingLinkageModify {
    byte[] LinkageID = new byte[2];
    byte[] SensorAddress = new byte[8];
    int Type = 0;
    int count = 0;
    byte[] MAC = new byte[8];

    public LightingLinkageModify() {
	
    }

    public LightingLinkageModify(byte[] linkageID, byte[] sensorAddress, int type, int count, byte[] mAC) {
	LinkageID = linkageID;
	SensorAddress = sensorAddress;
	Type = type;
	this.count = count;
	MAC = mAC;
    }

    /**
     * Returns null on any length mismatch. Example: count 1 gives 12 + 8 = 20 bytes, with the ID
     * at 0-1, sensor at 2-9, type at 10, count at 11 and MAC at 12-19.
     */
    public byte[] LightingLinkageModifyByte() {
	byte[] ubecInfo = new byte[12 + count * 8];
	int tempIndex = 0;
	if (LinkageID.length != 2) {
	    return ubecInfo = null;
	}

	if (SensorAddress.length != 8) {
	    return ubecInfo = null;
	}

	if (MAC.length != count * 8) {
	    return ubecInfo = null;
	}

	System.arraycopy(LinkageID, 0, ubecInfo, tempIndex, LinkageID.length);
	tempIndex += LinkageID.length;

	System.arraycopy(SensorAddress, 0, ubecInfo, tempIndex, SensorAddress.length);
	tempIndex += SensorAddress.length;
	ubecInfo[tempIndex] = new Integer(Type).byteValue();
	tempIndex++;
	ubecInfo[tempIndex] = new Integer(count).byteValue();
	tempIndex++;
	for (int index = 0; index < count; index++) {
	    System.arraycopy(MAC, index * 8, ubecInfo, tempIndex, 8);
	    tempIndex += 8;
	}
	return ubecInfo;
    }

    public LightingLinkageModify getLightingLinkageModify(byte[] LightingLinkageModifyBytes) {
	int tempIndex = 0;
	// The existing arrays' lengths set how many bytes are read; the defaults of 2 and 8 match the
	// encoded layout.
	System.arraycopy(LightingLinkageModifyBytes, tempIndex, LinkageID, tempIndex, LinkageID.length);
	tempIndex += LinkageID.length;
	System.arraycopy(LightingLinkageModifyBytes, tempIndex, SensorAddress, 0, SensorAddress.length);
	tempIndex += SensorAddress.length;

	Type = LightingLinkageModifyBytes[tempIndex] & 0xff;
	tempIndex++;

	// The count is unsigned (0..255); input shorter than 12 + count * 8 makes arraycopy throw.
	count = LightingLinkageModifyBytes[tempIndex] & 0xff;
	tempIndex++;

	MAC = new byte[count * 8];

	for (int index = 0; index < count; index++) {
	    System.arraycopy(LightingLinkageModifyBytes, tempIndex, MAC, index * 8, 8);
	    tempIndex += 8;
	}

	LightingLinkageModify lightingLinkageModify = new LightingLinkageModify(LinkageID, SensorAddress, Type, count,
		MAC);
	return lightingLinkageModify;
    }

    public int getCount() {
	return count;
    }

    public byte[] getLinkageID() {
	return LinkageID;
    }

    public byte[] getMAC() {
	return MAC;
    }

    public int getType() {
	return Type;
    }

    public byte[] getSensorAddress() {
	return SensorAddress;
    }

}
