/*
 * Wraps a single MAC value as a raw payload with no length prefix. Serializing copies the whole
 * MAC array. Parsing copies the first 8 bytes of the input into this object and returns a new
 * instance that holds the same array.
 */
package com.renvarel.protocol.ubec.UnknownDevice;

public class UnknownDeviceSetting
{
	byte[] MAC = new byte[8];
		
	public UnknownDeviceSetting()
	{
		
	}
	
	public UnknownDeviceSetting(byte[] MAC)
	{
		this.MAC = MAC;
	}
	
	public byte[] UnknownDeviceSettingByte()
	{
	    byte[] ubecInfo;		
		int tempIndex=0;				
			
	    // The output length follows the MAC array, not a fixed 8 bytes.
	    ubecInfo = new byte[this.MAC.length];
				
		System.arraycopy(this.MAC, 0, ubecInfo, tempIndex, this.MAC.length);tempIndex+=8;
				
		return ubecInfo;
	}
	
	public UnknownDeviceSetting getUnknownDeviceSetting(byte[] content)
	{
		UnknownDeviceSetting temp;
		
		int tempIndex=0;		

		MAC = new byte[8];
		
		
		// Content shorter than 8 bytes makes arraycopy throw.
		System.arraycopy(content, tempIndex, this.MAC, 0, 8);tempIndex+=8;
				
		temp = new UnknownDeviceSetting(MAC);
		
	    return temp;
	}
	
	public byte[] getMAC()
	{
		return this.MAC;
	}			
}
