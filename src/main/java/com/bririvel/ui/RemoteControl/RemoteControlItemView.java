/*
 * Shows one list row with a GroupItem's name and PanID. The constructor inflates the row layout,
 * binds the text through UIInit and attaches click listeners through UIControl. updateGroupItem
 * swaps the item and rebinds only the text. The listeners still act on the new item because they
 * read mainGroupItem when clicked.
 */
package com.bririvel.ui.RemoteControl;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririvel.MainActivity;
import com.bririvel.R;
import com.bririvel.function.Group.GroupItem;

public class RemoteControlItemView extends LinearLayout {
	private String TAG = RemoteControlItemView.class.getName();
	/* Group ItemName TextView */
	private TextView remoteNameTextView;
	private TextView remoteIDTextView;
	private ImageView remoteItemImageView;
	private LayoutInflater mGroupInflater;
	int deviceType = 0;
	int deviceStatus = 0;
	GroupItem mainGroupItem = null;
	GroupItem mainScenarioItem = null;
	MainActivity context_ = null;

	public RemoteControlItemView(Context context, MainActivity context_mainactivity, GroupItem groupItem) {
		super(context);
		context_ = context_mainactivity;
		mainGroupItem = groupItem;
		mGroupInflater = (LayoutInflater) context_mainactivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		addView(mGroupInflater.inflate(R.layout.remote_control_list_item_view, null));
		remoteNameTextView = (TextView) this.findViewById(R.id.remoteNameTextView);
		remoteIDTextView = (TextView) this.findViewById(R.id.remoteIDTextView);

		UIInit();
		UIControl();
	}

	void UIInit() {
		// deviceType and deviceStatus are copied from the current item here, so they refresh on
		// each rebind.
		deviceType = mainGroupItem.getControlType();
		deviceStatus = mainGroupItem.getStatus();

		remoteNameTextView.setText(mainGroupItem.getName());
		remoteIDTextView.setText(mainGroupItem.getPanID());
	}

	void UIControl() {
		Log.e(TAG, "RemoteControlItemView UIControl");

		// Both text views lead to remoteSetting, after logging the PanID of the item bound at
		// click time.
		remoteNameTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View paramView) {
				Log.e(TAG, "remoteSetting = " + mainGroupItem.getPanID());
				remoteSetting();
			}
		});

		remoteIDTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View paramView) {
				Log.e(TAG, "remoteSetting = " + mainGroupItem.getPanID());
				remoteSetting();
			}
		});

	}


	void remoteSetting() {
	}


	/**
	 * Called by the adapter when this view is recycled for another position; the listeners are
	 * kept, only the data is rebound.
	 */
	public void updateGroupItem(GroupItem groupItem) {
		mainGroupItem = groupItem;
		UIInit();
	}
}
