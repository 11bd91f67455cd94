/*
 * List adapter for the member-edit screen, holding LightItem rows and two lists of address
 * strings: existing members and newly ticked members. Rows are unique by IP, compared without
 * case, because addItem replaces a row with a matching IP instead of appending it. getSelectedIP
 * and getSelectedType walk the rows in list order, so the n-th address and the n-th type block in
 * the two arrays belong to the same device. Rows are drawn by GroupMemberModifyItemView, and a
 * recycled view is rebound to its new item.
 */
package com.bririvel.ui.Group.Modify;

import Util.Utility;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bririvel.MainActivity;
import com.bririvel.function.Normal.LightItem;

import java.util.ArrayList;

public class GroupMemberModifyItemAdapter extends BaseAdapter {	
	/**
	 * Rows shown in the list; each row's selected flag is set by its view and read by the
	 * getSelected methods.
	 */
	private ArrayList<LightItem> items;
	private ArrayList<String> memberItems;
	/**
	 * Filled and emptied by row clicks in GroupMemberModifyItemView.
	 */
	private ArrayList<String> newMemberItems;
	private MainActivity context;
	private String TAG = GroupMemberModifyItemAdapter.class.getName();
	
	public GroupMemberModifyItemAdapter(MainActivity context_){
		context = context_;
		items = new ArrayList<LightItem>();
		memberItems = new ArrayList<String>();
		newMemberItems = new ArrayList<String>();
	}
	@Override
	public int getCount() {		
		return items.size();
	}
    // 取得 Adapter 指定項目的資料
	@Override
	public Object getItem(int arg0) {
		Object item = null;
		try {
			item = items.get(arg0);
		} catch (Exception e) {
			// Ignore.
		}
		return item;
	}
	@Override
	public long getItemId(int arg0) {		
		return arg0;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GroupMemberModifyItemView groupMemberModifyItemView;
		// A recycled view is cast without a check; this works because this adapter only ever
		// returns GroupMemberModifyItemView instances.
		if(convertView== null) {			
			groupMemberModifyItemView = new GroupMemberModifyItemView(context, items.get(position));
        }
        else{
        	groupMemberModifyItemView = (GroupMemberModifyItemView)convertView;       	
        	groupMemberModifyItemView.updateLightItem(items.get(position));
        }
		return groupMemberModifyItemView;
	}
	
    /**
     * Linear scan: an item whose IP matches an existing row, ignoring case, replaces that row in
     * place, so "20a2..." overwrites "20A2..."; otherwise it is appended and the list is
     * refreshed.
     */
    public void addItem(LightItem item) {
    	int idx = 0;
    	while(idx < items.size()) {    		
    		LightItem group = items.get(idx);
    		if(item.getIP().equalsIgnoreCase(group.getIP())) {
    			update(idx, item);
    			return;
    		}
    		idx++;
    	}
    	items.add(item);
        notifyDataSetChanged();
    };
	
	/**
	 * The array is sized from getSelectedCount, and each selected IP string is converted and its
	 * first 8 bytes copied at offset index; 2 selected rows give a 16-byte array.
	 */
	public byte[] getSelectedIP(){
		int selectedCount = getSelectedCount();
		byte[] selectedIPs = new byte[selectedCount*8];
		int index=0;
		for(int i=0; i<items.size(); i++){
			LightItem item = items.get(i);
			if(item.getSelected()) {
				selectedCount++;	
				System.arraycopy(Utility.toByteArray(item.getIP()), 0, selectedIPs, index, 8);
				index += 8;
			}				
		}		
		return selectedIPs;
	}
	
	/**
	 * Each type takes 2 bytes when checkGatewayVersion(0, 10) holds and 1 byte otherwise. Because
	 * the copy length comes from each item's own getNewDeviceType, that array must be exactly that
	 * width, or arraycopy throws or trailing bytes stay zero.
	 */
	public byte[] getSelectedType(){
		int selectedCount = getSelectedCount();
		byte[] selectedTypes;
		if(MainActivity.checkGatewayVersion(0, 10))
			selectedTypes = new byte[selectedCount*2];
		else
			selectedTypes = new byte[selectedCount];
		int index=0;
		for(int i=0; i<items.size(); i++){
			LightItem item = items.get(i);
			if(item.getSelected()) {
				System.arraycopy(item.getNewDeviceType(), 0, selectedTypes, index, item.getNewDeviceType().length);
				index += item.getNewDeviceType().length;
			}				
		}		
		return selectedTypes;
	}
	
	public int getSelectedCount(){
		int selectedCount = 0;
		for(int i=0; i<items.size(); i++){
			LightItem item = items.get(i);
			if(item.getSelected()) {
				selectedCount++;				
			}				
		}
		return selectedCount;
	}
    public void update(int idx, LightItem item) {
        items.set(idx, item);
        notifyDataSetChanged();
    }	
    public void delete(int idx) {
        items.remove(idx);
    }
    public void clearItem() {
    	items.clear();
    	notifyDataSetChanged();
    }
    
    public void addNewMemberItem(String itemIP) {
    	newMemberItems.add(itemIP);
    }    
    public void deleteNemwMemberItem(String itemIP) {
    	for(int i=0; i<newMemberItems.size(); i++)
    		if(newMemberItems.get(i).equalsIgnoreCase(itemIP))
    			newMemberItems.remove(i);
    }    
    /**
     * Case-insensitive match that stops at the first hit; isMemberItem below does the same over
     * memberItems.
     */
    public boolean isNewMemberItem(String itemIP) {
    	boolean isDuplicate = false;
    	for(int i=0; i<newMemberItems.size(); i++) {
    		if(newMemberItems.get(i).equalsIgnoreCase(itemIP)) {
    			isDuplicate = true;
    			break;
    		}
    	}
    	return isDuplicate;
    }       
    public void clearNewMemberItem() {
    	newMemberItems.clear();
    }
    
    public void addMemberItem(String itemIP) {
    	memberItems.add(itemIP);
    }
    public void clearMemberItem() {
    	memberItems.clear();
    }
    public boolean isMemberItem(String itemIP) {
    	boolean isDuplicate = false;
    	for(int i=0; i<memberItems.size(); i++) {
    		if(memberItems.get(i).equalsIgnoreCase(itemIP)) {
    			isDuplicate = true;
    			break;
    		}
    	}
    	return isDuplicate;
    }    
}
