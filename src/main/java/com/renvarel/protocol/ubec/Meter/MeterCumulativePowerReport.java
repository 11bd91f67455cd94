/*
 * Encodes and decodes a report of timed power readings: one count byte, then count records, each a
 * 4-byte time followed by an 8-byte power value. Time and Power hold all records back to back, so
 * packing interleaves them record by record and parsing splits them apart again.
 */
package com.renvarel.protocol.ubec.Meter;

public class MeterCumulativePowerReport {
	int count = 0;
	byte[] Time;
	byte[] Power;

	public MeterCumulativePowerReport() {
	}

	public MeterCumulativePowerReport(int count, byte[] Time, byte[] Power) {

		this.count = count;
		this.Time = Time;
		this.Power = Power;
	}

	public byte[] MeterCumulativePowerReportByte() {
		byte[] ubecInfo = null;
		int tempIndex = 0;
		// The size is one count byte plus 12 bytes per record, so count 3 gives 37 bytes. Null is
		// returned when Time or Power does not match count.
		ubecInfo = new byte[1 + count * (4 + 8)];
		if (Time.length != count * 4) {
			System.out.println("MeterCumulativePowerReportByte Time Length Error");
			ubecInfo = null;
		} else if (Power.length != count * 8) {
			System.out.println("MeterCumulativePowerReportByte Power Length Error");
			ubecInfo = null;
		} else {
			// pack data
			ubecInfo[tempIndex] = new Integer(count).byteValue();
			tempIndex += 1;
			for (int i = 0; i < count; i++) {
				System.arraycopy(Time, i * 4, ubecInfo, tempIndex, 4);
				tempIndex += 4;
				System.arraycopy(Power, i * 8, ubecInfo, tempIndex, 8);
				tempIndex += 8;
			}
		}
		return ubecInfo;
	}

	public MeterCumulativePowerReport getMeterCumulativePowerReport(byte[] content) {
		// init
		int tempIndex = 0;

		// get byte
		byte[] MeterCumulativePowerReportBytes = content;

		// Parsing overwrites this object's Time and Power, and the returned report shares those
		// same arrays.
		int count = MeterCumulativePowerReportBytes[tempIndex] & 0xFF;
		tempIndex += 1;
		Time = new byte[count * 4];
		Power = new byte[count * 8];
		for (int i = 0; i < count; i++) {
			System.arraycopy(MeterCumulativePowerReportBytes, tempIndex, Time, i * 4, 4);
			tempIndex += 4;
			System.arraycopy(MeterCumulativePowerReportBytes, tempIndex, Power, i * 8, 8);
			tempIndex += 8;
		}
		// set data
		MeterCumulativePowerReport MeterCumulativePowerReport = new MeterCumulativePowerReport(count, Time, Power);
		return MeterCumulativePowerReport;
	}

	public int getCount() {
		return count;
	}

	public byte[] getTime() {
		return Time;
	}

	public byte[] getPower() {
		return Power;
	}
}
