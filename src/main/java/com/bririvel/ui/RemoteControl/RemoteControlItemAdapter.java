/*
 * List adapter over GroupItem rows keyed by PanID, compared without regard to case. addItem
 * inserts a new item or replaces the one with the same PanID. Rename and delete act on the first
 * match, and every change except delete(position) notifies the list. getView rebinds a recycled
 * RemoteControlItemView or builds a new one from the context passed to setCurrentContext, so that
 * context must be set before the list first needs a new row.
 */
package com.bririvel.ui.RemoteControl;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bririvel.MainActivity;
import com.bririvel.function.Group.GroupItem;

import java.util.ArrayList;

public class RemoteControlItemAdapter extends BaseAdapter{
	private String TAG = RemoteControlItemAdapter.class.getName();
	private MainActivity context;
	private ArrayList<GroupItem> items;
	private Context currentContext;

	public RemoteControlItemAdapter(final MainActivity ctx) {
		this.context = ctx;
		this.items = new ArrayList<GroupItem>();
	}

	public void setCurrentContext(Context currentContext) {
		this.currentContext = currentContext;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int arg0) {
		GroupItem item = null;
		try
		{
			item = this.items.get(arg0);
		}
		catch(Exception ex)
		{
			// out-of-range position yields null
		}
		return item;
	}

	@Override
	public long getItemId(int arg0) {
		// The row id is the position itself, so ids shift when earlier rows are removed.
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled views are cast to RemoteControlItemView and rebound to the item at this
		// position rather than rebuilt.
		if(null!=convertView){
			((RemoteControlItemView)convertView).updateGroupItem(this.items.get(position));
		}else{
			convertView = new RemoteControlItemView(this.currentContext, this.context, this.items.get(position));
		}
		return convertView;
	}


	/**
	 * Add Item
	 * @param item
	 */
	public void addItem(final GroupItem item){
		// Upsert by PanID: a matching item is replaced in place and keeps its position. For
		// example, adding "0A1B" while "0a1b" sits at index 2 updates index 2 and leaves the count
		// unchanged.
		for(int i=0; i<this.items.size(); i++){
			GroupItem tmpItem = this.items.get(i);
			if(item.getPanID().equalsIgnoreCase(tmpItem.getPanID())){
				this.update(i, item);
				return;
			}
		}
		this.items.add(item);
		this.notifyDataSetChanged();
	}

	/**
	 * Update Data by Position
	 * @param position
	 * @param item
	 */
	public void update(final int position, final GroupItem item){
		this.items.set(position, item);
		this.notifyDataSetChanged();
	}

	/**
	 * Update ItemName
	 */
	public void updateLightItemNameByIP(String panIDString, String name) {
		for (int i = 0; i < this.items.size(); i++) {
			GroupItem item = this.items.get(i);
			if (panIDString.equalsIgnoreCase(item.getPanID())) {
				// The item is changed in place and written back through update only to trigger a
				// list refresh; only the first match is renamed.
				item.setName(name);
				this.update(i, item);
				break;
			}
		}
	}

	/**
	 * Delete by Position
	 * @param position
	 */
	public void delete(final int position){
		// Does not notify the list; callers such as deleteLightItemByPanID call
		// notifyDataSetChanged themselves.
		this.items.remove(position);
	}

	/**
	 * Delete by PanID
	 * @param panIDString
	 */
	public void deleteLightItemByPanID(final String panIDString){
		for(int i=0; i<this.items.size(); i++){
			GroupItem tmpItem = this.items.get(i);
			if(panIDString.equalsIgnoreCase(tmpItem.getPanID())){
				this.delete(i);
				this.notifyDataSetChanged();
				break;
			}
		}
	}

	/**
	 * Clear all Item
	 */
	public void clearItem(){
		this.items.clear();
		this.notifyDataSetChanged();
	}

}
