/*
 * Encodes and decodes a nine-byte message made of an 8-byte MAC and one functionType byte.
 * Decoding sets this instance's fields and returns a new object holding the same MAC array.
 */
package com.renvarel.protocol.ubec.RemoteControl;

public class RemoteControlParentChildTypeCopy
{
	byte[] MAC = new byte[8];//MAC
	int functionType = 0;
	
	public RemoteControlParentChildTypeCopy(){}
	
	public RemoteControlParentChildTypeCopy(byte[] MAC, int functionType){
		
		super();
		this.MAC = MAC;
		this.functionType = functionType;
	}

	public byte[] RemoteControlParentChildTypeCopyByte(){	
		//1.generate bytes
		int tempIndex= 0,length = MAC.length+1;
		// The buffer is MAC.length + 1, but functionType is always written at offset 8, so an
		// 8-byte MAC gives a 9-byte message.
		byte[] ubecInfo = new byte[length];
		
		System.arraycopy(MAC, 0, ubecInfo, tempIndex, 8);
		// Only the low eight bits are kept; decoding reads the byte unsigned, so -1 comes back as
		// 255.
		ubecInfo[8] = new Integer(functionType).byteValue();
		
		return ubecInfo;
	}
	
	public RemoteControlParentChildTypeCopy getRemoteControlParentChildTypeCopy(byte[] content)
	{
		//1.generate getRemoteControlParentChildTypeCopy 
		int tempIndex= 0;
		byte[] RemoteControlParentChildTypeCopyBytes = content;
		
		//1.1generate MAC
		MAC = new byte[8];
		System.arraycopy(RemoteControlParentChildTypeCopyBytes, tempIndex, MAC, 0, 8);		
		// functionType comes from offset 8, right after the eight MAC bytes, so content must be at
		// least nine bytes long.
		functionType = (int) (RemoteControlParentChildTypeCopyBytes[8] & 0xFF);
		
		RemoteControlParentChildTypeCopy RemoteControlParentChildObject = 
				new RemoteControlParentChildTypeCopy(MAC, functionType);
		
		return RemoteControlParentChildObject;
	}
	
	public byte[] getMAC(){
		return MAC;
	}
	
	public int getFunctionType(){
		return functionType;
	}

}
