/*
 * Holds the 8-byte MAC of the child node to delete and converts it to and from its byte payload.
 * The payload is the MAC alone, so encoding and decoding are both plain 8-byte copies.
 */
package com.renvarel.protocol.ubec.RemoteControl;

/**
 * 遙控器開關資訊（人體-上導部分）-刪除遙控器Child節點資訊
 *
 *
 */
public class RemoteControlParentChildTypeDelete {

	// byte[] 8byte ChildMAC MAC位址(要刪除的Child)
	byte[] MAC = new byte[8];

	public RemoteControlParentChildTypeDelete() {
	}

	public RemoteControlParentChildTypeDelete(byte[] Mac) {
		this.MAC = Mac;
	}

	public byte[] RemoteControlParentChildTypeDeleteByte() {
		int tempIndex = 0;
		byte[] ubecInfo = new byte[MAC.length];
		// Exactly 8 bytes are copied, so a MAC shorter than 8 bytes makes this throw, and any
		// bytes past 8 in a longer array stay zero.
		System.arraycopy(MAC, 0, ubecInfo, tempIndex, 8);
		tempIndex += 8;

		return ubecInfo;
	}

	public RemoteControlParentChildTypeDelete getRemoteControlParentChildTypeDelete(
			byte[] RemoteControlParentChildTypeDeleteBytes) {
		int tempIndex = 0;
		// Decoding replaces this instance's MAC with a fresh array, then returns a new object
		// holding that same array, so both objects share one buffer.
		this.MAC = new byte[8];

		System.arraycopy(RemoteControlParentChildTypeDeleteBytes, tempIndex,
				MAC, 0, 8);
		tempIndex += 8;

		RemoteControlParentChildTypeDelete RemoteControlParentChildTypeDelete = new RemoteControlParentChildTypeDelete(
				MAC);
		return RemoteControlParentChildTypeDelete;
	}

	public byte[] getMAC() {
		return MAC;
	}

}
