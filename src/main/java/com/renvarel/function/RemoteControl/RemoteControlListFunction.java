/*
 * Asks the gateway for its list of remote controls and, from the list report, adds to the main
 * activity's grid each device whose type is not in an excluded set. The report gives an entry
 * count, packed 8-byte address entries, one status byte per entry and a type field whose width
 * depends on the gateway version: 2 bytes when checkGatewayVersion(0,10) is true, 1 byte
 * otherwise. Parsing walks address and type data with separate offsets and stops at the first
 * entry whose data is short. Afterwards the inquire dialog is removed.
 */
package com.renvarel.function.RemoteControl;

import Util.Utility;

import android.util.Log;

import com.renvarel.protocol.ubec.RemoteControl.RemoteControlListInquire;
import com.renvarel.protocol.ubec.RemoteControl.RemoteControlListReport;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_13e.GS_applyID;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;
import com.bririvel.function.Normal.LightItem;

import java.util.Arrays;

public class RemoteControlListFunction {
	private String TAG = RemoteControlListFunction.class.getName();
	
	MainActivity mainActivity;
	
	public RemoteControlListFunction(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}
	
	//*****************************************************************************************
	// RemoteControlListInquire PDU
	//*****************************************************************************************
	public void inquireInfo() {
		RemoteControlListInquire remoteControlListInquire = new RemoteControlListInquire(6);
		GS_Object transmitGS_Object = new GS_Object();
		// Sent with sequence 0 and no destination IP header.
		transmitGS_Object.setGS_SEQ((byte)0);
		transmitGS_Object.set_ID(new GS_applyID(UBEC_Mib.RemoteControlListInquire));
		transmitGS_Object.set_contentBytes(remoteControlListInquire.remoteControlListInquireByte());
		mainActivity.sendObjectToDestination(transmitGS_Object);
	}
	
	//*****************************************************************************************
	// Deal RemoteControlListReport GS_Object
	//*****************************************************************************************
	
	public void dealReoprtInfo(GS_Object receiveGS_Object) {
		RemoteControlListReport remoteControlListReport = new RemoteControlListReport();
		RemoteControlListReport DetBit = remoteControlListReport.getRemoteControlListReportReport(receiveGS_Object.getGS_contentBytes());
		
		int count = DetBit.getCount();
		byte[] msg_data3 = DetBit.getMAC();
		byte[] msg_data4 = DetBit.getStatus();
		byte[] msg_data2 = DetBit.getType();
		
		// Two cursors are needed because address entries are 8 bytes and type entries 1 or 2; for
		// entry 2 the address starts at 16 and the type at 4 (2-byte) or 2 (1-byte).
		int start_index = 0;
		int offset_type = 0;
		for (int i = 0; i < count; i++) {
			//IP
			byte IPbyte [] = new byte[8];
			// If the count claims more entries than the address data holds, parsing stops instead
			// of throwing, and later entries are dropped.
			if (msg_data3 == null || start_index + IPbyte.length > msg_data3.length) {
				break;
			}
			System.arraycopy(msg_data3, start_index, IPbyte, 0, IPbyte.length);
			start_index = start_index + IPbyte.length;
			// The 8 bytes become a 16-character hex string, which is passed to the grid as the
			// device's IP string.
			String IPString = Utility.toHexString(IPbyte,IPbyte.length);
			
			// Entries are added only on tab page 1; on other pages the loop walks the addresses
			// but adds nothing.
			if (MainActivity.tabPage == 1) {
				if (MainActivity.checkGatewayVersion(0,10)) {	//--------------新獨體版 0a----------------
					//Type two byte
					byte Typebyte [] = new byte[2];
					// Both the type data and the status array are checked before msg_data4[i] is
					// read, since status is indexed by entry number.
					if (msg_data2 == null || offset_type + Typebyte.length > msg_data2.length
							|| msg_data4 == null || i >= msg_data4.length) {
						break;
					}
					System.arraycopy(msg_data2, offset_type, Typebyte, 0, Typebyte.length);
					offset_type = offset_type + Typebyte.length;
					String deviceType = Utility.toHexString(Typebyte,Typebyte.length);
					if (MainActivity.debugPrint) {
						Log.e(TAG, "--------------------------------device 2 byte----------------------------");
						Log.e(TAG, "IPString = " + IPString);
						Log.e(TAG, "deviceTypeString = " + deviceType);
					}
					
					// A type equal to any listed code, built by intByteArray at the same 2-byte
					// width, or to any of the LightItem constants is skipped; any other type is
					// added with its status byte and a three-byte {-1,-1,-1} value.
					if (!Arrays.equals(Typebyte, Utility.intByteArray(194, Typebyte.length)) 
							&& !Arrays.equals(Typebyte, Utility.intByteArray(195, Typebyte.length))
							&& !Arrays.equals(Typebyte, Utility.intByteArray(196, Typebyte.length))
							&& !Arrays.equals(Typebyte, Utility.intByteArray(197, Typebyte.length))
							&& !Arrays.equals(Typebyte, Utility.intByteArray(198, Typebyte.length))
							&& !Arrays.equals(Typebyte, Utility.intByteArray(200, Typebyte.length))
							&& !Arrays.equals(Typebyte, Utility.intByteArray(32, Typebyte.length))
							&& !Arrays.equals(Typebyte, Utility.intByteArray(23, Typebyte.length))
							&& !Arrays.equals(Typebyte, Utility.intByteArray(40, Typebyte.length))
							&& !Arrays.equals(Typebyte, Utility.intByteArray(41, Typebyte.length))
							&& !Arrays.equals(Typebyte, Utility.intByteArray(42, Typebyte.length))
							&& !Arrays.equals(Typebyte, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_S6_SET)
							&& !Arrays.equals(Typebyte, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_D2_SET)
							&& !Arrays.equals(Typebyte, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_E4_SET)
							&& !Arrays.equals(Typebyte, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_E6_SET)
							&& !Arrays.equals(Typebyte, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_F6_SET)
							&& !Arrays.equals(Typebyte, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_U4_SET)
							&& !Arrays.equals(Typebyte, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_S8_SET)
							&& !Arrays.equals(Typebyte, LightItem.RC1803_GROW_LIGHT_SET)
							) {
						mainActivity.singleGridItemAdapterAddItem(IPString, msg_data4[i], Typebyte, new byte[]{-1,-1,-1});
					}
				} else {														//----------------舊獨體版-------------
					//Type one byte
					byte Typebyte [] = new byte[1];
					if (msg_data2 == null || offset_type + Typebyte.length > msg_data2.length
							|| msg_data4 == null || i >= msg_data4.length) {
						break;
					}
					System.arraycopy(msg_data2, offset_type, Typebyte, 0, Typebyte.length);
					offset_type = offset_type + Typebyte.length;
					String deviceType = Utility.toHexString(Typebyte,Typebyte.length);
					if (MainActivity.debugPrint) {
						Log.e(TAG, "--------------------------------device 1 byte----------------------------");
						Log.e(TAG, "IPString = " + IPString);
						Log.e(TAG, "deviceTypeString = " + deviceType);
					}
					
					// The same numeric codes are compared at 1-byte width, and the LightItem
					// constants are not checked in this branch.
					if (!Arrays.equals(Typebyte, Utility.intByteArray(194, Typebyte.length)) 
							&& !Arrays.equals(Typebyte, Utility.intByteArray(195, Typebyte.length))
							&& !Arrays.equals(Typebyte, Utility.intByteArray(196, Typebyte.length)) 
							&& !Arrays.equals(Typebyte, Utility.intByteArray(197, Typebyte.length)) 
							&& !Arrays.equals(Typebyte, Utility.intByteArray(198, Typebyte.length))
							&& !Arrays.equals(Typebyte, Utility.intByteArray(200, Typebyte.length))
							&& !Arrays.equals(Typebyte, Utility.intByteArray(32, Typebyte.length)) 
							&& !Arrays.equals(Typebyte, Utility.intByteArray(23, Typebyte.length))
							&& !Arrays.equals(Typebyte, Utility.intByteArray(40, Typebyte.length)) 
							&& !Arrays.equals(Typebyte, Utility.intByteArray(41, Typebyte.length))
							&& !Arrays.equals(Typebyte, Utility.intByteArray(42, Typebyte.length)) 
							) {
						mainActivity.singleGridItemAdapterAddItem(IPString, msg_data4[i], Typebyte, new byte[]{-1,-1,-1});
					}
				}
				
			}
			
		}
		
		// Runs after the loop ends, including on a zero count or an early break, so the dialog
		// closes in each of these cases.
		mainActivity.uiRegister.getDialogUtility().removeInquireHandlerDialog();
		
	}
}
