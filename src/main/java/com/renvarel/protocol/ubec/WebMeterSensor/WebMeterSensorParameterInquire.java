/*
 * Represents a request with no payload. Encoding returns an empty array, and decoding never reads
 * content, so any input, even null, returns a fresh instance.
 */
package com.renvarel.protocol.ubec.WebMeterSensor;

public class WebMeterSensorParameterInquire {
    public byte[] WebMeterSensorParameterInquireByte() {
        byte[] ubecInfo = new byte[0];
        return ubecInfo;
    }

    public WebMeterSensorParameterInquire getWebMeterSensorParameterInquire(byte[] content) {
        WebMeterSensorParameterInquire WebMeterSensorParameterInquire = new WebMeterSensorParameterInquire();
        return WebMeterSensorParameterInquire;
    }
}
