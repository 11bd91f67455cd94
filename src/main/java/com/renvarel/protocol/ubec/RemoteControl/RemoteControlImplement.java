/*
 * Encodes a command as an 8-byte MAC, a type array of any length and one index byte. Decoding
 * reads the MAC and index from content and sets them on this instance, then returns a new object
 * built from them.
 */
package com.renvarel.protocol.ubec.RemoteControl;

public class RemoteControlImplement

{	
	byte[] MAC = new byte[8];//MAC
	byte[] type;
	byte index = 0;//下标
	
	public RemoteControlImplement(){}
	
	public RemoteControlImplement(byte[] MAC, byte[] type, byte index){
		
		super();
		this.MAC = MAC;
		this.type = type;
		this.index = index;//下标 
	}

	public byte[] remoteControlImplementByte(){	
		//1.generate bytes
		int tempIndex= 0;
		// With an 8-byte MAC and a 2-byte type, the buffer is 11 bytes and the index byte sits at
		// offset 10; type must be set before this call.
		byte[] ubecInfo = new byte[MAC.length + type.length + 1];//+1 代表index一个字节
		
		System.arraycopy(MAC, 0, ubecInfo, tempIndex, MAC.length);
		tempIndex += MAC.length;
		
		System.arraycopy(type, 0, ubecInfo, tempIndex, type.length);
		tempIndex += type.length;
		
		ubecInfo[tempIndex] = new Integer(this.index).byteValue();
		
		return ubecInfo;
	}
	
	public RemoteControlImplement getRemoteControlImplement(byte[] content)
	{
		//1.generate getRemoteControlImplement
		int tempIndex= 0;
		byte[] remoteControlImplementBytes = content;
		
		//1.1generate MAC
		MAC = new byte[8];
		System.arraycopy(remoteControlImplementBytes, tempIndex, MAC, 0, 8);
		// The index is taken from offset 9. type is not read from content, so the returned object
		// carries whatever type this instance already holds, which is null after the no-argument
		// constructor.
		this.index =  remoteControlImplementBytes[9];
		RemoteControlImplement remoteControlImplementObject = 
				new RemoteControlImplement(this.MAC, this.type, this.index);
		
		return remoteControlImplementObject;
	}
	
	public byte[] getMAC(){
		return MAC;
	}
	
	public byte[] getType(){
		return type;
	}
	
	public byte getIndex(){
		return index;
	}
	

}
