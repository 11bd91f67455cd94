/*
 * Encodes and decodes a single switch byte. Packing keeps only the low 8 bits of Switch. Parsing
 * reads the first byte as 0..255, stores it in this object and returns a new setting holding the
 * same value.
 */
package com.renvarel.protocol.ubec.Meter;

public class MeterSwitchSetting {

	int Switch = 0;

	public MeterSwitchSetting() {
	}

	public MeterSwitchSetting(int Switch) {
		this.Switch = Switch;
	}

	public byte[] MeterSwitchSettingByte() {
		byte[] ubecInfo = null;
		int tempIndex = 0;
		ubecInfo = new byte[1];
		// pack data
		ubecInfo[tempIndex] = new Integer(this.Switch).byteValue();
		return ubecInfo;
	}

	public MeterSwitchSetting getMeterSwitchSetting(byte[] content) {
		// init
		int tempIndex = 0;
		// get byte
		byte[] MeterSwitchSettingBytes = content;

		// get data
		this.Switch = MeterSwitchSettingBytes[tempIndex] & 0xFF;
		// set data
		MeterSwitchSetting MeterSwitchSetting = new MeterSwitchSetting(this.Switch);
		return MeterSwitchSetting;
	}

	public int getSwitch() {
		return this.Switch;
	}
}
