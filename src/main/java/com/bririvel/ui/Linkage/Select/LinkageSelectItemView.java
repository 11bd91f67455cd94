/*
 * Draws one row of the sensor selection list and handles taps on its check image. UIInit copies
 * the LightItem's type and status into fields and picks the type label and check icon from them.
 * UIControl installs the tap handler once, and updateLightItem reruns only UIInit when the adapter
 * recycles the row. A tap toggles the item's selected flag, first clearing every item in
 * MainActivity's selection adapter so that a new choice replaces the old one.
 */
package com.bririvel.ui.Linkage.Select;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririvel.MainActivity;
import com.bririvel.R;
import com.bririvel.function.Normal.LightItem;

public class LinkageSelectItemView extends LinearLayout{
	private String TAG = LinkageSelectItemView.class.getName();

	private LayoutInflater mLinkageSelectInflater;

	private ImageView linkageSelectCheckImageView;
	private TextView linkageSelectNameTextView;
	private TextView linkageSelectIPTextView;
	private TextView linkageSelectTypeTextView;
	/**
	 * Copied from the item by UIInit. The click handler tests deviceStatus, so it has to be
	 * refreshed whenever the item changes.
	 */
	int deviceType = 0;
	int deviceStatus = 0;
	MainActivity context_;
	LightItem mainLightItem;


	public LinkageSelectItemView(MainActivity context, LightItem lightItem) {
		super(context);
		context_ = context;
		mainLightItem = lightItem;
		
		mLinkageSelectInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);           
		// The layout is inflated with no parent and added as the only child, so the findViewById
		// calls below search that inflated layout.
		addView(mLinkageSelectInflater.inflate(R.layout.select_linkage_list_item_view, null));  
	

		linkageSelectCheckImageView = (ImageView) findViewById(R.id.linkageSelectCheckImageView);
		linkageSelectNameTextView = (TextView) findViewById(R.id.linkageSelectNameTextView);
		linkageSelectIPTextView = (TextView) findViewById(R.id.linkageSelectIPTextView);
		linkageSelectTypeTextView = (TextView) findViewById(R.id.linkageSelectTypeTextView);
				
		UIInit();
		UIControl();
	}
	void UIInit(){ 

		
		deviceType = mainLightItem.getControlType();
		deviceStatus = mainLightItem.getStatus();
        linkageSelectNameTextView.setText(mainLightItem.getName());
        linkageSelectIPTextView.setText(mainLightItem.getIP());

		// Type 1 shows the PIR label and 2 the LUX label; any other value, including 0, shows the
		// lighting label.
		if(deviceType == 1){
	        linkageSelectTypeTextView.setText(R.string.PIR_Sensor);
			
		}else if(deviceType == 2){
	        linkageSelectTypeTextView.setText(R.string.LUX_Sensor);
			
		}else{
	        linkageSelectTypeTextView.setText(R.string.Lighting);
			
		}

		Log.e(TAG, "deviceStatus = " + deviceStatus);
		// Statuses 0 and 3 lock the row: the image is disabled and shows a fail or offline icon
		// whatever the selection. Every other status shows the on or off icon according to the
		// selected flag.
		if(deviceStatus == 0 || deviceStatus == 3){
			linkageSelectCheckImageView.setEnabled(false);
			if(deviceStatus == 0){
				linkageSelectCheckImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.click_fail));
			}else{
				linkageSelectCheckImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.click_offline));
			}
			
		}else{
			linkageSelectCheckImageView.setEnabled(true);
			if(mainLightItem.getSelected()){
				linkageSelectCheckImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.click_on));
			}else{
				linkageSelectCheckImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.click_off));
			}


		}
		 
	}
	
	void UIControl(){

		linkageSelectCheckImageView.setOnClickListener(new View.OnClickListener() {		

			public void onClick(View v) {	 
				// For a locked status a tap only clears the flag and leaves the icon as UIInit
				// drew it.
				if(deviceStatus == 0 || deviceStatus == 3){
					mainLightItem.setSelected(false);
				}else{
					linkageSelectCheckImageView.setEnabled(true);
					if(mainLightItem.getSelected() == false){
						// Clearing everything before setting this item gives single choice. For
						// example, if row A is selected and row B is tapped, A's flag is cleared
						// and the adapter refresh redraws A as off, then B is set and shown as on.
						context_.getLinkageSelectItemAdapter().resetAllSelect();
						mainLightItem.setSelected(true);
						linkageSelectCheckImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.click_on));
					}else{
						mainLightItem.setSelected(false);
						linkageSelectCheckImageView.setImageDrawable(context_.getResources().getDrawable(R.drawable.click_off));
					}

				}


			
			}			
		});
	}
	


	/**
	 * Only UIInit runs here; the listener from the constructor stays attached and acts on the new
	 * item.
	 */
	public void updateLightItem(LightItem lightItem){ 		

		mainLightItem = lightItem;

		UIInit();

	}		
	public void setImage(Drawable resImageDrawable){ 
		linkageSelectCheckImageView.setImageDrawable(resImageDrawable);
	}		
	public void setName(String name){ 
		linkageSelectNameTextView.setText(name);
	}	
	public void setPanID(String IP){ 
		linkageSelectIPTextView.setText(IP);
	}	
	public Drawable getImage(){
		return linkageSelectCheckImageView.getDrawable();
	}		
	public String getName(){
		return 	linkageSelectNameTextView.getText().toString();
	}
	public String getPanID(){
		return 	linkageSelectIPTextView.getText().toString();	
	}	

}
