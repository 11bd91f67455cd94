/*
 * Builds the list of times for a new schedule and sends it for the device chosen on the select
 * screen. The MainActivity reference is static: the one-argument constructor sets it and the
 * instance Android creates reads it. onCreate registers this activity, asks for schedule dates,
 * then runs UIInit before UIControl. The add button opens pickers that store each chosen time in
 * the shared time adapter, and save sends every entry through ScheduleFunction.addSchedule.
 * Leaving by the back image, the Back key or the name dialog clears that adapter and runs
 * MainActivity's temp handler.
 */
package com.bririvel.ui.Schedule.Time;

import Util.Utility;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bririvel.MainActivity;
import com.bririvel.R;
import com.bririvel.ui.Schedule.Select.ScheduleCreateFragmentActivity;
import com.bririvel.ui.Schedule.TimePicker.ScheduleCalendarViewDialog;
import com.bririvel.ui.Schedule.TimePicker.ScheduleTimePickerDialog;
import com.bririvel.ui.Schedule.TimePicker.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("HandlerLeak")
public class ScheduleAddTimeFragmentActivity extends FragmentActivity {

	private String TAG = ScheduleAddTimeFragmentActivity.class.getName();
	
	/**
	 * Static because Android builds the running activity through the no-argument constructor;
	 * onCreate dereferences it, so the one-argument constructor must have been called earlier in
	 * the process.
	 */
	static MainActivity mainActivity;
	
	public ScheduleAddTimeFragmentActivity() {
		
	}
	
	public ScheduleAddTimeFragmentActivity(MainActivity mainActivity) {
		Log.i(TAG, "--------GroupCreateFragmentActivity construct");
		
		ScheduleAddTimeFragmentActivity.mainActivity = mainActivity;
	}

    public MainActivity getMainActivity() {
		return mainActivity;
	}
    
	ListView scheduleAddTimeListView = null;

    TextView scheduleAddTimeTextView;

    int deivceType = 0;
    String deviceID = "";
    /**
     * Handed to the calendar dialog in date mode; this class never assigns it.
     */
    public byte disableDate[];
    /**
     * True when the next add starts with the calendar. Date mode sets it to false once a date is
     * picked and back to true once the time for that date is picked.
     */
    public boolean DateModeFirstAddSchedule = true;

	@Override
    public void onCreate(Bundle savedInstanceState) {  
    	Log.i(TAG, "--------onCreate");
    	
		super.onCreate(savedInstanceState);
      	mainActivity.setCurrentContext(this);
	 	// Registering here lets other code reach this instance through uiRegister; the select tab
	 	// uses that instance's class to start this activity.
	 	mainActivity.uiRegister.setScheduleAddTimeFragmentActivity(this);
        
        mainActivity.functionRegister.ScheduleDateFunction.inquireScheduleDate();
       	
      	UIInit();		// ui初始化
        UIControl();
	}
	
    void UIInit() {    	
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    	setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); 	
    	setContentView(R.layout.create_schedule_add_time_item_list_activity);

    	scheduleAddTimeListView = (ListView) findViewById(R.id.scheduleAddTimeListView);
		if (scheduleAddTimeListView != null) {
			Log.e(TAG, "scheduleAddTimeListView setAdapter");
			scheduleAddTimeListView.setAdapter(mainActivity.getScheduleAddTimeItemAdapter());
		} else {
			Log.e(TAG, "scheduleAddTimeListView is NULL");
		}

        // getExtras() returns null when the intent carries no extras, so the next line depends on
        // the select tab having put "ItemID" in the bundle.
        Bundle bundleData = getIntent().getExtras();
        
        // The device type is the static mode the select tab set, not a value sent in the intent.
        deivceType = ScheduleCreateFragmentActivity.settingType;
        deviceID = bundleData.getString("ItemID");

        Log.e(TAG, "scheduleAddTimeListView deviceType = " + deivceType);
        Log.e(TAG, "scheduleAddTimeListView deviceID = " + deviceID);
    }
    
    void UIControl() {
        scheduleAddTimeTextView = (TextView) findViewById(R.id.scheduleAddTimeTextView);
        scheduleAddTimeTextView.setText(R.string.schedule_time_list);
        
		/**回上一頁按鈕*/
		ImageView backScheduleSelectImageView = (ImageView) findViewById(R.id.backScheduleSelectImageView);
		backScheduleSelectImageView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {	
				back();	
			}

			
		});

        /**新增按鈕*/
		ImageView addScheduleTimeImageView = (ImageView) findViewById(R.id.addScheduleTimeImageView);
        addScheduleTimeImageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // With exactly 5 entries this check passes, but addTimePicker's own count < 5
                // check then shows the same limit dialog, so this path never adds a sixth entry.
                if(mainActivity.getScheduleAddTimeItemAdapter().getCount()>5) {
                    mainActivity.uiRegister.getDialogUtility().overLimitItemSelectDialog(mainActivity.getCurrentContext());
                }
                else {
                    addTimePicker();
                }

            }

        });

        TextView saveScheduleTextView = (TextView) findViewById(R.id.saveScheduleTextView);
        saveScheduleTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // An empty list shows the no-selection dialog instead of sending a schedule with
                // no times.
                if(mainActivity.getScheduleAddTimeItemAdapter().getCount() == 0){
                    mainActivity.uiRegister.getDialogUtility().withoutSelectDialog(ScheduleAddTimeFragmentActivity.this);
                }
                else {
                    addSchedule();
                }

            }

        });
    }

	/**
	 * Handed to the waiting dialog in addSchedule; any message it receives closes this screen
	 * through back().
	 */
	Handler backHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {	
			back();
			super.handleMessage(msg);
		}
	};
    
	/**
	 * Sends the adapter's count, times and switches with deviceID converted to bytes by
	 * Utility.toByteArray. The request is the same in both branches; when checkGatewayVersion(0,
	 * 11) is false, a waiting dialog with arguments 1 and 5 and backHandler is also opened.
	 */
	void addSchedule() {    
        int itemCount = 0;
        
        itemCount = mainActivity.getScheduleAddTimeItemAdapter().getCount();
        
        byte times[] = mainActivity.getScheduleAddTimeItemAdapter().getTimes();
        byte switchs[] = mainActivity.getScheduleAddTimeItemAdapter().getSwitches();
        
        // checkSwitches changes the array in place, so when settingType is 3 the values sent are
        // the rewritten ones.
        checkSwitches(switchs);

        if(MainActivity.checkGatewayVersion(0, 11) == true) {
            mainActivity.functionRegister.ScheduleFunction.addSchedule(MainActivity.MODE, deivceType, Utility.toByteArray(deviceID), itemCount, times, switchs);
        }
        else {
            mainActivity.functionRegister.ScheduleFunction.addSchedule(MainActivity.MODE, deivceType, Utility.toByteArray(deviceID), itemCount, times, switchs);
            mainActivity.uiRegister.getDialogUtility().waitingInquireAndResponseHandlerDialog(this, 1, 5, backHandler);
        }
	}

	// 設定類型為 3 時，所有時段的開關值改為 2
    void checkSwitches(byte [] switches)
    {
        if( ScheduleCreateFragmentActivity.settingType == 3)
        {
            for(int i=0; i< switches.length; i++)
            {
                switches[i] = 2;
            }
        }
    }

	public static String setDateName = "";

	/**
	 * MODE 0 asks for one weekday and time per entry. MODE 1 asks for a calendar date first and
	 * then a time, over two calls. Any other MODE opens nothing.
	 */
	public void addTimePicker() {
        if(mainActivity.getScheduleAddTimeItemAdapter().getCount()<5) {
            Calendar calendar = Calendar.getInstance();

            switch (MainActivity.MODE) {
                case 0:
                    // Weekly entry: year, month and day are stored as 0, and the picker opens on
                    // today's weekday mask at the current hour and minute.
                    ScheduleTimePickerDialog mTimePicker = new ScheduleTimePickerDialog(this, new ScheduleTimePickerDialog.OnTimeSetListener() {
                        public void onTimeSet(TimePicker view, int selectedWeekDay, int selectedHour, int selectedMinute, int sec) {
                            Log.e(TAG, String.format("%02d", selectedWeekDay) + " - " + String.format("%02d", selectedHour) + ":" + String.format("%02d", selectedMinute) + ":" + String.format("%02d", sec));
                            mainActivity.scheduleAddTimeItemAdapterAddItem( 0, 0, 0, selectedWeekDay, selectedHour, selectedMinute, 0);
                        }

                    }, getWeekDaySetting(calendar.get(Calendar.DAY_OF_WEEK)), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), 0, true);//Yes 24 hour time
                    mTimePicker.show();
                    break;

                case 1:
                    if (DateModeFirstAddSchedule == true) {
                        // Calendar.MONTH is zero-based, so one is added to give the start month.
                        ScheduleCalendarViewDialog mCalendarView = new ScheduleCalendarViewDialog(this, new ScheduleCalendarViewDialog.OnTimeSetListener() {
                            public void onTimeSet(int selectedDateYear, int selectedDateMonth, int selectedDateDay) {

                                DateModeFirstAddSchedule = false;

                                Log.e(TAG, String.format("%02d", selectedDateMonth) + " - " + String.format("%02d", selectedDateDay));
                                select_year = selectedDateYear;
                                select_month = selectedDateMonth;
                                select_day = selectedDateDay;
                                // Recursive call: the flag is now false, so this call takes the
                                // else branch and opens the time picker for the chosen date.
                                addTimePicker();
                            }

                        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)+1, calendar.get(Calendar.DAY_OF_MONTH), disableDate, 0);
                        mCalendarView.show();
                    }else {

                        // The picker opens on the weekday of the chosen date through setTime and
                        // getWeekDaySetting. If it is dismissed without a time, the flag stays
                        // false and the next add skips the calendar and reuses the stored date.
                        ScheduleTimePickerDialog mCalendarTimePicker = new ScheduleTimePickerDialog(this, new ScheduleTimePickerDialog.OnTimeSetListener() {
                            public void onTimeSet(TimePicker view, int selectedWeekDay, int selectedHour, int selectedMinute, int sec) {
                                DateModeFirstAddSchedule = true;
                                Log.e(TAG, String.format("%02d", selectedWeekDay) + " - " + String.format("%02d", selectedHour) + ":" + String.format("%02d", selectedMinute) + ":" + String.format("%02d", sec));
                                mainActivity.scheduleAddTimeItemAdapterAddItem( select_year, select_month, select_day, selectedWeekDay, selectedHour, selectedMinute, 0);
                            }

                        }, getWeekDaySetting(setTime()), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), 0, true);//Yes 24 hour time
                        mCalendarTimePicker.show();
                    }
                    break;
            }
        } else {
            mainActivity.uiRegister.getDialogUtility().overLimitItemSelectDialog(this);
        }
	}

	/**
	 * Turns a Calendar weekday into a one-bit mask with Monday as bit 0 and Sunday as bit 6. For
	 * example, WEDNESDAY becomes 3, giving 1 << 2 = 4, and SUNDAY becomes 7, giving 64. Any other
	 * value counts as Monday and gives 1.
	 */
	int getWeekDaySetting(int weekday) {

        int result = 0;
        switch(weekday) {
            case Calendar.SUNDAY:
                weekday=7;
                break;

            case Calendar.MONDAY:
                weekday=1;
                break;

            case Calendar.TUESDAY:
                weekday=2;
                break;

            case Calendar.WEDNESDAY:
                weekday=3;
                break;

            case Calendar.THURSDAY:
                weekday=4;
                break;

            case Calendar.FRIDAY:
                weekday=5;
                break;

            case Calendar.SATURDAY:
                weekday=6;
                break;

            default:
                weekday=1;
                break;
        }

		result = 1 << (weekday-1);

        return result;
	}
	
	/**
	 * Date picked in the calendar dialog, kept until the following time pick stores it with the
	 * entry.
	 */
	int select_year, select_month, select_day;

	/**
	 * Returns the Calendar weekday of the selected date. On a parse failure it returns 0, which
	 * getWeekDaySetting maps to Monday.
	 */
	int setTime() {
		int w = 0;

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
		 
		try {
		    Calendar c = Calendar.getInstance();
            // Fields are padded to fit the yyyy/MM/dd pattern, whose MM is read as 1-based. For
            // example, 2019, 12, 25 gives "2019/12/25", a Wednesday, so DAY_OF_WEEK is 4 and
            // getWeekDaySetting later yields mask 4.
            String year = String.format("%04d",select_year);
	        String month = String.format("%02d",select_month);
	        String day = String.format("%02d",select_day);
	        
	        Date  dt = sdf.parse(year+"/"+month+"/"+day);
	        c.setTime(dt);
	        w = c.get(Calendar.DAY_OF_WEEK);
	        Log.e(TAG, String.format("%d",w));
		     
		} catch (ParseException e) {
		    e.printStackTrace();
		}
		
		return w;
	}
	
	/**
	 * finish() only requests the close, so the adapter clear and the temp handler still run in
	 * this call; the select tab registered that handler before starting this activity.
	 */
	void back() {		
		finish();	
		mainActivity.getScheduleAddTimeItemAdapter().clearItem();

		mainActivity.implementTempHandler();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Does the same cleanup as back() and still passes the key to super for its normal Back
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {	

			
			finish();
			mainActivity.getScheduleAddTimeItemAdapter().clearItem();
			
			mainActivity.implementTempHandler();
		}
		return super.onKeyDown(keyCode, event);
	}


    /**
     * Asks for a name for the schedule with the given ID and sends it through
     * ScheduleNameForGatewayFunction.settingInfo. Either button then leaves through back(), and
     * the dialog cannot be dismissed any other way because it is not cancelable. OK is disabled
     * right after show(), since AlertDialog buttons exist only once the dialog is shown.
     */
    public void showScheduleNewNameDialog(final String ScheduleID) {
        if (MainActivity.debugPrint) {
            Log.e(TAG, "showScheduleNewNameDialog ScheduleID = " + ScheduleID);
        }
        // 建立輸入元件 
        final EditText input = new EditText(mainActivity.getCurrentContext()); 
        
        // 修訂輸入模式	
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
     	
		//*************************************** 設置提示視窗更改名稱 ********************************************************************
		// 建立提示視窗 		
        final AlertDialog dialog = new AlertDialog.Builder(mainActivity.getCurrentContext()).setTitle(R.string.new_group_scenario_name)  //設置標頭		
        			.setMessage(R.string.new_group_scenario_name_content)  		// 說明段落
        			.setCancelable(false)										// 不能按下其他控件
        			.setView(input)												// 設置加入對話方塊的元件組件
        			.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {		  
					@Override
            		public void onClick(DialogInterface dialog, int which) {
					
						// The text is read at click time; OK is only enabled while the watcher has
						// accepted the current text.
						mainActivity.functionRegister.ScheduleNameForGatewayFunction.settingInfo(ScheduleID, input.getText().toString());
						back();
            		}										
        			}) .setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
			            @Override
			            public void onClick(DialogInterface dialog, int which) {	
							back();
			            }
			        }).show();
			

		// 將確按鈕退設為不動作
	    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);

		// 輸入框取得焦點時顯示鍵盤
		input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
	        @Override
	        public void onFocusChange(View v, boolean hasFocus) 
	        {
	        	if (hasFocus)
	        		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	        }
		});
        // 設定輸入框內容變更的實現

		input.addTextChangedListener(new TextWatcher() { 
   	        @Override 
   	        public void beforeTextChanged(CharSequence s, int start, int count, int after) { 
   	        	
   	        } 
   	
   	        @Override 
   	        public void onTextChanged(CharSequence s, int start, int before, int count) { 
   	        	
   	        }
   	
   	        @Override 
   	        public void afterTextChanged(Editable s) { 
                /*--------------------------------------------------------*/  
                if (TextUtils.isEmpty(s)) {
                      // Empty text keeps OK disabled, and the return skips the length check.
                      dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
                      return;
                }

                /*--------------------------------------------------------*/
                if ( Utility.serializeString(input.getText().toString()).length > 30 ) {
				    // The limit applies to the array Utility.serializeString returns, not to the
				    // character count; above 30 elements OK stays disabled.
				    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
                }
                else {
					dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                }
   	        } 
    	}); 	
	}
	
    /**
     * Adds four fixed entries in the same argument order the picker callbacks use: year, month,
     * day, weekday value, hour, minute, then 0.
     */
    void scheduleAddTimeListDebug() {
        mainActivity.scheduleAddTimeItemAdapterAddItem( 2019, 12, 25, 1, 12, 0, 0);
        mainActivity.scheduleAddTimeItemAdapterAddItem( 2019, 8, 28, 20, 13, 30, 0);
        mainActivity.scheduleAddTimeItemAdapterAddItem( 2019, 2, 28, 65, 12, 10, 0);
        mainActivity.scheduleAddTimeItemAdapterAddItem( 2019, 10, 10, 4, 12, 20, 0);
	}

}
