/*
 * Handles the recycle list: the inquiry, the recycle and delete settings aimed at one light, and
 * the report that fills the recycle grid. The report's flat arrays of 8-byte MACs, 4-byte times
 * and 1- or 2-byte types are clipped to a shared count and cut apart in step. UNKNOW_COUNT is
 * zeroed by the inquiry and raised by each report after it, so it holds the total for the current
 * round only if inquireInfo runs before the reports arrive.
 */
package com.renvarel.function.Normal;

import Util.Utility;

import android.util.Log;

import com.renvarel.protocol.ubec.Normal.LightingRecycleInquire;
import com.renvarel.protocol.ubec.Normal.LightingRecycleReport;
import com.renvarel.protocol.ubec.Normal.LightingRecycleSetting;
import com.pelraVan.technique.protocol.GS_13e.GS_IP;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_13e.GS_applyID;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;

public class LightingRecycleFunction {
	
	MainActivity mainActivity;

	public LightingRecycleFunction(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	// lighting recycle inquire
	public void inquireInfo() {
		// The shared counter is zeroed before the inquiry goes out, so it counts only the reports
		// that answer this request.
		MainActivity.UNKNOW_COUNT = 0;
		LightingRecycleInquire LightingRecycleInquire = new LightingRecycleInquire();
		
		GS_Object GS_Object = new GS_Object();
		GS_Object.setGS_SEQ((byte) 0);
		GS_Object.set_ID(new GS_applyID(UBEC_Mib.LightingRecycleInquire));
		GS_Object.set_contentBytes(LightingRecycleInquire.LightingRecycleInquireByte());

		mainActivity.sendObjectToDestination(GS_Object);
	}

	// lighting recycle setting
	public void lightingRecycle(String mac) {
		LightingRecycleSetting LightingRecycleSetting = new LightingRecycleSetting(Utility.toByteArray(mac));

		GS_Object GS_Object = new GS_Object();
		GS_Object.setGS_SEQ((byte) 2);
		GS_Object.set_ID(new GS_applyID(UBEC_Mib.LightingRecycleSetting));
		// Unlike the inquiry, the setting is addressed to the light itself: the destination IP is
		// built from the same MAC bytes that go into the payload.
		GS_Object.setGS_DestinationIP(new GS_IP(Utility.toByteArray(mac)));
		GS_Object.set_contentBytes(LightingRecycleSetting.RecycleSettingByte());
		mainActivity.sendObjectToDestination(GS_Object);
	}

	// lighting delete setting
	public void lightingDelete(String mac) {
		LightingRecycleSetting LightingRecycleSetting = new LightingRecycleSetting(Utility.toByteArray(mac));

		GS_Object GS_Object = new GS_Object();
		GS_Object.setGS_SEQ((byte) 2);
		// Delete reuses the recycle setting payload and the same destination; only the MIB ID
		// differs from lightingRecycle.
		GS_Object.set_ID(new GS_applyID(UBEC_Mib.LightingDeleteSetting));
		GS_Object.setGS_DestinationIP(new GS_IP(Utility.toByteArray(mac)));
		GS_Object.set_contentBytes(LightingRecycleSetting.RecycleSettingByte());
		mainActivity.sendObjectToDestination(GS_Object);
	}

	// lighting recycle report
	public void dealReoprtInfo(GS_Object GS_Object) {
		LightingRecycleReport LightingRecycleReport = new LightingRecycleReport().getLightingRecycleReport(GS_Object.getGS_contentBytes());
		int Count = LightingRecycleReport.getCount();
		byte[] lightingListMac = LightingRecycleReport.getMAC();
		byte[] lightingListType = LightingRecycleReport.getType();
		byte[] lightingListTime = LightingRecycleReport.getTime();

		byte[] ip, type, time;
		int countMAC = 0;
		int countType = 0;
		int countTime = 0;
		
		// As in the lighting list, the type width must match the width chosen at the same version
		// check inside the loop, or the clipping and the reads would not agree.
		int typeLength = MainActivity.checkGatewayVersion(0, 10) ? 2 : 1;
		Count = boundedCount(Count, lightingListMac, 8);
		Count = boundedCount(Count, lightingListTime, 4);
		// The clipped count, not the reported one, is what gets added to UNKNOW_COUNT. Example: a
		// reported 6 with a 20-byte time array becomes 20 / 4 = 5.
		Count = boundedCount(Count, lightingListType, typeLength);

		// unknow count
		MainActivity.UNKNOW_COUNT += Count;

		for (int index = 0; index < Count; index++) {
			ip = new byte[8];
			time = new byte[4];

			if (MainActivity.checkGatewayVersion(0, 10)) {
				type = new byte[2];
			} else {
				type = new byte[1];
			}

			System.arraycopy(lightingListMac, countMAC, ip, 0, ip.length);
			countMAC += ip.length;

			System.arraycopy(lightingListTime, countTime, time, 0, time.length);
			countTime += time.length;

			String sIP = Utility.toHexString(ip, ip.length);

			System.arraycopy(lightingListType, countType, type, 0, type.length);
			countType += type.length;
			String sDeviceType = Utility.toHexString(type, type.length);

			Log.e("UBEC", "ip  = " + sIP);
			Log.e("UBEC", "singleTime  = " + Utility.toHexString(time, time.length));
			Log.e("UBEC", "singleType = " + sDeviceType);

			mainActivity.recycleGridItemAdapterAddItem(sIP, type, time);
		}

		// The inquiry dialog is removed only after all items are added, and also when the count is
		// 0.
		mainActivity.uiRegister.getDialogUtility().removeInquireHandlerDialog();
	}

	/**
	 * Caps count at the whole records of unit bytes in the array, with null counting as none, and
	 * never returns less than 0. Example: count 3, a 7-byte type array and unit 2 give 3.
	 */
	private static int boundedCount(int count, byte[] data, int unit) {
		int available = (data == null) ? 0 : data.length / unit;
		return Math.max(0, Math.min(count, available));
	}

}
