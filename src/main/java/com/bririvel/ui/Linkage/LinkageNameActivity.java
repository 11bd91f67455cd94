/*
 * Renames one linkage. onCreate reads ItemNAME and ItemID from the starting intent and shows the
 * old name in both the label and the edit box. Save serializes the new text with
 * Utility.serializeString. If the result is at most 30 bytes, it sends the name to the gateway,
 * updates the grid cell, closes the screen and asks for the linkage list again; otherwise it shows
 * a warning. Every call goes through the static mainActivity, which only the one-argument
 * constructor sets.
 */
package com.bririvel.ui.Linkage;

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

public class LinkageNameActivity extends Activity {

	public EditText newNameEditText;
	private TextView originNameTextView;
	private ImageView linkageNameBackSetImageView;
	private ImageView linkageNameSaveImageView;
	
	String ip = "";
	
	/**
	 * The field is static because the system creates this activity with the no-argument
	 * constructor. The LinkageNameActivity(MainActivity) constructor must have run earlier in the
	 * same process, or the save handler fails on a null reference.
	 */
	static MainActivity mainActivity;
	public LinkageNameActivity() {
		
	}
	public LinkageNameActivity(MainActivity context) {
		mainActivity = context;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);		
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.item_name_activity);		
		
		newNameEditText 			= (EditText)findViewById(R.id.newNameEditText);
		originNameTextView 			= (TextView)findViewById(R.id.originNameTextView);
		linkageNameBackSetImageView 	= (ImageView)findViewById(R.id.lightNameBackSetImageView);
		linkageNameSaveImageView 		= (ImageView)findViewById(R.id.lightNameSaveImageView);
		
		topBarControlInit();
		
		// The starting intent must carry extras, as LinkageGridItemView provides; getExtras()
		// returns null when there are none.
		Bundle bunlde = this.getIntent().getExtras();
		String name = bunlde.getString("ItemNAME");
		ip = bunlde.getString("ItemID");	
		
		originNameTextView.setText(name);
		newNameEditText.setText(name);		
	}

	void topBarControlInit() {
		linkageNameBackSetImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
		linkageNameSaveImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				byte[] nameForDevice = Utility.serializeString(newNameEditText.getText().toString());
				int stringLength = nameForDevice.length;
				
				// The limit applies to the serialized byte length, not to the character count: 30
				// bytes is accepted and 31 shows the warning.
				if(stringLength<=30){
					mainActivity.functionRegister.LinkageNameForGatewayFunction.settingInfo(ip, newNameEditText.getText().toString());					
					mainActivity.updateGridItemNameByIP(ip, newNameEditText.getText().toString(), 5);
					// finish() does not stop this method, so the list query below still runs
					// through the static mainActivity.
					finish();				
					mainActivity.functionRegister.LinkageListFunction.inquireLinkageList();
				}
				else{
					new AlertDialog.Builder(LinkageNameActivity.this)
			        .setTitle(R.string.warning)
			        .setMessage(R.string.rename_warning)
			        .setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener()
			        {
					     // The Yes button only dismisses the warning, leaving the text in place
					     // for another edit.
					     @Override
					     public void onClick(DialogInterface dialog, int which)
					     {
					    	 
					     }
			        }).show();
				}
		        
				
			}
		});
	}
}
