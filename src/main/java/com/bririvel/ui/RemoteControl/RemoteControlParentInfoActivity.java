/*
 * Shows one parent remote controller and the child groups linked to it. onCreate reads the
 * controller's name, type bytes and parent ID from the intent, initUI picks a layout by those type
 * bytes, and a setup method per layout attaches listeners chosen by MainActivity.tabPage. It then
 * asks for the child group list; updateRemoteControlParentInfoActivity splits the reported IDs
 * into two-byte slots and fills the static groupID, groupName and text view fields. Each button
 * writes its target group into mainActivity.watchIP before calling showControl, renameDialog or a
 * scenario dialog, and those read watchIP, so that order matters.
 */
package com.bririvel.ui.RemoteControl;

import Util.Utility;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.renvarel.protocol.ubec.RemoteControl.RemoteControlParentChildTypeControlListReport;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.bririvel.MainActivity;
import com.bririvel.R;
import com.bririvel.function.Normal.LightItem;
import com.bririvel.ui.Normal.Color.ColorPickerView;
import com.bririvel.ui.UIRegister;

import java.util.Arrays;

/**
 * @ Description : RemoteControlParentInfoActivity Class<br>
 * 無線遙控器UP層控制主頁面
 */
@SuppressLint("HandlerLeak")
public class RemoteControlParentInfoActivity extends Activity {

    /**
     * TAG	:	類別使用的<b>Debug用字串</b>
     */
    private String TAG = RemoteControlParentInfoActivity.class
            .getName();
    /**
     * groupID1 ~ groupID4		:	無線遙控器UP層子群組ID
     */
    public static String groupID1 = "FFFF";
    /**
     * The second to fourth child group IDs; like groupID1 they start as the string "FFFF" and are
     * overwritten by updateRemoteControlParentInfoActivity. Being static, they outlive this page
     * and are shared by every instance, so a page opened for another controller still holds the
     * previous controller's IDs until its own report has been parsed.
     */
    static String groupID2 = "FFFF", groupID3 = "FFFF", groupID4 = "FFFF";
    /**
     * groupName1 ~ groupName4		:	無線遙控器UP層子群組名稱
     */
    static String groupName1 = "---", groupName2 = "---", groupName3 = "---", groupName4 = "---";
    /**
     * Parent_type_GroupID		:	無線遙控器UP層ID
     */
    static String Parent_type_GroupID = "";
    /**
     * remoteControlType		:	無線遙控器UP層類別
     */
    static byte[] remoteControlType;
    /**
     * mainActivity				:	MainActivity基底Class，泛指本App使用
     */
    static MainActivity mainActivity;
    /**
     * remoteControlParentConfigDialog		:	連接小孩&群組選單Dialog
     */
    AlertDialog.Builder remoteControlParentConfigDialog;
    /**
     * linearLayout			:	b6 第四個按鈕的區塊
     */
    public LinearLayout linearLayout;
    /**
     * group1ImageView		:	Group 1 UI按鈕
     */
    private ImageView group1ImageView;
    /**
     * group2ImageView		:	Group 2 UI按鈕
     */
    private ImageView group2ImageView;
    /**
     * group3ImageView		:	Group 3 UI按鈕
     */
    private ImageView group3ImageView;
    /**
     * group4ImageView		:	Group 4 UI按鈕
     */
    private ImageView group4ImageView;
    /**
     * group5ImageView		:	Group 5 UI按鈕
     */
    private ImageView group5ImageView;
    /**
     * group6ImageView		:	Group 6 UI按鈕
     */
    private ImageView group6ImageView;
    /**
     * group1TextView		:	Group 1 UI文字按鈕
     */
    public static TextView group1TextView;
    /**
     * group2TextView		:	Group 2 UI文字按鈕
     */
    public static TextView group2TextView;
    /**
     * group3TextView		:	Group 3 UI文字按鈕
     */
    public static TextView group3TextView;
    /**
     * group4TextView		:	Group 4 UI文字按鈕
     */
    public static TextView group4TextView;
    /**
     * group5TextView		:	Group 5 UI文字按鈕
     */
    public static TextView group5TextView;
    /**
     * remoteNameTextView	:	無線遙控器UP層名稱文字
     */
    public static TextView remoteNameTextView;
    /**
     * remoteBackImageView	:	返回上一頁按鈕
     */
    private ImageView remoteBackImageView;
    /**
     * SaveToScenario1Button	:	SaveToScenario:儲存群組場景按鈕
     */
    private Button SaveToScenario1Button;
    /**
     * remoteControlName	:	所選擇的無線遙控器UP層名稱
     */
    String remoteControlName;
    /**
     * CurrentSelectRemoteControllerName	:	目前所選擇的子群組名稱
     */
    public String CurrentSelectRemoteControllerName = "";
    /**
     * Holds the ItemTypeIndex extra read in onCreate; being static, each new page overwrites the
     * value left by the one before.
     */
    static int typeIndex;
    /**
     * U6_State	:	U6 目前所選擇的按鈕狀態
     */
    byte U6_State = 0x00;
    /**
     * No-argument constructor, the one Android calls when it starts this activity from an intent.
     * It does not touch the static mainActivity, so that field must already hold a MainActivity,
     * set through the other constructor, before onCreate runs; otherwise the first mainActivity
     * call in onCreate throws NullPointerException.
     */
    public RemoteControlParentInfoActivity() {
    }
    /**
     * RemoteControlParentInfoActivity 建構子
     *
     * @param activity		:	MainActivity基底Class，泛指本App使用
     * @see MainActivity
     */
    public RemoteControlParentInfoActivity(MainActivity activity) {
        // Stores the reference in a static field, so an instance built with this constructor hands
        // the MainActivity to every later instance of the page, including those the framework
        // creates with the no-argument constructor.
        mainActivity=activity;
    }
    /**
     * deviceStatusOn	:	設備開啟
     */
    int deviceStatusOn=0x01;
    /**
     * deviceStatusOff	:	設備關閉
     */
    int deviceStatusOff=0x00;
    /**
     * colortHandler	:	顏色選單使用的Handler
     */
    Handler colortHandler = new Handler() {
        // Handler passed to the ColorPickerView built in showControl; every message gets only the
        // default Handler treatment and no handling of its own.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }


    };


    /**
     * Override Function，繼承Activity，此頁面的 初始化進入點<br>
     * 1. 設定本頁面的畫面比例(直向)<br>
     * 2. 取得使用者選擇的無線遙控器UP層名稱、類別以及UP層ID<br>
     * 3. 呼叫initUI(void)顯示畫面<br>
     * 4. 詢問目前所選擇的無線遙控器UP層之子群組詳細資訊
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /**
         * 螢幕設定常亮，不會進入休眠模式
         */
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        /**
         * 螢幕設定成直向
         */
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        /**
         * 取得上一頁所傳遞的無線遙控器UP層之名稱、類別
         */
        Bundle extras = getIntent().getExtras();
        // The extras must exist: getExtras() returns null when the launching intent carried none,
        // and this line would then throw. ItemNAME is used only as the title text that initUI puts
        // in remoteNameTextView.
        remoteControlName = extras.getString("ItemNAME");
        // ItemTYPE arrives as a hex string and becomes the byte array that initUI, onStart,
        // updateName and renameDialog compare against. Each Utility.intByteArray comparison value
        // is built with remoteControlType.length, because Arrays.equals is only true for arrays of
        // equal length.
        remoteControlType = Utility.toByteArray(extras.getString("ItemTYPE"));
        typeIndex = extras.getInt("ItemTypeIndex");
        // Bundle.getString returns null when ItemParentID was not sent; renameDialog tests this
        // field for null to choose the menu with or without the remote controller search entry.
        Parent_type_GroupID = extras.getString("ItemParentID");
		
        /**
         * 顯示目前所在的相關顯示畫面
         */
        initUI();
        /**
         * 詢問目前所選擇的無線遙控器UP層之子群組詳細資訊
         */
        mainActivity.functionRegister.RemoteControlParentFunction.inquireParentChildTypeControlList(mainActivity.watchIP);
        // The list inquiry above goes to whatever mainActivity.watchIP held when this page opened,
        // and it is sent after initUI has bound the static text views that the report parser
        // writes into. updateRemoteControlParentInfoActivity is the method here that reads a
        // RemoteControlParentChildTypeControlListReport and fills the group IDs and labels.
        mainActivity.showWaitingDialog();

    }
    /**
     * 恢復本頁，必要時更新資訊
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (MainActivity.debugPrint)
            Log.e(TAG, "--------onStart");

        // Registers this page as the current context; every dialog and toast below is built on
        // mainActivity.getCurrentContext(), so they attach to this page only once this has run.
        // Both back paths undo it with resetCurrentContext.
        mainActivity.setCurrentContext(RemoteControlParentInfoActivity.this);
        /**
         * 恢復本頁，更新無線遙控器UP層名稱
         */
        if(Arrays.equals(remoteControlType, Utility.intByteArray(0xC6, remoteControlType.length))
                || Arrays.equals(remoteControlType, Utility.intByteArray(0x17, remoteControlType.length))
                ||Arrays.equals(remoteControlType, Utility.intByteArray(0x2A, remoteControlType.length))
                ||Arrays.equals(remoteControlType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_E6_SET)
                ||Arrays.equals(remoteControlType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_F6_SET)
                ||Arrays.equals(remoteControlType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_U4_SET)
                ||Arrays.equals(remoteControlType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_S6_SET)
                ) {
            // Every type initUI lays out except the 0xC2 two-button one refreshes its group names
            // on each start, so coming back from the rename page shows the new name without a new
            // list inquiry. The 0xC2 layout binds no group text views.
            updateName();
        }

    }


    /**
     * 顯示目前所在的相關顯示畫面<br>
     * 無線遙控器UP層按鈕、無線遙控器按鈕位置，以及相關按鈕觸發事件
     */
    void initUI() {

        /*依據內容畫面位置，設定UI按鈕或文字之相關處理*/

        /**
         * 2-Set無線遙控器顯示畫面配置
         */
        if (Arrays.equals(remoteControlType, Utility.intByteArray(0xC2, remoteControlType.length))) {
            // The 0xC2 type gets the two-button layout; only its two image buttons and the save
            // button are bound, and controlType_Parent_2_SET then attaches their listeners
            // according to tabPage.
            setContentView(R.layout.remote_parent_2set_activity);
            group1ImageView = (ImageView)findViewById(R.id.group1ImageView);
            group2ImageView = (ImageView)findViewById(R.id.group2ImageView);
            SaveToScenario1Button = (Button) findViewById (R.id.SaveToScenario1Button);
            /**
             * 更新顯示2-Set無線遙控器之群組配置
             */
            controlType_Parent_2_SET();
        } else if (Arrays.equals(remoteControlType, Utility.intByteArray(0xC6, remoteControlType.length))) {
            /**
             * 6-Set無線遙控器顯示畫面配置
             */
            setContentView(R.layout.remote_parent_6set_activity);
            group1ImageView = (ImageView) findViewById(R.id.group1ImageView);
            group2ImageView = (ImageView) findViewById(R.id.group2ImageView);
            group3ImageView = (ImageView) findViewById(R.id.group3ImageView);
            // In the 6-set layout the fourth image button is the view with id allOffImageView;
            // binding it to group4ImageView lets the listener code treat it as the button for the
            // fourth child group.
            group4ImageView = (ImageView) findViewById(R.id.allOffImageView); 
            // The text views are static fields, so binding them here replaces any views left by
            // another instance; updateName and the report parser write group names through these
            // references.
            group1TextView = (TextView) findViewById(R.id.group1TextView);
            group2TextView = (TextView) findViewById(R.id.group2TextView);
            group3TextView = (TextView) findViewById(R.id.group3TextView);
            group4TextView = (TextView) findViewById(R.id.group4TextView);
            /**
             * 更新顯示6-Set無線遙控器之群組配置
             */
            controlType_Parent_Child_6_SET();
        } else if (Arrays.equals(remoteControlType, Utility.intByteArray(0x17, remoteControlType.length))) {
            /**
             * U6-Set無線遙控器顯示畫面配置
             */
            setContentView(R.layout.remote_parent_u6set_activity);
            // The 0x17 layout binds six image buttons but only three text views: buttons four to
            // six reuse the first three child groups in controlType_Parent_Child_U6_SET, so there
            // are only three names to show.
            group1ImageView = (ImageView) findViewById(R.id.group1ImageView);
            group2ImageView = (ImageView) findViewById(R.id.group2ImageView);
            group3ImageView = (ImageView) findViewById(R.id.group3ImageView);
            group4ImageView = (ImageView) findViewById(R.id.group4ImageView);
            group5ImageView = (ImageView) findViewById(R.id.group5ImageView);
            group6ImageView = (ImageView) findViewById(R.id.group6ImageView);
            group1TextView = (TextView) findViewById(R.id.group1TextView);
            group2TextView = (TextView) findViewById(R.id.group2TextView);
            group3TextView = (TextView) findViewById(R.id.group3TextView);
            // SaveToScenario1Button is bound only for the 0xC2 and 0x17 layouts, and only the
            // setup methods for those two types attach a listener to it.
            SaveToScenario1Button = (Button) findViewById (R.id.SaveToScenario1Button);
            /**
             * 更新顯示U6-Set無線遙控器之群組配置
             */
            controlType_Parent_Child_U6_SET();

        } else if (Arrays.equals(remoteControlType, Utility.intByteArray(0x2A, remoteControlType.length))
                ||Arrays.equals(remoteControlType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_E6_SET)
                ||Arrays.equals(remoteControlType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_F6_SET)
                ||Arrays.equals(remoteControlType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_U4_SET)) {
            /**
             * B6, E6, F6, U4 Set無線遙控器顯示畫面配置
             */
            setContentView (R.layout.remote_parent_b6set_activity);
            // One layout serves 0x2A, E6, F6 and U4; the differences are made in code below by
            // swapping drawables and hiding views. linearLayout is the block holding the fourth
            // button, and only the F6 branch makes it visible.
            linearLayout = (LinearLayout) findViewById(R.id.fourth_layout);
            group1ImageView = (ImageView)findViewById (R.id.group1ImageView);
            group2ImageView = (ImageView)findViewById (R.id.group2ImageView);
            group3ImageView = (ImageView)findViewById (R.id.group3ImageView);
            group4ImageView = (ImageView)findViewById (R.id.group4ImageView);
            group5ImageView = (ImageView)findViewById (R.id.group5ImageView);
            group6ImageView = (ImageView)findViewById (R.id.group6ImageView);
            // group1TextView is not looked up for all four types: updateName and the report parser
            // skip group 1 for 0x2A, E6 and F6, and only the U4 branch below binds that label, to
            // show the second group's name.
            group2TextView = (TextView)findViewById(R.id.group2TextView);
            group3TextView = (TextView)findViewById(R.id.group3TextView);
            group4TextView = (TextView)findViewById(R.id.group4TextView);
            // 0x2A keeps the drawables defined in the layout; only E6, F6 and U4 change them.
            if(Arrays.equals(remoteControlType, Utility.intByteArray(0x2A, remoteControlType.length))){
            }else{
                if(Arrays.equals(remoteControlType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_E6_SET)){
                    // E6 blanks the first and fourth buttons; controlType_Parent_Child_B6_SET
                    // attaches listeners to those two buttons only for U4, so for E6 they stay
                    // without an action.
                    group1ImageView.setImageResource(R.drawable.remote_empty);
                    group4ImageView.setImageResource(R.drawable.remote_empty);
                }else if(Arrays.equals(remoteControlType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_F6_SET)){
                    // F6 shows the fourth-button block, blanks buttons one and four, and gives
                    // buttons two, three and five the switch and on drawables; buttons five and
                    // six then both open child group 4 on pages 19 and 21.
                    linearLayout.setVisibility(View.VISIBLE);
                    group1ImageView.setImageResource(R.drawable.remote_empty);
                    group2ImageView.setImageResource(R.drawable.remote_switch_notify);
                    group3ImageView.setImageResource(R.drawable.remote_switch_notify);
                    group4ImageView.setImageResource(R.drawable.remote_empty);
                    group5ImageView.setImageResource(R.drawable.remote_on_notify);
                }else if(Arrays.equals(remoteControlType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_U4_SET)){
                    // U4 binds the first label, starts it at "---" and lets updateName put the
                    // second child group's name there; it hides the second label and the second
                    // and fifth buttons, and draws buttons one and four as on and off, both of
                    // which target groupID2 on pages 19 and 21.
                    group1TextView = (TextView)findViewById(R.id.group1TextView);
                    group1TextView.setText("---");
                    group2TextView.setVisibility(View.INVISIBLE);
                    group1ImageView.setImageResource(R.drawable.remote_on_notify);
                    group2ImageView.setVisibility(View.INVISIBLE);
                    group4ImageView.setImageResource(R.drawable.remote_off_notify);
                    group5ImageView.setVisibility(View.INVISIBLE);
                }


            }
            /**
             * 更新顯示B6, E6, F6, U4 Set無線遙控器之群組配置
             */
            controlType_Parent_Child_B6_SET();
        }else if(Arrays.equals(remoteControlType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_S6_SET)){
            // The S6 layout binds its allOff and allOn views as the fourth and fifth image
            // buttons; on pages 19 and 21 both of them target groupID4.
            setContentView (R.layout.remote_parent_s6set_activity);
            group1ImageView = (ImageView)findViewById (R.id.group1ImageView);
            group2ImageView = (ImageView)findViewById (R.id.group2ImageView);
            group3ImageView = (ImageView)findViewById (R.id.group3ImageView);
            group4ImageView = (ImageView)findViewById (R.id.allOffImageView);
            group5ImageView = (ImageView)findViewById (R.id.allOnImageView);
            group1TextView = (TextView)findViewById(R.id.group1TextView);
            group2TextView = (TextView)findViewById(R.id.group2TextView);
            group3TextView = (TextView)findViewById(R.id.group3TextView);
            group4TextView = (TextView)findViewById(R.id.group4TextView);
            /**
             * 更新顯示S6 Set無線遙控器之群組配置
             */
            controlType_Parent_Child_S6_SET();
        }


        /*返回按鈕區域*/

		/*返回按鈕觸發事件*/
        remoteBackImageView = (ImageView)findViewById(R.id.remoteBackImageView);
        // The back arrow and the hardware back key in onKeyDown run the same steps in the same
        // order: finish this page, map tabPage to the page being returned to, then reset the
        // current context.
        remoteBackImageView.setOnClickListener(
                new OnClickListener() {
                    public void onClick(View v) {
                        /**
                         * 結束本頁，返回上一頁
                         */
                        finish();
                        /**
                         * 改變目前所在頁面分頁
                         */
                        if(MainActivity.tabPage==19){
                            // tabPage is rewritten by fixed pairs: 19 becomes 2, 21 becomes 17, 18
                            // becomes 1 and 20 becomes 16; any other value is left unchanged.
                            MainActivity.tabPage=2;
                        }else if(MainActivity.tabPage==21){
                            MainActivity.tabPage=17;
                        }else if(MainActivity.tabPage==18){
                            MainActivity.tabPage=1;
                        }else if(MainActivity.tabPage==20){
                            MainActivity.tabPage=16;
                        }
                        /**
                         * 重設Current Context
                         */
                        mainActivity.resetCurrentContext();

                    }
                }
        );


        /*群組/場景名稱顯示區域*/
		
		/*顯示所選擇的Parent Item名字*/
        remoteNameTextView = (TextView)findViewById(R.id.remoteNameTextView);
        // Shows the ItemNAME extra; updateName and the report parser change only the group labels,
        // never this title.
        remoteNameTextView.setText(remoteControlName);
    }
    /**
     * 2-Set無線遙控器顯示畫面配置
     */
    public void controlType_Parent_2_SET() {
        // Listeners are chosen by MainActivity.tabPage as it stands when initUI runs; a later
        // change of tabPage does not rebind them. Page 17 gets working buttons, every other page
        // gets toasts and no save listener.
        switch (MainActivity.tabPage) {
            case 17:
                /**
                 * 群組1(上)觸發事件
                 */
                group1ImageView.setOnClickListener(
                        new OnClickListener() {
                            public void onClick(View v) {
                                // Both buttons of the two-button controller target groupID1; only
                                // the dialog title differs, groupName1 for the upper button and
                                // groupName2 for the lower one.
                                mainActivity.watchIP = groupID1;
                                CurrentSelectRemoteControllerName = groupName1;
                                showControl();
                            }
                        }
                );

                /**
                 * 群組2(下)觸發事件
                 */
                group2ImageView.setOnClickListener(
                        new OnClickListener() {
                            public void onClick(View v) {
                                mainActivity.watchIP = groupID1;
                                CurrentSelectRemoteControllerName = groupName2;
                                showControl();
                            }
                        }
                );
			
			/*確認儲存群組Config到Scenario*/
				
			/*快速儲存群組按鈕觸發事件*/
                SaveToScenario1Button.setOnClickListener(
                        new OnClickListener() {
                            public void onClick(View v) {
                                // The save button also targets groupID1 before any dialog opens,
                                // so both the scenario request and the Setting page use that
                                // group.
                                mainActivity.watchIP = groupID1;
                                // When MainActivity.checkGatewayVersion(0, 10) is true the user
                                // chooses between saving at once and opening the create page;
                                // otherwise the scenario is saved immediately with no dialog.
                                if(MainActivity.checkGatewayVersion(0, 10)){
                                    new AlertDialog.Builder(mainActivity.getCurrentContext())
                                            .setTitle(R.string.near_Search_title)
                                            .setMessage(R.string.remote_controller_set_scenario_content)
                                            .setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // The group ID hex string in watchIP is turned back
                                                    // into bytes for the scenario request; a waiting
                                                    // dialog follows, then a lighting list inquiry, and
                                                    // the shared picker reference is cleared last.
                                                    mainActivity.functionRegister.GroupScenarioFunction.setGroupScenario(Utility.toByteArray(mainActivity.watchIP));
                                                    mainActivity.showWaiting5SecDialog();
                                                    mainActivity.functionRegister.LightingListFunction.inquireInfo();
                                                    //清除colorPickerView
                                                    mainActivity.uiRegister.colorPickerView = null;
                                                }

                                            })
                                            .setNegativeButton(R.string.Setting, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("ItemID", mainActivity.watchIP);
                                                    // Setting opens the activity that uiRegister returns
                                                    // for remote control creation, passing the target
                                                    // group as ItemID, and then sets tabPage to 16
                                                    // whatever its value was.
                                                    Intent intent = new Intent(mainActivity.getCurrentContext(), mainActivity.uiRegister.getRemoteControlCreateFragmentActivity().getClass());
                                                    intent.putExtras(bundle);
                                                    mainActivity.getCurrentContext().startActivity(intent);
                                                    if (MainActivity.debugPrint)
                                                        Log.e(TAG, "當前所屬於的頁面為 : " + MainActivity.tabPage);
                                                    MainActivity.tabPage=16;
                                                    if (MainActivity.debugPrint)
                                                        Log.e(TAG, "切換至頁面 REMOTE_CONTROL_PARENT_SINGLE_PAGE : " + MainActivity.tabPage);
                                                }
                                            })

                                            .show();
                                }else{
                                    // On this path there is no lighting list inquiry and
                                    // uiRegister.colorPickerView is left as it was.
                                    mainActivity.functionRegister.GroupScenarioFunction.setGroupScenario(Utility.toByteArray(mainActivity.watchIP));
                                    mainActivity.showWaiting5SecDialog();
                                }
                            }
                        }
                );

                break;

            default:
                /**
                 * 群組1(上)觸發事件
                 */
                group1ImageView.setOnClickListener(
                        new OnClickListener() {
                            public void onClick(View v) {
                                // On every page other than 17 both buttons only show the hint
                                // toast.
                                showToastText();
                            }
                        }
                );

                /**
                 * 群組2(下)觸發事件
                 */
                group2ImageView.setOnClickListener(
                        new OnClickListener() {
                            public void onClick(View v) {
                                showToastText();
                            }
                        }
                );
                break;
            }
        }
    /**
     * 6-Set無線遙控器顯示畫面配置
     */
    public void controlType_Parent_Child_6_SET(){
        // Pages 18 and 20 rename from the labels while the image buttons only show a toast; pages
        // 19 and 21 open the control dialog from the image buttons and rename from the labels.
        // tabPage 17 and any other value attach no listeners at all.
        switch (MainActivity.tabPage) {
            case 18:
            case 20:
			/*群組名稱更換對話視窗*/
				
			/*群組1名稱變更*/
                group1TextView.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        // watchIP must be set before renameDialog, whose title, bundle and menu
                        // actions all read it.
                        mainActivity.watchIP = groupID1;
                        renameDialog(groupName1);
                    }
                });
			
			/*群組2名稱變更*/
                group2TextView.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        mainActivity.watchIP = groupID2;
                        renameDialog(groupName2);
                    }
                });
			
			/*群組3名稱變更*/
                group3TextView.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        mainActivity.watchIP = groupID3;
                        renameDialog(groupName3);
                    }
                });
			
			/*群組4名稱變更*/
                group4TextView.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        mainActivity.watchIP = groupID4;
                        renameDialog(groupName4);
                    }
                });
			
			/*群組1開關*/
                group1ImageView.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        showToastText();
                    }
                });
			
			/*群組2開關*/
                group2ImageView.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        showToastText();
                    }
                });
			
			/*群組3開關*/
                group3ImageView.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        showToastText();
                    }
                });
			
			/*群組4開關*/
                group4ImageView.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        showToastText();
                    }
                });
                break;


            case 19:
            case 21:
			
			/*群組1開關*/
                group1ImageView.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        // Each image button sets the target group and the dialog title before
                        // showControl, which reads both.
                        mainActivity.watchIP = groupID1;
                        CurrentSelectRemoteControllerName = groupName1;
                        showControl();
                    }
                });
			
			/*群組2開關*/
                group2ImageView.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        mainActivity.watchIP = groupID2;
                        CurrentSelectRemoteControllerName = groupName2;
                        showControl();
                    }
                });
			
			/*群組3開關*/
                group3ImageView.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        mainActivity.watchIP = groupID3;
                        CurrentSelectRemoteControllerName = groupName3;
                        showControl();
                    }
                });
			
			/*群組4開關*/
                group4ImageView.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        mainActivity.watchIP = groupID4;
                        CurrentSelectRemoteControllerName = groupName4;
                        showControl();
                    }
                });
			/*群組名稱更換對話視窗*/
				
			/*群組1名稱變更*/
                group1TextView.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        mainActivity.watchIP = groupID1;
                        // On pages 19 and 21 the first three labels also set the dialog title
                        // name; renameDialog itself reads only watchIP and the name argument.
                        CurrentSelectRemoteControllerName = groupName1;
                        renameDialog(groupName1);
                    }
                });
			
			/*群組2名稱變更*/
                group2TextView.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        mainActivity.watchIP = groupID2;
                        CurrentSelectRemoteControllerName = groupName2;
                        renameDialog(groupName2);
                    }
                });
			
			/*群組3名稱變更*/
                group3TextView.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        mainActivity.watchIP = groupID3;
                        CurrentSelectRemoteControllerName = groupName3;
                        renameDialog(groupName3);
                    }
                });
			
			/*群組4名稱變更*/
                group4TextView.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        mainActivity.watchIP = groupID4;
                        // Unlike the other three labels on this page, this one leaves
                        // CurrentSelectRemoteControllerName unchanged.
                        renameDialog(groupName4);
                    }
                });
                break;
            }


    }
    /**
     * U6-Set無線遙控器顯示畫面配置
     */
    public void controlType_Parent_Child_U6_SET(){ 
		
		/*選擇3種開關狀態*/
        switch (MainActivity.tabPage) {
            // Three control slots on six buttons: buttons one and four select child group 1, two
            // and five group 2, three and six group 3, and each also stores its slot number in
            // U6_State so the save dialog can preselect it. Pages 18, 20 and any other value get
            // no listeners from this first switch.
            case 17:
            case 19:
            case 21:

			/*群組1開關*/
                group1ImageView.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        // Select group1 status
                        U6_State = 1;

                        // Show lighting control UI
                        mainActivity.watchIP = groupID1;
                        CurrentSelectRemoteControllerName = groupName1;
                        showControl();

                    }
                });
			
			/*群組2開關*/
                group2ImageView.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        // Select group2 status
                        U6_State = 2;

                        // Show lighting control UI
                        mainActivity.watchIP = groupID2;
                        CurrentSelectRemoteControllerName = groupName2;
                        showControl();

                    }
                });
			
			/*群組3開關*/
                group3ImageView.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        // Select group3 status
                        U6_State = 3;

                        // Show lighting control UI
                        mainActivity.watchIP = groupID3;
                        CurrentSelectRemoteControllerName = groupName3;
                        showControl();

                    }
                });
			/*群組4開關*/
                group4ImageView.setOnClickListener(new OnClickListener() {
                    // The fourth button repeats the first button's action exactly: slot 1,
                    // groupID1 and groupName1; the fifth and sixth do the same for slots 2 and 3.
                    public void onClick(View v) {
                        // Select group1 status
                        U6_State = 1;

                        // Show lighting control UI
                        mainActivity.watchIP = groupID1;
                        CurrentSelectRemoteControllerName = groupName1;
                        showControl();

                    }
                });
			
			/*群組5開關*/
                group5ImageView.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        // Select group2 status
                        U6_State = 2;

                        // Show lighting control UI
                        mainActivity.watchIP = groupID2;
                        CurrentSelectRemoteControllerName = groupName2;
                        showControl();

                    }
                });
			
			/*群組6開關*/
                group6ImageView.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        // Select group3 status
                        U6_State = 3;

                        // Show lighting control UI
                        mainActivity.watchIP = groupID3;
                        CurrentSelectRemoteControllerName = groupName3;
                        showControl();

                    }
                });
			
			
			/*群組儲存到場景*/
                SaveToScenario1Button.setOnClickListener(new OnClickListener() {
				
                    // U6_State becomes the target group: 1, 2 and 3 pick groupID1 to groupID3, and
                    // the initial 0, before any button was pressed, falls to groupID1. Example:
                    // after pressing button five U6_State is 2, so watchIP becomes groupID2 and
                    // the second radio button starts checked.
                    public void onClick(View v) {
				
				/*取得控制器按鈕設定之IP*/
                        switch (U6_State) {
                            case 1:
				
				/*控制器按鈕狀態為1*/
                                mainActivity.watchIP = groupID1;
                                break;
                            case 2:
				
				/*控制器按鈕狀態為2*/
                                mainActivity.watchIP = groupID2;
                                break;
                            case 3:
				
				/*控制器按鈕狀態為3*/
                                mainActivity.watchIP = groupID3;
                                break;
                            default:
                                mainActivity.watchIP = groupID1;
                                break;
                        }

                        // The dialog body is inflated from its own layout with no parent view,
                        // because the AlertDialog.Builder below attaches it through setView.
                        View view = mainActivity.getLayoutInflater().inflate(R.layout.remote_parent_u6set_dialog, null);
                        TextView remoteControlU6TexView = (TextView) view.findViewById(R.id.remoteControlU6TextView);
                        RadioGroup remoteControlU6RadioGroup = (RadioGroup) view.findViewById(R.id.remoteControlU6RadioGroup);
                        RadioButton remoteControlU6RadioButton1 = (RadioButton) view.findViewById(R.id.remoteControlU6RadioButton1);
                        RadioButton remoteControlU6RadioButton2 = (RadioButton) view.findViewById(R.id.remoteControlU6RadioButton2);
                        RadioButton remoteControlU6RadioButton3 = (RadioButton) view.findViewById(R.id.remoteControlU6RadioButton3);

                        // The message is the same prompt the two-button save dialog uses. The
                        // radio check that follows maps U6_State 2 and 3 to the second and third
                        // buttons and any other value, including 0, to the first, matching the
                        // default branch of the switch above.
                        remoteControlU6TexView.setText(R.string.remote_controller_set_scenario_content);
                        /*設定選擇控制器按鈕狀態位置(依目前狀態，Default 1)*/
                        remoteControlU6RadioGroup.check(U6_State == 2 ? R.id.remoteControlU6RadioButton2
                                : U6_State == 3 ? R.id.remoteControlU6RadioButton3 : R.id.remoteControlU6RadioButton1);
                        // Radio labels are the current child group names, read from the static
                        // groupName fields when the save button is pressed, so the user picks a
                        // group by name.
                        remoteControlU6RadioButton1.setText(groupName1);
                        remoteControlU6RadioButton2.setText(groupName2);
                        remoteControlU6RadioButton3.setText(groupName3);
                        /*設定選擇控制器按鈕狀態監聽事件*/
                        remoteControlU6RadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup group, int checkedId) {
                                // Changing the radio selection rewrites watchIP immediately, so
                                // Save and Setting act on the chosen group. U6_State is not
                                // updated here, so the next save dialog preselects from the last
                                // pressed button, not the last radio choice.
                                switch (checkedId) {
                                    case R.id.remoteControlU6RadioButton1:
                                        mainActivity.watchIP = groupID1;
                                        break;
                                    case R.id.remoteControlU6RadioButton2:
                                        mainActivity.watchIP = groupID2;
                                        break;
                                    case R.id.remoteControlU6RadioButton3:
                                        mainActivity.watchIP = groupID3;
                                        break;
                                    default:
                                        break;
                                }
                                Log.e(TAG, "mainActivity.watchIP : " + mainActivity.watchIP);
                            }
                        });


				
				/*儲存場景對話視窗*/
                        new AlertDialog.Builder(mainActivity.getCurrentContext())
                                .setTitle(R.string.near_Search_title)
                                .setView(view)
                                .setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Same save sequence as the two-button save dialog:
                                        // scenario request for watchIP, waiting dialog, lighting
                                        // list inquiry, then the picker reference is cleared.
                                        mainActivity.functionRegister.GroupScenarioFunction.setGroupScenario(Utility.toByteArray(mainActivity.watchIP));
                                        mainActivity.showWaiting5SecDialog();
                                        mainActivity.functionRegister.LightingListFunction.inquireInfo();
                                        //清除colorPickerView
                                        mainActivity.uiRegister.colorPickerView = null;
                                    }

                                })
                                .setNegativeButton(R.string.Setting, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Bundle bundle = new Bundle();
                                        // The create page receives the group chosen by the radio
                                        // buttons, or the one U6_State selected if the selection
                                        // was never changed.
                                        bundle.putString("ItemID", mainActivity.watchIP);
                                        Intent intent = new Intent(mainActivity.getCurrentContext(), mainActivity.uiRegister.getRemoteControlCreateFragmentActivity().getClass());
                                        intent.putExtras(bundle);
                                        mainActivity.getCurrentContext().startActivity(intent);
                                        if (MainActivity.debugPrint)
                                            Log.e(TAG, "當前所屬於的頁面為 : " + MainActivity.tabPage);
                                        // Only pages 19 and 21 are moved, to 18 and 20; on page 17
                                        // tabPage keeps its value after the create page opens.
                                        if (MainActivity.tabPage == 19) {
                                            MainActivity.tabPage = 18;
                                            if (MainActivity.debugPrint)
                                                Log.e(TAG, "切換至頁面 REMOTE_CONTROL_PARENT_CHILD_SINGLE_PAGE : " + MainActivity.tabPage);
                                        } else if (MainActivity.tabPage == 21) {
                                            MainActivity.tabPage = 20;
                                            if (MainActivity.debugPrint)
                                                Log.e(TAG, "切換至頁面 REMOTE_CONTROL_PARENT_CHILD_BABY_SINGLE_PAGE : " + MainActivity.tabPage);
                                        }
                                    }
                                })

                                .show();


                    }
                });
                break;


            default:
                break;
        }
		
		/*群組名稱更換對話視窗*/
        switch (MainActivity.tabPage) {
            case 17:
            case 19:
            case 21:
			/*更換群組1名稱*/
                group1TextView.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        mainActivity.watchIP = groupID1;
                        renameDialog(groupName1);
                    }
                });
			
			/*更換群組2名稱*/
                group2TextView.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        mainActivity.watchIP = groupID2;
                        renameDialog(groupName2);
                    }
                });
			
			/*更換群組3名稱*/
                group3TextView.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        mainActivity.watchIP = groupID3;
                        renameDialog(groupName3);
                    }
                });
                break;

            case 18:
            case 20:
			/*更換群組1名稱*/
                group1TextView.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        mainActivity.watchIP = groupID1;
                        renameDialog(groupName1);
                    }
                });
			
			/*更換群組2名稱*/
                group2TextView.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        mainActivity.watchIP = groupID2;
                        renameDialog(groupName2);
                    }
                });
			
			/*更換群組3名稱*/
                group3TextView.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        mainActivity.watchIP = groupID3;
                        renameDialog(groupName3);
                    }
                });


                // On pages 18 and 20 the image buttons only show the toast asking the user to
                // switch to the group page.
                group1ImageView.setOnClickListener(
                        new OnClickListener() {
                            public void onClick(View v) {
                                showToastText();
                            }
                        }
                );

                /**
                 * 群組2觸發事件
                 */
                group2ImageView.setOnClickListener(
                        new OnClickListener() {
                            public void onClick(View v) {
                                showToastText();
                            }
                        }
                );

                /**
                 * 群組3觸發事件
                 */
                group3ImageView.setOnClickListener(
                        new OnClickListener() {
                            public void onClick(View v) {
                                showToastText();
                            }
                        }
                );

                /**
                 * 群組4觸發事件
                 */
                group4ImageView.setOnClickListener(
                        new OnClickListener() {
                            public void onClick(View v) {
                                showToastText();
                            }
                        }
                );

                /**
                 * 群組5觸發事件
                 */
                group5ImageView.setOnClickListener(
                        new OnClickListener() {
                            public void onClick(View v) {
                                showToastText();
                            }
                        }
                );

                /**
                 * 群組6觸發事件
                 */
                group6ImageView.setOnClickListener(
                        new OnClickListener() {
                            public void onClick(View v) {
                                showToastText();
                            }
                        }
                );

                break;
        }
    }
    /**
     * B6, E6, F6, U4 Set無線遙控器顯示畫面配置
     */
    public void controlType_Parent_Child_B6_SET(){
		
		
		/*選擇Group按鈕狀態*/
        switch (MainActivity.tabPage) {
            // Pages 18 and 20: labels two to four rename child groups 2 to 4 and image buttons
            // two, three, five and six show toasts. Buttons one and four, and the first label, get
            // listeners only for U4.
            case 18:
            case 20:
			
			/*更換群組2名稱*/
                group2TextView.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        mainActivity.watchIP = groupID2;
                        renameDialog(groupName2);
                    }
                });
			
			/*更換群組3名稱*/
                group3TextView.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        mainActivity.watchIP = groupID3;
                        renameDialog(groupName3);
                    }
                });
			
			/*更換群組4名稱*/
                group4TextView.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        mainActivity.watchIP = groupID4;
                        renameDialog(groupName4);
                    }
                });
			
			
			/*輸入雙色控制器名稱*/
                if(Arrays.equals(remoteControlType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_U4_SET)){
			/*更換群組1名稱*/
                    group1TextView.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                            // For U4 the first label shows the second child group's name (see
                            // updateName), so pressing it renames groupID2, not groupID1.
                            mainActivity.watchIP = groupID2;
                            renameDialog(groupName2);
                        }
                    });
                    /**
                     * 群組1觸發事件
                     */
                    group1ImageView.setOnClickListener(
                            new OnClickListener() {
                                public void onClick(View v) {
                                    showToastText();
                                }
                            }
                    );

                    /**
                     * 群組4觸發事件
                     */
                    group4ImageView.setOnClickListener(
                            new OnClickListener() {
                                public void onClick(View v) {
                                    showToastText();
                                }
                            }
                    );
                }

                /**
                 * 群組2觸發事件
                 */
                group2ImageView.setOnClickListener(
                        new OnClickListener() {
                            public void onClick(View v) {
                                showToastText();
                            }
                        }
                );

                /**
                 * 群組3觸發事件
                 */
                group3ImageView.setOnClickListener(
                        new OnClickListener() {
                            public void onClick(View v) {
                                showToastText();
                            }
                        }
                );

                /**
                 * 群組5觸發事件
                 */
                group5ImageView.setOnClickListener(
                        new OnClickListener() {
                            public void onClick(View v) {
                                showToastText();
                            }
                        }
                );

                /**
                 * 群組6觸發事件
                 */
                group6ImageView.setOnClickListener(
                        new OnClickListener() {
                            public void onClick(View v) {
                                showToastText();
                            }
                        }
                );
                break;
			
			
			/*群組進入Lighting List畫面不同開關狀態*/
            case 19:
            case 21:


                // For U4, buttons one and four, drawn as on and off in initUI, both open the
                // control dialog for child group 2, and the first label renames that same group.
                if(Arrays.equals(remoteControlType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_U4_SET)){
                    /**
                     * 群組1開關
                     */
                    group1ImageView.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                            mainActivity.watchIP = groupID2;
                            CurrentSelectRemoteControllerName = groupName2;
                            showControl();
                        }
                    });
			
			/*群組4開關*/
                    group4ImageView.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                            mainActivity.watchIP = groupID2;
                            CurrentSelectRemoteControllerName = groupName2;
                            showControl();
                        }
                    });
			
			/*輸入雙色控制器名稱*/
			
			/*更換群組1名稱*/
                    group1TextView.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                            mainActivity.watchIP = groupID2;
                            renameDialog(groupName2);
                        }
                    });
                }

                /**
                 * 群組2開關
                 */
                group2ImageView.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        // Buttons two and three open child groups 2 and 3 for every type on this
                        // layout.
                        mainActivity.watchIP = groupID2;
                        CurrentSelectRemoteControllerName = groupName2;
                        showControl();
                    }
                });

                /**
                 * 群組3開關
                 */
                group3ImageView.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        mainActivity.watchIP = groupID3;
                        CurrentSelectRemoteControllerName = groupName3;
                        showControl();
                    }
                });


                // F6 sends both buttons five and six to child group 4; the other types send button
                // five to group 2 and six to group 3. Example: on an E6 page 19, button six sets
                // watchIP to groupID3 and titles the dialog with groupName3.
                if(Arrays.equals(remoteControlType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_F6_SET)){
                    /**
                     * 群組5開關
                     */
                    group5ImageView.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                            mainActivity.watchIP = groupID4;
                            CurrentSelectRemoteControllerName = groupName4;
                            showControl();
                        }
                    });

                    /**
                     * 群組6開關
                     */
                    group6ImageView.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                            mainActivity.watchIP = groupID4;
                            CurrentSelectRemoteControllerName = groupName4;
                            showControl();
                        }
                    });
                }else{
				
				/*群組5開關*/
                    group5ImageView.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                            mainActivity.watchIP = groupID2;
                            CurrentSelectRemoteControllerName = groupName2;
                            showControl();
                        }
                    });
			
			/*群組6開關*/
                    group6ImageView.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                            mainActivity.watchIP = groupID3;
                            CurrentSelectRemoteControllerName = groupName3;
                            showControl();
                        }
                    });
                }

			/*群組名稱更換*/
			
			/*更換群組2名稱*/
                group2TextView.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        // Labels two to four rename groups 2 to 4 on both page pairs; the first
                        // label exists only for U4 and is bound in the branch above.
                        mainActivity.watchIP = groupID2;
                        renameDialog(groupName2);
                    }
                });

			
			/*更換群組3名稱*/
                group3TextView.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        mainActivity.watchIP = groupID3;
                        renameDialog(groupName3);
                    }
                });
			
			/*更換群組4名稱*/
                group4TextView.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        mainActivity.watchIP = groupID4;
                        renameDialog(groupName4);
                    }
                });
                break;
            }
    }

    /**
     * Listener setup for S6. Pages 18 and 20: all four labels rename and the five image buttons
     * show toasts; pages 19 and 21: the image buttons open the control dialog and the labels
     * rename. Any other page attaches nothing.
     */
    public void controlType_Parent_Child_S6_SET(){

        switch (MainActivity.tabPage) {
            case 18:
            case 20:
                /* 更換群組1名稱*/
                group1TextView.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        mainActivity.watchIP = groupID1;
                        renameDialog(groupName1);
                    }
                });
                /*更換群組2名稱*/
                group2TextView.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        mainActivity.watchIP = groupID2;
                        renameDialog(groupName2);
                    }
                });
			
			/*更換群組3名稱*/
                group3TextView.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        mainActivity.watchIP = groupID3;
                        renameDialog(groupName3);
                    }
                });
			
			/*更換群組4名稱*/
                group4TextView.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        mainActivity.watchIP = groupID4;
                        renameDialog(groupName4);
                    }
                });
                /**
                 * 群組1觸發事件
                 */
                group1ImageView.setOnClickListener(
                        new OnClickListener() {
                            public void onClick(View v) {
                                showToastText();
                            }
                        }
                );

                /**
                 * 群組2觸發事件
                 */
                group2ImageView.setOnClickListener(
                        new OnClickListener() {
                            public void onClick(View v) {
                                showToastText();
                            }
                        }
                );

                /**
                 * 群組3觸發事件
                 */
                group3ImageView.setOnClickListener(
                        new OnClickListener() {
                            public void onClick(View v) {
                                showToastText();
                            }
                        }
                );

                /**
                 * 群組4觸發事件
                 */
                group4ImageView.setOnClickListener(
                        new OnClickListener() {
                            public void onClick(View v) {
                                showToastText();
                            }
                        }
                );

                /**
                 * 群組5觸發事件
                 */
                group5ImageView.setOnClickListener(
                        new OnClickListener() {
                            public void onClick(View v) {
                                showToastText();
                            }
                        }
                );
                break;
            /*群組進入Lighting List畫面不同開關狀態*/
            case 19:
            case 21:
                /**
                 * 群組1開關
                 */
                group1ImageView.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        // On pages 19 and 21 the first four image buttons open the four child
                        // groups in order, each setting both target and title.
                        mainActivity.watchIP = groupID1;
                        CurrentSelectRemoteControllerName = groupName1;
                        showControl();
                    }
                });
                /**
                 * 群組2開關
                 */
                group2ImageView.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        mainActivity.watchIP = groupID2;
                        CurrentSelectRemoteControllerName = groupName2;
                        showControl();
                    }
                });

                /**
                 * 群組3開關
                 */
                group3ImageView.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        mainActivity.watchIP = groupID3;
                        CurrentSelectRemoteControllerName = groupName3;
                        showControl();
                    }
                });

                /**
                 * 群組4開關
                 */
                group4ImageView.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        mainActivity.watchIP = groupID4;
                        CurrentSelectRemoteControllerName = groupName4;
                        showControl();
                    }
                });

                /**
                 * 群組5開關
                 */
                group5ImageView.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        // The allOn button targets groupID4 like the allOff button but leaves
                        // CurrentSelectRemoteControllerName unchanged, so its dialog title is the
                        // name from the last selection made on this page, or the empty string
                        // before any.
                        mainActivity.watchIP = groupID4;
                        showControl();
                    }
                });

                /*更換群組1名稱*/
                group1TextView.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        mainActivity.watchIP = groupID1;
                        renameDialog(groupName1);
                    }
                });

                /*更換群組2名稱*/
                group2TextView.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        mainActivity.watchIP = groupID2;
                        renameDialog(groupName2);
                    }
                });

                /*更換群組3名稱*/
                group3TextView.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        mainActivity.watchIP = groupID3;
                        renameDialog(groupName3);
                    }
                });

                /*更換群組4名稱*/
                group4TextView.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        mainActivity.watchIP = groupID4;
                        renameDialog(groupName4);
                    }
                });

                break;
        }
    }




    /**
     * 顯示請切換到群組頁面的toast
     */
    public void showToastText() {
        // Toast used by image buttons on pages where control is not offered; it is built on the
        // current context that onStart set to this page.
        Toast.makeText(mainActivity.getCurrentContext(), R.string.please_change_to_group_page_toast, Toast.LENGTH_SHORT).show();
    }
    /**
     * 執行使用者於此頁面的按鍵事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key does what the back arrow does: finish, remap tabPage with the same pairs,
        // reset the context.
        if( keyCode == KeyEvent.KEYCODE_BACK ) {
            /**
             * 結束本頁，返回上一頁
             */
            finish();
            /**
             * 改變目前所在頁面分頁
             */
            if(MainActivity.tabPage==19){
                MainActivity.tabPage=2;
            }else if(MainActivity.tabPage==21){
                MainActivity.tabPage=17;
            }else if(MainActivity.tabPage==18){
                MainActivity.tabPage=1;
            }else if(MainActivity.tabPage==20){
                MainActivity.tabPage=16;
            }
            /**
             * 重設Current Context
             */
            mainActivity.resetCurrentContext();
        }
        // The framework's result is returned for every key, so back still gets the default
        // Activity handling after the steps above.
        return super.onKeyDown( keyCode, event );
    }
    /**
     * 群組/場景名稱更換對話視窗
     * @param origin_name		: 設定更換群組/場景名稱
     */
    public void renameDialog(final String origin_name) {
        if (MainActivity.debugPrint)
            Log.e(TAG, "RemoteControlParentInfoActivity Device IP - " + mainActivity.watchIP);
        /**
         * 取得本頁使用者輸入的資訊
         */
        final Bundle bundle;
		/*新群組/場景名稱暫存*/
        bundle = new Bundle();
        // The outer bundle carries the original name, the target group from watchIP and the
        // controller type as hex; only the rename entries on pages 18 and 20 send it, while the
        // other entries build their own bundles under the same name, hiding this one.
        bundle.putString("ItemNAME", origin_name);
        bundle.putString("ItemID", mainActivity.watchIP);
        bundle.putString("ItemTYPE", Utility.toHexString(remoteControlType, remoteControlType.length));

        // The menu depends on tabPage and the gateway checks: pages 18 and 20 get sensor, lighting
        // search and rename entries, pages 17, 19 and 21 a PIR and rename menu. Each handler maps
        // the item index to a position in the chosen string array, so reordering an array resource
        // needs the matching if-chain changed too.
        switch (MainActivity.tabPage) {
		/*目前頁面為子群組單一頁面 : 顯示選單對話視窗*/
            case 18:
            case 20:


                if (MainActivity.debugPrint)
                    Log.e(TAG, "RemoteControlParentInfoActivity tabPage - REMOTE_CONTROL_PARENT_CHILD_SINGLE_PAGE & REMOTE_CONTROL_PARENT_CHILD_BABY_SINGLE_PAGE");
                // A new builder is made on every call and stored in the field that the final
                // create().show() uses.
                remoteControlParentConfigDialog=new AlertDialog.Builder(mainActivity.getCurrentContext());
                // The title is the implement_title text followed by the target group ID from
                // watchIP.
                remoteControlParentConfigDialog.setTitle(getResources().getText(R.string.implement_title) + mainActivity.watchIP);
                int action_type;
                // checkGatewayVersion(0, 10) chooses between the two menu generations; inside it,
                // the null test on Parent_type_GroupID picks the variant that has the remote
                // controller search.
                if (MainActivity.checkGatewayVersion(0, 10)) {
                    /**
                     * 檢驗上一頁傳遞群組類別陣列參數是否有資訊
                     */
                    if (Parent_type_GroupID != null) {
                        // This handler maps indices 0 to 6 to Lux VR, PIR VR, the three lighting
                        // searches, the remote controller search and rename; any other index only
                        // logs.
                        action_type = R.array.select_action_for_lux_pir_mono_color_rgb_rc_rename;
                        remoteControlParentConfigDialog.setItems(action_type,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent;
                                        if (which == 0) {

                                            if (MainActivity.debugPrint)
                                                Log.e(TAG, "Lux VR - Device IP - " + mainActivity.watchIP);
                                            final Bundle bundle;
                                            bundle = new Bundle();
                                            // Each sensor or lighting entry sends a search inquiry
                                            // for the target group before starting its page, and
                                            // passes the group as ItemParentID.
                                            bundle.putString("ItemParentID", mainActivity.watchIP);
                                            mainActivity.functionRegister.LightingSearchFunction.UniversalLightingListInquireInfo(mainActivity.watchIP, LightItem.NEW_TYPE_LUX_VR_SENSOR_FOR_SEARCH);
                                            intent = new Intent(mainActivity, mainActivity.uiRegister.getLUXVRGridFragmentActivity().getClass());
                                            intent.putExtras(bundle);
                                            // Sensor grid pages are started from this page, while
                                            // the lighting search and rename pages are started
                                            // from mainActivity.
                                            startActivity(intent);
                                        } else if (which == 1) {
                                            if (MainActivity.debugPrint)
                                                Log.e(TAG, "PIR VR - Device IP - " + mainActivity.watchIP);
                                            /*pir vr*/

                                            final Bundle bundle;
                                            bundle = new Bundle();
                                            bundle.putString("ItemParentID", mainActivity.watchIP);


                                            // The PIR entry sends two inquiries on the same group,
                                            // one per sensor type constant, before the PIR grid
                                            // page opens.
                                            mainActivity.functionRegister.LightingSearchFunction.UniversalLightingListInquireInfo(mainActivity.watchIP,LightItem.NEW_TYPE_PIR_VR_SENSOR_FOR_SEARCH);
                                            /*register for old para vr*/
                                            mainActivity.functionRegister.LightingSearchFunction.UniversalLightingListInquireInfo(mainActivity.watchIP,LightItem.NEW_TYPE_OLD_PARA_VR_SENSOR_FOR_SEARCH);
                                            intent = new Intent(mainActivity, mainActivity.uiRegister.getPIRVRGridFragmentActivity().getClass());
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        } else if (which == 2) {
                                            /*Lighting Group -> Dimmable -> SC*/
                                            /** 取得本頁使用者輸入的資訊 */
                                            final Bundle bundle;
                                            bundle = new Bundle();
                                            // Lighting searches pass the search type as hex text,
                                            // the parent group, and a name resource ID stored as
                                            // an int under ItemNAME, unlike the String ItemNAME in
                                            // the outer bundle.
                                            bundle.putString("ItemTYPE", Utility.toHexString(LightItem.NEW_TYPE_SC_LIGHTING_FOR_SEARCH, LightItem.NEW_TYPE_SC_LIGHTING_FOR_SEARCH.length));
                                            bundle.putString("ItemParentID", mainActivity.watchIP);
                                            bundle.putInt("ItemNAME", R.string.dimmable_group);

                                            /** 詢問可搜尋到的裝置 */
                                            mainActivity.functionRegister.LightingSearchFunction.UniversalLightingListInquireInfo(mainActivity.watchIP, LightItem.NEW_TYPE_SC_LIGHTING_FOR_SEARCH);

                                            intent = new Intent(mainActivity, mainActivity.uiRegister.getSearchGridFragmentActivity().getClass());
                                            intent.putExtras(bundle);
                                            mainActivity.startActivity(intent);
                                        } else if (which == 3) {
                                            /*Lighting Group -> Dimmable -> DC*/
                                            /** 取得本頁使用者輸入的資訊 */
                                            final Bundle bundle;
                                            bundle = new Bundle();
                                            bundle.putString("ItemTYPE", Utility.toHexString(LightItem.NEW_TYPE_DC_LIGHTING_FOR_SEARCH, LightItem.NEW_TYPE_DC_LIGHTING_FOR_SEARCH.length));
                                            bundle.putString("ItemParentID", mainActivity.watchIP);
                                            bundle.putInt("ItemNAME", R.string.yellow_white_group);

                                            /** 詢問可搜尋到的裝置 */
                                            mainActivity.functionRegister.LightingSearchFunction.UniversalLightingListInquireInfo(mainActivity.watchIP, LightItem.NEW_TYPE_DC_LIGHTING_FOR_SEARCH);
                                            intent = new Intent(mainActivity, mainActivity.uiRegister.getSearchGridFragmentActivity().getClass());
                                            intent.putExtras(bundle);
                                            mainActivity.startActivity(intent);
                                        } else if (which == 4) {
                                            /*Lighting Group -> Color*/
                                            /** 取得本頁使用者輸入的資訊 */
                                            final Bundle bundle;
                                            bundle = new Bundle();
                                            bundle.putString("ItemTYPE", Utility.toHexString(LightItem.NEW_TYPE_TC_LIGHTING_FOR_SEARCH, LightItem.NEW_TYPE_TC_LIGHTING_FOR_SEARCH.length));
                                            bundle.putString("ItemParentID", mainActivity.watchIP);
                                            bundle.putInt("ItemNAME", R.string.rgb_group);

                                            /** 詢問可搜尋到的裝置 */
                                            mainActivity.functionRegister.LightingSearchFunction.UniversalLightingListInquireInfo(mainActivity.watchIP, LightItem.NEW_TYPE_TC_LIGHTING_FOR_SEARCH);
                                            intent = new Intent(mainActivity, mainActivity.uiRegister.getSearchGridFragmentActivity().getClass());
                                            intent.putExtras(bundle);
                                            mainActivity.startActivity(intent);
                                        } else if (which == 5) {
                                            /*Lighting Group -> RemoteControl*/
                                            /** 取得本頁使用者輸入的資訊 */
                                            final Bundle bundle;
                                            bundle = new Bundle();
                                            bundle.putString("ItemTYPE", Utility.toHexString(LightItem.NEW_TYPE_REMOTE_CONTROL_FOR_SEARCH, LightItem.NEW_TYPE_REMOTE_CONTROL_FOR_SEARCH.length));
                                            // The remote controller search uses
                                            // Parent_type_GroupID from the launching intent, not
                                            // watchIP, both as ItemParentID and as the inquiry
                                            // target.
                                            bundle.putString("ItemParentID", Parent_type_GroupID);
                                            bundle.putInt("ItemNAME", R.string.remote_controller_group);

                                            /** 詢問可搜尋到的裝置 */
                                            mainActivity.functionRegister.LightingSearchFunction.UniversalLightingListInquireInfo(Parent_type_GroupID, LightItem.NEW_TYPE_REMOTE_CONTROL_FOR_SEARCH);

                                            intent = new Intent(mainActivity, mainActivity.uiRegister.getSearchGridFragmentActivity().getClass());
                                            intent.putExtras(bundle);
                                            mainActivity.startActivity(intent);

                                        } else if (which == 6) {

                                            if (MainActivity.debugPrint)
                                                Log.e(TAG, "Rename - Device IP - " + mainActivity.watchIP);

                                            // Sent throught Intent Mechanism
                                            intent = new Intent(mainActivity, mainActivity.uiRegister.getGroupNameActivity().getClass());
                                            // Rename sends the outer bundle, so the name page gets
                                            // ItemNAME, ItemID and ItemTYPE as set at the top of
                                            // this method.
                                            intent.putExtras(bundle);
                                            mainActivity.startActivity(intent);
                                        } else {
                                            // Any index outside the handled ones only logs when
                                            // debugPrint is on.
                                            if (MainActivity.debugPrint)
                                                Log.e(TAG, "Cancel - PARENT_REMOTE_CONTROL_FOR_6KEY");
                                        }
                                    }
                                });
                    } else {
                        // Same menu without the remote controller search, so rename moves to index
                        // 5.
                        action_type = R.array.select_action_for_lux_pir_mono_color_rgb_rename;
                        remoteControlParentConfigDialog.setItems(action_type,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent;
                                        if (which == 0) {

                                            if (MainActivity.debugPrint)
                                                Log.e(TAG, "Lux VR - Device IP - " + mainActivity.watchIP);
                                            final Bundle bundle;
                                            bundle = new Bundle();
                                            bundle.putString("ItemParentID", mainActivity.watchIP);
                                            mainActivity.functionRegister.LightingSearchFunction.UniversalLightingListInquireInfo(mainActivity.watchIP, LightItem.NEW_TYPE_LUX_VR_SENSOR_FOR_SEARCH);
                                            intent = new Intent(mainActivity, mainActivity.uiRegister.getLUXVRGridFragmentActivity().getClass());
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        } else if (which == 1) {

                                            if (MainActivity.debugPrint)
                                                Log.e(TAG, "PIR VR - Device IP - " + mainActivity.watchIP);
                                            /**
                                             * pir vr
                                             */
                                            final Bundle bundle;
                                            bundle = new Bundle();
                                            bundle.putString("ItemParentID", mainActivity.watchIP);


                                            mainActivity.functionRegister.LightingSearchFunction.UniversalLightingListInquireInfo(mainActivity.watchIP,LightItem.NEW_TYPE_PIR_VR_SENSOR_FOR_SEARCH);
                                            /**
                                             * register for old para vr
                                             */
                                            mainActivity.functionRegister.LightingSearchFunction.UniversalLightingListInquireInfo(mainActivity.watchIP,LightItem.NEW_TYPE_OLD_PARA_VR_SENSOR_FOR_SEARCH);
                                            intent = new Intent(mainActivity, mainActivity.uiRegister.getPIRVRGridFragmentActivity().getClass());
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        } else if (which == 2) { /*Lighting Group -> Dimmable -> SC*/
                                            /*取得本頁使用者輸入的資訊*/
                                            final Bundle bundle;
                                            bundle = new Bundle();
                                            bundle.putString("ItemTYPE", Utility.toHexString(LightItem.NEW_TYPE_SC_LIGHTING_FOR_SEARCH, LightItem.NEW_TYPE_SC_LIGHTING_FOR_SEARCH.length));
                                            bundle.putString("ItemParentID", mainActivity.watchIP);
                                            bundle.putInt("ItemNAME", R.string.dimmable_group);

                                            /**詢問可搜尋到的裝置*/
                                            mainActivity.functionRegister.LightingSearchFunction.UniversalLightingListInquireInfo(mainActivity.watchIP, LightItem.NEW_TYPE_SC_LIGHTING_FOR_SEARCH);

                                            intent = new Intent(mainActivity, mainActivity.uiRegister.getSearchGridFragmentActivity().getClass());
                                            intent.putExtras(bundle);
                                            mainActivity.startActivity(intent);
                                        } else if (which == 3) { /*Lighting Group -> Dimmable -> DC*/
                                            /*取得本頁使用者輸入的資訊*/
                                            final Bundle bundle;
                                            bundle = new Bundle();
                                            bundle.putString("ItemTYPE", Utility.toHexString(LightItem.NEW_TYPE_DC_LIGHTING_FOR_SEARCH, LightItem.NEW_TYPE_DC_LIGHTING_FOR_SEARCH.length));
                                            bundle.putString("ItemParentID", mainActivity.watchIP);
                                            bundle.putInt("ItemNAME", R.string.yellow_white_group);

                                            /**詢問可搜尋到的裝置*/
                                            mainActivity.functionRegister.LightingSearchFunction.UniversalLightingListInquireInfo(mainActivity.watchIP, LightItem.NEW_TYPE_DC_LIGHTING_FOR_SEARCH);

                                            intent = new Intent(mainActivity, mainActivity.uiRegister.getSearchGridFragmentActivity().getClass());
                                            intent.putExtras(bundle);
                                            mainActivity.startActivity(intent);
                                        } else if (which == 4) {
													/*Lighting Group -> Color*/
													/*取得本頁使用者輸入的資訊*/
                                            final Bundle bundle;
                                            bundle = new Bundle();
                                            bundle.putString("ItemTYPE", Utility.toHexString(LightItem.NEW_TYPE_TC_LIGHTING_FOR_SEARCH, LightItem.NEW_TYPE_TC_LIGHTING_FOR_SEARCH.length));
                                            bundle.putString("ItemParentID", mainActivity.watchIP);
                                            bundle.putInt("ItemNAME", R.string.rgb_group);

                                            /**詢問可搜尋到的裝置*/
                                            mainActivity.functionRegister.LightingSearchFunction.UniversalLightingListInquireInfo(mainActivity.watchIP, LightItem.NEW_TYPE_TC_LIGHTING_FOR_SEARCH);

                                            intent = new Intent(mainActivity, mainActivity.uiRegister.getSearchGridFragmentActivity().getClass());
                                            intent.putExtras(bundle);
                                            mainActivity.startActivity(intent);
                                        } else if (which == 5) {

                                            if (MainActivity.debugPrint)
                                                Log.e(TAG, "Rename - Device IP - " + mainActivity.watchIP);

                                            /** 啟動activity時順便帶進該群組的資訊(靠bundle帶進去) */
                                            intent = new Intent(mainActivity, mainActivity.uiRegister.getGroupNameActivity().getClass());
                                            intent.putExtras(bundle);
                                            mainActivity.startActivity(intent);
                                        } else {
                                            if (MainActivity.debugPrint)
                                                Log.e(TAG, "Cancel - PARENT_REMOTE_CONTROL_FOR_6KEY");
                                        }
                                    }
                                });
                    }
                } else {
                    // When checkGatewayVersion(0, 9) holds but (0, 10) does not, the sensor
                    // entries use the Lux and PIR VR inquiry functions, and the lighting entries
                    // use single type bytes 3, 4 and 5 where the newer menu uses LightItem search
                    // constants.
                    if (MainActivity.checkGatewayVersion(0, 9)) {
                        action_type = R.array.select_action_for_lux_pir_no_micro_mono_color_rgb_rename;
                        remoteControlParentConfigDialog.setItems(action_type,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent;
                                        if (which == 0) {

                                            if (MainActivity.debugPrint)
                                                Log.e(TAG, "Lux VR - Device IP - " + mainActivity.watchIP);

                                            final Bundle bundle;
                                            bundle = new Bundle();
                                            bundle.putString("ItemParentID", mainActivity.watchIP);
                                            // This menu uses LuxSensorVRFunction here, and
                                            // PIRSensorVRFunction for the next entry, instead of
                                            // the universal lighting search.
                                            mainActivity.functionRegister.LuxSensorVRFunction.UniversalLuxSensorVRInquireInfo(mainActivity.watchIP);
                                            intent = new Intent(mainActivity, mainActivity.uiRegister.getLUXVRGridFragmentActivity().getClass());
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        } else if (which == 1) {

                                            if (MainActivity.debugPrint)
                                                Log.e(TAG, "PIR VR - Device IP - " + mainActivity.watchIP);

                                            final Bundle bundle;
                                            bundle = new Bundle();
                                            bundle.putString("ItemParentID", mainActivity.watchIP);
                                            mainActivity.functionRegister.PIRSensorVRFunction.UniversalOccupancySensorVRInquireInfo(mainActivity.watchIP);
                                            intent = new Intent(mainActivity, mainActivity.uiRegister.getPIRVRGridFragmentActivity().getClass());
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        } else if (which == 2) {

                                            /*取得本頁使用者輸入的資訊*/
                                            final Bundle bundle;
                                            bundle = new Bundle();
                                            // The same byte value goes into ItemTYPE as hex and,
                                            // through Utility.intByteArray, into the inquiry; the
                                            // next two entries do the same with 4 and 5.
                                            bundle.putString("ItemTYPE", Utility.toHexString((byte) 3));
                                            bundle.putString("ItemParentID", mainActivity.watchIP);
                                            bundle.putInt("ItemNAME", R.string.dimmable_group);

                                            /**詢問可搜尋到的裝置*/
                                            mainActivity.functionRegister.LightingSearchFunction.UniversalLightingListInquireInfo(mainActivity.watchIP,Utility.intByteArray(3));
                                            intent = new Intent(mainActivity, mainActivity.uiRegister.getSearchGridFragmentActivity().getClass());
                                            intent.putExtras(bundle);
                                            mainActivity.startActivity(intent);
                                        }else if (which == 3) { /*Lighting Group -> Dimmable -> DC*/

										/*取得本頁使用者輸入的資訊*/
                                            final Bundle bundle;
                                            bundle = new Bundle();
                                            bundle.putString("ItemTYPE", Utility.toHexString((byte) 4));
                                            bundle.putString("ItemParentID", mainActivity.watchIP);
                                            bundle.putInt("ItemNAME", R.string.yellow_white_group);

												/**詢問可搜尋到的裝置*/
                                            mainActivity.functionRegister.LightingSearchFunction.UniversalLightingListInquireInfo(mainActivity.watchIP,Utility.intByteArray(4));
                                            intent = new Intent(mainActivity, mainActivity.uiRegister.getSearchGridFragmentActivity().getClass());
                                            intent.putExtras(bundle);
                                            mainActivity.startActivity(intent);
                                        }else if (which == 4) { /*Lighting Group -> Color*/

												/*取得本頁使用者輸入的資訊*/
                                            final Bundle bundle;
                                            bundle = new Bundle();
                                            bundle.putString("ItemTYPE", Utility.toHexString((byte) 5));
                                            bundle.putString("ItemParentID", mainActivity.watchIP);
                                            bundle.putInt("ItemNAME", R.string.rgb_group);

												/**詢問可搜尋到的裝置*/
                                            mainActivity.functionRegister.LightingSearchFunction.UniversalLightingListInquireInfo(mainActivity.watchIP,Utility.intByteArray(5));
                                            intent = new Intent(mainActivity, mainActivity.uiRegister.getSearchGridFragmentActivity().getClass());
                                            intent.putExtras(bundle);
                                            mainActivity.startActivity(intent);
                                        } else if (which == 5) {

                                            if (MainActivity.debugPrint)
                                                Log.e(TAG, "Rename - Device IP - " + mainActivity.watchIP);

                                            /** 啟動activity時順便帶進該群組的資訊(靠bundle帶進去) */
                                            intent = new Intent(mainActivity, mainActivity.uiRegister.getGroupNameActivity().getClass());
                                            intent.putExtras(bundle);
                                            mainActivity.startActivity(intent);
                                        } else {
                                            if (MainActivity.debugPrint)
                                                Log.e(TAG, "Cancel - PARENT_REMOTE_CONTROL_FOR_6KEY");
                                        }
                                    }
                                });
                    } else {
                        // Otherwise only Lux VR, PIR VR and rename are offered, at indices 0, 1
                        // and 2.
                        action_type = R.array.select_action_for_lux_pir_no_micro_rename;
                        remoteControlParentConfigDialog.setItems(action_type,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent;
                                        if (which == 0) {

                                            if (MainActivity.debugPrint)
                                                Log.e(TAG, "Lux VR - Device IP - " + mainActivity.watchIP);

                                            final Bundle bundle;
                                            bundle = new Bundle();
                                            bundle.putString("ItemParentID", mainActivity.watchIP);
                                            mainActivity.functionRegister.LuxSensorVRFunction.UniversalLuxSensorVRInquireInfo(mainActivity.watchIP);
                                            intent = new Intent(mainActivity, mainActivity.uiRegister.getLUXVRGridFragmentActivity().getClass());
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        } else if (which == 1) {

                                            if (MainActivity.debugPrint)
                                                Log.e(TAG, "PIR VR - Device IP - " + mainActivity.watchIP);

                                            final Bundle bundle;
                                            bundle = new Bundle();
                                            bundle.putString("ItemParentID", mainActivity.watchIP);
                                            mainActivity.functionRegister.PIRSensorVRFunction.UniversalOccupancySensorVRInquireInfo(mainActivity.watchIP);
                                            intent = new Intent(mainActivity, mainActivity.uiRegister.getPIRVRGridFragmentActivity().getClass());
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        } else if (which == 2) {

                                            if (MainActivity.debugPrint)
                                                Log.e(TAG, "Rename - Device IP - " + mainActivity.watchIP);

                                            /** 啟動activity時順便帶進該群組的資訊(靠bundle帶進去) */
                                            intent = new Intent(mainActivity, mainActivity.uiRegister.getGroupNameActivity().getClass());
                                            intent.putExtras(bundle);
                                            mainActivity.startActivity(intent);
                                        } else {
                                            if (MainActivity.debugPrint)
                                                Log.e(TAG, "Cancel - PARENT_REMOTE_CONTROL_FOR_6KEY");
                                        }
                                    }
                                });
                    }
                }
                break;
		/*目前頁面為子群組群組頁面 : 顯示選單對話視窗*/
            case 17:
            case 19:
            case 21:
                if (MainActivity.debugPrint)
                    Log.e(TAG, "RemoteControlParentInfoActivity tabPage - REMOTE_CONTROL_PARENT_CHILD_GROUP_PAGE");
                // Pages 17, 19 and 21 offer only PIR and rename; both gateway branches use the
                // same two indices and identical handlers, only the string array differs.
                remoteControlParentConfigDialog=new AlertDialog.Builder(mainActivity.getCurrentContext());
                remoteControlParentConfigDialog.setTitle(getResources().getText(R.string.implement_title) + mainActivity.watchIP);
                if (MainActivity.checkGatewayVersion(0, 10)) {
                    action_type = R.array.select_action_for_pir_micro_rename;
                    remoteControlParentConfigDialog.setItems(action_type,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent;
                                    if (which == 0) {
                                        if (MainActivity.debugPrint)
                                            Log.e(TAG, "pir vr - panID : " + mainActivity.watchIP);
                                        final Bundle bundle;
                                        bundle = new Bundle();
                                        bundle.putString("ItemNAME", origin_name);
                                        // The PIR entry opens the PIR VR settings page with the
                                        // original name and the HS PIR type as hex, but no group
                                        // ID in its bundle.
                                        bundle.putString("ItemTYPE", Utility.toHexString(LightItem.NEW_CONTROLTYPE_PIR_SENSOR_FOR_HS, LightItem.NEW_CONTROLTYPE_PIR_SENSOR_FOR_HS.length));
                                        intent = new Intent(mainActivity, mainActivity.uiRegister.getPIRVRSetInfoActivity().getClass());
                                        intent.putExtras(bundle);
                                        mainActivity.startActivity(intent);
                                    } else if (which == 1) {
                                        if (MainActivity.debugPrint)
                                            Log.e(TAG, "Rename - group PanID :  " + mainActivity.watchIP);
                                        /*取得本頁使用者輸入的資訊*/
                                        final Bundle bundle;
                                        bundle = new Bundle();
                                        // Rename here builds its own bundle without ItemTYPE,
                                        // unlike the rename entries on pages 18 and 20.
                                        bundle.putString("ItemNAME", origin_name);
                                        bundle.putString("ItemID", mainActivity.watchIP);

                                        // Sent throught Intent Mechanism
                                        intent = new Intent(mainActivity, mainActivity.uiRegister.getGroupNameActivity().getClass());
                                        intent.putExtras(bundle);
                                        mainActivity.startActivity(intent);

                                    } else {
                                        if (MainActivity.debugPrint)
                                            Log.e(TAG, "Cancel - PARENT_REMOTE_CONTROL_FOR_6KEY");
                                    }
                                }
                            });
                }else {
                    action_type = R.array.select_action_for_pir_rename;
                    remoteControlParentConfigDialog.setItems(action_type,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent;
                                    if (which == 0) {
                                        if (MainActivity.debugPrint)
                                            Log.e(TAG, "pir vr - panID : " + mainActivity.watchIP);
                                        final Bundle bundle;
                                        bundle = new Bundle();
                                        bundle.putString("ItemNAME", origin_name);
                                        bundle.putString("ItemTYPE", Utility.toHexString(LightItem.NEW_CONTROLTYPE_PIR_SENSOR_FOR_HS, LightItem.NEW_CONTROLTYPE_PIR_SENSOR_FOR_HS.length));
                                        intent = new Intent(mainActivity, mainActivity.uiRegister.getPIRVRSetInfoActivity().getClass());
                                        intent.putExtras(bundle);
                                        mainActivity.startActivity(intent);
                                    } else if (which == 1) {
                                        if (MainActivity.debugPrint)
                                            Log.e(TAG, "Rename - group PanID :  " + mainActivity.watchIP);
                                        /*取得本頁使用者輸入的資訊*/
                                        final Bundle bundle;
                                        bundle = new Bundle();
                                        bundle.putString("ItemNAME", origin_name);
                                        bundle.putString("ItemID", mainActivity.watchIP);

                                        // Sent throught Intent Mechanism
                                        intent = new Intent(mainActivity, mainActivity.uiRegister.getGroupNameActivity().getClass());
                                        intent.putExtras(bundle);
                                        mainActivity.startActivity(intent);

                                    } else {
                                        if (MainActivity.debugPrint)
                                            Log.e(TAG, "Cancel - PARENT_REMOTE_CONTROL_FOR_6KEY");
                                    }
                                }
                            });
                }
                break;

            default:
                break;
        }

        // Shows whichever builder the matching case assigned; the default case assigns none, so
        // the field keeps its previous value.
        remoteControlParentConfigDialog.create().show();
    }
    /**
     * 無線遙控器群組顯示
     */
    public void showControl() {
        // A new ColorPickerView is created on each opening and published through
        // uiRegister.colorPickerView, the reference the buttons below and the scenario paths
        // clear.
        mainActivity.uiRegister.colorPickerView=new ColorPickerView(this, false, 0x02, colortHandler, null);

        AlertDialog.Builder dialog=new AlertDialog.Builder(mainActivity.getCurrentContext());

        // The title is CurrentSelectRemoteControllerName, so callers set it, together with
        // watchIP, before calling.
        dialog.setTitle(CurrentSelectRemoteControllerName);
        dialog.setView(mainActivity.uiRegister.colorPickerView);

        // Close only drops the picker reference; it does not call stopAll as Set default does.
        dialog.setPositiveButton(R.string.CLOSE, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int id) {
                // 關閉時清空colorPickerView
                mainActivity.uiRegister.colorPickerView=null;
            }
        });
        // Set default acts only while the picker is still published: it resets the group in
        // watchIP, refreshes the lighting list, stops the picker and clears the reference; if the
        // reference was already cleared, the button does nothing.
        dialog.setNegativeButton(R.string.set_default, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int id) {
                if(mainActivity.uiRegister.colorPickerView != null) {
                    mainActivity.functionRegister.LightingStatusFunction.defaultSetGroupLightingStatus(mainActivity.watchIP);
                    mainActivity.functionRegister.LightingListFunction.inquireInfo();
                    // 停止colorPickerView
                    mainActivity.uiRegister.colorPickerView.stopAll();
                    mainActivity.uiRegister.colorPickerView=null;
                }
            }
        });

        // Save scenario repeats the save flow of the list buttons, with the same version check and
        // the same save and Setting choices.
        dialog.setNeutralButton(R.string.SaveScenario, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int id) {
                if (MainActivity.checkGatewayVersion(0, 10)) {
                    new AlertDialog.Builder(mainActivity.getCurrentContext())
                            .setTitle(R.string.near_Search_title)
                            .setMessage(R.string.remote_controller_set_scenario_content)
                            .setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mainActivity.functionRegister.GroupScenarioFunction.setGroupScenario(Utility.toByteArray(mainActivity.watchIP));
                                    mainActivity.showWaiting5SecDialog();
                                    mainActivity.functionRegister.LightingListFunction.inquireInfo();
                                    //清除colorPickerView
                                    mainActivity.uiRegister.colorPickerView = null;
                                }

                            })
                            .setNegativeButton(R.string.Setting, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("ItemID", mainActivity.watchIP);
                                    Intent intent = new Intent(mainActivity.getCurrentContext(), mainActivity.uiRegister.getRemoteControlCreateFragmentActivity().getClass());
                                    intent.putExtras(bundle);
                                    mainActivity.getCurrentContext().startActivity(intent);
                                    if (MainActivity.debugPrint)
                                        Log.e(TAG, "當前所屬於的頁面為 : " + MainActivity.tabPage);
                                    // This Setting path sets tabPage to 20 regardless of which
                                    // page opened the dialog.
                                    MainActivity.tabPage = 20;
                                    if (MainActivity.debugPrint)
                                        Log.e(TAG, "切換至頁面 REMOTE_CONTROL_PARENT_CHILD_SINGLE_PAGE : " + MainActivity.tabPage);
                                }
                            })
                            .show();
                } else {
                    mainActivity.functionRegister.GroupScenarioFunction.setGroupScenario(Utility.toByteArray(mainActivity.watchIP));
                    mainActivity.showWaiting5SecDialog();
                }
            }
        });
        // Cancelling by the back key or a touch outside clears the picker reference the same way
        // Close does.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                // 關閉時清空colorPickerView
                mainActivity.uiRegister.colorPickerView=null;
            }
        });
        // show() returns at once, so the picker's control function is enabled right after, while
        // the dialog is on screen; the reference set at the top is still in place because no
        // button can have run yet.
        dialog.show();

        // Enable lighting function
        mainActivity.uiRegister.colorPickerView.enabledControlFunction();
    }
    /**
     * 發送開關控制達成顯示頁面之開關控制設定
     * @param deviceStatus 設備狀態
     */
    public void sendOnOffControl(int deviceStatus) {
        // Forwards the status value unchanged with watchIP as the target group; deviceStatusOn (1)
        // and deviceStatusOff (0) are the values defined here for it.
        mainActivity.functionRegister.LightingSwitchFunction.lightingSwitchSettingForGroup(deviceStatus, mainActivity.watchIP);

    }
    /**
     * 更新(顯示)無線遙控器UP層子群組資訊
     *
     * @param data		回傳的資訊
     * @see RemoteControlParentChildTypeControlListReport
     *
     */
    public void	updateRemoteControlParentInfoActivity(GS_Object data) {
        // The empty report object only serves to call the parser; the parsed report returned from
        // the GS object's content bytes replaces it on the next line.
        RemoteControlParentChildTypeControlListReport rcptclr = new RemoteControlParentChildTypeControlListReport();
		/*取得並初始各個資訊*/
        rcptclr = rcptclr.getRemoteControlParentChildTypeControlListReport(data.getGS_contentBytes());
        byte[] type;
        byte[] groupID;
        byte []child_group_id = new byte[2];
        rcptclr.getCount();
        type  = rcptclr.getType();
        groupID  = rcptclr.getChildGroupID();
        // Child group IDs arrive packed as consecutive two-byte slots; groupID_count is the read
        // offset and grows by 2 per slot. The report's own type, not remoteControlType, decides
        // which slots are read.
        int groupID_count = 0x00;
        /*開始解析無線遙控器UP層子群組資訊*/
        /*2設定UI顯示*/
        if(!Arrays.equals(type, Utility.intByteArray(0x2A, type.length))
                && !Arrays.equals(type, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_U4_SET)
                && !Arrays.equals(type, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_E6_SET)
                && !Arrays.equals(type, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_F6_SET)
                ){
            // Types other than 0x2A, U4, E6 and F6 start with group 1, so slot 0 goes to groupID1.
            // For those four types offset 0 goes to groupID2 instead, and groupID1 keeps its
            // previous value.
            System.arraycopy(groupID, groupID_count, child_group_id,0, child_group_id.length);
            groupID1 = Utility.toHexString(child_group_id,child_group_id.length);
            groupID_count += child_group_id.length;
            // Names come from mainActivity.getNameFormTempDB with the ID and 2; the label is set
            // at once, and updateName repeats the lookup at the end.
            groupName1 = mainActivity.getNameFormTempDB(groupID1,2);
            group1TextView.setText(groupName1);
        }
        // Groups 2 and 3 are read for every type. Example: a 0xC6 report fills groupID1 to
        // groupID4 from offsets 0, 2, 4 and 6, eight bytes in all, while an F6 report fills
        // groupID2 to groupID4 from offsets 0, 2 and 4. The ID array must be long enough, since
        // System.arraycopy throws when a slot runs past its end.
        System.arraycopy(groupID, groupID_count, child_group_id,0, child_group_id.length);
        groupID2 = Utility.toHexString(child_group_id,child_group_id.length);
        groupID_count += child_group_id.length;
        groupName2 = mainActivity.getNameFormTempDB(groupID2,2);
        group2TextView.setText(groupName2);
        System.arraycopy(groupID, groupID_count, child_group_id,0, child_group_id.length);
        groupID3 = Utility.toHexString(child_group_id,child_group_id.length);
        groupID_count += child_group_id.length;
        groupName3 = mainActivity.getNameFormTempDB(groupID3,2);
        group3TextView.setText(groupName3);
        /*6設定UI顯示*/
        if(Arrays.equals(type, Utility.intByteArray(0xC6, type.length))
                || Arrays.equals(type, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_S6_SET)
                || Arrays.equals(type, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_F6_SET)
                ){
            // Only 0xC6, S6 and F6 carry a fourth slot; for other types groupID4 keeps its
            // previous value.
            System.arraycopy(groupID, groupID_count, child_group_id,0, child_group_id.length);
            groupID4 = Utility.toHexString(child_group_id,child_group_id.length);
            groupID_count += child_group_id.length;
            groupName4 = mainActivity.getNameFormTempDB(groupID4,2);
            group4TextView.setText(groupName4);
        }
        // updateName tests remoteControlType rather than the report's type, and for U4 it writes
        // groupName2 into the first label too.
        updateName();

    }
    /**
     * 更新2-Set無線遙控器UP層第一個子群組ID
     * @param data
     */
    public void	updateRemoteControlParent2SetInfoActivity(GS_Object data) {
        // Reads only the first two-byte slot into groupID1, the group both two-button controller
        // buttons target; no name or label is updated, and the count and type getters are called
        // without keeping their results.
        RemoteControlParentChildTypeControlListReport rcptclr = new RemoteControlParentChildTypeControlListReport();
        rcptclr = rcptclr.getRemoteControlParentChildTypeControlListReport(data.getGS_contentBytes());
        byte[] groupID;
        byte []child_group_id = new byte[2];
        rcptclr.getCount();
        rcptclr.getType();
        groupID = rcptclr.getChildGroupID();

        int groupID_count = 0x00;

        System.arraycopy(groupID, groupID_count, child_group_id,0, child_group_id.length);
        groupID1 = Utility.toHexString(child_group_id,child_group_id.length);
        groupID_count += child_group_id.length;
    }
    /**
     * 更新無線遙控器UP層各個子群組之名稱<br>
     * 因無線遙控器型號不同各個子群組之名稱改變為現有資料庫<br>
     * 該無線遙控器UP層所連接之無線遙控器型號之子群組名稱
     */
    public void updateName() {
        // Skips group 1 for 0x2A, E6, F6 and U4, the same types whose reports start at group 2.
        // Every name is looked up again in the temporary DB, so a changed entry there shows up
        // without a new report.
        if(!Arrays.equals(remoteControlType, Utility.intByteArray(0x2A, remoteControlType.length))
                && !Arrays.equals(remoteControlType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_E6_SET)
                && !Arrays.equals(remoteControlType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_F6_SET)
                && !Arrays.equals(remoteControlType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_U4_SET)){
            if (MainActivity.debugPrint)
                Log.e(TAG, "updateName = " + groupID1 + " : " + mainActivity.getNameFormTempDB(groupID1,2));
            /*去Temp內尋找有沒有Remote Controller*/
            groupName1 = mainActivity.getNameFormTempDB(groupID1,2);
            group1TextView.setText(groupName1);
        }
        if (MainActivity.debugPrint)
            Log.e(TAG, "updateName = " + groupID2 + " : " + mainActivity.getNameFormTempDB(groupID2,2));
        // groupName2 is refreshed for every type.
        groupName2 = mainActivity.getNameFormTempDB(groupID2,2);
        // U4 hides the second label in initUI, so the second group's name goes into the first
        // label instead.
        if(Arrays.equals(remoteControlType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_U4_SET)){
            group1TextView.setText(groupName2);
        }else{
            group2TextView.setText(groupName2);
        }

        if (MainActivity.debugPrint)
            Log.e(TAG, "updateName = " + groupID3 + " : " + mainActivity.getNameFormTempDB(groupID3,2));
        groupName3 = mainActivity.getNameFormTempDB(groupID3,2);
        group3TextView.setText(groupName3);

        // Group 4 is refreshed only for the types whose report carries a fourth slot: 0xC6, S6 and
        // F6.
        if(Arrays.equals(remoteControlType, Utility.intByteArray(0xC6, remoteControlType.length))
                || Arrays.equals(remoteControlType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_S6_SET)
                || Arrays.equals(remoteControlType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_F6_SET)){
            if (MainActivity.debugPrint)
                Log.e(TAG, "updateName = " + groupID4 + " : " + mainActivity.getNameFormTempDB(groupID4,2));
            groupName4 = mainActivity.getNameFormTempDB(groupID4,2);
            group4TextView.setText(groupName4);
        }
    }
    /**
     * 更新場景名稱對話視窗
     */
    public void showGroupToScenarioNewNameDialog() {
        if (MainActivity.debugPrint)
            Log.e(TAG, "showGroupToScenarioNewNameDialog watchIP = " + mainActivity.watchIP);

        /**
         * 利用EditText當作使用者輸入的輸入值
         */
        final EditText input = new EditText(mainActivity.getCurrentContext());
        // The input takes text with the URI variation and the all-caps flag. AlertDialog.getButton
        // returns the button only after show(), so the builder chain ends with show() before OK is
        // disabled to start with an empty field.
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
		
		/*AlertDialog自定義*/ 
        final AlertDialog dialog = new AlertDialog.Builder(mainActivity.getCurrentContext())
                .setTitle(R.string.new_group_scenario_name)
                .setMessage(R.string.new_group_scenario_name_content)
                .setView(input)
                .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    // OK sends the typed text as the scenario name for the group in watchIP; the
                    // check in afterTextChanged is what keeps it non-empty and within 30
                    // serialized bytes while OK is enabled.
                    public void onClick(DialogInterface dialog, int whichButton) {
				
				/*送出對話視窗內容*/
                        mainActivity.functionRegister.ScenarioNameForGatewayFunction.settingInfo(mainActivity.watchIP, input.getText().toString());
                    }

                })
                .setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int whichButton) {
				
				/*無動作*/
                    }
                })
                .show();
		
		/*設定一開始，確認按鈕為不可按(EditText內容為空)*/
        /*之後監聽EditText變化使得確認按鈕為可按*/
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
		
		/*EditText是否被選取監聽事件*/
        input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When the field gains focus the soft keyboard is forced visible for the dialog
                // window.
                if(hasFocus){
                    dialog
                            .getWindow()
                            .setSoftInputMode(
                                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        });
		
		/*EditText監聽器，顯示確認按鈕*/
        input.addTextChangedListener(new TextWatcher(){

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
		
		/*EditText內容是否改變事件*/
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

		
		/*EditText內容改變後事件*/
            @Override
            public void afterTextChanged(Editable s) {

				/*EditText內容判斷式：空白或超過30 bytes時確認按鈕不可按*/
                byte[] scenarioName = Utility.serializeString(input.getText().toString());

                // Empty text disables OK; otherwise the byte length from Utility.serializeString
                // decides: 30 bytes enables it, 31 disables it. It is the serialized length, not
                // the character count, that is checked.
                if (TextUtils.isEmpty(s)) {
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                } else if (scenarioName.length <= 30) {
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
                } else {
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                }
            }});
    }
}
