/*
 * Shows one remote control's group and scenario bindings and lets the user change and save them.
 * onCreate reads the item name and type from the intent, picks a layout by comparing the type
 * bytes, wires click listeners only for the slots that layout has, then queries the gateway for
 * group data and the remote's current status. Replies come back through the public Handlers: the
 * status handler stores the six slot IDs in static strings and renders them with checkDevice, and
 * setSelectItemHandler builds a choice dialog from the items array that iniItems, setEmptyItems
 * and setItemValue fill. The save button sends those static IDs back as bytes and closes the
 * screen.
 */
package com.bririvel.ui.RemoteControl;

import Util.Utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvarel.protocol.ubec.RemoteControl.RemoteControlStatusReport;
import com.pelraVan.technique.protocol.GS_13e.GS_Codec;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.bririvel.MainActivity;
import com.bririvel.R;
import com.bririvel.function.Normal.LightItem;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Most state is static, so the slot IDs, text views and dialog builder stay in place across
 * instances until a later instance or a status report overwrites them.
 */
public class RemoteControlInfoActivity extends Activity {

	private String TAG = RemoteControlInfoActivity.class.getName();

	/**
	 * Set only by the one-argument constructor; onCreate dereferences it at once, so that
	 * constructor must have run in this process before Android creates the activity through the
	 * no-argument one.
	 */
	static MainActivity mainActivity;

	/**
	 * Assigned in initUI according to the layout chosen. A view missing from the current layout
	 * keeps whatever an earlier instance assigned, or null if none did.
	 */
	public static TextView group1TextView, group2TextView, scenario1TextView, scenario2TextView, scenario3TextView, scenario4TextView,
			remoteNameTextView;

	private ImageView group1ImageView, group2ImageView, group3ImageView, group4ImageView, remoteBackImageView, remoteSaveImageView;

	public ImageView scenario1ImageView, scenario2ImageView, scenario3ImageView, scenario4ImageView;

	/**
	 * Slot numbers passed to group_scenarioViewAction and kept in remoteControlIndex: 1 and 2 are
	 * group slots, 3 to 6 are scenario slots.
	 */
	static final int GROUPID1 = 1, GROUPID2 = 2, SCENARIOID1 = 3, SCENARIOID2 = 4, SCENARIOID3 = 5, SCENARIOID4 = 6;

	String lightName = "";

	/**
	 * Built from the "ItemTYPE" hex extra. Layout and listener choices compare the whole array
	 * with Utility.intByteArray(n, length), or the I6 constant; initPara and the status handler
	 * compare only the first byte.
	 */
	byte[] remoteControlType;

	int typeIndex = 0;

	public static final int TYPE_Inquire = 0, TYPE_Onclick = 1;

	/**
	 * Slot currently being edited; setSelectItem and setRemoteControlContent both read it, so it
	 * must be set before the selection dialog is filled.
	 */
	static int remoteControlIndex = 0;

	/**
	 * Four-character IDs for each slot. "FFFF" marks an empty slot and is shown as a black "---";
	 * "FFFE" is shown as a red "---". The save button converts all six with getIDBytes.
	 */
	static String group1 = "FFFF", group2 = "FFFF", scenario1 = "FFFF", scenario2 = "FFFF", scenario3 = "FFFF", scenario4 = "FFFF";

	/**
	 * Set to 1 when a group slot is opened and reset to 0 on both the back key and the back and
	 * save buttons.
	 */
	public static int settingType = 0;

	RemoteControlDialog RemoteControlDialog;

	/**
	 * Shared by the selection dialog and the two warning dialogs, so building a warning replaces
	 * any pending selection builder. setSelectItem does nothing while this is null.
	 */
	public static AlertDialog.Builder builder;

	public RemoteControlInfoActivity() {

	}

	public RemoteControlInfoActivity(MainActivity mainActivity) {
		RemoteControlInfoActivity.mainActivity = mainActivity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the screen on for as long as this window is showing.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 鎖定螢幕方向，不自動旋轉

		mainActivity.setCurrentContext(this);

		// The extras must be present, since getString is called on the bundle directly; a missing
		// bundle would throw here.
		Bundle bundle = this.getIntent().getExtras();
		lightName = bundle.getString("ItemNAME");
		remoteControlType = Utility.toByteArray(bundle.getString("ItemTYPE"));

		// Views are found before this instance is registered with uiRegister and before any query
		// is sent, so a reply handled later finds its text views already assigned.
		initUI();

		mainActivity.uiRegister.setRemoteControlInfoActivity(this);

		mainActivity.functionRegister.ZigbeeCoordinatorGroupListFunction.CoordinatorGroupListinquireInfo();
		mainActivity.functionRegister.GroupNameForGatewayFunction.inquireInfo();

		// The status reply is what fills the six slot IDs; the waiting dialog below stays up while
		// it is outstanding.
		mainActivity.functionRegister.RemoteControlFunction.inquireInfo(mainActivity.watchIP, remoteControlType);

		mainActivity.showWaitingDialog();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: {
			settingType = 0;
			mainActivity.functionRegister.RemoteControlListFunction.inquireInfo();
			this.finish();

			MainActivity.tabPage = 1;
			mainActivity.resetCurrentContext();
			break;
		}
		}
		return super.onKeyDown(keyCode, event);
	}

	void initUI() {

		// Marks this screen as the active tab; every exit path sets it back to 1.
		MainActivity.tabPage = 11;

		// Types 6 and the I6 constant get two or more scenario views, 13, 12 and 10 get two groups
		// and one scenario, 9 and 8 get only the two groups. A type must match one branch, since
		// the lookups below need a layout. For example, a two-byte type equal to intByteArray(13,
		// 2) loads remote_6set_activity.
		if (Arrays.equals(remoteControlType, Utility.intByteArray(6, remoteControlType.length))) {
			setContentView(R.layout.remote_activity);

			group1TextView = (TextView) findViewById(R.id.group1TextView);
			group2TextView = (TextView) findViewById(R.id.group2TextView);
			scenario1TextView = (TextView) findViewById(R.id.scenario1TextView);
			scenario2TextView = (TextView) findViewById(R.id.scenario2TextView);
			scenario3TextView = (TextView) findViewById(R.id.scenario3TextView);
			scenario4TextView = (TextView) findViewById(R.id.scenario4TextView);

		} else if (Arrays.equals(remoteControlType, Utility.intByteArray(13, remoteControlType.length))) {// 6set
			setContentView(R.layout.remote_6set_activity);

			group1TextView = (TextView) findViewById(R.id.group1TextView);
			group2TextView = (TextView) findViewById(R.id.group2TextView);
			scenario1TextView = (TextView) findViewById(R.id.scenario1TextView);

		} else if (Arrays.equals(remoteControlType, Utility.intByteArray(12, remoteControlType.length))) {// 5set

			setContentView(R.layout.remote_5set_activity);

			group1TextView = (TextView) findViewById(R.id.group1TextView);
			group2TextView = (TextView) findViewById(R.id.group2TextView);
			scenario1TextView = (TextView) findViewById(R.id.scenario1TextView);

		} else if (Arrays.equals(remoteControlType, Utility.intByteArray(10, remoteControlType.length))) {// 3set

			setContentView(R.layout.remote_3set_activity);

			group1TextView = (TextView) findViewById(R.id.group1TextView);
			group2TextView = (TextView) findViewById(R.id.group2TextView);
			scenario1TextView = (TextView) findViewById(R.id.scenario1TextView);

		} else if (Arrays.equals(remoteControlType, Utility.intByteArray(9, remoteControlType.length))) {// 2set

			setContentView(R.layout.remote_2set_activity);

			group1TextView = (TextView) findViewById(R.id.group1TextView);
			group2TextView = (TextView) findViewById(R.id.group2TextView);

		} else if (Arrays.equals(remoteControlType, Utility.intByteArray(8, remoteControlType.length))) {// 1set
			setContentView(R.layout.remote_1set_activity);

			group1TextView = (TextView) findViewById(R.id.group1TextView);
			group2TextView = (TextView) findViewById(R.id.group2TextView);
		} else if (Arrays.equals(remoteControlType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_I6_SET)) {// 6set for I6
			setContentView(R.layout.remote_6set_i6_activity);

			group1TextView = (TextView) findViewById(R.id.group1TextView);
			scenario1TextView = (TextView) findViewById(R.id.scenario1TextView);
			scenario2TextView = (TextView) findViewById(R.id.scenario2TextView);
			scenario3TextView = (TextView) findViewById(R.id.scenario3TextView);
			scenario4TextView = (TextView) findViewById(R.id.scenario4TextView);
		}

		// Clears all six IDs to "FFFF" before the status reply, so values left in the statics by
		// an earlier remote do not show or get saved. Only the first byte is compared, so any type
		// that shares that leading byte is reset too.
		if (remoteControlType[0] == LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_I6_SET[0]) {
			initPara();
		}

		group1ImageView = (ImageView) findViewById(R.id.group1ImageView);
		group1ImageView.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				group_scenarioViewAction(GROUPID1);
			}
		});

		// For types 13 and 12, the second group image edits slot GROUPID1, as the first does; for
		// the other listed types it edits GROUPID2.
		if (Arrays.equals(remoteControlType, Utility.intByteArray(6, remoteControlType.length)) || Arrays.equals(remoteControlType, Utility.intByteArray(8, remoteControlType.length))
				|| Arrays.equals(remoteControlType, Utility.intByteArray(9, remoteControlType.length)) || Arrays.equals(remoteControlType, Utility.intByteArray(10, remoteControlType.length))
				|| Arrays.equals(remoteControlType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_I6_SET)) {
			group2ImageView = (ImageView) findViewById(R.id.group2ImageView);
			group2ImageView.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					group_scenarioViewAction(GROUPID2);
				}
			});
		} else if (Arrays.equals(remoteControlType, Utility.intByteArray(12, remoteControlType.length)) ||
				Arrays.equals(remoteControlType, Utility.intByteArray(13, remoteControlType.length))) {
			group2ImageView = (ImageView) findViewById(R.id.group2ImageView);
			group2ImageView.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					group_scenarioViewAction(GROUPID1);
				}
			});
		}

		// The first scenario image exists for types 6, 10, 12, 13 and I6; the two-group layouts 8
		// and 9 have no scenario slots.
		if (Arrays.equals(remoteControlType, Utility.intByteArray(6, remoteControlType.length)) || Arrays.equals(remoteControlType, Utility.intByteArray(10, remoteControlType.length))
				|| Arrays.equals(remoteControlType, Utility.intByteArray(12, remoteControlType.length)) || 
				Arrays.equals(remoteControlType, Utility.intByteArray(13, remoteControlType.length)) ||
				Arrays.equals(remoteControlType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_I6_SET)) {
			scenario1ImageView = (ImageView) findViewById(R.id.scenario1ImageView);
			scenario1ImageView.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					group_scenarioViewAction(SCENARIOID1);
				}
			});
		}

		// Types 12 and 13 have third and fourth group images, and both edit slot GROUPID2.
		if (Arrays.equals(remoteControlType, Utility.intByteArray(12, remoteControlType.length)) ||
				Arrays.equals(remoteControlType, Utility.intByteArray(13, remoteControlType.length))) {
			group3ImageView = (ImageView) findViewById(R.id.group3ImageView);
			group3ImageView.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					group_scenarioViewAction(GROUPID2);
				}
			});

			group4ImageView = (ImageView) findViewById(R.id.group4ImageView);
			group4ImageView.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					group_scenarioViewAction(GROUPID2);
				}
			});
		}

		// The second scenario image exists only for types 6, 13 and I6.
		if (Arrays.equals(remoteControlType, Utility.intByteArray(6, remoteControlType.length)) ||
				Arrays.equals(remoteControlType, Utility.intByteArray(13, remoteControlType.length)) || 
				Arrays.equals(remoteControlType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_I6_SET)) {
			scenario2ImageView = (ImageView) findViewById(R.id.scenario2ImageView);
			scenario2ImageView.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					group_scenarioViewAction(SCENARIOID2);
				}
			});
		}

		// The third and fourth scenario images exist only for type 6 and the I6 type.
		if (Arrays.equals(remoteControlType, Utility.intByteArray(6, remoteControlType.length)) || 
				Arrays.equals(remoteControlType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_I6_SET)) {
			scenario3ImageView = (ImageView) findViewById(R.id.scenario3ImageView);
			scenario3ImageView.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					group_scenarioViewAction(SCENARIOID3);
				}
			});

			scenario4ImageView = (ImageView) findViewById(R.id.scenario4ImageView);
			scenario4ImageView.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					group_scenarioViewAction(SCENARIOID4);
				}
			});
		}

		remoteBackImageView = (ImageView) findViewById(R.id.remoteBackImageView);
		remoteBackImageView.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				settingType = 0;
				mainActivity.functionRegister.RemoteControlListFunction.inquireInfo();

				RemoteControlInfoActivity.this.finish();
				MainActivity.tabPage = 1;
				mainActivity.resetCurrentContext();
			}
		});

		// Saving sends all six IDs whatever the layout, so slots the layout does not show go out
		// with their current values, which is "FFFF" after initPara.
		remoteSaveImageView = (ImageView) findViewById(R.id.remoteSaveImageView);
		remoteSaveImageView.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				mainActivity.functionRegister.RemoteControlFunction.saveStatus(mainActivity.watchIP, remoteControlType, getIDBytes(group1), getIDBytes(group2), getIDBytes(scenario1),
						getIDBytes(scenario2), getIDBytes(scenario3), getIDBytes(scenario4));

				settingType = 0;
				mainActivity.functionRegister.RemoteControlListFunction.inquireInfo();
				// Same exit steps as the back button, run after the save request has been sent.
				RemoteControlInfoActivity.this.finish();
				mainActivity.resetCurrentContext();
				MainActivity.tabPage = 1;
			}
		});

		remoteNameTextView = (TextView) findViewById(R.id.remoteNameTextView);
		remoteNameTextView.setText(lightName);
	}

	/**
	 * Sets every slot back to the empty marker "FFFF".
	 */
	void initPara() {
		group1 = "FFFF";
		group2 = "FFFF";
		scenario1 = "FFFF";
		scenario2 = "FFFF";
		scenario3 = "FFFF";
		scenario4 = "FFFF";
	}

	/**
	 * Opens the status dialog and sends the list queries for the chosen slot, then records the
	 * slot and starts a fresh builder. The items are attached later by setSelectItem when the list
	 * reply triggers setSelectItemHandler.
	 */
	void group_scenarioViewAction(int index) {
		mainActivity.uiRegister.getDialogUtility().inquireStatusDialog(this, 1);

		if (index == 1 || index == 2) {
			settingType = 1;

			// The coordinator group list is requested when MainActivity.checkGatewayVersion(0, 10)
			// returns true; otherwise the plain group list is requested.
			if (MainActivity.checkGatewayVersion(0, 10)) {
				mainActivity.functionRegister.ZigbeeCoordinatorGroupListFunction.CoordinatorGroupListinquireInfo();
			} else {
				mainActivity.functionRegister.GroupListFunction.inquireGroupList();
			}

		} else {
			// Scenario slots ask for both the scenario list and the scenario names.
			mainActivity.functionRegister.ScenarioListFunction.inquireScenarioList();
			mainActivity.functionRegister.ScenarioNameForGatewayFunction.inquireInfo();
		}

		remoteControlIndex = index;

		showSelectItemListDialog();
	}

	/**
	 * Shown when settingConditionHandler receives what 1. The OK button only closes the dialog.
	 * The builder is created on the activity registered in uiRegister and overwrites the shared
	 * builder field.
	 */
	public void withoutGroupSetting() {
		builder = new AlertDialog.Builder(mainActivity.uiRegister.getRemoteControlInfoActivity());
		builder.setTitle(R.string.warning);
		builder.setMessage(R.string.without_group_setting);

		builder.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {

			}
		});

		builder.show();
	}

	/**
	 * Shown when settingConditionHandler receives what 2; otherwise the same as
	 * withoutGroupSetting.
	 */
	public void withoutScenarioSetting() {
		builder = new AlertDialog.Builder(mainActivity.uiRegister.getRemoteControlInfoActivity());
		builder.setTitle(R.string.warning);
		builder.setMessage(R.string.without_scenario_setting);

		builder.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {

			}
		});

		builder.show();
	}

	/**
	 * Expects msg.obj to be a RemoteControlStatusReport; any other object fails at the cast.
	 */
	public Handler remoteControlStatusActivityHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			int GroupCount = 0, ScenarioCount = 0;

			RemoteControlStatusReport statusReport = (RemoteControlStatusReport) msg.obj;

			// For I6 remotes only the reported counts are applied. Group entries 0 and 1 and
			// scenario entries 0 to 3 are used, and higher counts are ignored. With GroupCount 1
			// and ScenarioCount 2, group1, scenario1 and scenario2 are updated, and the rest keep
			// the "FFFF" set by initPara.
			if (statusReport.getType()[0] == LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_I6_SET[0]) {
				GroupCount = statusReport.getGroupCount();

				if (GroupCount != 0) {
					for (int i = 0; i < GroupCount; i++) {

						switch (i) {
						case 0:
							group1 = statusReport.getGroupID1();
							if (group1TextView != null) {
								checkDevice(group1, mainActivity.getNameFormTempDB(group1, 2), group1TextView);
							}
							break;
						case 1:
							group2 = statusReport.getGroupID2();
							if (group2TextView != null) {
								checkDevice(group2, mainActivity.getNameFormTempDB(group2, 2), group2TextView);
							}
							break;
						}
					}
				}

				ScenarioCount = statusReport.getScenarioCount();
				if (ScenarioCount != 0) {
					for (int i = 0; i < ScenarioCount; i++) {

						switch (i) {
						case 0:
							scenario1 = statusReport.getScenarioID1();
							if (scenario1TextView != null) {
								checkDevice(scenario1, mainActivity.getNameFormTempDB(scenario1, 3), scenario1TextView);
							}
							break;
						// For cases 1 to 3 the ID is stored only when the matching text view
						// exists; otherwise the slot keeps its earlier value.
						case 1:
							if (scenario2TextView != null) {
								scenario2 = statusReport.getScenarioID2();
							}
							checkDevice(scenario2, mainActivity.getNameFormTempDB(scenario2, 3), scenario2TextView);
							break;
						case 2:
							if (scenario3TextView != null) {
								scenario3 = statusReport.getScenarioID3();
							}
							checkDevice(scenario3, mainActivity.getNameFormTempDB(scenario3, 3), scenario3TextView);
							break;
						case 3:
							if (scenario4TextView != null) {
								scenario4 = statusReport.getScenarioID4();
							}
							checkDevice(scenario4, mainActivity.getNameFormTempDB(scenario4, 3), scenario4TextView);
							break;
						}
					}
				}

			} else {
				// All six IDs are stored whatever the layout, so a later save sends back the
				// values the remote reported, including slots this layout cannot show.
				group1 = statusReport.getGroupID1();
				group2 = statusReport.getGroupID2();
				scenario1 = statusReport.getScenarioID1();
				scenario2 = statusReport.getScenarioID2();
				scenario3 = statusReport.getScenarioID3();
				scenario4 = statusReport.getScenarioID4();

				if (Arrays.equals(remoteControlType, Utility.intByteArray(6, remoteControlType.length))) {

					checkDevice(group1, mainActivity.getNameFormTempDB(group1, 2), group1TextView);
					checkDevice(group2, mainActivity.getNameFormTempDB(group2, 2), group2TextView);

					checkDevice(scenario1, mainActivity.getNameFormTempDB(scenario1, 3), scenario1TextView);
					checkDevice(scenario2, mainActivity.getNameFormTempDB(scenario2, 3), scenario2TextView);
					checkDevice(scenario3, mainActivity.getNameFormTempDB(scenario3, 3), scenario3TextView);
					checkDevice(scenario4, mainActivity.getNameFormTempDB(scenario4, 3), scenario4TextView);

				} else if (Arrays.equals(remoteControlType, Utility.intByteArray(8, remoteControlType.length))) {// 1set
					// For type 8 only the second group's text view is updated.
					checkDevice(group2, mainActivity.getNameFormTempDB(group2, 2), group2TextView);
				} else {
					checkDevice(group1, mainActivity.getNameFormTempDB(group1, 2), group1TextView);
					checkDevice(group2, mainActivity.getNameFormTempDB(group2, 2), group2TextView);
				}

			}
		}
	};

	/**
	 * what 1 shows the missing-group warning and what 2 the missing-scenario warning; other values
	 * are only logged.
	 */
	public Handler settingConditionHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			int message = msg.what;

			Log.e(TAG, "message = " + message);

			if (message == 1) {
				withoutGroupSetting();
			} else if (message == 2) {
				withoutScenarioSetting();
			}
		}
	};

	/**
	 * Positions ticked in the multi-choice dialog, stored as Integer objects.
	 * remove(Integer.valueOf(which)) removes by value rather than by position. The list is emptied
	 * on OK and Cancel and reseeded by checkIsChecked.
	 */
	ArrayList seletedItems = new ArrayList();

	/**
	 * Each entry starts with a four-character ID, which is read through substring(0, 4). An entry
	 * shorter than four characters, or a null entry, makes those reads throw. For I6 remotes index
	 * 0 is the "FFFF - ---" empty choice.
	 */
	String items[] = new String[0];

	/**
	 * Runs parallel to items and is passed to setMultiChoiceItems, which updates it as boxes are
	 * ticked; getSelectItem then reads the final ticks from here.
	 */
	boolean[] isChecked = new boolean[0];

	/**
	 * The message content is ignored; the message only signals that items has been filled and the
	 * dialog can be built.
	 */
	public Handler setSelectItemHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			Log.e("UBEC", "setSelectItemHandler");
			setSelectItem();
		}
	};

	/**
	 * For I6 remotes either group slot writes the same ID to both group1 and group2, and only
	 * group1TextView is updated. For example, picking "0005" from slot GROUPID2 sets both to
	 * "0005". Other types write only the chosen slot.
	 */
	public void setRemoteControlContent(String id) {
		if (Arrays.equals(remoteControlType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_I6_SET)) {
			if (remoteControlIndex == GROUPID1 || remoteControlIndex == GROUPID2) {
				group1 = id;
				group2 = id;
				checkDevice(group1, mainActivity.getNameFormTempDB(group1, 2), group1TextView);
			} else if (remoteControlIndex == SCENARIOID1) {
				scenario1 = id;
				checkDevice(scenario1, mainActivity.getNameFormTempDB(scenario1, 3), scenario1TextView);
			} else if (remoteControlIndex == SCENARIOID2) {
				scenario2 = id;
				checkDevice(scenario2, mainActivity.getNameFormTempDB(scenario2, 3), scenario2TextView);
			} else if (remoteControlIndex == SCENARIOID3) {
				scenario3 = id;
				checkDevice(scenario3, mainActivity.getNameFormTempDB(scenario3, 3), scenario3TextView);
			} else if (remoteControlIndex == SCENARIOID4) {
				scenario4 = id;
				checkDevice(scenario4, mainActivity.getNameFormTempDB(scenario4, 3), scenario4TextView);
			}

		} else {
			if (remoteControlIndex == GROUPID1) {
				group1 = id;
				checkDevice(group1, mainActivity.getNameFormTempDB(group1, 2), group1TextView);
			} else if (remoteControlIndex == GROUPID2) {
				group2 = id;
				checkDevice(group2, mainActivity.getNameFormTempDB(group2, 2), group2TextView);
			} else if (remoteControlIndex == SCENARIOID1) {
				scenario1 = id;
				checkDevice(scenario1, mainActivity.getNameFormTempDB(scenario1, 3), scenario1TextView);
			} else if (remoteControlIndex == SCENARIOID2) {
				scenario2 = id;
				checkDevice(scenario2, mainActivity.getNameFormTempDB(scenario2, 3), scenario2TextView);
			} else if (remoteControlIndex == SCENARIOID3) {
				scenario3 = id;
				checkDevice(scenario3, mainActivity.getNameFormTempDB(scenario3, 3), scenario3TextView);
			} else if (remoteControlIndex == SCENARIOID4) {
				scenario4 = id;
				checkDevice(scenario4, mainActivity.getNameFormTempDB(scenario4, 3), scenario4TextView);
			}
		}

	}

	/**
	 * Only creates and titles the builder; choices and the show call come later in setSelectItem.
	 */
	public void showSelectItemListDialog() {
		builder = new AlertDialog.Builder(mainActivity.uiRegister.getRemoteControlInfoActivity());
		builder.setTitle("Please make selection");
	}

	public void setSelectItem() {

		if (builder != null) {
			// Stays -1 when the current ID is not in items, which leaves the single-choice list
			// with nothing preselected.
			int ItemIndex = -1;

			if (remoteControlIndex == GROUPID1) {
				ItemIndex = getTargetIndex(group1);
			} else if (remoteControlIndex == GROUPID2) {
				ItemIndex = getTargetIndex(group2);
			} else if (remoteControlIndex == SCENARIOID1) {
				ItemIndex = getTargetIndex(scenario1);
			} else if (remoteControlIndex == SCENARIOID2) {
				ItemIndex = getTargetIndex(scenario2);
			} else if (remoteControlIndex == SCENARIOID3) {
				ItemIndex = getTargetIndex(scenario3);
			} else if (remoteControlIndex == SCENARIOID4) {
				ItemIndex = getTargetIndex(scenario4);
			}

			// Type 6 and I6 remotes use a single-choice list for every slot; other types use a
			// single choice for groups and a multi-choice list of up to four for scenarios.
			if (Arrays.equals(remoteControlType, Utility.intByteArray(6, remoteControlType.length)) || 
					Arrays.equals(remoteControlType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_I6_SET)) {
				builder.setSingleChoiceItems(items, ItemIndex, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {

						// An empty entry is ignored; otherwise its first four characters become
						// the slot's ID. items is then cleared, so the next dialog needs a new
						// fill.
						if (items[item].length() != 0) {
							setRemoteControlContent(items[item].substring(0, 4));
						}

						resetSelectItem();

						dialog.dismiss();
					}
				});

			} else if (remoteControlIndex == GROUPID1 || remoteControlIndex == GROUPID2) {
				builder.setSingleChoiceItems(items, ItemIndex, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {

						if (items[item].length() != 0) {
							setRemoteControlContent(items[item].substring(0, 4));
						}

						resetSelectItem();

						dialog.dismiss();
					}
				});
			} else {
				// This branch excludes the I6 type, so getScenarioItems returns a full copy and
				// the positions match items and isChecked one to one.
				String[] NoEmptyItems = getScenarioItems(items);

				// Pre-ticks the entries that match the four current scenarios and loads their
				// positions into seletedItems, so the limit check counts existing selections.
				checkIsChecked();

				builder.setMultiChoiceItems(NoEmptyItems, isChecked, new DialogInterface.OnMultiChoiceClickListener() {
					/** * This method will be invoked when a item in the dialog is clicked. * * @param dialog The dialog where the selection was made. * @param which The position of
					 * the item in the list that was clicked. * @param isChecked True if the click checked the item, else false. */
					public void onClick(DialogInterface dialog, int which, boolean isChecked) {
						if (isChecked) {
							Log.e(TAG, "seletedItems add = " + which);

							seletedItems.add(which);
						} else if (seletedItems.contains(which)) {
							seletedItems.remove(Integer.valueOf(which));
						}
					}
				}).setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						Log.e(TAG, "seletedItems.size() = " + seletedItems.size());

						// More than four ticks are refused: the list is cleared, a warning is
						// shown and the scenario slots stay unchanged. Four or fewer replace all
						// scenario slots through getSelectItem.
						if (seletedItems.size() > 4) {
							seletedItems.clear();

							AlertDialog.Builder alertDialog = new AlertDialog.Builder(RemoteControlInfoActivity.this).setTitle(R.string.over_limit_title)
									.setMessage(R.string.max_select_content).setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
										}
									});
							alertDialog.show();
						} else {
							getSelectItem();

							seletedItems.clear();
						}
					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

						seletedItems.clear();
					}
				});
			}

			// The builder stays set after showing, so later calls to setSelectItem configure and
			// show it again.
			builder.show();
		}
	}

	void resetSelectItem() {
		items = new String[0];
	}

	/**
	 * For the I6 type the first entry, the empty choice, is dropped: five values give four, copied
	 * from index 1. That path needs at least one value, since an empty array would give a negative
	 * length.
	 */
	public String[] getScenarioItems(String[] value) {
		String[] localItems;

		if (Arrays.equals(remoteControlType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_I6_SET)) {
			localItems = new String[value.length -1];
			System.arraycopy(value, 1, localItems, 0, localItems.length);
		} else {
			localItems = new String[value.length];
			System.arraycopy(value, 0, localItems, 0, localItems.length);
		}

		return localItems;
	}

	/**
	 * Must run before setItemValue and setEmptyItems, which index these arrays. For I6 remotes one
	 * extra leading slot is made: size 3 gives arrays of length 4.
	 */
	public void iniItems(int size) {

		if (Arrays.equals(remoteControlType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_I6_SET)) {
			items = new String[size +1];
			isChecked = new boolean[size +1];

		} else {
			items = new String[size];
			isChecked = new boolean[size];

		}

	}

	/**
	 * The index is shifted by one for I6 remotes to leave room for the empty choice, so
	 * setItemValue(0, v) fills position 1. The index must be below the size given to iniItems.
	 */
	public void setItemValue(int index, String value) {
		if (Arrays.equals(remoteControlType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_I6_SET)) {
			items[index+1] = value;
			isChecked[index+1] = false;
		} else {
			items[index] = value;
			isChecked[index] = false;
		}
	}

	/**
	 * Only I6 remotes get an empty choice, at index 0, carrying the ID "FFFF"; size is not used.
	 * For other types each position must be filled through setItemValue.
	 */
	public void setEmptyItems(int size) {
		if (Arrays.equals(remoteControlType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_I6_SET)) {
			items[0] = "FFFF - ---";// empty
			isChecked[0] = false;
		}
	}

	/**
	 * Clears all four scenarios, then gives checked entries to scenario1 to scenario4 in list
	 * order. For example, isChecked {false, true, false, true} sets scenario1 and scenario2 from
	 * items[1] and items[3], and leaves scenario3 and scenario4 as "FFFF". A fifth tick would be
	 * skipped by the switch.
	 */
	public void getSelectItem() {
		int checkIndex = 1;

		scenario1 = "FFFF";
		scenario2 = "FFFF";
		scenario3 = "FFFF";
		scenario4 = "FFFF";

		for (int i = 0; i < isChecked.length; i++) {
			if (isChecked[i]) {

				switch (checkIndex) {
				case 1:
					scenario1 = items[i].substring(0, 4);
					break;
				case 2:
					scenario2 = items[i].substring(0, 4);
					break;
				case 3:
					scenario3 = items[i].substring(0, 4);
					break;
				case 4:
					scenario4 = items[i].substring(0, 4);
					break;
				}

				checkIndex++;
			}
		}
	}

	/**
	 * Matching ignores case and uses only each entry's first four characters; the first match
	 * wins, and -1 means no match.
	 */
	public int getTargetIndex(String value) {

		int index = -1;

		for (int i = 0; i < items.length; i++) {
			if (value.equalsIgnoreCase(items[i].substring(0, 4))) {
				return i;
			}
		}

		return index;
	}

	/**
	 * Ticks entries but never unticks them, so it relies on iniItems having started isChecked all
	 * false. For example, scenario1 "0002" ticks an entry "0002 - name".
	 */
	void checkIsChecked() {
		seletedItems.clear();

		for (int i = 0; i < items.length; i++) {

			if (items[i].substring(0, 4).equalsIgnoreCase(scenario1) || items[i].substring(0, 4).equalsIgnoreCase(scenario2) || items[i].substring(0, 4).equalsIgnoreCase(scenario3) || items[i].substring(0, 4).equalsIgnoreCase(scenario4)) {
				isChecked[i] = true;

				seletedItems.add(i);
			}
		}
	}

	/**
	 * Callers pass 2 to getNameFormTempDB for group IDs and 3 for scenario IDs. The name is shown
	 * only for real IDs; "FFFE" and "FFFF" both show "---", in red and black respectively.
	 * textView must be non-null.
	 */
	public void checkDevice(String id, String name, TextView textView) {
		if (id.equalsIgnoreCase("FFFE")) {
			textView.setTextColor(Color.RED);
			textView.setText("---");
		} else if (id.equalsIgnoreCase("FFFF")) {
			textView.setTextColor(Color.BLACK);
			textView.setText("---");
		} else {
			textView.setTextColor(Color.BLACK);
			textView.setText(name);
		}
	}

	/**
	 * Uses the same Utility.toByteArray conversion as the ItemTYPE extra; the save button calls it
	 * once for each of the six slots.
	 */
	byte[] getIDBytes(String IDString) {
		return Utility.toByteArray(IDString);
	}

	/**
	 * Converts a fixed hex frame to bytes, decodes it with GS_Codec using the full length, and
	 * passes any non-null result to mainActivity.ubecOperation. A decode exception is only logged.
	 */
	void packageTest() {
		String val = "aabb002c0000080000000000000000000000000123456789affa02d5c2ffffffff32321212fffffffeaacc9b";

		byte[] receiveData = Utility.toByteArray(val);

		GS_Object GS_Object = null;

		try {
			GS_Object = GS_Codec.decode(receiveData, receiveData.length);

			if (GS_Object != null) {
				mainActivity.ubecOperation(GS_Object);
			}

		} catch (Exception e) {

			Log.e("UBEC", "WiFiCommunication receiveHandler GS_Codec Exception");
		}
	}

	/**
	 * Same steps as packageTest, using a different fixed frame.
	 */
	void packageTest2() {
		String val = "aabb0029000008ffff00000123456789af0000fffffffffffffa02d1c1020001030100020301aacc99";

		byte[] receiveData = Utility.toByteArray(val);

		GS_Object GS_Object = null;

		try {
			GS_Object = GS_Codec.decode(receiveData, receiveData.length);

			if (GS_Object != null) {
				mainActivity.ubecOperation(GS_Object);
			}

		} catch (Exception e) {

			Log.e("UBEC", "WiFiCommunication receiveHandler GS_Codec Exception");
		}
	}
}
