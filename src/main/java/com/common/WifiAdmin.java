package com.common;

import android.content.Context;
import android.net.wifi.WifiManager;

/**
 * Holds the Wi-Fi service for WiFiCommunication. Built from the application context, so it keeps
 * no screen alive.
 */
public class WifiAdmin {
	private WifiManager mWifiManager;

	public WifiAdmin(Context context) {
		mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
	}
}
