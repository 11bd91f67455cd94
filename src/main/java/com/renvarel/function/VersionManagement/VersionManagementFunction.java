/*
 * Builds version inquiry packets for the coordinator, a single device and the gateway, and hands
 * each one to the activity for sending. It turns the matching reports into logs, dialogs and menu
 * visibility. Gateway report fields are kept on the instance and shown again in the coordinator
 * dialog, so they stay empty strings until a gateway report has been handled. implementStatusStart
 * runs a loop on a dedicated handler thread that re-sends the device inquiry every few seconds
 * until a count limit is passed. implementStatusEnd stops that loop by clearing the static flag it
 * checks.
 */
package com.renvarel.function.VersionManagement;

import Util.Utility;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.util.Log;

import com.renvarel.protocol.ubec.VersionManagement.CoordinateVersionInquire;
import com.renvarel.protocol.ubec.VersionManagement.CoordinateVersionReport;
import com.renvarel.protocol.ubec.VersionManagement.DeviceVersionInquire;
import com.renvarel.protocol.ubec.VersionManagement.DeviceVersionReport;
import com.renvarel.protocol.ubec.VersionManagement.GatewayVersionInquire;
import com.renvarel.protocol.ubec.VersionManagement.GatewayVersionReport;
import com.pelraVan.technique.protocol.GS_13e.GS_IP;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_13e.GS_applyID;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;

public class VersionManagementFunction {
	private	String	TAG = VersionManagementFunction.class.getName();
	MainActivity mainActivity;
	
	String Coordinate_ManufactureName = "";
	String Coordinate_ModelD = "";
	int Coordinate_CoordinateType = 0;
	String Coordinate_DateCode = "";
	int Coordinate_SWVersion = 0;
	String Coordinate_BuildID = "";
	String Coordinate_HWVersion = "";

	String Gateway_ModelD = "";
	String Gateway_DateCode = "";
	String Gateway_BuildID = "";
	
	HandlerThread mThread;						// 開啟限時內控制
	Handler mThreadHandler; 
	/**
	 * Static, so it is shared by every instance; the polling loop keeps running while this is
	 * true.
	 */
	static boolean isStart = false;
	
	/**
	 * Seconds between polled inquiries, turned into milliseconds when sleeping, so 5 gives 5000
	 * ms.
	 */
	int	countDown = 5;
	int count = 0;
	/**
	 * The loop stops once count exceeds this; with 2, that happens after the third sleep.
	 */
	int countLimit = 2;
	String remoteControlIP = "";
	/**
	 * Set to true by deviceVersionInquire and implementStatusStart; this class never sets it back
	 * to false.
	 */
	public static boolean isAllowShow = false;
	public VersionManagementFunction(MainActivity activity){
		this.mainActivity = activity;
	}	

	/*************** Coordinator Version 協調器 ***************/
	public void coordinateVersionInquire(){
		CoordinateVersionInquire coordinateVersionInquire = new CoordinateVersionInquire();
		GS_Object object = new GS_Object();
		object.setGS_SEQ((byte)0x00);
		object.set_ID(new GS_applyID(UBEC_Mib.CoordinateVersionInquire));
		object.set_contentBytes(coordinateVersionInquire.CoordinateVersionInquireByte());
		mainActivity.sendObjectToDestination(object);
	}
	
	/*************** Device Version 裝置 ***************/
	public void deviceVersionInquire(String destinationIP){
		isAllowShow = true;
		DeviceVersionInquire deviceVersionInquire = new DeviceVersionInquire();
		GS_Object object = new GS_Object();
		object.setGS_SEQ((byte)0x00);
		object.set_ID(new GS_applyID(UBEC_Mib.DeviceVersionInquire));
		// Only the device inquiry carries a destination IP in the header; the coordinator and
		// gateway inquiries leave it unset.
		object.setGS_DestinationIP(new GS_IP(Utility.toByteArray(destinationIP)));
		object.set_contentBytes(deviceVersionInquire.DeviceVersionInquireByte());
		mainActivity.sendObjectToDestination(object);
	}
	
	/*************** Gateway Version 閘道器 ***************/
	public void GatewayVersionInquire(){
		GatewayVersionInquire gatewayVersionInquire = new GatewayVersionInquire();
		GS_Object object = new GS_Object();
		object.setGS_SEQ((byte)0x00);
		object.set_ID(new GS_applyID(UBEC_Mib.GatewayVersionInquire));
		object.set_contentBytes(gatewayVersionInquire.GatewayVersionInquireByte());
		mainActivity.sendObjectToDestination(object);
	}
	
	/*************** 處理 頁面UI顯示 ***************/
	// Coordinator Version Report 協調器
	public void dealCoordinateVersionReportInfo(GS_Object object){
		CoordinateVersionReport reportVersion = (new CoordinateVersionReport()).getCoordinateVersionReport(object.getGS_contentBytes());
		Coordinate_ManufactureName = reportVersion.getManufactureNameString();
		Coordinate_ModelD = reportVersion.getModelDString();
		Coordinate_CoordinateType = reportVersion.getCoordinateType();
		Coordinate_DateCode = reportVersion.getDateCodeString();
		Coordinate_SWVersion = reportVersion.getSWVersionInt();
		Coordinate_BuildID = reportVersion.getBuildIDString();
		Coordinate_HWVersion = reportVersion.getHWVersionString();
		if (MainActivity.debugPrint) {
			Log.e(TAG, "dealCoordinateVersionReportInfo");
			Log.e(TAG, "ManufactureName = "+Coordinate_ManufactureName);
			Log.e(TAG, "ModelD = "+Coordinate_ModelD);
			Log.e(TAG, "CoordinateType = "+Coordinate_CoordinateType);
			Log.e(TAG, "DateCode = "+Coordinate_DateCode);
			Log.e(TAG, "SWVersion = "+Coordinate_SWVersion);
			Log.e(TAG, "BuildID = "+Coordinate_BuildID);
			Log.e(TAG, "HWVersion = "+Coordinate_HWVersion);				
		}			
		// Publishes the coordinator build ID app-wide as the coordinator version.
		MainActivity.CoordinatorVersion = Coordinate_BuildID;
		// Closes the pending inquiry dialog before the version dialog opens.
		mainActivity.uiRegister.getDialogUtility().removeInquireHandlerDialog();
		// The gateway arguments come from the last dealGatewayReportInfo call and are empty
		// strings if none has run yet.
		mainActivity.uiRegister.getDialogUtility().showVersionAdvanceDialog(mainActivity.getCurrentContext(),Coordinate_ManufactureName, Coordinate_ModelD, Coordinate_CoordinateType, Coordinate_DateCode, Coordinate_SWVersion, Coordinate_BuildID, Coordinate_HWVersion, Gateway_ModelD, Gateway_DateCode, Gateway_BuildID);
	}
	
	// Device Version Report 裝置
	public void dealDeviceReportInfo(GS_Object object){
		DeviceVersionReport deviceVerReport = (new DeviceVersionReport()).getDeviceVersionReport(object.getGS_contentBytes());
		if (MainActivity.debugPrint) {
			Log.e(TAG, "DeviceVersionReport");
			// Each numeric field logs only the first byte of its array, matching what the dialog
			// below receives.
			Log.e(TAG, "ZCL_Version = "+deviceVerReport.getZCL_Version()[0]);
			Log.e(TAG, "Application_Version = "+deviceVerReport.getApplication_Version()[0]);
			Log.e(TAG, "Stack_Version = "+deviceVerReport.getStack_Version()[0]);
			Log.e(TAG, "HW_Version = "+deviceVerReport.getHW_Version()[0]);
			Log.e(TAG, "Power_Source = "+deviceVerReport.getPower_Source()[0]);
			Log.e(TAG, "DateCode = "+deviceVerReport.getDateCodeString());
			Log.e(TAG, "BuildID = "+deviceVerReport.getBuildIDString());
			Log.e(TAG, "ModelName = "+deviceVerReport.getModelNameString());
			Log.e(TAG, "ModelNameLength = "+deviceVerReport.getModelNameLength());
		}			
		// Hardware version is passed as a string, while the other numeric fields pass only their
		// first byte.
		mainActivity.uiRegister.getDialogUtility().showDeviceVersionDialog(mainActivity.getCurrentContext(), deviceVerReport.getZCL_Version()[0], deviceVerReport.getApplication_Version()[0], deviceVerReport.getStack_Version()[0], deviceVerReport.getHWVersionString(), deviceVerReport.getPower_Source()[0], deviceVerReport.getDateCodeString(), deviceVerReport.getBuildIDString(), deviceVerReport.getModelNameString(), deviceVerReport.getModelNameLength());
	}
	
	// Gateway Version Report 閘道器
	public void dealGatewayReportInfo(GS_Object object){
		GatewayVersionReport gatewayVerReport = (new GatewayVersionReport()).getGatewayVersionReport(object.getGS_contentBytes());
		if (MainActivity.debugPrint) {
			Log.e(TAG, "GatewayVersionReport");
		}	
		Gateway_ModelD = gatewayVerReport.getModelDString();
		Gateway_DateCode = gatewayVerReport.getDateCodeString();
		Gateway_BuildID = gatewayVerReport.getBuildIDString();
		if (MainActivity.debugPrint) {
			Log.e(TAG, "ModelD = "+Gateway_ModelD);
			Log.e(TAG, "DateCode = "+Gateway_DateCode);
			Log.e(TAG, "BuildID = "+Gateway_BuildID);
		}	
		MainActivity.GatewayVersion = Gateway_BuildID;
		// The first passing check wins. If checkGatewayVersion(0, 13) passes, item 10 is shown;
		// otherwise if (0, 10) passes, item 15 is shown and item 10 hidden; otherwise item 15 is
		// hidden.
		if(MainActivity.checkGatewayVersion(0, 13))
			MainActivity.menu.getItem(10).setVisible(true);
		else if(MainActivity.checkGatewayVersion(0, 10)){
			MainActivity.menu.getItem(15).setVisible(true);
			MainActivity.menu.getItem(10).setVisible(false);
		}else{
			MainActivity.menu.getItem(15).setVisible(false);
		}
	}

	// 定時查詢裝置版本，超過次數後停止
    private Runnable implementStatusRunnable = new Runnable() {

      public void run() {
          // Runs entirely on the handler thread, blocking it between inquiries, and exits only
          // once isStart is cleared.
          while(isStart){
          	try {
				deviceVersionInquire(remoteControlIP);
				Thread.sleep(countDown * 1000);
				count ++;
				// Trace with countLimit 2: passes send and sleep, taking count to 1, 2, then 3. On
				// the third pass 3 > 2, so one last inquiry is sent and the loop stops after about
				// 15 seconds and four inquiries.
				if( count > countLimit){
					deviceVersionInquire(remoteControlIP);
					implementStatusEnd();
					mainActivity.uiRegister.getDialogUtility().dismissRemoteControlDialog();
				}
			} catch (Exception e) {
				Log.e("UBEC", "implementStatus Exception = "+e.toString());
				// SystemClock.sleep ignores interrupts, so this wait always runs its full length.
				SystemClock.sleep(countDown * 1000);
				count ++;
				if( count > countLimit){
					implementStatusEnd();
				}
			}
          }
      }
    };	

    public void implementStatusStart(String IP) { 
    		remoteControlIP = IP;
    		count = 0;
  		  	isStart = true;
  		  	isAllowShow = true;
  		    // The thread and handler are created once and reused by later starts.
  		    if (mThread == null) { 
  		      mThread = new HandlerThread("handlerDeviceVer");
  		      mThread.start();
  		    }
  		    if (mThreadHandler == null) { 
  		      mThreadHandler = new Handler(mThread.getLooper());
  		    }
  		    // Queues one run of the loop; count and remoteControlIP were reset above so the new
  		    // run starts fresh.
  		    mThreadHandler.post(implementStatusRunnable); 
    }
    
    public void implementStatusEnd() {
  	  // Clearing the flag is what ends a loop already running.
  	  isStart = false;
      if (mThreadHandler != null) { 
        Log.e(TAG, "mThreadHandler - removeInquireHandler");
        // Drops only a queued run that has not started yet.
        mThreadHandler.removeCallbacks(implementStatusRunnable); 
      } 
    }
}
