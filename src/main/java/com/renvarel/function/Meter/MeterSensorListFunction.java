/*
 * Requests the list of meter sensors from the gateway and turns the report into grid items.
 * inquireInfo wraps a MeterListInquire in a GS_Object and hands it to MainActivity for sending.
 * dealReoprtInfo parses the reply's content bytes and writes the count into static fields on
 * MainActivity and WebMeterParameterActivity. It then walks the MAC and status arrays in step,
 * adding one grid item per sensor while tab page 1 is shown.
 */
package com.renvarel.function.Meter;

import Util.Utility;

import android.util.Log;

import com.renvarel.protocol.ubec.Meter.MeterListInquire;
import com.renvarel.protocol.ubec.Meter.MeterListReport;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_13e.GS_applyID;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;
import com.bririvel.ui.Group.GridView.GroupGridFragmentTab;
import com.bririvel.ui.Group.Select.GroupCreateFragmentActivity;
import com.bririvel.ui.WebMeter.WebMeterParameterActivity;

public class MeterSensorListFunction {
	MainActivity mainActivity;

	private String TAG = MeterSensorListFunction.class.getName();
	
	public MeterSensorListFunction(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
		
	}

	public void inquireInfo() {
		// The value 20 goes straight to MeterListInquire. The object carries sequence 0, the
		// MeterListInquire application id and the inquiry bytes, and no destination IP is set.
		MeterListInquire inquire = new MeterListInquire(20);
		GS_Object object = new GS_Object();
		object.setGS_SEQ((byte)0x00);
		object.set_ID(new GS_applyID(UBEC_Mib.MeterListInquire));
		object.set_contentBytes(inquire.MeterListInquireByte());
		mainActivity.sendObjectToDestination(object);
	}

	public void dealReoprtInfo(GS_Object object) {
		MeterListReport meterSensorListReport = new MeterListReport();		
		meterSensorListReport = meterSensorListReport.getMeterListReport(object.getGS_contentBytes());
		int count = meterSensorListReport.getCount();
		Log.e(TAG,"MeterSensor count = " + count);
		
		byte[] meterSensorListMac = meterSensorListReport.getMAC(); //MAC array
		byte[] meterSensorListStatus = meterSensorListReport.getStatus(); //Status array
		int offset = 0;
		// METER_COUNT and WebMinimum take the reported count even when the arrays hold fewer
		// entries than that.
		MainActivity.METER_COUNT = count;
		WebMeterParameterActivity.WebMinimum = MainActivity.METER_COUNT;
		// Each sensor has an 8-byte MAC and one status byte, so the readable entries are the
		// smaller of MAC length / 8 and status length, with a null array counting as zero.
		// Example: 20 MAC bytes and 3 status bytes give min(2, 3) = 2.
		int available = Math.min(
				meterSensorListMac == null ? 0 : meterSensorListMac.length / 8,
				meterSensorListStatus == null ? 0 : meterSensorListStatus.length);
		// The loop stops at the smaller of the reported count and the readable entries, so a short
		// payload cannot push arraycopy past the end of either array.
		for(int i = 0; i < count && i < available; i++){
			byte[] tempMac = new byte[8];
			// offset grows by 8 on each pass, so entry i reads MAC bytes 8*i to 8*i+7 and pairs
			// them with status byte i.
			System.arraycopy(meterSensorListMac, offset, tempMac, 0, tempMac.length);
			offset = offset + tempMac.length;
			String MeterSensor = Utility.toHexString(tempMac, tempMac.length);
			Log.e(TAG,"MeterSensor = " + MeterSensor);
			
			// The two branches differ only in the third argument. It is Utility.intByteArray(20,
			// 2) when checkGatewayVersion(0, 10) is true and Utility.intByteArray(20) otherwise.
			// The last argument is three 0xFF bytes in both.
			if (MainActivity.checkGatewayVersion(0, 10)) {
				if (MainActivity.tabPage == 1) {
					// The inquiry dialog is removed on every item added, not only on the first.
					mainActivity.uiRegister.getDialogUtility()
							.removeInquireHandlerDialog();
					mainActivity.singleGridItemAdapterAddItem(MeterSensor,
							meterSensorListStatus[i],
							Utility.intByteArray(20, 2),
							new byte[] { (byte) 0xFF, (byte) 0xFF,
									(byte) 0xFF });
				} else if (MainActivity.tabPage == 2) {
					if (GroupGridFragmentTab.GROUP_WORK_PAGE == 1) {
						if (GroupCreateFragmentActivity.settingType == 13) {
						}
					} else if (GroupGridFragmentTab.GROUP_WORK_PAGE == 2) {
					}
				}
			}else{
				if (MainActivity.tabPage == 1) {
					mainActivity.uiRegister.getDialogUtility()
							.removeInquireHandlerDialog();
					mainActivity.singleGridItemAdapterAddItem(MeterSensor,
							meterSensorListStatus[i],
							Utility.intByteArray(20),
							new byte[] { (byte) 0xFF, (byte) 0xFF,
									(byte) 0xFF });
				} else if (MainActivity.tabPage == 2) {
					if (GroupGridFragmentTab.GROUP_WORK_PAGE == 1) {
						if (GroupCreateFragmentActivity.settingType == 13) {
						}
					} else if (GroupGridFragmentTab.GROUP_WORK_PAGE == 2) {
					}
				}
			}
		}
	}
}
