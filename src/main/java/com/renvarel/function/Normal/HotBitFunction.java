/*
 * Sends a HotBit message through MainActivity every countDown seconds for as long as the static
 * isStart flag is set. hotBitStart sets the flag and starts two HandlerThreads. One runs the send
 * loop and the other runs a tick counter. hotBitEnd clears the flag and quits both threads. The
 * counter calls hotBitEnd itself once times exceeds timesLimit, unless resetCountdownTimes zeroes
 * it first.
 */
package com.renvarel.function.Normal;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.renvarel.protocol.ubec.Normal.HotBit;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_13e.GS_applyID;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;

public class HotBitFunction {
	MainActivity mainActivity;

	HandlerThread mThread;
	Handler mThreadHandler;

	HandlerThread mThread1;
	Handler mThreadHandler1;

	public HotBitFunction(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	/**
	 * Seconds between sends and between counter ticks; both loops sleep countDown * 1000 = 30000
	 * ms.
	 */
	int countDown = 30;
	int times = 0;
	int timesLimit = 10; // 10次
	int temp = 0;
	/**
	 * Static, so it is shared by every instance, and both loops poll it only when they wake.
	 */
	static boolean isStart = false;

	public void setInfo() {
		HotBit hotBit = new HotBit();

		GS_Object gsObject = new GS_Object();
		gsObject.setGS_SEQ((byte) 0x02);
		GS_applyID _ID = new GS_applyID(UBEC_Mib.HotBit);
		gsObject.set_ID(_ID);
		gsObject.set_contentBytes(hotBit.HotBitByte());

		mainActivity.sendObjectToDestination(gsObject);
	}

	public void hotBitStart() {
		// Increments on every start so each newly created send thread gets a distinct name, e.g.
		// "hotBitStart1", then "hotBitStart2".
		temp++;
		isStart = true;
		if (mThread == null)
			mThread = new HandlerThread("hotBitStart" + temp);

		mThread.start();

		if (mThreadHandler == null)
			mThreadHandler = new Handler(mThread.getLooper());

		// The posted loop blocks this thread's looper until isStart becomes false.
		mThreadHandler.post(hotbitRunable);

		if (mThread1 == null)
			mThread1 = new HandlerThread("countdowm");

		mThread1.start();

		if (mThreadHandler1 == null)
			mThreadHandler1 = new Handler(mThread1.getLooper());

		mThreadHandler1.post(countdownRunable);
	}

	public void hotBitEnd() {
		isStart = false;
		if (mThreadHandler != null)
			mThreadHandler = null;

		if (mThread != null)
			mThread.quit();
		mThread = null;

		if (mThreadHandler1 != null)
			mThreadHandler1 = null;

		if (mThread1 != null)
			mThread1.quit();
		mThread1 = null;
	}

	/**
	 * Zeroing the count gives the session another full timesLimit of ticks before the counter ends
	 * it.
	 */
	public void resetCountdownTimes() {
		times = 0;
	}

	Runnable hotbitRunable = new Runnable() {

		@Override
		public void run() {
			while (isStart) {
				try {
					setInfo();
					// The flag is checked again only after waking, so a stop can take up to
					// countDown seconds to be noticed.
					Thread.sleep(countDown * 1000);
				} catch (Exception Ex) {
					Log.e("UBEC", "hotBitStart Exception");
				}
			}
		}

	};

	Runnable countdownRunable = new Runnable() {

		@Override
		public void run() {
			while (isStart) {
				try {
					Log.e("UBEC", "times = " + times);
					times++;
					// With a limit of 10, the 11th tick sees times = 11 and ends the session after
					// 10 sleeps, about 300 seconds.
					if (times > timesLimit) {
						// hotBitEnd() clears the flag and fields and quits the threads' loopers;
						// both loops exit after their current sleep.
						hotBitEnd();
					}

					Thread.sleep(countDown * 1000);
				} catch (Exception Ex) {
					Log.e("UBEC", "hotBitStart Exception");
				}
			}
		}

	};
}
