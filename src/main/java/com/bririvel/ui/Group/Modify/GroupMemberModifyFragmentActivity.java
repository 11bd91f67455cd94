/*
 * Shows and edits the member list of one group: the group's name, id, type bytes and type index
 * come from the launching intent, and the list is bound to an adapter that lives in the static
 * mainActivity. UIControl empties that adapter, asks for the group's current members and then for
 * the device list that matches the group type. Saving packs the selected rows into address and
 * type byte arrays and sends modifyGroup. It then shows a timed dialog that is given backHandler,
 * so the screen closes through back(). The static mainActivity must be set by the one-argument
 * constructor before onCreate runs, because every step dereferences it.
 */
package com.bririvel.ui.Group.Modify;

import Util.Utility;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelraVan.technique.protocol.GS_13e.GS_Codec;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.bririvel.MainActivity;
import com.bririvel.R;

public class GroupMemberModifyFragmentActivity extends FragmentActivity {
	
	private String TAG = GroupMemberModifyFragmentActivity.class.getName();
	/**
	 * Static, so the value set by the last one-argument constructor call is seen by every
	 * instance, including one the system creates with the no-argument constructor.
	 */
	static MainActivity mainActivity;
	ListView groupMemberModifyListView = null;
    private TextView groupNameModifyTextView;
    /**
     * Placeholder until UIInit replaces it with the ItemID extra; it is the group id sent in the
     * member query and in modifyGroup.
     */
    String panID = "0000";
    /**
     * Parsed from the ItemTYPE extra; UIControl compares it at its own length to choose which
     * device list to request.
     */
    byte[] deviceType;
    int typeIndex;
    
    /**
     * Passed to the setting dialog in editGroup; any message it receives closes the screen through
     * back().
     */
    final Handler backHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {                        
        	back();        	
            super.handleMessage(msg);        
        }
    };	
    
    public GroupMemberModifyFragmentActivity(){}
    
    public GroupMemberModifyFragmentActivity(MainActivity mainActivity){
    	Log.i(TAG, "--------GroupCreateFragmentActivity construct");
    	GroupMemberModifyFragmentActivity.mainActivity = mainActivity;
    }
    
	public MainActivity getMainActivity(){
		return mainActivity;
	}	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.i(TAG, "--------onCreate");
	    super.onCreate(savedInstanceState);
	    // Registers this screen as mainActivity's current context; back() and the back key undo it
	    // with resetCurrentContext.
	    mainActivity.setCurrentContext(this);
	    // UIInit must run first, because UIControl reads panID and deviceType, which UIInit sets
	    // from the extras.
	    UIInit();	    
	    UIControl();
	    mainActivity.showWaitingDialog();
	}
	
	void UIInit() {
		/*螢幕亮著*/
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.setRequestedOrientation(Configuration.ORIENTATION_PORTRAIT);
		setContentView(R.layout.member_group_modify_item_list_activity);
		groupNameModifyTextView = (TextView) findViewById(R.id.groupNameModifyTextView);
		groupMemberModifyListView = (ListView) findViewById(R.id.groupMemberModifyListView);
		// getExtras returns null when the intent carries no extras, and the next line would then
		// throw, so the caller must always supply ItemNAME, ItemID, ItemTYPE and ItemTypeIndex.
		Bundle bundle = this.getIntent().getExtras();        
        String name = bundle.getString("ItemNAME");  
        panID = bundle.getString("ItemID");
        deviceType = Utility.toByteArray(bundle.getString("ItemTYPE"));
        typeIndex = bundle.getInt("ItemTypeIndex");
        groupNameModifyTextView.setText(name);   
        if(groupMemberModifyListView != null) {
        	Log.e(TAG, "groupMemberModifyListView setAdapter");
        	groupMemberModifyListView.setAdapter(mainActivity.getGroupMemberModifyItemAdapter());
        }
        else
        	Log.e(TAG, "groupMemberModifyListView is NULL");
        ImageView groupMemberModifyBackImageView = (ImageView) findViewById(R.id.groupMemberModifyBackImageView);
        groupMemberModifyBackImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
        ImageView groupMemberModifyISaveImageView = (ImageView) findViewById(R.id.groupMemberModifyISaveImageView);
        groupMemberModifyISaveImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				editGroup();
			}
		});        
	}
	
	void UIControl() { 
		// The adapter belongs to mainActivity and outlives this screen, so rows and member lists
		// left from a previously edited group are dropped before new data is requested.
		mainActivity.getGroupMemberModifyItemAdapter().clearItem();
		mainActivity.getGroupMemberModifyItemAdapter().clearMemberItem();
		mainActivity.getGroupMemberModifyItemAdapter().clearNewMemberItem();
	    if(MainActivity.debugMode)
	    	groupMemberModifyListDebug();
	    // Asks for the current members of this group before the candidate device list is requested
	    // below.
	    mainActivity.functionRegister.GroupMemberFunction.inquireGroupMember(panID);		
        // Each candidate value is built at deviceType's own length so that Arrays.equals compares
        // arrays of equal size: 1 requests the PIR sensor list, 2 the lux sensor list, and any
        // other value the lighting list.
        if(java.util.Arrays.equals(deviceType, Utility.intByteArray(1, deviceType.length)))	
			mainActivity.functionRegister.PIRSensorListFunction.inquireInfo();
		else if(java.util.Arrays.equals(deviceType, Utility.intByteArray(2, deviceType.length)))
			mainActivity.functionRegister.LuxSensorListFunction.inquireInfo();
		else 
	    	mainActivity.functionRegister.LightingListFunction.inquireInfo();
	}
	
	void editGroup() {
		byte[] IPs = mainActivity.getGroupMemberModifyItemAdapter().getSelectedIP();	
		byte[] typeList = mainActivity.getGroupMemberModifyItemAdapter().getSelectedType();
		// An empty selection is refused with a dialog unless panID is the default group, for which
		// sending zero members is allowed.
		if(IPs.length==0&&!mainActivity.isGroupDefaultPanID(panID))
			mainActivity.uiRegister.getDialogUtility().withoutSelectDialog(this);
		else {
			int howSecond = 1;
			// Each address takes 8 bytes, so 3 selected rows give 24 bytes and count 3.
			int count = (IPs.length/8);
			mainActivity.functionRegister.GroupFunction.modifyGroup(panID, count, IPs, typeList);
			// The dialog waits 1 second for fewer than 10 members, otherwise count/5 seconds using
			// integer division: 10 members give 2, 23 give 4.
			if(count >= 10) howSecond = count/5;
			mainActivity.uiRegister.getDialogUtility().sendSettingDialogWithAction(this, backHandler, howSecond);
		}
	}
	
	/**
	 * Requests the group list and the gateway group names again, so the screen shown next is
	 * refreshed, then closes this one and drops the shared rows.
	 */
	void back() {
		mainActivity.functionRegister.GroupListFunction.inquireGroupList();
		mainActivity.functionRegister.GroupNameForGatewayFunction.inquireInfo();
		finish();
		mainActivity.getGroupMemberModifyItemAdapter().clearItem();		
		mainActivity.resetCurrentContext();
	}
	
	@Override
	public boolean onKeyDown (int keyCode, KeyEvent event) {
		// Does the same cleanup as back() but without the refresh queries; the event still goes to
		// super.
		if(keyCode == KeyEvent.KEYCODE_BACK) { 
		    finish();
			mainActivity.getGroupMemberModifyItemAdapter().clearItem();		
		    mainActivity.resetCurrentContext();
		}                    
		return super.onKeyDown(keyCode, event); 
	}
	
	@Override 
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result for request code 1 leaves the screen the same way the back icon does.
		if(requestCode==1) {
			back();				
		}
	}
	/**
	 * Called only when MainActivity.debugMode is set; adds six fixed rows through mainActivity,
	 * each address appearing twice with a different last flag.
	 */
	void groupMemberModifyListDebug() {
		mainActivity.groupMemberModifyItemAdapterAddItem("20A220A220A220A4", 1, Utility.intByteArray(3, 2), false);
		mainActivity.groupMemberModifyItemAdapterAddItem("00005647891230A8", 1, Utility.intByteArray(3, 2), false);
		mainActivity.groupMemberModifyItemAdapterAddItem("00000852147963A9", 1, Utility.intByteArray(3, 2), false);
	    mainActivity.groupMemberModifyItemAdapterAddItem("20A220A220A220A4", 1, Utility.intByteArray(3, 2), true);
	    mainActivity.groupMemberModifyItemAdapterAddItem("00005647891230A8", 1, Utility.intByteArray(3, 2), false);
	    mainActivity.groupMemberModifyItemAdapterAddItem("00000852147963A9", 1, Utility.intByteArray(3, 2), true);
	}
	/**
	 * Decodes two fixed packets with GS_Codec and passes each non-null result to ubecOperation as
	 * if it had been received; a decode exception is only logged, and the second packet is still
	 * tried.
	 */
	void packageTest(){
		byte[] receiveData = Utility.toByteArray("aabb0033000008ffff00000123456789af0000fffffffffffffa02d0cc0200000123456789af0122222123456789af01aaccac");
		GS_Object GS_packet;
		try {
			GS_packet = GS_Codec.decode(receiveData, receiveData.length);
			if(GS_packet != null){
				mainActivity.ubecOperation(GS_packet);
			}				
		} catch (Exception e) {
			Log.e("UBEC", "WiFiCommunication receiveHandler GS_Codec Exception");
		}
		receiveData = Utility.toByteArray("aabb0035000008ffff00000123456789af0000fffffffffffffa02d1c20200000123456789af010122000123456789af0101aacca7");
		try {
			GS_packet = GS_Codec.decode(receiveData, receiveData.length);
			if(GS_packet != null){
				mainActivity.ubecOperation(GS_packet);
			}				
		} catch (Exception e) {
			Log.e("UBEC", "WiFiCommunication receiveHandler GS_Codec Exception");
		}		
	}		
}
