/*
 * Shows live readings for one meter: a gauge and instant-power text, plus voltage, current,
 * frequency, power factor, VA and kWh rows, which are hidden when checkGatewayVersion(0,11) fails.
 * An on/off switch is shown only in OpenFuncMode. onCreate fixes TargetMeter to
 * mainActivity.watchIP, caches views in static fields and sends the instant-power inquiry with 1;
 * leaving through the back image or the back key sends it again with 0 and sets tabPage to 1.
 * Reports arrive through showRealTimeValue or showRealTimeValueToGateway11v, which drop other
 * meters, scale the raw numbers, refresh the views and store the switch state in the static
 * MeterStatus that the switch click toggles.
 */
package com.bririvel.ui.Meter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririvel.MainActivity;
import com.bririvel.R;

//仪表显示
public class MeterDashBoardActivity extends Activity {
	private String TAG = MeterDashBoardActivity.class.getName();
	private String lightName = "";
	/**
	 * Static and assigned only by the one-argument constructor; onCreate, the click handlers and
	 * InitMeterStatus all dereference it.
	 */
	static MainActivity mainActivity;
	private ImageView meterBackImageView;
	private ImageView meterNextImageView;
	private TextView meterNameTextView ;	
	
	private static TextView VoltTextView;
	private static TextView CurrentTextView;
	private static TextView FrequencyTextView;
	private static TextView PowerFactorTextView;
	private static TextView InstantPowerTextView;
	private static TextView VATextView;	
	private static TextView KWHTextView;
	
	private static TextView VoltUnit;
	private static TextView CurrentUnit;
	private static TextView FrequencyUnit;
	private static TextView PowerFactorUnit;
	private static TextView InstantPowerUnit;
	private static TextView VAUnit;	
	private static TextView KWHUnit;
	
	private static TextView VoltLabel;
	private static TextView CurrentLabel;
	private static TextView FrequencyLabel;
	private static TextView PowerFactorLabel;
	private static TextView InstantPowerLabel;
	private static TextView VALabel;	
	private static TextView KWHLabel;	
	
	static DashboardView dashboardView; 
	public static ImageView meterSwitchImageView;
	public static LinearLayout meterSwitchLinearLayout;
	/**
	 * Status codes sent to the meter and compared with MeterStatus: 1 for on, 0 for off.
	 */
	int                      meterSettingOnStatus = 1;
	int                     meterSettingOffStatus = 0;
	/**
	 * Last known switch state, shared by all instances: reset to 1 by InitMeterStatus, then
	 * overwritten by each report and each switch tap.
	 */
	static int              MeterStatus;
	public static String TargetMeter="";

	public MeterDashBoardActivity() { 
		super();

	}
	public  MeterDashBoardActivity (MainActivity mainActivity) {
		if (mainActivity.debugPrint == true)
		       Log.i(TAG,"--------MeterDashBoardActivity construct");
		this.mainActivity = mainActivity;
	}    
	
	@Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.meter_dashboard_activity );
        // Runs before anything reads TargetMeter, so the click handlers and the inquiry below
        // target the current watchIP.
        InitMeterStatus();
        // Needs the starting intent to carry extras; getExtras() returns null otherwise and this
        // line throws.
        lightName = getIntent().getExtras().getString("ItemNAME");
        
        meterBackImageView = (ImageView) findViewById(R.id.meterBackImageView);
        meterBackImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mainActivity.functionRegister.MeterSensorStatusFunction.inquireInstantPowerInfo(0,TargetMeter); 
				mainActivity.tabPage = 1;				
				finish();
			}   
		});   
        
        // The next button gets its listener only when CloseFunction is true; otherwise
        // meterNextImageView stays null.
        if(mainActivity.CloseFunction == true){
            meterNextImageView = (ImageView) findViewById(R.id.meterNextImageView);
	        meterNextImageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent (mainActivity, mainActivity.uiRegister.getWebMeterParameterActivity().getClass());  
					mainActivity.startActivity(intent);	
				}   
			});   
        }
        meterSwitchImageView = (ImageView) findViewById(R.id.meterSwitchImageView);
        meterSwitchLinearLayout = (LinearLayout) findViewById(R.id.meterSwitchLinearLayout);
        if (mainActivity.OpenFuncMode == true) {

             meterSwitchImageView.setVisibility(View.VISIBLE);
             meterSwitchLinearLayout.setVisibility(View.VISIBLE);
             // stays disabled until the meter reports its status
             meterSwitchImageView.setEnabled(false);
        
        } else {

         	   meterSwitchImageView.setVisibility(View.GONE);
        	   meterSwitchLinearLayout.setVisibility(View.GONE);
 
        }      
        // Reads back the visibility just set, so the listener is attached only in OpenFuncMode.
        if( meterSwitchImageView.getVisibility() != View.GONE) {
           meterSwitchImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Sends the opposite state and updates the icon and MeterStatus at once, without
				// waiting for a report; if a report left MeterStatus at a value other than 0 or 1,
				// a tap does nothing.
				if( MeterStatus == meterSettingOnStatus){
					mainActivity.functionRegister.MeterSensorSwitchFunction.meterSwitchSetting(meterSettingOffStatus,TargetMeter);
					meterSwitchImageView.setImageResource(R.drawable.switch_off_l);  
					MeterStatus = meterSettingOffStatus;
				} else if(MeterStatus == meterSettingOffStatus){
					mainActivity.functionRegister.MeterSensorSwitchFunction.meterSwitchSetting(meterSettingOnStatus,TargetMeter);
					meterSwitchImageView.setImageResource(R.drawable.switch_on_l); 
					MeterStatus = meterSettingOnStatus;
				}
			}
		});        	
        } 
        
        
        meterNameTextView =(TextView) findViewById(R.id.meterNameTextView);
        meterNameTextView.setText(lightName);
        
        VoltTextView =(TextView) findViewById(R.id.VoltTextView);
        CurrentTextView =(TextView) findViewById(R.id.CurrentTextView);
        FrequencyTextView =(TextView) findViewById(R.id.FrequencyTextView);
        PowerFactorTextView =(TextView) findViewById(R.id.PowerFactorTextView);
        InstantPowerTextView =(TextView) findViewById(R.id.InstantPowerTextView);
        VATextView =(TextView) findViewById(R.id.VATextView);
        KWHTextView =(TextView) findViewById(R.id.KWHTextView);       
        
        dashboardView = (DashboardView) findViewById(R.id.dashboard_view);
        // The gauge opens the cumulative-power chart of the same meter (watchIP).
        dashboardView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mainActivity.startActivity(new Intent(mainActivity, mainActivity.uiRegister.getMeterActivity().getClass()));
			}
		});
        
        VoltLabel =(TextView) findViewById(R.id.VoltLabel);
        CurrentLabel =(TextView) findViewById(R.id.CurrentLabel);
        FrequencyLabel =(TextView) findViewById(R.id.FrequencyLabel);
        PowerFactorLabel =(TextView) findViewById(R.id.PowerFactorLabel);
        InstantPowerLabel =(TextView) findViewById(R.id.InstantPowerLabel);
        VALabel =(TextView) findViewById(R.id.VALabel);
        KWHLabel =(TextView) findViewById(R.id.KWHLabel);        
        
        VoltUnit =(TextView) findViewById(R.id.VoltUnit);
        CurrentUnit =(TextView) findViewById(R.id.CurrentUnit);
        FrequencyUnit =(TextView) findViewById(R.id.FrequencyUnit);
        PowerFactorUnit =(TextView) findViewById(R.id.PowerFactorUnit);
        InstantPowerUnit =(TextView) findViewById(R.id.InstantPowerUnit);
        VAUnit =(TextView) findViewById(R.id.VAUnit);
        KWHUnit =(TextView) findViewById(R.id.KWHUnit);  
        
        // Same inquiry as on exit but with 1; onCreate must run before reports arrive, since the
        // report handlers use the views cached above.
        mainActivity.functionRegister.MeterSensorStatusFunction.inquireInstantPowerInfo(1,TargetMeter);
        
        // On gateways that fail this check, only instant power, its label and its unit stay
        // visible.
        if( MainActivity.checkGatewayVersion(0,11) == false){
            VoltTextView.setVisibility(View.GONE);
            CurrentTextView.setVisibility(View.GONE);
            FrequencyTextView.setVisibility(View.GONE);
            PowerFactorTextView.setVisibility(View.GONE);
            VATextView.setVisibility(View.GONE);
            KWHTextView.setVisibility(View.GONE);
            
            VoltUnit.setVisibility(View.GONE);
            CurrentUnit.setVisibility(View.GONE);
            FrequencyUnit.setVisibility(View.GONE);
            PowerFactorUnit.setVisibility(View.GONE);
            VAUnit.setVisibility(View.GONE);
            KWHUnit.setVisibility(View.GONE);  
            
            VoltLabel.setVisibility(View.GONE);
            CurrentLabel.setVisibility(View.GONE);
            FrequencyLabel.setVisibility(View.GONE);
            PowerFactorLabel.setVisibility(View.GONE);
            VALabel.setVisibility(View.GONE);
            KWHLabel.setVisibility(View.GONE);             
        } 
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super runs for every key and true is returned for every key, so each key counts as
        // handled here.
        super.onKeyDown(keyCode, event);
        switch(keyCode)
        {
        case KeyEvent.KEYCODE_BACK:
        	mainActivity.functionRegister.MeterSensorStatusFunction.inquireInstantPowerInfo(0,TargetMeter);
        	mainActivity.tabPage = 1;
			break;
        }
        return true;
    }
   /**
    * Resets the switch state to on until the first report replaces it.
    */
   void InitMeterStatus(){ 
		MeterStatus = 1;
		TargetMeter = mainActivity.watchIP;		
    }	  	
	/**
	 * Reports from any meter but TargetMeter are ignored, and sourceIP must not be null. The raw
	 * value is in hundredths, e.g. 12345 shows as 123.45.
	 */
	public void showRealTimeValue(float value, int Status,String sourceIP)     
    {              
		 
		 Log.e(TAG,"mainActivity.watchIP "+ TargetMeter);
		 if(sourceIP.equals(TargetMeter)==true)
		 {
		    	 if(dashboardView != null){
		    		    if (mainActivity.debugPrint == true)
						     Log.e(TAG,"value = "+value);
						dashboardView.setRealTimeValue(value/100, true, (long) (100));
						InstantPowerTextView.setText(String.valueOf((value)/100));
				 } 
		    	 
		    	 // Stored even when dashboardView is null, so the next tap toggles from the
		    	 // reported state.
		    	 MeterStatus =   Status;	
		    	 
				 // meterSwitchImageView is read without a null check, so onCreate must already
				 // have run.
				 if(meterSwitchImageView.getVisibility() != View.GONE){	     
					 	meterSwitchImageView.setEnabled(true);
						// Any other Status leaves the switch enabled with its previous icon.
						if(Status == 0){
							meterSwitchImageView.setImageResource(R.drawable.switch_off_l);
						}	else if(Status == 1){
							meterSwitchImageView.setImageResource(R.drawable.switch_on_l);
						}
				 }
        }      		
    }   
	/**
	 * Same filtering and switch handling as showRealTimeValue, with the extra rows filled in; all
	 * text is set only while dashboardView is non-null.
	 */
	@SuppressLint("SetTextI18n")
	public void showRealTimeValueToGateway11v(float InstantPower,int Status,
			float Volt,float Current,float Frequency,int PowerFactor,float VA ,float KWH,String sourceIP)
    {              
		 
		 Log.e(TAG,"mainActivity.watchIP "+ TargetMeter);
		 if(sourceIP.equals(TargetMeter)==true)
		 {
		    	 if(dashboardView != null){
		    		    if (mainActivity.debugPrint == true)
						     Log.e(TAG,"value = "+InstantPower);
						dashboardView.setRealTimeValue(InstantPower/100, true, (long) (100));
						InstantPowerTextView.setText(String.valueOf((InstantPower)/100));				
						// Volt, Current, Frequency and VA are hundredths too (22050 shows as
						// 220.5); KWH is thousandths, so 52340 shows as 52.34; PowerFactor is
						// shown as given.
						VoltTextView.setText(String.valueOf((Volt/100)));
						CurrentTextView.setText(String.valueOf((Current/100)));
						FrequencyTextView.setText(String.valueOf((Frequency/100)));
						PowerFactorTextView.setText(String.valueOf((PowerFactor)));
						VATextView.setText(String.valueOf((VA/100)));
						KWHTextView.setText(String.valueOf((KWH/1000)));
						
				 } 
		    	 
		    	 MeterStatus =   Status;	
		    	 
				 if(meterSwitchImageView.getVisibility() != View.GONE){ 
					 	meterSwitchImageView.setEnabled(true);
						if(Status == 0){
							meterSwitchImageView.setImageResource(R.drawable.switch_off_l);
						}	else if(Status == 1){
							meterSwitchImageView.setImageResource(R.drawable.switch_on_l);
						}
				 }
       }      		
   }	
    
}
