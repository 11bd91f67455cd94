/*
 * Lists PIR sensors in a tab so the user can pick some and save them as a new group. The tab uses
 * the main activity's selection adapter, which it reaches through the hosting
 * GroupCreateFragmentActivity. When the activity is created, the tab clears that adapter and asks
 * for the PIR sensor list to refill it. Save sends the selected addresses and types as an
 * add-group request and shows a dialog, and the dialog's handler closes the screen through back().
 * Cancel calls back() directly. back() re-requests the group lists, finishes the host and empties
 * the shared adapter.
 */
package com.bririvel.ui.Group.Select;

import Util.Utility;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.bririvel.MainActivity;
import com.bririvel.R;

//Lux Sensor
public class GroupSelectLuxSensorListFragmentTab extends Fragment
{
	private String TAG = GroupSelectLuxSensorListFragmentTab.class.getName();
	
	/**
	 * Set in onAttach, which runs before onCreateView, so UIInit and every later callback can rely
	 * on it.
	 */
	GroupCreateFragmentActivity groupCreateActivity = null;
	View view = null;
	
	ListView groupSelectListView = null;
	
	@Override
	public void onAttach(Activity activity) 
	{
		super.onAttach(activity);
		Log.i(TAG, "--------onAttach");
		groupCreateActivity = (GroupCreateFragmentActivity) activity;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		Log.i(TAG, "--------onCreate");
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
		Log.i(TAG, "--------onCreateView");
		
		view = inflater.inflate(R.layout.create_group_select_item_list_activity, container, false);
		
		UIInit();
		
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) 
	{
		super.onActivityCreated(savedInstanceState);
		Log.i(TAG, "--------onActivityCreated");
		
		// The adapter belongs to the main activity and is shared, so stale rows are dropped before
		// the lux sensor inquiry refills it.
		groupCreateActivity.getMainActivity().getGroupSelectItemAdapter().clearItem();
		
		groupCreateActivity.getMainActivity().functionRegister.LuxSensorListFunction.inquireInfo();
		// In debug mode, the fixed rows are added after the inquiry has been sent.
		if(MainActivity.debugMode)
			groupSelectListDebug();
	}
	
	void UIInit()
	{
		// The PIR tab writes 14 here instead of 13, so the host's settingType shows which
		// selection tab built the view.
		groupCreateActivity.settingType = 13;
		groupSelectListView = (ListView) view.findViewById(R.id.groupSelectListView);
		if( groupSelectListView != null)
		{
			Log.e("Gu","lightListView setAdapter");	
			// The list shows the main activity's adapter directly, so rows added later by the
			// inquiry or by the debug method appear without any further step.
			groupSelectListView.setAdapter(groupCreateActivity.getMainActivity().getGroupSelectItemAdapter());
		}
		else
			Log.e("Gu","lightListView is NULL");

		ImageView cancelLightGroupImageView = (ImageView) view.findViewById(R.id.cancelLightGroupImageView);
		
		cancelLightGroupImageView.setOnClickListener( new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				back();
			}
		});
		
		ImageView saveLightGroupImageView = (ImageView) view.findViewById(R.id.saveGroupImageView);
		saveLightGroupImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				addGroup();
			}
		});
	}

	void addGroup()
	{
		byte[] ipNeedAdd = groupCreateActivity.getMainActivity().getGroupSelectItemAdapter().getSelectedIP();
		byte[] typeList = groupCreateActivity.getMainActivity().getGroupSelectItemAdapter().getSelectedType();
		// An empty selection only shows a prompt: nothing is sent and the screen stays open.
		if(ipNeedAdd.length!=0)
		{
			// The group size passed is the selected byte count divided by 8. For example, 24
			// selected bytes give a count of 3, and the type array is passed unchanged.
			groupCreateActivity.getMainActivity().functionRegister.GroupFunction.addGroup(ipNeedAdd.length / 8 , ipNeedAdd, typeList);
			// backHandler is handed to the dialog, so this method does not leave the screen
			// itself.
			groupCreateActivity.getMainActivity().uiRegister.getDialogUtility().sendSettingDialogWithAction(groupCreateActivity, backHandler, 1);
		}
		else
			groupCreateActivity.getMainActivity().uiRegister.getDialogUtility().withoutSelectDialog(groupCreateActivity);
	}
	
	/**
	 * Any message delivered here closes the screen through back(), whatever its content.
	 */
	Handler backHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			back();
			super.handleMessage(msg);
		}
	};
	
	void back()
	{
		// Three inquiries refresh the group data, the gateway's group names and the coordinator's
		// group list before the host activity is finished.
		groupCreateActivity.getMainActivity().functionRegister.GroupListFunction.inquireGroupList();
		groupCreateActivity.getMainActivity().functionRegister.GroupNameForGatewayFunction.inquireInfo();
		groupCreateActivity.getMainActivity().functionRegister.ZigbeeCoordinatorGroupListFunction.CoordinatorGroupListinquireInfo();
		groupCreateActivity.finish();
		// The adapter is cleared even after finish(), so the next selection tab that opens starts
		// from an empty list.
		groupCreateActivity.getMainActivity().getGroupSelectItemAdapter().clearItem();
		groupCreateActivity.backMainActivity();
	}


	void groupSelectListDebug()
	{		
		// Reached only when MainActivity.debugMode is set, and adds four fixed rows that all share
		// the same third argument.
		groupCreateActivity.getMainActivity().groupSelectItemAdapterAddItem("10007418529630A2", 1, Utility.intByteArray(2,2)); 
		groupCreateActivity.getMainActivity().groupSelectItemAdapterAddItem("10007418529630A1", 0, Utility.intByteArray(2,2)); 
		groupCreateActivity.getMainActivity().groupSelectItemAdapterAddItem("10004218529630A3", 3, Utility.intByteArray(2,2)); 
		groupCreateActivity.getMainActivity().groupSelectItemAdapterAddItem("10007418554630A4", 2, Utility.intByteArray(2,2)); 
	}

}
