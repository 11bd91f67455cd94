/*
 * Shows one device found by a search as a grid tile: an icon picked from the device's type bytes,
 * a status overlay and its name, and turns taps on the tile into device actions. The constructor
 * inflates the layout, then UIInit draws from the LightItem and UIControl attaches listeners;
 * updateLightItem swaps the item and redraws the same tile. A tap on a lighting device opens a
 * waiting dialog holding backHandler and sends an alive inquiry for the item's IP; backHandler
 * then builds a ColorPickerView inside a dialog. The picker is stored in the activity's
 * uiRegister.colorPickerView, so it is shared beyond this tile, while backHandlerDialog belongs to
 * this tile and marks an open picker dialog. A long press on the icon, or a tap on the name while
 * MainActivity.uniDragGridViewControl is set, opens a rename/delete/version menu keyed by the
 * item's IP.
 */
package com.bririvel.ui.Normal.SearchGridView;

import Util.Utility;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelraVan.technique.protocol.GS_13e.GS_Codec;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.bririvel.MainActivity;
import com.bririvel.R;
import com.bririvel.function.Normal.LightItem;
import com.bririvel.ui.Normal.Color.ColorPickerView;

import java.util.Arrays;

public class SearchGridItemView extends LinearLayout {
    private String TAG = SearchGridItemView.class.getName();
    /**
     * The device this tile shows, replaced by updateLightItem. The listeners read its IP, name,
     * status and color when they fire, not when they are attached.
     */
    LightItem mainLightItem;
    MainActivity context_;
    /**
     * Status copied from the item in UIInit and tested by the tap handler for 0 and 3. backHandler
     * does not use it and reads getStatus() from the item again.
     */
    int deviceStatus=0;
    /**
     * Type bytes of the current item, set in UIInit and updateLightItem. The icon, tap, version
     * and picker choices all compare against it, and the first-byte tests need it to hold at least
     * one byte.
     */
    byte[] deviceType;
    int typeIndex = 0;

    private LayoutInflater mSingleInflater;
    private ImageView lightItemImageView;
    private ImageView lightItemStatusImageView;
    private TextView lightNameTextView;
    /**
     * Non-null once this tile's color picker dialog has been built. Each of the dialog's close
     * paths sets it back to null, so the next alive response can build a new one.
     */
    AlertDialog.Builder backHandlerDialog=null;
    /**
     * Takes the activity rather than a plain Context because resources, the function and UI
     * registers, and the current context for dialogs all come from it.
     */
    public SearchGridItemView(MainActivity context, LightItem lightItem) {
        super(context);
        context_ = context;
        mainLightItem = lightItem;
        mSingleInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null root ignores the layout file's root layout parameters; addView
        // then gives the inflated tree default LinearLayout parameters.
        addView(mSingleInflater.inflate(R.layout.grid_single_item, null));

        // These lookups must run before UIInit, which sets images and text on these views and
        // would fail on nulls.
        lightItemImageView = (ImageView) this
                .findViewById(R.id.singleItemImageView);
        lightItemStatusImageView = (ImageView) this
                .findViewById(R.id.singleItemStatusImageView);
        lightNameTextView = (TextView) this
                .findViewById(R.id.singleNameTextView);

        // UIInit fills deviceType and deviceStatus before UIControl attaches listeners that read
        // those fields when tapped.
        UIInit();
        UIControl();
    }

    /**
     * Draws the tile from mainLightItem: the icon from the type bytes, the name, and the status
     * overlay. Every icon test is an else-if, so the first match wins. A type that matches nothing
     * leaves the icon unchanged: the layout's default on first draw, or the previous icon after
     * updateLightItem.
     */
    void UIInit() {
        // When checkGatewayVersion(0,10) holds, the named NEW_ constants are tried first and the
        // numeric codes after them. Otherwise only the numeric codes are tried.
        if (MainActivity.checkGatewayVersion(0,10)) {
            deviceType = new byte[2];
            // The array allocated on the line above is replaced by the item's own array, so
            // deviceType's length is whatever getNewDeviceType returns. Each numeric comparison
            // asks Utility.intByteArray for the code at that same length.
            deviceType=mainLightItem.getNewDeviceType();

            if (Arrays.equals(deviceType, LightItem.NEW_TYPE_SC_LIGHTING_FOR_SEARCH)) {
                lightItemImageView.setImageResource(R.drawable.single_grid_mono);
            } else if (Arrays.equals(deviceType, LightItem.NEW_TYPE_DC_LIGHTING_FOR_SEARCH)) {
                lightItemImageView.setImageResource(R.drawable.single_grid_bicolor);
            } else if (Arrays.equals(deviceType, LightItem.NEW_TYPE_TC_LIGHTING_FOR_SEARCH)) {
                lightItemImageView.setImageResource(R.drawable.single_grid_tricolor);

                //舊產品判斷
            } else if (Arrays.equals(deviceType, Utility.intByteArray(3,deviceType.length))||deviceType[0]==LightItem.NEW_TYPE_SC_LIGHTING_FOR_SEARCH[0]) {
                lightItemImageView.setImageResource(R.drawable.single_grid_mono);
            } else if (Arrays.equals(deviceType,Utility.intByteArray(4,deviceType.length))||deviceType[0]==LightItem.NEW_TYPE_DC_LIGHTING_FOR_SEARCH[0]) {
                lightItemImageView.setImageResource(R.drawable.single_grid_bicolor);
            } else if (Arrays.equals(deviceType, Utility.intByteArray(5,deviceType.length))||deviceType[0]==LightItem.NEW_TYPE_TC_LIGHTING_FOR_SEARCH[0]) {
                lightItemImageView.setImageResource(R.drawable.single_grid_tricolor);
            } else if (Arrays.equals(deviceType, Utility.intByteArray(194,deviceType.length))||Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_U2_SET) ) {//介接器
                lightItemImageView.setImageResource(R.drawable.single_grid_master_remote_u2);
            } else if (Arrays.equals(deviceType, Utility.intByteArray(195,deviceType.length))){
                lightItemImageView.setImageResource( R.drawable.single_grid_remote_parent_d3);
            } else if(Arrays.equals(deviceType, Utility.intByteArray(197,deviceType.length))||Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_A5_SET)){//遙控器
                lightItemImageView.setImageResource( R.drawable.single_grid_master_remote_a5);
            }
            else if (Arrays.equals(deviceType, Utility.intByteArray(198,deviceType.length))){
                lightItemImageView.setImageResource( R.drawable.single_grid_remote_parent_a6);
            } else if (Arrays.equals(deviceType, Utility.intByteArray(200,deviceType.length))||Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_S8_SET)){
                lightItemImageView.setImageResource( R.drawable.single_grid_remote_parent_r8);
            } else if (Arrays.equals(deviceType, Utility.intByteArray(23,deviceType.length))){
                lightItemImageView.setImageResource( R.drawable.single_grid_remote_parent_u6);
            } else if (Arrays.equals(deviceType, Utility.intByteArray(32,deviceType.length))){
                lightItemImageView.setImageResource( R.drawable.single_grid_remote_parent_t6);
            } else if (Arrays.equals(deviceType, Utility.intByteArray(42,deviceType.length))){
                lightItemImageView.setImageResource( R.drawable.single_grid_remote_parent_b6);
            }
            else if (Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_S6_SET)){
                lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_s6);
            }
            else if (Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_D2_SET)){
                lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_d2);
            }
            else if (Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_E4_SET)){
                lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_e4);
            }
            else if (Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_E6_SET)){
                lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_e6);
            }
            else if (Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_F6_SET)){
                lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_f6);
            }
            else if (Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_U4_SET)){
                lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_u4);
            }
            else if (Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_X4_SET)){
                lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_b6);
            }
            else if (Arrays.equals(deviceType, LightItem.RC1803_GROW_LIGHT_SET)){
                lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_g6);
            }

        }else {
            // This branch compares only numeric codes, so the named NEW_ constants and the RC1803
            // set get no icon here.
            deviceType = new byte[1];
            deviceType=mainLightItem.getNewDeviceType();
            if (Arrays.equals(deviceType, Utility.intByteArray(3,deviceType.length))) {
                lightItemImageView.setImageResource(R.drawable.single_grid_mono);
            } else if (Arrays.equals(deviceType, Utility.intByteArray(4,deviceType.length))) {
                lightItemImageView.setImageResource(R.drawable.single_grid_bicolor);
            } else if (Arrays.equals(deviceType, Utility.intByteArray(5,deviceType.length))) {
                lightItemImageView.setImageResource(R.drawable.single_grid_tricolor);
            } else if (Arrays.equals(deviceType, Utility.intByteArray(194,deviceType.length))) {
                lightItemImageView.setImageResource(R.drawable.single_grid_master_remote_u2);
            } else if(Arrays.equals(deviceType, Utility.intByteArray(195,deviceType.length))){
                lightItemImageView.setImageResource( R.drawable.single_grid_remote_parent_d3);
            }
            else if(Arrays.equals(deviceType, Utility.intByteArray(197,deviceType.length))){
                lightItemImageView.setImageResource( R.drawable.single_grid_master_remote_a5);
            }
            else if (Arrays.equals(deviceType, Utility.intByteArray(198,deviceType.length))){
                lightItemImageView.setImageResource( R.drawable.single_grid_remote_parent_a6);
            } else if (Arrays.equals(deviceType, Utility.intByteArray(200,deviceType.length))){
                lightItemImageView.setImageResource( R.drawable.single_grid_remote_parent_r8);
            } else if (Arrays.equals(deviceType, Utility.intByteArray(23,deviceType.length))){
                lightItemImageView.setImageResource( R.drawable.single_grid_remote_parent_u6);
            } else if (Arrays.equals(deviceType, Utility.intByteArray(32,deviceType.length))){
                lightItemImageView.setImageResource( R.drawable.single_grid_remote_parent_t6);
            } else if (Arrays.equals(deviceType, Utility.intByteArray(42,deviceType.length))){
                lightItemImageView.setImageResource( R.drawable.single_grid_remote_parent_b6);
            }
        }

        // Cached for the tap handler.
        deviceStatus = mainLightItem.getStatus();
        lightNameTextView.setText(mainLightItem.getName());
        // Status 1 enables the image and clears the status overlay. Other statuses without an
        // overlay keep whatever overlay was there before, because nothing else clears it when
        // updateLightItem runs UIInit again.
        switch (deviceStatus) {
            // Statuses 0 and 3 set an overlay but leave the image's enabled state as it was.
            case 0: // linkage
                lightItemStatusImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.single_grid_linkage));
                break;
            case 1:
                lightItemImageView.setEnabled(true);
                lightItemStatusImageView.setImageDrawable(null);
                break;
            case 2: // closed
                lightItemImageView.setEnabled(true);
                lightItemStatusImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.single_grid_close));
                break;
            case 3: // offline
                lightItemStatusImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.single_grid_offine));
                break;
            default:
                break;
        }
    }

    /**
     * Attaches three listeners. They read deviceType, deviceStatus and mainLightItem when they
     * fire, so a later updateLightItem changes what an existing listener does without rewiring it.
     */
    void UIControl() {
        lightItemImageView.setOnClickListener(new View.OnClickListener() { //single click
            @Override
            public void onClick(View v) {
                // Taps on the icon do nothing unless MainActivity.uniDragGridViewControl is set.
                if(MainActivity.uniDragGridViewControl)
                {
                    // Non-lighting test: the type is not code 3, 4 or 5, and its first byte
                    // differs from the first byte of each of the three NEW_TYPE lighting
                    // constants. Lighting types fall to the else branch at the bottom whatever
                    // their status.
                    if (!Arrays.equals(deviceType, Utility.intByteArray(3,deviceType.length))&&!Arrays.equals(deviceType, Utility.intByteArray(4,deviceType.length))
                            &&!Arrays.equals(deviceType, Utility.intByteArray(5,deviceType.length))&&deviceType[0]!=LightItem.NEW_TYPE_DC_LIGHTING_FOR_SEARCH[0]
                            &&deviceType[0]!=LightItem.NEW_TYPE_SC_LIGHTING_FOR_SEARCH[0]&&deviceType[0]!=LightItem.NEW_TYPE_TC_LIGHTING_FOR_SEARCH[0]) {
                        // LightingControl is reached only by a non-lighting type whose status is
                        // neither 0 nor 3 and which is none of the listed remote types. A remote
                        // type fails this test and reaches the toast below regardless of status. A
                        // non-lighting, non-remote device with status 0 or 3 gets no action.
                        if(deviceStatus != 0 && deviceStatus != 3 && //如果有遙控器與木聯網要關閉
                                !Arrays.equals(deviceType, Utility.intByteArray(194,deviceType.length)) &&
                        !Arrays.equals(deviceType,Utility.intByteArray(195,deviceType.length))&&
                        !Arrays.equals(deviceType,Utility.intByteArray(197,deviceType.length))&&
                        !Arrays.equals(deviceType,Utility.intByteArray(198,deviceType.length))&&
                        !Arrays.equals(deviceType,Utility.intByteArray(200,deviceType.length))&&
                        !Arrays.equals(deviceType,Utility.intByteArray(23,deviceType.length))&&
                        !Arrays.equals(deviceType,Utility.intByteArray(32,deviceType.length))&&
                        !Arrays.equals(deviceType,Utility.intByteArray(42,deviceType.length)) &&
                        !Arrays.equals(deviceType,LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_S6_SET)&&
                        !Arrays.equals(deviceType,LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_U2_SET)&&
                        !Arrays.equals(deviceType,LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_E4_SET)&&
                        !Arrays.equals(deviceType,LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_A5_SET)&&
                        !Arrays.equals(deviceType,LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_E6_SET)&&
                        !Arrays.equals(deviceType,LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_D2_SET) &&
                        !Arrays.equals(deviceType,LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_F6_SET) &&
                        !Arrays.equals(deviceType,LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_X4_SET) &&
                        !Arrays.equals(deviceType,LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_U4_SET) &&
                        !Arrays.equals(deviceType,LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_S8_SET)&&
                        !Arrays.equals(deviceType,LightItem.RC1803_GROW_LIGHT_SET)

                        ) {
                    LightingControl();
                        }
                    else if (Arrays.equals(deviceType, Utility.intByteArray(194,deviceType.length)) ||
                                Arrays.equals(deviceType,Utility.intByteArray(195,deviceType.length))||
                                Arrays.equals(deviceType,Utility.intByteArray(197,deviceType.length))||
                                Arrays.equals(deviceType,Utility.intByteArray(198,deviceType.length))||
                                Arrays.equals(deviceType,Utility.intByteArray(200,deviceType.length))||
                                Arrays.equals(deviceType,Utility.intByteArray(23,deviceType.length))||
                                Arrays.equals(deviceType,Utility.intByteArray(32,deviceType.length))||
                                Arrays.equals(deviceType,Utility.intByteArray(42,deviceType.length)) ||
                                Arrays.equals(deviceType,LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_S6_SET)||
                                Arrays.equals(deviceType,LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_U2_SET)||
                                Arrays.equals(deviceType,LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_E4_SET)||
                                Arrays.equals(deviceType,LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_A5_SET)||
                                Arrays.equals(deviceType,LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_E6_SET)||
                                Arrays.equals(deviceType,LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_D2_SET) ||
                                Arrays.equals(deviceType,LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_F6_SET)||
                                Arrays.equals(deviceType,LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_X4_SET)||
                                Arrays.equals(deviceType,LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_U4_SET)||
                                Arrays.equals(deviceType,LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_S8_SET)||
                                Arrays.equals(deviceType,LightItem.RC1803_GROW_LIGHT_SET)
                                ) {//遙控器
                            // Remote types are sent to the group page instead of being controlled
                            // from this tile.
                            Toast.makeText(context_, R.string.please_change_to_group_page_toast, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Lighting device: wait for the alive response, backHandler then opens the color picker
                            context_.uiRegister.getDialogUtility().waitingInquireAndResponseHandlerDialog(context_.getCurrentContext(), 7, 4, backHandler);
                            // Sent after the waiting dialog has been given backHandler. The
                            // inquiry carries only the IP, and backHandler reads mainLightItem
                            // when the message is handled, so the picker opens for whatever item
                            // the tile holds then.
                            singleAliveInquireFunction();
                        }
                }
            }
        });

        // A long press opens the config menu even while uniDragGridViewControl is off. Returning
        // true consumes the press, so the click listener does not also fire for it.
        lightItemImageView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View view) {
                LightingConfig();
                return true;
            }
        });

        lightNameTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name opens the same menu, but only while uniDragGridViewControl is set.
                if(MainActivity.uniDragGridViewControl)
                LightingConfig();
            }
        });

    }

    void LightingControl() {
    }

    /**
     * Shows a list dialog titled with the device IP, with items taken from
     * R.array.select_action_for_rename_delete_version. Index 0 renames, 1 deletes and 2 handles
     * the version; any other index is only logged when debugPrint is on.
     */
    void LightingConfig() {
        if (MainActivity.debugPrint) Log.e(TAG, "context_.getCurrentContext() = " + context_.getCurrentContext());
        // Dialogs are built on context_.getCurrentContext(), not on this view's own context.
        AlertDialog.Builder LightingConfigDialog = new AlertDialog.Builder(
                context_.getCurrentContext());
        LightingConfigDialog.setTitle(getResources().getText(R.string.implement_title) + mainLightItem.getIP());
        LightingConfigDialog.setItems(R.array.select_action_for_rename_delete_version,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The 'which' argument contains the index position
                        // of the selected item
                        if (MainActivity.debugPrint) Log.e(TAG, "Lighting_SEARCH_PAGE");

                        if (which == 0) {
                            if (MainActivity.debugPrint)
                                Log.e(TAG, "Remote Rename - Device IP - " + mainLightItem.getIP());
                            // Rename: an identify call with argument 3 goes to the device first.
                            // The rename activity then starts with the tile's shown name under
                            // ItemNAME and the IP under ItemID.
                            context_.functionRegister.LightingIdentifyFunction.lightingIdentifyFunction(mainLightItem.getIP(), 3);
                            Bundle bundle = new Bundle();
                            bundle.putString("ItemNAME", lightNameTextView.getText().toString());
                            bundle.putString("ItemID", mainLightItem.getIP());
                            // The target class is read from the instance the UI register holds, so
                            // the activity started is whatever class that instance has.
                            Intent intent = new Intent(context_, context_.uiRegister.getSingleNameActivity().getClass());
                            intent.putExtras(bundle);
                            context_.startActivity(intent);
                        } else if (which == 1) {                                          //Delete
                            // The identify call is sent before confirmation is asked, so it goes
                            // out even if the user then picks Cancel.
                            context_.functionRegister.LightingIdentifyFunction.lightingIdentifyFunction(mainLightItem.getIP(), 3);
                            new AlertDialog.Builder(context_.getCurrentContext())
                                    .setTitle(R.string.delete_warning_title)
                                    .setIcon(R.drawable.warning)
                                    .setMessage(getResources().getText(R.string.delete_device_content) + mainLightItem.getIP())
                                    .setPositiveButton(R.string.Yes,
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog,
                                                                    int which) {
                                                    if (MainActivity.debugPrint)
                                                        Log.e(TAG, "Delete - Normal Device");
                                                    // On Yes, the device info is deleted through
                                                    // LightingZigbeeModuleFunction, the grid name for
                                                    // the IP is removed with mode 1, and
                                                    // isSingleDeleteLoading is raised before the waiting
                                                    // dialog opens.
                                                    context_.functionRegister.LightingZigbeeModuleFunction.deleteInfo(mainLightItem.getIP());

                                                    context_.deleteGridItemNameByIP(mainLightItem.getIP(), 1);
                                                    context_.isSingleDeleteLoading = true;
                                                    context_.uiRegister.getDialogUtility().waitingInquireHandlerDialog(context_.getCurrentContext(), 5, 3, 0);
                                                }
                                            })
                                    .setNegativeButton(R.string.Cancel,
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog,
                                                                    int which) {
                                                }
                                            }).show();
                        } else if (which == 2) {                                           //Version
                            if (MainActivity.debugPrint)
                                Log.e(TAG, "Version - Device IP - " + mainLightItem.getIP());
                            // Version: every type except codes 3, 4 and 5, codes 30 and 31 (built
                            // with the one-argument intByteArray) and the two lux sensor sets gets
                            // the remote control dialog plus implementStatusStart. The excluded
                            // types get a waiting dialog and a direct deviceVersionInquire. This
                            // check has no first-byte test, so a type that UIInit matched only by
                            // its first byte takes the first path.
                            if (!Arrays.equals(deviceType, Utility.intByteArray(3,deviceType.length)) &&
                                    !Arrays.equals(deviceType, Utility.intByteArray(4,deviceType.length)) &&
                                    !Arrays.equals(deviceType, Utility.intByteArray(5,deviceType.length)) &&
                                    !Arrays.equals(deviceType, Utility.intByteArray(30)) &&
                                    !Arrays.equals(deviceType ,Utility.intByteArray(31)) &&
                                    !Arrays.equals(deviceType,LightItem.NEW_CONTROLTYPE_LUX_SENSOR_FOR_HS)&&
                                    !Arrays.equals(deviceType,LightItem.NEW_CONTROLTYPE_LUX_SENSOR_FOR_UBEC)) {
                                context_.uiRegister.getDialogUtility().showRemoteControlDialog(deviceType);
                                context_.functionRegister.VersionManagementFunction.implementStatusStart(mainLightItem.getIP());
                            } else {
                                context_.uiRegister.getDialogUtility().waitingInquireHandlerDialog(context_.getCurrentContext(), 10, 3, 0);
                                context_.functionRegister.VersionManagementFunction.deviceVersionInquire(mainLightItem.getIP());
                            }
                        } else {
                            if (MainActivity.debugPrint) Log.e(TAG, "cancel - Normal Device");
                        }
                    }
                });

        LightingConfigDialog.create().show();
    }
    /**
     * Swaps in a new item and redraws. Status 1 clears the overlay, but a change
     * to an unhandled status keeps the old overlay.
     */
    public void updateLightItem(LightItem lightItem)
    {
        mainLightItem = lightItem;
        // UIInit assigns deviceType again from the same item and also refreshes deviceStatus, the
        // name and the overlay.
        deviceType = mainLightItem.getNewDeviceType();
        UIInit();
    }

    /**
     * Sends an alive inquiry keyed only by the current item's IP.
     */
    void singleAliveInquireFunction() {
        context_.functionRegister.LightingAliveFunction.lightingAliveInquire(mainLightItem.getIP());
    }
    /**
     * Handed to each ColorPickerView built in backHandler; it adds nothing to the base Handler's
     * handling. Built with the no-argument constructor, it binds to the looper of the thread that
     * creates this view.
     */
    Handler colortHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    //展示單燈狀況
    Handler backHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Re-checks that the current item is a lighting type, since updateLightItem
                    // may have swapped the item after the tap. Other types ignore the message.
                    if (Arrays.equals(deviceType, Utility.intByteArray(3,deviceType.length))||
                            Arrays.equals(deviceType, Utility.intByteArray(4,deviceType.length))||
                            Arrays.equals(deviceType, Utility.intByteArray(5,deviceType.length))||
                            deviceType[0]==LightItem.NEW_TYPE_DC_LIGHTING_FOR_SEARCH[0]||
                            deviceType[0]==LightItem.NEW_TYPE_SC_LIGHTING_FOR_SEARCH[0]||
                            deviceType[0]==LightItem.NEW_TYPE_TC_LIGHTING_FOR_SEARCH[0]) {
                        // watchIP is kept on the activity and is read by the dialog title and the
                        // set-default path below.
                        context_.watchIP= mainLightItem.getIP();
                        // The first-byte test pairs type 3 with NEW_TYPE_SC and type 4 with
                        // NEW_TYPE_DC, the same pairing UIInit uses for the icon.
                        // Whichever test matches first picks the picker mode, so the order of
                        // these branches decides the mode.
                        if (Arrays.equals(deviceType, Utility.intByteArray(3,deviceType.length)) || deviceType[0]==LightItem.NEW_TYPE_SC_LIGHTING_FOR_SEARCH[0]) {
                            context_.uiRegister.colorPickerView = new ColorPickerView(getContext(), true, 1,colortHandler,deviceType);
                        } else if (Arrays.equals(deviceType, Utility.intByteArray(4,deviceType.length))|| deviceType[0]==LightItem.NEW_TYPE_DC_LIGHTING_FOR_SEARCH[0]) {
                            context_.uiRegister.colorPickerView = new ColorPickerView(getContext(), true, 2,colortHandler,deviceType);
                        } else if (Arrays.equals(deviceType,Utility.intByteArray(5,deviceType.length))|| deviceType[0]==LightItem.NEW_TYPE_TC_LIGHTING_FOR_SEARCH[0]) {
                            context_.uiRegister.colorPickerView = new ColorPickerView(getContext(), true, 3,colortHandler,deviceType);
                        }
                        // The picker starts from the item's cached status and RGB values before it
                        // sends its own color inquiry at the end.
                        context_.uiRegister.colorPickerView.setSwitchStatus(mainLightItem.getStatus());
                        context_.uiRegister.colorPickerView.setColor(Color.rgb(mainLightItem.getRed(), mainLightItem.getGreen(), mainLightItem.getBlue()));
                        // The dialog is built only when none is open for this tile.
                        if (backHandlerDialog == null) {
                            backHandlerDialog = new AlertDialog.Builder(context_.getCurrentContext());
                            backHandlerDialog.setTitle(context_.watchIP);
                            // Not cancelable, so back presses and outside taps do not dismiss it;
                            // onCancel below runs only if something calls cancel() on the dialog.
                            backHandlerDialog.setCancelable(false);
                            backHandlerDialog.setView(context_.uiRegister.colorPickerView);
                            backHandlerDialog.setPositiveButton(R.string.CLOSE,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                                // CLOSE refreshes the list for Parent_type_GroupID
                                                // and this type even when the picker is already
                                                // null. The cleanup that stops the picker and clears
                                                // both references is guarded by the null check.
                                                context_.functionRegister.LightingSearchFunction.UniversalLightingListInquireInfo(SearchGridFragmentActivity.Parent_type_GroupID, deviceType);
                                            if (context_.uiRegister.colorPickerView != null) {
                                                context_.uiRegister.colorPickerView.stopAll();
                                                context_.uiRegister.colorPickerView = null;
                                                backHandlerDialog = null;
                                            }
                                        }
                                    });
                            backHandlerDialog.setNegativeButton(R.string.set_default,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            // Set default refreshes the list and requests the
                                            // default status for watchIP, then tears the picker
                                            // down the same way. With no picker it does nothing at
                                            // all.
                                            if (context_.uiRegister.colorPickerView != null) {
                                                context_.functionRegister.LightingSearchFunction.UniversalLightingListInquireInfo(SearchGridFragmentActivity.Parent_type_GroupID, deviceType);
                                                context_.functionRegister.LightingStatusFunction.defaultSetSingleLightingStatus(context_.watchIP);

                                                context_.uiRegister.colorPickerView.stopAll();
                                                context_.uiRegister.colorPickerView = null;
                                                backHandlerDialog = null;
                                            }
                                        }
                                    });
                            backHandlerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    // Same cleanup as CLOSE: a list refresh, then stopAll, and
                                    // both references cleared.
                                    if (context_.uiRegister.colorPickerView != null) {
                                        context_.functionRegister.LightingSearchFunction.UniversalLightingListInquireInfo(SearchGridFragmentActivity.Parent_type_GroupID, deviceType);
                                        context_.uiRegister.colorPickerView.stopAll();
                                        context_.uiRegister.colorPickerView = null;
                                        backHandlerDialog = null;
                                    }
                                }
                            });
                            // The dialog is shown first, and only then does the picker send its
                            // color info inquiry.
                            backHandlerDialog.create().show();
                            context_.uiRegister.colorPickerView.inquierLinghtingColorInfo();
                        }
                    }
                    break;
                default:
                    break;
            }
        }

    };


    /**
     * Converts a fixed hex string to bytes with Utility.toByteArray and decodes it with GS_Codec
     * over its full length. A non-null result goes to MainActivity.ubecOperation as if it had been
     * received. Any exception from decoding or handling is logged with a fixed message and
     * swallowed.
     */
    void packageTest() {
        byte[] receiveData = Utility.toByteArray("aabb0024000008ffff11000123456789a20000fffffffffffffa02d0cb01ff0000aacc7c");

        try {
            GS_Object recvMsg = GS_Codec.decode(receiveData, receiveData.length);
            if (recvMsg != null) {
                context_.ubecOperation(recvMsg);
            }
        } catch (Exception e) {
            Log.e(TAG, "WiFiCommunication receiveHandler GS_Codec Exception");
        }
    }
}
