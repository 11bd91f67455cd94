/*
 * Draws one row of the member list: a device's name and ID, plus a check image whose picture and
 * enabled state follow the item's status and selection. The constructor inflates the layout and
 * caches the views, UIInit copies fields from the LightItem and paints them, and UIControl
 * attaches one click listener. Recycled rows receive a new item through updateLightItem, which
 * reruns only UIInit. Because the listener reads the copied fields on each click, it follows
 * whichever item the row currently shows. A click toggles selection, writes it back to the
 * LightItem and adds or removes the ID in the shared adapter's new-member list.
 */
package com.bririvel.ui.AutoRunScenario.Modify;

import android.content.Context;
import android.graphics.Color;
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

public class AutoRunScenarioMemberModifyItemView extends LinearLayout {

	private String TAG = AutoRunScenarioMemberModifyItemView.class.getName();
	private ImageView autoRunScenarioSelectCheckImageView;
	private TextView autoRunScenarioNameTextView;
	private TextView autoRunScenarioIPTextView;
	private LayoutInflater mAutoRunScenarioMemberModifyInflater;
	
	/**
	 * Copies of LightItem fields, refreshed by each UIInit; the click listener reads these copies
	 * rather than the item.
	 */
	int deviceType = 0;
	int deviceStatus = 0;
	boolean isSelected = false;
	boolean isMember = false;	
	String deviceID = "";
	
	LightItem mainLightItem;
	MainActivity context_;
	
	String autoRunScenarioID = "";
	
	public AutoRunScenarioMemberModifyItemView(MainActivity context, LightItem lightItem)
	{
		super(context);
		
		mainLightItem = lightItem;
		context_ =context;
		
		autoRunScenarioID = context_.watchIP.toString();
		
		mAutoRunScenarioMemberModifyInflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		// The inflated layout is added as this view's only child, and the findViewById calls below
		// search inside it.
		this.addView( mAutoRunScenarioMemberModifyInflater.inflate(R.layout.select_autorunscenario_list_item_view, null) );
		
		autoRunScenarioSelectCheckImageView = (ImageView)findViewById(R.id.autoRunScenarioSelectCheckImageView);
    	autoRunScenarioNameTextView = (TextView)findViewById(R.id.autoRunScenarioSelectNameTextView);
    	autoRunScenarioIPTextView = (TextView)findViewById(R.id.autoRunScenarioSelectIPTextView);
    	
    	UIInit();
    	UIControl();
	}
	
	void UIInit()
    {	
    	
    	deviceType 	 = mainLightItem.getControlType();
    	deviceStatus = mainLightItem.getStatus();
    	isSelected   = mainLightItem.getSelected();
    	isMember	 = mainLightItem.isMember();
    	Log.e(TAG, "mainLightItem.getIP() = " + mainLightItem.getIP());
    	Log.e(TAG, "isSelected = " + isSelected);
    	autoRunScenarioNameTextView.setText( mainLightItem.getName() );
    	autoRunScenarioIPTextView.setText( mainLightItem.getIP() );
    	
    	// Statuses 0 and 3 disable the check, with a fail or offline image; any other status
    	// enables it and shows the selection state. For example, status 3 gives a disabled check
    	// with click_offline.
    	if( deviceStatus == 0 || deviceStatus == 3 ) {
    		autoRunScenarioSelectCheckImageView.setEnabled(false);
    		
    		if( deviceStatus == 0 ) {
    			autoRunScenarioSelectCheckImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.click_fail));
    		} else {
    			autoRunScenarioSelectCheckImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.click_offline));
    		}
    	} else {
			autoRunScenarioSelectCheckImageView.setEnabled(true);
    		if( isSelected ) {
    			autoRunScenarioSelectCheckImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.click_on));
    		} else {
    			autoRunScenarioSelectCheckImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.click_off));
    		}
		}
    	
    	// Only for types 3, 4 and 5: status 1 paints the item's RGB color behind the check, and
    	// status 2 paints black. Other status and type combinations leave the background as it is.
    	if( deviceStatus == 1 ) {
    		if( deviceType == 3 || deviceType == 4 || deviceType == 5 ) {
    			autoRunScenarioSelectCheckImageView.setBackgroundColor( Color.rgb(mainLightItem.getRed(), mainLightItem.getGreen(), mainLightItem.getBlue()) );
    		}
    	} else if( deviceStatus == 2 ) {
    		if( deviceType == 3 || deviceType == 4 || deviceType == 5 ) {
    			autoRunScenarioSelectCheckImageView.setBackgroundColor( Color.rgb(0, 0, 0) );
    		}
    	}
    }
	
	void UIControl()
	{
		autoRunScenarioSelectCheckImageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) 
			{
				// For statuses 0 and 3 the click just forces the row unselected. For other
				// statuses it toggles: selecting adds the ID to the adapter's new-member list, and
				// unselecting removes it.
				if( deviceStatus != 0 && deviceStatus != 3 ) {
					if( isSelected == false )
					{
						isSelected = true;
						autoRunScenarioSelectCheckImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.click_on));
						context_.getAutoRunScenarioMemberModifyItemAdapter().addNewMemberItem( mainLightItem.getIP() );
					}
					else
					{
						isSelected = false;
						autoRunScenarioSelectCheckImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.click_off));
						context_.getAutoRunScenarioMemberModifyItemAdapter().deleteNemwMemberItem( mainLightItem.getIP() );
					}
				} else {
					isSelected = false;
				}
				// Written back on every click, because the adapter's getSelectedCount and
				// getSelectedIP read the flag from the LightItem.
				mainLightItem.setSelected(isSelected);
			}
			
		});
	}
	
	/**
	 * The listener attached in the constructor stays, and it now acts on the refreshed fields and
	 * the new item.
	 */
	public void updateLightItem(LightItem lightItem) {
		mainLightItem = lightItem;
		UIInit();
	}
	
	public LightItem getLightItem() {
		return mainLightItem;
	}
	
	public void setImage( Drawable iconSource )
	{
		autoRunScenarioSelectCheckImageView.setImageDrawable(iconSource);
	}
	
	public void setName( String name )
	{
		autoRunScenarioNameTextView.setText(name);
	}
	
	/**
	 * Writes into the ID text view; getPanID reads the same view back.
	 */
	public void setPanID( String panID )
	{
		autoRunScenarioIPTextView.setText(panID);
	}
	
	public Drawable getImage()
	{
		return autoRunScenarioSelectCheckImageView.getDrawable();
	}
	
	public String getName()
	{
		return autoRunScenarioNameTextView.getText().toString();
	}
	
	public String getPanID()
	{
		return autoRunScenarioIPTextView.getText().toString();
	}
	
	public int getControlType()
	{
		return deviceType;
	}
	
	public int getDeviceStatus()
	{
		return deviceStatus;
	}
	
	/**
	 * Changes only the local flag, not the LightItem or the image.
	 */
	public void setIsSelect(boolean isSelect)
	{
		isSelected = isSelect;
	}
	
	public boolean isSelect()
	{
		return isSelected;
	}
}
