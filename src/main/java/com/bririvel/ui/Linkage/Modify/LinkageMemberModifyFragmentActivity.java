/*
 * Edits the member list of one linkage. It reads the linkage's name, ID and type from the
 * launching intent, empties the shared member adapter held by MainActivity, and asks for the
 * linkage's members and the lighting list, showing a waiting dialog meanwhile. Rows are picked in
 * LinkageMemberModifyItemView, and the save button packs the picked addresses through the
 * adapter's getSelectedIP into one modifyLinkage request. The back button and the save dialog's
 * handler both run back(), which sets the grid tab's page flag, asks for a fresh linkage list and
 * closes this screen. The MainActivity-taking constructor must run before onCreate, since every
 * step reads the static mainActivity.
 */
package com.bririvel.ui.Linkage.Modify;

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
import com.bririvel.ui.Linkage.GridView.LinkageGridFragmentTab;

public class LinkageMemberModifyFragmentActivity extends FragmentActivity{
	
	private String TAG = LinkageMemberModifyFragmentActivity.class.getName();
	
	static MainActivity mainActivity;
	/**
	 * Converted with Utility.toByteArray and sent as the sensor address in modifyLinkage; being
	 * public static, the value outlives each instance of this screen.
	 */
	public static String sensorIP = "0000111100001111";
	private TextView linkageNameModifyTextView;

	ListView linkageMemberModifyListView = null;
	
	/**
	 * Replaced by the "ItemID" extra in UIInit before the member query in UIControl uses it.
	 */
	String linkageID = "0000";
	/** The sensor's type, sent in modifyLinkage; LinkageMemberFunction sets it from the member report. */
	public static int deviceType = 0;
	
	public LinkageMemberModifyFragmentActivity() {
		super();
	}

	public LinkageMemberModifyFragmentActivity(MainActivity main) {
		super();
		Log.i(TAG, "--------linkageCreateFragmentActivity construct");
		// Stored statically because Android creates the activity through the no-argument
		// constructor, which leaves this field as it was.
		mainActivity = main;
	}
	
	public MainActivity getMainActivity() {
		return mainActivity;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.i(TAG, "--------onCreate");
		super.onCreate(savedInstanceState);
		
		// Set before UIInit and UIControl run; back() undoes it with resetCurrentContext.
		mainActivity.setCurrentContext(this);

		UIInit();
		UIControl();
		// Shown last, after UIControl has sent both queries.
		mainActivity.showWaitingDialog();
	}
	
	void UIInit() {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		setContentView(R.layout.member_linkage_modify_item_list_activity);
		linkageNameModifyTextView = (TextView) findViewById(R.id.linkageNameModifyTextView);

		linkageMemberModifyListView = (ListView) this.findViewById(R.id.linkageMemberModifyListView);
		
		// getExtras returns null when the intent carries no extras, which would fail here; a
		// missing "ItemTYPE" reads as 0 and a missing string as null.
		Bundle bundle = getIntent().getExtras();
		String linkageName = bundle.getString("ItemNAME");
		linkageID = bundle.getString("ItemID");
		deviceType = bundle.getInt("ItemTYPE");
		
		linkageNameModifyTextView.setText(linkageName);
		
		if (linkageMemberModifyListView != null) {
			Log.e(TAG, "linkageMemberModifyListView setAdapter");
			// The adapter belongs to MainActivity and is shared, so its rows survive between
			// openings of this screen until UIControl or back() clears them.
			linkageMemberModifyListView.setAdapter(mainActivity.getLinkageMemberModifyItemAdapter());
		}
		else {
			Log.e(TAG, "linkageMemberModifyListView is NULL");
		}

		ImageView linkageMemberModifyBackImageView = (ImageView) findViewById(R.id.linkageMemberModifyBackImageView);
		linkageMemberModifyBackImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				back();
			}
		});
		
		ImageView linkageMemberModifyISaveImageView = (ImageView) findViewById(R.id.linkageMemberModifyISaveImageView);
		linkageMemberModifyISaveImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				editlinkage();
			}
		});
	}
	
	void UIControl() {

		Log.e(TAG, "clearMemberItem clearNewMemberItem clearItem");
		// All three adapter lists are emptied before querying, so rows, old members and newly
		// picked members from an earlier visit do not mix with this linkage's results.
		mainActivity.getLinkageMemberModifyItemAdapter().clearItem();
		mainActivity.getLinkageMemberModifyItemAdapter().clearMemberItem();
		mainActivity.getLinkageMemberModifyItemAdapter().clearNewMemberItem();
		
		// In debug mode sample rows are added directly, so the list can be viewed without device
		// replies.
		if (mainActivity.debugMode) {
			linkageMemberModifyListDebug();
		}

		// 一開始就做指令詢問
		mainActivity.functionRegister.LinkageMemberFunction.inquireLinkageMember(linkageID);
		mainActivity.functionRegister.LightingListFunction.inquireInfo();
	}
	
	void editlinkage() {
		byte[] memIP = mainActivity.getLinkageMemberModifyItemAdapter().getSelectedIP();
		// An empty array means no row is selected; then nothing is sent and only the no-selection
		// dialog appears.
		if (memIP.length != 0 ) {

			// Each selected address takes 8 bytes, so three selected rows give a 24-byte array and
			// a memCount of 3.
			int memCount = memIP.length / 8;
			
			mainActivity.functionRegister.LinkageFunction.modifyLinkage(Utility.toByteArray(linkageID), Utility.toByteArray(sensorIP), deviceType, memCount, memIP);

			// The dialog is handed backHandler, and any message that reaches backHandler leads to
			// back().
			mainActivity.uiRegister.getDialogUtility().sendSettingDialogWithAction(this, backHandler, 1);
		}
		else {
			mainActivity.uiRegister.getDialogUtility().withoutSelectDialog(this);
		}
	}

	Handler backHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			back();
			super.handleMessage(msg);
		}
	};
	
	
	void back() {

		LinkageGridFragmentTab.LINKAGE_WORK_PAGE = 1;

		mainActivity.functionRegister.LinkageListFunction.inquireLinkageList();
		
		this.finish(); // 關閉視窗
		// finish only schedules the close, so the adapter is still cleared and the current context
		// reset within this same call.
		mainActivity.getLinkageMemberModifyItemAdapter().clearItem();
		mainActivity.resetCurrentContext();
	}

	void linkageMemberModifyListDebug() {
		mainActivity.linkageMemberModifyItemAdapterAddItem("20A220A220A220A4", 1, Utility.intByteArray(3, 2), false);
		mainActivity.linkageMemberModifyItemAdapterAddItem("00005647891230A8", 1, Utility.intByteArray(3, 2), false);
		mainActivity.linkageMemberModifyItemAdapterAddItem("00000852147963A9", 1, Utility.intByteArray(3, 2), false);

		mainActivity.linkageMemberModifyItemAdapterAddItem("20A220A220A220A4", 1, Utility.intByteArray(3, 2), true);
		mainActivity.linkageMemberModifyItemAdapterAddItem("00005647891230A8", 1, Utility.intByteArray(3, 2), false);
		mainActivity.linkageMemberModifyItemAdapterAddItem("00000852147963A9", 1, Utility.intByteArray(3, 2), true);
	}
	
	void packageTest() {
		
		byte[] bytemsg = Utility.toByteArray("aabb0033000008ffff00000123456789af0000fffffffffffffa02d0cc0200000123456789af0122222123456789af01aaccac");
		
		try {
			GS_Object gSObject = GS_Codec.decode(bytemsg, bytemsg.length);
			
			if(gSObject != null){
				   mainActivity.ubecOperation(gSObject);
			}
		} catch (Exception e) {
			Log.e("UBEC", "WiFiCommunication receiveHandler GS_Codec Exception");
		}

		bytemsg = Utility.toByteArray("aabb0035000008ffff00000123456789af0000fffffffffffffa02d1c20200000123456789af010122000123456789af0101aacca7");

		try {
			GS_Object gSObject = GS_Codec.decode(bytemsg, bytemsg.length);
			
			if(gSObject != null){
				   mainActivity.ubecOperation(gSObject);
			}
		} catch (Exception e) {
			Log.e("UBEC", "WiFiCommunication receiveHandler GS_Codec Exception");
		}

	}
	
}
