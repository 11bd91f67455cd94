/*
 * One row of the scenario select list, bound to a single LightItem. UIInit reads the item's device
 * type, status and selection, then sets the type label, the check icon and its background tint;
 * UIControl wires two clicks. Tapping the check toggles selection on the shared LightItem and, for
 * statuses other than 0 and 3, sends an identify request for that IP. Tapping the control icon
 * opens a dialog on the adapter's focus activity holding a color picker or, for the grow-light
 * type, a three-bar layout. The picker is kept in the static UIRegister.colorPickerView while the
 * dialog is open and is cleared when it closes.
 */
package com.bririvel.ui.Scenario.Select;

import Util.Utility;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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

public class ScenarioSelectItemView extends LinearLayout {
	private String TAG = ScenarioSelectItemView.class.getName();

	/** Create global context reference */
	LightItem mainLightItem = null;
	MainActivity context_;
	/** Serves the group inflater service */
	private LayoutInflater mGroupInflater = null;

	private ImageView scenarioSelectCheckImageView = null;
	private TextView scenarioNameTextView = null;
	private TextView scenarioIPTextView = null;
	private TextView scenarioSelectTypeTextView = null;
	private ImageView scenarioSelectControlImageView = null;
	/**
	 * Taken from the item in UIInit; its length sets how many bytes the type codes 3, 4 and 5 are
	 * widened to before each comparison.
	 */
	byte[] deviceType;
	int deviceStatus = 0;
	int typeIndex = 0;
	/**
	 * Local copy of the item's selection, written back to the LightItem on each check tap.
	 */
	boolean isSelect = false;

	/**
	 * Handed to every ColorPickerView this row creates; it only passes messages on to the base
	 * Handler, so picker messages cause nothing in this row.
	 */
	Handler colortHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};

	/**
	 * The findViewById lookups must follow addView of the inflated layout, otherwise they return
	 * null.
	 */
	public ScenarioSelectItemView(MainActivity context, LightItem item) {
		super(context);
		mainLightItem = item;
		context_ = context;

		mGroupInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		addView(mGroupInflater.inflate(R.layout.select_scenario_list_item_view, null));

		scenarioSelectCheckImageView = (ImageView) findViewById(R.id.scenarioSelectCheckImageView);
		scenarioNameTextView = (TextView) findViewById(R.id.scenarioSelectNameTextView);
		scenarioIPTextView = (TextView) findViewById(R.id.scenarioSelectIPTextView);
		scenarioSelectTypeTextView = (TextView) findViewById(R.id.scenarioSelectTypeTextView);
		scenarioSelectControlImageView = (ImageView) findViewById(R.id.scenarioSelectControlImageView);
		UIInit();
		UIControl();
	}

	void UIInit() {
		// Both branches allocate an array and then replace it with the item's own array, so the
		// length always comes from getNewDeviceType and not from the gateway version check.
		if (MainActivity.checkGatewayVersion(0, 10)) {
			deviceType = new byte[2];
			deviceType = mainLightItem.getNewDeviceType();
		} else {
			deviceType = new byte[1];
			deviceType = mainLightItem.getNewDeviceType();
		}
		deviceStatus = mainLightItem.getStatus();
		isSelect = mainLightItem.getSelected();

		Log.e(TAG, "IP " + mainLightItem.getIP() + " isSelect = " + isSelect);

		scenarioNameTextView.setText(mainLightItem.getName());
		scenarioIPTextView.setText(mainLightItem.getIP());

		// Type label order: code 3 or the SC search byte gives SC, else code 4 or the DC byte
		// gives DC, else code 5 or the TC byte gives TC; a match on the first byte alone is
		// enough. A type matching none of them leaves the label as the layout set it.
		if (!Arrays.equals(deviceType, Utility.intByteArray(3, deviceType.length))
				&& deviceType[0] != LightItem.NEW_TYPE_SC_LIGHTING_FOR_SEARCH[0]) {
			if (!Arrays.equals(deviceType, Utility.intByteArray(4, deviceType.length))
					&& deviceType[0] != LightItem.NEW_TYPE_DC_LIGHTING_FOR_SEARCH[0]) {
				if (Arrays.equals(deviceType, Utility.intByteArray(5, deviceType.length))
						|| deviceType[0] == LightItem.NEW_TYPE_TC_LIGHTING_FOR_SEARCH[0]) {
					scenarioSelectTypeTextView.setText(R.string.TC_Lighting);
				}
			} else {
				scenarioSelectTypeTextView.setText(R.string.DC_Lighting);
			}
		} else {
			scenarioSelectTypeTextView.setText(R.string.SC_Lighting);
		}

		// Status 0 shows click_fail and status 3 shows click_offline, both with the check
		// disabled; any other status enables it and shows click_on or click_off from the saved
		// selection.
		if (deviceStatus == 0 || deviceStatus == 3) {
			scenarioSelectCheckImageView.setEnabled(false);
			if (deviceStatus == 0) {
				scenarioSelectCheckImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.click_fail));
			} else {
				scenarioSelectCheckImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.click_offline));
			}
		} else {
			scenarioSelectCheckImageView.setEnabled(true);
			if (isSelect) {
				scenarioSelectCheckImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.click_on));
			} else {
				scenarioSelectCheckImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.click_off));
			}
		}

		// The tint is applied only to SC, DC or TC types: status 1 uses the item's red, green and
		// blue, so 255, 0, 0 puts red behind the icon; status 2 uses black; other statuses leave
		// the background untouched.
		if (deviceStatus == 1) {
			if (Arrays.equals(deviceType, Utility.intByteArray(3, deviceType.length))
					|| Arrays.equals(deviceType, Utility.intByteArray(4, deviceType.length))
					|| Arrays.equals(deviceType, Utility.intByteArray(5, deviceType.length))
					|| deviceType[0] == LightItem.NEW_TYPE_SC_LIGHTING_FOR_SEARCH[0]
					|| deviceType[0] == LightItem.NEW_TYPE_DC_LIGHTING_FOR_SEARCH[0]
					|| deviceType[0] == LightItem.NEW_TYPE_TC_LIGHTING_FOR_SEARCH[0]) {
				scenarioSelectCheckImageView.setBackgroundColor(Color.rgb(mainLightItem.getRed(), mainLightItem.getGreen(),
						mainLightItem.getBlue()));
			}
		} else {
			if (deviceStatus == 2) {
				if (Arrays.equals(deviceType, Utility.intByteArray(3, deviceType.length))
						|| Arrays.equals(deviceType, Utility.intByteArray(4, deviceType.length))
						|| Arrays.equals(deviceType, Utility.intByteArray(5, deviceType.length))
						|| deviceType[0] == LightItem.NEW_TYPE_SC_LIGHTING_FOR_SEARCH[0]
						|| deviceType[0] == LightItem.NEW_TYPE_DC_LIGHTING_FOR_SEARCH[0]
						|| deviceType[0] == LightItem.NEW_TYPE_TC_LIGHTING_FOR_SEARCH[0]) {
					scenarioSelectCheckImageView.setBackgroundColor(Color.rgb(0x00, 0x00, 0x00));
				}
			}
		}
	}

	void UIControl() {
		scenarioSelectCheckImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// watchIP on MainActivity is set from the displayed IP text before anything else,
				// even for a disabled row.
				context_.watchIP = scenarioIPTextView.getText().toString();

				// Rows with status 0 or 3 are forced unselected; other rows send an identify
				// request with argument 3 and then flip the selection and icon.
				if (deviceStatus == 0 || deviceStatus == 3) {
					isSelect = false;
				} else {
					context_.functionRegister.LightingIdentifyFunction.lightingIdentifyFunction(mainLightItem.getIP(), 3);
					if (!isSelect) {
						isSelect = true;
						scenarioSelectCheckImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.click_on));
					} else {
						isSelect = false;
						scenarioSelectCheckImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.click_off));
					}
				}
				// The adapter's getSelectedIP reads this flag when the scenario is saved.
				mainLightItem.setSelected(isSelect);
				Log.e(TAG, "Check watchIP = " + context_.watchIP);
			}
		});

		scenarioSelectControlImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A type matching none of the three branches creates no picker here, clears the
				// static field and opens no dialog.
				context_.watchIP = scenarioIPTextView.getText().toString();

				if (Arrays.equals(deviceType, Utility.intByteArray(3, deviceType.length))
						|| deviceType[0] == LightItem.NEW_TYPE_SC_LIGHTING_FOR_SEARCH[0]) {
					UIRegister.colorPickerView = new ColorPickerView(getContext(), true, 1, colortHandler,
							deviceType);
				} else if (Arrays.equals(deviceType, Utility.intByteArray(4, deviceType.length))
						|| deviceType[0] == LightItem.NEW_TYPE_DC_LIGHTING_FOR_SEARCH[0]) {
					UIRegister.colorPickerView = new ColorPickerView(getContext(), true, 2, colortHandler,
							deviceType);
				} else if (Arrays.equals(deviceType, Utility.intByteArray(5, deviceType.length))
						|| deviceType[0] == LightItem.NEW_TYPE_TC_LIGHTING_FOR_SEARCH[0]) {
					UIRegister.colorPickerView = new ColorPickerView(getContext(), true, 3, colortHandler,
							deviceType);
				} else {
					UIRegister.colorPickerView = null;
					return;
				}
				AlertDialog.Builder mDialog;
				// Non-grow types get the picker preloaded with the item's status and color; the
				// grow type shows the three-bar layout titled with the item name, while the picker
				// built above stays in the static field.
				if (!Arrays.equals(deviceType, LightItem.NEW_TYPE_TC_LIGHTING_FOR_GROW)) {
					UIRegister.colorPickerView.setSwitchStatus(mainLightItem.getStatus());
					UIRegister.colorPickerView.setColor(Color.rgb(mainLightItem.getRed(), mainLightItem.getGreen(),
							mainLightItem.getBlue()));
					// The builder uses the adapter's focus activity, which the create screen sets
					// in its UIInit.
					mDialog = new AlertDialog.Builder(context_.getScenarioSelectItemAdapter().getFocusActivity());
					mDialog.setView(UIRegister.colorPickerView);
				} else {
					View setView = context_.getLayoutInflater().inflate(R.layout.picker_light_three_bar, null);
					mDialog = new AlertDialog.Builder(context_.getScenarioSelectItemAdapter().getFocusActivity());
					mDialog.setTitle(mainLightItem.getName());
					mDialog.setView(setView);
				}

				// Closing by the button or by cancelling both request the light list again and
				// drop the static picker reference.
				mDialog.setPositiveButton(R.string.CLOSE, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						context_.functionRegister.LightingListFunction.inquireInfo();
						UIRegister.colorPickerView = null;
					}
				});

				mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						context_.functionRegister.LightingListFunction.inquireInfo();
						UIRegister.colorPickerView = null;
					}
				});

				// The dialog is shown before the picker inquires the light's current color; this
				// runs for the grow type too, because a picker object was still created above.
				mDialog.create().show();
				UIRegister.colorPickerView.inquierLinghtingColorInfo();
			}
		});
	}

	/**
	 * Reruns UIInit only, refreshing name, IP, type, status and icons; the click listeners read
	 * mainLightItem and deviceType through fields, so they follow the new item.
	 */
	public void updateLightItem(LightItem item) {
		mainLightItem = item;
		UIInit();
	}

	public LightItem getLightItem() {
		return mainLightItem;
	}

	public void setImage(final Drawable image) {
		scenarioSelectCheckImageView.setImageDrawable(image);
	}

	public void setName(final String name) {
		scenarioNameTextView.setText(name);
	}

	/**
	 * Writes the same TextView that shows the IP, which both click handlers read back into
	 * watchIP.
	 */
	public void setPanID(final String panID) {
		scenarioIPTextView.setText(panID);
	}

	public Drawable getImage() {
		return scenarioSelectCheckImageView.getDrawable();
	}

	public String getName() {
		return scenarioNameTextView.getText().toString();
	}

	public String getPanID() {
		return scenarioIPTextView.getText().toString();
	}

	public byte[] getDeviceType() {
		return deviceType;
	}

	public int getDeviceStatus() {
		return deviceStatus;
	}

	/**
	 * Changes only the local flag: the icon is not redrawn, the next check tap flips from this
	 * value, and UIInit overwrites it from the item.
	 */
	public void setIsSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	public boolean isSelect() {
		return isSelect;
	}

}
