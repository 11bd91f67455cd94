/*
 * Shows a month calendar in a dialog where the user picks one day, with some days kept
 * unselectable. The constructor marks the given date as selected and builds the selectable list
 * for its month. The arrow buttons move the calendar one month and rebuild that list from the
 * month it now shows. Clicking a day stores it in mInitialYear, mInitialMonth and mInitialDay and
 * writes its label into a static field of ScheduleAddTimeFragmentActivity. The Set button passes
 * the stored date to the OnTimeSetListener.
 */
package com.bririvel.ui.Schedule.TimePicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.bririvel.R;
import com.bririvel.ui.Schedule.Time.ScheduleAddTimeFragmentActivity;

import java.util.ArrayList;
import java.util.List;

import widget.CalendarView;

public class ScheduleCalendarViewDialog extends AlertDialog implements android.view.View.OnClickListener,
		DialogInterface.OnClickListener {

	private final OnTimeSetListener mCallback;
	int mInitialYear;
	int mInitialMonth;
	int mInitialDay;
	/**
	 * Month and day pairs as consecutive bytes, e.g. {3, 15, 12, 25} keeps March 15 and December
	 * 25 out of mDatas; null keeps nothing out.
	 */
	private byte[] mdisableDate;

	public ScheduleCalendarViewDialog(Context context, OnTimeSetListener callBack, int year, int month, int day,
			byte[] disableDate, int WorkType) {
		this(context, 0, callBack, year, month, day, disableDate, WorkType);
	}

	public ScheduleCalendarViewDialog(Context context, int theme, OnTimeSetListener callBack, int year, int month,
			int day, byte[] disableDate, int WorkType) {
		super(context, theme);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mCallback = callBack;
		mInitialYear = year;
		mInitialMonth = month;
		mInitialDay = day;
		mdisableDate = disableDate;
		mWorkType = WorkType;
		// Holds just the starting date as yyyyMMdd, e.g. 2015, 3, 7 gives "20150307", so the
		// calendar opens with that day selected.
		today = new ArrayList<String>();
		today.add(String.format("%04d", year) + String.format("%02d", month) + String.format("%02d", day));

		// Writes the starting date's label before any click, so the shared field is set even if
		// the user never picks a day.
		setDateName(year, month, day);

		setButton(DialogInterface.BUTTON_POSITIVE, context.getText(R.string.date_set), this);
		// A null listener means Cancel only closes the dialog and never calls mCallback.
		setButton(DialogInterface.BUTTON_NEGATIVE, context.getText(R.string.cancel),
				(DialogInterface.OnClickListener) null);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.calenar_view, null);
		setView(view);

		mTextSelectMonth = (TextView) view.findViewById(R.id.txt_select_month);
		mLastMonthView = (ImageButton) view.findViewById(R.id.img_select_last_month);
		mNextMonthView = (ImageButton) view.findViewById(R.id.img_select_next_month);
		mCalendarView = (CalendarView) view.findViewById(R.id.calendarView);

		mLastMonthView.setOnClickListener(this);
		mNextMonthView.setOnClickListener(this);

		// Must run before setOptionalDate below, which is handed mDatas; the field stays null
		// until initData assigns it.
		initData(mInitialYear, mInitialMonth);

		mCalendarView.initDate(mInitialYear, mInitialMonth, mInitialDay, mWorkType);
		mCalendarView.setOptionalDate(mDatas);
		mCalendarView.setSelectedDates(today);

		mTextSelectMonth.setText(mCalendarView.getDate());

		mCalendarView.setOnClickDate(new CalendarView.OnClickListener() {

			@Override
			public void onClickDateListener(int year, int month, int day) {
				Toast.makeText(getContext(), year + "年" + month + "月" + day + "日", Toast.LENGTH_SHORT).show();
				setDateName(year, month, day);
				// The stored date is set inside the loop, so it changes only when the calendar
				// reports at least one selected date.
				List<String> dates = mCalendarView.getSelectedDates();
				for (String date : dates) {

					Log.e("test", "date: " + date);
					mInitialYear = year;
					mInitialMonth = month;
					mInitialDay = day;
				}
				mTextSelectMonth.setText(mCalendarView.getDate());
			}
		});

	}

	/**
	 * Rebuilds mDatas with the "yyyyMMdd" strings of days 01 to 31 of the month, whatever the
	 * month's length, leaving out the dates in mdisableDate; e.g. February 2015 yields "20150201"
	 * to "20150231".
	 */
	private void initData(int drawYear, int drawMonth) {

		mDatas = new ArrayList<String>();
		int j = 1;
		for (int i = 1; i <= 31; i++) {

			if (disableDateCheck(drawMonth, j))
				mDatas.add(String.format("%04d", drawYear) + String.format("%02d", drawMonth)
						+ String.format("%02d", j));
			j++;
		}
	}

	/**
	 * Returns false when the month and day appear together as a pair in mdisableDate, true
	 * otherwise; the loop runs length / 2 times, so a trailing odd byte is never read, and bytes
	 * compare as signed values.
	 */
	private boolean disableDateCheck(int drawMonth, int drawDay) {

		int tmpIndex = 0;
		if (mdisableDate != null) {

			for (int i = 0; i < mdisableDate.length / 2; i++) {

				if (mdisableDate[tmpIndex] == drawMonth && mdisableDate[tmpIndex + 1] == drawDay)
					return false;

				tmpIndex += 2;
			}
		}
		return true;
	}

	public int mWorkType;
	private List<String> mDatas;
	private List<String> today;
	private ImageButton mLastMonthView;
	private ImageButton mNextMonthView;
	private TextView mTextSelectMonth;
	private CalendarView mCalendarView;

	private void setDateName(int year, int month, int day) {

		ScheduleAddTimeFragmentActivity.setDateName = String.valueOf(year) + "年" + String.valueOf(month) + "月"
				+ String.valueOf(day) + "日";
		Log.e("ScheduleAddTime", "ScheduleAddTimeFragmentActivity.setDateName : "
				+ ScheduleAddTimeFragmentActivity.setDateName);
	}

	/**
	 * The callback interface used to indicate the user is done filling in the
	 * date (they clicked on the 'Set' button).
	 */
	public interface OnTimeSetListener {

		/**
		 * @param year
		 *            The year that was set.
		 * @param month
		 *            The month that was set.
		 * @param dayOfMonth
		 *            The day of the month that was set.
		 */
		void onTimeSet(int year, int month, int dayOfMonth);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_select_last_month:

			mCalendarView.setLastMonth();
			mTextSelectMonth.setText(mCalendarView.getDate());
			// The year is read from characters 0–3 and the month from characters 5–6 of getDate(),
			// so its text must keep those positions; the list is rebuilt after the calendar moves,
			// then handed back to it.
			initData(Integer.valueOf(mCalendarView.getDate().substring(0, 4)), Integer.valueOf(mCalendarView.getDate()
					.substring(5, 7)));
			mCalendarView.setOptionalDate(mDatas);
			break;
		case R.id.img_select_next_month:

			mCalendarView.setNextMonth();
			mTextSelectMonth.setText(mCalendarView.getDate());
			initData(Integer.valueOf(mCalendarView.getDate().substring(0, 4)), Integer.valueOf(mCalendarView.getDate()
					.substring(5, 7)));
			mCalendarView.setOptionalDate(mDatas);
			break;
		default:
			break;
		}
	}

	/**
	 * Reports the last clicked day, or the starting date if no day was clicked.
	 */
	public void onClick(DialogInterface dialog, int which) {
		if (mCallback != null) {
			mCallback.onTimeSet(mInitialYear, mInitialMonth, mInitialDay);
		}
	}

}
