/*
 * Draws one grid cell for a sensor item, with its name and an icon chosen from the item's device
 * type and the gateway version. Tapping the icon opens the sensor settings screen, and
 * long-pressing it or tapping the name opens a menu to rename, delete or query the version.
 * Tapping the icon or the name only acts while the main activity's drag-grid control flag is set.
 * Every action stores the item's IP in the main activity's shared watchIP field and sends an
 * identify command before doing anything else. Dialogs are built on the main activity's current
 * context, so the screen showing the grid must have registered itself first.
 */
package com.bririvel.ui.PIR.PIRVRGridView;

import Util.Utility;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvarel.function.Normal.LightingIdentifyFunction;
import com.pelraVan.technique.protocol.GS_13e.GS_Codec;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.bririvel.MainActivity;
import com.bririvel.R;
import com.bririvel.function.Normal.LightItem;

import java.util.Arrays;

public class PIRVRGridItemView extends LinearLayout {
	private String TAG = PIRVRGridItemView.class.getName();

	MainActivity context_;

	private LayoutInflater mSingleInflater;

	private ImageView lightItemImageView;
	private ImageView lightItemStatusImageView;
	private TextView lightNameTextView;

	LightItem mainLightItem;
	byte[] deviceType;

	int deviceIsParent = 0;

	/**
	 * The child views can only be found after the layout is inflated into this view. UIInit reads
	 * the item before UIControl attaches the handlers.
	 */
	public PIRVRGridItemView(MainActivity context, LightItem lightItem) {
		super(context);

		this.context_ = context;

		mainLightItem = lightItem;

		mSingleInflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

		// The layout is inflated without a parent and then added as a child, so the findViewById
		// calls below search that subtree.
		addView(mSingleInflater.inflate(R.layout.grid_single_item, null));

		lightItemImageView = (ImageView) findViewById(R.id.singleItemImageView);
		lightItemStatusImageView = (ImageView) findViewById(R.id.singleItemStatusImageView);
		lightNameTextView = (TextView) findViewById(R.id.singleNameTextView);

		UIInit();
		UIControl();
	}

	void UIInit() {
		deviceIsParent = mainLightItem.isParent();
		lightNameTextView.setText(mainLightItem.getName());

		// On newer gateways the type is compared with the 30-based value, the high-sensitivity PIR
		// constant and the microwave constant. Any other type keeps the icon the view already has.
		if (MainActivity.checkGatewayVersion(0, 10)) {
			deviceType = new byte[2];
			deviceType = mainLightItem.getNewDeviceType();
			// The reference value is built at the returned type's length, so the first comparison
			// depends only on the type's content.
			if (Arrays.equals(deviceType, Utility.intByteArray(30, deviceType.length)) || Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_PIR_SENSOR_FOR_HS))
				lightItemImageView.setImageResource(R.drawable.single_grid_pir_vr2);
			else if (Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_MICROWAVE_SENSOR))
				lightItemImageView.setImageResource(R.drawable.single_grid_pir_mw);
		} else {
			// Older gateways only recognise the 30-based type; no other icon is set.
			deviceType = new byte[1];
			deviceType = mainLightItem.getNewDeviceType();

			if (Arrays.equals(deviceType, Utility.intByteArray(30, deviceType.length)))
				lightItemImageView.setImageResource(R.drawable.single_grid_pir_vr2);
		}

	}

	void UIControl() {
		lightItemImageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View view) {
				// The tap does nothing unless the drag-grid control flag is set, while the long
				// press below acts regardless.
				if (MainActivity.uniDragGridViewControl)
					remoteParentGetGroupID();
			}
		});

		lightItemImageView.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(final View view) {
				remoteParentConfig();

				// Returning true consumes the long press, so no click fires after it.
				return true;
			}
		});

		lightNameTextView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View view) {
				if (MainActivity.uniDragGridViewControl) {
					Log.e(TAG, "With Config");
					remoteParentConfig();
				}
			}
		});
	}

	/**
	 * Hands each message to the base Handler without extra handling.
	 */
	Handler colortHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};

	/**
	 * Opens the settings screen for this item after the identify command is sent. The activity
	 * class comes from an instance held by uiRegister.
	 */
	void remoteParentGetGroupID() {
		context_.watchIP = mainLightItem.getIP();

		LightingIdentifyFunction mLightingIdentifyFunction = context_.functionRegister.LightingIdentifyFunction;
		mLightingIdentifyFunction.lightingIdentifyFunction(context_.watchIP, 3);

		Bundle bundle = new Bundle();

		bundle.putString("ItemNAME", mainLightItem.getName());
		// The type bytes are passed as a hex string covering their full length.
		bundle.putString("ItemTYPE", Utility.toHexString(mainLightItem.getNewDeviceType(), mainLightItem.getNewDeviceType().length));

		Intent intent = new Intent(context_, context_.uiRegister.getPIRVRSetInfoActivity().getClass());
		intent.putExtras(bundle);
		context_.startActivity(intent);
	}

	void remoteParentConfig() {
		if (MainActivity.debugPrint)
			Log.e("UBEC", "context_.getCurrentContext() = " + context_.getCurrentContext());

		context_.watchIP = mainLightItem.getIP();
		// The dialog needs an activity as its parent, so it is built on the registered current
		// context rather than on the main activity itself.
		AlertDialog.Builder remoteParentDialog = new AlertDialog.Builder(context_.getCurrentContext());

		remoteParentDialog.setTitle(getResources().getText(R.string.implement_title) + context_.watchIP);

		LightingIdentifyFunction mLightingIdentifyFunction = context_.functionRegister.LightingIdentifyFunction;
		// The identify command is sent as soon as the menu opens, before the user picks anything.
		mLightingIdentifyFunction.lightingIdentifyFunction(context_.watchIP, 3);

		remoteParentDialog.setItems(R.array.select_action_for_rename_delete_version, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (MainActivity.debugPrint)
					Log.e("UBEC", "REMOTE_CONTROL_PARENT_SINGLE_PAGE");
				// The choices follow the order of the string array: 0 renames, 1 deletes, 2
				// queries the version, and anything else is only logged.
				if (which == 0) {// REMOTE_CONTROL_SINGLE_PAGE rename

					if (MainActivity.debugPrint) {
						Log.e("UBEC", "Remote Rename - Device IP - " + mainLightItem.getIP());
						Log.e("UBEC", "Remote Rename - Parent_type_GroupID - " + mainLightItem.getParent_type_GroupID());
					}
					Bundle bundle = new Bundle();

					// The name comes from the displayed text, which may be the localized
					// replacement rather than the stored name.
					bundle.putString("ItemNAME", lightNameTextView.getText().toString());
					bundle.putString("ItemID", mainLightItem.getIP());
					bundle.putString("ItemParentID", mainLightItem.getParent_type_GroupID());

					Intent intent = new Intent(context_, context_.uiRegister.getSingleNameActivity().getClass());
					intent.putExtras(bundle);
					context_.startActivity(intent);
				} else if (which == 1) {
					// Deleting needs a second confirmation. Only Yes sends the delete command,
					// removes the grid entry and shows a waiting dialog.
					new AlertDialog.Builder(context_.getCurrentContext()).setTitle(R.string.delete_warning_title).setIcon(R.drawable.warning)
							.setMessage(getResources().getText(R.string.delete_device_content) + context_.watchIP)
							.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									if (MainActivity.debugPrint)
										Log.e("UBEC", "Delete - Normal Device");
									// watchIP is read when Yes is pressed, and since it is a
									// shared main-activity field, it holds whichever IP an item
									// stored last.
									context_.functionRegister.LightingZigbeeModuleFunction.deleteInfo(context_.watchIP);

									context_.deleteGridItemNameByIP(context_.watchIP, 1);
									// Sets the main activity's loading flag for a single-device
									// delete before the waiting dialog appears.
									context_.isSingleDeleteLoading = true;
									context_.uiRegister.getDialogUtility().waitingInquireHandlerDialog(context_.getCurrentContext(), 5,
											3, 0);

								}
							})

							.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
								}
							}).show();
				} else if (which == 2) {
					if (MainActivity.debugPrint)
						Log.e("UBEC", "Version - Device IP - " + context_.watchIP);
					// The waiting dialog is shown before the version inquiry is sent.
					context_.uiRegister.getDialogUtility().waitingInquireHandlerDialog(context_.getCurrentContext(), 10,
							3, 0);
					context_.functionRegister.VersionManagementFunction.deviceVersionInquire(context_.watchIP);
				} else if (MainActivity.debugPrint)
					Log.e("UBEC", "cancel - Normal Device");
			}
		});

		remoteParentDialog.create().show();
	}

	/**
	 * Replaces the bound item and reruns UIInit. The existing handlers read mainLightItem when
	 * they fire, so they follow the new item without being attached again.
	 */
	public void updateLightItem(LightItem lightItem) {
		mainLightItem = lightItem;
		deviceType = mainLightItem.getNewDeviceType();
		deviceIsParent = mainLightItem.isParent();
		UIInit();
	}

	/**
	 * Decodes a fixed packet with GS_Codec and passes the decoded object to the main activity's
	 * handler. A decode failure is only logged.
	 */
	void packageTest() {
		byte[] packet = Utility.toByteArray("aabb0024000008ffff11000123456789a20000fffffffffffffa02d0cb01ff0000aacc7c");
		GS_Object object = null;
		try {
			object = GS_Codec.decode(packet, packet.length);
			if (object != null) {
				context_.ubecOperation(object);
			}
		} catch (Exception e) {
			Log.e("UBEC", "WiFiCommunication receiveHandler GS_Codec Exception");
		}
	}
}
