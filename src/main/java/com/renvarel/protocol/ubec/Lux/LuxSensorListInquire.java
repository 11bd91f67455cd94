/*
 * Represents a field-less list inquiry: it sends an empty payload, and its parser ignores the
 * input bytes and returns a new empty instance.
 */
package com.renvarel.protocol.ubec.Lux;

public class LuxSensorListInquire {

    public LuxSensorListInquire() {
    	//無欄位內容
    }

    /**
     * 傳送UBEC使用
     */
	public byte[] LuxSensorListInquireByte() {
		byte[] UbecInfo = new byte[0];
		return UbecInfo;
	}

    /**
     * 接收UBEC封裝好的資料使用
     */
	public LuxSensorListInquire getLuxSensorListInquire(byte[] LuxSensorListInquireBytes) {
		LuxSensorListInquire luxSensorListInquire = new LuxSensorListInquire();
		return luxSensorListInquire;
	}
}
