/*
 * Represents the list inquiry, which has no payload: encoding yields an empty array, and decoding
 * ignores its input and returns a new empty instance.
 */
package com.renvarel.protocol.ubec.RemoteControl;

/**
 * 遙控器開關資訊(人體-上導部分)-人體列表查詢指令
 *
 *
 */
public class RemoteControlParentTypeListInquire {



	public RemoteControlParentTypeListInquire() {

	}

	public byte[] RemoteControlParentTypeListInquireByte() {

		byte[] ubecInfo = new byte[0];

		return ubecInfo;
	}

	public RemoteControlParentTypeListInquire getRemoteControlParentTypeListInquire(
			byte[] RemoteControlParentTypeListInquireBytes) {

		return new RemoteControlParentTypeListInquire();
	}

}
