/*
 * Hosts the five target tabs for creating a schedule and ties the screen to a MainActivity kept in
 * a static field. An instance must first be built with the MainActivity argument so that field is
 * set, because the framework's no-argument constructor leaves it untouched while onCreate, back
 * and onKeyDown all use it. onCreate registers the screen as the current context, builds the tabs
 * and shows the waiting dialog. Leaving by the back key, or by a result with request code 1,
 * finishes the screen and empties the member item adapter.
 */
package com.bririvel.ui.Schedule.Select;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.bririvel.MainActivity;
import com.bririvel.R;

/**
 * Screen for choosing the device, group, scenario, linkage or sensor a new schedule targets, shown
 * as five tabs.
 */
public class ScheduleCreateFragmentActivity extends FragmentActivity{

	private String TAG = ScheduleCreateFragmentActivity.class.getName();
	static MainActivity mainActivity;
	/**
	 * Static marker of the target type being chosen; the group tab sets it to 2 when its view is
	 * built.
	 */
	public static int settingType = 0;

	public ScheduleCreateFragmentActivity(MainActivity mainActivity) {
		Log.i(TAG, "--------GroupCreateFragmentActivity construct");
		ScheduleCreateFragmentActivity.mainActivity = mainActivity;
	}

	public ScheduleCreateFragmentActivity() {

	}

	public MainActivity getMainActivity() {
		return mainActivity;
	}

	public void backMainActivity() {
		
		mainActivity.resetCurrentContext();
	}
	

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.i(TAG, "--------onCreate");
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // keep the screen on
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.create_schedule_view);

		mainActivity.setCurrentContext(this);

		tabInit();
		
		mainActivity.showWaitingDialog();
	}

	/**
	 * Re-issues the schedule list and schedule name queries, closes the screen and empties the
	 * member item adapter.
	 */
	void back() {
		mainActivity.functionRegister.ScheduleListFunction.inquireScheduleList();
		mainActivity.functionRegister.ScheduleNameForGatewayFunction.inquireInfo();
		finish();
		mainActivity.getScheduleMemberItemAdapter().clearItem();
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// After this cleanup the event still goes to the superclass, so the default back handling
		// also runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			mainActivity.getScheduleMemberItemAdapter().clearItem();
			mainActivity.resetCurrentContext();
		}

		return super.onKeyDown(keyCode, event);
	}
	
	
	

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 is acted on; any other result gets just the superclass call.
		if (requestCode == 1) {
			if (MainActivity.debugPrint)
				Log.e(TAG, "...onActivityResult - bck");
			back();
		}
	}

	/**
	 * Tab content goes into R.id.container. FragmentTabHost shows the first tab added, Single,
	 * when the screen opens, and each tab fragment is created from its class with no arguments.
	 */
	public void tabInit() {
		FragmentTabHost mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);

		mTabHost.setup(this, getSupportFragmentManager(), R.id.container);// 找容器

		// add tab Single
		mTabHost.addTab(
				mTabHost.newTabSpec("Single")
						.setIndicator("Single",
								getResources().getDrawable(R.drawable.lightcontrol)),
				ScheduleSelectSingleListFragmentTab.class, null);

		// add tab Group
		mTabHost.addTab(
				mTabHost.newTabSpec("Group")
						.setIndicator("Group",
								getResources().getDrawable(R.drawable.groupcontrol)),
				ScheduleSelectGroupListFragmentTab.class, null);

		// add tab Scenario
		mTabHost.addTab(
				mTabHost.newTabSpec("Scenario")
						.setIndicator("Scenario",
								getResources().getDrawable(R.drawable.scenario)),
				ScheduleSelectScenarioListFragmentTab.class, null);
		
		// add tab Linkage
		mTabHost.addTab(
				mTabHost.newTabSpec("Linkage")
						.setIndicator("Linkage",
								getResources().getDrawable(R.drawable.single_grid_linkage)),
				ScheduleSelectLinkageListFragmentTab.class, null);

		// add tab Sensor
		mTabHost.addTab(
				mTabHost.newTabSpec("Sensor")
						.setIndicator("Sensor",
								getResources().getDrawable(R.drawable.sensorcontrol)),
				ScheduleSelectSensorListFragmentTab.class, null);
	}
}
