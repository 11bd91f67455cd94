/*
 * Hosts the auto-run scenario grid inside MainActivity. When the fragment's activity is ready it
 * empties the shared adapter and either asks for the scenario list and gateway names, or shows a
 * not-supported dialog that sends the user to another item. The top bar offers an exit
 * confirmation and an add button, which opens the create screen only while fewer than six
 * scenarios exist. In debug mode it fills the grid with four sample entries.
 */
package com.bririvel.ui.AutoRunScenario.GridView;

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
import android.widget.GridView;
import android.widget.ImageView;

import com.bririvel.MainActivity;
import com.bririvel.R;

public class AutoRunScenarioGridFragmentTab extends Fragment {
	
	private String 						TAG = AutoRunScenarioGridFragmentTab.class.getName();
	/**
	 * Shared static page mode; the add button resets it to NORMAL_PAGE before opening the create
	 * screen, and both hold 1, while EDIT_PAGE is 2.
	 */
	public static int 					AUTORUNSCENARIO_WORK_PAGE = 1;
	public static int 					AUTORUNSCENARIO_NORMAL_PAGE = 1;
	public static int 					AUTORUNSCENARIO_EDIT_PAGE = 2;
	MainActivity 						mainActivity;	
	View 								view = null;
	GridView 							autoRunScenarioGridView = null;
	boolean autoTurnPlay = false;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Log.i(TAG, "--------onAttach");
		
		// Cast stores the host for all later calls; it throws ClassCastException if the host is
		// any other activity.
		mainActivity = (MainActivity) activity;

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.i(TAG, "--------onCreate");

		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.i(TAG, "--------onCreateView");
		
		view = (View) inflater.inflate(R.layout.tab_autorunscenario_grid_fragment, container, false);
		autoRunScenarioGridView = (GridView) view.findViewById(R.id.autoRunScenarioGridView);
		
		if (autoRunScenarioGridView != null) {
			Log.e(TAG, "autoRunScenarioGridView setAdapter");
		    
			// The adapter is owned by MainActivity, so its items outlive this fragment's view and
			// must be cleared on re-entry.
			autoRunScenarioGridView.setAdapter(mainActivity.getAutoRunScenarioGridItemAdapter());
		
		} else {
			Log.e(TAG, "autoRunScenarioGridView is NULL");
		}	    
		
		ImageView topExitImageView = (ImageView) view.findViewById(R.id.topExitImageView);
		topExitImageView.setOnClickListener(new ImageView.OnClickListener(){
			public void onClick(View v) {
	
				exitDialog();
			}
		});	
		
		ImageView topAddImageView = (ImageView) view.findViewById(R.id.addLightTextView);
		topAddImageView.setOnClickListener(new ImageView.OnClickListener(){
			public void onClick(View v) {
				
				// at most 6 auto-run scenarios can be created
				if (mainActivity.getAutoRunScenarioGridItemAdapter().getCount() < 6){
					AUTORUNSCENARIO_WORK_PAGE = AUTORUNSCENARIO_NORMAL_PAGE;	
					
					Intent intent = new Intent(mainActivity, mainActivity.uiRegister.getAutoRunScenarioCreateFragmentActivity().getClass()); 			
	                mainActivity.startActivity(intent);
				}
				else{
					mainActivity.uiRegister.getDialogUtility().overLimitItemSelectDialog(mainActivity);					
				}

			}
		});		
	    
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.i(TAG, "--------onActivityCreated");
		
		// Clears old entries before fresh results arrive, so a re-created tab does not show stale
		// or duplicate items.
		mainActivity.getAutoRunScenarioGridItemAdapter().clearItem();
		// Marks this tab as the current page; 7 is the same value passed when renaming and when
		// storing grid positions.
		MainActivity.tabPage = 7;
		
		// When the feature flag is off, no request is sent and the grid stays empty behind the
		// dialog.
		if(MainActivity.debugAutoRun){			
			mainActivity.functionRegister.AutoRunScenarioListFunction.inquireAutoRunScenarioList();			
			mainActivity.functionRegister.AutoRunScenarioNameForGatewayFunction.inquireInfo();
							
		}
		else{
			new AlertDialog.Builder(mainActivity)
		    .setTitle(R.string.unsupported_title)
		    .setMessage("20170919\r: " + getResources().getText(R.string.unsupported_content))
		    .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener(){  			
				// Pressing OK closes the dialog and any progress indicator, then switches
				// MainActivity to item 2, leaving this tab.
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					mainActivity.uiRegister.getDialogUtility().dismissProgress();
					mainActivity.selectItem(2);
				}	    		
		    })
		    .show();
		}

		// Runs after the clear above, so the sample items are not wiped by it.
		if(MainActivity.debugMode){
			autoRunScenarioGridDebug();
		}
	}	
	
	/**
	 * Yes calls mainActivity.exit(); Cancel only closes the dialog.
	 */
	void exitDialog() {
		new AlertDialog.Builder(mainActivity)
	    .setTitle(R.string.exit)
	    .setMessage(R.string.confirmExit)
	    .setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener(){
	    	public void onClick(DialogInterface dialog, int which) { 
	    		mainActivity.exit();
	    	}
	    })
	    .setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int which) {	        	
	            dialog.cancel();
	        }
	    })
	    .show();
	}
	
	 /**
	  * Adds four sample items through MainActivity with fixed IDs and values.
	  */
	 void autoRunScenarioGridDebug() {
		 mainActivity.autoRunScenarioGridItemAdapterAddItem("20A2", 1, 5);
		 mainActivity.autoRunScenarioGridItemAdapterAddItem("0002", 1, 4);
		 mainActivity.autoRunScenarioGridItemAdapterAddItem("0003", 1, 10);
		 mainActivity.autoRunScenarioGridItemAdapterAddItem("0004", 0, 100);
    }

}
