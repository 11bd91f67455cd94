/*
 * Shows one schedule time entry as a row with a weekday or date label, an hour:minute:second label
 * and an on/off switch, and lets the user toggle, edit or delete it. The constructor inflates the
 * row layout, UIInit copies the TimeItem's values into the labels and fields, and UIControl wires
 * the click listeners. Tapping the icon or either label opens an edit/delete menu. Editing opens a
 * time picker, preceded in date mode by a calendar, and hands the changed item to
 * MainActivity.scheduleMemberTimeItemAdapterUpdateItem. The switch writes its status straight into
 * the held TimeItem.
 */
package com.bririvel.ui.Schedule.Manage;

import android.app.AlertDialog;
import android.content.Context;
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
import com.bririvel.ui.Schedule.TimePicker.ScheduleCalendarViewDialog;
import com.bririvel.ui.Schedule.TimePicker.ScheduleTimePickerDialog;
import com.bririvel.ui.Schedule.TimePicker.TimePicker;

import java.util.Calendar;

public class ScheduleMemberItemView extends LinearLayout{

	private String TAG = ScheduleMemberItemView.class.getName();
	private LayoutInflater mGroupSelectInflater;
	private TextView scheduleDayOfWeekTextView;
	private ImageView scheduleItemImageView;
	private ImageView scheduleTimeSwitchImageView;
	private TextView scheduleTimeTextView;
	TimeItem mainTimeItem;
	/**
	 * Chooses which step editScheduleTime shows in date mode: true opens the calendar and false
	 * opens the time picker. It is false only between picking a date and opening the time picker.
	 */
	public boolean DateModeFirstAddSchedule = true;
	/**
	 * UIInit copies the item's date and time into these fields. In date mode, year, month and day
	 * also carry the picked date from the calendar callback to the time picker callback, so
	 * calling UIInit between those two steps would discard the picked date.
	 */
	int year = 0,month = 0,day = 0,dayOfWeek = 0, hour = 0,min = 0,sec = 0 ;
	MainActivity context_;
	
	public ScheduleMemberItemView(MainActivity context, TimeItem timeItem) {
		super(context);
		context_ = context;
		mainTimeItem = timeItem;
		mGroupSelectInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		addView(mGroupSelectInflater.inflate(R.layout.list_schedule_time_item_view, null));
		scheduleItemImageView = (ImageView) findViewById(R.id.scheduleItemImageView);
		scheduleDayOfWeekTextView = (TextView) findViewById(R.id.scheduleDayOfWeekTextView);
		scheduleTimeTextView = (TextView) findViewById(R.id.scheduleTimeTextView);
		scheduleTimeSwitchImageView = (ImageView) findViewById(R.id.scheduleTimeSwitchImageView );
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
		

		// MODE 0 labels the row with the weekday and MODE 1 with the date; any other value leaves
		// the label unchanged.
		switch(MainActivity.MODE ){
		case 0:

			scheduleDayOfWeekTextView.setText(mainTimeItem.getDayOfWeekString());
			break;
		case 1:
			String DateString = "";
			if(MainActivity.checkGatewayVersion(0, 13) ){
				DateString = mainTimeItem.getDateString();
			}else{
				DateString = mainTimeItem.getDateString().substring(5, mainTimeItem.getDateString().length());
			}
			scheduleDayOfWeekTextView.setText(DateString);
			break;
		}
		scheduleTimeTextView.setText(mainTimeItem.getHourString() + ":"+mainTimeItem.getMinString()+":"+mainTimeItem.getSecString());
		// Status 1 shows the on image, 0 shows the off image, and any other value hides the
		// switch, with INVISIBLE keeping its space in the row.
		if(mainTimeItem.getStatus() == 1){
			scheduleTimeSwitchImageView.setImageDrawable(
					context_.getResources().getDrawable(R.drawable.switch_on));
		}else if(mainTimeItem.getStatus() == 0){
			scheduleTimeSwitchImageView.setImageDrawable(
					context_.getResources().getDrawable(R.drawable.switch_off));			
		}else {
			scheduleTimeSwitchImageView.setVisibility(View.INVISIBLE);
		}
		
	}
	
	void UIControl(){
		
		scheduleTimeSwitchImageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Flips status 1 to 0 and any other value to 1, and sets the image to match.
				if(mainTimeItem.getStatus() == 1){
					scheduleTimeSwitchImageView.setImageDrawable(
							context_.getResources().getDrawable(R.drawable.switch_off));
					mainTimeItem.setStatus(0);
				}else{
					scheduleTimeSwitchImageView.setImageDrawable(
							context_.getResources().getDrawable(R.drawable.switch_on));
					mainTimeItem.setStatus(1);
				}
			}
		});
		
		scheduleItemImageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				scheduleAddConfig();
			}
		});
		
		scheduleDayOfWeekTextView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				scheduleAddConfig();
			}
		});

		scheduleTimeTextView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				scheduleAddConfig();
			}
		});
		
		
	}
	
	void scheduleAddConfig(){
		Log.e(TAG, "scheduleAddConfig");

			// The menu is attached to the activity from
			// uiRegister.getScheduleMemberFragmentActivity(). Choice 0 edits, choice 1 deletes
			// this item by its time ID on the schedule edit page, and any other choice only logs.
			new AlertDialog.Builder(
					context_.uiRegister.getScheduleMemberFragmentActivity())
					.setTitle(R.string.doAction).setItems(R.array.select_action_for_edit_delete, 
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								if (which == 0) {
									editScheduleTime();
								}
								else if (which == 1) {
									context_.deleteTimeItemNameByTimeID(mainTimeItem.getTimeID(),
											ScheduleGridFragmentTab.SCHEDULE_EDIT_PAGE);
								}
								else {
									Log.e(TAG, "cancel - scheduleTypeTextView");
								}
							}
					}).create().show();
	}
	

	
	/**
	 * Puts a new TimeItem into this reused row and redraws it, which also reloads year, month and
	 * day from the new item.
	 */
	public void updateScheduleAddTimeItem(TimeItem timeItem){
		mainTimeItem = timeItem;
		UIInit();
	}
	

	public void editScheduleTime(){
		final Calendar now = Calendar.getInstance();
		
		// Any MODE other than 0 or 1 shows no dialog.
		switch(MainActivity.MODE ){
		case 0:
		{
			// Seconds start at 0 and the chosen seconds are not stored, so only weekday, hour and
			// minute change on the item.
			ScheduleTimePickerDialog mTimePicker = new ScheduleTimePickerDialog(
					context_.uiRegister.getScheduleMemberFragmentActivity(), 
					new ScheduleTimePickerDialog.OnTimeSetListener() {

						@Override
						public void onTimeSet(TimePicker view,
								int dayOfWeek, int hourOfDay, int minute,
								int seconds) {

							mainTimeItem.setDayOfWeek(dayOfWeek);
							mainTimeItem.setHour(hourOfDay);
							mainTimeItem.setMin(minute);
							
							context_.scheduleMemberTimeItemAdapterUpdateItem(
									mainTimeItem);
						}
					}, mainTimeItem.getDayOfWeek(), mainTimeItem
							.getHour(), mainTimeItem.getMin(), 0, true);
			
			mTimePicker.show();
			break;
		}
		case 1:

			// The calendar opens on the current year taken from now, but on the item's month and
			// day. The picked date is held in the fields and is written to the item only once a
			// time is also set.
			if(DateModeFirstAddSchedule){
				// first pick the date, then reopen for the time
				ScheduleCalendarViewDialog mCalendarView = new ScheduleCalendarViewDialog(
						context_.uiRegister.getScheduleMemberFragmentActivity(), 
						new ScheduleCalendarViewDialog.OnTimeSetListener() {
							
							@Override
							public void onTimeSet(int ch_year, int ch_month, int ch_day) {

								DateModeFirstAddSchedule = false;
								Log.e(TAG, String.format("%04d", year) + " - " + String.format("%02d", month) + " - " + String.format("%02d", day));
								year = ch_year;
								month = ch_month;
								day = ch_day;
								

								editScheduleTime();
							}
						}, now.get(Calendar.YEAR), mainTimeItem
								.getMonth(), mainTimeItem
								.getDay(), new byte[] { (byte) 0x00 }, 1);
				mCalendarView.show();
			}else{
				
				ScheduleTimePickerDialog mTimePicker = new ScheduleTimePickerDialog(
						context_.uiRegister.getScheduleMemberFragmentActivity(), 
						new ScheduleTimePickerDialog.OnTimeSetListener() {

							@Override
							public void onTimeSet(TimePicker view,
									int dayOfWeek, int hourOfDay, int minute,
									int seconds) {
								// Set back to true so the next edit starts again with the date
								// step; it is also reset before the picker opens, so dismissing
								// the picker does not skip the calendar next time.
								DateModeFirstAddSchedule = true;
								// Writes the date held from the calendar step together with the
								// picked weekday, hour and minute; as in weekday mode, the seconds
								// are dropped.
								mainTimeItem.setYear(year);
								mainTimeItem.setMonth(month);
								mainTimeItem.setDay(day);
								
								mainTimeItem.setDayOfWeek(dayOfWeek);
								mainTimeItem.setHour(hourOfDay);
								mainTimeItem.setMin(minute);
								
								context_.scheduleMemberTimeItemAdapterUpdateItem(
										mainTimeItem);
							}
						}, mainTimeItem.getDayOfWeek(), mainTimeItem
								.getHour(), mainTimeItem.getMin(), 0, true);
				
				DateModeFirstAddSchedule = true;
				mTimePicker.show();
			}

			break;
		}
		
		
	}	
	
}
