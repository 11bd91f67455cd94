/*
 * Shows a dialog with a TimePicker for day of week, hour, minute and second, starting at the
 * values passed to the constructor. Set reads all four values from the picker and passes them,
 * with the picker, to the OnTimeSetListener. Cancel is added only when MainActivity.MODE is 0, and
 * because the dialog is not cancelable, in any other mode Set is its only button and the back key
 * does not close it. The picker's values and its 24-hour flag are saved in the dialog's state
 * bundle and put back on restore.
 */
package com.bririvel.ui.Schedule.TimePicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.bririvel.MainActivity;
import com.bririvel.R;

import java.util.Calendar;

/**
 * A dialog that prompts the user for the time of day using a
 * {@link TimePicker}.
 * 
 */
public class ScheduleTimePickerDialog extends AlertDialog implements DialogInterface.OnClickListener,
		TimePicker.OnTimeChangedListener {

	private final OnTimeSetListener mCallback;
	private final TimePicker mTimePicker;
	private final java.text.DateFormat mDateFormat;
	private final Calendar mCalendar;

	int mInitialDayOfWeek;
	int mInitialHourOfDay;
	int mInitialMinute;
	int mInitialSeconds;
	boolean mIs24HourView;

	public ScheduleTimePickerDialog(Context context, OnTimeSetListener callBack, int dayOfWeek, int hourOfDay,
			int minute, int seconds, boolean is24HourView) {
		this(context, 0, callBack, dayOfWeek, hourOfDay, minute, seconds, is24HourView);
	}

	public ScheduleTimePickerDialog(Context context, int theme, OnTimeSetListener callBack, int dayOfWeek,
			int hourOfDay, int minute, int seconds, boolean is24HourView) {
		super(context, theme);
		// Requested before setView, as window features must be set before content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mCallback = callBack;
		mInitialDayOfWeek = dayOfWeek;
		mInitialHourOfDay = hourOfDay;
		mInitialMinute = minute;
		mInitialSeconds = seconds;

		mIs24HourView = is24HourView;

		mDateFormat = android.text.format.DateFormat.getTimeFormat(context);
		mCalendar = Calendar.getInstance();

		setButton(DialogInterface.BUTTON_POSITIVE, context.getText(R.string.time_set), this);

		// MODE is read once here, so a later change to it does not add or remove Cancel on a
		// dialog already built.
		switch (MainActivity.MODE) {
		case 0:
			setButton(DialogInterface.BUTTON_NEGATIVE, context.getText(R.string.cancel),
					(DialogInterface.OnClickListener) null);
			break;
		default:
			break;
		}

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.time_picker_dialog, null);
		setView(view);
		setCancelable(false);
		mTimePicker = (TimePicker) view.findViewById(R.id.timePicker);
		mTimePicker.setCurrentDayOfWeek(mInitialDayOfWeek);
		mTimePicker.setCurrentHour(mInitialHourOfDay);
		// The constructor does not pass the 24-hour flag to the picker.
		mTimePicker.setCurrentMinute(mInitialMinute);
		mTimePicker.setCurrentSecond(mInitialSeconds);
	}

	/**
	 * The callback interface used to indicate the user is done filling in the
	 * time (they clicked on the 'Set' button).
	 */
	public interface OnTimeSetListener {

		/**
		 * @param view
		 *            The view associated with this listener.
		 * @param dayOfWeek
		 *            The day of the week that was set.
		 * @param hourOfDay
		 *            The hour that was set.
		 * @param minuteOfHour
		 *            The minute that was set.
		 * @param seconds
		 *            The seconds that were set.
		 */
		void onTimeSet(TimePicker view, int dayOfWeek, int hourOfDay, int minuteOfHour, int seconds);
	}

	/**
	 * Runs for the Set button only, since Cancel has no listener; focus is cleared first so any
	 * field being edited gives up focus before the values are read.
	 */
	public void onClick(DialogInterface dialog, int which) {
		if (mCallback != null) {
			mTimePicker.clearFocus();
			mCallback.onTimeSet(mTimePicker, mTimePicker.getCurrentDayOfWeek(), mTimePicker.getCurrentHour(),
					mTimePicker.getCurrentMinute(), mTimePicker.getCurrentSeconds());
		}
	}

	public void onTimeChanged(TimePicker view, int dayOfWeek, int hourOfDay, int minute, int seconds) {
	}

	/**
	 * Bundle keys; saving and restoring must use the same names.
	 */
	private static final String DAYOFWEEK = "dayofweek";
	private static final String HOUR = "hour";
	private static final String MINUTE = "minute";

	private static final String SECONDS = "seconds";
	private static final String IS_24_HOUR = "is24hour";

	@Override
	public Bundle onSaveInstanceState() {
		// Adds the picker's values to the bundle from AlertDialog, so the dialog's own view state
		// is kept as well.
		Bundle state = super.onSaveInstanceState();
		state.putInt(DAYOFWEEK, mTimePicker.getCurrentDayOfWeek());
		state.putInt(HOUR, mTimePicker.getCurrentHour());
		state.putInt(MINUTE, mTimePicker.getCurrentMinute());
		state.putInt(SECONDS, mTimePicker.getCurrentSeconds());
		state.putBoolean(IS_24_HOUR, mTimePicker.is24HourView());
		return state;
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Bundle.getInt returns 0 for a missing key, so a bundle without these entries sets the
		// picker to day 0 at 00:00:00; a missing 24-hour flag reads as false.
		final int hour = savedInstanceState.getInt(HOUR);
		final int minute = savedInstanceState.getInt(MINUTE);
		final int seconds = savedInstanceState.getInt(SECONDS);
		final int dayOfWeek = savedInstanceState.getInt(DAYOFWEEK);
		mTimePicker.setCurrentDayOfWeek(dayOfWeek);
		mTimePicker.setCurrentHour(hour);
		mTimePicker.setCurrentMinute(minute);
		mTimePicker.setCurrentSecond(seconds);
		mTimePicker.setIs24HourView(savedInstanceState.getBoolean(IS_24_HOUR));
		// The dialog registers itself as the picker's listener only here, after a restore.
		mTimePicker.setOnTimeChangedListener(this);
	}
}
