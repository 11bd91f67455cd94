/*
 * Builds the group add, modify, delete and retransmit requests and hands each one to the activity
 * to send. Each method encodes its arguments with a payload class, puts the bytes into a new
 * GS_Object with sequence byte 0x02 and a UBEC_Mib ID, and calls sendObjectToDestination. Apart
 * from the activity reference, no state is kept, so the methods can be called in any order.
 */
package com.renvarel.function.Group;

import Util.Utility;

import com.renvarel.protocol.ubec.Group.LightingZigbeeMemberGroupRetransmit;
import com.renvarel.protocol.ubec.Group.LightingZigbeeModuleGroupAdd;
import com.renvarel.protocol.ubec.Group.LightingZigbeeModuleGroupDelete;
import com.renvarel.protocol.ubec.Group.LightingZigbeeModuleGroupModify;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_13e.GS_applyID;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;

public class GroupFunction {

	/**
	 * Every request is sent through this activity. It is set once in the constructor and never
	 * replaced.
	 */
	MainActivity MainActivity;

	public GroupFunction(MainActivity MainActivity) {
		this.MainActivity = MainActivity;
	}

	public void addGroup(int count, byte[] ipList, byte[] typeList) {
		// The member IP and type lists are passed as raw bytes. The count is passed next to them,
		// so the caller must keep all three consistent.
		LightingZigbeeModuleGroupAdd groupAdd = new LightingZigbeeModuleGroupAdd(count, ipList, typeList);

		GS_Object obj = new GS_Object();
		// Group-changing requests here and in the sibling classes use sequence byte 0x02, while
		// the inquiries use 0x00.
		obj.setGS_SEQ((byte) 0x02);
		obj.set_ID(new GS_applyID(UBEC_Mib.LightingZigbeeModuleGroupAdd));
		obj.set_contentBytes(groupAdd.lightingZigbeeModuleGroupAddByte());
		MainActivity.sendObjectToDestination(obj);
	}

	public void modifyGroup(String panID, int count, byte[] ipList, byte[] typeList) {
		// The PAN ID arrives as a string and is turned into bytes by Utility.toByteArray, so it
		// must be in whatever form that helper accepts.
		LightingZigbeeModuleGroupModify groupModify = new LightingZigbeeModuleGroupModify(Utility.toByteArray(panID), count, ipList, typeList);

		GS_Object obj = new GS_Object();
		obj.setGS_SEQ((byte) 0x02);
		obj.set_ID(new GS_applyID(UBEC_Mib.LightingZigbeeModuleGroupModify));
		obj.set_contentBytes(groupModify.LightingZigbeeModuleGroupModifyByte());
		MainActivity.sendObjectToDestination(obj);
	}

	public void deleteGroup(String panID) {
		// Deletion needs only the PAN ID bytes and no member lists.
		LightingZigbeeModuleGroupDelete groupDelete = new LightingZigbeeModuleGroupDelete(Utility.toByteArray(panID));

		GS_Object obj = new GS_Object();
		obj.setGS_SEQ((byte) 0x02);
		obj.set_ID(new GS_applyID(UBEC_Mib.LightingZigbeeModuleGroupDelete));
		obj.set_contentBytes(groupDelete.lightingZigbeeModuleGroupDeleteByte());
		MainActivity.sendObjectToDestination(obj);
	}

	public void retransmitGroup(String panID) {
		// Retransmit uses the same string-to-bytes PAN ID conversion as modify and delete.
		LightingZigbeeMemberGroupRetransmit groupRetransmit = new LightingZigbeeMemberGroupRetransmit(Utility.toByteArray(panID));

		GS_Object obj = new GS_Object();
		obj.setGS_SEQ((byte) 0x02);
		obj.set_ID(new GS_applyID(UBEC_Mib.LightingZigbeeMemberGroupRetransmit));
		obj.set_contentBytes(groupRetransmit.LightingZigbeeModuleGroupRetransmitByte());
		MainActivity.sendObjectToDestination(obj);
	}
}
