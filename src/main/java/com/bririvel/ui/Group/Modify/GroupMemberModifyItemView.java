/*
 * Row view for one LightItem, showing its name, IP, a type label and a check icon that reflects
 * its status and selection. A status of 0 or 3 disables the check: 0 shows the fail icon and 3
 * shows the offline icon. For any other status a tap sends an identify command, flips the
 * selection, updates the adapter's new-member list and writes the flag back to the LightItem that
 * the adapter's getSelected methods read. updateLightItem rebinds a recycled view by rerunning
 * UIInit, while the click listener registered in the constructor reads the current fields at click
 * time.
 */
package com.bririvel.ui.Group.Modify;

import Util.Utility;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririvel.MainActivity;
import com.bririvel.R;
import com.bririvel.function.Normal.LightItem;

public class GroupMemberModifyItemView extends LinearLayout{

	private ImageView groupSelectCheckImageView;
	private TextView groupSelectNameTextView;
	private TextView groupSelectIPTextView;
	private TextView groupSelectTypeTextView;
    private LayoutInflater mGroupSelectInflater;
    private String TAG = GroupMemberModifyItemView.class.getName();
    /**
     * Replaced when the view is recycled; the click listener always acts on whichever item is held
     * here.
     */
    LightItem mainLightItem;
    MainActivity context_;
    byte[] deviceType;
    int typeIndex = 0;
    /**
     * Copied from the item on each bind; 0 and 3 block selection, both when drawing and when
     * clicking.
     */
    int deviceStatus = 0;
    /**
     * Copied from the item on each bind and written back to it on each click, so the view and the
     * item agree.
     */
    boolean isSelected = false;
    
	public GroupMemberModifyItemView(MainActivity context, LightItem item) {
		super(context);
		context_ = context;
		mainLightItem = item;
	    mGroupSelectInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);	    
	    // Inflated without a parent and then added as this layout's only child, so the
	    // findViewById calls below search that row layout.
	    addView(mGroupSelectInflater.inflate(R.layout.select_group_list_item_view, null));
	    groupSelectCheckImageView = (ImageView) findViewById(R.id.groupSelectCheckImageView);
	    groupSelectNameTextView = (TextView) findViewById(R.id.groupSelectNameTextView);
	    groupSelectIPTextView = (TextView) findViewById(R.id.groupSelectIPTextView);
	    groupSelectTypeTextView = (TextView) findViewById(R.id.groupSelectTypeTextView);		
		UIInit();
		UIControl();
	}
	
	/**
	 * Reads all display state from mainLightItem; runs on construction and again on each rebind.
	 */
	void UIInit() {
		if(MainActivity.checkGatewayVersion(0, 10)) {
			deviceType = new byte[2];
			deviceType = mainLightItem.getNewDeviceType();
		} else {
			deviceType = new byte[1];
			deviceType = mainLightItem.getNewDeviceType();
		}
		deviceStatus = mainLightItem.getStatus();
		isSelected = mainLightItem.getSelected();
		Log.e(TAG, "mainLightItem.getIP() = " + mainLightItem.getIP());
		Log.e(TAG, "isSelected = " + isSelected);
		groupSelectNameTextView.setText(mainLightItem.getName());
		groupSelectIPTextView.setText(mainLightItem.getIP());		
		// Candidates are built at deviceType's length: 1 is PIR, 2 is LUX, 3 to 5 are the three
		// lighting kinds, and a lighting kind also matches when the first byte equals the first
		// byte of its LightItem search constant; any other value is shown as SC lighting.
		if(java.util.Arrays.equals(deviceType, Utility.intByteArray(1, deviceType.length)))
			groupSelectTypeTextView.setText(R.string.PIR_Sensor);
		else if(java.util.Arrays.equals(deviceType, Utility.intByteArray(2, deviceType.length)))
			groupSelectTypeTextView.setText(R.string.LUX_Sensor);
		else if(java.util.Arrays.equals(deviceType, Utility.intByteArray(3, deviceType.length)) || deviceType[0] == LightItem.NEW_TYPE_SC_LIGHTING_FOR_SEARCH[0])
			groupSelectTypeTextView.setText(R.string.SC_Lighting);	// 單色燈
		else if(java.util.Arrays.equals(deviceType, Utility.intByteArray(4, deviceType.length)) || deviceType[0] == LightItem.NEW_TYPE_DC_LIGHTING_FOR_SEARCH[0])
			groupSelectTypeTextView.setText(R.string.DC_Lighting);
		else if(java.util.Arrays.equals(deviceType, Utility.intByteArray(5, deviceType.length)) || deviceType[0] == LightItem.NEW_TYPE_TC_LIGHTING_FOR_SEARCH[0])
			groupSelectTypeTextView.setText(R.string.TC_Lighting);
		else
			groupSelectTypeTextView.setText(R.string.SC_Lighting);	// 單色燈
		// For example, status 3 disables the icon and shows offline, while status 1 enables it and
		// shows on or off according to isSelected.
		if(deviceStatus != 0 && deviceStatus != 3) {
			groupSelectCheckImageView.setEnabled(true);
			if(isSelected)
				groupSelectCheckImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.click_on));
			else
				groupSelectCheckImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.click_off));
		} else {
			groupSelectCheckImageView.setEnabled(false);
			if(deviceStatus == 0)
				groupSelectCheckImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.click_fail));
			else
				groupSelectCheckImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.click_offline));
		}
	}
	
	void UIControl() {
		groupSelectCheckImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The status is checked again at click time; the IP and the value 3 are passed to
				// lightingIdentifyFunction before the selection flips.
				if(deviceStatus != 0 && deviceStatus != 3) {
			    	context_.functionRegister.LightingIdentifyFunction.lightingIdentifyFunction(mainLightItem.getIP(), 3);
					groupSelectCheckImageView.setEnabled(true);
					if(!isSelected) {
						isSelected = true;
						groupSelectCheckImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.click_on));
						context_.getGroupMemberModifyItemAdapter().addNewMemberItem(mainLightItem.getIP());
					} else {
						isSelected = false;
						groupSelectCheckImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.click_off));
						context_.getGroupMemberModifyItemAdapter().deleteNemwMemberItem(mainLightItem.getIP());
					}
				} else {
					// A row with status 0 or 3 is forced to unselected.
					isSelected = false;
				}
				// Writing back to the item is what makes the tap count in getSelectedIP and
				// getSelectedType.
				mainLightItem.setSelected(isSelected);
			}
		});
	}
	
	/**
	 * The listener is not registered again, since it reads mainLightItem, deviceStatus and
	 * isSelected, which UIInit refreshes.
	 */
	public void updateLightItem(LightItem item){
		this.mainLightItem = item;
		UIInit();
	}
	
	public void setImage(Drawable drawable){
		groupSelectCheckImageView.setImageDrawable(drawable);
	}
	public void setName(String name){
		groupSelectNameTextView.setText(name);
	}
	public void setPanID(String PanID){
		groupSelectIPTextView.setText(PanID);
	}
	public Drawable getImage(){
		return groupSelectCheckImageView.getDrawable();
	}
	public String getName(){
		return groupSelectNameTextView.getText().toString();
	}
	public String getPanID(){
		return groupSelectIPTextView.getText().toString();
	}
	@Override
	public boolean isSelected(){
		return isSelected;
	}
}
