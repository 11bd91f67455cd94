/*
 * Shows the single-light grid, which is bound to the adapter owned by MainActivity, with exit and
 * add buttons in its header. When its activity is created, it empties that shared adapter, sets
 * MainActivity.tabPage to 1 and sends a series of inquiries through mainActivity.functionRegister.
 * onAttach has to store the host first, since every later callback uses it, and the host must be a
 * MainActivity or the cast fails.
 */
package com.bririvel.ui.Normal.GridView;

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
import com.bririvel.function.Normal.LightItem;

import java.util.ArrayList;

public class SingleGridFragmentTab extends Fragment {
	/**
	 * Assigned in onAttach; if the host is not a MainActivity, the cast throws ClassCastException.
	 */
	MainActivity mainActivity;
	private String TAG = SingleGridFragmentTab.class.getName();
	View view = null;
	GridView singleGridView= null;
    @Override
    public void onAttach(Activity act)
    {
        super.onAttach(act);
        Log.i(TAG, "--------onAttach");
        
        mainActivity = (MainActivity) act;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        Log.i(TAG,"--------onCreate");
        super.onCreate(savedInstanceState);
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.i(TAG, "--------onCreateView");

        view = inflater.inflate(R.layout.tab_single_grid_fragment, container, false);
		singleGridView = (GridView) view.findViewById(R.id.singleGirdView);
		
		// If the layout has no grid with this id, the adapter is not set and the case is only
		// logged.
		if(singleGridView!=null){
			Log.e(TAG,"singleGridView setAdapter");
			singleGridView.setAdapter(mainActivity.getSingleGridItemAdapter());
		}else{
			Log.e(TAG,"singleGridView is NULL"); 
		}
		
		ImageView topExitImageView = (ImageView) view.findViewById(R.id.topExitImageView);
		topExitImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				exitDialog();
			}

		});

		// JoinType is set to 0 before the dialog call because that call takes it as its last
		// argument. tabPage is set to 1 here as well as in onActivityCreated.
		ImageView topAddImageView = (ImageView) view.findViewById(R.id.addLightTextView);
		topAddImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MainActivity.tabPage = 1;
				mainActivity.functionRegister.LightingZigbeeModuleFunction.addInfo("FFFFFFFFFFFFFFFF",
						4, 0);
				mainActivity.JoinType = 0;
				mainActivity.uiRegister.getDialogUtility().waitingInquireHandlerDialog(mainActivity, 30, 2, mainActivity.JoinType);
			}

		});
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.i(TAG, "--------onActivityCreated");
		
			// Each time the activity is created, the grid starts from an empty list; clearItem
			// saves the current order before it empties the list.
			mainActivity.getSingleGridItemAdapter().clearItem();
		MainActivity.tabPage = 1;
		// In debug mode one fixed sample item is added before the real inquiries go out.
		if (MainActivity.debugMode){
			singlelistDebug();
		}
		mainActivity.functionRegister.ZigbeeCoordinatorListFunction.CoordinatorDeviceListinquireInfo();
		mainActivity.functionRegister.RemoteControlParentFunction.inquireParentTypeList();
		mainActivity.functionRegister.ZigbeeCoordinatorGroupListFunction.CoordinatorGroupListinquireInfo();
		mainActivity.functionRegister.LightingRecycleFunction.inquireInfo();
		mainActivity.functionRegister.LightingListFunction.inquireInfo();

		mainActivity.functionRegister.LightingNameForGatewayFunction.inquireInfo();
	}

	
	

	/**
	 * Adds one hard-coded parent-type item through MainActivity, so the grid has content without
	 * any device.
	 */
	void singlelistDebug(){

		byte[] Type = new byte[]{0,0,0};
		ArrayList<String> group = new ArrayList<String>();
		group.add("3333");
		mainActivity.singleGridItemAdapterAddParentTypeItem("ACB8592345678907", "0003",group, 1, LightItem.RC1803_GROW_LIGHT_SET, 0);
	}
	
	
	
	/**
	 * Yes calls mainActivity.exit(); Cancel only dismisses the dialog.
	 */
	void exitDialog(){
		new AlertDialog.Builder(mainActivity).setTitle(R.string.exit).setMessage(R.string.confirmExit).setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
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
	 * Converts a fixed hex frame to bytes, decodes it with GS_Codec and passes any non-null result
	 * to ubecOperation, as a received frame would be. A decode exception is logged and dropped.
	 */
	void packageTest(){
		byte[] dataArg= null;
		
		dataArg = Utility.toByteArray("AABB002A00000800000000000000000000000040167E87241CFA02DCC301000D6F000415046001AACC32");
		try {
    		byte [] byteArrayCMD = dataArg;

            GS_Object object = GS_Codec.decode(byteArrayCMD,byteArrayCMD.length);
            if (object!= null)
            	mainActivity.ubecOperation(object);
        }catch (Exception e) {
    		Log.e("UBEC","WiFiCommunication receiveHandler GS_Codec Exception");
		}
	}

	
}
