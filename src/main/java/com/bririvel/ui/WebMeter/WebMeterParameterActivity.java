/*
 * Shows and edits a meter's reporting settings (server IP and port, report period and interval,
 * and on/off switches for the meter and its LED) and sends them through
 * mainActivity.functionRegister. onCreate wires the views and listeners, then asks for the current
 * values. updateWebMeterParameter parses the reply into static fields, refreshes the views and
 * snapshots the original values with temporaryValue. Seek bars and edit texts drive each other and
 * the period and interval fields. The Demo button sends DemoPeriod and Demogap for DemoTime ms and
 * then sends the snapshots back, and Normal, Back and onActivityResult(1) restore the snapshots
 * sooner.
 */
package com.bririvel.ui.WebMeter;

import Util.Utility;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.renvarel.protocol.ubec.WebMeterSensor.WebMeterSensorParameterReport;
import com.pelraVan.technique.protocol.GS_13e.GS_Codec;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.bririvel.MainActivity;
import com.bririvel.R;
import com.bririvel.ui.CountTimer;

public class WebMeterParameterActivity extends Activity {
	private String TAG = WebMeterParameterActivity.class.getName();
	/**
	 * onCreate dereferences this right away, so the one-argument constructor must have run on some
	 * instance first; being static, the value carries over to the instance the platform creates
	 * with the no-argument constructor.
	 */
	static MainActivity mainActivity;

	/**
	 * Current values as decimal strings; period and LED_period go through Integer.parseInt in
	 * temporaryValue, so they must hold digits by the time it runs.
	 */
	static String serverIP = "";
	static String serverPort = "";
	static String period = "";
	static int reportInterval = 0;
	/**
	 * Server address bytes from the last report; every restore path (back, Normal, demo finish,
	 * onActivityResult) sends these instead of what is in the edit texts.
	 */
	static byte[] original_serverIP_Bytes;
	static byte[] original_serverPort_Bytes;

	/**
	 * Bytes sent by the save button: checkInput fills the IP and port arrays from the edit texts,
	 * and the seek bar and text listeners fill period_Bytes.
	 */
	byte[] serverIP_Bytes = new byte[4];
	byte[] serverPort_Bytes = new byte[2];
	byte[] period_Bytes = new byte[2];
	ImageView webMeterBackImageView;
	ImageView webMeterSaveImageView;
	public static EditText serverIPEditText;
	public static EditText serverPortEditText;
	public static EditText reportPeriodEditText;
	public static EditText reportIntervalEditText;
	public static SeekBar reportPeriodSeekBar;
	public static SeekBar reportIntervalSeekBar;

	public static EditText ledreportPeriodEditText;
	public static EditText ledreportIntervalEditText;
	public static SeekBar ledreportPeriodSeekBar;
	public static SeekBar ledreportIntervalSeekBar;

	public TextView LED_actTimerSet5LabelTextView;
	public TextView webMeterNameTextView;
	public TextView actTimerSwitchTextView;
	public LinearLayout actTimerSwitchLinearLayout;
	public TextView actTimerSet5LabelTextView;

	static String original_serverIP = "";
	static String original_serverPort = "";

	String lightName = "";
	public static ImageView webMeterSwitchImageView;
	public static ImageView webMeterLEDSwitchImageView;
	/**
	 * updateUIValue compares WebStatus with the literals 0 and 1, so these two values must keep
	 * matching them.
	 */
	int WebSettingOnStatus = 1;
	int WebSettingOffStatus = 0;
	/**
	 * Set from the report; a value other than 0 or 1 makes the switch click do nothing and leaves
	 * the image unchanged.
	 */
	static int WebStatus;
	static int LED_WebStatus;

	static String LED_period = "";
	static int LED_reportInterval = 0;
	byte[] LED_period_Bytes = new byte[2];
	int LED_WebSettingOnStatus = 1;
	int LED_WebSettingOffStatus = 0;

	/**
	 * 3 * 100 * 1000 = 300000 ms of demo, with onTick firing every IntervalTime = 1000 ms.
	 */
	public int DemoTime = 3 * 100 * 1000;
	public int IntervalTime = 1000;
	/**
	 * Sent as both the meter and the LED period during a demo, with Demogap as both intervals.
	 */
	public byte[] DemoPeriod = new byte[] { 0, 5 };
	public int Demogap = 0;
	/**
	 * Demo values kept only so they can be written into the edit texts while a demo runs.
	 */
	public byte[] record_period_Bytes = new byte[2];
	public int record_reportInterval = 0;

	/**
	 * Snapshots refreshed by temporaryValue after each report and each save; restore paths send
	 * these, so edits made during a demo are not kept.
	 */
	static byte[] original_period_Bytes = new byte[2];
	static int original_reportInterval = 0;

	static byte[] original_led_period_Bytes = new byte[2];
	static int original_led_reportInterval = 0;
	/**
	 * Minimum period per unit of interval (minimum period = interval × this). Both start at 0, and
	 * while the product stays below 5 the label shows 5 instead.
	 */
	public static int WebMinimum = 0;
    public static int LEDMinimun = 0;


	public LinearLayout LinearLayout_IP;
	public LinearLayout LinearLayout_Port;
	public LinearLayout LinearLayout_Device_Interval1;
	public LinearLayout LinearLayout_Device_Interval2;
	public LinearLayout LinearLayout_Device_Interval3;
	public LinearLayout LinearLayout_Switch;
	public LinearLayout LinearLayout_Button;

	/**
	 * This field shares its name with the android.os.CountDownTimer type, so
	 * CountDownTimer.cancel() in expressions means the field. It stays null until the first Demo
	 * press.
	 */
	public CountDownTimer CountDownTimer;
	public Button DemoButton;
	public Button NormalButton;

	public WebMeterParameterActivity() {

	}

	/**
	 * Stores the MainActivity in the static field that every instance's onCreate then relies on.
	 */
	public WebMeterParameterActivity(MainActivity MainActivity) {
		mainActivity = MainActivity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Keeps the screen on and the layout in portrait while the settings are shown.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.web_meter_set_activity);

		// Registers this screen with mainActivity; every exit path below pairs finish() with
		// resetCurrentContext() to undo it.
		mainActivity.setCurrentContext(this);

		webMeterNameTextView = (TextView) this.findViewById(R.id.webMeterNameTextView);

		actTimerSet5LabelTextView = (TextView) this.findViewById(R.id.actTimerSet5Label);
		LED_actTimerSet5LabelTextView = (TextView) this.findViewById(R.id.LED_actTimerSet5Label);

		serverIPEditText = (EditText) this.findViewById(R.id.serverIPEditText);
		serverPortEditText = (EditText) this.findViewById(R.id.serverPortEditText);
		reportPeriodEditText = (EditText) this.findViewById(R.id.reportPeriodEditText);
		reportIntervalEditText = (EditText) this.findViewById(R.id.reportIntervalEditText);

		ledreportPeriodEditText = (EditText) this.findViewById(R.id.LED_reportPeriodEditText);
		ledreportIntervalEditText = (EditText) this.findViewById(R.id.LED_reportIntervalEditText);

		reportPeriodSeekBar = (SeekBar) this.findViewById(R.id.reportPeriodSeekBar);
		reportIntervalSeekBar = (SeekBar) this.findViewById(R.id.reportIntervalSeekBar);

		ledreportPeriodSeekBar = (SeekBar) this.findViewById(R.id.LED_reportPeriodSeekBar);
		ledreportIntervalSeekBar = (SeekBar) this.findViewById(R.id.LED_reportIntervalSeekBar);

		DemoButton = (Button) this.findViewById(R.id.DemoButton);
		NormalButton = (Button) this.findViewById(R.id.NormalButton);

		// With tabPage 15 every settings row becomes INVISIBLE, so the rows keep their space. In
		// that mode showLoading also closes the screen one second after a send.
		if (MainActivity.tabPage == 15) {
			LinearLayout_IP = (LinearLayout) this.findViewById(R.id.LinearLayout_IP);
			LinearLayout_Port = (LinearLayout) this.findViewById(R.id.LinearLayout_Port);
			LinearLayout_Device_Interval1 = (LinearLayout) this.findViewById(R.id.LinearLayout_Device_Interval1);
			LinearLayout_Device_Interval2 = (LinearLayout) this.findViewById(R.id.LinearLayout_Device_Interval2);
			LinearLayout_Device_Interval3 = (LinearLayout) this.findViewById(R.id.LinearLayout_Device_Interval3);
			LinearLayout_Switch = (LinearLayout) this.findViewById(R.id.LinearLayout_Switch);
			LinearLayout_Button = (LinearLayout) this.findViewById(R.id.LinearLayout_Button);

			LinearLayout_IP.setVisibility(View.INVISIBLE);
			LinearLayout_Port.setVisibility(View.INVISIBLE);
			LinearLayout_Device_Interval1.setVisibility(View.INVISIBLE);
			LinearLayout_Device_Interval2.setVisibility(View.INVISIBLE);
			LinearLayout_Device_Interval3.setVisibility(View.INVISIBLE);
			LinearLayout_Switch.setVisibility(View.INVISIBLE);
			LinearLayout_Button.setVisibility(View.INVISIBLE);

		} else {
			// With this version check true, only the IP and port rows are removed with GONE, so
			// they take no space.
			if (MainActivity.checkGatewayVersion(0, 13)) {
				LinearLayout_IP = (LinearLayout) this.findViewById(R.id.LinearLayout_IP);
				LinearLayout_Port = (LinearLayout) this.findViewById(R.id.LinearLayout_Port);
				LinearLayout_IP.setVisibility(View.GONE);
				LinearLayout_Port.setVisibility(View.GONE);
			}

		}

		webMeterSwitchImageView = (ImageView) this.findViewById(R.id.actTimerSwitchImageView);
		actTimerSwitchTextView = (TextView) this.findViewById(R.id.actTimerSwitchTextView);
		actTimerSwitchLinearLayout = (LinearLayout) this.findViewById(R.id.actTimerSwitchLinearLayout);

		// OpenFuncMode decides whether the meter switch row is shown; the click listener below is
		// attached only when it is.
		if (MainActivity.OpenFuncMode) {
			webMeterSwitchImageView.setVisibility(View.VISIBLE);
			actTimerSwitchTextView.setVisibility(View.VISIBLE);
			actTimerSwitchLinearLayout.setVisibility(View.VISIBLE);
		} else {
			webMeterSwitchImageView.setVisibility(View.GONE);
			actTimerSwitchTextView.setVisibility(View.GONE);
			actTimerSwitchLinearLayout.setVisibility(View.GONE);
		}

		if (webMeterSwitchImageView.getVisibility() != View.GONE) {

			webMeterSwitchImageView.setOnClickListener(new Button.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					// Sends the new state at once with meterSwitchSetting and updates the image
					// and WebStatus without waiting for a reply.
					if (WebStatus == WebSettingOnStatus) {

						mainActivity.functionRegister.MeterSensorSwitchFunction.meterSwitchSetting(WebSettingOffStatus, mainActivity.watchIP);
						webMeterSwitchImageView.setImageResource(R.drawable.switch_off_l);
						WebStatus = WebSettingOffStatus;

					} else if (WebStatus == WebSettingOffStatus) {

						mainActivity.functionRegister.MeterSensorSwitchFunction.meterSwitchSetting(WebSettingOnStatus, mainActivity.watchIP);
						webMeterSwitchImageView.setImageResource(R.drawable.switch_on_l);
						WebStatus = WebSettingOnStatus;
					}

				}
			});

		}

		// Nothing here changes this view's visibility, so the listener is attached unless the
		// layout itself hides it.
		webMeterLEDSwitchImageView = (ImageView) this.findViewById(R.id.LED_actTimerSwitchImageView);

		if (webMeterLEDSwitchImageView.getVisibility() != View.GONE) {

			webMeterLEDSwitchImageView.setOnClickListener(new Button.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					// The LED switch goes to the meter with the other parameters when they are saved.
					if (LED_WebStatus == LED_WebSettingOnStatus) {

						webMeterLEDSwitchImageView.setImageResource(R.drawable.switch_off_l);
						LED_WebStatus = LED_WebSettingOffStatus;

					} else if (LED_WebStatus == LED_WebSettingOffStatus) {

						webMeterLEDSwitchImageView.setImageResource(R.drawable.switch_on_l);
						LED_WebStatus = LED_WebSettingOnStatus;
					}

				}
			});

		}

		webMeterBackImageView = (ImageView) this.findViewById(R.id.webMeterBackImageView);
		webMeterSaveImageView = (ImageView) this.findViewById(R.id.webMeterSaveImageView);

		// The text watchers and seek bar listeners are in place before the inquiries below are
		// sent, so a reply passed through updateUIValue already moves the seek bars.
		topBarControlInit();
		reportIntervalSetTextViewInit();
		reportIntervalSeekBarInit();
		Button_Init();
		webMeterNameTextView.setText(lightName);

		// Asks for the meter list and for the parameters of the meter at watchIP; the reply is
		// expected to come in through updateWebMeterParameter.
		mainActivity.functionRegister.MeterSensorListFunction.inquireInfo();
		mainActivity.functionRegister.WebMeterSensorFunction.webMeterSensorParameterInquire(mainActivity.watchIP);

		// LEDMinimun goes back to 0 before the lighting list is requested. WebMinimum is not reset
		// here.
		LEDMinimun = 0;
		mainActivity.functionRegister.LightingListFunction.inquireInfo();
	}

	/**
	 * Each setText on an edit text fires its reportTextViewListener, which may call setProgress,
	 * which in turn runs onProgressChanged. So pushing values can move the seek bars and rewrite
	 * period, LED_period and their byte forms.
	 */
	void updateUIValue() {
		// receive and set view
		serverIPEditText.setText(serverIP);
		serverPortEditText.setText(serverPort);

		reportPeriodEditText.setText(String.valueOf(period));
		reportIntervalEditText.setText(String.valueOf(reportInterval));

		ledreportPeriodEditText.setText(String.valueOf(LED_period));
		ledreportIntervalEditText.setText(String.valueOf(LED_reportInterval));

		if (webMeterSwitchImageView.getVisibility() != View.GONE) {

			if (WebStatus == 0) {
				webMeterSwitchImageView.setImageResource(R.drawable.switch_off_l);
			} else if (WebStatus == 1) {
				webMeterSwitchImageView.setImageResource(R.drawable.switch_on_l);
			}

		}

		if (webMeterLEDSwitchImageView.getVisibility() != View.GONE) {

			if (LED_WebStatus == 0) {
				webMeterLEDSwitchImageView.setImageResource(R.drawable.switch_off_l);
			} else if (LED_WebStatus == 1) {
				webMeterLEDSwitchImageView.setImageResource(R.drawable.switch_on_l);
			}

		}

	}

	/**
	 * Integer.parseInt throws on an empty string. period and LED_period start as "", so this must
	 * run only after a report or the listeners have filled them.
	 */
	void temporaryValue() {
		// save original value

		original_period_Bytes = Utility.intByteArray(Integer.parseInt(period), 2);
		// The server IP and port snapshots are not touched here; they change only in
		// updateWebMeterParameter.
		original_reportInterval = reportInterval;

		original_led_period_Bytes = Utility.intByteArray(Integer.parseInt(LED_period), 2);
		original_led_reportInterval = LED_reportInterval;
	}

	public void updateWebMeterParameter(GS_Object rxGS_Object) {
		WebMeterSensorParameterReport webMeterSensorParameterReport = new WebMeterSensorParameterReport();
		// The report is parsed from the content bytes of the received GS_Object.
		webMeterSensorParameterReport = webMeterSensorParameterReport.getWebMeterSensorParameterReport(rxGS_Object.getGS_contentBytes());

		byte[] server_IP_Bytes = webMeterSensorParameterReport.getServerIP();
		byte[] server_Port_Bytes = webMeterSensorParameterReport.getServerPort();
		byte[] period_Bytes = webMeterSensorParameterReport.getPeriod();
		byte[] led_period_Bytes = webMeterSensorParameterReport.getLED_Period();

		serverIP = "";
		for (int i = 0; i < server_IP_Bytes.length; i++) {
			serverIP += String.valueOf(server_IP_Bytes[i] & 0xFF);
			if (i < server_IP_Bytes.length - 1) {
				serverIP += ".";
			}
		}

		// Port and both periods are read over their whole arrays with Utility.ByteArrayIntValue
		// and kept as decimal strings.
		serverPort = String.valueOf(Utility.ByteArrayIntValue(server_Port_Bytes, 0, server_Port_Bytes.length));
		period = String.valueOf(Utility.ByteArrayIntValue(period_Bytes, 0, period_Bytes.length));
		reportInterval = webMeterSensorParameterReport.getInterval();
		WebStatus = webMeterSensorParameterReport.getSwitch();

		LED_period = String.valueOf(Utility.ByteArrayIntValue(led_period_Bytes, 0, led_period_Bytes.length));
		LED_reportInterval = webMeterSensorParameterReport.getLED_interval();
		LED_WebStatus = webMeterSensorParameterReport.getLED_Switch();

		// Baseline for checkIPandPortIsSame, and the source of the address bytes that restore
		// paths send.
		original_serverIP = serverIP;
		original_serverPort = serverPort;

		original_serverIP_Bytes = Utility.IPStringToIPByte(original_serverIP);
		// Integer.parseInt throws if the port string is not a number.
		original_serverPort_Bytes = Utility.intByteArray(Integer.parseInt(original_serverPort), 2);

		// The views are updated before the snapshot, so temporaryValue records the period after
		// the interval listener may have raised it to interval × minimum.
		updateUIValue();
		temporaryValue();
	}

	void topBarControlInit() {

		// close this screen, restoring the original values if a demo is running
		webMeterBackImageView.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// While a demo runs, the timer is stopped and the snapshots go back with the
				// current switch states. If checkInput fails, only a toast appears, and the screen
				// still closes.
				if (isRunning) {
					CountDownTimer.cancel();
					if (checkInput()) {
						mainActivity.functionRegister.WebMeterSensorFunction.setWebMeterSensorParameter(mainActivity.watchIP, original_serverIP_Bytes, original_serverPort_Bytes,
								original_period_Bytes, original_reportInterval, WebStatus, original_led_period_Bytes, original_led_reportInterval,
								LED_WebStatus);
					} else {
						Toast.makeText(WebMeterParameterActivity.this, R.string.server_ip_port_incorrect, Toast.LENGTH_LONG).show();
					}
				}

				finish();
				mainActivity.resetCurrentContext();
			}
		});

		// save new setting
		webMeterSaveImageView.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// checkInput also refreshes serverIP_Bytes and serverPort_Bytes from the edit
				// texts; the period and interval values come from the listeners.
				if (checkInput()) {
					mainActivity.functionRegister.WebMeterSensorFunction.setWebMeterSensorParameter(mainActivity.watchIP, serverIP_Bytes, serverPort_Bytes, period_Bytes,
							reportInterval, WebStatus, LED_period_Bytes, LED_reportInterval, LED_WebStatus);

					// The values just sent become the new snapshots, and the edit texts are
					// rewritten from them, which runs the watchers again.
					temporaryValue();
					reportPeriodEditText.setText(String.valueOf(Utility.ByteArrayIntValue(original_period_Bytes, 0, original_period_Bytes.length)));
					reportIntervalEditText.setText(String.valueOf(original_reportInterval));

					ledreportPeriodEditText.setText(String.valueOf(Utility.ByteArrayIntValue(original_led_period_Bytes, 0, original_led_period_Bytes.length)));
					ledreportIntervalEditText.setText(String.valueOf(original_led_reportInterval));

					// Stopping the demo here sends nothing back, because the saved values have
					// just been sent.
					if (isRunning) {
						if (CountDownTimer != null) {
							CountDownTimer.cancel();
						}
						isRunning = false;
					}

					// True when the edited IP or port differs from the last report. Then Wi-Fi is
					// unregistered, scanType becomes 2, and a CountTimer with the reboot message
					// runs with 70 instead of the loading dialog.
					if (checkIPandPortIsSame()) {

						mainActivity.wifiCommunication.unregisterWIFI(MainActivity.initiative);
						MainActivity.scanType = 2;
						CountTimer countTimer = new CountTimer(mainActivity, getResources().getText(R.string.web_meter_reboot_message_content).toString());
						countTimer.execute(70);

					} else {
						showLoading();
					}
				} else {
					Toast.makeText(WebMeterParameterActivity.this, R.string.server_ip_port_incorrect, Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	/**
	 * Returns true only when serverPort (the value from the last report, not the edit text) is at
	 * most 65535 and the edited IP and port convert to 4 and 2 bytes. Any exception, such as
	 * Integer.parseInt on an empty port field, is logged and gives false. The byte fields are
	 * written before the length test, so they change even when the result is false.
	 */
	boolean checkInput() {
		boolean result = false;
		try {

			if (Integer.parseInt(serverPort) <= 65535) {
				serverIP_Bytes = Utility.IPStringToIPByte(serverIPEditText.getText().toString());
				serverPort_Bytes = Utility.intByteArray(Integer.parseInt(serverPortEditText.getText().toString()), 2);

				Log.e(TAG, "serverIP_Bytes.length = " + serverIP_Bytes.length);
				Log.e(TAG, "serverIP_Bytes = " + Utility.toHexString(serverIP_Bytes, serverIP_Bytes.length, "[", "]"));
				Log.e(TAG, "serverPort_Bytes.length = " + serverPort_Bytes.length);
				if (serverIP_Bytes.length == 4 && serverPort_Bytes.length == 2) {
					result = true;
				}
			}
		} catch (Exception ex) {
			Log.e(TAG, "checkInput Exception : " + ex.toString());
		}
		return result;
	}

	boolean checkIPandPortIsSame() {
		// true when the edited IP or port differs from the original value
		return !(original_serverIP.equalsIgnoreCase(serverIPEditText.getText().toString()) & original_serverPort.equalsIgnoreCase(serverPortEditText.getText()
				.toString()));
	}

	void reportIntervalSeekBarInit() {
		// One listener serves all four seek bars and tells them apart by view id.
		reportIntervalSeekBar.setOnSeekBarChangeListener(reportSeekBarListener);
		reportPeriodSeekBar.setOnSeekBarChangeListener(reportSeekBarListener);

		ledreportIntervalSeekBar.setOnSeekBarChangeListener(reportSeekBarListener);
		ledreportPeriodSeekBar.setOnSeekBarChangeListener(reportSeekBarListener);
	}

	void reportIntervalSetTextViewInit() {
		// Each edit text gets its own watcher instance, which keeps its view so onTextChanged can
		// switch on its id.
		reportPeriodEditText.addTextChangedListener(new reportTextViewListener(reportPeriodEditText)); // report_period
		reportIntervalEditText.addTextChangedListener(new reportTextViewListener(reportIntervalEditText)); // report_interval

		ledreportPeriodEditText.addTextChangedListener(new reportTextViewListener(ledreportPeriodEditText)); // LED_report_period
		ledreportIntervalEditText.addTextChangedListener(new reportTextViewListener(ledreportIntervalEditText)); // LED_report_interval
	}

	void Button_Init() {

		// One listener serves both buttons and tells them apart by view id.
		DemoButton.setOnClickListener(Button_OnClickListener); // Demo start
		NormalButton.setOnClickListener(Button_OnClickListener); // reset
	}

	SeekBar.OnSeekBarChangeListener reportSeekBarListener = new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

			switch (seekBar.getId()) {
			case R.id.reportIntervalSeekBar: {
				reportIntervalEditText.setText(String.valueOf(progress));
				reportInterval = progress;
				// If the period bar is below the new minimum, the period is raised to it; with
				// WebMinimum 3 and interval 4, a period bar at 10 makes period "12". Otherwise
				// only the label changes, showing the minimum or 5 when it is below 5. The local
				// progress is reassigned only for that label.
				if (reportPeriodSeekBar.getProgress() < (WebMinimum * progress)) {
					reportPeriodEditText.setText(String.valueOf(WebMinimum * progress));
					period = String.valueOf(WebMinimum * progress);
					period_Bytes = Utility.intByteArray(Integer.parseInt(period), 2);
				} else {
					if ((WebMinimum * progress) < 5) {
						progress = 5;
						actTimerSet5LabelTextView.setText(String.valueOf(progress));
					} else {
						actTimerSet5LabelTextView.setText(String.valueOf(WebMinimum * progress));
					}
				}

				break;
			}
			case R.id.reportPeriodSeekBar: {

				// At or below the minimum, the label shows the minimum, or 5 when it is below 5,
				// and in that case progress is also forced to 5 before it is stored. With
				// WebMinimum 0, progress 0 gives period "5". With WebMinimum 2 and interval 4,
				// progress 6 shows label "8" but stores period "6".
				if (progress <= reportInterval * WebMinimum) {
					if (reportInterval * WebMinimum < 5) {
						progress = 5;
						actTimerSet5LabelTextView.setText(String.valueOf(progress));
					} else {
						actTimerSet5LabelTextView.setText(String.valueOf(reportInterval * WebMinimum));
					}
				}

				// This setText runs the period watcher, which may set the bar again; a bar already
				// at that value fires no further change.
				reportPeriodEditText.setText(String.valueOf(progress));
				period = String.valueOf(progress);
				period_Bytes = Utility.intByteArray(Integer.parseInt(period), 2);
				break;
			}
			case R.id.LED_reportIntervalSeekBar: {
				// Same as the meter interval case, using LEDMinimun, the LED period bar and the
				// LED label.
				ledreportIntervalEditText.setText(String.valueOf(progress));
				LED_reportInterval = progress;
				if (ledreportPeriodSeekBar.getProgress() < (LEDMinimun * progress)) {
					ledreportPeriodEditText.setText(String.valueOf(LEDMinimun * progress));
					LED_period = String.valueOf(LEDMinimun * progress);
					LED_period_Bytes = Utility.intByteArray(Integer.parseInt(LED_period), 2);
				} else {
					if ((LEDMinimun * progress) < 5) {
						progress = 5;
						LED_actTimerSet5LabelTextView.setText(String.valueOf(progress));
					} else {
						LED_actTimerSet5LabelTextView.setText(String.valueOf(LEDMinimun * progress));
					}
				}
				break;
			}
			case R.id.LED_reportPeriodSeekBar: {
				// Same as the meter period case: at or below LED_reportInterval × LEDMinimun, the
				// label shows that product, or 5, and progress becomes 5 when the product is below
				// 5.
				if (progress <= LED_reportInterval * LEDMinimun) {
					if (LED_reportInterval * LEDMinimun < 5) {
						progress = 5;
						LED_actTimerSet5LabelTextView.setText(String.valueOf(progress));
					} else {
						LED_actTimerSet5LabelTextView.setText(String.valueOf(LED_reportInterval * LEDMinimun));
					}
				}
				ledreportPeriodEditText.setText(String.valueOf(progress));
				LED_period = String.valueOf(progress);
				LED_period_Bytes = Utility.intByteArray(Integer.parseInt(LED_period), 2);
				break;
			}
			}
		}
	};// seek bar

	/**
	 * Parses the typed digits into the period or interval fields and the matching seek bar. Text
	 * longer than maxlen (4 for periods, 2 for intervals) is ignored entirely.
	 */
	private class reportTextViewListener implements TextWatcher {
		private View view;

		private reportTextViewListener(View view) {
			this.view = view;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

			switch (view.getId()) {
			case R.id.reportPeriodEditText: { // report period
				int maxlen = 4;
				int len = s.length();
				if (s.length() <= maxlen) {

					if (len != 0) {
						int value = Integer.parseInt(s.toString());
						// A typed value below interval × WebMinimum changes neither the bar nor
						// period, so the field keeps its old value while the text shows the new
						// one; with a minimum of 12, typing "8" leaves period as it was.
						if (value >= reportInterval * WebMinimum) {
							reportPeriodSeekBar.setProgress(value);
							period = String.valueOf(value);
							period_Bytes = Utility.intByteArray(Integer.parseInt(period), 2);
						}
						// With a leading zero the caret goes one place before the end: for "05",
						// length 2 gives selection 1.
						if (s.toString().substring(0, 1).equals("0")) {
							len = len - 1;
						}
						reportPeriodEditText.setSelection(len);

					} else {
						// Empty text sets the bar and period to the minimum, for example 12 with
						// interval 4 and WebMinimum 3, while the field itself stays empty.
						reportPeriodSeekBar.setProgress(reportInterval * WebMinimum);
						period = String.valueOf(reportInterval * WebMinimum);
						period_Bytes = Utility.intByteArray(Integer.parseInt(period), 2);
						reportPeriodEditText.setSelection(0);
					}

				}
				break;
			}
			case R.id.reportIntervalEditText: { // report interval
				int maxlen = 2;
				int len = s.length();
				if (len <= maxlen) {

					if (len != 0) {
						// Intervals have no lower bound here; setProgress runs the interval seek
						// bar case, which may raise the period.
						int value = Integer.parseInt(s.toString());
						reportIntervalSeekBar.setProgress(value);
						reportInterval = value;

						if (s.toString().substring(0, 1).equals("0")) {
							len = len - 1;
						}

						reportIntervalEditText.setSelection(len);
					} else {
						reportIntervalSeekBar.setProgress(0);
						reportInterval = 0;
						reportIntervalEditText.setSelection(0);
					}

				}
				break;
			}
			case R.id.LED_reportPeriodEditText: { // led report period

				int maxlen = 4;
				int len = s.length();
				if (s.length() <= maxlen) {
					if (len != 0) {
						int value = Integer.parseInt(s.toString());
						// Same rule as the meter period, checked against LED_reportInterval ×
						// LEDMinimun.
						if (value >= LED_reportInterval * LEDMinimun) {
							ledreportPeriodSeekBar.setProgress(value);
							LED_period = String.valueOf(value);
							LED_period_Bytes = Utility.intByteArray(Integer.parseInt(LED_period), 2);
						}

						if (s.toString().substring(0, 1).equals("0")) {
							len = len - 1;
						}
						ledreportPeriodEditText.setSelection(len);
					} else {
						// Empty LED period text falls back to the LED minimum, as in the meter
						// case.
						ledreportPeriodSeekBar.setProgress(LED_reportInterval * LEDMinimun);
						LED_period = String.valueOf(LED_reportInterval * LEDMinimun);
						LED_period_Bytes = Utility.intByteArray(Integer.parseInt(LED_period), 2);
						ledreportPeriodEditText.setSelection(0);
					}

				}
				break;
			}
			case R.id.LED_reportIntervalEditText: { // led report interval
				int maxlen = 2;

				int len = s.length();
				if (len <= maxlen) {
					if (len != 0) {
						int value = Integer.parseInt(s.toString());
						// Any 0–99 value is accepted, and the LED interval seek bar case may then
						// raise the LED period.
						ledreportIntervalSeekBar.setProgress(value);
						LED_reportInterval = value;
						if (s.toString().substring(0, 1).equals("0")) {
							len = len - 1;
						}

						ledreportIntervalEditText.setSelection(len);
					} else {
						ledreportIntervalSeekBar.setProgress(0);
						LED_reportInterval = 0;
						ledreportIntervalEditText.setSelection(0);
					}

				}
				break;
			}
			}

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

	/**
	 * True from a Demo press until onFinish with valid input, Normal with valid input, or a save.
	 * It blocks a second demo timer, and back and Normal restore only while it is set.
	 */
	boolean isRunning = false;
	View.OnClickListener Button_OnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			int id = v.getId();
			switch (id) {
			case R.id.DemoButton:
				// Sends the demo period and gap as both the meter and the LED values, with the
				// original server address and the current switch states, then starts a timer that
				// sends the snapshots back.
				if (!isRunning) {

					// Keeps the demo values in record_*. onFinish sends the original values back.
					record_period_Bytes = DemoPeriod;
					record_reportInterval = Demogap;

					if (MainActivity.debugPrint) {
						Log.e(TAG, Utility.toHexString(record_period_Bytes, record_period_Bytes.length, "[", "]"));
						Log.e(TAG, String.valueOf(record_reportInterval));
					}

					mainActivity.functionRegister.WebMeterSensorFunction.setWebMeterSensorParameter(mainActivity.watchIP, original_serverIP_Bytes, original_serverPort_Bytes,
							DemoPeriod, Demogap, WebStatus, DemoPeriod, Demogap, LED_WebStatus);

					isRunning = true;

					// These setText calls run the watchers, so the working period and interval
					// fields take the demo values, while the snapshots stay untouched for the
					// restore.
					reportPeriodEditText.setText((String.valueOf(Utility.ByteArrayIntValue(record_period_Bytes, 0, record_period_Bytes.length))));
					reportIntervalEditText.setText(String.valueOf(record_reportInterval));


					ledreportPeriodEditText.setText(String.valueOf(Utility.ByteArrayIntValue(record_period_Bytes,0,record_period_Bytes.length)));
					ledreportIntervalEditText.setText(String.valueOf(record_reportInterval));

					showLoading();

					CountDownTimer = new CountDownTimer(DemoTime, IntervalTime) {

						@Override
						public void onTick(long millisUntilFinished) {
							Log.e("onTick", "onTick " + String.valueOf(millisUntilFinished));
						}

						@Override
						public void onFinish() {

							// If checkInput fails when the timer ends, nothing is sent back and
							// isRunning stays true, so Normal or back can still try the restore.
							if (checkInput()) {
								mainActivity.functionRegister.WebMeterSensorFunction.setWebMeterSensorParameter(mainActivity.watchIP, original_serverIP_Bytes,
										original_serverPort_Bytes, original_period_Bytes, original_reportInterval, WebStatus,original_led_period_Bytes,original_led_reportInterval ,LED_WebStatus);

								reportPeriodEditText.setText((String.valueOf(Utility.ByteArrayIntValue(original_period_Bytes, 0, original_period_Bytes.length))));
								reportIntervalEditText.setText(String.valueOf(original_reportInterval));

								ledreportPeriodEditText.setText((String.valueOf(Utility.ByteArrayIntValue(original_led_period_Bytes, 0, original_led_period_Bytes.length))));
								ledreportIntervalEditText.setText(String.valueOf(original_led_reportInterval));

								isRunning = false;
							} else {
								Toast.makeText(WebMeterParameterActivity.this, R.string.server_ip_port_incorrect, Toast.LENGTH_LONG).show();
							}

							Log.e("onFinish", "onFinish");
						}
					};
					CountDownTimer.start();
				}
				break;
			case R.id.NormalButton:
				// Normal acts only during a demo: it stops the timer, sends the snapshots back,
				// rewrites the edit texts and shows the loading dialog.
				if (isRunning) {

					if (checkInput()) {
						if (CountDownTimer != null) {
							CountDownTimer.cancel();
						}
						Log.e("onCancel", "onCancel");
						mainActivity.functionRegister.WebMeterSensorFunction.setWebMeterSensorParameter(mainActivity.watchIP, original_serverIP_Bytes,
								original_serverPort_Bytes, original_period_Bytes, original_reportInterval, WebStatus,original_led_period_Bytes,original_led_reportInterval,LED_WebStatus);

						reportPeriodEditText.setText(String.valueOf(Utility.ByteArrayIntValue(original_period_Bytes, 0, original_period_Bytes.length)));
						reportIntervalEditText.setText(String.valueOf(original_reportInterval));

						ledreportPeriodEditText.setText(String.valueOf(Utility.ByteArrayIntValue(original_led_period_Bytes, 0, original_led_period_Bytes.length)));
						ledreportIntervalEditText.setText(String.valueOf(original_led_reportInterval));

						isRunning = false;
						showLoading();

					} else {
						Toast.makeText(WebMeterParameterActivity.this, R.string.server_ip_port_incorrect, Toast.LENGTH_LONG).show();
					}

				}
				break;
			}

		}
	};

	public ProgressDialog PDialog = null;

	/**
	 * Shows a ProgressDialog (the true argument makes it indeterminate), then a background thread
	 * sleeps 1000 ms and dismisses it in finally, so it closes even if the sleep is interrupted.
	 */
	void showLoading() {
		CharSequence strDialogTitle = getString(R.string.waiting_title);
		CharSequence strDialogBody = getString(R.string.send_setting);
		PDialog = ProgressDialog.show(WebMeterParameterActivity.this, strDialogTitle, strDialogBody, true);

		new Thread() {
			@Override
			public void run() {
				try {
					sleep(1000);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					PDialog.dismiss();

					// In tabPage 15 mode, where the settings rows are hidden, the screen closes
					// itself after the dialog.
					if (MainActivity.tabPage == 15) {
						finish();
						mainActivity.resetCurrentContext();
					}

				}
			}
		}.start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Handles back like the back image: a running demo is stopped and the snapshots are sent
		// back before the screen closes. super.onKeyDown still runs for every key, back included.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if (isRunning) {
				CountDownTimer.cancel();

				if (checkInput()) {
					mainActivity.functionRegister.WebMeterSensorFunction.setWebMeterSensorParameter(mainActivity.watchIP, original_serverIP_Bytes,
							original_serverPort_Bytes, original_period_Bytes, original_reportInterval, WebStatus, original_led_period_Bytes,original_led_reportInterval,LED_WebStatus);

				} else {
					Toast.makeText(WebMeterParameterActivity.this, R.string.server_ip_port_incorrect, Toast.LENGTH_LONG).show();
				}
			}

			finish();
			mainActivity.resetCurrentContext();

		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only request code 1 is handled; a demo timer that exists is cancelled and the snapshots
		// are sent back before the screen closes. Other codes are ignored.
		switch (requestCode) {
		case 1: {
			if (CountDownTimer != null) {

				CountDownTimer.cancel();
				if (checkInput()) {

					mainActivity.functionRegister.WebMeterSensorFunction.setWebMeterSensorParameter(mainActivity.watchIP, original_serverIP_Bytes,
							original_serverPort_Bytes, original_period_Bytes, original_reportInterval, WebStatus, original_led_period_Bytes, original_led_reportInterval,LED_WebStatus);

				} else {
					Toast.makeText(WebMeterParameterActivity.this, R.string.server_ip_port_incorrect, Toast.LENGTH_LONG).show();
				}

			}
			finish();
			mainActivity.resetCurrentContext();

			break;
		}
		}
	}

	void packageTest() {

		// A fixed hex frame is decoded with GS_Codec.decode, and a non-null result goes to
		// mainActivity.ubecOperation; any decode exception is only logged.
		byte[] receiveData = Utility.toByteArray("AABB002700000800000000000000000000000090B686AA1943FA02BCC10A0A0A6402BC01AACC5C");

		try {
			GS_Object rxGS_Object = GS_Codec.decode(receiveData, receiveData.length);
			if (rxGS_Object != null) {
				mainActivity.ubecOperation(rxGS_Object);
			}
		} catch (Exception e) {
			Log.e("UBEC", "WiFiCommunication receiveHandler GS_Codec Exception");
		}

	}

}
