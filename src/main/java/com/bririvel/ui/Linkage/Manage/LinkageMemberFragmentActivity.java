/*
 * Shows the members of one linkage: a header with the device name from the ItemNAME extra, and a
 * list backed by MainActivity's shared member adapter. On open it clears that adapter and asks the
 * linkage member function to inquire about members for the ItemID extra. The back image clears the
 * adapter again, finishes, and resets MainActivity's current context.
 */
package com.bririvel.ui.Linkage.Manage;

import Util.Utility;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bririvel.MainActivity;
import com.bririvel.R;

public class LinkageMemberFragmentActivity extends FragmentActivity {

    private String TAG = LinkageMemberFragmentActivity.class.getName();
    /**
     * Static and assigned only by the one-argument constructor. The no-argument path that Android
     * uses relies on it having been set earlier.
     */
    static MainActivity mainActivity;

    ListView linkageMemberListView = null;
    private TextView linkageMemberNameTextView;
    private ImageView linkageMemberBackImageView;


    public LinkageMemberFragmentActivity() {
    }

    public LinkageMemberFragmentActivity(MainActivity ctx) {
        Log.i(TAG, "--------LinkageCreateFragmentActivity construct");
        mainActivity = ctx;
    }

    public MainActivity getMainActivity() {
        return mainActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "--------onCreate");
        super.onCreate(savedInstanceState);

        // UIInit sets the content view and finds the back image that UIControl wires up, so this
        // order is required.
        UIInit();
        UIControl();
    }

    void UIInit() {
        //Keep Screen on
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //Set Screen to portrait Mode!
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.member_linkage_item_list_activity);

        linkageMemberNameTextView = (TextView) findViewById(R.id.linkageMemberNameTextView);
        linkageMemberBackImageView = (ImageView) findViewById(R.id.linkageMemberBackImageView);

        linkageMemberListView = (ListView) findViewById(R.id.linkageMemberListView);

        // getExtras() is not null-checked, so the launching intent must carry extras.
        Bundle bundle = getIntent().getExtras();
        String deviceName = bundle.getString("ItemNAME");
        String deviceID = bundle.getString("ItemID");

        linkageMemberNameTextView.setText(deviceName);

        if (linkageMemberListView != null) {
            Log.e(TAG, "lightListView setAdapter");
            linkageMemberListView.setAdapter(mainActivity.getLinkageMemberItemAdapter());
        } else {
            Log.e(TAG, "lightListView is NULL");
        }
        // Clearing before the inquiry keeps rows from an earlier visit out of this linkage's list.
        mainActivity.getLinkageMemberItemAdapter().clearItem();
        mainActivity.functionRegister.LinkageMemberFunction.inquireLinkageMember(deviceID);


    }

    void UIControl() {
        linkageMemberBackImageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(android.view.View v) {

                back();
            }
        });

    }

    /**
     * Clears before finishing, so the shared adapter is empty for the next linkage that is opened.
     */
    void back(){
        mainActivity.getLinkageMemberItemAdapter().clearItem();
        finish();
        mainActivity.resetCurrentContext();

    }


    /**
     * Adds four fixed sample rows through MainActivity; nothing in this class calls it.
     */
    void linkageMemberListDebug() {
        mainActivity.linkageMemberItemAdapterAddItem("22007418529630A2", 1, Utility.intByteArray(1, 2));
        mainActivity.linkageMemberItemAdapterAddItem("00007418529630A1", 1, Utility.intByteArray(3, 2));
        mainActivity.linkageMemberItemAdapterAddItem("00004218529630A3", 1, Utility.intByteArray(3, 2));
        mainActivity.linkageMemberItemAdapterAddItem("00007418554630A4", 1, Utility.intByteArray(3, 2));
    }
}
