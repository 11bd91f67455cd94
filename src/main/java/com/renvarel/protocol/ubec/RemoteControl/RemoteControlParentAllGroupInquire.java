/*
 * Inquiry with no fields: it encodes to an empty array and decodes to a fresh empty instance.
 */
package com.renvarel.protocol.ubec.RemoteControl;

public class RemoteControlParentAllGroupInquire 

{	
	public RemoteControlParentAllGroupInquire(){
		
	}
	public byte[] RemoteControlParentAllGroupInquireByte(){	
		//1.generate bytes
		int length = 0;
		byte[] ubecInfo = new byte[length];
		
		return ubecInfo;
	}
	
	/**
	 * content is never read; any input, including null, yields a new instance.
	 */
	public RemoteControlParentAllGroupInquire getRemoteControlParentAllGroup(byte[] content)
	{
		//1.generate getRemoteControlParentAllGroup 
		RemoteControlParentAllGroupInquire RemoteControlParentAllGroupObject = new RemoteControlParentAllGroupInquire();
		
		return RemoteControlParentAllGroupObject;
	}
	

}
