/*
 * Runs the group-creation screen as a tab activity whose only tab is
 * GroupSelectLightingListFragmentTab. It reaches MainActivity through a static field, so the
 * fragment and the exit paths can use the shared select adapter and the request functions.
 * onCreate makes this activity MainActivity's current context and shows the waiting dialog.
 * Leaving by the back key, or by a result with request code 1, finishes the activity, clears the
 * shared adapter and resets the current context.
 */
package com.bririvel.ui.Group.Select;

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

public class GroupCreateFragmentActivity extends FragmentActivity {
	private String TAG = GroupCreateFragmentActivity.class.getName();
	/**
	 * Static, so the instance Android builds through the no-argument constructor still sees the
	 * MainActivity stored by the one-argument constructor; it must be set before onCreate runs, or
	 * the calls on it there throw a NullPointerException.
	 */
	static MainActivity mainActivity;
	public static int settingType = 0;

	public GroupCreateFragmentActivity() {

	}

	public GroupCreateFragmentActivity(MainActivity mainActivity) {
		Log.i(TAG, "--------GroupCreateFragmentActivity construct");
		GroupCreateFragmentActivity.mainActivity = mainActivity;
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
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.create_group_view);
		mainActivity.setCurrentContext(this);
		tabInit();
		mainActivity.showWaitingDialog();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			GroupCreateFragmentActivity.this.finish();
			mainActivity.getGroupSelectItemAdapter().clearItem();
			mainActivity.resetCurrentContext();
		}
		// The key event still goes to super afterwards, so the default back handling also runs
		// after the cleanup.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 refreshes the group list, the gateway group names and the coordinator
		// group list before closing, the same sequence the fragment's back() uses.
		if (requestCode == 1) {
			mainActivity.functionRegister.GroupListFunction.inquireGroupList();
			mainActivity.functionRegister.GroupNameForGatewayFunction.inquireInfo();
			mainActivity.functionRegister.ZigbeeCoordinatorGroupListFunction.CoordinatorGroupListinquireInfo();
			GroupCreateFragmentActivity.this.finish();
			mainActivity.getGroupSelectItemAdapter().clearItem();
			mainActivity.resetCurrentContext();
		}
	}

	public void tabInit() {
		FragmentTabHost mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		// Tab content goes into R.id.container, so the layout must contain both
		// android.R.id.tabhost and that container.
		mTabHost.setup(this, getSupportFragmentManager(), R.id.container);
		mTabHost.addTab(mTabHost.newTabSpec("Lighting").setIndicator("Lighting", getResources().getDrawable(R.drawable.lightcontrol)), GroupSelectLightingListFragmentTab.class, null);
	}
}
