/*
 * Holds the schedule grid's items in display order and also implements drag reordering. Items are
 * unique by schedule ID, compared case-insensitively: adding an ID that is already present
 * replaces the item in place, and a new ID is inserted according to positions kept in the
 * activity's temp DB under category 4. clearItem saves the current order to that DB before
 * emptying, which keeps ordering stable across refills. TotalCount is a separate counter that the
 * list never updates.
 */
package com.bririvel.ui.Schedule.GridView;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bririvel.MainActivity;
import com.bririvel.function.Schedule.ScheduleItem;
import com.bririvel.ui.Framework.DragGridBaseAdapter;

import java.util.ArrayList;
import java.util.Collections;

public class ScheduleGridItemAdapter extends BaseAdapter implements DragGridBaseAdapter{

	private String TAG = ScheduleGridItemAdapter.class.getName();
	private MainActivity context;
	private ArrayList<ScheduleItem> items;
	/**
	 * -1 means no cell is hidden. setHideItem marks the cell being dragged so it is drawn
	 * invisible.
	 */
	private int mHidePosition = -1;
	/**
	 * Changed only through its setter and updateTotalCount; it is not kept in step with
	 * items.size().
	 */
	private int TotalCount;
	
	public ScheduleGridItemAdapter(MainActivity ctx) {
		context = ctx;
		items = new ArrayList<ScheduleItem>();
	}
	public int getCount() {
		return items.size();
	}
	/**
	 * An out-of-range position returns null instead of throwing.
	 */
	public Object getItem(int position) {
		Object obj = null;
		try {
			obj = items.get(position);
		} catch(Exception e) {
			Log.e("e13", "Item is Null");
		}
		return obj;
	}
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Every call builds a new ScheduleGridItemView, so convertView is never reused.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {				
			ScheduleGridItemView scheduleGridItemView = null;
			if ( convertView == null )
				scheduleGridItemView = new ScheduleGridItemView(context, items.get(position));
			else {
				scheduleGridItemView = new ScheduleGridItemView(context, items.get(position));
				scheduleGridItemView.updateScheduleItem(items.get(position));
			}
			if( position == mHidePosition ) 
				scheduleGridItemView.setVisibility(View.INVISIBLE);
		
		return scheduleGridItemView;
	}
	/**
	 * Moves one item by repeated adjacent swaps. With [A,B,C,D], moving 1 to 3 gives [A,C,D,B].
	 * Equal positions change nothing, and the caller must refresh the grid afterwards.
	 */
	public void reorderItems(int oldPosition, int newPosition) {
		try {
			ScheduleItem temp = items.get(oldPosition);
			if (oldPosition < newPosition) {
				for (int i = oldPosition; i < newPosition; i++) {
					Collections.swap(items, i, i + 1);
				}
			} else if (oldPosition > newPosition) {
				for (int i = oldPosition; i > newPosition; i--) {
					Collections.swap(items, i, i - 1);
				}
			}
			items.set(newPosition, temp);
		}catch(Exception ex) {
			Log.e(TAG, "reorderItems Exception "+ex.toString());
		}
	}
	public void setHideItem(int hidePosition) {
		mHidePosition = hidePosition;
		notifyDataSetChanged();
	}
	
	/**
	 * A matching ID replaces the stored item at the same index through update, which refreshes the
	 * grid itself.
	 */
	public void addItem(ScheduleItem scheduleItem) {		
		for(int i = 0; i < items.size(); i++){
			ScheduleItem storItem = items.get(i);
			if (scheduleItem.getScheduleID().equalsIgnoreCase(storItem.getScheduleID())) {
				 update(i, scheduleItem);				 
				 return;
			}
		}		
		sortItem(scheduleItem);
		notifyDataSetChanged();
	}
	/**
	 * An empty list, or a new item whose stored position is not below any existing one, is
	 * appended at the end.
	 */
	void sortItem(ScheduleItem scheduleItem) {
		int pos;
		if(items.size()>0){
			pos=checkposition(scheduleItem);						
			if(pos>=0){							
				items.add(pos,scheduleItem);
			}else{
				items.add(scheduleItem);
			}
		}else{
			items.add(scheduleItem);
		}	
	}
	//check temp DB position
	public int checkposition(ScheduleItem scheduleItem) {
		
		// Returns the first index whose stored DB position is greater than the new item's, or -1
		// if there is none. With stored positions [0,2,5] and a new item at 3, it returns 2. A tie
		// is not greater, so the new item goes after an equal one.
		int position = -1;
		int dbpos = -1;
		String id = scheduleItem.getScheduleID();
		dbpos = context.getPositionFormTempDB(id,4);
		for(int i=0; i<items.size(); i++) {
			ScheduleItem mod = items.get(i);
			String panidb = mod.getScheduleID();
			int posdb = context.getPositionFormTempDB(panidb,4);
			if(posdb>dbpos){
				return i;								
			}		
		}			
		return position;
	}
	public void update( int index, ScheduleItem scheduleItem ) {
		items.set(index, scheduleItem);
		notifyDataSetChanged();
	}

	public void updateLightItemNameByIP(String panID,String name){
		for(int i=0; i<items.size(); i++){
			ScheduleItem storGroupItem = items.get(i);
			if(panID.equalsIgnoreCase(storGroupItem.getScheduleID())){
				storGroupItem.setName(name);
				this.update(i, storGroupItem);
				if(MainActivity.debugPrint)Log.e("UBEC","updateLightItemNameByIP complete");
				break;
			}
		}
	}
	/**
	 * Does not call notifyDataSetChanged, so callers must refresh the grid themselves, as
	 * deleteScheduleItemByPanID does.
	 */
	public void delete(int idx) {
		items.remove(idx);
	}
	/**
	 * Removes only the first item whose ID matches, ignoring case. An unknown panID leaves the
	 * list unchanged.
	 */
	public void deleteScheduleItemByPanID(String panID){
		Log.e("UBEC","deleteGroupItemByPanID panID = "+panID);
		for(int i=0; i<items.size(); i++){
			ScheduleItem storGroupItem = items.get(i);
			if(panID.equalsIgnoreCase(storGroupItem.getScheduleID())){
				this.delete(i);
				notifyDataSetChanged();
				Log.e("UBEC","deleteGroupItemByPanID complete");
				break;
			}
		}
	}
	public void clearItem(){
		storeItemPosition();
		items.clear();
		notifyDataSetChanged();
	}	
	/**
	 * Saves each item's current index as its position in the DB, so the next checkposition
	 * rebuilds this order.
	 */
	public void storeItemPosition(){		
		for(int i=0; i<items.size(); i++) {		
			ScheduleItem m= items.get(i);
			//store  all schedule DB
			context.mainDBManagement.updateLightPositionToDB(m.getScheduleID(), i, 4);
		}		
	}
// Total Count	
	public void setTotalCount(int TotalCount){
		this.TotalCount = TotalCount;
	}

	public int getTotalCount(){
		return TotalCount;
	}
	
	/**
	 * Only decrements the counter and can go below zero; the list itself is not touched.
	 */
	public void updateTotalCount(){
		this.TotalCount --;
	}
}
