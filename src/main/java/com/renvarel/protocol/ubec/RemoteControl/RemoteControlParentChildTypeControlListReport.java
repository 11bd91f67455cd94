/*
 * Encodes and decodes a type plus a list of two-byte child group IDs. Encoding writes the count
 * byte, then one type byte, then the IDs. Decoding reads the type first, taking one or two bytes
 * according to MainActivity.checkGatewayVersion(0, 10), then the count byte, then the IDs.
 * Decoding overwrites this instance's fields and returns a new object sharing the arrays.
 */
package com.renvarel.protocol.ubec.RemoteControl;

import com.bririvel.MainActivity;

public class RemoteControlParentChildTypeControlListReport 

{	
	int count = 0;//个数
	byte[] childGroupID = new byte[2];//childGroupID
	byte[] type;//type
	
	public RemoteControlParentChildTypeControlListReport(){}
	
	public RemoteControlParentChildTypeControlListReport(int count,byte[] type, byte[] childGroupID){
		
		super();
		this.count = count;
		this.type = type;
		this.childGroupID = childGroupID;
	}
	
	public byte[] RemoteControlParentChildTypeControlListReportByte(){	
		//1.generate bytes
		int tempIndex= 0,length = count*2+2;
		// The length is 2 + 2*count: the count byte, one type byte and two bytes per ID; for
		// example, count 3 gives 8 bytes.
		byte[] ubecInfo = new byte[length];
		
		// childGroupID must hold exactly 2*count bytes; any other length returns null.
		if(childGroupID.length != (count*2)){
			ubecInfo = null;
		}
		else
		{	
			ubecInfo[tempIndex] = new Integer(count).byteValue();
			tempIndex += 1;
			// All of type is copied, but the index advances by one byte, so the first ID starts at
			// offset 2.
			System.arraycopy(type, 0, ubecInfo, tempIndex, type.length);
			tempIndex+=1;
			for(int i = 0; i < count; i++){
				System.arraycopy(childGroupID, i*2, ubecInfo, tempIndex, 2);
				tempIndex+=2;
			}		
		}
		
		return ubecInfo;
	}
	
	public RemoteControlParentChildTypeControlListReport getRemoteControlParentChildTypeControlListReport(byte[] content)
	{
		//1.generate getRemoteControlParentChildTypeControlListReport 
		int tempIndex= 0;
		byte[] RemoteControlParentChildTypeControlListReportBytes = content;
		
		//1.1generate type
		if (MainActivity.checkGatewayVersion(0, 10)) {
			type = new byte[2];
			System.arraycopy(RemoteControlParentChildTypeControlListReportBytes, tempIndex, type, 0, 2);
			tempIndex+=2;
		} else {
			type = new byte[1];
			System.arraycopy(RemoteControlParentChildTypeControlListReportBytes, tempIndex, type, 0, 1);
			tempIndex+=1;
		}
		
		// count is read unsigned, so up to 255 IDs, which need 2*count bytes of content after the
		// count byte.
		count  = (int) (RemoteControlParentChildTypeControlListReportBytes[tempIndex] & 0xFF);
		tempIndex += 1;
		
		childGroupID = new byte[count*2];
		
		for(int i = 0; i < count; i++)
		{
			System.arraycopy(RemoteControlParentChildTypeControlListReportBytes, tempIndex, childGroupID, i*2, 2);
			tempIndex += 2;
		}
		
		RemoteControlParentChildTypeControlListReport RemoteControlParentChildTypeControlListReportReportObject = new RemoteControlParentChildTypeControlListReport(count, type, childGroupID);
		return RemoteControlParentChildTypeControlListReportReportObject;
	}
	
	public int getCount(){
		return count;
	}
	
	public byte[] getType(){
		return type;
	}
	
	public byte[] getChildGroupID(){
		return childGroupID;
	}

}
