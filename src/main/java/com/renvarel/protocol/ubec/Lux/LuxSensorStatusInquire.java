/*
 * Encodes and decodes a status inquiry for one lux sensor: a one-byte status value followed by an
 * eight-byte MAC, 9 bytes in all. The parser fills this object's fields and returns a new instance
 * holding them.
 */
package com.renvarel.protocol.ubec.Lux;

public class LuxSensorStatusInquire {
	int status = 0;
	byte[] MAC = new byte[8];
	
	public LuxSensorStatusInquire() {
	}

	public LuxSensorStatusInquire(byte[] mAC, int status) {
		MAC = mAC;
		this.status = status;
	}
	
    /**
     * 傳送UBEC使用
     */
	public byte[] LuxSensorStatusInquireByte() {
		byte[] UbecInfo = new byte[1 + 8];
		int tempIndex = 0;
		// Only the low 8 bits of status are sent. The parser reads that byte back unsigned, so
		// only values 0-255 round-trip.
		UbecInfo[tempIndex] = new Integer(status).byteValue();
		tempIndex++;
		// MAC must hold at least 8 bytes; any bytes beyond 8 are not sent.
		System.arraycopy(MAC, 0, UbecInfo, tempIndex, 8);
		return UbecInfo;
	}

    /**
     * 接收UBEC封裝好的資料使用
     */
	public LuxSensorStatusInquire getLuxSensorStatusInquire(byte[] LuxSensorStatusInquireBytes) {
		int tempIndex = 0;
		MAC = new byte[8];
		status = (LuxSensorStatusInquireBytes[tempIndex] & 0xff);
		tempIndex++;
		System.arraycopy(LuxSensorStatusInquireBytes, tempIndex, MAC, 0, MAC.length);
		LuxSensorStatusInquire luxSensorStatusInquire = new LuxSensorStatusInquire(MAC, status);
		return luxSensorStatusInquire;
	}

	public int getStatus() {
		return status;
	}

	public byte[] getMAC() {
		return MAC;
	}
}
