/*
 * Tab of the schedule creation screen that lists group and remote-control entries so the user can
 * pick one as the schedule target. onCreateView builds the list on the MainActivity's select
 * adapter, which all three select tabs share, and stores 5 in settingType. onActivityCreated
 * empties the adapter, requests the remote-control parent groups (plus the group list on one
 * gateway-version path) and then the group names. Next forwards the selected device ID as "ItemID"
 * to the add-time screen and leaves backHandler with MainActivity. Cancel calls back() directly.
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

public class ScheduleSelectSensorListFragmentTab extends Fragment {
    private String TAG = ScheduleSelectSensorListFragmentTab.class.getName();
    
	View view = null;
	ListView scheduleSelectListView = null;
    
    ScheduleCreateFragmentActivity scheduleCreateActivity;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
    	// Requires a ScheduleCreateFragmentActivity host, since the cast throws for any other
    	// activity. onAttach runs before onCreateView, so the field is set when UIInit reads it.
    	scheduleCreateActivity = (ScheduleCreateFragmentActivity)activity;
	}	
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        view =  inflater.inflate(R.layout.create_schedule_select_item_list_activity, container, false);  
         
        UIInit();
        
        return view;

    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    	
        // Clearing the shared adapter drops rows that another select tab added before this one was
        // shown.
        scheduleCreateActivity.getMainActivity().getScheduleSelectItemAdapter().clearItem();

        // When checkGatewayVersion(0, 10) is true, only the remote-control parent groups are
        // requested. Otherwise the group list is requested first, then the same parent groups.
        if (MainActivity.checkGatewayVersion(0, 10)) {
        	scheduleCreateActivity.getMainActivity().functionRegister.RemoteControlParentFunction.inquireRemoteControlParentAllGroup();
    	}
    	else {
        	scheduleCreateActivity.getMainActivity().functionRegister.GroupListFunction.inquireGroupList();
        	scheduleCreateActivity.getMainActivity().functionRegister.RemoteControlParentFunction.inquireRemoteControlParentAllGroup();
    	}
    	// Sent on both branches after the list inquiries.
    	scheduleCreateActivity.getMainActivity().functionRegister.GroupNameForGatewayFunction.inquireInfo();
    }        
    
	void UIInit() {
    	// The value 5 goes into a static field that the scenario tab (3) and the linkage tab (4)
    	// also write, so the tab built last wins.
    	ScheduleCreateFragmentActivity.settingType = 5;
    	scheduleSelectListView = (ListView)view.findViewById(R.id.scheduleSelectListView);
    	if (scheduleSelectListView != null) {
    		Log.e(TAG, "ScheduleSelectSensorListFragmentTab setAdapter");
        	// Only set when the layout has the list view. Otherwise only an error is logged.
        	scheduleSelectListView.setAdapter(scheduleCreateActivity.getMainActivity().getScheduleSelectItemAdapter());
    	}
    	else {
    		Log.e(TAG, "ScheduleSelectSensorListFragmentTab is NULL");
    	}
        ImageView cancelLightScheduleImageView = (ImageView)view.findViewById(R.id.cancelScheduleSelectImageView);
        cancelLightScheduleImageView.setOnClickListener(new View.OnClickListener() {
        	@Override
            public void onClick(View v) {
        		back();
            }
        });            

        ImageView saveLightScheduleImageView = (ImageView)view.findViewById(R.id.nextScheduleImageView);
        saveLightScheduleImageView.setOnClickListener(new View.OnClickListener() {
        	@Override
            public void onClick(View v) {
        		nextSchedule();
            }
        });            
	}

    void nextSchedule() {
    	if (scheduleCreateActivity.getMainActivity().getScheduleSelectItemAdapter().hsaSelected()) {
            // Registering backHandler lets MainActivity end this flow by messaging the handler,
            // which runs back().
            scheduleCreateActivity.getMainActivity().setTempHandler(backHandler);
            String deviceID = scheduleCreateActivity.getMainActivity().getScheduleSelectItemAdapter().getSelectDeviceID();

            Bundle b = new Bundle();
            // The add-time screen receives the selected device ID under "ItemID". Its class comes
            // from the instance held by uiRegister.
            b.putString("ItemID",deviceID);
            Intent intent = new Intent(scheduleCreateActivity, scheduleCreateActivity.getMainActivity().uiRegister.getScheduleAddTimeFragmentActivity().getClass());
            intent.putExtras(b);
            scheduleCreateActivity.startActivity(intent);   	    		
    	}
    	else {
    	    // With nothing selected, a dialog is shown and the tab stays open.
    	    scheduleCreateActivity.getMainActivity().uiRegister.getDialogUtility().withoutSelectDialog(scheduleCreateActivity);
    	}
    }    
	
	void back(){
		scheduleCreateActivity.getMainActivity().functionRegister.ScheduleListFunction.inquireScheduleList();
		scheduleCreateActivity.getMainActivity().functionRegister.ScheduleNameForGatewayFunction.inquireInfo();
		// The schedule list and names are re-requested before the host finishes. The shared
		// adapter is emptied afterwards, and backMainActivity runs last.
		scheduleCreateActivity.finish();
        scheduleCreateActivity.getMainActivity().getScheduleSelectItemAdapter().clearItem();
		scheduleCreateActivity.backMainActivity();
	}
	
    /**
     * Created with the no-argument constructor, so it handles messages on the looper of the thread
     * that created this fragment. Each message triggers back().
     */
    Handler backHandler = new Handler() {
    	@Override
		public void handleMessage(Message msg) {
    		back();
    		
		    super.handleMessage(msg);
		}
    };    
    
    void scheduleSelectListDebug(){
        scheduleCreateActivity.getMainActivity().scheduleSelectItemAdapterAddItem("33A2", 5, 1, 2);
        scheduleCreateActivity.getMainActivity().scheduleSelectItemAdapterAddItem("33A1", 5, 3, 2);
        scheduleCreateActivity.getMainActivity().scheduleSelectItemAdapterAddItem("33A3", 5, 1, 2);
        scheduleCreateActivity.getMainActivity().scheduleSelectItemAdapterAddItem("33A4", 5, 2, 2);
        scheduleCreateActivity.getMainActivity().scheduleSelectItemAdapterAddItem("33A5", 5, 0, 2);
    }
}
