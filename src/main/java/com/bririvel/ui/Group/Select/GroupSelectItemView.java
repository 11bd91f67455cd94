/*
 * Draws one row of the group-select list from a LightItem: name, IP, a type label and a check
 * image whose picture follows the item's status and selection. UIInit copies status, selection and
 * device type out of the current item and paints the row. It runs at construction and again from
 * updateLightItem when the adapter recycles the view. The click listener that UIControl sets once
 * works on these fields, so after a rebind it acts on the new item. It writes each choice back
 * into the LightItem, where the adapter's selection methods read it.
 */
package com.bririvel.ui.Group.Select;

import Util.Utility;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririvel.MainActivity;
import com.bririvel.R;
import com.bririvel.function.Normal.LightItem;

import java.util.Arrays;

public class GroupSelectItemView extends LinearLayout {
	private String TAG = GroupSelectItemView.class.getName();
	private ImageView groupSelectCheckImageView;
	private TextView groupSelectNameTextView;
	private TextView groupSelectIPTextView;
	private TextView groupSelectTypeTextView;
	private LayoutInflater mGroupSelectInflater;
	MainActivity context_;
	public static boolean doubleClick = true;
	LightItem mainLightItem;
	/**
	 * Holds the item's type bytes; their length decides how wide each intByteArray comparison in
	 * UIInit is.
	 */
	byte []deviceType;
	ProgressDialog progress;
	int typeIndex=0;
	int deviceStatus=0;
	boolean isSelect=false;
	
	public GroupSelectItemView(MainActivity context, LightItem item) {
		super(context);
		context_ = context;
		mainLightItem=item;

		
		// inflate layout
		mGroupSelectInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		addView(mGroupSelectInflater.inflate(R.layout.select_group_list_item_view, null));
		groupSelectCheckImageView = (ImageView) findViewById(R.id.groupSelectCheckImageView);
		groupSelectNameTextView = (TextView) findViewById(R.id.groupSelectNameTextView);
		groupSelectIPTextView = (TextView) findViewById(R.id.groupSelectIPTextView);
		groupSelectTypeTextView = (TextView) findViewById(R.id.groupSelectTypeTextView);

		UIInit();
    	UIControl();
	}

	void UIInit(){
		if (MainActivity.checkGatewayVersion(0, 10)){
			deviceType = new byte[2];
			deviceType = mainLightItem.getNewDeviceType();
		}
		else{
			deviceType = new byte[1]; 	
			deviceType = mainLightItem.getNewDeviceType();
		}
		deviceStatus =mainLightItem.getStatus();
		isSelect=mainLightItem.getSelected();
		groupSelectNameTextView.setText(mainLightItem.getName());
		groupSelectIPTextView.setText(mainLightItem.getIP());
		// A type matches when the whole array equals intByteArray(n, length) for n from 1 to 5;
		// the three lighting types also match when the first byte equals the first byte of their
		// NEW_TYPE_..._FOR_SEARCH constant; with no match the label text is left as it was.
		if(Arrays.equals(deviceType, Utility.intByteArray(1, deviceType.length)))
		{
			groupSelectTypeTextView.setText(R.string.PIR_Sensor);
		}
    	else if(Arrays.equals(deviceType, Utility.intByteArray(2, deviceType.length)))
    	{
    		groupSelectTypeTextView.setText(R.string.LUX_Sensor);
    	}
    	else if((Arrays.equals(deviceType, Utility.intByteArray(3, deviceType.length)))||(deviceType[0] == LightItem.NEW_TYPE_SC_LIGHTING_FOR_SEARCH[0]))
		{
			groupSelectTypeTextView.setText(R.string.SC_Lighting);
		}
		else if((Arrays.equals(deviceType, Utility.intByteArray(4, deviceType.length)))||(deviceType[0] == LightItem.NEW_TYPE_DC_LIGHTING_FOR_SEARCH[0]))
		{
			groupSelectTypeTextView.setText(R.string.DC_Lighting);
		}
		else if((Arrays.equals(deviceType, Utility.intByteArray(5, deviceType.length)))||(deviceType[0] == LightItem.NEW_TYPE_TC_LIGHTING_FOR_SEARCH[0]))
		{
			groupSelectTypeTextView.setText(R.string.TC_Lighting);
		}

    	// Status 0 shows click_fail and status 3 shows click_offline, whatever the selection; any
    	// other status shows click_on or click_off according to the item's selected flag.
    	if ((deviceStatus==0)||(deviceStatus==3)){
			groupSelectCheckImageView.setEnabled(true);
			if (deviceStatus==0) groupSelectCheckImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.click_fail));
			else groupSelectCheckImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.click_offline));
		}
    	else {
    		groupSelectCheckImageView.setEnabled(true);
    		if(isSelect){
    			groupSelectCheckImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.click_on));
        	}
    		else{
    			groupSelectCheckImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.click_off));
    		}
    	}

		
	}
	
	void UIControl(){
		groupSelectCheckImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v)
            {   
            	// On a status 0 or 3 row a click only forces the selection off; on any other row
            	// it calls LightingIdentifyFunction for the item's IP with argument 3 and then
            	// toggles the check image.
            	if ((deviceStatus==0)||(deviceStatus==3))
				{    		
					isSelect=false;
				}
            	else{
            		context_.functionRegister.LightingIdentifyFunction.lightingIdentifyFunction(mainLightItem.getIP(), 3);
					groupSelectCheckImageView.setEnabled(true);
	            	if(isSelect==false)
	            	{
	            		isSelect=true;
	            		groupSelectCheckImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.click_on));
	            	}
	            	else
	            	{
	            		isSelect=false;
	            		groupSelectCheckImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.click_off));
	            	}
            	}
            	
            	// Written back on every click, so getSelectedCount, getSelectedIP and
            	// getSelectedType in GroupSelectItemAdapter see the user's choice.
            	mainLightItem.setSelected(isSelect);
            }
        });
	}

	public void updateLightItem(LightItem lightItem) {
		mainLightItem = lightItem;
		UIInit();
	}

	public void setImage(Drawable image) {
		groupSelectCheckImageView.setImageDrawable(image);
	}

	public void setName(String name) {
		groupSelectNameTextView.setText(name);
    }

    /**
     * setPanID writes into the IP text view, and getPanID reads the same view back.
     */
    public void setPanID(String panID) {
    	groupSelectIPTextView.setText(panID);
    }
	
    public Drawable getImage() {
    	return groupSelectCheckImageView.getDrawable();
    }
    
    public String getName() {
    	return groupSelectNameTextView.getText().toString();
    }

    public String getPanID() {
    	return groupSelectIPTextView.getText().toString();
    }

    public boolean isSelect() {
    	return isSelect;
    }

    void loadingDialog()
    {
    	// The dialog closes about two seconds later, from a background thread that sleeps and then
    	// dismisses it; an interrupt only cuts the wait short.
    	progress=ProgressDialog.show(context_, "Update Deivce Status", "Please Waiting...", true);
    	new Thread()
		{
			@Override
			public void run()
			{
				try{
					Thread.sleep(2000);
				}catch(InterruptedException e){
					e.printStackTrace();
				}				
				progress.dismiss();		    		
			}
		}.start();
    }
}
