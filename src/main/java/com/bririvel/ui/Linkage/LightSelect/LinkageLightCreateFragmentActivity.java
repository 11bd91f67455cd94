/*
 * Shows a portrait, screen-on list where the user picks lights to link to one device, then sends
 * that choice and closes. The device type and ID arrive as intent extras. The list rows and their
 * selection flags live in an adapter owned by the shared MainActivity, so this screen reads the
 * selection from it and clears it on exit. On open it calls the lighting list inquiry, and in
 * debug mode it also adds four sample rows through MainActivity.
 */
package com.bririvel.ui.Linkage.LightSelect;

import Util.Utility;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;

import com.bririvel.MainActivity;
import com.bririvel.R;

public class LinkageLightCreateFragmentActivity extends FragmentActivity {

    private String TAG = LinkageLightCreateFragmentActivity.class.getName();
    /**
     * Static and set only by the one-argument constructor. A MainActivity must have built an
     * instance this way before Android launches the activity through the no-argument constructor,
     * because every method below dereferences it.
     */
    static MainActivity mainActivity;

    ListView linkageLightSelectListView = null;
    int deivceType = 0;
    String deviceID = "";

    public LinkageLightCreateFragmentActivity() {
    }

    public LinkageLightCreateFragmentActivity(MainActivity ctx) {
        Log.i(TAG, "--------GroupCreateFragmentActivity construct");
        mainActivity = ctx;
    }

    public MainActivity getMainActivity() {
        return mainActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "--------onCreate");
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getIntent().getExtras();

        // getExtras() is not null-checked, so the launching intent must carry extras. A missing
        // ItemTYPE reads as 0. Both values are kept for addLinkage.
        deivceType = bundle.getInt("ItemTYPE");
        deviceID = bundle.getString("ItemID");
        Log.e(TAG, "deivceType = " + deivceType);
        Log.e(TAG, "deviceID = " + deviceID);
        // UIInit must run first: it sets the content view that UIControl searches for its two
        // image views.
        UIInit();
        UIControl();
    }

    void UIInit() {
        //Keep Screen on
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //Set Screen to portrait Mode!
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.create_linkage_light_select_item_list_activity);

        linkageLightSelectListView = (ListView) findViewById(R.id.linkageLightSelectListView);
        if (linkageLightSelectListView != null) {
            Log.e(TAG, "linkageLightSelectListView setAdapter");
            // The adapter belongs to MainActivity, so its rows and selection flags outlive this
            // activity until back() clears them.
            linkageLightSelectListView.setAdapter(mainActivity.getLinkageLightSelectItemAdapter());
        } else {
            Log.e(TAG, "lightListView is NULL");
        }


    }

    void UIControl() {
        ImageView backLinkageIImageView = (ImageView) findViewById(R.id.backLinkageIImageView);
        backLinkageIImageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(android.view.View v) {
                back();
            }
        });

        ImageView saveLinkageLightImageView = (ImageView) findViewById(R.id.saveLinkageLightImageView);
        saveLinkageLightImageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(android.view.View v) {
                addLinkage();
            }
        });


        // The light list inquiry is sent only after both click listeners are in place.
        mainActivity.functionRegister.LightingListFunction.inquireInfo();
        if (MainActivity.debugMode) linkageLightSelectListDebug();

    }


    void addLinkage() {
        // getSelectedIP packs each selected row's ID into 8 bytes, so the member count is the
        // array length divided by 8. For example, three selected lights give 24 bytes and a length
        // of 3.
        byte[] IPs = mainActivity.getLinkageLightSelectItemAdapter().getSelectedIP();
        if (IPs.length != 0) {
            int length = IPs.length / 8;
            byte[] typeList = new byte[length];
            for (int i = 0; i < length; i++) {
                typeList[i] = 3;
            }
            // Sends the device ID bytes, the device type, the member count and the packed IDs. It
            // then hands backHandler to the dialog helper, and any message on that handler runs
            // back().
            mainActivity.functionRegister.LinkageFunction.addLinkage(Utility.toByteArray(deviceID), deivceType, length, IPs);
            mainActivity.uiRegister.getDialogUtility().sendSettingDialogWithAction(this, backHandler, 1);
        } else {
            // With nothing selected, no request is sent and only a notice dialog is shown.
            mainActivity.uiRegister.getDialogUtility().withoutSelectDialog(this);
        }

    }

    /**
     * Finishes and empties the shared adapter, so the next visit starts with no rows and no
     * selections.
     */
    void back() {
        finish();
        mainActivity.getLinkageLightSelectItemAdapter().clearItem();
    }

    /**
     * Any message closes the screen; the message's what and data are ignored.
     */
    Handler backHandler = new Handler() {
        public void handleMessage(Message msg) {
            back();
            super.handleMessage(msg);
        }
    };

    /**
     * Adds four fixed sample rows through MainActivity; it is called only when debugMode is on.
     */
    void linkageLightSelectListDebug() {
        mainActivity.linkageLightSelectItemAdapterAddItem("00007418529630A2", 0, Utility.intByteArray(3, 2));
        mainActivity.linkageLightSelectItemAdapterAddItem("00007418529630A1", 1, Utility.intByteArray(3, 2));
        mainActivity.linkageLightSelectItemAdapterAddItem("00004218529630A3", 3, Utility.intByteArray(3, 2));
        mainActivity.linkageLightSelectItemAdapterAddItem("00007418554630A4", 2, Utility.intByteArray(3, 2));
    }
}
