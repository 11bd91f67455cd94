/*
 * Draws one recycle grid cell for a LightItem and drives the dialogs reached from it. UIInit picks
 * the icon from the item's device type, and sets the name text only in the branch chosen by
 * MainActivity.checkGatewayVersion(0,10); updateLightItem swaps in another item and reruns it.
 * Tapping the icon asks to recycle the device, and a long press or a tap on the name opens a menu
 * whose first entry deletes it. Both dialogs first store the item's IP in the activity's shared
 * watchIP. The recycle path reads it again in back() when backHandler gets a message, and then
 * refreshes the adapter.
 */
package com.bririvel.ui.Recycle.GridView;

import Util.Utility;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririvel.MainActivity;
import com.bririvel.R;
import com.bririvel.function.Normal.LightItem;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public class RecycleGridItemView  extends LinearLayout{
	private String TAG = RecycleGridItemView.class.getName();
	
	LightItem mainLightItem;
	private LayoutInflater mGroupInflater;
	private ImageView lightItemImageView, lightItemStatusImageView;
	private TextView lightNameTextView;
	MainActivity context_;
	/**
	 * Type bytes of the current item as returned by mainLightItem.getNewDeviceType() in UIInit;
	 * getNewDeviceType hands back this same array.
	 */
	byte[] deviceType;

	/**
	 * Created on the thread that builds the view, so its messages run back() on that thread; it is
	 * handed to the waiting dialog after a recycle request.
	 */
	Handler backHandler = new Handler() {
		public void handleMessage(Message msg) {
			back();
			super.handleMessage(msg);
		}
	};
    public RecycleGridItemView(MainActivity context, LightItem lightItem)
    {
        super(context);
        context_ = context;
        mainLightItem = lightItem;
        mGroupInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The item layout is added as this view's child, so the findViewById calls below search
        // this cell's own views.
        addView(mGroupInflater.inflate(R.layout.grid_recycle_item, null));//target layout
        
        lightItemImageView = (ImageView)findViewById(R.id.singleItemImageView);
        lightItemStatusImageView = (ImageView)findViewById(R.id.singleItemStatusImageView);
        lightNameTextView = (TextView)findViewById(R.id.singleNameTextView);

        // UIInit needs the three views and mainLightItem set, and UIControl needs the views, so
        // both run last.
        UIInit();
        UIControl();
    } 
    
    void UIInit()
    {
		if(MainActivity.checkGatewayVersion(0,10))
		{
			deviceType = new byte[2];
			deviceType = mainLightItem.getNewDeviceType();
			lightNameTextView.setText(mainLightItem.getName());
			
			// Each test builds the expected value with Utility.intByteArray at deviceType's own
			// length, and the first match in this order sets the icon; no match leaves the icon
			// the layout already shows.
			if(Arrays.equals(deviceType, Utility.intByteArray(1, deviceType.length)))
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_pir);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(2, deviceType.length)))
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_lux);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(3, deviceType.length)))
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_mono);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(4, deviceType.length)))
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_bicolor);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(5, deviceType.length)))
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_tricolor);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(6, deviceType.length)))
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_8);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(8, deviceType.length)))
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_1);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(9, deviceType.length)))
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_2);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(10, deviceType.length)))
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_3);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(11, deviceType.length)))
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_4);
			}	
			else if(Arrays.equals(deviceType, Utility.intByteArray(12, deviceType.length)))
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_5);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(13, deviceType.length)))
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_6);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(19, deviceType.length)))
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_type_a_2);
			}	
			else if(Arrays.equals(deviceType, Utility.intByteArray(230, deviceType.length)))
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_type_a_6);
			}		
			else if(Arrays.equals(deviceType, Utility.intByteArray(7, deviceType.length)))
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_wallswitch);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(0, deviceType.length)) || Arrays.equals(deviceType, Utility.intByteArray(255, deviceType.length)))
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_unknown);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(20, deviceType.length)))
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_meter);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(21, deviceType.length)))
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_meter);
			}
			else if(deviceType[0] == LightItem.NEW_TYPE_SC_LIGHTING_FOR_SEARCH[0])
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_mono);
			}
			else if(deviceType[0] == LightItem.NEW_TYPE_DC_LIGHTING_FOR_SEARCH[0])
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_bicolor);
			}
			else if(deviceType[0] == LightItem.NEW_TYPE_TC_LIGHTING_FOR_SEARCH[0])
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_tricolor);
			}
			else if(Arrays.equals(deviceType, LightItem.NEW_TYPE_TC_LIGHTING_FOR_GROW))
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_grow_light);
			}
		}
		else
    	{
			// No name is set in this branch, so the text view keeps the layout's text, and types
			// 19 and 230, the first-byte tests and the grow light are not matched here.
			deviceType = new byte[1];
			deviceType = mainLightItem.getNewDeviceType();
			
			if(Arrays.equals(deviceType, Utility.intByteArray(1, deviceType.length)))
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_pir);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(2, deviceType.length)))
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_lux);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(3, deviceType.length)))
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_mono);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(4, deviceType.length)))
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_bicolor);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(5, deviceType.length)))
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_tricolor);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(6, deviceType.length)))
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_8);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(8, deviceType.length)))
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_1);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(9, deviceType.length)))
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_2);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(10, deviceType.length)))
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_3);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(11, deviceType.length)))
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_4);
			}	
			else if(Arrays.equals(deviceType, Utility.intByteArray(12, deviceType.length)))
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_5);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(13, deviceType.length)))
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_remote_6);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(7, deviceType.length)))
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_wallswitch);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(0, deviceType.length)) || Arrays.equals(deviceType, Utility.intByteArray(255, deviceType.length)))
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_unknown);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(20, deviceType.length)))
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_meter);
			}
			else if(Arrays.equals(deviceType, Utility.intByteArray(21, deviceType.length)))
			{
				lightItemImageView.setImageResource(R.drawable.single_grid_meter);
			}
    	}
    }
    
    String getDate()
    {

	    Calendar calendar = Calendar.getInstance(); 
	    // getTimeLong is in seconds, and multiplying by 1000L gives milliseconds as a long; e.g.
	    // 90 becomes 90000 ms, shown as 1970/01/01 00:01:30 in UTC or shifted by the device's
	    // default time zone.
	    calendar.setTimeInMillis(mainLightItem.getTimeLong()*1000L);//second
	    Date date = calendar.getTime();
	    SimpleDateFormat sdFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

		return sdFormat.format(date);
    }
        
    void UIControl()
    {
    	lightItemImageView.setOnClickListener(new OnClickListener()
    	{
			@Override
			public void onClick(View v) {
				// A tap starts recycling only while MainActivity.uniDragGridViewControl is true.
				if(MainActivity.uniDragGridViewControl)
				singleControl();
			}
    	});
    	// A long press opens the menu whatever that flag is, and returning true consumes the event
    	// so no click follows.
    	lightItemImageView.setOnLongClickListener(new OnLongClickListener(){
			@Override
			public boolean onLongClick(View v) {
				singleConfig();					
				return true;
			}
    	});
    	lightNameTextView.setOnClickListener(new OnClickListener()
    	{
			@Override
			public void onClick(View v) {
				if(MainActivity.uniDragGridViewControl)
				singleConfig();
			}
    	});
    }

	void singleControl()//recycle
	{
			// watchIP is shared activity state, and back() acts on whatever IP it holds when the
			// handler fires, so it relies on no other cell replacing it in the meantime.
			context_.watchIP = mainLightItem.getIP();
			new AlertDialog.Builder(context_)
			.setTitle(R.string.recycle_title)
			.setMessage(getResources().getText(R.string.recycle_device_content)+context_.watchIP)
			.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) { 
			    	// The recycle request is sent first, and then the waiting dialog is shown with
			    	// backHandler.
			    	context_.functionRegister.LightingRecycleFunction.lightingRecycle(context_.watchIP);
			    	context_.uiRegister.getDialogUtility().waitingInquireAndResponseHandlerDialog(context_, 2, 5, backHandler);  
			    }
	        })
			.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int which) {
	            	dialog.cancel();
	            }
	        }).show();		
	}
	
	void back()
	{
				// The recycled item is removed before clearItem, so its index is not saved with
				// the remaining items' positions; inquireInfo then asks for the list again.
				context_.getRecycleGridItemAdapter().deleteRecycleItemByIP(context_.watchIP);
				//refresh
				context_.getRecycleGridItemAdapter().clearItem();
				context_.functionRegister.LightingRecycleFunction.inquireInfo();
	}
	
	void singleConfig()
	{	
	    	context_.watchIP = mainLightItem.getIP();
			new AlertDialog.Builder(context_)
			.setTitle(getDate()+"\n"+context_.watchIP)
			.setItems(R.array.select_action_for_delete,
					new DialogInterface.OnClickListener(){
						public void onClick(DialogInterface dialog, int which){
							// Only the first menu entry acts; other choices only log, and only
							// when debugPrint is set.
							if(which == 0)//delete
							{
								new AlertDialog.Builder(context_)
								.setTitle(R.string.delete_warning_title)
								.setIcon(R.drawable.warning)
								.setMessage(getResources().getText(R.string.delete_device_content)+context_.watchIP)
								.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) { 
										if(MainActivity.debugPrint)
											Log.e("UBEC","Delete - recycleIPTextView - "+context_.watchIP);
								    	// Sends the delete request and then removes the IP's grid
								    	// entry with the same 6 the adapter uses for positions;
								    	// the waiting dialog here is not given backHandler, so
								    	// back() does not run.
								    	context_.functionRegister.LightingRecycleFunction.lightingDelete(context_.watchIP);	
								    	context_.deleteGridItemNameByIP(context_.watchIP,6);				    	
								    	context_.uiRegister.getDialogUtility().waitingInquireHandlerDialog(context_, 1, 3, 0);		
								    }
						        })
								.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
						            public void onClick(DialogInterface dialog, int which) {}
						        }).show();
								
							}
							else
							{
								if(MainActivity.debugPrint)
									Log.e("UBEC","cancel - lightTypeTextView");								
							}
						}
					}
					)
			
                .create().show();			
	}	
	
    /**
     * The click listeners read mainLightItem at click time, so they follow the new item; UIInit
     * does not clear the icon first, so a new type with no match keeps the previous icon.
     */
    public void updateLightItem(LightItem lightItem)
    {
    	mainLightItem = lightItem;
    	UIInit();
    }
    
	/**
	 * Returns the array UIInit stored, not a copy.
	 */
	public byte[] getNewDeviceType()
	{
		return deviceType;
	}
}
