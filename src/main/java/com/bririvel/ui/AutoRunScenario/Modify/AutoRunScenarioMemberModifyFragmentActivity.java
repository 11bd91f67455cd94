/*
 * Runs the screen that edits which devices belong to one auto-run scenario, identified by panID.
 * onCreate registers this screen as mainActivity's current context and builds the views from the
 * intent extras. It then binds the list to the adapter that mainActivity owns, clears that adapter
 * and sends inquiries for the scenario's members and both scenario lists, so the adapter fills as
 * mainActivity handles the replies. Save sends the selected device IDs as a modify request and
 * shows a dialog holding backHandler; back() re-requests the auto-run list, finishes, clears the
 * adapter and resets the context.
 */
package com.bririvel.ui.AutoRunScenario.Modify;

import Util.Utility;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelraVan.technique.protocol.GS_13e.GS_Codec;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.bririvel.MainActivity;
import com.bririvel.R;

public class AutoRunScenarioMemberModifyFragmentActivity extends FragmentActivity {

	private String TAG = AutoRunScenarioMemberModifyFragmentActivity.class.getName();
	
	private TextView autoRunScenarioMemberModifyNameTextView;
	
	ListView autoRunScenarioMemberModifyListView = null;
	
	/**
	 * Static, so an instance the framework creates through the no-argument constructor still
	 * reaches the MainActivity stored by the other constructor; onCreate dereferences it, so that
	 * constructor must have run once before.
	 */
	static MainActivity mainActivity;
	
	/**
	 * Default only; UIInit replaces it with the "ItemID" extra, and it is then the key for both
	 * the member inquiry and the modify request.
	 */
	String panID = "0000";
	int deviceType = 0;
	
	public AutoRunScenarioMemberModifyFragmentActivity()
	{
		
	}
	
	public AutoRunScenarioMemberModifyFragmentActivity( MainActivity mainActivity)
	{
		Log.i(TAG, "--------GroupCreateFragmentActivity construct");
		 AutoRunScenarioMemberModifyFragmentActivity.mainActivity = mainActivity;
	}
	
	public MainActivity getMainActivity()
	{
		return mainActivity;
	}
	
	/** Called when the activity is first created. */
	@Override
    public void onCreate(Bundle savedInstanceState) 
    {
		Log.i(TAG, "--------onCreate");
       super.onCreate(savedInstanceState);
       // Registered before any inquiry is sent, so mainActivity already points at this screen
       // while the requests from UIControl are outstanding.
       mainActivity.setCurrentContext(this);
       UIInit();
       UIControl();
       // Shown last, after the inquiries in UIControl have already been sent.
       mainActivity.showWaitingDialog();
	}
	
	void UIInit()
    {
        // Keeps the screen awake and locks portrait before the layout is set.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        
        this.setContentView(R.layout.member_autorunscenario_modify_item_list_activity);       
        autoRunScenarioMemberModifyNameTextView = (TextView)this.findViewById(R.id.autoRunScenarioMemberModifyNameTextView);
        autoRunScenarioMemberModifyListView = (ListView)this.findViewById(R.id.autoRunScenarioMemberModifyListView);
        
        // getExtras() must be non-null and carry "ItemNAME", "ItemID" and "ItemTYPE"; a missing
        // "ItemTYPE" makes getInt return 0.
        Bundle bundle = getIntent().getExtras();
        String name = bundle.getString("ItemNAME");
        panID = bundle.getString("ItemID");
        deviceType = bundle.getInt("ItemTYPE");
        autoRunScenarioMemberModifyNameTextView.setText(name);
        if(autoRunScenarioMemberModifyListView != null)
        {
        	Log.e(TAG, "autoRunScenarioMemberModifyListView setAdapter");
        	// The adapter is one shared instance owned by mainActivity, so rows added as replies
        	// arrive appear here; setFocusActivity records this screen on it.
        	autoRunScenarioMemberModifyListView.setAdapter( mainActivity.getAutoRunScenarioMemberModifyItemAdapter() );
        	mainActivity.getAutoRunScenarioMemberModifyItemAdapter().setFocusActivity(this);
        }
        else
        {
        	Log.e(TAG, "autoRunScenarioMemberModifyListView is NULL");
        }
        
        ImageView autoRunScenarioMemberModifyBackImageView = (ImageView)this.findViewById(R.id.autoRunScenarioMemberModifyBackImageView);
        autoRunScenarioMemberModifyBackImageView.setOnClickListener(new View.OnClickListener() {
    		
    		@Override
    		public void onClick(View v) {
    			back();
    		}
    	});
        
        ImageView autoRunScenarioMemberModifySaveImageView = (ImageView)this.findViewById(R.id.autoRunScenarioMemberModifySaveImageView);
        autoRunScenarioMemberModifySaveImageView.setOnClickListener(new View.OnClickListener() {
    		
    		@Override
    		public void onClick(View v) {
    			
    			editAutoRunScenario();  			
    		}
    	});
    }
	
	void UIControl()
	{
		// All three adapter lists are emptied before the inquiries, so entries left from an
		// earlier visit don't mix with the new replies.
		mainActivity.getAutoRunScenarioMemberModifyItemAdapter().clearMemberItem();
		mainActivity.getAutoRunScenarioMemberModifyItemAdapter().clearNewMemberItem();
		mainActivity.getAutoRunScenarioMemberModifyItemAdapter().clearItem();
		
		// In debug mode six fixed rows are added before the real inquiries are sent.
		if( MainActivity.debugMode == true ) {
			autoRunScenarioMemberModifyListDebug();
		}
		
		mainActivity.functionRegister.AutoRunScenarioMemberFunction.inquireAutoRunScenarioMember( panID );
		
		mainActivity.functionRegister.ScenarioRemoteListFunction.inquireScenarioList();
		mainActivity.functionRegister.ScenarioListFunction.inquireScenarioList();
	}
	
	void editAutoRunScenario()
	{
		// getSelectedIP packs two bytes per selected row, so halving the length gives the row
		// count; three selected rows give 6 bytes and count 3.
		byte[] IPs = mainActivity.getAutoRunScenarioMemberModifyItemAdapter().getSelectedIP();
		if( IPs.length != 0 )
		{
			int count = (IPs.length)/2;
			Log.e(TAG, "modify panID = " + panID);
			Log.e(TAG, "editAutoRunScenario count = " + count);
			mainActivity.functionRegister.AutoRunScenarioFunction.modifyAutoRunScenario( panID,count, IPs );
			// backHandler goes to the dialog, so a message sent through it leaves this screen by
			// way of back().
			mainActivity.uiRegister.getDialogUtility().sendSettingDialogWithAction( this, backHandler, 1);
		}
		else
		{
			// With nothing selected, no request is sent and only a dialog is shown.
			mainActivity.uiRegister.getDialogUtility().withoutSelectDialog(this);
		}
	}
	
	void back()
	{
		// The list is re-requested before finish(); the code after finish() still runs, so the
		// shared adapter is cleared even though this activity is closing.
		mainActivity.functionRegister.AutoRunScenarioListFunction.inquireAutoRunScenarioList();
		finish();
		mainActivity.getAutoRunScenarioMemberModifyItemAdapter().clearItem();
		
		mainActivity.resetCurrentContext();
	}
	
	/**
	 * Built on the thread that creates the activity, so back() runs there; the message content is
	 * ignored.
	 */
	Handler backHandler = new Handler() {
   		@Override
		public void handleMessage (Message msg) 
   		{
   			back();
			super.handleMessage(msg); 
		}
	};
	
	/**
	 * Fills the shared adapter with six fixed IDs, all of type 1 and with differing flag pairs.
	 */
	void autoRunScenarioMemberModifyListDebug()
	{
		mainActivity.autoRunScenarioMemberModifyItemAdapterAddItem("211A", 1, true, true);
		mainActivity.autoRunScenarioMemberModifyItemAdapterAddItem("30A8", 1, true, true);
		mainActivity.autoRunScenarioMemberModifyItemAdapterAddItem("63A9", 1, true, true);
		mainActivity.autoRunScenarioMemberModifyItemAdapterAddItem("20A2", 1, true, false);
		mainActivity.autoRunScenarioMemberModifyItemAdapterAddItem("0011", 1, false, false);
		mainActivity.autoRunScenarioMemberModifyItemAdapterAddItem("63A3", 1, true, false);
	}
	
	/**
	 * Decodes two fixed frames with GS_Codec and hands each decoded object to
	 * mainActivity.ubecOperation as if it had been received; a decode exception is only logged,
	 * and the second frame is still tried.
	 */
	void packageTest()
	{
		String oriS = "aabb0033000008ffff00000123456789af0000fffffffffffffa02d0cc0200000123456789af0122222123456789af01aaccac";
		byte[] receiveData = Utility.toByteArray(oriS);	
		
		GS_Object GS_Object = null;
	    try
	    {
	        GS_Object = GS_Codec.decode(receiveData,receiveData.length);
	        if (GS_Object != null)
	        {
	           mainActivity.ubecOperation(GS_Object);
	        }
	     }
	     catch(Exception e)
	     {
	       	 android.util.Log.e("UBEC","WiFiCommunication receiveHandler GS_Codec Exception");
	     }
	     
	     oriS = "aabb0033000008ffff00000123456789af0000fffffffffffffa02d2c20200000123456789af0122000123456789af01aacca2";
	     receiveData = Utility.toByteArray(oriS);		
			
		GS_Object = null;
	    try
	    {
	        GS_Object = GS_Codec.decode(receiveData,receiveData.length);
	        if (GS_Object != null)
	        {
	           mainActivity.ubecOperation(GS_Object);
	        }
	     }
	     catch(Exception e)
	     {
	       	 android.util.Log.e("UBEC","WiFiCommunication receiveHandler GS_Codec Exception");
	     }
	}
}
