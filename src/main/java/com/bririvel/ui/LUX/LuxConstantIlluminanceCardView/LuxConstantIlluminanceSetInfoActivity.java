/*
 * A single device's constant-illuminance settings are shown and edited on this Android screen. The
 * device name and address come from the launching intent. onCreate fills two RecyclerView adapters
 * owned by the static MainActivity, then asks the device for its current values and status. The
 * save button packs each setting as bytes, sends them, shows a waiting dialog and passes the same
 * values to the second adapter. The back button and the back key both send the inquiry again with
 * 0, finish the screen, empty both shared adapters and reset MainActivity's current context.
 */
package com.bririvel.ui.LUX.LuxConstantIlluminanceCardView;

import Util.Utility;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririvel.MainActivity;
import com.bririvel.R;
import com.bririvel.function.Normal.LightLuxItem;

import java.util.ArrayList;

/**
 * The system creates this Activity through the no-argument constructor, so its state comes from
 * the static MainActivity and the intent extras, not from constructor arguments.
 */
public class LuxConstantIlluminanceSetInfoActivity extends Activity {
    private String TAG = LuxConstantIlluminanceSetInfoActivity.class.getName(); // 定義TAG為目前執行的class name

    /**
     * Static, so it is shared by every instance, including the one the system creates; onCreate,
     * onStart and every handler dereference it, so the MainActivity constructor must run before
     * this screen opens.
     */
    static MainActivity mainActivity;                                           // 宣告MainActivity
    RecyclerView LuxConstantIlluminanceSetInfoRecyclerView = null;              // 宣告恆照度設定Item之RecyclerView
    RecyclerView LuxConstantIlluminanceDefaultInfoRecyclerView = null;          // 宣告恆照度設定Value之RecyclerView

    /**
     * Public and static so that setMessageToPromptTextView can update it; UIInit rebinds it each
     * time a screen is created, so it always points at the newest instance's view.
     */
    public static TextView LuxConstantIlluminancePromptTextView;                // 宣告恆照度提示之TextView
    LinearLayout LuxConstantIlluminancePromptLinearLayout;                      // 宣告恆照度提示之LinearLayout
    TextView LuxConstantIlluminanceSetNameTextView;                             // 宣告恆照度設定之Name TextView

    public String deviceName = "";                                              // 宣告裝置名稱
    public String deviceIP = "";                                                // 宣告裝置IP或Address

    public LuxConstantIlluminanceSetInfoActivity() {
    }                                                                           // 宣告空constructor(無參數)

    /**
     * Only stores main in the static field; the instance built here is not the one that is shown.
     */
    public LuxConstantIlluminanceSetInfoActivity(MainActivity main)             // 宣告constructor
    {
        Log.e(TAG, "--------LuxConstantIlluminanceSetInfoActivity construct");  // 將建構動作log出來
        mainActivity = main;                                                    // 設定MainActivity
    }

    public MainActivity getMainActivity() {
        return mainActivity;
    }

    /**
     * onCreate(Bundle savedInstanceState) Method:
     * <p>[Override onCreate Method]是Activity劃面初始化動作
     * (1) Bundle(KEY→VALUE配對)接收裝置名稱及裝置IP或Address。
     * (2) 設定裝置名稱。
     * (3) 設定裝置IP或Address。
     * (4) 保持螢幕常亮，並強制手機螢幕設置為縱向垂直方向。
     * (5) setContentView(View)將Layout(UI)介面載入於Activity上。
     * (6) 將Activity功能控制元件呼叫出來。
     * (7) 查詢【恆照度(Constant Illuminance)】單一裝置之設定值及照度狀態。
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The name is read from "ItemNAME" and the address from "ItemID"; assert only checks when
        // assertions are enabled, and otherwise a missing Bundle fails on the next line with a
        // NullPointerException.
        Bundle ItemValue = this.getIntent().getExtras(); //接收來自其他Activity之傳遞資訊
        assert ItemValue != null;                        //假設收到的Itemvalue為null,將報錯
        deviceName = ItemValue.getString("ItemNAME");
        deviceIP = ItemValue.getString("ItemID");
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);  //執行此Activity後，不要讓螢幕黑屏
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //強制為縱向（垂直）螢幕
        setContentView(R.layout.lux_constant_illuminance_set_activity);
        UIInit();
        UIControl();
        // Both queries go to deviceIP after the layout and adapters exist, so replies have views
        // to fill; the second query is sent again with 0 when the screen is left.
        mainActivity.functionRegister.LuxSensorVRFunction.LuxSensorVRIlluminanceValueInquire(deviceIP);
        mainActivity.functionRegister.LuxSensorVRFunction.LuxSensorVRIlluminanceInquire(1, deviceIP);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Marks this screen in the shared tabPage (back sets it to 1) and makes it the current
        // context, which setInfo later passes to the waiting dialog.
        MainActivity.tabPage = 13;
        mainActivity.setCurrentContext(this);
    }

    void UIInit() {
        LuxConstantIlluminanceSetInfoRecyclerView = (RecyclerView) this.findViewById(R.id.LuxConstantIlluminanceItemRecyclerView);
        LuxConstantIlluminanceDefaultInfoRecyclerView = (RecyclerView) this.findViewById(R.id.LuxConstantIlluminanceSetValueRecyclerView);
        LuxConstantIlluminancePromptLinearLayout = (LinearLayout) this.findViewById(R.id.LuxConstantIlluminancePromptLinearLayout);
        LuxConstantIlluminancePromptTextView = (TextView) this.findViewById(R.id.LuxConstantIlluminancePromptTextView);
        LuxConstantIlluminanceSetNameTextView = (TextView) this.findViewById(R.id.LuxConstantIlluminanceSetNameTextView);
        LuxConstantIlluminanceSetNameTextView.setText(deviceName);
        // The item adapter gets a first entry with id 0 and three entries with ids 10, 11 and 12;
        // these ids are the keys getItem and getItemToInteger use later, and getItemCount() - 1
        // counts only the id 10 to 12 entries.
        mainActivity.getLuxConstantIlluminanceCardAdapter().addItem(new LightLuxItem(deviceIP, 0, this.getResources().getText(R.string.Lux_Illuminance).toString(), "", "", ""));
        mainActivity.getLuxConstantIlluminanceCardAdapter().addItem(new LightLuxItem(deviceIP, 10, this.getResources().getText(R.string.Lux_Illuminance_Target).toString(), ""));
        mainActivity.getLuxConstantIlluminanceCardAdapter().addItem(new LightLuxItem(deviceIP, 11, this.getResources().getText(R.string.Lux_Illuminance_Threshold).toString(), ""));
        mainActivity.getLuxConstantIlluminanceCardAdapter().addItem(new LightLuxItem(deviceIP, 12, this.getResources().getText(R.string.Lux_Illuminance_StableTime).toString(), ""));
        // Entries for the same ids 10 to 12 go into the second adapter; back() and onKeyDown clear
        // both adapters so a later visit does not keep these entries.
        mainActivity.getLuxConstantIlluminanceDefaultCardAdapter().addItem(new LightLuxItem(deviceIP, 10, "2000", "0", "5", false));
        mainActivity.getLuxConstantIlluminanceDefaultCardAdapter().addItem(new LightLuxItem(deviceIP, 11, "1000", "2000", "0", false));
        mainActivity.getLuxConstantIlluminanceDefaultCardAdapter().addItem(new LightLuxItem(deviceIP, 12, "2500", "1000", "5", false));

        if (LuxConstantIlluminanceSetInfoRecyclerView != null) {
            Log.e(TAG, "LuxConstantIlluminanceSetInfoRecyclerView setAdapter");
            // A 3-column grid whose span lookup gives the whole row to adapter position 0.
            final GridLayoutManager gridLayoutManager = new GridLayoutManager(mainActivity, 3);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The switch is on adapter position, not item id; with four items at positions
                    // 0 to 3, cases 10 to 12 are never reached, and even when reached they return
                    // 3 - (3 - 1) = 1, the same as the default.
                    switch (position) {
                        case 0:
                            return gridLayoutManager.getSpanCount();
                        case 10:
                        case 11:
                        case 12:
                            return gridLayoutManager.getSpanCount() - (gridLayoutManager.getSpanCount() - 1);
                        default:
                            return 1;
                    }
                }
            });
            LuxConstantIlluminanceSetInfoRecyclerView.setLayoutManager(gridLayoutManager);
            LuxConstantIlluminanceSetInfoRecyclerView.setAdapter(mainActivity.getLuxConstantIlluminanceCardAdapter());

        } else {
            Log.e(TAG, "LuxConstantIlluminanceSetInfoRecyclerView is NULL");
        }
        if (LuxConstantIlluminanceDefaultInfoRecyclerView != null) {
            Log.e(TAG, "LuxConstantIlluminanceDefaultInfoRecyclerView setAdapter");
            // One span with orientation 1 (vertical), so the value entries form a single column.
            final StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, 1);
            LuxConstantIlluminanceDefaultInfoRecyclerView.setLayoutManager(staggeredGridLayoutManager);
            LuxConstantIlluminanceDefaultInfoRecyclerView.setAdapter(mainActivity.getLuxConstantIlluminanceDefaultCardAdapter());
        } else {
            Log.e(TAG, "LuxConstantIlluminanceDefaultInfoRecyclerView is NULL");
        }
    }


    void UIControl() {
        ImageView LuxConstantIlluminanceSaveImageView = (ImageView) this.findViewById(R.id.LuxConstantIlluminanceSaveImageView);
        LuxConstantIlluminanceSaveImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setInfo();
                // Runs after setInfo has sent the values; with four items ID_Num is 3 and ids 10,
                // 11 and 12 are read, each parsed as an int (non-numeric text throws
                // NumberFormatException) and converted with a byte length of 2.
                int ID_Num = mainActivity.getLuxConstantIlluminanceCardAdapter().getItemCount() - 1;
                ArrayList<byte[]> ID_TargetValue = new ArrayList<>();
                for (int ID_idex = 0; ID_idex < ID_Num; ID_idex++)
                    ID_TargetValue.add(Utility.intByteArray(Integer.parseInt(mainActivity.getLuxConstantIlluminanceCardAdapter().getItem(deviceIP, 10 + ID_idex)), 2));
                mainActivity.getLuxConstantIlluminanceDefaultCardAdapter().checkItemValue(deviceIP, ID_Num, ID_TargetValue);
            }
        });
        ImageView LuxConstantIlluminanceSetBackImageView = (ImageView) this.findViewById(R.id.LuxConstantIlluminanceSetBackImageView);
        LuxConstantIlluminanceSetBackImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
    }

    /**
     * Builds the set request: Set_AssignID holds each value's byte length and
     * ID_TargetValue_result holds the value bytes back to back in id order 10, 11, 12.
     */
    public void setInfo() {
        int ID_Num = mainActivity.getLuxConstantIlluminanceCardAdapter().getItemCount() - 1;
        byte[] Set_AssignID = new byte[ID_Num];

        // Room for up to 4 bytes per setting; the buffer is trimmed to the bytes actually written
        // below.
        byte[] ID_TargetValue = new byte[ID_Num * 4];
        int byte_copy_start = 0;
        int byte_total_length = 0;
        for (int ID_idex = 0; ID_idex < ID_Num; ID_idex++) {
            byte[] tmp = Utility.intByteArray(Integer.parseInt(mainActivity.getLuxConstantIlluminanceCardAdapter().getItem(deviceIP, 10 + ID_idex)), 2);
            // If each converted array is 2 bytes, three settings give Set_AssignID {2, 2, 2},
            // byte_total_length 6, and a 6-byte result copied from the 12-byte buffer.
            Set_AssignID[ID_idex] = (byte) tmp.length;
            System.arraycopy(tmp, 0, ID_TargetValue, byte_copy_start, tmp.length);
            byte_copy_start += tmp.length;
            byte_total_length += tmp.length;
        }
        byte[] ID_TargetValue_result = new byte[byte_total_length];
        System.arraycopy(ID_TargetValue, 0, ID_TargetValue_result, 0, byte_total_length);
        mainActivity.functionRegister.LuxSensorVRFunction.setLuxSensorVRIlluminanceValue(deviceIP, ID_Num, Set_AssignID, ID_TargetValue_result);
        // Opened on whichever context MainActivity currently holds, which onStart set to this
        // screen.
        mainActivity.uiRegister.getDialogUtility().waitingInquireHandlerDialog(mainActivity.getCurrentContext(), 2, 5, 0);
    }

    /**
     * Turns a status report into a prompt line; Status and current_illuminance must be decimal
     * integer strings or parsing throws NumberFormatException.
     */
    public void setMessageToPromptTextView(String Address, String current_illuminance, String Status) {
        String show = "";
        int state = Integer.valueOf(Status);
        int now_illuminance = Integer.parseInt(current_illuminance);
        int Target_Illuminance = 0;
        int Target_Threshold = 0;
        Target_Illuminance = mainActivity.getLuxConstantIlluminanceCardAdapter().getItemToInteger(Address, 10);
        Target_Threshold = mainActivity.getLuxConstantIlluminanceCardAdapter().getItemToInteger(Address, 11);
        // Target and threshold values of 165 or more are lowered by 165 before comparing; for
        // example 2000 becomes 1835, while 100 stays 100.
        Target_Illuminance = (Target_Illuminance >= 165) ? Target_Illuminance - 165 : Target_Illuminance;
        Target_Threshold = (Target_Threshold >= 165) ? Target_Threshold - 165 : Target_Threshold;
        switch (state) {
            case 0:
                show = "狀態初始化";
                break;
            case 1:
                // In state 1 the message depends on where the current illuminance falls: at or
                // above the adjusted target, between threshold and target, or below the threshold
                // (falls through to the initial-state text); with target 1835, threshold 835 and a
                // reading of 900, the second message is chosen.
                if (now_illuminance >= Target_Illuminance) {
                    show = "環境照度調整光源感測器中";
                    break;
                }
                // The & here evaluates both comparisons, but with booleans the result is the same
                // as &&.
                if ((now_illuminance < Target_Illuminance) & (now_illuminance >= Target_Threshold)) {
                    show = "補償照度";
                    break;
                }
                show = "狀態初始化";
                break;
            case 2:
                show = "光源感應器暫停調光";
                break;
            case 3:
                show = "移動感應等待開啟中";
                break;
            case 4:
                show = "光源感測器關閉，移動感應偵測中";
                break;
            case 5:
                show = "移動感應偵測到物體觸發中";
                break;
            case 6:
                show = "光源感測器關閉，移動感測器關閉";
                break;
            // Any status outside 0 to 6 gets the unknown-state text instead of throwing.
            default:
                show = "未知狀態";
                break;
        }
        LuxConstantIlluminancePromptTextView.setText("當前狀態: " + show);
    }

    /**
     * Scales a voltage reading against 3300 and truncates to an integer percent; 1650 gives "50",
     * 3299 gives "99", and readings above 3300 give values over 100.
     */
    public String setPercentage(double light_voltage) {
        String percentage = "";
        int percentage_value = (int) (((double) light_voltage / (double) 3300) * 100d);
        percentage = String.valueOf(percentage_value);
        return percentage;
    }

    /**
     * finish() does not end this method, so the query with 0, the adapter clearing and the context
     * reset still run after it.
     */
    void back() {
        mainActivity.tabPage = 1;//Set system status for reloading tabPage
        mainActivity.functionRegister.LuxSensorVRFunction.LuxSensorVRIlluminanceInquire(0, deviceIP);
        this.finish();
        mainActivity.getLuxConstantIlluminanceCardAdapter().clearItem();
        mainActivity.getLuxConstantIlluminanceDefaultCardAdapter().clearItem();
        mainActivity.resetCurrentContext();
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        switch (keyCode) {
            // Same steps as back(), done inline; super.onKeyDown still runs afterwards for every
            // key.
            case KeyEvent.KEYCODE_BACK:
                mainActivity.tabPage = 1;//Set system status for reloading tabPage
                mainActivity.functionRegister.LuxSensorVRFunction.LuxSensorVRIlluminanceInquire(0, deviceIP);
                this.finish();
                mainActivity.getLuxConstantIlluminanceCardAdapter().clearItem();
                mainActivity.getLuxConstantIlluminanceDefaultCardAdapter().clearItem();
                mainActivity.resetCurrentContext();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * onActivityResult Method: 覆蓋方法[Override Activity.onActivityResult()]，用於取得下一個Activity之回傳值。
     * <li/>Request Code為1時，設定回傳結果並結束本頁面。
     * @param iRequest 呼叫下一個Activity時帶入之Request Code
     * @param iResult 下一個Activity回傳之Result Code
     * @param intent 下一個Activity回傳之資料
     */
    @Override
    public void onActivityResult(int iRequest, int iResult, Intent intent) {
        super.onActivityResult(iRequest, iResult, intent);  //執行原生Activity跳移時之method
        if (iRequest == 1) {
            // -1 is the value of Activity.RESULT_OK, so the caller of this screen gets a success
            // result when the screen launched with request code 1 returns.
            setResult(-1);
            finish();
        }
    }
}
