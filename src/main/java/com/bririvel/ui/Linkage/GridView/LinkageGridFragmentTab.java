/*
 * Shows the linkage grid tab inside MainActivity, which must be the host activity. onAttach stores
 * that activity, and onCreateView uses it to bind the GridView to the adapter the activity owns
 * and to wire the exit and add buttons. onActivityCreated empties that adapter, which first saves
 * the current item order, and then asks the linkage-list and gateway-name functions to query
 * again. The add button sets the static LINKAGE_WORK_PAGE to the normal page before it opens the
 * create screen.
 */
package com.bririvel.ui.Linkage.GridView;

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

public class LinkageGridFragmentTab extends Fragment {

	private String TAG = LinkageGridFragmentTab.class.getName();
	
	MainActivity mainActivity;
	
	/**
	 * This is mutable static state shared with LinkageGridItemView. The add button sets it to
	 * LINKAGE_NORMAL_PAGE and the "edit members" action sets it to LINKAGE_EDIT_PAGE, each just
	 * before it starts the next activity. Its initial value of 1 equals LINKAGE_NORMAL_PAGE.
	 */
	public static int LINKAGE_WORK_PAGE = 1;
	public static final int LINKAGE_NORMAL_PAGE = 1;
	public static final int LINKAGE_EDIT_PAGE = 2;
	
	View v = null;
	GridView linkageGridView = null;
	
	
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		Log.i(TAG, "--------onAttach");
		
		// The cast throws ClassCastException if the host is not a MainActivity. The stored field
		// is used from onCreateView onward, so this must run first.
		mainActivity = (MainActivity)activity;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		Log.i(TAG, "--------onCreate");
		
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		Log.i(TAG, "--------onCreateView");
		
		v = inflater.inflate(R.layout.tab_linkage_grid_fragment, container, false); 
		linkageGridView = (GridView) v.findViewById(R.id.linkageGridView);		
		
		if (linkageGridView != null) {			
			Log.e(TAG ,"lightListView setAdapter");
			// The adapter belongs to MainActivity, not to this fragment, so its items are the same
			// list that other code fills through the activity.
			linkageGridView.setAdapter(mainActivity.getLinkageGridItemAdapter());

		} else {
			Log.e(TAG ,"lightListView is NULL");
		}

		ImageView topExitImageView = (ImageView) v.findViewById(R.id.topExitImageView);
		topExitImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {						
				exitDialog();
			}
		});

		ImageView topAddImageView = (ImageView) v.findViewById(R.id.addLightTextView);

		topAddImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				// at most 8 linkages
				if(mainActivity.getLinkageGridItemAdapter().getCount()<8){
					// With 7 items the create screen opens; with 8 or more the over-limit dialog
					// is shown instead.
					LINKAGE_WORK_PAGE = LINKAGE_NORMAL_PAGE;
					
					// Only the class of the instance held by uiRegister is used, as the target of
					// the explicit intent.
					Intent intent = new Intent(mainActivity, mainActivity.uiRegister.getLinkageCreateFragmentActivity().getClass());
					mainActivity.startActivity(intent);
				}
				else{		
					mainActivity.uiRegister.getDialogUtility().overLimitItemSelectDialog(mainActivity);
				}
				
			}
		});

		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		Log.i(TAG, "--------onActivityCreated");
				
		// ------------------ LinkageGridItem Adapter ------------------
		mainActivity.getLinkageGridItemAdapter().clearItem();	
		
		// The value 5 is the same key the adapter passes when it reads and writes linkage
		// positions.
		MainActivity.tabPage = 5;
		mainActivity.functionRegister.LinkageListFunction.inquireLinkageList();
		mainActivity.functionRegister.LinkageNameForGatewayFunction.inquireInfo();		
	
		if(MainActivity.debugMode){
			// In debug mode two fixed linkages are added through the activity, whatever the
			// queries return.
			linkagelistDebug();
		}		
		
	}
	
	void exitDialog() {
		new AlertDialog.Builder(mainActivity)
		.setTitle(R.string.exit)
		.setMessage(R.string.confirmExit)
		.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {

	     @Override
	     public void onClick(DialogInterface dialog, int which)
	     {
	    	 // Yes closes the app through MainActivity.exit(); Cancel only dismisses the dialog.
	    	 mainActivity.exit();
	     }
	   })
	   .setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
		    
		     @Override
		     public void onClick(DialogInterface dialog, int which)
		     {			    	 
		    	 dialog.cancel();
		     }
		   }).show();
	}
	
	void linkagelistDebug() {
		mainActivity.linkageGridItemAdapterAddItem("30A2", 1,2);
		mainActivity.linkageGridItemAdapterAddItem("30A1", 2,1);
	}
}
