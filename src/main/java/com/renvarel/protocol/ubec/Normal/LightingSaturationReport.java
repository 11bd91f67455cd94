/*
 * Carries a single saturation byte in both directions. Parsing reads the first input byte, stores
 * it in this object and returns a new report with it.
 */
package com.renvarel.protocol.ubec.Normal;

public class LightingSaturationReport {
    byte Saturation = 0;

    public LightingSaturationReport() {}

    public LightingSaturationReport(byte Saturation) {
        this.Saturation = Saturation;
    }

    public byte[] LightingSaturationReportByte() {
        byte[] ubecInfo = new byte[1];
        ubecInfo[0] = Saturation;
        return ubecInfo;
    }

    public LightingSaturationReport getLightingSaturationReport(byte[] _content) {
        byte[] LightingReportBytes = _content;
        int tempIndex = 0;
        Saturation = LightingReportBytes[tempIndex];
        return new LightingSaturationReport(Saturation);
    }

    public int getSaturation() {
        // The mask returns the stored byte as 0–255, so 0xC8 gives 200 rather than -56.
        return Saturation & 0xFF;
    }
}
