/*
 * Holds the nearby-search results as a list of LightItem, keyed by case-insensitive IP, and serves
 * them to a GridView as freshly built NearSearchGridItemView cells. New items are placed by the
 * position stored for their IP in MainActivity's temp DB, under category 1. clearItem writes the
 * current order back through mainDBManagement before emptying the list. Most mutators call
 * notifyDataSetChanged. delete and reorderItems do not, so callers of those must refresh the grid
 * themselves.
 */
package com.bririvel.ui.NearSearch.GridView;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bririvel.MainActivity;
import com.bririvel.R;
import com.bririvel.function.Normal.LightItem;
import com.bririvel.ui.Framework.DragGridBaseAdapter;
import com.bririvel.ui.Normal.SearchGridView.SearchGirdItemAdapter;

import java.util.ArrayList;
import java.util.Collections;

public class NearSearchGridItemAdapter extends BaseAdapter implements DragGridBaseAdapter {
	private String TAG = SearchGirdItemAdapter.class.getName();
	private MainActivity context;
	private ArrayList<LightItem> items;
	/**
	 * -1 means no cell is hidden. setHideItem sets which cell getView renders invisible.
	 */
	private int mHidePosition = -1;

	public NearSearchGridItemAdapter(MainActivity context) {
		this.context = context;
		items = new ArrayList<LightItem>();
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		NearSearchGridItemView gi = null;
		// A new cell view is built on every call whether or not a recycled view exists, and
		// updateLightItem then re-applies the same item to it.
		if (convertView == null) {
			gi = new NearSearchGridItemView(context, items.get(position));
		} else {
			gi = new NearSearchGridItemView(context, items.get(position));
			gi.updateLightItem(items.get(position));
		}
		if (position == mHidePosition) {
			gi.setVisibility(View.INVISIBLE);
		}
		return gi;
	}

	public void reorderItems(int oldPosition, int newPosition) {
		try {
			// Swapping one step at a time shifts the items in between by one. For example, old 1
			// and new 3 swaps (1,2) and then (2,3), so the moved item lands at index 3. A bad
			// index is logged and ignored.
			LightItem temD = (LightItem) items.get(oldPosition);
			if (oldPosition < newPosition) {
				for (int i = oldPosition; i < newPosition; i++) {
					Collections.swap(items, i, i + 1);
				}
			} else if (oldPosition > newPosition) {
				for (int i = oldPosition; i > newPosition; i--) {
					Collections.swap(items, i, i - 1);
				}
			}
			items.set(newPosition, temD);
		} catch (Exception e) {
			Log.e(TAG, "reorderItems Exception " + e.toString());
		}
	}

	public void setHideItem(int hidePosition) {
		this.mHidePosition = hidePosition;
		notifyDataSetChanged();
	}
	
	public void addItem(LightItem singleItem) {
		for (int x = 0; x < items.size(); x++) {
			LightItem c_item = (LightItem) items.get(x);
			// Duplicate detection is by IP, ignoring case. A repeat replaces the existing entry in
			// place instead of being added.
			if(singleItem.getIP().equalsIgnoreCase(c_item.getIP()))
			{
				update(x, singleItem);
				return;
			}
		}
		sortItem(singleItem);
		notifyDataSetChanged();
	}
	
	void sortItem(LightItem singleItem){
		if(items.size() > 0){
			int position = checkposition(singleItem);
			if(position >= 0){
				items.add(position,singleItem);
				Log.e(TAG, "insert to "+position);
			}else {
				items.add(singleItem);
			}
		}else {
			items.add(singleItem);
		}
	}
	
	public int checkposition(LightItem singleItem){
		// The new item goes before the first list item whose stored position is strictly greater
		// than its own. For example, with stored positions 0, 2 and 5 and a new item at 3, it is
		// inserted at index 2. If no stored position is greater (including ties), -1 is returned
		// and sortItem appends.
		int tempPosition =  context.getPositionFormTempDB(singleItem.getIP(), 1);
		for (int i = 0; i < items.size(); i++) {
			LightItem item = items.get(i);
			int itemPosition = context.getPositionFormTempDB(item.getIP(), 1);
			if(itemPosition > tempPosition){
				return i;
			}
		}	
		return -1;
	}
		
	public void update(int index, LightItem light_item) {
		items.set(index, light_item);
		notifyDataSetChanged();
	}
	
	public void updateLightItemNameByIP(String ip_address, String ip_name) {
		for (int x = 0; x < items.size(); x++) {
			LightItem update_item = (LightItem) items.get(x);
			if (ip_address.equalsIgnoreCase(update_item.getIP())) {
				// This one literal name is replaced by the localized R.string.single_name. Only
				// the first matching IP is updated.
				if (ip_name.equals("UBEC Default"))
					update_item.setName(context.getResources().getString(R.string.single_name));
				else
					update_item.setName(ip_name);
				update(x, update_item);
				if(MainActivity.debugPrint){
					Log.e(TAG, "updateLightItemNameByIP complete");
				}
				break;
			}
		}
    }
	
	public void updateLightItemImageByIP(String ip_address, int ip_status, byte []ip_rgb) {
		Log.e(TAG, "updateLightItemNameByIP = "+ip_address+" - "+ip_status);
		for (int x = 0; x < items.size(); x++) {
			LightItem update_item = (LightItem) items.get(x);
			if (ip_address.equalsIgnoreCase(update_item.getIP())) {
				update_item.setStatus(ip_status);
				update_item.setRGB(ip_rgb);
				update(x, update_item);
				Log.e(TAG, "updateLightItemNameByIP complete");
				break;
			}
		}
    }

	public void delete(int index) {
		// Does not notify the grid.
		items.remove(index);
	}
	
	public void deleteLightItemByIP(String ip_address){
		for (int x = 0; x < items.size(); x++) {
			LightItem up_item = (LightItem) items.get(x);
			if (ip_address.equalsIgnoreCase(up_item.getIP())) {
				delete(x);
				notifyDataSetChanged();
				break;
			}
		}
	}
	
	public void clearItem() {
		// Positions must be saved before the list is cleared, because storeItemPosition reads them
		// from the list.
		storeItemPosition();
		items.clear();
		notifyDataSetChanged();
	}
	
	public void storeItemPosition() {
		Log.e(TAG, "storeItemPosition complete");
		for (int x = 0; x < items.size(); x++) {
			LightItem temp_item = (LightItem) items.get(x);
			// Saves the current grid index as the device's position under category 1, which is the
			// same category checkposition reads back.
			context.mainDBManagement.updateLightPositionToDB(temp_item.getIP(), x, 1);
		}
	}
}
