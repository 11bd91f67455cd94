/*
 * Shows and edits which group each button pair of a remote control is bound to. onCreate reads the
 * item name and hex type from the intent, picks one of three layouts by that type, registers this
 * activity with the main activity's UI register, sends an inquiry and shows a waiting dialog. The
 * reply reaches remoteControlTypeAStatusActivityHandler, which fills the static group1 to group3
 * IDs and their labels. Tapping a button pair records its slot in remoteControlIndex and asks for
 * the group list, which iniItems and setItemValue fill and setSelectItemHandler shows; the choice
 * then updates that slot. Save sends all three IDs, refreshes the list and closes the screen.
 */
package com.bririvel.ui.RemoteControl;

import Util.Utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvarel.protocol.ubec.RemoteControl.RemoteControlTypeAStatusReport;
import com.pelraVan.technique.protocol.GS_13e.GS_Codec;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.bririvel.MainActivity;
import com.bririvel.R;

import java.util.ArrayList;
import java.util.Arrays;

public class RemoteControlTypeAInfoActivity extends Activity {
	private String TAG = RemoteControlTypeAInfoActivity.class.getName();
	/**
	 * Static and assigned only by the one-argument constructor; onCreate dereferences it, so that
	 * constructor must have run before this activity starts.
	 */
	static MainActivity mainActivity;
	String lightName = "";
	/**
	 * Slot (1 to 3) that the next picked group fills; written by group_scenarioViewAction and read
	 * by setRemoteControlContent.
	 */
	static int remoteControlIndex = 0;
	byte[] remoteControlType;
	private ImageView group11ImageView;
	private ImageView group12ImageView;
	private ImageView group21ImageView;
	private ImageView group22ImageView;
	private ImageView group31ImageView;
	private ImageView group32ImageView;
	private ImageView remoteBackImageView;
	private ImageView remoteSaveImageView;
	public static TextView remoteNameTextView;
	public static TextView group1TextView;
	public static TextView group2TextView;
	public static TextView group3TextView;
	
	/**
	 * Group IDs kept as hex strings, starting at "FFFF", which checkDevice shows as a black "---".
	 * Being static, they keep the values of an earlier screen until a status reply or a selection
	 * overwrites them.
	 */
	static String group1 = "FFFF";
	static String group2 = "FFFF";
	static String group3 = "FFFF";
	public static AlertDialog.Builder builder;
	
	static final int GROUPID1 = 1;
	static final int GROUPID2 = 2;
	static final int GROUPID3 = 3;
	RemoteControlDialog RemoteControlDialog;
	public RemoteControlTypeAInfoActivity() {	
	}
	
	public RemoteControlTypeAInfoActivity(MainActivity m) {
		mainActivity   = m;    
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		mainActivity.setCurrentContext(this);
		
		Bundle bundleRead = getIntent().getExtras();        
		lightName = bundleRead.getString("ItemNAME");
		String lightType = bundleRead.getString("ItemTYPE");
		// The hex type string becomes bytes here, and initUI compares these bytes with the known
		// types, so this conversion must come before initUI.
		remoteControlType = Utility.toByteArray(lightType);
		
		initUI();
		
		// The activity is registered before the inquiry is sent, and the waiting dialog is shown
		// only after the request has gone out.
		mainActivity.uiRegister.setRemoteControlTypeAInfoActivity(this);
		mainActivity.functionRegister.RemoteControlFunction.inquireTypeAInfo(mainActivity.watchIP, remoteControlType);
		mainActivity.showWaitingDialog();
	}

	void initUI() {
		MainActivity.tabPage = 1101;
		// Each branch compares the received type bytes with a constant built at the same length:
		// 0x0013 selects the two-set layout with one label, 0x0015 the four-set with two labels,
		// and 0x00E6 the six-set with three. Any other type sets no layout.
		if (Arrays.equals(remoteControlType, Utility.intByteArray(0x0013, remoteControlType.length))) {
			setContentView(R.layout.remote_type_a_2set_activity);
			group1TextView = (TextView) findViewById(R.id.group1TextView);
		} else if (Arrays.equals(remoteControlType, Utility.intByteArray(0x0015, remoteControlType.length))) {
			setContentView(R.layout.remote_type_a_4set_activity);
			group1TextView = (TextView) findViewById(R.id.group1TextView);
			group2TextView = (TextView) findViewById(R.id.group2TextView);
		} else if (Arrays.equals(remoteControlType, Utility.intByteArray(0x00E6, remoteControlType.length))) {
			setContentView(R.layout.remote_type_a_6set_activity);
			group1TextView = (TextView) findViewById(R.id.group1TextView);
			group2TextView = (TextView) findViewById(R.id.group2TextView);
			group3TextView = (TextView) findViewById(R.id.group3TextView);
		} 

		// Both images of a pair open the selection for the same slot; pair 1 is wired for every
		// type.
		group11ImageView = (ImageView)findViewById(R.id.group11ImageView);
		group11ImageView.setOnClickListener(new ImageView.OnClickListener() {
			@Override
			public void onClick(View v) {
				group_scenarioViewAction(1);
			}
		});
		
		group12ImageView = (ImageView)findViewById(R.id.group12ImageView);
		group12ImageView.setOnClickListener(new ImageView.OnClickListener() {
			@Override
			public void onClick(View v) {
				group_scenarioViewAction(1);
			}
		});
		
		// Pair 2 is wired only for the 0x0015 and 0x00E6 types, whose layouts carry it.
		if (Arrays.equals(remoteControlType, Utility.intByteArray(0x0015, remoteControlType.length)) 
				|| Arrays.equals(remoteControlType, Utility.intByteArray(0x00E6, remoteControlType.length)) ) {
			group21ImageView = (ImageView)findViewById(R.id.group21ImageView);
			group21ImageView.setOnClickListener(new ImageView.OnClickListener() {
				@Override
				public void onClick(View v) {
					group_scenarioViewAction(2);
				}
			});
			group22ImageView = (ImageView)findViewById(R.id.group22ImageView);
			group22ImageView.setOnClickListener(new ImageView.OnClickListener() {
				@Override
				public void onClick(View v) {
					group_scenarioViewAction(2);
				}
			});
		}
		
		// Pair 3 is wired only for the 0x00E6 type.
		if (Arrays.equals(remoteControlType, Utility.intByteArray(0x00E6, remoteControlType.length)) ) {
			group31ImageView = (ImageView)findViewById(R.id.group31ImageView);
			group31ImageView.setOnClickListener(new ImageView.OnClickListener() {
				@Override
				public void onClick(View v) {
					group_scenarioViewAction(3);
				}
			});
			group32ImageView = (ImageView)findViewById(R.id.group32ImageView);
			group32ImageView.setOnClickListener(new ImageView.OnClickListener() {
				@Override
				public void onClick(View v) {
					group_scenarioViewAction(3);
				}
			});
		} 
		
		remoteBackImageView = (ImageView)findViewById(R.id.remoteBackImageView);
		remoteBackImageView.setOnClickListener(new ImageView.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Back sends nothing about the edited groups; it refreshes the list, closes this
				// screen and returns tabPage to 1.
				mainActivity.functionRegister.RemoteControlListFunction.inquireInfo();
				RemoteControlTypeAInfoActivity.this.finish();
				MainActivity.tabPage  = 1;
				mainActivity.resetCurrentContext();
			}
		});
		
		remoteSaveImageView = (ImageView)findViewById(R.id.remoteSaveImageView);
		remoteSaveImageView.setOnClickListener(new ImageView.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Save sends all three slots, including those the layout does not show, each
				// converted from its hex string by getIDBytes.
				mainActivity.functionRegister.RemoteControlFunction.saveTypeAStatus(mainActivity.watchIP, remoteControlType, 
				getIDBytes(group1) , getIDBytes(group2), getIDBytes(group3));
				mainActivity.functionRegister.RemoteControlListFunction.inquireInfo();
				RemoteControlTypeAInfoActivity.this.finish();
				mainActivity.resetCurrentContext();
				MainActivity.tabPage  = 1;
			}
		});
		
		remoteNameTextView = (TextView) findViewById(R.id.remoteNameTextView);
		remoteNameTextView.setText(lightName);
	}
	
	/**
	 * Shows the status dialog, requests the group list, records the slot and then creates the
	 * builder. The list arrives later through setSelectItemHandler, so remoteControlIndex must
	 * already be set when the choice comes back.
	 */
	void group_scenarioViewAction(int remoteControlIndexValue) {
		mainActivity.uiRegister.getDialogUtility().inquireStatusDialog(RemoteControlTypeAInfoActivity.this, 1);
		mainActivity.functionRegister.GroupListFunction.inquireGroupList();
		remoteControlIndex = remoteControlIndexValue;
		showSelectItemListDialog();
	}
	
	public Handler remoteControlTypeAStatusActivityHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// msg.obj must be a RemoteControlTypeAStatusReport. All three IDs are stored whatever
			// the type, but only the labels in the current layout are refreshed: type 19 updates
			// one label, 21 updates two, and any other value updates three.
			RemoteControlTypeAStatusReport remoteCtrlTypeAStatusReport = (RemoteControlTypeAStatusReport) msg.obj;
			group1 = remoteCtrlTypeAStatusReport.getGroupID1();
			group2 = remoteCtrlTypeAStatusReport.getGroupID2();
			group3 = remoteCtrlTypeAStatusReport.getGroupID3();
				if (remoteCtrlTypeAStatusReport.getType() == 19) { // type:0x13
					checkDevice(group1 , mainActivity.getNameFormTempDB(group1 ,2), group1TextView);
				} else if (remoteCtrlTypeAStatusReport.getType() == 21) { // type:0x15
					checkDevice(group1 , mainActivity.getNameFormTempDB(group1 ,2), group1TextView);
					checkDevice(group2 , mainActivity.getNameFormTempDB(group2 ,2), group2TextView);
				} else {
					checkDevice(group1 , mainActivity.getNameFormTempDB(group1 ,2), group1TextView);
					checkDevice(group2 , mainActivity.getNameFormTempDB(group2 ,2), group2TextView);
					checkDevice(group3 , mainActivity.getNameFormTempDB(group3 ,2), group3TextView);
				}
		}
	};
	

	/**
	 * Shows a warning whose only OK button has no action beyond closing the dialog. It also
	 * replaces the shared builder field.
	 */
	public void withoutGroupSetting() {
		builder = new AlertDialog.Builder(RemoteControlTypeAInfoActivity.this);
		builder.setTitle(R.string.warning);		    
		builder.setMessage(R.string.without_group_setting);
		builder.setPositiveButton(R.string.OK,
				new DialogInterface.OnClickListener() {
				    public void onClick(DialogInterface dialog, int id) {
				    	// User clicked OK button	
				}
		});
		builder.show();
	}
	
	public Handler settingConditionHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only what == 1 raises the warning; other codes are just logged.
			int message = msg.what;
			Log.e(TAG, "message = " + message);					
			if (message == 1){			
				withoutGroupSetting();
			} 	
	    }		
	};
	
	
	/**
	 * Stores the picked ID in the slot named by remoteControlIndex and refreshes that label; any
	 * index outside 1 to 3 changes nothing.
	 */
	public void setRemoteControlContent(String remoteControlName) {
		if (remoteControlIndex == 1) {
			group1 = remoteControlName;
			checkDevice(group1 , mainActivity.getNameFormTempDB(group1 ,2), group1TextView);
		} else if (remoteControlIndex == 2) {
			group2 = remoteControlName;
			checkDevice(group2 , mainActivity.getNameFormTempDB(group2 ,2), group2TextView);
		} else if (remoteControlIndex == 3) {
			group3 = remoteControlName;
			checkDevice(group3 , mainActivity.getNameFormTempDB(group3 ,2), group3TextView);
		}
	}

	/**
	 * Backing arrays for the selection list. They start empty and are resized together by
	 * iniItems.
	 */
	ArrayList seletedItems=new ArrayList();		
	String [] items = new String[0];     
	boolean[] isChecked = new boolean[0];
	
	public void showSelectItemListDialog() {
	    // Uses the activity held by the UI register as the dialog context; setSelectItem later
	    // adds the items and shows the dialog.
	    builder = new AlertDialog.Builder(mainActivity.uiRegister.getRemoteControlTypeAInfoActivity());
	    builder.setTitle("Please make selection");
	}

	public Handler setSelectItemHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Log.e("UBEC", "setSelectItemHandler");
			setSelectItem();
		}
	};
	
	public void setSelectItem() {
		// builder stays null until showSelectItemListDialog or withoutGroupSetting has assigned
		// it, and nothing is shown in that case.
		if (builder != null) {
			builder.setItems(items, new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog, int item) {
			    	// Empty entries are skipped. Otherwise the first four characters are taken as
			    	// the group ID, so an entry "00A1 Hall" yields "00A1", and each non-empty
			    	// entry needs at least four characters.
			    	if (items[item].length() != 0) {	
				    	setRemoteControlContent(items[item].substring(0 , 4));
			    	}
			    	// Clears the list after any tap, so a later dialog does not reuse old entries.
			    	resetSelectItem();
			    }
			});
			builder.show();		
		}		
	}	

	void resetSelectItem() {
		items = new String[0];
	}
	
    /**
     * Must run before setItemValue, and every index passed there must be below itemsLength.
     */
    public void iniItems(int itemsLength) {
        items = new String[itemsLength];
        isChecked = new boolean[itemsLength];
    }
	
    public void setItemValue(int index, String value) {
    	items[index]   = value;
        isChecked[index] = false;
    }	
	
	/**
	 * Matches the ID without regard to case. "FFFE" shows a red "---", "FFFF" shows a black "---",
	 * and any other ID shows the given name in black.
	 */
	public void checkDevice(String groupId, String groupName, TextView textView) {
		if (groupId.equalsIgnoreCase("FFFE")) {
			textView.setTextColor(Color.RED);
			textView.setText("---");
		} else if (groupId.equalsIgnoreCase("FFFF")) {
			textView.setTextColor(Color.BLACK);
			textView.setText("---");
		} else {
			textView.setTextColor(Color.BLACK);
			textView.setText(groupName);
		}
	}
	
	byte[] getIDBytes(String getDeviceID) {
    	byte[] deviceIDByte = Utility.toByteArray(getDeviceID);
		return deviceIDByte;
    }
	
	/**
	 * Decodes a fixed hex packet with GS_Codec and passes a non-null result to ubecOperation, as
	 * if it had been received. Decode exceptions are only logged.
	 */
	void packageTest() {
		byte[]	receiveData = Utility.toByteArray("aabb002c0000080000000000000000000000000123456789affa02d5c2ffffffff32321212fffffffeaacc9b");
		GS_Object type = null;
		try {
			type = GS_Codec.decode(receiveData, receiveData.length);
			if (type != null) {
				mainActivity.ubecOperation(type);	
			}
		} catch (Exception e) {
			Log.e("UBEC", "WiFiCommunication receiveHandler GS_Codec Exception");
		}
	}
	
	/**
	 * Same as packageTest, but with a different fixed packet.
	 */
	void packageTest2() {
		byte[]	receiveData = Utility.toByteArray("aabb0029000008ffff00000123456789af0000fffffffffffffa02d1c1020001030100020301aacc99");
		GS_Object type = null;
		try {
			type = GS_Codec.decode(receiveData, receiveData.length);
			if (type != null) {
				mainActivity.ubecOperation(type);	
			} 
		} catch (Exception e) {
			Log.e("UBEC", "WiFiCommunication receiveHandler GS_Codec Exception");
		}
	}
	
}
