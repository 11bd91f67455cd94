/*
 * Shows one light as a row of the scenario member editing list and turns taps into selection
 * changes and color settings. The constructor inflates the row layout, then UIInit fills it from
 * the LightItem and UIControl attaches the click handlers; updateLightItem reruns UIInit when the
 * adapter recycles the row. The check image toggles selection, writes it back to the LightItem and
 * adds or removes the IP in the adapter's new member list. The control image opens a color picker
 * dialog for lighting types, using MainActivity's shared watchIP and uiRegister.colorPickerView
 * while it is open.
 */
package com.bririvel.ui.Scenario.Modify;

import Util.Utility;

import android.app.AlertDialog;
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

import java.util.Arrays;

public class ScenarioMemberModifyItemView extends LinearLayout{

    private String TAG = ScenarioMemberModifyItemView.class.getName();
    
	MainActivity context_;
	private LayoutInflater mGroupInflater;
	private ImageView scenarioSelectCheckImageView;
	private TextView scenarioNameTextView;
	private TextView scenarioIPTextView;
	private ImageView scenarioSelectControlImageView;
	private TextView scenarioSelectTypeTextView;
	
	LightItem mainLightItem;
		
	/**
	 * Copies of LightItem fields taken by UIInit; the click handlers read these rather than the
	 * item.
	 */
	byte[] deviceType;
	int deviceStatus = 0;
	boolean isSelected = false;
	boolean isMember = false;
	
	String deviceID = "";
	String scenarioID = "";
	
	/**
	 * Adds nothing to the default Handler behavior; it is passed to each ColorPickerView the
	 * control image builds.
	 */
	Handler colortHandler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		};
	};
			
	public ScenarioMemberModifyItemView(MainActivity context, LightItem lightItem) {
		super(context);
		this.mainLightItem = lightItem;
		
		this.context_ = context;
		
		// The scenario being edited is read from watchIP once, when the row is built. The control
		// button sets watchIP to this row's IP while its dialog is open, and restores scenarioID
		// when the dialog is dismissed.
		scenarioID = context_.watchIP.toString();
		
		mGroupInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		
		addView( mGroupInflater.inflate(R.layout.select_scenario_list_item_view, null));
				
		scenarioSelectCheckImageView = (ImageView) findViewById(R.id.scenarioSelectCheckImageView);
		scenarioNameTextView = (TextView) findViewById(R.id.scenarioSelectNameTextView);
		scenarioIPTextView = (TextView) findViewById(R.id.scenarioSelectIPTextView);
		scenarioSelectControlImageView = (ImageView) findViewById(R.id.scenarioSelectControlImageView);
		scenarioSelectTypeTextView = (TextView) findViewById(R.id.scenarioSelectTypeTextView);
				
		UIInit();
		UIControl();
		
	}

	void UIInit(){
		
		// Re-reads row state from mainLightItem, so calling UIInit again after updateLightItem
		// rebinds these fields and the views below.
		deviceType = mainLightItem.getNewDeviceType();
		deviceStatus = mainLightItem.getStatus();
		isSelected = mainLightItem.getSelected();
		isMember = mainLightItem.isMember();
		
		Log.e(TAG, "mainLightItem.getIP() = "+mainLightItem.getIP());
		
		Log.e(TAG, "isSelected = "+isSelected);
		
		scenarioNameTextView.setText(mainLightItem.getName());
		scenarioIPTextView.setText(mainLightItem.getIP());
				
		// A type counts as a lighting type when the whole array equals Utility.intByteArray(3, 4
		// or 5, its length), or its first byte equals the first byte of the matching search
		// constant. If no branch matches, the label keeps its earlier text.
		if(Arrays.equals(deviceType, Utility.intByteArray(3, deviceType.length)) || deviceType[0] == LightItem.NEW_TYPE_SC_LIGHTING_FOR_SEARCH[0]){
			scenarioSelectTypeTextView.setText(R.string.SC_Lighting);  		
		}else if(Arrays.equals(deviceType, Utility.intByteArray(4, deviceType.length)) || deviceType[0] == LightItem.NEW_TYPE_DC_LIGHTING_FOR_SEARCH[0]){
			scenarioSelectTypeTextView.setText(R.string.DC_Lighting);  		
		}else if(Arrays.equals(deviceType, Utility.intByteArray(5, deviceType.length)) || deviceType[0] == LightItem.NEW_TYPE_TC_LIGHTING_FOR_SEARCH[0]){
			scenarioSelectTypeTextView.setText(R.string.TC_Lighting);  	
		}
				
		//Check box
		if(deviceStatus == 0 || deviceStatus == 3){

			scenarioSelectCheckImageView.setEnabled(false);
			
			if(deviceStatus == 0){				
				scenarioSelectCheckImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.click_fail));
			}else{				
				scenarioSelectCheckImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.click_offline));
			}
			
		}else{

			scenarioSelectCheckImageView.setEnabled(true);
			
			if(isSelected){				
				scenarioSelectCheckImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.click_on));
			}else{				
				scenarioSelectCheckImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.click_off));
			}
			
		}
		
		// For lighting types, status 1 paints the check image background with the item's RGB and
		// status 2 paints it black; other statuses leave the background as it was.
		if(deviceStatus == 1){
			
			if(Arrays.equals(deviceType, Utility.intByteArray(3, deviceType.length)) ||
					Arrays.equals(deviceType, Utility.intByteArray(4, deviceType.length)) ||
					Arrays.equals(deviceType, Utility.intByteArray(5, deviceType.length)) ||
					deviceType[0] == LightItem.NEW_TYPE_DC_LIGHTING_FOR_SEARCH[0] ||
					deviceType[0] == LightItem.NEW_TYPE_SC_LIGHTING_FOR_SEARCH[0] ||
					deviceType[0] == LightItem.NEW_TYPE_TC_LIGHTING_FOR_SEARCH[0] ){
								
				scenarioSelectCheckImageView.setBackgroundColor(Color.rgb(mainLightItem.getRed(), mainLightItem.getGreen(), mainLightItem.getBlue()));
				
			}
			
		}else if(deviceStatus == 2){

			if(Arrays.equals(deviceType, Utility.intByteArray(3, deviceType.length)) ||
					Arrays.equals(deviceType, Utility.intByteArray(4, deviceType.length)) ||
					Arrays.equals(deviceType, Utility.intByteArray(5, deviceType.length)) ||
					deviceType[0] == LightItem.NEW_TYPE_DC_LIGHTING_FOR_SEARCH[0] ||
					deviceType[0] == LightItem.NEW_TYPE_SC_LIGHTING_FOR_SEARCH[0] ||
					deviceType[0] == LightItem.NEW_TYPE_TC_LIGHTING_FOR_SEARCH[0] ){
								
				scenarioSelectCheckImageView.setBackgroundColor(Color.rgb(0, 0, 0));
				
			}
			
		}
		
		// Hidden for MainActivity's sunrise, noon, sunset and moon scenario IDs; INVISIBLE keeps
		// its space in the row.
		if(scenarioID.equalsIgnoreCase(MainActivity.sunriseScenarioID) ||
				scenarioID.equalsIgnoreCase(MainActivity.noonScenarioID) ||
				scenarioID.equalsIgnoreCase(MainActivity.sunsetScenarioID) ||
				scenarioID.equalsIgnoreCase(MainActivity.moonScenarioID) ){
			scenarioSelectControlImageView.setVisibility(INVISIBLE);
		}
		
	}
	
	void UIControl(){
		
		scenarioSelectCheckImageView.setOnClickListener(new OnClickListener() {			
			public void onClick(View v) {
				
				// Rows with status 0 or 3 cannot be selected: the click only forces isSelected to
				// false. Otherwise lightingIdentifyFunction is called with the IP and 3, and the
				// selection toggles.
				if(deviceStatus != 0 && deviceStatus != 3){
					
					context_.functionRegister.LightingIdentifyFunction.lightingIdentifyFunction(mainLightItem.getIP(), 3);
															
					if(!isSelected){
						
						isSelected = true;
						
						scenarioSelectCheckImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.click_on));
						
						// The adapter's new member list gains the IP when the row is checked and
						// loses it when the row is unchecked.
						context_.getScenarioMemberModifyItemAdapter().addNewMemberItem(mainLightItem.getIP());
						
					}else{
						
						isSelected = false;
						
						scenarioSelectCheckImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.click_off));
						
						context_.getScenarioMemberModifyItemAdapter().deleteNemwMemberItem(mainLightItem.getIP());
						
					}
					
				}else{
					isSelected =  false;
				}
				
				// Written back to the LightItem so the adapter's getSelectedCount, getSelectedIP
				// and getSelectedType see this click.
				mainLightItem.setSelected(isSelected);
						
			}
		});
		
		scenarioSelectControlImageView.setOnClickListener(new OnClickListener() {			
			public void onClick(View v) {
				
				// Set on each click; the dismiss listener below sets it back to scenarioID once a
				// dialog closes.
				context_.watchIP = scenarioIPTextView.getText().toString();
				
				if(isSelected){
					
					// Taken from the IP text view, which setPanID can overwrite.
					deviceID = scenarioIPTextView.getText().toString();
					
					Log.e(TAG, "deviceID = "+deviceID);
					Log.e(TAG, "scenarioID = "+context_.watchIP);
					
					// A ColorPickerView is only built for lighting types, matched as in UIInit; any
					// other type opens no picker.
					if(Arrays.equals(deviceType, Utility.intByteArray(3, deviceType.length)) || deviceType[0] == LightItem.NEW_TYPE_SC_LIGHTING_FOR_SEARCH[0]){	
						context_.uiRegister.colorPickerView = new ColorPickerView(getContext(), true, 1, colortHandler, deviceType);
					}else if(Arrays.equals(deviceType, Utility.intByteArray(4, deviceType.length)) || deviceType[0] == LightItem.NEW_TYPE_DC_LIGHTING_FOR_SEARCH[0]){	
						context_.uiRegister.colorPickerView = new ColorPickerView(getContext(), true, 2, colortHandler, deviceType);
					}else if(Arrays.equals(deviceType, Utility.intByteArray(5, deviceType.length)) || deviceType[0] == LightItem.NEW_TYPE_TC_LIGHTING_FOR_SEARCH[0]){	
						context_.uiRegister.colorPickerView = new ColorPickerView(getContext(), true, 3, colortHandler, deviceType);
					}else{
						context_.uiRegister.colorPickerView = null;
						return;
					}
					
					// The picker is given the row's status and the item's RGB before the dialog
					// shows it.
					context_.uiRegister.colorPickerView.setSwitchStatus(deviceStatus);
					
					context_.uiRegister.colorPickerView.setColor(Color.rgb(mainLightItem.getRed(), mainLightItem.getGreen(), mainLightItem.getBlue()));
										
					// Built on the adapter's focus context from setFocusActivity, not on the
					// MainActivity held here.
					AlertDialog.Builder dialog = new AlertDialog.Builder(context_.getScenarioMemberModifyItemAdapter().getFocusActivity());
					
					dialog.setView(context_.uiRegister.colorPickerView);
					
					// Non-members get a CLOSE button that only refreshes the light list. Members
					// get Set_Scenario, which calls settingScenario with this row's deviceID and
					// the scenarioID read at construction, then refreshes. Both buttons clear the
					// shared picker reference.
					if(!isMember){
						dialog.setPositiveButton(R.string.CLOSE, new DialogInterface.OnClickListener() {						
							public void onClick(DialogInterface dialog, int which) {
								
								context_.functionRegister.LightingListFunction.inquireInfo();
								
								context_.uiRegister.colorPickerView = null;
							}
						});			
					}else{
						dialog.setPositiveButton(R.string.Set_Scenario, new DialogInterface.OnClickListener() {						
							public void onClick(DialogInterface dialog, int which) {
								
								context_.functionRegister.ScenarioMemberFunction.settingScenario(deviceID, scenarioID);
								
								context_.functionRegister.LightingListFunction.inquireInfo();
								
								context_.uiRegister.colorPickerView = null;
							}
						});			
					}

					AlertDialog alertDialog = dialog.create();
					alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
						public void onDismiss(DialogInterface d) {
							context_.watchIP = scenarioID;
						}
					});
					alertDialog.show();
								
					// Runs only after show, on the picker reference stored in uiRegister.
					context_.uiRegister.colorPickerView.inquierLinghtingColorInfo();
					
				}
				
			}
		});
				
	}
	
	/**
	 * Lets the adapter reuse this row for another item; the click listeners stay in place and read
	 * the refreshed fields.
	 */
	public void updateLightItem(LightItem lightItem){
		mainLightItem = lightItem;
		UIInit();
	}
	
	public LightItem getLightItem(){
		
		return mainLightItem;
		
	}
	
	/**
	 * These setters change only what is displayed; the LightItem and the state fields stay as they
	 * are.
	 */
	public void setImage(Drawable icon) {
		scenarioSelectCheckImageView.setImageDrawable(icon);
	}

	public void setName(String name) {
		scenarioNameTextView.setText(name);
	}

	/**
	 * Writes the IP text view, which the control image reads as deviceID and watchIP.
	 */
	public void setPanID(String panID) {
		scenarioIPTextView.setText(panID);
	}
	
	public Drawable getImage(){
		
		return scenarioSelectCheckImageView.getDrawable();
		
	}
	
	public String getName(){
		
		return scenarioNameTextView.getText().toString();
		
	}
	
	public String getPanID(){
		
		return scenarioIPTextView.getText().toString();
		
	}
	
	public byte[] getDeviceType(){
		
		return deviceType;
		
	}
	
	public int getDeviceStatus(){
		
		return deviceStatus;
		
	}
	
	/**
	 * Changes only the flag, not the check image or the LightItem; the next UIInit overwrites it
	 * from the item.
	 */
	public void setIsSelect(boolean isSelect){
		
		isSelected = isSelect;
		
	}
	
	public boolean isSelect(){
		
		return isSelected;
		
	}
	
}
