/*
 * Converts a remote control's saved group and scenario settings to and from a byte payload. The
 * encoder starts with the remote control type bytes and then the two group IDs and four scenario
 * IDs, each two bytes. When the type equals LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_I6_SET it
 * also adds count and per-group button-count bytes. The decoder writes into this instance's own
 * arrays and returns a new object that shares them, so the source object and the result change
 * together.
 */
package com.renvarel.protocol.ubec.RemoteControl;

import Util.Utility;

import com.bririvel.function.Normal.LightItem;

import java.util.Arrays;

public class RemoteControlStatusSave {
	
	/**
	 * Type bytes that choose the encoder's layout; there is no default, so the encoder needs it
	 * set before it runs.
	 */
	byte[] remoteControlType;
	byte[] GroupID1 = new byte[2];
	byte[] GroupID2 = new byte[2];
	byte[] ScenarioID1 = new byte[2];
	byte[] ScenarioID2 = new byte[2];
	byte[] ScenarioID3 = new byte[2];
	byte[] ScenarioID4 = new byte[2];
	
	public RemoteControlStatusSave() {
		
	}
	
	public RemoteControlStatusSave(byte[] remoteControlType, byte[] GroupID1, byte[] GroupID2, byte[] ScenarioID1,
			byte[] ScenarioID2, byte[] ScenarioID3, byte[] ScenarioID4) {
		this.remoteControlType = remoteControlType;
		this.GroupID1 = GroupID1;
		this.GroupID2 = GroupID2;
		this.ScenarioID1 = ScenarioID1;
		this.ScenarioID2 = ScenarioID2;
		this.ScenarioID3 = ScenarioID3;
		this.ScenarioID4 = ScenarioID4;
	}
	
	public byte[] RemoteControlStatusSaveByte(){
		// Plain layout size: the type bytes plus twelve ID bytes, for example 1 + 12 = 13.
		byte[] ubecInfo = new byte[12 + remoteControlType.length];
		int tempIndex = 0;
		if(Arrays.equals(remoteControlType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_I6_SET)) {
			// Oversized scratch buffer; the I6 layout's length is only known after writing, and
			// the buffer is trimmed at the end.
			ubecInfo = new byte[100];
			
			// Remote Control Type
			System.arraycopy(remoteControlType, 0, ubecInfo, tempIndex, remoteControlType.length);
			tempIndex = remoteControlType.length;
			
			// Group Count
			byte groupCount = 0;
			ubecInfo[tempIndex] = groupCount;
			// Remember where the group count sits so each appended group can increment it in
			// place; it starts at 0 and ends at 2.
			int groupIndex = tempIndex++;
			
			// Group 1
			System.arraycopy(GroupID1, 0, ubecInfo, tempIndex, GroupID1.length);
			tempIndex += GroupID1.length;
			
			// Group 1 - Button count
			ubecInfo[tempIndex++] = 30;
			ubecInfo[groupIndex]++;
			
			// Group 2
			System.arraycopy(GroupID2, 0, ubecInfo, tempIndex, GroupID2.length);
			tempIndex += GroupID2.length;
			
			// Group 2 - Button count
			ubecInfo[tempIndex++] = 30;
			ubecInfo[groupIndex]++;
			
			// Scenario count
			byte sceneCount = 0;
			ubecInfo[tempIndex] = sceneCount;
			// Same back-patching as the group count; four scenes leave this byte at 4.
			int sceneIndex = tempIndex++;
			
			// Scene 1
			System.arraycopy(ScenarioID1, 0, ubecInfo, tempIndex, ScenarioID1.length);
			tempIndex += ScenarioID1.length;
			ubecInfo[sceneIndex]++;
			
			// Scene 2
			System.arraycopy(ScenarioID2, 0, ubecInfo, tempIndex, ScenarioID2.length);
			tempIndex += ScenarioID2.length;
			ubecInfo[sceneIndex]++;
			
			// Scene 3
			System.arraycopy(ScenarioID3, 0, ubecInfo, tempIndex, ScenarioID3.length);
			tempIndex += ScenarioID3.length;
			ubecInfo[sceneIndex]++;
			
			// Scene 4
			System.arraycopy(ScenarioID4, 0, ubecInfo, tempIndex, ScenarioID4.length);
			tempIndex += ScenarioID4.length;
			ubecInfo[sceneIndex]++;

			// resize to delete useless bytes
			byte[] resize = new byte[tempIndex];
			System.arraycopy(ubecInfo, 0, resize, 0, tempIndex);
			ubecInfo = resize;
		}
		else {
			// Plain layout: type, then the first two bytes of each ID in field order, with no
			// count bytes.
			System.arraycopy(remoteControlType, 0, ubecInfo, tempIndex, remoteControlType.length);
			tempIndex += remoteControlType.length;
			ubecInfo[tempIndex] = GroupID1[0];  tempIndex++;
			ubecInfo[tempIndex] = GroupID1[1];  tempIndex++;
			ubecInfo[tempIndex] = GroupID2[0];  tempIndex++;
			ubecInfo[tempIndex] = GroupID2[1];  tempIndex++;
			ubecInfo[tempIndex] = ScenarioID1[0]; tempIndex++;
			ubecInfo[tempIndex] = ScenarioID1[1]; tempIndex++;
			ubecInfo[tempIndex] = ScenarioID2[0]; tempIndex++;
			ubecInfo[tempIndex] = ScenarioID2[1]; tempIndex++;
			ubecInfo[tempIndex] = ScenarioID3[0]; tempIndex++;
			ubecInfo[tempIndex] = ScenarioID3[1]; tempIndex++;
			ubecInfo[tempIndex] = ScenarioID4[0]; tempIndex++;
			ubecInfo[tempIndex] = ScenarioID4[1]; tempIndex++;
		}

		return ubecInfo;
	}

	/**
	 * Reads fixed offsets 1 to 12 and skips offset 0, which lines up with the plain layout when
	 * the type is one byte. The type is not parsed, so the result keeps this instance's
	 * remoteControlType, and the input needs at least 13 bytes.
	 */
	public RemoteControlStatusSave getRemoteControlStatusSave(byte[] RemoteControlStatusSaveBytes){
		GroupID1[0] = RemoteControlStatusSaveBytes[1];
		GroupID1[1] = RemoteControlStatusSaveBytes[2];
		GroupID2[0] = RemoteControlStatusSaveBytes[3];
		GroupID2[1] = RemoteControlStatusSaveBytes[4];
		ScenarioID1[0] = RemoteControlStatusSaveBytes[5];
		ScenarioID1[1] = RemoteControlStatusSaveBytes[6];
		ScenarioID2[0] = RemoteControlStatusSaveBytes[7];
		ScenarioID2[1] = RemoteControlStatusSaveBytes[8];
		ScenarioID3[0] = RemoteControlStatusSaveBytes[9];
		ScenarioID3[1] = RemoteControlStatusSaveBytes[10];
		ScenarioID4[0] = RemoteControlStatusSaveBytes[11];
		ScenarioID4[1] = RemoteControlStatusSaveBytes[12];
		RemoteControlStatusSave RemoteControlStatusSave = new RemoteControlStatusSave(remoteControlType, GroupID1,
				GroupID2, ScenarioID1, ScenarioID2, ScenarioID3, ScenarioID4);
		return RemoteControlStatusSave;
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
	public String getScenarioID1() {
		return Utility.toHexString(ScenarioID1, 2);
	}
	public String getScenarioID2() {
		return Utility.toHexString(ScenarioID2, 2);
	}
	public String getScenarioID3() {
		return Utility.toHexString(ScenarioID3, 2);
	}
	public String getScenarioID4() {
		return Utility.toHexString(ScenarioID4, 2);
	}
	
	
}
