/*
 * One selectable row of the member list. It inflates a layout with a check image and name, address
 * and type text, fills them from a LightItem, and lets the user toggle the item's selected flag.
 * The flag is written back to the LightItem, which the adapter's getSelectedIP reads on save. Each
 * toggle also adds or removes the address in the adapter's newly picked list. When the adapter
 * reuses a row it calls updateLightItem, which swaps the item and redraws without adding another
 * listener.
 */
package com.bririvel.ui.Linkage.Modify;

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

public class LinkageMemberModifyItemView extends LinearLayout {

	private String TAG = LinkageMemberModifyItemView.class.getName();
	
	private ImageView groupSelectCheckImageView;
	private TextView groupSelectNameTextView, groupSelectIPTextView, groupSelectTypeTextView;
	
	MainActivity context_;
	
	/**
	 * Replaced on reuse; the click listener reads this field, so it acts on the row's current
	 * item.
	 */
	LightItem mainLightItem;
	
	/**
	 * Copied from mainLightItem in UIInit and read by the click listener to decide whether
	 * toggling is allowed.
	 */
	int deviceType = 0;
	int deviceStatus = 0;
	
	boolean isSelected = false;
	
	private LayoutInflater mGroupSelectInflater;
	
	public LinkageMemberModifyItemView(MainActivity context, LightItem LS_Item) {
		super(context);
		context_ = context;
		
		mainLightItem = LS_Item;

		mGroupSelectInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		addView(mGroupSelectInflater.inflate(R.layout.select_group_list_item_view,null));
		
		groupSelectCheckImageView = (ImageView) findViewById(R.id.groupSelectCheckImageView);
		groupSelectNameTextView = (TextView) findViewById(R.id.groupSelectNameTextView);
		groupSelectIPTextView = (TextView) findViewById(R.id.groupSelectIPTextView);
		groupSelectTypeTextView = (TextView) findViewById(R.id.groupSelectTypeTextView);
		
		UIInit();
		UIControl();
	}

	void UIInit() {
		
		// Runs from the constructor and from updateLightItem, so every field and widget is reset
		// here from the item rather than kept from an earlier one.
		deviceType = mainLightItem.getControlType();
		deviceStatus = mainLightItem.getStatus();
		isSelected = mainLightItem.getSelected();

		Log.e(TAG, "mainLightItem.getIP() = " + mainLightItem.getIP());
		Log.e(TAG, "deviceStatus = " + deviceStatus);
		Log.e(TAG, "isSelected = " + isSelected);

		groupSelectNameTextView.setText(mainLightItem.getName());
		groupSelectIPTextView.setText(mainLightItem.getIP());

		// Types 1 to 5 each map to their own label; any other value, such as 0, gets the same
		// label as type 3.
		if (deviceType == 1) {
			// 紅外線感應
			groupSelectTypeTextView.setText(R.string.PIR_Sensor);
			
		} else if (deviceType == 2) {
			//光照度感應
			groupSelectTypeTextView.setText(R.string.LUX_Sensor);
			
		} else if (deviceType == 3) {
			//單色燈
			groupSelectTypeTextView.setText(R.string.SC_Lighting);
			
		} else if (deviceType == 4) {
			//雙色燈
			groupSelectTypeTextView.setText(R.string.DC_Lighting);
			
		} else if (deviceType == 5) {
			//全彩燈
			groupSelectTypeTextView.setText(R.string.TC_Lighting);
		}
		else {
			//單色燈
			groupSelectTypeTextView.setText(R.string.SC_Lighting);
		}
		
		// status 0: failed, status 3: offline
		if (deviceStatus == 0 || deviceStatus == 3) {

			// Disabled rows cannot be picked, and the image shows which of the two states applies.
			groupSelectCheckImageView.setEnabled(false);
			if (deviceStatus == 0) {
				groupSelectCheckImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.click_fail));
			}
			else {
				groupSelectCheckImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.click_offline));
			}
		}
		else {
			groupSelectCheckImageView.setEnabled(true);
			// Otherwise the image mirrors the item's stored selection.
			if (isSelected) {
				groupSelectCheckImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.click_on));
			} else {
				groupSelectCheckImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.click_off));
			}
		}
	}
	
	void UIControl() {
		
		// Registered once per view; a reused view keeps this listener.
		groupSelectCheckImageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Toggling is allowed only for statuses other than 0 and 3, the same test UIInit
				// uses to enable the image.
				if (deviceStatus != 0 &&deviceStatus != 3) {

					groupSelectCheckImageView.setEnabled(true);
					
					if (!isSelected) {
						isSelected = true;
						groupSelectCheckImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.click_on));
						// The address is recorded as newly picked in the adapter; toggling off
						// removes it again.
						context_.getLinkageMemberModifyItemAdapter().addNewMemberItem(mainLightItem.getIP());
					}
					else {
						isSelected = false;
						groupSelectCheckImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.click_off));
						context_.getLinkageMemberModifyItemAdapter().deleteNemwMemberItem(mainLightItem.getIP());
					}
				}
				else {
					// A row in status 0 or 3 is kept unselected.
					isSelected = false;
				}
				
				// Written back so that getSelectedIP sees the choice on save and a redraw through
				// updateLightItem shows it.
				mainLightItem.setSelected(isSelected);
			}
		});
	}

	public void updateLightItem(LightItem item) {
		mainLightItem = item;
		UIInit();
	}
	
	public void setImage(Drawable d) {
		groupSelectCheckImageView.setImageDrawable(d);
	}

	public void setName(String name) {
		groupSelectNameTextView.setText(name);
	}

	/**
	 * Writes the address text view; getPanID reads it back.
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

	/**
	 * Overrides View.isSelected to report this row's check state rather than the view's built-in
	 * selected state.
	 */
	@Override
	public boolean isSelected() {
		return isSelected;
	}
}
