/*
 * Wraps the 8-byte MAC sent with a child-list inquiry and converts it to and from bytes; the
 * payload is the MAC alone.
 */
package com.renvarel.protocol.ubec.RemoteControl;

/**
 * 遙控器開關資訊(人體-上導部分)-人體Child列表查詢指令
 *
 *
 */
public class RemoteControlParentTypeChildListInquire {

	//byte[] 8byte ChildMAC MAC位址
	byte[] MAC = new byte[8];
	
	public RemoteControlParentTypeChildListInquire() {
	}

	public RemoteControlParentTypeChildListInquire(byte[] MAC) {
		this.MAC = MAC;
	}
	
	public byte[] RemoteControlParentTypeChildListInquireByte() {
		int tempIndex = 0;
		byte[] ubecInfo = new byte[MAC.length];

		// A MAC shorter than 8 bytes makes this copy throw, and a longer one leaves its trailing
		// bytes zero.
		System.arraycopy(MAC, 0, ubecInfo, tempIndex, 8);
		tempIndex += 8;
		
		return ubecInfo;
	}
	
	public RemoteControlParentTypeChildListInquire getRemoteControlParentTypeChildListInquire(
			byte[] RemoteControlParentTypeChildListInquireBytes) {
		int tempIndex = 0;
		this.MAC = new byte[8];

		// The input must hold at least 8 bytes and only the first 8 are read. Both this instance
		// and the returned object end up with the new MAC.
		System.arraycopy(RemoteControlParentTypeChildListInquireBytes, tempIndex, MAC, 0,8);
		tempIndex += 8;
		
		RemoteControlParentTypeChildListInquire RemoteControlParentTypeChildListInquire = new RemoteControlParentTypeChildListInquire(MAC);
		return RemoteControlParentTypeChildListInquire;
	}
	
	public byte[] getMAC() {
		return MAC;
	}
	

}
