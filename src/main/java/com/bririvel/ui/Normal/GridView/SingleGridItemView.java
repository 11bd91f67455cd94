/*
 * Shows one device from a LightItem as a grid cell with an icon picked from its type bytes, a
 * status overlay and its name, and turns taps on the cell into device actions. The constructor
 * runs UIInit, which draws the cell, and then UIControl, which registers the listeners;
 * updateLightItem swaps the item and redraws. Each tap first stores the item's address in
 * MainActivity's watchIP, and most later callbacks read the target from there. It then routes by
 * type to activities, dialogs or gateway requests through functionRegister and uiRegister. Waiting
 * dialogs report to backHandler, and a second part feeds every tenth Visualizer FFT capture into
 * light commands.
 */
package com.bririvel.ui.Normal.GridView;

import Util.Utility;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;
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
import com.bririvel.ui.SmartPlug.SmartPlugDashBoardActivity;
import com.bririvel.ui.UIRegister;

import java.util.Arrays;

/**
 * Built in code from a MainActivity and a LightItem. The constructor inflates grid_single_item as
 * the only child of this LinearLayout, so the icon, overlay and name views it looks up exist
 * before UIInit first runs.
 */
public class SingleGridItemView extends LinearLayout{

	private LayoutInflater mGroupInflater;
	private ImageView lightItemImageView;
	private ImageView lightItemStatusImageView;
	private TextView lightNameTextView;
	
	/**
	 * Tag for every log call here, and each of those calls runs only when MainActivity.debugPrint
	 * is set.
	 */
	private String TAG = SingleGridItemView.class.getName();
	/**
	 * The owning activity. It serves as Context, holds shared state such as watchIP and
	 * isSingleDeleteLoading, and gives access to functionRegister and uiRegister, through which
	 * all gateway requests and screens are reached.
	 */
	MainActivity context_;
	/**
	 * Replaced by updateLightItem. Listeners read it when they fire, not when they are registered,
	 * so they always act on the current item.
	 */
	LightItem mainLightItem;
	/**
	 * Copy of the item's status taken in UIInit. UIControl's tap handler and the smart-plug branch
	 * of singleControl both branch on it.
	 */
	int deviceStatus = 0;
	/**
	 * Never assigned after its start value of 0 in this class; it is only passed on to
	 * c_Type_NormalControlDialog.
	 */
	int typeIndex = 0;

	/**
	 * Raw type bytes of the item. Most checks compare the whole array against a value built by
	 * Utility.intByteArray at the same length. The SEARCH checks look only at byte 0, so they also
	 * match longer codes that share that first byte. Reading index 0 needs at least one byte.
	 */
	byte[] deviceType;
	/**
	 * Rebuilt on every singleConfig call. For parent-remote kinds it is handed to MainActivity to
	 * fill and show, instead of being shown here.
	 */
	AlertDialog.Builder singleConfigDialog;
	/**
	 * Doubles as a guard. It is non-null while the colour panel dialog exists, so a repeated
	 * message 1 does not stack a second dialog, and every close path puts it back to null.
	 */
	AlertDialog.Builder backHandlerDialog = null;
	/**
	 * Bound to the main looper, so handleMessage runs on the UI thread whatever thread posts to
	 * it. It is passed to the waiting dialogs in UIControl and singleRequestNetworkStatus; any
	 * what value other than 0 or 1 is ignored.
	 */
	Handler backHandler = new Handler(Looper.getMainLooper()) {        
		@Override
		public void handleMessage(Message msg) {   
			switch (msg.what) {        
			case 0:
				// Message 0 acts only for the two master-remote kinds, 194 and 197 and their U2
				// and A5 SET arrays. That is the same set UIControl sends through the mode 1
				// waiting dialog. Every other type does nothing on message 0.
				if (Arrays.equals(deviceType, Utility.intByteArray(194, deviceType.length)) ||
						Arrays.equals(deviceType, Utility.intByteArray(197, deviceType.length)) ||
						Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_U2_SET) ||
						Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_A5_SET)) {
					// The name comes from the text view, so a name set with setName is what the
					// next screen receives. The address, the type as a hex string and the parent
					// group ID go along with it.
					Bundle bundle = new Bundle();
					bundle.putString("ItemNAME", 
							lightNameTextView.getText().toString());
					bundle.putString("ItemID", 
							mainLightItem.getIP());
					bundle.putString("ItemTYPE", 
							Utility.toHexString(deviceType, deviceType.length));
					bundle.putString("ItemParentID", 
							mainLightItem.getParent_type_GroupID());
					Intent intent = new Intent(context_, context_.uiRegister.
							getRemoteParentGridFragmentActivity().getClass());
					intent.putExtras(bundle);
					// Started for a result under request code 2, and the static tabPage is set to
					// 16 right after the launch call.
					context_.startActivityForResult(intent, 2);	
					MainActivity.tabPage = 16;
				}				
				break;
			case 1:
				// Lighting types match either by exact value 3/4/5 or by first byte alone against
				// the SEARCH constants. PIR and lux sensors open their screens; any other type
				// ignores message 1.
				if(Arrays.equals(deviceType, Utility.intByteArray(3, deviceType.length)) ||
						Arrays.equals(deviceType, Utility.intByteArray(4, deviceType.length)) ||
						Arrays.equals(deviceType, Utility.intByteArray(5, deviceType.length)) ||
						deviceType[0] == LightItem.NEW_TYPE_SC_LIGHTING_FOR_SEARCH[0] ||
						deviceType[0] == LightItem.NEW_TYPE_DC_LIGHTING_FOR_SEARCH[0] ||
						deviceType[0] == LightItem.NEW_TYPE_TC_LIGHTING_FOR_SEARCH[0]) {
					
					// Picker mode is 1 for single-colour (value 3 or the SC first byte), 2 for
					// dual (4 or DC) and 3 for tri-colour (5 or TC). The outer test is the union
					// of these three, so one of them always matches and colorPickerView is set
					// before it is used below.
					if(Arrays.equals(deviceType, Utility.intByteArray(3, deviceType.length)) ||
							deviceType[0] == LightItem.NEW_TYPE_SC_LIGHTING_FOR_SEARCH[0]) {
						UIRegister.colorPickerView = new ColorPickerView(SingleGridItemView.this.getContext(), 
								true,
								1, 
								colortHandler, deviceType);
					}
					else if (Arrays.equals(deviceType, Utility.intByteArray(4, deviceType.length)) ||
							deviceType[0] == LightItem.NEW_TYPE_DC_LIGHTING_FOR_SEARCH[0]) {
						UIRegister.colorPickerView = new ColorPickerView(SingleGridItemView.this.getContext(), 
								true,
								2, 
								colortHandler, deviceType);
					}
					else if (Arrays.equals(deviceType, Utility.intByteArray(5, deviceType.length)) ||
							deviceType[0] == LightItem.NEW_TYPE_TC_LIGHTING_FOR_SEARCH[0]) {
						UIRegister.colorPickerView = new ColorPickerView(SingleGridItemView.this.getContext(), 
								true,
								3, 
								colortHandler, deviceType);
					}
					// Seeds the new panel with the status and RGB cached in the item, before the
					// live colour inquiry sent at the end of this block.
					UIRegister.colorPickerView.setSwitchStatus(mainLightItem.getStatus());
					UIRegister.colorPickerView.setColor(Color.rgb(mainLightItem.getRed(), mainLightItem.getGreen(), mainLightItem.getBlue()));
					// Builds the dialog only when none is open. A second message 1 replaces the
					// shared panel but shows nothing new.
					if(backHandlerDialog == null) {
						// getCurrentContext places the dialog on the screen now in front. The
						// title is the address of the device being controlled.
						backHandlerDialog = new AlertDialog.Builder(context_.getCurrentContext());
						backHandlerDialog.setTitle(context_.watchIP);
						// Not cancelable, so back and outside touches do nothing. The dialog
						// closes through its buttons, or through an explicit cancel call.
						backHandlerDialog.setCancelable(false);
						backHandlerDialog.setView(UIRegister.colorPickerView);
						backHandlerDialog.setPositiveButton(R.string.CLOSE, new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Refreshes the lighting list, then stops the panel and clears
								// both shared references. The next message 1 therefore builds a
								// fresh panel and a fresh dialog.
								context_.functionRegister.LightingListFunction.inquireInfo();
								if(UIRegister.colorPickerView != null) {
									UIRegister.colorPickerView.stopAll();
									UIRegister.colorPickerView = null;
									backHandlerDialog = null;
								}
							}
						});
						// The set-default button is added only for addresses that
						// Utility.isUBEC_Device accepts. It refreshes the list, asks
						// LightingStatusFunction to restore defaults for watchIP, and then does
						// the same teardown as CLOSE.
						if(Utility.isUBEC_Device(context_.watchIP)) {
							backHandlerDialog.setNegativeButton(R.string.set_default, new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int which) {
									if(UIRegister.colorPickerView != null) {
										context_.functionRegister.LightingListFunction.inquireInfo();
										context_.functionRegister.LightingStatusFunction.defaultSetSingleLightingStatus(context_.watchIP);
										UIRegister.colorPickerView.stopAll();
										UIRegister.colorPickerView = null;
										backHandlerDialog = null;
									}
								}
							});
						}
						// Because the dialog is not cancelable, this fires only on a programmatic
						// cancel, as the music button does. It performs the same teardown as
						// CLOSE.
						backHandlerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
							
							@Override
							public void onCancel(DialogInterface dialog) {
								if(UIRegister.colorPickerView != null) {
									context_.functionRegister.LightingListFunction.inquireInfo();									
									UIRegister.colorPickerView.stopAll();
									UIRegister.colorPickerView = null;
									backHandlerDialog = null;
								}
							}
						});
						// The music screen drives the light in watchIP; the panel closes as on a cancel.
						backHandlerDialog.setNeutralButton(R.string.music, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
								context_.startActivity(new Intent(context_, context_.uiRegister.getAudioFxActivity().getClass()));
							}
						});
						// The live colour inquiry is sent only after the dialog is shown, and it
						// goes to the panel just stored in UIRegister.colorPickerView.
						backHandlerDialog.create().show();
						UIRegister.colorPickerView.inquierLinghtingColorInfo();
					}
				}		
				else if(Arrays.equals(deviceType, Utility.intByteArray(1, deviceType.length)) ||
						Arrays.equals(deviceType, Utility.intByteArray(2, deviceType.length)))
					singleControl();
				break;
			}
		}  
	};
	
	
	/**
	 * Order matters. The context and item are stored, the layout is inflated and its views are
	 * found, and only then do UIInit and UIControl run, since both use those views.
	 */
	public SingleGridItemView(MainActivity context, LightItem 
			lightItem) {
		super(context);
		context_ = context;
		mainLightItem = lightItem;
		mGroupInflater = (LayoutInflater)
				context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null root, so the layout's own root parameters are not applied; the
		// result is added as the single child of this view.
		addView(mGroupInflater.inflate(R.layout.grid_single_item, null));
		lightItemImageView = (ImageView) findViewById(R.id.singleItemImageView);		
		lightItemStatusImageView = (ImageView) findViewById(R.id.singleItemStatusImageView);
		lightNameTextView = (TextView) findViewById(R.id.singleNameTextView);
		// UIInit fills deviceType and deviceStatus, which every listener registered by UIControl
		// reads when it fires.
		UIInit();
		UIControl();
	}
	
	/**
	 * Both branches read the type from getNewDeviceType. checkGatewayVersion(0, 10) decides
	 * whether the wider table applies; it adds the SET-array, SEARCH first-byte and grow-light
	 * matches to the plain values. A type that matches no branch leaves the icon as it was: the
	 * layout default, or the previous item's icon after updateLightItem.
	 */
	void UIInit() {
		if(MainActivity.checkGatewayVersion(0, 10)) {
			// Comparisons below use the length of the array that getNewDeviceType returns. For
			// example, with a two-byte type, value 3 is compared as a two-byte encoding built by
			// Utility.intByteArray.
			deviceType = new byte[2];		
			deviceType = mainLightItem.getNewDeviceType();
			if(Arrays.equals(deviceType, Utility.intByteArray(1, deviceType.length))) {
				lightItemImageView.setImageResource(R.drawable.single_grid_pir);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(2, deviceType.length))) {
				lightItemImageView.setImageResource(R.drawable.single_grid_lux);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(3, deviceType.length))) {
				lightItemImageView.setImageResource(R.drawable.single_grid_mono);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(4, deviceType.length))){
				lightItemImageView.setImageResource(R.drawable.single_grid_bicolor);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(5, deviceType.length))) {
				lightItemImageView.setImageResource(R.drawable.single_grid_tricolor);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(6, deviceType.length))){
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_8);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(8, deviceType.length))) {
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_1);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(9, deviceType.length))){
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_2);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(10, deviceType.length))) {
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_3);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(11, deviceType.length))){
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_4);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(12, deviceType.length))){
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_5);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(13, deviceType.length))){
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_6);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(19, deviceType.length))){
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_type_a_2);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(230, deviceType.length))){
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_type_a_6);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(194, deviceType.length)) ||
					Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_U2_SET)){
				lightItemImageView.setImageResource(R.drawable.single_grid_master_remote_u2);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(195, deviceType.length))){
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_d3);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(196, deviceType.length))){
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_4);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(197, deviceType.length)) ||
					Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_A5_SET)){
				lightItemImageView.setImageResource(R.drawable.single_grid_master_remote_a5);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(198, deviceType.length))){
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_a6);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(200, deviceType.length)) ||
					Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_S8_SET)){
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_r8);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(23, deviceType.length))) {
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_u6);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(32, deviceType.length))) {
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_t6);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(40, deviceType.length))) {
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_c6);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(41, deviceType.length))) {
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_h6);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(42, deviceType.length))) {
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_b6);
			}
			else if(Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_S6_SET)) {
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_s6);
			}
			else if(Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_D2_SET)) {
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_d2);
			}
			else if(Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_E4_SET)) {
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_e4);
			}
			else if(Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_E6_SET)) {
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_e6);
			}
			else if(Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_F6_SET)) {
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_f6);
			}
			else if(Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_U4_SET)) {
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_u4);
			}
			else if(Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_X4_SET)) {
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_b6);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(7, deviceType.length))) {
				lightItemImageView.setImageResource(R.drawable.single_grid_wallswitch);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(0, deviceType.length)) ||
					Arrays.equals(deviceType, Utility.intByteArray(255, deviceType.length))) {
				lightItemImageView.setImageResource(R.drawable.single_grid_unknown);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(20, deviceType.length))) {
				lightItemImageView.setImageResource(R.drawable.single_grid_meter);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(21, deviceType.length))) {
				lightItemImageView.setImageResource(R.drawable.single_grid_meter);
			}
			else if(deviceType[0] == LightItem.NEW_TYPE_SC_LIGHTING_FOR_SEARCH[0]) {
				lightItemImageView.setImageResource(R.drawable.single_grid_mono);
			}
			else if(deviceType[0] == LightItem.NEW_TYPE_DC_LIGHTING_FOR_SEARCH[0]) {
				lightItemImageView.setImageResource(R.drawable.single_grid_bicolor);
			}
			else if(deviceType[0] == LightItem.NEW_TYPE_TC_LIGHTING_FOR_SEARCH[0]) {
				lightItemImageView.setImageResource(R.drawable.single_grid_tricolor);
			}
			else if(Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_I6_SET)) {
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_i6);
			}
			else if(Arrays.equals(deviceType, LightItem.NEW_TYPE_TC_LIGHTING_FOR_GROW)) {
				lightItemImageView.setImageResource(R.drawable.single_grid_grow_light);
			}
			else if(Arrays.equals(deviceType, LightItem.RC1803_GROW_LIGHT_SET)) {
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_g6);
			}
		}		
		else {
			// Older-gateway table with the same plain values but none of the SET arrays, SEARCH or
			// grow matches. Any other type keeps the prior icon.
			deviceType = new byte[1];
			deviceType = mainLightItem.getNewDeviceType();
			if(Arrays.equals(deviceType, Utility.intByteArray(1, deviceType.length))) {
				lightItemImageView.setImageResource(R.drawable.single_grid_pir);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(2, deviceType.length))) {
				lightItemImageView.setImageResource(R.drawable.single_grid_lux);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(3, deviceType.length))) {
				lightItemImageView.setImageResource(R.drawable.single_grid_mono);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(4, deviceType.length))){
				lightItemImageView.setImageResource(R.drawable.single_grid_bicolor);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(5, deviceType.length))) {
				lightItemImageView.setImageResource(R.drawable.single_grid_tricolor);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(6, deviceType.length))){
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_8);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(8, deviceType.length))) {
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_1);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(9, deviceType.length))){
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_2);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(10, deviceType.length))) {
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_3);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(11, deviceType.length))){
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_4);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(12, deviceType.length))){
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_5);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(13, deviceType.length))){
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_6);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(19, deviceType.length))){
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_type_a_2);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(230, deviceType.length))){
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_type_a_6);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(194, deviceType.length))){
				lightItemImageView.setImageResource(R.drawable.single_grid_master_remote_u2);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(195, deviceType.length))){
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_d3);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(196, deviceType.length))){
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_4);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(197, deviceType.length))){
				lightItemImageView.setImageResource(R.drawable.single_grid_master_remote_a5);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(198, deviceType.length))){
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_a6);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(200, deviceType.length))){
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_r8);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(23, deviceType.length))) {
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_u6);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(32, deviceType.length))) {
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_t6);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(40, deviceType.length))) {
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_c6);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(41, deviceType.length))) {
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_h6);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(42, deviceType.length))) {
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_parent_b6);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(7, deviceType.length))) {
				lightItemImageView.setImageResource(R.drawable.single_grid_wallswitch);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(0, deviceType.length)) ||
					Arrays.equals(deviceType, Utility.intByteArray(255, deviceType.length))) {
				lightItemImageView.setImageResource(R.drawable.single_grid_unknown);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(20, deviceType.length))) {
				lightItemImageView.setImageResource(R.drawable.single_grid_meter);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(21, deviceType.length))) {
				lightItemImageView.setImageResource(R.drawable.single_grid_meter);
			}
		}
		// Status 0, 2 and 3 each set a status overlay icon. Status 1 clears it. Other values
		// change nothing.
		deviceStatus = mainLightItem.getStatus();
		lightNameTextView.setText(mainLightItem.getName());
		// Only statuses 1 and 2 set the icon enabled. Statuses 0 and 3 leave the enabled flag as
		// an earlier call left it.
		if(deviceStatus == 0) {
			lightItemStatusImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.single_grid_linkage));
		}
		else if(deviceStatus == 1) {
			lightItemImageView.setEnabled(true);
			lightItemStatusImageView.setImageDrawable(null);
		}
		else if(deviceStatus == 2) {
			lightItemImageView.setEnabled(true);
			lightItemStatusImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.single_grid_close));
		}
		else if(deviceStatus == 3) {
			lightItemStatusImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.single_grid_offine));
		}
	}
	
	/**
	 * Registers the three listeners once, from the constructor. They read mainLightItem,
	 * deviceType and deviceStatus when they fire, so updateLightItem does not need to register
	 * them again.
	 */
	void UIControl() {		
		lightItemImageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The shared target address is stored before the flag check, so even a tap that
				// does nothing else changes watchIP for later callbacks.
				context_.watchIP = mainLightItem.getIP();				
				// Every tap action depends on the static MainActivity.uniDragGridViewControl flag.
				// With it false, the tap only records the address.
				if(MainActivity.uniDragGridViewControl) {
					// Lighting and sensor types open the mode 7 waiting dialog tied to backHandler
					// and then send the alive inquiry. When backHandler later gets message 1, it
					// opens the colour panel for lighting or calls singleControl for PIR and lux.
					if(Arrays.equals(deviceType, Utility.intByteArray(3, deviceType.length)) ||
							Arrays.equals(deviceType, Utility.intByteArray(4, deviceType.length)) ||
							Arrays.equals(deviceType, Utility.intByteArray(5, deviceType.length)) ||
							Arrays.equals(deviceType, Utility.intByteArray(2, deviceType.length)) ||
							Arrays.equals(deviceType, Utility.intByteArray(1, deviceType.length)) ||
							deviceType[0] == LightItem.NEW_TYPE_SC_LIGHTING_FOR_SEARCH[0] ||
							deviceType[0] == LightItem.NEW_TYPE_DC_LIGHTING_FOR_SEARCH[0] ||
							deviceType[0] == LightItem.NEW_TYPE_TC_LIGHTING_FOR_SEARCH[0]) {
						context_.uiRegister.getDialogUtility().waitingInquireAndResponseHandlerDialog(context_.getCurrentContext(), 
								7, 4, backHandler);
						singleAliveInquireFunction();
					}
					else if(Arrays.equals(deviceType, Utility.intByteArray(194, deviceType.length)) ||
							Arrays.equals(deviceType, Utility.intByteArray(197, deviceType.length)) ||
							Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_U2_SET) ||
							Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_A5_SET)) {
						// Master remotes open the mode 1 waiting dialog only, with no inquiry sent
						// here. backHandler's message 0 opens their grid screen.
						context_.uiRegister.getDialogUtility().waitingInquireAndResponseHandlerDialog(context_.getCurrentContext(), 
								1, 4, backHandler);
					}					
					else {
						// Status 0 or 3, the statuses that show the linkage and offline overlays,
						// offers deletion instead of control. Every other status goes straight to
						// singleControl.
						if(deviceStatus == 0 || deviceStatus == 3) {
							// This negated test repeats the first branch's condition, which was
							// false for the code to get here, so it always holds in this branch.
							if(!(Arrays.equals(deviceType, Utility.intByteArray(3, deviceType.length)) ||
									Arrays.equals(deviceType, Utility.intByteArray(4, deviceType.length)) ||
									Arrays.equals(deviceType, Utility.intByteArray(5, deviceType.length)) ||
									Arrays.equals(deviceType, Utility.intByteArray(2, deviceType.length)) ||
									Arrays.equals(deviceType, Utility.intByteArray(1, deviceType.length)) || 
									deviceType[0] == LightItem.NEW_TYPE_SC_LIGHTING_FOR_SEARCH[0] ||
									deviceType[0] == LightItem.NEW_TYPE_DC_LIGHTING_FOR_SEARCH[0] ||
									deviceType[0] == LightItem.NEW_TYPE_TC_LIGHTING_FOR_SEARCH[0])) {
								AlertDialog.Builder Ans = new 
										AlertDialog.Builder(context_);
							Ans.setTitle(R.string.delete_warning_title)
							.setIcon(R.drawable.warning)
							.setMessage(getResources().getText(R.string.delete_device_content) + context_.watchIP)
							.setPositiveButton(
									R.string.Yes,
									new DialogInterface.OnClickListener() {		
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											if(MainActivity.debugPrint)
												Log.e(TAG, "Delete UNKNOWN");
											// Delete sequence: the Zigbee module removes the
											// address, the stored grid name is dropped (mode 1),
											// the loading flag is set, and a waiting dialog is
											// shown with QMRequestTimes. The delete paths in
											// singleConfig use the same four steps but pass
											// context_ instead of getCurrentContext.
											context_.functionRegister.LightingZigbeeModuleFunction.deleteInfo(context_.watchIP);
											context_.deleteGridItemNameByIP(context_.watchIP, 1);
											context_.isSingleDeleteLoading = true;
											context_.uiRegister.getDialogUtility().waitingInquireHandlerDialog(context_.getCurrentContext(), QMRequestTimes, 3, 0);
									}
								})
							.setNegativeButton(
									R.string.Cancel,
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {										
									}
								})
							.show();
							}
						}
						else {
							singleControl();
						}
					}
				}
			}
		});
		// Returning true consumes the long press, so the click listener does not also fire for the
		// same touch.
		lightItemImageView.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				// Engineering mode 0 opens the per-device menu. Any other value offers the recycle
				// prompt instead.
				if(MainActivity.GATEWAY_ENGINEERING_MODE_STATUS == 0) {
					singleConfig();
				}					
				else {
					singleRequestNetworkStatus();
				}				
				return true;
			}
		});
		// Gated by the same flag as the icon tap. No address is stored here because singleConfig
		// stores it itself.
		lightNameTextView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(MainActivity.uniDragGridViewControl) {
					singleConfig();
				}
			}
		});
	}
	
	/**
	 * Routes by type, and the first matching branch wins. Each branch starts a screen, shows a
	 * toast or dialog, or only logs. The caller has already put the target in watchIP, and the
	 * name passed on is the one shown in the cell.
	 */
	void singleControl() {
		if(Arrays.equals(deviceType, Utility.intByteArray(1, deviceType.length))) {
			Bundle bundle = new Bundle();
			bundle.putString("ItemNAME", 
					lightNameTextView.getText().toString());
			Intent intent = new Intent(context_, context_.uiRegister.
					getPIRShowInfoActivity().getClass());
			intent.putExtras(bundle);
			context_.startActivity(intent);
			// Opens the PIR screen with the cell name, then asks PIRSensorStatusFunction for data
			// from watchIP. The lux branch below follows the same pattern with its own screen and
			// function.
			context_.functionRegister.PIRSensorStatusFunction.inquireInfo(context_.watchIP, 1);
			if(MainActivity.debugPrint)
				Log.e(TAG, "enter CONTROLTYPE_PIR_SENSOR = " + context_.watchIP);
		}
		else if(Arrays.equals(deviceType, Utility.intByteArray(2, deviceType.length))) {
			Bundle bundle = new Bundle();
			bundle.putString("ItemNAME", 
					lightNameTextView.getText().toString());
			Intent intent = new Intent(context_, context_.uiRegister.
					getLuxSensorShowInfoActivity().getClass());
			intent.putExtras(bundle);
			context_.startActivity(intent);
			context_.functionRegister.LuxSensorStatusFunction.inquireInfo(context_.watchIP, 1);
			if(MainActivity.debugPrint)
				Log.e(TAG, "enter CONTROLTYPE_LUX = " + context_.watchIP);
		}
		else if(Arrays.equals(deviceType, Utility.intByteArray(3, deviceType.length)) ||
				Arrays.equals(deviceType, Utility.intByteArray(4, deviceType.length)) ||
				Arrays.equals(deviceType, Utility.intByteArray(5, deviceType.length)) ||
				deviceType[0] == LightItem.NEW_TYPE_SC_LIGHTING_FOR_SEARCH[0] ||
				deviceType[0] == LightItem.NEW_TYPE_DC_LIGHTING_FOR_SEARCH[0] ||
				deviceType[0] == LightItem.NEW_TYPE_TC_LIGHTING_FOR_SEARCH[0]) {
			// no action for lighting devices
		}
		else if(Arrays.equals(deviceType, Utility.intByteArray(6, deviceType.length)) ||
				Arrays.equals(deviceType, Utility.intByteArray(13, deviceType.length)) ||
				Arrays.equals(deviceType, Utility.intByteArray(12, deviceType.length)) ||
				Arrays.equals(deviceType, Utility.intByteArray(10, deviceType.length)) ||
				Arrays.equals(deviceType, Utility.intByteArray(9, deviceType.length)) ||
				Arrays.equals(deviceType, Utility.intByteArray(8, deviceType.length)) ||
				Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_I6_SET)) {
			// Remote types 6, 8, 9, 10, 12, 13 and I6 get the name and hex type as extras but no
			// address; watchIP holds the target at this point.
			Bundle bundle = new Bundle();
			bundle.putString("ItemNAME", 
					lightNameTextView.getText().toString());
			bundle.putString("ItemTYPE", Utility.toHexString(deviceType, deviceType.length));
			Intent intent = new Intent(context_, context_.uiRegister.
					getRemoteControlInfoActivity().getClass());
			intent.putExtras(bundle);
			context_.startActivity(intent);
		}
		else if(Arrays.equals(deviceType, Utility.intByteArray(19, deviceType.length)) ||
				Arrays.equals(deviceType, Utility.intByteArray(21, deviceType.length)) ||
				Arrays.equals(deviceType, Utility.intByteArray(230, deviceType.length))) {
			Bundle bundle = new Bundle();
			bundle.putString("ItemNAME", 
					lightNameTextView.getText().toString());
			bundle.putString("ItemTYPE", Utility.toHexString(deviceType, deviceType.length));
			Intent intent = new Intent(context_, context_.uiRegister.
					getRemoteControlTypeAInfoActivity().getClass());
			intent.putExtras(bundle);
			context_.startActivity(intent);
		}
		else if(Arrays.equals(deviceType, Utility.intByteArray(194, deviceType.length)) ||
				Arrays.equals(deviceType, Utility.intByteArray(197, deviceType.length)) ||
				Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_U2_SET) ||
				Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_A5_SET)) {
			// Master remotes only log their group ID here. Their screen is opened by backHandler's
			// message 0 instead.
			if(MainActivity.debugPrint)
				Log.e(TAG, "Group ID = " + mainLightItem.getParent_type_GroupID());
		}
		else if(Arrays.equals(deviceType, Utility.intByteArray(195, deviceType.length)) ||
				Arrays.equals(deviceType, Utility.intByteArray(196, deviceType.length)) ||
				Arrays.equals(deviceType, Utility.intByteArray(200, deviceType.length)) ||
				Arrays.equals(deviceType, Utility.intByteArray(32, deviceType.length)) ||
				Arrays.equals(deviceType, Utility.intByteArray(40, deviceType.length)) ||
				Arrays.equals(deviceType, Utility.intByteArray(41, deviceType.length)) ||
				Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_D2_SET) ||
				Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_E4_SET) ||
				Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_X4_SET) ||
				Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_S8_SET) ||
				Arrays.equals(deviceType, LightItem.RC1803_GROW_LIGHT_SET)) {
			if(MainActivity.debugPrint)
				Log.e(TAG, "CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent without anything");
			if(MainActivity.debugPrint)
				Log.e(TAG, "Group ID = " + mainLightItem.getParent_type_GroupID());
			// These parent kinds open nothing from the single page; a toast points the user to the
			// group page.
			Toast.makeText(context_, 
					R.string.please_change_to_group_page_toast, 
					Toast.LENGTH_SHORT).show();
		}
		else if(Arrays.equals(deviceType, Utility.intByteArray(198, deviceType.length)) ||
				Arrays.equals(deviceType, Utility.intByteArray(23, deviceType.length)) ||
				Arrays.equals(deviceType, Utility.intByteArray(42, deviceType.length)) ||
				Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_S6_SET) ||
				Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_E6_SET) ||
				Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_F6_SET) ||
				Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_U4_SET)) {
			// Group names are requested from the gateway before the parent info screen starts, and
			// tabPage is then set to 18.
			context_.functionRegister.GroupNameForGatewayFunction.inquireInfo();
			Bundle bundle = new Bundle();
			bundle.putString("ItemNAME", 
					lightNameTextView.getText().toString());
			bundle.putString("ItemTYPE", Utility.toHexString(deviceType, deviceType.length));
			Intent intent = new Intent(context_, context_.uiRegister.
					getRemoteControlParentInfoActivity().getClass());
			intent.putExtras(bundle);
			context_.startActivity(intent);
			MainActivity.tabPage = 18;
		}
		else if(Arrays.equals(deviceType, Utility.intByteArray(7, deviceType.length))) {
			Bundle bundle = new Bundle();
			bundle.putString("ItemNAME", 
					lightNameTextView.getText().toString());
			Intent intent = new Intent(context_, context_.uiRegister.
					getWallSwitchInfoActivity().getClass());
			intent.putExtras(bundle);
			context_.startActivity(intent);
		}
		else if(Arrays.equals(deviceType, Utility.intByteArray(0, deviceType.length)) ||
				Arrays.equals(deviceType, Utility.intByteArray(255, deviceType.length))) {
			// Types 0 and 255 get the reset dialog from DialogUtility instead of a screen.
			context_.uiRegister.getDialogUtility().resetUnknowDevice(context_);
		}
		else if(Arrays.equals(deviceType, Utility.intByteArray(20, deviceType.length))) {
			Bundle bundle = new Bundle();
			bundle.putString("ItemNAME", 
					lightNameTextView.getText().toString());
			Intent intent = new Intent(context_, context_.uiRegister.
					getMeterDashBoardActivity().getClass());
			intent.putExtras(bundle);
			context_.startActivity(intent);
			// The meter dashboard is launched, and tabPage is set to 15 after the launch call.
			MainActivity.tabPage = 15;
		}
		else if(Arrays.equals(deviceType, Utility.intByteArray(21, deviceType.length))) {
			// The plug's state goes through the static SmartPlugDashBoardActivity.switch_Status
			// rather than an extra, and is true only for status 1. It is set before the screen
			// starts.
			if(deviceStatus == 1) 
				SmartPlugDashBoardActivity.switch_Status = true;
			else
				SmartPlugDashBoardActivity.switch_Status = false;
			Intent intent = new Intent(context_, context_.uiRegister.
					getSmartPlugDashBoardActivity().getClass());
			context_.startActivity(intent);
		}
		else if(Arrays.equals(deviceType, LightItem.NEW_TYPE_TC_LIGHTING_FOR_GROW)) {
			// Shows the three-bar picker layout in a dialog titled with the item name. The OK
			// listener is empty, and this method reads no values back from the inflated layout.
			View setView = context_.getLayoutInflater().inflate(R.layout.picker_light_three_bar, null);
			AlertDialog.Builder dialog = new AlertDialog.Builder(context_);
			dialog.setTitle(mainLightItem.getName());
			dialog.setView(setView);
			dialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
				}
			});
			dialog.create().show();
		}
	}
	
	/**
	 * Set by the parent-remote branches of singleConfig so the local show at its end is skipped.
	 * It is reset to false in that same call, so it is false between calls.
	 */
	boolean isVRmode = false;
	
	/**
	 * Builds a type-specific action menu on a fresh builder titled implement_title plus the
	 * address. Most branches set list items and show the dialog at the end; the parent-remote
	 * branches hand the builder to MainActivity instead.
	 */
	void singleConfig() {	
		context_.watchIP = mainLightItem.getIP();
		singleConfigDialog = new AlertDialog.Builder(context_);
		singleConfigDialog.setTitle(getResources().getText(R.string.implement_title) + context_.watchIP);
		if(Arrays.equals(deviceType, Utility.intByteArray(3, deviceType.length)) ||
				Arrays.equals(deviceType, Utility.intByteArray(4, deviceType.length)) ||
				Arrays.equals(deviceType, Utility.intByteArray(5, deviceType.length)) ||
				Arrays.equals(deviceType, Utility.intByteArray(2, deviceType.length)) ||
				Arrays.equals(deviceType, Utility.intByteArray(1, deviceType.length)) ||
				Arrays.equals(deviceType, Utility.intByteArray(20, deviceType.length)) ||
				Arrays.equals(deviceType, Utility.intByteArray(21, deviceType.length)) ||
				deviceType[0] == LightItem.NEW_TYPE_SC_LIGHTING_FOR_SEARCH[0] ||
				deviceType[0] == LightItem.NEW_TYPE_DC_LIGHTING_FOR_SEARCH[0] ||
				deviceType[0] == LightItem.NEW_TYPE_TC_LIGHTING_FOR_SEARCH[0]) {
			// Menu for lighting, sensors, the meter (20) and the plug (21). Index 0 renames, 1
			// deletes, 2 asks for the version, and any other index only logs a cancel.
			singleConfigDialog.setItems(R.array.select_action_for_rename_delete_version,
					new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if(which == 0) {
							if(MainActivity.debugPrint)
								Log.e(TAG, "Rename - Device IP - " + context_.watchIP);
							// Both rename and delete first call lightingIdentifyFunction on the
							// item's address with 3, before the rename screen or the confirm
							// dialog appears.
							context_.functionRegister.LightingIdentifyFunction.lightingIdentifyFunction(mainLightItem.getIP(), 3);
							Bundle bundle = new Bundle();
							bundle.putString("ItemNAME", 
									lightNameTextView.getText().toString());
							bundle.putString("ItemID", 
									context_.watchIP);
							Intent intent = new Intent(context_, context_.uiRegister.
									getSingleNameActivity().getClass());
							intent.putExtras(bundle);
							context_.startActivity(intent);
						}
						else if(which == 1){
							context_.functionRegister.LightingIdentifyFunction.lightingIdentifyFunction(mainLightItem.getIP(), 3);
							new AlertDialog.Builder(context_)
							.setTitle(R.string.delete_warning_title)
							.setIcon(R.drawable.warning)
							.setMessage(getResources().getText(R.string.delete_device_content) + context_.watchIP)
							.setPositiveButton(
									R.string.Yes,
									new DialogInterface.OnClickListener() {		
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											if(MainActivity.debugPrint)
												Log.e(TAG, "Delete - Normal Device");
											context_.functionRegister.LightingZigbeeModuleFunction.deleteInfo(context_.watchIP);
											context_.deleteGridItemNameByIP(context_.watchIP, 1);
											context_.isSingleDeleteLoading = true;
											context_.uiRegister.getDialogUtility().waitingInquireHandlerDialog(context_, QMRequestTimes, 3, 0);
									}
								})
							.setNegativeButton(
									R.string.Cancel,
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
							          
									}
								})
								.show();
						}
						else if(which == 2) {
							if(MainActivity.debugPrint)
								Log.e(TAG, "Version - Device IP - " + context_.watchIP);
							// The version inquiry shows a waiting dialog with
							// versionQMRequestTimes, which is 10, twice the 5 used by delete, and
							// then sends deviceVersionInquire for watchIP.
							context_.uiRegister.getDialogUtility().waitingInquireHandlerDialog(context_, 
									versionQMRequestTimes, 3, 0);
							context_.functionRegister.VersionManagementFunction.deviceVersionInquire(context_.watchIP);
						}
						else {
							if(MainActivity.debugPrint)
								Log.e(TAG, "cancel - Normal Device");
						}
					}
				}
					);
		}
		else if(Arrays.equals(deviceType, Utility.intByteArray(6, deviceType.length)) ||
				Arrays.equals(deviceType, Utility.intByteArray(8, deviceType.length)) ||
				Arrays.equals(deviceType, Utility.intByteArray(9, deviceType.length)) ||
				Arrays.equals(deviceType, Utility.intByteArray(10, deviceType.length)) ||
				Arrays.equals(deviceType, Utility.intByteArray(11, deviceType.length)) ||
				Arrays.equals(deviceType, Utility.intByteArray(12, deviceType.length)) ||
				Arrays.equals(deviceType, Utility.intByteArray(13, deviceType.length)) ||
				Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_I6_SET)) {
			// Remote menu with four items: 0 operates the remote, 1 renames, 2 deletes, 3 asks for
			// the version. Unlike the lighting menu, rename and delete here make no identify call.
			singleConfigDialog.setItems(R.array.select_action_for_remote_rename_delete_version,
					new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if(which == 0) {
							// Starts the remote's implement status with its type bytes on the
							// gateway, then shows the remote control dialog for that same type.
							context_.functionRegister.RemoteControlFunction.implementStatusStart(context_.watchIP, deviceType);
							context_.uiRegister.getDialogUtility().showRemoteControlDialog(deviceType);
						}
						else if(which == 1){
							if(MainActivity.debugPrint)
								Log.e(TAG, "Rename - REMOTE_CONTROL IP - " + context_.watchIP);
							Bundle bundle = new Bundle();
							bundle.putString("ItemNAME", 
									lightNameTextView.getText().toString());
							bundle.putString("ItemID", 
									context_.watchIP);
							Intent intent = new Intent(context_, context_.uiRegister.
									getSingleNameActivity().getClass());
							intent.putExtras(bundle);
							context_.startActivity(intent);
						}
						else if(which == 2) {
							new AlertDialog.Builder(context_)
							.setTitle(R.string.delete_warning_title)
							.setIcon(R.drawable.warning)
							.setMessage(getResources().getText(R.string.delete_device_content) + context_.watchIP)
							.setPositiveButton(
									R.string.Yes,
									new DialogInterface.OnClickListener() {		
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											if(MainActivity.debugPrint)
												Log.e(TAG, "Delete - REMOTE_CONTROL");
											context_.functionRegister.LightingZigbeeModuleFunction.deleteInfo(context_.watchIP);
											context_.deleteGridItemNameByIP(context_.watchIP, 1);
											context_.isSingleDeleteLoading = true;
											context_.uiRegister.getDialogUtility().waitingInquireHandlerDialog(context_, QMRequestTimes, 3, 0);
									}
								})
							.setNegativeButton(
									R.string.Cancel,
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
							          
									}
								})
								.show();
						}
						else if(which == 3) {
							if(MainActivity.debugPrint)
								Log.e(TAG, "Version - Device IP - " + context_.watchIP);
							// The remote version path reuses showRemoteControlDialog and
							// VersionManagementFunction.implementStatusStart rather than the
							// waiting dialog the other version paths use.
							context_.uiRegister.getDialogUtility().showRemoteControlDialog(deviceType);
							context_.functionRegister.VersionManagementFunction.implementStatusStart(context_.watchIP);
						}
						else {
							if(MainActivity.debugPrint)
								Log.e(TAG, "cancel - REMOTE_CONTROL");
						}
					}
				}
					);
		}
		else if(Arrays.equals(deviceType, Utility.intByteArray(196, deviceType.length)) ||
				Arrays.equals(deviceType, Utility.intByteArray(198, deviceType.length)) ||
				Arrays.equals(deviceType, Utility.intByteArray(23, deviceType.length)) ||
				Arrays.equals(deviceType, Utility.intByteArray(42, deviceType.length)) ||
				Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_S6_SET) ||
				Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_E6_SET) ||
				Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_F6_SET) ||
				Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_U4_SET)) {
			// These parent kinds are handed whole to MainActivity, which fills the builder through
			// c_Type_NormalControlDialog and shows it. isVRmode keeps the local show from running
			// as well.
			isVRmode = true;
			context_.c_Type_NormalControlDialog(context_, singleConfigDialog, lightNameTextView.getText().toString(), 
					mainLightItem.getIP(), mainLightItem.getParent_type_GroupID(), deviceType, typeIndex);
			context_.showSingleConfigDialog();
		}
		else if(Arrays.equals(deviceType, Utility.intByteArray(194, deviceType.length)) ||
				Arrays.equals(deviceType, Utility.intByteArray(195, deviceType.length)) ||
				Arrays.equals(deviceType, Utility.intByteArray(197, deviceType.length)) ||
				Arrays.equals(deviceType, Utility.intByteArray(200, deviceType.length)) ||
				Arrays.equals(deviceType, Utility.intByteArray(32, deviceType.length)) ||
				Arrays.equals(deviceType, Utility.intByteArray(40, deviceType.length)) ||
				Arrays.equals(deviceType, Utility.intByteArray(41, deviceType.length)) ||
				Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_U2_SET) ||
				Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_A5_SET) ||
				Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_D2_SET) ||
				Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_E4_SET) ||
				Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_X4_SET) ||
				Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_S8_SET) ||
				Arrays.equals(deviceType, LightItem.RC1803_GROW_LIGHT_SET)) {
			isVRmode = true;
			// These parent kinds first request their child type list for watchIP, then take the
			// same hand-off to MainActivity as the group above.
			context_.functionRegister.RemoteControlParentFunction.inquireParentChildTypeControlList(context_.watchIP);	
			context_.c_Type_NormalControlDialog(context_, singleConfigDialog, lightNameTextView.getText().toString(), 
					mainLightItem.getIP(), mainLightItem.getParent_type_GroupID(), deviceType, typeIndex);
			context_.showSingleConfigDialog();
		}
		else if(Arrays.equals(deviceType, Utility.intByteArray(7, deviceType.length))) {
			// The wall switch uses the same three-item menu resource as lighting, but its rename
			// and delete make no identify call.
			singleConfigDialog.setItems(R.array.select_action_for_rename_delete_version,
					new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if(which == 0) {
							if(MainActivity.debugPrint)
								Log.e(TAG, "Rename - WALL_SWITCH IP - " + context_.watchIP);
							Bundle bundle = new Bundle();
							bundle.putString("ItemNAME", 
									lightNameTextView.getText().toString());
							bundle.putString("ItemID", context_.watchIP);
							Intent intent = new Intent(context_, context_.uiRegister.
									getSingleNameActivity().getClass());
							intent.putExtras(bundle);
							context_.startActivity(intent);
						}
						else if(which == 1){
							new AlertDialog.Builder(context_)
							.setTitle(R.string.delete_warning_title)
							.setIcon(R.drawable.warning)
							.setMessage(getResources().getText(R.string.delete_device_content) + context_.watchIP)
							.setPositiveButton(
									R.string.Yes,
									new DialogInterface.OnClickListener() {		
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											if(MainActivity.debugPrint)
												Log.e(TAG, "Delete WALL_SWITCH");
											context_.functionRegister.LightingZigbeeModuleFunction.deleteInfo(context_.watchIP);
											context_.deleteGridItemNameByIP(context_.watchIP, 1);
											context_.isSingleDeleteLoading = true;
											context_.uiRegister.getDialogUtility().waitingInquireHandlerDialog(context_, QMRequestTimes, 3, 0);
									}
								})
							.setNegativeButton(
									R.string.Cancel,
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
							          
									}
								})
								.show();
						}
						else if(which == 2) {
							if(MainActivity.debugPrint)
								Log.e(TAG, "Version - Device IP - " + context_.watchIP);
							context_.uiRegister.getDialogUtility().waitingInquireHandlerDialog(context_, 
									versionQMRequestTimes, 3, 0);
							context_.functionRegister.VersionManagementFunction.deviceVersionInquire(context_.watchIP);
						}
						else {
							if(MainActivity.debugPrint)
								Log.e(TAG, "cancel WALL_SWITCH");
						}
					}
				}
					);
		}
		else if(Arrays.equals(deviceType, Utility.intByteArray(0, deviceType.length)) 
				|| Arrays.equals(deviceType, Utility.intByteArray(255, deviceType.length))) {
			if(MainActivity.debugPrint)
				Log.e(TAG, "CONTROLTYPE_UNKNOWN");
			// Unknown devices (0 or 255) get a one-item menu whose only entry is delete.
			singleConfigDialog.setItems(R.array.select_action_for_delete,
					new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if(which == 0) {
							new AlertDialog.Builder(context_)
							.setTitle(R.string.delete_warning_title)
							.setIcon(R.drawable.warning)
							.setMessage(getResources().getText(R.string.delete_device_content) + context_.watchIP)
							.setPositiveButton(
									R.string.Yes,
									new DialogInterface.OnClickListener() {		
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											if(MainActivity.debugPrint)
												Log.e(TAG, "Delete UNKNOWN");
											context_.functionRegister.LightingZigbeeModuleFunction.deleteInfo(context_.watchIP);
											context_.deleteGridItemNameByIP(context_.watchIP, 1);
											context_.isSingleDeleteLoading = true;
											context_.uiRegister.getDialogUtility().waitingInquireHandlerDialog(context_, QMRequestTimes, 3, 0);
									}
								})
							.setNegativeButton(
									R.string.Cancel,
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
									
							    }
							})
							.show();
						}
						else {
							if(MainActivity.debugPrint)
								Log.e(TAG, "cancel UNKNOWN");
						}
					}
				}
			);
		}	
		else {
			// For an unmatched type the builder holds only its title. isVRmode is still false, so
			// the show below still displays a title-only dialog.
			if(MainActivity.debugPrint)
				Log.e(TAG, "error singleConfig");
		}
		// singleConfigDialog is always non-null here because it is built at the top of the call,
		// so the choice rests on isVRmode alone.
		if(singleConfigDialog != null && isVRmode == false) {
			singleConfigDialog.create().show();
		}
		else {
			isVRmode = false;
		}
	}
	
	/**
	 * Asks before recycling the device at the item's address. Yes sends lightingRecycle and opens
	 * the mode 2 waiting dialog tied to backHandler; Cancel closes the prompt explicitly.
	 */
	void singleRequestNetworkStatus() {
		context_.watchIP = mainLightItem.getIP();	
		new AlertDialog.Builder(context_)
		.setTitle(R.string.message)
		.setMessage(getResources().getText(R.string.recycle_device_content) + context_.watchIP)
		.setPositiveButton(
				R.string.Yes,
				new DialogInterface.OnClickListener() {		
					@Override
					public void onClick(
							DialogInterface dialog,
							int which) {
						context_.functionRegister.LightingRecycleFunction.lightingRecycle(context_.watchIP);
						context_.uiRegister.getDialogUtility().waitingInquireAndResponseHandlerDialog(context_, 2, 5, backHandler);
				}
			})
		.setNegativeButton(
				R.string.Cancel,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(
							DialogInterface dialog,
							int which) {
						dialog.cancel();
				}
			})
			.show();
	}
	
	/**
	 * Swaps the item and redraws. deviceType is read again here and once more inside UIInit, so
	 * both see the new item. Listeners need no new registration because they read these fields
	 * when they fire.
	 */
	public void updateLightItem(LightItem lightItem) {
		mainLightItem = lightItem;
		deviceType = mainLightItem.getNewDeviceType();
		UIInit();
	}
	
	/**
	 * Replaces the icon until the next UIInit, which updateLightItem triggers and which may set it
	 * back by type.
	 */
	public void setImage(Drawable image) {
		lightItemImageView.setImageDrawable(image);
	}
	
	/**
	 * Whatever is set here becomes the ItemNAME extra that later screens receive, since the extras
	 * read this view.
	 */
	public void setName(String name) {
		lightNameTextView.setText(name);
	}
	
	public Drawable getImage() {
		return lightItemImageView.getDrawable();
	}
	
	public String getName() {
		return lightNameTextView.getText().toString();
	}
	
	/**
	 * Returns the field itself, the array from getNewDeviceType, not a copy. A caller that changes
	 * it changes what this cell compares against.
	 */
	public byte[] getControlType() {
		return deviceType;
	}
	
	/**
	 * Uses the item's own address. The tap that calls this has just set watchIP to that same
	 * address.
	 */
	void singleAliveInquireFunction() {
		context_.functionRegister.LightingAliveFunction.lightingAliveInquire(mainLightItem.getIP());
	}
	
	/**
	 * Try count passed to the waiting dialog on every delete path.
	 */
	private final int QMRequestTimes = 5;
	/**
	 * Try count passed to the waiting dialog on the version inquiries for lighting and wall
	 * switches.
	 */
	private final int versionQMRequestTimes = 10;
	/**
	 * Given to each ColorPickerView built in backHandler. Its handleMessage only defers to the
	 * base class. The no-argument constructor binds it to the looper of the thread that creates
	 * this view.
	 */
	Handler colortHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}		
	};
	
	public void c_Type_ControlDialog() {
		
	}
	
	/**
	 * Throws on a null player. A Visualizer is created only while mVisualizer is null, so linking
	 * a second player before releaseVisualizer changes nothing.
	 */
	public void link(MediaPlayer player){
        if(null==player){
            throw  new NullPointerException("Cannot link to null MediaPlayer");
        }
        if(mVisualizer == null){
            mVisualizer = new Visualizer(player.getAudioSessionId());
            // Uses the upper end of getCaptureSizeRange, the largest capture size allowed, which
            // sets the length of the FFT arrays updateVisualizerFFT receives.
            mVisualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);

            Visualizer.OnDataCaptureListener captureListener=new Visualizer.OnDataCaptureListener() {
                @Override
                public void onWaveFormDataCapture(Visualizer visualizer, byte[] bytes,
                                                  int samplingRate)
                {   
                	updateVisualizer(bytes);
                }

                @Override
                public void onFftDataCapture(Visualizer visualizer, byte[] bytes,
                                             int samplingRate) {
                	updateVisualizerFFT(bytes);              	
                }
            };
            // Waveform and FFT capture both run at half the maximum capture rate, which the
            // Visualizer API gives in milliHertz.
            mVisualizer.setDataCaptureListener(captureListener, Visualizer.getMaxCaptureRate()/2,true,true);
            mVisualizer.setEnabled(true);
            // Replaces any completion listener the player had. On completion, capture is switched
            // off but the Visualizer is kept until releaseVisualizer.
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                	mVisualizer.setEnabled(false);
                }
            });
        }
    }
    static MediaPlayer mPlayer;
    private byte[] mBytes;
    private byte[] mFFTBytes;
    private Visualizer mVisualizer;
    int counts = 0;
    int countFFTs = 0;
    int max = 0;
    int half =0 ;
    int base = 0;
    /**
     * Stride through the FFT bytes. Only pairs at multiples of 100 are read, with no averaging
     * between them.
     */
    int mDivisions = 100;
    /**
     * width and height define the drawing box used only by toPolar, whose centre is (50, 180).
     */
    int height = 360;
    int width = 100;
    /**
     * Full-scale dB. 75 times log10 of a magnitude of 100 gives exactly 150, so a bin with a
     * magnitude of 100 maps to a ratio of 1.
     */
    float maxDBValue = 150.0f;
    /**
     * Full-scale magnitude for the tri-colour brightness, so a magnitude of 50 gives brightness
     * 50.
     */
    float maxMagnitudeValue = 100.0f;
    /**
     * These modulation and aggresive values feed only toPolar's radius and angle.
     */
    float modulation =0f;
    float modulationStrength = 0.4f;
    float angleModulation =0f;
    float aggresive = 0.4f;
    
    /**
     * Keeps the latest waveform and counts the calls; these bytes are not used to drive the light.
     */
    public void updateVisualizer(byte[] bytes) {
    	mBytes = bytes;
    	counts++;
    }
    
    /**
     * Acts on every tenth FFT capture, the 10th, 20th and so on. It finds the peak magnitude and
     * peak dB over the strided bins, then sends one command to the light at watchIP, chosen by
     * type.
     */
    public void updateVisualizerFFT(byte[] bytes) {
    	mFFTBytes = bytes;
    	countFFTs++;
    	if(countFFTs % 10 == 0) {
    		if(MainActivity.debugPrint)
            	Log.e(TAG, "FFT countFFTs " + countFFTs);
            float magnitude = 0;
            float dbValue = 0;
            // With a 1024-byte capture, 1024/100 gives 10 passes, which read pairs starting at 0,
            // 100, …, 900. The bytes are signed, so each component is in -128..127.
            for (int i = 0; i < mFFTBytes.length/mDivisions; i++) {
                byte rfk = mFFTBytes[mDivisions * i];
                byte ifk = mFFTBytes[mDivisions * i + 1];
                float magnitudeTemp = (rfk * rfk + ifk * ifk);
                float dbValueTemp = 0;
                if(magnitudeTemp != 0){
                	// A zero magnitude skips log10 and stays at 0 dB. For example, rfk 10 and ifk
                	// 0 give a magnitude of 100 and 75·2 = 150 dB.
                	dbValueTemp = 75.0f * (float) Math.log10(magnitudeTemp);
                }
                if(magnitudeTemp > magnitude){
                	magnitude = magnitudeTemp;
                }
                if(dbValueTemp > dbValue){
                	dbValue = dbValueTemp;
                }
            }
            if(MainActivity.debugPrint)
            	Log.e(TAG, "magnitude " + magnitude);
            if(MainActivity.debugPrint)
            	Log.e(TAG, "dbValue " + dbValue);
            // Type is tested again on each capture, matched by exact value or by first byte just
            // as in backHandler. Types outside the three lighting kinds send nothing.
            if(Arrays.equals(deviceType, Utility.intByteArray(3, deviceType.length)) ||
    				deviceType[0] == LightItem.NEW_TYPE_SC_LIGHTING_FOR_SEARCH[0]) {
            	float dbValueTemp = dbValue / maxDBValue;
            	// The ratio is not clamped. Peak 150 dB gives 100, and 75 dB gives 50. byteValue
            	// then keeps only the low eight bits of the result.
            	int singlePainter = (int)(dbValueTemp*100f)+0;
            	context_.functionRegister.LightingBrightnessFunction.setSingleLightingBrightnessForSingle
                (new Integer(singlePainter).byteValue(), 
                		context_.watchIP);
            }
            else if(Arrays.equals(deviceType, Utility.intByteArray(4, deviceType.length)) ||
    				deviceType[0] == LightItem.NEW_TYPE_DC_LIGHTING_FOR_SEARCH[0]) {
            	float dbValueTemp = dbValue / maxDBValue;
            	// Maps the ratio into a range starting at 2700. A ratio of 0 gives 2700, 0.5 gives
            	// 3850 and 1 gives 5000, which is sent as a two-byte value.
            	int singlePainter = (int)(dbValueTemp*2300f)+2700;
            	context_.functionRegister.LightingTemperatureFunction.
            	setSingleLightingTemperatureForSingle(Utility.intByteArray(singlePainter, 2), context_.watchIP);
            	
            }
            else if(Arrays.equals(deviceType, Utility.intByteArray(5, deviceType.length)) || 
    				deviceType[0] == LightItem.NEW_TYPE_TC_LIGHTING_FOR_SEARCH[0]) {
            	// A ratio of 0.5 gives a hue of 180. Brightness is magnitude/100·100, so magnitude
            	// 50 gives 50, and the packet is the two hue bytes followed by that brightness
            	// byte.
            	int singleHSV = (int)((dbValue / maxDBValue)*360f);
	        	int singleBrightness = (int)((magnitude / maxMagnitudeValue)*100f);
	        	byte[] singleHSVValue =  {Utility.intByteArray(singleHSV, 2)[0],
	        			Utility.intByteArray(singleHSV, 2)[1],
	        			(new Integer(singleBrightness).byteValue())};
	    		context_.functionRegister.LightingStatusFunction.
    			setSingleLightingStatusForSingle(singleHSVValue, 
    					context_.watchIP);
            }    		
    	}
    }
    
	/**
	 * Must follow a link call, since it dereferences mVisualizer with no check. Clearing the field
	 * afterwards lets a later link create a new Visualizer.
	 */
	public void releaseVisualizer(){
    	mVisualizer.release();
    	mVisualizer=null;
    }
	
	/**
	 * Example with the field values shown: modulation 0 gives a factor of 0.8. An input of (0, 0)
	 * gives radius (50·0.6)·0.8 = 24 and angle 0, which maps to (50, 204).
	 */
	private float[] toPolar(float[] cartesian) {
        float[] rValue = new float[2];
        double cX = width/2;
        double cY = height/2;
        double angle = 2 * Math.PI * cartesian[0]; 
        double radius = (width/2 * (1 - aggresive) + aggresive * (cartesian[1]/2))*(1 - modulationStrength + modulationStrength * ((1 + Math.sin(modulation))/2));
        rValue[0] = (float) (cX + Math.sin(angleModulation + angle) * radius);
        rValue[1] = (float) (cY + Math.cos(angleModulation +angle) * radius);
        return rValue;
    }
	
	/**
	 * Turns a fixed hex string into bytes and decodes it with GS_Codec. A non-null result goes to
	 * ubecOperation. The hex conversion runs before the try, so only exceptions from decode or
	 * ubecOperation are caught and logged.
	 */
	void packageTest1() {
			byte[] receiveData = Utility.toByteArray("aabb002a000008ffff00000123456789affffffffffffffffffa02b2c101000000010000000200aaccfa");
			try {
				GS_Object GS_Object = GS_Codec.decode(receiveData, receiveData.length);
				if(GS_Object != null) {
					context_.ubecOperation(GS_Object);
				}
			}
			catch(Exception e) {
				if(MainActivity.debugPrint)
					Log.e(TAG, "WiFiCommunication receiveHandler GS_Codec Exception");
			}
			
	}
	/**
	 * Same path as packageTest1, with a different fixed frame.
	 */
	void packageTest2() {
		byte[] receiveData = Utility.toByteArray("aabb002a000008ffff00000123456789affffffffffffffffffa02b1c101000000010000000200aaccf9");
		try {
			GS_Object GS_Object = GS_Codec.decode(receiveData, receiveData.length);
			if(GS_Object != null) {
				context_.ubecOperation(GS_Object);
			}
		}
		catch(Exception e) {
			if(MainActivity.debugPrint)
				Log.e(TAG, "WiFiCommunication receiveHandler GS_Codec Exception");
		}
		
}
}
