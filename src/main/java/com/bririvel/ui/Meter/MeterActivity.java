/*
 * Plots a live power time chart for the meter at mainActivity.watchIP. onCreate builds one green,
 * circle-point TimeSeries with its AChartEngine renderer and view, places it in the chart layout,
 * then sends the cumulative-power inquiry. addData appends each point and stretches the Y axis.
 * The series, renderer, chart view and layout are static fields shared by all instances, so
 * addData on any instance draws into the chart from the latest onCreate; before any onCreate it
 * only logs.
 */
package com.bririvel.ui.Meter;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririvel.MainActivity;
import com.bririvel.R;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.TimeSeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

//测量
public class MeterActivity extends Activity {
	private String TAG = MeterActivity.class.getName();
	
    List<double[]> values = new ArrayList<double[]>();
    
	/**
	 * Static, so the one-argument constructor sets it for every instance; onCreate dereferences
	 * it, so that constructor must have run beforehand.
	 */
	static MainActivity mainActivity;
    private TextView meterNameTextView ;
    private ImageView meterBackImageView;
    String                 panID = "0000";
    int                    deviceType = 0;
    /**
     * Largest power seen by this instance; it only grows, so the Y axis never shrinks while the
     * instance lives.
     */
    long max_power = 0;
    
    private static XYMultipleSeriesRenderer mRenderer; 
    private static GraphicalView mChartView; 
    private static LinearLayout layout;
    private XYMultipleSeriesDataset mDataset;
    private static TimeSeries time_series; 

	public MeterActivity() { 
		super();

	}
	public  MeterActivity (MainActivity mainActivity) {
		Log.i(TAG,"--------MeterActivity construct");
		this.mainActivity = mainActivity;
	}    
	
    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView( R.layout.meter_activity );
        meterBackImageView = (ImageView) findViewById(R.id.meterBackImageView);
        meterBackImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Empties the shared series; the static reference stays set, so addData calls
				// after finishing still append to it.
				time_series.clear();
				finish();
			}
		});

        meterNameTextView =(TextView) findViewById(R.id.meterNameTextView);
        meterNameTextView.setText("Meter Demo");       
        layout = (LinearLayout) findViewById(R.id.chart_layout1); 
        layout.setBackgroundColor(Color.BLACK);
        mDataset = new XYMultipleSeriesDataset();

        XYSeriesRenderer r = new XYSeriesRenderer();
        r.setColor(Color.GREEN);
        r.setPointStyle(PointStyle.CIRCLE);
        r.setFillPoints(true);
  
        mRenderer = new XYMultipleSeriesRenderer();
        mRenderer.setAxisTitleTextSize(30);
        mRenderer.setChartTitleTextSize(30);
        mRenderer.setPointSize(10);  
        mRenderer.addSeriesRenderer(r);


        mRenderer.setClickEnabled(true);
        mRenderer.setSelectableBuffer(20);
        mRenderer.setPanEnabled(true);   
        // Initial 0–100 range, kept until addData raises the maximum.
        mRenderer.setYAxisMin(0);
        mRenderer.setYAxisMax(100);
        
        mRenderer.setLegendTextSize(30);
        mRenderer.setLabelsTextSize(30);
        
        time_series = new TimeSeries("CumulativePower");

        mDataset.addSeries(time_series);

        mChartView = ChartFactory.getTimeChartView(this, mDataset, mRenderer,"HH:mm:ss");
        layout.addView(mChartView);   
        
        mainActivity.functionRegister.MeterSensorStatusFunction.inquireCumulativePowerInfo(mainActivity.watchIP); 
    }
    public void addData(long time_value,long power_value)     
    {
    	if(time_series!=null){
            Log.e(TAG,"time value= "+time_value);
            Log.e(TAG,"power value= "+power_value);
            if (max_power < power_value){
            	max_power = power_value;
            }
	        // time_value is in epoch seconds, as the gateway sends its times.
	        time_series.add(new Date(time_value * 1000), power_value);  
	        // Keeps 100 units of headroom above the peak: after 50, 300 and 120 the axis tops out
	        // at 400.
	        mRenderer.setYAxisMax(max_power+100);
	        // View.invalidate must run on the UI thread, so addData must be called there.
	        mChartView.invalidate(); 
    	}else{
            Log.e(TAG,"time_series is null");
    	}
        
    }   	
	
	@Override
	protected void onDestroy() {
		System.out.println("destory");
		super.onDestroy();
	}	
}
