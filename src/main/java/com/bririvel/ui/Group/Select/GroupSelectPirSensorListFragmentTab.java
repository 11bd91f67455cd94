/*
 * Shows PIR sensors in a selectable list so they can be sent as a new group. The tab uses the main
 * activity's selection adapter through the hosting GroupCreateFragmentActivity. It clears that
 * adapter and asks for the PIR sensor list to fill it. Save turns the selected addresses and types
 * into an add-group request and shows a dialog whose handler runs back(); cancel runs back() at
 * once. back() requests fresh group lists, closes the host and empties the shared adapter.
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

public class GroupSelectPirSensorListFragmentTab extends Fragment
{
	private String TAG = GroupSelectPirSensorListFragmentTab.class.getName();
	
	/**
	 * Assigned in onAttach before onCreateView calls UIInit, which dereferences it straight away.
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
		
		// The adapter is shared with other selection tabs, so leftover rows are removed before the
		// PIR inquiry adds new ones.
		groupCreateActivity.getMainActivity().getGroupSelectItemAdapter().clearItem();
		
		groupCreateActivity.getMainActivity().functionRegister.PIRSensorListFunction.inquireInfo();
		// Debug rows are added after the inquiry has been sent.
		if(MainActivity.debugMode)
			groupSelectListDebug();
	}
	
	void UIInit()
	{
		// The lux tab writes 13 to the same field, so the value tells the host that the PIR tab is
		// active.
		groupCreateActivity.settingType = 14;
		groupSelectListView = (ListView) view.findViewById(R.id.groupSelectListView);
		if( groupSelectListView != null)
		{
			Log.e("Gu","lightListView setAdapter");	
			// The ListView is bound to the main activity's adapter itself, so later additions from
			// the inquiry show without rebinding.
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
		// Nothing selected means only a prompt dialog, with no request sent and no navigation.
		if(ipNeedAdd.length!=0)
		{
			// The count is the selected byte length over 8. For example, 16 bytes give 2 entries,
			// sent together with the matching type array.
			groupCreateActivity.getMainActivity().functionRegister.GroupFunction.addGroup(ipNeedAdd.length / 8 , ipNeedAdd, typeList);
			// Leaving the screen is handed to the dialog through backHandler rather than done
			// here.
			groupCreateActivity.getMainActivity().uiRegister.getDialogUtility().sendSettingDialogWithAction(groupCreateActivity, backHandler, 1);
		}
		else
			groupCreateActivity.getMainActivity().uiRegister.getDialogUtility().withoutSelectDialog(groupCreateActivity);
	}
	
	/**
	 * Every message that reaches this handler calls back(), whatever it carries.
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
		// The group lists, the gateway group names and the coordinator group list are all
		// re-requested before the host closes.
		groupCreateActivity.getMainActivity().functionRegister.GroupListFunction.inquireGroupList();
		groupCreateActivity.getMainActivity().functionRegister.GroupNameForGatewayFunction.inquireInfo();
		groupCreateActivity.getMainActivity().functionRegister.ZigbeeCoordinatorGroupListFunction.CoordinatorGroupListinquireInfo();
		groupCreateActivity.finish();
		// Clearing the shared adapter after finish() leaves it empty for the next selection tab.
		groupCreateActivity.getMainActivity().getGroupSelectItemAdapter().clearItem();
		groupCreateActivity.backMainActivity();
	}


	void groupSelectListDebug()
	{		
		// Called only in debug mode, and adds four fixed rows whose third argument is the same for
		// every row.
		groupCreateActivity.getMainActivity().groupSelectItemAdapterAddItem("20007418529630A2", 1, Utility.intByteArray(1,2)); 
		groupCreateActivity.getMainActivity().groupSelectItemAdapterAddItem("20007418529630A1", 0, Utility.intByteArray(1,2)); 
		groupCreateActivity.getMainActivity().groupSelectItemAdapterAddItem("20004218529630A3", 3, Utility.intByteArray(1,2)); 
		groupCreateActivity.getMainActivity().groupSelectItemAdapterAddItem("20007418554630A4", 2, Utility.intByteArray(1,2)); 
	}
}
