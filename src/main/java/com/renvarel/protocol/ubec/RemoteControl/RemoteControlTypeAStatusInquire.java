/*
 * Builds and parses a status inquiry payload made of an 8-byte MAC followed by the remote control
 * type bytes. When decoding, the type length is 2 if MainActivity.checkGatewayVersion(0, 10) holds
 * and 1 otherwise.
 */
package com.renvarel.protocol.ubec.RemoteControl;

import com.bririvel.MainActivity;

public class RemoteControlTypeAStatusInquire {
	
	byte[] type;
	byte[] MAC = new byte[8];

	public RemoteControlTypeAStatusInquire() {

	}

	public RemoteControlTypeAStatusInquire(byte[] MAC, byte[] type) {
		this.MAC = MAC;
		this.type = type;
	}
	
	public byte[] RemoteControlTypeAStatusInquireByte(){

		// Total length is the MAC length plus the type length, for example 8 + 2 = 10.
		byte[] ubecInfo = new byte[MAC.length + type.length];
		int tempIndex = 0;
		// Always copies exactly 8 bytes, so the MAC array needs at least 8 bytes.
		System.arraycopy(MAC, 0, ubecInfo, tempIndex, 8);
		tempIndex += MAC.length;
		System.arraycopy(type, 0, ubecInfo, tempIndex, type.length);
		tempIndex++;
		return ubecInfo;
	}
	
	public RemoteControlTypeAStatusInquire getRemoteControlTypeAStatusInquire(byte[] RemoteControlTypeAStatusInquireByte){
		int tempIndex = 0;
		MAC = new byte[8];
		if ( MainActivity.checkGatewayVersion(0, 10) )
			type = new byte[2];
		else
			type = new byte[1];
		// The input needs 8 + type length bytes, for example 9 when the type is one byte.
		System.arraycopy(RemoteControlTypeAStatusInquireByte, tempIndex, MAC, 0, MAC.length);
		tempIndex += MAC.length;
		System.arraycopy(RemoteControlTypeAStatusInquireByte, tempIndex, type, 0, type.length);
		tempIndex += type.length;
		RemoteControlTypeAStatusInquire RemoteControlTypeAStatusInquire = new RemoteControlTypeAStatusInquire(MAC, type);
		return RemoteControlTypeAStatusInquire;
	}
	
	public byte[] getMAC() {
		return MAC;
	}
	
	public byte[] getType() {
		return type;
	}

}
