/*
 * Renames a group. The screen opens with the current name taken from the ItemNAME extra, and the
 * group ID and an optional parent-type group ID are read from the ItemID and ItemParentID extras.
 * On save, a name within the length limit is sent to the gateway and to MainActivity's grid update
 * for the group ID, and also for the parent ID when one is present. A name over the limit only
 * shows a warning and leaves the screen open. The MainActivity reference is static and is set only
 * by the one-argument constructor, so that constructor must have run before saving.
 */
package com.bririvel.ui.Group;

import Util.Utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririvel.MainActivity;
import com.bririvel.R;

/**
 * @desc 群組名稱設定
 */
public class GroupNameActivity extends Activity {

    /**
     * Static, so every instance shares it, including instances built with the no-argument
     * constructor.
     */
    static MainActivity mainActivity;
    public EditText newNameEditText;
    private TextView originNameTextView;
    private ImageView groupNameBackSetImageView;
    private ImageView groupNameSaveImageView;
    String ip = "";
    /**
     * Null when the ItemParentID extra is absent. The save handler checks for both null and empty.
     */
    String parent_type_GroupID = "";  // parent type group use for group name

    public GroupNameActivity() {
    }

    public GroupNameActivity(MainActivity MainActivity) {
        this.mainActivity = MainActivity;
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //keep on
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //show soft keyboard
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.item_name_activity);
        newNameEditText = (EditText) findViewById(R.id.newNameEditText);
        originNameTextView = (TextView) findViewById(R.id.originNameTextView);
        groupNameBackSetImageView = (ImageView) findViewById(R.id.lightNameBackSetImageView);
        groupNameSaveImageView = (ImageView) findViewById(R.id.lightNameSaveImageView);
        topBarControlInit();
        // The extras must exist, because getString is called on the bundle without a null check.
        Bundle bundle = this.getIntent().getExtras();
        String name = bundle.getString("ItemNAME");
        ip = bundle.getString("ItemID");
        // parent type group use for group name
        parent_type_GroupID = bundle.getString("ItemParentID");
        originNameTextView.setText(name);
        newNameEditText.setText(name);
    }

    void topBarControlInit() {

        groupNameBackSetImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                parent_type_GroupID = "";  // parent type group use for group name
                finish();
            }

        });
        groupNameSaveImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (MainActivity.debugPrint) {
                    Log.e("UBEC", "rename IP  = " + mainActivity.watchIP);
                    Log.e("UBEC", "rename  = " + newNameEditText.getText().toString());
                }

                // The limit is on the length of the array that Utility.serializeString returns,
                // not on the character count. It applies only when the value is at most 30.
                if (Utility.serializeString(newNameEditText.getText().toString()).length <= 30) {
                    mainActivity.functionRegister.GroupNameForGatewayFunction.settingInfo(ip, newNameEditText.getText().toString());
                    // The 2 matches the argument the group adapter uses for its stored positions.
                    mainActivity.updateGridItemNameByIP(ip, newNameEditText.getText().toString(), 2);

                    // parent type group use for group name
                    if (parent_type_GroupID != null && !parent_type_GroupID.equals("")) {
                        mainActivity.functionRegister.LightingNameForGatewayFunction.settingInfo(parent_type_GroupID, newNameEditText.getText().toString());
                        mainActivity.updateGridItemNameByIP(parent_type_GroupID, newNameEditText.getText().toString(), 2);
                    }

                    // The parent ID is cleared on both the save and back paths before the activity
                    // finishes.
                    parent_type_GroupID = "";


                    finish();
                } else {

                    // Builds the dialog from this activity's context.
                    new AlertDialog.Builder(GroupNameActivity.this)
                            .setTitle(R.string.warning)
                            .setMessage(R.string.rename_warning)
                            .setPositiveButton(R.string.Yes,
                                    new DialogInterface.OnClickListener() {
                                        // The Yes button only closes the warning. The activity
                                        // stays open so the name can be edited.
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    }).show();
                }

            }

        });
    }

}
