/*
 * Shows the lighting devices of one group so the user can build a group scenario from them, and
 * handles leaving that screen. On creation it reads the group ID from the intent, attaches the
 * shared select-item adapter from MainActivity to the list, sends several inquiries for the group
 * and opens a waiting dialog whose handler returns here. The back arrow, the back key, request
 * code 1 and the rename dialog's Finish button all end the screen. Each of those paths empties the
 * shared adapters, resets MainActivity's current context and moves the static MainActivity.tabPage
 * to a companion page. The one-argument constructor must run before the platform creates the
 * activity, because only it sets the static mainActivity that every method reads.
 */
package com.bririvel.ui.RemoteControl.Select;

import Util.Utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.bririvel.MainActivity;
import com.bririvel.R;
import com.bririvel.ui.UIRegister;

public class RemoteControlCreateFragmentActivity extends FragmentActivity {

	private String TAG = RemoteControlCreateFragmentActivity.class.getName();
	/**
	 * Static, so every instance shares it. Only the one-argument constructor assigns it, so the
	 * instance the platform builds with the no-argument constructor uses whatever an earlier
	 * construction stored.
	 */
	static MainActivity mainActivity;
	ListView remoteControlSelectListView = null;
	public String GroupID;

	// Handler
	Handler backHandler = new Handler() {
		// backHandler is passed to the waiting dialog in onCreate. When it gets a message and the
		// adapter is still empty, it shows a prompt that cannot be cancelled, and its OK leaves
		// the screen through back(). If the adapter holds any item, nothing is shown.
		@Override
		public void handleMessage(Message msg) {
			if (mainActivity.getRemoteControlSelectItemAdapter().getCount() == 0) {
				new AlertDialog.Builder(mainActivity.getCurrentContext()).setCancelable(false)
						.setTitle(R.string.prompt_title).setMessage(R.string.remote_controller_get_list_content)
						.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialogInterface, int i) {
								back();
							}
						}).create().show();
			}
			super.handleMessage(msg);
		}

	};

	/**
	 * The platform uses this constructor; it leaves the static mainActivity as it was.
	 */
	public RemoteControlCreateFragmentActivity() {
	}

	public RemoteControlCreateFragmentActivity(MainActivity mainActivity) {
		Log.i(TAG, "--------RemoteControlCreateFragmentActivity construct");
		this.mainActivity = mainActivity;
	}

	public MainActivity getMainActivity() {
		return mainActivity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.i(TAG, "--------onCreate");
		super.onCreate(savedInstanceState);
		// This must come before any dialog is built, because every dialog in this class takes
		// getCurrentContext() as its context.
		mainActivity.setCurrentContext(RemoteControlCreateFragmentActivity.this);

		// The intent must carry extras that include "ItemID". If getExtras() returns null, this
		// line throws before the UI is built.
		GroupID = getIntent().getExtras().getString("ItemID");

		// UIInit must run first, because UIControl looks up views in the layout that UIInit sets.
		UIInit();
		UIControl();

		// Sends four list inquiries for the same group in this order: two with two-byte arguments,
		// then two with empty arrays.
		mainActivity.functionRegister.LightingSearchFunction.UniversalLightingListInquireInfo(GroupID,
				new byte[] { 0, 3 });
		mainActivity.functionRegister.LightingSearchFunction.UniversalLightingListInquireInfo(GroupID,
				new byte[] { 0, 4 });
		mainActivity.functionRegister.LightingSearchFunction.UniversalLightingListInquireInfo(GroupID, new byte[] {});
		mainActivity.functionRegister.LightingSearchFunction.UniversalLightingListInquireInfo(GroupID, new byte[] {});

		mainActivity.functionRegister.LightingNameForGatewayFunction.inquireInfo();

		// dialog
		mainActivity.uiRegister.getDialogUtility().waitingInquireAndResponseHandlerDialog(
				mainActivity.getCurrentContext(), 3, 5, backHandler);

	}

	void UIInit() {
		// Keeps the screen on for as long as this window is shown.
		getWindow().setFlags(LayoutParams.FLAG_KEEP_SCREEN_ON, LayoutParams.FLAG_KEEP_SCREEN_ON);
		// lock orientation in device rotation
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.create_remote_control_select_item_list_activity);
		remoteControlSelectListView = (ListView) findViewById(R.id.remoteControlSelectListView);

		// If the layout has no list view, the adapter is not attached and no focus activity is
		// set, so item views would have no dialog context.
		if (remoteControlSelectListView != null) {
			Log.e(TAG, "scenarioSelectListView setAdapter");
			remoteControlSelectListView.setAdapter(mainActivity.getRemoteControlSelectItemAdapter());
			// Records this activity in the adapter, because RemoteControlSelectItemView opens its
			// colour dialog on getFocusActivity().
			mainActivity.getRemoteControlSelectItemAdapter().setFocusActivity(this);

		} else {
			Log.e(TAG, "lightListView is NULL");
		}

	}

	void UIControl() {

		// set ImageView Back Button Click Event
		ImageView remoteControlSelectBackImageView = (ImageView) findViewById(R.id.remoteControlSelectBackImageView);
		remoteControlSelectBackImageView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				back();
			}
		});

		// set ImageView Save Button Click Event
		ImageView remoteControlSelectSaveImageView = (ImageView) findViewById(R.id.remoteControlSelectSaveImageView);
		remoteControlSelectSaveImageView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				addScenario();
			}
		});
	}

	/**
	 * Sends setGroupScenario with the group ID turned into bytes, shows the five-second waiting
	 * dialog, and drops the shared colour picker reference.
	 */
	void addScenario() {
		// 新增群組情景
		mainActivity.functionRegister.GroupScenarioFunction.setGroupScenario(Utility.toByteArray(GroupID));
		mainActivity.showWaiting5SecDialog();
		UIRegister.colorPickerView = null;
	}

	/**
	 * Finishes this activity, then empties both shared adapters so the next visit starts with an
	 * empty list, and restores the previous context.
	 */
	void back() {

		finish();
		mainActivity.getRemoteControlSelectItemAdapter().clearItem();
		mainActivity.getSearchGirdItemAdapter().clearItem();

		// 切換至前一頁
		mainActivity.resetCurrentContext();
		if (MainActivity.debugPrint)
			Log.e(TAG, "切換回前所屬頁面為 : " + MainActivity.tabPage);
		// Maps the page the user came from to its follow-up page: 1→2, 16→17, 18→19, 20→21. Any
		// other value is left unchanged; for example, 5 stays 5.
		switch (MainActivity.tabPage) {
		case 1:
			MainActivity.tabPage = 2;
			break;
		case 16:
			MainActivity.tabPage = 17;
			break;
		case 18:
			MainActivity.tabPage = 19;
			break;
		case 20:
			MainActivity.tabPage = 21;
			break;
		}
		if (MainActivity.debugPrint)
			Log.e(TAG, "" + MainActivity.tabPage);
	}

	/**
	 * Finishes whatever activity is the current context, not necessarily this one, so the current
	 * context must be an Activity or the cast fails. The cleanup and the tabPage mapping match
	 * back().
	 */
	void finish_back() {

		((Activity) mainActivity.getCurrentContext()).finish();
		mainActivity.getRemoteControlSelectItemAdapter().clearItem();
		mainActivity.getSearchGirdItemAdapter().clearItem();

		// 切換至前一頁
		mainActivity.resetCurrentContext();
		if (MainActivity.debugPrint)
			Log.e(TAG, "切換回前所屬頁面為 : " + MainActivity.tabPage);
		switch (MainActivity.tabPage) {
		case 1:
			MainActivity.tabPage = 2;
			break;
		case 16:
			MainActivity.tabPage = 17;
			break;
		case 18:
			MainActivity.tabPage = 19;
			break;
		case 20:
			MainActivity.tabPage = 21;
			break;
		}
		if (MainActivity.debugPrint)
			Log.e(TAG, "" + MainActivity.tabPage);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The back key runs the same cleanup and tabPage mapping as back().
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			mainActivity.getRemoteControlSelectItemAdapter().clearItem();
			mainActivity.getSearchGirdItemAdapter().clearItem();

			// 切換至前一頁
			mainActivity.resetCurrentContext();
			if (MainActivity.debugPrint)
				Log.e(TAG, "切換回前所屬頁面為 : " + MainActivity.tabPage);
			switch (MainActivity.tabPage) {
			case 1:
				MainActivity.tabPage = 2;
				break;
			case 16:
				MainActivity.tabPage = 17;
				break;
			case 18:
				MainActivity.tabPage = 19;
				break;
			case 20:
				MainActivity.tabPage = 21;
				break;
			}
			if (MainActivity.debugPrint)
				Log.e(TAG, "" + MainActivity.tabPage);
		}

		// Every key, including back, is still passed on to the superclass.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// Only request code 1 is handled, by leaving through back(); other codes are ignored.
		switch (requestCode) {
		case 1:
			back();
			break;
		}

	}

	/* 群組更改情景名稱對話盒 */
	public void showGroupToScenarioNewNameDialog() {

		// Asks for a new scenario name. OK sends mainActivity.watchIP, which an item view sets
		// when its control icon is clicked, together with the typed text. OK and Cancel then both
		// show the same follow-up dialog, where Finish calls finish_back() and Continue just
		// closes it.
		if (MainActivity.debugPrint)
			Log.e(TAG, "showGroupToScenarioNewNameDialog watchIP = " + mainActivity.watchIP);
		// 初始化輸入器，output為字串值
		final EditText input = new EditText(mainActivity.getCurrentContext());
		// Plain text with the URI variation and the flag that capitalises every character.
		input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI
				| InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
		final AlertDialog dialog = new AlertDialog.Builder(mainActivity.getCurrentContext())
				.setTitle(R.string.new_group_scenario_name).setMessage(R.string.new_group_scenario_name_content)
				.setView(input).setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						mainActivity.functionRegister.ScenarioNameForGatewayFunction.settingInfo(mainActivity.watchIP,
								input.getText().toString());
						new AlertDialog.Builder(mainActivity.getCurrentContext()).setTitle(R.string.near_Search_title)
								.setMessage(R.string.remote_controller_reset_scenario_content)
								.setPositiveButton(R.string.Finish, new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialogInterface, int i) {
										finish_back();
									}
								}).setNegativeButton(R.string.Continue, new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialogInterface, int i) {
										dialogInterface.cancel();
									}
								}).show();
					}
				}).setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						new AlertDialog.Builder(mainActivity.getCurrentContext()).setTitle(R.string.near_Search_title)
								.setMessage(R.string.remote_controller_reset_scenario_content)
								.setPositiveButton(R.string.Finish, new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialogInterface, int i) {
										finish_back();
									}
								}).setNegativeButton(R.string.Continue, new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialogInterface, int i) {
										dialogInterface.cancel();
									}
								}).show();
					}
				}).show();

		// This must follow show(), because getButton returns null until the dialog is shown. OK
		// starts disabled, so an empty name cannot be sent.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);

		input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					// Forces the soft keyboard open whenever the input gains focus.
					dialog.getWindow().setSoftInputMode((WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE));
				}
			}
		});
		input.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

				// Emptying the field disables OK again, and the length check below is skipped.
				if (TextUtils.isEmpty(s)) {
					dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
					return;
				}
				// OK is enabled only when the serialized name is at most 30 bytes long. For
				// example, 30 bytes enables it and 31 bytes disables it.
				if (Utility.serializeString(input.getText().toString()).length <= 30) {
					dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
				} else {
					dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
				}

			}
		});

	}
}
