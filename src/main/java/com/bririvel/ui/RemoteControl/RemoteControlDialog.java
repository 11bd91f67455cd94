/*
 * Shows a title-less modal dialog while a remote control is being handled. The constructor picks a
 * remote image from the control-type bytes and wires a cancel button that ends the remote-control
 * and version-management statuses. It also starts a background thread that fills a progress bar.
 * The thread and the UI share the static counter i: the thread advances it through doWork and
 * posts each value to the UI through the handler made in the constructor. The bar has 1000 steps
 * at one step per 50 ms, so a full fill takes about 50 seconds.
 */
package com.bririvel.ui.RemoteControl;

import Util.Utility;

import android.app.Dialog;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renvarel.function.VersionManagement.VersionManagementFunction;
import com.bririvel.MainActivity;
import com.bririvel.R;
import com.bririvel.function.Normal.LightItem;

import java.util.Arrays;

public class RemoteControlDialog extends Dialog {
	
	/**
	 * Public static flag that is raised whenever a dialog is constructed; nothing in this class
	 * lowers it again.
	 */
	public static boolean isShow = false;
	/**
	 * Static counter shared by every instance; it is reset to zero when a dialog is created, so
	 * each new dialog fills the bar from the start.
	 */
	static int i = 0;
	private String TAG = RemoteControlDialog.class.getName();
	TextView MsgTextView;
	ImageView remoteControlImageView;
	Button cancelButton;
	ProgressBar remoteProgressBar;
	int progressbarMax = 0;
	/**
	 * Created on the constructing thread, so posted runnables run on that thread's looper; the
	 * worker thread touches the progress bar only through these posts.
	 */
	Handler handler = new Handler();
	MainActivity context_;

	public RemoteControlDialog(MainActivity context, byte[] remoteControlType) {
		super(context.getCurrentContext());
		isShow = true;
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// Taps outside the dialog do not close it, so the cancel button, which ends both statuses
		// before dismissing, is the in-dialog way out.
		this.setCanceledOnTouchOutside(false);
		context_ = context;

		setContentView(com.bririvel.R.layout.dialog_list_view);
		MsgTextView = (TextView) this.findViewById(R.id.MsgTextView);
		MsgTextView.setText(com.bririvel.R.string.request_remote_control_version_content);
		// RemoteControlImageView
		remoteControlImageView = (ImageView) this.findViewById(R.id.remoteControlImageView);
		/* 遙控器圖片 */
		if(Arrays.equals(remoteControlType, Utility.intByteArray(6, remoteControlType.length)))
		{
			// Each test builds an array of the incoming length from a code with
			// Utility.intByteArray and matches only on equal content; the LightItem constants are
			// compared as they are.
			remoteControlImageView.setImageResource(R.drawable.remote_press);
		}
		else if(Arrays.equals(remoteControlType, Utility.intByteArray(13, remoteControlType.length)))
		{
			remoteControlImageView.setImageResource(R.drawable.remote_6set);
		}
		else if(Arrays.equals(remoteControlType, Utility.intByteArray(12, remoteControlType.length)))
		{
			remoteControlImageView.setImageResource(R.drawable.remote_5set);
		}
		else if(Arrays.equals(remoteControlType, Utility.intByteArray(10, remoteControlType.length)))
		{
			remoteControlImageView.setImageResource(R.drawable.remote_3set);
		}
		else if(Arrays.equals(remoteControlType, Utility.intByteArray(9, remoteControlType.length)))
		{
			remoteControlImageView.setImageResource(R.drawable.remote_2set);
		}
		else if(Arrays.equals(remoteControlType, Utility.intByteArray(8, remoteControlType.length)))
		{
			remoteControlImageView.setImageResource(R.drawable.remote_1set);
		}
		else if (Arrays.equals(remoteControlType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_I6_SET))
		{
			remoteControlImageView.setImageResource(R.drawable.single_scenario_i6_press);
		}
		
		// This second chain is independent of the first, so a match here replaces any image set
		// above; if neither chain matches, the view keeps the image from the layout.
		if(Arrays.equals(remoteControlType, Utility.intByteArray(197, remoteControlType.length)))
		{
			remoteControlImageView.setImageResource(R.drawable.single_parent_5_press);
		}
		else if(Arrays.equals(remoteControlType, Utility.intByteArray(194, remoteControlType.length)))
		{
			remoteControlImageView.setImageResource(R.drawable.single_parent_2_press);
		}
		else if(Arrays.equals(remoteControlType, Utility.intByteArray(195, remoteControlType.length)))
		{ //D3-Series
			remoteControlImageView.setImageResource(R.drawable.single_parent_d3_press);
		}
		else if(Arrays.equals(remoteControlType, Utility.intByteArray(200, remoteControlType.length))
			  || Arrays.equals(remoteControlType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_S8_SET))
		{ //S8-Series
			// Either the code or the LightItem S8 constant selects this branch, which shows the
			// same image as the code-6 match in the first chain.
			remoteControlImageView.setImageResource(R.drawable.remote_press);
		}
		else if(Arrays.equals(remoteControlType, Utility.intByteArray(32, remoteControlType.length)))
		{
			remoteControlImageView.setImageResource(R.drawable.single_parent_6_mono_press);
		}
		else if(Arrays.equals(remoteControlType, Utility.intByteArray(198, remoteControlType.length))
			 || Arrays.equals(remoteControlType, Utility.intByteArray(23, remoteControlType.length))
			 || Arrays.equals(remoteControlType, Utility.intByteArray(42, remoteControlType.length))
			 || Arrays.equals(remoteControlType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_S6_SET)
			 || Arrays.equals(remoteControlType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_E6_SET)
			 || Arrays.equals(remoteControlType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_F6_SET))
		{
			// Any one of these six alternatives selects the same image.
			remoteControlImageView.setImageResource(R.drawable.single_parent_6_bi_press);
		}
		else if(Arrays.equals(remoteControlType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_D2_SET))
		{ 
			remoteControlImageView.setImageResource(R.drawable.single_parent_d2_press);
		}
		else if(Arrays.equals(remoteControlType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_E4_SET))
		{ 
			remoteControlImageView.setImageResource(R.drawable.single_parent_4_press);
		}
		else if(Arrays.equals(remoteControlType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_U4_SET))
		{ 
			remoteControlImageView.setImageResource(R.drawable.single_parent_4_bi_press);	
		}

		cancelButton = (Button) this.findViewById(R.id.cancelButton);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View paramView) {
				// Both function statuses are ended and isAllowShow is cleared before the dialog is
				// dismissed.
				context_.functionRegister.RemoteControlFunction.implementStatusEnd();
				context_.functionRegister.VersionManagementFunction.implementStatusEnd();
				VersionManagementFunction.isAllowShow = false;
				RemoteControlDialog.this.dismiss();
			}
		});

		remoteProgressBar = (ProgressBar) this.findViewById(R.id.remoteProgressBar);
		remoteProgressBar.setMax(1000);
		// Caches the 1000 set above; the worker loop compares the shared counter against this
		// value.
		progressbarMax = remoteProgressBar.getMax();
		i = 0;

		new Thread(new Runnable() {
			@Override
			public void run() {
				// The loop ends once the counter reaches 1000; because doWork pre-increments, a
				// fresh start posts the values 1, 2, …, 1000.
				while (i < progressbarMax) {
					i = doWork();
					handler.post(new Runnable() {
						@Override
						public void run() {
							// The runnable reads the static counter when it runs, not when it was
							// posted, so a delayed post can show a later value than the one that
							// queued it.
							remoteProgressBar.setProgress(i);
						}
					});
					try {
						// This pause sets the pace: 1000 steps × 50 ms ≈ 50 s for a full bar.
						Thread.sleep(50);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
		
	}
	
	/**
	 * Increments the shared static counter and returns the new value; because i is static, a
	 * second dialog's thread running at the same time advances the same counter.
	 */
	public int doWork() {
		Log.d("TAG", String.valueOf(i));
		return ++i;
	}

}
