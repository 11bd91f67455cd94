/*
 * Encodes and decodes a list of groups held in three parallel arrays: a two-byte PanID, a Type and
 * a one-byte Status per group. Encoding writes one count byte and then four bytes per group.
 * Decoding makes each Type two bytes when MainActivity.checkGatewayVersion(0, 10) returns true,
 * and one byte otherwise. Decoding overwrites this instance's fields and returns a new object
 * sharing the arrays.
 */
package com.renvarel.protocol.ubec.RemoteControl;

import com.bririvel.MainActivity;

public class RemoteControlParentAllGroupReport 

{	
	int count = 0;//个数
	byte[] PanID = new byte[2];//PanID
	byte[] Type;//Type
	byte[] Status;//节点状态
	
	public RemoteControlParentAllGroupReport(){}
	
	public RemoteControlParentAllGroupReport(int count, byte[] PanID, byte[] type, byte[] Status){
		
		super();
		this.count = count;
		this.PanID = PanID;
		this.Type = type;
		this.Status = Status;
	}
	
	public byte[] RemoteControlParentAllGroupReportByte(){	
		//1.generate bytes
		int tempIndex= 0,length = 1+count*2+count*1+count*1;
		// The length is 1 + 4*count; for example, count 2 gives 9 bytes.
		byte[] ubecInfo = new byte[length];
		
		// Only PanID's length is checked. Type and Status must still hold at least count bytes, or
		// arraycopy throws IndexOutOfBoundsException.
		if(PanID.length != (count*2)){
			ubecInfo = null;
		}
		else
		{	
			// Only the low eight bits of count are written; the decoder reads them back unsigned.
			ubecInfo[tempIndex] = new Integer(count).byteValue();
			tempIndex += 1;
			for(int i = 0; i < count; i++){
				System.arraycopy(PanID, i*2, ubecInfo, tempIndex, 2);
				tempIndex+=2;
				System.arraycopy(Type, i*1, ubecInfo, tempIndex, 1);
				tempIndex+=1;
				System.arraycopy(Status, i*1, ubecInfo, tempIndex, 1);
				tempIndex+=1;
			}		
		}
		
		return ubecInfo;
	}
	
	public RemoteControlParentAllGroupReport getRemoteControlParentAllGroupReport(byte[] content)
	{
		//1.generate RemoteControlParentAllGroupReport
		int tempIndex= 0;
		byte[] RemoteControlParentAllGroupReportBytes = content;
		
		//1.1generate count
		count = (int) (RemoteControlParentAllGroupReportBytes[tempIndex] & 0xFF);
		tempIndex += 1;
		
		//1.2generate PanID, Status, Type
		PanID = new byte[count*2];
		Status = new byte[count*1];
		// The Type width is fixed here from the version check; the branch inside the loop repeats
		// the same check, so both must agree on the width.
		Type = MainActivity.checkGatewayVersion(0, 10) ? new byte[count * 2] : new byte[count];
		
		// Each record is PanID, then Type, then Status, so it takes 4 or 5 bytes. For example,
		// count 2 with two-byte types consumes 1 + 2*5 = 11 bytes.
		for(int i = 0; i < count; i++)
		{
			System.arraycopy(RemoteControlParentAllGroupReportBytes, tempIndex, PanID, i*2, 2);
			tempIndex += 2;
			
			if (MainActivity.checkGatewayVersion(0, 10)) {
				System.arraycopy(RemoteControlParentAllGroupReportBytes, tempIndex, Type, i*2, 2);
				tempIndex += 2;	
			} else {
				System.arraycopy(RemoteControlParentAllGroupReportBytes, tempIndex, Type, i, 1);
				tempIndex+=1;
			}
			
			
			System.arraycopy(RemoteControlParentAllGroupReportBytes, tempIndex, Status, i, 1);
			tempIndex += 1;
		}
		
		RemoteControlParentAllGroupReport RemoteControlParentAllGroupReportObject = new RemoteControlParentAllGroupReport(count, PanID, Type, Status);
		return RemoteControlParentAllGroupReportObject;
	}
	
	public int getCount(){
		return count;
	}
	
	public byte[] getPanID(){
		return PanID;
	}
	
	public byte[] getType(){
		return Type;
	}
	
	public byte[] getStatus(){
		return Status;
	}

}
