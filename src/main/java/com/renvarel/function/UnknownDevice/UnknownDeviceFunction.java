/*
 * Lists devices the gateway reports as unknown, shows them in the UI, and can send a reset to one
 * of them. inquireInfo sends an empty-argument list inquiry. dealReoprtInfo splits the reply's MAC
 * block into 8-byte entries and adds each as a grid item when tabPage is 1, or as a remote parent
 * item when it is 16. resetDevice is separate from that path and needs only the device's MAC
 * string.
 */
package com.renvarel.function.UnknownDevice;

import Util.Utility;

import com.renvarel.protocol.ubec.UnknownDevice.UnknownDeviceListInquire;
import com.renvarel.protocol.ubec.UnknownDevice.UnknownDeviceListReport;
import com.renvarel.protocol.ubec.UnknownDevice.UnknownDeviceSetting;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_13e.GS_applyID;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;

import java.util.ArrayList;

public class UnknownDeviceFunction {
	private String TAG = UnknownDeviceFunction.class.getName();
	MainActivity mainActivity;
	public UnknownDeviceFunction(MainActivity mainActivity){
		this.mainActivity = mainActivity;
	}
	
	/** protocol function *****************************************************************************/
	
	/** unknown device list inquire *******************************************************************/
	public void inquireInfo(){
		UnknownDeviceListInquire unknownDeviceListInquire = new UnknownDeviceListInquire();
		GS_Object ubecSendObject = new GS_Object();
		ubecSendObject.setGS_SEQ((byte) 0);
		ubecSendObject.set_ID(new GS_applyID(UBEC_Mib.UnknownDeviceListInquire));
		ubecSendObject.set_contentBytes(unknownDeviceListInquire.UnknownDeviceListInquireByte());
		mainActivity.sendObjectToDestination(ubecSendObject);
	}
	
	/** device reset  **********************************************************************/
	public void resetDevice(String mac_address) {
		// The target MAC goes only into the payload; no destination address is set on this object,
		// unlike the smart plug commands.
		UnknownDeviceSetting unknownDeviceSetting = new UnknownDeviceSetting(Utility.toByteArray(mac_address));
		GS_Object ubecObject = new GS_Object(); 
		// The setting command uses sequence byte 2, as the smart plug switch setting does.
		ubecObject.setGS_SEQ((byte) 2);	
		ubecObject.set_ID(new GS_applyID(UBEC_Mib.UnknownDeviceSetting));
		ubecObject.set_contentBytes(unknownDeviceSetting.UnknownDeviceSettingByte());
		mainActivity.sendObjectToDestination(ubecObject);
	}	

	/** deal with report information *******************************************************************/
	public void dealReoprtInfo(GS_Object ubecReplyObject){
		int count, i;
		byte lightingListMac[];
		
		UnknownDeviceListReport unknownDeviceListReport = new UnknownDeviceListReport().getUnknownDeviceListReport(ubecReplyObject.getGS_contentBytes());
		count = unknownDeviceListReport.getCount();
		lightingListMac = unknownDeviceListReport.getMAC();
		// Unlike the smart plug list, this report has no status array, so only the MAC block
		// limits the count.
		if (lightingListMac == null) {
			count = 0;
		} else {
			// With a reported count of 3 and 20 MAC bytes, 20 / 8 = 2, so two devices are added
			// and the last 4 bytes are skipped.
			count = Math.min(count, lightingListMac.length / 8);
		}
		
		int offset = 0;
		for(i=0;i<count;i++)
		{
			byte deviceMAC[] = new byte[8];	
			// The colour is a fresh all-zero array for each device, so grid items never share one.
			byte[] color_rgb = new byte[3];
			String deviceMACHexString;
			System.arraycopy(lightingListMac, offset, deviceMAC, 0, deviceMAC.length);
			offset += deviceMAC.length;

			deviceMACHexString = Utility.toHexString(deviceMAC, deviceMAC.length);
			
			// As in the smart plug list, the version check picks a two-byte or a default encoding
			// for device type 0.
			if (MainActivity.checkGatewayVersion(0, 10)) {
				// tab page 1: single page, 16: remote page; device type 0: unknown
				if (MainActivity.tabPage == 1) {
					mainActivity.uiRegister.getDialogUtility().dismissProgress();
					// Status is always passed as 1 here, because the report carries none.
					mainActivity.singleGridItemAdapterAddItem(deviceMACHexString, 1, Utility.intByteArray(0, 2), color_rgb);
				} else if (MainActivity.tabPage == 16)
				{
					mainActivity.uiRegister.getDialogUtility().dismissProgress();
					// Remote items start with an empty name and an empty child list; each call
					// gets its own new list.
					mainActivity.remoteParentGirdItemAdapterAddItem(deviceMACHexString, "", new ArrayList<>(), Utility.intByteArray(0,2));
				}
			} else {
				if (MainActivity.tabPage == 1) {
					mainActivity.uiRegister.getDialogUtility().dismissProgress();
					mainActivity.singleGridItemAdapterAddItem(deviceMACHexString, 1, Utility.intByteArray(0), color_rgb);
				} else if (MainActivity.tabPage == 16)
				{
					mainActivity.uiRegister.getDialogUtility().dismissProgress();
					// Older gateways take the same remote path, differing only in the device type
					// encoding.
					mainActivity.remoteParentGirdItemAdapterAddItem(deviceMACHexString, "", new ArrayList<>(), Utility.intByteArray(0));
				}
			}
		}
	}
}
