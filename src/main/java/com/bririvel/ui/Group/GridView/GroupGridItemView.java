/*
 * A single grid tile for one lighting group, built from a GroupItem: it picks an icon from the
 * group's device-type bytes, shows the group name, and greys the icon when the group's status is
 * not 1. A tap opens a control screen chosen by device type: a sensor info activity, a
 * colour-picker dialog, or a remote-control parent activity. A long press, or a tap on the name,
 * opens a configuration menu with member edit, retransmit, rename or delete. Every action first
 * copies the group's PanID into context_.watchIP, and later callbacks read that shared field.
 * Colour dialogs park their picker in the static UIRegister.colorPickerView and set it back to
 * null when they close. UIInit must run before any click handler because it sets deviceType, which
 * both groupControl and groupConfig branch on.
 */
package com.bririvel.ui.Group.GridView;

import Util.Utility;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelraVan.technique.protocol.GS_13e.GS_Codec;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.bririvel.MainActivity;
import com.bririvel.R;
import com.bririvel.function.Group.GroupItem;
import com.bririvel.function.Normal.LightItem;
import com.bririvel.ui.Normal.Color.ColorPickerView;
import com.bririvel.ui.UIRegister;

import java.util.Arrays;

/**
 * 群組格狀清單中的單一品項
 */
public class GroupGridItemView extends LinearLayout {
	private String TAG = GroupGridItemView.class.getName();
	private LayoutInflater mGroupInflater;
	private TextView lightNameTextView;
	private ImageView lightItemImageView;
	private ImageView lightItemStatusImageView;
	/**
	 * Group status copied from the GroupItem in UIInit. 1 means online; the value is later passed
	 * to the colour picker as its switch status.
	 */
	int deviceStatus = 0;
	/**
	 * Owning activity, used for launching activities, for the function registry, and as the shared
	 * holder of watchIP and tabPage.
	 */
	MainActivity context_;
	/**
	 * Group shown by this tile. It is replaced by updateGroupItem, and the click handlers read it
	 * at click time, so an update takes effect without re-registering listeners.
	 */
	GroupItem mainGroupItem;
	int typeIndex = 0;
	/**
	 * Type bytes read from mainGroupItem in UIInit. Icon choice, control branch and config menu
	 * are all picked by comparing this array with Arrays.equals, so both length and content must
	 * match.
	 */
	byte[] deviceType;
	/**
	 * Parent-type group ID, refreshed on each groupConfig call and sent as ItemID when a
	 * remote-control group is renamed.
	 */
	String GroupID;
	/**
	 * Builder for the configuration menu. groupConfig creates a new one on each call.
	 */
	AlertDialog.Builder dialog;

	/**
	 * Builds the tile for the given group. The layout is inflated first, the child views are
	 * looked up, then UIInit fills them and UIControl attaches listeners.
	 */
	public GroupGridItemView(MainActivity context,GroupItem groupItem) {
		super(context);
		
		context_ = context;

		mainGroupItem = groupItem;
		mGroupInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated without a parent and added as the single child, so the
		// findViewById calls below search inside it.
		addView(mGroupInflater.inflate(R.layout.grid_group_item, null));
        lightItemImageView = (ImageView) findViewById(R.id.singleItemImageView);
        lightItemStatusImageView = (ImageView) findViewById(R.id.singleItemStatusImageView);
		lightNameTextView = (TextView) findViewById(R.id.singleNameTextView);
		
		// UIInit must run before any tap can reach groupControl or groupConfig, because those
		// compare against deviceType, which is only set here.
		UIInit();
		UIControl();
	}
	
	//群組系列設定   NEW_CONTROLTYPE_MONOCHROME_SENSOR_SET = 03; NEW_CONTROLTYPE_BICHROME_SENSOR_SET = 04; NEW_CONTROLTYPE_TRICHROME_SENSOR_SET = 05;
	void UIInit(){
		// Chooses how to match the type bytes from the gateway version check: on a gateway passing
		// checkGatewayVersion(0, 10), the LightItem type constants are also tried. Both branches
		// read getNewDeviceType. Each candidate number is built with Utility.intByteArray at the
		// current type length so Arrays.equals can compare like with like. Example: a type equal
		// to intByteArray(4, len) gets the bicolour group icon. When nothing matches,
		// setImageResource is not called, so the icon keeps whatever it showed before.
		if(MainActivity.checkGatewayVersion(0, 10))//use new DeviceType
        {
        	deviceType = new byte[2];
        // The array allocated on the previous line is replaced by the GroupItem's own array, so
        // the stored length decides the comparison length.
        deviceType = mainGroupItem.getNewDeviceType();

        if(Arrays.equals(deviceType, Utility.intByteArray(1,deviceType.length)))
			{	//PIR Sensor
					lightItemImageView.setImageResource(R.drawable.single_grid_pir);	
			}else if(Arrays.equals(deviceType, Utility.intByteArray(2,deviceType.length)))
			{	//LUX Sensor
				lightItemImageView.setImageResource(R.drawable.single_grid_lux);	
			}else if(Arrays.equals(deviceType, Utility.intByteArray(3,deviceType.length)))
			{	//群組系列設定
				lightItemImageView.setImageResource(R.drawable.group_grid_mono);	
			}else if(Arrays.equals(deviceType, Utility.intByteArray(4,deviceType.length)))
			{	//群組系列設定
				lightItemImageView.setImageResource(R.drawable.group_grid_bicolor);	
			}else if(Arrays.equals(deviceType, Utility.intByteArray(5,deviceType.length)))
			{	//群組系列設定
				lightItemImageView.setImageResource(R.drawable.group_grid_tricolor);	
			}else if(Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_U2_SET)||Arrays.equals(deviceType, Utility.intByteArray(194,deviceType.length)))
			{
				// Either the U2 constant or the numeric code 194 selects the U2 master icon; 197
				// with A5, and 200 with S8, are paired the same way below.
				lightItemImageView.setImageResource(R.drawable.single_grid_master_remote_u2);
			}else if(Arrays.equals(deviceType, Utility.intByteArray(195,deviceType.length)))
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_d3);
			}else if(Arrays.equals(deviceType, Utility.intByteArray(196,deviceType.length)))
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_4);
			}else if(Arrays.equals(deviceType, Utility.intByteArray(197,deviceType.length))||Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_A5_SET))
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_master_remote_a5);
			}else if(Arrays.equals(deviceType, Utility.intByteArray(198,deviceType.length)))
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_a6);
			}else if(Arrays.equals(deviceType, Utility.intByteArray(200,deviceType.length))||Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_S8_SET))
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_r8);
			}else if(Arrays.equals(deviceType, Utility.intByteArray(23,deviceType.length)))
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_u6);
			}else if(Arrays.equals(deviceType, Utility.intByteArray(32,deviceType.length)))
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_t6);
			}else if(Arrays.equals(deviceType, Utility.intByteArray(40,deviceType.length)))
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_c6);
			}else if(Arrays.equals(deviceType, Utility.intByteArray(41,deviceType.length)))
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_h6);
			}else if(Arrays.equals(deviceType, Utility.intByteArray(42,deviceType.length)))
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_b6);
			}else if(Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_S6_SET))
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_s6);
			}else if(Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_D2_SET))
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_d2);
			}else if(Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_E4_SET))
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_e4);
			}else if(Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_E6_SET))
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_e6);
			}else if(Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_F6_SET))
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_f6);
			}else if(Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_U4_SET))
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_u4);
			}else if(Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_X4_SET))
			{
				// X4 shares the b6 icon with numeric code 42.
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_b6);
			}else if(Arrays.equals(deviceType, LightItem.RC1803_GROW_LIGHT_SET))
			{
				// Last case in this chain; a type matching none of the cases leaves the icon
				// unchanged.
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_g6);
			}
        }
        else
        {	//use old DeviceType
        	deviceType = new byte[1];
        // The old-gateway chain below tests only the numeric codes, so a type matching only a
        // LightItem constant gets no icon assigned here.
        deviceType = mainGroupItem.getNewDeviceType();

        if(Arrays.equals(deviceType, Utility.intByteArray(1,deviceType.length)))
		{	//PIR Sensor
				lightItemImageView.setImageResource(R.drawable.single_grid_pir);	
		}else if(Arrays.equals(deviceType, Utility.intByteArray(2,deviceType.length)))
		{	//LUX Sensor
			lightItemImageView.setImageResource(R.drawable.single_grid_lux);	
		}else if(Arrays.equals(deviceType, Utility.intByteArray(3,deviceType.length)))
		{	//群組系列設定
			lightItemImageView.setImageResource(R.drawable.group_grid_mono);	
		}else if(Arrays.equals(deviceType, Utility.intByteArray(4,deviceType.length)))
		{	//群組系列設定
			lightItemImageView.setImageResource(R.drawable.group_grid_bicolor);	
		}else if(Arrays.equals(deviceType, Utility.intByteArray(5,deviceType.length)))
		{	//群組系列設定
			lightItemImageView.setImageResource(R.drawable.group_grid_tricolor);	
		}else if(Arrays.equals(deviceType, Utility.intByteArray(194,deviceType.length)))
		{
			lightItemImageView.setImageResource(R.drawable.single_grid_master_remote_u2);
		}else if(Arrays.equals(deviceType, Utility.intByteArray(195,deviceType.length)))
		{
			lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_d3);
		}else if(Arrays.equals(deviceType, Utility.intByteArray(196,deviceType.length)))
		{
			lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_4);
		}else if(Arrays.equals(deviceType, Utility.intByteArray(197,deviceType.length)))
		{
			lightItemImageView.setImageResource(R.drawable.single_grid_master_remote_a5);
		}else if(Arrays.equals(deviceType, Utility.intByteArray(198,deviceType.length)))
		{
			lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_a6);
		}else if(Arrays.equals(deviceType, Utility.intByteArray(200,deviceType.length)))
		{
			lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_r8);
		}else if(Arrays.equals(deviceType, Utility.intByteArray(23,deviceType.length)))
		{
			lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_u6);
		}else if(Arrays.equals(deviceType, Utility.intByteArray(32,deviceType.length)))
		{
			lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_t6);
		}else if(Arrays.equals(deviceType, Utility.intByteArray(40,deviceType.length)))
		{
			lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_c6);
		}else if(Arrays.equals(deviceType, Utility.intByteArray(41,deviceType.length)))
		{
			lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_h6);
		}else if(Arrays.equals(deviceType, Utility.intByteArray(42,deviceType.length)))
		{
			lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_b6);
		}
        }

		// The name is shown in the text view, and later click handlers read it back from there as
		// ItemNAME.
		lightNameTextView.setText(mainGroupItem.getName());
		deviceStatus = mainGroupItem.getStatus();
        // Only status 1 enables the icon. Any other value, including 0, disables it and places the
        // linkage drawable in the status image.
        if (deviceStatus == 1)
			lightItemImageView.setEnabled(true);
        else//實作離線燈號反白       		
        {
        	lightItemImageView.setEnabled(false);
        	// The status image is set only in this branch; a later UIInit with status 1 re-enables
        	// the icon but does not change this image.
        	lightItemStatusImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.single_grid_linkage));
        }
	}
	
	/**
	 * Registers the three touch handlers. Two of them are gated by
	 * MainActivity.uniDragGridViewControl; the long press is not gated.
	 */
	void UIControl(){
		lightItemImageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v){
				// While the global flag is false, a tap on the icon does nothing.
				if(MainActivity.uniDragGridViewControl)
				{
					groupControl();
				}
			}
		});

		lightItemImageView.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				groupConfig();
				// Returning true consumes the long press, so no click is delivered after the menu
				// opens.
				return true;
			}
		});
		
		lightNameTextView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v){
				// Tapping the name opens the same configuration menu as a long press, but only
				// while the flag is set.
				if(MainActivity.uniDragGridViewControl)
				{
					groupConfig();
				}
			}
		});
	}

	/**
	 * Handed to every ColorPickerView built here. It only forwards to the base handleMessage, so
	 * messages sent to it have no effect in this class. It is bound to the looper of the thread
	 * that constructs this view.
	 */
	Handler colortHandler = new Handler(){
		@Override
		public void handleMessage(Message msg){
			super.handleMessage(msg);
		}
	};

	/**
	 * Main-looper handler with an empty handleMessage, passed to the waiting dialog after a
	 * retransmit.
	 */
	Handler backHandler = new Handler(Looper.getMainLooper()){
		@Override
		public void handleMessage(Message msg){
		}
	};
	
	/**
	 * Opens the control UI for the group's device type. Types 1 and 2 open sensor activities; 3 to
	 * 5 show a colour dialog; three sets of remote-control parent types go to two activities or a
	 * colour dialog. A type in none of these sets does nothing.
	 */
	void groupControl(){
		// The PanID is stored before branching because the inquiries, dialog buttons and scenario
		// calls below all read context_.watchIP.
		context_.watchIP = mainGroupItem.getPanID();
		
		// Type 1: opens the PIR settings activity with the group name, then asks for the group's
		// PIR info with mode 2.
		if(Arrays.equals(deviceType, Utility.intByteArray(1,deviceType.length)))
		{
		    Bundle bundle = new Bundle();
			bundle.putString("ItemNAME", lightNameTextView.getText().toString());
			
			Intent intent=new Intent(context_, context_.uiRegister.getPIRSetInfoActivity().getClass());
			intent.putExtras(bundle);             
			context_.startActivity(intent);
	
			// The inquiry is sent after startActivity returns; the new activity is not yet shown
			// at that point.
			context_.functionRegister.PIRSensorStatusFunction.inquireInfoForGroup(context_.watchIP, 2);

		}else if(Arrays.equals(deviceType, Utility.intByteArray(2,deviceType.length)))
		{
		    Bundle bundle = new Bundle();
			bundle.putString("ItemNAME", lightNameTextView.getText().toString());
			
			Intent intent=new Intent(context_,context_.uiRegister.getLuxSensorSetInfoActivity().getClass());
			intent.putExtras(bundle);      
			context_.startActivity(intent);

			// Same pattern for type 2, using the lux sensor function.
			context_.functionRegister.LuxSensorStatusFunction.inquireInfoForGroup(context_.watchIP, 2);
			
		}else if(Arrays.equals(deviceType, Utility.intByteArray(3,deviceType.length))||
				 Arrays.equals(deviceType, Utility.intByteArray(4,deviceType.length))||
				 Arrays.equals(deviceType, Utility.intByteArray(5,deviceType.length)))
		{	//群組系列設定
            // Picker mode follows the type code: 3 gives mode 1, 4 gives mode 2 and 5 gives mode
            // 3. The picker is stored in the static UIRegister slot so other code can reach the
            // open dialog.
            if(Arrays.equals(deviceType, Utility.intByteArray(3,deviceType.length)))
            	UIRegister.colorPickerView = new ColorPickerView(this.getContext(),false,1,colortHandler,deviceType);
            else if(Arrays.equals(deviceType, Utility.intByteArray(4,deviceType.length)))
            	UIRegister.colorPickerView = new ColorPickerView(this.getContext(),false,2,colortHandler,deviceType);
            else if(Arrays.equals(deviceType, Utility.intByteArray(5,deviceType.length)))
            	UIRegister.colorPickerView = new ColorPickerView(this.getContext(),false,3,colortHandler,deviceType);
            
            // Starts the picker with the group's status from UIInit.
            UIRegister.colorPickerView.setSwitchStatus(deviceStatus);
            // Grey is the starting colour before the gateway reports the real value.
            UIRegister.colorPickerView.setColor(Color.GRAY);
            
            AlertDialog.Builder dialog = new AlertDialog.Builder(context_);
            dialog.setTitle(mainGroupItem.getName());
            dialog.setView(UIRegister.colorPickerView);
            dialog.setPositiveButton(R.string.CLOSE, new DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface dialog, int which){
    					 
					// Closing refreshes the lighting list so the grid shows any change, then
					// clears the static picker slot.
					context_.functionRegister.LightingListFunction.inquireInfo();
        			UIRegister.colorPickerView = null;
                }
            });
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener(){
                @Override
                public void onCancel(DialogInterface dialog){
					// Cancel (back or outside tap) does the same as Close, so the slot is cleared
					// on both ways out.
					context_.functionRegister.LightingListFunction.inquireInfo();
    				UIRegister.colorPickerView = null;
                }
            });
           
            // The dialog is shown first; after it, the picker asks the gateway for the group's
            // current switch and colour state, which fills the picker once it arrives.
            dialog.create().show();
    		//從G/W 取得目前裝置的開關值
            UIRegister.colorPickerView.inquierLinghtingColorInfo();

		}else if(Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_U2_SET)||Arrays.equals(deviceType, Utility.intByteArray(194,deviceType.length))||
				 Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_A5_SET)||Arrays.equals(deviceType, Utility.intByteArray(197,deviceType.length)))
		{
			// U2/194 and A5/197 groups open the parent-grid activity. ItemTYPE carries the type
			// bytes as hex and ItemParentID carries the parent-type group ID.
			if (MainActivity.debugPrint) Log.e(TAG, "CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_2_SET");
			Bundle bundle = new Bundle();
			bundle.putString("ItemNAME", lightNameTextView.getText().toString());
			bundle.putString("ItemTYPE", Utility.toHexString(mainGroupItem.getNewDeviceType(), mainGroupItem.getNewDeviceType().length));
			bundle.putString("ItemParentID",mainGroupItem.getParent_type_GroupID());
			
			Intent intent=new Intent(context_,context_.uiRegister.getRemoteParentGridFragmentActivity().getClass());
			intent.putExtras(bundle);       
			// Started with request code 4, so the result returns through MainActivity's
			// onActivityResult.
			context_.startActivityForResult(intent,4);
			if (MainActivity.debugPrint) Log.e(TAG, "當前所屬於的頁面為 : "+MainActivity.tabPage);
			// Records page 17 as the current tab, as the log messages around it show.
			MainActivity.tabPage = 17;
			if (MainActivity.debugPrint) Log.e(TAG, "切換至頁面 REMOTE_CONTROL_PARENT_GROUP_PAGE : "+MainActivity.tabPage);
		}else if(Arrays.equals(deviceType, Utility.intByteArray(195,deviceType.length))||
				 Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_S8_SET)||Arrays.equals(deviceType, Utility.intByteArray(196,deviceType.length))||
				 Arrays.equals(deviceType, Utility.intByteArray(200,deviceType.length))||Arrays.equals(deviceType, Utility.intByteArray(32,deviceType.length))||
				 Arrays.equals(deviceType, Utility.intByteArray(40,deviceType.length))||Arrays.equals(deviceType, Utility.intByteArray(41,deviceType.length))||
				 Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_D2_SET)||Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_E4_SET)||
				 Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_X4_SET)||
				 Arrays.equals(deviceType, LightItem.RC1803_GROW_LIGHT_SET))
		{
			// This type set gets a control dialog, not an activity. The child-type control list is
			// requested for watchIP before the dialog is built.
			if (MainActivity.debugPrint) Log.e(TAG, "CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_3_SET");
			context_.functionRegister.RemoteControlParentFunction.inquireParentChildTypeControlList(context_.watchIP);
            AlertDialog.Builder dialog = new AlertDialog.Builder(context_);
            
			if(Arrays.equals(deviceType, Utility.intByteArray(195,deviceType.length))||
			   Arrays.equals(deviceType, Utility.intByteArray(196,deviceType.length))||
			   Arrays.equals(deviceType, Utility.intByteArray(200,deviceType.length))||
			   Arrays.equals(deviceType, Utility.intByteArray(32,deviceType.length))||
			   Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_D2_SET)||Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_E4_SET)||
			   Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_X4_SET)||Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_S8_SET))	        	
				{
				// 195, 196, 200, 32, D2, E4, X4 and S8 use picker mode 2, with control functions
				// switched on.
				UIRegister.colorPickerView = new ColorPickerView(this.getContext(),false,2,colortHandler,deviceType);
				dialog.setView(UIRegister.colorPickerView);
				UIRegister.colorPickerView.enabledControlFunction();
				}
			else if(Arrays.equals(deviceType, Utility.intByteArray(40,deviceType.length))||
					Arrays.equals(deviceType,Utility.intByteArray(41,deviceType.length)))
			{
				// 40 and 41 use picker mode 3.
				UIRegister.colorPickerView = new ColorPickerView(this.getContext(),false,3,colortHandler,deviceType);
				dialog.setView(UIRegister.colorPickerView);
				UIRegister.colorPickerView.enabledControlFunction();
			}
			else if(Arrays.equals(deviceType, LightItem.RC1803_GROW_LIGHT_SET))
			{
	        	// The grow-light type shows a three-bar layout instead of a picker, so
	        	// UIRegister.colorPickerView is not assigned in this case.
	        	LayoutInflater inflater = context_.getLayoutInflater();
	            View setView = inflater.inflate(R.layout.picker_light_three_bar, null);
	            dialog.setView(setView);
			}
            // Three buttons follow: Close, Set Default and Save Scenario.
            dialog.setTitle(mainGroupItem.getName());
            dialog.setPositiveButton(R.string.CLOSE, new DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface dialog, int which){
                    // Close only clears the static slot; unlike the type 3 to 5 dialog, it does
                    // not refresh the lighting list.
                    UIRegister.colorPickerView = null;
                }
            });

            dialog.setNegativeButton(R.string.set_default, new DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface dialog, int which) {
                	// Set Default acts only while the slot holds a picker. It resets the group to
                	// default lighting, refreshes the list, stops the picker and clears the slot;
                	// with no picker set, nothing is sent.
                	if(UIRegister.colorPickerView != null)
                	{
						//Set Final Default Value
		        		context_.functionRegister.LightingStatusFunction.defaultSetGroupLightingStatus(context_.watchIP);

						context_.functionRegister.LightingListFunction.inquireInfo();

		        		// stopAll is called before the slot is nulled, because the picker can no
		        		// longer be reached once the slot is cleared.
		        		UIRegister.colorPickerView.stopAll();
						UIRegister.colorPickerView = null;
                	}
                }
			});

            dialog.setNeutralButton(R.string.SaveScenario, new DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface dialog, int which) {
                	
                	// On a gateway passing the version check, saving asks first, in a second
                	// dialog. On older gateways the scenario is saved at once.
                	if(MainActivity.checkGatewayVersion(0, 10))
            		{
                		// The follow-up dialog is built on context_.getCurrentContext(), not on
                		// context_.
                		AlertDialog.Builder sceneDialog = new AlertDialog.Builder(context_.getCurrentContext());
                		sceneDialog.setTitle(R.string.near_Search_title)
         	      		  .setMessage(R.string.remote_controller_set_scenario_content)
         	      		  .setPositiveButton(R.string.save, new DialogInterface.OnClickListener(){
         	  				@Override
         	  				public void onClick(DialogInterface dialogInterface, int i){
         	  					// Save turns watchIP into bytes and stores it as a group scenario,
         	  					// shows the five-second waiting dialog, refreshes the list and
         	  					// clears the picker slot.
         	  					context_.functionRegister.GroupScenarioFunction.setGroupScenario(Utility.toByteArray(context_.watchIP));
         	  					context_.showWaiting5SecDialog();
         	  					context_.functionRegister.LightingListFunction.inquireInfo();
         	  					UIRegister.colorPickerView = null;
         	  				}
         	      		  })
         	      		  .setNegativeButton(R.string.Setting, new DialogInterface.OnClickListener(){
         	  				@Override
         	  				public void onClick(DialogInterface dialogInterface, int i){
         	  					// The Setting button opens the remote-control create activity for
         	  					// this group's PanID instead of saving.
         	  					Bundle bundle = new Bundle();
         	  					bundle.putString("ItemID", context_.watchIP);
         	  					Intent intent=new Intent(context_.getCurrentContext(),context_.uiRegister.getRemoteControlCreateFragmentActivity().getClass());
         	  					intent.putExtras(bundle);       
         	            		context_.getCurrentContext().startActivity(intent);

								if(MainActivity.debugPrint) Log.e(TAG, "當前所屬於的頁面為 : "+MainActivity.tabPage);
								// The tab page is set to 1 once the create activity has been
								// started.
								MainActivity.tabPage = 1;
								if(MainActivity.debugPrint) Log.e(TAG, "切換至頁面 SINGLE_PAGE : "+MainActivity.tabPage);
         	  				}
         	      		  }).show();
            		}else{
            			if(MainActivity.debugPrint) Log.e(TAG, "colorPickerView Has Changed");
	        			// The older-gateway path saves and shows the waiting dialog, but does not
	        			// refresh the list or clear the picker slot.
	        			context_.functionRegister.GroupScenarioFunction.setGroupScenario(Utility.toByteArray(context_.watchIP));
	      					context_.showWaiting5SecDialog();
            		}
                }
			});

            dialog.setOnCancelListener(new DialogInterface.OnCancelListener(){
                @Override
                public void onCancel(DialogInterface dialog){
					// Cancelling the control dialog clears the picker slot, as Close does.
					UIRegister.colorPickerView = null;
                }
            });

            // Built and shown only after all buttons and the cancel listener are set.
            dialog.create().show();
		}else if(Arrays.equals(deviceType, Utility.intByteArray(198,deviceType.length))||
				 Arrays.equals(deviceType, Utility.intByteArray(23,deviceType.length))||
				 Arrays.equals(deviceType, Utility.intByteArray(42,deviceType.length))||
				 Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_S6_SET)||
				 Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_E6_SET)||
				 Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_F6_SET)||
				 Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_U4_SET))
		{
			// Third remote set (198, 23, 42, S6, E6, F6, U4) opens the parent info activity with
			// name and hex type. Unlike the parent-grid route, no parent ID is sent.
			if (MainActivity.debugPrint) Log.e(TAG, "CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_6_SET");
			Bundle bundle = new Bundle();
			bundle.putString("ItemNAME", lightNameTextView.getText().toString());
			bundle.putString("ItemTYPE", Utility.toHexString(mainGroupItem.getNewDeviceType(), mainGroupItem.getNewDeviceType().length));
			
			Intent intent=new Intent(context_,context_.uiRegister.getRemoteControlParentInfoActivity().getClass());
			intent.putExtras(bundle);       
			context_.startActivity(intent);
			if (MainActivity.debugPrint) Log.e(TAG, "當前所屬於的頁面為 : "+MainActivity.tabPage);
			// Marks tab page 19 after the activity starts.
			MainActivity.tabPage = 19;
			if (MainActivity.debugPrint) Log.e(TAG, "切換至頁面 REMOTE_CONTROL_PARENT_CHILD_GROUP_PAGE : "+MainActivity.tabPage);
		}
	}
	
	/**
	 * Builds the configuration menu. The default-PanID group gets only member edit. Remote-control
	 * parent groups get a control/rename menu, except the third set, which gets a toast. Other
	 * groups get member edit, rename and delete, plus retransmit in gateway engineering mode.
	 */
	void groupConfig(){
		context_.watchIP = mainGroupItem.getPanID();
		// The parent-type group ID is kept in a field because the rename items of the remote menus
		// read it later, inside their click listeners.
		GroupID = mainGroupItem.getParent_type_GroupID();
		// These two log lines are not gated by MainActivity.debugPrint, unlike the others in this
		// class.
		Log.e(TAG,"context_.watchIP = "+context_.watchIP);
		Log.e(TAG,"GroupID = "+GroupID);
		
		dialog = new AlertDialog.Builder(context_); 
				
		// The dialog title adds the PanID to the implement_title string.
		dialog.setTitle(getResources().getText(R.string.implement_title)+context_.watchIP);	
		// The default-PanID group skips to the member-edit-only menu in the final else.
		if(!context_.isGroupDefaultPanID(context_.watchIP))
		{
			if(Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_U2_SET)||Arrays.equals(deviceType, Utility.intByteArray(194,deviceType.length))||
			   Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_A5_SET)||Arrays.equals(deviceType, Utility.intByteArray(197,deviceType.length)))
			{	//read Parent Remote Control type set.
				if(MainActivity.debugPrint)Log.e(TAG, "groupConfig CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_2_SET");
				// Both version branches use the same handler and differ only in the menu array:
				// the newer gateway gets the "micro" variant.
				if(MainActivity.checkGatewayVersion(0, 10))
				{//First check version
				dialog.setItems(R.array.select_action_for_pir_micro_rename, new DialogInterface.OnClickListener() {
				  @Override
				  public void onClick(DialogInterface dialog, int which) {		
					  // Item 0 requests the child control list and opens the PIR VR settings
					  // activity. ItemTYPE is the hex of NEW_CONTROLTYPE_PIR_SENSOR_FOR_HS, not
					  // the group's own type.
					  if(which == 0)
					  {
							if(MainActivity.debugPrint)Log.e(TAG, "pir vr - Device IP : " + context_.watchIP);	
							context_.functionRegister.RemoteControlParentFunction.inquireParentChildTypeControlList(context_.watchIP);
							
					        Bundle bundle = new Bundle();
							bundle.putString("ItemNAME", lightNameTextView.getText().toString());
							bundle.putString("ItemTYPE", Utility.toHexString(LightItem.NEW_CONTROLTYPE_PIR_SENSOR_FOR_HS, LightItem.NEW_CONTROLTYPE_PIR_SENSOR_FOR_HS.length));
							Intent intent=new Intent(context_,context_.uiRegister.getPIRVRSetInfoActivity().getClass());
							intent.putExtras(bundle);       
							context_.startActivity(intent);									
					  }
					  else if(which == 1)
					  {	//rename
							// Remote-group rename sends GroupID as ItemID and the PanID as
							// ItemParentID, the reverse of what the ordinary group rename sends.
							if(MainActivity.debugPrint)Log.e(TAG,"Rename - group PanID :  "+context_.watchIP);
							Bundle bundle = new Bundle();
							bundle.putString("ItemNAME", lightNameTextView.getText().toString());
							bundle.putString("ItemID", GroupID);
							bundle.putString("ItemParentID", context_.watchIP);
							
			        		Intent intent=new Intent(context_,context_.uiRegister.getGroupNameActivity().getClass());
			        		intent.putExtras(bundle);    
			        		context_.startActivity(intent);
					  }
					  else 
					  {
						  if(MainActivity.debugPrint)Log.e(TAG, "cancel - groupTypeTextView");
					  }						  
				  }
				 });											
		
				dialog.create().show();
				}else{
					// Older-gateway menu for the same types; the handling is the same as in the
					// branch above.
					dialog.setItems(R.array.select_action_for_pir_rename, new DialogInterface.OnClickListener() {
						  @Override
						  public void onClick(DialogInterface dialog, int which) {	
							  if(which == 0)
							  {
									if(MainActivity.debugPrint)Log.e(TAG, "pir vr - Device IP : " + context_.watchIP);	
									context_.functionRegister.RemoteControlParentFunction.inquireParentChildTypeControlList(context_.watchIP);
									
							        Bundle bundle = new Bundle();
									bundle.putString("ItemNAME", lightNameTextView.getText().toString());
									bundle.putString("ItemTYPE", Utility.toHexString(LightItem.NEW_CONTROLTYPE_PIR_SENSOR_FOR_HS, LightItem.NEW_CONTROLTYPE_PIR_SENSOR_FOR_HS.length));
									Intent intent=new Intent(context_,context_.uiRegister.getPIRVRSetInfoActivity().getClass());
									intent.putExtras(bundle);       
									context_.startActivity(intent);									
							  }
							  else if(which == 1)
							  {	//rename
									if(MainActivity.debugPrint)Log.e(TAG,"Rename - group PanID :  "+context_.watchIP);
									Bundle bundle = new Bundle();
									bundle.putString("ItemNAME", lightNameTextView.getText().toString());
									bundle.putString("ItemID", GroupID);
									bundle.putString("ItemParentID", context_.watchIP);
									
					        		Intent intent=new Intent(context_,context_.uiRegister.getGroupNameActivity().getClass());
					        		intent.putExtras(bundle);    
					        		context_.startActivity(intent);
							  }
							  else 
							  {
								  if(MainActivity.debugPrint)Log.e(TAG, "cancel - groupTypeTextView");
							  }						  
						  }
						 });											
				
						dialog.create().show();
					}
			}else if( Arrays.equals(deviceType, Utility.intByteArray(195,deviceType.length))||Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_S8_SET)||
					  Arrays.equals(deviceType, Utility.intByteArray(196,deviceType.length))||
					  Arrays.equals(deviceType, Utility.intByteArray(200,deviceType.length))||
					  Arrays.equals(deviceType, Utility.intByteArray(32,deviceType.length))||
					  Arrays.equals(deviceType, Utility.intByteArray(40,deviceType.length))||
					  Arrays.equals(deviceType, Utility.intByteArray(41,deviceType.length))||
					  Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_D2_SET)||Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_E4_SET)||
					  Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_X4_SET)||Arrays.equals(deviceType, LightItem.RC1803_GROW_LIGHT_SET))
			{	//read Parent Remote Control type set.
					if(MainActivity.debugPrint)Log.e(TAG, "groupConfig CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_3_SET");
					// Same two-level menu for the second remote set; only the type list differs
					// from the U2/A5 branch.
					if(MainActivity.checkGatewayVersion(0, 10))
					{//First check version
						dialog.setItems(R.array.select_action_for_pir_micro_rename, new DialogInterface.OnClickListener() {
						  @Override
						  public void onClick(DialogInterface dialog, int which) {		
							  if(which == 0)
							  {
									if(MainActivity.debugPrint)Log.e(TAG, "pir vr - Device IP : " + context_.watchIP);	
									context_.functionRegister.RemoteControlParentFunction.inquireParentChildTypeControlList(context_.watchIP);
									
							        Bundle bundle = new Bundle();
									bundle.putString("ItemNAME", lightNameTextView.getText().toString());
									bundle.putString("ItemTYPE", Utility.toHexString(LightItem.NEW_CONTROLTYPE_PIR_SENSOR_FOR_HS, LightItem.NEW_CONTROLTYPE_PIR_SENSOR_FOR_HS.length));
									Intent intent=new Intent(context_,context_.uiRegister.getPIRVRSetInfoActivity().getClass());
									intent.putExtras(bundle);       
									context_.startActivity(intent);									
							  }
							  else if(which == 1)
							  {	//rename
									if(MainActivity.debugPrint)Log.e(TAG,"Rename - group PanID :  "+context_.watchIP);
									Bundle bundle = new Bundle();
									bundle.putString("ItemNAME", lightNameTextView.getText().toString());
									bundle.putString("ItemID", GroupID);
									bundle.putString("ItemParentID", context_.watchIP);
									
					        		Intent intent=new Intent(context_,context_.uiRegister.getGroupNameActivity().getClass());
					        		intent.putExtras(bundle);       
					        		context_.startActivity(intent);
							  }
							  else 
							  {
								  if(MainActivity.debugPrint)Log.e(TAG, "cancel - groupTypeTextView");
							  }						  
						  }
						 });											
				
						dialog.create().show();
					}else{
						dialog.setItems(R.array.select_action_for_pir_rename, new DialogInterface.OnClickListener() {
							  @Override
							  public void onClick(DialogInterface dialog, int which) {		
								  if(which == 0)
								  {
										if(MainActivity.debugPrint)Log.e(TAG, "pir vr - Device IP : " + context_.watchIP);	
										context_.functionRegister.RemoteControlParentFunction.inquireParentChildTypeControlList(context_.watchIP);
										
								        Bundle bundle = new Bundle();
										bundle.putString("ItemNAME", lightNameTextView.getText().toString());
										bundle.putString("ItemTYPE", Utility.toHexString(LightItem.NEW_CONTROLTYPE_PIR_SENSOR_FOR_HS, LightItem.NEW_CONTROLTYPE_PIR_SENSOR_FOR_HS.length));
										Intent intent=new Intent(context_,context_.uiRegister.getPIRVRSetInfoActivity().getClass());
										intent.putExtras(bundle);      
										context_.startActivity(intent);									
								  }
								  else if(which == 1)
								  {	//rename
										if(MainActivity.debugPrint)Log.e(TAG,"Rename - group PanID :  "+context_.watchIP);
										Bundle bundle = new Bundle();
										bundle.putString("ItemNAME", lightNameTextView.getText().toString());
										bundle.putString("ItemID", GroupID);
										bundle.putString("ItemParentID", context_.watchIP);
										
						        		Intent intent=new Intent(context_,context_.uiRegister.getGroupNameActivity().getClass());
						        		intent.putExtras(bundle);        
						        		context_.startActivity(intent);
								  }
								  else 
								  {
									  if(MainActivity.debugPrint)Log.e(TAG, "cancel - groupTypeTextView");
								  }						  
							  }
							 });											
					
							dialog.create().show();
						}
			}else if( Arrays.equals(deviceType, Utility.intByteArray(198,deviceType.length))||
					  Arrays.equals(deviceType, Utility.intByteArray(23,deviceType.length))||
					  Arrays.equals(deviceType, Utility.intByteArray(42,deviceType.length))||
					  Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_S6_SET)||
					  Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_E6_SET)||
					  Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_F6_SET)||
					  Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_U4_SET))
			{
				if(MainActivity.debugPrint)Log.e(TAG, "CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_6_SET");
				// The third remote set gets no menu: only a short toast is shown, and the builder
				// is never displayed.
				Toast.makeText(context_, R.string.new_remote_control_group_page_toast, Toast.LENGTH_SHORT).show();
			}else if(MainActivity.checkGatewayVersion(0, 10) && MainActivity.GATEWAY_ENGINEERING_MODE_STATUS == 1)
			{
					// Engineering-mode menu with four items; the indexes used below must follow
					// the order of entries in this array resource.
					dialog.setItems(R.array.select_action_for_member_edit_member_retransmit_rename_delete, new DialogInterface.OnClickListener() {
					  @Override
					  public void onClick(DialogInterface dialog, int which) {
	
						  if(which == 0)
						  {	//member edit
								if  (MainActivity.debugPrint)Log.e(TAG,"Member Edit - group PanID : "+context_.watchIP);
								Bundle bundle = new Bundle();
								bundle.putString("ItemNAME", lightNameTextView.getText().toString());
								bundle.putString("ItemID", context_.watchIP);
								bundle.putString("ItemTYPE", Utility.toHexString(deviceType, deviceType.length));
								// The static work-page flag is set to 2 before the member-modify
								// activity starts, so that activity can read it.
								GroupGridFragmentTab.GROUP_WORK_PAGE = 2;
								
								Intent intent=new Intent(context_,context_.uiRegister.getGroupMemberModifyFragmentActivity().getClass());
								intent.putExtras(bundle);       
								context_.startActivity(intent);

						  }else if(which == 1)
						  {	//member retransmit
								if(MainActivity.debugPrint)Log.e(TAG,"Member Retransmit - group PanID : "+context_.watchIP);
								// Retransmit sends the group to the gateway, then shows a waiting
								// dialog built with codes 11 and 3 and the empty backHandler.
								context_.functionRegister.GroupFunction.retransmitGroup(context_.watchIP);
								context_.uiRegister.getDialogUtility().waitingInquireAndResponseHandlerDialog(context_.getCurrentContext(), 11, 3, backHandler);
						  }else if(which == 2)
						  {	//rename
								if(MainActivity.debugPrint)Log.e(TAG,"Rename - group PanID :  "+context_.watchIP);
								Bundle bundle = new Bundle();
								bundle.putString("ItemNAME", lightNameTextView.getText().toString());
								// Ordinary group rename passes the PanID as ItemID and no parent
								// ID.
								bundle.putString("ItemID", context_.watchIP);
							
			            		Intent intent=new Intent(context_,context_.uiRegister.getGroupNameActivity().getClass());
			            		intent.putExtras(bundle);       
			            		context_.startActivity(intent);
						  }
						  else if(which == 3)//delete
						  	{
							  // Deleting asks for confirmation with the PanID in the message.
							  // Cancel does nothing.
							  new AlertDialog.Builder(context_)
			      				.setTitle(R.string.delete_warning_title)
				      			.setIcon(R.drawable.warning)
			      				.setMessage(getResources().getText(R.string.delete_group_content)+context_.watchIP)
			            		.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
			            			@Override
			            			public void onClick(DialogInterface dialog, int which) {
										if(MainActivity.debugPrint)Log.e(TAG,"Delete - group PanID :  "+context_.watchIP);
										// On Yes, the stored name is removed with type 2 (group),
										// the delete request is sent, and the coordinator group
										// list is requested again so the grid can reload.
										context_.deleteGridItemNameByIP(context_.watchIP,2);	//type 2 for group
										context_.functionRegister.GroupFunction.deleteGroup(context_.watchIP); 
										context_.functionRegister.ZigbeeCoordinatorGroupListFunction.CoordinatorGroupListinquireInfo();												
			            			}
				            	}).setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
				            		@Override
				            		public void onClick(DialogInterface dialog, int which) {
				            		}
				            	}).show();
						  	}
						  	else 
						  {
							  if(MainActivity.debugPrint)Log.e(TAG, "cancel - groupTypeTextView");
						  }
					  }
					 });											
	
					dialog.create().show();
			}else
			{
					// Non-engineering menu: same actions without retransmit, so rename is index 1
					// and delete is index 2.
					dialog.setItems(R.array.select_action_for_member_edit_rename_delete, new DialogInterface.OnClickListener() {
					  @Override
					  public void onClick(DialogInterface dialog, int which) {
	
						  if(which == 0)
						  {	//member edit
								if  (MainActivity.debugPrint)Log.e(TAG,"Member Edit - group PanID : "+context_.watchIP);
								Bundle bundle = new Bundle();
								bundle.putString("ItemNAME", lightNameTextView.getText().toString());
								bundle.putString("ItemID", context_.watchIP);
								bundle.putString("ItemTYPE", Utility.toHexString(deviceType, deviceType.length));
								GroupGridFragmentTab.GROUP_WORK_PAGE = 2;
								
								Intent intent=new Intent(context_,context_.uiRegister.getGroupMemberModifyFragmentActivity().getClass());
								intent.putExtras(bundle);       
								context_.startActivity(intent);

						  }else if(which == 1)
						  {	//rename
								if(MainActivity.debugPrint)Log.e(TAG,"Rename - group PanID :  "+context_.watchIP);
								Bundle bundle = new Bundle();
								bundle.putString("ItemNAME", lightNameTextView.getText().toString());
								bundle.putString("ItemID", context_.watchIP);
							
			            		Intent intent=new Intent(context_,context_.uiRegister.getGroupNameActivity().getClass());
			            		intent.putExtras(bundle);       
			            		context_.startActivity(intent);
						  }
						  else if(which == 2)//delete
						  	{
							  new AlertDialog.Builder(context_)
			      				.setTitle(R.string.delete_warning_title)
				      			.setIcon(R.drawable.warning)
			      				.setMessage(getResources().getText(R.string.delete_group_content)+context_.watchIP)
			            		.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
			            			@Override
			            			public void onClick(DialogInterface dialog, int which) {
										if(MainActivity.debugPrint)Log.e(TAG,"Delete - group PanID :  "+context_.watchIP);
										// Same delete order as the engineering menu: local name
										// first, then the gateway delete, then the list
										// re-inquiry.
										context_.deleteGridItemNameByIP(context_.watchIP,2);	//type 2 for group
										context_.functionRegister.GroupFunction.deleteGroup(context_.watchIP); 
										context_.functionRegister.ZigbeeCoordinatorGroupListFunction.CoordinatorGroupListinquireInfo();												
			            			}
				            	}).setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
				            		@Override
				            		public void onClick(DialogInterface dialog, int which) {
				            		}
				            	}).show();
						  	}
						  	else 
						  {
							  if(MainActivity.debugPrint)Log.e(TAG, "cancel - groupTypeTextView");
						  }
					  }
					 });											
	
					dialog.create().show();
			}
								
		}else{
			// The default-PanID group offers member edit only. Any other index just logs.
			dialog.setItems(R.array.select_action_for_member_edit, new DialogInterface.OnClickListener() {
			  @Override
			  public void onClick(DialogInterface dialog, int which) {

				  if(which == 0)
				  {	//member edit
						if  (MainActivity.debugPrint)Log.e(TAG,"Member Edit - group PanID : "+context_.watchIP);
						Bundle bundle = new Bundle();
						bundle.putString("ItemNAME", lightNameTextView.getText().toString());
						bundle.putString("ItemID", context_.watchIP);
						bundle.putString("ItemTYPE", Utility.toHexString(deviceType, deviceType.length));
						// Same work-page flag as the other member-edit paths.
						GroupGridFragmentTab.GROUP_WORK_PAGE = 2;
						
						Intent intent=new Intent(context_,context_.uiRegister.getGroupMemberModifyFragmentActivity().getClass());
						intent.putExtras(bundle);           
						context_.startActivity(intent);

				  }
				  else 
				  {
					  if(MainActivity.debugPrint)Log.e(TAG, "cancel - groupTypeTextView");
				  }

			  }
			 });															

			dialog.create().show();
		}
	}

	/**
	 * Rebinds the tile to fresh group data and redraws icon, name and status. Listeners are not
	 * re-registered because they read the fields at click time.
	 */
	public void updateGroupItem(GroupItem groupItem)
	{
		mainGroupItem = groupItem;
		// UIInit also re-reads deviceType, so later taps branch on the new type.
		UIInit();
	}
	
	/**
	 * Decodes a fixed hex frame with GS_Codec and, when decoding yields an object, passes it to
	 * the activity's ubecOperation.
	 */
	void packageTest(){
		byte[] receiveData = Utility.toByteArray("aabb002200000affff00000123456789affffffffffffffffffa02d1c40011aacc85");   
    	GS_Object GS_Object;
        try {
            // decode receives the full byte array and its length.
            GS_Object = GS_Codec.decode(receiveData, receiveData.length);
            if(GS_Object!=null){
                // A null result is skipped, so only a decoded object reaches the activity.
                context_.ubecOperation(GS_Object);
            }
        } catch (Exception e) {
           		// Decode exceptions are caught and logged only when debugPrint is on; otherwise
           		// they are dropped without a trace.
           		if(MainActivity.debugPrint)Log.e("UBEC", "WiFiCommunication receiveHandler GS_Codec Exception");
         }
	}
}
