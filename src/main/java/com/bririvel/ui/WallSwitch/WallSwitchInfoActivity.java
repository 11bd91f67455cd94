/*
 * Screen for viewing and editing one wall switch's assignment of two groups and up to four
 * auto-run scenarios, each held as a four-character hex ID in static fields. onCreate requests the
 * switch status plus group and scenario names, and wallSwitchStatusActivityHandler later copies a
 * WallSwitchStatusReport into those fields, refreshes the labels through checkDevice and raises
 * warnings via settingConditionHandler. Tapping a group or scenario icon requests the matching
 * list, records the slot in wallSwitchIndex and creates the shared builder; setSelectItemHandler
 * then runs setSelectItem to show a single-choice list for a group or a multi-choice list for
 * scenarios. Save sends all six IDs as bytes, and receiveACKResponseHandler reports the reply and
 * refreshes the switch list.
 */
package com.bririvel.ui.WallSwitch;

import Util.Utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvarel.protocol.ubec.WallSwitch.WallSwitchStatusReport;
import com.pelraVan.technique.protocol.GS_13e.GS_Codec;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.bririvel.MainActivity;
import com.bririvel.R;

import java.util.ArrayList;

public class WallSwitchInfoActivity extends Activity {

    private ImageView group2ImageView;
    private ImageView wallSwitchBackImageView;

    private ImageView wallSwitchSaveImageView;
    public ImageView autoRunScenarioImageView;
    /**
     * Static, so it outlives any one instance: the system builds this activity with the
     * no-argument constructor, so onCreate depends on an earlier call to the one-argument
     * constructor having set it.
     */
    static MainActivity mainActivity;
    /**
     * Which slot the open selection dialog edits, GROUPID1, GROUPID2 or SCENARIO;
     * setWallSwitchContent and setSelectItem both branch on it.
     */
    static int wallSwitchIndex = 0;

    public static TextView group1TextView;
    public static TextView group2TextView;
    public static TextView autoRunScenarioTextView;

    /**
     * Current IDs for each slot as four hex characters; FFFF is the empty value, restored by
     * getSelectItem for unused scenario slots and shown as a black "---" by checkDevice.
     */
    static String group1 = "FFFF";
    static String group2 = "FFFF";
    static String scenario1 = "FFFF";
    static String scenario2 = "FFFF";
    static String scenario3 = "FFFF";
    static String scenario4 = "FFFF";

    static final int GROUPID1 = 1;
    static final int GROUPID2 = 2;
    static final int SCENARIO = 3;

    private ImageView group1ImageView;
    public static TextView wallSwitchNameTextView;
    static String lightName = "";

    /**
     * Shared by every dialog method here; each one replaces it, and setSelectItem reuses whichever
     * builder showSelectItemListDialog left last.
     */
    public static AlertDialog.Builder builder;

    private String TAG = WallSwitchInfoActivity.class.getName();


    public WallSwitchInfoActivity(MainActivity activity) {
        mainActivity = activity;
    }

    public WallSwitchInfoActivity() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mainActivity.setCurrentContext(this);
        initUI();
        // Requires the launching intent to carry extras with ItemNAME; when there are no extras
        // getExtras() returns null and this line throws.
        lightName = getIntent().getExtras().getString("ItemNAME");
        wallSwitchNameTextView.setText(lightName);
        // Registering this instance lets the dialog builders below take their context from
        // uiRegister.getWallSwitchInfoActivity().
        mainActivity.uiRegister.setWallSwitchInfoActivity(WallSwitchInfoActivity.this);
        mainActivity.functionRegister.GroupNameForGatewayFunction.inquireInfo();
        mainActivity.functionRegister.ScenarioNameForGatewayFunction.inquireInfo();
        // The gateway version check only changes the second argument to Utility.intByteArray: 2
        // when checkGatewayVersion(0, 10) passes, 1 otherwise.
        if (MainActivity.checkGatewayVersion(0, 10)) {
            mainActivity.functionRegister.WallSwitchFunction.inquireInfo(mainActivity.watchIP, Utility.intByteArray(7, 2));
        } else {
            mainActivity.functionRegister.WallSwitchFunction.inquireInfo(mainActivity.watchIP, Utility.intByteArray(7, 1));
        }
        mainActivity.showWaitingDialog();
    }

    void initUI() {


        // tabPage stays 12 while this screen is open and is set back to 1 by the back button and
        // by OK in responseDialog.
        MainActivity.tabPage = 12;
        setContentView(R.layout.wallswitch_activity);
        wallSwitchNameTextView = (TextView) findViewById(R.id.wallSwitchNameTextView);

        group1TextView = (TextView) findViewById(R.id.group1WallSwitchTextView);
        group2TextView = (TextView) findViewById(R.id.group2WallSwitchTextView);
        autoRunScenarioTextView = (TextView) findViewById(R.id.autoRunScenarioTextView);

        group1ImageView = (ImageView) findViewById(R.id.group1ImageView);
        // Both group icons share one flow: show the status dialog, request the group list from the
        // coordinator on gateways passing the version check or the plain list otherwise, refresh
        // names, mark the slot, then create the builder that setSelectItem later fills.
        group1ImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.uiRegister.getDialogUtility().inquireStatusDialog(WallSwitchInfoActivity.this, 1);
                if (MainActivity.checkGatewayVersion(0, 10)) {
                    mainActivity.functionRegister.ZigbeeCoordinatorGroupListFunction.CoordinatorGroupListinquireInfo();
                } else {
                    mainActivity.functionRegister.GroupListFunction.inquireGroupList();
                }
                mainActivity.functionRegister.GroupNameForGatewayFunction.inquireInfo();
                // Must be set before setSelectItem runs, since it decides both the dialog type and
                // which ID is preselected.
                wallSwitchIndex = GROUPID1;
                showSelectItemListDialog();

            }
        });
        group2ImageView = (ImageView) findViewById(R.id.group2ImageView);
        group2ImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.uiRegister.getDialogUtility().inquireStatusDialog(WallSwitchInfoActivity.this, 1);
                if (MainActivity.checkGatewayVersion(0, 10)) {
                    mainActivity.functionRegister.ZigbeeCoordinatorGroupListFunction.CoordinatorGroupListinquireInfo();
                } else {
                    mainActivity.functionRegister.GroupListFunction.inquireGroupList();
                }
                mainActivity.functionRegister.GroupNameForGatewayFunction.inquireInfo();
                wallSwitchIndex = GROUPID2;
                showSelectItemListDialog();

            }
        });
        autoRunScenarioImageView = (ImageView) findViewById(R.id.autoRunScenarioImageView);
        // Scenarios have no gateway version branch; marking the slot SCENARIO makes setSelectItem
        // show the multi-choice list.
        autoRunScenarioImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.uiRegister.getDialogUtility().inquireStatusDialog(WallSwitchInfoActivity.this, 1);
                mainActivity.functionRegister.ScenarioListFunction.inquireScenarioList();
                mainActivity.functionRegister.ScenarioNameForGatewayFunction.inquireInfo();
                wallSwitchIndex = SCENARIO;
                showSelectItemListDialog();
            }
        });


        wallSwitchBackImageView = (ImageView) findViewById(R.id.wallSwitchBackImageView);
        wallSwitchBackImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refreshes the wall switch list, then closes this screen and restores tabPage and
                // the current context for the page underneath.
                mainActivity.functionRegister.WallSwitchListFunction.inquireInfo();
                finish();
                MainActivity.tabPage = 1;
                mainActivity.resetCurrentContext();
            }
        });

        wallSwitchSaveImageView = (ImageView) findViewById(R.id.wallSwitchSaveImageView);
        wallSwitchSaveImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All six slots are sent at once from the static fields, each converted by
                // getIDBytes, so an untouched slot is resent as loaded, FFFF when empty.
                mainActivity.functionRegister.WallSwitchFunction.settingStatus(mainActivity.watchIP, getIDBytes(group1), getIDBytes(group2), getIDBytes(scenario1), getIDBytes(scenario2), getIDBytes(scenario3), getIDBytes(scenario4));
                mainActivity.uiRegister.getDialogUtility().sendSettingDialogWithAction(WallSwitchInfoActivity.this, receiveACKResponseHandler, 10);
                // Set once the request is out so receiveACKResponseHandler shows a single result
                // dialog; responseDialog clears it again.
                isNeedToShowDialog = true;
            }
        });

    }

    /**
     * msg.obj must be a WallSwitchStatusReport; all six static IDs are overwritten from it, but
     * only group1, group2 and scenario1 get a label.
     */
    public Handler wallSwitchStatusActivityHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            WallSwitchStatusReport wallSwitchStatusReport = (WallSwitchStatusReport) msg.obj;
            group1 = wallSwitchStatusReport.getGroupID1();
            group2 = wallSwitchStatusReport.getGroupID2();
            scenario1 = wallSwitchStatusReport.getScenarioID1();
            scenario2 = wallSwitchStatusReport.getScenarioID2();
            scenario3 = wallSwitchStatusReport.getScenarioID3();
            scenario4 = wallSwitchStatusReport.getScenarioID4();


            checkDevice(group1, mainActivity.getNameFormTempDB(group1, 2), group1TextView);
            checkDevice(group2, mainActivity.getNameFormTempDB(group2, 2), group2TextView);
            checkDevice(scenario1, mainActivity.getNameFormTempDB(scenario1, 3), autoRunScenarioTextView);
            // An unassigned group in either slot triggers the warning through
            // settingConditionHandler with what = 1, and no scenario in any slot with what = 2.
            if (group1.equalsIgnoreCase("FFFF") || group2.equalsIgnoreCase("FFFF")) {
                Message m = new Message();
                m.what = 1;
                settingConditionHandler.sendMessage(m);
            }
            // With four-character IDs the joined string matches only when all four scenario slots
            // are FFFF, so one assigned scenario suppresses the warning.
            if ((scenario1 + scenario2 + scenario3 + scenario4).equalsIgnoreCase("FFFFFFFFFFFFFFFF")) {
                Message m = new Message();
                m.what = 2;
                settingConditionHandler.sendMessage(m);
            }


        }
    };

    /**
     * what 1 and 2 pick the warning dialog; any other value is ignored.
     */
    public Handler settingConditionHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int message = msg.what;
            if (message == 1) {
                withoutGroupSetting();
            } else if (message == 2) {
                withoutAutoRunScenarioSetting();
            }
        }
    };

    /**
     * what 1 is treated as ACK and 0 as NAK, and other values show nothing. The list refresh at
     * the end runs for every message, whether or not a dialog was due.
     */
    Handler receiveACKResponseHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (isNeedToShowDialog) {
                super.handleMessage(msg);
                int message = msg.what;
                Log.e(TAG, "receiveACKResponseHandler = " + message);
                if (message == 1) {
                    responseDialog(message);
                } else if (message == 0) {
                    responseDialog(message);
                }

                super.handleMessage(msg);

            }
            mainActivity.functionRegister.WallSwitchListFunction.inquireInfo();

        }
    };

    boolean isNeedToShowDialog = false;

    /**
     * Dismisses the save progress dialog and shows the outcome; OK closes this screen and restores
     * tabPage 1 and the previous context, so the user leaves after either ACK or NAK.
     */
    public void responseDialog(int isACK) {
        isNeedToShowDialog = false;
        mainActivity.uiRegister.getDialogUtility().dismissProgress();
        builder = new AlertDialog.Builder(mainActivity.uiRegister.getWallSwitchInfoActivity());
        builder.setTitle(R.string.information_title);
        if (isACK == 1) { 		// ACK
            Log.e(TAG, "wall_switch_ack");
            builder.setMessage(R.string.wall_switch_ack);
        } else { 						// NAK
            Log.e(TAG, "wall_switch_nak");
            builder.setMessage(R.string.wall_switch_nak);

        }

        builder.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                WallSwitchInfoActivity.this.finish();
                mainActivity.resetCurrentContext();
                MainActivity.tabPage = 1;

            }
        });
        if (builder != null) {
            builder.show();
        }
    }


    /**
     * OK only closes the warning; group1 and group2 keep their loaded values.
     */
    public void withoutGroupSetting() {


        builder = new AlertDialog.Builder(mainActivity.uiRegister.getWallSwitchInfoActivity());
        builder.setTitle(R.string.warning);
        builder.setMessage(R.string.without_group_setting);
        builder.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }

        });

        builder.show();

    }

    /**
     * Same pattern as withoutGroupSetting, used when none of the four scenario slots holds an ID.
     */
    public void withoutAutoRunScenarioSetting() {

        builder = new AlertDialog.Builder(mainActivity.uiRegister.getWallSwitchInfoActivity());
        builder.setTitle(R.string.warning);
        builder.setMessage(R.string.without_auto_run_scenario_setting);
        builder.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        builder.show();

    }

    /**
     * Stores a picked group ID in the slot named by wallSwitchIndex and relabels it; for SCENARIO
     * nothing happens, since getSelectItem fills the scenario slots.
     */
    public void setWallSwitchContent(String EditTextID) {

        if (wallSwitchIndex == GROUPID1) {
            group1 = EditTextID;
            checkDevice(group1, mainActivity.getNameFormTempDB(group1, 2), group1TextView);
        } else if (wallSwitchIndex == GROUPID2) {
            group2 = EditTextID;
            checkDevice(group2, mainActivity.getNameFormTempDB(group2, 2), group2TextView);
        }
    }

    /**
     * Parallel arrays: items holds the list entries, each beginning with a four-character ID, and
     * isChecked the matching check states for the multi-choice dialog.
     */
    String[] items = new String[]{};
    boolean[] isChecked = new boolean[]{};

    /**
     * Only creates the shared builder and its title; the list and buttons are added by
     * setSelectItem, which must run afterwards on this same builder.
     */
    public void showSelectItemListDialog() {
        builder = new AlertDialog.Builder(mainActivity.uiRegister.getWallSwitchInfoActivity());
        builder.setTitle("Please make selection");

    }

    /**
     * Any message posted here runs setSelectItem on the thread that owns this handler.
     */
    public Handler setSelectItemHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.e("UBEC", "setSelectItemHandler");
            setSelectItem();
        }
    };

    /**
     * Builds and shows the selection dialog for wallSwitchIndex: for a group, a single-choice list
     * with the current ID preselected; for SCENARIO, a multi-choice list pre-checked from the four
     * scenario IDs. With builder null nothing is shown.
     */
    public void setSelectItem() {

        if (builder != null) {

            int ItemIndex = -1;
            if (wallSwitchIndex == GROUPID1) {
                // Example: group1 "0012" with items {"0010 A", "0012 B"} gives ItemIndex 1; no
                // match gives -1, which leaves no row preselected.
                ItemIndex = getTargetIndex(group1);
            } else if (wallSwitchIndex == GROUPID2) {
                ItemIndex = getTargetIndex(group2);
            }

            if (wallSwitchIndex == GROUPID1 || wallSwitchIndex == GROUPID2) {
                builder.setSingleChoiceItems(items, ItemIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        // An empty entry is skipped, so picking it changes nothing; otherwise the
                        // entry's first four characters become the slot ID.
                        if (items[item].length() != 0) {
                            setWallSwitchContent(items[item].substring(0, 4));
                        }
                        // Empties items after each pick, so the next dialog needs a fresh iniItems
                        // and setItemValue pass.
                        resetSelectItem();
                        dialog.dismiss();
                    }
                });
            } else {
                // Pre-checks isChecked and seeds seletedItems before the dialog is handed that
                // array.
                checkIsChecked();
                builder.setMultiChoiceItems(items, isChecked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        if (isChecked) {
                            Log.e(TAG, "seletedItems add = " + which);
                            seletedItems.add(which);
                        } else if (seletedItems.contains(which)) {
                            // Integer.valueOf makes remove drop the value which, not the element
                            // at position which.
                            seletedItems.remove(Integer.valueOf(which));
                        }
                    }
                })
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                Log.e(TAG, "seletedItems.size() = " + seletedItems.size());
                                // More than four choices won't fit the four scenario slots, so the
                                // selection count is reset and an over-limit dialog is shown
                                // instead of applying the picks.
                                if (seletedItems.size() > 4) {
                                    seletedItems.clear();
                                    new android.app.AlertDialog.Builder(WallSwitchInfoActivity.this).setTitle(R.string.over_limit_title).setMessage(R.string.max_select_content).setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    }).show();
                                } else {
                                    // getSelectItem reads isChecked, not seletedItems;
                                    // seletedItems only supplies the count checked above.
                                    getSelectItem();
                                    seletedItems.clear();
                                }

                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // Cancel leaves the scenario IDs as they were.
                                seletedItems.clear();
                            }
                        });
            }
            builder.show();
        }


    }


    void resetSelectItem() {
        items = new String[]{};

    }


    /**
     * Must be called before setItemValue, which indexes both arrays at the size fixed here.
     */
    public void iniItems(int listSize) {
        items = new String[listSize];
        isChecked = new boolean[listSize];
    }

    /**
     * Each new entry starts unchecked; checkIsChecked later marks the ones matching the current
     * scenario IDs.
     */
    public void setItemValue(int index, String value) {
        items[index] = value;
        isChecked[index] = false;
    }

    /**
     * Raw list of Integer row indexes currently checked in the multi-choice dialog.
     */
    ArrayList seletedItems = new ArrayList();

    /**
     * Rebuilds the four scenario slots from checked rows in list order. Example: with rows 1 and 3
     * checked, scenario1 takes the first four characters of items[1], scenario2 those of items[3],
     * and scenario3 and scenario4 stay FFFF. Checked rows past the fourth fall through every
     * branch and are dropped.
     */
    public void getSelectItem() {
        int index = 1;
        scenario1 = "FFFF";
        scenario2 = "FFFF";
        scenario3 = "FFFF";
        scenario4 = "FFFF";

        // isChecked is kept up to date by the multi-choice dialog
        for (int i = 0; i < isChecked.length; i++) {

            if (isChecked[i]) {

                if (index == 1) {
                    scenario1 = items[i].substring(0, 4);

                } else if (index == 2) {
                    scenario2 = items[i].substring(0, 4);
                } else if (index == 3) {
                    scenario3 = items[i].substring(0, 4);
                } else if (index == 4) {
                    scenario4 = items[i].substring(0, 4);
                }
                index++;

            }

        }
        // Only scenario1 has a label, so changes to the other three are not shown.
        checkDevice(scenario1, mainActivity.getNameFormTempDB(scenario1, 3), autoRunScenarioTextView);

    }

    /**
     * Returns the first row whose first four characters match targetID, ignoring case, or -1 if
     * none; every item must be at least four characters long or substring throws.
     */
    public int getTargetIndex(String targetID) {

        int index = -1;

        for (int i = 0; i < items.length; i++) {

            if (targetID.equalsIgnoreCase(items[i].substring(0, 4))) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Sets isChecked for each row whose ID equals any of the four scenario IDs and rebuilds
     * seletedItems to match, so the four-item limit counts the existing picks. Rows that don't
     * match keep their current state.
     */
    void checkIsChecked() {
        Log.e(TAG, "checkIsChecked scenario1= " + scenario1);
        Log.e(TAG, "checkIsChecked scenario2= " + scenario2);
        Log.e(TAG, "checkIsChecked scenario3= " + scenario3);
        Log.e(TAG, "checkIsChecked scenario4= " + scenario4);

        seletedItems.clear();
        for (int i = 0; i < items.length; i++) {

            if (items[i].substring(0, 4).equalsIgnoreCase(scenario1) || items[i].substring(0, 4).equalsIgnoreCase(scenario2) || items[i].substring(0, 4).equalsIgnoreCase(scenario3) || items[i].substring(0, 4).equalsIgnoreCase(scenario4)) {
                isChecked[i] = true;
                seletedItems.add(i);
            }
        }
    }


    /**
     * Example: FFFE gives a red "---", FFFF a black "---", and any other ID shows deviceName in
     * black; comparisons ignore case.
     */
    public void checkDevice(String deviceID, String deviceName, TextView view) {

        if (deviceID.equalsIgnoreCase("FFFE")) {      //0xFFFE
            view.setTextColor(Color.RED);
            view.setText("---");
        } else if (deviceID.equalsIgnoreCase("FFFF")) {  //0xFFFF
            view.setTextColor(Color.BLACK);
            view.setText("---");
        } else {

            view.setTextColor(Color.BLACK);
            view.setText(deviceName);
        }
    }

    /**
     * Converts a hex ID such as group1 to bytes with Utility.toByteArray for settingStatus.
     */
    byte[] getIDBytes(String IDSting) {
        return Utility.toByteArray(IDSting);
    }

    /**
     * Decodes a fixed hex frame with GS_Codec and passes the result to mainActivity.ubecOperation;
     * a null decode is dropped and any exception is only logged.
     */
    void packageTest() {
        String test = "aabb002c0000080000000000000000000000000123456789affa02d5c2ffffffff32321212fffffffeaacc9b";
        byte[] recData = Utility.toByteArray(test);
        try {
            GS_Object gs_object = GS_Codec.decode(recData, recData.length);
            if (gs_object != null) {
                mainActivity.ubecOperation(gs_object);

            }
        } catch (Exception e) {

            Log.e("UBEC", "WiFiCommunication receiveHandler GS_Codec Exception");
        }
    }

    /**
     * Same steps as packageTest with a different fixed frame.
     */
    void packageTest2() {
        String test = "aabb0029000008ffff00000123456789af0000fffffffffffffa02d1c1020001030100020301aacc99";
        byte[] recData = Utility.toByteArray(test);
        try {
            GS_Object gs_object = GS_Codec.decode(recData, recData.length);
            if (gs_object != null) {
                mainActivity.ubecOperation(gs_object);

            }
        } catch (Exception e) {

            Log.e("UBEC", "WiFiCommunication receiveHandler GS_Codec Exception");
        }
    }


}
