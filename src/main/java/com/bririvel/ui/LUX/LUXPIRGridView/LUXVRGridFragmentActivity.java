/*
 * Shows a portrait, keep-screen-on grid of lux VR sensors in one parent group, using the adapter
 * held by MainActivity. onCreate reads the group ID from the "ItemParentID" extra, builds the grid
 * and its buttons, then asks the gateway for name info. The add button asks for VR status in that
 * group, and back or the Back key closes the screen, clears the shared adapter and resets
 * MainActivity's current context. While the screen is visible it registers itself as
 * MainActivity's current context, so item views open their dialogs and result activities on it.
 */
package com.bririvel.ui.LUX.LUXPIRGridView;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;

import com.bririvel.MainActivity;
import com.bririvel.R;
import com.bririvel.function.Normal.LightItem;

public class LUXVRGridFragmentActivity extends FragmentActivity {

    /**
     * Static because the instance the system creates uses the no-argument constructor; onCreate
     * depends on an earlier construction through the MainActivity constructor having set this
     * field.
     */
    static MainActivity mainActivity;
    private String TAG = LUXVRGridFragmentActivity.class.getName();
    GridView luxVRGridView = null;
    /**
     * Group ID of the parent device, taken from the launching intent and passed to the VR status
     * inquiry.
     */
    public static String Parent_type_GroupID = "";

    public LUXVRGridFragmentActivity() {
    }

    public LUXVRGridFragmentActivity(MainActivity context) {
        Log.e(TAG, "--------LUXVRGridFragmentActivity construct");
        mainActivity = context;
    }

    public MainActivity getMainActivity() {
        return mainActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.e(TAG, "--------onCreate");
        super.onCreate(savedInstanceState);

        // Requires a launching intent with extras; without extras getExtras returns null and this
        // line throws.
        Parent_type_GroupID = getIntent().getExtras().getString("ItemParentID");

        // Must run before UIControl, which looks up views from the content view set here.
        UIInit();
        UIControl();

        mainActivity.functionRegister.LightingNameForGatewayFunction.inquireInfo();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.e(TAG, "--------onStart");
        // Lets item views build dialogs on this activity and start result activities from it.
        mainActivity.setCurrentContext(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A settings screen that item views start for result, with request code 3, closes this
        // grid when it returns RESULT_OK; any other result makes this activity the current context
        // again.
        if (resultCode == RESULT_OK) {
            finish();
        } else {
            mainActivity.setCurrentContext(this);
        }
    }

    void UIInit() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 螢幕常亮
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.lux_sensor_vr_item_grid_activity);

        luxVRGridView = (GridView) this.findViewById(R.id.luxVRGirdView);
        if (luxVRGridView != null) {
            Log.e(TAG, "luxVRGridView setAdapter");
            luxVRGridView.setAdapter(mainActivity.getLUXVRGirdItemAdapter());
        } else {
            Log.e(TAG, "lightListView is NULL");
        }
    }

    void UIControl() {
        final ImageView remoteParentAddImageView = (ImageView) findViewById(R.id.luxVRImageView);
        // Only wires the add button when it is not GONE (8); a hidden button gets no listener.
        if (remoteParentAddImageView.getVisibility() != 8) {
            remoteParentAddImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    scanDeviceUniversal();
                }
            });
        }

        final ImageView remoteParentBackImageView = (ImageView) findViewById(R.id.luxVRBackImageView);
        remoteParentBackImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    void scanDeviceUniversal() {
        // Asks for VR status in this screen's group at the default signal level and shows a
        // waiting dialog while replies arrive.
        mainActivity.functionRegister.LuxSensorVRFunction.vrStatusInquireInfo(Parent_type_GroupID, MainActivity.defaultdBm);
        mainActivity.uiRegister.getDialogUtility().waitingInquireHandlerDialog(this, 10, 4, 0);
    }

    void back() {
        finish();
        // clearItem saves the item order to the database before emptying the shared adapter.
        mainActivity.getLUXVRGirdItemAdapter().clearItem();
        mainActivity.resetCurrentContext();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Does the same cleanup as back() and then passes the key on to the superclass.
            case KeyEvent.KEYCODE_BACK:
                finish();
                mainActivity.getLUXVRGirdItemAdapter().clearItem();
                mainActivity.resetCurrentContext();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    void luxGridDebug (){
        // Adds one fixed entry with the UBEC lux sensor type through MainActivity's adapter
        // helper.
        mainActivity.luxVRGirdItemAdapterAddItem("00007418529630A5",LightItem.NEW_CONTROLTYPE_LUX_SENSOR_FOR_UBEC);
    }
}
