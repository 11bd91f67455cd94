/*
 * Backs the scenario member list with three lists: the LightItem rows that are shown, plus two
 * lists of device ID strings for members and newly chosen members. One instance is owned by
 * MainActivity and shared by the edit screen and its row views. The row views toggle the
 * new-member list and the LightItem selection flags. Rows are keyed by ID, ignoring case, and
 * getSelectedIP turns the selected rows into consecutive two-byte pairs for the modify request.
 */
package com.bririvel.ui.AutoRunScenario.Modify;

import Util.Utility;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bririvel.MainActivity;
import com.bririvel.function.Normal.LightItem;

import java.util.ArrayList;

public class AutoRunScenarioMemberModifyItemAdapter extends BaseAdapter {
	private String TAG = AutoRunScenarioMemberModifyItemAdapter.class.getName();
	private MainActivity context;
	private ArrayList<LightItem> items;
	private ArrayList<String>    memberItems;
	private ArrayList<String>    newMemberItems;
	
	/**
	 * The screen currently using the adapter, set by the activity in UIInit.
	 */
	private Context focus_Context;
	
	public AutoRunScenarioMemberModifyItemAdapter(MainActivity context)
	{
		this.context = context;
		this.items = new ArrayList<LightItem>();
		this.memberItems = new ArrayList<String>();
		this.newMemberItems = new ArrayList<String>();
	}
	
	public void setFocusActivity(Context context)
	{
		focus_Context = context;
	}
	
	public Context getFocusActivity()
	{
		return focus_Context;
	}
	
	public int getCount() 
	{
		return items.size();
	}

	/**
	 * Out-of-range positions return null instead of throwing.
	 */
	public Object getItem(int position) {
		Object item = null;
		try 
		{
			item = items.get( position );
		} 
		catch( Exception e ) {}
		return item;
		
	}

	public long getItemId(int position) {
		return position;
	}

	
	
	/**
	 * A recycled row is reused and refreshed with the new item; this cast holds because this
	 * adapter only creates rows of that class.
	 */
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		AutoRunScenarioMemberModifyItemView groupItemView;
		if( convertView == null ) {
			groupItemView = new AutoRunScenarioMemberModifyItemView(context, items.get(position));
		} else {
			groupItemView = (AutoRunScenarioMemberModifyItemView) convertView;
			groupItemView.updateLightItem(items.get(position));
		}
		return groupItemView;
	}
	
	/**
	 * A row whose ID matches ignoring case is replaced in place, so "30a8" replaces "30A8" at the
	 * same index; otherwise the row is appended. Both paths refresh the list.
	 */
	public void addItem( LightItem lightItem )
	{
		for(int i = 0; i<items.size(); i++){
    		LightItem storScenarioItem = items.get(i);
    		if( lightItem.getIP().equalsIgnoreCase( storScenarioItem.getIP() )) 
    		{
    			update( i, lightItem );
    			return;
			}
    	}
    	items.add(lightItem);
    	notifyDataSetChanged();
	}
	
	/**
	 * No duplicate check; adding the same ID twice stores it twice.
	 */
	public void addNewMemberItem( String lightItemIP )
	{
		newMemberItems.add(lightItemIP);
	}
	
	/**
	 * Removes entries equal to the given ID, compared ignoring case.
	 */
	public void deleteNemwMemberItem( String lightItemIP )
	{
		for(int i = 0; i<newMemberItems.size(); i++){
    		String deleteIP = newMemberItems.get(i);
    		if( deleteIP.equalsIgnoreCase( lightItemIP )) {
    			newMemberItems.remove(i);
			}
    	}
	}
	
	public boolean isNewMemberItem( String lightItemIP )
	{
		for(int i = 0; i<newMemberItems.size(); i++){
    		String deleteIP = newMemberItems.get(i);
    		if( deleteIP.equalsIgnoreCase( lightItemIP )) {
    			return true;
			}
    	}
		return false;
	}
	
	public void clearNewMemberItem()
	{
        newMemberItems.clear();
	}
	
	public void addMemberItem( String lightItemIP )
	{
		memberItems.add(lightItemIP);
	}
	
	public void clearMemberItem()
	{
        memberItems.clear();
	}
	
	/**
	 * Matching ignores case, as in addItem and isNewMemberItem.
	 */
	public boolean isMemberItem( String lightItemIP )
	{
		for(int i = 0; i<memberItems.size(); i++){
    		String deleteIP = memberItems.get(i);
    		if( deleteIP.equalsIgnoreCase( lightItemIP )) {
    			return true;
			}
    	}
		return false;
	}
	
	public int getSelectedCount()
	{
		int count =0;
		for(int i = 0; i<items.size(); i++){
			LightItem storGroupItem = items.get(i);
			if( storGroupItem.getSelected() ) {
				count++;
			}
    	}
		return count;
	}
	
	/**
	 * Each selected row's ID string goes through Utility.toByteArray, and the first two bytes are
	 * copied, so that result must have at least two bytes. With two selected rows the array has 4
	 * bytes, and the second row's bytes start at offset 2, in list order.
	 */
	public byte[] getSelectedIP()
	{
		int count = getSelectedCount();
		byte[] IPs = new byte[count*2];
		int tempIndex = 0; 
		for(int i = 0; i<items.size(); i++){
			LightItem storGroupItem = items.get(i);
			if( storGroupItem.getSelected() ) {
				System.arraycopy(Utility.toByteArray(storGroupItem.getIP()),0,IPs,tempIndex,2);
				tempIndex += 2;
			}
    	}
		return IPs;
	}
	
	/**
	 * Uses the same order as getSelectedIP, so type k pairs with bytes 2k and 2k+1.
	 */
	public int[] getSelectedType()
	{
		int count = getSelectedCount();
		int Types[] = new int[count];
		int tempIndex = 0; 
		for(int i = 0; i<items.size(); i++){
			LightItem storGroupItem = items.get(i);
			if( storGroupItem.getSelected() ) {
				Types[tempIndex] = storGroupItem.getControlType();
				tempIndex++;
			}
    	}
		return Types;
	}
	
	public void update( int index, LightItem lightItem )
	{
		items.set( index , lightItem );
    	notifyDataSetChanged();
	}
	
	public void delete( int index )
	{
		items.remove(index);
	}	
	
	/**
	 * Clears only the rows; the member and new-member lists are cleared separately.
	 */
	public void clearItem()
	{
		items.clear();
		notifyDataSetChanged();
	}
}
