/*
 * Edits the member list of one scenario, identified by the ItemID extra. onCreate registers this
 * screen with the shared MainActivity, builds the views and binds the member-modify adapter that
 * MainActivity owns. It then clears that adapter and sends inquiries for the scenario's members
 * and the lighting list. Saving reads the selected addresses and type bytes back from the adapter.
 * When mainActivity.watchIP matches one of four preset scenario IDs, it pushes brightness and
 * temperature to each selected light. It then sends the modify command and shows a dialog that
 * later fires backHandler, which closes the screen through back().
 */
package com.bririvel.ui.Scenario.Modify;

import Util.Utility;

import android.content.pm.ActivityInfo;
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
import com.bririvel.function.Normal.LightItem;

import java.util.Arrays;

public class ScenarioMemberModifyFragmentActivity extends FragmentActivity{
	private String TAG = ScenarioMemberModifyFragmentActivity.class.getName();
	private TextView scenarioMemberModifyNameTextView;
	ListView scenarioMemberModifyListView = null;
	/**
	 * Static, so it outlives instances. The one-argument constructor must store it before the
	 * framework builds the activity with the no-argument constructor, because every method here
	 * dereferences it.
	 */
	static MainActivity mainActivity;
	/**
	 * Replaced in UIInit by the ItemID extra. It is then used for the member inquiry, the
	 * default-scenario check and the modify command.
	 */
	String panID = "0000";
	int deviceType = 0;
    /**
     * Used when the framework instantiates the activity; it leaves the static mainActivity as it
     * was.
     */
    public ScenarioMemberModifyFragmentActivity(){
    }
    /**
     * Keeps the given MainActivity in the static field used by later instances.
     */
	public ScenarioMemberModifyFragmentActivity(MainActivity mainActivity) {
		Log.i(TAG, "--------GroupCreateFragmentActivity construct");
		ScenarioMemberModifyFragmentActivity.mainActivity = mainActivity;
	}
	public MainActivity getMainActivity(){
		return mainActivity;
	}
	  @Override
	    public void onCreate(Bundle savedInstanceState) {
	        Log.i(TAG, "--------onCreate");
	        super.onCreate(savedInstanceState); 
	        
	        // The context is registered before the views bind the shared adapter and before
	        // UIControl sends any inquiry. The waiting dialog opens only after those requests are
	        // out.
	        mainActivity.setCurrentContext(this);
	        UIInit();
	        UIControl();
	        mainActivity.showWaitingDialog();

	    }
	    void UIInit(){
	    	// Keeps the screen on and locks portrait for as long as the screen is open.
	    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
		              WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	        setContentView(R.layout.member_scenario_modify_item_list_activity);
	       
	        scenarioMemberModifyNameTextView = (TextView)findViewById(R.id.scenarioMemberModifyNameTextView);
	        scenarioMemberModifyListView = (ListView)findViewById(R.id.scenarioMemberModifyListView);
	        // The launching intent must carry the ItemNAME, ItemID and ItemTYPE extras. getExtras
	        // returns null when the intent has none, and the next line would then throw a
	        // NullPointerException.
	        Bundle bundle = getIntent().getExtras();
	        String name = bundle.getString("ItemNAME");
	        panID = bundle.getString("ItemID");
	        deviceType = bundle.getInt("ItemTYPE");
	        scenarioMemberModifyNameTextView.setText(name);
	        if (scenarioMemberModifyListView != null){
	        	Log.e(TAG, "scenarioMemberModifyListView setAdapter");
	        	// The adapter is the one held by mainActivity, so its items persist across
	        	// openings of this screen. setFocusActivity gives it a reference to the current
	        	// instance.
	        	scenarioMemberModifyListView.setAdapter(mainActivity.getScenarioMemberModifyItemAdapter());
	        	mainActivity.getScenarioMemberModifyItemAdapter().setFocusActivity(this);
	        } else{
	        	Log.e(TAG, "scenarioMemberModifyListView is NULL");
	        }
	        
	        ImageView scenarioMemberModifyBackImageView = (ImageView)findViewById(R.id.scenarioMemberModifyBackImageView);
	        scenarioMemberModifyBackImageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					back();
				}
			});
	        // The save button starts editScenario, which sends the new membership.
	        ImageView scnarioMemberModifySaveImageView =(ImageView) findViewById(R.id.scnarioMemberModifySaveImageView);
	        scnarioMemberModifySaveImageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					editScenario();
				}
			});
	        
	    }
	    void UIControl(){ 	
	    	// The shared adapter is emptied of members, new members and items before new inquiries
	    	// go out. This keeps entries left by an earlier scenario from mixing with this one.
	    	mainActivity.getScenarioMemberModifyItemAdapter().clearMemberItem();
	    	mainActivity.getScenarioMemberModifyItemAdapter().clearNewMemberItem();
	    	mainActivity.getScenarioMemberModifyItemAdapter().clearItem();
	    	// In debug mode, sample rows are added to the adapter before the real inquiries are
	    	// sent.
	    	if (mainActivity.debugMode){
	    		scenarioMemberModifyListDebug();
	    	}
	    	mainActivity.functionRegister.ScenarioMemberFunction.inquireScenarioMember(panID);
	    	mainActivity.functionRegister.LightingListFunction.inquireInfo();
	    }
	     /**
	      * The adapter returns the selected addresses as one flat array of 8 bytes per member, so
	      * member_count is the length divided by 8; 24 bytes gives 3 members. An empty selection
	      * shows a warning, unless panID is a default scenario. In that case a modify with zero
	      * members is sent.
	      */
	     void editScenario(){
	    	 byte[] IP_Array = mainActivity.getScenarioMemberModifyItemAdapter().getSelectedIP();
	    	 byte[] Type_Array = mainActivity.getScenarioMemberModifyItemAdapter().getSelectedType(); 
	    	 if(IP_Array.length == 0 && !mainActivity.isScenarioDefaultPanID(panID)) {
	    		 mainActivity.uiRegister.getDialogUtility().withoutSelectDialog(this);
	    	 } else {
	    		 int member_count = IP_Array.length/8;
	    		 // Per-light values are sent before the modify command itself.
	    		 settingStatus(member_count, IP_Array, Type_Array);
	    		 mainActivity.functionRegister.ScenarioFunction.modifyScenario(panID, member_count, IP_Array);
	    		// The dialog delay scales with the member count. Below 10 members it is 1 second;
	    		// from 10 up it is member_count / 5 with integer division, so 10 gives 2 and 23
	    		// gives 4.
	    		int delaySecond = 1;
				if(member_count >= 10) {
					delaySecond = member_count / 5;
				} else {
					delaySecond = 1;
				}	
	    		// The dialog gets backHandler, and that handler is what eventually runs back().
	    		mainActivity.uiRegister.getDialogUtility().sendSettingDialogWithAction(this, backHandler, delaySecond);
	    	 }
	     }
	     /**
	      * Walks the address array and the type array in parallel, copying each member into the
	      * reused IP and DeviceType buffers. Type_Array must hold member_count times the type
	      * width, or arraycopy throws IndexOutOfBoundsException.
	      */
	     void settingStatus(int member_count, byte[] IP_Array, byte[] Type_Array) {

	    	 byte[] IP = new byte [8];
	    	 byte[] DeviceType;
			 // The type width is 2 bytes when the gateway version check passes and 1 byte
			 // otherwise. Each member's slice in Type_Array follows that width.
			 if(MainActivity.checkGatewayVersion(0, 10)) {
				 DeviceType = new byte[2];
			 } else {
				 DeviceType = new byte[1];
			 } 
	    	 int ip_array_start = 0;
	    	 int type_array_start = 0; 
	    	 // Example with 2 members and a 2-byte width: addresses are read from offsets 0 and 8,
	    	 // and types from offsets 0 and 2.
	    	 for(int i=0 ; i<member_count ; i++) { // setting scenario.
	    		 System.arraycopy(IP_Array, ip_array_start, IP, 0, IP.length);
	    		 ip_array_start += (IP.length); 
			
	    		 System.arraycopy(Type_Array, type_array_start, DeviceType, 0, DeviceType.length);
	    		 type_array_start += DeviceType.length;
	    		 
	    		 // watchIP is compared without regard to case against the four preset IDs. If none
	    		 // match, nothing is sent for this member, and the loop still advances both
	    		 // offsets.
	    		 if(mainActivity.watchIP.equalsIgnoreCase(mainActivity.sunriseScenarioID)) { 
	    			
	    			 // A member matches type 3 if its whole type slice equals 3 encoded at the
	    			 // current width, or if its first byte equals the first byte of
	    			 // NEW_TYPE_SC_LIGHTING_FOR_SEARCH. Type 3 receives brightness only. byteValue
	    			 // keeps the low 8 bits, so 200 is sent as -56 with the same bit pattern.
	    			 if(Arrays.equals(DeviceType,Utility.intByteArray(3,DeviceType.length)) || DeviceType[0] == LightItem.NEW_TYPE_SC_LIGHTING_FOR_SEARCH[0]) {//mono light
		    			 mainActivity.functionRegister.LightingBrightnessFunction.setSingleLightingBrightnessForSingle( 
		    					 	new Integer(mainActivity.sunriseForMono).byteValue(), Utility.toHexString(IP, IP.length));
		    			 
			    	 } else if(Arrays.equals(DeviceType,Utility.intByteArray(4,DeviceType.length )) || DeviceType[0] == LightItem.NEW_TYPE_DC_LIGHTING_FOR_SEARCH[0]) {
			    	 
				    	 // Types 4 and 5 receive brightness first and then temperature.
				    	 mainActivity.functionRegister.LightingBrightnessFunction.setSingleLightingBrightnessForSingle( 
		    					 	new Integer(mainActivity.sunriseForMono).byteValue(), Utility.toHexString(IP, IP.length));
				    	 // Temperature is always encoded as 2 bytes, whatever the width of the
				    	 // type slice.
				    	 mainActivity.functionRegister.LightingTemperatureFunction.setSingleLightingTemperatureForSingle(
		    	 					Utility.intByteArray(mainActivity.sunriseForTamp, 2), Utility.toHexString(IP, IP.length));
			    	 
			    	 } else if(Arrays.equals(DeviceType,Utility.intByteArray(5,DeviceType.length )) || DeviceType[0] == LightItem.NEW_TYPE_TC_LIGHTING_FOR_SEARCH[0]) {
			    	 
			    		 mainActivity.functionRegister.LightingBrightnessFunction.setSingleLightingBrightnessForSingle( 
		    					 	new Integer(mainActivity.sunriseForMono).byteValue(), Utility.toHexString(IP, IP.length));
				    	 mainActivity.functionRegister.LightingTemperatureFunction.setSingleLightingTemperatureForSingle(
		    	 					Utility.intByteArray(mainActivity.sunriseForTamp, 2), Utility.toHexString(IP, IP.length));
			    	 
			    	 } 
	    			 
	    		 } else if(mainActivity.watchIP.equalsIgnoreCase(mainActivity.noonScenarioID)) { 
	    			 
		    		 // Same type matching as the sunrise branch, with the noon brightness and
		    		 // temperature values.
		    		 if(Arrays.equals(DeviceType,Utility.intByteArray(3,DeviceType.length)) || DeviceType[0] == LightItem.NEW_TYPE_SC_LIGHTING_FOR_SEARCH[0]) {//mono light
			    			 mainActivity.functionRegister.LightingBrightnessFunction.setSingleLightingBrightnessForSingle( 
			    					 	new Integer(mainActivity.noonForMono).byteValue(), Utility.toHexString(IP, IP.length));
			    	 } else if(Arrays.equals(DeviceType,Utility.intByteArray(4,DeviceType.length )) || DeviceType[0] == LightItem.NEW_TYPE_DC_LIGHTING_FOR_SEARCH[0]) {
		    			 
			    		 mainActivity.functionRegister.LightingBrightnessFunction.setSingleLightingBrightnessForSingle( 
		    					 	new Integer(mainActivity.noonForMono).byteValue(), Utility.toHexString(IP, IP.length));
			    		 mainActivity.functionRegister.LightingTemperatureFunction.setSingleLightingTemperatureForSingle(
		    	 					Utility.intByteArray(mainActivity.noonForTamp, 2), Utility.toHexString(IP, IP.length));
			    		 
			    	 } else if(Arrays.equals(DeviceType,Utility.intByteArray(5,DeviceType.length )) || DeviceType[0] == LightItem.NEW_TYPE_TC_LIGHTING_FOR_SEARCH[0]) {
			    		 
			    		 mainActivity.functionRegister.LightingBrightnessFunction.setSingleLightingBrightnessForSingle( 
		    					 	new Integer(mainActivity.noonForMono).byteValue(), Utility.toHexString(IP, IP.length));
				    	 mainActivity.functionRegister.LightingTemperatureFunction.setSingleLightingTemperatureForSingle(
		    	 					Utility.intByteArray(mainActivity.noonForTamp, 2), Utility.toHexString(IP, IP.length));
			    	 } 
	    			 
	    		 } else if(mainActivity.watchIP.equalsIgnoreCase(mainActivity.sunsetScenarioID)) { 
	    			 
	    			 // Same type matching, with the sunset values.
	    			 if(Arrays.equals(DeviceType,Utility.intByteArray(3,DeviceType.length)) || DeviceType[0] == LightItem.NEW_TYPE_SC_LIGHTING_FOR_SEARCH[0]) {//mono light
		    			 mainActivity.functionRegister.LightingBrightnessFunction.setSingleLightingBrightnessForSingle( 
		    					 new Integer(mainActivity.sunsetForMono).byteValue(), Utility.toHexString(IP, IP.length));
		    		 } else if(Arrays.equals(DeviceType,Utility.intByteArray(4,DeviceType.length )) || DeviceType[0] == LightItem.NEW_TYPE_DC_LIGHTING_FOR_SEARCH[0]) {
			    		 mainActivity.functionRegister.LightingBrightnessFunction.setSingleLightingBrightnessForSingle( 
		    					 new Integer(mainActivity.sunsetForMono).byteValue(), Utility.toHexString(IP, IP.length));
			    		 mainActivity.functionRegister.LightingTemperatureFunction.setSingleLightingTemperatureForSingle(
		    	 					Utility.intByteArray(mainActivity.sunsetForTamp, 2), Utility.toHexString(IP, IP.length));
			    	 } else if(Arrays.equals(DeviceType,Utility.intByteArray(5,DeviceType.length )) || DeviceType[0] == LightItem.NEW_TYPE_TC_LIGHTING_FOR_SEARCH[0]) {
			    		 mainActivity.functionRegister.LightingBrightnessFunction.setSingleLightingBrightnessForSingle( 
		    					 new Integer(mainActivity.sunsetForMono).byteValue(), Utility.toHexString(IP, IP.length));
				    	 mainActivity.functionRegister.LightingTemperatureFunction.setSingleLightingTemperatureForSingle(
		    	 					Utility.intByteArray(mainActivity.sunsetForTamp, 2), Utility.toHexString(IP, IP.length));
			    	 } 
	    			 
	    		 }  else if(mainActivity.watchIP.equalsIgnoreCase(mainActivity.moonScenarioID)) { 
	    			 
	    			 // Same type matching, with the moon values.
	    			 if(Arrays.equals(DeviceType,Utility.intByteArray(3,DeviceType.length)) || DeviceType[0] == LightItem.NEW_TYPE_SC_LIGHTING_FOR_SEARCH[0]) {//mono light
		    			 mainActivity.functionRegister.LightingBrightnessFunction.setSingleLightingBrightnessForSingle( 
		    					 new Integer(mainActivity.moonForMono).byteValue(), Utility.toHexString(IP, IP.length));
			    	 } else if(Arrays.equals(DeviceType,Utility.intByteArray(4,DeviceType.length )) || DeviceType[0] == LightItem.NEW_TYPE_DC_LIGHTING_FOR_SEARCH[0]) {
			    		 mainActivity.functionRegister.LightingBrightnessFunction.setSingleLightingBrightnessForSingle( 
		    					 new Integer(mainActivity.moonForMono).byteValue(), Utility.toHexString(IP, IP.length));
			    		 mainActivity.functionRegister.LightingTemperatureFunction.setSingleLightingTemperatureForSingle(
		    	 					Utility.intByteArray(mainActivity.moonForTamp, 2), Utility.toHexString(IP, IP.length));
			    	 } else if(Arrays.equals(DeviceType,Utility.intByteArray(5,DeviceType.length )) || DeviceType[0] == LightItem.NEW_TYPE_TC_LIGHTING_FOR_SEARCH[0]) {
			    		 mainActivity.functionRegister.LightingBrightnessFunction.setSingleLightingBrightnessForSingle( 
		    					 new Integer(mainActivity.moonForMono).byteValue(), Utility.toHexString(IP, IP.length));
			    		 mainActivity.functionRegister.LightingTemperatureFunction.setSingleLightingTemperatureForSingle(
		    	 					Utility.intByteArray(mainActivity.moonForTamp, 2), Utility.toHexString(IP, IP.length));
			    	 } 
	    		 } 
	    	 } 
	     }
	     
	     /**
	      * The no-argument Handler binds to the Looper of the thread that constructs the activity.
	      * The message contents are ignored, and any message delivered to it closes the screen.
	      */
	     Handler backHandler = new Handler() {
				@Override
				public void handleMessage(Message msg){
					back();
					super.handleMessage(msg);
				}
		 };
		 
	    /**
	     * Requests a fresh scenario list and gateway scenario names before finishing. It then
	     * empties the shared adapter and clears the registered context, so that the adapter and
	     * context do not keep pointing at this screen.
	     */
	    void back(){ 		 
		    mainActivity.functionRegister.ScenarioListFunction.inquireScenarioList();
		    mainActivity.functionRegister.ScenarioNameForGatewayFunction.inquireInfo();
	    	finish();
	    	mainActivity.getScenarioMemberModifyItemAdapter().clearItem();
	    	mainActivity.resetCurrentContext();
	    }
	    /**
	     * The hardware back key finishes the screen and clears the adapter and context like
	     * back(). It sends no scenario-list or name inquiries, and it still passes the event on to
	     * the superclass.
	     */
	    @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        if (keyCode == KeyEvent.KEYCODE_BACK) {
	            finish();  
	          
	            mainActivity.getScenarioMemberModifyItemAdapter().clearItem();
	            mainActivity.resetCurrentContext();
	        } 
	        return super.onKeyDown(keyCode, event);
	    }
	    /**
	     * Adds six fixed rows to the shared adapter. Every row uses a 2-byte type of 3, 4 or 5,
	     * and the fourth and sixth rows pass true as the boolean argument.
	     */
	    void scenarioMemberModifyListDebug(){
	    	byte[] testRGB={0,0,0};
	    	mainActivity.scenarioMemberModifyItemAdapterAddItem("20A220A220A220A4",1,Utility.intByteArray(3,2), false,testRGB);
			mainActivity.scenarioMemberModifyItemAdapterAddItem("00005647891230A8",1,Utility.intByteArray(5,2), false,testRGB);
			mainActivity.scenarioMemberModifyItemAdapterAddItem("00000852147963A9",1,Utility.intByteArray(4,2), false,testRGB);
			mainActivity.scenarioMemberModifyItemAdapterAddItem("20A220A220A220A1",1,Utility.intByteArray(3,2), true,testRGB);
			mainActivity.scenarioMemberModifyItemAdapterAddItem("00005647891230A2",1,Utility.intByteArray(5,2), false,testRGB);
			mainActivity.scenarioMemberModifyItemAdapterAddItem("00000852147963A3",1,Utility.intByteArray(4,2), true,testRGB);
	    }
	   
	    /**
	     * Decodes two fixed byte frames with GS_Codec and hands each non-null result to
	     * mainActivity.ubecOperation. Each decode has its own try block, so a failure on the first
	     * frame is logged and the second one is still processed.
	     */
	    void packageTest(){
	    	byte[] recv = Utility.toByteArray("aabb0033000008ffff00000123456789af0000fffffffffffffa02d0cc0200000123456789af0122222123456789af01aaccac");
		    try {
		    	GS_Object eCoreObj = null;        
		    	eCoreObj = GS_Codec.decode(recv,recv.length);
		    	
				if(eCoreObj != null)
					mainActivity.ubecOperation(eCoreObj);
			} catch (Exception e) {
			Log.e("UBEC","WiFiCommunication receiveHandler GS_Codec Exception");
			}
		    
		    // Second frame, handled exactly like the first.
		    recv = Utility.toByteArray("aabb0033000008ffff00000123456789af0000fffffffffffffa02d2c20200000123456789af0122000123456789af01aacca2");
		    try {
		    	GS_Object eCoreObj = null;        
		    	eCoreObj = GS_Codec.decode(recv,recv.length);
		    	
				if(eCoreObj != null)
					mainActivity.ubecOperation(eCoreObj);
			} catch (Exception e) {
			Log.e("UBEC","WiFiCommunication receiveHandler GS_Codec Exception");
			}

	    }
}
