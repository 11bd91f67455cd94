/*
 * Shows the schedule tab as a grid and handles its top bar and mode buttons. The grid's adapter
 * belongs to the hosting MainActivity, so the fragment only attaches it to the view. onAttach
 * stores the activity, and it must run before onCreateView and onActivityCreated because both use
 * it. onActivityCreated empties the adapter and then asks the activity's function layer for the
 * schedule list and schedule names. Adding, exiting and switching modes are all passed on to
 * MainActivity or its registries.
 */
package com.bririvel.ui.Schedule.GridView;

import Util.Utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.pelraVan.technique.protocol.GS_13e.GS_Codec;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.bririvel.MainActivity;
import com.bririvel.R;

public class ScheduleGridFragmentTab extends Fragment{
	
	private String TAG= ScheduleGridFragmentTab.class.getName();	
	
	/**
	 * Caps the grid at TIME_SCHEDULE_LIMIT*7 items, so 5*7 = 35 schedules before the add button is
	 * refused.
	 */
	public static final int TIME_SCHEDULE_LIMIT = 5;
	/**
	 * Global switch for the day button: while false, pressing it shows an unsupported warning
	 * instead of changing mode.
	 */
	public static boolean checkVersion = true;
	public static int SCHEDULE_ADD_PAGE = 1;
	public static int SCHEDULE_EDIT_PAGE = 2;
	MainActivity mainActivity;
	View view = null;
	GridView scheduleGridView = null;
	
	@Override
	public void onAttach(Activity activity) { 
        super.onAttach(activity);  
        Log.i(TAG, "--------onAttach");   
        // The cast throws ClassCastException if the host is not a MainActivity, so this fragment
        // can only live in that activity.
        mainActivity = (MainActivity) activity;
    }
	@Override
	public void onCreate(Bundle savedInstanceState) { 
		Log.i(TAG, "--------onCreate"); 
		super.onCreate(savedInstanceState); 
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) { 
		Log.i(TAG, "--------onCreateView");  
		view = inflater.inflate(R.layout.tab_schedule_grid_fragment, container, false);		
        scheduleGridView = (GridView)view.findViewById(R.id.scheduleGridView);
        if( scheduleGridView != null){
			 Log.e(TAG, "scheduleGridView setAdapter");
			 // The adapter is owned by MainActivity, so its contents outlive this fragment's view
			 // and it is shared with other code that adds items through the activity.
			 scheduleGridView.setAdapter(mainActivity.getScheduleGridItemAdapter());
		}else{
			Log.e(TAG, "scheduleGridView is NULL");
		}
		ImageView topExitImageView = (ImageView) view.findViewById(R.id.topExitImageView);  //Exit button event
		topExitImageView.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				exitDialog();
			}
		});
		
		ImageView topAddImageView = (ImageView) view.findViewById(R.id.addLightTextView);  //Add button event
		topAddImageView.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// With 34 items a new one may still be created; at 35 the over-limit dialog is
				// shown instead.
				if(mainActivity.getScheduleGridItemAdapter().getCount()<TIME_SCHEDULE_LIMIT*7){
					Intent intent = new Intent(mainActivity, mainActivity.uiRegister.getScheduleCreateFragmentActivity().getClass());
					mainActivity.startActivity(intent);
				}else{
					mainActivity.uiRegister.getDialogUtility().overLimitItemSelectDialog(mainActivity);
				}
			}
		});
		
		Button weeklyButton = (Button) view.findViewById(R.id.weeklyButton);  //Weekly button event
		weeklyButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Switches only when the current MODE is not 0, the mode whose button is
				// highlighted as weekly below, so pressing it again in that mode does nothing.
				if(MainActivity.MODE != 0){						
					mainActivity.selectItem(3);						
				}					
			}
		});	
		
		Button dayButton = (Button) view.findViewById(R.id.dayButton);  //Day button event
		dayButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {	
				// When checkVersion is true, this switches only if MODE is not already 1, the mode
				// highlighted as day below.
				if(checkVersion){
					if(MainActivity.MODE != 1){						
						mainActivity.selectItem(5);						
					}
				}else{
					new AlertDialog.Builder(mainActivity.getCurrentContext()).setTitle(R.string.warning)
						.setMessage(R.string.schedule_unsupported_content)			
						.setPositiveButton(R.string.OK, null).show();
				}
			}
		});		
		
		// Highlights the button for the current MODE; any value other than 0 or 1 leaves both
		// buttons at their default background.
		switch(MainActivity.MODE){
			case 0:
				weeklyButton.setBackgroundResource(R.drawable.customized_button);
				break;
			case 1:
				dayButton.setBackgroundResource(R.drawable.customized_button);
				break;
			default:
				break;		
		}
				
		return view;
    }	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.i(TAG, "--------onActivityCreated");
		// clearItem first writes the current order to the database and then empties the list.
		// Items that arrive from the inquiries below are placed by those stored positions.
		mainActivity.getScheduleGridItemAdapter().clearItem();	
		MainActivity.tabPage = 4;
        // Neither inquiry returns data here. The grid stays empty until items are added to the
        // adapter through the activity.
        mainActivity.functionRegister.ScheduleListFunction.inquireScheduleList(); 
        mainActivity.functionRegister.ScheduleNameForGatewayFunction.inquireInfo();      
        if(MainActivity.debugMode){
        	schedulelistDebug();
        }
       
	}
	/**
	 * Asks for confirmation. Only Yes calls mainActivity.exit(), and Cancel just closes the
	 * dialog.
	 */
	void exitDialog() {
	        new AlertDialog.Builder(mainActivity).setTitle(R.string.exit)
				        .setMessage(R.string.confirmExit)
				        .setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
				                public void onClick(DialogInterface dialog, int which) {
				                		mainActivity.exit();
				                }
				  }).setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                	public void onClick(DialogInterface dialog, int which) {
		            dialog.cancel();
		        }
			   }).show();
    }
	/**
	 * Fills the grid with fixed sample IDs, each with status 1, when MainActivity.debugMode is
	 * set.
	 */
	void schedulelistDebug(){		
        mainActivity.scheduleGridItemAdapterAddItem("20A2",1);
        mainActivity.scheduleGridItemAdapterAddItem("20A3",1); 
        mainActivity.scheduleGridItemAdapterAddItem("20A4",1);
	}
	/**
	 * Decodes a fixed frame and passes it to ubecOperation as if it had been received. A null
	 * decode result is ignored, and any exception is logged.
	 */
	void packageTest(){	
		String p="AABB3C00000800000000000000000000000040167E87241CFA02D3C10301ACB859FFFFF0460500ACB859FFFFF0460300ACB859FFFFF0460600AACCC7";
		byte[] receiveData=Utility.toByteArray(p);	
		try {
			GS_Object GS_Object=GS_Codec.decode(receiveData, receiveData.length); 
			
                    if(GS_Object!=null){  
                    	mainActivity.ubecOperation(GS_Object);					
					}
		}catch (Exception e) {
			Log.e("UBEC","WiFiCommunication receiveHandler GS_Codec Exception" );			
		}		
	}
}
