/*
 * Asks the coordinator for its group list and adds each reported group to the list of the screen
 * that is showing. CoordinatorGroupListinquireInfo clears the shared MainActivity.GROUP_COUNT and
 * sends the inquiry. dealReportInfo later stores the reported count there, sizes the
 * remote-control and wall-switch item lists, and routes each entry by MainActivity.tabPage and
 * that screen's settingType. For tab 11 with settingType 1 and for tab 12, it then signals
 * completion to that screen.
 */
package com.renvarel.function.Group;

import Util.Utility;

import android.util.Log;

import com.renvarel.protocol.ubec.ZigbeeDevice.ZigbeeGroupInquire;
import com.renvarel.protocol.ubec.ZigbeeDevice.ZigbeeGroupReport;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_13e.GS_applyID;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;
import com.bririvel.ui.RemoteControl.RemoteControlInfoActivity;
import com.bririvel.ui.Schedule.Select.ScheduleCreateFragmentActivity;

public class ZigbeeCoordinatorGroupListFunction{
	private String TAG = ZigbeeCoordinatorGroupListFunction.class.getName();
	public MainActivity mainActivity;
	
	public ZigbeeCoordinatorGroupListFunction(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}
	
	public void CoordinatorGroupListinquireInfo(){
		// GROUP_COUNT reads 0 until dealReportInfo stores the count from the reply.
		MainActivity.GROUP_COUNT = 0;
	
		ZigbeeGroupInquire zigbeeGroupInquire = new ZigbeeGroupInquire();
		
		GS_Object gsObject = new GS_Object();
		gsObject.setGS_SEQ((byte) 0);
		gsObject.set_ID(new GS_applyID(UBEC_Mib.ZigbeeCoordinatorGroupListInquire));
		gsObject.set_contentBytes(zigbeeGroupInquire.ZigbeeCoordinatorGroupInquireByte());
		
		mainActivity.sendObjectToDestination(gsObject);
	}
	
	public void dealReportInfo(GS_Object response){
		// offset steps through the group ids two bytes at a time. offset_type steps through the
		// type array on its own, because type entries are one or two bytes wide depending on the
		// gateway version.
		int offset = 0;
		int offset_type = 0;
		
		ZigbeeGroupReport zigbeeGroupReport = new ZigbeeGroupReport();
		// The group array must hold at least 2 × count bytes and the status array at least count
		// bytes, or the copies below throw IndexOutOfBoundsException.
		zigbeeGroupReport = zigbeeGroupReport.getZigbeeGroupReport(response.getGS_contentBytes());
		int count = zigbeeGroupReport.getCount();
		byte[] lightingListGroup = zigbeeGroupReport.getGroup();
		byte[] lightingLisType = zigbeeGroupReport.getType();
		byte[] lightingLisStatus = zigbeeGroupReport.getStatus();
		
		if (MainActivity.debugPrint) {
			Log.e("UBEC", "GROUP_COUNT = " + count);
		}
		
		MainActivity.GROUP_COUNT = count;
		
		// Both lists are sized to count whichever tab is showing; only the remote-control screen
		// also gets setEmptyItems.
		mainActivity.uiRegister.getRemoteControlInfoActivity().iniItems(count);
		mainActivity.uiRegister.getRemoteControlInfoActivity().setEmptyItems(count);
		
		mainActivity.uiRegister.getWallSwitchInfoActivity().iniItems(count);
		
		for ( int i = 0 ; i < count ; i++ ) {
			byte[] deviceByte = new byte[2];
			
			// Entry i's id is bytes 2i and 2i+1; with count 3, the third id comes from bytes 4 and
			// 5. Its hex form is the key given to every adapter below.
			System.arraycopy(lightingListGroup, offset, deviceByte, 0, deviceByte.length);
			offset += deviceByte.length;
			String string = Utility.toHexString(deviceByte, deviceByte.length);
			
			// On tab 4, settingType 2 or 5 picks the item type; any other value adds nothing. The
			// name lookup feeds only the debug log.
			if (MainActivity.tabPage == 4) {
				if (ScheduleCreateFragmentActivity.settingType == 2 ) {
					if (MainActivity.debugPrint) {
						Log.e(TAG , "Parent GROUP_PAGE panIDString = " + string + " name :" + mainActivity.getNameFormTempDB(string, 2));
					}
					mainActivity.scheduleSelectItemAdapterAddItem(string, 2, lightingLisStatus[i], 2);
					
				} else if (ScheduleCreateFragmentActivity.settingType == 5 ) {
					if (MainActivity.debugPrint) {
						Log.e(TAG , "Parent SENSOR_PAGE panIDString = " + string + " name :" + mainActivity.getNameFormTempDB(string, 2));
					}
					mainActivity.scheduleSelectItemAdapterAddItem(string, 5, lightingLisStatus[i], 2);
				}
			} else if (MainActivity.tabPage == 11 ) {
				// Gateways that pass this check report two type bytes per group and older ones
				// report one. offset_type must advance by the same width, or later entries read
				// the wrong type.
				if (mainActivity.checkGatewayVersion(0, 10)==true) {
					byte[] type = new byte[2];
					
					System.arraycopy(lightingLisType, offset_type, type, 0, type.length);
					// deviceByte.length is 2, the same width as type, so the next entry's type
					// starts two bytes on.
					offset_type += deviceByte.length;
					String typeString = Utility.toHexString(type, type.length);
					
					if (RemoteControlInfoActivity.settingType == 0) {
						mainActivity.groupGirdItemAdapterAddItem(string, lightingLisStatus[i], type);
						
					} else if (RemoteControlInfoActivity.settingType == 1 ) {
						if (MainActivity.debugPrint) {
							Log.e(TAG, "--------------------------------device 2 byte----------------------------");
							Log.e(TAG, "deviceTypeString = " + typeString);
						}
						
						// Both cases pass the second type byte masked with 0xff, so 0xC8 arrives
						// as 200 rather than -56.
						switch (type[0]) {
						
						case 0:
							mainActivity.remoteControlItemAdapterAddItem(string,lightingLisStatus[i] ,type[1] & 0xff ,i ,2);
							break;
						default:
							mainActivity.remoteControlItemAdapterAddItem(string,lightingLisStatus[i] ,type[1] & 0xff ,i ,2);
							break;
						}
					}
				
				} else {
					byte[] type = new byte[1];
			        
					System.arraycopy(lightingLisType, offset_type, type, 0, type.length);
					offset_type += type.length;
					String typeString = Utility.toHexString(type, type.length);
					
					if (RemoteControlInfoActivity.settingType == 0) {
						mainActivity.groupGirdItemAdapterAddItem(string, lightingLisStatus[i], type);
						
					} else if (RemoteControlInfoActivity.settingType == 1 ) {
						if (MainActivity.debugPrint) {
							Log.e(TAG, "--------------------------------device 1 byte----------------------------");
							Log.e(TAG, "deviceType = " + typeString);
						}
						// offset_type equals i in this branch, so lightingLisType[i] is the byte
						// just copied into type.
						mainActivity.remoteControlItemAdapterAddItem(string,lightingLisStatus[i], lightingLisType[i], i ,2);
					}
				}
			} else if (MainActivity.tabPage == 12 ) {
				// On tab 12 the two type bytes only reach the debug log; the wall-switch adapter
				// gets the group id and index.
				byte[] deviceType = new byte[2];
				
		        System.arraycopy(lightingLisType, offset_type, deviceType, 0, deviceType.length);
		        offset_type += deviceByte.length;
		        String deviceTypeString = Utility.toHexString(deviceType, deviceType.length);
		        
				if (MainActivity.debugPrint) {
					Log.e(TAG, "--------------------------------device 2 byte----------------------------");
					Log.e(TAG, "deviceTypeString = " + deviceTypeString);
				}
				mainActivity.wallSwitchItemAdapterAddItem(string, i, 2);
			
			}
		}

		// After all entries are added, the progress dialog is dismissed and message 1 is posted to
		// the screen's setSelectItemHandler. Tab 4, and tab 11 with settingType 0, get neither.
		if ((MainActivity.tabPage==11)&(RemoteControlInfoActivity.settingType == 1)) {
			mainActivity.uiRegister.getDialogUtility().dismissProgress();
			mainActivity.uiRegister.getRemoteControlInfoActivity().setSelectItemHandler
			.sendMessage(mainActivity.uiRegister.getRemoteControlInfoActivity().setSelectItemHandler.obtainMessage(1)); 
			
		} else if (MainActivity.tabPage==12) {
			mainActivity.uiRegister.getDialogUtility().dismissProgress();
			mainActivity.uiRegister.getWallSwitchInfoActivity().setSelectItemHandler
			.sendMessage(mainActivity.uiRegister.getWallSwitchInfoActivity().setSelectItemHandler.obtainMessage(1)); 
		}
	}
}
