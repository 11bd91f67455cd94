/*
 * Lets the user choose one lux sensor's saving level as a 0 to 100 value on an arc and send it to
 * the device. onCreate reads the device name and a hex ItemTYPE from the intent and compares those
 * bytes with LightItem.NEW_CONTROLTYPE_LUX_SENSOR_FOR_HS to pick one of two sensor types. It then
 * starts the matching inquiry and a waiting dialog and binds the views. The plus and minus buttons
 * move the static savingValue in steps of 10 and redraw the arc, and the set button inverts it,
 * encodes it for the chosen type and sends it. backHandler, handed to the response dialog, closes
 * the screen when it gets a message, and the static mainActivity must have been set by the
 * one-argument constructor beforehand.
 */
package com.bririvel.ui.LUX;

import Util.Utility;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelraVan.technique.protocol.GS_13e.GS_Codec;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.github.lzyzsd.circleprogress.ArcProgress;
import com.bririvel.MainActivity;
import com.bririvel.R;
import com.bririvel.function.Normal.LightItem;

import java.util.Arrays;

public class LuxVRSensorSetInfoActivity extends Activity
{
	static MainActivity mainActivity;
    String TAG = LuxVRSensorSetInfoActivity.class.getName();
	private ImageView luxVRBackImageView;
	private ImageView luxVRSetImageView;
	public ImageView luxSensorVRPlusImageView;    
	public ImageView luxSensorVRSubImageView;
	public TextView luxSensorVRName;
	/**
	 * Static and public; null until onCreate binds it, so updateSavingValue must not run earlier.
	 */
	public static ArcProgress lux_vr_arc_progress;
	public TextView luxSensorVRModelName;

	/**
	 * Kept between 0 and maxSavingValue by pulsValue and subValue; being static, it persists when
	 * the screen is reopened.
	 */
	public static int savingValue = 0;
    int maxSavingValue = 100;
    
    String deviceName = "";
    byte[] deviceType;
	
    public LuxVRSensorSetInfoActivity()
    {    	    	
    }
    
    public LuxVRSensorSetInfoActivity(MainActivity activity)
    {
    	mainActivity = activity;
    }
    
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		       
		Bundle bundle = this.getIntent().getExtras();
		deviceName = bundle.getString("ItemNAME");
		// ItemTYPE arrives as a hex string and is turned into bytes; it decides the inquiry sent,
		// the encoding used on set and the model label.
		deviceType = Utility.toByteArray(bundle.getString("ItemTYPE"));
		
		// The inquiry and the waiting dialog are started before the layout is set, so neither
		// depends on the views bound below.
		if(Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_LUX_SENSOR_FOR_HS))
		{
			mainActivity.functionRegister.LuxSensorVRFunction.LuxSensorVRIlluminanceValueInquire(mainActivity.watchIP);
		}
		else
		{
			mainActivity.functionRegister.LuxSensorVRFunction.vrParameterInquireInfo(mainActivity.watchIP);
		}
		
		mainActivity.uiRegister.getDialogUtility().waitingInquireHandlerDialog(LuxVRSensorSetInfoActivity.this,
																				3,
																				4,
																				0);

		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 
        						WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        this.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mainActivity.setCurrentContext(this);
        
        this.setContentView(R.layout.lux_sensor_vr_set_activity);   	
             
        lux_vr_arc_progress = (ArcProgress) this.findViewById(R.id.lux_vr_arc_progress);
        
        luxSensorVRPlusImageView = (ImageView)findViewById(R.id.luxSensorVRPlusImageView);
        luxSensorVRPlusImageView.setOnClickListener(new View.OnClickListener() 
		{
            @Override
            public void onClick(View v) 
            {    
            	pulsValue();
            	updateSavingValue();
            }        	
        });
        
        luxSensorVRSubImageView = (ImageView)findViewById(R.id.luxSensorVRSubImageView);
        luxSensorVRSubImageView.setOnClickListener(new View.OnClickListener() 
		{
            @Override
            public void onClick(View v) 
            {
            	subValue();
            	updateSavingValue();
            }        	
        });
        
        luxVRBackImageView = (ImageView)findViewById(R.id.luxVRBackImageView);
        luxVRBackImageView.setOnClickListener(new View.OnClickListener() 
		{
            @Override
            public void onClick(View v) 
            {                
                finish();
                mainActivity.resetCurrentContext();
            }
        });
        
        luxVRSetImageView = (ImageView)findViewById(R.id.luxVRSetImageView);
        luxVRSetImageView.setOnClickListener(new View.OnClickListener() 
		{
            @Override
            public void onClick(View v) 
            {       
        		// Must run first: both branches below read savingValue after it has been inverted
        		// in place, e.g. 30 becomes 70.
        		setGatewayVRValue();
        		
        		if(Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_LUX_SENSOR_FOR_HS))
        		{   
        			// One parameter is sent: newByte holds the length of its encoding, and
        			// contentData gathers the encoded bytes and is then cut to contentLen so
        			// unused buffer bytes are not sent. Example: an inverted level of 70 is
        			// encoded as 70*33 = 2310 through Utility.intByteArray with 2.
        			int totalValue = 1;
        			byte[] newByte = new byte[totalValue];
      				byte[] contentData = new byte[4]; 
        			int contentLen = 0;
        			
        			for(int i = 0; i < totalValue; i++)
    				{
    					switch(i)
    					{
    						case 0:
    							
    							newByte[i] = (byte) Utility.intByteArray(setNewTypeSavingValue(savingValue), 2).length;

    							System.arraycopy(Utility.intByteArray(setNewTypeSavingValue(savingValue), 2), 0, 
												contentData, contentLen, Utility.intByteArray(setNewTypeSavingValue(savingValue), 2).length);
    							contentLen = contentLen + Utility.intByteArray(setNewTypeSavingValue(savingValue), 2).length;    							
    							break;
    					}
    				}	
        			
        			byte[] newContentData = new byte[contentLen];
					System.arraycopy(contentData, 0, newContentData, 0, contentLen);
					
					mainActivity.functionRegister.LuxSensorVRFunction.setLuxSensorVRIlluminanceValue(mainActivity.watchIP,
																									totalValue,
																									newByte,
																									newContentData);
        		}
        		else
        		{
        			byte[] value = new byte[1];
        			// After setGatewayVRValue, savingValue is in 0 to 100, so it fits a byte
        			// without wrapping.
        			value[0] = new Integer(savingValue).byteValue();
        			
        			mainActivity.functionRegister.LuxSensorVRFunction.setLuxSensorVRParameter(mainActivity.watchIP, 
					  																			1, 
					  																			value);
        		}
        		
  				// The screen stays open until backHandler receives a message.
  				mainActivity.uiRegister.getDialogUtility().waitingInquireAndResponseHandlerDialog(LuxVRSensorSetInfoActivity.this,
  																							   	3,
  																							   	5,
  																							   	backHandler);			
            }
        });		
        
        // The maximum equals the clamp limit in pulsValue, so the steps 0, 10, ..., 100 reach the
        // end of the arc exactly.
        lux_vr_arc_progress.setMax(maxSavingValue);
        
        luxSensorVRName = (TextView)findViewById(R.id.luxVRTextView);
        luxSensorVRName.setText(deviceName);
                
        luxSensorVRModelName = (TextView)findViewById(R.id.lux_vr_model);
        
        if(Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_LUX_SENSOR_FOR_HS))
        {
        	luxSensorVRModelName.setText("M67D-HLS");
        }
        else
        {
        	luxSensorVRModelName.setText("LSR64I-LS");
        }
              
        if(MainActivity.debugMode)
		{
        	packageTest();
		}	
        
 	}	
	
	@Override
	protected void onStart()
	{
		super.onStart();
		
		if(MainActivity.debugPrint)
		{
			Log.e(TAG , "onStart");
		}
	}
	
	// Scales a percentage to the millivolt-style value sent to the new sensor type
	public int setNewTypeSavingValue(int value)
	{
		// Example: 100 gives 3300 and 50 gives 1650; this is the inverse of
		// updateNewTypeSavingValue up to truncation.
		return value*33;
	}
	
	public void updateSavingValue()
	{
		if(MainActivity.debugPrint)
		{
			Log.e(TAG , "LuxVRSensorSetInfoActivity - updateSavingValue");
		}
		
		lux_vr_arc_progress.setProgress(savingValue);
	}
	
	public void updateNewTypeSavingValue(int value)
	{
		if(MainActivity.debugPrint)
		{
			Log.e(TAG , "LuxVRSensorSetInfoActivity - updateNewTypeSavingValue = " + value);
		}
		
		// Truncating inverse of setNewTypeSavingValue: 1650 gives 50, 3300 gives 100, and 1000
		// gives 30 (30.30 cut down). It only stores the value, so updateSavingValue must be called
		// to redraw the arc.
		savingValue = (int)( (double)value/(double)3300 * 100 );
	}
	
	void pulsValue() 
	{
        // Example: 95 becomes 105 and is clamped to 100; from 100 it stays at 100.
        savingValue += 10;
 
        if (savingValue > maxSavingValue) 
        {
        	savingValue = maxSavingValue;
        }
    }
	
	void subValue() 
	{
        // Example: 5 becomes -5 and is clamped to 0.
        savingValue -= 10;
 
        if (savingValue < 0) 
        {
        	savingValue = 0;
        }
    }
	
	// Clamps to 100 and inverts the value before it is sent
	public void setGatewayVRValue()
	{
		// pulsValue already caps at maxSavingValue, but values set through
		// updateNewTypeSavingValue can exceed it, e.g. 3400 gives 103.
		if(savingValue > 100)
		{
			savingValue = 100;
		}
		
		// Example: 30 becomes 70 and 0 becomes 100; after the clamp the result stays in 0 to 100.
		savingValue = maxSavingValue - savingValue;
	}
	
	/**
	 * Bound to the main looper, so finish runs on the UI thread whichever thread posts the
	 * message; the message content is ignored.
	 */
	Handler backHandler = new Handler(Looper.getMainLooper())
	{
		@Override
		public void handleMessage(Message message)
		{			
			finish();
            mainActivity.resetCurrentContext();
		}			
			
	};
	
	/**
	 * Runs only in debug mode: decodes a fixed hex frame and passes the result to
	 * mainActivity.ubecOperation as if it had been received, and any decode exception is only
	 * logged.
	 */
	void packageTest()
	{
		GS_Object GS_Object = null;
		byte[] receiveData = Utility.toByteArray("aabb0022000008ffff00000123456789affffffffffffffffffa02b2c20114aacce6");
		
		try
		{
			GS_Object = GS_Codec.decode(receiveData, receiveData.length);
			
			if(GS_Object != null)
			{
				mainActivity.ubecOperation(GS_Object);
			}
		}
		catch(Exception e)
		{
			Log.e(TAG, "WiFiCommunication receiveHandler GS_Codec Exception");
		}
	}
}
