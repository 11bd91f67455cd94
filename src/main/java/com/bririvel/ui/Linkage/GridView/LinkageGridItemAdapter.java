/*
 * Holds the LinkageItem list behind the linkage grid, with entries matched by PanID ignoring case.
 * addItem replaces an entry that has the same PanID; otherwise it inserts the new item in the
 * order of the positions MainActivity stores under key 5. For dragging, reorderItems moves an
 * entry and setHideItem blanks one cell. storeItemPosition writes the current order back through
 * mainDBManagement, and clearItem calls it before emptying the list. Most mutators call
 * notifyDataSetChanged themselves, but delete(int) and reorderItems leave that to the caller.
 */
package com.bririvel.ui.Linkage.GridView;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bririvel.MainActivity;
import com.bririvel.function.Linkage.LinkageItem;
import com.bririvel.ui.Framework.DragGridBaseAdapter;

import java.util.ArrayList;
import java.util.Collections;

public class LinkageGridItemAdapter extends BaseAdapter implements DragGridBaseAdapter {

	private MainActivity context;
	private ArrayList<LinkageItem> items;
	
	/**
	 * The value -1 means no cell is hidden, because real positions start at 0.
	 */
	private int mHidePosition = -1;
	
	private String TAG = LinkageGridItemAdapter.class.getName();
	
	public LinkageGridItemAdapter(MainActivity context) {
		this.context = context;
		items = new ArrayList<LinkageItem>();

	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int arg0) {
		
		LinkageItem result = null;
		try {
			// An out-of-range index is logged and returns null instead of throwing.
			result = items.get(arg0);
		} catch (Exception e) {
			Log.e("e13","Item is Null");
		}
				
		return result;
	}

	@Override
	public long getItemId(int arg0) {
		// The id is the position itself, so an item's id changes when it is reordered.
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinkageGridItemView linkageGridItemView;

		if(convertView==null){
			linkageGridItemView = new LinkageGridItemView(context, items.get(position));
		}
		else{
			linkageGridItemView = new LinkageGridItemView(context, items.get(position));		
			linkageGridItemView.updateLinkageItem(items.get(position));
		}
		
		// The hidden cell keeps its slot in the grid but draws nothing. Every other view is newly
		// built and therefore visible.
		if(position == mHidePosition){
			linkageGridItemView.setVisibility(View.INVISIBLE);
	    }
		
		return linkageGridItemView;
	}

	@Override
	public void reorderItems(int oldPosition, int newPosition) {		
		
		try {
			// Adjacent swaps shift the items in between. Example: for [A,B,C,D] moving 0 to 2, the
			// swaps give [B,A,C,D] and then [B,C,A,D], and set(2, A) keeps A there. Out-of-range
			// positions throw inside the try and are only logged.
			LinkageItem temp = items.get(oldPosition); 
			if(oldPosition < newPosition){ 
				for(int i=oldPosition; i<newPosition; i++){
					Collections.swap(items, i, i+1); 
				} 
			}else if(oldPosition > newPosition){ 
				for(int i=oldPosition; i>newPosition; i--){ 
					Collections.swap(items, i, i-1); 
				} 
			}
			
			items.set(newPosition, temp);
		} catch (Exception e) {
			Log.e(TAG ,"reorderItems Exception "+e.toString());
		}
		
	}
	
	@Override
	public void setHideItem(int hidePosition)
	{
	    this.mHidePosition = hidePosition;
	    notifyDataSetChanged();
	}

	public void addItem(LinkageItem item) {
		
		for (int i = 0; i < items.size(); i++) {
			
			LinkageItem linkageItem = items.get(i);
			
			if(item.getPanID().equalsIgnoreCase(linkageItem.getPanID())){
										
				// update replaces the entry and notifies, so the return skips the insert path.
				update(i, item);									
				return;
			}
		}
		
		sortItem(item);				
		notifyDataSetChanged();
	}
	
	void sortItem(LinkageItem item) {
		
		// insert at the position stored in the DB
		if(items.size()>0){
			// checkposition returns the first index whose stored position is greater than the new
			// item's, or -1, which means append. Example: with A stored at 0 and C at 2, a new B
			// stored at 1 gets index 1 and lands between them. An equal stored position is not
			// greater, so the new item goes after those entries.
			int position = checkposition(item);
			
			if(position>=0){
				items.add(position, item);
			}		
			else{
				items.add(item);			
			}		
		}
		else{
			items.add(item);
		}
		
		
			
	}
	public int checkposition(LinkageItem item) {
		
		int position = -1;
		
		// Each call asks MainActivity for the stored position under key 5, so one insert looks up
		// every current item.
		int addItemPosition = context.getPositionFormTempDB(item.getPanID(), 5);

		for (int i = 0; i < items.size(); i++) {
			LinkageItem linkageItem = items.get(i);
			
			int itemPosition = context.getPositionFormTempDB(linkageItem.getPanID(), 5);
			
			if(itemPosition>addItemPosition){
				position = i;
				return position;
			}		
		}
		
		return position;
	}

	public void update(int position, LinkageItem item) {
	
		items.set(position, item);
		notifyDataSetChanged();
	}

	public void updateLightItemNameByIP(String panID, String name){
		for (int i = 0; i < items.size(); i++) {
			LinkageItem linkageItem = items.get(i);
			
			if(panID.equalsIgnoreCase(linkageItem.getPanID())){
				// The item is changed in place. update then re-sets it and notifies the grid; only
				// the first PanID match is renamed.
				linkageItem.setName(name);
				
				update(i, linkageItem);				
				return;
			}
		}
		
	}
	
	/**
	 * This does not notify the grid; deleteLinkageItemByPanID notifies right after calling it.
	 */
	public void delete(int position) {
		items.remove(position);
	}
	
	public void deleteLinkageItemByPanID(String panID) {
		for (int i = 0; i < items.size(); i++) {
			LinkageItem linkageItem = items.get(i);
			
			if(panID.equalsIgnoreCase(linkageItem.getPanID())){
				
				delete(i);
			    notifyDataSetChanged();			    
				return;
			}
		}
	}
	public void clearItem() {
		// Positions must be saved before clear(), because an empty list leaves nothing to write.
		storeItemPosition();
		items.clear();		
		notifyDataSetChanged();
	}
	
	@Override
	public void storeItemPosition() {
		
		for (int i = 0; i < items.size(); i++) {
			LinkageItem linkageItem = items.get(i);
			
			// The list index becomes the stored position under key 5; for example, [X,Y] stores X
			// as 0 and Y as 1.
			context.mainDBManagement.updateLightPositionToDB(linkageItem.getPanID(), i, 5);
		}
		
	}
	
}
