/*
 * Encodes and decodes a 7-byte lux sensor status report: Dimming, Control and PWM_Volt take one
 * byte each, and PWM_V0 and PWM_V3 take two bytes each. The voltages are kept as floats in volts
 * and carried on the wire as tenths of a volt. The two-byte fields go through
 * Utility.intlengthByteArray on send and Utility.ByteArrayIntValue on receive, so both directions
 * share that helper's byte order.
 */
package com.renvarel.protocol.ubec.Lux;

import Util.Utility;

public class LuxSensorStatusReport {
    int Dimming = 0; // 設定的目標Dimming 1 unsigned char 0-100
    int Control = 0; // 0: 手動、1: 自動 ; 1 byte, unsigned char 0-1
    float PWM_Volt = 0; // 現在的PWM電壓值 1 byte, unsigned char 0-255 ex:17 = 1.7 V
    float PWM_V0 = 0; // 設定的PWM 0%下的電壓值，0-50 2 bytes, unsigned int 0-50 ex:25 = 2.5 V
    float PWM_V3 = 0; // 設定的PWM 100%下的電壓值，80-100 2 bytes, unsigned int 80-100 ex:98 = 9.8 V

    public LuxSensorStatusReport() {
    }

    public LuxSensorStatusReport(int dimming, int control, float pWM_Volt, float pWM_V0, float pWM_V3) {
        Dimming = dimming;
        Control = control;
        PWM_Volt = pWM_Volt;
        PWM_V0 = pWM_V0;
        PWM_V3 = pWM_V3;
    }

    /**
     * 傳送UBEC使用
     */
    public byte[] LuxSensorStatusReportByte() {
        // The offsets are: 0 Dimming, 1 Control, 2 PWM_Volt, 3-4 PWM_V0, 5-6 PWM_V3.
        byte[] UbecInfo = new byte[2 + 1 + 2 + 2];
        UbecInfo[0] = new Integer(Dimming).byteValue();
        UbecInfo[1] = new Integer(Control).byteValue();

        // Scaling by 10 and casting truncates toward zero, so 1.7 V becomes 17. Digits past the
        // first decimal are dropped, and only values up to 25.5 V fit in the single byte.
        UbecInfo[2] = new Integer((int) (PWM_Volt * 10)).byteValue();

        // For example, 2.5 V becomes 25 and is written into two bytes at offset 3.
        byte[] v0Byte = Utility.intlengthByteArray((int) (PWM_V0 * 10), 2);
        System.arraycopy(v0Byte, 0, UbecInfo, 3, v0Byte.length);

        byte[] v3Byte = Utility.intlengthByteArray((int) (PWM_V3 * 10), 2);
        System.arraycopy(v3Byte, 0, UbecInfo, 5, v0Byte.length);
        return UbecInfo;
    }

    /**
     * 接收UBEC封裝好的資料使用
     */
    public LuxSensorStatusReport getLuxSensorStatusReport(byte[] LuxSensorStatusReportBytes) {
        Dimming = (LuxSensorStatusReportBytes[0] & 0xff);
        Control = (LuxSensorStatusReportBytes[1] & 0xff);
        // The byte is read unsigned and divided by 10f, so 17 gives 1.7 V.
        PWM_Volt = (float) ((LuxSensorStatusReportBytes[2] & 0xff) / 10f);
        PWM_V0 = (float) (Utility.ByteArrayIntValue(LuxSensorStatusReportBytes, 3, 2) / 10f);
        PWM_V3 = (float) (Utility.ByteArrayIntValue(LuxSensorStatusReportBytes, 5, 2) / 10f);

        LuxSensorStatusReport luxSensorStatusReport = new LuxSensorStatusReport(Dimming, Control, PWM_Volt, PWM_V0, PWM_V3);
        return luxSensorStatusReport;
    }

    public int getDimming() {
        return Dimming;
    }

    public int getControl() {
        return Control;
    }

    public float getPWM_Volt() {
        return PWM_Volt;
    }

    public float getPWM_V0() {
        return PWM_V0;
    }

    public float getPWM_V3() {
        return PWM_V3;
    }
}
