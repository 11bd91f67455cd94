/*
 * Builds one tile of the scenario grid. It inflates a layout that holds an icon, a status icon and
 * a name, paints them from a ScenarioItem, and wires taps through to MainActivity. UIInit picks
 * the enabled state, the background and the image from the item's status, its control type, its
 * PanID and a gateway version check. UIControl attaches the listeners once, and UIConfig builds
 * the action menu. Each action first copies the item's PanID into the activity's shared watchIP
 * field, and the scenario functions, the adapter and the pages it starts are then given that
 * value.
 */
package com.bririvel.ui.Scenario.GridView;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

import com.bririvel.MainActivity;
import com.bririvel.R;
import com.bririvel.function.Scenario.ScenarioItem;

/**
 * Holds a MainActivity rather than a plain Context because every action goes through the
 * activity's registers, its shared watchIP field and startActivity.
 */
public class ScenarioIGridItemView extends LinearLayout{
	private String TAG = ScenarioIGridItemView.class.getName();
	MainActivity context_;
	Toast mToastText;
	private LayoutInflater mScenarioInflater;
	private ImageView lightItemImageView;
	private ImageView lightItemStatusImageView;
	private TextView lightNameTextView;
	ScenarioItem mainScenarioItem;
	/**
	 * Rebuilt on every UIConfig call, so it only ever describes the most recent menu.
	 */
	AlertDialog.Builder dialog;	
	/**
	 * Cached copies of the item's control type and status, refreshed by each UIInit call; UIConfig
	 * reads deviceType, so the menu follows the latest item passed to updateScenarioItem.
	 */
	int deviceType = 0;
	int deviceStatus = 0;
	/**
	 * Bound to the main looper, so messages sent to it run on the UI thread; it is handed to the
	 * retransmit waiting dialog, and its handleMessage adds nothing beyond the base Handler.
	 */
	Handler backHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};
    public ScenarioIGridItemView(MainActivity context,ScenarioItem scenarioItem) 
    {
        super(context);
        this.context_ = context;
        this.mainScenarioItem = scenarioItem;        
        mScenarioInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated without a parent and then added as this LinearLayout's child, so
        // the findViewById calls below search that inflated tree; they must come after this line
        // or they return null.
        addView(mScenarioInflater.inflate(R.layout.grid_scenario_item, null));	//把UI新增到容器
        lightItemImageView = (ImageView) findViewById(R.id.singleItemImageView);
        lightItemStatusImageView = (ImageView) findViewById(R.id.singleItemStatusImageView);
        lightNameTextView = (TextView) findViewById(R.id.singleNameTextView);
        // Paint first, then attach listeners. Listeners are attached only here, so a refresh
        // through updateScenarioItem keeps them, and they read mainScenarioItem when tapped.
        UIInit();
		UIControl();
    }	
	/**
	 * Can be called again at any time: each call resets the name, the enabled state and the main
	 * image from the current mainScenarioItem.
	 */
	void UIInit(){
		lightNameTextView.setText(this.mainScenarioItem.getName());
		deviceType = mainScenarioItem.getControlType();
		deviceStatus = mainScenarioItem.getStatus();
		// Status 1, and any value other than 0 or 1, enable the icon but use different
		// backgrounds; for example status 2 takes the last branch and gets grid_framwork2_click.
		// Status 0 disables the icon, so taps and long presses on it do not reach its listeners.
		if(deviceStatus == 1){
			lightItemImageView.setEnabled(true);		
			lightItemImageView.setBackground(context_.getResources().getDrawable(R.drawable.grid_framwork1));
		}else if(deviceStatus == 0){
			lightItemImageView.setEnabled(false);		
			lightItemStatusImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.single_grid_linkage));
		}else{
			lightItemImageView.setEnabled(true);
			lightItemImageView.setBackground(context_.getResources().getDrawable(R.drawable.grid_framwork2_click));
		}
		
		// Both version branches first compare the PanID, ignoring case, with the four fixed
		// scenario IDs and give them the same four dedicated images; the branches differ only in
		// how the control type picks the fallback image. A null PanID would throw here.
		if(MainActivity.checkGatewayVersion(0x00, 0x0A)){
			if(mainScenarioItem.getPanID().equalsIgnoreCase(MainActivity.sunriseScenarioID)){
				lightItemImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.c2700k_320_no_background));
			}else if(mainScenarioItem.getPanID().equalsIgnoreCase(MainActivity.noonScenarioID)){
				lightItemImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.c3200k_320_no_background));
			}else if(mainScenarioItem.getPanID().equalsIgnoreCase(MainActivity.sunsetScenarioID)){
				lightItemImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.c3700k_320_no_background));
			}else if(mainScenarioItem.getPanID().equalsIgnoreCase(MainActivity.moonScenarioID)){
				lightItemImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.c4200k_320_no_background));			
			}else		
			if(deviceType == 0){
				lightItemImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.grid_item1));
			}else if(deviceType == 1 || deviceType == 3){
				lightItemImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.grid_item_remote));
			}else {
				lightItemImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.grid_item1));		
			}
		}else {
			if(mainScenarioItem.getPanID().equalsIgnoreCase(MainActivity.sunriseScenarioID)){
				lightItemImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.c2700k_320_no_background));
			}else if(mainScenarioItem.getPanID().equalsIgnoreCase(MainActivity.noonScenarioID)){
				lightItemImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.c3200k_320_no_background));
			}else if(mainScenarioItem.getPanID().equalsIgnoreCase(MainActivity.sunsetScenarioID)){
				lightItemImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.c3700k_320_no_background));
			}else if(mainScenarioItem.getPanID().equalsIgnoreCase(MainActivity.moonScenarioID)){
				lightItemImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.c4200k_320_no_background));			
			}else 
			if(deviceType == 2){
				lightItemImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.grid_item1));
			}else if(deviceType == 3){
				lightItemImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.grid_item_remote));
			}else {
				lightItemImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.grid_item1));		
			}
		}		
	}
	/**
	 * A tap on the icon runs the scenario, and a tap on the name opens the menu, only while
	 * MainActivity.uniDragGridViewControl is true; a long press on the icon opens the menu with no
	 * such check.
	 */
	void UIControl(){
		lightItemImageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(MainActivity.uniDragGridViewControl == true){
					// watchIP is stored before the calls below so that they, and anything else
					// reading the activity field, see this tile's PanID.
					context_.watchIP = mainScenarioItem.getPanID();
					context_.functionRegister.ScenarioFunction.implementScenario(context_.watchIP);
					// Marks this scenario with status 2 in the adapter right after running it; 2
					// is neither 0 nor 1, so a repaint with that status would take UIInit's final
					// branch.
					context_.getScenarioGridItemAdapter().updateStatus(context_.watchIP, 2);
				}
			}
		});	
		lightItemImageView.setOnLongClickListener(new OnLongClickListener() {			
			@Override
			public boolean onLongClick(View view) {
				UIConfig();
				// Returning true consumes the long press, so the short-click listener does not
				// also fire for the same gesture.
				return true;
			}			 
		 });
		lightNameTextView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(MainActivity.uniDragGridViewControl == true){
					UIConfig();
				}
			}
		});
	}
	
	/**
	 * Chooses among five menu branches based on three things: whether the PanID is a default
	 * scenario, the version check combined with engineering mode 1, and deviceType. Each 'which'
	 * value below is a row index into the matching string array, so reordering an array changes
	 * what each row does.
	 */
	void UIConfig()
	{
		// The nested listeners read context_.watchIP when their row or button is pressed, not when
		// the menu is built, so they act on whatever PanID was last stored there.
		context_.watchIP = mainScenarioItem.getPanID();
		dialog = new AlertDialog.Builder(context_);
		dialog.setTitle(getResources().getText(R.string.implement_title) + context_.watchIP);
		
		// Default scenario PanIDs get only member editing; rename, retransmit and delete are
		// reachable only for other PanIDs.
		if(context_.isScenarioDefaultPanID(context_.watchIP) == false){
			if(MainActivity.checkGatewayVersion(0x00, 0x0A) && 
					(MainActivity.GATEWAY_ENGINEERING_MODE_STATUS == 1)){
				// In this mode types 1 and 3 get only rename and delete; type 2, for example, gets
				// the four-row menu with member edit and retransmit.
				if(deviceType == 3 || deviceType == 1){
					dialog.setItems(R.array.select_action_for_rename_delete, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							if(which == 0){
								if(MainActivity.debugPrint)Log.e(TAG,"Rename - scenarioTypeTextView - "+context_.watchIP);
								
								// The name page receives the current name under ItemNAME and the
								// PanID under ItemID; the activity object from uiRegister is used
								// only to get its class for the intent.
								Bundle bundle = new Bundle();
								bundle.putString("ItemNAME", mainScenarioItem.getName());
								bundle.putString("ItemID", context_.watchIP);
								//go to scenario name modify page
								Intent intent = new Intent(context_,context_.uiRegister.getScenarioNameActivity().getClass());
								intent.putExtras(bundle);
								context_.startActivity(intent);
							}
							else if(which == 1){
								// Deletion needs a second confirmation. Only Yes sends the delete
								// request and then removes the grid entry for this PanID; Cancel
								// just closes the dialog.
								new AlertDialog.Builder(context_)				
								.setTitle(R.string.delete_warning_title)
								.setIcon(R.drawable.warning)
								.setMessage(getResources().getText(R.string.delete_scenario_content) + context_.watchIP)
								.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										if(MainActivity.debugPrint)Log.e(TAG,"Delete - scenarioTypeTextView");
										context_.functionRegister.ScenarioFunction.deleteScenario(context_.watchIP);							
										//delete grid item by ip
										context_.deleteGridItemNameByIP(context_.watchIP, 3);
										
									}
								})
					            .setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										
									}
								})
								.show();	
							} else {
								// In a list menu, which is the row index, so this branch runs only
								// for rows beyond the handled ones.
								if(MainActivity.debugPrint)Log.e(TAG,"cancel - scenarioTypeTextView");
							}		
						}
					}).create().show();	
					
				} else {
					dialog.setItems(R.array.select_action_for_member_edit_member_retransmit_rename_delete, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							if(which == 0){
								if(MainActivity.debugPrint)Log.e(TAG,"Member Edit - scenario PanID : "+context_.watchIP);
								
								Bundle bundle = new Bundle();
								bundle.putString("ItemNAME", mainScenarioItem.getPanID());
								bundle.putString("ItemID", context_.watchIP);
								/** **	SCENARIO_EDIT_PAGE:go to member modify page 	** **/
								ScenarioGridFragmentTab.SCENARIO_WORK_PAGE = ScenarioGridFragmentTab.SCENARIO_EDIT_PAGE;
								//go to member modify page
								Intent intent = new Intent(context_,context_.uiRegister.getScenarioMemberModifyFragmentActivity().getClass());
								intent.putExtras(bundle);
								context_.startActivity(intent);
							}else if(which == 1){
								if(MainActivity.debugPrint)Log.e(TAG,"Member Retransmit - scenario PanID : "+context_.watchIP);								
								// Retransmit sends the request first, then opens a waiting dialog
								// on the current context that reports to backHandler; the numeric
								// arguments are passed through as given.
								context_.functionRegister.ScenarioFunction.retransmitScenario(context_.watchIP);
								context_.uiRegister.getDialogUtility().waitingInquireAndResponseHandlerDialog(context_.getCurrentContext(),
																			11, 
																			3,
																			backHandler);
							} else if(which == 2){
								if(MainActivity.debugPrint)Log.e(TAG,"Rename - scenarioTypeTextView - "+context_.watchIP);
								
								Bundle bundle = new Bundle();
								bundle.putString("ItemNAME", mainScenarioItem.getName());
								bundle.putString("ItemID", context_.watchIP);
								//go to scenario name modify page
								Intent intent = new Intent(context_,context_.uiRegister.getScenarioNameActivity().getClass());
								intent.putExtras(bundle);
								context_.startActivity(intent);
							}
							else if(which == 3){
								new AlertDialog.Builder(context_)				
								.setTitle(R.string.delete_warning_title)
								.setIcon(R.drawable.warning)
								.setMessage(getResources().getText(R.string.delete_scenario_content) + context_.watchIP)
								.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										if(MainActivity.debugPrint)Log.e(TAG,"Delete - scenarioTypeTextView");
										context_.functionRegister.ScenarioFunction.deleteScenario(context_.watchIP);							
										//delete grid item by ip
										context_.deleteGridItemNameByIP(context_.watchIP, 3);
										
									}
								})
					            .setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										
									}
								})
								.show();	
							} else {
								if(MainActivity.debugPrint)Log.e(TAG,"cancel - scenarioTypeTextView");
							}		
						}
					}).create().show();	
				}				
			} else {
				// Outside engineering mode only type 3 is limited to rename and delete; type 1
				// here gets member edit, rename and delete.
				if(deviceType == 3){
					dialog.setItems(R.array.select_action_for_rename_delete, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							if(which == 0){
								if(MainActivity.debugPrint)Log.e(TAG,"Rename - scenarioTypeTextView - "+context_.watchIP);
								
								Bundle bundle = new Bundle();
								bundle.putString("ItemNAME", mainScenarioItem.getName());
								bundle.putString("ItemID", context_.watchIP);
								//go to scenario name modify page
								Intent intent = new Intent(context_,context_.uiRegister.getScenarioNameActivity().getClass());
								intent.putExtras(bundle);
								context_.startActivity(intent);
							}
							else if(which == 1){
								new AlertDialog.Builder(context_)				
								.setTitle(R.string.delete_warning_title)
								.setIcon(R.drawable.warning)
								.setMessage(getResources().getText(R.string.delete_scenario_content) + context_.watchIP)
								.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										if(MainActivity.debugPrint)Log.e(TAG,"Delete - scenarioTypeTextView");
										context_.functionRegister.ScenarioFunction.deleteScenario(context_.watchIP);							
										//delete grid item by ip
										context_.deleteGridItemNameByIP(context_.watchIP, 3);
										
									}
								})
					            .setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										
									}
								})
								.show();	
							} else {
								if(MainActivity.debugPrint)Log.e(TAG,"cancel - scenarioTypeTextView");
							}		
						}
					}).create().show();		
				} else {
					dialog.setItems(R.array.select_action_for_member_edit_rename_delete, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Rows map as 0 member edit, 1 rename, 2 delete; this menu has no
							// retransmit row.
							if(which == 0){
								if(MainActivity.debugPrint)Log.e(TAG,"Member Edit - scenario PanID : "+context_.watchIP);
								
								Bundle bundle = new Bundle();
								bundle.putString("ItemNAME", mainScenarioItem.getPanID());
								bundle.putString("ItemID", context_.watchIP);
								/** **	SCENARIO_EDIT_PAGE:go to member modify page 	** **/
								ScenarioGridFragmentTab.SCENARIO_WORK_PAGE = ScenarioGridFragmentTab.SCENARIO_EDIT_PAGE;
								//go to member modify page
								Intent intent = new Intent(context_,context_.uiRegister.getScenarioMemberModifyFragmentActivity().getClass());
								intent.putExtras(bundle);
								context_.startActivity(intent);
							}else if(which == 1){
								if(MainActivity.debugPrint)Log.e(TAG,"Rename - scenarioTypeTextView - "+context_.watchIP);
								
								Bundle bundle = new Bundle();
								bundle.putString("ItemNAME", mainScenarioItem.getName());
								bundle.putString("ItemID", context_.watchIP);
								//go to scenario name modify page
								Intent intent = new Intent(context_,context_.uiRegister.getScenarioNameActivity().getClass());
								intent.putExtras(bundle);
								context_.startActivity(intent);
							}
							else if(which == 2){
								new AlertDialog.Builder(context_)				
								.setTitle(R.string.delete_warning_title)
								.setIcon(R.drawable.warning)
								.setMessage(getResources().getText(R.string.delete_scenario_content) + context_.watchIP)
								.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										if(MainActivity.debugPrint)Log.e(TAG,"Delete - scenarioTypeTextView");
										context_.functionRegister.ScenarioFunction.deleteScenario(context_.watchIP);							
										//delete grid item by ip
										context_.deleteGridItemNameByIP(context_.watchIP, 3);
										
									}
								})
					            .setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										
									}
								})
								.show();	
							} else {
								if(MainActivity.debugPrint)Log.e(TAG,"cancel - scenarioTypeTextView");
							}		
						}
					}).create().show();	
				}			
			}
		} else {
			// The single-row menu maps row 0 to member edit; default scenarios have no rename or
			// delete.
			dialog.setItems(R.array.select_action_for_member_edit,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {				
							if (which == 0) {
								if(MainActivity.debugPrint)Log.e(TAG,"Member Edit - scenario PanID : "+context_.watchIP);
								
								Bundle bundle = new Bundle();
								bundle.putString("ItemNAME", mainScenarioItem.getPanID());
								bundle.putString("ItemID", context_.watchIP);
								/** **	SCENARIO_EDIT_PAGE:go to member modify page 	** **/
								ScenarioGridFragmentTab.SCENARIO_WORK_PAGE = ScenarioGridFragmentTab.SCENARIO_EDIT_PAGE;
								//go to member modify page
								Intent intent = new Intent(context_,context_.uiRegister.getScenarioMemberModifyFragmentActivity().getClass());
								intent.putExtras(bundle);
								context_.startActivity(intent);
							} else {
								if(MainActivity.debugPrint)Log.e(TAG,"cancel - scenarioTypeTextView");
							}
						}
			}).create().show();		
		}
	}
	
	/**
	 * Replaces the backing item and repaints. Listeners stay attached and read mainScenarioItem
	 * when used, so they follow the new item. A null item would throw inside UIInit.
	 */
	public void updateScenarioItem(ScenarioItem scenarioItem) {
		mainScenarioItem = scenarioItem;					   	// update ui data and scenario data
		UIInit(); 											// update ui 
	}
}
