/*
 * One row of the remote-control select list: it inflates the item layout and fills it from a
 * LightItem with the name, the IP, and a type label and icon. Tapping the control icon builds a
 * ColorPickerView set up for the device's type and stores it in the static
 * UIRegister.colorPickerView. It then shows the picker in a dialog on the adapter's focus activity
 * and clears the static reference on OK or cancel. updateLightItem swaps in a new item and
 * refreshes the text and type fields. The click handler reads deviceType, deviceStatus and the
 * item when it runs, so it picks up the new values.
 */
package com.bririvel.ui.RemoteControl.Select;

import Util.Utility;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririvel.MainActivity;
import com.bririvel.R;
import com.bririvel.function.Normal.LightItem;
import com.bririvel.ui.Normal.Color.ColorPickerView;
import com.bririvel.ui.UIRegister;

import java.util.Arrays;

public class RemoteControlSelectItemView extends LinearLayout {

	LightItem mainLightItem;
	private TextView remoteControlNameTextView;
	private TextView remoteControlIPTextView;
	private TextView remoteControlSelectTypeTextView;
	private ImageView remoteControlSelectControlImageView;
	private ImageView remoteControlTypeImageView;
	byte[] deviceType;
	int deviceStatus = 0x00;
	private LayoutInflater mGroupInflater;
	MainActivity context_;
	private String TAG = RemoteControlSelectItemView.class.getName();
	int typeIndex = 0x00;

	/**
	 * Given to each ColorPickerView; it only forwards messages to the base Handler.
	 */
	Handler colortHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};

	public RemoteControlSelectItemView(MainActivity context, LightItem lightItem) {
		super(context);

		mainLightItem = lightItem;
		context_ = context;

		this.mGroupInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The inflated layout is added as a child, so the findViewById calls that follow search
		// it.
		addView(mGroupInflater.inflate(R.layout.select_remote_control_list_item_view, null));

		remoteControlNameTextView = (TextView) this.findViewById(R.id.remoteControlSelectNameTextView);
		remoteControlIPTextView = (TextView) this.findViewById(R.id.remoteControlSelectIPTextView);
		remoteControlSelectTypeTextView = (TextView) this.findViewById(R.id.remoteControlSelectTypeTextView);

		remoteControlSelectControlImageView = (ImageView) this
				.findViewById(R.id.remoteControlSelectControlImageView);
		remoteControlTypeImageView = (ImageView) this.findViewById(R.id.remoteControlTypeImageView);

		UIInit();
		UIControl();

	}

	void UIInit() {
		// In both branches the new array is at once replaced by getNewDeviceType(), so the length
		// of deviceType is whatever that call returns.
		if (MainActivity.checkGatewayVersion(0, 10)) {
			deviceType = new byte[2];
			deviceType = mainLightItem.getNewDeviceType();
		} else {
			deviceType = new byte[1];
			deviceType = mainLightItem.getNewDeviceType();
		}

		deviceStatus = mainLightItem.getStatus();

		Log.e(TAG, "" + mainLightItem.getIP());
		remoteControlNameTextView.setText(mainLightItem.getName());
		remoteControlIPTextView.setText(mainLightItem.getIP());

		// intByteArray is asked for deviceType's own length, so the comparison works for one-byte
		// and two-byte types alike. The values 0x03, 0x04 and 0x05 pick the SC, DC and TC label
		// and icon; any other type keeps the text and image the layout already had.
		if (Arrays.equals(deviceType, Utility.intByteArray(0x03, deviceType.length)))
		{
			remoteControlSelectTypeTextView.setText(R.string.SC_Lighting);
			remoteControlTypeImageView.setImageDrawable(context_.getResources().getDrawable(
					R.drawable.remote_control_set_scenario_mono));
		}
		else if (Arrays.equals(deviceType, Utility.intByteArray(0x04, deviceType.length)))
		{
			remoteControlSelectTypeTextView.setText(R.string.DC_Lighting);
			remoteControlTypeImageView.setImageDrawable(context_.getResources().getDrawable(
					R.drawable.remote_control_set_scenario_bicolor));
		}
		else if (Arrays.equals(deviceType, Utility.intByteArray(0x05, deviceType.length)))
		{
			remoteControlSelectTypeTextView.setText(R.string.TC_Lighting);
			remoteControlTypeImageView.setImageDrawable(context_.getResources().getDrawable(
					R.drawable.remote_control_set_scenario_tricolor));
		}

	}

	void UIControl() {

		/* 調整色溫功能 */
		remoteControlSelectControlImageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Records this row's IP so that a later scenario rename in the activity refers to
				// this device.
				context_.watchIP = remoteControlIPTextView.getText().toString();

				// A type matches on the whole array or on its first byte alone against the search
				// constant, so deviceType must hold at least one byte. The picker's third argument
				// is 1, 2 or 3 for SC, DC or TC.
				if (Arrays.equals(deviceType, Utility.intByteArray(0x03, deviceType.length)) || deviceType[0] == LightItem.NEW_TYPE_SC_LIGHTING_FOR_SEARCH[0])
				{
					UIRegister.colorPickerView = new ColorPickerView(getContext(), true, 1,
							colortHandler, deviceType);
				}
				else if (Arrays.equals(deviceType, Utility.intByteArray(0x04, deviceType.length)) || deviceType[0] == LightItem.NEW_TYPE_DC_LIGHTING_FOR_SEARCH[0])
				{
					UIRegister.colorPickerView = new ColorPickerView(getContext(), true, 2,
							colortHandler, deviceType);
				}
				else if (Arrays.equals(deviceType, Utility.intByteArray(0x05, deviceType.length)) || deviceType[0] == LightItem.NEW_TYPE_TC_LIGHTING_FOR_SEARCH[0])
				{
					UIRegister.colorPickerView = new ColorPickerView(getContext(), true, 3,
							colortHandler, deviceType);
				}
				else
				{
					// For an unknown type the shared picker is cleared and no dialog opens.
					UIRegister.colorPickerView = null;
					return;
				}

				UIRegister.colorPickerView.setSwitchStatus(deviceStatus);
				UIRegister.colorPickerView.setColor(Color.rgb(mainLightItem.getRed(), mainLightItem.getGreen(),
						mainLightItem.getBlue()));

				// The adapter's focus activity is the dialog context, so the create activity must
				// have called setFocusActivity before any row is clicked.
				AlertDialog.Builder dialog = new AlertDialog.Builder(context_
						.getRemoteControlSelectItemAdapter().getFocusActivity());
				dialog.setView(UIRegister.colorPickerView);
				dialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// OK and cancel both clear the shared reference, so a closed picker does
						// not stay registered.
						UIRegister.colorPickerView = null;
					}
				});
				dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
					public void onCancel(DialogInterface dialog) {
						UIRegister.colorPickerView = null;
					}
				});
				dialog.show();
				// 更新調色盤
				UIRegister.colorPickerView.inquierLinghtingColorInfo();

			}
		});
	}

	/**
	 * Only UIInit runs again: text, type and status are refreshed, and the existing click listener
	 * is kept.
	 */
	public void updateLightItem(LightItem lightItem) {
		mainLightItem = lightItem;
		UIInit();
	}

	public LightItem getLightItem() {
		return mainLightItem;
	}

	public void setName(String name) {

		remoteControlNameTextView.setText(name);
	}

	/**
	 * Writes the IP text view, which the click handler reads for watchIP.
	 */
	public void setPanID(String panID) {

		remoteControlIPTextView.setText(panID);
	}

	public String getName() {

		return remoteControlNameTextView.getText().toString();
	}

	public String getPanID() {

		return remoteControlIPTextView.getText().toString();
	}

	public byte[] getDeviceType() {

		return deviceType;
	}

	public int getDeviceStatus() {

		return deviceStatus;
	}

}
