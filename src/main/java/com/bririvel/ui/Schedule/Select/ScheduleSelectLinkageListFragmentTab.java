/*
 * Tab of the schedule creation screen that lists linkage entries so the user can pick one as the
 * schedule target. The list view uses the MainActivity's select adapter, and the three select tabs
 * fetch that same adapter. onActivityCreated empties it before asking for the linkage list. The
 * next button passes the picked device ID to the add-time screen and hands backHandler to
 * MainActivity, so a later message to that handler runs back(). The cancel button calls back()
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

public class ScheduleSelectLinkageListFragmentTab extends Fragment {
    private String TAG = ScheduleSelectLinkageListFragmentTab.class.getName();
    
	View view = null;
	ListView scheduleSelectListView = null;
    
    ScheduleCreateFragmentActivity scheduleCreateActivity;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
    	// The host must be a ScheduleCreateFragmentActivity, or this cast throws. Every later step
    	// reaches MainActivity through it.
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
    	
        // Emptying first keeps entries left by another tab, which shares this adapter, out of this
        // list.
        scheduleCreateActivity.getMainActivity().getScheduleSelectItemAdapter().clearItem();
        scheduleCreateActivity.getMainActivity().functionRegister.LinkageListFunction.inquireLinkageList();
        if (MainActivity.debugMode) scheduleSelectListDebug();
    }        
    
	void UIInit() {
    	// Static, so it is shared by all the tabs. The tab whose view was built most recently
    	// decides its value; here it is 4.
    	ScheduleCreateFragmentActivity.settingType = 4;
    	scheduleSelectListView = (ListView)view.findViewById(R.id.scheduleSelectListView);
    	if (scheduleSelectListView != null) {
    		Log.e(TAG, "ScheduleSelectLinkageListFragmentTab setAdapter");
        	// The adapter is set only when the layout has the list view. A missing view is logged
        	// and the list stays empty.
        	scheduleSelectListView.setAdapter(scheduleCreateActivity.getMainActivity().getScheduleSelectItemAdapter());
    	}
    	else {
    		Log.e(TAG, "ScheduleSelectLinkageListFragmentTab is NULL");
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
    	// Leaving backHandler with MainActivity ties a later return from the add-time screen to
    	// back() on this tab.
    	if (scheduleCreateActivity.getMainActivity().getScheduleSelectItemAdapter().hsaSelected()) {
            scheduleCreateActivity.getMainActivity().setTempHandler(backHandler);
            String deviceID = scheduleCreateActivity.getMainActivity().getScheduleSelectItemAdapter().getSelectDeviceID();
            
            Bundle b = new Bundle();
            b.putString("ItemID",deviceID);
            // The target screen's class comes from the instance uiRegister holds. The selected ID
            // travels under the key "ItemID".
            Intent intent = new Intent(scheduleCreateActivity, scheduleCreateActivity.getMainActivity().uiRegister.getScheduleAddTimeFragmentActivity().getClass());
            intent.putExtras(b);
            scheduleCreateActivity.startActivity(intent);  
    		
    	}
    	else {
    	    // Without a selection the user only gets a dialog and stays on this tab.
    	    scheduleCreateActivity.getMainActivity().uiRegister.getDialogUtility().withoutSelectDialog(scheduleCreateActivity);
    	}
    }    
	
	void back(){
		scheduleCreateActivity.getMainActivity().functionRegister.ScheduleListFunction.inquireScheduleList();
		scheduleCreateActivity.getMainActivity().functionRegister.ScheduleNameForGatewayFunction.inquireInfo();
		// The schedule list and names are re-requested before the host finishes, then the shared
		// adapter is emptied so no linkage entries remain for the next screen that uses it.
		scheduleCreateActivity.finish();
        scheduleCreateActivity.getMainActivity().getScheduleSelectItemAdapter().clearItem();
		scheduleCreateActivity.backMainActivity();
	}
	
    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the fragment.
     */
    Handler backHandler = new Handler() {
    	@Override
		public void handleMessage(Message msg) {
    		back();
    		
		    super.handleMessage(msg);
		}
    };    
    
    /**
     * Adds five fixed entries when MainActivity.debugMode is set. The second argument of each is
     * 4, the same value this tab writes to settingType.
     */
    void scheduleSelectListDebug(){
        scheduleCreateActivity.getMainActivity().scheduleSelectItemAdapterAddItem("32A2", 4, 1, 5);
        scheduleCreateActivity.getMainActivity().scheduleSelectItemAdapterAddItem("32A1", 4, 3, 5);
        scheduleCreateActivity.getMainActivity().scheduleSelectItemAdapterAddItem("32A3", 4, 1, 5);
        scheduleCreateActivity.getMainActivity().scheduleSelectItemAdapterAddItem("32A4", 4, 2, 5);
        scheduleCreateActivity.getMainActivity().scheduleSelectItemAdapterAddItem("32A5", 4, 0, 5);
    }
}
