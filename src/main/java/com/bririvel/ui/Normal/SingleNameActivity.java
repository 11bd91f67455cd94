/*
 * Renames one item from intent extras: its current name, the ID used to address it, an optional
 * parent group ID and, when present, a type code. Save sends the new name through
 * LightingNameForGatewayFunction and updates the grid entry. When a parent group ID is set and the
 * type matches none of seven listed codes, the group gets the same name too. A name whose
 * Utility.serializeString result is longer than 30 is refused with a warning dialog and the screen
 * stays open. The static mainActivity must be set through the one-argument constructor first.
 */
package com.bririvel.ui.Normal;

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
import com.bririvel.function.Normal.LightItem;

import java.util.Arrays;

public class SingleNameActivity extends Activity{

    private String TAG = SingleNameActivity.class.getName();
    /**
     * Static, so the value set through the one-argument constructor is seen by the instance
     * Android creates.
     */
    static MainActivity mainActivity;

	public EditText newNameEditText;
	private TextView originNameTextView;
	private ImageView singleNameBackSetImageView, singleNameSaveImageView;
    /**
     * Item ID from ItemID, passed both to the gateway call and to updateGridItemNameByIP with 1 as
     * the last argument.
     */
    String ip = "";

    /**
     * Parent group from ItemParentID; null or empty means no group rename. Cleared on back and
     * after a save.
     */
    String parent_type_GroupID = "";
	/**
	 * Set only when the ItemTYPE extra is present, converted by Utility.toByteArray.
	 */
	byte[] deviceType;
    int typeIndex;

    public SingleNameActivity() {
	}

	public SingleNameActivity(MainActivity MainActivity) {
		this.mainActivity = MainActivity;
	}
	
    @Override
    public void onStart() {
       super.onStart();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.item_name_activity);

        newNameEditText = (EditText) findViewById(R.id.newNameEditText);
        originNameTextView = (TextView) findViewById(R.id.originNameTextView);
        singleNameBackSetImageView = (ImageView) findViewById(R.id.lightNameBackSetImageView);
        singleNameSaveImageView = (ImageView) findViewById(R.id.lightNameSaveImageView);
        
        topBarControlInit();

        // getExtras() is used without a null check, so the launching intent must carry extras.
        Bundle bundle = getIntent().getExtras();
        String name = bundle.getString("ItemNAME");
        ip = bundle.getString("ItemID");

        parent_type_GroupID = bundle.getString("ItemParentID");

        // typeIndex is read only when ItemTYPE is present.
        if(bundle.getString("ItemTYPE")!=null) {
            deviceType = Utility.toByteArray(bundle.getString("ItemTYPE"));

            typeIndex = bundle.getInt("ItemTypeIndex");
        }

        if(MainActivity.debugPrint)
            Log.e("UBEC", "SingleNameActivity - Parent_Child_type_GroupID - " + parent_type_GroupID);
        // Both views start with the current name, so saving unchanged text still sends it.
        originNameTextView.setText(name);
        newNameEditText.setText(name);
        
        
    }
    /********************************************************************************
     * 上排控制欄初始化
     ********************************************************************************/
    void topBarControlInit() {
        // BACK
        singleNameBackSetImageView.setOnClickListener(new ImageView.OnClickListener() {
            public void onClick(View v) {
                // Back discards the edit without sending anything.
                parent_type_GroupID = "";
                finish();
            }
        });

        // SAVE
        singleNameSaveImageView.setOnClickListener(new ImageView.OnClickListener() {
            public void onClick(View v) {
                // The limit applies to the length of the Utility.serializeString result, not to
                // the character count.
                if (Utility.serializeString(newNameEditText.getText().toString()).length <= 30) {
                    mainActivity.functionRegister.LightingNameForGatewayFunction.settingInfo(ip, newNameEditText.getText().toString());
                    // The grid is updated right after the request is sent, without waiting for any
                    // reply.
                    mainActivity.updateGridItemNameByIP(ip, newNameEditText.getText().toString(), 1);

                    if(parent_type_GroupID != null && !parent_type_GroupID.equals("")) {
                        // Each step ANDs in 1 when deviceType differs from one listed code, so the
                        // flag stays 1 only if it matches none of the seven. Example: a type equal
                        // to intByteArray(23, length) makes the second step 0 & 1 = 0, and the
                        // group keeps its name. The numbers are encoded at deviceType's own width
                        // so Arrays.equals compares arrays of equal length.
                        int isNew_T_R_Type = (!Arrays.equals(deviceType, Utility.intByteArray(198, deviceType.length))) ? 1 : 0; // true : 在新T_R Type的數值內
                        isNew_T_R_Type = ((!Arrays.equals(deviceType, Utility.intByteArray(23, deviceType.length))) ? 1 : 0) & isNew_T_R_Type;
                        isNew_T_R_Type = ((!Arrays.equals(deviceType, Utility.intByteArray(42, deviceType.length))) ? 1 : 0) & isNew_T_R_Type;
                        isNew_T_R_Type = ((!Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_S6_SET)) ? 1 : 0) & isNew_T_R_Type;
                        isNew_T_R_Type = ((!Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_E6_SET)) ? 1 : 0) & isNew_T_R_Type;
                        isNew_T_R_Type = ((!Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_F6_SET)) ? 1 : 0) & isNew_T_R_Type;
                        isNew_T_R_Type = ((!Arrays.equals(deviceType, LightItem.NEW_CONTROLTYPE_REMOTE_CONTROL_TYPE_Parent_U4_SET)) ? 1 : 0) & isNew_T_R_Type;

                        if (isNew_T_R_Type != 0) {
                            if(MainActivity.debugPrint)
                                Log.e(TAG, "parent_type_GroupID = " + parent_type_GroupID);

                            mainActivity.functionRegister.GroupNameForGatewayFunction.settingInfo(parent_type_GroupID, newNameEditText.getText().toString());
                            // The group gets the same text as the item, with 2 as the last
                            // argument to updateGridItemNameByIP.
                            mainActivity.updateGridItemNameByIP(parent_type_GroupID, newNameEditText.getText().toString(), 2);
                        }
                    }

                    parent_type_GroupID = "";

                    finish();
                }
                else {
                    // Its only button just closes the dialog.
                    new AlertDialog.Builder(SingleNameActivity.this)
                            .setTitle(R.string.warning)
                            .setMessage(R.string.rename_warning)
                            .setPositiveButton(R.string.Yes,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                        }
                                    }
                            ).show();
                }
            }
        });
    }
}
