/*
 * Holds the light items shown in SearchGridFragmentActivity's grid and supports dragging them into
 * a new order. Items are matched by IP without regard to case: a known IP is replaced where it
 * stands, and a new one is placed using positions that MainActivity keeps in a temp database.
 * clearItem first saves every item's index back to the database through storeItemPosition and then
 * empties the list. Most changes end in notifyDataSetChanged so the grid redraws; delete and
 * reorderItems do not.
 */
package com.bririvel.ui.Normal.SearchGridView;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bririvel.MainActivity;
import com.bririvel.R;
import com.bririvel.function.Normal.LightItem;
import com.bririvel.ui.Framework.DragGridBaseAdapter;

import java.util.ArrayList;
import java.util.Collections;

public class SearchGirdItemAdapter extends BaseAdapter implements DragGridBaseAdapter {
	private String TAG = SearchGirdItemAdapter.class.getName();
    private MainActivity context;
    private ArrayList<LightItem> items;
	/**
	 * -1 means no cell is hidden; during a drag it holds the index of the dragged cell.
	 */
	private int mHidePosition = -1;
    
    public SearchGirdItemAdapter(MainActivity ctx){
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
        // The position doubles as the id, so ids are not stable across reorders.
        return position;
    }
    
    public View getView(int position, View convertView, ViewGroup parent) {
    	SearchGridItemView girdItemView;
    	if (convertView == null) {
    		girdItemView = new SearchGridItemView(context,items.get(position));
        }else{
        	girdItemView = new SearchGridItemView(context,items.get(position));
        	girdItemView.updateLightItem(items.get(position));
        }

    	// Only the cell at mHidePosition is set invisible; the rest keep the visible state of a
    	// newly built view.
    	if (position == mHidePosition) {
			girdItemView.setVisibility(View.INVISIBLE);
		}
    	
        return girdItemView;
    }
	/**
	 * Shifts the item from oldPosition to newPosition through adjacent swaps, so the items in
	 * between move one place toward the gap. Moving index 3 to 1 in [A,B,C,D] gives [A,C,B,D] and
	 * then [A,D,B,C]. Any exception is caught and logged, so a failed move leaves no error for the
	 * caller.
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
			// The swaps have already placed the item here, so this write changes nothing in the
			// list.
			items.set(newPosition, lightSetItem);
			 
		} catch (Exception ex) {
			 Log.e(TAG,"reorderItems Exception "+ex.toString());
		}
	}
	/**
	 * Redraws right away so the new hidden index takes effect; passing -1 shows every cell again.
	 */
	@Override
	public void setHideItem(int hidePosition) {
		mHidePosition = hidePosition;
		notifyDataSetChanged();
	}
	
    /**
     * An IP already in the list is replaced at its current index; a new IP is placed by sortItem.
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
	 * Falls back to appending when the list is empty or no stored item ranks after the new one.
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
	 * Looks up the saved position of the new item, then of each stored item in turn, and returns
	 * the first index whose saved position is larger. Saved positions [0,4,6] and a new position
	 * of 5 give 2. The result is -1 when none is larger, including when the positions are equal.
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
				// the gateway's default name is shown as the localized single-light name
				if (name.equals("UBEC Default")){
					name =  context.getResources().getString(R.string.single_name);
				}
				// The item is changed in place and then set back through update so the grid
				// redraws.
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
				// Status and colour bytes are set on the existing object, and only the first
				// matching IP is changed.
				lightItem.setStatus(status);
				lightItem.setRGB(rgb);
				update(i,lightItem);
				Log.e(TAG,"updateLightItemNameByIP complete");
				return;
			}
		}
	}
	
    /**
     * Throws for an index outside the list and does not redraw the grid.
     */
    public void delete(int position){
        items.remove(position);
    }
    
    /**
     * Removes only the first match and redraws; an unknown IP leaves the list as it was.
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
		// Saving comes first; once the list is cleared there would be no indices left to store.
		storeItemPosition();
        items.clear();
        notifyDataSetChanged();
    }
	/**
	 * Stores every item's current index under its IP, using the same second argument 1 that
	 * checkposition reads with.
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
