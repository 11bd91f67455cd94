/*
 * Builds its rows in code: seven day toggles on top, then hour, minute and second NumberPickers
 * separated by colons. The day mask is read live from the toggles and the times from the pickers.
 * Each setter and each user change calls notifyChanged, which reports all four current values to
 * the listener if one is set.
 */
package com.bririvel.ui.Schedule.TimePicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.text.DateFormatSymbols;
import java.util.Calendar;

/**
 * Picks the days of the week as a bit mask (bit 0 = Monday ... bit 6 = Sunday, as TimeItem keeps
 * it), plus hour, minute and second. At least one day stays selected. 24-hour view by default.
 */
public class TimePicker extends LinearLayout {

	public interface OnTimeChangedListener {
		void onTimeChanged(TimePicker view, int dayOfWeek, int hourOfDay, int minute, int seconds);
	}

	/**
	 * Button i holds bit i of the day mask.
	 */
	private final ToggleButton[] dayButtons = new ToggleButton[7];
	private final NumberPicker hourPicker, minutePicker, secondPicker;
	/**
	 * Starts true to match the TWO_DIGITS formatter that addPicker gives every picker.
	 */
	private boolean is24HourView = true;
	private OnTimeChangedListener onTimeChangedListener;

	public TimePicker(Context context) {
		this(context, null);
	}

	public TimePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// getShortWeekdays is indexed by the Calendar day constants, which start at 1 with Sunday.
		String[] names = new DateFormatSymbols().getShortWeekdays();
		View.OnClickListener dayClick = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The toggle has already flipped when onClick runs; if that left no day checked,
				// the tapped button is checked again, so a tap can never empty the mask.
				if (getCurrentDayOfWeek() == 0)
					((ToggleButton) v).setChecked(true);
				notifyChanged();
			}
		};
		LinearLayout days = new LinearLayout(context);
		for (int i = 0; i < 7; i++) {
			// i from 0 to 5 maps to MONDAY + i (Monday to Saturday) and i 6 maps to SUNDAY, which
			// gives the Monday-first order of bits 0 to 6.
			String name = names[i == 6 ? Calendar.SUNDAY : Calendar.MONDAY + i];
			ToggleButton day = new ToggleButton(context);
			day.setTextOn(name);
			day.setTextOff(name);
			day.setText(name);
			// Zero minimum widths, with weight 1 on a width of 0, let all seven buttons share the
			// row equally.
			day.setMinWidth(0);
			day.setMinimumWidth(0);
			day.setOnClickListener(dayClick);
			days.addView(day, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			dayButtons[i] = day;
		}
		addView(days, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		LinearLayout times = new LinearLayout(context);
		times.setGravity(Gravity.CENTER);
		hourPicker = addPicker(times, 23, null);
		minutePicker = addPicker(times, 59, ":");
		secondPicker = addPicker(times, 59, ":");
		addView(times, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	private static final NumberPicker.Formatter TWO_DIGITS = new NumberPicker.Formatter() {
		@Override
		public String format(int value) {
			return String.format("%02d", value);
		}
	};

	private static final NumberPicker.Formatter TWELVE_HOUR = new NumberPicker.Formatter() {
		@Override
		public String format(int value) {
			// Changes only the label; values stay 0 to 23: 0 shows 12 AM, 12 shows 12 PM and 13
			// shows 1 PM.
			return (value % 12 == 0 ? 12 : value % 12) + (value < 12 ? " AM" : " PM");
		}
	};

	/**
	 * Adds the optional separator label and then the picker to row, so the order of calls sets the
	 * order on screen.
	 */
	private NumberPicker addPicker(LinearLayout row, int max, String separator) {
		if (separator != null) {
			TextView text = new TextView(getContext());
			text.setText(separator);
			text.setTextSize(20);
			row.addView(text);
		}
		NumberPicker picker = new NumberPicker(getContext());
		picker.setMinValue(0);
		picker.setMaxValue(max);
		picker.setFormatter(TWO_DIGITS);
		picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				notifyChanged();
			}
		});
		row.addView(picker);
		return picker;
	}

	private void notifyChanged() {
		if (onTimeChangedListener != null)
			onTimeChangedListener.onTimeChanged(this, getCurrentDayOfWeek(), getCurrentHour(), getCurrentMinute(), getCurrentSeconds());
	}

	public void setOnTimeChangedListener(OnTimeChangedListener onTimeChangedListener) {
		this.onTimeChangedListener = onTimeChangedListener;
	}

	public void setCurrentDayOfWeek(int dayOfWeek) {
		for (int i = 0; i < 7; i++)
			dayButtons[i].setChecked((dayOfWeek >> i & 1) != 0);
		notifyChanged();
	}

	public int getCurrentDayOfWeek() {
		int dayOfWeek = 0;
		for (int i = 0; i < 7; i++)
			if (dayButtons[i].isChecked())
				dayOfWeek |= 1 << i;
		return dayOfWeek;
	}

	/**
	 * Each setter notifies the listener, so setting day, hour, minute and second in turn calls it
	 * four times.
	 */
	public void setCurrentHour(int hour) {
		hourPicker.setValue(hour);
		notifyChanged();
	}

	public int getCurrentHour() {
		return hourPicker.getValue();
	}

	public void setCurrentMinute(int minute) {
		minutePicker.setValue(minute);
		notifyChanged();
	}

	public int getCurrentMinute() {
		return minutePicker.getValue();
	}

	public void setCurrentSecond(int second) {
		secondPicker.setValue(second);
		notifyChanged();
	}

	public int getCurrentSeconds() {
		return secondPicker.getValue();
	}

	public void setIs24HourView(boolean is24HourView) {
		this.is24HourView = is24HourView;
		// Only the hour picker's labels change; getCurrentHour still returns 0 to 23 in both
		// modes.
		hourPicker.setFormatter(is24HourView ? TWO_DIGITS : TWELVE_HOUR);
	}

	public boolean is24HourView() {
		return is24HourView;
	}
}
