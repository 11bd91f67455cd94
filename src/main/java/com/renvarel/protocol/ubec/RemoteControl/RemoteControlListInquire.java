/*
 * Holds a request type. The encoded form carries no payload, while decoding takes the type from
 * the first received byte.
 */
package com.renvarel.protocol.ubec.RemoteControl;

public class RemoteControlListInquire 

{	
	int type = 0;//请求类型
	
	public RemoteControlListInquire(int type){
		
		super();
		this.type = type;
	}

	public byte[] remoteControlListInquireByte(){	
		//1.generate bytes
		int length = 0;
		// The request type is not written; the result is always an empty array.
		byte[] ubecInfo = new byte[length];
		
		return ubecInfo;
	}
	
	public RemoteControlListInquire getRemoteControlListInquire(byte[] content)
	{
		//1.generate getRemoteControlListInquire 
		int tempIndex= 0;
		byte[] remoteControlListInquireBytes = content;
		
		//1.1generate type
		type  = (int) (remoteControlListInquireBytes[tempIndex] & 0xFF);
		// type is the first byte read unsigned, from 0 to 255; empty content throws
		// ArrayIndexOutOfBoundsException.
		RemoteControlListInquire RemoteControlListInquireObject = new RemoteControlListInquire(type);
		
		return RemoteControlListInquireObject;
	}
	
	public int getType(){
		return type;
	}

}
