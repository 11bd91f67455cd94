/*
 * Carries one 8-byte MAC as the whole payload of an inquiry, both for encoding and for decoding
 * into this instance and a new one.
 */
package com.renvarel.protocol.ubec.RemoteControl;

public class RemoteControlParentChildTypeControlListInquire
{
	byte[] MAC = new byte[8];//MAC
	
	public RemoteControlParentChildTypeControlListInquire(){}
	
	public RemoteControlParentChildTypeControlListInquire(byte[] MAC){
		
		super();
		this.MAC = MAC;
	}

	public byte[] RemoteControlParentChildTypeControlListInquireByte(){	
		//1.generate bytes
		int tempIndex= 0,length = MAC.length;
		// Exactly eight bytes are copied; a shorter MAC makes arraycopy throw, and a longer one
		// leaves the extra bytes zero.
		byte[] ubecInfo = new byte[length];
		
		System.arraycopy(MAC, 0, ubecInfo, tempIndex, 8);
		return ubecInfo;
	}
	
	public RemoteControlParentChildTypeControlListInquire getRemoteControlParentChildTypeControlListInquire(byte[] content)
	{
		//1.generate getRemoteControlParentChildTypeControlListInquire 
		int tempIndex= 0;
		byte[] RemoteControlParentChildTypeControlListInquireBytes = content;
		
		//1.1generate MAC
		MAC = new byte[8];
		// Only the first eight bytes of content are read.
		System.arraycopy(RemoteControlParentChildTypeControlListInquireBytes, tempIndex, MAC, 0, 8);
		
		RemoteControlParentChildTypeControlListInquire RemoteControlParentChildTypeControlListInquireObject = new RemoteControlParentChildTypeControlListInquire(MAC);
		
		return RemoteControlParentChildTypeControlListInquireObject;
	}
	
	public byte[] getMAC(){
		return MAC;
	}

}
