/*
 * Shows the devices found by a nearby search as an expandable list and lets the user pick a device
 * type to search for under a chosen group. Each group row is a device and each child row is one of
 * that device's groups. The list uses the adapter held by the shared MainActivity, which also
 * supplies the current context, the gateway requests and the waiting dialog. onCreate builds the
 * views, wires the clicks, asks for the parent type list and shows a waiting dialog whose handler
 * triggers name inquiries. Picking a child opens a type menu that starts the grid activity with
 * the choice packed in extras, and back() clears the shared list state.
 */
package com.bririvel.ui.NearSearch.ListView;

import Util.Utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririvel.MainActivity;
import com.bririvel.R;
import com.bririvel.function.Normal.LightItem;

public class NearSearchListActivity extends Activity
{
	private String TAG = NearSearchListActivity.class.getName();
	/**
	 * Holds the id of the last clicked group row. That id equals the row's position because the
	 * adapter's getGroupId returns the position, and the field is static, so it outlives this
	 * instance.
	 */
	public static int GroupCurrentTarget = 0;
	/**
	 * Static so that the instance the system creates through the no-argument constructor can still
	 * reach it. Only the one-argument constructor sets it, so that constructor must have run
	 * before onCreate, or the calls there throw NullPointerException.
	 */
	static MainActivity mainActivity;

	TextView textView;
	ExpandableListView expandableListView;

	public NearSearchListActivity() {
	}

	public NearSearchListActivity(MainActivity mainActivity)
	{
		Log.e(TAG, "--------NearSearchListActivity construct");
		NearSearchListActivity.mainActivity = mainActivity;
	}

	public MainActivity getMainActivity()
	{
		return mainActivity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		Log.e(TAG, "--------onCreate");
		super.onCreate(savedInstanceState);
		// UIInit must run first because it sets expandableListView, and UIControl attaches
		// listeners to that field.
		UIInit();
		UIControl();
		mainActivity.functionRegister.RemoteControlParentFunction.inquireParentTypeList();
		// The waiting dialog is given backHandler, whose handleMessage calls
		// timeoutGetNameFunction when a message reaches it.
		mainActivity.uiRegister.getDialogUtility().waitingInquireAndResponseHandlerDialog(NearSearchListActivity.this, 2, 4, backHandler);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		Log.e(TAG, "--------onStart");
		// SelectItemList builds its dialog and starts the grid activity through
		// mainActivity.getCurrentContext(), so this activity must be current. onResume repeats the
		// call so the activity becomes current again each time it returns to the foreground.
		mainActivity.setCurrentContext(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		mainActivity.setCurrentContext(this);
	}

	void UIInit()
	{
		// Keeps the screen on and locks portrait before the layout is inflated.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		setContentView(R.layout.ubec_near_search_setview);

		textView = (TextView) findViewById(R.id.nearSearchTextView);
		textView.setText(R.string.search_nearby_title);

		expandableListView = (ExpandableListView) findViewById(R.id.nearSearchListView);

		if (expandableListView != null) {
			Log.e(TAG, "expandableListView setAdapter");
			expandableListView.setAdapter(mainActivity.getNearSearchListItemAdapter());
		} else {
			Log.e(TAG, "NearSearchListItem is NULL");
		}
	}

	void UIControl()
	{
		ImageView nearSearchBackImageView = (ImageView) findViewById(R.id.nearSearchBackImageView);
		nearSearchBackImageView.setOnClickListener(new ImageView.OnClickListener()
		{
			public void onClick(View v) {
				back();
			}
		});

		// The listener only records the id. Returning false leaves the default expand and collapse
		// behaviour in place.
		expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener()
		{
			public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
				GroupCurrentTarget = (int) id;
				return false;
			}
		});

		expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener()
		{

			// The device name and IP come from the group row, while the group ID comes from the
			// tapped child. Returning true marks the click as handled.
			public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
				LightItem GroupLightItem = mainActivity.getNearSearchListItemAdapter().groupItems.get(groupPosition);
				LightItem ChildLightItem = mainActivity.getNearSearchListItemAdapter().childItems.get(groupPosition).get(childPosition);
				String name = GroupLightItem.getName();
				String ip = GroupLightItem.getIP();
				String groupID = ChildLightItem.getParent_type_GroupID();
				Log.e(TAG, groupID);
				SelectItemList(name, ip, groupID);
				return true;
			}
		});
	}

	/**
	 * Shows a menu of device types for the chosen device and group. The first gateway version
	 * check that passes picks the menu array and the type codes, ranging from five types plus
	 * cancel down to two types plus cancel. Choosing a type starts the grid activity with the
	 * name, the hex type, the parent group ID and a type index that stays 0.
	 */
	void SelectItemList(final String name, final String ip, final String groupID)
	{
		AlertDialog.Builder nearSearchConfigDialog = new AlertDialog.Builder(mainActivity.getCurrentContext());

		nearSearchConfigDialog.setTitle(getResources().getText(R.string.near_Search_title) + name);

		if (MainActivity.checkGatewayVersion(0, 10))
		{
			nearSearchConfigDialog.setItems(R.array.select_action_for_lux_pir_mono_dual_color_cancel, new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialogInterface, int which)
				{
					byte[] deviceType = new byte[2];
					int typeIndex = 0;

					// Each menu position maps to fixed type bytes. The last position is cancel and
					// returns before any activity starts, and an unmatched position keeps the
					// freshly allocated array.
					switch (which)
					{
						case 0:
							deviceType = LightItem.NEW_TYPE_LUX_VR_SENSOR_FOR_SEARCH;
							break;
						case 1:
							deviceType = LightItem.NEW_TYPE_OLD_PARA_VR_SENSOR_FOR_SEARCH;
							break;
						case 2:
							deviceType = LightItem.NEW_TYPE_SC_LIGHTING_FOR_SEARCH;
							break;
						case 3:
							deviceType = LightItem.NEW_TYPE_DC_LIGHTING_FOR_SEARCH;
							break;
						case 4:
							deviceType = LightItem.NEW_TYPE_TC_LIGHTING_FOR_SEARCH;
							break;
						case 5:
							return;

						default:
			        		break;
          			}

					Bundle bundle = new Bundle();
					bundle.putString("ItemNAME", name);
					bundle.putString("ItemTYPE", Utility.toHexString(deviceType, deviceType.length));
					bundle.putString("ItemParentID", groupID);
					bundle.putInt("ItemTypeIndex", typeIndex);

					// The target class is taken from the grid activity instance held by
					// uiRegister, and the activity is started through the current context rather
					// than through this activity directly.
					Intent intent = new Intent(mainActivity.getCurrentContext(), mainActivity.uiRegister.getNearSearchGridFragmentActivity().getClass());
					intent.putExtras(bundle);
					mainActivity.getCurrentContext().startActivity(intent);
			}});
			nearSearchConfigDialog.create().show();
		}
		else if (MainActivity.checkGatewayVersion(0, 9))
		{
			nearSearchConfigDialog.setItems(R.array.select_action_for_lux_pir_no_micro_mono_dual_color_cancel, new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialogInterface, int which)
				{
					byte[] deviceType = new byte[1];
					int typeIndex = 0;

					switch (which)
					{
						case 0:
							// Here the type is built from an int. For example, position 2 sends
							// the hex text of intByteArray(3) under ItemTYPE.
							deviceType = Utility.intByteArray(31);
							break;
						case 1:
							deviceType = Utility.intByteArray(30);
							break;
						case 2:
							deviceType = Utility.intByteArray(3);
							break;
						case 3:
							deviceType = Utility.intByteArray(4);
							break;
						case 4:
							deviceType = Utility.intByteArray(5);
							break;
						case 5:
							return;

						default:
							break;
					}

					Bundle bundle = new Bundle();
					bundle.putString("ItemNAME", name);
					bundle.putString("ItemTYPE", Utility.toHexString(deviceType, deviceType.length));
					bundle.putString("ItemParentID", groupID);
					bundle.putInt("ItemTypeIndex", typeIndex);

					Intent intent = new Intent(mainActivity.getCurrentContext(), mainActivity.uiRegister.getNearSearchGridFragmentActivity().getClass());
					intent.putExtras(bundle);
					mainActivity.getCurrentContext().startActivity(intent);
			}});
			nearSearchConfigDialog.create().show();
		}
		else
		{
			nearSearchConfigDialog.setItems(R.array.select_action_for_lux_pir_no_micro_cancel, new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialogInterface, int which)
				{
					byte[] deviceType = new byte[1];
					int typeIndex = 0;

					switch (which)
					{
						case 0:
							deviceType = Utility.intByteArray(31);
							break;
						case 1:
							deviceType = Utility.intByteArray(30);
							break;
						case 2:
							// This menu offers only two types, so position 2 is cancel.
							return;

						default:
							break;
					}

					Bundle bundle = new Bundle();
					bundle.putString("ItemNAME", name);
					bundle.putString("ItemTYPE", Utility.toHexString(deviceType, deviceType.length));
					bundle.putString("ItemParentID", groupID);
					bundle.putInt("ItemTypeIndex", typeIndex);

					Intent intent = new Intent(mainActivity.getCurrentContext(), mainActivity.uiRegister.getNearSearchGridFragmentActivity().getClass());
					intent.putExtras(bundle);
					mainActivity.getCurrentContext().startActivity(intent);
				}});
			nearSearchConfigDialog.create().show();
		}
	}

	/**
	 * Finishes the screen, empties the shared adapter, resets the current context and turns
	 * engineer mode off, so a later opening starts from an empty list.
	 */
	void back()
	{
		finish();
		mainActivity.getNearSearchListItemAdapter().clearItem();
		mainActivity.resetCurrentContext();
		MainActivity.engineerMode = false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Only request code 1 is handled, and it leaves this screen the same way the back button
		// does.
		switch (requestCode)
		{
			case 1:
				back();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		switch (keyCode)
		{
			// back() runs, and the key event still goes on to super.onKeyDown.
			case KeyEvent.KEYCODE_BACK:
				back();
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The handler is created as a field, so it binds to the looper of the thread that constructs
	 * the activity. Any message, whatever its content, triggers the name inquiries.
	 */
	Handler backHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			timeoutGetNameFunction();

			super.handleMessage(msg);
		}
	};

	/**
	 * Requests light names and then group names through the two function objects in
	 * functionRegister.
	 */
	public void timeoutGetNameFunction()
	{
		mainActivity.functionRegister.LightingNameForGatewayFunction.inquireInfo();
		mainActivity.functionRegister.GroupNameForGatewayFunction.inquireInfo();
	}
}
