/*
 * Renders one grid cell for a LightItem: an icon chosen from the item's device type, its name, and
 * tap handlers. The constructor inflates grid_single_item, finds the views, then runs UIInit
 * (reads type, status and name and picks an icon) and UIControl (attaches listeners). A tap on the
 * icon sends an identify command. A long press, or a tap on the name, opens a dialog offering
 * delete, which ends in a zigbee delete request and removal of the grid item by IP.
 * updateLightItem swaps in a new item and reruns only UIInit; the listeners read mainLightItem
 * when they fire, so they act on the new item.
 */
package com.bririvel.ui.NearSearch.GridView;

import Util.Utility;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririvel.MainActivity;
import com.bririvel.R;
import com.bririvel.function.Normal.LightItem;

import java.util.Arrays;

public class NearSearchGridItemView extends LinearLayout {
	private String TAG = NearSearchGridItemView.class.getName();
	LightItem mainLightItem;
	MainActivity context_;
	byte[] deviceType;
	int typeIndex = 0;
	int deviceStatus = 0;
	private LayoutInflater mSingleInflater;
	private TextView lightNameTextView;
	private ImageView lightItemImageView;
    private ImageView lightItemStatusImageView;

	public NearSearchGridItemView(MainActivity c, LightItem lightItem) {
		super(c);
		this.context_ = c;
		mainLightItem = lightItem;
		mSingleInflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		addView(mSingleInflater.inflate(R.layout.grid_single_item, null));
		lightItemImageView = (ImageView) findViewById(R.id.singleItemImageView);
        lightItemStatusImageView = (ImageView) findViewById(R.id.singleItemStatusImageView); 
		lightNameTextView = (TextView) findViewById(R.id.singleNameTextView);
		UIInit();
		UIControl();
	}

	void UIInit() {
		// The freshly allocated array is immediately replaced by getNewDeviceType(), so deviceType
		// always has that method's length.
		if(MainActivity.checkGatewayVersion(0, 10)){
			deviceType = new byte[2];
			deviceType = mainLightItem.getNewDeviceType();
		}else {
			deviceType = new byte[1];
			deviceType = mainLightItem.getNewDeviceType();
		}
		deviceStatus = mainLightItem.getStatus();
		lightNameTextView.setText(mainLightItem.getName());
		// The first test compares the whole array with integer code 3, and the second compares
		// only the first byte with the search constant. Either one selects the mono icon.
		if (Arrays.equals(deviceType, Utility.intByteArray(3, deviceType.length)) || deviceType[0] == LightItem.NEW_TYPE_SC_LIGHTING_FOR_SEARCH[0]) {
			lightItemImageView.setImageResource(R.drawable.single_grid_mono);
		} else if (Arrays.equals(deviceType, Utility.intByteArray(4, deviceType.length)) || deviceType[0] == LightItem.NEW_TYPE_DC_LIGHTING_FOR_SEARCH[0]) {
			lightItemImageView.setImageResource(R.drawable.single_grid_bicolor);
		} else if (Arrays.equals(deviceType, LightItem.NEW_TYPE_TC_LIGHTING_FOR_GROW)) {
			lightItemImageView.setImageResource(R.drawable.single_grid_grow_light);
		} else if (Arrays.equals(deviceType, Utility.intByteArray(5, deviceType.length)) || deviceType[0] == LightItem.NEW_TYPE_TC_LIGHTING_FOR_SEARCH[0]) {
			lightItemImageView.setImageResource(R.drawable.single_grid_tricolor);
		} else if (Arrays.equals(deviceType, Utility.intByteArray(31, deviceType.length)) || Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_LUX_SENSOR_FOR_HS) || Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_LUX_SENSOR_FOR_UBEC)) {
			lightItemImageView.setImageResource(R.drawable.single_grid_lux_vr2);
		} else if (Arrays.equals(deviceType, Utility.intByteArray(30, deviceType.length)) || Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_PIR_SENSOR_FOR_HS)) {
			lightItemImageView.setImageResource(R.drawable.single_grid_pir_vr2);
		} else if (Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_MICROWAVE_SENSOR)) {
			// If no branch matches, the image from the inflated layout stays as is.
			lightItemImageView.setImageResource(R.drawable.single_grid_pir_mw);
		}
	}

	void UIControl() {
		lightItemImageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps do nothing unless the static MainActivity.uniDragGridViewControl flag is
				// set.
				if (MainActivity.uniDragGridViewControl) {
					LightingControl();
				}
			}
		});

		// A long press opens the dialog whatever the flag is, and returning true consumes the
		// event.
		lightItemImageView.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				LightingConfig();
				return true;
			}
		});

		lightNameTextView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (MainActivity.uniDragGridViewControl) {
                    LightingConfig();
				}
			}
		});
	}

	void LightingControl() {
		context_.functionRegister.LightingIdentifyFunction.lightingIdentifyFunction(mainLightItem.getIP(), 3);
	}

	void LightingConfig() {
		// Uses MainActivity's current context, which NearSearchGridFragmentActivity sets in
		// onStart, so the dialog attaches to the screen in front.
		AlertDialog.Builder LightingConfigDialog = new AlertDialog.Builder(context_.getCurrentContext());
		LightingConfigDialog.setTitle(getResources().getText(R.string.implement_title) + mainLightItem.getIP());
		LightingConfigDialog.setItems(R.array.select_action_for_delete, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				case 0: { // Delete
					// Sends the identify command first, then asks for confirmation. Cancelling the
					// confirmation sends nothing more.
					context_.functionRegister.LightingIdentifyFunction.lightingIdentifyFunction(mainLightItem.getIP(), 3);
					new AlertDialog.Builder(context_.getCurrentContext()).setTitle(R.string.delete_warning_title).setIcon(R.drawable.warning).
					setMessage(getResources().getText(R.string.delete_device_content) + mainLightItem.getIP()).
					setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if(MainActivity.debugPrint){
							Log.e("UBEC", "Delete - Normal Device");
							}
							// Sends the delete request, removes the grid item by IP with category
							// 1, sets isSingleDeleteLoading and shows the waiting dialog.
							context_.functionRegister.LightingZigbeeModuleFunction.deleteInfo(mainLightItem.getIP());
							context_.deleteGridItemNameByIP(mainLightItem.getIP(), 1);
							context_.isSingleDeleteLoading = true;
							context_.uiRegister.getDialogUtility().waitingInquireHandlerDialog(context_.getCurrentContext(), 5, 3, 0);
						}
					}).setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) { }
					}).show();
					break;
				}
				// Only logs when debug printing is on.
				case 1: { // Cancel
					if(MainActivity.debugPrint){
					Log.e("UBEC", "cancel - Normal Device");
					}
					break;
				}
				}
			}
		});
		LightingConfigDialog.create().show();
	}

    public void updateLightItem(LightItem singleItem) {
		// Listeners are left as they are; UIInit alone refreshes the icon, name and status from
		// the new item.
		mainLightItem = singleItem;
		deviceType = mainLightItem.getNewDeviceType();
		UIInit();
	}
}
