/*
 * Shows one auto-run scenario as a grid tile and turns taps on it into scenario commands sent
 * through the activity's function register. The constructor inflates the tile layout, binds the
 * item's name and status in UIInit and attaches click handlers in UIControl. Tapping the image
 * toggles the scenario on or off. The switch and the name react only while
 * MainActivity.uniDragGridViewControl is true, and the name opens an action menu. Every action
 * first stores the scenario ID in the activity's shared watchIP field, which the later calls and
 * dialogs read, and most actions then re-request the scenario list.
 */
package com.bririvel.ui.AutoRunScenario.GridView;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bririvel.MainActivity;
import com.bririvel.R;
import com.bririvel.function.AutoRunScenario.AutoRunScenarioItem;

/**
 * Keeps its own copy of the on/off status so a tap can flip the switch image at once, before any
 * reply arrives.
 */
public class AutoRunScenarioGridItemView extends LinearLayout {
	private String TAG = AutoRunScenarioGridItemView.class.getName();
	MainActivity context_;
	
	AutoRunScenarioItem mainAutoRunScenarioItem;
	private LayoutInflater mAutoRunScenarioInflater;
	private ImageView lightItemImageView, lightItemStatusImageView, autoRunScenarioSwitchImageView;
	private TextView lightNameTextView;

	int deviceType = 0;
	/**
	 * Set from the item by UIInit and flipped locally by switchControl and the interval dialog's
	 * cancel button; the values 0, 1 and 2 follow UIInit's mapping.
	 */
	int deviceStatus = 0;
	String deviceID = "";
	String autoRunScenarioID = "";
	String deviceName = "";


	public AutoRunScenarioGridItemView(MainActivity context, AutoRunScenarioItem autoRunScenarioItem) {
		super(context);
		
		context_ = context;
		mainAutoRunScenarioItem = autoRunScenarioItem;
		mAutoRunScenarioInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The inflated layout becomes this tile's child, so the findViewById calls below search
		// inside it.
		addView(mAutoRunScenarioInflater.inflate(R.layout.grid_autorunscenario_item,
				null));
		
		lightItemImageView = (ImageView)findViewById(R.id.singleItemImageView);
		lightItemStatusImageView = (ImageView)findViewById(R.id.singleItemStatusImageView);
		lightNameTextView = (TextView)findViewById(R.id.singleNameTextView);
		autoRunScenarioSwitchImageView = (ImageView)findViewById(R.id.switchImageView);

		// Both calls use the view fields found just above, so those lookups must come first.
		UIInit();
		UIControl();
	}

	void UIInit() {
		
		deviceStatus = mainAutoRunScenarioItem.getDeviceStatus();
		autoRunScenarioID = mainAutoRunScenarioItem.getAutoRunID();
		deviceName = mainAutoRunScenarioItem.getName();
		//Item Name
		lightNameTextView.setText(mainAutoRunScenarioItem.getName());
		
		// Enabled flags and the status overlay are reset on every call, so a tile that was failed
		// and is now on becomes clickable again without a leftover overlay.
		autoRunScenarioSwitchImageView.setEnabled(true);
		lightItemImageView.setEnabled(true);
		lightItemStatusImageView.setImageDrawable(null);
		// Status 0 is off, 1 is on and 2 is a failed state; any other value leaves the previous
		// switch image untouched.
		if (deviceStatus == 0) {
			autoRunScenarioSwitchImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.switch_off));
			
		} else if (deviceStatus == 1) {
			autoRunScenarioSwitchImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.switch_on));
			
		} else if (deviceStatus == 2) {
			autoRunScenarioSwitchImageView.setImageDrawable(
					context_.getResources().getDrawable(R.drawable.switch_fail));
			autoRunScenarioSwitchImageView.setEnabled(false);
			lightItemImageView.setEnabled(false);
			lightItemStatusImageView.setImageDrawable(
					context_.getResources().getDrawable(R.drawable.single_grid_linkage));
		}
	}
	
	void UIControl() {
		// Unlike the switch and name handlers, this one toggles without checking
		// uniDragGridViewControl.
		lightItemImageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				switchControl();
			}
		});
		
		autoRunScenarioSwitchImageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// While the flag is false, taps on the switch are ignored.
				if (MainActivity.uniDragGridViewControl) {
					switchControl();					
				}
			}
		});
		
		lightNameTextView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (MainActivity.uniDragGridViewControl) {
					autoRunScenarioConfig();
				}
			}
		});
	}

	/**
	 * Sets watchIP before sending because the switch request passes it. Example: status 1 becomes
	 * 0, shows switch_off and sends 0 for this ID. A status of 2 or any other value sends nothing,
	 * but the list is still re-requested.
	 */
	void switchControl() {
		
		context_.watchIP = mainAutoRunScenarioItem.getAutoRunID();
		if (deviceStatus == 1) {
			deviceStatus = 0;
			autoRunScenarioSwitchImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.switch_off));
			context_.functionRegister.AutoRunScenarioFunction.switchAutoRunScenario(0, context_.watchIP);
		} else if (deviceStatus == 0) {
			deviceStatus = 1;
			autoRunScenarioSwitchImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.switch_on));
			context_.functionRegister.AutoRunScenarioFunction.switchAutoRunScenario(1, context_.watchIP);
		}
		
		//Inquire the autoRunScenario list again after functioning.
		context_.functionRegister.AutoRunScenarioListFunction.inquireAutoRunScenarioList();
	}
	
	/**
	 * Relies on context_.watchIP having been set by autoRunScenarioConfig before the menu offered
	 * this choice. The picker allows 1 to 60 and starts at the item's stored interval.
	 */
	public void showAutoTurnPlay() {
		final Dialog autoTurnDialog = new Dialog(context_);

		autoTurnDialog.setTitle(R.string.auto_run_title);
		autoTurnDialog.setContentView(R.layout.auto_turn_paly_dialog);
		Button auto_ok_Button = (Button) autoTurnDialog
				.findViewById(R.id.auto_ok_Button);
		Button auto_cancel_Button = (Button) autoTurnDialog
				.findViewById(R.id.auto_cancel_Button);
		final NumberPicker autoNumberPicker = (NumberPicker) autoTurnDialog
				.findViewById(R.id.autoNumberPicker);
		autoNumberPicker.setMinValue(1);
		autoNumberPicker.setMaxValue(60);
		
		autoNumberPicker.setValue(mainAutoRunScenarioItem.getInterval());
		autoNumberPicker.setWrapSelectorWheel(true);

		auto_ok_Button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Sends the shared watchIP with the picked value, then dismisses the dialog.
				context_.functionRegister.AutoRunScenarioFunction.implementAutoRunScenario(
						context_.watchIP, autoNumberPicker.getValue());
				autoTurnDialog.dismiss();

				//Inquire the autoRunScenario list again after functioning.
				context_.functionRegister.AutoRunScenarioListFunction.inquireAutoRunScenarioList();
			}
		});

		auto_cancel_Button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Cancelling only marks the tile off locally; no request is sent and the list is
				// not re-requested.
				deviceStatus = 0;
				autoRunScenarioSwitchImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.switch_off));
				autoTurnDialog.dismiss();
			}
		});

		autoTurnDialog.show();
	}
	
	/**
	 * The ID is compared with MainActivity.defaultAutoRunID, ignoring case. The default scenario
	 * gets a menu of only two handled choices, edit and interval, and cannot be renamed or
	 * deleted. Other scenarios get two more, rename and delete.
	 */
	void autoRunScenarioConfig() {
		context_.watchIP = mainAutoRunScenarioItem.getAutoRunID();
		if(context_.watchIP.equalsIgnoreCase(MainActivity.defaultAutoRunID)) {
			new AlertDialog.Builder(context_)
			.setTitle("Implemet - "+context_.watchIP)
			.setItems(R.array.select_action_for_interval_member_edit, new DialogInterface.OnClickListener() {
				// The list re-request runs before the branch on which, so it happens for every
				// choice, including the fallback.
				public void onClick(DialogInterface dialog, int which) {
					//Inquire the autoRunScenario list again after functioning.
					context_.functionRegister.AutoRunScenarioListFunction.inquireAutoRunScenarioList();

					if (which == 0) {
						Log.e(TAG, "Edit - autoRunScenario - "+context_.watchIP);
						// The fragment tab's page marker is switched to the edit page before the
						// edit activity starts.
						AutoRunScenarioGridFragmentTab.AUTORUNSCENARIO_WORK_PAGE = AutoRunScenarioGridFragmentTab.AUTORUNSCENARIO_EDIT_PAGE;
				        
				        // The started activity receives the tile's name under ItemNAME and the
				        // scenario ID under ItemID.
				        Bundle bundle = new Bundle();
				        bundle.putString("ItemNAME", deviceName);
					    bundle.putString("ItemID", context_.watchIP);
					    // The target class comes from the activity's uiRegister at the time of the
					    // tap.
					    Intent intent = new Intent(context_, context_.uiRegister.getAutoRunScenarioMemberModifyFragmentActivity().getClass());
					    intent.putExtras(bundle);
					    context_.startActivity(intent);
					} else if (which == 1) {
						showAutoTurnPlay();
					} else {
						Log.e(TAG, "cancel - autoRunScenarioTypeTextView");
					}
				}
			}).create().show();
		}else {
			// Choice indices here follow the order of the longer menu array: 0 edit, 1 interval, 2
			// rename, 3 delete.
			new AlertDialog.Builder(context_)
			.setTitle("Implemet - "+context_.watchIP)
			.setItems(R.array.select_action_for_interval_member_edit_rename_delete, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					//Inquire the autoRunScenario list again after functioning.
					context_.functionRegister.AutoRunScenarioListFunction.inquireAutoRunScenarioList();

					if (which == 0) {
						Log.e(TAG, "Edit - autoRunScenario - "+context_.watchIP);
						AutoRunScenarioGridFragmentTab.AUTORUNSCENARIO_WORK_PAGE = AutoRunScenarioGridFragmentTab.AUTORUNSCENARIO_EDIT_PAGE;
				        
				        Bundle bundle = new Bundle();
				        bundle.putString("ItemNAME", deviceName);
					    bundle.putString("ItemID", context_.watchIP);
					    Intent intent = new Intent(context_, context_.uiRegister.getAutoRunScenarioMemberModifyFragmentActivity().getClass());
					    intent.putExtras(bundle);
					    context_.startActivity(intent);
					} else if (which == 1) {
						showAutoTurnPlay();
					} else if (which == 2) {
				        Log.e(TAG, "Rename - autoRunScenario - "+context_.watchIP);
				        
				        Bundle bundle = new Bundle();
				        bundle.putString("ItemNAME", deviceName);
					    bundle.putString("ItemID", context_.watchIP);
					    // Rename passes the same two extras as edit, but opens the name activity
					    // and leaves the page marker unchanged.
					    Intent intent = new Intent(context_, context_.uiRegister.getAutoRunScenarioNameActivity().getClass());
					    intent.putExtras(bundle);
					    context_.startActivity(intent);
					} else if (which == 3) {
						// Deletion waits for a second confirmation; Cancel closes the dialog and
						// does nothing else.
						new AlertDialog.Builder(context_)
						.setTitle(R.string.delete_warning_title)
						.setIcon(R.drawable.warning)
						.setMessage(
						"Confirm to delete autoRunScenario - "+context_.watchIP)
								.setPositiveButton(R.string.Yes,
										new DialogInterface.OnClickListener() {

											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												Log.e(TAG, "Delete - autoRunScenarioTypeTextView");
												// Delete the selected item
												context_.functionRegister.AutoRunScenarioFunction.deleteAutoRunScenario(context_.watchIP);
												// After the delete request, the tile is removed from
												// the activity's grid by the same ID. Unlike the
												// other actions, this path does not re-request the
												// list.
												context_.deleteGridItemNameByIP(context_.watchIP, 7);
											}

										}).setNegativeButton(R.string.Cancel,
										new DialogInterface.OnClickListener() {

											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {

											}
										}).show();
					} else {
			        	Log.e(TAG, "cancel - autoRunScenarioTypeTextView");
					}
				}
			}).create().show();
		}
	}
	
	/**
	 * The click handlers stay attached and read mainAutoRunScenarioItem at each tap, so after this
	 * rebind they use the new item's ID and interval. deviceName is refreshed by UIInit as well.
	 */
	public void updateAutoRunScenarioItem(AutoRunScenarioItem autoRunScenarioItem) {
		mainAutoRunScenarioItem = autoRunScenarioItem;
		UIInit();
	}
	

}
