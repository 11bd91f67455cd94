/*
 * Builds and parses the 9-byte payload that adds a child node: an 8-byte MAC followed by one
 * function-type byte. Encoding writes the MAC and then the type. Decoding reads them in the same
 * order and returns a new object built from the parsed values.
 */
package com.renvarel.protocol.ubec.RemoteControl;

/**
 * 遙控器開關資訊（人體-上導部分）-人體感測器新增Child節點資訊
 *
 *
 */
public class RemoteControlParentTypeAddChild {

	// byte[] 8byte ChildMAC MAC位址
	byte[] MAC = new byte[8];

	// Integer 1byte FunctionType
	int functionType = 0;

	public RemoteControlParentTypeAddChild() {
	}

	public RemoteControlParentTypeAddChild(byte[] MAC, int functionType) {
		this.MAC = MAC;
		this.functionType = functionType;
	}

	public byte[] RemoteControlParentTypeAddChildByte() {
		int tempIndex = 0;
		byte[] ubecInfo = new byte[MAC.length + 1];

		System.arraycopy(MAC, 0, ubecInfo, tempIndex, 8);
		tempIndex += 8;

		// Only the low 8 bits of functionType are kept, so 300 becomes 44. Index 8 assumes the MAC
		// is exactly 8 bytes.
		ubecInfo[8] = new Integer(functionType).byteValue();
		return ubecInfo;
	}

	public RemoteControlParentTypeAddChild getRemoteControlParentTypeAddChild(
			byte[] RemoteControlParentTypeAddChildBytes) {
		int tempIndex = 0;
		this.MAC = new byte[8];

		System.arraycopy(RemoteControlParentTypeAddChildBytes, tempIndex, MAC,
				0, 8);
		tempIndex += 8;

		// Masking with 0xFF reads the byte as unsigned, so 0xF0 gives 240 rather than -16.
		this.functionType = RemoteControlParentTypeAddChildBytes[tempIndex] & 0xFF;
		tempIndex++;

		RemoteControlParentTypeAddChild RemoteControlParentTypeAddChild = new RemoteControlParentTypeAddChild(
				MAC, functionType);
		return RemoteControlParentTypeAddChild;
	}

	public byte[] getMAC() {
		return MAC;
	}

	public int getFunctionType() {
		return functionType;
	}

}
