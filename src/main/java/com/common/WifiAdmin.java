package com.common;

import android.content.Context;

/**
 * The Wi-Fi helper WiFiCommunication builds with its activity; nothing in it is read.
 */
public class WifiAdmin {
	/**
	 * The context is not kept.
	 */
	public WifiAdmin(Context context) {
	}
}
