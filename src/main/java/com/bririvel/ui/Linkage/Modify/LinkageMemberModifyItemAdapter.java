/*
 * Backs the member list with LightItem rows kept unique by address, compared without regard to
 * case. It turns the rows whose selected flag is set into a packed address array for the
 * activity's save. Two separate string lists record existing members and members newly picked in
 * the row views. The activity empties all three lists on entry, and rows are built or reused
 * through LinkageMemberModifyItemView.
 */
package com.bririvel.ui.Linkage.Modify;

import Util.Utility;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bririvel.MainActivity;
import com.bririvel.function.Normal.LightItem;

import java.util.ArrayList;

public class LinkageMemberModifyItemAdapter extends BaseAdapter {
	
	private MainActivity context;
	private ArrayList<LightItem> items;
	
	private ArrayList<String> memberItems;
	private ArrayList<String> newMemberItems;

	private String TAG = LinkageMemberModifyItemAdapter.class.getName();
	
	public LinkageMemberModifyItemAdapter(MainActivity context) {
		this.context = context;
		this.items = new ArrayList<LightItem>();
		memberItems = new ArrayList<String>();
		newMemberItems = new ArrayList<String>();
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null instead of throwing when position is outside the list.
		Object obj = null;
		try {
			obj = items.get(position);
		}
		catch(Exception e) {
			
		}
		return obj;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinkageMemberModifyItemView view = null;
		if(convertView == null){
			view = new LinkageMemberModifyItemView(context, (LightItem)items.get(position));
		}else{
			// A recycled row gets the new item through updateLightItem, which redraws it; its
			// click listener keeps working because it reads the view's fields.
			view = (LinkageMemberModifyItemView)convertView;
			view.updateLightItem(items.get(position));
		}
		
		return view;
	}
	
	public void addItem(LightItem item) {
			
		// An item whose address matches an existing row, ignoring case, replaces that row in
		// place, so list order is kept.
		for (int i=0; i < items.size(); i++) {
			LightItem tmp = items.get(i);
			Boolean isSame = item.getIP().equalsIgnoreCase(tmp.getIP());
			if (isSame) {
				int index = i;
				update(index, item);
				return;
			}
		}
		
		items.add(item);		
		notifyDataSetChanged();
	}
	
	public int getSelectedCount() {
		int counter = 0;
		
		for (int i=0; i < items.size(); i++) {
			LightItem tmp = items.get(i);

			if (tmp.getSelected()) {
				counter++;
			}

		}
		
		return counter;
	}

	/**
	 * Packs selected addresses in list order into 8-byte slots: with rows A, B and C and only A
	 * and C selected, A fills bytes 0-7 and C bytes 8-15. Each address must convert to at least 8
	 * bytes, and extra bytes are dropped. With none selected the array is empty.
	 */
	public byte[] getSelectedIP() {
		
		int counter = 0;
		int count = getSelectedCount();
		// Sized from a separate pass over the selected flags, so both passes must see the same
		// selections.
		byte msg[] = new byte[count * 8];

		for (int i=0; i < items.size(); i++) {
			LightItem tmp = items.get(i);
			
			if (tmp.getSelected()) {
				counter++;
				
				byte[] tmpIP = Utility.toByteArray(tmp.getIP());
				System.arraycopy(tmpIP, 0, msg, (counter - 1) * 8, 8);
			}
		}
		
		return msg;
	}
	
	public void update(int index, LightItem item) {
		items.set(index, item);
		notifyDataSetChanged();
	}
	
	public void delete(int index) {
		items.remove(index);
	}

	public void clearItem() {
		items.clear();
		notifyDataSetChanged();
	}

	//new
	public void addNewMemberItem(String IP) {
		newMemberItems.add(IP);
	}
	
	public void deleteNemwMemberItem(String IP) {
	
		for (int i = 0; i < newMemberItems.size(); i++) {

			Boolean isSame = newMemberItems.get(i).equalsIgnoreCase(IP);
			if (isSame) {
				newMemberItems.remove(i);
			}
		}
	}
	
	/**
	 * True on the first case-insensitive match; an empty list gives false.
	 */
	public boolean isNewMemberItem(String IP) {

		for (int i = 0; i < newMemberItems.size(); i++) {

			Boolean isDifferent = newMemberItems.get(i).equalsIgnoreCase(IP);
			if (isDifferent) {
				return true;
			}
		}
		
		return false;
	}
	
	public void clearNewMemberItem() {
		
		newMemberItems.clear();
	}
	
	//old
	public void addMemberItem(String IP) {
			
		memberItems.add(IP);
	}
	
	public void clearMemberItem() {
		
		memberItems.clear();
	}
	
	/**
	 * The same case-insensitive lookup as isNewMemberItem, run against the existing-member list.
	 */
	public boolean isMemberItem(String IP) {

		for (int i = 0; i < memberItems.size(); i++) {

			Boolean isDifferent = memberItems.get(i).equalsIgnoreCase(IP);
			if (isDifferent) {
				return true;
			}
		}
		
		return false;
	}
}
