/*
 * Shows and edits an occupancy sensor's two-stage standby settings: a stage-one brightness and
 * delay, a stage-two brightness and delay, and a step brightness. onCreate reads the device name
 * and type from the intent, resets the shared static values, sends a parameter inquiry to
 * mainActivity.watchIP, and wires preset buttons and three number-picker dialogs that write into
 * those static fields. Each change runs resetPIRVRUI to gray every border, then updatePIRVRUI to
 * draw the selection in red, and for stage-one changes disablePIRVRUI to lock or unlock stage two.
 * The set button first normalizes stage two with Request_check_vr_value. It then encodes the
 * values, sends them by MainActivity.tabPage as a single-unit or group command, and closes through
 * backHandler when the response dialog posts to it.
 */
package com.bririvel.ui.PIR;

import Util.Utility;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.pelraVan.technique.protocol.GS_13e.GS_Codec;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.bririvel.MainActivity;
import com.bririvel.R;
import com.bririvel.function.Normal.LightItem;

import java.text.DecimalFormat;
import java.util.Arrays;

/**
 * Settings live in static fields, so they outlive a single instance of this screen and other
 * classes can read them; onCreate clears them through InitialVRParameter on each opening.
 */
public class PIRVRSetInfoActivity extends Activity
{   
    /**
     * Only the one-argument constructor assigns this. onCreate reads it for inquiries, dialogs and
     * context tracking, so it must already hold the main activity when the screen opens.
     */
    static MainActivity mainActivity;
    
    String TAG = PIRVRSetInfoActivity.class.getName();
    
    /**
     * Raw type bytes parsed from the ItemTYPE extra. The branches below compare it either with
     * Utility.intByteArray(30, length) or with the LightItem microwave and HS constants, and an
     * unmatched type skips the delay preset wiring.
     */
    static byte[] deviceType;
    private ImageView pirVRBackImageView;
    private ImageView pirVRSetImageView;
    private TextView pirVRTextView;
    private TextView pirVRModelName;
    
    public static TextView pirVRStepBrightnessTextView;
    public static TextView pirVRxminTextView, pirVRxminTextView_Step2;
    
    /**
     * Each image view works as a selectable border: resetPIRVRUI gives it border_gray and
     * updatePIRVRUI gives the chosen one border_red.
     */
    public static ImageView pirVRBackgroundImageView, pirVRBackgroundImageView_Step2;
    public static ImageView pirVR0PImageView, pirVR0PImageView_Step2;
    public static ImageView pirVR10PImageView;
    public static ImageView pirVR20PImageView;
    public static ImageView pirVR30PImageView;
    /**
     * These four delay views keep the same names on every model but carry different times: 20 s,
     * 1, 3 and 5 min on type 30, and 1, 5, 10 and 30 min on the microwave and HS types.
     */
    public static ImageView pirVR20secImageView, pirVR20secImageView_Step2;
    public static ImageView pirVR1minImageView, pirVR1minImageView_Step2;
    public static ImageView pirVR3minImageView, pirVR3minImageView_Step2;
    public static ImageView pirVR5minImageView, pirVR5minImageView_Step2;
    
    public static int standbyBrightness = 0;
    /**
     * Stage-one delay in seconds; the pickers store whole minutes times 60, so picking 7 stores
     * 420.
     */
    public static int delayTime = 0;
    /**
     * Together with 0xFFFF in delayTime_Step2, the value 0xFF here marks stage two as off; both
     * the stage-one 0 % button and Request_check_vr_value write these markers.
     */
    public static int standbyBrightness_Step2 = 0;
    public static int delayTime_Step2 = 0;
    /**
     * Last real stage-two delay, kept by disablePIRVRUI and Response_check_vr_value; as a static
     * int with no initializer it starts at 0.
     */
    public static int original_delayTime_Step2;
    /**
     * Step brightness, held in 0 to 10 by its picker.
     */
    public static int stepBrightness = 0;
    /**
     * These final fields have constant initializers, so Java treats them as constant variables and
     * accepts them as case labels in updatePIRVRUI; all hold seconds.
     */
    public final int InitialDelayTime20Sec = 20;
    public final int InitialDelayTime1Min = 60;
    public final int InitialDelayTime3Min = 180;
    public final int InitialDelayTime5Min = 300;
    public final int InitialDelayTime10Min = 600;
    public final int InitialDelayTime30Min = 1800;
    
    String DeviceName = "";
    /**
     * Holds the delay from before the click handler's clamp, so Cancel in the picker can restore
     * it and an aborted edit changes nothing.
     */
    private int delayTime_BeforePicker;
    private int delayTime_Step2_BeforePicker;
    
    /**
     * Android instantiates activities through this no-argument constructor, which leaves the
     * static mainActivity as it was.
     */
    public PIRVRSetInfoActivity()                         
    {
        
    }
    
    /**
     * Stores the main activity in the static field that every later instance of this screen reads.
     */
    public PIRVRSetInfoActivity(MainActivity activity)
    {
        mainActivity = activity;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // Without extras the name falls back to a placeholder and deviceType keeps whatever static
        // value it held before.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle)
        {
            DeviceName = bundle.getString("ItemNAME");
            // The ItemTYPE extra is a string that Utility.toByteArray turns into the byte array
            // every type check below compares against.
            deviceType = Utility.toByteArray(bundle.getString("ItemTYPE"));
        }
        else
        {
            DeviceName = "PIR VR Name";
        }
        
        // Runs before the inquiry so values from an earlier visit are cleared; it reads
        // deviceType, so it must follow the extras above.
        InitialVRParameter();
        
        // Logs the tab number masked to its low byte.
        if (MainActivity.debugPrint)
            Log.e(TAG, String.valueOf((int)MainActivity.tabPage & 0x00ff));
        
        // Only tabs 1, 16, 18 and 20 send an inquiry. These are the same tabs that take the
        // single-unit set path later, so group tabs start from the reset values.
        switch(MainActivity.tabPage)
        {
            case 1:                           
            case 16:               
            case 18:               
            case 20:               
            {
                // The HS PIR type is read through the lux-sensor inquiry; every other type uses
                // the PIR sensor inquiry.
                if (Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_PIR_SENSOR_FOR_HS))
                {
                    mainActivity.functionRegister.LuxSensorVRFunction.LuxSensorVRIlluminanceValueInquire(mainActivity.watchIP);
                }
                else
                {
                    mainActivity.functionRegister.PIRSensorVRFunction.vrParameterInquireInfo(mainActivity.watchIP);
                }
                break;
            }  
        }
        mainActivity.uiRegister.getDialogUtility().waitingInquireHandlerDialog(PIRVRSetInfoActivity.this, 3, 4, 0);
   
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Registers this screen as MainActivity's current context; the back button and backHandler
		// undo it with resetCurrentContext right after finish.
		mainActivity.setCurrentContext(this);
        setContentView(R.layout.pir_vr_set_activity);
        
        // View lookups must come after setContentView, because findViewById only finds views in
        // the content that has been set.
        pirVRBackgroundImageView = (ImageView) findViewById(R.id.pirVRBackgroundImageView);
        pirVRBackgroundImageView_Step2 = (ImageView) findViewById(R.id.pirVRBackgroundImageView_Step2);
        // Type 30 and the microwave/HS types each get their own pair of background images for the
        // two stages; any other type keeps the layout's images.
        if(Arrays.equals(deviceType, Utility.intByteArray(30, deviceType.length))) 
        {
            pirVRBackgroundImageView.setImageResource(R.drawable.pir_vr_step_brightness_disable_model);  
            pirVRBackgroundImageView_Step2.setImageResource(R.drawable.pir_vr_step2_diable_reset_button_disable_model);
        }
        else if (Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_MICROWAVE_SENSOR) || Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_PIR_SENSOR_FOR_HS))
        {
            pirVRBackgroundImageView.setImageResource(R.drawable.pir_vr_step_for_hs);
            pirVRBackgroundImageView_Step2.setImageResource(R.drawable.pir_vr_step2_for_hs);
        }
        
        pirVR0PImageView = (ImageView) findViewById(R.id.pirVR0PImageView);
        // Picking 0 % also writes stage two's off markers. When disablePIRVRUI runs next it sees
        // 0xFFFF, so the previously kept original_delayTime_Step2 is not overwritten, and the
        // stage-two row is blanked.
        pirVR0PImageView.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                standbyBrightness = 0;     
                // Step 2 is disabled when standby brightness is 0
                standbyBrightness_Step2 = 0xFF;
                delayTime_Step2 = 0xFFFF;   
                
                // Order matters: resetPIRVRUI grays every border and updatePIRVRUI reds the chosen
                // ones. disablePIRVRUI then either blanks stage two, covering its red borders, or
                // re-enables it and redraws.
                resetPIRVRUI();
                updatePIRVRUI();
                disablePIRVRUI();
            }
        });
        pirVR10PImageView = (ImageView) findViewById(R.id.pirVR10PImageView);
        // A non-zero choice does not touch standbyBrightness_Step2, so a 0xFF left by the 0 %
        // button remains. disablePIRVRUI re-enables stage two and replaces a 0xFFFF delay with
        // original_delayTime_Step2.
        pirVR10PImageView.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {   
                standbyBrightness = 10;
                
                resetPIRVRUI();
                updatePIRVRUI();
                disablePIRVRUI();              
            }
        });
        pirVR20PImageView = (ImageView) findViewById(R.id.pirVR20PImageView);
        pirVR20PImageView.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {   
                standbyBrightness = 20;
                
                resetPIRVRUI();
                updatePIRVRUI();
                disablePIRVRUI();  
            }
        });
        pirVR30PImageView = (ImageView) findViewById(R.id.pirVR30PImageView);
        pirVR30PImageView.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {   
                standbyBrightness = 30;
                
                resetPIRVRUI();
                updatePIRVRUI();
                disablePIRVRUI();  
            }
        });
       
        // Type 30 maps the four stage-one delay views to 20 s, 1, 3 and 5 min, the same values
        // updatePIRVRUI checks for this type.
        if(Arrays.equals(deviceType, Utility.intByteArray(30, deviceType.length))) 
        {
            pirVR20secImageView = (ImageView) findViewById(R.id.pirVR20secImageView);
            pirVR20secImageView.setOnClickListener(new OnClickListener()
            {
                public void onClick(View v)
                {   
                    delayTime = InitialDelayTime20Sec;

                    resetPIRVRUI();
                    updatePIRVRUI();
                    disablePIRVRUI();
                }
            });
            pirVR1minImageView = (ImageView) findViewById(R.id.pirVR1minImageView);
            pirVR1minImageView.setOnClickListener(new OnClickListener()
            {
                public void onClick(View v)
                {           
                    delayTime = InitialDelayTime1Min;

                    resetPIRVRUI();
                    updatePIRVRUI();
                    disablePIRVRUI();
                }
            });
            pirVR3minImageView = (ImageView) findViewById(R.id.pirVR3minImageView);
            pirVR3minImageView.setOnClickListener(new OnClickListener()
            {
                public void onClick(View v)
                {  
                    delayTime = InitialDelayTime3Min;

                    resetPIRVRUI();
                    updatePIRVRUI();
                    disablePIRVRUI();
                }
            });
            pirVR5minImageView = (ImageView) findViewById(R.id.pirVR5minImageView);
            pirVR5minImageView.setOnClickListener(new OnClickListener()
            {
                public void onClick(View v)
                {   
                    delayTime = InitialDelayTime5Min;

                    resetPIRVRUI();
                    updatePIRVRUI();
                    disablePIRVRUI();
                }
            });
        }
        else if (Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_MICROWAVE_SENSOR) || Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_PIR_SENSOR_FOR_HS))
        {
            // On the microwave and HS types the view named for 20 s stores 1 min, and the others
            // store 5, 10 and 30 min, matching the cases in updatePIRVRUI's second branch.
            pirVR20secImageView = (ImageView) findViewById(R.id.pirVR20secImageView);
            pirVR20secImageView.setOnClickListener(new OnClickListener()
            {
                public void onClick(View v)
                {   
                    delayTime = InitialDelayTime1Min;

                    resetPIRVRUI();
                    updatePIRVRUI();
                    disablePIRVRUI();  
                }
            });
            pirVR1minImageView = (ImageView) findViewById(R.id.pirVR1minImageView);
            pirVR1minImageView.setOnClickListener(new OnClickListener()
            {
                public void onClick(View v)
                {           
                    delayTime = InitialDelayTime5Min;

                    resetPIRVRUI();
                    updatePIRVRUI();
                    disablePIRVRUI();   
                }
            });
            pirVR3minImageView = (ImageView) findViewById(R.id.pirVR3minImageView);
            pirVR3minImageView.setOnClickListener(new OnClickListener()
            {
                public void onClick(View v)
                {  
                    delayTime = InitialDelayTime10Min;

                    resetPIRVRUI();
                    updatePIRVRUI();
                    disablePIRVRUI();   
                }
            });
            pirVR5minImageView = (ImageView) findViewById(R.id.pirVR5minImageView);
            pirVR5minImageView.setOnClickListener(new OnClickListener()
            {
                public void onClick(View v)
                {   
                    delayTime = InitialDelayTime30Min;

                    resetPIRVRUI();
                    updatePIRVRUI();
                    disablePIRVRUI();  
                }
            });
        }
        
        pirVRxminTextView = (TextView) findViewById(R.id.pirVRxminTextView);
        // A tap on the minute field opens showNumberPicker after saving the current delay for
        // Cancel.
        pirVRxminTextView.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                // The delay time picked here is at least 1 min
                delayTime_BeforePicker = delayTime;
                // The clamp keeps delayTime/60 at or above the picker minimum of 1: a 20 s delay
                // becomes 60 and the picker opens on 1.
                if(delayTime < 60)
                    delayTime = 60;
                
                showNumberPicker();            
            }
        });
        
        pirVRStepBrightnessTextView = (TextView) findViewById(R.id.pirVRStepBrightnessTextView);
        // Step brightness has no preset buttons; this 0 to 10 picker is its only editor.
        pirVRStepBrightnessTextView.setOnClickListener(new OnClickListener()
        {
            public void onClick(View view)
            {
                showNumberPicker_Step_Brightness();          
            }
        });
        
        pirVR0PImageView_Step2 = (ImageView) findViewById(R.id.pirVR0PImageView_Step2);     
        // Sets only stage-two brightness to 0 and keeps the delay. Unlike the stage-one buttons it
        // does not call disablePIRVRUI, because stage two cannot change whether stage two is
        // locked.
        pirVR0PImageView_Step2.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                standbyBrightness_Step2 = 0;

                resetPIRVRUI();
                updatePIRVRUI();   
            }
        });
        
        if(Arrays.equals(deviceType, Utility.intByteArray(30, deviceType.length))) 
        {
            pirVR20secImageView_Step2 = (ImageView) findViewById(R.id.pirVR20secImageView_Step2);
            // The first stage-two preset also forces stage-two brightness to 0, replacing a 0xFF
            // off marker; the other three presets change only the delay.
            pirVR20secImageView_Step2.setOnClickListener(new OnClickListener()
            {
                public void onClick(View v)
                {   
                    delayTime_Step2 = InitialDelayTime20Sec;
                    standbyBrightness_Step2 = 0;

                    resetPIRVRUI();
                    updatePIRVRUI();
                }
            });
            pirVR1minImageView_Step2 = (ImageView) findViewById(R.id.pirVR1minImageView_Step2);
            pirVR1minImageView_Step2.setOnClickListener(new OnClickListener()
            {
                public void onClick(View v)
                {           
                    delayTime_Step2 = InitialDelayTime1Min;

                    resetPIRVRUI();
                    updatePIRVRUI();
                }
            });
            pirVR3minImageView_Step2 = (ImageView) findViewById(R.id.pirVR3minImageView_Step2);
            pirVR3minImageView_Step2.setOnClickListener(new OnClickListener()
            {
                public void onClick(View v)
                {  
                    delayTime_Step2 = InitialDelayTime3Min;

                    resetPIRVRUI();
                    updatePIRVRUI();
                }
            });
            pirVR5minImageView_Step2 = (ImageView) findViewById(R.id.pirVR5minImageView_Step2);
            pirVR5minImageView_Step2.setOnClickListener(new OnClickListener()
            {
                public void onClick(View v)
                {   
                    delayTime_Step2 = InitialDelayTime5Min;

                    resetPIRVRUI();
                    updatePIRVRUI();
                }
            });
        }
        else if (Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_MICROWAVE_SENSOR) || Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_PIR_SENSOR_FOR_HS))
        {
            // Same preset mapping as stage one on these types: 1, 5, 10 and 30 min. The 1 min view
            // again clears stage-two brightness.
            pirVR20secImageView_Step2 = (ImageView) findViewById(R.id.pirVR20secImageView_Step2);            
            pirVR20secImageView_Step2.setOnClickListener(new OnClickListener()
            {
                public void onClick(View v)
                {   
                    delayTime_Step2 = InitialDelayTime1Min;
                    standbyBrightness_Step2 = 0;
                    
                    resetPIRVRUI();
                    updatePIRVRUI();
                }
            });
            pirVR1minImageView_Step2 = (ImageView) findViewById(R.id.pirVR1minImageView_Step2);
            pirVR1minImageView_Step2.setOnClickListener(new OnClickListener()
            {
                public void onClick(View v)
                {           
                    delayTime_Step2 = InitialDelayTime5Min;
                    
                    resetPIRVRUI();
                    updatePIRVRUI();
                }
            });
            pirVR3minImageView_Step2 = (ImageView) findViewById(R.id.pirVR3minImageView_Step2);
            pirVR3minImageView_Step2.setOnClickListener(new OnClickListener()
            {
                public void onClick(View v)
                {  
                    delayTime_Step2 = InitialDelayTime10Min;
                    
                    resetPIRVRUI();
                    updatePIRVRUI();
                }
            });
            pirVR5minImageView_Step2 = (ImageView) findViewById(R.id.pirVR5minImageView_Step2);
            pirVR5minImageView_Step2.setOnClickListener(new OnClickListener()
            {
                public void onClick(View v)
                {   
                    delayTime_Step2 = InitialDelayTime30Min;
                    
                    resetPIRVRUI();
                    updatePIRVRUI();
                }
            });
        }

        pirVRxminTextView_Step2 = (TextView) findViewById(R.id.pirVRxminTextView_Step2);
        
        pirVRxminTextView_Step2.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                // The delay time picked here is at least 1 min
                delayTime_Step2_BeforePicker = delayTime_Step2;
                // A delay of 0 or 20 s is raised to 60 so the picker opens on 1 min; the 0xFFFF
                // marker is already above 60 and passes unchanged.
                if(delayTime_Step2 < 60)
                    delayTime_Step2 = 60;
                
                showNumberPicker_Step2();            
            }
        });

        pirVRBackImageView = (ImageView) findViewById(R.id.pirVRBackImageView);
        // Leaves without sending; edited values stay in the static fields until the next onCreate
        // resets them.
        pirVRBackImageView.setOnClickListener(new OnClickListener() 
        {
            public void onClick(View v)
            {  
                finish();
                mainActivity.resetCurrentContext();
            }
        });
        
        pirVRSetImageView = (ImageView) findViewById(R.id.pirVRSetImageView);
        // Send path: normalize stage two, encode each value, send by tab, then wait for the reply
        // dialog.
        pirVRSetImageView.setOnClickListener(new OnClickListener() 
        {
            public void onClick(View v)
            {                
                if (MainActivity.debugPrint)
                {
                    Log.e(TAG, "PIRVRSetInfoActivity - standbyBrightness = " + standbyBrightness);
                    Log.e(TAG, "PIRVRSetInfoActivity - delayTime = " + delayTime);
                    Log.e(TAG, "PIRVRSetInfoActivity - standbyBrightness_Step2 = " + standbyBrightness_Step2);
                    Log.e(TAG, "PIRVRSetInfoActivity - delayTime_Step2 = " + delayTime_Step2);
                    Log.e(TAG, "PIRVRSetInfoActivity - stepBrightness = " + stepBrightness);
                }
                
                // This must run before the byte arrays below are built, because it may rewrite
                // delayTime_Step2 and standbyBrightness_Step2 to 0xFFFF and 0xFF.
                Request_check_vr_value();
                
                // Brightness values are requested as one byte and delays as two. 1800 s and the
                // 0xFFFF marker both fit in 16 bits, and 0xFF fits in 8.
                byte [] standbyBrightnessByte = Utility.intByteArray(standbyBrightness, 1);
                byte [] delayTimeByte = Utility.intByteArray(delayTime, 2);
                byte [] standbyBrightnessByte_Step2 = Utility.intByteArray(standbyBrightness_Step2, 1);
                byte [] delayTimeByte_Step2 = Utility.intByteArray(delayTime_Step2, 2);
                byte [] stepBrightnessByte = Utility.intByteArray(stepBrightness, 1);
                
                switch(MainActivity.tabPage)
                {
                    case 1:                           
                    case 16:               
                    case 18:               
                    case 20:               
                    {
                        // The HS type sends a list of five IDs. vr_ID_length holds each ID's byte
                        // count, and vr_ID_value holds their bytes back to back in the order
                        // delay, brightness, stage-two delay, stage-two brightness, step
                        // brightness.
                        if (Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_PIR_SENSOR_FOR_HS))
                        {
                            int ID_No = 5;
                            int arrayLength = 0;
                            byte[] vr_ID_length = new byte[ID_No];
                            // Four bytes per ID is an upper bound for the buffer; only the first
                            // arrayLength bytes are sent.
                            byte[] vr_ID_value = new byte[ID_No*4];
                            
                            // arrayLength is the running write offset. If each call returns the
                            // requested length, it runs 0, 2, 3, 5, 6 and ends at 7.
                            for(int ID_idex=0; ID_idex < ID_No; ID_idex++ ) 
                            {
                                switch(ID_idex)
                                {
                                    case 0:
                                    {
                                        // The length byte, the copy and the offset step all use
                                        // the returned array's length, so the three stay
                                        // consistent whatever size intByteArray returns.
                                        vr_ID_length[ID_idex] = (byte)Utility.intByteArray(delayTime, 2).length;
                                        System.arraycopy(Utility.intByteArray(delayTime, 2), 0, vr_ID_value, arrayLength, Utility.intByteArray(delayTime, 2).length);
                                        arrayLength += Utility.intByteArray(delayTime, 2).length;            
                                        break;
                                    }
                                    
                                    case 1:
                                    {
                                        vr_ID_length[ID_idex] = (byte)Utility.intByteArray(standbyBrightness, 1).length;
                                        System.arraycopy(Utility.intByteArray(standbyBrightness, 1), 0, vr_ID_value, arrayLength, Utility.intByteArray(standbyBrightness, 1).length);
                                        arrayLength += Utility.intByteArray(standbyBrightness, 1).length;  
                                        break;
                                    }
                                    case 2:
                                    {
                                        vr_ID_length[ID_idex] = (byte)Utility.intByteArray(delayTime_Step2, 2).length;
                                        System.arraycopy(Utility.intByteArray(delayTime_Step2, 2), 0, vr_ID_value, arrayLength, Utility.intByteArray(delayTime_Step2, 2).length);
                                        arrayLength += Utility.intByteArray(delayTime_Step2, 2).length;  
                                        break;
                                    }
                                    case 3:
                                    {
                                        vr_ID_length[ID_idex] = (byte)Utility.intByteArray(standbyBrightness_Step2, 1).length;
                                        System.arraycopy(Utility.intByteArray(standbyBrightness_Step2, 1), 0, vr_ID_value, arrayLength, Utility.intByteArray(standbyBrightness_Step2, 1).length);
                                        arrayLength += Utility.intByteArray(standbyBrightness_Step2, 1).length;  
                                        break;
                                    }
                                    case 4:
                                    {
                                        vr_ID_length[ID_idex] = (byte)Utility.intByteArray(stepBrightness, 1).length;
                                        System.arraycopy(Utility.intByteArray(stepBrightness, 1), 0, vr_ID_value, arrayLength, Utility.intByteArray(stepBrightness, 1).length);
                                        arrayLength += Utility.intByteArray(stepBrightness, 1).length;  
                                        break;
                                    }
                                 
                                }
                            }
                            
                            // Trims the buffer to the bytes actually written before passing it,
                            // with the ID count and length table, to
                            // setLuxSensorVRIlluminanceValue.
                            byte[] vr_ID_value_send = new byte[arrayLength];
                            System.arraycopy(vr_ID_value, 0, vr_ID_value_send, 0, arrayLength);

                            mainActivity.functionRegister.LuxSensorVRFunction.setLuxSensorVRIlluminanceValue(mainActivity.watchIP, ID_No, vr_ID_length, vr_ID_value_send);  
                        } 
                        else
                        {
                            //本機更改 V:R
                            mainActivity.functionRegister.PIRSensorVRFunction.setOccupancySensorVRParameterForSingle(mainActivity.watchIP, 1, standbyBrightnessByte, delayTimeByte, standbyBrightnessByte_Step2, delayTimeByte_Step2, stepBrightnessByte);          
                        }
                        break;
                    }
                    
                    // Group tabs send the same five encoded values through the group call; the HS
                    // ID-list format is used only on the single-unit tabs.
                    case 2:                       
                    case 17:                       
                    case 19:                       
                    case 21:                       
                    {
                        //群組更改 V:R
                        mainActivity.functionRegister.PIRSensorVRFunction.setOccupancySensorVRParameterForGroup(mainActivity.watchIP, 1, standbyBrightnessByte, delayTimeByte, standbyBrightnessByte_Step2, delayTimeByte_Step2, stepBrightnessByte);
                        break;
                    }
                }
                
                // The dialog receives backHandler, so the screen can close itself when the wait
                // ends.
                mainActivity.uiRegister.getDialogUtility().waitingInquireAndResponseHandlerDialog(PIRVRSetInfoActivity.this, 3, 5, backHandler);
 
            }
        });
        
        // On tabs 2, 17 and 19, stage two starts locked, because standbyBrightness was just reset
        // to 0. The other tabs skip this call at creation.
        switch(MainActivity.tabPage)
        {            
            case 2:            
            case 17:               
            case 19:                     
            {
               disablePIRVRUI(); 
               break;
            }           
        }
             
        pirVRTextView = (TextView) findViewById(R.id.pirSetVRTextView);
        // Shows the ItemNAME extra, or the placeholder when there were no extras.
        pirVRTextView.setText(DeviceName);
        
        pirVRModelName = (TextView) findViewById(R.id.pir_vr_model);
        // The model label follows the same type checks; any type other than microwave or HS gets
        // the third label.
        if(Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_MICROWAVE_SENSOR))
        {
        	pirVRModelName.setText("MSU64D-MW");
        }
        else if (Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_PIR_SENSOR_FOR_HS))
        {
        	pirVRModelName.setText("M67D-HPR");
        }
        else
        {
        	pirVRModelName.setText("MSR64I-PR");
        }

    }    
    
    /**
     * Clears all five shared values. Only the delay depends on type: 20 s for type 30, and 1 min
     * for microwave and HS. An unmatched type keeps the previous delayTime.
     */
    void InitialVRParameter()
    {
        standbyBrightness = 0;
        standbyBrightness_Step2 = 0;
        delayTime_Step2 = 0;
        stepBrightness = 0;
        
        if(Arrays.equals(deviceType, Utility.intByteArray(30, deviceType.length))) 
        {
            delayTime = InitialDelayTime20Sec;

        }
        else if (Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_MICROWAVE_SENSOR) || Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_PIR_SENSOR_FOR_HS))
        {
            delayTime = InitialDelayTime1Min;                 
        } 
        
    }

	/**
	 * Builds a new minute-picker dialog on each call. OK stores minutes times 60, the seconds
	 * button (microwave and HS only) stores 20 s, and Cancel restores delayTime_BeforePicker. Of
	 * these, only OK also runs disablePIRVRUI.
	 */
	void showNumberPicker()
    {
		final Dialog autoTurnDialog = new Dialog(this);
		autoTurnDialog.setTitle(R.string.sensor_title);
        autoTurnDialog.setContentView(R.layout.auto_turn_paly_dialog);

        Button auto_sec_Button = (Button) autoTurnDialog.findViewById(R.id.auto_sec_Button);
        Button auto_ok_Button = (Button) autoTurnDialog.findViewById(R.id.auto_ok_Button);
        Button auto_cancel_Button = (Button) autoTurnDialog.findViewById(R.id.auto_cancel_Button);
        final NumberPicker autoNumberPicker = (NumberPicker) autoTurnDialog.findViewById(R.id.autoNumberPicker);

        // The range of 1 to 120 minutes means OK yields 60 to 7200 seconds; with wrapping on,
        // scrolling past 120 returns to 1.
        autoNumberPicker.setMinValue(1);
        autoNumberPicker.setMaxValue(120);
        // Integer division: the clamped 60 opens the picker at 1, and 300 opens it at 5.
        autoNumberPicker.setValue(delayTime/60);
        autoNumberPicker.setWrapSelectorWheel(true);
        
        // The 20 s button is hidden on type 30, whose presets already include 20 s. On an
        // unmatched type it keeps its layout visibility and gets no listener.
        if(Arrays.equals(deviceType, Utility.intByteArray(30, deviceType.length))) 
        {
            auto_sec_Button.setVisibility(View.GONE);
        }
        else if (Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_MICROWAVE_SENSOR) || Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_PIR_SENSOR_FOR_HS))
        {
            auto_sec_Button.setOnClickListener(new OnClickListener()
            {
                public void onClick(View view)
                {
                    delayTime = InitialDelayTime20Sec;

                    autoTurnDialog.dismiss();
                    resetPIRVRUI();
                    updatePIRVRUI();
                }
            });
        } 
        
        auto_ok_Button.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                // For example, picking 7 stores 420; no preset matches 420, so updatePIRVRUI
                // lights only the minute field.
                delayTime = autoNumberPicker.getValue() * 60;

                autoTurnDialog.dismiss();
                resetPIRVRUI();
                updatePIRVRUI();
                disablePIRVRUI();               
            }
        });

        auto_cancel_Button.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                // Cancel restores the pre-clamp value without redrawing; the clamp itself changed
                // no view.
                delayTime = delayTime_BeforePicker;
                autoTurnDialog.dismiss();
            }
        });
        autoTurnDialog.show();
    }
    
    /**
     * Stage-two version of showNumberPicker with a minimum of 0; none of its handlers call
     * disablePIRVRUI.
     */
    void showNumberPicker_Step2()
    {
		final Dialog autoTurnDialog = new Dialog(this);
		autoTurnDialog.setTitle(R.string.sensor_title);
        autoTurnDialog.setContentView(R.layout.auto_turn_paly_dialog);

        Button auto_sec_Button = (Button) autoTurnDialog.findViewById(R.id.auto_sec_Button);
        Button auto_ok_Button = (Button) autoTurnDialog.findViewById(R.id.auto_ok_Button);
        Button auto_cancel_Button = (Button) autoTurnDialog.findViewById(R.id.auto_cancel_Button);
        final NumberPicker autoNumberPicker = (NumberPicker) autoTurnDialog.findViewById(R.id.autoNumberPicker);

        // 0 is allowed here. OK with 0 stores delayTime_Step2 = 0, which Request_check_vr_value
        // later sends as the 0xFFFF off marker together with brightness 0xFF.
        autoNumberPicker.setMinValue(0);
        autoNumberPicker.setMaxValue(120);
        autoNumberPicker.setValue(delayTime_Step2/60);
        autoNumberPicker.setWrapSelectorWheel(true);
 
        if(Arrays.equals(deviceType, Utility.intByteArray(30, deviceType.length))) 
        {
            auto_sec_Button.setVisibility(View.GONE);
        }
        else if (Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_MICROWAVE_SENSOR) || Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_PIR_SENSOR_FOR_HS))
        {
            auto_sec_Button.setOnClickListener(new OnClickListener()
            {
                public void onClick(View view)
                {
                    delayTime_Step2 = InitialDelayTime20Sec;

                    autoTurnDialog.dismiss();
                    resetPIRVRUI();
                    updatePIRVRUI();
                }
            });
        } 
              
        auto_ok_Button.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                // For example, 3 gives 180; on type 30 that matches the 3 min preset and lights
                // both the preset and the minute field.
                delayTime_Step2 = autoNumberPicker.getValue() * 60;
                
                autoTurnDialog.dismiss();
                resetPIRVRUI();
                updatePIRVRUI();
            }
        });

        auto_cancel_Button.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                delayTime_Step2 = delayTime_Step2_BeforePicker;
                autoTurnDialog.dismiss();
            }
        });
        autoTurnDialog.show();
    }
    
    /**
     * Step brightness picker from 0 to 10 that opens on the current value, with the seconds button
     * always hidden. Cancel only dismisses, since nothing was changed before the dialog opened.
     */
    void showNumberPicker_Step_Brightness()
    {
		final Dialog autoTurnDialog = new Dialog(this);
		autoTurnDialog.setTitle(R.string.sensor_step_brightness_title);
        autoTurnDialog.setContentView(R.layout.auto_turn_paly_dialog);

        Button auto_sec_Button = (Button) autoTurnDialog.findViewById(R.id.auto_sec_Button);
        Button auto_ok_Button = (Button) autoTurnDialog.findViewById(R.id.auto_ok_Button);
        Button auto_cancel_Button = (Button) autoTurnDialog.findViewById(R.id.auto_cancel_Button);
        final NumberPicker autoNumberPicker = (NumberPicker) autoTurnDialog.findViewById(R.id.autoNumberPicker);

        autoNumberPicker.setMinValue(0);
        autoNumberPicker.setMaxValue(10);
        autoNumberPicker.setValue(stepBrightness);
        autoNumberPicker.setWrapSelectorWheel(true);
        auto_sec_Button.setVisibility(View.GONE);      

        auto_ok_Button.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                stepBrightness = autoNumberPicker.getValue();

                autoTurnDialog.dismiss();
                resetPIRVRUI();
                updatePIRVRUI();
            }
        });

        auto_cancel_Button.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                autoTurnDialog.dismiss();
            }
        });
        autoTurnDialog.show();
    }
    
    protected void onStart()
    {
        super.onStart();
        if (MainActivity.debugPrint)
            Log.e("TAG", "onStart");   
    }
    
    /**
     * Grays every selectable border in both stages and the step brightness field. In this class
     * each call is followed by updatePIRVRUI, which paints the current choices red again.
     */
    public void resetPIRVRUI()
    {
        pirVR0PImageView.setImageResource(R.drawable.border_gray);
        pirVR10PImageView.setImageResource(R.drawable.border_gray);
        pirVR20PImageView.setImageResource(R.drawable.border_gray);
        pirVR30PImageView.setImageResource(R.drawable.border_gray);
        
        pirVR20secImageView.setImageResource(R.drawable.border_gray);
        pirVR1minImageView.setImageResource(R.drawable.border_gray);
        pirVR3minImageView.setImageResource(R.drawable.border_gray);
        pirVR5minImageView.setImageResource(R.drawable.border_gray);
        pirVRxminTextView.setBackgroundResource(R.drawable.border_gray);
        pirVRStepBrightnessTextView.setBackgroundResource(R.drawable.border_gray);
        
        pirVR0PImageView_Step2.setImageResource(R.drawable.border_gray);
        pirVR20secImageView_Step2.setImageResource(R.drawable.border_gray);
        pirVR1minImageView_Step2.setImageResource(R.drawable.border_gray);
        pirVR3minImageView_Step2.setImageResource(R.drawable.border_gray);
        pirVR5minImageView_Step2.setImageResource(R.drawable.border_gray);
        pirVRxminTextView_Step2.setBackgroundResource(R.drawable.border_gray);       
    }
    
    /**
     * Paints only the red selection over the gray left by resetPIRVRUI. The one border it turns
     * gray is the stage-two 0 % border, when delayTime_Step2 is 0.
     */
    public void updatePIRVRUI()
    {
        if (MainActivity.debugPrint)
        {
            Log.e(TAG, "standbyBrightness = " + standbyBrightness);
            Log.e(TAG, "delayTime = " + delayTime);
            Log.e(TAG, "standbyBrightness_Step2 = " + standbyBrightness_Step2);
            Log.e(TAG, "delayTime_Step2 = " + delayTime_Step2);
            Log.e(TAG, "stepBrightness = " + stepBrightness);
        }
        
        // Besides the button values 10, 20 and 30, the values 25, 50 and 77 light the same three
        // buttons; any other value lights none of them.
        switch (standbyBrightness) 
        {
            case 0:                    
            {                        
                pirVR0PImageView.setImageResource(R.drawable.border_red);                                      
                break;
            }
            case 10: 
            case 25:  
            {                        
                pirVR10PImageView.setImageResource(R.drawable.border_red);                      
                break;
            }
            case 20: 
            case 50:  
            {                        
                pirVR20PImageView.setImageResource(R.drawable.border_red);                        
                break;
            }
            case 30:
            case 77:  
            {  
                pirVR30PImageView.setImageResource(R.drawable.border_red);
                break;
            }
        } 
        
        // Both 0 and the 0xFF off marker light the stage-two 0 % border.
        switch (standbyBrightness_Step2) 
        {
            case 0:
            case 0xFF:                    
            {                        
                pirVR0PImageView_Step2.setImageResource(R.drawable.border_red); 
                
                break;
            }                     
        } 
      
        if(Arrays.equals(deviceType, Utility.intByteArray(30, deviceType.length))) 
        {
            // Type 30: 20 s lights only its preset; 1, 3 and 5 min light the preset and the minute
            // field; any other value lights only the minute field.
            switch (delayTime) 
            {
                case InitialDelayTime20Sec:                    
                {                        
                    pirVR20secImageView.setImageResource(R.drawable.border_red);                      
                    break;
                }

                case InitialDelayTime1Min:                    
                {                        
                    pirVR1minImageView.setImageResource(R.drawable.border_red);  
                    pirVRxminTextView.setBackgroundResource(R.drawable.border_red);                      
                    break;
                }

                case InitialDelayTime3Min:                    
                {                        
                    pirVR3minImageView.setImageResource(R.drawable.border_red);
                    pirVRxminTextView.setBackgroundResource(R.drawable.border_red);
                    break;
                }
                
                case InitialDelayTime5Min:                    
                {                        
                    pirVR5minImageView.setImageResource(R.drawable.border_red); 
                    pirVRxminTextView.setBackgroundResource(R.drawable.border_red);                      
                    break;
                }
                default:
                    pirVRxminTextView.setBackgroundResource(R.drawable.border_red); 
            } 
       
            // The 0 case undoes the red that was set just above for stage-two brightness 0, so
            // that border stays red only while stage two has a non-zero delay. 0xFFFF falls to
            // default and lights the minute field.
            switch (delayTime_Step2) 
            {
                case 0:                    
                {                        
                    pirVR0PImageView_Step2.setImageResource(R.drawable.border_gray);                      
                    break;
                }
                
                case InitialDelayTime20Sec:                    
                {                        
                    pirVR20secImageView_Step2.setImageResource(R.drawable.border_red);                      
                    break;
                }

                case InitialDelayTime1Min:                   
                {                        
                    pirVR1minImageView_Step2.setImageResource(R.drawable.border_red);
                    pirVRxminTextView_Step2.setBackgroundResource(R.drawable.border_red);
                    break;
                }

                case InitialDelayTime3Min:                    
                {                        
                    pirVR3minImageView_Step2.setImageResource(R.drawable.border_red);
                    pirVRxminTextView_Step2.setBackgroundResource(R.drawable.border_red);
                    break;
                }
                
                case InitialDelayTime5Min:                    
                {                        
                    pirVR5minImageView_Step2.setImageResource(R.drawable.border_red); 
                    pirVRxminTextView_Step2.setBackgroundResource(R.drawable.border_red);                      
                    break;
                }
                default:
                    pirVRxminTextView_Step2.setBackgroundResource(R.drawable.border_red);
            }
           
            // Only whole minutes are shown
            if(delayTime >= 60)
                pirVRxminTextView.setText(String.valueOf(delayTime/60));

            // The off marker leaves the old text in place; otherwise whole minutes are shown, so a
            // 20 s stage-two delay shows 0.
            if(delayTime_Step2 != 0xFFFF)
                pirVRxminTextView_Step2.setText(String.valueOf(delayTime_Step2/60)); 
        }
        else if (Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_MICROWAVE_SENSOR) || Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_PIR_SENSOR_FOR_HS))
        {
            // Microwave and HS: the presets 1, 5, 10 and 30 min are drawn on the views named for
            // 20 s, 1, 3 and 5 min. Each preset also lights the minute field, and so does any
            // other value.
            switch (delayTime) 
            {
                case InitialDelayTime1Min:                    
                {                        
                    pirVR20secImageView.setImageResource(R.drawable.border_red);
                    pirVRxminTextView.setBackgroundResource(R.drawable.border_red);
                    break;
                }

                case InitialDelayTime5Min:                    
                {                        
                    pirVR1minImageView.setImageResource(R.drawable.border_red); 
                    pirVRxminTextView.setBackgroundResource(R.drawable.border_red);                     
                    break;
                }

                case InitialDelayTime10Min:                    
                {                        
                    pirVR3minImageView.setImageResource(R.drawable.border_red);
                    pirVRxminTextView.setBackgroundResource(R.drawable.border_red);
                    break;
                }
                
                case InitialDelayTime30Min:                    
                {                        
                    pirVR5minImageView.setImageResource(R.drawable.border_red); 
                    pirVRxminTextView.setBackgroundResource(R.drawable.border_red);                      
                    break;
                }
                default:
                    pirVRxminTextView.setBackgroundResource(R.drawable.border_red); 
            } 
                   
            // Stage two uses the same mapping; a delay of 0 grays the 0 % border as in the type-30
            // branch.
            switch (delayTime_Step2) 
            {            
                case 0:                    
                {                        
                    pirVR0PImageView_Step2.setImageResource(R.drawable.border_gray);                      
                    break;
                }
                
                case InitialDelayTime1Min:                    
                {                        
                    pirVR20secImageView_Step2.setImageResource(R.drawable.border_red);
                    pirVRxminTextView_Step2.setBackgroundResource(R.drawable.border_red);
                    break;
                }

                case InitialDelayTime5Min:                   
                {                        
                    pirVR1minImageView_Step2.setImageResource(R.drawable.border_red);
                    pirVRxminTextView_Step2.setBackgroundResource(R.drawable.border_red);
                    break;
                }

                case InitialDelayTime10Min:                    
                {                        
                    pirVR3minImageView_Step2.setImageResource(R.drawable.border_red);
                    pirVRxminTextView_Step2.setBackgroundResource(R.drawable.border_red);
                    break;
                }
                
                case InitialDelayTime30Min:                    
                {                        
                    pirVR5minImageView_Step2.setImageResource(R.drawable.border_red); 
                    pirVRxminTextView_Step2.setBackgroundResource(R.drawable.border_red);                      
                    break;
                }
                
                default:
                    pirVRxminTextView_Step2.setBackgroundResource(R.drawable.border_red); 
            }
           
            // Times under 1 min are shown as a fraction of a minute
            if(delayTime >= 60)
                pirVRxminTextView.setText(String.valueOf(delayTime/60));
            else
            {
                // For example, 20 s gives 20/60 = 0.333..., formatted as 0.33; the # digits drop
                // trailing zeros, so 30 s shows 0.5.
                DecimalFormat df = new DecimalFormat("#.##");
                String value = df.format(delayTime / (double)60);
                
                pirVRxminTextView.setText(value);
            }

            // Three cases. A normal delay shows whole minutes (300 gives 5), exactly 20 s (0x0014)
            // shows 0.33 through the formatter, and the 0xFFFF marker shows 0. The single &
            // evaluates both comparisons and gives the same result as && here.
            if((delayTime_Step2 != 0xFFFF) & (delayTime_Step2 != 0x0014)) 
                pirVRxminTextView_Step2.setText(String.valueOf(delayTime_Step2/60));          
            
            else if(delayTime_Step2 != 0xFFFF)
            {
                DecimalFormat df = new DecimalFormat("#.##");
                String value = df.format(delayTime_Step2 / (double)60);
                
                pirVRxminTextView_Step2.setText(value);
            }
            else
            {
                pirVRxminTextView_Step2.setText("0");
            }
        }

        // The step field turns red only for a non-zero value, but its text is always updated, so 0
        // shows as 0 on gray.
        if(stepBrightness != 0)
            pirVRStepBrightnessTextView.setBackgroundResource(R.drawable.border_red);
        
        pirVRStepBrightnessTextView.setText(String.valueOf(stepBrightness)); 
    }
    
    /**
     * When standby brightness is 0, step 2 is locked and its controls go blank. The last real
     * step-2 delay is kept in original_delayTime_Step2; the 0xFFFF marker is never stored there.
     * When brightness is not 0, the controls come back and, if step 2 holds the 0xFFFF marker,
     * that kept delay is restored. The
     * restore runs even if the delay was never saved, so it can bring back a stale or initial 0.
     */
    public void disablePIRVRUI()
    {
        if(standbyBrightness == 0)
        {
            if(delayTime_Step2 != 0xFFFF)
                original_delayTime_Step2 = delayTime_Step2;
            
            pirVR0PImageView_Step2.setEnabled(false);
            pirVR20secImageView_Step2.setEnabled(false);
            pirVR1minImageView_Step2.setEnabled(false);
            pirVR3minImageView_Step2.setEnabled(false);
            pirVR5minImageView_Step2.setEnabled(false);
            pirVRxminTextView_Step2.setEnabled(false);

            // Transparent images cover the borders that resetPIRVRUI and updatePIRVRUI drew, so
            // the row looks empty; the disabled views stay in place and do not react to taps.
            pirVR0PImageView_Step2.setImageResource(android.R.color.transparent);
            pirVR20secImageView_Step2.setImageResource(android.R.color.transparent);
            pirVR1minImageView_Step2.setImageResource(android.R.color.transparent);
            pirVR3minImageView_Step2.setImageResource(android.R.color.transparent);
            pirVR5minImageView_Step2.setImageResource(android.R.color.transparent);
            pirVRxminTextView_Step2.setBackgroundResource(android.R.color.transparent);
        }
        else
        {
            pirVR0PImageView_Step2.setEnabled(true);
            pirVR20secImageView_Step2.setEnabled(true);
            pirVR1minImageView_Step2.setEnabled(true);
            pirVR3minImageView_Step2.setEnabled(true);
            pirVR5minImageView_Step2.setEnabled(true);
            pirVRxminTextView_Step2.setEnabled(true);
            // Only the off marker is replaced, so a delay chosen while step 2 was enabled stays.
            if(delayTime_Step2 == 0xFFFF)
                delayTime_Step2 = original_delayTime_Step2;
            // Redraws both stages, because the restore above may have changed delayTime_Step2 and
            // the borders blanked earlier must be painted again.
            resetPIRVRUI();
            updatePIRVRUI();
        }
    }
    
    /**
     * Turns a stage-two delay of 0 into the off markers sent to the device: delay 0xFFFF and
     * brightness 0xFF. A non-zero delay leaves both values unchanged, including a 0xFFFF already
     * set by the 0 % button.
     */
    public void Request_check_vr_value() 
    {         
        if(delayTime_Step2 == 0)
        {
            delayTime_Step2 = 0xFFFF;
            standbyBrightness_Step2 = 0xFF;
        }

        if (MainActivity.debugPrint)
        {
            Log.e(TAG, "Request_check_vr_value - standbyBrightness_Step2 = " + standbyBrightness_Step2);
            Log.e(TAG, "Request_check_vr_value - delayTime_Step2 = " + delayTime_Step2);  
        }          
    }
    
    /**
     * Reverses the encoding of Request_check_vr_value: 0xFFFF becomes delay 0 and 0xFF becomes
     * brightness 0. The delay is also stored as original_delayTime_Step2 so disablePIRVRUI can
     * restore it; for example, 300 and 0 set both delays to 300 and brightness to 0.
     */
    public void Response_check_vr_value(int Rsp_delayTime, int Rsp_standbyBrightness) 
    {       
        if(Rsp_delayTime == 0xFFFF)
        {
            delayTime_Step2 = 0;
            original_delayTime_Step2 = 0;
        }
        else
        {
            delayTime_Step2 = Rsp_delayTime;
            original_delayTime_Step2 = Rsp_delayTime;
        }
        
        if(Rsp_standbyBrightness == 0xFF)  
            standbyBrightness_Step2 = 0;
        else
            standbyBrightness_Step2 = Rsp_standbyBrightness; 
    }
    
    /**
     * Decodes a fixed byte string with GS_Codec.decode and passes any resulting object to
     * mainActivity.ubecOperation; an exception from either call is logged instead of thrown.
     */
    void packageTest()
    {
        byte[] receiveData = Utility.toByteArray("aabb0024000008ffff00000123456789affffffffffffffffffa02b1c2011e003caaccd5");
           GS_Object objectPackage = null;
           try 
           {
               objectPackage = GS_Codec.decode(receiveData, receiveData.length);
               if(objectPackage!=null)
              		   mainActivity.ubecOperation(objectPackage);
             
           } 
           catch (Exception e) 
           {
               Log.e(TAG, "PIRVRSetInfoActivity GS_Codec Exception = " + e.toString());
           }
    }
   
    /**
     * Bound to the main looper, so finish runs on the UI thread. It ignores the message contents,
     * so any message closes the screen and clears MainActivity's current context.
     */
    Handler backHandler = new Handler(Looper.getMainLooper()) 
    {
        public void handleMessage(Message msg) 
        {
            finish();
            mainActivity.resetCurrentContext();
        }
    };     
   
}
