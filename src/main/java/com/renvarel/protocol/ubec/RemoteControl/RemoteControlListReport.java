/*
 * Encodes and decodes a list of nodes, each with a MAC, a type and a status, kept in three
 * parallel arrays. Encoding writes one count byte and then a 10-byte record per node. Decoding
 * sizes each type as one or two bytes according to MainActivity.checkGatewayVersion(0, 10), so a
 * record is then 10 or 11 bytes. Decoding overwrites this instance's fields and returns a new
 * object sharing the arrays.
 */
package com.renvarel.protocol.ubec.RemoteControl;

import com.bririvel.MainActivity;

public class RemoteControlListReport 

{	
	int count = 0;//个数
	byte[] MAC = new byte[8];//MAC
	byte[] type;//节点类型
	byte[] status;//节点状态
	
	public RemoteControlListReport(){}
	
	public RemoteControlListReport(int count, byte[] MAC, byte[] type, byte[] status){
		
		super();
		this.count = count;
		this.MAC = MAC;
		this.type = type;
		this.status = status;
	}
	
	public byte[] remoteControlListReportByte(){	
		//1.generate bytes
		int tempIndex= 0;
		// The length is 1 + 10*count: per node, 8 MAC bytes, 1 type byte and 1 status byte. For
		// example, count 3 gives 31 bytes.
		byte[] ubecInfo = new byte[count*8+1+count+count];//8MAC 1count 1count type 1count nodestatus
		
		// MAC must hold exactly 8*count bytes, and type and status exactly count bytes each; the
		// first mismatch returns null.
		if(MAC.length != (count*8)){
			ubecInfo = null;
		}
		else if(type.length != count){
			ubecInfo = null;
		}
		else if(status.length != count){
			ubecInfo = null;
		}
		else{	
			ubecInfo[tempIndex] = new Integer(count).byteValue();
			tempIndex += 1;
			for(int i = 0; i < count; i++){
				// The three copies use fixed offsets from tempIndex (0, 8 and 9), and the index
				// then jumps by the whole 10-byte record.
				System.arraycopy(MAC, i*8, ubecInfo, tempIndex, 8);
				System.arraycopy(type, i, ubecInfo, tempIndex+8, 1);
				System.arraycopy(status, i, ubecInfo, tempIndex+8+1, 1);
				tempIndex += 8 +1 +1;
			}	
		}
		
		return ubecInfo;
	}
	
	public RemoteControlListReport getRemoteControlListReportReport(byte[] content)
	{
		//1.generate RemoteControlListReportReport 
		int tempIndex= 0;
		byte[] RemoteControlListReportReportBytes = content;
		
		//1.1generate count
		count = (int) (RemoteControlListReportReportBytes[tempIndex] & 0xFF);
		tempIndex += 1;
		
		//1.2generate MAC
		MAC = new byte[count*8];
		// The type array is two bytes per node when checkGatewayVersion(0, 10) returns true,
		// otherwise one; the check inside the loop must give the same answer, or the copies run
		// past the end of type.
		type = MainActivity.checkGatewayVersion(0, 10) ? new byte[count*2] : new byte[count];
		status = new byte[count];
		
		for(int i = 0; i < count; i++)
		{
			/* MAC */
			System.arraycopy(RemoteControlListReportReportBytes, tempIndex, MAC, i*8, 8);
			tempIndex += 8;
			
			/* type */
			if (MainActivity.checkGatewayVersion(0, 10)) {
				System.arraycopy(RemoteControlListReportReportBytes, tempIndex, type, i*2, 2);
				tempIndex += 2;
			} else {
				System.arraycopy(RemoteControlListReportReportBytes, tempIndex, type, i, 1);
				tempIndex += 1;
			}
			
			/* status */
			System.arraycopy(RemoteControlListReportReportBytes, tempIndex, status, i, 1);
			tempIndex += 1;
		}
		
		RemoteControlListReport RemoteControlListReportReportObject = new RemoteControlListReport(count, MAC, type, status);
		return RemoteControlListReportReportObject;
	}
	
	public int getCount(){
		return count;
	}
	
	public byte[] getMAC(){
		return MAC;
	}
	
	public byte[] getType(){
		return type;
	}
	
	public byte[] getStatus(){
		return status;
	}

}
