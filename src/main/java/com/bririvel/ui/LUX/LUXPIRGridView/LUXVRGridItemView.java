/*
 * Builds one grid cell for a lux VR sensor, with an icon and a name, and opens control or
 * configuration screens for it. The constructor inflates the cell layout, finds its two views,
 * sets the icon and name from the bound LightItem, then attaches listeners. Control and config
 * both write the device IP into MainActivity's shared watchIP and send an identify request before
 * they open anything. Control picks a settings activity by device type. Config offers rename,
 * delete and version through a list dialog shown on MainActivity's current context.
 * updateLightItem rebinds the cell without adding listeners again, because the handlers read the
 * bound item only when they run.
 */
package com.bririvel.ui.LUX.LUXPIRGridView;

import Util.Utility;

import android.app.Activity;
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

import com.pelraVan.technique.protocol.GS_13e.GS_Codec;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.bririvel.MainActivity;
import com.bririvel.R;
import com.bririvel.function.Normal.LightItem;

import java.util.Arrays;

public class LUXVRGridItemView extends LinearLayout {
    private String TAG = LUXVRGridItemView.class.getName();
    private LayoutInflater mSingleInflater;
    private ImageView lightItemImageView;
    private TextView lightNameTextView;

    MainActivity context_;

    LightItem mainLightItem;
    byte[] deviceType;
    /**
     * Type-code length follows the gateway check in UIInit: two bytes when checkGatewayVersion(0,
     * 10) passes, otherwise the item's own type array.
     */
    int typeIndex = 0;
    int deviceIsParent = 0;

    public LUXVRGridItemView(MainActivity context, LightItem lightItem) {
        super(context);
        this.context_ = context;
        mainLightItem = lightItem;
        mSingleInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        addView(mSingleInflater.inflate(R.layout.grid_single_item, null));

        lightItemImageView = (ImageView) findViewById(R.id.singleItemImageView);
        lightNameTextView = (TextView) findViewById(R.id.singleNameTextView);

        UIInit();
        UIControl();
    }

    void UIInit() {
        deviceIsParent = mainLightItem.isParent();
        lightNameTextView.setText(mainLightItem.getName());
        if (MainActivity.checkGatewayVersion(0, 10)) {
            deviceType = new byte[2];
            deviceType = mainLightItem.getNewDeviceType();
            // On this gateway branch the lux icon is set only when the type equals
            // intByteArray(31, length) or the HS or UBEC lux sensor constant; for other types the
            // layout's default image stays.
            if (Arrays.equals(deviceType, Utility.intByteArray(31, deviceType.length)) || Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_LUX_SENSOR_FOR_HS) || Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_LUX_SENSOR_FOR_UBEC)) {
                lightItemImageView.setImageResource(R.drawable.single_grid_lux_vr2);
            }
        } else {
            deviceType = new byte[1];
            deviceType = mainLightItem.getNewDeviceType();
            // On the other gateway branch every item gets the lux icon, whatever its type.
            lightItemImageView.setImageResource(R.drawable.single_grid_lux_vr2);
        }
    }

    void UIControl() {
        lightItemImageView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // A tap opens control only while MainActivity's static uniDragGridViewControl flag
                // is set.
                if (MainActivity.uniDragGridViewControl) {
                    luxVRControl();
                }
            }
        });

        lightItemImageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                luxVRConfig();
                // Returning true consumes the long press, so no tap follows it.
                return true;
            }
        });

        lightNameTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A tap on the name opens the same menu as a long press, but only while the
                // control flag is set.
                if (MainActivity.uniDragGridViewControl) {
                    Log.e(TAG, "With Config");
                    luxVRConfig();
                }
            }
        });
    }

    Handler colortHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    void luxVRControl() {
        // watchIP is a field on MainActivity shared by all cells, and it is overwritten with this
        // cell's IP on every control or config action.
        context_.watchIP = mainLightItem.getIP();
        context_.functionRegister.LightingIdentifyFunction.lightingIdentifyFunction(context_.watchIP, 3);
        Bundle extras = new Bundle();
        extras.putString("ItemNAME", mainLightItem.getName());
        // Only UBEC lux sensors go to the constant-illuminance screen. It is started for result
        // (code 3) from the current context activity, so its result reaches that activity's
        // onActivityResult.
        if (Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_LUX_SENSOR_FOR_UBEC)) {
            extras.putString("ItemID", mainLightItem.getIP());
            Intent intent = new Intent(context_, this.context_.uiRegister.getLuxConstantIlluminanceSetInfoActivity().getClass());
            intent.putExtras(extras);
            ((Activity) context_.getCurrentContext()).startActivityForResult(intent, 3);
        } else {
            // Other types pass their type bytes as a hex string to the VR sensor screen, which is
            // started from MainActivity without a result.
            extras.putString("ItemTYPE", Utility.toHexString(deviceType, deviceType.length));
            Intent intent = new Intent(context_, this.context_.uiRegister.getLuxVRSensorSetInfoActivity().getClass());
            intent.putExtras(extras);
            context_.startActivity(intent);
        }
    }

    void luxVRConfig() {
        if (MainActivity.debugPrint)
            Log.e("UBEC", "context_.getCurrentContext() = " + context_.getCurrentContext());
        context_.watchIP = mainLightItem.getIP();
        // The dialog is built on the current context, not on MainActivity, so it appears over
        // whichever activity registered itself last.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context_.getCurrentContext());
        alertDialog.setTitle(getResources().getText(R.string.implement_title) + context_.watchIP);
        context_.functionRegister.LightingIdentifyFunction.lightingIdentifyFunction(context_.watchIP, 3);
        alertDialog.setItems(R.array.select_action_for_rename_delete_version, new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (MainActivity.debugPrint) Log.e("UBEC", "REMOTE_CONTROL_PARENT_SINGLE_PAGE");
                // Menu index 0 renames, 1 deletes after confirmation, 2 asks for the firmware
                // version; any other index only logs.
                if (which == 0) {
                    if (MainActivity.debugPrint)
                        Log.e("UBEC", "Remote Rename - Device IP - " + mainLightItem.getIP());
                    if (MainActivity.debugPrint)
                        Log.e("UBEC", "Remote Rename - Parent_type_GroupID - " + mainLightItem.getParent_type_GroupID());
                    Bundle extras = new Bundle();
                    // The name comes from the displayed text, not from the LightItem, so the
                    // rename screen starts with what the user sees.
                    extras.putString("ItemNAME", lightNameTextView.getText().toString());
                    extras.putString("ItemID", mainLightItem.getIP());
                    extras.putString("ItemParentID", mainLightItem.getParent_type_GroupID());
                    Intent intent = new Intent(context_, context_.uiRegister.getSingleNameActivity().getClass());
                    intent.putExtras(extras);
                    context_.startActivity(intent);
                } else if (which == 1) {
                    new AlertDialog.Builder(context_.getCurrentContext())
                            .setTitle(R.string.delete_warning_title)
                            .setIcon(R.drawable.warning)
                            .setMessage(getResources().getText(R.string.delete_device_content) + context_.watchIP)
                            .setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    if (MainActivity.debugPrint) Log.e("UBEC", "Delete - Normal Device");
                                    // Uses the shared watchIP as it is when Yes is pressed, not
                                    // the IP captured when the menu opened.
                                    context_.functionRegister.LightingZigbeeModuleFunction.deleteInfo(context_.watchIP);
                                    // Removes the grid entry right away and marks a single delete
                                    // as in progress before the waiting dialog shows.
                                    context_.deleteGridItemNameByIP(context_.watchIP, 1);
                                    context_.isSingleDeleteLoading = true;
                                    context_.uiRegister.getDialogUtility().waitingInquireHandlerDialog(context_.getCurrentContext(), 5, 3, 0);
                                }
                            })
                            .setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).show();
                } else if (which == 2) {
                    if (MainActivity.debugPrint)
                        Log.e("UBEC", "Version - Device IP - " + context_.watchIP);
                    // The waiting dialog is shown before the version query is sent.
                    context_.uiRegister.getDialogUtility().waitingInquireHandlerDialog(context_.getCurrentContext(), 10, 3, 0);
                    context_.functionRegister.VersionManagementFunction.deviceVersionInquire(context_.watchIP);
                } else {
                    if (MainActivity.debugPrint) Log.e("UBEC", "cancel - Normal Device");
                }
            }
        });
        AlertDialog dialog = alertDialog.create();
        dialog.show();
    }

    public void updateLightItem(LightItem lightItem) {
        // Re-runs only UIInit. The listeners from the constructor stay and read mainLightItem when
        // clicked, so they follow the new item.
        mainLightItem = lightItem;
        deviceType = mainLightItem.getNewDeviceType();
        deviceIsParent = mainLightItem.isParent();
        UIInit();
    }

    void packageTest() {
        String receivedLog = "aabb0024000008ffff11000123456789a20000fffffffffffffa02d0cb01ff0000aacc7c";
        // Decodes a fixed hex log through GS_Codec and passes any non-null result to ubecOperation
        // as if it had been received; decode exceptions are caught and logged.
        byte[] receiveData = Utility.toByteArray(receivedLog);
        try {
            GS_Object rtvObj = GS_Codec.decode(receiveData, receiveData.length);
            if (rtvObj != null) {
                context_.ubecOperation(rtvObj);
            }
        } catch (Exception e) {
            Log.e("UBEC", "WiFiCommunication receiveHandler GS_Codec Exception");
        }
    }
}
