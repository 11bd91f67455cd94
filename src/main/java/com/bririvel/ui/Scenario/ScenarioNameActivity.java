/*
 * Lets the user rename one scenario. It shows the current name taken from the launching intent,
 * and on save sends the new name to the gateway and updates the scenario grid item before closing.
 */
package com.bririvel.ui.Scenario;

import Util.Utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririvel.MainActivity;
import com.bririvel.R;

public class ScenarioNameActivity extends Activity {
    public EditText newNameEditText;
    /**
     * Static because the system creates the activity through the no-argument constructor; it must
     * already have been set by constructing an instance with a MainActivity before save is
     * pressed.
     */
    static MainActivity mainActivity;
    private ImageView scenarioNameBackSetImageView,scenarioNameSaveImageView;
    private TextView originNameTextView;
    String ip="";

    public ScenarioNameActivity() {
    }

    public ScenarioNameActivity(MainActivity MainActivity) {
        mainActivity = MainActivity;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Keeps the screen on, opens the soft keyboard right away and locks the screen to portrait
        // while renaming.
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.setContentView(R.layout.item_name_activity);

        newNameEditText = (EditText)findViewById(R.id.newNameEditText);

        originNameTextView = (TextView)findViewById(R.id.originNameTextView);


        scenarioNameBackSetImageView = (ImageView)findViewById(R.id.lightNameBackSetImageView);
        scenarioNameSaveImageView = (ImageView)findViewById(R.id.lightNameSaveImageView);

        topBarControlInit();

        // The launching intent must carry extras with "ItemNAME" and "ItemID", since getExtras is
        // used without a null check; the ID is kept to address the gateway and grid updates.
        Bundle receiveBundle = this.getIntent().getExtras();
        String itemNAME = receiveBundle.getString("ItemNAME");
        ip= receiveBundle.getString("ItemID");

        originNameTextView.setText(itemNAME);
        newNameEditText.setText(itemNAME);


    }

    void topBarControlInit(){
        scenarioNameBackSetImageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        scenarioNameSaveImageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Saves only when the serialized name has a length of 30 or less; a longer name
                // shows a warning and the screen stays open for editing.
                if(Utility.serializeString(newNameEditText.getText().toString()).length<=30){
                    mainActivity.functionRegister.ScenarioNameForGatewayFunction.settingInfo(ip, newNameEditText.getText().toString());
                    // The argument 3 selects the scenario grid, matching the value the scenario
                    // adapter uses for stored positions.
                    mainActivity.updateGridItemNameByIP(ip, newNameEditText.getText().toString(),3);
                    finish();
                }else {
                    // The Yes handler is empty, so the button only closes the warning, and the
                    // entered text is kept.
                    new AlertDialog.Builder(ScenarioNameActivity.this)
                            .setTitle(R.string.warning)
                            .setMessage(R.string.rename_warning)
                            .setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .show();
                }
            }
        });
    }

}
