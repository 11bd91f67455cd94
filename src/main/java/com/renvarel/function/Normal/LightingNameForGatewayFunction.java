/*
 * Sends the gateway the name inquiry and name setting messages, and writes the names from the name
 * report into the grid for the tab now shown. The report holds a flat array of 8-byte MACs and a
 * list of serialized names, with the i-th MAC paired to the i-th name. Each name passes through
 * getLocaleLanguageChangeName before updateGridItemNameByIP, both keyed by the current tab, and in
 * engineer mode it is also written to grid 0.
 */
package com.renvarel.function.Normal;

import Util.Utility;

import android.util.Log;

import com.renvarel.protocol.ubec.Normal.LightingNameForGatewayInquire;
import com.renvarel.protocol.ubec.Normal.LightingNameForGatewayReport;
import com.renvarel.protocol.ubec.Normal.LightingNameForGatewaySetting;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_13e.GS_applyID;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;

import java.util.ArrayList;

public class LightingNameForGatewayFunction {
	
	private String TAG = LightingNameForGatewayFunction.class.getName();
	MainActivity mainActivity;

	public LightingNameForGatewayFunction(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	// lighting name for gateway inquire
	public void inquireInfo() {
		LightingNameForGatewayInquire LightingNameForGatewayInquire = new LightingNameForGatewayInquire();
		
		GS_Object GS_Object = new GS_Object();
		GS_Object.setGS_SEQ((byte) 0);
		GS_Object.set_ID(new GS_applyID(UBEC_Mib.LightingNameForGatewayInquire));
		GS_Object.set_contentBytes(LightingNameForGatewayInquire.LightingNameForGatewayInquireByte());

		mainActivity.sendObjectToDestination(GS_Object);
	}

	// lighting name for gateway setting
	public void settingInfo(String mac, String name) {
		// The MAC string becomes bytes through Utility.toByteArray and the name is serialized
		// before both go into the setting payload; settings use sequence byte 2, inquiries 0.
		LightingNameForGatewaySetting LightingNameForGatewaySetting = new LightingNameForGatewaySetting(Utility.toByteArray(mac), Utility.serializeString(name));

		GS_Object GS_Object = new GS_Object();
		GS_Object.setGS_SEQ((byte) 2);
		GS_Object.set_ID(new GS_applyID(UBEC_Mib.LightingNameForGatewaySetting));
		GS_Object.set_contentBytes(LightingNameForGatewaySetting.LightingNameForGatewaySettingByte());

		mainActivity.sendObjectToDestination(GS_Object);
	}

	// lighting name for gateway report
	public void dealReoprtInfo(GS_Object GS_Object) {
		LightingNameForGatewayReport LightingNameForGatewayReport = new LightingNameForGatewayReport().getLightingNameForGatewayReport(GS_Object.getGS_contentBytes());
		int lightingListCount = LightingNameForGatewayReport.getCount();
		byte[] lightingListMac = LightingNameForGatewayReport.getMAC();
		ArrayList<byte[]> lightingListNameArrayList = LightingNameForGatewayReport.getNameArrayList();
		int macAvailable = (lightingListMac == null) ? 0 : lightingListMac.length / 8;
		int nameAvailable = (lightingListNameArrayList == null) ? 0 : lightingListNameArrayList.size();
		// The loop runs over whichever is smallest: the reported count, the whole 8-byte MACs, or
		// the names in the list. Example: count 10, a 24-byte MAC array (3 MACs) and 5 names give
		// 3 passes; a negative count gives 0.
		lightingListCount = Math.max(0, Math.min(lightingListCount, Math.min(macAvailable, nameAvailable)));
		int countMAC = 0;
		String name;
		byte[] ip;

		for (int index = 0; index < lightingListCount; index++) {
			ip = new byte[8];
			System.arraycopy(lightingListMac, countMAC, ip, 0, ip.length);
			countMAC += ip.length;
			String sIP = Utility.toHexString(ip, ip.length);
			// The name is read by the same index as the MAC, which relies on the report keeping
			// both lists in the same order.
			name = Utility.deserialize(lightingListNameArrayList.get(index));

			// debug
			if (MainActivity.debugPrintName) {
				Log.e(TAG, "ip  = " + sIP);
				Log.e(TAG, "name  = " + Utility.deserialize(lightingListNameArrayList.get(index)));
			}

			// Only tabs 1, 2, 3, 16 and 17 update a name here, each passing its own tab number to
			// both calls; any other tab skips this step.
			switch (MainActivity.tabPage) {
				case 1:
					name = mainActivity.getLocaleLanguageChangeName(name, 1);
					mainActivity.updateGridItemNameByIP(sIP, name, 1);
					break;
	
				case 2:
					name = mainActivity.getLocaleLanguageChangeName(name, 2);
					mainActivity.updateGridItemNameByIP(sIP, name, 2);
					break;
	
				case 3:
					name = mainActivity.getLocaleLanguageChangeName(name, 3);
					mainActivity.updateGridItemNameByIP(sIP, name, 3);
					break;
				case 16:
					name = mainActivity.getLocaleLanguageChangeName(name, 16);
					mainActivity.updateGridItemNameByIP(sIP, name, 16);
					break;
				case 17:
					name = mainActivity.getLocaleLanguageChangeName(name, 17);
					mainActivity.updateGridItemNameByIP(sIP, name, 17);
					break;
			}

			// engineer mode
			if (MainActivity.engineerMode) {
				// This runs as well as the tab branch above, so the name, which may already have
				// been changed for the tab, is passed through again with 17 and written to grid 0.
				name = mainActivity.getLocaleLanguageChangeName(name, 17);
				mainActivity.updateGridItemNameByIP(sIP, name, 0);
			}
		}
	}
}
