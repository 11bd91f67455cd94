/*
 * Builds remote-control parent requests and parses the matching reports for the main activity.
 * Each inquire or command method wraps a protocol payload in a GS_Object with a sequence byte and
 * a UBEC_Mib identifier, then hands it to MainActivity.sendObjectToDestination. Each deal method
 * takes a received GS_Object, decodes its content bytes with the matching report class and walks
 * the packed per-device arrays. Static flags decide where each device goes: MainActivity.tabPage,
 * engineerMode and ScheduleCreateFragmentActivity.settingType. A walk can itself send follow-up
 * inquiries, so a parent-type list report can chain into child-list and child-type control-list
 * requests. Copy naming links copyParentChildType to the list handlers through the copy IP stored
 * on the activity and the static CopyFlag.
 */
package com.renvarel.function.RemoteControl;

import Util.Utility;

import android.util.Log;

import com.renvarel.protocol.ubec.RemoteControl.RemoteControlParentAllGroupInquire;
import com.renvarel.protocol.ubec.RemoteControl.RemoteControlParentAllGroupReport;
import com.renvarel.protocol.ubec.RemoteControl.RemoteControlParentChildTypeControlListInquire;
import com.renvarel.protocol.ubec.RemoteControl.RemoteControlParentChildTypeControlListReport;
import com.renvarel.protocol.ubec.RemoteControl.RemoteControlParentChildTypeCopy;
import com.renvarel.protocol.ubec.RemoteControl.RemoteControlParentChildTypeDelete;
import com.renvarel.protocol.ubec.RemoteControl.RemoteControlParentTypeAddChild;
import com.renvarel.protocol.ubec.RemoteControl.RemoteControlParentTypeChildListInquire;
import com.renvarel.protocol.ubec.RemoteControl.RemoteControlParentTypeChildListReport;
import com.renvarel.protocol.ubec.RemoteControl.RemoteControlParentTypeListInquire;
import com.renvarel.protocol.ubec.RemoteControl.RemoteControlParentTypeListReport;
import com.pelraVan.technique.protocol.GS_13e.GS_IP;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_13e.GS_applyID;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;
import com.bririvel.R;
import com.bririvel.function.Normal.LightItem;
import com.bririvel.ui.Schedule.Select.ScheduleCreateFragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Holds no state of its own beyond the activity reference. Every handler reads static flags on
 * MainActivity, so the result of a report depends on which page is showing when it arrives, not
 * when the inquiry was sent.
 */
public class RemoteControlParentFunction {
	/**
	 * Tag for the debug logs, which are written only while MainActivity.debugPrint is set.
	 */
	private String TAG = RemoteControlParentFunction.class.getName();
	
	/**
	 * Target for every send and UI update. It is set once in the constructor and never
	 * null-checked, so a null activity throws a NullPointerException on the first call.
	 */
	MainActivity mainActivity;
	
	public RemoteControlParentFunction(MainActivity mainActivity){
		this.mainActivity = mainActivity;
	}
	/**
	 * Sends an add-child command for the device whose address string is converted with
	 * Utility.toByteArray, with gettingType passed into the payload unchanged. Like copy and
	 * delete it uses sequence byte 0x02 and sets no destination IP, while the inquiries use 0x00.
	 */
	public void AddChild(String IP,int gettingType){
		RemoteControlParentTypeAddChild RemoteControlParentTypeAddChild = new RemoteControlParentTypeAddChild(Utility.toByteArray(IP),gettingType);
		GS_Object gsobject = new GS_Object();
		gsobject.setGS_SEQ((byte) 0x02);
		gsobject.set_ID(new GS_applyID(UBEC_Mib.RemoteControlParentTypeAddChild));
		gsobject.set_contentBytes(RemoteControlParentTypeAddChild.RemoteControlParentTypeAddChildByte());
		mainActivity.sendObjectToDestination(gsobject);
		
	}
	/**
	 * Asks for the list of parent-type devices with no payload arguments and no destination IP;
	 * the matching report class is the one parsed by dealParentTypeList.
	 */
	public void inquireParentTypeList(){
		RemoteControlParentTypeListInquire RemoteControlParentTypeListInquire = new RemoteControlParentTypeListInquire();
		GS_Object gsobject = new GS_Object();;
		gsobject.setGS_SEQ((byte) 0x00);
		gsobject.set_ID(new GS_applyID(UBEC_Mib.RemoteControlParentTypeListInquire));
		gsobject.set_contentBytes(RemoteControlParentTypeListInquire.RemoteControlParentTypeListInquireByte());
		mainActivity.sendObjectToDestination(gsobject);
	}
	/**
	 * Decodes a parent-type list report and walks count devices through flat byte arrays, keeping
	 * one running offset per array because each array packs fixed-size fields back to back. Each
	 * device takes 8 MAC bytes and 2 parent-group bytes, plus 2 or 1 type bytes depending on
	 * checkGatewayVersion(0, 10). With three devices in 2-byte mode, MAC reads start at 0, 8 and
	 * 16 and type reads at 0, 2 and 4. The inquire dialog is removed only after the loop ends.
	 */
	public void dealParentTypeList(GS_Object gsobject){
		RemoteControlParentTypeListReport RemoteControlParentTypeListReport = new RemoteControlParentTypeListReport();
		RemoteControlParentTypeListReport = RemoteControlParentTypeListReport.getRemoteControlParentTypeListReport(gsobject.getGS_contentBytes());
		
		// Only the 1-byte branch advances groupIDsIndex; the 2-byte branch takes its group IDs
		// from the nested per-device list instead.
		int groupIDsIndex = 0;
		int typesIndex = 0;
		int parentGroupIDIndex = 0;
		int SingleMacIndex = 0;
		
		// count drives the loop, so each packed array must hold at least count times its field
		// size, or System.arraycopy throws IndexOutOfBoundsException partway through the walk.
		int count = RemoteControlParentTypeListReport.getCount();
		byte[] BytesMac = RemoteControlParentTypeListReport.getMAC();
		byte[] BytesgroupIDs = RemoteControlParentTypeListReport.getGroupID();
		byte[] BytestypeList = RemoteControlParentTypeListReport.getType();
		
		// One flag byte per device, indexed directly by i rather than through a running offset.
		byte[] isParentList= RemoteControlParentTypeListReport.getisParent(); 
		// The outer list is indexed by device position i and is read only in the 2-byte branch.
		// Each inner entry is one group ID byte array of whatever length the report gave it.
		ArrayList<ArrayList<byte[]>> BytesgroupLists =  RemoteControlParentTypeListReport.getGroupIDByteArrayList();
		byte[] gatewayIDsList = RemoteControlParentTypeListReport.getParentGroupID(); 
		
		if(MainActivity.debugPrint){
			Log.e(TAG, "GroupListFunction count = " + count);
			Log.e(TAG, "groupIDs = "+Utility.toHexString(BytesgroupIDs, BytesgroupIDs.length, "[", "]"));
			Log.e(TAG, "CopyRemoteControlIP = " + mainActivity.getCopyRemoteControlIP());
		}
		// Looked up once before the loop, so the same copy name is available to whichever device
		// first arrives while CopyFlag is set. The lookup runs even when no copy is pending.
		String CopyRemoteControlName = mainActivity.getNameFormTempDB(mainActivity.getCopyRemoteControlIP(), 1);
		for(int i =0; i<count ; i++)
		{
			byte[] deviceMac = new byte[8];
			// Copies the next 8 bytes. SingleMacIndex then moves past them, so device i's MAC
			// starts at offset 8*i.
			System.arraycopy(BytesMac, SingleMacIndex, deviceMac, 0, deviceMac.length);
			SingleMacIndex += deviceMac.length;
			// This string is the device identifier passed to every adapter and naming call. It is
			// also the address for the follow-up inquiries sent from this loop.
			String macString = Utility.toHexString(deviceMac, deviceMac.length);

			// newer gateways report 2-byte device types and a group ID list per device
			if(MainActivity.checkGatewayVersion(0, 10)){
				// A new array is made each iteration, and deviceType is handed to the adapters. A
				// shared buffer would let later devices overwrite what earlier items hold, unless
				// the adapters copy it.
				byte[] deviceType = new byte[2];
				System.arraycopy(BytestypeList, typesIndex, deviceType, 0, deviceType.length);
				typesIndex += deviceType.length;
				String deviceTypeString = Utility.toHexString(deviceType, deviceType.length);
				
				// The parent group ID comes from its own array at offset 2*i, independent of the
				// type offset.
				byte[] gatewayIDByte = new byte[2];
				System.arraycopy(gatewayIDsList, parentGroupIDIndex, gatewayIDByte, 0, gatewayIDByte.length);
				parentGroupIDIndex += gatewayIDByte.length;
				String parentGroupID = Utility.toHexString(gatewayIDByte, gatewayIDByte.length);
				
				ArrayList<String> groupIDStringList = new ArrayList<String>();
				// BytesgroupLists.get(i) must exist for every i below count. An empty inner list
				// yields an empty groupIDStringList rather than an error.
				for(int j =0 ; j<BytesgroupLists.get(i).size() ; j++)
				{
					groupIDStringList.add(Utility.toHexString(BytesgroupLists.get(i).get(j), BytesgroupLists.get(i).get(j).length));
				}
				
				if(MainActivity.debugPrint){
					Log.e(TAG, "--------------------------------device 2 byte----------------------------");
					Log.e(TAG, "deviceType = "+deviceTypeString);
					Log.e(TAG, "macString = "+macString);
					Log.e(TAG, "parentGroupID = "+parentGroupID);
					for (String Str : groupIDStringList) {
						Log.e(TAG, "groupIDString = "+Str);
					}
				}
				
				// Dispatch follows the page shown. Pages 1 and 2 add a grid item, page 4 asks the
				// device for its children, page 16 adds a single-grid item only for types outside
				// the exclusion list, and any other page adds nothing here.
				switch(MainActivity.tabPage){
				case 1:
					mainActivity.singleGridItemAdapterAddParentTypeItem(macString, parentGroupID, groupIDStringList, 1, deviceType, isParentList[i]);
					// CopyFlag is cleared after the first matching device, so only one device per
					// copy is renamed. The rename goes both through the naming function and into
					// the grid, with the copy_name string put before the copied remote's name.
					if(MainActivity.CopyFlag){
						mainActivity.functionRegister.LightingNameForGatewayFunction.settingInfo(macString, mainActivity.getResources().getString(R.string.copy_name)+CopyRemoteControlName);
						mainActivity.updateGridItemNameByIP(macString, mainActivity.getResources().getString(R.string.copy_name)+CopyRemoteControlName, 1);
						MainActivity.CopyFlag = false;
					}
					break;
				case 2:
					mainActivity.groupGirdItemAdapterAddParentTypeItem(macString, parentGroupID, groupIDStringList, 1, deviceType, isParentList[i]);
					break;
				case 4:
					inquireParentTypeChildList(macString);
					break;
				case 16:
					// Each entry is compared as a whole array. Utility.intByteArray builds the
					// value at deviceType's length, while the LightItem constants are compared as
					// they are, so a constant of a different length never matches.
					if(!Arrays.equals(deviceType, Utility.intByteArray(195,deviceType.length))
							&&!Arrays.equals(deviceType, Utility.intByteArray(198,deviceType.length))
							&&!Arrays.equals(deviceType, Utility.intByteArray(200,deviceType.length))
							&&!Arrays.equals(deviceType, Utility.intByteArray(23,deviceType.length))
							&&!Arrays.equals(deviceType, Utility.intByteArray(32,deviceType.length))
							&&!Arrays.equals(deviceType, Utility.intByteArray(40,deviceType.length))
							&&!Arrays.equals(deviceType, Utility.intByteArray(41,deviceType.length))
							&&!Arrays.equals(deviceType, Utility.intByteArray(42,deviceType.length))
							&&!Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_E4_SET)
							&&!Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_E6_SET)
							&&!Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_D2_SET)
							&&!Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_F6_SET)
							&&!Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_X4_SET)
							&&!Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_U4_SET)
							&&!Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_S6_SET)
							&&!Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_S8_SET)
							&&!Arrays.equals(deviceType, LightItem.RC1803_GROW_LIGHT_SET)){ 
						mainActivity.singleGridItemAdapterAddParentTypeItem(macString, parentGroupID, groupIDStringList, 1, deviceType, isParentList[i]);
					}
					break;
				default:
					break;
				}
				// Runs in addition to the page dispatch above, so in engineer mode a device can
				// appear both in a grid and in the near-search list.
				if(MainActivity.engineerMode){
					// Types outside this list reach the near-search list only if they also match
					// the inner list. Types on this list are added to the near-search list
					// directly, with no child inquiry.
					if(!Arrays.equals(deviceType, Utility.intByteArray(195,deviceType.length))
						&&!Arrays.equals(deviceType, Utility.intByteArray(198,deviceType.length))
						&&!Arrays.equals(deviceType, Utility.intByteArray(200,deviceType.length))
						&&!Arrays.equals(deviceType, Utility.intByteArray(23,deviceType.length))
						&&!Arrays.equals(deviceType, Utility.intByteArray(32,deviceType.length))
						&&!Arrays.equals(deviceType, Utility.intByteArray(42,deviceType.length))
						&&!Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_E4_SET)
						&&!Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_E6_SET)
						&&!Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_D2_SET)
						&&!Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_F6_SET)
						&&!Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_X4_SET)
						&&!Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_U4_SET)
						&&!Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_S6_SET)
						&&!Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_S8_SET)
						&&!Arrays.equals(deviceType, LightItem.RC1803_GROW_LIGHT_SET)){ 
						// Matched types are listed and also asked for their child list, whose
						// report dealParentTypeChildList parses.
						if(Arrays.equals(deviceType, Utility.intByteArray(194,deviceType.length))
								||Arrays.equals(deviceType, Utility.intByteArray(197,deviceType.length))
								||Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_U2_SET)
								||Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_A5_SET)){ 
							mainActivity.nearSearchListItemAdapterAddItem(macString, "", groupIDStringList, 0, deviceType);
							inquireParentTypeChildList(macString);
						}
					}else{
						mainActivity.nearSearchListItemAdapterAddItem(macString,"", groupIDStringList, 0, deviceType);
					}	
				}
			}else{
				// In this branch each device has a 1-byte type and one 2-byte group ID read from
				// BytesgroupIDs at offset 2*i. The group ID is wrapped in a one-element list so
				// the same adapter signatures serve both branches.
				byte[] deviceType = new byte[1];
				System.arraycopy(BytestypeList, typesIndex, deviceType, 0, deviceType.length);
				typesIndex += deviceType.length;
				String deviceTypeString = Utility.toHexString(deviceType, deviceType.length);
				
				byte[] groupIDByte = new byte[2];
				System.arraycopy(BytesgroupIDs, groupIDsIndex, groupIDByte, 0, groupIDByte.length);
				groupIDsIndex += groupIDByte.length;
				ArrayList<String> groupIDStringList = new ArrayList<String>();
				groupIDStringList.add(Utility.toHexString(groupIDByte, groupIDByte.length));
				
				byte[] gatewayIDByte = new byte[2];
				System.arraycopy(gatewayIDsList, parentGroupIDIndex, gatewayIDByte, 0, gatewayIDByte.length);
				parentGroupIDIndex += gatewayIDByte.length;
				String parentGroupID = Utility.toHexString(gatewayIDByte, gatewayIDByte.length);
				
				if(MainActivity.debugPrint){
					Log.e(TAG, "--------------------------------device 1 byte----------------------------");
					Log.e(TAG, "deviceType = "+deviceTypeString);
					Log.e(TAG, "macString = "+macString);
					Log.e(TAG, "groupIDString = "+groupIDStringList.get(0));
					Log.e(TAG, "parentGroupIDString = "+parentGroupID);
				}
				// Same page dispatch as the 2-byte branch, except that page 4 sends the child
				// inquiry only when the schedule screen's settingType is 2.
				if(MainActivity.tabPage == 1){
					mainActivity.singleGridItemAdapterAddParentTypeItem(macString, parentGroupID, groupIDStringList, 1, deviceType, isParentList[i]);
					if(MainActivity.CopyFlag){
						mainActivity.functionRegister.LightingNameForGatewayFunction.settingInfo(macString, mainActivity.getResources().getString(R.string.copy_name)+CopyRemoteControlName);
						mainActivity.updateGridItemNameByIP(macString, mainActivity.getResources().getString(R.string.copy_name)+CopyRemoteControlName, 1);
						MainActivity.CopyFlag = false;
					}
				}else if(MainActivity.tabPage == 2){
					mainActivity.groupGirdItemAdapterAddParentTypeItem(macString, parentGroupID, groupIDStringList, 1, deviceType, isParentList[i]);
				}else if(MainActivity.tabPage == 4){
					if(ScheduleCreateFragmentActivity.settingType == 2){
						inquireParentTypeChildList(macString);
					}
				}else if(MainActivity.tabPage == 16){
					// On page 16, only types absent from this list are added to the single grid;
					// the rest are dropped for this page.
					if(!Arrays.equals(deviceType, Utility.intByteArray(195,deviceType.length))
							&&!Arrays.equals(deviceType, Utility.intByteArray(198,deviceType.length))
							&&!Arrays.equals(deviceType, Utility.intByteArray(200,deviceType.length))
							&&!Arrays.equals(deviceType, Utility.intByteArray(23,deviceType.length))
							&&!Arrays.equals(deviceType, Utility.intByteArray(32,deviceType.length))
							&&!Arrays.equals(deviceType, Utility.intByteArray(40,deviceType.length))
							&&!Arrays.equals(deviceType, Utility.intByteArray(41,deviceType.length))
							&&!Arrays.equals(deviceType, Utility.intByteArray(42,deviceType.length))
							&&!Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_E4_SET)
							&&!Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_E6_SET)
							&&!Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_D2_SET)
							&&!Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_F6_SET)
							&&!Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_X4_SET)
							&&!Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_U4_SET)
							&&!Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_S8_SET)
							&&!Arrays.equals(deviceType, LightItem.RC1803_GROW_LIGHT_SET)){ 
						mainActivity.singleGridItemAdapterAddParentTypeItem(macString, parentGroupID, groupIDStringList, 1, deviceType, isParentList[i]);
					}
				}
				
				// Types outside this list that also match the inner list are listed and asked for
				// their child-type control list. Types on this list are listed and asked for their
				// child list instead. Types outside both lists are not listed.
				if(MainActivity.engineerMode){
					if(!Arrays.equals(deviceType, Utility.intByteArray(194,deviceType.length))
						&&!Arrays.equals(deviceType, Utility.intByteArray(195,deviceType.length))
						&&!Arrays.equals(deviceType, Utility.intByteArray(197,deviceType.length))
						&&!Arrays.equals(deviceType, Utility.intByteArray(32,deviceType.length))
						&&!Arrays.equals(deviceType, Utility.intByteArray(200,deviceType.length))
						&&!Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_U2_SET)
						&&!Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_E4_SET)
						&&!Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_A5_SET)
						&&!Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_X4_SET)
						&&!Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_D2_SET)
						&&!Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_S8_SET)
						&&!Arrays.equals(deviceType, LightItem.RC1803_GROW_LIGHT_SET)){
						if(Arrays.equals(deviceType, Utility.intByteArray(23,deviceType.length))
								||Arrays.equals(deviceType, Utility.intByteArray(198,deviceType.length))
								||Arrays.equals(deviceType, Utility.intByteArray(42,deviceType.length))
								||Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_F6_SET)
								||Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_E6_SET)
								||Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_U4_SET)){ 
							mainActivity.nearSearchListItemAdapterAddItem(macString, "", groupIDStringList, 0, deviceType);
							inquireParentChildTypeControlList(macString);
						}
					}else{
						mainActivity.nearSearchListItemAdapterAddItem(macString, "", groupIDStringList, 0, deviceType);
						inquireParentTypeChildList(macString);
					}	
				}
			}
		}
		// Runs after the loop even when count is zero, so an empty report still closes the wait
		// dialog.
		mainActivity.uiRegister.getDialogUtility().removeInquireHandlerDialog();
	}
	
	/**
	 * Sends a child-list inquiry addressed to one device. The IP string is converted twice: once
	 * for the payload and once for the GS_IP destination.
	 */
	public void inquireParentTypeChildList(String IP){
		RemoteControlParentTypeChildListInquire RemoteControlParentTypeChildListInquire = new RemoteControlParentTypeChildListInquire(Utility.toByteArray(IP));
		GS_Object gsobject = new GS_Object();
		gsobject.setGS_SEQ((byte) 0x00);
		gsobject.set_ID(new GS_applyID(UBEC_Mib.RemoteControlParentTypeChildListInquire));
		gsobject.setGS_DestinationIP(new GS_IP(Utility.toByteArray(IP)));
		gsobject.set_contentBytes(RemoteControlParentTypeChildListInquire.RemoteControlParentTypeChildListInquireByte());
		mainActivity.sendObjectToDestination(gsobject);
	}
	
	/**
	 * Decodes a child-list report with the same packed layout as dealParentTypeList: 8 MAC bytes
	 * and 2 or 1 type bytes per child, plus 2 parent-group bytes in 2-byte mode. Children go to
	 * the remote-parent grid unless the page is 4, where they instead trigger a control-list
	 * inquiry when settingType is 2.
	 */
	public void dealParentTypeChildList(GS_Object gsobject){
		RemoteControlParentTypeChildListReport RemoteControlParentTypeChildListReport = new RemoteControlParentTypeChildListReport();
		RemoteControlParentTypeChildListReport = RemoteControlParentTypeChildListReport.getRemoteControlParentTypeChildListReport(gsobject.getGS_contentBytes());
		
		int count = RemoteControlParentTypeChildListReport.getCount();
		byte[] BytesMac = RemoteControlParentTypeChildListReport.getChildMac();
		byte[] BytesgroupIDs = RemoteControlParentTypeChildListReport.getChildGroupID();
		byte[] BytestypeList = RemoteControlParentTypeChildListReport.getChildType();
		ArrayList<ArrayList<byte[]>> BytesgroupLists =  RemoteControlParentTypeChildListReport.getGroupIDByteArrayList();
		byte[] gatewayIDsList = RemoteControlParentTypeChildListReport.getParentGroupID();

		int groupIDsIndex = 0;
		int typesIndex = 0;
		int parentGroupIDIndex = 0;
		int SingleMacIndex = 0;
		String CopyRemoteControlName = mainActivity.getNameFormTempDB(mainActivity.getCopyRemoteControlIP(), 1);
		// The inquire dialog is removed before the loop, while dismissProgress runs once per
		// child. A report with count zero therefore removes the inquire dialog but never calls
		// dismissProgress.
		mainActivity.uiRegister.getDialogUtility().removeInquireHandlerDialog();
		for(int i = 0 ; i<count ; i++){
			byte[] deviceMac = new byte[8];
			System.arraycopy(BytesMac, SingleMacIndex, deviceMac, 0, deviceMac.length);
			SingleMacIndex += deviceMac.length;
			String macString = Utility.toHexString(deviceMac, deviceMac.length);
			
			mainActivity.uiRegister.getDialogUtility().dismissProgress();
			if(MainActivity.checkGatewayVersion(0, 10)){
				byte[] deviceType = new byte[2];
				System.arraycopy(BytestypeList, typesIndex, deviceType, 0, deviceType.length);
				typesIndex += deviceType.length;
				String deviceTypeString = Utility.toHexString(deviceType, deviceType.length);
				
				byte[] gatewayIDByte = new byte[2];
				System.arraycopy(gatewayIDsList, parentGroupIDIndex, gatewayIDByte, 0, gatewayIDByte.length);
				parentGroupIDIndex += gatewayIDByte.length;
				String parentGroupID = Utility.toHexString(gatewayIDByte, gatewayIDByte.length);
				
				ArrayList<String> groupIDStringList = new ArrayList<String>();
				for(int j =0 ; j<BytesgroupLists.get(i).size() ; j++)
				{
					groupIDStringList.add(Utility.toHexString(BytesgroupLists.get(i).get(j), BytesgroupLists.get(i).get(j).length));
				}
				
				if(MainActivity.debugPrint){
					Log.e(TAG, "--------------------------------device 2 byte----------------------------");
					Log.e(TAG, "deviceType = "+deviceTypeString);
					Log.e(TAG, "macString = "+macString);
					Log.e(TAG, "parentGroupID = "+parentGroupID);
					for (String Str : groupIDStringList) {
						Log.e(TAG, "groupIDString = "+Str);
					}
				}
				
				// Page 4 with settingType 2 chains to the control-list inquiry, whose report fills
				// the schedule selection list. Every other page adds the child to the
				// remote-parent grid.
				if(MainActivity.tabPage == 4){
					if(ScheduleCreateFragmentActivity.settingType == 2){
						inquireParentChildTypeControlList(macString);
					}
				}else{
					mainActivity.remoteParentGirdItemAdapterAddItem(macString, parentGroupID, groupIDStringList, deviceType);
					// As in dealParentTypeList, only the first child to arrive while CopyFlag is
					// set gets the copy name, after which the flag is cleared.
					if(MainActivity.CopyFlag){
						mainActivity.functionRegister.LightingNameForGatewayFunction.settingInfo(macString, mainActivity.getResources().getString(R.string.copy_name)+CopyRemoteControlName);
						mainActivity.updateGridItemNameByIP(macString, mainActivity.getResources().getString(R.string.copy_name)+CopyRemoteControlName, 1);
						MainActivity.CopyFlag = false;
					}
				}
				// In engineer mode, only the listed types go to the near-search list, carrying the
				// parent group ID, and no follow-up inquiry is sent.
				if(MainActivity.engineerMode){
					if(Arrays.equals(deviceType, Utility.intByteArray(195,deviceType.length))
						||Arrays.equals(deviceType, Utility.intByteArray(32,deviceType.length))
						||Arrays.equals(deviceType, Utility.intByteArray(200,deviceType.length))
						
						||Arrays.equals(deviceType, Utility.intByteArray(23,deviceType.length))
						||Arrays.equals(deviceType, Utility.intByteArray(198,deviceType.length))
						||Arrays.equals(deviceType, Utility.intByteArray(42,deviceType.length))
						
						||Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_E4_SET)
						||Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_X4_SET)
						||Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_D2_SET)
						||Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_F6_SET)
						||Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_E6_SET)
						||Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_U4_SET)
						||Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_S6_SET)
						||Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_S8_SET)
						||Arrays.equals(deviceType, LightItem.RC1803_GROW_LIGHT_SET)
						){ 
						mainActivity.nearSearchListItemAdapterAddItem(macString,parentGroupID, groupIDStringList, 0, deviceType);
					}
				}
			}else{
				// This branch reads no parent-group bytes, so parentGroupIDIndex stays at zero and
				// the grid item gets an empty parent group ID.
				byte[] deviceType = new byte[1];
				System.arraycopy(BytestypeList, typesIndex, deviceType, 0, deviceType.length);
				typesIndex += deviceType.length;
				String deviceTypeString = Utility.toHexString(deviceType, deviceType.length);
				
				byte[] groupIDByte = new byte[2];
				System.arraycopy(BytesgroupIDs, groupIDsIndex, groupIDByte, 0, groupIDByte.length);
				groupIDsIndex += groupIDByte.length;
				ArrayList<String> groupIDStringList = new ArrayList<String>();
				groupIDStringList.add(Utility.toHexString(groupIDByte, groupIDByte.length));
				
				if(MainActivity.debugPrint){
					Log.e(TAG, "--------------------------------device 1 byte----------------------------");
					Log.e(TAG, "deviceType = "+deviceTypeString);
					Log.e(TAG, "macString = "+macString);
					Log.e(TAG, "groupIDString = "+groupIDStringList.get(0));
				}
				
				if(MainActivity.tabPage == 4){
					if(ScheduleCreateFragmentActivity.settingType == 2){
						
						inquireParentChildTypeControlList(macString);
					}
				}else{
					mainActivity.remoteParentGirdItemAdapterAddItem(macString,"", groupIDStringList, deviceType);
					if(MainActivity.CopyFlag){
						mainActivity.functionRegister.LightingNameForGatewayFunction.settingInfo(macString, mainActivity.getResources().getString(R.string.copy_name)+CopyRemoteControlName);
						mainActivity.updateGridItemNameByIP(macString, mainActivity.getResources().getString(R.string.copy_name)+CopyRemoteControlName, 1);
						MainActivity.CopyFlag = false;
					}
				}
				
				// Types outside this list that match the inner list are listed and asked for their
				// control list. Types on this list are listed with no inquiry. Any other type is
				// skipped.
				if(MainActivity.engineerMode){
					if(!Arrays.equals(deviceType, Utility.intByteArray(194,deviceType.length))
						&&!Arrays.equals(deviceType, Utility.intByteArray(195,deviceType.length))
						&&!Arrays.equals(deviceType, Utility.intByteArray(197,deviceType.length))
						&&!Arrays.equals(deviceType, Utility.intByteArray(32,deviceType.length))
						&&!Arrays.equals(deviceType, Utility.intByteArray(200,deviceType.length))
						&&!Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_U2_SET)
						&&!Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_E4_SET)
						&&!Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_A5_SET)
						&&!Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_X4_SET)
						&&!Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_D2_SET)
						&&!Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_S8_SET)
						&&!Arrays.equals(deviceType, LightItem.RC1803_GROW_LIGHT_SET)){
						if(Arrays.equals(deviceType, Utility.intByteArray(23,deviceType.length))
								||Arrays.equals(deviceType, Utility.intByteArray(198,deviceType.length))
								||Arrays.equals(deviceType, Utility.intByteArray(42,deviceType.length))
								||Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_F6_SET)
								||Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_E6_SET)
								||Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_U4_SET)){ 
								
							mainActivity.nearSearchListItemAdapterAddItem(macString, "", groupIDStringList, 0,deviceType);
							inquireParentChildTypeControlList(macString);
						}
					}else{
						mainActivity.nearSearchListItemAdapterAddItem(macString, "", groupIDStringList, 0, deviceType);
					}	
				}
			}
		}
	}
	
	/**
	 * Sends a child-type control-list inquiry to one device. It has the same shape as
	 * inquireParentTypeChildList, apart from the payload class and the identifier.
	 */
	public void inquireParentChildTypeControlList(String IP){
		RemoteControlParentChildTypeControlListInquire RemoteControlParentChildTypeControlListInquire = new RemoteControlParentChildTypeControlListInquire(Utility.toByteArray(IP));
		GS_Object gsobject = new GS_Object();
		gsobject.setGS_SEQ((byte) 0x00);
		gsobject.set_ID(new GS_applyID(UBEC_Mib.RemoteControlParentChildTypeControlListInquire));
		gsobject.setGS_DestinationIP(new GS_IP(Utility.toByteArray(IP)));
		gsobject.set_contentBytes(RemoteControlParentChildTypeControlListInquire.RemoteControlParentChildTypeControlListInquireByte());
		mainActivity.sendObjectToDestination(gsobject);
	}
	
	/**
	 * Decodes a control-list report whose group IDs are packed 2 bytes each and whose type bytes
	 * are passed on whole rather than split per entry. In engineer mode each entry is added to the
	 * near-search list. Otherwise the page decides whether the report sets watchIP, refreshes the
	 * parent info screen or fills the schedule selection list.
	 */
	public void dealParentChildTypeControlList(GS_Object gsobject){
		RemoteControlParentChildTypeControlListReport RemoteControlParentChildTypeControlListReport = new RemoteControlParentChildTypeControlListReport();
		RemoteControlParentChildTypeControlListReport = RemoteControlParentChildTypeControlListReport.getRemoteControlParentChildTypeControlListReport(gsobject.getGS_contentBytes());
		
		int count = RemoteControlParentChildTypeControlListReport.getCount();
		byte[] BytesgroupIDs = RemoteControlParentChildTypeControlListReport.getChildGroupID();
		byte[] BytestypeList = RemoteControlParentChildTypeControlListReport.getType();
		if(MainActivity.engineerMode){

			// Entry i's group ID starts at offset 2*i; with count 3 the reads start at 0, 2 and 4.
			int groupIDsIndex = 0;
			for(int i = 0 ; i<count ; i++){
				byte[] groupIDsByte = new byte[2];
				System.arraycopy(BytesgroupIDs, groupIDsIndex, groupIDsByte, 0, groupIDsByte.length);
				groupIDsIndex += groupIDsByte.length;
				ArrayList<String> groupIDString = new ArrayList<String>();
				groupIDString.add(Utility.toHexString(groupIDsByte, groupIDsByte.length));
				
				// The MAC string comes from the message's source IP, not from the payload, so
				// every entry in one report is listed under the same sending device.
				String macString = Utility.toHexString(gsobject.getGS_SourceIP().getBytes(), gsobject.getGS_SourceIP().getBytes().length);
				
				// Both branches pass the full BytestypeList, so the version check only changes how
				// many type bytes are logged. The 2-byte log reads index 1, which needs at least
				// two type bytes when debugPrint is on.
				if(MainActivity.checkGatewayVersion(0, 10)){
					if(MainActivity.debugPrint){
						Log.e(TAG, "--------------------------------device 2 byte----------------------------");
						Log.e(TAG, "deviceType[0] = "+ (BytestypeList[0] & 0xFF));
						Log.e(TAG, "deviceType[1] = "+ (BytestypeList[1] & 0xFF));
					}
					
					mainActivity.nearSearchListItemAdapterAddItem(macString, "", groupIDString, 0, BytestypeList);
					
				}else {
					if(MainActivity.debugPrint){
						Log.e(TAG, "--------------------------------device 1 byte----------------------------");
						Log.e(TAG, "deviceType = "+ (BytestypeList[0] & 0xFF));
					}
					mainActivity.nearSearchListItemAdapterAddItem(macString,"", groupIDString, 0, BytestypeList);
				}
			}
			
		
		}else {
			// Outside engineer mode the report is used per page, and every branch returns without
			// touching the near-search list.
			if(MainActivity.tabPage == 2
					||MainActivity.tabPage == 16
					){
				// Only a one-entry report sets watchIP here, taking the first 2 group ID bytes.
				if(count == 1){
					mainActivity.watchIP = Utility.toHexString(BytesgroupIDs, 2);
				}
				return;
			}else if(MainActivity.tabPage == 1
					||MainActivity.tabPage == 19
					||MainActivity.tabPage == 18
					||MainActivity.tabPage == 20
					||MainActivity.tabPage == 21){
				// Every count sets watchIP from the first 2 group ID bytes, and a count of zero
				// falls into the last branch too. Counts other than 1 also pass the whole message
				// to the parent info screen.
				if(count == 1){
					mainActivity.watchIP = Utility.toHexString(BytesgroupIDs, 2);
				}else if(count == 2){
						mainActivity.watchIP = Utility.toHexString(BytesgroupIDs, 2);
						mainActivity.uiRegister.getRemoteControlParentInfoActivity().updateRemoteControlParentInfoActivity(gsobject);
				}else{
					mainActivity.watchIP = Utility.toHexString(BytesgroupIDs, 2);
					mainActivity.uiRegister.getRemoteControlParentInfoActivity().updateRemoteControlParentInfoActivity(gsobject);
				}
				return ;
			}else if(MainActivity.tabPage == 17){
				// Page 17 acts only on a one-entry report. It sets watchIP and passes the message
				// to the two-set variant of the info screen update.
				if(count == 1){
					mainActivity.watchIP = Utility.toHexString(BytesgroupIDs, 2);
					mainActivity.uiRegister.getRemoteControlParentInfoActivity().updateRemoteControlParent2SetInfoActivity(gsobject);
				}
				return ;
			}
			
			else if(MainActivity.tabPage == 4){
				// settingType 2 and 5 both add one schedule item per 2-byte group ID and differ
				// only in the second argument. Other setting types add nothing.
				if(ScheduleCreateFragmentActivity.settingType == 2){
					int groupIDsIndex = 0;
					for(int i = 0 ; i<count ; i++){
						byte[] groupIDsByte = new byte[2];
						System.arraycopy(BytesgroupIDs, groupIDsIndex, groupIDsByte, 0, groupIDsByte.length);
						groupIDsIndex += groupIDsByte.length;
						String groupIDString = Utility.toHexString(groupIDsByte, 2);

						mainActivity.scheduleSelectItemAdapterAddItem(groupIDString,2,1,2);
					}
				}else if(ScheduleCreateFragmentActivity.settingType == 5){
					int groupIDsIndex = 0;
					for(int i = 0 ; i<count ; i++){
						byte[] groupIDsByte = new byte[2];
						System.arraycopy(BytesgroupIDs, groupIDsIndex, groupIDsByte, 0, groupIDsByte.length);
						groupIDsIndex += groupIDsByte.length;
						String groupIDString = Utility.toHexString(groupIDsByte, 2);

						mainActivity.scheduleSelectItemAdapterAddItem(groupIDString,5,1,2);
					}
				}
				return ;
			}else{
				return ;
			}
		}
	}
	
	/**
	 * Stores IP on the activity before sending, so the list handlers can later look up the copied
	 * remote's name through getCopyRemoteControlIP. CopyFlag itself is not set here.
	 */
	public void copyParentChildType(String IP,int gettingType){
		mainActivity.setCopyRemoteControlIP(IP);
		RemoteControlParentChildTypeCopy RemoteControlParentChildTypeCopy = new RemoteControlParentChildTypeCopy(Utility.toByteArray(IP),gettingType);
		
		GS_Object gsobject = new GS_Object();
		gsobject.setGS_SEQ((byte) 0x02);
		gsobject.set_ID(new GS_applyID(UBEC_Mib.RemoteControlParentChildTypeCopy));
		gsobject.set_contentBytes(RemoteControlParentChildTypeCopy.RemoteControlParentChildTypeCopyByte());;
		mainActivity.sendObjectToDestination(gsobject);
	}
	
	/**
	 * Sends a delete command for one device, with sequence byte 0x02 and no destination IP.
	 */
	public void deleteParentChildType(String IP){
		RemoteControlParentChildTypeDelete RemoteControlParentChildTypeDelete = new RemoteControlParentChildTypeDelete(Utility.toByteArray(IP));
		
		GS_Object gsobject = new GS_Object();
		gsobject.setGS_SEQ((byte) 0x02);
		gsobject.set_ID(new GS_applyID(UBEC_Mib.RemoteControlParentChildTypeDelete));
		gsobject.set_contentBytes(RemoteControlParentChildTypeDelete.RemoteControlParentChildTypeDeleteByte());
		mainActivity.sendObjectToDestination(gsobject);
	}
	/**
	 * Asks for every parent group, with no payload arguments and no destination IP.
	 */
	public void inquireRemoteControlParentAllGroup(){
		RemoteControlParentAllGroupInquire RemoteControlParentAllGroupInquire = new RemoteControlParentAllGroupInquire();
		GS_Object gsobject = new GS_Object();
		gsobject.setGS_SEQ((byte) 0x00);
		gsobject.set_ID(new GS_applyID(UBEC_Mib.RemoteControlParentAllGroupInquire));
		gsobject.set_contentBytes(RemoteControlParentAllGroupInquire.RemoteControlParentAllGroupInquireByte());
		mainActivity.sendObjectToDestination(gsobject);
	}
	/**
	 * Decodes an all-group report into 2-byte PAN IDs at offset 2*i, each with one status byte.
	 * Entries are added to the schedule selection list only on page 4 with settingType 2 or 5; on
	 * other pages the loop still runs but adds nothing.
	 */
	public void dealRemoteControlParentAllGroupReport(GS_Object gsobject){
		RemoteControlParentAllGroupReport RemoteControlParentAllGroupReport = new RemoteControlParentAllGroupReport();
		RemoteControlParentAllGroupReport = RemoteControlParentAllGroupReport.getRemoteControlParentAllGroupReport(gsobject.getGS_contentBytes());
		int count = RemoteControlParentAllGroupReport.getCount();
		int panIDIndex = 0;

		byte[] bytesPanID = RemoteControlParentAllGroupReport.getPanID();
		byte[] BytesState = RemoteControlParentAllGroupReport.getStatus();
		RemoteControlParentAllGroupReport.getType();

		if(MainActivity.debugPrint){
			Log.e(TAG, "GroupListFunction count = " + count);
		}
		for(int i = 0; i<count ; i++){
			byte[] panIDByte = new byte[2];
			// The PAN ID array must hold at least 2*count bytes, and BytesState at least count, or
			// the copy or the index below throws.
			System.arraycopy(bytesPanID, panIDIndex, panIDByte, 0, panIDByte.length);
			panIDIndex += panIDByte.length;

			String panIDString = Utility.toHexString(panIDByte, panIDByte.length);
			
			if(MainActivity.tabPage == 4){
				if(ScheduleCreateFragmentActivity.settingType == 2){
					if(MainActivity.debugPrint){
						Log.e(TAG, "Parent GROUP_PAGE panIDString = "+panIDString + " name :" + mainActivity.getNameFormTempDB(panIDString, 2));
					}
					// The status byte for entry i is the third argument here, where
					// dealParentChildTypeControlList passes a fixed 1.
					mainActivity.scheduleSelectItemAdapterAddItem(panIDString, 2, BytesState[i], 2);
				}else if(ScheduleCreateFragmentActivity.settingType == 5){
					if(MainActivity.debugPrint){
						Log.e(TAG, "Parent SENSOR_PAGE panIDString = "+panIDString + " name :" + mainActivity.getNameFormTempDB(panIDString, 2));
					}
					mainActivity.scheduleSelectItemAdapterAddItem(panIDString, 5, BytesState[i], 2);
				}
			}
		}
	}
}
