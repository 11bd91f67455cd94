/*
 * Keeps an in-memory list of TimeItem entries behind a list widget, and shows each one through a
 * ScheduleAddTimeItemView that getView creates or reuses. Entries are keyed by time ID, compared
 * without regard to case: addItem replaces a matching entry instead of appending, and the ID-based
 * update and delete act on the first match only. getTimes and getSwitches flatten the list in list
 * order, eight bytes and one byte per entry, so entry i sits at offset i*8 in one array and at
 * index i in the other.
 */
package com.bririvel.ui.Schedule.Time;

import Util.Utility;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bririvel.MainActivity;
import com.bririvel.function.Schedule.TimeItem;

import java.util.ArrayList;

public class ScheduleAddTimeItemAdapter extends BaseAdapter {
	private String TAG = ScheduleAddTimeItemAdapter.class.getName();
	
	private MainActivity context;
	private ArrayList<TimeItem> items;
	
	public ScheduleAddTimeItemAdapter(MainActivity ctx){
		
		context = ctx;
		items = new ArrayList<TimeItem>();
		
	}

	public int getCount() {
		
		return items.size();
		
	}

	/**
	 * An out-of-range position throws inside the try, the exception is swallowed, and null is
	 * returned.
	 */
	public Object getItem(int arg0) {
		Object o = null;
		
		try{
			 o = items.get(arg0);
		}catch(Exception e){
			
		}
		
        return o;
    }

    public long getItemId(int arg0) {
        return arg0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
    	
    	ScheduleAddTimeItemView scheduleAddTimeItemView;
        // A recycled row is cast to ScheduleAddTimeItemView and rebound; the view keeps the same
        // TimeItem object stored in this list, so edits made in the row change this list directly.
        if (convertView == null){
        	scheduleAddTimeItemView = new ScheduleAddTimeItemView(context,items.get(position));
        } else {
        	scheduleAddTimeItemView = (ScheduleAddTimeItemView) convertView;
        	scheduleAddTimeItemView.updateScheduleAddTimeItem(items.get(position));
        }
        
        return scheduleAddTimeItemView;
        
    }
    
    /**
     * Linear scan: adding ID "a1" while "A1" is stored at index 2 replaces index 2 and returns
     * without appending.
     */
    public void addItem(TimeItem timeItem){
    	
    	for(int index = 0; index < items.size() ; index++ ){
			
			TimeItem storTimeItem = items.get(index);
			
			if(timeItem.getTimeID().equalsIgnoreCase(storTimeItem.getTimeID()) == true){
				
				update(index, timeItem);
	    		return;
	    		
			}
			
		}
    	
        items.add(timeItem);
        notifyDataSetChanged();
    }
    
    public void update(int index, TimeItem timeItem){
    	
    	items.set(index, timeItem);
		
        notifyDataSetChanged();
    }
    
    public byte[] getTimes(){
    	
    	// Per entry: bytes 0–1 are the year as split by Utility.intByteArray, then month, day, day
    	// of week, hour, minute and second. byteValue keeps only the low 8 bits. Three entries
    	// give 24 bytes, and the second entry fills offsets 8–15.
    	byte[] times = new byte[getCount()*8];
    	
    	for(int index = 0; index < items.size() ; index++ ){
			
			TimeItem storeTimeItem = items.get(index);

			times[index*8  ] = Utility.intByteArray(storeTimeItem.getYear(), 2)[0];
			times[index*8+1] = Utility.intByteArray(storeTimeItem.getYear(), 2)[1];
			times[index*8+2] = new Integer(storeTimeItem.getMonth()).byteValue();
			times[index*8+3] = new Integer(storeTimeItem.getDay()).byteValue();
			times[index*8+4] = new Integer(storeTimeItem.getDayOfWeek()).byteValue();
			times[index*8+5] = new Integer(storeTimeItem.getHour()).byteValue();
			times[index*8+6] = new Integer(storeTimeItem.getMin()).byteValue();
			times[index*8+7] = new Integer(storeTimeItem.getSec()).byteValue();
		}
    	
    	return times;
    	
    }
    
    public byte[] getSwitches(){
    	
    	// Holds one status byte per entry, at the same index as that entry's block in getTimes.
    	byte[] switchs = new byte[getCount()];
    	
    	for(int index = 0; index < items.size() ; index++ ){
    		
			TimeItem storeTimeItem = items.get(index);
			
			switchs[index] = new Integer(storeTimeItem.getStatus()).byteValue();
			
		}
    	return switchs;
    }
    
    /**
     * This method does not call notifyDataSetChanged; deleteTimeItemByTimeID makes that call after
     * it.
     */
    public void delete(int index){
    	
        items.remove(index);
        
    }
    
	public void deleteTimeItemByTimeID(String timeID){
		
		for(int index = 0; index < items.size() ; index++ ){
			
			TimeItem storeTimeItem = items.get(index);
			
			if(timeID.equalsIgnoreCase(storeTimeItem.getTimeID()) == true){
				
				// The loop breaks right after the removal, so the shifted indices are never read.
				delete(index);
	    		notifyDataSetChanged();
	    		break;
	    		
			}
			
		}
		
	}
	
	public void updateTimeItemByTimeID(TimeItem newTimeItem){
		
		for(int index = 0; index < items.size() ; index++ ){
			
			TimeItem storeTimeItem = items.get(index);

			if(newTimeItem.getTimeID().equalsIgnoreCase(storeTimeItem.getTimeID()) == true){
				
				update(index, newTimeItem);
				notifyDataSetChanged();
				break;
	    		
			}
			
		}
		
	}
	
	public void clearItem(){

        items.clear();
        notifyDataSetChanged();
        
    }
	
}
