/*
 * Keeps the light items for a drag-enabled grid in an in-memory list, with each item identified by
 * its IP compared without regard to case. A new item replaces the entry with the same IP, or is
 * inserted at the place given by the position that MainActivity reads from its temp database.
 * storeItemPosition writes each item's current index back through mainDBManagement, and clearItem
 * does this before it empties the list. The drag grid calls setHideItem to blank the dragged cell
 * and reorderItems to move it. The add, update, hide, delete-by-IP and clear paths call
 * notifyDataSetChanged; delete and reorderItems do not.
 */
package com.bririvel.ui.Normal.GridView;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bririvel.MainActivity;
import com.bririvel.function.Normal.LightItem;
import com.bririvel.ui.Framework.DragGridBaseAdapter;

import java.util.ArrayList;
import java.util.Collections;

public class SingleGirdItemAdapter extends BaseAdapter implements DragGridBaseAdapter {
	private String TAG = SingleGirdItemAdapter.class.getName();
    private MainActivity context;
    private ArrayList<LightItem> items;
	/**
	 * Index of the cell drawn invisible during a drag; -1 matches no index, so no cell is hidden.
	 */
	private int mHidePosition = -1;
    
    public SingleGirdItemAdapter(MainActivity ctx){
        context = ctx;
        items = new ArrayList<LightItem>();
    }
    
    public int getCount() {
        return items.size();
    }
    
    public Object getItem(int position) {
        return items.get(position);
    }
    
    public long getItemId(int position) {
        // Ids are the positions themselves, so an item's id changes when it is reordered.
        return position;
    }
    
    public View getView(int position, View convertView, ViewGroup parent) {
    	SingleGridItemView girdItemView;
    	if (convertView == null) {
    		girdItemView = new SingleGridItemView(context,items.get(position));
        }else{
        	girdItemView = new SingleGridItemView(context,items.get(position));
        	girdItemView.updateLightItem(items.get(position));
        }

    	// Only the hidden index is blanked; every other view is built new and so keeps the default
    	// visible state.
    	if (position == mHidePosition) {
			girdItemView.setVisibility(View.INVISIBLE);
		}
    	
        return girdItemView;
    }
	/**
	 * Moves the item at oldPosition to newPosition by swapping it one step at a time. For
	 * [A,B,C,D] moved from 0 to 2, swap(0,1) gives [B,A,C,D] and swap(1,2) gives [B,C,A,D]. An
	 * out-of-range index throws inside the try and is only logged.
	 */
	@Override
	public void reorderItems(int oldPosition, int newPosition) {
		try {
			LightItem lightSetItem = items.get(oldPosition);
			if (oldPosition < newPosition){
				for (int position = oldPosition; position < newPosition; position++){
					Collections.swap(items, position, position+1);
				}
			}else if (oldPosition > newPosition) {
				for (int position = oldPosition; position > newPosition; position--){
					Collections.swap(items, position, position - 1);
				}
			}
			// After the swaps the moved item is already at newPosition, so this write leaves the
			// list as the swaps left it.
			items.set(newPosition, lightSetItem);
			 
		} catch (Exception ex) {
			 Log.e(TAG,"reorderItems Exception "+ex.toString());
		}
	}
	@Override
	public void setHideItem(int hidePosition) {
		mHidePosition = hidePosition;
		notifyDataSetChanged();
	}
	
    /**
     * A matching IP is replaced in place and keeps its index; only an unseen IP goes through
     * sortItem.
     */
    public void addItem(LightItem item){
		for (int i = 0; i < items.size(); i++) {
			LightItem lightItem = items.get(i);
			if (item.getIP().equalsIgnoreCase(lightItem.getIP())) {
				update(i,item);
				return;
			}
		}
			sortItem(item);
		notifyDataSetChanged();
    }
	public void update(int position,LightItem item){
		items.set(position,item);
		notifyDataSetChanged();
	}
	
	/**
	 * The item is appended when the list is empty or when checkposition finds no stored item that
	 * should come after it.
	 */
	void sortItem(LightItem lightItem){
		if (items.size() >0){
			int db_position  = checkposition(lightItem);
			if (db_position >=0){
				items.add(db_position,lightItem);
				Log.e(TAG,"insert to "+db_position);
			}
			else{
				items.add(lightItem);
			}
		}
		else{
			items.add(lightItem);
		}	
	}
	
	/**
	 * Returns the index of the first stored item whose saved position is greater than the new
	 * item's, or -1. With a new saved position of 3 and stored positions [1,2,5], this returns 2,
	 * so the item goes before the 5. Each call makes one database lookup per stored item, plus one
	 * for the new item.
	 */
	public int checkposition(LightItem lightItem){
		int position = -1;
		int db_position = context.getPositionFormTempDB(lightItem.getIP(), 1);
		for (int i = 0; i < items.size(); i++) {
			LightItem storeLightItem = items.get(i);
			int compare_position = context.getPositionFormTempDB(storeLightItem.getIP(), 1);
			if ( compare_position > db_position){
				return i;
			}
		}
		return position;
	}
    	
	public void updateLightItemNameByIP(String IP,String name){
		for (int i = 0; i < items.size(); i++) {
			LightItem lightItem = items.get(i);
			if (IP.equalsIgnoreCase(lightItem.getIP())) {
				// The stored object is changed in place, and update puts the same reference back
				// so that the grid redraws.
				lightItem.setName(name);
				update(i,lightItem);
				if (MainActivity.debugPrint)
					Log.e(TAG,"updateLightItemNameByIP complete");
				return;
			}
		}
	}
	public void updateLightItemImageByIP(String IP,int status,byte[] rgb){
		Log.e(TAG,"updateLightItemNameByIP = "+IP+" - "+status);
		for (int i = 0; i < items.size(); i++) {
			LightItem lightItem = items.get(i);
			if (IP.equalsIgnoreCase(lightItem.getIP())) {
				lightItem.setStatus(status);
				lightItem.setRGB(rgb);
				update(i,lightItem);
				Log.e(TAG,"updateLightItemNameByIP complete");
				return;
			}
		}
	}
	
    /**
     * Does not notify the grid, and an index outside the list throws IndexOutOfBoundsException.
     */
    public void delete(int position){
        items.remove(position);
    }
    
    /**
     * Only the first item with a matching IP is removed; an unknown IP changes nothing.
     */
    public void deleteLightItemByIP(String IP){
        for (int i = 0; i < items.size(); i++)
        {
            LightItem lightItem = items.get(i);
            if (IP.equalsIgnoreCase(lightItem.getIP())){
                delete(i);
                notifyDataSetChanged();
                return ;
            }
        }
    }
    public void clearItem(){
		// Order has to be saved first, because after clear the loop in storeItemPosition would
		// find nothing to write.
		storeItemPosition();
        items.clear();
        notifyDataSetChanged();
    }
	/**
	 * Writes each item's list index under its IP, with the same second argument 1 that
	 * checkposition reads with. For example, the first item is stored as 0.
	 */
	@Override
	public void storeItemPosition() {
		Log.e(TAG,"storeItemPosition complete");
		for (int i = 0; i < items.size(); i++) {
			LightItem lightItem = items.get(i);
			context.mainDBManagement.updateLightPositionToDB(lightItem.getIP(), i, 1);
		}
	}

}
