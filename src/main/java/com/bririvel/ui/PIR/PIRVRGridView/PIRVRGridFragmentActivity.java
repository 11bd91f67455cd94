/*
 * Shows the grid of motion-sensor items for one parent group, using the adapter that the main
 * activity owns. The static main-activity reference is set only by the one-argument constructor,
 * so that constructor must run before the system creates this activity through the no-argument
 * one. onCreate reads the group ID from the intent, builds the grid and sends a name inquiry. The
 * add button sends a status inquiry for that group. Leaving through the back button or back key
 * finishes the activity, clears the shared adapter (which first saves item positions) and resets
 * the main activity's current context.
 */
package com.bririvel.ui.PIR.PIRVRGridView;

import Util.Utility;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririvel.MainActivity;
import com.bririvel.R;

public class PIRVRGridFragmentActivity  extends FragmentActivity {
	private String TAG = PIRVRGridFragmentActivity.class.getName();
	
	/**
	 * Static so that the instance the system creates, which has no constructor argument, still
	 * reaches the main activity.
	 */
	static MainActivity mainActivity ;
	/**
	 * Kept static and read by scanDeviceUniversal for each status inquiry.
	 */
	public static String Parent_type_GroupID  = "";
	
	TextView pirVRTextView;
	GridView pirVRGridView = null ;
	
	public PIRVRGridFragmentActivity(MainActivity context){
		Log.e(TAG, "--------PIRVRGridFragmentActivity construct");
		mainActivity = context;
	}
	
	public PIRVRGridFragmentActivity(){}
	
	public MainActivity getMainActivity(){
		return mainActivity;
	}
	
	/** Called when the activity is first created. */

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.e(TAG, "--------onCreate");
		super.onCreate(savedInstanceState);
		
		// The launching intent must carry extras, otherwise getExtras() returns null and this line
		// throws.
		Parent_type_GroupID = this.getIntent().getExtras().getString("ItemParentID");
		
		UIInit();
		UIControl();

		// Sent only after the grid is bound to the shared adapter.
		mainActivity.functionRegister.LightingNameForGatewayFunction.inquireInfo();
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.e(TAG, "--------onStart");
		
		// Registers this screen as the current context, which the item views use as the parent for
		// their dialogs.
		mainActivity.setCurrentContext(this);
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
	}
	
	void UIInit(){
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.pir_vr_item_grid_activity);
		
		pirVRGridView = (GridView)findViewById(R.id.pirVRGirdView);
		pirVRTextView = (TextView)findViewById(R.id.pirVRTextView);
		
		// The gateway version check picks the sensor label, matching the icon choice in the item
		// view.
		if(MainActivity.checkGatewayVersion(0, 10))
			pirVRTextView.setText(R.string.pir_vr_microwave_sensor);
		else
			pirVRTextView.setText(R.string.pir_vr_sensor);
			
		if (pirVRGridView != null){
			Log.e(TAG, "pirVRGridView setAdapter");
			// Because the adapter belongs to the main activity, items added there appear in this
			// grid.
			pirVRGridView.setAdapter(mainActivity.getPIRVRGirdItemAdapter());
		}else
			Log.e(TAG, "lightListView is NULL");
	}
	
	void UIControl(){
		ImageView remoteParentAddImageView = (ImageView) findViewById(R.id.pirVRAddImageView);
		// The click handler is attached only when the layout leaves the add button visible.
		if (remoteParentAddImageView.getVisibility() != View.GONE) {
			remoteParentAddImageView.setOnClickListener(new ImageView.OnClickListener() {
				@Override
				public void onClick(final View view) {
					scanDeviceUniversal();
				}
			});
		}
		
		ImageView remoteParentBackImageView = (ImageView) findViewById(R.id.pirVRBackImageView);
		remoteParentBackImageView.setOnClickListener(new ImageView.OnClickListener() {
			@Override
			public void onClick(final View view) {
				back();
			}
		});
	}

	/**
	 * Sends the status inquiry for the current group at the default signal level, then shows a
	 * waiting dialog.
	 */
	void scanDeviceUniversal() {
		mainActivity.functionRegister.PIRSensorVRFunction.vrStatusInquireInfo(Parent_type_GroupID, MainActivity.defaultdBm);
		mainActivity.uiRegister.getDialogUtility().waitingInquireHandlerDialog(this, 10, 4, 0);
	}

	/**
	 * Clearing the adapter stores the item positions first, so the order is kept for the next
	 * visit.
	 */
	void back() {
		finish();
		mainActivity.getPIRVRGirdItemAdapter().clearItem();
		mainActivity.resetCurrentContext();
	}
	
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {

		// Runs the same teardown as back(), and the key event still goes on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			
			mainActivity.getPIRVRGirdItemAdapter().clearItem();
			
			mainActivity.resetCurrentContext();
		}
		return super.onKeyDown(keyCode, event);
	}
	

	/**
	 * Feeds three hard-coded device IDs, each with the same two-byte type, through the main
	 * activity's add helper.
	 */
	void pirGridDebug(){
		mainActivity.luxVRGirdItemAdapterAddItem("00007418529630A2", Utility.intByteArray(30, 2));
		mainActivity.luxVRGirdItemAdapterAddItem("00007418529630A4", Utility.intByteArray(30, 2));
		mainActivity.luxVRGirdItemAdapterAddItem("00007418529630A5", Utility.intByteArray(30, 2));
	}
}
