/*
 * Shows and edits a lux sensor's settings: a dimming mode, a control mode and two values held
 * between 0 and 100 in steps of 0.5. onCreate reads the starting values from the launching
 * intent's extras and paints the mode icons through valueChange. Only then does it attach the seek
 * bar and text listeners, so the first setText and setProgress calls run with no listener in
 * place. Afterwards each seek bar and its text field keep each other in step through the shared
 * static fields, and the text watchers keep the 0V value at or below the 3V value. Saving sends
 * all four values through the MainActivity held in a static field; luxSensorActivityHandler
 * repaints the screen from a LuxSensorStatusReport message.
 */
package com.bririvel.ui.LUX;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.renvarel.protocol.ubec.Lux.LuxSensorStatusReport;
import com.bririvel.MainActivity;
import com.bririvel.R;

public class LuxSensorSetInfoActivity extends Activity{
	// 先儲存目前的 Activity 變數 為了傳回結果
	static MainActivity mainActivity;
	
	/**
	 * Public no-argument constructor, which Android needs in order to create the activity; it
	 * leaves the static mainActivity untouched.
	 */
	public LuxSensorSetInfoActivity(){
	}
	/**
	 * Stores the given MainActivity in the static field every instance reads, so this must run
	 * before the system starts the activity: onCreate, valueChange and both top bar buttons
	 * dereference it.
	 */
	public LuxSensorSetInfoActivity(MainActivity mainActivity){
		LuxSensorSetInfoActivity.mainActivity = mainActivity;
	}
	////////////////////////////////////////////////////////
	
	private ImageView luxSaveImageView;
	private ImageView luxSetBackImageView;
	
	/**
	 * Static, so these references stay pointing at the views of the most recent onCreate, and the
	 * handler can reach them while checking them for null.
	 */
	public static ImageView linearSetImageView;
	public static ImageView expSetImageView;
	public static ImageView autoSetImageView;
	public static ImageView consoleSetImageView;
	
	public static EditText luxVotage0V_ValueSetEditText;
	public static EditText luxVotage3V_ValueSetEditText;
	
	public TextView luxNameSetTextView;
	
	public static SeekBar luxVotage0VSetSeekBar;
	public static SeekBar luxVotage3VSetSeekBar;
	
	// 判斷目前所點擊的項目
	static int dimmingValue = 1;	// 1 : Linear, 2 : Exp
	static int controlValue = 2;	// 1 : Auto, 2 : Console
	
	/**
	 * Current values of the two settings, shared by the seek bar listeners, the text watchers, the
	 * save button and the handler.
	 */
	static float luxVotage0V = 0;
	static float luxVotage3V = 0;
	
	/**
	 * Step size for both values: progress n stands for n * 0.5, so progress 200 stands for 100.0.
	 */
	float minTick = 0.5f;
	
	String lightName;
	
	public ProgressDialog PDialog= null;
	
	/**
	 * Choosing mode 1 unlocks the inputs unless control mode is already 1, in which case they stay
	 * locked; choosing mode 2 also forces control mode 1.
	 */
	void dimmingInit(){
		linearSetImageView = (ImageView) findViewById(R.id.linearSetImageView);
		linearSetImageView.setOnClickListener(new ImageView.OnClickListener(){

			@Override
			public void onClick(View v) {
				dimmingValue = 1;
				if(controlValue != 1){
					openControl();
				}
				valueChange();
			}
			
		});
		
		expSetImageView = (ImageView) findViewById(R.id.expSetImageView);
		expSetImageView.setOnClickListener(new ImageView.OnClickListener(){

			@Override
			public void onClick(View v) {
				dimmingValue = 2;
				controlValue = 1;
				// These calls run the seek bar listeners, which write the text fields and so run
				// the text watchers; luxVotage3V ends at 100.0 and luxVotage0V at 0.0 before
				// closeControl locks the inputs.
				luxVotage3VSetSeekBar.setProgress(200);
				luxVotage0VSetSeekBar.setProgress(0);
				closeControl();
				valueChange();
			}
			
		});
	}
	
	/**
	 * Locks both fields and both seek bars, so values reset to 0.0 and 100.0 stay as they are
	 * until openControl runs.
	 */
	void closeControl(){
		luxVotage0V_ValueSetEditText.setEnabled(false);
		luxVotage3V_ValueSetEditText.setEnabled(false);
		luxVotage0VSetSeekBar.setEnabled(false);
		luxVotage3VSetSeekBar.setEnabled(false);
	}
	
	void openControl(){
		luxVotage0V_ValueSetEditText.setEnabled(true);
		luxVotage3V_ValueSetEditText.setEnabled(true);
		luxVotage0VSetSeekBar.setEnabled(true);
		luxVotage3VSetSeekBar.setEnabled(true);
	}
	
	/**
	 * The second block runs after the first and, when controlValue is not 1, overrides the dimming
	 * icons too: dimmingValue 2 with controlValue 2 ends with linear green, exp gray, auto gray,
	 * console green. With controlValue 1 the dimming icons keep what the first block set.
	 */
	void valueChange(){
		if(dimmingValue == 1){
			linearSetImageView.setImageDrawable(mainActivity.getResources().getDrawable(R.drawable.green_light));
			expSetImageView.setImageDrawable(mainActivity.getResources().getDrawable(R.drawable.gray));
		}
		else{
			linearSetImageView.setImageDrawable(mainActivity.getResources().getDrawable(R.drawable.gray));
			expSetImageView.setImageDrawable(mainActivity.getResources().getDrawable(R.drawable.green_light));
			autoSetImageView.setImageDrawable(mainActivity.getResources().getDrawable(R.drawable.green_light));
			consoleSetImageView.setImageDrawable(mainActivity.getResources().getDrawable(R.drawable.gray));
		}
		
		if(controlValue == 1){
			autoSetImageView.setImageDrawable(mainActivity.getResources().getDrawable(R.drawable.green_light));
			consoleSetImageView.setImageDrawable(mainActivity.getResources().getDrawable(R.drawable.gray));
		}
		else{
			linearSetImageView.setImageDrawable(mainActivity.getResources().getDrawable(R.drawable.green_light));
			expSetImageView.setImageDrawable(mainActivity.getResources().getDrawable(R.drawable.gray));
			autoSetImageView.setImageDrawable(mainActivity.getResources().getDrawable(R.drawable.gray));
			consoleSetImageView.setImageDrawable(mainActivity.getResources().getDrawable(R.drawable.green_light));
		}
		
	}
	
	/**
	 * Control mode 1 resets and locks the values the same way the exp icon does; control mode 2
	 * also sets dimming mode 1 and unlocks the inputs.
	 */
	void controlInit(){
		autoSetImageView = (ImageView) findViewById(R.id.autoSetImageView);
		autoSetImageView.setOnClickListener(new ImageView.OnClickListener(){

			@Override
			public void onClick(View v) {
				controlValue = 1; 
				luxVotage3VSetSeekBar.setProgress(200); 
				luxVotage0VSetSeekBar.setProgress(0); 
				closeControl();
				valueChange();
			}
			
		});
		
		consoleSetImageView = (ImageView) findViewById(R.id.consoleSetImageView);
		consoleSetImageView.setOnClickListener(new ImageView.OnClickListener(){

			@Override
			public void onClick(View v) {
				controlValue = 2;
				dimmingValue = 1;
				openControl();
				valueChange();
			}
			
		});
	}
		
	void topBarControlInit(){
		luxSetBackImageView = (ImageView) findViewById(R.id.luxSetBackImageView);
		luxSetBackImageView.setOnClickListener(new ImageView.OnClickListener(){

			@Override
			public void onClick(View v) {
				finish();
				// Pairs with the setCurrentContext call in onCreate.
				mainActivity.resetCurrentContext();
			}
			
		});
		
		luxSaveImageView = (ImageView) findViewById(R.id.luxSaveImageView);
		luxSaveImageView.setOnClickListener(new ImageView.OnClickListener(){

			@Override
			public void onClick(View v) {
				// Only tabPage 1 (single) or 2 (group) sends anything; any other value sends
				// nothing but still shows the loading dialog.
				if(mainActivity.tabPage == 1){
					mainActivity.functionRegister.LuxSensorStatusFunction.setInfoForSingle(dimmingValue, controlValue, luxVotage0V,luxVotage3V ,mainActivity.watchIP);
				}
				if(mainActivity.tabPage == 2){
					mainActivity.functionRegister.LuxSensorStatusFunction.setInfoForGroup(dimmingValue, controlValue, luxVotage0V,luxVotage3V,mainActivity.watchIP);
				}
				
				showLoading();
			}
			
		});	
	}	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// set portrait
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// set UI
		setContentView(R.layout.lux_sensor_set_activity);
		// Registers this activity with MainActivity as its current context; the back button undoes
		// it.
		mainActivity.setCurrentContext(LuxSensorSetInfoActivity.this);
		
		luxNameSetTextView			= (TextView) findViewById(R.id.luxNameSetTextView);
		
		luxVotage0V_ValueSetEditText		= (EditText) findViewById(R.id.luxVotage0V_ValueSetEditText);
		luxVotage3V_ValueSetEditText		= (EditText) findViewById(R.id.luxVotage3V_ValueSetEditText);
		
		luxVotage0VSetSeekBar	= (SeekBar) findViewById(R.id.luxVotage0VSetSeekBar);
		luxVotage3VSetSeekBar	= (SeekBar) findViewById(R.id.luxVotage3VSetSeekBar);
		
		// The views must be looked up first, because these click handlers and valueChange use the
		// seek bars and text fields.
		dimmingInit();
		controlInit();
		
		topBarControlInit();
		
		
		// get item values
		Bundle nowBundle = this.getIntent().getExtras();
		
		// The launching intent must carry extras, or getExtras gives null here. A missing key
		// gives 0 from getInt and getFloat and null from getString, and a mode of 0 falls into the
		// else branches of valueChange.
		dimmingValue = nowBundle.getInt("DimmingValue");
		controlValue = nowBundle.getInt("ControlValue");
		
		luxVotage0V = nowBundle.getFloat("LuxVotage0V");
		luxVotage3V = nowBundle.getFloat("LuxVotage3V");
		
		lightName = nowBundle.getString("ItemNAME");
		luxNameSetTextView.setText(lightName);
		
		valueChange();
		
		luxVotage0V_ValueSetEditText.setText(String.valueOf(luxVotage0V));
		luxVotage3V_ValueSetEditText.setText(String.valueOf(luxVotage3V));
		
		// Runs before the listeners are attached, so the fields keep the raw values from the
		// extras: 37.3 shows as "37.3" while the bar sits at progress 74, which is 37.0.
		luxVotage0VSetSeekBar.setProgress(transToProgressTick(luxVotage0V));
		luxVotage3VSetSeekBar.setProgress(transToProgressTick(luxVotage3V));
		
		// change listener
		luxVotage0VSetSeekBarInit();
		luxVotage3VSetSeekBarInit();
		
		luxVotage0V_ValueSetTextViewInit();
		luxVotage3V_ValueSetTextViewInit();
		
	}
	void luxVotage0VSetSeekBarInit()
	{
		luxVotage0VSetSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() 
		{
	
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) 
		{
			// Progress counts half steps: progress 200 gives 200 * 0.5 = 100.0. Setting the text
			// here triggers the 0V text watcher, which snaps the value and checks the order
			// against 3V. Text that already holds the value, as typed, is left with its cursor.
			luxVotage0V = progress * minTick;
			
			String tempString = String.valueOf(luxVotage0V);
			if(!sameValue(luxVotage0V_ValueSetEditText.getText().toString(), luxVotage0V))
				luxVotage0V_ValueSetEditText.setText(tempString);
		}
		@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}

		});
	}
	
	void luxVotage0V_ValueSetTextViewInit(){
		// Votage0v Edit
		luxVotage0V_ValueSetEditText.addTextChangedListener(new TextWatcher(){

			@Override
			public void afterTextChanged(Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Text that cannot be parsed, such as "" or "-", and any value outside 0 to 100
				// both become 0.
				float tempFloat = 0;
			
				try{
					 tempFloat = Float.parseFloat(s.toString());
				}catch(Exception e){
					tempFloat = 0;
					Log.e("UBEC", "luxVotage0V_ValueSetEditText Value Exception");
				}
				
				if(tempFloat < 0 || tempFloat >100){
					tempFloat = 0;
				}
				// Truncates down to a multiple of 0.5: 37.8 / 0.5 = 75.6, cast to 75, times 0.5
				// gives 37.5.
				tempFloat = (int)(tempFloat/minTick)*minTick;
				
				// If the progress changes, the seek bar listener may rewrite the text and re-enter
				// this watcher before the lines below run.
				luxVotage0VSetSeekBar.setProgress(transToProgressTick(tempFloat));
				luxVotage0V = tempFloat;
				
				// Rewrites only on a numeric difference, since setText runs this watcher again and
				// would otherwise loop; the cursor moves to the end so typing carries on after the
				// number.
				if(!sameValue(luxVotage0V_ValueSetEditText.getText().toString(), tempFloat)){
					luxVotage0V_ValueSetEditText.setText(String.valueOf(tempFloat));
					luxVotage0V_ValueSetEditText.setSelection(luxVotage0V_ValueSetEditText.getText().length());
				}
				
				// Keeps 0V at or below 3V: typing 60 while 3V is 40 sets 3V to 60 as well.
				if(luxVotage0V > luxVotage3V){
						luxVotage3VSetSeekBar.setProgress(transToProgressTick(tempFloat));
					luxVotage3V = tempFloat;
						
					// A string comparison, so 3V text "60" against "60.0" counts as different and
					// gets rewritten.
					if(!luxVotage3V_ValueSetEditText.getText().toString().equalsIgnoreCase(String.valueOf(tempFloat)) ){
						luxVotage3V_ValueSetEditText.setText(String.valueOf(tempFloat));
					}
				}
			}
			
		});
	}
	void luxVotage3VSetSeekBarInit()
	{
		luxVotage3VSetSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() 
		{
	
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) 
		{
			// Same steps as the 0V listener, applied to the 3V value and field.
			luxVotage3V = progress * minTick;
			String tempString = String.valueOf(luxVotage3V);
			if(!sameValue(luxVotage3V_ValueSetEditText.getText().toString(), luxVotage3V))
				luxVotage3V_ValueSetEditText.setText(tempString);
		}
		@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}

		});
	}
	
	void luxVotage3V_ValueSetTextViewInit(){
		// Votage3v Edit
		luxVotage3V_ValueSetEditText.addTextChangedListener(new TextWatcher(){

			@Override
			public void afterTextChanged(Editable s) {
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Mirrors the 0V watcher, except that a parse failure is not logged.
				float tempFloat = 0;
				
				try{
					tempFloat = Float.parseFloat(s.toString());
				}catch(Exception e){
					tempFloat = 0;
				}
				
				if(tempFloat < 0 || tempFloat >100){
					tempFloat = 0;
				}
				
				tempFloat = (int)(tempFloat/minTick)*minTick;
				
				luxVotage3VSetSeekBar.setProgress(transToProgressTick(tempFloat));
				luxVotage3V = tempFloat;
				
				if(!sameValue(luxVotage3V_ValueSetEditText.getText().toString(), tempFloat)){
					luxVotage3V_ValueSetEditText.setText(String.valueOf(tempFloat));
					luxVotage3V_ValueSetEditText.setSelection(luxVotage3V_ValueSetEditText.getText().length());
				}
				
				// Pulls 0V down to match: setting 3V to 20 while 0V is 30 makes 0V 20 as well.
				if(luxVotage3V < luxVotage0V){
					luxVotage0VSetSeekBar.setProgress(transToProgressTick(tempFloat));
					luxVotage0V = tempFloat;
					
					if(!luxVotage0V_ValueSetEditText.getText().toString().equalsIgnoreCase(String.valueOf(tempFloat)) ){
						luxVotage0V_ValueSetEditText.setText(String.valueOf(tempFloat));
					}
				}
			}
			
		});
	}
	
	// show loading
	void showLoading(){
		// change title to strDialogTitle
    	CharSequence strDialogTitle = getString(R.string.waiting_title);
    	// change body to strDialogBody
    	CharSequence strDialogBody = getString(R.string.send_setting);
    	// show pDialog
    	PDialog = ProgressDialog.show(LuxSensorSetInfoActivity.this, strDialogTitle, strDialogBody, true);	
    	// Closes the dialog about one second later on a separate thread; the dismiss sits in
    	// finally, so an interrupted sleep still closes it.
    	new Thread(){
			public void run(){
				try{
					sleep(1000);
				}
				catch (Exception e) {
					e.printStackTrace();
				} 
				finally {
					// after 1 seconds dismiss the pDialog
					PDialog.dismiss();
				}
			}
		}.start();
    }
	
	/**
	 * Each message must carry a LuxSensorStatusReport in obj. The icons are painted directly
	 * rather than through valueChange, and the text is set with the watchers attached, so the new
	 * values are snapped to 0.5 steps, moved onto the seek bars and checked for order. 0V is
	 * written first: with 3V at 40 and a report of 60 and 80, the 0V watcher first lifts 3V to 60,
	 * then the 3V text becomes 80.
	 */
	public Handler luxSensorActivityHandler = new Handler(){
		public void handleMessage(Message msg){
				super.handleMessage(msg);
				Log.e("UBEC", "luxSensorActivityHandler");
				LuxSensorStatusReport bus = (LuxSensorStatusReport) msg.obj;
				
				if(linearSetImageView!=null && expSetImageView!=null){
					dimmingValue = bus.getDimming();
					
					if(dimmingValue == 1){
						linearSetImageView.setImageDrawable(mainActivity.getResources().getDrawable(R.drawable.green_light));
						expSetImageView.setImageDrawable(mainActivity.getResources().getDrawable(R.drawable.gray));
					} 
					else{
						linearSetImageView.setImageDrawable(mainActivity.getResources().getDrawable(R.drawable.gray));
					    expSetImageView.setImageDrawable(mainActivity.getResources().getDrawable(R.drawable.green_light));
					}
				}
				
				if(autoSetImageView!=null && consoleSetImageView!=null){
					controlValue = bus.getControl();
					if(controlValue == 1){
						autoSetImageView.setImageDrawable(mainActivity.getResources().getDrawable(R.drawable.green_light));
						consoleSetImageView.setImageDrawable(mainActivity.getResources().getDrawable(R.drawable.gray));
					}
					else{
						consoleSetImageView.setImageDrawable(mainActivity.getResources().getDrawable(R.drawable.green_light));
						autoSetImageView.setImageDrawable(mainActivity.getResources().getDrawable(R.drawable.gray));
					}
				}

				if(luxVotage0V_ValueSetEditText != null){
					Log.e("UBEC", "luxVotage0V_ValueSetEditText");
					luxVotage0V = bus.getPWM_V0();
					luxVotage0V_ValueSetEditText.setText(String.valueOf(luxVotage0V));
				}
				
				if(luxVotage3V_ValueSetEditText != null){
					Log.e("UBEC", "luxVotage3V_ValueSetEditText");
					luxVotage3V = bus.getPWM_V3();
					luxVotage3V_ValueSetEditText.setText(String.valueOf(luxVotage3V));
				}
		}
		
	};
	
	/**
	 * Compares numerically, so "50" and 50.0 match.
	 */
	private boolean sameValue(String text, float value){
		try{
			return Float.parseFloat(text) == value;
		}catch(Exception e){
			// "" or "." while typing stands for 0, as the text watchers read it
			return value == 0;
		}
	}
	
	/**
	 * Truncates rather than rounds: 0.7 gives progress 1 (0.5), and 100 gives 200.
	 */
	int transToProgressTick(float originValue){
		int newVaue = (int) (originValue/minTick);
		return newVaue;
	}
	
}
