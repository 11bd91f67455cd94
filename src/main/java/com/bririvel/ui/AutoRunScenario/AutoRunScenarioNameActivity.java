/*
 * Shows a rename screen for one auto-run scenario: it reads the current name and ID from the
 * launching intent, fills both the read-only label and the edit box with that name, and waits for
 * the top-bar buttons. Back just closes the screen. Save checks the serialized length of the new
 * name, then sends it to the gateway, updates the grid item, closes, and re-requests the scenario
 * list through the shared static MainActivity.
 */
package com.bririvel.ui.AutoRunScenario;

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

public class AutoRunScenarioNameActivity extends Activity {
			
	/**
	 * Prefilled with the current name; its text is read again on each Save press.
	 */
	public EditText 				newNameEditText;	
	private TextView 				originNameTextView;
	private ImageView 			autoRunScenarioNameBackSetImageView;
	private ImageView 			autoRunScenarioNameSaveImageView;
	
	/**
	 * Holds the "ItemID" extra, used as the item key in every save call.
	 */
	String ip = "";
	/**
	 * Static and set only by the one-argument constructor, so the save path needs that constructor
	 * to have run on some instance before this screen is shown.
	 */
	static MainActivity mainActivity;

	public AutoRunScenarioNameActivity() {
	}
	
	public AutoRunScenarioNameActivity(MainActivity mainActivity) {
		AutoRunScenarioNameActivity.mainActivity = mainActivity;
	}
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Keeps the display awake while this screen is showing.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		// Asks for the soft keyboard to be visible on entry so the user can type the new name at
		// once.
		getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		setContentView(R.layout.item_name_activity);

		newNameEditText = (EditText)findViewById(R.id.newNameEditText);
		originNameTextView = (TextView)findViewById(R.id.originNameTextView);
		autoRunScenarioNameBackSetImageView = (ImageView)findViewById(R.id.lightNameBackSetImageView);
		autoRunScenarioNameSaveImageView = (ImageView)findViewById(R.id.lightNameSaveImageView);
		
		topBarControlInit();
		
		// The launcher must supply both "ItemNAME" and "ItemID" extras; a missing key yields null.
		Bundle bundle = getIntent().getExtras();
		String ItemName = bundle.getString("ItemNAME");
		ip =  bundle.getString("ItemID");
		
		originNameTextView.setText(ItemName);
		newNameEditText.setText(ItemName);
	}
	
	void topBarControlInit(){
		autoRunScenarioNameBackSetImageView.setOnClickListener(new ImageView.OnClickListener(){
			public void onClick(View v) {
				finish();
			}
		});
		autoRunScenarioNameSaveImageView.setOnClickListener(new ImageView.OnClickListener(){
			public void onClick(View v) {	
				// the serialized name may be at most 30 bytes long
				if (Utility.serializeString(newNameEditText.getText().toString()).length > 30){
					
					// The listener is empty, so Yes only closes the warning; nothing is sent and
					// the screen stays open for another try.
					new AlertDialog.Builder(AutoRunScenarioNameActivity.this)
				    .setTitle(R.string.warning)
				    .setMessage(R.string.rename_warning)
				    .setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener(){
				        public void onClick(DialogInterface dialog, int which) {
				        }
				    })
				    .show();
				} 
				else{
					// Sends the name first, then updates the local grid item by the same ID; 7 is
					// the same value the grid tab stores in MainActivity.tabPage.
					mainActivity.functionRegister.AutoRunScenarioNameForGatewayFunction.settingInfo(ip, newNameEditText.getText().toString());
					mainActivity.updateGridItemNameByIP(ip, newNameEditText.getText().toString(), 7);
					// finish() does not stop this method, so the list re-query below still runs
					// after the screen is marked to close.
					finish();
					mainActivity.functionRegister.AutoRunScenarioListFunction.inquireAutoRunScenarioList();
				}	
			}
		});
	}
}
