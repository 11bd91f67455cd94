/*
 * Shows the status of one lux sensor and links to its settings screen. onCreate binds the layout
 * into static view fields and shows a waiting dialog, then onStart asks the device for one status
 * report. luxSensorActivityHandler later receives that report in msg.obj, paints the indicator
 * images and text, and keeps the values in static fields. The set button copies those kept values
 * into a Bundle for the settings activity, and the back button tells the device to stop reporting
 * before closing. The static mainActivity must be set through the one-argument constructor before
 * Android creates this screen, because every callback dereferences it.
 */
package com.bririvel.ui.LUX;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvarel.protocol.ubec.Lux.LuxSensorStatusReport;
import com.bririvel.MainActivity;
import com.bririvel.R;

public class LuxSensorShowInfoActivity extends Activity 
{
	/**
	 * Shared by every instance; the no-argument constructor Android uses leaves it untouched, so
	 * it keeps whatever the other constructor stored.
	 */
	static MainActivity mainActivity;
    
	/**
	 * Modes passed to inquireInfo: LUX_ONCE in onStart asks for a single report and LUX_STOP on
	 * back ends reporting; LUX_START is not sent from this screen.
	 */
	public static final int LUX_STOP = 0;
	public static final int LUX_START = 1;
	public static final int LUX_ONCE = 2;
	
	private ImageView luxBackImageView;
	private ImageView luxSetImageView;
	/**
	 * Views are static so the handler can reach them; they stay null until onCreate binds them,
	 * which the handler's null checks rely on.
	 */
	public static TextView luxNameTextView;
    public static ImageView linearShowImageView;
    public static ImageView expShowImageView;

    public static ImageView autoShowImageView;
    public static ImageView consoleShowImageView;

    public static TextView luxVoltageTextView;
    public static TextView luxVoltage0VTextView;
    public static TextView luxVoltage3VTextView;
    
    /**
     * Last reported values, forwarded to the settings screen; before any report arrives these
     * defaults are sent, and the voltage ones match the placeholder text set in onCreate.
     */
    static int dimmingValue = 1;
    static int controlValue = 2;
    static float PWM_Volt = 3.3f;
    static float PWM_V0  = 50.0f;
    static float PWM_V3  = 50.0f;
    
    static String lightName = "";
	
    public LuxSensorShowInfoActivity()
    {    	    	
    }
    
    public LuxSensorShowInfoActivity(MainActivity activity)
    {
    	mainActivity = activity;
    }
    
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
       
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 
        						WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        this.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mainActivity.setCurrentContext(this);
        
        this.setContentView(R.layout.lux_sensor_activity);   	
               
        luxNameTextView = (TextView)findViewById(R.id.luxNameTextView);
        
        luxVoltageTextView = (TextView)findViewById(R.id.luxVotageValueTextView);
        luxVoltageTextView.setText("3.3");
        
        luxVoltage0VTextView = (TextView)findViewById(R.id.luxVotage0VValueTextView);
        luxVoltage0VTextView.setText("50");
        
        luxVoltage3VTextView = (TextView)findViewById(R.id.luxVotage3VValueTextView);
        luxVoltage3VTextView.setText("50");
                
        linearShowImageView = (ImageView)findViewById(R.id.linearShowImageView);
        expShowImageView = (ImageView)findViewById(R.id.expShowImageView);
        
        autoShowImageView = (ImageView)findViewById(R.id.autoShowImageView);
        consoleShowImageView = (ImageView)findViewById(R.id.consoleShowImageView);
        
        luxBackImageView = (ImageView)findViewById(R.id.luxBackImageView);
        luxBackImageView.setOnClickListener(new View.OnClickListener() 
		{
            @Override
            public void onClick(View v) 
            {
            	// Tell the device to stop reporting before the screen closes, then hand the
            	// current context back to mainActivity.
            	mainActivity.functionRegister.LuxSensorStatusFunction.inquireInfo(mainActivity.watchIP, 
            																LUX_STOP);
            	
                finish();
                mainActivity.resetCurrentContext();
            }
        });
        
        luxSetImageView = (ImageView)findViewById(R.id.luxSetImageView);
        luxSetImageView.setOnClickListener(new View.OnClickListener() 
		{
            @Override
            public void onClick(View v) 
            {       
            	Log.e("UBEC", "Before Bundle");
            	
            	Log.e("UBEC", "dimmingValue Bundle = " + dimmingValue);
            	Log.e("UBEC", "controlValue Bundle = " + controlValue);
            	Log.e("UBEC", "luxVotage0V Bundle = " + PWM_V0);
            	Log.e("UBEC", "luxVotage3V Bundle = " + PWM_V3);
            	            	                	
            	// Keys here must match what the settings activity reads; the values come from the
            	// static fields the handler last updated.
            	Bundle bundle = new Bundle();

            	bundle.putInt("DimmingValue", dimmingValue);
            	bundle.putInt("ControlValue", controlValue);
            	bundle.putFloat("LuxVotage0V", PWM_V0);
            	bundle.putFloat("LuxVotage3V", PWM_V3);
            	bundle.putString("ItemNAME", lightName);
            	
            	// The target class is taken from the instance registered in uiRegister, so no
            	// activity class is named directly here.
            	Intent intent = new Intent(mainActivity, mainActivity.uiRegister.getLuxSensorSetInfoActivity().getClass());
				intent.putExtras(bundle);
      			startActivity(intent);	
            }
        });	
        
        // getExtras() must be non-null, so the launching intent has to carry extras; a missing
        // ItemNAME key leaves lightName null, and the set button then forwards that null.
        lightName = this.getIntent().getExtras().getString("ItemNAME");
        luxNameTextView.setText(lightName);
        
        // The dialog is left open here; nothing in this class dismisses it.
        mainActivity.showWaitingDialog();
	}	
		
	@Override
	protected void onStart()
	{  
    	super.onStart();
    	
		Log.e("TAG" , "onStart");
    	// Runs on every start, including a return from the settings screen, so the indicators
    	// refresh from one fresh report.
    	mainActivity.functionRegister.LuxSensorStatusFunction.inquireInfo(mainActivity.watchIP, 
																		LUX_ONCE);
  	}  	
	
	/**
	 * Created with the looper of the thread that constructs the activity; msg.obj must be a
	 * LuxSensorStatusReport or the cast throws.
	 */
	public Handler luxSensorActivityHandler = new Handler()
  	{
  		@Override
  		public void handleMessage(Message msg) 
  		{
  			super.handleMessage(msg);
  			
  			Log.e("UBEC", "luxSensorActivityHandler");
  					
  			LuxSensorStatusReport getSensorStatus =  (LuxSensorStatusReport)msg.obj; 

  		  	// Each block checks its own views first, so a report arriving before onCreate binds
  		  	// them is only partly applied, and the matching static value is updated only when its
  		  	// views exist.
  		  	if(linearShowImageView != null &&
  				expShowImageView != null) 
  			{
  		  		dimmingValue = getSensorStatus.getDimming();
  		  		
  		  		// Dimming 1 lights linearShowImageView green; any other value, e.g. 2, lights
  		  		// expShowImageView instead.
  		  		if(dimmingValue == 1)
  		  		{
  		  			linearShowImageView.setImageDrawable(mainActivity.getResources().getDrawable(R.drawable.green_light));  
  		  			expShowImageView.setImageDrawable(mainActivity.getResources().getDrawable(R.drawable.gray));
  		  		}
  		  		else
  		  		{
  		  			expShowImageView.setImageDrawable(mainActivity.getResources().getDrawable(R.drawable.green_light));  
  		  			linearShowImageView.setImageDrawable(mainActivity.getResources().getDrawable(R.drawable.gray));
  		  		}
  			}
  		  	
  		  	if(autoShowImageView != null &&
  		  		consoleShowImageView != null)
  		  	{
  		  		controlValue = getSensorStatus.getControl();
  		  		
  		  		// Same scheme: control 1 lights autoShowImageView, any other value lights
  		  		// consoleShowImageView.
  		  		if(controlValue == 1)
  		  		{
  		  			autoShowImageView.setImageDrawable(mainActivity.getResources().getDrawable(R.drawable.green_light));  
  		  			consoleShowImageView.setImageDrawable(mainActivity.getResources().getDrawable(R.drawable.gray));
  		  		}
  		  		else
  		  		{
  		  			consoleShowImageView.setImageDrawable(mainActivity.getResources().getDrawable(R.drawable.green_light));  
  		  			autoShowImageView.setImageDrawable(mainActivity.getResources().getDrawable(R.drawable.gray));  
  		  		}         				  			
  		  	}
  		  	
  			if(luxVoltageTextView != null) 
  			{
  				Log.e("UBEC", "luxVoltageTextView");
  				
  				// Floats go through String.valueOf, so 3.3f shows as 3.3 and 50f as 50.0, unlike
  				// the 50 placeholder.
  				PWM_Volt = getSensorStatus.getPWM_Volt();
  				luxVoltageTextView.setText(String.valueOf(PWM_Volt));
  			}  	
  			
 		  	if(luxVoltage0VTextView != null) 
  			{
  				Log.e("UBEC", "luxVoltage0VTextView");
  				
  				PWM_V0 = getSensorStatus.getPWM_V0();
  				luxVoltage0VTextView.setText(String.valueOf(PWM_V0));
  			}  	
  		  	
 		  	if(luxVoltage3VTextView != null) 
  			{
  				Log.e("UBEC", "luxVoltage3VTextView");
  				
  				PWM_V3 = getSensorStatus.getPWM_V3();
  				luxVoltage3VTextView.setText(String.valueOf(PWM_V3));
  			}  	  			
  		} 
  	};
}
