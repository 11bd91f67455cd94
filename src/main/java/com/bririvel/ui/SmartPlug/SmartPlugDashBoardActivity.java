/*
 * Displays live readings from one smart plug: voltage and current arrive through
 * show_Smart_Plug_Info, which updates a gauge and text views with current, voltage, power, an
 * energy estimate and the mean of all estimates so far. The first reading starts a background
 * thread that counts seconds and posts to a Handler to show the count. Opening the screen sends
 * inquireInstantSmartPlugInfo with 1, and leaving it sends 0, clears the stored estimates and
 * stops the count. The static mainActivity must be set through the one-argument constructor before
 * onCreate, since onCreate and both click handlers call through it.
 */
package com.bririvel.ui.SmartPlug;

import Util.Utility;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelraVan.technique.protocol.GS_13e.GS_Codec;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.bririvel.MainActivity;
import com.bririvel.R;
import com.bririvel.ui.Meter.DashboardView;

import java.util.Vector;

public class SmartPlugDashBoardActivity extends Activity {

	public SmartPlugDashBoardActivity() {
		super();
	}

	public SmartPlugDashBoardActivity(MainActivity mainActivity) {
		super();
		Log.i(TAG, "--------SmartPlugDashBoardActivity construct");
		SmartPlugDashBoardActivity.mainActivity = mainActivity;
	}

	private String TAG = SmartPlugDashBoardActivity.class.getName();

	private ImageView smartPlugBackImageView;
	private ImageView smartPlugSwitchImageView;
	private TextView smartPlugNameTextView;
	/**
	 * Static, so the switch state outlives the activity and chooses the image in the next
	 * onCreate.
	 */
	public static boolean switch_Status = false;
	static MainActivity mainActivity;
	static DashboardView instance_i_view;
	private static TextView w_value_TextView, v_value_TextView;
	private static TextView t_value_TextView, kwh_value_TextView, akwh_value_TextView;
	/**
	 * Energy estimates, one Float per reading, averaged by cal_kwh.
	 */
	Vector total_kwh_Vector = new Vector();
	int time_Lapse = 0;
	boolean isStart = false;
	/**
	 * Adds one to time_Lapse about every second while isStart is true and asks update_Time_Lapse
	 * to show it; time_Lapse is written here and read by the handler.
	 */
	Thread count_sec = new Thread() {

		public void run() {
			while (isStart) {
				time_Lapse++;
				if (update_Time_Lapse != null) {
					Message m = new Message();
					m.what = 0;
					update_Time_Lapse.sendMessage(m);
				}
				try {
					Thread.sleep(1000);
				} catch (Exception e) {
					Log.e(TAG, "count_sec Exception");
				}
			}
		}
	};

	/**
	 * Sets the elapsed-seconds view on the handler's thread rather than on count_sec.
	 */
	Handler update_Time_Lapse = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (t_value_TextView != null)
				t_value_TextView.setText(String.valueOf(time_Lapse));
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.smartplug_dashboard_activity);
		smartPlugBackImageView = (ImageView) findViewById(R.id.smartPlugBackImageView);
		smartPlugBackImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same leaving steps as the back key in onKeyDown.
				total_kwh_Vector.clear();
				mainActivity.functionRegister.SmartPlugFunction.inquireInstantSmartPlugInfo(0, mainActivity.watchIP);
				mainActivity.functionRegister.SmartPlugListFunction.inquireInfo();
				stop_Time_Lapse();
				finish();
			}
		});
		smartPlugSwitchImageView = (ImageView) findViewById(R.id.smartPlugSwitchImageView);
		smartPlugSwitchImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each tap flips switch_Status, swaps the image and sends 1 for on or 0 for off to
				// the plug at mainActivity.watchIP.
				if (switch_Status == false) {
					switch_Status = true;
					smartPlugSwitchImageView.setImageResource(R.drawable.switch_on);
					mainActivity.functionRegister.SmartPlugFunction.smartPlugSwitchSettingForSingle(1,
							mainActivity.watchIP);
				} else {
					switch_Status = false;
					smartPlugSwitchImageView.setImageResource(R.drawable.switch_off);
					mainActivity.functionRegister.SmartPlugFunction.smartPlugSwitchSettingForSingle(0,
							mainActivity.watchIP);
				}

			}
		});
		if (switch_Status == false) {
			smartPlugSwitchImageView.setImageResource(R.drawable.switch_off);
		} else {
			smartPlugSwitchImageView.setImageResource(R.drawable.switch_on);
		}

		smartPlugNameTextView = (TextView) findViewById(R.id.smartPlugNameTextView);
		smartPlugNameTextView.setText("SmartPlug Dashboard Demo");

		instance_i_view = (DashboardView) findViewById(R.id.instance_i_view);
		w_value_TextView = (TextView) findViewById(R.id.w_value_TextView);
		v_value_TextView = (TextView) findViewById(R.id.v_value_TextView);
		t_value_TextView = (TextView) findViewById(R.id.t_value_TextView);
		kwh_value_TextView = (TextView) findViewById(R.id.kwh_value_TextView);
		akwh_value_TextView = (TextView) findViewById(R.id.akwh_value_TextView);

		// Asks for live readings with 1; leaving the screen sends 0.
		mainActivity.functionRegister.SmartPlugFunction.inquireInstantSmartPlugInfo(1, mainActivity.watchIP);

	}

	/**
	 * Only the first call starts the thread; while isStart is true, later calls do nothing.
	 */
	void start_Time_Lapse() {
		if (!isStart) {
			isStart = true;
			count_sec.start();
		}

	}

	void stop_Time_Lapse() {
		isStart = false;
		if (count_sec != null) {
			// Interrupting wakes count_sec from its sleep; the caught exception is logged, then
			// the loop sees isStart false and ends.
			count_sec.interrupt();
		}
		time_Lapse = 0;
	}

	public void show_Smart_Plug_Info(float voltage, float current) {
		// Called for every reading, so the count starts with the first one.
		start_Time_Lapse();
		if (instance_i_view != null) {
			Log.e(TAG, "current value = " + current);
			instance_i_view.setRealTimeValue(current, true, 100);
		}

		if (v_value_TextView != null) {
			Log.e(TAG, "voltage value = " + voltage);
			v_value_TextView.setText(String.valueOf(voltage));
		}

		// Shown as W; gives 220 for 220 V and 1 A.
		float w = (voltage * current);
		float kwh = 0;

		if (time_Lapse != 0) {
			// Treats each reading as 30 seconds, e.g. w = 220 gives 220 / 1000 * 30 / 3600 ≈
			// 0.0018; the first reading, taken at zero elapsed time, stays 0.
			kwh = (((w / 1000) * 30) / 3600);
		}

		if (w_value_TextView != null) {
			Log.e(TAG, "w value = " + w);
			w_value_TextView.setText(String.valueOf(w));
		}

		if (kwh_value_TextView != null) {
			Log.e(TAG, "kwh value = " + kwh);
			kwh_value_TextView.setText(String.format("%.7f", kwh));
		}
		// Stored even when kwh is 0, so the first reading takes part in the mean.
		total_kwh_Vector.add(new Float(kwh));

		if (akwh_value_TextView != null) {
			Log.e(TAG, "cal_kwh() value = " + cal_kwh());
			akwh_value_TextView.setText(String.format("%.7f", cal_kwh()));
		}
	}

	/**
	 * Returns the mean, not the sum: stored values 0 and 0.0018 give 0.0009. show_Smart_Plug_Info
	 * adds a value before calling it, so the count is at least 1 there; an empty list would give
	 * NaN from 0f / 0.
	 */
	float cal_kwh() {
		int total_count = total_kwh_Vector.size();
		float total_kwh = 0;

		for (int index = 0; index < total_count; index++) {
			total_kwh = total_kwh + (Float) total_kwh_Vector.get(index);
		}
		return (total_kwh / total_count);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean result = false;
		// The back key runs the leaving steps and consumes the event; other keys go to Activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			total_kwh_Vector.clear();
			mainActivity.functionRegister.SmartPlugFunction.inquireInstantSmartPlugInfo(0, mainActivity.watchIP);
			mainActivity.functionRegister.SmartPlugListFunction.inquireInfo();
			stop_Time_Lapse();
			finish();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}

	/**
	 * Decodes a fixed hex frame with GS_Codec and hands the result to mainActivity.ubecOperation,
	 * as a received frame would be; a decode failure is only logged.
	 */
	void packageTest() {
		byte[] receiveData = Utility
				.toByteArray("AABB0024000008000000158D00013C1A170000000000000000FA02DDC22B7B0002AACC46");
		try {
			GS_Object GS_Object = GS_Codec.decode(receiveData, receiveData.length);
			if (GS_Object != null) {
				mainActivity.ubecOperation(GS_Object);
			}
		} catch (Exception e) {
			Log.e("UBEC", "WiFiCommunication receiveHandler GS_Codec Exception");
		}
	}
}
