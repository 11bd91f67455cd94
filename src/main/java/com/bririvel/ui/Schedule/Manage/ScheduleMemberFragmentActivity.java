/*
 * Shows and edits the list of time entries for one schedule, identified by the ItemID and ItemNAME
 * extras of the launching intent. All state lives outside the activity: the list is the adapter
 * owned by the static mainActivity, which must be set through the one-argument constructor before
 * onCreate runs. onCreate binds the views, clears the shared adapter and asks for this schedule's
 * members. The add icon leads through time dialogs (and, in date mode, a calendar dialog first)
 * that append entries, and the save text sends every entry's time and switch bytes through
 * mainActivity. The back icon, the save path and request code 1 in onActivityResult all end in
 * back(); that method and the back key both clear the shared adapter and reset mainActivity's
 * current context.
 */
package com.bririvel.ui.Schedule.Manage;

import Util.Utility;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelraVan.technique.protocol.GS_13e.GS_Codec;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.bririvel.MainActivity;
import com.bririvel.R;
import com.bririvel.ui.Schedule.TimePicker.ScheduleCalendarViewDialog;
import com.bririvel.ui.Schedule.TimePicker.ScheduleTimePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ScheduleMemberFragmentActivity extends FragmentActivity  {

    private String TAG = ScheduleMemberFragmentActivity.class.getName();
    ListView scheduleMemberListView = null;
    
    private TextView scheduleIDNameTextView, scheduleIDTypeTextView, scheduleMemberNameTextView;
    private ImageView scheduleMemberBackImageView;

    /**
     * Shared by all instances and read only by scheduleIDParentNameInit, where a value outside 1
     * to 5 leaves the heading unchanged.
     */
    public static int deviceType = 0;
    public static String deviceID = "";
    /**
     * Static and assigned only by the one-argument constructor; Android creates activities through
     * the no-argument constructor, so onCreate relies on an earlier construction having set it and
     * throws NullPointerException otherwise.
     */
    static MainActivity mainActivity;
    public ScheduleMemberFragmentActivity() {

    }

    public ScheduleMemberFragmentActivity(MainActivity context) {
        Log.i(TAG, "--------ScenarioMemberFragmentActivity construct");
        mainActivity = context;
    }
    public MainActivity getMainActivity(){
        return  mainActivity;
    }
    /**
     * True when the next add in date mode must first ask for a date; the calendar callback clears
     * it and the time callback sets it again, so if the time dialog is closed without a choice the
     * next add skips the calendar and reuses select_year, select_month and select_day.
     */
    public boolean DateModeFirstAddSchedule = true;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "--------onCreate");
        super.onCreate(savedInstanceState);

        // Registration with uiRegister happens before UIInit, and so before the member inquiry is
        // sent.
        mainActivity.uiRegister.setScheduleMemberFragmentActivity(this);
        UIInit();
        UIControl();
        
    }
    String scheduleID = "";
    String deviceName = "";

    // Leaves the page once the settings dialog reports back
    Handler backHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            back();
            super.handleMessage(msg);
        }
    };

    void UIInit() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); 
        setContentView(R.layout.member_schedule_item_list_activity);
        // Makes this activity mainActivity's current context; back() and onKeyDown reset it, and
        // the add icon's over-limit dialog is shown on it.
        mainActivity.setCurrentContext(this) ;
        // init
        scheduleIDNameTextView = (TextView) findViewById(R.id.scheduleIDNameTextView);
        scheduleIDTypeTextView = (TextView) findViewById(R.id.scheduleIDTypeTextView);
        scheduleMemberNameTextView = (TextView) findViewById(R.id.scheduleMemberNameTextView);
        scheduleMemberBackImageView = (ImageView) findViewById(R.id.scheduleMemberBackImageView);
        scheduleMemberListView = (ListView) findViewById(R.id.scheduleMemberListView);

        // getExtras() returns null when the intent carries no extras, so launching this page
        // without them throws here.
        Bundle bundle = this.getIntent().getExtras();
        deviceName = bundle.getString("ItemNAME");
        scheduleID = bundle.getString("ItemID");
        scheduleMemberNameTextView.setText(deviceName);

        if (scheduleMemberListView != null)
        {
            Log.e(TAG, "" + "lightListView setAdapter");
            scheduleMemberListView.setAdapter(mainActivity.getScheduleMemberItemAdapter());
        }
        else
        {
            Log.e(TAG, "" + "lightListView is NULL");
        }
        // The adapter is shared through mainActivity, so it is emptied before the inquiry for
        // scheduleID is sent; otherwise entries from a previously opened schedule would stay in
        // the list.
        mainActivity.getScheduleMemberItemAdapter().clearItem();
        mainActivity.functionRegister.ScheduleContentFunction.inquireScheduleMember(Utility.toByteArray(scheduleID));
    }
    /**
     * Fills the heading from the static deviceType and deviceID: types 1, 2 and 3 pass the same
     * number as the second argument of getNameFormTempDB, type 4 passes 5 and type 5 passes 2,
     * each with its own type title; for example, deviceType 4 shows getNameFormTempDB(deviceID, 5)
     * with the linkage title.
     */
    public void scheduleIDParentNameInit(){
        if (deviceType == 1) {
            scheduleIDNameTextView.setText(mainActivity.getNameFormTempDB(deviceID, 1));
            scheduleIDTypeTextView.setText(R.string.single_type_action_title);
        }
        else if (deviceType == 2) {
            scheduleIDNameTextView.setText(mainActivity.getNameFormTempDB(deviceID, 2));
            scheduleIDTypeTextView.setText(R.string.group_type_action_title);
        }
        else if (deviceType == 3) {
            scheduleIDNameTextView.setText(mainActivity.getNameFormTempDB(deviceID, 3));
            scheduleIDTypeTextView.setText(R.string.scenario_type_action_title);
        }
        else if (deviceType == 4) {
            scheduleIDNameTextView.setText(mainActivity.getNameFormTempDB(deviceID, 5));
            scheduleIDTypeTextView.setText(R.string.linkage_type_action_title);
        }
        else if(deviceType == 5){
            scheduleIDNameTextView.setText(mainActivity.getNameFormTempDB(deviceID, 2));
            scheduleIDTypeTextView.setText(R.string.sensor_type_action_title);
        }
    }
    void UIControl(){
        
        TextView scheduleMemberModifySaveTextView = (TextView) findViewById(R.id.scheduleMemberModifySaveTextView);
        scheduleMemberModifySaveTextView.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View arg0) {
                // Saving an empty list is refused with a dialog instead of sending a modify
                // request with zero entries.
                if(mainActivity.getScheduleMemberItemAdapter().getCount() == 0){
                    mainActivity.uiRegister.getDialogUtility().withoutSelectDialog(ScheduleMemberFragmentActivity.this);
                }
                else{
                   modifySchedule(); 
                }
                
            }
        });
        ImageView scheduleMemberAddImageView = (ImageView) findViewById(R.id.scheduleMemberAddImageView);
        scheduleMemberAddImageView.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View arg0) {
                // This check lets a count of 5 through; addTimePicker's own count < 5 test then
                // shows the same over-limit dialog, so the pickers only open while fewer than five
                // entries are listed.
                if (mainActivity.getScheduleMemberItemAdapter().getCount() > 5) {
                    mainActivity.uiRegister.getDialogUtility().overLimitItemSelectDialog(mainActivity.getCurrentContext());
                } 
                else {
                    addTimePicker();
                }
            }
        });
        scheduleMemberBackImageView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {

                back();

            }

        });
    }

    /**
     * Sends every listed entry in list order as a count, 8 time bytes per entry and 1 switch byte
     * per entry; for example, three entries give 24 time bytes and 3 switch bytes. The settings
     * dialog receives backHandler, whose message leaves the page through back().
     */
    void modifySchedule(){
        int conditionNumber = mainActivity.getScheduleMemberItemAdapter().getCount();
        byte[]  times = mainActivity.getScheduleMemberItemAdapter().getTimes();
        byte[]  switchs = mainActivity.getScheduleMemberItemAdapter().getSwitches();
        
        Log.e(TAG, "modifySchedule - scheduleID = " + scheduleID);
        mainActivity.functionRegister.ScheduleFunction.modifySchedule(Utility.toByteArray(scheduleID), conditionNumber, times, switchs);
        mainActivity.uiRegister.getDialogUtility().sendSettingDialogWithAction(this, backHandler, 1);
    }
    /**
     * Date picked in the calendar dialog, with the month 1-based because the dialog was opened
     * with Calendar.MONTH + 1; kept between the calendar step and the time step of addTimePicker.
     */
    public int select_year = 0;
    public int select_month = 0;
    public int select_day = 0;
    /**
     * Weekday mode (MainActivity.MODE 0) opens one time picker and adds an entry whose year, month
     * and day are 0; date mode (MODE 1) runs in two steps, a calendar dialog and then a time
     * picker; any other MODE shows nothing. Every entry added here has seconds 0 and status 1.
     */
    public void addTimePicker(){
        if(mainActivity.getScheduleMemberItemAdapter().getCount() < 5){
            Calendar c = Calendar.getInstance();
            switch (MainActivity.MODE){
            case 0: //weekdayMode
                // Opens preset to today's weekday as a bit from getWeekDaySetting and to the
                // current hour and minute.
                ScheduleTimePickerDialog mTimePicker = new ScheduleTimePickerDialog(this, new ScheduleTimePickerDialog.OnTimeSetListener()
                { 
                    @Override
                    public void onTimeSet(com.bririvel.ui.Schedule.TimePicker.TimePicker view, int day, int hour, int minute, int second){
                        Log.e(TAG, "" + ""+ String.format("%02d", day) + " - " + String.format("%02d", hour) + ":" + String.format("%02d", minute) + ":" + String.format("%02d", second));
                        // The picker's day value goes into the weekday argument, beside zero date
                        // fields, and reaches the shared adapter through mainActivity.
                        mainActivity.scheduleMemberItemAdapterAddItem(0, 0, 0, day, hour, minute, 0, 1);
                    }
                }, getWeekDaySetting(c.get(c.DAY_OF_WEEK)), c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), 0, true); 
                mTimePicker.show();
            break;
            case 1: //dateMode
                if (DateModeFirstAddSchedule) {
                    ScheduleCalendarViewDialog mCalendarView = new ScheduleCalendarViewDialog(this , new ScheduleCalendarViewDialog.OnTimeSetListener(){
                        @Override
                        public void onTimeSet(int year, int month, int day) {
                            DateModeFirstAddSchedule = false;
                            Log.e(TAG, "" + ""+ String.format("%02d", month) + " - " + String.format("%02d", day));
                            select_year = year;
                            select_month = month;
                            select_day = day;
                            // The recursive call checks the five-entry limit again and, with the
                            // flag now false, opens the time picker for the chosen date.
                            addTimePicker();
                        }
                    }, c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), new byte[]{0x00}, 0);

                    mCalendarView.show();
                } else{
                // Opens preset to the weekday of the chosen date: setTime gives its Calendar
                // weekday and getWeekDaySetting turns that into a bit.
                ScheduleTimePickerDialog dateTimePicker = new ScheduleTimePickerDialog(ScheduleMemberFragmentActivity.this,new ScheduleTimePickerDialog.OnTimeSetListener()
                {  
                    @Override
                    public void onTimeSet(com.bririvel.ui.Schedule.TimePicker.TimePicker view, int day, int hour, int minute, int second){ 
                        // Setting the flag back makes the next add start again from the calendar.
                        DateModeFirstAddSchedule = true;
                        Log.e(TAG, "" + ""+ String.format("%02d", day) + " - " + String.format("%02d", hour) + ":" + String.format("%02d", minute) + ":" + String.format("%02d", second));
                        mainActivity.scheduleMemberItemAdapterAddItem(select_year, select_month, select_day, day, hour, minute, 0, 1);
                    }
                    
                }, getWeekDaySetting(setTime()), c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), 0, true);
                dateTimePicker.show();
                }
                break;
            default:
            break;
            }
        }else{
            mainActivity.uiRegister.getDialogUtility().overLimitItemSelectDialog(ScheduleMemberFragmentActivity.this);
        }
    }
    /**
     * Turns a Calendar weekday into a one-bit mask, bit 0 for Monday through bit 6 for Sunday.
     * Example: Wednesday is Calendar value 4, mapped to 3, so the result is 0x01 << 2 = 0x04;
     * Sunday (1) gives 0x40; any value outside 1 to 7, such as setTime's 0, gives 0x01.
     */
    int getWeekDaySetting(int dayArr)
    {
        int dayInt = 0;
        //Calendar 的星期天 = 1，socket 的星期天 = 7，星期一 ~ 星期六為 1 ~ 6
        switch (dayArr){
        case 1:
            dayInt = 7;
            break;
        case 2:
            dayInt = 1;
            break;
        case 3:
            dayInt = 2;
            break;
        case 4:
            dayInt = 3;
            break;
        case 5:
            dayInt = 4;
            break;
        case 6:
            dayInt = 5;
            break;
        case 7:
            dayInt = 6;
            break;
        default:
            dayInt = 1;
        break;
        }
        return 0x01 << (dayInt - 1);
    }
    /**
     * Returns the Calendar weekday (Sunday 1 to Saturday 7) of the date picked in the calendar. On
     * a parse failure it returns 0, which getWeekDaySetting turns into Monday.
     */
    int setTime(){
            int dayOfWeek_addday_int = 0;
            // SimpleDateFormat is lenient by default, so a day past the end of the month rolls
            // into the next month instead of throwing.
            final SimpleDateFormat sdf   =   new SimpleDateFormat("yyyy/MM/dd");
            try
            {
                String nowyear = String.format("%04d", select_year);
                String addMonth = String.format("%02d", select_month);
                String addDay = String.format("%02d", select_day);
                Date dt     =  sdf.parse(nowyear + "/" +addMonth + "/" +addDay);   
                Calendar c = Calendar.getInstance();
                c.setTime(dt);
                dayOfWeek_addday_int = c.get(Calendar.DAY_OF_WEEK);
                Log.e(TAG, "" +""+ String.format("%d", dayOfWeek_addday_int));
            }
            catch( ParseException e )
            {
                e.printStackTrace();
            }
            return dayOfWeek_addday_int;
        
    }
    /**
     * Calls ScheduleNameForGatewayFunction.inquireInfo(), empties the shared adapter, then
     * finishes and resets mainActivity's current context.
     */
    void back()
    {
        mainActivity.functionRegister.ScheduleNameForGatewayFunction.inquireInfo();
        // ListView Menu Clean
        mainActivity.getScheduleMemberItemAdapter().clearItem();
        this.finish();
        mainActivity.resetCurrentContext() ;
    }
    
    
    /**
     * The hardware back key clears the shared adapter and resets the current context as back()
     * does, but without calling inquireInfo; super.onKeyDown still runs for every key.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            this.finish();
            { 
                // ListView Menu Clean
                mainActivity.getScheduleMemberItemAdapter().clearItem();
            }
  
            mainActivity.resetCurrentContext() ;
        }

        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only request code 1 leaves the page; other codes do nothing here.
        if (requestCode == 1)
        {
            back();
        }
        
    }
    
    /**
     * Appends four fixed entries through mainActivity, two with status 1 and two with status 0.
     */
    void scheduleMemberListDebug()
    {
        mainActivity.scheduleMemberItemAdapterAddItem(2019, 12, 25, 1, 12, 0, 0, 1);
        mainActivity.scheduleMemberItemAdapterAddItem(2019, 8, 28, 20, 13, 30, 0, 0);
        mainActivity.scheduleMemberItemAdapterAddItem(2019, 2, 28, 65, 12, 10, 0, 1);
        mainActivity.scheduleMemberItemAdapterAddItem(2019, 10, 10, 4, 12, 20, 0, 0);
        
    }
    
    /**
     * Decodes a fixed hex frame with GS_Codec and passes a non-null result to
     * mainActivity.ubecOperation; any exception from either step is only logged.
     */
    void packageTest(){
        String data = "aabb0036000008ffff00000123456789af0000fffffffffffffa02d3c20111000123456789af11000240020405000100000000aacce1";
        byte[] receiveData = Utility.toByteArray(data);
        
        try {
          
            GS_Object GS_Object = GS_Codec.decode(receiveData, receiveData.length);
            if (GS_Object != null)
            {
                mainActivity.ubecOperation(GS_Object) ;
            }
            
        } catch (Exception e) {

            Log.e("UBEC", "WiFiCommunication receiveHandler GS_Codec Exception");
        }
    }
    
}
