/*
 * Shows one schedule target as a row with a check icon, a name and a device ID, all taken from a
 * ScheduleItem. The constructor inflates the row, keeps its three child views and then runs UIInit
 * followed by UIControl. UIInit paints the icon from the item's status and select flag. UIControl
 * attaches the tap handler that flips that flag and asks the MainActivity's select adapter to
 * reset the others first. updateScheduleSelectItem points the row at another item and repaints it
 * without attaching a new listener.
 */
package com.bririvel.ui.Schedule.Select;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririvel.MainActivity;
import com.bririvel.R;
import com.bririvel.function.Schedule.ScheduleItem;

public class ScheduleSelectItemView extends LinearLayout {
	
    private String TAG = ScheduleSelectItemView.class.getName();
	/**
	 * Copy of the item's status made by UIInit. The tap handler tests this copy, not the item, so
	 * a status change on the item only counts after UIInit runs again.
	 */
	int deviceStatus = 0;
    MainActivity context_;
    ScheduleItem mainScheduleItem;
	private LayoutInflater mGroupSelectInflater;
	
	private ImageView scheduleSelectCheckImageView;
	private TextView scheduleSelectNameTextView;
	private TextView scheduleSelectIPTextView;
	
	public ScheduleSelectItemView(MainActivity context, ScheduleItem scheduleItem) {
		super(context);	
    	context_ = context;
    	mainScheduleItem = scheduleItem;
    	
		mGroupSelectInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);	
		
	    // With a null parent the layout's own root parameters are dropped, so the row gets this
	    // LinearLayout's default parameters when added.
	    this.addView(mGroupSelectInflater.inflate(R.layout.select_schedule_list_item_view, null));
		
		scheduleSelectCheckImageView = (ImageView)findViewById(R.id.scheduleSelectCheckImageView);
		scheduleSelectNameTextView = (TextView)findViewById(R.id.scheduleSelectNameTextView);
		scheduleSelectIPTextView = (TextView)findViewById(R.id.scheduleSelectIPTextView);
		
		UIInit();
		UIControl();
	}	
	
	void UIInit(){
		deviceStatus = mainScheduleItem.getDeviceStatus();
		
		scheduleSelectNameTextView.setText(mainScheduleItem.getName());
		scheduleSelectIPTextView.setText(mainScheduleItem.getDeviceID());
		
		// Status 0 (failed) and 3 (offline) cannot be selected
		if (deviceStatus == 0 || deviceStatus == 3) {
			// Status 0 gets the fail icon and status 3 the offline icon. Disabling the icon keeps
			// taps from reaching the handler set in UIControl.
			if (deviceStatus == 0)
				scheduleSelectCheckImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.click_fail));
			else
				scheduleSelectCheckImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.click_offline));
			scheduleSelectCheckImageView.setEnabled(false);
		}
		else {
			// Any other status, for example 1 or 2, shows on or off from the item's select flag
			// and leaves the icon tappable.
			if (mainScheduleItem.getSelect()) {
				scheduleSelectCheckImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.click_on));
			}
			else {
				scheduleSelectCheckImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.click_off));	
			}
			scheduleSelectCheckImageView.setEnabled(true);
		}
		
	}
	
	void UIControl(){
		scheduleSelectCheckImageView.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				if (deviceStatus == 0 || deviceStatus == 3) {
					mainScheduleItem.setSelect(false);
				}
				else {
					// Only a device ID of exactly 16 characters triggers lightingIdentifyFunction
					// with argument 3. A shorter ID such as "32A2" skips that call and goes
					// straight to toggling.
					if (mainScheduleItem.getDeviceID().length() == 16) {
		            	context_.functionRegister.LightingIdentifyFunction.lightingIdentifyFunction(mainScheduleItem.getDeviceID(), 3);
		            }	
					
					scheduleSelectCheckImageView.setEnabled(true);
					
					// Only one item can be selected at a time
					if (!mainScheduleItem.getSelect()) {
						// The reset runs before this item's flag is set, so the flag set next is
						// not among those the reset touches.
						context_.getScheduleSelectItemAdapter().resetAllSelect();
						mainScheduleItem.setSelect(true);
						scheduleSelectCheckImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.click_on));
					}
					else {
						// Tapping a row that is already selected clears it, so no row stays
						// selected.
						mainScheduleItem.setSelect(false);
						scheduleSelectCheckImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.click_off));
					}
				}
			}});
	}
	
	public void updateScheduleSelectItem(ScheduleItem scheduleItem){
    	// UIControl is not rerun because the tap listener reads this field when tapped, so it
    	// follows the new item.
    	mainScheduleItem = scheduleItem;
    	
    	UIInit();
	}
 
	public void setImage(Drawable drawable) {
		scheduleSelectCheckImageView.setImageDrawable(drawable);
	}	
	public void setName(String name) {
		scheduleSelectNameTextView.setText(name);
	}	
	/**
	 * Writes to the view that UIInit fills with the device ID. The next UIInit call overwrites it.
	 */
	public void setPanID(String panID) {
		scheduleSelectIPTextView.setText(panID);
	}	
	public Drawable getImage() {
		return scheduleSelectCheckImageView.getDrawable();
	}	
	/**
	 * Returns what the row shows, which setName may have changed, not the item's own name.
	 */
	public String getName() {
		return scheduleSelectNameTextView.getText().toString();
	}	
	public String getPanID() {
		return scheduleSelectIPTextView.getText().toString();
	}	
}
