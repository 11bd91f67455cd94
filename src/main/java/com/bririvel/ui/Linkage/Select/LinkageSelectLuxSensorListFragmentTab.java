/*
 * Fills the shared selection list with LUX sensors and leads on to the next linkage-creation step.
 * The fragment binds MainActivity's selection adapter in onCreateView. onActivityCreated then
 * empties that adapter and asks the LUX sensor list function to query; in debug mode it also adds
 * four sample items directly. Next passes the selected item's ID and type to the following
 * activity, and cancel reloads the linkage list and closes the host.
 */
package com.bririvel.ui.Linkage.Select;

import Util.Utility;

import android.app.Activity;
import android.content.Intent;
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

import com.bririvel.MainActivity;
import com.bririvel.R;

public class LinkageSelectLuxSensorListFragmentTab  extends  Fragment  {
	private String TAG = LinkageSelectLuxSensorListFragmentTab.class.getName();
	LinkageCreateFragmentActivity linkageCreateActivity;
	View view = null;
	ListView linkageSelectListView = null;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast requires this fragment to be hosted by LinkageCreateFragmentActivity, and every
		// later call reaches MainActivity through it.
		linkageCreateActivity = (LinkageCreateFragmentActivity) activity;


	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.create_linkage_select_item_list_activity, container, false);
		UIInit();
	
		return view;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {  
		super.onActivityCreated(savedInstanceState);  
		// Both tabs bind the same adapter, so clearing here also drops rows the PIR tab had
		// loaded.
		linkageCreateActivity.getMainActivity().getLinkageSelectItemAdapter().clearItem();
		linkageCreateActivity.getMainActivity().functionRegister.LuxSensorListFunction.inquireInfo();
		if(MainActivity.debugMode){
			linkageSelectListDebug();
		}
	}
	void UIInit(){
		// Marks the LUX tab in the host's shared static field; the PIR tab writes 14.
		LinkageCreateFragmentActivity.settingType = 13;
		linkageSelectListView = (ListView) view.findViewById(R.id.linkageSelectListView);		
		// A missing list view is only logged, but the cancel and next images below are used
		// without that check.
		if(linkageSelectListView != null){
			Log.e("Kiro", "lightListView setAdapter");
			linkageSelectListView.setAdapter(linkageCreateActivity.getMainActivity().getLinkageSelectItemAdapter());
		}else{
			Log.e("Kiro", "lightListView is NULL");	}

		
		ImageView cancelLinkageImageView =  (ImageView) view.findViewById(R.id.cancelLinkageImageView);
		cancelLinkageImageView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				back ();
			}
		});
		
		ImageView nextLinkageImageView =  (ImageView) view.findViewById(R.id.nextLinkageImageView);
		nextLinkageImageView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				nextLinkage ();
			}
		});

		
	}
	void nextLinkage(){
		// With no selection nothing is started and a dialog is shown instead.
		if(linkageCreateActivity.getMainActivity().getLinkageSelectItemAdapter().hsaSelected()){
			String deviceID = linkageCreateActivity.getMainActivity().getLinkageSelectItemAdapter().getSelectDeviceID();
			int deviceType = linkageCreateActivity.getMainActivity().getLinkageSelectItemAdapter().getSelectDeviceType();
			Bundle bundle=new Bundle();
		    // The selected item's IP goes in as "ItemID" and its control type as "ItemTYPE"; the
		    // target class comes from an instance held by uiRegister.
		    bundle.putString("ItemID",deviceID);
		    bundle.putInt("ItemTYPE",deviceType);
		    Intent intent = new Intent(linkageCreateActivity, linkageCreateActivity.getMainActivity().uiRegister.getLinkageLightCreateFragmentActivity().getClass());
			intent.putExtras(bundle);
			linkageCreateActivity.startActivity(intent);		
		}else{
			linkageCreateActivity.getMainActivity().uiRegister.getDialogUtility().withoutSelectDialog(linkageCreateActivity);
		}
	}
	/**
	 * Runs back for any message it receives, on the looper of the thread that constructed the
	 * fragment.
	 */
	Handler backHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			back ();
			super.handleMessage(msg);
		}
	};
	void back(){
		// The linkage list is queried again before the host finishes. The adapter is cleared so
		// the next opening starts empty, and backMainActivity then returns the current context to
		// MainActivity.
		linkageCreateActivity.getMainActivity().functionRegister.LinkageListFunction.inquireLinkageList();
		linkageCreateActivity.finish();
		linkageCreateActivity.getMainActivity().getLinkageSelectItemAdapter().clearItem();
		linkageCreateActivity.backMainActivity();
	}
	void linkageSelectListDebug(){ 
		// Sample rows added straight to the adapter, with no device query.
		linkageCreateActivity.getMainActivity().linkageSelectItemAdapterAddItem("10007418529630A2", 1, Utility.intByteArray(2, 2));
		linkageCreateActivity.getMainActivity().linkageSelectItemAdapterAddItem("10007418529630A1", 0, Utility.intByteArray(2, 2));
		linkageCreateActivity.getMainActivity().linkageSelectItemAdapterAddItem("10004218529630A3", 3, Utility.intByteArray(2, 2));
		linkageCreateActivity.getMainActivity().linkageSelectItemAdapterAddItem("10007418554630A4", 2, Utility.intByteArray(2, 2));

	}
}
