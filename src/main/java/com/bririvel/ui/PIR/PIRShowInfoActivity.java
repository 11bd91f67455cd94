/*
 * Shows a PIR sensor's current state for one item: the active and non-active output values, the
 * active timer, and which of the two states is on. The views and values are static and shared with
 * the handler, which refreshes them from each OccupancySensorStatusReport, while onCreate binds
 * the views and shows placeholders. The set button passes the current values and name to
 * PIRSetInfoActivity as extras. The back button sends a new inquiry before closing. mainActivity
 * must be set through the one-argument constructor before onCreate runs.
 */
package com.bririvel.ui.PIR;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvarel.protocol.ubec.PIR.OccupancySensorStatusReport;
import com.bririvel.MainActivity;
import com.bririvel.R;

public class PIRShowInfoActivity extends Activity{

    static MainActivity mainActivity;
    public static TextView pirNameTextView,actPWMOutputTextView,nonActPWMOutputTextView,actTimerTextView,actTimerLabelTextView;
    private ImageView pirBackImageView,pirSetImageView;
    private static ImageView actImageView,nonActImageView;
    /**
     * Defaults shown until the first report arrives; the handler overwrites them, and the set
     * button forwards whatever they hold at that moment.
     */
    static float actPWMOutput=75;
    static float nonActPWMOutput=25;
    static int actTimer=10;
    static String lightName = "";

    public Handler pirShowInfoActivityHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj must be an OccupancySensorStatusReport. A message that arrives before onCreate
            // has bound the views changes nothing.
            OccupancySensorStatusReport OccupancySensorStatusReport1 = (OccupancySensorStatusReport)msg.obj;
            // Status 1 lights the active icon and greys the non-active one; any other value does
            // the opposite.
            int statusValue = OccupancySensorStatusReport1.getOccupancyStatus();

            if(actImageView!=null)
            if(statusValue==1)
            {
                actImageView.setImageDrawable(mainActivity.getResources().getDrawable(R.drawable.green_light_pir));
                nonActImageView.setImageDrawable(mainActivity.getResources().getDrawable(R.drawable.gray_pir));
            }
            else
            {
                actImageView.setImageDrawable(mainActivity.getResources().getDrawable(R.drawable.gray_pir));
                nonActImageView.setImageDrawable(mainActivity.getResources().getDrawable(R.drawable.green_light_pir));
            }

            if(actPWMOutputTextView!=null){
                actPWMOutput = OccupancySensorStatusReport1.getAct_PWM_output();
                actPWMOutputTextView.setText(String.valueOf(actPWMOutput));
            }
            if(nonActPWMOutputTextView!=null){
                nonActPWMOutput = OccupancySensorStatusReport1.getNon_act();
                nonActPWMOutputTextView.setText(String.valueOf(nonActPWMOutput));
            }
            if(actTimerTextView!=null){
                // actTimer keeps raw seconds, which the set button forwards; only the display is
                // converted.
                actTimer = OccupancySensorStatusReport1.getAct_timer();

                // 60 s or more shows whole minutes by integer division, so 60 s and 90 s both show
                // as 1 min, while the editor keeps exactly 60 in seconds.
                if(actTimer>=60)
                {
                    actTimerTextView.setText(String.valueOf(actTimer/60));
                    actTimerLabelTextView.setText(R.string.min);
                }
                else
                {
                    actTimerTextView.setText(String.valueOf(actTimer));
                    actTimerLabelTextView.setText(R.string.sec);
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //keep the screen vertical
        mainActivity.setCurrentContext(this);
        setContentView(R.layout.pir_activity);

        pirNameTextView = (TextView)findViewById(R.id.pirNameTextView);
        actPWMOutputTextView = (TextView)findViewById(R.id.actPWMOutputValueTextView);
        actPWMOutputTextView.setText(String.valueOf(actPWMOutput));
        actPWMOutputTextView.setText("75.0");
        nonActPWMOutputTextView = (TextView)findViewById(R.id.nonActPWMOutputValueTextView);
        nonActPWMOutputTextView.setText(String.valueOf(nonActPWMOutput));
        nonActPWMOutputTextView.setText("25.0");
        actTimerTextView = (TextView)findViewById(R.id.actTimerValueTextView);
        actTimerTextView.setText(String.valueOf(actTimer));
        actTimerTextView.setText("10");
        pirBackImageView = (ImageView)findViewById(R.id.pirBackImageView);
        pirBackImageView.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends a fresh status inquiry to mainActivity.watchIP before this screen
                // finishes.
                mainActivity.functionRegister.PIRSensorStatusFunction.inquireInfo(mainActivity.watchIP,0);
                PIRShowInfoActivity.this.finish();
                mainActivity.resetCurrentContext();//back to current context
            }
        });

        pirSetImageView = (ImageView)findViewById(R.id.pirSetImageView);
        pirSetImageView.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                // These keys must match what PIRSetInfoActivity.onCreate reads; the timer goes in
                // seconds, and the editor converts it to minutes above 60.
                bundle.putFloat("ActPWMOutputValue",actPWMOutput);
                bundle.putFloat("NonActPWMOutputValue",nonActPWMOutput);
                bundle.putInt("ActTimerValue",actTimer);
                bundle.putString("ItemNAME",lightName);

                // The target class is taken from the PIRSetInfoActivity instance that uiRegister
                // returns.
                Intent intent = new Intent(mainActivity, mainActivity.uiRegister.getPIRSetInfoActivity().getClass());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        actImageView = (ImageView)findViewById(R.id.actImageView);
        nonActImageView = (ImageView)findViewById(R.id.nonActImageView);
        actTimerLabelTextView = (TextView)findViewById(R.id.actTimerLabelTextView);

        Bundle bundle = this.getIntent().getExtras();
        // The name comes from the launching intent's ItemNAME extra and is forwarded to the editor
        // under the same key.
        lightName = bundle.getString("ItemNAME");
        pirNameTextView.setText(lightName);
        mainActivity.showWaitingDialog();
    }
    public PIRShowInfoActivity(){//constructor
    }
    public PIRShowInfoActivity(MainActivity MainActivity){//constructor
        PIRShowInfoActivity.mainActivity = MainActivity;//used to use the method in main activity
    }
}
