/*
 * Holds the in-memory list of auto-run scenarios behind the grid and builds one view per item.
 * Items are keyed by auto-run ID compared ignoring case: adding an existing ID replaces it, and
 * rename and delete act on the first match. The drag interface moves items by adjacent swaps,
 * hides the dragged position, and writes each item's index to the database.
 */
package com.bririvel.ui.AutoRunScenario.GridView;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bririvel.MainActivity;
import com.bririvel.function.AutoRunScenario.AutoRunScenarioItem;
import com.bririvel.ui.Framework.DragGridBaseAdapter;

import java.util.ArrayList;
import java.util.Collections;

public class AutoRunScenarioGridItemAdapter extends BaseAdapter implements DragGridBaseAdapter{
	
	private String 							TAG = AutoRunScenarioGridItemAdapter.class.getName();
 	private ArrayList<AutoRunScenarioItem> 	items;
	private MainActivity 					context;
	/**
	 * Index drawn invisible during a drag; -1 means no item is hidden.
	 */
	private int 							mHidePosition = -1;
 	
	public AutoRunScenarioGridItemAdapter(MainActivity context) {
		this.context = context;
		this.items = new ArrayList<AutoRunScenarioItem>();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// An out-of-range position is caught and gives null instead of an exception.
		Object object = null;
		try {
			object = items.get(position);
		} catch (Exception e) {
		}
		return object;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AutoRunScenarioGridItemView autoRunScenarioGridItemView;
        if (convertView == null) {
        	// A new view is built on every call, so convertView is never reused; the else branch
        	// also calls the update method on that new view.
        	autoRunScenarioGridItemView = new AutoRunScenarioGridItemView(context, items.get(position));
        } 
        else {
        	autoRunScenarioGridItemView = new AutoRunScenarioGridItemView(context, items.get(position));
        	autoRunScenarioGridItemView.updateAutoRunScenarioItem(items.get(position));
        }
        
         if (position == mHidePosition){
        	 autoRunScenarioGridItemView.setVisibility(View.INVISIBLE);
         }
        
         return autoRunScenarioGridItemView;		
   	}

	@Override
	public void reorderItems(int oldPosition, int newPosition) {
		try{
			
			// Example with [A,B,C,D], old 0, new 2: swap at 0 gives [B,A,C,D], swap at 1 gives
			// [B,C,A,D], then A is set at index 2.
			AutoRunScenarioItem tempItem = items.get(oldPosition);
            if (oldPosition < newPosition) {
                for (int i = oldPosition; i < newPosition; i++) {
                    Collections.swap(items, i, i + 1);
                }
            } else if (oldPosition > newPosition) {
                for (int i = oldPosition; i > newPosition; i--) {
                    Collections.swap(items, i, i - 1);
                }
            }
            items.set(newPosition, tempItem);
		}
		catch(Exception ex){
			Log.e(TAG, "reorderItems Exception " + ex.toString());
		}
	}
	
    @Override
    public void setHideItem(int hidePosition) {
        this.mHidePosition = hidePosition;
        // Redraws at once so the hidden slot shows, or reappears when -1 is passed.
        notifyDataSetChanged();
    }
    
	@Override
	public void storeItemPosition() {
		
		// Stores list index as position for each item, so the order saved matches the current
		// order after reorderItems.
		for(int i = 0; i < items.size(); i++) {			
			AutoRunScenarioItem autoRunScenarioItem = items.get(i);
			context.mainDBManagement.updateLightPositionToDB(autoRunScenarioItem.getAutoRunID(), i, 7);
		}
	}	
 	
	public void addItem(AutoRunScenarioItem autoRunScenarioItem) {	 	
		for(int i = 0; i < items.size(); i++) {			
			AutoRunScenarioItem tmpAutoRunScenarioItem = items.get(i);

			// The same ID ignoring case replaces the stored item in place, so repeated list
			// replies do not add duplicates.
			if(autoRunScenarioItem.getAutoRunID().equalsIgnoreCase(tmpAutoRunScenarioItem.getAutoRunID())) {
				update(i, autoRunScenarioItem);
				return;
			}
		}	
		items.add(autoRunScenarioItem);
		notifyDataSetChanged();
	}	 		 	
		 	
	public void update(int i, AutoRunScenarioItem autoRunScenarioItem) {
		items.set(i, autoRunScenarioItem);
		notifyDataSetChanged();
	}
	
	public void updateLightItemNameByIP(String panID, String newName) {
		for(int i = 0; i < items.size(); i++) {			
			AutoRunScenarioItem storeAutoRunScenarioItem = items.get(i);

			if(panID.equalsIgnoreCase(storeAutoRunScenarioItem.getAutoRunID())) {
				// The item is changed in place, then set back through update to trigger a redraw;
				// only the first match is renamed.
				storeAutoRunScenarioItem.setName(newName);
				update(i, storeAutoRunScenarioItem);
				break;
			}
		}	
	}
	
	/**
	 * Sends no change notice; deleteAutoRunScenarioItemByPanID does that after calling it.
	 */
	public void delete(int i) {
		items.remove(i);
	}
	
	public void deleteAutoRunScenarioItemByPanID(String panID){
		for(int i = 0; i < items.size(); i++) {			
			AutoRunScenarioItem storeAutoRunScenarioItem = items.get(i);

			// Stops after the first match, so at most one item is removed per call.
			if(panID.equalsIgnoreCase(storeAutoRunScenarioItem.getAutoRunID())) { 
				delete(i);
				notifyDataSetChanged();
				break;
		    }
		 }
	}
	
	public void clearItem() {
		items.clear();
		notifyDataSetChanged();
	}

}
