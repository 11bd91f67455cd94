/*
 * Encodes and decodes an instantaneous power report. Encoding always writes the short 5-byte form:
 * a 4-byte power value and a status byte. Decoding reads either that short form or a longer
 * extended form, and the gateway version check chooses which. Decoding fills this object's arrays
 * in place and the returned report shares them, so parsing again with the same instance changes
 * the values seen through an earlier result.
 */
package com.renvarel.protocol.ubec.Meter;

import Util.Utility;

import com.bririvel.MainActivity;

public class MeterInstantPowerReport {
	/**
	 * The field sizes follow the extended layout. The two-argument constructor leaves Volt,
	 * Current, Frequency, VA and KWH as these zero-filled arrays.
	 */
	byte[] Volt = new byte[2];
	byte[] Current = new byte[2];
	byte[] Frequency = new byte[2];
	byte[] InstantaneousPower = new byte[4];
	byte[] VA = new byte[4];
	byte[] KWH = new byte[8];
	byte Status;
	byte PowerFactor;

	public MeterInstantPowerReport() {
	}

	public MeterInstantPowerReport(byte[] InstantaneousPower, byte Status) {
		this.InstantaneousPower = InstantaneousPower;
		this.Status = Status;
	}

	public MeterInstantPowerReport(byte[] InstantaneousPower, byte Status, byte[] Volt, byte[] Current, byte[] Frequency,
			byte PowerFactor, byte[] VA, byte[] KWH ) {
		this.Volt = Volt;
		this.Current = Current;
		this.Frequency = Frequency;
		this.PowerFactor = PowerFactor;

		this.InstantaneousPower = InstantaneousPower;
		this.VA = VA;
		this.KWH = KWH;
		this.Status = Status;
	}

	public byte[] MeterInstantPowerReportByte() {
		byte[] ubecInfo = null;
		int tempIndex = 0;
		// Only power and status are packed; the extended fields are never written here.
		ubecInfo = new byte[4+1];
		// pack data
		System.arraycopy(InstantaneousPower, 0, ubecInfo, tempIndex, InstantaneousPower.length);
		tempIndex += 4;
		ubecInfo[tempIndex] = this.Status;
		return ubecInfo;
	}

	public MeterInstantPowerReport getMeterInstantPowerReport(byte[] content) {
		// init
		int tempIndex = 0;
		// get byte
		byte[] MeterInstantPowerReportBytes = content;

		MeterInstantPowerReport MeterInstantPowerReport;
		// newer gateways send the extended report
		if (MainActivity.checkGatewayVersion(0, 11)) {
			// get data
			
			System.arraycopy(MeterInstantPowerReportBytes, tempIndex, InstantaneousPower, 0, InstantaneousPower.length);
			tempIndex += 4;
			Status = MeterInstantPowerReportBytes[tempIndex];
			tempIndex += 1;

			System.arraycopy(MeterInstantPowerReportBytes, tempIndex, Volt, 0, Volt.length);
			tempIndex += 2;
			System.arraycopy(MeterInstantPowerReportBytes, tempIndex, Current, 0, Current.length);
			tempIndex += 2;
			System.arraycopy(MeterInstantPowerReportBytes, tempIndex, Frequency, 0, Frequency.length);
			tempIndex += 2;
			PowerFactor = MeterInstantPowerReportBytes[tempIndex];
			tempIndex += 1;
			System.arraycopy(MeterInstantPowerReportBytes, tempIndex, VA, 0, VA.length);
			tempIndex += 4;
			System.arraycopy(MeterInstantPowerReportBytes, tempIndex, KWH, 0, KWH.length);
			tempIndex += 8;
			// set data
			MeterInstantPowerReport = new MeterInstantPowerReport(InstantaneousPower, this.Status, Volt, Current,
					Frequency, PowerFactor, VA, KWH);
		} else {

			// get data
			System.arraycopy(MeterInstantPowerReportBytes, tempIndex, InstantaneousPower, 0, InstantaneousPower.length);
			tempIndex += 4;
			// The short form needs only 5 bytes of content.
			Status = MeterInstantPowerReportBytes[tempIndex];
			// set data
			MeterInstantPowerReport = new MeterInstantPowerReport(InstantaneousPower, Status);
			}
		return MeterInstantPowerReport;
	}

	public int getVolt() {
		return Utility.lengthValue(Volt, Volt.length);
	}

	public int getCurrent() {
		return Utility.lengthValue(Current, Current.length);
	}

	public int getFrequency() {
		return Utility.lengthValue(Frequency, Frequency.length);
	}

	/**
	 * The value is a signed byte widened to int, so a raw 0xC8 reads as -56 rather than 200;
	 * getStatus behaves the same way.
	 */
	public int getPowerFactor() {
		return PowerFactor;
	}

	public int getInstantaneousPower() {
		return Utility.lengthValue(InstantaneousPower, InstantaneousPower.length);
	}

	public int getVA() {
		return Utility.lengthValue(VA, VA.length);
	}

	public int getKWH() {
		return Utility.lengthValue(KWH, KWH.length);
	}

	public int getStatus() {
		return Status;
	}
}
