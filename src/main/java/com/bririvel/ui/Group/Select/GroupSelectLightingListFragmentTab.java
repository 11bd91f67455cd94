/*
 * Runs the device-picking tab of group creation: it fills MainActivity's shared
 * GroupSelectItemAdapter, lets the user tick devices and sends the ticked ones as a new group.
 * onAttach keeps the host GroupCreateFragmentActivity. onCreateView binds the list and the
 * buttons, and onActivityCreated clears the adapter and asks for the lighting list and the gateway
 * names. Save calls addGroup, which sends the request and opens a waiting dialog that is given
 * backHandler. Cancel and that handler both end in back(), which refreshes group data and returns
 * to MainActivity.
 */
package com.bririvel.ui.Group.Select;

import Util.Utility;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.pelraVan.technique.protocol.GS_13e.GS_Codec;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.bririvel.MainActivity;
import com.bririvel.R;

public class GroupSelectLightingListFragmentTab extends Fragment {

	private String TAG = GroupSelectLightingListFragmentTab.class.getName();
	View view = null;
	GroupCreateFragmentActivity groupCreateActivity;
	
	ListView groupSelectListView = null;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Log.i(TAG, "--------onAttach");
		// The cast ties this fragment to GroupCreateFragmentActivity; attaching it to any other
		// activity throws ClassCastException.
		groupCreateActivity = (GroupCreateFragmentActivity)activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.i(TAG, "--------onCreate");
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.i(TAG, "--------onCreateView");
		view = inflater.inflate(R.layout.create_group_select_item_list_activity, container, false);
		UIInit();
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.i(TAG, "--------onActivityCreated");
		//clear adapter
		groupCreateActivity.getMainActivity().getGroupSelectItemAdapter().clearItem();
		
		//request lighting data
		groupCreateActivity.getMainActivity().functionRegister.LightingListFunction.inquireInfo();
		groupCreateActivity.getMainActivity().functionRegister.LightingNameForGatewayFunction.inquireInfo();

		// In debug mode twelve sample items are added straight into the adapter, so the list has
		// rows even without gateway replies.
		if(MainActivity.debugMode == true) {
			groupSelectListDebug();
		}
	}
	
	void UIInit() {
		// Each time this view is built, the static settingType on the host class is set to 1.
		GroupCreateFragmentActivity.settingType = 1;
		groupSelectListView = (ListView)view.findViewById(R.id.groupSelectListView);
		// A missing list view is only logged, but the two button lookups below are not checked, so
		// a layout without them fails at setOnClickListener with a NullPointerException.
		if(groupSelectListView != null) {
			Log.e(TAG, "groupSelectListView setAdapter");
			groupSelectListView.setAdapter(groupCreateActivity.getMainActivity().getGroupSelectItemAdapter());
		}
		else {
			Log.e(TAG, "groupSelectListView is NULL");
		}

		ImageView cancelLightGroupImageView;
		cancelLightGroupImageView = (ImageView) view.findViewById(R.id.cancelLightGroupImageView);
		cancelLightGroupImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});

		ImageView saveLightGroupImageView;
		saveLightGroupImageView = (ImageView) view.findViewById(R.id.saveGroupImageView);
		saveLightGroupImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addGroup();
			}
		});
	}

	void addGroup() {
		byte []IPlist = groupCreateActivity.getMainActivity().getGroupSelectItemAdapter().getSelectedIP();
		byte []typeList = groupCreateActivity.getMainActivity().getGroupSelectItemAdapter().getSelectedType();
		// An empty IP array means no row is ticked, so only the no-selection dialog appears and no
		// group request is sent.
		if(IPlist.length != 0) {
			// The wait grows with the group size: 12 selected devices give 96 IP bytes,
			// deviceCount 12 and waitingSec 12/5 = 2; any count under 10 keeps 1 second, and
			// counts from 10 to 14 also give 2.
			int deviceCount = IPlist.length/8;
			int waitingSec = 1;
			if(deviceCount >= 10) {
				waitingSec = deviceCount/5;
			}

			groupCreateActivity.getMainActivity().functionRegister.GroupFunction.addGroup(deviceCount, IPlist, typeList);
			// backHandler is passed to the dialog utility together with waitingSec and 5, so any
			// message it posts to the handler closes the screen through back().
			groupCreateActivity.getMainActivity().uiRegister.getDialogUtility().waitingInquireAndResponseHandlerDialog(groupCreateActivity, waitingSec, 5, backHandler);
		}
		else {
			groupCreateActivity.getMainActivity().uiRegister.getDialogUtility().withoutSelectDialog(groupCreateActivity);
		}
	}

	/**
	 * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
	 * that creates the fragment, and back() runs on that thread.
	 */
	Handler backHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			back();
			super.handleMessage(msg);
		}
	};

	/**
	 * Finishes first, then re-queries the group data, clears the shared adapter and resets
	 * MainActivity's current context through backMainActivity; this matches the host's request
	 * code 1 path.
	 */
	void back() {
		groupCreateActivity.finish();
		groupCreateActivity.getMainActivity().functionRegister.GroupListFunction.inquireGroupList();
		groupCreateActivity.getMainActivity().functionRegister.GroupNameForGatewayFunction.inquireInfo();
		groupCreateActivity.getMainActivity().functionRegister.ZigbeeCoordinatorGroupListFunction.CoordinatorGroupListinquireInfo();
		groupCreateActivity.getMainActivity().getGroupSelectItemAdapter().clearItem();
		groupCreateActivity.backMainActivity();
	}

	void groupSelectListDebug() {
		// Each sample row passes an IP string, status 1 and a two-byte type from intByteArray; the
		// first ten use type 3, and the last two use 2 and 1.
		groupCreateActivity.getMainActivity().groupSelectItemAdapterAddItem("20A220A220A220A1", 1, Utility.intByteArray(3, 2));
		groupCreateActivity.getMainActivity().groupSelectItemAdapterAddItem("20A220A220A220A2", 1, Utility.intByteArray(3, 2));
		groupCreateActivity.getMainActivity().groupSelectItemAdapterAddItem("20A220A220A220A3", 1, Utility.intByteArray(3, 2));
		groupCreateActivity.getMainActivity().groupSelectItemAdapterAddItem("20A220A220A220A4", 1, Utility.intByteArray(3, 2));
		groupCreateActivity.getMainActivity().groupSelectItemAdapterAddItem("20A220A220A220A5", 1, Utility.intByteArray(3, 2));
		groupCreateActivity.getMainActivity().groupSelectItemAdapterAddItem("20A220A220A220A6", 1, Utility.intByteArray(3, 2));
		groupCreateActivity.getMainActivity().groupSelectItemAdapterAddItem("20A220A220A220A7", 1, Utility.intByteArray(3, 2));
		groupCreateActivity.getMainActivity().groupSelectItemAdapterAddItem("20A220A220A220A8", 1, Utility.intByteArray(3, 2));
		groupCreateActivity.getMainActivity().groupSelectItemAdapterAddItem("20A220A220A220A9", 1, Utility.intByteArray(3, 2));
		groupCreateActivity.getMainActivity().groupSelectItemAdapterAddItem("20A220A220A220B1", 1, Utility.intByteArray(3, 2));
		groupCreateActivity.getMainActivity().groupSelectItemAdapterAddItem("00005647891230B2", 1, Utility.intByteArray(2, 2));
		groupCreateActivity.getMainActivity().groupSelectItemAdapterAddItem("00000852147963B3", 1, Utility.intByteArray(1, 2));
	}

	void packageTest() {
		// Decodes a fixed hex frame through GS_Codec and hands any non-null result to
		// MainActivity.ubecOperation; a failure while decoding or handling is only logged.
		byte []receiveArray = Utility.toByteArray("aabb32000008ffff00000123456789af0000fffffffffffffa02d0cc0220a220a220a220a40100005647891230a801aacc99");
		try{
			GS_Object gsObject = GS_Codec.decode(receiveArray, receiveArray.length);
			if(gsObject != null) {
				groupCreateActivity.getMainActivity().ubecOperation(gsObject);
			}
		}
		catch(Exception e){
			Log.e("UBEC","WiFiCommunication receiveHandler GS_Codec Exception");
		}
	}
}
