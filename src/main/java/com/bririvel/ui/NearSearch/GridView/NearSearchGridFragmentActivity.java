/*
 * Shows a portrait, screen-on grid of nearby devices for one device type and parent group, and
 * lets the user pick a value that is sent along with scan inquiries. onCreate reads the type,
 * index, parent group ID and name from the launching Intent, then builds the views (UIInit), wires
 * the listeners (UIControl) and enables search status info for the group. The grid's adapter and
 * all device commands come from the static MainActivity reference. The add button runs
 * scanDeviceUniversal, and back, the back key or request code 1 run a finish-and-clear sequence.
 */
package com.bririvel.ui.NearSearch.GridView;

import Util.Utility;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bririvel.MainActivity;
import com.bririvel.R;
import com.bririvel.function.Normal.LightItem;
import com.bririvel.ui.Normal.SearchGridView.SearchGridFragmentActivity;

import java.util.Arrays;

public class NearSearchGridFragmentActivity extends FragmentActivity {
	private String TAG = SearchGridFragmentActivity.class.getName();
	/**
	 * Static and assigned only by the one-argument constructor. Android creates the activity
	 * through the no-argument constructor, so some earlier code must build an instance with a
	 * MainActivity; otherwise onCreate and onStart dereference null.
	 */
	static MainActivity mainActivity;
	
    Spinner nearSearchSpinner;
    TextView nearSearchTextView;
    GridView nearSearchGirdView = null;
    public ArrayAdapter<CharSequence> dBmList;
    /**
     * Static, so the group ID from the most recent onCreate is what every instance sees. It is
     * sent with each status inquiry.
     */
    public static String Parent_type_GroupID = "";
    public byte Type[];
    public String Name;
    public int typeIndex = 0;
	
	/** Constructor **/
	public NearSearchGridFragmentActivity(){};
	public NearSearchGridFragmentActivity(MainActivity mA){
		Log.e(TAG, "--------NearSearchGridFragmentActivity construct");
		mainActivity = mA;
	}
	
	public MainActivity getMainActivity() {
		return mainActivity;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.e(TAG, "--------onCreate");
		super.onCreate(savedInstanceState);
		// Expects all four extras: ItemTYPE as a string turned into bytes, ItemTypeIndex,
		// ItemParentID and ItemNAME. Without extras, getExtras returns null and the next line
		// throws.
		Bundle SGLbundle = getIntent().getExtras();
		Type = Utility.toByteArray(SGLbundle.getString("ItemTYPE"));
		typeIndex = SGLbundle.getInt("ItemTypeIndex");
		Parent_type_GroupID = SGLbundle.getString("ItemParentID");
		Name = SGLbundle.getString("ItemNAME");
		UIInit();
		UIControl();
		mainActivity.functionRegister.LightingSearchFunction.LightingSearchStatusEnableInfo(Parent_type_GroupID);
	}
	
	protected void onStart() {
		super.onStart();
		Log.e(TAG, "--------onStart");
		// Registers this activity as the current context, so dialogs opened from grid item views
		// attach to it while it is in front.
		mainActivity.setCurrentContext(this);
	}
	
	void UIInit() {
		getWindow().setFlags(LayoutParams.FLAG_KEEP_SCREEN_ON, LayoutParams.FLAG_KEEP_SCREEN_ON);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.ubec_near_search_tab_setgridview);
		nearSearchGirdView = (GridView) findViewById(R.id.nearSearchGirdView);
		nearSearchTextView = (TextView) findViewById(R.id.nearSearchTextView);
		nearSearchSpinner = (Spinner) findViewById(R.id.set_dBm_Spinner);
		ArrayAdapter<String> arrayAdapter;
		{
			arrayAdapter = new ArrayAdapter<String>(this, R.layout.ubec_near_search_tab_textcolor, getResources().getStringArray(R.array.select_action_for_dBm));
			arrayAdapter.setDropDownViewResource(R.layout.ubec_near_search_tab_textcolor);
			nearSearchSpinner.setAdapter(arrayAdapter);
		}
		// MainActivity.dBmIndex is static, so the previous spinner choice is restored each time
		// the screen opens.
		nearSearchSpinner.setSelection(MainActivity.dBmIndex);
		nearSearchTextView.setText(Name);
		if (nearSearchGirdView != null) {
			Log.e(TAG, "pirVRGridView setAdapter");
			// The adapter belongs to MainActivity and outlives this activity, which is why back()
			// has to clear it explicitly.
			nearSearchGirdView.setAdapter(mainActivity.getNearSearchGridItemAdapter());
		} else {
			Log.e(TAG, "lightListView is NULL");
		}
	}
	
	void UIControl() {
		nearSearchSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Stores the position and maps it to MainActivity.getdBm, which
				// scanDeviceUniversal sends. For example, position 2 gives 33 and position 4 gives
				// 255. A position outside 0 to 4 updates dBmIndex but leaves getdBm unchanged.
				MainActivity.dBmIndex = position;
				switch(position)
				{
				case 0:
					MainActivity.getdBm = 35;
					break;
				case 1:
					MainActivity.getdBm = 34;
					break;
				case 2:
					MainActivity.getdBm = 33;
					break;
				case 3:
					MainActivity.getdBm = 32;
					break;
				case 4:
					MainActivity.getdBm = 255;
					break;
				}
		    }
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
		    }
		});
		
	    ImageView nearSearchAddImageView = (ImageView) findViewById(R.id.nearSearchAddImageView);
		// The click listener is attached only if the layout leaves the add image visible.
		if (nearSearchAddImageView.getVisibility() != View.GONE) {
			nearSearchAddImageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					scanDeviceUniversal();
				}
			});
		}
		
		ImageView nearSearchBackImageView = (ImageView) findViewById(R.id.nearSearchBackImageView);
		nearSearchBackImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
	}
	
	void scanDeviceUniversal() {
		// The first passing version check decides the branch. The 0,10 branch compares Type
		// against LightItem constants. The 0,9 and fallback branches compare against integer codes
		// converted to Type.length bytes: 31 goes to the lux sensor inquiry, 30 to the PIR
		// inquiry, and 3, 4 or 5 to the lighting inquiry (the last only in the 0,9 branch).
		if (MainActivity.checkGatewayVersion(0, 10)) {
			if (Arrays.equals(Type, LightItem.NEW_TYPE_LUX_VR_SENSOR_FOR_SEARCH)) {
				mainActivity.functionRegister.LuxSensorVRFunction.vrStatusInquireInfo(Parent_type_GroupID, MainActivity.getdBm);
			}else if(Arrays.equals(Type, LightItem.NEW_TYPE_PIR_VR_SENSOR_FOR_SEARCH) || Arrays.equals(Type, LightItem.NEW_TYPE_OLD_PARA_VR_SENSOR_FOR_SEARCH)) {
				mainActivity.functionRegister.PIRSensorVRFunction.vrStatusInquireInfo(Parent_type_GroupID, MainActivity.getdBm);
			}else if(Arrays.equals(Type, LightItem.NEW_TYPE_SC_LIGHTING_FOR_SEARCH) || Arrays.equals(Type, LightItem.NEW_TYPE_DC_LIGHTING_FOR_SEARCH) || Arrays.equals(Type, LightItem.NEW_TYPE_TC_LIGHTING_FOR_SEARCH))
				mainActivity.functionRegister.LightingSearchFunction.LightingSearchStatusInquireInfo(Parent_type_GroupID, Type, MainActivity.getdBm);
		} else if (MainActivity.checkGatewayVersion(0, 9)) {
			if (Arrays.equals(Type, Utility.intByteArray(31, Type.length))) {
				mainActivity.functionRegister.LuxSensorVRFunction.vrStatusInquireInfo(Parent_type_GroupID, MainActivity.getdBm);
			} else if (Arrays.equals(Type, Utility.intByteArray(30, Type.length))) {
				mainActivity.functionRegister.PIRSensorVRFunction.vrStatusInquireInfo(Parent_type_GroupID, MainActivity.getdBm);
			} else if (Arrays.equals(Type, Utility.intByteArray(3, Type.length)) || Arrays.equals(Type, Utility.intByteArray(4, Type.length)) || Arrays.equals(Type, Utility.intByteArray(5, Type.length))) {
				mainActivity.functionRegister.LightingSearchFunction.LightingSearchStatusInquireInfo(Parent_type_GroupID, Type, MainActivity.getdBm);
			}
		} else {
			if (Arrays.equals(Type, Utility.intByteArray(31, Type.length))) {
				mainActivity.functionRegister.LuxSensorVRFunction.vrStatusInquireInfo(Parent_type_GroupID, MainActivity.getdBm);
			} else if (Arrays.equals(Type, Utility.intByteArray(30, Type.length)) || Arrays.equals(Type, LightItem.NEW_CONTROLTYPE_MICROWAVE_SENSOR)) {
				mainActivity.functionRegister.PIRSensorVRFunction.vrStatusInquireInfo(Parent_type_GroupID, MainActivity.getdBm);
			}
		}	
		// Runs after every branch, so the waiting dialog appears even when no type matched and
		// nothing was sent.
		mainActivity.uiRegister.getDialogUtility().waitingInquireHandlerDialog(this, 10, 4, 0);	
	}
	
	void back() {
		finish();
		// clearItem first writes each item's grid index to the database and then empties the
		// shared adapter, so the next opening starts empty while keeping the saved order.
		mainActivity.getNearSearchGridItemAdapter().clearItem();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is treated the same as the back button.
		if (requestCode == 1) {
			back();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Does the same as back() and then still passes the key to the default handling.
			finish();
			mainActivity.getNearSearchGridItemAdapter().clearItem();
        }
		return super.onKeyDown(keyCode, event);
	}
}
