/*
 * Shows one remote-control parent as a grid cell, made of an icon and a name, and turns touches on
 * that cell into gateway requests, dialogs and activity launches. The constructor inflates the
 * cell. UIInit then picks the icon from the item's device-type bytes, and UIControl attaches the
 * click, long-click and name-click listeners. Those listeners route by MainActivity.tabPage and by
 * device type to remoteParentGetGroupID, remoteParentConfig or remoteParentGroupConfig. Each of
 * those three methods first copies the item's IP into the activity-wide context_.watchIP, and most
 * dialog buttons built afterwards read that field at the moment they are pressed. updateLightItem
 * binds a new item and reruns UIInit without re-adding listeners, because the listeners read the
 * fields when they fire.
 */
package com.bririvel.ui.RemoteControl.GridView;

import Util.Utility;

import android.annotation.SuppressLint;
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
import android.widget.Toast;

import com.pelraVan.technique.protocol.GS_13e.GS_Codec;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.bririvel.MainActivity;
import com.bririvel.R;
import com.bririvel.function.Normal.LightItem;
import com.bririvel.ui.Normal.Color.ColorPickerView;
import com.bririvel.ui.UIRegister;

import java.util.Arrays;

/**
 * A LinearLayout whose single child is the inflated grid_single_item layout. Its state is the
 * bound LightItem and the values derived from it. Dialogs are built from local builders, so the
 * view keeps no reference to any dialog it opens; the only shared dialog state is the static
 * UIRegister.colorPickerView.
 */
public class RemoteParentGridItemView extends LinearLayout {
    /**
     * Raw device-type bytes of the bound item. Every icon choice and menu route compares this
     * array by content with Arrays.equals, so its length matters as much as its byte values. It is
     * re-read from mainLightItem in the constructor, in UIInit and in updateLightItem.
     */
    byte[] deviceType;
    /**
     * Shows the item name. Its click listener opens the same configuration menus that a long press
     * on the icon opens.
     */
    private TextView lightNameTextView;

    /**
     * Both are found by id in the constructor. Only lightItemImageView gets listeners and an icon;
     * the icon is chosen in UIInit.
     */
    private ImageView lightItemImageView, lightItemStatusImageView;
    /**
     * Obtained from the system service and used once, to inflate the cell layout.
     */
    private LayoutInflater mGroupInflater;



    /**
     * Log tag built from the fully qualified class name. All logging except the empty-group-list
     * and exception messages is wrapped in MainActivity.debugPrint checks.
     */
    private String TAG = RemoteParentGridItemView.class.getName();
    /**
     * The hosting activity. Besides acting as the Context, it carries the shared watchIP, the
     * functionRegister used to send gateway commands, and the uiRegister that supplies dialogs and
     * the activity classes to launch.
     */
    MainActivity context_;
    /**
     * Item currently shown. The listeners read this field when they fire rather than capturing it,
     * so after updateLightItem they act on the new item.
     */
    LightItem mainLightItem;
    /**
     * Written only by the rename entry of remoteParentGroupConfig, immediately before it is put
     * into the launch bundle as ItemID.
     */
    String GroupID;
    /**
     * Copied from LightItem.isParent in UIInit and again in updateLightItem.
     */
    int deviceIsParent = 0;
    /**
     * Passed unchanged as ItemTypeIndex in the bundles for the parent-info activity and the
     * single-name activity.
     */
    int typeIndex = 0;


    /**
     * Handed to each ColorPickerView that remoteParentGetGroupID creates. The no-argument Handler
     * constructor binds it to the looper of the thread that builds this view, so any message
     * posted to it is handled on that thread.
     */
    Handler colortHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };


    /**
     * Builds the cell for one item in a fixed order. The type bytes are read first, then the
     * layout is inflated into this view and the three child views are located. UIInit and
     * UIControl run only after that, because both dereference those views.
     */
    @SuppressLint("InflateParams")
    public RemoteParentGridItemView(MainActivity context, LightItem lightItem){

        super(context);
        // The activity reference is kept for the whole life of the view. Every action reaches the
        // gateway, dialogs and navigation through it.
        this.context_ = context;
        this.mainLightItem = lightItem;
        deviceType = mainLightItem.getNewDeviceType();
        // The inflater is fetched from the activity's system services, so inflated resources
        // follow the activity's theme.
        mGroupInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent and then added with addView, so this LinearLayout attaches
        // the cell itself. The InflateParams lint warning is suppressed on the constructor for
        // that reason.
        addView(mGroupInflater.inflate(R.layout.grid_single_item, null));
        // findViewById searches the children of this view, so these lookups must follow addView;
        // placed earlier they would return null and UIInit would fail on the first
        // setImageResource.
        lightItemImageView = (ImageView) findViewById(R.id.singleItemImageView);
        lightItemStatusImageView= (ImageView) findViewById(R.id.singleItemStatusImageView);
        lightNameTextView=(TextView)findViewById(R.id.singleNameTextView);

        UIInit();
        UIControl();
    }


    /**
     * Chooses the icon by comparing deviceType against a chain of type codes, then sets the name
     * text. The first matching branch wins. If nothing matches, the image view keeps the drawable
     * it already has, which after updateLightItem is the previous item's icon.
     */
    @SuppressLint("ResourceAsColor")
    void UIInit(){

        // When MainActivity.checkGatewayVersion(0,10) passes, the chain also accepts the LightItem
        // *_SET constants, so two encodings can select the same icon. For example, code 194 and
        // NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_U2_SET both select
        // single_grid_master_remote_u2. The X4 set shares the b6 icon with code 42, codes 0 and
        // 255 select single_grid_unknown, and RC1803_GROW_LIGHT_SET selects the g6 icon.
        if(MainActivity.checkGatewayVersion(0,10)){
            deviceType = new byte[2];
            deviceType = mainLightItem.getNewDeviceType();
            // Each numeric code is built by Utility.intByteArray from the number and
            // deviceType.length before Arrays.equals compares the two arrays. The single | ORs the
            // two comparisons and always evaluates both sides.
            if(Arrays.equals(deviceType, Utility.intByteArray(194, deviceType.length))| Arrays.equals(deviceType,LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_U2_SET))
                lightItemImageView.setImageResource(R.drawable.single_grid_master_remote_u2);
            else if(Arrays.equals(deviceType, Utility.intByteArray(195, deviceType.length)))
                lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_d3);
            else if(Arrays.equals(deviceType, Utility.intByteArray(196, deviceType.length)))
                lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_4);
            else if(Arrays.equals(deviceType, Utility.intByteArray(197, deviceType.length))| Arrays.equals(deviceType,LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_A5_SET))
                lightItemImageView.setImageResource(R.drawable.single_grid_master_remote_a5);
            else if(Arrays.equals(deviceType, Utility.intByteArray(198, deviceType.length)))
                lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_a6);
            else if(Arrays.equals(deviceType, Utility.intByteArray(200, deviceType.length))| Arrays.equals(deviceType,LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_S8_SET))
                lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_r8);
            else if (Arrays.equals(deviceType, Utility.intByteArray(23, deviceType.length)))
                lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_u6);
            else if(Arrays.equals(deviceType, Utility.intByteArray(32, deviceType.length)))
                lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_t6);
            else if(Arrays.equals(deviceType, Utility.intByteArray(40, deviceType.length)))
                lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_c6);
            else if (Arrays.equals(deviceType, Utility.intByteArray(41, deviceType.length)))
                lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_h6);
            else if(Arrays.equals(deviceType, Utility.intByteArray(42, deviceType.length)))
                lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_b6);
            else if (Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_S6_SET))
                lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_s6);
            else if (Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_D2_SET))
                lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_d2);
            else if (Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_E4_SET))
                lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_e4);
            else if (Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_E6_SET))
                lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_e6);
            else if (Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_F6_SET))
                lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_f6);
            else if (Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_U4_SET))
                lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_u4);
            else if (Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_X4_SET))
                lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_b6);
            else if (Arrays.equals(deviceType, Utility.intByteArray(0, deviceType.length)) | Arrays.equals(deviceType, Utility.intByteArray(255, deviceType.length)))
                lightItemImageView.setImageResource(R.drawable.single_grid_unknown);
            else if (Arrays.equals(deviceType, LightItem.RC1803_GROW_LIGHT_SET))
                lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_g6);
        }else{
            // Without the (0,10) check only the numeric codes are tried. Any type that matches
            // only a *_SET constant, such as the grow-light set, gets no icon on this path and the
            // current drawable stays.
            deviceType = new byte[1];
            deviceType = mainLightItem.getNewDeviceType();
            if(Arrays.equals(deviceType, Utility.intByteArray(194, deviceType.length)))
                lightItemImageView.setImageResource(R.drawable.single_grid_master_remote_u2);
            else if(Arrays.equals(deviceType, Utility.intByteArray(195, deviceType.length)))
                lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_d3);
            else if(Arrays.equals(deviceType, Utility.intByteArray(196, deviceType.length)))
                lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_4);
            else if(Arrays.equals(deviceType, Utility.intByteArray(197, deviceType.length)))
                lightItemImageView.setImageResource(R.drawable.single_grid_master_remote_a5);
            else if(Arrays.equals(deviceType, Utility.intByteArray(198, deviceType.length)))
                lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_a6);
            else if(Arrays.equals(deviceType, Utility.intByteArray(200, deviceType.length)))
                lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_r8);
            else if (Arrays.equals(deviceType, Utility.intByteArray(23, deviceType.length)))
                lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_u6);
            else if(Arrays.equals(deviceType, Utility.intByteArray(32, deviceType.length)))
                lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_t6);
            else if(Arrays.equals(deviceType, Utility.intByteArray(40, deviceType.length)))
                lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_c6);
            else if (Arrays.equals(deviceType, Utility.intByteArray(41, deviceType.length)))
                lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_h6);
            else if(Arrays.equals(deviceType, Utility.intByteArray(42, deviceType.length)))
                lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_b6);
            else if (Arrays.equals(deviceType, Utility.intByteArray(0, deviceType.length)) | Arrays.equals(deviceType, Utility.intByteArray(255, deviceType.length)))
                lightItemImageView.setImageResource(R.drawable.single_grid_unknown);
        }
        // The parent flag and the name are refreshed on every call, whichever icon branch matched
        // and even when none did.
        deviceIsParent = mainLightItem.isParent();
        lightNameTextView.setText(mainLightItem.getName());

    }

    /**
     * Attaches the three listeners once, from the constructor. None of them captures the type or
     * the item: each reads deviceType, mainLightItem and the static MainActivity flags when it
     * fires, so changes made by updateLightItem or by page switches take effect without
     * registering the listeners again.
     */
    void UIControl(){

        lightItemImageView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

                // Short taps on the icon do nothing while the static flag
                // MainActivity.uniDragGridViewControl is false.
                if(MainActivity.uniDragGridViewControl) {
                    // 17: remote control parent group page
                    if (MainActivity.tabPage != 17 && !Arrays.equals(deviceType, Utility.intByteArray(198, deviceType.length)) &&
                            !Arrays.equals(deviceType, Utility.intByteArray(23, deviceType.length)) &&
                            !Arrays.equals(deviceType, Utility.intByteArray(42, deviceType.length)) &&
                            !Arrays.equals(deviceType,LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_E6_SET)&&
                            !Arrays.equals(deviceType,LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_F6_SET)&&
                            !Arrays.equals(deviceType,LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_U4_SET)&&
                            !Arrays.equals(deviceType,LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_S6_SET)) {
                        // Reached only away from page 17, and only for a type outside the
                        // 198/23/42/E6/F6/U4/S6 group. Codes 0 and 255, the types UIInit shows
                        // with the unknown icon, open the reset dialog for this IP. Every other
                        // type only shows a toast asking for the group page. Page 17, or any type
                        // in that group, goes to remoteParentGetGroupID instead.
                        if(Arrays.equals(deviceType, Utility.intByteArray(0, deviceType.length)) | Arrays.equals(deviceType, Utility.intByteArray(255, deviceType.length))){
                            // watchIP is set before the reset dialog opens, so the activity
                            // already holds this item's IP while that dialog runs.
                            context_.watchIP = mainLightItem.getIP();
                            context_.uiRegister.getDialogUtility().resetUnknowDevice(context_.getCurrentContext());
                        }else{
                            // Debug-only logging. The size check keeps get(0) from being called on
                            // an empty group list.
                            if (MainActivity.debugPrint) {
                                Log.e(TAG, "Without Control");
                                if (mainLightItem.getGroupIDArrayList().size() == 0) {
                                    Log.e(TAG, "ArrayIndexOutOfBoundsException ***** Fail");
                                } else {
                                    Log.e(TAG, "Group ID = " + mainLightItem.getGroupIDArrayList().get(0));
                                }
                            }
                            // The toast is the only visible response on this path; no command is
                            // sent and tabPage is not changed.
                            Toast.makeText(context_, R.string.please_change_to_group_page_toast, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (MainActivity.debugPrint)
                            Log.e(TAG, "With Control");

                        remoteParentGetGroupID();
                    }
                }
            }
        });
        // Unlike the two click listeners, the long press is not gated by uniDragGridViewControl.
        // Page 16 gets the per-device menu from remoteParentConfig. Every other page goes to
        // remoteParentGroupConfig, which builds a menu only on page 17.
        lightItemImageView.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View view) {
                // 16: remote control parent single page
                if (MainActivity.tabPage == 16) {
                    if (MainActivity.debugPrint)
                        Log.e(TAG, "With Config - SINGLE_PAGE");

                    remoteParentConfig();
                } else {
                    if (MainActivity.debugPrint)
                        Log.e(TAG, "Without Config - GROUP_PAGE");

                    remoteParentGroupConfig();
                }
                // Returning true consumes the long press, so the short-click listener on the same
                // image does not also fire when the finger lifts.
                return true;
            }
        });
        // Tapping the name does what a long press on the icon does, but only while
        // uniDragGridViewControl is set.
        lightNameTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(MainActivity.uniDragGridViewControl) {
                    if (MainActivity.tabPage == 16) {
                        if (MainActivity.debugPrint)
                            Log.e(TAG, "With Config - SINGLE_PAGE");

                        remoteParentConfig();
                    } else {
                        if (MainActivity.debugPrint)
                            Log.e(TAG, "Without Config - GROUP_PAGE");

                        remoteParentGroupConfig();
                    }
                }
            }
        });
    }

    /**
     * Opens the live-control path for the item. Types in the first list get an in-place
     * ColorPickerView dialog. Types in the 198/23/42/E6/F6/U4/S6 group open the parent-info
     * activity and advance tabPage. Any other type, including codes 0 and 255, only updates
     * watchIP.
     */
    @SuppressLint("InflateParams")
    void remoteParentGetGroupID(){
        // Set first, because the control-list inquiry below and every dialog button in this method
        // address the device through context_.watchIP.
        context_.watchIP = mainLightItem.getIP();
        if (Arrays.equals(deviceType, Utility.intByteArray(194, deviceType.length))|
                Arrays.equals(deviceType, Utility.intByteArray(195, deviceType.length))|
                Arrays.equals(deviceType, Utility.intByteArray(196, deviceType.length))|
                Arrays.equals(deviceType, Utility.intByteArray(197, deviceType.length))|
                Arrays.equals(deviceType, Utility.intByteArray(200, deviceType.length))|
                Arrays.equals(deviceType, Utility.intByteArray(32, deviceType.length))|
                Arrays.equals(deviceType, Utility.intByteArray(40, deviceType.length))|
                Arrays.equals(deviceType, Utility.intByteArray(41, deviceType.length))|
                Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_E4_SET)|
                Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_A5_SET)|
                Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_D2_SET)|
                Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_X4_SET)|
                Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_S8_SET)|
                Arrays.equals(deviceType, LightItem.RC1803_GROW_LIGHT_SET)){
            // The child-type control list for this IP is requested each time the picker dialog is
            // opened, before the picker is constructed.
            context_.functionRegister.RemoteControlParentFunction.inquireParentChildTypeControlList(context_.watchIP);
            if (Arrays.equals(deviceType, Utility.intByteArray(194, deviceType.length))|
                    Arrays.equals(deviceType, Utility.intByteArray(195, deviceType.length))|
                    Arrays.equals(deviceType, Utility.intByteArray(196, deviceType.length))|
                    Arrays.equals(deviceType, Utility.intByteArray(197, deviceType.length))|
                    Arrays.equals(deviceType, Utility.intByteArray(200, deviceType.length))|
                    Arrays.equals(deviceType, Utility.intByteArray(32, deviceType.length))|
                    Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_E4_SET)|
                    Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_A5_SET)|
                    Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_D2_SET)|
                    Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_X4_SET)|
                    Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_S8_SET)|
                    Arrays.equals(deviceType, LightItem.RC1803_GROW_LIGHT_SET)){
                // The picker is stored in the static UIRegister.colorPickerView, so only one can
                // be tracked at a time, and each exit path of the dialog sets the field back to
                // null. The third argument is 2 for this list and 3 for codes 40 and 41. The two
                // inner branches together cover every type the outer condition admits, so the
                // field is non-null when enabledControlFunction runs after show.
                UIRegister.colorPickerView = new ColorPickerView(getContext(), false, 2, colortHandler, deviceType);
            }else if (Arrays.equals(deviceType, Utility.intByteArray(40, deviceType.length))|
                    Arrays.equals(deviceType, Utility.intByteArray(41, deviceType.length))){
                UIRegister.colorPickerView = new ColorPickerView(getContext(), false, 3, colortHandler, deviceType);
            }

            // The dialog is built on getCurrentContext rather than on this view's context, so it
            // attaches to whichever context the activity currently reports.
            AlertDialog.Builder dialog = new AlertDialog.Builder(context_.getCurrentContext());
            dialog.setTitle(mainLightItem.getName());
            dialog.setView(UIRegister.colorPickerView);
            // Close only drops the shared picker reference; it sends no command to the gateway.
            dialog.setPositiveButton(R.string.CLOSE, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    UIRegister.colorPickerView = null;
                }
            });
            // Set default checks for null because the field is static and can already have been
            // cleared. When a picker is present, the branch sends defaultSetGroupLightingStatus
            // for watchIP, refreshes the lighting list, calls stopAll on the picker and then
            // clears the field. Clearing comes last so stopAll still has an instance to call.
            dialog.setNegativeButton(R.string.set_default, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    if (UIRegister.colorPickerView != null) {
                        context_.functionRegister.LightingStatusFunction.defaultSetGroupLightingStatus(context_.watchIP);
                        context_.functionRegister.LightingListFunction.inquireInfo();
                        UIRegister.colorPickerView.stopAll();
                        UIRegister.colorPickerView = null;
                    }
                }
            });
            // Save scenario: when the (0,10) check passes, a second dialog offers Save or Setting;
            // otherwise the save runs immediately with the same three calls as Save.
            dialog.setNeutralButton(R.string.SaveScenario, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    if (MainActivity.checkGatewayVersion(0, 10)) {
                        new AlertDialog.Builder(context_.getCurrentContext()).setTitle(R.string.near_Search_title)
                                .setMessage(R.string.remote_controller_set_scenario_content)
                                .setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // watchIP is converted to bytes with Utility.toByteArray
                                        // before setGroupScenario. The five-second waiting dialog
                                        // and the lighting-list inquiry follow, and the picker
                                        // reference is dropped last.
                                        context_.functionRegister.GroupScenarioFunction.setGroupScenario(Utility.toByteArray(context_.watchIP));
                                        context_.showWaiting5SecDialog();
                                        context_.functionRegister.LightingListFunction.inquireInfo();
                                        UIRegister.colorPickerView = null;
                                    }
                                })
                                .setNegativeButton(R.string.Setting, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // Setting opens the remote-control create activity with
                                        // ItemID set to watchIP. It then sets tabPage to 16
                                        // whatever page was current, and logs the value before and
                                        // after when debugPrint is on.
                                        Bundle bundle = new Bundle();
                                        bundle.putString("ItemID", context_.watchIP);
                                        Intent intent = new Intent(context_.getCurrentContext(), context_.uiRegister.getRemoteControlCreateFragmentActivity().getClass());
                                        intent.putExtras(bundle);
                                        context_.getCurrentContext().startActivity(intent);
                                        if (MainActivity.debugPrint)
                                            Log.e(TAG,"當前所屬於的頁面為 : "+ MainActivity.tabPage);
                                        MainActivity.tabPage = 16;
                                        if (MainActivity.debugPrint)
                                            Log.e(TAG,"切換至頁面 REMOTE_CONTROL_PARENT_SINGLE_PAGE : "+ MainActivity.tabPage);
                                    }
                                })
                                .show();
                    } else {
                        context_.functionRegister.GroupScenarioFunction.setGroupScenario(Utility.toByteArray(context_.watchIP));
                        context_.showWaiting5SecDialog();
                        context_.functionRegister.LightingListFunction.inquireInfo();
                        UIRegister.colorPickerView = null;
                    }
                }
            });
            // Cancelling the picker dialog, for example with the back key, refreshes the lighting
            // list and clears the picker reference, like the Close and Save paths.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    context_.functionRegister.LightingListFunction.inquireInfo();
                    UIRegister.colorPickerView = null;
                }
            });
            dialog.show();
            // Called on the instance assigned above, after show. The dialog listeners clear the
            // field only after a user action, so it is still set at this point.
            UIRegister.colorPickerView.enabledControlFunction();
        }else if(Arrays.equals(deviceType, Utility.intByteArray(198, deviceType.length))|
                Arrays.equals(deviceType, Utility.intByteArray(23, deviceType.length))|
                Arrays.equals(deviceType, Utility.intByteArray(42, deviceType.length))|
                Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_E6_SET)|
                Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_F6_SET)|
                Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_U4_SET)|
                Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_S6_SET)){
            // For the 198/23/42/E6/F6/U4/S6 group, the gateway's group names are requested before
            // the parent-info activity is started.
            context_.functionRegister.GroupNameForGatewayFunction.inquireInfo();
            if (MainActivity.debugPrint)
                Log.e(TAG,"remoteParentGetGroupID - CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_6_SET");
            // The bundle carries the displayed name, the item's type bytes as a hex string,
            // ItemTypeIndex and the parent-type group ID, which the parent-info activity reads
            // under these keys.
            Bundle bundle = new Bundle();
            bundle.putString("ItemNAME",lightNameTextView.getText().toString());
            bundle.putString("ItemTYPE", Utility.toHexString(mainLightItem.getNewDeviceType(), mainLightItem.getNewDeviceType().length));
            bundle.putInt("ItemTypeIndex",typeIndex);
            bundle.putString("ItemParentID", mainLightItem.getParent_type_GroupID());
            // Started from context_ itself rather than getCurrentContext, unlike the scenario
            // Setting launch above.
            Intent Intent = new Intent(context_, context_.uiRegister.getRemoteControlParentInfoActivity().getClass() );
            Intent.putExtras(bundle);
            context_.startActivity(Intent);

            // Only pages 17 and 16 are remapped, to 21 and 20 respectively; from any other page
            // tabPage is left unchanged. startActivity only queues the launch, so the page value
            // is updated before the new activity is created.
            if (MainActivity.tabPage == 17){
                if (MainActivity.debugPrint)
                    Log.e(TAG,"當前所屬於的頁面為 : "+ MainActivity.tabPage);
                MainActivity.tabPage = 21;
                if (MainActivity.debugPrint)
                    Log.e(TAG,"切換至頁面 REMOTE_CONTROL_PARENT_CHILD_BABY_GROUP_PAGE : "+ MainActivity.tabPage);

            }else if(MainActivity.tabPage == 16){
                if (MainActivity.debugPrint)
                    Log.e(TAG,"當前所屬於的頁面為 : "+ MainActivity.tabPage);
                MainActivity.tabPage = 20;
                if (MainActivity.debugPrint)
                    Log.e(TAG,"切換至頁面 REMOTE_CONTROL_PARENT_CHILD_BABY_SINGLE_PAGE : "+ MainActivity.tabPage);

            }
        }
    }

    /**
     * Builds the per-device action menu for page 16. Types outside the 198/23/42/E6/F6/U4/S6
     * group, other than code 0, need at least one group ID and get a sensor, search, rename, copy,
     * delete and version menu sized by the gateway checks. Types in that group get rename, copy,
     * delete and version. Code 0 gets delete only. Menu entries are matched by index, so each
     * which value must stay in step with its string-array resource.
     */
    @SuppressLint("InflateParams")
    void remoteParentConfig(){

        if (MainActivity.debugPrint){
            Log.e(TAG, "context_.getCurrentContext() = "+ context_.getCurrentContext());
            Log.e(TAG, "Remote Rename - Device IP - " + mainLightItem.getIP());
            Log.e(TAG, "Remote Rename - Parent_type_GroupID - " + mainLightItem.getParent_type_GroupID());

        }

        // Assigned exactly once, before any listener is created, so the anonymous classes below
        // can capture it as an effectively final local.
        String ParentGroupID;
        // Later confirmation messages and gateway calls read watchIP when the user presses a
        // button, not a copy taken here.
        context_.watchIP = mainLightItem.getIP();


        // The title is the implement_title string followed by the IP just stored in watchIP.
        AlertDialog.Builder remoteParentConfigDialog = new AlertDialog.Builder(context_.getCurrentContext());
        remoteParentConfigDialog.setTitle(getResources().getText(R.string.implement_title) + context_.watchIP);


        if (MainActivity.tabPage == 16) {
        // The & operators AND every comparison without short-circuiting. Code 255 is not excluded
        // here, so it also takes this branch, while code 0 and the 198/23/42/E6/F6/U4/S6 group
        // fall to the branches below.
        if (!Arrays.equals(deviceType, Utility.intByteArray(198, deviceType.length))
                & !Arrays.equals(deviceType, Utility.intByteArray(23, deviceType.length))
                & !Arrays.equals(deviceType, Utility.intByteArray(42, deviceType.length))
                &!Arrays.equals(deviceType,LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_E6_SET)
                &!Arrays.equals(deviceType,LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_F6_SET)
                &!Arrays.equals(deviceType,LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_U4_SET)
                &!Arrays.equals(deviceType,LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_S6_SET)
                & !Arrays.equals(deviceType, Utility.intByteArray(0, deviceType.length))) {

            // Most entries of these menus need the first group ID, so an empty group list logs and
            // returns before the dialog is shown at all.
            if(mainLightItem.getGroupIDArrayList().size()==0){
                Log.e(TAG, "ArrayIndexOutOfBoundsException ********** Fail");
                return;
            }
            ParentGroupID = mainLightItem.getGroupIDArrayList().get(0);
            // Three menus follow, chosen by gateway checks: ten entries (which 0 to 9) when the
            // (0,10) check passes, nine entries (0 to 8) when only the (0,9) check passes, and six
            // entries (0 to 5) otherwise. A which value outside the handled range falls to the
            // final else, which only logs.
            if(MainActivity.checkGatewayVersion(0,10)){
                remoteParentConfigDialog.setItems(R.array.select_action_for_lux_pir_mono_color_rgb_rc_rename_copy_delete_version, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, final int which) {

                        if (MainActivity.debugPrint)
                            Log.e(TAG, "REMOTE_CONTROL_PARENT_SINGLE_PAGE");
                        // Lux entry: runs a universal search of the parent group for LUX VR
                        // sensors and requests the control list, then opens the lux grid with
                        // ItemParentID set.
                        if (which == 0) {

                            Bundle bundle = new Bundle();
                            bundle.putString("ItemParentID", ParentGroupID);
                            /*查詢照度感測命令*/
                            context_.functionRegister.LightingSearchFunction.UniversalLightingListInquireInfo(ParentGroupID, LightItem.NEW_TYPE_LUX_VR_SENSOR_FOR_SEARCH);
                            /*查控制命令*/
                            context_.functionRegister.RemoteControlParentFunction.inquireParentChildTypeControlList(context_.watchIP);
                            Intent Intent = new Intent(context_, context_.uiRegister.getLUXVRGridFragmentActivity().getClass() );
                            Intent.putExtras(bundle);
                            context_.startActivity(Intent);

                        } else if (which == 1) {

                            Bundle bundle = new Bundle();
                            bundle.putString("ItemParentID", ParentGroupID);

                            /*查詢人體感測命令*/
                            context_.functionRegister.LightingSearchFunction.UniversalLightingListInquireInfo(ParentGroupID, LightItem.NEW_TYPE_PIR_VR_SENSOR_FOR_SEARCH);
                            // The PIR entry searches twice, once for
                            // NEW_TYPE_PIR_VR_SENSOR_FOR_SEARCH and once for
                            // NEW_TYPE_OLD_PARA_VR_SENSOR_FOR_SEARCH, before the single
                            // control-list request. The PIR grid then opens on the same
                            // ParentGroupID.
                            context_.functionRegister.LightingSearchFunction.UniversalLightingListInquireInfo(ParentGroupID, LightItem.NEW_TYPE_OLD_PARA_VR_SENSOR_FOR_SEARCH);
                            /*查控制命令*/
                            context_.functionRegister.RemoteControlParentFunction.inquireParentChildTypeControlList(context_.watchIP);
                            Intent Intent = new Intent(context_, context_.uiRegister.getPIRVRGridFragmentActivity().getClass() );
                            Intent.putExtras(bundle);
                            context_.startActivity(Intent);

                        } else if (which == 2) {

                            Bundle bundle = new Bundle();
                            // Entries 2 to 4 share one pattern. ItemTYPE is the hex of the search
                            // constant, and ItemNAME is a string resource id stored with putInt,
                            // so the search grid must read it with getInt even though other
                            // bundles here store ItemNAME as a String. The same constant is passed
                            // to UniversalLightingListInquireInfo. SC pairs with dimmable_group,
                            // DC with yellow_white_group and TC with rgb_group.
                            bundle.putString("ItemTYPE", Utility.toHexString(LightItem.NEW_TYPE_SC_LIGHTING_FOR_SEARCH, LightItem.NEW_TYPE_SC_LIGHTING_FOR_SEARCH.length));
                            bundle.putString("ItemParentID", ParentGroupID);
                            bundle.putInt("ItemNAME", R.string.dimmable_group);
                            context_.functionRegister.LightingSearchFunction.UniversalLightingListInquireInfo(ParentGroupID, LightItem.NEW_TYPE_SC_LIGHTING_FOR_SEARCH);
                            Intent Intent = new Intent(context_, context_.uiRegister.getSearchGridFragmentActivity().getClass() );
                            Intent.putExtras(bundle);
                            context_.startActivity(Intent);

                        } else if (which == 3) {

                            Bundle bundle = new Bundle();
                            bundle.putString("ItemTYPE", Utility.toHexString(LightItem.NEW_TYPE_DC_LIGHTING_FOR_SEARCH, LightItem.NEW_TYPE_DC_LIGHTING_FOR_SEARCH.length));
                            bundle.putString("ItemParentID", ParentGroupID);
                            bundle.putInt("ItemNAME", R.string.yellow_white_group);
                            context_.functionRegister.LightingSearchFunction.UniversalLightingListInquireInfo(ParentGroupID, LightItem.NEW_TYPE_DC_LIGHTING_FOR_SEARCH);
                            Intent Intent = new Intent(context_, context_.uiRegister.getSearchGridFragmentActivity().getClass() );
                            Intent.putExtras(bundle);
                            context_.startActivity(Intent);

                        } else if (which == 4) {

                            Bundle bundle = new Bundle();
                            bundle.putString("ItemTYPE", Utility.toHexString(LightItem.NEW_TYPE_TC_LIGHTING_FOR_SEARCH, LightItem.NEW_TYPE_TC_LIGHTING_FOR_SEARCH.length));
                            bundle.putString("ItemParentID", ParentGroupID);
                            bundle.putInt("ItemNAME", R.string.rgb_group);
                            context_.functionRegister.LightingSearchFunction.UniversalLightingListInquireInfo(ParentGroupID, LightItem.NEW_TYPE_TC_LIGHTING_FOR_SEARCH);
                            Intent Intent = new Intent(context_, context_.uiRegister.getSearchGridFragmentActivity().getClass());
                            Intent.putExtras(bundle);
                            context_.startActivity(Intent);

                        } else if (which == 5) {
                            if (MainActivity.debugPrint)
                                Log.e(TAG, "Search remote controller");
                            Bundle bundle = new Bundle();
                            bundle.putString("ItemTYPE", Utility.toHexString(LightItem.NEW_TYPE_REMOTE_CONTROL_FOR_SEARCH, LightItem.NEW_TYPE_REMOTE_CONTROL_FOR_SEARCH.length));
                            // Unlike entries 0 to 4, the remote-controller search uses
                            // getParent_type_GroupID rather than the first group ID, both in the
                            // bundle and in the inquiry.
                            bundle.putString("ItemParentID", mainLightItem.getParent_type_GroupID());
                            bundle.putInt("ItemNAME", R.string.remote_controller_group);
                            context_.functionRegister.LightingSearchFunction.UniversalLightingListInquireInfo(mainLightItem.getParent_type_GroupID(), LightItem.NEW_TYPE_REMOTE_CONTROL_FOR_SEARCH);
                            Intent Intent = new Intent(context_, context_.uiRegister.getSearchGridFragmentActivity().getClass());
                            Intent.putExtras(bundle);
                            context_.startActivity(Intent);

                        } else if (which == 6) {

                            if (MainActivity.debugPrint){
                                Log.e(TAG, "Remote Rename - Device IP - " + mainLightItem.getIP());
                                Log.e(TAG, "Remote Rename - Child_type_GroupID - " + ParentGroupID);

                            }
                            // Rename sends ItemID as the device IP and ItemParentID as the first
                            // group ID, together with the displayed name, the type bytes as hex
                            // and ItemTypeIndex, to the single-name activity.
                            Bundle bundle = new Bundle();
                            bundle.putString("ItemNAME",lightNameTextView.getText().toString());
                            bundle.putString("ItemID", mainLightItem.getIP());
                            bundle.putString("ItemParentID", ParentGroupID);
                            bundle.putString("ItemTYPE", Utility.toHexString(mainLightItem.getNewDeviceType(), mainLightItem.getNewDeviceType().length));
                            bundle.putInt("ItemTypeIndex",typeIndex);
                            Intent intent = new Intent(context_, context_.uiRegister.getSingleNameActivity().getClass());
                            intent.putExtras(bundle);
                            context_.startActivity(intent);

                        } else if (which == 7) {

                            // Copy asks for confirmation first. The message appends watchIP as it
                            // stands when the menu entry is chosen.
                            new AlertDialog.Builder(context_.getCurrentContext()).setTitle(R.string.copy_warning_title)
                                    .setIcon(R.drawable.warning)
                                    .setMessage(getResources().getText(R.string.copy_parent_remote_control_content) + context_.watchIP)
                                    .setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (MainActivity.debugPrint)
                                                Log.e(TAG, "Copy - Normal Device");
                                            // Inside the (0,10) menu the (0,9) check is repeated
                                            // at confirmation time. When it passes, the user picks
                                            // between the two clone labels: the first sends mode 0
                                            // and the second sends mode 1. Otherwise mode 0 is
                                            // sent directly.
                                            if(MainActivity.checkGatewayVersion(0,9)){
                                                AlertDialog.Builder build = new AlertDialog.Builder(context_.getCurrentContext());
                                                final String[] AddItems = {(String) getResources().getText(R.string.clone_remote_control)
                                                        , (String) getResources().getText(R.string.clone_new_remote_control)};

                                                build.setItems(AddItems, new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int item) {

                                                        // Copies are sent only while DEVICE_COUNT +
                                                        // UNKNOW_COUNT is below 100. With 90 devices and 9
                                                        // unknown, the sum is 99 and the copy goes out; with
                                                        // 90 and 10 it is 100 and overLimitNumberDialog is
                                                        // shown instead. The counts are read when the option
                                                        // is tapped, not when the menu opened.
                                                        if (MainActivity.DEVICE_COUNT + MainActivity.UNKNOW_COUNT < 100) {
                                                            switch (item) {
                                                                case 0:
                                                                    // The waiting dialog's last argument matches the
                                                                    // mode just sent to copyParentChildType: 0 here and
                                                                    // 1 in the next case.
                                                                    context_.functionRegister.RemoteControlParentFunction.copyParentChildType(context_.watchIP, 0);
                                                                    context_.uiRegister.getDialogUtility().waitingInquireHandlerDialog(context_.getCurrentContext(), 60, 2, 0);
                                                                    break;
                                                                case 1:
                                                                    context_.functionRegister.RemoteControlParentFunction.copyParentChildType(context_.watchIP, 1);
                                                                    context_.uiRegister.getDialogUtility().waitingInquireHandlerDialog(context_.getCurrentContext(), 60, 2, 1);
                                                                    break;
                                                            }
                                                        } else {
                                                            context_.uiRegister.getDialogUtility().overLimitNumberDialog(context_.getCurrentContext(), MainActivity.tabPage);
                                                        }

                                                    }
                                                }).show();
                                            }else{
                                                // Without the (0,9) check there is no clone choice;
                                                // the same capacity rule applies and only mode 0 is
                                                // sent.
                                                if (MainActivity.DEVICE_COUNT + MainActivity.UNKNOW_COUNT < 100) {
                                                    context_.functionRegister.RemoteControlParentFunction.copyParentChildType(context_.watchIP, 0);
                                                    context_.uiRegister.getDialogUtility().waitingInquireHandlerDialog(context_.getCurrentContext(), 60, 2, 0);
                                                }else{
                                                    context_.uiRegister.getDialogUtility().overLimitNumberDialog(context_.getCurrentContext(), MainActivity.tabPage);
                                                }
                                            }
                                        }
                                    })
                                    .setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    })
                                    .show();

                        } else if (which == 8) {

                            new AlertDialog.Builder(context_.getCurrentContext()).setTitle(R.string.delete_warning_title)
                                    .setIcon(R.drawable.warning)
                                    .setMessage(getResources().getText(R.string.delete_device_content) + context_.watchIP)
                                    .setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (MainActivity.debugPrint)
                                                Log.e(TAG, "Delete - Normal Device");
                                            // Delete sends deleteInfo for watchIP first, then
                                            // removes the grid entry by IP with flag 0x01, raises
                                            // isSingleDeleteLoading and opens a waiting dialog.
                                            // This places the gateway request before the local
                                            // removal.
                                            context_.functionRegister.LightingZigbeeModuleFunction.deleteInfo(context_.watchIP);
                                            context_.deleteGridItemNameByIP(context_.watchIP, 0x01);
                                            context_.isSingleDeleteLoading = true;
                                            context_.uiRegister.getDialogUtility().waitingInquireHandlerDialog(context_.getCurrentContext(), 5, 3, 0);
                                        }
                                    })
                                    .setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    })
                                    .show();

                        } else if (which == 9) {


                            if (MainActivity.debugPrint)
                                Log.e(TAG, "Version - Device IP - " + context_.watchIP);

                            // On the (0,10) menu, the version entry opens the remote-control
                            // dialog for the item's type bytes and then calls implementStatusStart
                            // for watchIP.
                            context_.uiRegister.getDialogUtility().showRemoteControlDialog(mainLightItem.getNewDeviceType());
                            context_.functionRegister.VersionManagementFunction.implementStatusStart(context_.watchIP);

                        } else {
                            if (MainActivity.debugPrint)
                                Log.e(TAG, "cancel - Normal Device");

                        }
                    }
                });
            }else{

                // Here the (0,10) check fails but the (0,9) check passes, giving nine entries. Lux
                // and PIR use the dedicated LuxSensorVRFunction and PIRSensorVRFunction inquiries
                // instead of the universal search, and entries 2 to 4 search by the single-byte
                // types 3, 4 and 5.
                if(MainActivity.checkGatewayVersion(0,9)){
                    remoteParentConfigDialog.setItems(R.array.select_action_for_lux_pir_no_micro_mono_color_rgb_rename_copy_delete_version, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, final int which) {

                            if (MainActivity.debugPrint)
                                Log.e(TAG, "REMOTE_CONTROL_PARENT_SINGLE_PAGE");
                            if (which == 0) {

                                Bundle bundle = new Bundle();
                                bundle.putString("ItemParentID", ParentGroupID);
                                /*查詢照度感測命令*/
                                context_.functionRegister.LuxSensorVRFunction.UniversalLuxSensorVRInquireInfo(ParentGroupID);
                                /*查控制命令*/
                                context_.functionRegister.RemoteControlParentFunction.inquireParentChildTypeControlList(context_.watchIP);
                                Intent Intent = new Intent(context_, context_.uiRegister.getLUXVRGridFragmentActivity().getClass() );
                                Intent.putExtras(bundle);
                                context_.startActivity(Intent);

                            } else if (which == 1) {

                                Bundle bundle = new Bundle();
                                bundle.putString("ItemParentID", ParentGroupID);

                                /*查詢人體感測命令*/
                                context_.functionRegister.PIRSensorVRFunction.UniversalOccupancySensorVRInquireInfo(ParentGroupID);
                                /*查控制命令*/
                                context_.functionRegister.RemoteControlParentFunction.inquireParentChildTypeControlList(context_.watchIP);
                                Intent Intent = new Intent(context_, context_.uiRegister.getPIRVRGridFragmentActivity().getClass() );
                                Intent.putExtras(bundle);
                                context_.startActivity(Intent);

                            } else if (which == 2) {

                                Bundle bundle = new Bundle();
                                // ItemTYPE is the hex of one byte and the search takes
                                // Utility.intByteArray of the same number, so both encodings of
                                // the type come from one literal. Changing one without the other
                                // makes the bundle disagree with the search.
                                bundle.putString("ItemTYPE", Utility.toHexString((byte) 3));
                                bundle.putString("ItemParentID", ParentGroupID);
                                bundle.putInt("ItemNAME", R.string.dimmable_group);
                                context_.functionRegister.LightingSearchFunction.UniversalLightingListInquireInfo(ParentGroupID, Utility.intByteArray(3));
                                Intent Intent = new Intent(context_, context_.uiRegister.getSearchGridFragmentActivity().getClass() );
                                Intent.putExtras(bundle);
                                context_.startActivity(Intent);

                            } else if (which == 3) {

                                Bundle bundle = new Bundle();
                                bundle.putString("ItemTYPE", Utility.toHexString((byte) 4));
                                bundle.putString("ItemParentID", ParentGroupID);
                                bundle.putInt("ItemNAME", R.string.yellow_white_group);
                                context_.functionRegister.LightingSearchFunction.UniversalLightingListInquireInfo(ParentGroupID, Utility.intByteArray(4));
                                Intent Intent = new Intent(context_, context_.uiRegister.getSearchGridFragmentActivity().getClass() );
                                Intent.putExtras(bundle);
                                context_.startActivity(Intent);

                            } else if (which == 4) {

                                Bundle bundle = new Bundle();
                                bundle.putString("ItemTYPE", Utility.toHexString((byte) 5));
                                bundle.putString("ItemParentID", ParentGroupID);
                                bundle.putInt("ItemNAME", R.string.rgb_group);
                                context_.functionRegister.LightingSearchFunction.UniversalLightingListInquireInfo(ParentGroupID, Utility.intByteArray(5));
                                Intent Intent = new Intent(context_, context_.uiRegister.getSearchGridFragmentActivity().getClass());
                                Intent.putExtras(bundle);
                                context_.startActivity(Intent);

                            } else if (which == 5) {

                                if (MainActivity.debugPrint){
                                    Log.e(TAG, "Remote Rename - Device IP - " + mainLightItem.getIP());
                                    Log.e(TAG, "Remote Rename - Parent_type_GroupID - " + ParentGroupID);

                                }
                                // Rename sits at entry 5 on this menu, one position earlier than
                                // on the (0,10) menu, because this menu has no remote-controller
                                // search entry.
                                Bundle bundle = new Bundle();
                                bundle.putString("ItemNAME",lightNameTextView.getText().toString());
                                bundle.putString("ItemID", mainLightItem.getIP());
                                bundle.putString("ItemParentID", ParentGroupID);
                                bundle.putString("ItemTYPE", Utility.toHexString(mainLightItem.getNewDeviceType(), mainLightItem.getNewDeviceType().length));
                                bundle.putInt("ItemTypeIndex",typeIndex);
                                Intent intent = new Intent(context_, context_.uiRegister.getSingleNameActivity().getClass());
                                intent.putExtras(bundle);
                                context_.startActivity(intent);

                            } else if (which == 6) {

                                // The copy flow is identical to the (0,10) menu's, including the
                                // repeated (0,9) check, the capacity limit of 100 and the mode
                                // passed to copyParentChildType.
                                new AlertDialog.Builder(context_.getCurrentContext()).setTitle(R.string.copy_warning_title)
                                        .setIcon(R.drawable.warning)
                                        .setMessage(getResources().getText(R.string.copy_parent_remote_control_content) + context_.watchIP)
                                        .setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (MainActivity.debugPrint)
                                                    Log.e(TAG, "Copy - Normal Device");
                                                if(MainActivity.checkGatewayVersion(0,9)){
                                                    AlertDialog.Builder build = new AlertDialog.Builder(context_.getCurrentContext());
                                                    final String[] AddItems = {(String) getResources().getText(R.string.clone_remote_control)
                                                            , (String) getResources().getText(R.string.clone_new_remote_control)};

                                                    build.setItems(AddItems, new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int item) {

                                                            if (MainActivity.DEVICE_COUNT + MainActivity.UNKNOW_COUNT < 100) {
                                                                switch (item) {
                                                                    case 0:
                                                                        context_.functionRegister.RemoteControlParentFunction.copyParentChildType(context_.watchIP, 0);
                                                                        context_.uiRegister.getDialogUtility().waitingInquireHandlerDialog(context_.getCurrentContext(), 60, 2, 0);
                                                                        break;
                                                                    case 1:
                                                                        context_.functionRegister.RemoteControlParentFunction.copyParentChildType(context_.watchIP, 1);
                                                                        context_.uiRegister.getDialogUtility().waitingInquireHandlerDialog(context_.getCurrentContext(), 60, 2, 1);
                                                                        break;
                                                                }
                                                            } else {
                                                                context_.uiRegister.getDialogUtility().overLimitNumberDialog(context_.getCurrentContext(), MainActivity.tabPage);
                                                            }

                                                        }
                                                    }).show();
                                                }else{
                                                    if (MainActivity.DEVICE_COUNT + MainActivity.UNKNOW_COUNT < 100) {
                                                        context_.functionRegister.RemoteControlParentFunction.copyParentChildType(context_.watchIP, 0);
                                                        context_.uiRegister.getDialogUtility().waitingInquireHandlerDialog(context_.getCurrentContext(), 60, 2, 0);
                                                    }else{
                                                        context_.uiRegister.getDialogUtility().overLimitNumberDialog(context_.getCurrentContext(), MainActivity.tabPage);
                                                    }
                                                }
                                            }
                                        })
                                        .setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                            }
                                        })
                                        .show();

                            } else if (which == 7) {

                                new AlertDialog.Builder(context_.getCurrentContext()).setTitle(R.string.delete_warning_title)
                                        .setIcon(R.drawable.warning)
                                        .setMessage(getResources().getText(R.string.delete_device_content) + context_.watchIP)
                                        .setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (MainActivity.debugPrint)
                                                    Log.e(TAG, "Delete - Normal Device");
                                                context_.functionRegister.LightingZigbeeModuleFunction.deleteInfo(context_.watchIP);
                                                context_.deleteGridItemNameByIP(context_.watchIP, 0x01);
                                                context_.isSingleDeleteLoading = true;
                                                context_.uiRegister.getDialogUtility().waitingInquireHandlerDialog(context_.getCurrentContext(), 5, 3, 0);
                                            }
                                        })
                                        .setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {

                                            }
                                        })
                                        .show();

                            } else if (which == 8) {

                                if (MainActivity.debugPrint)
                                    Log.e(TAG, "Version - Device IP - " + context_.watchIP);
                                // On the older menus the version entry opens a waiting dialog
                                // first and then sends deviceVersionInquire for watchIP, instead
                                // of the implementStatusStart path.
                                context_.uiRegister.getDialogUtility().waitingInquireHandlerDialog(context_.getCurrentContext(), 10, 6, 0);
                                context_.functionRegister.VersionManagementFunction.deviceVersionInquire(context_.watchIP);
                            } else {
                                if (MainActivity.debugPrint)
                                    Log.e(TAG, "cancel - Normal Device");

                            }
                        }
                    });
                }else {
                    // Neither gateway check passes, giving six entries and no lighting searches.
                    // Rename, copy, delete and version move to positions 2 to 5.
                    remoteParentConfigDialog.setItems(R.array.select_action_for_lux_pir_no_micro_rename_copy_delete_version, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, final int which) {

                            if (MainActivity.debugPrint)
                                Log.e(TAG, "REMOTE_CONTROL_PARENT_SINGLE_PAGE");
                            // Lux and PIR behave as on the nine-entry menu, with the dedicated
                            // sensor inquiries and a control-list request before the grid opens.
                            if (which == 0) {

                                Bundle bundle = new Bundle();
                                bundle.putString("ItemParentID", ParentGroupID);
                                /*查詢照度感測命令*/
                                context_.functionRegister.LuxSensorVRFunction.UniversalLuxSensorVRInquireInfo(ParentGroupID);
                                /*查控制命令*/
                                context_.functionRegister.RemoteControlParentFunction.inquireParentChildTypeControlList(context_.watchIP);
                                Intent Intent = new Intent(context_, context_.uiRegister.getLUXVRGridFragmentActivity().getClass() );
                                Intent.putExtras(bundle);
                                context_.startActivity(Intent);

                            } else if (which == 1) {

                                Bundle bundle = new Bundle();
                                bundle.putString("ItemParentID", ParentGroupID);

                                /*查詢人體感測命令*/
                                context_.functionRegister.PIRSensorVRFunction.UniversalOccupancySensorVRInquireInfo(ParentGroupID);
                                /*查控制命令*/
                                context_.functionRegister.RemoteControlParentFunction.inquireParentChildTypeControlList(context_.watchIP);
                                Intent Intent = new Intent(context_, context_.uiRegister.getPIRVRGridFragmentActivity().getClass() );
                                Intent.putExtras(bundle);
                                context_.startActivity(Intent);

                            } else if (which == 2) {

                                if (MainActivity.debugPrint){
                                    Log.e(TAG, "Remote Rename - Device IP - " + mainLightItem.getIP());
                                    Log.e(TAG, "Remote Rename - Parent_type_GroupID - " + ParentGroupID);

                                }
                                Bundle bundle = new Bundle();
                                bundle.putString("ItemNAME",lightNameTextView.getText().toString());
                                bundle.putString("ItemID", mainLightItem.getIP());
                                bundle.putString("ItemParentID", ParentGroupID);
                                bundle.putString("ItemTYPE", Utility.toHexString(mainLightItem.getNewDeviceType(), mainLightItem.getNewDeviceType().length));
                                bundle.putInt("ItemTypeIndex",typeIndex);
                                Intent intent = new Intent(context_, context_.uiRegister.getSingleNameActivity().getClass());
                                intent.putExtras(bundle);
                                context_.startActivity(intent);

                            } else if (which == 3) {

                                new AlertDialog.Builder(context_.getCurrentContext()).setTitle(R.string.copy_warning_title)
                                        .setIcon(R.drawable.warning)
                                        .setMessage(getResources().getText(R.string.copy_parent_remote_control_content) + context_.watchIP)
                                        .setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (MainActivity.debugPrint)
                                                    Log.e(TAG, "Copy - Normal Device");
                                                if(MainActivity.checkGatewayVersion(0,9)){
                                                    AlertDialog.Builder build = new AlertDialog.Builder(context_.getCurrentContext());
                                                    final String[] AddItems = {(String) getResources().getText(R.string.clone_remote_control)
                                                            , (String) getResources().getText(R.string.clone_new_remote_control)};

                                                    build.setItems(AddItems, new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int item) {

                                                            if (MainActivity.DEVICE_COUNT + MainActivity.UNKNOW_COUNT < 100) {
                                                                switch (item) {
                                                                    case 0:
                                                                        context_.functionRegister.RemoteControlParentFunction.copyParentChildType(context_.watchIP, 0);
                                                                        context_.uiRegister.getDialogUtility().waitingInquireHandlerDialog(context_.getCurrentContext(), 60, 2, 0);
                                                                        break;
                                                                    case 1:
                                                                        context_.functionRegister.RemoteControlParentFunction.copyParentChildType(context_.watchIP, 1);
                                                                        context_.uiRegister.getDialogUtility().waitingInquireHandlerDialog(context_.getCurrentContext(), 60, 2, 1);
                                                                        break;
                                                                }
                                                            } else {
                                                                context_.uiRegister.getDialogUtility().overLimitNumberDialog(context_.getCurrentContext(), MainActivity.tabPage);
                                                            }

                                                        }
                                                    }).show();
                                                }else{
                                                    if (MainActivity.DEVICE_COUNT + MainActivity.UNKNOW_COUNT < 100) {
                                                        context_.functionRegister.RemoteControlParentFunction.copyParentChildType(context_.watchIP, 0);
                                                        context_.uiRegister.getDialogUtility().waitingInquireHandlerDialog(context_.getCurrentContext(), 60, 2, 0);
                                                    }else{
                                                        context_.uiRegister.getDialogUtility().overLimitNumberDialog(context_.getCurrentContext(), MainActivity.tabPage);
                                                    }
                                                }
                                            }
                                        })
                                        .setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                            }
                                        })
                                        .show();

                            } else if (which == 4) {

                                new AlertDialog.Builder(context_.getCurrentContext()).setTitle(R.string.delete_warning_title)
                                        .setIcon(R.drawable.warning)
                                        .setMessage(getResources().getText(R.string.delete_device_content) + context_.watchIP)
                                        .setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (MainActivity.debugPrint)
                                                    Log.e(TAG, "Delete - Normal Device");
                                                context_.functionRegister.LightingZigbeeModuleFunction.deleteInfo(context_.watchIP);
                                                context_.deleteGridItemNameByIP(context_.watchIP, 0x01);
                                                context_.isSingleDeleteLoading = true;
                                                context_.uiRegister.getDialogUtility().waitingInquireHandlerDialog(context_.getCurrentContext(), 5, 3, 0);
                                            }
                                        })
                                        .setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {

                                            }
                                        })
                                        .show();

                            } else if (which == 5) {

                                if (MainActivity.debugPrint)
                                    Log.e(TAG, "Version - Device IP - " + context_.watchIP);
                                context_.uiRegister.getDialogUtility().waitingInquireHandlerDialog(context_.getCurrentContext(), 10, 6, 0);
                                context_.functionRegister.VersionManagementFunction.deviceVersionInquire(context_.watchIP);
                            } else {
                                if (MainActivity.debugPrint)
                                    Log.e(TAG, "cancel - Normal Device");

                            }
                        }
                    });
                }
            }
        }else if (!Arrays.equals(deviceType, Utility.intByteArray(0, deviceType.length))) {

            // Reached on page 16 for the 198/23/42/E6/F6/U4/S6 group; code 0 goes to the
            // delete-only menu instead. No group ID is needed, because rename passes
            // getParent_type_GroupID rather than an entry of the group list. The version entry
            // uses the same implementStatusStart path as the (0,10) menu.
            remoteParentConfigDialog.setItems(R.array.select_action_for_rename_copy_delete_version, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    if (MainActivity.debugPrint)
                        Log.e(TAG, "REMOTE_CONTROL_PARENT_SINGLE_PAGE");
                    if (which == 0) {

                        if (MainActivity.debugPrint){
                            Log.e(TAG, "Remote Rename - Device IP - " + mainLightItem.getIP());
                            Log.e(TAG, "Remote Rename - Parent_type_GroupID - " + mainLightItem.getParent_type_GroupID());

                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("ItemNAME",lightNameTextView.getText().toString());
                        bundle.putString("ItemID", mainLightItem.getIP());
                        bundle.putString("ItemParentID", mainLightItem.getParent_type_GroupID());
                        bundle.putString("ItemTYPE", Utility.toHexString(mainLightItem.getNewDeviceType(), mainLightItem.getNewDeviceType().length));
                        bundle.putInt("ItemTypeIndex",typeIndex);
                        Intent intent = new Intent(context_, context_.uiRegister.getSingleNameActivity().getClass());
                        intent.putExtras(bundle);
                        context_.startActivity(intent);

                    } else if (which == 1) {

                        // The copy flow matches the other menus, with the (0,9) clone choice and
                        // the rule that DEVICE_COUNT + UNKNOW_COUNT must stay below 100.
                        new AlertDialog.Builder(context_.getCurrentContext()).setTitle(R.string.copy_warning_title)
                                .setIcon(R.drawable.warning)
                                .setMessage(getResources().getText(R.string.copy_parent_remote_control_content) + context_.watchIP)
                                .setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (MainActivity.debugPrint)
                                            Log.e(TAG, "Copy - Normal Device");
                                        if(MainActivity.checkGatewayVersion(0,9)){
                                            AlertDialog.Builder build = new AlertDialog.Builder(context_.getCurrentContext());
                                            final String[] AddItems = {(String) getResources().getText(R.string.clone_remote_control)
                                                    , (String) getResources().getText(R.string.clone_new_remote_control)};

                                            build.setItems(AddItems, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int item) {

                                                    if (MainActivity.DEVICE_COUNT + MainActivity.UNKNOW_COUNT < 100) {
                                                        switch (item) {
                                                            case 0:
                                                                context_.functionRegister.RemoteControlParentFunction.copyParentChildType(context_.watchIP, 0);
                                                                context_.uiRegister.getDialogUtility().waitingInquireHandlerDialog(context_.getCurrentContext(), 60, 2, 0);
                                                                break;
                                                            case 1:
                                                                context_.functionRegister.RemoteControlParentFunction.copyParentChildType(context_.watchIP, 1);
                                                                context_.uiRegister.getDialogUtility().waitingInquireHandlerDialog(context_.getCurrentContext(), 60, 2, 1);
                                                                break;
                                                        }
                                                    } else {
                                                        context_.uiRegister.getDialogUtility().overLimitNumberDialog(context_.getCurrentContext(), MainActivity.tabPage);
                                                    }

                                                }
                                            }).show();
                                        }else{
                                            if (MainActivity.DEVICE_COUNT + MainActivity.UNKNOW_COUNT < 100) {
                                                context_.functionRegister.RemoteControlParentFunction.copyParentChildType(context_.watchIP, 0);
                                                context_.uiRegister.getDialogUtility().waitingInquireHandlerDialog(context_.getCurrentContext(), 60, 2, 0);
                                            }else{
                                                context_.uiRegister.getDialogUtility().overLimitNumberDialog(context_.getCurrentContext(), MainActivity.tabPage);
                                            }
                                        }

                                    }
                                })
                                .setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .show();

                    } else if (which == 2) {

                        new AlertDialog.Builder(context_.getCurrentContext()).setTitle(R.string.delete_warning_title)
                                .setIcon(R.drawable.warning)
                                .setMessage(getResources().getText(R.string.delete_device_content) + context_.watchIP)
                                .setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (MainActivity.debugPrint)
                                            Log.e(TAG, "Delete - Normal Device");
                                        context_.functionRegister.LightingZigbeeModuleFunction.deleteInfo(context_.watchIP);
                                        context_.deleteGridItemNameByIP(context_.watchIP, 0x01);
                                        context_.isSingleDeleteLoading = true;
                                        context_.uiRegister.getDialogUtility().waitingInquireHandlerDialog(context_.getCurrentContext(), 5, 3, 0);
                                    }
                                })
                                .setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .show();
                    }else if (which == 3) {

                        if (MainActivity.debugPrint)
                            Log.e(TAG, "Version - Device IP - " + context_.watchIP);

                        context_.uiRegister.getDialogUtility().showRemoteControlDialog(mainLightItem.getNewDeviceType());
                        context_.functionRegister.VersionManagementFunction.implementStatusStart(context_.watchIP);

                    } else {
                        if (MainActivity.debugPrint)
                            Log.e(TAG, "cancel - Normal Device");
                    }
                }
            });
        }else {
            // Code 0 only: a single delete entry. This path passes mainLightItem.getIP directly
            // instead of watchIP, so it always targets this cell's item even if watchIP has
            // changed since the menu opened.
            remoteParentConfigDialog.setItems(R.array.select_action_for_delete, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {


                    if (which == 0) {

                        new AlertDialog.Builder(context_.getCurrentContext()).setTitle(R.string.delete_warning_title)
                                .setIcon(R.drawable.warning)
                                .setMessage(getResources().getText(R.string.delete_device_content) + mainLightItem.getIP())
                                .setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (MainActivity.debugPrint)
                                            Log.e(TAG, "Delete UNKNOWN");
                                        context_.functionRegister.LightingZigbeeModuleFunction.deleteInfo(mainLightItem.getIP());
                                        context_.deleteGridItemNameByIP(mainLightItem.getIP(), 0x01);
                                        context_.isSingleDeleteLoading = true;
                                        context_.uiRegister.getDialogUtility().waitingInquireHandlerDialog(context_.getCurrentContext(), 5, 3, 0);
                                    }
                                })
                                .setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .show();

                    } else {

                        if (MainActivity.debugPrint)
                            Log.e(TAG, "cancel UNKNOWN");

                    }
                }
            });
        }
        } else {
            Toast.makeText(context_, R.string.new_parent_remote_control_without_any_action, Toast.LENGTH_SHORT).show();
        }
        // The builder is shown here on every path that did not return early; setItems only
        // registered the entry listeners.
        remoteParentConfigDialog.create().show();
    }

    /**
     * Group-level action menu. Only page 17 builds it, and only for types outside the
     * 198/23/42/E6/F6/U4/S6 group; on page 17 a type from that group only writes a debug log, and
     * other pages do nothing beyond setting watchIP. The menu offers PIR settings and group
     * rename, and the PIR entry adds an ItemTYPE extra when the (0,10) check fails.
     */
    @SuppressLint("InflateParams")
    public void remoteParentGroupConfig() {

        context_.watchIP = mainLightItem.getIP();

        AlertDialog.Builder remoteParentConfigDialog = new AlertDialog.Builder(context_.getCurrentContext());
        remoteParentConfigDialog.setTitle(getResources().getText(R.string.implement_title) + context_.watchIP);


        if (MainActivity.tabPage == 17) {
        if (!Arrays.equals(deviceType, Utility.intByteArray(198, deviceType.length)) &
                !Arrays.equals(deviceType, Utility.intByteArray(23, deviceType.length)) &
                !Arrays.equals(deviceType, Utility.intByteArray(42, deviceType.length))&
                !Arrays.equals(deviceType,LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_E6_SET)&
                !Arrays.equals(deviceType,LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_F6_SET)&
                !Arrays.equals(deviceType,LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_U4_SET)&
                !Arrays.equals(deviceType,LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_S6_SET)) {

            // Unlike remoteParentConfig, each branch here calls show directly on the builder
            // returned by setItems.
            if (MainActivity.checkGatewayVersion(0, 10)) {
                remoteParentConfigDialog.setItems(R.array.select_action_for_pir_micro_rename, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, final int which) {

                        // PIR settings: requests the control list for watchIP, then opens the PIR
                        // VR set-info activity with the displayed name as ItemNAME.
                        if (which == 0) {

                            if (MainActivity.debugPrint)
                                Log.e(TAG, "pir vr - panID : " + context_.watchIP);
                            /*查控制命令*/
                            context_.functionRegister.RemoteControlParentFunction.inquireParentChildTypeControlList(context_.watchIP);
                            Bundle bundle = new Bundle();
                            bundle.putString("ItemNAME", lightNameTextView.getText().toString());//若是name，就會是傳group名字
                            Intent Intent = new Intent(context_, context_.uiRegister.getPIRVRSetInfoActivity().getClass());
                            Intent.putExtras(bundle);
                            context_.startActivity(Intent);

                        } else if (which == 1) {

                            // Group rename: codes 194 and 197 and the U2 and A5 sets take the
                            // group ID from getParent_type_GroupID. Any other type takes the first
                            // entry of the group list, and returns without launching anything when
                            // that list is empty.
                            if (Arrays.equals(deviceType, Utility.intByteArray(194, deviceType.length))|
                                    Arrays.equals(deviceType, Utility.intByteArray(197, deviceType.length))|
                                    Arrays.equals(deviceType,LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_U2_SET)|
                                    Arrays.equals(deviceType,LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_A5_SET)) {
                                /*remote control 及 synchronous parent*/
                                GroupID = mainLightItem.getParent_type_GroupID();
                            }else{
                                /*other device*/
                                if (mainLightItem.getGroupIDArrayList().size() == 0) {
                                    Log.e(TAG, "ArrayIndexOutOfBoundsException ********** Fail");
                                    return;
                                }
                                // Stored in the GroupID field rather than in a local; the bundle
                                // below reads it immediately afterwards.
                                GroupID = mainLightItem.getGroupIDArrayList().get(0);
                            }
                            if (MainActivity.debugPrint){
                                Log.e(TAG, "Rename - group PanID :  " + context_.watchIP);
                                Log.e(TAG, "Rename - group GroupID :  " + GroupID);
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("ItemNAME",lightNameTextView.getText().toString());
                            bundle.putString("ItemID", GroupID);
                            // The roles differ from the single-page rename: here ItemID carries
                            // the group ID and ItemParentID carries watchIP, the device IP.
                            bundle.putString("ItemParentID",context_.watchIP);
                            Intent Intent = new Intent(context_, context_.uiRegister.getGroupNameActivity().getClass());
                            Intent.putExtras(bundle);
                            context_.startActivity(Intent);

                        } else {

                            if (MainActivity.debugPrint)
                                Log.e(TAG, "cancel - groupTypeTextView");
                        }

                    }
                }).show();
            } else {
                // Path taken when the (0,10) check fails: the same two entries, but the PIR intent
                // also carries ItemTYPE as the hex of NEW_CONTROLTYPE_PIR_SENSOR_FOR_HS.
                remoteParentConfigDialog.setItems(R.array.select_action_for_pir_rename, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, final int which) {

                        if (which == 0) {

                            if (MainActivity.debugPrint)
                                Log.e(TAG, "pir vr - panID : " + context_.watchIP);
                            /*查控制命令*/
                            context_.functionRegister.RemoteControlParentFunction.inquireParentChildTypeControlList(context_.watchIP);
                            Bundle bundle = new Bundle();
                            bundle.putString("ItemNAME", lightNameTextView.getText().toString());//若是name，就會是傳group名字
                            bundle.putString("ItemTYPE", Utility.toHexString(LightItem.NEW_CONTROLTYPE_PIR_SENSOR_FOR_HS, LightItem.NEW_CONTROLTYPE_PIR_SENSOR_FOR_HS.length));
                            Intent Intent = new Intent(context_, context_.uiRegister.getPIRVRSetInfoActivity().getClass());
                            Intent.putExtras(bundle);
                            context_.startActivity(Intent);

                        } else if (which == 1) {

                            // The group ID is chosen exactly as in the (0,10) branch, including
                            // the early return on an empty group list.
                            if (Arrays.equals(deviceType, Utility.intByteArray(194, deviceType.length))|
                                    Arrays.equals(deviceType, Utility.intByteArray(197, deviceType.length))|
                                    Arrays.equals(deviceType,LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_U2_SET)|
                                    Arrays.equals(deviceType,LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_A5_SET)) {
                                /*remote control 及 synchronous parent*/
                                GroupID = mainLightItem.getParent_type_GroupID();
                            }else{
                                /*other device*/
                                if (mainLightItem.getGroupIDArrayList().size() == 0) {
                                    Log.e(TAG, "ArrayIndexOutOfBoundsException ********** Fail");
                                    return;
                                }
                                GroupID = mainLightItem.getGroupIDArrayList().get(0);
                            }
                            if (MainActivity.debugPrint)
                                Log.e(TAG, "Rename - group PanID :  " + context_.watchIP);

                            Bundle bundle = new Bundle();
                            bundle.putString("ItemNAME",lightNameTextView.getText().toString());
                            bundle.putString("ItemID", GroupID);
                            bundle.putString("ItemParentID",context_.watchIP);
                            Intent Intent = new Intent(context_, context_.uiRegister.getGroupNameActivity().getClass());
                            Intent.putExtras(bundle);
                            context_.startActivity(Intent);

                        } else {

                            if (MainActivity.debugPrint)
                                Log.e(TAG, "cancel - groupTypeTextView");
                        }

                    }
                }).show();
            }
        }else {
            if (MainActivity.debugPrint)
                Log.e(TAG, "With Config");
        }
        }
    }

    /**
     * Rebinds this cell to another item without rebuilding it. deviceType and the parent flag are
     * refreshed, then UIInit redraws the icon and the name. The listeners are not added again
     * because they already read these fields when they fire. Since UIInit touches views, the call
     * must come from the UI thread.
     */
    public void updateLightItem(LightItem lightItem) {
        this.mainLightItem = lightItem;
        deviceType = mainLightItem.getNewDeviceType();
        deviceIsParent = mainLightItem.isParent();
        UIInit();
    }

    /**
     * Runs one fixed hex-encoded frame through GS_Codec.decode, using the full byte length, and
     * hands a non-null result to context_.ubecOperation.
     */
    void packageTest() {

        byte[] receiveData;
        String testptn = "aabb0024000008ffff11000123456789a20000fffffffffffffa02d0cb01ff0000aacc7c";
        receiveData = Utility.toByteArray(testptn);
        try {
            // Exceptions from either decoding or dispatch are caught below and logged, not
            // rethrown.
            GS_Object GS_Object = GS_Codec.decode(receiveData, receiveData.length);
            // A null result from decode is skipped silently; only thrown exceptions reach the log.
            if (GS_Object != null)
                context_.ubecOperation(GS_Object);

        } catch (Exception e) {
            Log.e(TAG, "WiFiCommunication receiveHandler GS_Codec Exception");
        }
    }
}
