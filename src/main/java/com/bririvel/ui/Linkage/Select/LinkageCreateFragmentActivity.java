/*
 * Builds the linkage-creation screen as a tab host with two fragment tabs, one for LUX sensors and
 * one for PIR sensors. The MainActivity reference is static, so it must be set through the
 * one-argument constructor before Android creates this activity. onCreate registers the activity
 * as MainActivity's current context, and backMainActivity hands that context back.
 */
package com.bririvel.ui.Linkage.Select;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.WindowManager;

import com.bririvel.MainActivity;
import com.bririvel.R;

public class LinkageCreateFragmentActivity extends FragmentActivity {
	private String TAG = LinkageCreateFragmentActivity.class.getName();
	static MainActivity mainActivity;
	/**
	 * Written by the tabs when their views are built: 13 by the LUX tab, 14 by the PIR tab.
	 */
	public static int settingType = 0;

	public LinkageCreateFragmentActivity(){
		
	}	
	
	public LinkageCreateFragmentActivity(MainActivity parentActivity){

		mainActivity = parentActivity;

	}
	public MainActivity getMainActivity(){
		return mainActivity;
	}
	public void backMainActivity(){
		mainActivity.resetCurrentContext();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,	WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.create_linkage_view);
		mainActivity.setCurrentContext(this);
		tabInit();
		mainActivity.showWaitingDialog();
    }
	public void tabInit() {


		FragmentTabHost mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);

		mTabHost.setup(this, getSupportFragmentManager(), R.id.container);

		// Added first, so the LUX tab is the one showing when the host opens.
		mTabHost.addTab(mTabHost.newTabSpec("LUX Sensor").setIndicator("LUX Sensor", 
				getResources().getDrawable(R.drawable.lightcontrol)),
				LinkageSelectLuxSensorListFragmentTab.class, null);

		mTabHost.addTab(mTabHost.newTabSpec("PIR Sensor").setIndicator("PIR Sensor", 
				getResources().getDrawable(R.drawable.lightcontrol)),
				LinkageSelectPirSensorListFragmentTab.class, null);

	}
}
