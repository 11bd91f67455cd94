/*
 * Group tab of the schedule creation screen: it lists targets in MainActivity's select adapter and
 * moves on to time setup for the selected one. onAttach keeps the host activity, onCreateView
 * builds the list and buttons, and onActivityCreated empties the adapter and sends the group
 * queries. Next starts the add-time activity with the selected device ID and first registers
 * backHandler with MainActivity, so a later message to it closes this screen. Cancel closes it
 * directly.
 */
package com.bririvel.ui.Schedule.Select;

import android.app.Activity;
import android.content.Intent;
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

public class ScheduleSelectGroupListFragmentTab  extends Fragment {

	private String TAG = ScheduleSelectGroupListFragmentTab.class.getName();
	ScheduleCreateFragmentActivity scheduleCreateActivity;
	View view = null;
	ListView scheduleSelectListView = null;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast throws ClassCastException if the tab is attached to any other activity.
		scheduleCreateActivity = (ScheduleCreateFragmentActivity)activity;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.create_schedule_select_item_list_activity, container,
				false);
		
		UIInit();
				
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	
		// get group 
		scheduleCreateActivity.getMainActivity().getScheduleSelectItemAdapter().clearItem();
		
		// When MainActivity.checkGatewayVersion(0, 10) is true, one coordinator group query is
		// sent; otherwise both the group list and the remote control parent groups are queried.
		// The group name query is sent in both cases.
		if(MainActivity.checkGatewayVersion(0, 10)){
			scheduleCreateActivity.getMainActivity().functionRegister.ZigbeeCoordinatorGroupListFunction.CoordinatorGroupListinquireInfo();
		}else{
			scheduleCreateActivity.getMainActivity().functionRegister.GroupListFunction.inquireGroupList();
			scheduleCreateActivity.getMainActivity().functionRegister.RemoteControlParentFunction.inquireRemoteControlParentAllGroup();
		}
		scheduleCreateActivity.getMainActivity().functionRegister.GroupNameForGatewayFunction.inquireInfo();		
	}

	void UIInit(){

		
		ScheduleCreateFragmentActivity.settingType = 2;
		scheduleSelectListView = (ListView) view.findViewById(R.id.scheduleSelectListView);
		// A missing list view is only logged, but the two image buttons below are used without a
		// null check.
		if(scheduleSelectListView != null){
			Log.e(TAG, "ScheduleSelectGroupListFragmentTab setAdapter");
			scheduleSelectListView.setAdapter(scheduleCreateActivity.getMainActivity().getScheduleSelectItemAdapter());
		}else{
			Log.e(TAG, "ScheduleSelectGroupListFragmentTab is NULL");
		}

		ImageView cancelLightScheduleImageView = (ImageView) view
				.findViewById(R.id.cancelScheduleSelectImageView);

		cancelLightScheduleImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				back();
				
				
			}
		});
		
		ImageView saveLightScheduleImageView = (ImageView) view
				.findViewById(R.id.nextScheduleImageView);

		saveLightScheduleImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				nextSchedule();
			}

		});
		
	}
	
	void nextSchedule(){
		
		// Checked first because getSelectDeviceID returns the string "null" when no row is
		// selected.
		if (scheduleCreateActivity.getMainActivity().getScheduleSelectItemAdapter().hsaSelected() == true) {
			
			scheduleCreateActivity.getMainActivity().setTempHandler(backHandler);

			String deviceID = scheduleCreateActivity.getMainActivity().getScheduleSelectItemAdapter().
					getSelectDeviceID();

			Bundle bundle = new Bundle();
			bundle.putString("ItemID", deviceID);
			// The target class comes from the instance uiRegister holds, and the device ID travels
			// in the extras under the key ItemID.
			Intent intent = new Intent(scheduleCreateActivity,
					scheduleCreateActivity.getMainActivity().uiRegister.getScheduleAddTimeFragmentActivity()
							.getClass());
			intent.putExtras(bundle);
			scheduleCreateActivity.startActivity(intent);

		} else {
			scheduleCreateActivity.getMainActivity().uiRegister.getDialogUtility()
					.withoutSelectDialog(scheduleCreateActivity);
		}
		
	}
	
	
	/**
	 * Requests a fresh schedule list and names, closes the host activity, empties the select
	 * adapter and resets MainActivity's current context.
	 */
	void back(){
		scheduleCreateActivity.getMainActivity().functionRegister.ScheduleListFunction.inquireScheduleList();
		scheduleCreateActivity.getMainActivity().functionRegister.ScheduleNameForGatewayFunction.inquireInfo();
		scheduleCreateActivity.finish();
		scheduleCreateActivity.getMainActivity().getScheduleSelectItemAdapter().clearItem();
		scheduleCreateActivity.backMainActivity();
	}
	
	
	/**
	 * Any message, whatever its what or payload, runs back(). The handler is bound to the looper
	 * of the thread that creates the fragment.
	 */
	Handler backHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			back();
			super.handleMessage(msg);
		}
		
	};	
	
	void scheduleSelectListDebug(){
		// Adds five fixed rows to the select adapter through MainActivity.
		scheduleCreateActivity.getMainActivity().scheduleSelectItemAdapterAddItem("30A2", 2, 1, 2);
		scheduleCreateActivity.getMainActivity().scheduleSelectItemAdapterAddItem("30A1", 2, 3, 2);
		scheduleCreateActivity.getMainActivity().scheduleSelectItemAdapterAddItem("30A3", 2, 1, 2);
		scheduleCreateActivity.getMainActivity().scheduleSelectItemAdapterAddItem("30A4", 2, 2, 2);
		scheduleCreateActivity.getMainActivity().scheduleSelectItemAdapterAddItem("30A5", 2, 0, 2);		
	}	
	
}
