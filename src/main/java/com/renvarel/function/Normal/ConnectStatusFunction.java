/*
 * Reports the app's connection state to the gateway, handles the gateway's reply, and watches the
 * P2P link on a background thread. connectingInfo and disconnectingInfo each send a ConnectStatus
 * packet carrying the shared static seq, status 1 or 0, the current UTC seconds from getTime and
 * the GMT offset. Only disconnectingInfo advances seq, wrapping from 255 back to 1. dealReoprtInfo
 * answers the reply status with dialogs, a database update or an external app launch.
 * checkP2PConnectStart, checkP2PConnectEnd and checkP2PConnectClose start, stop and shut down a
 * polling loop, which counts failed checks in static fields and ends the session after repeated
 * failures.
 */
package com.renvarel.function.Normal;

import Util.Utility;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import com.renvarel.protocol.ubec.Normal.ConnectStatus;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_13e.GS_applyID;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.iotc.sampleIOTC.CommApis;
import com.bririvel.MainActivity;
import com.bririvel.R;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ConnectStatusFunction {
	private String TAG = ConnectStatusFunction.class.getName();
	MainActivity mainActivity;
	/**
	 * Static, so every instance shares one sequence. It starts at 1 and stays within 1..255.
	 */
	static int seq = 1;
	/**
	 * Static flag read by the polling loop. Clearing it lets the loop exit after its current
	 * sleep.
	 */
	public static boolean isStart = false;
	/**
	 * Counts consecutive failed checks. It is reset to 0 when a client is alive and after a
	 * timeout ends the session.
	 */
	public static int p2pConnectCount = 0;
	/**
	 * Created on the first start only, and named with the value of temp at that moment.
	 */
	HandlerThread mThread;
	Handler mThreadHandler;
	int countDown = 10;
	int temp = 0;
	
	public ConnectStatusFunction(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
		
	}

	public void connectingInfo(String ubecPW,String[] verAPPStr_wifi) {
		Log.e(TAG, "----------------ConnectStatusFunction------connectingInfo------------- ");
		int status = 1;
		
		// TID1 and TID2 are parsed as decimal integers, so a non-numeric version string throws
		// NumberFormatException. disconnectingInfo sends the raw string bytes instead.
		int TID1 = Integer.parseInt(verAPPStr_wifi[0]);
		int TID2 = Integer.parseInt(verAPPStr_wifi[1]);
		int model = 1;
		// Arguments in order: seq, status 1, 4-byte UTC seconds, GMT offset, password bytes, model
		// 1, the two TID values and a single zero byte.
		ConnectStatus connectStatus = new ConnectStatus(seq, status, getTime(),	Utility.getGMTOffset(), ubecPW.getBytes(),model, Utility.intByteArray(TID1), Utility.intByteArray(TID2),new byte[]{0x00});
		GS_Object object = new GS_Object();
		object.setGS_SEQ((byte)0x02);
		object.set_ID(new GS_applyID(UBEC_Mib.ConnectStatus));
		object.set_contentBytes(connectStatus.ConnectStatusByte());
		mainActivity.sendObjectToDestination(object);
	}

	public void disconnectingInfo( String ubecPW ,String[] verAPPStr_wifi) {
		int status = 0;
		ConnectStatus connectStatus = new ConnectStatus(seq, status, getTime(),	Utility.getGMTOffset(), ubecPW.getBytes(),1, verAPPStr_wifi[0].getBytes(), verAPPStr_wifi[1].getBytes(),new byte[]{0x00});
		GS_Object object = new GS_Object();
		object.setGS_SEQ((byte)0x02);
		object.set_ID(new GS_applyID(UBEC_Mib.ConnectStatus));
		object.set_contentBytes(connectStatus.ConnectStatusByte());
		mainActivity.sendObjectToDestination(object);
		// seq moves on only after a disconnect, so the connect and disconnect of one session share
		// the same number. 255 wraps to 1, never to 0.
		seq++;
		if(seq > 255){
			seq = 1;
		}
	}

	public void dealReoprtInfo(final MainActivity mainActivity, GS_Object object) {
		ConnectStatus connectStatusReport = new ConnectStatus();		
		connectStatusReport = connectStatusReport.getConnectStatus(object.getGS_contentBytes());
		int status = connectStatusReport.getStatus();
		// Status 4 is the branch the log calls engineering mode. Every other status stores the UID
		// and password.
		switch (status) {
		case 4:
			mainActivity.uiRegister.getDialogUtility().dismissProgress();
			// The dialog is shown from a Handler message rather than inline. new Handler() binds
			// to the calling thread's looper, so this must run on a thread that has one.
			Handler handlerHideEngineering = new Handler() {
	            @Override
	            public void handleMessage(Message msg) {
	            	mainActivity.uiRegister.getDialogUtility().EngineeringModeStatusDialog(mainActivity);	                
	            	mainActivity.queueMessageForSending(null);
	                super.handleMessage(msg);
	            }
	        };
	        mainActivity.uiRegister.getDialogUtility().dismissProgress();
	        Message completeMessageEngineering = new Message();
	        handlerHideEngineering.sendMessage(completeMessageEngineering);  
			Log.e(TAG,"SetResACK  ========="+ "  engineering mode");
			break;
			
		default:
			// Before any dialog appears, the current UID and password are written to the database
			// and pushed into the terminal grid adapter.
			mainActivity.mainDBManagement.updateUID_PassWordToDB(mainActivity.ubecUID, mainActivity.ubecPW);
			mainActivity.getTerminalGirdItemAdapter().updatePasswordByIP(mainActivity.ubecUID, mainActivity.ubecPW);
			
			mainActivity.uiRegister.getDialogUtility().dismissProgress();
			// getTypeCompanyToGateway, applied to the reported model string, chooses between the
			// completion dialog and the path that clears scenarios and prompts to open another
			// app.
			if(MainActivity.getTypeCompanyToGateway(connectStatusReport.getModelDString())){
				Handler handlerHideStatus = new Handler() {
		            @Override
		            public void handleMessage(Message msg) {
		            	// Uses the outer field mainActivity and its current context, not the
		            	// method parameter.
		            	ConnectStatusFunction.this.mainActivity.uiRegister.getDialogUtility().connectCompleteDialog(ConnectStatusFunction.this.mainActivity.getCurrentContext());
		            	ConnectStatusFunction.this.mainActivity.queueMessageForSending(null);
		                super.handleMessage(msg);
		            }
		        };
		        mainActivity.uiRegister.getDialogUtility().dismissProgress();
		        Message completeMessageStatus = new Message();
		        handlerHideStatus.sendMessage(completeMessageStatus);  
			}else{
				this.mainActivity.getScenarioGridItemAdapter().clearItem();
				new AlertDialog.Builder(this.mainActivity)
				.setTitle(R.string.message)
				.setMessage("")
				.setNegativeButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialoginterface, int i) {
						 try  
					    {
					        // Looks up mShowing on the dialog's superclass. If the field is
					        // missing, the exception is printed and the launch below still runs.
					        Field field = dialoginterface.getClass().getSuperclass().getDeclaredField("mShowing" );
					        field.setAccessible(true);
					        // 将mShowing变量设为false，表示对话框已关闭  
					        field.set(dialoginterface, false );
					    } catch (NoSuchFieldException e)  
					    {
					        e.printStackTrace();   
					    } catch (IllegalAccessException e)  
					    {
					        e.printStackTrace();
					    }
						Intent mIntent = new Intent();
						PackageManager manger = ConnectStatusFunction.this.mainActivity.getPackageManager();
						mIntent = manger.getLaunchIntentForPackage("com.hinet.v3.q");
						// the target app may not be installed
						if (mIntent != null) {
							mIntent.addCategory(Intent.CATEGORY_LAUNCHER);
							ConnectStatusFunction.this.mainActivity.startActivity(mIntent);
						}
					}
				})
				.show();
			}
	        Log.e(TAG,"SetResACK  ========="+ "  update UID PassWord To DB END");
			break;
		}
	}
	
	public void checkP2PConnectStart(){
		temp++;
		isStart = true;
		// The thread and handler are made only once, so later starts post the runnable to the same
		// handler.
		if (mThread == null) {
			mThread = new HandlerThread("checkConnect "+temp);
			mThread.start();
		}
		if (mThreadHandler == null) {
			mThreadHandler = new Handler(mThread.getLooper());
		}
		mThreadHandler.post(checkConnectRunable);
	}
	
	/**
	 * removeCallbacks only drops a pending post. A loop that is already running ends when it next
	 * checks isStart after sleeping.
	 */
	public void checkP2PConnectEnd(){
		isStart = false;
		if(mThreadHandler != null){
			mThreadHandler.removeCallbacks(checkConnectRunable);
		}
	}
	
	/**
	 * quit stops the looper but leaves mThread and mThreadHandler set.
	 */
	public void checkP2PConnectClose(){
		if(mThread != null){
			mThread.quit();
		}
	}
	
	private Runnable checkConnectRunable = new Runnable() {
		@Override
		public void run() {
			// Each pass sleeps 5 s and then checks for a client connection. Any exception is
			// logged and the loop continues.
			while (isStart) {
				try {
					Thread.sleep(5000);
					
					if (mainActivity.ubec_commApis.hasClientConnect() == false) {
						// Without Wi-Fi the count must exceed 4, so the fifth failed check, about
						// 25 s in, stops the session. Unless scanType is 1, it also shows the
						// timeout dialog and unregisters Wi-Fi.
						if(mainActivity.wifiCommunication.isConnected == false){
							p2pConnectCount++;
							Log.e(TAG,"***************** ubec_commApis is Connected "+"["+p2pConnectCount+"]"+" ***************");
							if(p2pConnectCount > 4){
								isStart = false;
								mainActivity.stopP2PSession();
								if(MainActivity.scanType != 1){
									Log.e("*****************","&&&&&&&&&&&&&&&&&&& - 4");
									mainActivity.showTimeOutDialog();
									mainActivity.wifiCommunication.unregisterWIFI(MainActivity.initiative);
								}
								p2pConnectCount = 0;
							}
						}
						else if (CommApis.hasStartSess == true) {
							// With Wi-Fi up and a session started, the session is restarted on
							// every pass, and the fourth restart (count over 3) stops the session.
							mainActivity.ubec_commApis.restartSess();
							p2pConnectCount++;
							Log.e(TAG,"***************** ubec_commApis is restartSess "+"["+p2pConnectCount+"]"+" ***************");
							if(p2pConnectCount > 3){
								isStart = false;
								mainActivity.stopP2PSession();
								if(MainActivity.scanType != 1){
									Log.e("*****************","&&&&&&&&&&&&&&&&&&& - 3");
									mainActivity.showTimeOutDialog();
								}
								p2pConnectCount = 0;
							}
						}
					}else{
						if(MainActivity.debugPrint)Log.e(TAG,"*****************ubec_commApis is Alive*****************");
						// A live client resets the count, so only consecutive failures lead to a
						// timeout.
						p2pConnectCount = 0;
					}
				} catch (Exception ex) {
					Log.e("UBEC", "checkConnect Exception " + ex.toString());
				}
			}
			Log.e(TAG,"***************** checkConnectRunable End ***************");
		}
	};
	
	byte[] getTime() {
		// The time is truncated to whole seconds as an int. The Calendar and formatter only build
		// the log line, and the 4-byte result comes from utc alone.
		int utc = (int) (System.currentTimeMillis() / 1000);
		Calendar myCal = Calendar.getInstance();

		myCal.setTimeInMillis((long) utc * 1000);
		Date correctDate = myCal.getTime();

		SimpleDateFormat sd = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		Log.e(TAG,"connect at " + sd.format(correctDate));
		return Utility.intByteArray(utc, 4);
	}
}
