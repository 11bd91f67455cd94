/*
 * Lets the user rename one schedule. It reads the current name and ID from the ItemNAME and ItemID
 * extras, shows the name in both fields, and on save sends the new name to the gateway function
 * and updates the grid cell through the activity. A name whose serialized form is longer than 30
 * bytes is rejected with a warning.
 */
package com.bririvel.ui.Schedule;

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

public class ScheduleNameActivity extends Activity {
	/**
	 * Static, and set only by the one-argument constructor, so a MainActivity must be supplied
	 * that way before the save button is used.
	 */
	static MainActivity mainActivity;
	public EditText newNameEditText;	
	private TextView originNameTextView;
	private ImageView scheduleNameBackSetImageView;
	private ImageView scheduleNameSaveImageView;
	
	String ip="";
	/**
	 * The no-argument constructor leaves mainActivity unchanged.
	 */
	public ScheduleNameActivity(){}
	public ScheduleNameActivity(MainActivity MainActivity){
		mainActivity=MainActivity;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); 
		setContentView(R.layout.item_name_activity);
		newNameEditText = (EditText) findViewById(R.id.newNameEditText);		
		originNameTextView = (TextView) findViewById(R.id.originNameTextView);		
		scheduleNameBackSetImageView = (ImageView) findViewById(R.id.lightNameBackSetImageView);
		scheduleNameSaveImageView = (ImageView) findViewById(R.id.lightNameSaveImageView);		
		topBarControlInit();
	    // Expects the extras that ScheduleGridItemView puts in the intent. Without any extras,
	    // getExtras returns null and the next line throws.
	    Bundle bunde = getIntent().getExtras();  
	    String name =bunde.getString("ItemNAME");
	    ip=bunde.getString("ItemID");
	    originNameTextView.setText(name);
	    newNameEditText.setText(name);	    	    
	}
	void topBarControlInit(){
		scheduleNameBackSetImageView.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}

		});
		scheduleNameSaveImageView.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// The limit is measured on the serialized bytes, not on the number of characters
				// typed.
				byte[] newName=Utility.serializeString(newNameEditText.getText().toString());				
				if(newName.length<=30){
					mainActivity.functionRegister.ScheduleNameForGatewayFunction.settingInfo(ip,newNameEditText.getText().toString());
					mainActivity.updateGridItemNameByIP(ip, newNameEditText.getText().toString(), 4);
					// finish only schedules the close, so the list inquiry on the next line still
					// runs.
					finish();
					mainActivity.functionRegister.ScheduleListFunction.inquireScheduleList();
				}else{
					new AlertDialog.Builder(ScheduleNameActivity.this).setTitle(R.string.warning)
						.setMessage(R.string.rename_warning)			
						.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener(){
							// The empty handler just dismisses the warning, and the edit field
							// keeps the rejected name so it can be shortened.
							public void onClick(DialogInterface dialog, int which){
								
							}
						}).show();
				}							
			}
		});
	}	
}
