/*
 * Screen where the user picks lights to put into a new scenario. On creation it registers itself
 * as the current context on the shared MainActivity, binds the list to the adapter that
 * MainActivity owns, wires the back and save icons, asks for the light list and light names, then
 * shows a waiting dialog. Saving sends the selected 8-byte IPs to the scenario function and waits
 * for a response before back() runs. back() finishes the screen, requests the scenario list and
 * names again, empties the shared adapter and resets the current context.
 */
package com.bririvel.ui.Scenario.Select;

import Util.Utility;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.bririvel.MainActivity;
import com.bririvel.R;
import com.bririvel.function.Normal.LightItem;

public class ScenarioCreateFragmentActivity extends FragmentActivity {
	private String TAG = ScenarioCreateFragmentActivity.class.getName();
	/** Create global context reference */
	static MainActivity mainActivity = null;
	ListView scenarioSelectListView = null;

	/**
	 * The platform creates activities through this no-argument constructor, which leaves the
	 * static mainActivity untouched, so it must already have been set through the other
	 * constructor before onCreate dereferences it.
	 */
	public ScenarioCreateFragmentActivity() {
		super();
	}

	/**
	 * Stores the MainActivity in a static field, so every instance of this screen shares the last
	 * context passed in.
	 */
	public ScenarioCreateFragmentActivity(final MainActivity context) {
		super();
		Log.i(TAG, "--------GroupCreateFragmentActivity construct");
		mainActivity = context;
	}

	public MainActivity getMainActivity() {
		return mainActivity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.i(TAG, "--------onCreate");
		// setCurrentContext runs before the layout is built and before the inquiries in UIControl
		// are sent; the waiting dialog opens only after those requests have gone out.
		super.onCreate(savedInstanceState);
		mainActivity.setCurrentContext(this);
		UIInit();
		UIControl();
		mainActivity.showWaitingDialog();
	}

	/**
	 * setFocusActivity records this screen on the shared adapter so item views can use it as the
	 * parent of their color dialogs.
	 */
	void UIInit() {
		getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		/** Set Portrait Mode */
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		/** Load reference of the XML layout */
		setContentView(R.layout.create_scenario_select_item_list_activity);

		scenarioSelectListView = (ListView) findViewById(R.id.scenarioSelectListView);
		// If the layout has no such list, the adapter is not attached and no focus activity is
		// recorded.
		if (scenarioSelectListView != null) {
			Log.e(TAG, "scenarioSelectListView setAdapter");
			scenarioSelectListView.setAdapter(mainActivity.getScenarioSelectItemAdapter());
			mainActivity.getScenarioSelectItemAdapter().setFocusActivity(this);
		} else {
			Log.e(TAG, "lightListView is NULL");
		}
	}

	void UIControl() {
		ImageView scenarioSelectBackImageView = (ImageView) findViewById(R.id.scenarioSelectBackImageView);
		scenarioSelectBackImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});

		ImageView scenarioSelectSaveImageView = (ImageView) findViewById(R.id.scenarioSelectSaveImageView);
		scenarioSelectSaveImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addScenario();
			}
		});

		// request device/panID list information
		mainActivity.functionRegister.LightingListFunction.inquireInfo();
		mainActivity.functionRegister.LightingNameForGatewayFunction.inquireInfo();

		// In debug mode one sample grow-light entry is added to the adapter, so the list shows an
		// entry before any reply arrives.
		if (MainActivity.debugMode) {
			scenarioSelectGrowLightDebug();
		}
	}

	/**
	 * Each selected device contributes 8 bytes, so IPS.length / 8 is the device count. The waiting
	 * value is 1 up to 9 devices and count / 5 from 10 upward: 12 devices give 2 and 50 give 10.
	 * With nothing selected no request is sent and a dialog reports the empty selection instead.
	 */
	void addScenario() {
		int waitingSec = 1;
		byte[] IPS = mainActivity.getScenarioSelectItemAdapter().getSelectedIP();

		waitingSec = ((IPS.length / 8) >= 10) ? ((IPS.length / 8) / 5) : waitingSec;
		if (IPS.length != 0) {
			mainActivity.functionRegister.ScenarioFunction.addScenario((IPS.length / 8), IPS);
			mainActivity.uiRegister.getDialogUtility().waitingInquireAndResponseHandlerDialog(this, waitingSec, 5, backHandler);
		} else {
			mainActivity.uiRegister.getDialogUtility().withoutSelectDialog(this);
		}

	}

	/**
	 * Passed to the waiting dialog in addScenario; any message it receives runs back(), which
	 * refreshes the scenario list after a save.
	 */
	Handler backHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			back();
			super.handleMessage(msg);
		}
	};

	/**
	 * finish() only schedules teardown, so the inquiries, the adapter clear and the context reset
	 * still run in this call. Clearing matters because the adapter belongs to MainActivity and
	 * would otherwise keep this screen's items and selections for the next visit.
	 */
	void back() {
		finish();
		mainActivity.functionRegister.ScenarioListFunction.inquireScenarioList();
		mainActivity.functionRegister.ScenarioNameForGatewayFunction.inquireInfo();
		mainActivity.getScenarioSelectItemAdapter().clearItem();
		mainActivity.resetCurrentContext();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware back key skips the scenario list and name inquiries that back() sends; it
		// only finishes, clears the shared adapter and resets the context before the default
		// handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			mainActivity.getScenarioSelectItemAdapter().clearItem();
			mainActivity.resetCurrentContext();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A result for request code 1 ends the screen through back(); other codes are ignored.
		switch (requestCode) {
		case 1:
			back();
			break;
		}
	}

	/**
	 * Fills the shared adapter with twelve sample entries whose type codes 3, 4, 5 and 3 repeat in
	 * three groups of four, each given as a 2-byte value followed by a three-byte array.
	 */
	void scenarioSelectListDebug() {
		mainActivity.scenarioSelectItemAdapterAddItem("00007418529630A2", 1, Utility.intByteArray(3, 2),
				new byte[] { 0x00, 0x00, 0x00 });
		mainActivity.scenarioSelectItemAdapterAddItem("00007418529630A1", 1, Utility.intByteArray(4, 2),
				new byte[] { (byte) 0x22, (byte) 0x22, (byte) 0x22 });
		mainActivity.scenarioSelectItemAdapterAddItem("00004218529630A3", 1, Utility.intByteArray(5, 2),
				new byte[] { (byte) 0x22, (byte) 0x22, (byte) 0x22 });
		mainActivity.scenarioSelectItemAdapterAddItem("00007418554630A4", 1, Utility.intByteArray(3, 2),
				new byte[] { (byte) 0x22, (byte) 0x22, (byte) 0x22 });

		mainActivity.scenarioSelectItemAdapterAddItem("00007418529630B2", 1, Utility.intByteArray(3, 2),
				new byte[] { (byte) 0xAA, (byte) 0xAA, (byte) 0xAA });
		mainActivity.scenarioSelectItemAdapterAddItem("00007418529630B1", 1, Utility.intByteArray(4, 2),
				new byte[] { (byte) 0xAA, (byte) 0xAA, (byte) 0xAA });
		mainActivity.scenarioSelectItemAdapterAddItem("00004218529630B3", 1, Utility.intByteArray(5, 2),
				new byte[] { (byte) 0xAA, (byte) 0xAA, (byte) 0xAA });
		mainActivity.scenarioSelectItemAdapterAddItem("00007418554630B4", 1, Utility.intByteArray(3, 2),
				new byte[] { (byte) 0xAA, (byte) 0xAA, (byte) 0xAA });

		mainActivity.scenarioSelectItemAdapterAddItem("00007418529630C2", 1, Utility.intByteArray(3, 2),
				new byte[] { (byte) 0xAA, (byte) 0xAA, (byte) 0xAA });
		mainActivity.scenarioSelectItemAdapterAddItem("00007418529630C1", 1, Utility.intByteArray(4, 2),
				new byte[] { (byte) 0xAA, (byte) 0xAA, (byte) 0xAA });
		mainActivity.scenarioSelectItemAdapterAddItem("00004218529630C3", 1, Utility.intByteArray(5, 2),
				new byte[] { (byte) 0xFF, (byte) 0xFF, (byte) 0xFF });
		mainActivity.scenarioSelectItemAdapterAddItem("00007418554630C4", 1, Utility.intByteArray(3, 2),
				new byte[] { (byte) 0xFF, (byte) 0xFF, (byte) 0xFF });
	}

	/**
	 * Adds one sample entry typed with the grow-light constant and a zero-filled three-byte array.
	 */
	void scenarioSelectGrowLightDebug() {
		mainActivity.scenarioSelectItemAdapterAddItem("ACB8592345678906", 1, LightItem.NEW_TYPE_TC_LIGHTING_FOR_GROW,
				new byte[] { 0x00, 0x00, 0x00 });
	}
}
