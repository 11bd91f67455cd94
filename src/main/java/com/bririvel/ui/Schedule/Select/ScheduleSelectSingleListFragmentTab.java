/*
 * Lets the user pick one device for a new schedule from the select-item adapter held by
 * MainActivity, then passes it on to the add-time screen. On attach the fragment keeps its host
 * ScheduleCreateFragmentActivity. View creation binds the list and the two buttons, and
 * onActivityCreated clears the adapter and asks for the lighting list. Next sends the selected
 * device ID as the "ItemID" extra and registers backHandler with MainActivity. Back refreshes
 * schedule data and returns to the main activity.
 */
package com.bririvel.ui.Schedule.Select;

import Util.Utility;

import android.annotation.SuppressLint;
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

import com.pelraVan.technique.protocol.GS_13e.GS_Codec;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.bririvel.MainActivity;
import com.bririvel.R;

@SuppressLint("HandlerLeak")
public class ScheduleSelectSingleListFragmentTab extends Fragment {

    ScheduleCreateFragmentActivity scheduleCreateFragmentActivity;
	private String TAG = ScheduleSelectSingleListFragmentTab.class.getName();
	View view = null;
	ListView scheduleSelectListView = null;

	public ScheduleSelectSingleListFragmentTab() {
		
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		// The cast throws ClassCastException under any other host activity; every later method
		// reaches MainActivity through this field, so it must be set before onCreateView runs
		// UIInit.
		scheduleCreateFragmentActivity = (ScheduleCreateFragmentActivity)activity;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.create_schedule_select_item_list_activity, container, false);
		UIInit();
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Clearing before the inquiry keeps entries from an earlier visit out of the list; in
		// debug mode five fixed entries are added after the clear.
		scheduleCreateFragmentActivity.getMainActivity().getScheduleSelectItemAdapter().clearItem();
		scheduleCreateFragmentActivity.getMainActivity().functionRegister.LightingListFunction.inquireInfo();		
		if(MainActivity.debugMode ) {
			scheduleSelectListDebug();
		}
	}	
	
	void UIInit() {
		// Marks single-device mode; ScheduleAddTimeFragmentActivity reads this static as its
		// device type, and its checkSwitches only rewrites switch values when the value is 3.
		ScheduleCreateFragmentActivity.settingType = 1;
		scheduleSelectListView = (ListView) view.findViewById(R.id.scheduleSelectListView);
		if (scheduleSelectListView != null) {
			Log.e(TAG, "ScheduleSelectSingleListFragmentTab  setAdapter");	
			scheduleSelectListView.setAdapter(scheduleCreateFragmentActivity.getMainActivity().getScheduleSelectItemAdapter());
		} else {
			Log.e(TAG, "ScheduleSelectSingleListFragmentTab is NULL");
		}
		
		// 取消按鈕
		ImageView cancelLightScheduleImageView = (ImageView) view.findViewById(R.id.cancelScheduleSelectImageView);
		cancelLightScheduleImageView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				back();
			}

			
		});
		
		// 下一步按鈕
		ImageView saveLightScheduleImageView = (ImageView) view.findViewById(R.id.nextScheduleImageView);
		saveLightScheduleImageView.setOnClickListener(new View.OnClickListener() 
        {
			public void onClick(View v) 
            {
                nextSchedule();
			}

			
		});
		
	}


	/**
	 * Without a selection only the no-selection dialog appears. With one, backHandler is stored as
	 * MainActivity's temp handler before the add-time activity starts, and that activity's back()
	 * later calls mainActivity.implementTempHandler().
	 */
	void nextSchedule() {
        if(scheduleCreateFragmentActivity.getMainActivity().getScheduleSelectItemAdapter().hsaSelected() == true)
        {
            scheduleCreateFragmentActivity.getMainActivity().setTempHandler(backHandler);
            String deviceID = scheduleCreateFragmentActivity.getMainActivity().getScheduleSelectItemAdapter().getSelectDeviceID();
            Bundle bundle = new Bundle();
            bundle.putString("ItemID", deviceID);
            // The target class is taken from the instance that uiRegister holds, so Android starts
            // a fresh activity of that class rather than reusing the instance.
            Intent intent = new Intent(scheduleCreateFragmentActivity, scheduleCreateFragmentActivity.getMainActivity().uiRegister.getScheduleAddTimeFragmentActivity().getClass());
            intent.putExtras(bundle);
            scheduleCreateFragmentActivity.startActivity(intent);
        }
        else
        {
            scheduleCreateFragmentActivity.getMainActivity().uiRegister.getDialogUtility().withoutSelectDialog(scheduleCreateFragmentActivity);
        }
    }
	
	/**
	 * Any message, whatever its what or payload, runs back() before the default handling.
	 */
	Handler backHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {	
			back();
			super.handleMessage(msg);
		}
	};
	
	/**
	 * Schedule list and names are requested before finishing so the main screen can show the new
	 * schedule; the shared adapter is cleared so the next visit starts empty.
	 */
	void back() {	
		/// 退出時更新list
		scheduleCreateFragmentActivity.getMainActivity().functionRegister.ScheduleListFunction.inquireScheduleList();
		/** Schedule Name */
        scheduleCreateFragmentActivity.getMainActivity().functionRegister.ScheduleNameForGatewayFunction.inquireInfo();
        scheduleCreateFragmentActivity.finish();
		scheduleCreateFragmentActivity.getMainActivity().getScheduleSelectItemAdapter().clearItem();

        scheduleCreateFragmentActivity.backMainActivity();
	}

	void scheduleSelectListDebug() {
		scheduleCreateFragmentActivity.getMainActivity().scheduleSelectItemAdapterAddItem("00007418529630A2", 1, 1, 1);
		scheduleCreateFragmentActivity.getMainActivity().scheduleSelectItemAdapterAddItem("00007418529630A1", 1, 3, 1);
		scheduleCreateFragmentActivity.getMainActivity().scheduleSelectItemAdapterAddItem("00004218529630A3", 1, 1, 1);
		scheduleCreateFragmentActivity.getMainActivity().scheduleSelectItemAdapterAddItem("00007418554630A4", 1, 2, 1);
		scheduleCreateFragmentActivity.getMainActivity().scheduleSelectItemAdapterAddItem("00002418554630A5", 1, 0, 1);

	}	
	
    /**
     * Runs a fixed packet through GS_Codec.decode and, when that yields an object, into
     * MainActivity.ubecOperation as if it had been received; a decode exception is only logged.
     */
    void packageTest() 
    {
		String packet = "aabb0033000008ffff00000123456789af0000fffffffffffffa02d0cc0200000123456789af0122222123456789af01aaccac";
		
		byte sentAddData[] = Utility.toByteArray(packet);
		
		try {

			GS_Object decodeGSObjcet = GS_Codec.decode(sentAddData,sentAddData.length);

			if(decodeGSObjcet!=null) {
				// 接收資料解碼後讓mainActivity針對指令繼續進一步操作
				scheduleCreateFragmentActivity.getMainActivity().ubecOperation(decodeGSObjcet);
			}	
			
		} catch (Exception e) {
			Log.e("UBEC", "WiFiCommunication receiveHandler GS_Codec Exception");
		}
    }
}
