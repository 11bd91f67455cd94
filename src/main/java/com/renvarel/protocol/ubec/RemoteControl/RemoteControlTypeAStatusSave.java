/*
 * Encodes and decodes saved settings for a type A remote control: the type bytes followed by three
 * 2-byte group IDs. The decoder sets the type length from MainActivity.checkGatewayVersion(0, 10),
 * using 2 bytes when it holds and 1 otherwise, then reads the group IDs right after it. The
 * decoded object shares its arrays with this instance, so a later decode changes an object
 * returned earlier.
 */
package com.renvarel.protocol.ubec.RemoteControl;

import Util.Utility;

import com.bririvel.MainActivity;

public class RemoteControlTypeAStatusSave {

	/**
	 * Null until set through the constructor or the decoder, and the encoder reads its length.
	 */
	byte[] remoteControlType;
	byte[] GroupID1 = new byte[2];
	byte[] GroupID2 = new byte[2];
	byte[] GroupID3 = new byte[2];
	
	public RemoteControlTypeAStatusSave() {
	
	}
	
	public RemoteControlTypeAStatusSave(byte[] remoteControlType, byte[] GroupID1, byte[] GroupID2, byte[] GroupID3) {
			this.remoteControlType = remoteControlType;
			this.GroupID1 = GroupID1;
			this.GroupID2 = GroupID2;
			this.GroupID3 = GroupID3;
	}
	
	public byte[] RemoteControlTypeAStatusSaveByte(){
		int tmpIndex=0;
		// Length is type + 6, for example 7 bytes with a one-byte type and 8 with two.
		byte[] ubecInfo = new byte[remoteControlType.length + GroupID1.length + GroupID2.length + GroupID3.length]; 
		System.arraycopy(remoteControlType, tmpIndex, ubecInfo, tmpIndex, remoteControlType.length); tmpIndex+=remoteControlType.length;
		// Only the first two bytes of each group array are written, although the buffer was sized
		// from each array's full length.
		ubecInfo[tmpIndex] = GroupID1[0]; tmpIndex++;
		ubecInfo[tmpIndex] = GroupID1[1]; tmpIndex++;
		ubecInfo[tmpIndex] = GroupID2[0]; tmpIndex++;
		ubecInfo[tmpIndex] = GroupID2[1]; tmpIndex++;
		ubecInfo[tmpIndex] = GroupID3[0]; tmpIndex++;
		ubecInfo[tmpIndex] = GroupID3[1]; tmpIndex++;
		
		return ubecInfo;
	}
	
	public RemoteControlTypeAStatusSave getRemoteControlTypeAStatusSave(byte[] RemoteControlTypeAStatusSaveByte){
		int tmpIndex=0;
		
		// The type width has to be fixed first, because every group ID offset after it depends on
		// that width.
		if ( MainActivity.checkGatewayVersion(0, 10) )
			remoteControlType = new byte[2];
		else
			remoteControlType = new byte[1];
		
		System.arraycopy(RemoteControlTypeAStatusSaveByte, tmpIndex, remoteControlType, 0, remoteControlType.length);
		tmpIndex += remoteControlType.length;
		// With a 2-byte type, group 1 is read from offsets 2 and 3, group 2 from 4 and 5, and
		// group 3 from 6 and 7.
		GroupID1[0] = RemoteControlTypeAStatusSaveByte[tmpIndex]; tmpIndex++;
		GroupID1[1] = RemoteControlTypeAStatusSaveByte[tmpIndex]; tmpIndex++;
		GroupID2[0] = RemoteControlTypeAStatusSaveByte[tmpIndex]; tmpIndex++;
		GroupID2[1] = RemoteControlTypeAStatusSaveByte[tmpIndex]; tmpIndex++;
		GroupID3[0] = RemoteControlTypeAStatusSaveByte[tmpIndex]; tmpIndex++;
		GroupID3[1] = RemoteControlTypeAStatusSaveByte[tmpIndex]; tmpIndex++;
		RemoteControlTypeAStatusSave RemoteControlTypeAStatusSave = new RemoteControlTypeAStatusSave(remoteControlType, GroupID1,
				GroupID2, GroupID3);
		return RemoteControlTypeAStatusSave;
	}
	
	public byte[] getType() {
		return remoteControlType;
	}
	
	public String getGroupID1() {
		return Utility.toHexString(GroupID1, 2);
	}
	
	public String getGroupID2() {
		return Utility.toHexString(GroupID2, 2);
	}
	
	public String getGroupID3() {
		return Utility.toHexString(GroupID3, 2);
	}
}
