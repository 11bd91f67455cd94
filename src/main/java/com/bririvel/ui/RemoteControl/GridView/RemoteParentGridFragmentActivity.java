/*
 * Shows the child devices of one remote control in a grid, using the shared adapter held by
 * MainActivity. onCreate reads the remote's ID, type, name and parent group from the intent
 * extras. It then builds the layout, binds the adapter, shows a waiting dialog, and sends several
 * inquiries to the gateway functions, whose replies fill the grid. The static mainActivity must be
 * set through the one-argument constructor before the system starts this activity, since every
 * lifecycle method uses it. Children are added with AddChild using join type 0 or 1, subject to
 * device and group limits. back() empties the shared adapter, after it stores the order, and steps
 * tabPage back.
 */
package com.bririvel.ui.RemoteControl.GridView;

import Util.Utility;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririvel.MainActivity;
import com.bririvel.R;
import com.bririvel.function.Normal.LightItem;
import com.bririvel.ui.Normal.Color.ColorPickerView;

import java.util.Arrays;

public class RemoteParentGridFragmentActivity extends FragmentActivity {

	private String TAG = RemoteParentGridFragmentActivity.class.getName();

	String remoteControlGroupID;
	String remoteControlIP;
	String remoteControlName;
	GridView remoteParentGridView = null;
	/**
	 * Byte form of the "ItemTYPE" extra, compared in UIInit against fixed type arrays.
	 */
	byte[] remoteControlType;

	/**
	 * Static, so it is shared by every instance, including those the system creates through the
	 * no-argument constructor.
	 */
	static MainActivity mainActivity;
	int typeIndex=0;


	public RemoteParentGridFragmentActivity(MainActivity activity) {
		if (MainActivity.debugPrint)
			Log.e(TAG, "--------RemoteParentGridFragmentActivity construct");
		mainActivity = activity;

	}

	public RemoteParentGridFragmentActivity() {
	}

	public MainActivity getMainActivity() {
		return mainActivity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (MainActivity.debugPrint)
			Log.e(TAG, "--------onCreate");
		super.onCreate(savedInstanceState);

		// The extras are read without a null check, so the starting intent must carry them.
		Bundle extras=getIntent().getExtras();

		remoteControlIP = extras.getString("ItemID");
		remoteControlType = Utility.toByteArray(extras.getString("ItemTYPE"));
		remoteControlName = extras.getString("ItemNAME");
		remoteControlGroupID= extras.getString("ItemParentID");
		typeIndex = extras.getInt("ItemTypeIndex");
		UIInit();
		// The waiting dialog is shown before UIControl sends the gateway inquiries.
		mainActivity.showWaitingDialog();
		UIControl();
	}

	@Override
	protected void onStart() {
		super.onStart();

		if (MainActivity.debugPrint)
			Log.e(TAG, "--------onStart");
		// Registering this activity as the current context lets dialogs built from
		// getCurrentContext attach here.
		mainActivity.setCurrentContext(RemoteParentGridFragmentActivity.this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case 0:
			// Request code 0 with RESULT_OK re-requests device names so the grid shows any change.
			if (resultCode == RESULT_OK)
				mainActivity.functionRegister.LightingNameForGatewayFunction.inquireInfo();
			break;
		}
	}

	void UIInit() {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		setContentView(R.layout.remote_parent_item_grid_activity);
		remoteParentGridView = (GridView) findViewById(R.id.remoteParentGirdView);


		// On tab 17 the watched device itself becomes the single grid entry when its type equals
		// 194 or 197, built as arrays of remoteControlType's length. When checkGatewayVersion(0,
		// 10) holds, the two NEW_ set constants also qualify; any other type adds nothing.
		if (MainActivity.tabPage == 17) {
			if(MainActivity.checkGatewayVersion(0, 10)){
				if(Arrays.equals(remoteControlType,Utility.intByteArray(194, remoteControlType.length)) || Arrays.equals(remoteControlType,LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_U2_SET)){
					mainActivity.remoteParentGirdItemAdapterAddItem(mainActivity.watchIP, remoteControlGroupID, null, remoteControlType);
				}else if(Arrays.equals(remoteControlType,Utility.intByteArray(197, remoteControlType.length)) || Arrays.equals(remoteControlType,LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_A5_SET)){
					mainActivity.remoteParentGirdItemAdapterAddItem(mainActivity.watchIP, remoteControlGroupID, null, remoteControlType);
				}
			}else {
				if (Arrays.equals(remoteControlType, Utility.intByteArray(194, remoteControlType.length))) {
					mainActivity.remoteParentGirdItemAdapterAddItem(mainActivity.watchIP, remoteControlGroupID, null, remoteControlType);
				} else if (Arrays.equals(remoteControlType, Utility.intByteArray(197, remoteControlType.length))) {
					mainActivity.remoteParentGirdItemAdapterAddItem(mainActivity.watchIP, remoteControlGroupID, null, remoteControlType);
				}
			}
		}

		if (remoteParentGridView != null) {		
			if (MainActivity.debugPrint)
				Log.e(TAG, "remoteParentGridView setAdapter");		
			// The adapter belongs to mainActivity, so items added elsewhere appear here and back()
			// must clear it.
			remoteParentGridView.setAdapter(mainActivity.getRemoteParentGirdItemAdapter());
		} else {
			if (MainActivity.debugPrint)
				Log.e(TAG, "lightListView is NULL");
		}
	}

	void UIControl() {

		TextView remoteControlClientNameTextView = (TextView) findViewById(R.id.remoteParentTextView);
		remoteControlClientNameTextView.setText(remoteControlName);

		ImageView remoteParentBackImageView = (ImageView) findViewById(R.id.remoteParentBackImageView);
		remoteParentBackImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				back();
			}
		});

		final ImageView remoteParentAddImageView = (ImageView) findViewById(R.id.remoteParentAddImageView);
		// On tab 17 the add button only gets a different background and no click listener, so no
		// child can be added from there.
		if (MainActivity.tabPage == 17) {
			remoteParentAddImageView.setBackgroundResource(R.drawable.top_center);
		}else{
			remoteParentAddImageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					addRemoteControlChild();

				}
			});
		}

		// These inquiries only send requests; the grid and names are filled later as their replies
		// arrive.
		mainActivity.functionRegister.RemoteControlParentFunction.inquireParentTypeChildList(mainActivity.watchIP);
		mainActivity.functionRegister.LightingNameForGatewayFunction.inquireInfo();
		mainActivity.functionRegister.GroupListFunction.inquireGroupList();
		mainActivity.functionRegister.GroupNameForGatewayFunction.inquireInfo();
		mainActivity.functionRegister.UnknownDeviceFunction.inquireInfo();


		// Debug mode adds three fixed entries so the grid can be seen without a gateway.
		if(MainActivity.debugMode)
			remoteParentGridDebug();

	}

	void addRemoteControlChild(){

		// AddChild and the later dialogs work on watchIP, so it is pointed at this remote before
		// anything is sent.
		mainActivity.watchIP = remoteControlIP;
		if(MainActivity.checkGatewayVersion(0, 9)){
			mainActivity.functionRegister.ZigbeeCoordinatorGroupListFunction.CoordinatorGroupListinquireInfo();

			final AlertDialog.Builder AddAlert = new AlertDialog.Builder(RemoteParentGridFragmentActivity.this);			

			// The chosen row index (0 or 1) becomes both the AddChild mode and JoinType below.
			String[] AddItems = {(String)getResources().getText(R.string.join_remote_control),(String)getResources().getText(R.string.join_new_remote_control)};

			AddAlert.setItems(AddItems, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, final int which) {

					// Adding needs fewer than 100 devices plus unknown devices and fewer than 50
					// groups. From 47 to 49 groups a warning shows the remaining count first, e.g.
					// 48 groups gives own = 2, and the join runs only on OK. Exceeding the device
					// limit or the group limit shows overLimitNumberDialog with 1 or 2.
					if(MainActivity.DEVICE_COUNT+MainActivity.UNKNOW_COUNT < 100){
						if(MainActivity.GROUP_COUNT < 50){
							if(MainActivity.GROUP_COUNT >= 47){
								int own =50 - MainActivity.GROUP_COUNT;
								new AlertDialog.Builder(mainActivity.getCurrentContext())
								.setCancelable(false)
								.setTitle(R.string.warning)
								.setMessage(getResources().getText(R.string.join_remote_controller_warning_content)+ " : "+own)
								.setPositiveButton(R.string.OK,
										new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int whichButton) {
										switch (which) {
										case 0:
											mainActivity.functionRegister.RemoteControlParentFunction.AddChild(mainActivity.watchIP,0);
											mainActivity.JoinType =0;
											mainActivity.uiRegister.getDialogUtility().waitingInquireHandlerDialog(RemoteParentGridFragmentActivity.this,30,2,mainActivity.JoinType);
											break;
										case 1:
											mainActivity.functionRegister.RemoteControlParentFunction.AddChild(mainActivity.watchIP,1);
											mainActivity.JoinType =1;
											mainActivity.uiRegister.getDialogUtility().waitingInquireHandlerDialog(RemoteParentGridFragmentActivity.this,30,2,mainActivity.JoinType);
											break;
										}
									}
								})
								.setNegativeButton(R.string.cancel, null)
								.show();
							}else{
								switch (which) {
								case 0:
									mainActivity.functionRegister.RemoteControlParentFunction.AddChild(mainActivity.watchIP,0);
									mainActivity.JoinType =0;
									mainActivity.uiRegister.getDialogUtility().waitingInquireHandlerDialog(RemoteParentGridFragmentActivity.this,30,2,mainActivity.JoinType);
									break;
								case 1:
									mainActivity.functionRegister.RemoteControlParentFunction.AddChild(mainActivity.watchIP,1);
									mainActivity.JoinType =1;
									mainActivity.uiRegister.getDialogUtility().waitingInquireHandlerDialog(RemoteParentGridFragmentActivity.this,30,2,mainActivity.JoinType);
									break;
								}
							}
						}else{
							mainActivity.uiRegister.getDialogUtility().overLimitNumberDialog(mainActivity.getCurrentContext(),2);
						}
					}else{
						mainActivity.uiRegister.getDialogUtility().overLimitNumberDialog(mainActivity.getCurrentContext(),1);
					}

				}
			}).show();
		}else{
			// When checkGatewayVersion(0, 9) does not hold, there is no choice of join mode: type
			// 0 is used and only the device limit is checked.
			if(MainActivity.DEVICE_COUNT+MainActivity.UNKNOW_COUNT < 100){
				mainActivity.functionRegister.RemoteControlParentFunction.AddChild(mainActivity.watchIP,0);
				mainActivity.JoinType =0;
				mainActivity.uiRegister.getDialogUtility().waitingInquireHandlerDialog(RemoteParentGridFragmentActivity.this,30,2,mainActivity.JoinType);
			}else{
				mainActivity.uiRegister.getDialogUtility().overLimitNumberDialog(RemoteParentGridFragmentActivity.this,1);
			}
		}

	}

	void back() {
		// The activity finishes before the adapter is cleared; clearItem first stores the current
		// grid order.
		finish();
		mainActivity.getRemoteParentGirdItemAdapter().clearItem();
		// Maps tab 16 back to 1 and 17 back to 2; other tab values are left unchanged.
		if(MainActivity.tabPage == 16)
			MainActivity.tabPage = 1;
		else if(MainActivity.tabPage == 17)
			MainActivity.tabPage = 2;
		mainActivity.resetCurrentContext();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// back() runs before the key is passed on to the default handling.
			back();
		}
		return super.onKeyDown(keyCode, event);
	}

	void remoteParentGridDebug() {
		// The fixed IDs pair with type arrays of length 2.
		mainActivity.remoteParentGirdItemAdapterAddItem("00007418529630A2", "", null, Utility.intByteArray(194, 2));
		mainActivity.remoteParentGirdItemAdapterAddItem("00007418529630A4", "", null, Utility.intByteArray(195, 2));
		mainActivity.remoteParentGirdItemAdapterAddItem("00007418529630A5", "", null, Utility.intByteArray(198, 2));

	}

	public void showControl() {

		// The new picker replaces any previous one held in uiRegister.
		mainActivity.uiRegister.colorPickerView = new ColorPickerView(this, false,2,null,null);

	}


	public void showGroupToScenarioNewNameDialog() {

		if (MainActivity.debugPrint)
			Log.e(TAG, "showGroupToScenarioNewNameDialog watchIP = " + mainActivity.watchIP);

		final EditText input = new EditText(mainActivity.getCurrentContext());
		// Text input shown as URI-style, with the keyboard set to capitals.
		input.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_URI|InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);

		final AlertDialog dialog = new AlertDialog.Builder(mainActivity.getCurrentContext())
		.setTitle(R.string.new_group_scenario_name)
		.setMessage(R.string.new_group_scenario_name_content)
		.setView(input)
		.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The entered name is sent for the device in watchIP as read when OK is pressed.
				mainActivity.functionRegister.ScenarioNameForGatewayFunction.settingInfo(mainActivity.watchIP, input.getText().toString());
			}
		}).setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		}).show();


		// OK starts disabled so an empty name cannot be sent. getButton is called only after
		// show(), because the dialog's buttons exist from then on.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);

		input.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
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
				// OK is enabled only for a non-empty name whose serialized byte array has at most
				// 30 entries, e.g. 30 enables it and 31 disables it.
				if (TextUtils.isEmpty(s)) {
					dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
				} else if (Utility.serializeString(input.getText().toString()).length <= 30) {
					dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
				}else{
					dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
				}
			}
		});

	}
}
