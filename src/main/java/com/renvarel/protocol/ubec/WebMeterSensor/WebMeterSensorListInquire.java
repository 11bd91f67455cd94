/*
 * Represents a request with no payload. Encoding yields an empty array, and decoding ignores
 * content and returns a new instance.
 */
package com.renvarel.protocol.ubec.WebMeterSensor;

public class WebMeterSensorListInquire {
    public byte[] WebMeterSensorListInquireByte() {
        byte[] ubecInfo = new byte[0];
        return ubecInfo;
    }

    /**
     * content is never read, so any value, including null, produces the same result.
     */
    public WebMeterSensorListInquire getWebMeterSensorListInquire(byte[] content) {
        WebMeterSensorListInquire WebMeterSensorListInquire = new WebMeterSensorListInquire();
        return WebMeterSensorListInquire;
    }
}
