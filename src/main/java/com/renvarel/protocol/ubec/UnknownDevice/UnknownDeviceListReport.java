/*
 * Encodes and decodes a list of 8-byte MAC entries that is prefixed by a one-byte count. The
 * serializer first checks that MAC holds exactly count*8 bytes. The parser stores the count and
 * entries on the object it is called on, then returns a new instance that shares those fields.
 */
package com.renvarel.protocol.ubec.UnknownDevice;

public class UnknownDeviceListReport
{
	int count = 0;
	byte[] MAC = new byte[8];
	
	public UnknownDeviceListReport()
	{
		
	}
	
	public UnknownDeviceListReport(int count, byte[] MAC)
	{
		this.count = count;
		this.MAC = MAC;
	}
	
	public byte[] UnknownDeviceListReportByte()
	{
	    byte[] ubecInfo;		
		int tempIndex=0;				
			
	    // The layout is one count byte followed by the entries, so a count of 2 gives 1+16 = 17
	    // bytes.
	    ubecInfo = new byte[this.count*8+1];
				
		if(this.MAC.length != this.count*8)
		{
			ubecInfo = null;
		}
		else
		{
			// Only the low 8 bits of count are written, so a count of 256 is written as 0.
			ubecInfo[tempIndex] = new Integer(this.count).byteValue();tempIndex++;	
							
			for(int i = 0; i < this.count; i++)
			{
				System.arraycopy(this.MAC, i*8, ubecInfo, tempIndex, 8);tempIndex+=8;
			}				
		}		
				
		return ubecInfo;
	}
	
	public UnknownDeviceListReport getUnknownDeviceListReport(byte[] content)
	{
		UnknownDeviceListReport temp;
		
		int tempIndex=0;		
	
		// The count byte is read unsigned (0 to 255), so content must hold at least 1+count*8
		// bytes or arraycopy throws.
		this.count = (int)(content[tempIndex]&0xff);tempIndex++;
				
		this.MAC = new byte[this.count*8];
		
		for(int i = 0; i < this.count; i++)
		{
			System.arraycopy(content, tempIndex, this.MAC, i*8, 8);tempIndex+=8;
		}		
			
		temp = new UnknownDeviceListReport(count, MAC);
		
	    return temp;
	}
	
	public int getCount()
	{
		return this.count;
	}
	public byte[] getMAC()
	{
		return this.MAC;
	}	
}
