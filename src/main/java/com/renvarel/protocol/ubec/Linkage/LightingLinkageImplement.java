/*
 * Encodes and decodes a one-byte switch value for a linkage-implement message. The encoder writes
 * the low 8 bits of Switch, and the decoder reads the first input byte unsigned (0..255) into a
 * new instance without changing this object.
 */
package com.renvarel.protocol.ubec.Linkage;

public class LightingLinkageImplement {
    int Switch = 0;

    public LightingLinkageImplement() {
	
    }

    public LightingLinkageImplement(int switch1) {
	Switch = switch1;
    }

    public byte[] LightingLinkageImplementByte() {
	byte[] ubecInfo = new byte[1];
	int tempIndex = 0;
	ubecInfo[tempIndex] = new Integer(Switch).byteValue();
	return ubecInfo;
    }

    public LightingLinkageImplement getLightingLinkageImplement(byte[] LightingLinkageImplementBytes) {
	int tempIndex = 0;
	int switch1 = LightingLinkageImplementBytes[tempIndex] & 0xff;
	LightingLinkageImplement lightingLinkageImplement = new LightingLinkageImplement(switch1);
	return lightingLinkageImplement;
    }

    public int getSwitch() {
	return Switch;
    }
}
