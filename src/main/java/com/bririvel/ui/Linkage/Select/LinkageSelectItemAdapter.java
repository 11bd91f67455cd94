/*
 * Backs the sensor selection list with LightItems kept in insertion order, one per IP. Items
 * arrive through addItem, and each row is drawn by LinkageSelectItemView. Selection lives in each
 * LightItem's selected flag, which the query methods scan to find the first selected item.
 */
package com.bririvel.ui.Linkage.Select;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bririvel.MainActivity;
import com.bririvel.function.Normal.LightItem;

import java.util.ArrayList;

public class LinkageSelectItemAdapter extends BaseAdapter{	
	private String TAG = LinkageSelectItemAdapter.class.getName();
	private MainActivity context;
	
	private ArrayList<LightItem> items;
	


	public LinkageSelectItemAdapter(MainActivity context) { 
		this.context = context;
		this.items = new ArrayList<LightItem>();

	}
	public int getCount() {
		return items.size();
	}

	/**
	 * Returns null instead of throwing when the position is outside the list.
	 */
	public Object getItem(int arg0) {
		Object obj = null;
		try{
			obj = items.get(arg0);
		}catch (Exception e){
		}
		return obj;
	}

	public long getItemId(int arg0) {
		return arg0;
	}  

	public View getView(int position, View convertView, ViewGroup parent) {
		
		LinkageSelectItemView linkageSelectItemView = null;

		// A recycled row keeps the click listener set in its constructor. updateLightItem only
		// swaps the item and redraws it, and the listener reads the new item through the view's
		// field.
		if(convertView == null){
			linkageSelectItemView = new LinkageSelectItemView(this.context, items.get(position));

		}else{

			linkageSelectItemView = (LinkageSelectItemView) convertView;
			linkageSelectItemView.updateLightItem(items.get(position));
		}
		

		return linkageSelectItemView;
	}	
	



	public void addItem(LightItem lightItem) { 
		
		// IPs are compared ignoring case, so adding "a1" after "A1" replaces the item at the
		// existing index instead of appending a second row.
		for(int i = 0 ; i < items.size() ; i ++){
			
			LightItem lightItem_= items.get(i);
			if(lightItem.getIP().equalsIgnoreCase(lightItem_.getIP())){
				update(i, lightItem);
				return;
				
			}		
		}		
		items.add(lightItem);

		notifyDataSetChanged();
	}	

	
	public boolean hsaSelected(){ 
		boolean retValue = false;
		for(int i = 0 ; i < items.size() ; i ++){
			LightItem lightItem_ = items.get(i);
			if(lightItem_.getSelected()){
				retValue = true;
				break;
			}		
		}		
		return retValue;
	}
	public void resetAllSelect(){ 
		for(int i = 0 ; i < items.size() ; i ++){
			LightItem lightItem_ = items.get(i);
			lightItem_.setSelected(false);
			items.set(i, lightItem_);
		}	
		notifyDataSetChanged();	
	}
	/**
	 * Returns -1 when no item is selected.
	 */
	public int getSelectDeviceType(){ 
		int retValue = -1;
		for(int i = 0 ; i < items.size() ; i ++){
			LightItem lightItem_ = items.get(i);
			if(lightItem_.getSelected()){
				retValue = lightItem_.getControlType();
				break;
			}		
		}		
		return retValue;
	}
	/**
	 * With no selection the result is the four-letter text "null", not a null reference.
	 */
	public String getSelectDeviceID(){ 
		String retValue = "null";
		for(int i = 0 ; i < items.size() ; i ++){
			LightItem lightItem_ = items.get(i);
			if(lightItem_.getSelected()){
				retValue = lightItem_.getIP();
				break;
			}		
		}		
		return retValue;
	}

	public void update(int sid, LightItem lightItem) { 
		items.set(sid,lightItem);
		notifyDataSetChanged();
	}


	public void delete(int id) { 
		items.remove(id);
	}

	
	
	public void clearItem(){ 
		items.clear();
		notifyDataSetChanged();

	}

}
