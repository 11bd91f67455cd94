/*
 * Shows a grid of lights bound to MainActivity's search adapter for one parent group and type,
 * both passed in the launching intent. onCreate reads the extras, builds the screen and attaches
 * the buttons; the add button sends a search inquiry with that group and type and opens a waiting
 * dialog. Back, whether from the button or the key, finishes the activity, clears the search and
 * remote-control-select adapters and resets MainActivity's current context. The MainActivity
 * reference is static and set only by the one-argument constructor, so that constructor must have
 * run before the system creates this activity.
 */
package com.bririvel.ui.Normal.SearchGridView;

import Util.Utility;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririvel.MainActivity;
import com.bririvel.R;

public class SearchGridFragmentActivity extends FragmentActivity {
	private String TAG = SearchGridFragmentActivity.class.getName();
	/**
	 * Static, so that the instance the system builds with the no-argument constructor sees the
	 * value set by the other constructor.
	 */
	static MainActivity mainActivity;
	GridView pirVRGridView= null;
	TextView pirVRTextView;
	/**
	 * Overwritten on each onCreate and read by scanDeviceUniversal.
	 */
	public static String Parent_type_GroupID = "";
	String LEDScanIP;
	public int Name;
	public byte []Type;
	public SearchGridFragmentActivity (){

	}
	public SearchGridFragmentActivity (MainActivity mainActivity){
		Log.e(TAG, "--------PIRVRGridFragmentActivity construct");
		SearchGridFragmentActivity.mainActivity = mainActivity;
		
	}
	public MainActivity getMainActivity(){
		return mainActivity;
	}
	
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.e(TAG, "--------onCreate");
        super.onCreate(savedInstanceState);
        
        // getExtras returns null if the intent has no extras, and the calls below then throw
        // NullPointerException. The extras ItemTYPE and ItemParentID are strings, and ItemNAME is
        // an int.
        Bundle bundle = getIntent().getExtras();
        Type = Utility.toByteArray(bundle.getString("ItemTYPE"));
        Parent_type_GroupID = bundle.getString("ItemParentID");
        Name = bundle.getInt("ItemNAME");

        // UIInit has to come first, because it sets the content view that UIControl finds its
        // buttons in.
        UIInit();
        UIControl();
        mainActivity.functionRegister.LightingNameForGatewayFunction.inquireInfo();
        
    }

	
	
	
	@Override
    protected void onStart() {
		super.onStart();
		Log.e(TAG, "--------onStart");
		
		
        // Registers this activity as the current context each time it starts; back and the back
        // key reset it.
        mainActivity.setCurrentContext(this);
	}
	
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

	
	
	void UIInit(){
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,   
		        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);  
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.pir_vr_item_grid_activity);
		pirVRGridView = (GridView) findViewById(R.id.pirVRGirdView);
		pirVRTextView = (TextView) findViewById(R.id.pirVRTextView);
		// Name is an int, so setText treats it as a string resource id.
		pirVRTextView.setText(Name);
		
		if(pirVRGridView!=null){
			Log.e(TAG,"pirVRGridView setAdapter");
			pirVRGridView.setAdapter(mainActivity.getSearchGirdItemAdapter());
		}else{
			Log.e(TAG,"lightListView is NULL"); 
		}
	}
	
	void UIControl(){
		
		ImageView remoteParentAddImageView = (ImageView) this.findViewById(R.id.pirVRAddImageView);
		// The click handler is attached only when the add button is not GONE in the layout.
		if(remoteParentAddImageView.getVisibility()!=View.GONE) {
			remoteParentAddImageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					scanDeviceUniversal();
				}

			});
		}
		
		ImageView remoteParentBackImageView = (ImageView) this.findViewById(R.id.pirVRBackImageView);
				remoteParentBackImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				back();
			}
		});
	}

	/**
	 * Sends a search-status inquiry with the group ID, type bytes and MainActivity.defaultdBm,
	 * then shows the waiting dialog over this activity.
	 */
	void scanDeviceUniversal(){ 
		if (MainActivity.checkGatewayVersion(0, 10)){
			mainActivity.functionRegister.LightingSearchFunction.LightingSearchStatusInquireInfo(Parent_type_GroupID,Type,MainActivity.defaultdBm);
		}
		else{
			mainActivity.functionRegister.LightingSearchFunction.LightingSearchStatusInquireInfo(Parent_type_GroupID,Type,MainActivity.defaultdBm);
		}
		mainActivity.uiRegister.getDialogUtility().waitingInquireHandlerDialog(SearchGridFragmentActivity.this,10,4,0);
	}
	
	
	/**
	 * Clearing the adapters also saves their item order to the database before they are emptied.
	 */
	void back(){
		finish();
		mainActivity.getSearchGirdItemAdapter().clearItem();
		mainActivity.getRemoteControlSelectItemAdapter().clearItem();
		mainActivity.resetCurrentContext();
		Log.e(TAG, "clearItem");
	}

	
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// Does the same cleanup as back(), and the key event still goes on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			mainActivity.getSearchGirdItemAdapter().clearItem();
			mainActivity.getRemoteControlSelectItemAdapter().clearItem();
			mainActivity.resetCurrentContext();
			Log.e(TAG, "clearItem");
		}
		return super.onKeyDown(keyCode, event);

		
	}
	
	/**
	 * Adds three hard-coded items that differ only in IP, so the grid can be checked without a
	 * scan.
	 */
	void pirGridDebug(){

		mainActivity.searchGridItemAdapterAddItem("00007418529630A2", 1,Utility.intByteArray(3,2), new byte[]{(byte) 0xff,(byte) 0xff,(byte) 0xff});
		mainActivity.searchGridItemAdapterAddItem("00007418529630A4", 1,Utility.intByteArray(3,2), new byte[]{(byte) 0xff,(byte) 0xff,(byte) 0xff});
		mainActivity.searchGridItemAdapterAddItem("00007418529630A5", 1,Utility.intByteArray(3,2), new byte[]{(byte) 0xff,(byte) 0xff,(byte) 0xff});

	}
	
	
	

	
}
