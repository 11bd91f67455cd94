/*
 * Requests the gateway's group list and turns the report into list items for whichever screen is
 * active. inquireGroupList sends an inquiry with sequence byte 0x00. dealReoprtInfo parses a
 * LightingZigbeeModuleGroupReport and walks its count entries, reading a 2-byte PAN ID for each
 * and, on some pages, a device type whose width depends on checkGatewayVersion(0,10). The static
 * MainActivity.tabPage picks the target: pages 11 and 1101 fill remote-control lists, 12 a
 * wall-switch list, 2 the group grid and 4 a schedule selection. It also reads the static flags
 * debugPrint and ScheduleCreateFragmentActivity.settingType.
 */
package com.renvarel.function.Group;

import Util.Utility;

import android.util.Log;

import com.renvarel.protocol.ubec.Group.LightingZigbeeModuleGroupInquire;
import com.renvarel.protocol.ubec.Group.LightingZigbeeModuleGroupReport;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_13e.GS_applyID;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;
import com.bririvel.ui.Schedule.Select.ScheduleCreateFragmentActivity;

public class GroupListFunction {
	
	private String TAG = GroupListFunction.class.getName();
	
	MainActivity mainActivity;
	
	public GroupListFunction(MainActivity MainActivity) {
		this.mainActivity = MainActivity;
	}
	
	public void inquireGroupList() {
		LightingZigbeeModuleGroupInquire groupInquire = new LightingZigbeeModuleGroupInquire();

		GS_Object obj = new GS_Object();
		obj.setGS_SEQ((byte) 0x00);
		obj.set_ID(new GS_applyID(UBEC_Mib.LightingZigbeeModuleGroupInquire));
		obj.set_contentBytes(groupInquire.LightingZigbeeModuleGroupInquireByte());
		mainActivity.sendObjectToDestination(obj);
	}
	
	/**
	 * The report arrays must hold enough bytes for count entries: 2*count for panID, count for
	 * status, and either 2*count or count for type. If they are shorter, System.arraycopy or
	 * status[i] throws ArrayIndexOutOfBoundsException. For example, with count 3 the PAN IDs are
	 * read at offsets 0, 2 and 4.
	 */
	public void dealReoprtInfo(GS_Object gsObj) {

		LightingZigbeeModuleGroupReport lightingZigbeeModuleGroupReport = new LightingZigbeeModuleGroupReport().getLightingZigbeeModuleGroupReport(gsObj.getGS_contentBytes());

		int count 		= lightingZigbeeModuleGroupReport.getCount();
		// offset walks the panID array and offset_type walks the type array separately, because
		// type entries are 1 or 2 bytes while PAN IDs are always 2.
		int offset 		= 0;
		int offset_type = 0;
		
		byte[] panID 	= lightingZigbeeModuleGroupReport.getPanID();
		byte[] type 	= lightingZigbeeModuleGroupReport.getType();
		byte[] status 	= lightingZigbeeModuleGroupReport.getStatus();
		
		Log.e(TAG, "GroupListFunction count = " + count);

		// Pages 11 and 1101 share the list build; page 1101 also sizes the Type-A screen's list,
		// which its items go to, and each page's handler gets the select message afterwards.
		if(MainActivity.tabPage == 11 || MainActivity.tabPage == 1101) {
			
			// The remote-control list is sized and filled with empty items for count before any
			// real item is added.
			mainActivity.uiRegister.getRemoteControlInfoActivity().iniItems(count);
			
			mainActivity.uiRegister.getRemoteControlInfoActivity().setEmptyItems(count);
			if(MainActivity.tabPage == 1101)
				mainActivity.uiRegister.getRemoteControlTypeAInfoActivity().iniItems(count);
			
			for(int i = 0; i < count; i++) {
				
				//GET PANID
				byte[] byPanID = new byte[2];
				System.arraycopy(panID, offset, byPanID, 0, byPanID.length);
				offset += byPanID.length;
				String strPanID = Utility.toHexString(byPanID, byPanID.length);
				//GET Device Type
				if(MainActivity.checkGatewayVersion(0,10)) {
					
					byte[] byType = new byte[2];
					System.arraycopy(type, offset_type, byType, 0, byType.length);
					offset_type += byType.length;
					String strType = Utility.toHexString(byType, byType.length);
					
					if(MainActivity.debugPrint) {
						Log.e(TAG, "--------------------------------device 2 byte----------------------------");
						Log.e(TAG, "deviceTypeString = " + strType);
					}
					
					// Only entries whose first type byte is 0x00 are added, with the second byte
					// as an unsigned type; for example, bytes 0x00 0x05 give type 5. A skipped
					// entry still uses up its index i, so status[i] and i stay aligned with the
					// report.
					switch (byType[0]) {
					case 0x00:
						mainActivity.remoteControlItemAdapterAddItem(strPanID, status[i], (byType[1] & 0xff), i, 2);
						break;
					default:
						break;
					}
					
				} else {
					
					if(MainActivity.debugPrint) {
						Log.e(TAG, "--------------------------------device 1 byte----------------------------");
						Log.e(TAG, "type = " + (type[i] & 0xff));
					}
					
					// Older gateways send one type byte per entry, so it is indexed by i directly
					// and offset_type is not used. The byte is passed signed here, unlike the
					// value masked with 0xff that is logged above.
					mainActivity.remoteControlItemAdapterAddItem(strPanID, status[i], type[i], i, 2);
					
				}	
				
			}
			
			// The progress dialog is closed only after the loop, and it is closed even when count
			// is 0.
			mainActivity.uiRegister.getDialogUtility().dismissProgress();
			
			if(MainActivity.tabPage == 11) {
				
				// Message 1 goes to the handler of the page that built the list.
				mainActivity.uiRegister.getRemoteControlInfoActivity().setSelectItemHandler.sendMessage(mainActivity.uiRegister.getRemoteControlInfoActivity().setSelectItemHandler.obtainMessage(1));
				
			} else if(MainActivity.tabPage == 1101) {
				
				mainActivity.uiRegister.getRemoteControlTypeAInfoActivity().setSelectItemHandler.sendMessage(mainActivity.uiRegister.getRemoteControlTypeAInfoActivity().setSelectItemHandler.obtainMessage(1));
				
			}
		
		// ---------------------------------------------------------------
		} else if(MainActivity.tabPage == 12) {
			
			// The wall-switch page uses only the PAN IDs, so the type and status arrays are not
			// read here.
			mainActivity.uiRegister.getWallSwitchInfoActivity().iniItems(count);
			
			for(int i = 0; i < count; i++) {
				
				//GET PANID
				byte[] byPanID = new byte[2];
				System.arraycopy(panID, offset, byPanID, 0, byPanID.length);
				offset += byPanID.length;
				String strPanID = Utility.toHexString(byPanID, byPanID.length);
					
				mainActivity.wallSwitchItemAdapterAddItem(strPanID, i, 2);
				
			}
			
			mainActivity.uiRegister.getDialogUtility().dismissProgress();
			
			// As on pages 11 and 1101, the select message is sent after the progress dialog is
			// closed.
			mainActivity.uiRegister.getWallSwitchInfoActivity().setSelectItemHandler.sendMessage(mainActivity.uiRegister.getWallSwitchInfoActivity().setSelectItemHandler.obtainMessage(1));
			
		} else {
			
			// On every other page the PAN ID is read for each entry, but only pages 2 and 4 use
			// it. This branch closes no progress dialog and sends no select message.
			for(int i = 0; i < count; i++) {
				//GET PANID
				byte[] byPanID = new byte[2];
				System.arraycopy(panID, offset, byPanID, 0, byPanID.length);
				offset += byPanID.length;
				String strPanID = Utility.toHexString(byPanID, byPanID.length);
				if(MainActivity.tabPage == 2) {
					
					//GET Device Type
					
					if(MainActivity.checkGatewayVersion(0,10)) {
						
						byte[] byType = new byte[2];
						System.arraycopy(type, offset_type, byType, 0, byType.length);
						offset_type += byType.length;
						String strType = Utility.toHexString(byType, byType.length);
						
						if(MainActivity.debugPrint) {
							Log.e(TAG, "--------------------------------device 2 byte----------------------------");
							Log.e(TAG, "deviceTypeString = " + strType);
						}
						
						switch (byType[0]) {
						case 0x00:
							// The full 2-byte type array goes to the grid adapter, but only for
							// entries whose first byte is 0x00.
							mainActivity.groupGirdItemAdapterAddItem(strPanID, status[i], byType);
							break;
						default:
							break;
						}
						
					} else{
						// On older gateways the single type byte is still wrapped in an array, so
						// the grid adapter receives a 1-byte array instead of a 2-byte one.
						byte[] byType = new byte[1];
						System.arraycopy(type, offset_type, byType, 0, byType.length);
						offset_type += byType.length;
						String strType = Utility.toHexString(byType, byType.length);
					
						if(MainActivity.debugPrint) {
							Log.e(TAG, "--------------------------------device 1 byte----------------------------");
							Log.e(TAG, "deviceType = " + strType);
						}
						
						mainActivity.groupGirdItemAdapterAddItem(strPanID, status[i], byType);
					}
					
				} else if(MainActivity.tabPage == 4){
					
					// The schedule setting type, 2 or 5, is passed through as the item kind. Any
					// other settingType adds nothing, and the type array is never read on this
					// page.
					if(ScheduleCreateFragmentActivity.settingType == 2) {
						mainActivity.scheduleSelectItemAdapterAddItem(strPanID, 2, status[i], 2);
					} else if(ScheduleCreateFragmentActivity.settingType == 5) {
						mainActivity.scheduleSelectItemAdapterAddItem(strPanID, 5, status[i], 2);
					}
				}	
			}
		}
	}

}
