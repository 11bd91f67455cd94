/*
 * Tab of the schedule creation screen that lists scenarios so the user can pick one as the
 * schedule target. Building the view sets settingType to 3, binds the MainActivity's select
 * adapter, which all three select tabs share, and wires the cancel and next buttons.
 * onActivityCreated empties the adapter, then requests the scenario list and the scenario names.
 * The next button sends the chosen device ID as "ItemID" to the add-time screen and registers
 * backHandler with MainActivity. back() refreshes the schedule data, finishes the host and empties
 * the adapter.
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

public class ScheduleSelectScenarioListFragmentTab extends Fragment {
    private String TAG = ScheduleSelectScenarioListFragmentTab.class.getName();
    
	View view = null;
	ListView scheduleSelectListView = null;
    
    ScheduleCreateFragmentActivity scheduleCreateActivity;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
    	// A host that is not ScheduleCreateFragmentActivity fails here with a ClassCastException.
    	// Every handler below depends on this field.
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
    	
        // The adapter is shared with the other select tabs, so it is emptied before this tab's
        // inquiries run.
        scheduleCreateActivity.getMainActivity().getScheduleSelectItemAdapter().clearItem();
        
        // The scenario list is requested on both paths. Only when checkGatewayVersion(0, 10) is
        // false is the remote scenario list requested as well.
        if (MainActivity.checkGatewayVersion(0, 10)) {
            scheduleCreateActivity.getMainActivity().functionRegister.ScenarioListFunction.inquireScenarioList();
    	}
    	else {
        	scheduleCreateActivity.getMainActivity().functionRegister.ScenarioListFunction.inquireScenarioList();
        	scheduleCreateActivity.getMainActivity().functionRegister.ScenarioRemoteListFunction.inquireScenarioList();
    	}
        // Runs whatever the version check returned.
        scheduleCreateActivity.getMainActivity().functionRegister.ScenarioNameForGatewayFunction.inquireInfo();

        if (MainActivity.debugMode) scheduleSelectListDebug();
    }        
    
	void UIInit() {
    	// Static field, so the value 3 holds until another tab builds its view and writes its own
    	// number.
    	ScheduleCreateFragmentActivity.settingType = 3;
    	scheduleSelectListView = (ListView)view.findViewById(R.id.scheduleSelectListView);
    	if (scheduleSelectListView != null) {
    		Log.e(TAG, "ScheduleSelectScenarioListFragmentTab setAdapter");
        	// A missing list view is only logged, so the tab still shows its buttons with no list.
        	scheduleSelectListView.setAdapter(scheduleCreateActivity.getMainActivity().getScheduleSelectItemAdapter());
    	}
    	else {
    		Log.e(TAG, "ScheduleSelectScenarioListFragmentTab is NULL");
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
            // This handler is registered only on the selected path. Cancel calls back() without
            // it.
            scheduleCreateActivity.getMainActivity().setTempHandler(backHandler);
            // Read before the intent is built. It is whatever device ID the adapter reports for
            // the current selection.
            String deviceID = scheduleCreateActivity.getMainActivity().getScheduleSelectItemAdapter().getSelectDeviceID();

            Log.e(TAG, "ScheduleCreateFragmentActivity.getMainActivity().getScheduleSelectItemAdapter().hsaSelected()");
            
            Bundle b = new Bundle();
            b.putString("ItemID",deviceID);
            Intent intent = new Intent(scheduleCreateActivity, scheduleCreateActivity.getMainActivity().uiRegister.getScheduleAddTimeFragmentActivity().getClass());
            intent.putExtras(b);
            // The host activity stays open under the add-time screen. It closes only when back()
            // runs later, either through backHandler or through cancel.
            scheduleCreateActivity.startActivity(intent);   		
    	}
    	else {
    	    // With no selection no intent is started and nothing is registered.
    	    scheduleCreateActivity.getMainActivity().uiRegister.getDialogUtility().withoutSelectDialog(scheduleCreateActivity);
    	}
    }    
	
	void back(){
		// Both inquiries are sent while the host is still alive. Finishing the host comes next,
		// and the adapter is emptied after that.
		scheduleCreateActivity.getMainActivity().functionRegister.ScheduleListFunction.inquireScheduleList();
		scheduleCreateActivity.getMainActivity().functionRegister.ScheduleNameForGatewayFunction.inquireInfo();
		scheduleCreateActivity.finish();
        scheduleCreateActivity.getMainActivity().getScheduleSelectItemAdapter().clearItem();
		scheduleCreateActivity.backMainActivity();
	}
	
   /**
    * Bound to the looper of the thread that builds the fragment. Each message it receives runs
    * back(), whatever its contents.
    */
   Handler backHandler = new Handler() {
    	@Override
		public void handleMessage(Message msg) {
    		back();
    		
		    super.handleMessage(msg);
		}
    };
    
    /**
     * Used only when MainActivity.debugMode is set. Each entry passes 3 as its second argument,
     * the same value this tab stores in settingType.
     */
    void scheduleSelectListDebug(){
        scheduleCreateActivity.getMainActivity().scheduleSelectItemAdapterAddItem("31A2", 3, 1, 3);
        scheduleCreateActivity.getMainActivity().scheduleSelectItemAdapterAddItem("31A1", 3, 3, 3);
        scheduleCreateActivity.getMainActivity().scheduleSelectItemAdapterAddItem("31A3", 3, 1, 3);
        scheduleCreateActivity.getMainActivity().scheduleSelectItemAdapterAddItem("31A4", 3, 2, 3);
        scheduleCreateActivity.getMainActivity().scheduleSelectItemAdapterAddItem("31A5", 3, 0, 3);
    }
}
