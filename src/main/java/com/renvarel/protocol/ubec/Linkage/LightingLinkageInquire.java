/*
 * Encodes and decodes a one-byte switch value for a linkage-inquire message. Switch is written as
 * its low 8 bits (256 becomes 0) and read back unsigned from the first input byte into a new
 * instance.
 */
package com.renvarel.protocol.ubec.Linkage;

public class LightingLinkageInquire {
    int Switch = 0;

    public LightingLinkageInquire() {
	
    }

    public LightingLinkageInquire(int switch1) {
	Switch = switch1;
    }

    public byte[] LightingLinkageInquireByte() {
	byte[] ubecInfo = new byte[1];
	int tempIndex = 0;
	ubecInfo[tempIndex] = new Integer(Switch).byteValue();
	tempIndex++;
	return ubecInfo;
    }

    public LightingLinkageInquire getLightingLinkageInquire(byte[] LightingLinkageInquireBytes) {
	int tempIndex = 0;
	int switch1 = LightingLinkageInquireBytes[tempIndex] & 0xff;

	LightingLinkageInquire lightingLinkageInquire = new LightingLinkageInquire(switch1);
	return lightingLinkageInquire;
    }

    public int getSwitch() {
	return Switch;
    }
}
