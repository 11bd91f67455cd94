/*
 * Backs a list of LightItem rows for editing a scenario's members, building or recycling one
 * ScenarioMemberModifyItemView per row. Items are keyed by IP, compared ignoring case, so adding
 * an IP already in the list replaces that entry instead of appending. Rows write each check click
 * into their LightItem's selected flag. getSelectedIP and getSelectedType then pack the selected
 * items, in list order, into byte arrays. Two IP lists sit beside the items: newMemberItems, which
 * row check clicks fill and empty, and memberItems.
 */
package com.bririvel.ui.Scenario.Modify;

import Util.Utility;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bririvel.MainActivity;
import com.bririvel.function.Normal.LightItem;

import java.util.ArrayList;

public class ScenarioMemberModifyItemAdapter extends BaseAdapter{

	private String TAG = ScenarioMemberModifyItemAdapter.class.getName();
	
	private MainActivity context;
	
	/**
	 * Set by setFocusActivity; rows build their color picker dialog on this context, so it must be
	 * set before a row's control image is tapped.
	 */
	private Context focus_Context;
	
    private ArrayList<LightItem> items;
    private ArrayList<String> memberItems;
    /**
     * IPs checked since the last clearNewMemberItem; ScenarioMemberModifyItemView adds or removes
     * an entry on each check click.
     */
    private ArrayList<String> newMemberItems;
    
	public ScenarioMemberModifyItemAdapter(MainActivity ctx) {
		context = ctx;
        items = new ArrayList<LightItem>();
        memberItems = new ArrayList<String>();
        newMemberItems = new ArrayList<String>();
	}
	
	public void setFocusActivity(Context context){
		focus_Context = context;
	}
	
	public Context getFocusActivity(){
		return focus_Context;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// An index outside the list makes get throw; the exception is swallowed, so the result is
		// null instead.
		Object item = null;
        try{
        	item = items.get(position);
        }catch(Exception e){
        	
        }
        return item;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ScenarioMemberModifyItemView scenarioMemberModifyItemView;
        if (convertView == null) {
        	scenarioMemberModifyItemView = new ScenarioMemberModifyItemView(context,items.get(position));
        } else {
        	// A recycled row is refreshed through updateLightItem, which reruns its UIInit; the
        	// scenarioID it read from watchIP when first built is kept.
        	scenarioMemberModifyItemView = (ScenarioMemberModifyItemView) convertView;
        	scenarioMemberModifyItemView.updateLightItem(items.get(position));
        }
        
        return scenarioMemberModifyItemView;
	}

	public void addItem(LightItem lightItem){
		
        // Linear scan: an item whose IP matches an existing one in any letter case replaces it
        // through update, which also notifies; otherwise it is appended.
        for(int i = 0;i < items.size();i++){
        	
        	LightItem storScenarioItem = (LightItem)items.get(i);
        	
            if(lightItem.getIP().equalsIgnoreCase(storScenarioItem.getIP())){
            	update(i, lightItem);
                return ;
            }
            
        }
        
    	items.add(lightItem);
    	
    	notifyDataSetChanged();
		
	}
	
	public void addNewMemberItem(String lightItemIP){
        newMemberItems.add(lightItemIP);
	}
	
	public void deleteNemwMemberItem(String lightItemIP){
        // Scans the list and removes entries equal to the IP, ignoring case.
        for(int i = 0;i < newMemberItems.size();i++){        	
            if(newMemberItems.get(i).equalsIgnoreCase(lightItemIP)){
            	newMemberItems.remove(i);
            }
        }
	}
	
	public boolean isNewMemberItem(String lightItemIP){
        for(int i = 0;i < newMemberItems.size();i++){        	
            if(newMemberItems.get(i).equalsIgnoreCase(lightItemIP)){
            	return true;
            }
        }
		return false;
	}

	public void clearNewMemberItem(){
		newMemberItems.clear();
	}
	
	public void addMemberItem(String lightItemIP){
        memberItems.add(lightItemIP);
	}
	
	public void clearMemberItem(){
		memberItems.clear();
	}
	
	public boolean isMemberItem(String lightItemIP){
        for(int i = 0;i < memberItems.size();i++){        	
            if(memberItems.get(i).equalsIgnoreCase(lightItemIP)){
            	return true;
            }
        }
		return false;
	}
	
	
	public int getSelectedCount(){
		
		int count = 0;
		
        // Rows set each LightItem's selected flag on every check click, so this count follows the
        // checkboxes.
        for(int i = 0; i < items.size(); i++){
        	
        	LightItem storGroupItem = (LightItem)items.get(i);
        	
            if(storGroupItem.getSelected()){
            	count++;
            }
            
        }
		
        return count;
		
	}
	
	// Each selected IP takes 8 bytes
	public byte[] getSelectedIP(){
		
		// Buffer size comes from getSelectedCount, e.g. 3 selected items give 24 bytes filled at
		// offsets 0, 8 and 16. Only the first 8 bytes of Utility.toByteArray's result are copied.
		int count = getSelectedCount();
		int tempIndex = 0;
		byte[] IPs = new byte[count*8];
		
        for(int i = 0; i < items.size(); i++){
        	
        	LightItem storGroupItem = (LightItem)items.get(i);
        	
            if(storGroupItem.getSelected()){
            	
            	System.arraycopy(Utility.toByteArray(storGroupItem.getIP()), 0, IPs, tempIndex, 8);
            	tempIndex = tempIndex + 8;
            }
        }
	
        return IPs;
	}
	
	// Newer gateways use two bytes per device type
	public byte[] getSelectedType(){
		
		int count = getSelectedCount();
		int tempIndex = 0;
		byte[] Types;
		// When checkGatewayVersion(0, 10) is true the buffer holds 2 bytes per selected item,
		// otherwise 1; e.g. 3 selected give 6 or 3 bytes. Each item's getNewDeviceType is copied
		// at its own length, and the offset advances by that length.
		if(MainActivity.checkGatewayVersion(0, 10)){
			Types = new byte[count*2];
		}else{
			Types = new byte[count];
		}
		
        for(int i = 0; i < items.size(); i++){	          	
        	LightItem storeGroupItem = (LightItem)items.get(i);        	
            if(storeGroupItem.getSelected()){            	
            	System.arraycopy(storeGroupItem.getNewDeviceType(), 0, Types, tempIndex, storeGroupItem.getNewDeviceType().length);
            	tempIndex = tempIndex + storeGroupItem.getNewDeviceType().length;
            }
        }
	
        return Types;
	}
	
	/**
	 * Replaces the item at index and redraws the list; addItem uses it for an IP already present.
	 */
	public void update(int index, LightItem lightItem) {
		items.set(index, lightItem);
		notifyDataSetChanged();
	}

	/**
	 * Unlike update and clearItem, this does not call notifyDataSetChanged.
	 */
	public void delete(int index) {
		items.remove(index);
	}
	
	public void clearItem(){
		items.clear();
		notifyDataSetChanged();
	}
	
}
