/*
 * Encodes and decodes a batch of meter records: one count byte followed by count fixed 41-byte
 * records. Each field (Time, GatewayMac, MeterMac, Volt, Current, Frequency, PowerFactor,
 * InstantPower, VA, Power) is kept in its own array holding every record end to end. Both
 * directions walk the records in that field order with a running offset. Encoding validates each
 * array length against count and returns null on the first mismatch. Decoding sizes fresh arrays
 * from the count byte and returns a new object built from them.
 */
package com.renvarel.protocol.ubec.WebMeterSensor;

public class WebMeterSensorInfoAutoReport {
    /**
     * Number of records. Every array below must hold exactly count times its field width.
     */
    int count = 0;
    /**
     * Widths per record: Time 4, GatewayMac 6, MeterMac 8, Volt, Current and Frequency 2 each,
     * PowerFactor 1, InstantPower 4, VA 4 and Power 8, which adds up to 41.
     */
    byte[] Time;
    byte[] GatewayMac;
    byte[] MeterMac;
    byte[] Volt;
    byte[] Current;
    byte[] Frequency;
    byte[] PowerFactor;
    byte[] InstantPower;
    byte[] VA;
    byte[] Power;

    public WebMeterSensorInfoAutoReport() {
    }

    public WebMeterSensorInfoAutoReport(int count, byte[] Time, byte[] GatewayMac, byte[] MeterMac, byte[] Volt, byte[] Current, byte[] Frequency, byte[] PowerFactor, byte[] InstantPower, byte[] VA, byte[] Power) {
        this.count = count;
        this.Time = Time;
        this.GatewayMac = GatewayMac;
        this.MeterMac = MeterMac;
        this.Volt = Volt;
        this.Current = Current;
        this.Frequency = Frequency;
        this.PowerFactor = PowerFactor;
        this.InstantPower = InstantPower;
        this.VA = VA;
        this.Power = Power;
    }

    public byte[] WebMeterSensorInfoAutoReportByte() {
        // The frame is one count byte plus 41 bytes per record; for count 2 that is 2*41+1 = 83
        // bytes.
        byte[] ubecInfo = new byte[count * 41 + 1];
        int tempIndex = 0;
        // Checks stop at the first bad field, which is printed, and later fields are not examined.
        // With the default constructor every array is null, so this line throws
        // NullPointerException.
        if (Time.length != count * 4) {
            System.out.println("WebMeterSensorInfoAutoReportByte Time Length Error");
            ubecInfo = null;
        } else if (GatewayMac.length != count * 6) {
            System.out.println("WebMeterSensorInfoAutoReportByte GatewayMac Length Error");
            ubecInfo = null;
        } else if (MeterMac.length != count * 8) {
            System.out.println("WebMeterSensorInfoAutoReportByte MeterMac Length Error");
            ubecInfo = null;
        } else if (Volt.length != count * 2) {
            System.out.println("WebMeterSensorInfoAutoReportByte Volt Length Error");
            ubecInfo = null;
        } else if (Current.length != count * 2) {
            System.out.println("WebMeterSensorInfoAutoReportByte Current Length Error");
            ubecInfo = null;
        } else if (Frequency.length != count * 2) {
            System.out.println("WebMeterSensorInfoAutoReportByte Frequency Length Error");
            ubecInfo = null;
        } else if (PowerFactor.length != count) {
            System.out.println("WebMeterSensorInfoAutoReportByte PowerFactor Length Error");
            ubecInfo = null;
        } else if (InstantPower.length != count * 4) {
            System.out.println("WebMeterSensorInfoAutoReportByte InstantPower Length Error");
            ubecInfo = null;
        } else if (VA.length != count * 4) {
            System.out.println("WebMeterSensorInfoAutoReportByte VA Length Error");
            ubecInfo = null;
        } else if (Power.length != count * 8) {
            System.out.println("WebMeterSensorInfoAutoReportByte Power Length Error");
            ubecInfo = null;
        } else {
            // Only the low byte of count is stored, so count must be 0 to 255 to survive a round
            // trip.
            ubecInfo[tempIndex] = (new Integer(count)).byteValue();
            tempIndex++;
            // Records are interleaved field by field: all ten fields of record 0, then record 1,
            // and so on. With count 2, record 1's Time begins at offset 1+41 = 42.
            for (int index = 0; index < count; index++) {
                System.arraycopy(Time, index * 4, ubecInfo, tempIndex, 4);
                tempIndex += 4;
                System.arraycopy(GatewayMac, index * 6, ubecInfo, tempIndex, 6);
                tempIndex += 6;

                System.arraycopy(MeterMac, index * 8, ubecInfo, tempIndex, 8);
                tempIndex += 8;

                System.arraycopy(Volt, index * 2, ubecInfo, tempIndex, 2);
                tempIndex += 2;

                System.arraycopy(Current, index * 2, ubecInfo, tempIndex, 2);
                tempIndex += 2;

                System.arraycopy(Frequency, index * 2, ubecInfo, tempIndex, 2);
                tempIndex += 2;

                // PowerFactor is one byte per record, so its source offset is index itself rather
                // than a multiple of it.
                System.arraycopy(PowerFactor, index, ubecInfo, tempIndex, 1);
                tempIndex += 1;

                System.arraycopy(InstantPower, index * 4, ubecInfo, tempIndex, 4);
                tempIndex += 4;

                System.arraycopy(VA, index * 4, ubecInfo, tempIndex, 4);
                tempIndex += 4;

                System.arraycopy(Power, index * 8, ubecInfo, tempIndex, 8);
                tempIndex += 8;
            }
        }
        return ubecInfo;
    }

    public WebMeterSensorInfoAutoReport getWebMeterSensorInfoAutoReport(byte[] content) {
        int tempIndex = 0;
        byte[] WebMeterSensorInfoAutoReportBytes = content;
        // A local count is declared here and shadows the field. This instance's count stays at its
        // old value (0 for a fresh instance) while its arrays are replaced, and only the returned
        // object carries the decoded count.
        int count = WebMeterSensorInfoAutoReportBytes[tempIndex] & 0xFF;
        tempIndex++;
        Time = new byte[count * 4];
        GatewayMac = new byte[count * 6];
        MeterMac = new byte[count * 8];
        Volt = new byte[count * 2];
        Current = new byte[count * 2];
        Frequency = new byte[count * 2];
        PowerFactor = new byte[count];
        InstantPower = new byte[count * 4];
        VA = new byte[count * 4];
        Power = new byte[count * 8];
        // The read order must match the encoder's write order exactly. content must hold at least
        // 1 + 41*count bytes, or arraycopy throws IndexOutOfBoundsException.
        for (int index = 0; index < count; index++) {
            System.arraycopy(WebMeterSensorInfoAutoReportBytes, tempIndex, Time, index * 4, 4);
            tempIndex += 4;

            System.arraycopy(WebMeterSensorInfoAutoReportBytes, tempIndex, GatewayMac, index * 6, 6);
            tempIndex += 6;

            System.arraycopy(WebMeterSensorInfoAutoReportBytes, tempIndex, MeterMac, index * 8, 8);
            tempIndex += 8;

            System.arraycopy(WebMeterSensorInfoAutoReportBytes, tempIndex, Volt, index * 2, 2);
            tempIndex += 2;

            System.arraycopy(WebMeterSensorInfoAutoReportBytes, tempIndex, Current, index * 2, 2);
            tempIndex += 2;

            System.arraycopy(WebMeterSensorInfoAutoReportBytes, tempIndex, Frequency, index * 2, 2);
            tempIndex += 2;

            System.arraycopy(WebMeterSensorInfoAutoReportBytes, tempIndex, PowerFactor, index, 1);
            tempIndex += 1;

            System.arraycopy(WebMeterSensorInfoAutoReportBytes, tempIndex, InstantPower, index * 4, 4);
            tempIndex += 4;

            System.arraycopy(WebMeterSensorInfoAutoReportBytes, tempIndex, VA, index * 4, 4);
            tempIndex += 4;

            System.arraycopy(WebMeterSensorInfoAutoReportBytes, tempIndex, Power, index * 8, 8);
            tempIndex += 8;
        }
        // The returned object shares the newly allocated arrays with this instance.
        WebMeterSensorInfoAutoReport webMeterSensorInfoAutoReport = new WebMeterSensorInfoAutoReport(count, Time, GatewayMac, MeterMac, Volt, Current, Frequency, PowerFactor, InstantPower, VA, Power);
        return webMeterSensorInfoAutoReport;
    }

    public int getCount() {
        return count;
    }

    public byte[] getTime() {
        return Time;
    }

    public byte[] getGatewayMac() {
        return GatewayMac;
    }

    public byte[] getMeterMac() {
        return MeterMac;
    }

    public byte[] getVolt() {
        return Volt;
    }

    public byte[] getCurrent() {
        return Current;
    }

    public byte[] getFrequency() {
        return Frequency;
    }

    public byte[] getPowerFactor() {
        return PowerFactor;
    }

    public byte[] getInstantPower() {
        return InstantPower;
    }

    public byte[] getVA() {
        return VA;
    }

    public byte[] getPower() {
        return Power;
    }
}
