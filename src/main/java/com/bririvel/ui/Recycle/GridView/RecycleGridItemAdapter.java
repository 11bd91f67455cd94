/*
 * Holds the recycle grid's LightItem list, keyed by IP compared without case, and builds a
 * RecycleGridItemView for each entry. A new item is inserted where its saved database position
 * puts it, and an item whose IP is already listed replaces the stored one in place. The drag grid
 * can reorder items and hide the one being dragged. Before the list is cleared, each item's index
 * is written back to the database with the argument 6, and checkposition reads positions back with
 * the same 6, which restores that order on the next fill.
 */
package com.bririvel.ui.Recycle.GridView;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.bririvel.MainActivity;
import com.bririvel.function.Normal.LightItem;
import com.bririvel.ui.Framework.DragGridBaseAdapter;

import java.util.ArrayList;
import java.util.Collections;

public class RecycleGridItemAdapter extends BaseAdapter implements DragGridBaseAdapter{
	private String TAG = RecycleGridItemAdapter.class.getName();
	private ArrayList<LightItem> items;
	private MainActivity context;
	public RecycleGridItemAdapter(MainActivity ctx) {
		context = ctx;
		items = new ArrayList<LightItem>();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int arg0) {
		LightItem lightItem = null;
		try {
			// An out-of-range index is caught and logged, so callers get null instead of an
			// exception.
			lightItem = items.get(arg0);
		} catch (Exception e) {
			Log.e(TAG,"Item is Null");
		}
		return lightItem;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		RecycleGridItemView sView;
		// Both branches build a fresh view and convertView is not reused, so each view starts
		// visible and only the hidden position is made invisible.
		if(convertView == null)
		{
			sView = new RecycleGridItemView(context, items.get(position));
		}
		else
		{
			sView = new RecycleGridItemView(context, items.get(position));
			sView.updateLightItem(items.get(position));
		}
		if(position == mHidePosition)
		{
			sView.setVisibility(View.INVISIBLE);
		}
	    return sView;
	}
	
	@Override
	public void reorderItems(int oldPosition, int newPosition) {
	    try
	    {
	    	LightItem object = items.get(oldPosition);
		// Moves the item by adjacent swaps that shift the items in between, e.g. [A,B,C,D] with
		// old 1 and new 3 swaps (1,2) then (2,3), giving [A,C,D,B]; equal positions leave the list
		// unchanged, and a bad index is logged, not thrown.
		if (oldPosition < newPosition) 
	        {
	            for(int i = oldPosition; i < newPosition; i++)
	            {
	            	Collections.swap(items,  i, i+1);
	            }
	        }else if (oldPosition > newPosition) 
	        {
	            for(int i = (oldPosition); i > newPosition; i--)
	            {
	            	Collections.swap(items,  i, i-1);
	            }	
	        }	
		items.set(newPosition, object);
	    }catch(Exception ex)
	    {
			Log.e(TAG,"reorderItems Exception "+ex.toString());
	    }
	}
	
	/**
	 * Index of the item the drag grid is carrying; INVALID_POSITION means no item is hidden.
	 */
	private int mHidePosition = AdapterView.INVALID_POSITION;

	@Override
	public void setHideItem(int hidePosition) {
	    mHidePosition = hidePosition;
	    notifyDataSetChanged(); 
	}
	
	public void addItem(LightItem lightItem)
	{
		int lightItemisexist = -1;
		for(int i=0; i< items.size(); i++)
		{
			LightItem storeLightItem = (LightItem)items.get(i);
			if(lightItem.getIP().equalsIgnoreCase(storeLightItem.getIP()))
			{
				lightItemisexist = i;
				break;
			}
		}
		// A listed IP keeps its current index and the list size stays the same; only the stored
		// object changes.
		if(lightItemisexist >= 0)
		{
			update(lightItemisexist, lightItem);
		}
		else
		{
			sortItem(lightItem);
			notifyDataSetChanged();
		}
	}
	
	void sortItem(LightItem lightItem)
	{
		if(items.size() > 0 )
		{
			// -1 means no stored item has a larger saved position, so the new item is appended.
			int dbPosition = checkposition(lightItem);
			if(dbPosition >= 0)
			{
				items.add(dbPosition, lightItem);
			}
			else
			{
				items.add(lightItem);
			}
		}
		else
		{
			items.add(lightItem);
		}
	}
	
	public int checkposition(LightItem lightItem){
		int addPosition = -1;
		//find add position
		int itemPosition = context.getPositionFormTempDB(lightItem.getIP(), 6);
		// Returns the index of the first stored item whose saved position is greater than the new
		// item's, e.g. saved positions [0,2,5] and a new item at 3 give index 2, inserting it
		// before the item at 5; equal positions are not greater, so a new item goes after them.
		for(int i = 0; i < items.size(); i++)
		{
			LightItem storeLightItem = (LightItem)items.get(i);
			int positionI = context.getPositionFormTempDB(storeLightItem.getIP(), 6);
			if(positionI > itemPosition)
			{
				addPosition = i;
				break;
			}
		}
		return addPosition;
	}

	public void update(int n, LightItem lightItem)
	{
	 	items.set(n, lightItem);
		notifyDataSetChanged(); 
	}
	
	public void updateLightItemNameByIP(String ip, String name)
	{
		for(int i=0; i< items.size(); i++)
		{
			LightItem storeLightItem = (LightItem)items.get(i);
			// Only the first IP match is changed; the object is mutated in place and update sets
			// it again so the grid is notified.
			if(ip.equalsIgnoreCase(storeLightItem.getIP()))
			{
				storeLightItem.setName(name);
				update(i,storeLightItem);
				Log.e(TAG,"updateLightItemNameByIP complete");
				break;
			}
		}
	}
	
	public void updateLightItemImageByIP(String ip, int status, byte[] rgb)
	{
		Log.e(TAG,"updateLightItemNameByIP = "+ip+" - "+status);
		for(int i=0; i< items.size(); i++)
		{
			LightItem storeLightItem = (LightItem)items.get(i);
			// Same first-match rule as the name update; status and RGB are set on the stored
			// object before update notifies the grid.
			if(ip.equalsIgnoreCase(storeLightItem.getIP()))
			{
				storeLightItem.setStatus(status);
				storeLightItem.setRGB(rgb);
				update(i,storeLightItem);
				Log.e(TAG,"updateLightItemNameByIP complete");
				break;
			}
		}
	}

	public void delete(int n)
	{
		// Does not notify the grid itself; deleteRecycleItemByIP calls notifyDataSetChanged after
		// it.
		items.remove(n);
	}
	
	public void deleteRecycleItemByIP(String ip)
	{
		for(int i=0; i< items.size(); i++)
		{
			LightItem storeLightItem = (LightItem)items.get(i);
			if(ip.equalsIgnoreCase(storeLightItem.getIP()))
			{
				delete(i);
				notifyDataSetChanged(); 
				break;
			}
		}
	}
	
	public void clearItem()
	{
		// Positions must be saved before clear, since storeItemPosition reads them from the list.
		storeItemPosition();
		items.clear();
		notifyDataSetChanged(); 
	}
	
	@Override
	public void storeItemPosition()
	{
		for(int i=0; i< items.size(); i++)
		{
			LightItem storeLightItem = (LightItem)items.get(i);
			// The loop index becomes the stored position, so the saved order is the list order at
			// this moment, including any drag reorder.
			context.mainDBManagement.updateLightPositionToDB(storeLightItem.getIP(),i, 6);
		}
	}
	
}
