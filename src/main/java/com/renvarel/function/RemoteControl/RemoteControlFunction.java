/*
 * Builds remote-control request packets, sends them through the main activity, and decodes the
 * status reports that come back. Each send method wraps a PDU's bytes in a GS_Object with a
 * sequence byte and an application ID from UBEC_Mib; the save methods also set a destination IP
 * header. implementStatusStart and implementStatusEnd run a loop on a HandlerThread that resends
 * the implement packet every countDown seconds until isStart is cleared or count passes
 * countLimit. The static index goes into every implement packet and the thread name, and isStart
 * is static too, so both are shared by all instances.
 */
package com.renvarel.function.RemoteControl;

import Util.Utility;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.util.Log;

import com.renvarel.protocol.ubec.RemoteControl.RemoteControlImplement;
import com.renvarel.protocol.ubec.RemoteControl.RemoteControlStatusInquire;
import com.renvarel.protocol.ubec.RemoteControl.RemoteControlStatusReport;
import com.renvarel.protocol.ubec.RemoteControl.RemoteControlStatusSave;
import com.renvarel.protocol.ubec.RemoteControl.RemoteControlTypeAStatusInquire;
import com.renvarel.protocol.ubec.RemoteControl.RemoteControlTypeAStatusReport;
import com.renvarel.protocol.ubec.RemoteControl.RemoteControlTypeAStatusSave;
import com.pelraVan.technique.protocol.GS_13e.GS_Codec;
import com.pelraVan.technique.protocol.GS_13e.GS_IP;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_13e.GS_applyID;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;

public class RemoteControlFunction {
	MainActivity mainActivity;
	
	/**
	 * The background thread and its handler are non-null only between implementStatusStart and
	 * implementStatusEnd; once they are nulled, the next start builds fresh ones.
	 */
	HandlerThread mThread;
	Handler mThreadHandler;
	
	Thread hotBitThread = null;
	/**
	 * Seconds between resends, multiplied by 1000 for the millisecond sleeps in the runnable.
	 */
	int countDown = 5;
	/**
	 * Counts passes of the resend loop; the loop ends once count exceeds countLimit, so with a
	 * limit of 10 the packet goes out 11 times, about 55 seconds at a 5-second interval.
	 */
	int count = 0;
	int countLimit = 10;
	
	static int index = 0;	//每次啟動加一
	/**
	 * Loop flag read by implementStatusRunable before each pass; once it is false the loop exits
	 * after its current sleep.
	 */
	static boolean isStart = false;
	/**
	 * The IP and type given to the latest implementStatusStart are kept here because the runnable
	 * reads these fields, not method arguments, on every pass.
	 */
	String remoteControlIP = "";
	byte[] type ;
	
	public RemoteControlFunction(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}
	
	//*****************************************************************************************
	// RemoteControlStatusInquire PDU
	//*****************************************************************************************
	public void inquireInfo(String remoteControlIP, byte[] inputType) {
		// The type is also stored in the shared field, so a resend loop that is already running
		// uses this type from its next pass on.
		type = inputType;
		// The IP goes into the PDU body, not into a destination header as in the save methods.
		RemoteControlStatusInquire RemoteControlStatusInquire = new RemoteControlStatusInquire(Utility.toByteArray(remoteControlIP),type);
		GS_Object transmitGS_Object = new GS_Object();
		transmitGS_Object.setGS_SEQ((byte)0);
		transmitGS_Object.set_ID(new GS_applyID(UBEC_Mib.RemoteControlStatusInquire));
		transmitGS_Object.set_contentBytes(RemoteControlStatusInquire.remoteControlStatusInquireByte());
		mainActivity.sendObjectToDestination(transmitGS_Object);
	}

	//*****************************************************************************************
	// RemoteControlStatusSave PDU
	//*****************************************************************************************
	public void saveStatus(String remoteControlIP, byte[] inputType, byte[] inputGroupID1, byte[] inputGroupID2, byte[] inputScenarioID1, byte[] inputScenarioID2, byte[] inputScenarioID3, byte[] inputScenarioID4) {
		RemoteControlStatusSave RemoteControlStatusSave = new RemoteControlStatusSave(inputType, inputGroupID1, inputGroupID2, inputScenarioID1, inputScenarioID2, inputScenarioID3, inputScenarioID4);
		GS_Object transmitGS_Object = new GS_Object();
		// Save packets use sequence 2, while inquire and implement packets use 0.
		transmitGS_Object.setGS_SEQ((byte)2);
		transmitGS_Object.set_ID(new GS_applyID(UBEC_Mib.RemoteControlStatusSave));
		// Save packets address the device through the GS destination IP header.
		transmitGS_Object.setGS_DestinationIP(new GS_IP(Utility.toByteArray(remoteControlIP)));
		transmitGS_Object.set_contentBytes(RemoteControlStatusSave.RemoteControlStatusSaveByte());
		mainActivity.sendObjectToDestination(transmitGS_Object);
	}
	
	//*****************************************************************************************
	// RemoteControlImplement PDU
	//*****************************************************************************************
	public void implementStatus(String remoteControlIP, byte[] inputType) {
		// byteValue keeps only the low 8 bits of index, so 300 becomes 44 and 128 becomes -128.
		RemoteControlImplement RemoteControlImplement = new RemoteControlImplement(Utility.toByteArray(remoteControlIP),inputType,new Integer(index).byteValue());
		GS_Object transmitGS_Object = new GS_Object();
		transmitGS_Object.setGS_SEQ((byte)0);
		transmitGS_Object.set_ID(new GS_applyID(UBEC_Mib.RemoteControlImplement));
		transmitGS_Object.set_contentBytes(RemoteControlImplement.remoteControlImplementByte());
		mainActivity.sendObjectToDestination(transmitGS_Object);
	}
	
	
	//*****************************************************************************************
	// Deal GS_Object - RemoteControlStatusReport
	//*****************************************************************************************
	public void dealReportInfo(GS_Object receiveGS_Object) {
		RemoteControlStatusReport RemoteControlStatusReport = new RemoteControlStatusReport();
		// Decodes the report fields from the received content bytes.
		RemoteControlStatusReport statusReport = RemoteControlStatusReport.getRemoteControlStatusReport(receiveGS_Object.getGS_contentBytes());
		
		if (MainActivity.tabPage == 1) {
			int groupCount = statusReport.getGroupCount();
			int scenarioCount = statusReport.getScenarioCount();
		} else if (MainActivity.tabPage == 11) {
			// On tab page 11 the decoded report is posted to the info screen's handler as message
			// 1, with the report as its obj, so the screen handles it on that handler's thread.
			mainActivity.uiRegister.getRemoteControlInfoActivity().remoteControlStatusActivityHandler.sendMessage(mainActivity.uiRegister.getRemoteControlInfoActivity().remoteControlStatusActivityHandler.obtainMessage(1,statusReport));
		}
	}

	
	//*****************************************************************************************
	// RemoteControlTypeAStatusInquire PDU
	//*****************************************************************************************
	public void inquireTypeAInfo(String remoteControlIP, byte[] inputType) {
		RemoteControlTypeAStatusInquire RemoteControlTypeAStatusInquire = new RemoteControlTypeAStatusInquire(Utility.toByteArray(remoteControlIP),inputType);
		GS_Object transmitGS_Object = new GS_Object();
		transmitGS_Object.setGS_SEQ((byte)0);
		transmitGS_Object.set_ID(new GS_applyID(UBEC_Mib.RemoteControlTypeAStatusInquire));
		transmitGS_Object.set_contentBytes(RemoteControlTypeAStatusInquire.RemoteControlTypeAStatusInquireByte());
		mainActivity.sendObjectToDestination(transmitGS_Object);
	}

	//*****************************************************************************************
	// RemoteControlTypeAStatusSave PDU
	//*****************************************************************************************
	public void saveTypeAStatus(String remoteControlIP, byte[] inputType, byte[] inputGroupID1, byte[] inputGroupID2, byte[] inputGroupID3) {
		RemoteControlTypeAStatusSave RemoteControlTypeAStatusSave = new RemoteControlTypeAStatusSave(inputType, inputGroupID1, inputGroupID2, inputGroupID3);
		GS_Object transmitGS_Object = new GS_Object();
		transmitGS_Object.setGS_SEQ((byte)2);
		transmitGS_Object.set_ID(new GS_applyID(UBEC_Mib.RemoteControlTypeAStatusSave));
		transmitGS_Object.setGS_DestinationIP(new GS_IP(Utility.toByteArray(remoteControlIP)));
		transmitGS_Object.set_contentBytes(RemoteControlTypeAStatusSave.RemoteControlTypeAStatusSaveByte());
		mainActivity.sendObjectToDestination(transmitGS_Object);
	}
		
		
	//*****************************************************************************************
	// Deal GS_Object - RemoteControlTypeAStatusReport
	//*****************************************************************************************
	public void dealTypeAReoprtInfo(GS_Object receiveGS_Object) {
		RemoteControlTypeAStatusReport RemoteControlTypeAStatusReport = new RemoteControlTypeAStatusReport();
		// Decodes the type-A report from the received content bytes.
		RemoteControlTypeAStatusReport typeAStatusReport = RemoteControlTypeAStatusReport.getRemoteControlTypeAStatusReport(receiveGS_Object.getGS_contentBytes());
	}
		
	
	
	//*****************************************************************************************
	// ImplementStatus Thread
	//*****************************************************************************************
	
	public void implementStatusStart(String remoteControlIP,byte[] inputType) {
		this.remoteControlIP = remoteControlIP;
		this.type = inputType;
		// Resetting count gives each start the full countLimit+1 sends.
		count = 0;
		index++;
		isStart = true;
		
		
		// Only a null thread gets a new HandlerThread, and only a new thread is started, since
		// start() on an already started thread throws IllegalThreadStateException.
		if (mThread == null) {
			mThread = new HandlerThread("hotBitStart" + index);
			mThread.start();
		}
		
		if (mThreadHandler == null) {
			// The handler is bound to the background thread's looper, so the posted runnable runs
			// off the caller's thread.
			mThreadHandler = new Handler(mThread.getLooper());
		}
		
		// The runnable blocks this looper until isStart is false, so a second post to the same
		// handler waits in the queue until the first loop ends.
		mThreadHandler.post(implementStatusRunable);
	}
	
	/**
	 * Clears the flag, quits the looper and drops the references, so the HandlerThread ends
	 * after the runnable returns.
	 */
	public void implementStatusEnd() {
		isStart = false;
		hotBitThread = null;
		if (mThreadHandler != null) {
			mThreadHandler = null;
		}
		if (mThread != null) {
			// quit drops messages still queued on the looper but does not interrupt the pass that
			// is running.
			mThread.quit();
			mThread = null;
		}
	}
	
	Runnable implementStatusRunable = new Runnable() {
		
		@Override
		public void run() {
			// Each pass sends, sleeps, then counts: after the 11th send count becomes 11, which is
			// more than 10, and the loop stops.
			while (isStart) {
				try {
					implementStatus(remoteControlIP,type);
					Thread.sleep(countDown * 1000);
					count++;
					if (count > countLimit) {
						// Calling implementStatusEnd here clears isStart, so the while test fails
						// after this pass and the dialog is dismissed once.
						implementStatusEnd();
						mainActivity.uiRegister.getDialogUtility().dismissRemoteControlDialog();
					}
				} catch (Exception e) {
					Log.e("UBEC", "implementStatus Exception = " + e.toString());
					SystemClock.sleep(countDown * 1000);
					count++;
					if (count > countLimit) {
						implementStatusEnd();
					}
				}
			}
		}
	};
	
	
	
	void packageTest() {
		// Converts a fixed hex frame to bytes and feeds it into ubecOperation as if it had been
		// received.
		byte[] array = Utility.toByteArray("aabb002a00000a0000000000000000000000000123456789affa02d50a00000123456789af0601aacc77");
		try {
			GS_Object temp = GS_Codec.decode(array,array.length);
			// Only a frame that decodes to a non-null object is dispatched.
			if (temp != null) {
				mainActivity.ubecOperation(temp);
			}
		} catch (Exception GS_Codec_Exception) {
			Log.e("UBEC", "WiFiCommunication receiveHandler GS_Codec Exception");
		}
		
	}
	
}
