/*
 * Shows the recycle tab, which is a grid bound to MainActivity's recycle adapter plus an exit
 * button that asks for confirmation. onAttach keeps the host activity, onCreateView builds the
 * view and binds the adapter, and onActivityCreated empties the adapter, sets the activity's
 * tabPage and calls the recycle function's inquireInfo. In debug mode it also adds sample items
 * straight through the activity.
 */
package com.bririvel.ui.Recycle.GridView;

import Util.Utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.pelraVan.technique.protocol.GS_13e.GS_Codec;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.bririvel.MainActivity;
import com.bririvel.R;

public class RecycleGridFragmentTab extends Fragment{
	private String TAG = RecycleGridFragmentTab.class.getName();
	/**
	 * Host activity, set in onAttach; every later callback reaches the adapter and functions
	 * through it, and the cast there requires the fragment to be hosted by MainActivity.
	 */
	MainActivity mainActivity;
	View view = null;
	GridView recycleGridView = null;
	
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.i(TAG,"--------onAttach");
        mainActivity = (MainActivity) activity;
        	
    }	
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i(TAG,"--------onCreate");
    	super.onCreate(savedInstanceState);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	Log.i(TAG,"--------onCreateView");
        view =inflater.inflate(R.layout.tab_recycle_grid_fragment, container, false);
        
    	recycleGridView = (GridView)view.findViewById(R.id.recycleGridView);
        // When the layout lacks the grid, only an error is logged and the fragment still returns
        // its view with no adapter bound.
        if(recycleGridView != null)
        {
        	Log.e(TAG,"recycleGridView setAdapter");
        	recycleGridView.setAdapter(mainActivity.getRecycleGridItemAdapter());
        }else
        {
        	Log.e(TAG,"recycleGridView is NULL");
        }

        // The layout must contain this image; if findViewById returned null, setOnClickListener
        // would throw.
        ImageView topExitImageView = (ImageView)view.findViewById(R.id.topExitImageView);
        topExitImageView.setOnClickListener(new View.OnClickListener()
        {
			@Override
			public void onClick(View v) {
				exitDialog();
			}
        });
        
        return view;
    }
        
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    	super.onActivityCreated(savedInstanceState); 
    	Log.i(TAG,"--------onActivityCreated");
    	// clearItem first writes each current item's index to the database and then empties the
    	// list, so the tab starts empty before inquireInfo runs while the old order stays saved
    	// for later inserts.
    	mainActivity.getRecycleGridItemAdapter().clearItem();//for initial
    	mainActivity.tabPage = 1;
    	mainActivity.functionRegister.LightingRecycleFunction.inquireInfo();
    	// debug
    	if(MainActivity.debugMode)
    	{
    		// Only when MainActivity.debugMode is set does the grid get these locally made
    		// entries.
    		recycleDebug();
    	}
    }
    
    /**
     * Yes calls mainActivity.exit(); Cancel only dismisses the dialog and nothing else changes.
     */
    void exitDialog()
    {
    	new AlertDialog.Builder(mainActivity)
    	.setTitle(R.string.exit)
    	.setMessage(R.string.confirmExit)
    	.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener()
    	{
    		public void onClick(DialogInterface dialog, int which)
    		{
    			mainActivity.exit();
    		}
    	})
    	.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener()
    	{
    		public void onClick(DialogInterface dialog, int which)
    		{
    			dialog.cancel();
    		}
    	})
    	.show();
    }
    
    
    //debug mode user this.
    void scenariolistDebug()
    {
    	mainActivity.singleGridItemAdapterAddItem("", 1, Utility.intByteArray(3, 2),new byte[]{});
    	mainActivity.singleGridItemAdapterAddItem("", 2, Utility.intByteArray(4, 2),new byte[]{});
    	mainActivity.singleGridItemAdapterAddItem("", 2, Utility.intByteArray(5, 2),new byte[]{});
    	mainActivity.singleGridItemAdapterAddItem("", 3, Utility.intByteArray(2, 2),new byte[]{});
    	mainActivity.singleGridItemAdapterAddItem("", 0, Utility.intByteArray(1, 2),new byte[]{});
    }
    
    //debug mode user this.
    void recycleDebug()
    {
    	mainActivity.recycleGridItemAdapterAddItem("", Utility.intByteArray(3, 2),new byte[]{0,0,0,0});
    	mainActivity.recycleGridItemAdapterAddItem("", Utility.intByteArray(4, 2),new byte[]{0,0,0,0});
    }


    
    void packageTest()
    {
		byte[]  receiveData = Utility.toByteArray("");
		GS_Object GS_Object;
		try {
		        // Non-null decoded objects go to mainActivity.ubecOperation, and any exception
		        // from decoding or handling is caught and only logged.
		        GS_Object = GS_Codec.decode(receiveData, receiveData.length);
		        if (GS_Object != null) {
		        	mainActivity.ubecOperation(GS_Object);
		        }

	  	    } catch (Exception e) {
	  	        Log.e("UBEC", "WiFiCommunication receiveHandler GS_Codec Exception");
	  	    }       		
    }

}
