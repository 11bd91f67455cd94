/*
 * Draws one row of the schedule-time list and lets the user change the TimeItem it is bound to.
 * The row has an icon, a date or weekday label, a time label and an on/off switch image. The label
 * depends on MainActivity.MODE: mode 0 shows the weekday and mode 1 shows a date. Tapping the
 * switch flips the item's status in place. Tapping any of the other three views offers edit or
 * delete. Edit runs one or two picker dialogs and then hands the changed item to
 * context_.scheduleAddTimeItemAdapterUpdateItem; delete goes through
 * context_.deleteTimeItemNameByTimeID. In mode 1, editing takes two passes: a calendar pass that
 * stores the date, then a time pass that commits the date and the time together.
 */
package com.bririvel.ui.Schedule.Time;

import android.app.AlertDialog;
import android.app.Service;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririvel.MainActivity;
import com.bririvel.R;
import com.bririvel.function.Schedule.TimeItem;
import com.bririvel.ui.Schedule.GridView.ScheduleGridFragmentTab;
import com.bririvel.ui.Schedule.Select.ScheduleCreateFragmentActivity;
import com.bririvel.ui.Schedule.TimePicker.ScheduleCalendarViewDialog;
import com.bririvel.ui.Schedule.TimePicker.ScheduleTimePickerDialog;
import com.bririvel.ui.Schedule.TimePicker.TimePicker;

import java.util.Calendar;

public class ScheduleAddTimeItemView extends LinearLayout{
	private String TAG = ScheduleAddTimeItemView.class.getName();
	
	/**
	 * Selects the mode-1 edit step: true opens the calendar, false opens the time picker. Each
	 * picker callback flips it.
	 */
	public boolean DateModeFirstAddSchedule = true;
	
	/**
	 * UIInit copies these from the item. In mode 1, the calendar callback overwrites year, month
	 * and day, and they hold that picked date until the time picker writes them back.
	 */
	int year = 0;
	int month = 0;
	int day = 0;
	int dayOfWeek = 0;
	int hour = 0;
	int min = 0;
	int sec = 0;
	
	MainActivity context_;
	/**
	 * Shared with the adapter's list. The switch and the picker callbacks change it directly.
	 */
	TimeItem mainTimeItem;
	
	private LayoutInflater mGroupSelectInflater;

    private ImageView scheduleItemImageView;
    private TextView scheduleDayOfWeekTextView;
    private TextView scheduleTimeTextView;
    private ImageView scheduleTimeSwitchImageView;
    
    public ScheduleAddTimeItemView(MainActivity context, TimeItem timeItem) {
        super(context);
        
        context_ = context;
        
        mainTimeItem = timeItem;
        
        mGroupSelectInflater = (LayoutInflater) context.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        addView(mGroupSelectInflater.inflate(R.layout.list_schedule_time_item_view, null));
        
        scheduleItemImageView = (ImageView) findViewById(R.id.scheduleItemImageView);
        scheduleDayOfWeekTextView = (TextView) findViewById(R.id.scheduleDayOfWeekTextView);
        scheduleTimeTextView = (TextView) findViewById(R.id.scheduleTimeTextView);
        scheduleTimeSwitchImageView = (ImageView) findViewById(R.id.scheduleTimeSwitchImageView);
        
        // Runs after the findViewById calls because both methods use the view fields.
        UIInit();
        UIControl();
        
    }
    
    void UIInit(){
    	
    	year = mainTimeItem.getYear();
        month = mainTimeItem.getMonth();
        day = mainTimeItem.getDay();
        dayOfWeek = mainTimeItem.getDayOfWeek();
        hour = mainTimeItem.getHour();
        min = mainTimeItem.getMin();
        sec = mainTimeItem.getSec();
        
		switch(MainActivity.MODE){
			case 0:
				scheduleDayOfWeekTextView.setText(mainTimeItem.getDayOfWeekString());
				break;
			case 1:
				
				String DateString = "";
				
				// The full date string is used when checkGatewayVersion(0x00, 0x0D) returns true.
				// Otherwise the first five characters are dropped, so a 10-character string shows
				// as its last 5 characters.
				if( MainActivity.checkGatewayVersion(0x00, 0x0D) == true){
					DateString = mainTimeItem.getDateString();
				}else{
					DateString = mainTimeItem.getDateString().substring(5, mainTimeItem.getDateString().length());
				}

				scheduleDayOfWeekTextView.setText(DateString);
				break;
			default:
				break;
		}
    	
    	scheduleTimeTextView.setText(mainTimeItem.getHourString()+":"+mainTimeItem.getMinString());
    	
    	// When settingType is 3 the switch is made INVISIBLE, which hides it but keeps its space
    	// in the layout. In any other case, status 1 shows the "on" image and any other status
    	// shows "off".
    	if(ScheduleCreateFragmentActivity.settingType != 3){
    		
    		if(mainTimeItem.getStatus() == 1)scheduleTimeSwitchImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.switch_on));
        	else scheduleTimeSwitchImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.switch_off));
    		
    	}else{
    		scheduleTimeSwitchImageView.setVisibility(View.INVISIBLE);
    	}
    	
    }
    
    void UIControl(){
    			
	    scheduleTimeSwitchImageView.setOnClickListener(new OnClickListener(){
			public void onClick(View v){
				
				// Flips the status: 1 becomes 0 and any other value becomes 1. The adapter is not
				// notified, but getSwitches reads the changed value because it holds the same
				// object.
				if(mainTimeItem.getStatus() == 1){
					scheduleTimeSwitchImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.switch_off));
					mainTimeItem.setStatus(0);
				}else{
					scheduleTimeSwitchImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.switch_on));
					mainTimeItem.setStatus(1);
				}
				
			}
		});
	    
	    // The icon, the date label and the time label all open the same action dialog.
	    scheduleItemImageView.setOnClickListener(new OnClickListener(){
			public void onClick(View v){
				
				scheduleAddConfig();
				
			}
		});
	    
	    scheduleDayOfWeekTextView.setOnClickListener(new OnClickListener(){
			public void onClick(View v){
				
				scheduleAddConfig();
				
			}
		});
	    
	    scheduleTimeTextView.setOnClickListener(new OnClickListener(){
			public void onClick(View v){
				
				scheduleAddConfig();
				
			}
		});
	    
	   
    	
    }
    
    void scheduleAddConfig(){
		Log.e(TAG, "scheduleAddConfig");
		AlertDialog dlg = new AlertDialog.Builder(context_.uiRegister.getScheduleAddTimeFragmentActivity())
		.setTitle(R.string.doAction)
		.setItems(R.array.select_action_for_edit_delete,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Choice 0 edits and choice 1 deletes. Any other choice only writes a log
						// line.
						if(which == 0) {
							editScheduleTime();
						}else if (which == 1) {
							
							context_.deleteTimeItemNameByTimeID(mainTimeItem.getTimeID(), ScheduleGridFragmentTab.SCHEDULE_ADD_PAGE);
							
						}else {
							Log.e(TAG, "cancel - scheduleTypeTextView");
						}
					}
				}).create();
		dlg.show();
	}
    
   /**
    * Only the labels are refreshed. The click listeners set in UIControl read mainTimeItem when
    * clicked, so after this call they act on the new item.
    */
   public void updateScheduleAddTimeItem(TimeItem timeItem){
    	
    	mainTimeItem = timeItem;
    	UIInit();
    }
    
    public void editScheduleTime(){
    	
    	
        final Calendar c = Calendar.getInstance();
    	
        
        switch(MainActivity.MODE){
			case 0:
		        ScheduleTimePickerDialog mTimePicker;
		        // The picker starts from the item's weekday, hour and minute, with seconds set to
		        // 0. The callback ignores seconds and writes back only weekday, hour and minute.
		        mTimePicker = new ScheduleTimePickerDialog(context_.uiRegister.getScheduleAddTimeFragmentActivity(), new ScheduleTimePickerDialog.OnTimeSetListener() {
	        
		            public void onTimeSet(TimePicker view, int dayOfWeek, int hourOfDay, int minute, int seconds) {
		            	
		            	mainTimeItem.setDayOfWeek(dayOfWeek);
		            	mainTimeItem.setHour(hourOfDay);
		            	mainTimeItem.setMin(minute);
		            	
		            	context_.scheduleAddTimeItemAdapterUpdateItem(mainTimeItem);
		                
		            }
		            
		        }, mainTimeItem.getDayOfWeek(), mainTimeItem.getHour(), mainTimeItem.getMin(), 0,true);
		        mTimePicker.show();
				break;
			case 1:

		        if (DateModeFirstAddSchedule) {
		        	
		        	// A one-byte array holding zero, passed to the calendar dialog with the picked
		        	// item's date.
		        	byte dayOfWeekBack[] = new byte[1];
		        	dayOfWeekBack[0] = (byte) 0x00;
		        	
					ScheduleCalendarViewDialog mCalendarView;
					mCalendarView = new ScheduleCalendarViewDialog(context_.uiRegister.getScheduleAddTimeFragmentActivity(), new ScheduleCalendarViewDialog.OnTimeSetListener() {
			            public void onTimeSet(int ch_year, int ch_month, int ch_day) {
		    				
		    				// The flag is cleared before the re-entrant call so that the call
		    				// takes the time-picker branch.
		    				DateModeFirstAddSchedule = false;
		    				
		    				// Logs the cached date before it is replaced by the picked one.
		    				Log.e(TAG, String.format("%04d", year)+ " - " + String.format("%02d", month)+ " - " +  String.format("%02d", day));
		    				
		    				year = ch_year;
		    				month = ch_month;
		    				day = ch_day;
		    				
		    				editScheduleTime();
			            }
			        }, mainTimeItem.getYear(), mainTimeItem.getMonth(), mainTimeItem.getDay() , dayOfWeekBack, 1);
					mCalendarView.show();
				}else{
			        // The picker starts from the item's stored weekday and time, not from the date
			        // just picked.
			        new ScheduleTimePickerDialog(context_.uiRegister.getScheduleAddTimeFragmentActivity(), new ScheduleTimePickerDialog.OnTimeSetListener() {
		        
			            public void onTimeSet(TimePicker view, int dayOfWeek, int hourOfDay, int minute, int seconds) {
			            	
			            	// Resets the flag so the next edit starts again with the calendar.
			            	DateModeFirstAddSchedule = true;
			            	
			            	mainTimeItem.setYear(year);
			            	mainTimeItem.setMonth(month);
			            	mainTimeItem.setDay(day);
			            	
			            	mainTimeItem.setDayOfWeek(dayOfWeek);
			            	mainTimeItem.setHour(hourOfDay);
			            	mainTimeItem.setMin(minute);
			            	
			            	context_.scheduleAddTimeItemAdapterUpdateItem(mainTimeItem);
			                
			            }
			            
			        }, mainTimeItem.getDayOfWeek(), mainTimeItem.getHour(), mainTimeItem.getMin(), 0,true).show();
				}
				
				break;
			default:
				break;
		}
		
    }
    

}
