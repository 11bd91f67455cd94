/*
 * Builds one grid cell for a linkage: it inflates grid_linkage_item, copies name, status and PanID
 * from the LinkageItem in UIInit, and attaches click handlers in UIControl. The switch image
 * always toggles. Clicks on the icon and the name act only while
 * MainActivity.uniDragGridViewControl is true. Toggling flips the cached status and icon, sends
 * the new status through MainActivity.functionRegister, and then asks for the linkage list again.
 * A name click opens a dialog to edit members, rename or delete. Each action first sets
 * MainActivity.watchIP to this cell's PanID and reads it back when an option is chosen.
 */
package com.bririvel.ui.Linkage.GridView;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririvel.MainActivity;
import com.bririvel.R;
import com.bririvel.function.Linkage.LinkageItem;

public class LinkageGridItemView extends LinearLayout{

	private String TAG = LinkageGridItemView.class.getName();
	
	private LayoutInflater mLinkageInflater;
	
	String deviceName = "";
	String deviceID = "";
	// 0 = off, 1 = on, 2 = failed
	int deviceStatus = 0;
	
	private ImageView lightItemImageView;
	private ImageView lightItemStatusImageView;
	private TextView  lightNameTextView;
	private ImageView linkageSwitchImageView;
	
	MainActivity context_;
	LinkageItem mainLinkageItem;
	
	
	public LinkageGridItemView(MainActivity context, LinkageItem item) {
		super(context);
		
		context_ = context;
		mainLinkageItem = item;
		
		mLinkageInflater = (LayoutInflater) context.getSystemService(
	            Context.LAYOUT_INFLATER_SERVICE);		
		
		addView(mLinkageInflater.inflate(R.layout.grid_linkage_item, null));
		
		// The child views must be found before UIInit and UIControl run, because both use them.
		lightItemImageView 	 	 = (ImageView)findViewById(R.id.singleItemImageView);
		lightItemStatusImageView = (ImageView)findViewById(R.id.singleItemStatusImageView);
		lightNameTextView 		 = (TextView) findViewById(R.id.singleNameTextView);
		linkageSwitchImageView    = (ImageView)findViewById(R.id.switchImageView);
		
		UIInit();
		UIControl();
	}
	
	void UIInit(){	
		deviceName = mainLinkageItem.getName();		
		deviceStatus = mainLinkageItem.getStatus();
		deviceID = mainLinkageItem.getPanID();

		lightNameTextView.setText(deviceName);
							
		linkageSwitchImageView.setEnabled(true);
		lightItemImageView.setEnabled(true);
		// The badge is cleared first, so only status 2 ends up showing single_grid_linkage; this
		// matters when updateLinkageItem rebinds an existing view.
		lightItemStatusImageView.setImageDrawable(null);
		// A status other than 0, 1 or 2 leaves the switch image as the layout inflated it.
		if(deviceStatus==0){
			linkageSwitchImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.switch_off));  
		}
		else if(deviceStatus==1){
			linkageSwitchImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.switch_on));  
		}
		else if(deviceStatus==2){
			// A failed tile is disabled; UIInit enables it again for any other status.
			linkageSwitchImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.switch_fail));
			linkageSwitchImageView.setEnabled(false);
			lightItemImageView.setEnabled(false);
			lightItemStatusImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.single_grid_linkage));
		}
		
	}
	
	void UIControl(){
		linkageSwitchImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {				
				switchControl();
			}
		});
		
		lightItemImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The icon and the name respond only while this static flag on MainActivity is
				// true; the switch image does not check it.
				if(MainActivity.uniDragGridViewControl){
					switchControl();
				}								
			}
		});
		
		lightNameTextView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(MainActivity.uniDragGridViewControl){
					linkageConfig();	
				}				
			}
		});
		
	}
	
	
	
	void switchControl() {
	    								
		// watchIP is a field on MainActivity shared by all cells. The last cell to set it decides
		// which linkage the later calls act on.
		context_.watchIP = mainLinkageItem.getPanID();
		
		// Status 1 becomes 0 and status 0 becomes 1. Status 2 is left unchanged and is sent as it
		// is.
		if(deviceStatus==1){							
			deviceStatus = 0;
			linkageSwitchImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.switch_off) );
		}							
		else if(deviceStatus==0){							
			deviceStatus = 1;
			linkageSwitchImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.switch_on) );
		}
		
		// The command goes out with the new status, and the list query that follows refreshes the
		// grid from the device's reply.
		context_.functionRegister.LinkageFunction.implementLinkage(context_.watchIP, deviceStatus);
		context_.functionRegister.LinkageListFunction.inquireLinkageList();
			
	}
	
	void linkageConfig() {
			
		context_.watchIP = mainLinkageItem.getPanID();
		
		new AlertDialog.Builder(context_)            
        .setTitle("Implemet - " + context_.watchIP)
 		.setItems(R.array.select_action_for_member_edit_rename_delete,
				new DialogInterface.OnClickListener() {
					// which is the index of the tapped entry in
					// select_action_for_member_edit_rename_delete. Indexes 0 to 2 are handled, and
					// any other index is only logged.
					public void onClick(DialogInterface dialog, int which) {
						
						if (which == 0) { // edit members
							Log.e(TAG ,"Member - linkage ID : "+context_.watchIP);
							
							// ItemNAME and ItemID are the same keys LinkageNameActivity reads from
							// its extras.
							Bundle bunlde = new Bundle();
							bunlde.putString("ItemNAME", mainLinkageItem.getName());
							bunlde.putString("ItemID", context_.watchIP);
							
							LinkageGridFragmentTab.LINKAGE_WORK_PAGE = LinkageGridFragmentTab.LINKAGE_EDIT_PAGE;	
							Intent intent = new Intent(context_, context_.uiRegister.getLinkageMemberModifyFragmentActivity().getClass());
							intent.putExtras(bunlde);
							context_.startActivity(intent);
							
						}
						else if (which == 1) { // rename
							Log.e(TAG ,"Rename - linkageTypeTextView - "+context_.watchIP);
							
							Bundle bundle = new Bundle();   
		                    bundle.putString("ItemNAME", mainLinkageItem.getName());
		                    bundle.putString("ItemID", context_.watchIP);
		                    
		                    Intent intent = new Intent(context_, context_.uiRegister.getLinkageNameActivity().getClass());
		                    intent.putExtras(bundle);
		                    context_.startActivity(intent);
						} else if (which == 2) {

							new AlertDialog.Builder(context_)										
							.setTitle(R.string.delete_warning_title)				
							.setIcon(R.drawable.warning)
							.setMessage("Confirm to delete linkage - "+context_.watchIP)
							.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener()
							  {
							    @Override
							    public void onClick(DialogInterface dialog, int which)
							    {
							    	Log.e(TAG ,"Delete - linkageTypeTextView");
							    								    							    								    	
							    	// The linkage is deleted on the device first, and then its
							    	// cell is removed through MainActivity under the linkage key
							    	// 5. watchIP is read at the moment of the tap.
							    	context_.functionRegister.LinkageFunction.deleteLinkage(context_.watchIP);			    								    							    	
							    	context_.deleteGridItemNameByIP(context_.watchIP, 5);
							    								    	
							    }
							  })
							  .setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
								    
								     @Override
								     public void onClick(DialogInterface dialog, int which)
								     {								    	 
								     }
								   }).show();
				
						} 
						else {
							Log.e(TAG ,"cancel - linkageTypeTextView");
						}
					}
				}).create().show();		
		
	}
		
	/**
	 * Rebinding reruns UIInit only; the listeners set in UIControl stay, and they read
	 * mainLinkageItem when clicked, so they follow the new item.
	 */
	public void updateLinkageItem(LinkageItem item) {
		mainLinkageItem = item;
		UIInit();		
	}
}
