/*
 * Draws two side-by-side curves fed with random values once a second. onCreate builds each chart
 * through its own ChartService (dataset, renderer, then view) and adds both views to the left and
 * right layouts. It then starts a Timer whose ticks post a message to handler, and handleMessage
 * appends one point per chart and advances t. onDestroy cancels the timer.
 */
package com.bririvel.ui.Meter;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bririvel.MainActivity;
import com.bririvel.R;

import java.util.Timer;
import java.util.TimerTask;

import org.achartengine.GraphicalView;

//进阶功能
public class MeterAdvanceActivity extends Activity {
	private String TAG = MeterAdvanceActivity.class.getName();
	static MainActivity mainActivity;

    String                 panID = "0000";
    int                    deviceType = 0;
    
    private LinearLayout mLeftCurveLayout, mRightCurveLayout;
	private GraphicalView mView,mView2;
	private ChartService mService,mService2;

	private Timer timer;
	/**
	 * X value of the next point; it starts at 0 and steps by 5 per tick, so three ticks plot at x
	 * = 0, 5 and 10 although they are a second apart.
	 */
	private int t=0;
	
	/**
	 * The no-argument Handler binds to the looper of the thread that creates the activity, so the
	 * chart updates run there even though Timer ticks come from a background thread.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			// Math.random() yields values in [0, 1), so each point lies in [0, 100).
			mService.updateChart(t, Math.random() * 100);
			mService2.updateChart(t, Math.random() * 100);
			t = t + 5;
		};  
	};	
	public MeterAdvanceActivity() { 
		super();

	}
	public  MeterAdvanceActivity (MainActivity mainActivity) {
		Log.i(TAG,"--------MeterAdvanceActivity construct");
		this.mainActivity = mainActivity;
	}    
	
    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.meter_advance_activity );  
        
        mLeftCurveLayout =  (LinearLayout) findViewById(R.id.left_temperature_curve);
        mRightCurveLayout = (LinearLayout) findViewById(R.id.right_temperature_curve);
        
        mService = new ChartService(this); 
        mService.setXYMultipleSeriesDataset("左溫度曲線"); 
        mService.setXYMultipleSeriesRenderer(100,100, "左溫度曲線", "時間", 
				"溫度", Color.RED, Color.RED, Color.RED, Color.BLACK); 
		mView = mService.getGraphicalView(); 
		
		mService2 = new ChartService(this); 
		mService2.setXYMultipleSeriesDataset("右溫度曲線"); 
		mService2.setXYMultipleSeriesRenderer(100,100, "右溫度曲線", "時間", 
				"溫度", Color.RED, Color.RED, Color.RED, Color.BLACK); 
		mView2 = mService2.getGraphicalView(); 

		mLeftCurveLayout.addView(mView, new ViewGroup.LayoutParams( 
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT)); 
		mRightCurveLayout.addView(mView2, new ViewGroup.LayoutParams( 
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT)); 
		
		timer = new Timer();  
		// First tick after 10 ms, then one every 1000 ms.
		timer.schedule(new TimerTask() { 
			@Override  
			public void run() { 
				handler.sendMessage(handler.obtainMessage()); 
			} 
		}, 10, 1000); 
    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		// Cancelling stops further ticks; a message already queued in handler is still delivered.
		if (timer != null) {
			timer.cancel();
		}
	}	
	
}
