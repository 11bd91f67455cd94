/*
 * Lets the user edit a PIR sensor's three settings: an active output, a non-active output and an
 * active timer, each shown as a slider paired with a text field. Listeners keep the two in step,
 * with 0.5-unit PWM steps, text clamping and the active output offset by 50. The current values
 * live in static fields shared by the listeners, the report handler and the save button. Save
 * sends the values through PIRSensorStatusFunction to one device or a group, depending on
 * MainActivity.tabPage, converting minutes to seconds, and then shows a short progress dialog.
 * mainActivity must be set through the one-argument constructor before onCreate runs.
 */
package com.bririvel.ui.PIR;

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
import android.widget.Switch;
import android.widget.TextView;

import com.renvarel.protocol.ubec.PIR.OccupancySensorStatusReport;
import com.bririvel.MainActivity;
import com.bririvel.R;

public class PIRSetInfoActivity extends Activity{

    private String TAG = PIRShowInfoActivity.class.getName();
    /**
     * Static so that the one-argument constructor can hand over MainActivity for the instance the
     * system creates later; onCreate and both top-bar buttons dereference it.
     */
    static MainActivity mainActivity;
    public TextView pirNameSetTextView;
    /**
     * Static view references are rebound by every onCreate and read by the handler, so they point
     * at the most recently created screen's views and are null until the first onCreate.
     */
    public static EditText actPWMOutputValueSetEditText,nonActPWMOutputValueSetEditText,actTimerValueSetEditText;
    public static SeekBar actPWMOutputSetSeekBar,nonActPWMOutputSetSeekBar,actTimerSetSeekBar;
    public static Switch unitSwitch;
    public static TextView actTimerSetValueLabel;

    private ImageView pirBackSetImageView,pirSaveSetImageView;
    /**
     * Current values shared by the listeners, the handler and the save button; PWM values move in
     * 0.5 steps, and actTimerValue is in the unit the switch shows, not always seconds.
     */
    static float actPWMOutputValue=0;
    static float nonActPWMOutputValue=0;
    static int actTimerValue=0;

    String lightName = "";
    /**
     * Step size of both PWM sliders: each progress tick is 0.5 output units.
     */
    float minTick = 0.5f;

    public ProgressDialog PDialog = null;

    /**
     * Expects msg.obj to be an OccupancySensorStatusReport. Setting each field's text fires that
     * field's text watcher, which moves the matching slider and stores the clamped value, so the
     * handler sets only the text, switch and label.
     */
    public Handler pirSetInfoActivityHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            OccupancySensorStatusReport OccupancySensorStatusReport1 = (OccupancySensorStatusReport)msg.obj;

            if(actPWMOutputValueSetEditText!=null){
                actPWMOutputValue = OccupancySensorStatusReport1.getAct_PWM_output();
                actPWMOutputValueSetEditText.setText(String.valueOf(actPWMOutputValue));
            }
            if(nonActPWMOutputValueSetEditText!=null){
                nonActPWMOutputValue = OccupancySensorStatusReport1.getNon_act();
                nonActPWMOutputValueSetEditText.setText(String.valueOf(nonActPWMOutputValue));
            }
            if(actTimerValueSetEditText!=null){
                actTimerValue = OccupancySensorStatusReport1.getAct_timer();
                // Same rule as onCreate: 120 s becomes 2 min, and integer division drops
                // remainders, so 90 s shows as 1 min.
                boolean inMinutes = actTimerValue > 60;
                if(inMinutes)
                    actTimerValue = actTimerValue / 60;
                unitSwitch.setChecked(inMinutes);
                actTimerSetValueLabel.setText(inMinutes ? R.string.min : R.string.sec);
                actTimerValueSetEditText.setText(String.valueOf(actTimerValue));
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //keep the screen vertical
        setContentView(R.layout.pir_set_activity);
        // Registers this screen with MainActivity; the back button undoes this with
        // resetCurrentContext.
        mainActivity.setCurrentContext(this);

        pirNameSetTextView = (TextView)findViewById(R.id.pirNameSetTextView);
        actPWMOutputValueSetEditText = (EditText)findViewById(R.id.actPWMOutputValueSetEditText);
        nonActPWMOutputValueSetEditText = (EditText)findViewById(R.id.nonActPWMOutputValueSetEditText);
        actTimerValueSetEditText = (EditText)findViewById(R.id.actTimerValueSetEditText);
        actPWMOutputSetSeekBar = (SeekBar)findViewById(R.id.actPWMOutputSetSeekBar);
        nonActPWMOutputSetSeekBar = (SeekBar)findViewById(R.id.nonActPWMOutputSetSeekBar);
        actTimerSetSeekBar = (SeekBar)findViewById(R.id.actTimerSetSeekBar);
        unitSwitch = (Switch)findViewById(R.id.unitSwitch);
        actTimerSetValueLabel = (TextView)findViewById(R.id.actTimerSetValueLabel);

        pirBackSetImageView = (ImageView)findViewById(R.id.pirBackSetImageView);
        pirSaveSetImageView = (ImageView)findViewById(R.id.pirSaveSetImageView);

        topBarControlInit();
        // Extras come from PIRShowInfoActivity's set button, with the timer in raw seconds;
        // getExtras returns null for an intent without extras, so this screen has to be started
        // with them.
        Bundle bundle = this.getIntent().getExtras();
        actPWMOutputValue = bundle.getFloat("ActPWMOutputValue");
        nonActPWMOutputValue = bundle.getFloat("NonActPWMOutputValue");
        actTimerValue = bundle.getInt("ActTimerValue");
        lightName = bundle.getString("ItemNAME");
        // A timer above 60 s is edited in whole minutes, e.g. 300 s as 5 min.
        boolean inMinutes = actTimerValue > 60;
        if(inMinutes)
            actTimerValue = actTimerValue / 60;

        //setup initial value
        pirNameSetTextView.setText(lightName);
        // Text is set before the watchers are attached below, so these calls fire no listeners,
        // and each slider is positioned directly instead.
        actPWMOutputValueSetEditText.setText(String.valueOf(actPWMOutputValue));
        nonActPWMOutputValueSetEditText.setText(String.valueOf(nonActPWMOutputValue));
        actTimerValueSetEditText.setText(String.valueOf(actTimerValue));
        // The active output is offset by 50: 75.0 gives (75 - 50) / 0.5 = progress 50, and a
        // non-active 25.0 also gives progress 50.
        actPWMOutputSetSeekBar.setProgress(transToProgressTick(actPWMOutputValue-50));
        nonActPWMOutputSetSeekBar.setProgress(transToProgressTick(nonActPWMOutputValue));
        // The timer slider is zero-based: 1 maps to progress 0 and 60 to progress 59.
        actTimerSetSeekBar.setProgress(actTimerValue - 1);
        // Exactly 60 stays in seconds.
        if(inMinutes)
        {
            unitSwitch.setChecked(true);
            actTimerSetValueLabel.setText(R.string.min);
        }
        else
        {
            unitSwitch.setChecked(false);
            actTimerSetValueLabel.setText(R.string.sec);
        }
        actPWMOutputValueSetTextViewInit();
        nonActPWMOutputValueSetTextViewInit();
        actTimerValueSetTextViewInit();
        actPWMOutputSetSeekBarInit();
        nonActPWMOutputSetSeekBarInit();
        actTimerSetSeekBarInit();
        unitSwitchInit();
    }
    /**
     * The system creates the activity through this no-argument constructor, so mainActivity has to
     * be set already by the other one.
     */
    public PIRSetInfoActivity(){//constructor
    }
    public PIRSetInfoActivity(MainActivity MainActivity){//constructor
        PIRSetInfoActivity.mainActivity = MainActivity;//used to use the method in main activity
    }

    void topBarControlInit(){
        pirBackSetImageView.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View v) {
                PIRSetInfoActivity.this.finish();
                mainActivity.resetCurrentContext();//back to current context
            }
        });

        pirSaveSetImageView.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A checked switch means actTimerValue is in minutes and is sent as seconds, so 5
                // becomes 300; unchecked sends it unchanged. MainActivity.tabPage 1 picks the
                // single-device call and any other tab the group call, and every branch targets
                // mainActivity.watchIP.
                if(unitSwitch.isChecked())
                {
                    if(MainActivity.tabPage==1)
                    {
                        mainActivity.functionRegister.PIRSensorStatusFunction.setInfoForSingle(actPWMOutputValue,
                                nonActPWMOutputValue,actTimerValue*60,mainActivity.watchIP);
                    }
                    else
                    {
                        mainActivity.functionRegister.PIRSensorStatusFunction.setInfoForGroup(actPWMOutputValue,
                                nonActPWMOutputValue,actTimerValue*60,mainActivity.watchIP);
                    }
                }
                else
                {
                    if(MainActivity.tabPage==1)
                    {
                        mainActivity.functionRegister.PIRSensorStatusFunction.setInfoForSingle(actPWMOutputValue,
                                nonActPWMOutputValue,actTimerValue,mainActivity.watchIP);
                    }
                    else
                    {
                        mainActivity.functionRegister.PIRSensorStatusFunction.setInfoForGroup(actPWMOutputValue,
                                nonActPWMOutputValue,actTimerValue,mainActivity.watchIP);
                    }
                }
                // The dialog opens after the request is issued and closes on a timer, not on a
                // reply.
                showLoading();
            }
        });
    }

    void unitSwitchInit()
    {
        unitSwitch.setOnClickListener(new Switch.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Only the label follows the switch; the field and actTimerValue keep their
                // number, so switching 5 from sec to min makes the saved timer 300 s.
                if(unitSwitch.isChecked())
                {
                    actTimerSetValueLabel.setText(R.string.min);
                }
                else
                {
                    actTimerSetValueLabel.setText(R.string.sec);
                }
            }
        });
    }

    void actPWMOutputSetSeekBarInit(){
        actPWMOutputSetSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Inverse of transToProgressTick(value - 50): progress 40 gives 40 * 0.5 + 50 =
                // 70.0.
                actPWMOutputValue = progress * minTick + 50;
                // Only a drag rewrites the text, which fires the text watcher; a progress set by
                // the text watcher leaves the typed text and its cursor alone.
                if(fromUser)
                    actPWMOutputValueSetEditText.setText(String.valueOf(actPWMOutputValue));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    void actPWMOutputValueSetTextViewInit()
    {
        actPWMOutputValueSetEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void afterTextChanged(Editable s) {}
            // Unparsable or below-50 text, such as an empty field or a first digit while typing,
            // is left as typed and the last valid value is kept; text above 100 falls back to 50.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                float fValue = 0;
                try {
                    fValue = Float.parseFloat(s.toString());
                }catch (Exception e){
                    fValue = 0;
                    Log.e(TAG, "luxVotage3V_ValueSetTextView Value Exception");
                }
                if(fValue<50){
                    return;
                }
                if(fValue>100){
                    fValue = 50;
                }

                // Rounds down to a 0.5 step: 72.7 gives (int)145.4 = 145, which becomes 72.5.
                fValue = (int)(fValue / minTick) * minTick;
                actPWMOutputSetSeekBar.setProgress(transToProgressTick(fValue-50));
                actPWMOutputValue = fValue;
                // The text is rewritten only when it differs from the stepped value, so "72.7"
                // becomes "72.5" and "120" becomes "50.0". The rewrite re-enters this watcher with
                // an equal value and stops there, and the cursor moves to the end.
                if(Float.parseFloat(s.toString()) != fValue){
                    actPWMOutputValueSetEditText.setText(String.valueOf(fValue));
                    actPWMOutputValueSetEditText.setSelection(actPWMOutputValueSetEditText.getText().length());
                }
            }
        });
    }

    void nonActPWMOutputSetSeekBarInit(){
        nonActPWMOutputSetSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // No offset on this slider: progress 50 gives 25.0.
                nonActPWMOutputValue = progress * minTick;
                if(fromUser)
                    nonActPWMOutputValueSetEditText.setText(String.valueOf(nonActPWMOutputValue));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    void nonActPWMOutputValueSetTextViewInit()
    {
        nonActPWMOutputValueSetEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            // Unlike the active field, this one normalizes in afterTextChanged; unparsable input is
            // left as typed and out-of-range input (outside 0-50) becomes 0.
            @Override
            public void afterTextChanged(Editable s) {
                float fValue = 0;
                try {
                    fValue = Float.parseFloat(s.toString());
                }catch (Exception e){
                    fValue = 0;
                    Log.e(TAG, "luxVotage0V_ValueSetEditText Value Exception");
                    return;
                }
                if(fValue<0||fValue>50){
                    fValue = 0;
                }
                // Same 0.5-step floor as the active field: 12.3 becomes 12.0.
                fValue = (int)(fValue / minTick) * minTick;
                nonActPWMOutputSetSeekBar.setProgress(transToProgressTick(fValue));
                nonActPWMOutputValue = fValue;
                // "60" fails the range check and is rewritten as "0.0"; the rewrite calls
                // afterTextChanged again, which finds the values equal and stops.
                if(Float.parseFloat(s.toString()) != fValue){
                    nonActPWMOutputValueSetEditText.setText(String.valueOf(fValue));
                    nonActPWMOutputValueSetEditText.setSelection(nonActPWMOutputValueSetEditText.getText().length());
                }
            }
        });
    }

    void actTimerSetSeekBarInit(){
        actTimerSetSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Unlike the PWM sliders, this rewrites the text even when the text watcher moved
                // the slider. ProgressBar calls no listener when setProgress gets the current
                // value, so the round trip ends after one pass.
                String sliderValue = String.valueOf(progress+1);
                actTimerValueSetEditText.setText(sliderValue);
                actTimerValue = progress+1;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    void actTimerValueSetTextViewInit()
    {
        actTimerValueSetEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void afterTextChanged(Editable s) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int iValue = 0;
                try {
                    iValue = Integer.parseInt(s.toString());
                }catch (Exception e){
                    iValue = 0;
                    Log.e(TAG, "luxVotage3V_ValueSetTextView Value Exception");
                }
                // Out-of-range or unparsable input, including an empty field, counts as 1. The
                // text itself changes only if this moves the slider, whose listener then writes
                // "1", so typing 75 over 5 leaves "1".
                if(iValue<1||iValue>60){
                    iValue = 1;
                }
                actTimerSetSeekBar.setProgress(iValue-1);
                actTimerValue = iValue;
            }
        });
    }

    void showLoading()
    {
        CharSequence strDialogTitle = getString(R.string.waiting_title);
        CharSequence strDialogBody = getString(R.string.send_setting);

        // Indeterminate dialog that the thread below dismisses after about one second; the dismiss
        // sits in finally, so an interrupted sleep still closes it.
        PDialog = ProgressDialog.show(this, strDialogTitle, strDialogBody, true);

        new Thread()
        {
            public void run()
            {
                try{
                    sleep(1000);
                }catch(Exception e)
                {
                    e.printStackTrace();
                }
                finally
                {
                    PDialog.dismiss();
                }
            }
        }.start();
    }

    int transToProgressTick(float valueTemp)
    {
        int valueToReturn = 0;

        // Truncating division by minTick: 22.5 gives 45, and 22.7 also gives 45. Callers subtract
        // the 50 offset before converting for the active slider.
        valueToReturn = (int)(valueTemp/minTick);

        return valueToReturn;
    }
}
