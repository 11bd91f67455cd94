/*
 * Draws one month as a seven-column grid, with weekday names in the top row and up to six week
 * rows below, and lets the user pick one day. Days are compared as zero-padded yyyyMMdd keys
 * against the optional and selected lists. Selected dates get a filled circle, selectable ones
 * black text and the rest light grey. onTouchEvent maps a lifted touch back to a day with the same
 * cell arithmetic that onDraw uses.
 */
package widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * Month grid, Sunday first. Dates are "yyyyMMdd" strings and months are 1-based. A day can be
 * tapped when it is in the optional dates and, when adding (work type 0), not before the initial
 * date; the tap makes it the only selected date and then calls the listener.
 */
public class CalendarView extends View {

	public interface OnClickListener {
		void onClickDateListener(int year, int month, int day);
	}

	/**
	 * month is 1-based; the Calendar calls subtract 1.
	 */
	private int year, month, workType;
	/**
	 * Key of the day given to initDate; while workType is 0, earlier days cannot be tapped.
	 */
	private String firstDate = "";
	private List<String> optionalDates = new ArrayList<String>();
	private List<String> selectedDates = new ArrayList<String>();
	private OnClickListener onClickListener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final String[] weekNames = new DateFormatSymbols().getShortWeekdays();

	public CalendarView(Context context) {
		this(context, null);
	}

	public CalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH) + 1;
	}

	public void initDate(int year, int month, int day, int workType) {
		this.year = year;
		this.month = month;
		this.workType = workType;
		firstDate = key(year, month, day);
		invalidate();
	}

	public void setOptionalDate(List<String> dates) {
		// Copied, so later changes to the caller's list do not show here.
		optionalDates = new ArrayList<String>(dates);
		invalidate();
	}

	public void setSelectedDates(List<String> dates) {
		selectedDates = new ArrayList<String>(dates);
		invalidate();
	}

	public List<String> getSelectedDates() {
		// Returns the view's own list; a tap replaces it with a new one, so a list fetched earlier
		// does not reflect later taps.
		return selectedDates;
	}

	/** The month shown, e.g. "2015年03月": year at 0-3, month at 5-6. */
	public String getDate() {
		return String.format(Locale.US, "%04d年%02d月", year, month);
	}

	public void setLastMonth() {
		// Stepping back from month 1 wraps to 12 of the previous year; setNextMonth wraps 12 to 1
		// of the next year.
		if (--month < 1) {
			month = 12;
			year--;
		}
		invalidate();
	}

	public void setNextMonth() {
		if (++month > 12) {
			month = 1;
			year++;
		}
		invalidate();
	}

	public void setOnClickDate(OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	private static String key(int year, int month, int day) {
		// Zero padding makes string order match date order, so isSelectable can use compareTo:
		// 20150302 sorts after 20150228.
		return String.format(Locale.US, "%04d%02d%02d", year, month, day);
	}

	private boolean isSelectable(String date) {
		return optionalDates.contains(date) && (workType != 0 || date.compareTo(firstDate) >= 0);
	}

	/** Column of the 1st, 0 = Sunday. */
	private int firstColumn() {
		// DAY_OF_WEEK is 1 for Sunday, so the result is 0 to 6; for March 2015, whose 1st is a
		// Sunday, it is 0.
		return new GregorianCalendar(year, month - 1, 1).get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
	}

	private int daysInMonth() {
		return new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = MeasureSpec.getSize(widthMeasureSpec);
		// A width of 0, which an unspecified spec can give, falls back to 300 dp; the height then
		// asks for 0.8 of the width.
		if (w == 0)
			w = (int) (300 * getResources().getDisplayMetrics().density);
		// a weekday row and six week rows, each 0.8 of a cell's width high
		setMeasuredDimension(w, resolveSize((int) (w * 0.8f), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Seven equal rows: row 0 holds the weekday names and rows 1 to 6 the weeks. The latest a
		// day can fall is cell 6 + 31 - 1 = 36, in week row 5.
		float cellW = getWidth() / 7f, cellH = getHeight() / 7f;
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(Math.min(cellW, cellH) * 0.4f);
		// A third of the text size lowers the baseline so the digits sit roughly centred on cy.
		float textOffset = paint.getTextSize() / 3;
		paint.setColor(Color.GRAY);
		for (int col = 0; col < 7; col++)
			canvas.drawText(weekNames[Calendar.SUNDAY + col], (col + 0.5f) * cellW, cellH / 2 + textOffset, paint);
		int first = firstColumn(), days = daysInMonth();
		for (int day = 1; day <= days; day++) {
			int cell = first + day - 1;
			// With the 1st in column 3, day 10 is cell 12: column 5, week row 1, so cy is 2.5 cell
			// heights down.
			float cx = (cell % 7 + 0.5f) * cellW, cy = (cell / 7 + 1.5f) * cellH;
			String date = key(year, month, day);
			if (selectedDates.contains(date)) {
				// Selected dates get the circle and white text whether or not they are selectable.
				paint.setColor(Color.rgb(0x33, 0xB5, 0xE5));
				canvas.drawCircle(cx, cy, Math.min(cellW, cellH) * 0.42f, paint);
				paint.setColor(Color.WHITE);
			} else {
				paint.setColor(isSelectable(date) ? Color.BLACK : Color.LTGRAY);
			}
			canvas.drawText(String.valueOf(day), cx, cy + textOffset, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A disabled view returns false and so does not take the touch.
		if (!isEnabled())
			return false;
		if (event.getActionMasked() == MotionEvent.ACTION_UP) {
			int col = (int) (event.getX() / (getWidth() / 7f));
			int row = (int) (event.getY() / (getHeight() / 7f)) - 1;
			// Inverse of onDraw's cell arithmetic: with the 1st in column 3, a tap in column 2 of
			// week row 1 gives 7 + 2 - 3 + 1 = 7. Cells before the 1st or after the last day fall
			// outside 1 to daysInMonth and are ignored.
			int day = row * 7 + col - firstColumn() + 1;
			if (row >= 0 && col >= 0 && col < 7 && day >= 1 && day <= daysInMonth()) {
				String date = key(year, month, day);
				if (isSelectable(date)) {
					// A fresh list with only this date, so any earlier selection, including one
					// from setSelectedDates, is dropped.
					selectedDates = new ArrayList<String>();
					selectedDates.add(date);
					invalidate();
					if (onClickListener != null)
						onClickListener.onClickDateListener(year, month, day);
				}
			}
		}
		// Returning true for ACTION_DOWN as well keeps the gesture coming to this view; otherwise
		// ACTION_UP would never arrive.
		return true;
	}
}
