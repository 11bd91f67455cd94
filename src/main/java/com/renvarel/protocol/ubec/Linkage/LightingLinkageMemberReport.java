/*
 * Encodes and decodes a linkage member report: an 8-byte sensor address, a one-byte type, a
 * one-byte count, then count 8-byte MACs. The encoder checks the array lengths and writes the
 * fields in that order. The decoder fills this object's fields from a received array and returns a
 * new instance holding the same arrays.
 */
package com.renvarel.protocol.ubec.Linkage;

public class LightingLinkageMemberReport {
    byte[] SensorAddress = new byte[8];
    int Type = 0;
    int count = 0;
    byte[] MAC = new byte[8];

    public LightingLinkageMemberReport() {
	
    }

    public LightingLinkageMemberReport(byte[] sensorAddress, int type, int count, byte[] mAC) {
	super();
	SensorAddress = sensorAddress;
	Type = type;
	this.count = count;
	MAC = mAC;
    }

    /**
     * Returns null unless SensorAddress has 8 bytes and MAC has count * 8; e.g. count 3 gives 10 +
     * 24 = 34 bytes, with the MACs starting at offset 10.
     */
    public byte[] LightingLinkageMemberReportByte() {
	byte[] ubecInfo = new byte[10 + count * 8];
	int tempIndex = 0;

	if (SensorAddress.length != 8) {
	    return ubecInfo = null;
	}
	if (MAC.length != count * 8) {
	    return ubecInfo = null;
	}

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

    public LightingLinkageMemberReport getLightingLinkageMemberReport(byte[] LightingLinkageMemberReportBytes) {
	int tempIndex = 0;
	// Copies into the existing SensorAddress array, so an array passed to the constructor is
	// overwritten.
	System.arraycopy(LightingLinkageMemberReportBytes, tempIndex, SensorAddress, tempIndex, SensorAddress.length);
	tempIndex += SensorAddress.length;

	Type = LightingLinkageMemberReportBytes[tempIndex] & 0xff;
	tempIndex++;

	// The count is unsigned (0..255); input shorter than 10 + count * 8 makes arraycopy throw.
	count = LightingLinkageMemberReportBytes[tempIndex] & 0xff;
	tempIndex++;

	MAC = new byte[count * 8];

	for (int index = 0; index < count; index++) {
	    System.arraycopy(LightingLinkageMemberReportBytes, tempIndex, MAC, index * 8, 8);
	    tempIndex += 8;
	}

	LightingLinkageMemberReport lightingLinkageMemberReport = new LightingLinkageMemberReport(SensorAddress, Type,
		count, MAC);
	return lightingLinkageMemberReport;
    }

    public int getCount() {
	return count;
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
