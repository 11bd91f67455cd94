/*
 * Shows the group tab: a grid bound to the group adapter that MainActivity owns, an exit button
 * and an add button. onAttach stores the host as MainActivity, and every later callback reaches
 * the adapter, the function objects and the UI helpers through that reference, so onAttach must
 * run before the others. onActivityCreated saves and empties the adapter, marks tab page 2 and
 * sends the group, name, parent-type and coordinator inquiries. In debug mode it also adds fixed
 * sample items directly.
 */
package com.bririvel.ui.Group.GridView;

import Util.Utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.bririvel.MainActivity;
import com.bririvel.R;
import com.bririvel.function.Normal.LightItem;

import java.util.ArrayList;

/**
 * @desc 群組
 */
public class GroupGridFragmentTab extends Fragment {

    /**
     * Values for GROUP_WORK_PAGE, which is static and so shared with any other code that reads it.
     */
    public final static int GROUP_NORMAL_PAGE = 1;
    public final static int GROUP_EDIT_PAGE = 2;
    public static String GROUP_PAGE_TAG = "GROUP_PAGE_TAG";
    public static int GROUP_WORK_PAGE = GROUP_NORMAL_PAGE;
    MainActivity mainActivity;
    private String TAG = GroupGridFragmentTab.class.getName();
    View view = null;
    GridView groupGridView = null;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.i(TAG, "--------onAttach");
        // The cast fails with ClassCastException if the host activity is not a MainActivity.
        mainActivity = (MainActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "--------onCreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.i(TAG, "--------onCreateView");
        view = inflater.inflate(R.layout.tab_group_grid_fragment, container, false);
        groupGridView = (GridView) view.findViewById(R.id.gorupGirdView);
        if (groupGridView != null) {
            Log.e(TAG, "groupGridView setAdapter");
            // The adapter belongs to the activity rather than the fragment, so its items outlive
            // this view and are shared with MainActivity's add and update helpers.
            groupGridView.setAdapter(mainActivity.getGroupGridItemAdapter());
        } else {
            Log.e(TAG, "groupGridView is NULL");
        }
        ImageView topExitImageView = (ImageView) view.findViewById(R.id.topExitImageView);
        topExitImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                exitDialog();
            }

        });
        ImageView topAddImageView = (ImageView) view.findViewById(R.id.addLightTextView);
        topAddImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The add screen opens only while MainActivity.GROUP_COUNT is below 50, so at 49
                // groups it opens and at 50 the over-limit dialog appears instead.
                if (MainActivity.GROUP_COUNT < 50) {
                    // The page mode is set to normal before the create screen is launched.
                    GROUP_WORK_PAGE = GROUP_NORMAL_PAGE;
                    Bundle bundle = new Bundle();
                    // The target class comes from the activity's uiRegister, and the extras bundle
                    // is empty.
                    Intent intent = new Intent(mainActivity, mainActivity.uiRegister.getGroupCreateFragmentActivity().getClass());
                    intent.putExtras(bundle);
                    mainActivity.startActivity(intent);
                } else {
                    mainActivity.uiRegister.getDialogUtility().overLimitItemSelectDialog(mainActivity);
                }

            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.i(TAG, "--------onActivityCreated");
        // clearItem writes the current order to the database before emptying the list, so items
        // added back later can be placed by their saved positions.
        mainActivity.getGroupGridItemAdapter().clearItem();
        // Records this tab as page 2 in MainActivity's static state.
        MainActivity.tabPage = 2;
        mainActivity.functionRegister.GroupListFunction.inquireGroupList();
        mainActivity.functionRegister.GroupNameForGatewayFunction.inquireInfo();
        mainActivity.functionRegister.RemoteControlParentFunction.inquireParentTypeList();
        mainActivity.functionRegister.LightingNameForGatewayFunction.inquireInfo();
        mainActivity.functionRegister.ZigbeeCoordinatorGroupListFunction.CoordinatorGroupListinquireInfo();//查詢所有Zigbee裝置表
        // The debug items are added after the inquiries have been sent.
        if (MainActivity.debugMode) {
            grouplistDebug();
            groupGrowLightDebug();
        }
    }

    void exitDialog() {
        // Confirm dialog: Yes calls mainActivity.exit(), and Cancel only closes the dialog.
        new AlertDialog.Builder(mainActivity)
                .setTitle(R.string.exit)
                .setMessage(R.string.confirmExit)
                .setPositiveButton(R.string.Yes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog,
                                    int which) {
                                /*******     Exit     ********/
                                mainActivity.exit();
                            }
                        })
                .setNegativeButton(R.string.Cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog,
                                    int which) {
                                dialog.cancel();
                            }
                        }).show();
    }

    void grouplistDebug() {
        // Adds one fixed sample group through MainActivity's add helper.
        mainActivity.groupGirdItemAdapterAddItem("0005", 1, Utility.intByteArray(3, 2));

    }

    void groupGrowLightDebug() {
        ArrayList<String> t1 = new ArrayList<String>();
        t1.add("3333");
        // Adds one fixed sample parent-type group with a single child ID, using the grow-light set
        // type.
        mainActivity.groupGirdItemAdapterAddParentTypeItem("ACB8592345678907", "0003", t1, 1, LightItem.RC1803_GROW_LIGHT_SET, 0);
    }

}
