/*
 * Shows and times out the progress spinners and alert dialogs that MainActivity uses around device
 * inquiries, setting commands and connection changes. Two spinner slots are kept: progress, which
 * most timed methods dismiss and replace, and joinProgress, which most methods leave alone while
 * it is still showing. Timeouts run either as runnables posted to a lazily started worker
 * HandlerThread or as one-off sleeping threads, and closing goes through mHandler or mJoinHandler
 * on the main looper. A caller-supplied Handler gets what = 0 when a wait times out and what = 1
 * from removeInquireAndResponseHandlerDialog. The connection alerts share the alertDialogBuilder
 * field as a guard, so a second one is not stacked while the first is pending.
 */
package com.bririvel.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Surface;
import android.widget.ArrayAdapter;

import com.renvarel.function.Normal.ConnectStatusFunction;
import com.renvarel.function.VersionManagement.VersionManagementFunction;
import com.bririvel.MainActivity;
import com.bririvel.R;
import com.bririvel.ui.RemoteControl.RemoteControlDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class DialogUtility {
	private String TAG = DialogUtility.class.getName();
	/**
	 * Two independent spinner slots: methods on progress replace whatever is there, while most
	 * methods on joinProgress do nothing while it is still showing.
	 */
	ProgressDialog progress, joinProgress;
	/**
	 * brokerHandler runs the timeout runnables on the worker thread; missionHandler is the last
	 * caller-supplied handler, and each new call that takes one replaces it for every later
	 * notification.
	 */
	Handler brokerHandler, missionHandler;
	HandlerThread workerHandlerThread;
	/**
	 * True from the moment a broker timeout is posted until it runs or is removed; the cancel
	 * paths only call removeCallbacks while it is set.
	 */
	private boolean BoolHandler = false;
	/**
	 * Remembered for waitingProcess; only waits started with TitleType 2 clear
	 * MainActivity.CopyFlag when they time out.
	 */
	private int TitleType = 0;
	/**
	 * Runs on the worker thread sec seconds after waitingInquireHandlerDialog posted it, so it
	 * closes the spinner through mJoinHandler rather than touching the dialog here.
	 */
	private Runnable waitingProcess = new Runnable() {
		@Override
		public void run() {
			if(isShowJoinProgress()) {
				Log.e(TAG, "Progress - timeoutInquireProgress");
				dismissJoinProgress();
			}		
			if(brokerHandler != null & BoolHandler) {
				Log.e(TAG, "brokerHandler - timeoutInquireHandler");
		    	brokerHandler.removeCallbacks(waitingProcess);
		    	BoolHandler = false;
			}
			
			// A timed-out wait of type 2 releases CopyFlag; waits of other types leave it
			// unchanged.
			if(TitleType == 2) {
		    	MainActivity.CopyFlag=false;
			}			
		}
	};
	/**
	 * Timeout for waitingInquireAndResponseHandlerDialog: the same cleanup as waitingProcess, plus
	 * a what = 0 message so the caller can tell a timeout from the what = 1 sent when a response
	 * ends the wait.
	 */
	private Runnable waitingProcessAndResponse = new Runnable() {
		@Override
		public void run() {
			if(brokerHandler != null & BoolHandler) {
				Log.e(TAG, "brokerAndResponseHandler - timeoutInquireAndResponseHandler");
		    	brokerHandler.removeCallbacks(waitingProcessAndResponse);
		    	BoolHandler = false;
			}
			
			if(isShowJoinProgress()) {
				Log.e(TAG, "ProgressAndResponse - timeoutInquireProgressAndResponse");
				dismissJoinProgress();
			}
			
			if(missionHandler != null) {
				Message m = new Message();
                m.what = 0;
                missionHandler.sendMessage(m);
			}
		}
	};
		  
	/**
	 * Bound to the main looper so that sleeping threads and the worker thread can close
	 * joinProgress; it closes whichever dialog the field holds when the message is handled, not
	 * when it was sent.
	 */
	Handler mJoinHandler = new Handler(Looper.getMainLooper())
	{
		@Override
        public void handleMessage(Message msg)
        {
            if (joinProgress != null)
            {
                joinProgress.dismiss();
                Log.e(TAG, "joinProgress - progress dismiss");
            }
            else
            	Log.e(TAG, "joinProgress - progress is null");
        }
	};
	
	/**
	 * Same role as mJoinHandler, but for the progress slot; used by dismissProgress.
	 */
	Handler mHandler = new Handler(Looper.getMainLooper())
	{
		@Override
        public void handleMessage(Message msg)
        {
            if (progress != null)
            {
                progress.dismiss();
                Log.e(TAG, "dismissProgress - progress dismiss");
            }
            else
            	Log.e(TAG, "dismissProgress - progress is null");
        }
	};
	
	/**
	 * Shared by the timer methods; their threads read it when they run, so an overlapping call
	 * that sets a different value can change the duration or log text another thread uses.
	 */
	int waitingSec = 1;
	MainActivity mainActivity;
	/**
	 * Holds the last guarded connection alert shown, so settingCompleteDialog can close it before
	 * showing its own notice.
	 */
	private AlertDialog intervalAlertDialog = null;
	/**
	 * Non-null while a guarded connection alert is pending; the guarded methods show nothing while
	 * it is set, and only some button handlers reset it.
	 */
	private AlertDialog.Builder alertDialogBuilder = null;
	RemoteControlDialog remoteControlDialog = null;
	/**
	 * Builder of the version dialog that is currently open; both version methods share it, so each
	 * acts as an open-or-clear toggle for the other as well.
	 */
	private AlertDialog.Builder dialog = null;
	
	public DialogUtility(MainActivity activity)
	{
		mainActivity = activity;
	}
	
	
	/**
	 * Shows a join spinner chosen by TitleType (and by Version when TitleType is 2) and posts
	 * waitingProcess to close it after sec seconds, e.g. sec = 25 gives a 25000 ms delay. While
	 * joinProgress is still showing the call does nothing, so the earlier timeout and TitleType
	 * stay in effect. An unknown TitleType, or 2 with a Version other than 0 or 1, shows no
	 * spinner but still sets BoolHandler and posts the timeout.
	 */
	public void waitingInquireHandlerDialog(Context context , int sec ,int TitleType ,int Version){
		if (!isShowJoinProgress()) {
			BoolHandler = true;
			this.TitleType = TitleType;
			// The worker thread and brokerHandler are created once and reused by both
			// inquire-handler methods; closeInquireHandlerDialog quits that thread.
			if(workerHandlerThread == null) {
				workerHandlerThread = new HandlerThread("worker name");
				workerHandlerThread.start();
			}
			
			if(brokerHandler == null)
				brokerHandler = new Handler(workerHandlerThread.getLooper());
			
			switch(TitleType)
			{
					case 1:
						joinProgress = ProgressDialog.show(context,
						     		context.getResources().getString(R.string.waiting_title),
						     		context.getResources().getString(R.string.login_gateway_message_content), true);
						break;
						case 2:
							switch(Version)
							{
									case 0:
										joinProgress = ProgressDialog.show(context,
														context.getResources().getString(R.string.waiting_title),
														context.getResources().getString(R.string.send_setting), true);
										break;
									case 1:
										joinProgress = ProgressDialog.show(context,
														context.getResources().getString(R.string.waiting_title),
														context.getResources().getString(R.string.prompt_message_content), true);
										break;
									default:
										break;
							  	}
							break;
						
						case 3:
							joinProgress = ProgressDialog.show(context,
						     		context.getResources().getString(R.string.waiting_title),
						     		context.getResources().getString(R.string.inquire_device_info), true);
							break;
							
						case 4:
							joinProgress = ProgressDialog.show(context,
						     		context.getResources().getString(R.string.waiting_title),
						     		context.getResources().getString(R.string.inquire_device_status), true);
							break;
							
						case 5:
							joinProgress = ProgressDialog.show(context,
						     		context.getResources().getString(R.string.waiting_title),
						     		context.getResources().getString(R.string.send_setting), true);
							break;
							
						case 6:
							joinProgress = ProgressDialog.show(context,
						     		context.getResources().getString(R.string.waiting_title),
						     		context.getResources().getString(R.string.remote_controller_request_version_content), true);
							break;
							
						case 7:
							joinProgress = ProgressDialog.show(context,
						     		context.getResources().getString(R.string.waiting_title),
						     		context.getResources().getText(R.string.clone_rc_message_content), true);
							break;
							
						default:
							break;
			  	}
			
			Log.e(TAG, "brokerHandler - Progress - " + sec + " sec");
			// Posting arms the timeout; removeInquireHandlerDialog cancels it when the awaited
			// answer arrives first.
			brokerHandler.postDelayed(waitingProcess, sec * 1000);
		}
	}
	
	/**
	 * Like waitingInquireHandlerDialog, but arms waitingProcessAndResponse and records
	 * MissionHandler, which later gets what = 0 on timeout or what = 1 from
	 * removeInquireAndResponseHandlerDialog. Only TitleType 3, 4 and 5 show a spinner, and the
	 * field TitleType is not updated, so this wait never touches CopyFlag.
	 */
	public void waitingInquireAndResponseHandlerDialog(Context context , int sec ,int TitleType, Handler MissionHandler){
		if (!isShowJoinProgress()) {
			BoolHandler = true;
			if(workerHandlerThread == null) {
				workerHandlerThread = new HandlerThread("worker name");
				workerHandlerThread.start();
			}
			
			if(brokerHandler == null)
				brokerHandler = new Handler(workerHandlerThread.getLooper());
			
			// Replacing the field here also redirects the what = 0 of any
			// sendTimeoutDialogWithAction thread still sleeping.
			missionHandler = MissionHandler;			
			switch(TitleType){
				case 3:
					joinProgress = ProgressDialog.show(context,
				     		context.getResources().getString(R.string.waiting_title),
				     		context.getResources().getString(R.string.inquire_device_info), true);
					break;
					
				case 4:
					joinProgress = ProgressDialog.show(context,
				     		context.getResources().getString(R.string.waiting_title),
							context.getResources().getString(R.string.inquire_device_status), true);
					break;
					
				case 5:
					joinProgress = ProgressDialog.show(context,
				     		context.getResources().getString(R.string.waiting_title),
				     		context.getResources().getString(R.string.send_setting), true);
					break;
					
				default:
					break;
			}
			Log.e(TAG, "brokerHandler - Progress - " + sec + " sec");
			brokerHandler.postDelayed(waitingProcessAndResponse, sec * 1000);
		}
	}
	
	/**
	 * Ends a response wait early: cancels the pending timeout, closes the spinner and sends what =
	 * 1. The message goes out whenever missionHandler is non-null, even if no wait was pending.
	 */
	public void removeInquireAndResponseHandlerDialog(){
		if(brokerHandler != null & BoolHandler) {
			Log.e(TAG, "brokerHandler - removeInquireHandler");
	    	brokerHandler.removeCallbacks(waitingProcessAndResponse);
	    	BoolHandler = false;
		}
		
		if(isShowJoinProgress()) {
			Log.e(TAG, "Progress - removeInquireProgress");
			dismissJoinProgress();
		}
		
		if(missionHandler != null) {
			Message m = new Message();
            m.what = 1;
            missionHandler.sendMessage(m);
		}
	}
	
	/**
	 * Cancels a pending waitingProcess and closes the join spinner without notifying
	 * missionHandler; several alert methods call it first so no spinner remains above them.
	 */
	public void removeInquireHandlerDialog(){ 
		if(brokerHandler != null & BoolHandler) {
			Log.e(TAG, "brokerHandler - removeInquireHandler");
	    	brokerHandler.removeCallbacks(waitingProcess);
	    	BoolHandler = false;
		}
		
		if(isShowJoinProgress()) {
			Log.e(TAG, "Progress - removeInquireProgress");
			dismissJoinProgress();			
		}
	}
	
	/**
	 * Quitting the looper drops any timeout still queued on it; the thread and brokerHandler
	 * fields keep their references afterwards.
	 */
	public void closeInquireHandlerDialog(){
		if(workerHandlerThread != null) {
			Log.e(TAG, "workerHandlerThread - closeInquireHandlerThread");
			workerHandlerThread.quit();
		}
			
	}
	
	/**
	 * Replaces the progress spinner and closes it after sec seconds; the local copy in shown makes
	 * the timer close only the dialog this call created, even if progress later points to another
	 * one.
	 */
	public void inquireStatusDialog(Context context , final int sec ){
		if(progress != null)
			progress.dismiss();
		waitingSec = sec;
		final ProgressDialog shown = ProgressDialog.show(context,
	     		context.getResources().getString(R.string.waiting_title),
				context.getResources().getString(R.string.inquire_device_status), true);
		progress = shown;
		
		new Thread(){
            public void run(){
        		
                try{
                    // Uses the final parameter rather than waitingSec, so later calls cannot
                    // change this timer's length.
                    Thread.sleep(sec * 1000);
                }
                catch (InterruptedException e) {
                    e.printStackTrace();
                }       
                // Checked after waking so an already closed dialog is left alone; the dismiss is
                // posted to mHandler so it runs on the main thread.
                if(shown.isShowing())
                	mHandler.post(new Runnable() {
                		@Override
                		public void run() {
                			shown.dismiss();
                		}
                	});
            }
		}.start();
	}
	
	/**
	 * After sec seconds, tells the near-search list activity that getting names timed out, whether
	 * or not a reply came, and then closes the progress slot if it still shows.
	 */
	public void inquireEngineeringStatusDialog(Context context , int sec ){
		waitingSec = sec;
		if(progress != null)
			progress.dismiss();
		progress = ProgressDialog.show(context,
	     		context.getResources().getString(R.string.waiting_title),
				context.getResources().getString(R.string.inquire_device_status), true);
		
		new Thread(){
            public void run(){
        		
                try{
                    Thread.sleep(waitingSec * 1000);
                }
                catch (InterruptedException e) {
                    e.printStackTrace();
                }       
                // This call runs on the sleeping background thread, not on the main thread.
                mainActivity.uiRegister.getNearSearchListActivity().timeoutGetNameFunction();
                // Tests whichever dialog progress holds at wake time, which may belong to a later
                // call.
                if(progress.isShowing())
                	dismissProgress();
            }
		}.start();
	}
	
	/**
	 * Shows the send_setting spinner unless joinProgress is already showing; MsgIndex 1 or 2 swaps
	 * in another message and any other value keeps send_setting. The spinner is closed after Sec
	 * seconds.
	 */
	public void sendCommandDialogWithAction(Context context , int MsgIndex, int Sec, String message ){
		if (!isShowJoinProgress()) {
	
				joinProgress = ProgressDialog.show(context,
			     		context.getResources().getString(R.string.waiting_title),
						context.getResources().getString(R.string.send_setting), true);

				switch(MsgIndex){
					case 1:
						joinProgress.setMessage(context.getResources().getText(R.string.clone_rc_message_content));
						break;
					case 2:
						joinProgress.setMessage(context.getResources().getText(R.string.remote_controller_request_version_content));
						break;
				}
		
				new Thread(){
			        public void run(){	        		
			            try{
			                Thread.sleep(Sec * 1000);
			            }
			            catch (InterruptedException e) {
			                e.printStackTrace();
			            }
			        	
			        	// Tested on waking so a spinner already closed by another path is skipped;
			        	// the close acts on the current joinProgress, which may be a newer one.
			        	if(isShowJoinProgress()) {
							Log.e(TAG, "joinProgress - progress dismiss - " + Sec + " Sec");
		        			dismissJoinProgress();
						}
			        }
				}.start();
		}
	}
	
	public boolean isShowJoinProgress() {
		return (joinProgress != null)?joinProgress.isShowing():false;
	}
	
	public void dismissJoinProgress()
    {
        Message message = mJoinHandler.obtainMessage(0, null);
        message.sendToTarget();
    }
	
	public boolean isShowProgress() {
		return (progress != null)?progress.isShowing():false;
	}
	
	public void dismissProgress()
    {
        Message message = mHandler.obtainMessage(0, null);
        message.sendToTarget();
    }

	
	/**
	 * Closes any shown joinProgress and replaces it. After "sec" seconds it closes the
	 * dialog and always sends "what = 0" to the handler.
	 */
	public void sendTimeoutDialogWithAction(Context context , Handler handler, int sec){
		// Set before the thread starts because the thread reads the field, not the parameter,
		// after sleeping.
		missionHandler = handler;
		waitingSec = sec;
		if(joinProgress != null)
			joinProgress.dismiss();
		joinProgress = ProgressDialog.show(context,
	     		context.getResources().getString(R.string.waiting_title),
				context.getResources().getString(R.string.send_setting), true);
		
		new Thread(){
            public void run(){
                try{
                    Thread.sleep(waitingSec * 1000);
                }
                catch (InterruptedException e) {
                    e.printStackTrace();
                }       
				
                if(isShowJoinProgress()) {
					Log.e(TAG, "joinProgress - progress dismiss - " + waitingSec + "Sec");
        			dismissJoinProgress();
				}
				
				// The what = 0 goes to whatever missionHandler holds at wake time, which a later
				// call may have replaced.
				if(missionHandler != null) {
					Message m = new Message();
	                m.what = 0;
	                missionHandler.sendMessage(m);
				}
				
            }
		}.start();
	}
	
	/**
	 * Same as sendTimeoutDialogWithAction but on the progress slot; after sec seconds it always
	 * posts a dismiss for progress and then sends what = 0.
	 */
	public void sendSettingDialogWithAction(Context context , Handler handler, int sec){
		missionHandler = handler;
		waitingSec = sec;
		if(progress != null)
			progress.dismiss();
		progress = ProgressDialog.show(context,
	     		context.getResources().getString(R.string.waiting_title),
				context.getResources().getString(R.string.send_setting), true);
		
		new Thread(){
            public void run(){
                try{
                    Thread.sleep(waitingSec * 1000);
                }
                catch (InterruptedException e) {
                    e.printStackTrace();
                }  
                
                dismissProgress();
                
                if(missionHandler != null) {
					Message m = new Message();
	                m.what = 0;
	                missionHandler.sendMessage(m);
				}
            }
		}.start();
	}
	
	/**
	 * Replaces the progress spinner with the send_setting message and posts its dismissal after
	 * sec seconds, with no notification.
	 */
	public void sendSettingDialog( Context context , int sec) {
		waitingSec = sec;
		if(progress != null)
			progress.dismiss();
		progress = ProgressDialog.show(context,
	     		context.getResources().getString(R.string.waiting_title),
				context.getResources().getString(R.string.send_setting), true);
		
		new Thread(){
            public void run(){
                try{
                    Thread.sleep(waitingSec * 1000);
                }
                catch (InterruptedException e) {
                    e.printStackTrace();
                }       
                dismissProgress();
            }
		}.start();
	}
		
	/**
	 * Fixed 20-second wait on the progress slot, e.g. for device info; the dismiss is posted even
	 * if the spinner was already closed.
	 */
	public void waitingInquireDialog(Context context) {
		if(progress != null)
			progress.dismiss();
		progress = ProgressDialog.show(context,
	     		context.getResources().getString(R.string.waiting_title),
				context.getResources().getString(R.string.inquire_device_info), true);
		
		new Thread(){
            public void run(){
                try{
                    Thread.sleep(20000);
                }
                catch (InterruptedException e) {
                    e.printStackTrace();
                }       
                dismissProgress();
            }
		}.start();
	}
	
	/**
	 * The context is cast to Activity, so it must be one; when that activity is finishing, neither
	 * the spinner nor the 5-second timer is started.
	 */
	public void waiting5SecInquireDialog(Context context){
		if(!((Activity)context).isFinishing())
		{
			if(progress != null)
				progress.dismiss();
			progress = ProgressDialog.show(context,
		     		context.getResources().getString(R.string.waiting_title),
					context.getResources().getString(R.string.inquire_device_info), true);
			
			new Thread(){
	            public void run(){
	                try{
	                    Thread.sleep(5000);
	                }
	                catch (InterruptedException e) {
	                    e.printStackTrace();
	                }       
	                dismissProgress();
	            }
			}.start();
		}
	}
	
	/**
	 * Fixed 15-second join spinner; skipped entirely while joinProgress is still showing.
	 */
	public void waiting15SecInquireDialog(Context context){
		if (!isShowJoinProgress()) {
			joinProgress = ProgressDialog.show(context,
		     		context.getResources().getString(R.string.waiting_title),
					context.getResources().getString(R.string.inquire_device_info), true);
			
			new Thread(){
	            public void run(){
	                try{
	                    Thread.sleep(15000);
	                }
	                catch (InterruptedException e) {
	                    e.printStackTrace();
	                }       
	                
	                if(isShowJoinProgress()) {
						Log.e(TAG, "joinProgress - progress dismiss - 15 sec");
	        			dismissJoinProgress();
					}
	            }
			}.start();
		}
	}
	
	/**
	 * Replaces the progress spinner and, after sec seconds, closes whatever dialog progress refers
	 * to then, which may be one shown by a later call.
	 */
	public void waitingXSecInquireDialog(Context context , int sec){
		if(progress != null)
			progress.dismiss();
		waitingSec = sec;
		progress = ProgressDialog.show(context,
	     		context.getResources().getString(R.string.waiting_title),
				context.getResources().getString(R.string.inquire_device_info), true);
		
		new Thread(){
            public void run(){
                try{
                    Thread.sleep(waitingSec * 1000);
                }
                catch (InterruptedException e) {
                    e.printStackTrace();
                }     
                
                if(progress != null)
                	progress.dismiss();
            }
		}.start();
	}
	
	/**
	 * Variable-length version of waiting15SecInquireDialog: skipped while joinProgress shows,
	 * closed after sec seconds.
	 */
	public void waitingXSecInquireNewDialog(Context context , int sec){
		if (!isShowJoinProgress()) {
			waitingSec = sec;
			joinProgress = ProgressDialog.show(context,
		     		context.getResources().getString(R.string.waiting_title),
					context.getResources().getString(R.string.inquire_device_info), true);
			
			new Thread(){
	            public void run(){
	                try{
	                    Thread.sleep(waitingSec * 1000);
	                }
	                catch (InterruptedException e) {
	                    e.printStackTrace();
	                }     
	                
	                if(isShowJoinProgress()) {
						Log.e(TAG, "Login - progress dismiss - " + waitingSec + " Sec");
	        			dismissJoinProgress();
					}
	            }
			}.start();
		}
	}
	
	/**
	 * Besides the timed spinner, ends the wait by clearing MainActivity's pirReport and luxReport
	 * flags, then reopens the single config dialog when one exists and singleVRTask is set.
	 */
	public void waitingXSecLuxPirVRInquireDialog(Context context , int sec){
		waitingSec = sec;
		if(progress != null)
			progress.dismiss();
		progress = ProgressDialog.show(context,
	     		context.getResources().getString(R.string.waiting_title),
				context.getResources().getString(R.string.inquire_device_info), true);
		
		new Thread(){
            public void run(){
                try{
                    Thread.sleep(waitingSec * 1000);
                }
                catch (InterruptedException e) {
                    e.printStackTrace();
                }     
                
                if(progress != null)
                	progress.dismiss();
                
                mainActivity.pirReport = false;
                mainActivity.luxReport = false;
                
                if(mainActivity.singleConfigDialog != null && mainActivity.singleVRTask) {
                	Log.e(TAG, "MainActivity.showSingleConfigDialog by DialogUtility waiting");
                	mainActivity.showSingleConfigDialog();
				}
            }
		}.start();
	}
	
	/**
	 * No timer: this spinner stays until dismissProgress or another progress method replaces it,
	 * and any previous progress dialog is not dismissed first.
	 */
	public void waitP2PSettingDialog(Context context){
		progress = ProgressDialog.show(context,
	     		context.getResources().getString(R.string.waiting_title),
				context.getResources().getString(R.string.connect_p2p), true);
	}
	
	/**
	 * Confirmation dialog; OK asks UnknownDeviceFunction to reset the device at
	 * mainActivity.watchIP, and Cancel only closes the dialog.
	 */
	public void resetUnknowDevice(Context context){
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

		alertDialogBuilder.setTitle(R.string.reset_unknown_title);

		alertDialogBuilder.setMessage(R.string.reset_unknown_content);

		alertDialogBuilder.setPositiveButton(R.string.OK,new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				mainActivity.functionRegister.UnknownDeviceFunction.resetDevice(mainActivity.watchIP);
			}
		});
		  
		alertDialogBuilder.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
			}
		});
		alertDialogBuilder.show();
	}
	
	/**
	 * Clears both spinner kinds and any pending inquire timeout, then, only if no guarded alert is
	 * pending, unregisters Wi-Fi, ends the P2P check and write thread and shows a non-cancelable
	 * timeout alert. Exit resets p2pConnectCount and leaves the app; Cancel ends the session and
	 * clears the guard and intervalAlertDialog. A repeat call while the alert is up only clears
	 * spinners.
	 */
	public void overTimeDialog(Context context){
    	dismissProgress();
		removeInquireHandlerDialog();
		
		if(alertDialogBuilder == null) {
	    	if(mainActivity.wifiCommunication != null)
	    		mainActivity.wifiCommunication.unregisterWIFI(MainActivity.passive);
	    	mainActivity.functionRegister.ConnectStatusFunction.checkP2PConnectEnd();
	    	mainActivity.writeThreadEnd();
	    	Log.e(TAG, "*****************showTimeOutDialog ***************");
	    	
			alertDialogBuilder = new AlertDialog.Builder(context);
			// Non-cancelable, so the guard is reset only through the button handlers below.
			alertDialogBuilder.setCancelable(false);
			alertDialogBuilder.setTitle(R.string.over_time_title);
			alertDialogBuilder.setMessage(R.string.over_time_content);
			alertDialogBuilder.setPositiveButton(R.string.exit,new  DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
						ConnectStatusFunction.p2pConnectCount = 0;
						mainActivity.ActionBer_Exit();
						alertDialogBuilder = null;
				}
			});
			alertDialogBuilder.setNegativeButton(R.string.cancel,new  DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					mainActivity.writeThreadEnd();
					mainActivity.stopP2PSession();
					mainActivity.exitDialog();
					alertDialogBuilder = null;
					intervalAlertDialog = null;
            	}
			});
			intervalAlertDialog = alertDialogBuilder.show();
		}
	}
	
	/**
	 * Same teardown and guard as overTimeDialog except that Wi-Fi is not unregistered; its single
	 * OK button ends the session and exits without clearing alertDialogBuilder.
	 */
	public void overMAXConnectionDialog(Context context){
    	dismissProgress();
		removeInquireHandlerDialog();
		
		if(alertDialogBuilder == null) {
	    	mainActivity.functionRegister.ConnectStatusFunction.checkP2PConnectEnd();
	    	mainActivity.writeThreadEnd();
	    	Log.e(TAG, "*****************showTimeOutDialog ***************");
	    	
			alertDialogBuilder = new AlertDialog.Builder(context);
			alertDialogBuilder.setCancelable(false);
			alertDialogBuilder.setTitle(R.string.over_connection_title);
			alertDialogBuilder.setMessage(R.string.over_connection_content);
			alertDialogBuilder.setPositiveButton(R.string.OK,new  DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					mainActivity.writeThreadEnd();
					mainActivity.stopP2PSession();
					mainActivity.exit();
            	}
			});
			intervalAlertDialog = alertDialogBuilder.show();
		}
	}
	
	/**
	 * Lost-connection alert with the same teardown as overTimeDialog; its only button is Exit,
	 * which resets p2pConnectCount and clears the guard.
	 */
	public void loseConnectionDialog(Context context){
    	dismissProgress();
		removeInquireHandlerDialog();
		
		if(alertDialogBuilder == null) {
	    	if(mainActivity.wifiCommunication != null)
	    		mainActivity.wifiCommunication.unregisterWIFI(MainActivity.passive);
	    	mainActivity.functionRegister.ConnectStatusFunction.checkP2PConnectEnd();
	    	mainActivity.writeThreadEnd();
	    	Log.e(TAG, "*****************showTimeOutDialog ***************");
	    	
			alertDialogBuilder = new AlertDialog.Builder(context);
			alertDialogBuilder.setCancelable(false);
			
			alertDialogBuilder.setTitle(R.string.lose_connection_title);
			alertDialogBuilder.setMessage(R.string.lose_connection_content);
			alertDialogBuilder.setPositiveButton(R.string.exit,new  DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
						ConnectStatusFunction.p2pConnectCount = 0;
						mainActivity.ActionBer_Exit();
						alertDialogBuilder = null;
				}
			});

			intervalAlertDialog = alertDialogBuilder.show();
		}
	}
	
	/**
	 * Engineering-mode alert; unlike the alerts above it does not clear spinners or the inquire
	 * timeout before showing.
	 */
	public void EngineeringModeStatusDialog(Context context){
		if(alertDialogBuilder == null) {
	    	mainActivity.functionRegister.ConnectStatusFunction.checkP2PConnectEnd();
	    	mainActivity.writeThreadEnd();
	    	Log.e(TAG, "*****************showTimeOutDialog ***************");
	    	
			alertDialogBuilder = new AlertDialog.Builder(context);
			alertDialogBuilder.setCancelable(false);
			
			alertDialogBuilder.setTitle(R.string.engineering_mode_title);
			alertDialogBuilder.setMessage(R.string.engineering_mode_content);
			alertDialogBuilder.setPositiveButton(R.string.exit,new  DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					mainActivity.ActionBer_Exit();
					alertDialogBuilder = null;
            	}
			});
			intervalAlertDialog = alertDialogBuilder.show();
		}
	}
	
	/**
	 * Reuses the lost-connection strings; OK ends the session, calls communicationChannelSetting
	 * and exits, leaving alertDialogBuilder set.
	 */
	public void GatewayOTAStatusReportDialog(Context context){
    	if(alertDialogBuilder == null) {
	    	mainActivity.functionRegister.ConnectStatusFunction.checkP2PConnectEnd();
	    	mainActivity.writeThreadEnd();
	    	Log.e(TAG, "*****************showTimeOutDialog ***************");
	    	
			alertDialogBuilder = new AlertDialog.Builder(context);
			alertDialogBuilder.setCancelable(false);
			
			alertDialogBuilder.setTitle(R.string.lose_connection_title);
			alertDialogBuilder.setMessage(R.string.lose_connection_content);
			alertDialogBuilder.setPositiveButton(R.string.OK,new  DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					mainActivity.writeThreadEnd();
					mainActivity.stopP2PSession();
					mainActivity.communicationChannelSetting();
					mainActivity.exit();
				}
			});

			intervalAlertDialog = alertDialogBuilder.show();
			
		}
	}
	
	/**
	 * Closes the inquire wait and shows a guarded completion alert. On OK with scanType 1 it
	 * starts the gateway version and AP info inquiries behind a 25-second device-info spinner,
	 * switches to item 2 and resets scanType and isAPClient; any other scanType only resets
	 * p2pConnectCount.
	 */
	public void connectCompleteDialog(Context context){
		removeInquireHandlerDialog();
		
		if(alertDialogBuilder == null) {
			alertDialogBuilder = new AlertDialog.Builder(context);
			alertDialogBuilder.setCancelable(false);
			
			alertDialogBuilder.setTitle(R.string.connect_complete_title);
			alertDialogBuilder.setMessage(R.string.connect_complete_content);
			alertDialogBuilder.setPositiveButton(R.string.OK,new  DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					if(MainActivity.scanType == 1) {
						Log.e(TAG, "connectCompleteDialog and waitingInquireDialog");
							mainActivity.functionRegister.VersionManagementFunction.GatewayVersionInquire();
							// TitleType 3 ignores Version, so this shows the inquire_device_info
							// spinner for up to 25 seconds unless removeInquireHandlerDialog ends
							// it earlier.
							waitingInquireHandlerDialog(mainActivity.getCurrentContext() , 25 ,3, 0);
							mainActivity.functionRegister.APListFunction.inquireInfo();
							mainActivity.selectItem(2);
							MainActivity.scanType=0;
							MainActivity.isAPClient = false;
					}
					else
					{
						ConnectStatusFunction.p2pConnectCount = 0;
						Log.e(TAG, "connectCompleteDialog without anything");
					}
					// The guard is cleared in both branches; the shown dialog is not stored in
					// intervalAlertDialog, so settingCompleteDialog does not close it.
					alertDialogBuilder = null;
					dialog.dismiss();
				}
       		});
       		alertDialogBuilder.show();
		}
	}
	
    /**
     * The local builder shadows the field, so this and the other plain notices are not subject to
     * the alertDialogBuilder guard.
     */
    public void withoutSelectDialog(Context context){
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);		 
		alertDialogBuilder.setTitle(R.string.without_select_title);		 
		alertDialogBuilder.setMessage(R.string.without_select_content);		
		alertDialogBuilder.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
				}
       		});
		alertDialogBuilder.show();
	}
    
    /**
     * Closes a pending guarded alert and shows a completion notice on the current context;
     * alertDialogBuilder is left as it is. Surface.OutOfResourcesException from building or
     * showing is logged and the notice is dropped.
     */
    public void settingCompleteDialog(){
    	try{
	    	if(intervalAlertDialog != null)
	    	{
	    		intervalAlertDialog.dismiss();
	    		intervalAlertDialog = null;
	    	}
	    	
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mainActivity.getCurrentContext());		 
			alertDialogBuilder.setTitle(R.string.remote_setting_title);		 
			alertDialogBuilder.setMessage(R.string.complete);
			alertDialogBuilder.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {					
					}
	       		});
			alertDialogBuilder.show();			
		}catch(Surface.OutOfResourcesException ex){
			Log.e(TAG, "settingCompleteDialog =" + ex.toString());
		}		
	}
    
	public void overLimitItemSelectDialog(Context context){
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);		 
		alertDialogBuilder.setTitle(R.string.over_limit_title);		 
		alertDialogBuilder.setMessage(R.string.over_limit_content);
		alertDialogBuilder.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {					
				}
      		});
		alertDialogBuilder.show();
	}
	
	/**
	 * Status 1 and 2 pick fixed messages, 3 prefixes the given message to the clone-complete text,
	 * and any other status leaves the message empty. Exit calls mainActivity.exit.
	 */
	public void appClientModeCompleteDialog(Context context , int status ,String message){
		int sec = 5;
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);		 
		alertDialogBuilder.setTitle(R.string.message);
		
		if(status == 1)
			alertDialogBuilder.setMessage(R.string.ap_client_complete);
		else if( status == 2)
			alertDialogBuilder.setMessage(R.string.password_change_complete);
		else if(status == 3)
			alertDialogBuilder.setMessage(message + "\n\n" + context.getResources().getText(R.string.clone_rc_message_complete_content));
		
		alertDialogBuilder.setPositiveButton(R.string.exit, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {					
						mainActivity.exit();
				}
      		});
		
		
		// For every status except 3, the app exits after 5 seconds whether or not Exit was tapped;
		// status 3 waits for the tap.
		if(status != 3)
		{
			final int finalSec = sec;
			new Thread(){
	            public void run(){
	            	try{
	                	Thread.sleep(finalSec * 1000);
	                }
	                catch (InterruptedException e) {

	                    e.printStackTrace();
	                }    
	            	
						mainActivity.exit();
	            	
	             }
			 }.start();
		}
		
		alertDialogBuilder.show();
	}
	
	public void withoutNetworkDialog(Context context) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);		 
		alertDialogBuilder.setTitle(R.string.warning);		 
		alertDialogBuilder.setMessage(R.string.without_network_content);
		alertDialogBuilder.setPositiveButton(R.string.exit, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					mainActivity.exit();
				}
      		});		
		alertDialogBuilder.show();
	}
	
	/**
	 * Appends the fixed limit to the message: 1 gives 100, 2 and 3 give 50, and 4 and 8 give 35;
	 * any other index leaves the message empty.
	 */
	public void overLimitNumberDialog(Context context , int sourceIndex) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);		 
		alertDialogBuilder.setTitle(R.string.over_limit_title);
		
		switch(sourceIndex){
			case 1:		
				alertDialogBuilder.setMessage(context.getResources().getText(R.string.max_single_support_number_content) +"\r(100)");				
				break;				
			case 2:
				alertDialogBuilder.setMessage(context.getResources().getText(R.string.max_group_support_number_content)+"\r(50)");				
				break;			
			case 3:
				alertDialogBuilder.setMessage(context.getResources().getText(R.string.max_scenario_support_number_content)+"\r(50)");				
				break;				
			case 4:
			case 8:
				alertDialogBuilder.setMessage(context.getResources().getText(R.string.max_schedule_support_number_content)+"\r(35)");
				break;	
		}
		 		
		alertDialogBuilder.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.dismiss();
					// OK also closes the progress slot dialog along with this alert.
					progress.dismiss();						
				}
      		});		
		alertDialogBuilder.show();		
	}
		
	/**
	 * Builds a new dialog on each call; the field keeps only the latest, which is the one
	 * dismissRemoteControlDialog closes.
	 */
	public void showRemoteControlDialog(byte[] remoteControlType){
		remoteControlDialog = new RemoteControlDialog(mainActivity, remoteControlType);
		remoteControlDialog.show();
	}
	
	public void dismissRemoteControlDialog(){
		if(remoteControlDialog != null)
			remoteControlDialog.dismiss();
	}
	
	/**
	 * Lists coordinator and gateway version fields plus the about text in a non-cancelable list
	 * dialog. If a version dialog is already open (dialog non-null), the call only clears the
	 * field and shows nothing, so calls without OK in between alternate between showing and
	 * clearing.
	 */
	public void showVersionAdvanceDialog(Context context, String Coordinate_ManufactureName, String Coordinate_ModelD,
							      int Coordinate_CoordinateType, String Coordinate_DateCode, int Coordinate_SWVersion,
							      String Coordinate_BuildID, String Coordinate_HWVersion, String Gateway_ModelD,
							      String Gateway_DateCode, String Gateway_BuildID){
	    String about = context.getResources().getString(R.string.about);  
		ArrayList<String> Info = new ArrayList<String>();
		
		Info.add("Coordinator -----------------------------");
		Info.add("Manufacture Name: " + Coordinate_ManufactureName);
		Info.add("Coordinator ModelD: " + Coordinate_ModelD);		
		Info.add("Coordinator Type: " + Coordinate_CoordinateType);
		Info.add("Date Code: " + Coordinate_DateCode);
		Info.add("SW Version: " + Coordinate_SWVersion);
		Info.add("Build ID: " + Coordinate_BuildID);
		Info.add("HW Version: " + Coordinate_HWVersion);
		
		Info.add("Gateway -----------------------------");
		Info.add("Mode lD: " + Gateway_ModelD);
		Info.add("Date Code: " + Gateway_DateCode);
		Info.add("Build ID: " + Gateway_BuildID);
		
		Info.add("About -----------------------------");
		Info.add(about);
	
		if(dialog == null){
			ArrayAdapter<String> InfoList = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, Info);
			dialog = new AlertDialog.Builder(context);
			dialog.setCancelable(false);
			// Tap counters for this dialog instance only: Index[0] for row 6 and Index[1] for row
			// 13; a new dialog starts again from zero.
			final int[] Index ={0,0};
			dialog.setAdapter(InfoList, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialogInterface, int item) {					
					// Keep the dialog open while list items are tapped
					try{
						Field field = dialogInterface.getClass().getSuperclass().getDeclaredField("mShowing");
						field.setAccessible(true);						
						field.set(dialogInterface, false);
					} catch (NoSuchFieldException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					}
				
					// Row 6 is the coordinator Build ID line and row 13 the about text; the
					// seventh tap on either makes the engineering or development menu item
					// visible, and later taps keep it visible.
					if(item == 6)
					{
						Index[0]++;
						if(Index[0] >= 7){ 
							MainActivity.menu.findItem(R.id.action_engineering).setVisible(true);
						}
					}else if(item == 13)
					{
						Index[1]++;
						if(Index[1] >= 7){ 
							MainActivity.menu.findItem(R.id.action_Development).setVisible(true);
						}
					}
				}
			});
			dialog.setTitle(R.string.version);				 
			dialog.setIcon(R.drawable.ic_drawer);		
			dialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialogInterface, int i) {						
						try{
							// Restores the showing flag that the list-tap handler cleared, so the
							// close that follows the OK button takes effect; dialog is then
							// cleared so the next call shows a fresh list.
							Field field = dialogInterface.getClass().getSuperclass().getDeclaredField("mShowing");
							field.setAccessible(true);						
							field.set(dialogInterface, true);
						} catch (NoSuchFieldException e) {
							e.printStackTrace();
						} catch (IllegalAccessException e) {
							e.printStackTrace();
						}
						dialog = null;
					}
	       		});		
			dialog.show();	
		}else{
			// Reached when a version dialog is still open; clearing the field lets the following
			// call show one again.
			dialog = null;
		}
	}
	
	/**
	 * Shows per-device version fields in the same non-cancelable list dialog style; the model name
	 * row is added only when ModelNameLength is not 0.
	 */
	public void showDeviceVersionDialog(Context context, int ZCL_Version, int Application_Version, int Stack_Version, 
							     String HW_Version, int Power_Source, String dateCode, String buildID, String ModelName, int ModelNameLength ){
		ArrayList<String> Info = new ArrayList<String>();
		if(ModelNameLength != 0)
			Info.add("Model Name: " + ModelName);
		Info.add("ZCL Version: " + ZCL_Version);
		Info.add("Application Version: " + Application_Version);
		Info.add("Stack Version: " + Stack_Version);
		Info.add("HW Version: " + HW_Version);
		Info.add("Power Source: " + Power_Source);
		Info.add("Date Code: " + dateCode);
		Info.add("Build ID: " + buildID);
	
		// Needs both no open version dialog and VersionManagementFunction.isAllowShow; OK clears
		// that flag, so a further dialog needs it set to true again elsewhere.
		if(dialog == null & VersionManagementFunction.isAllowShow){
			ArrayAdapter<String> InfoList = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, Info);
			dialog = new AlertDialog.Builder(context);
			dialog.setCancelable(false);
			dialog.setAdapter(InfoList, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialogInterface, int i) {
					try{
						Field field = dialogInterface.getClass().getSuperclass().getDeclaredField("mShowing");
						field.setAccessible(true);						
						field.set(dialogInterface, false);
					} catch (NoSuchFieldException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					}
				}
			});
			dialog.setTitle(R.string.version);				 
			dialog.setIcon(R.drawable.ic_drawer);		
			dialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialogInterface, int i) {						
						try{
							Field field = dialogInterface.getClass().getSuperclass().getDeclaredField("mShowing");
							field.setAccessible(true);						
							field.set(dialogInterface, true);
						} catch (NoSuchFieldException e) {
							e.printStackTrace();
						} catch (IllegalAccessException e) {
							e.printStackTrace();
						}
						dialog = null;
						VersionManagementFunction.isAllowShow = false;
					}
	       		});
			dialog.show();						
		}else{
			// Also reached when isAllowShow is false, in which case an open builder reference is
			// cleared and nothing is shown.
			dialog = null;
		}
	}
}
