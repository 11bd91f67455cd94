/*
 * Renders one schedule cell and turns taps on it into schedule commands. The constructor inflates
 * the layout, UIInit draws the switch from the item's status, and UIControl attaches the
 * listeners. Taps on the image, the switch or the name act only while
 * MainActivity.uniDragGridViewControl is true, but a long press always opens the action dialog.
 * Before each action, the item's ID is written to the shared context_.watchIP, and the dialog
 * callbacks read that field later rather than this view's own item.
 */
package com.bririvel.ui.Schedule.GridView;

import Util.Utility;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririvel.MainActivity;
import com.bririvel.R;
import com.bririvel.function.Schedule.ScheduleItem;

public class ScheduleGridItemView extends LinearLayout{
	private String TAG= ScheduleGridItemView.class.getName();
	private LayoutInflater mScheduleInflater;
	private ImageView lightItemImageView;
	private ImageView lightItemStatusImageView;
	private TextView lightNameTextView;
	private ImageView scheduleSwitchImageView;
	private Drawable defaultStatusDrawable;
	MainActivity context_;
	ScheduleItem mainScheduleItem;
	/**
	 * Cached from the item by UIInit. switchControl then changes it locally before sending it.
	 */
	int deviceType=0;
	int deviceStatus=0; 
	String deviceID="";
	String scheduleID="";
	String deviceName = "";
	public ScheduleGridItemView(MainActivity context, ScheduleItem scheduleItem) {
		super(context);
		context_=context;
		mainScheduleItem=scheduleItem;
		mScheduleInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		addView(mScheduleInflater.inflate(R.layout.grid_schedule_item, null));		
		lightItemImageView = (ImageView) findViewById(R.id.singleItemImageView);
		lightItemStatusImageView = (ImageView) findViewById(R.id.singleItemStatusImageView);
		// Keeps the layout's original status image so UIInit can restore it after a fail status
		// has replaced it.
		defaultStatusDrawable = lightItemStatusImageView.getDrawable();
		lightNameTextView = (TextView) findViewById(R.id.singleNameTextView);
		scheduleSwitchImageView = (ImageView) findViewById(R.id.switchImageView);
		UIInit();
		UIControl();		
	}
	void UIInit(){
		deviceStatus=mainScheduleItem.getDeviceStatus(); // 0:off, 1:on, 2:fail
		scheduleID=mainScheduleItem.getScheduleID();
		deviceName = mainScheduleItem.getName();
		lightNameTextView.setText(mainScheduleItem.getName());
		scheduleSwitchImageView.setEnabled(true);
		lightItemImageView.setEnabled(true);
		lightItemStatusImageView.setImageDrawable(defaultStatusDrawable);
		// A status outside 0, 1 and 2 leaves the switch icon as it was.
		if(deviceStatus==0){
			scheduleSwitchImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.switch_off));
		}else if(deviceStatus==1){
			scheduleSwitchImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.switch_on));
		}
		else if(deviceStatus==2){
			scheduleSwitchImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.switch_fail));
			// Disabled views do not deliver clicks or long presses, so a failed item's image and
			// switch do nothing. The name can still open the dialog.
			scheduleSwitchImageView.setEnabled(false);
			lightItemImageView.setEnabled(false);
			lightItemStatusImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.single_grid_linkage));			
		}
	}
	void UIControl(){
		lightItemImageView.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				if(MainActivity.uniDragGridViewControl)
					switchControl();				
			}
		});
		// Returning true consumes the long press, so a click is not also fired when the finger
		// lifts.
		lightItemImageView.setOnLongClickListener(new OnLongClickListener(){
            public boolean onLongClick(View v) {
            	scheduleConfig();
                return true;	        	
	        }
		});
		scheduleSwitchImageView.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				if(MainActivity.uniDragGridViewControl)
					switchControl();				
			}
		});
		lightNameTextView.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				if(MainActivity.uniDragGridViewControl)
					scheduleConfig();				
			}
		});
	}	
	/**
	 * Toggles only between 0 and 1 and updates the icon at once, before any reply arrives.
	 */
	void switchControl(){
		context_.watchIP =mainScheduleItem.getScheduleID();
		if(deviceStatus==1){
			deviceStatus=0;
			scheduleSwitchImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.switch_off));
		}else if(deviceStatus==0){
			deviceStatus=1;
			scheduleSwitchImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.switch_on));
		}	
		// Sends the new status for this ID, then asks for the list again so the displayed states
		// come from the fresh results.
		context_.functionRegister.ScheduleFunction.implementSchedule(Utility.toByteArray(context_.watchIP), deviceStatus); 
		context_.functionRegister.ScheduleListFunction.inquireScheduleList();
	}
	/**
	 * The title shows the item's ID. The choice index selects the action, in the order of the
	 * resource array: 0 opens the member screen, 1 renames, and 2 asks before deleting.
	 */
	void scheduleConfig(){		
		context_.watchIP=mainScheduleItem.getScheduleID();
		new AlertDialog.Builder(context_).setTitle(getResources().getText(R.string.implement_title)+context_.watchIP)
		.setItems(R.array.select_action_for_schedule_rename_delete, new DialogInterface.OnClickListener()
		{
           public void onClick(DialogInterface dialog, int which)
           {          
        	  // Both inquiries are sent for every choice, including one that matches no action.
        	  context_.functionRegister.ScheduleListFunction.inquireScheduleList();
        	  context_.functionRegister.ScheduleNameForGatewayFunction.inquireInfo();
        	  if(which==0){  
        		  if(MainActivity.debugPrint)
        			Log.e(TAG,"Content - "+"scheduleTypeTextView - "+context_.watchIP);
        		  
				  	Bundle bunde = new Bundle();  
				  	// deviceName was captured in UIInit, so it holds the name of the item that was
				  	// last drawn.
				  	bunde.putString("ItemNAME", deviceName);
				  	bunde.putString("ItemID", context_.watchIP);
				  	Intent intent = new Intent(context_,context_.uiRegister.getScheduleMemberFragmentActivity().getClass());
				    intent.putExtras(bunde);
				    context_.startActivity(intent);
        	  }
        	  else if(which==1){
        		  if(MainActivity.debugPrint)
        			Log.e(TAG,"Rename - "+"scheduleTypeTextView - "+context_.watchIP);
        		  	Bundle bunde = new Bundle();  
				    bunde.putString("ItemNAME", mainScheduleItem.getName());
				    bunde.putString("ItemID", context_.watchIP);
				    Intent intent = new Intent(context_,context_.uiRegister.getScheduleNameActivity().getClass());
				    intent.putExtras(bunde);
				    context_.startActivity(intent);
        	  }
        	  else if(which==2){
        		  new AlertDialog.Builder(context_).setTitle(R.string.delete_warning_title)
					.setIcon(R.drawable.warning)
					.setMessage(getResources().getText(R.string.delete_schedule_content)+context_.watchIP)
					.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener()
					{
			            public void onClick(DialogInterface dialog, int which)
			            {
			            	if(MainActivity.debugPrint)
			            		Log.e(TAG,"Delete - "+"scheduleTypeTextView");
			            	// Deletes in this order: send the command, remove the cell through the
			            	// activity, then decrement the adapter's TotalCount.
			            	context_.functionRegister.ScheduleFunction.deleteSchedule(context_.watchIP); 
			            	context_.deleteGridItemNameByIP(context_.watchIP,4);
			            	context_.getScheduleGridItemAdapter().updateTotalCount();			            		
				  			return;
							}
					}).setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener(){
            		public void onClick(DialogInterface dialog, int which){
            			return;
                    	}
					}).show();       
        	  }else{
        		  if(MainActivity.debugPrint)
        			  Log.e(TAG,"cancel - "+"scheduleTypeTextView");
        	  }
           }
		}).create().show();
	}
	/**
	 * Update schedule item name and status
	 * @param scheduleItem
	 */
	public void updateScheduleItem(ScheduleItem scheduleItem){
		// Replaces the item and redraws. Views disabled by an earlier fail status are
		// re-enabled by UIInit when the new status is not a fail.
		mainScheduleItem = scheduleItem;
		UIInit();
	}
}
