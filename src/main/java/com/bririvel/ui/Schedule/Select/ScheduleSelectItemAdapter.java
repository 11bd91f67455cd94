/*
 * Holds the schedule target rows shown by the select list and tracks which rows are selected. Rows
 * are keyed by device ID compared without case, so adding a row whose ID matches a stored one
 * replaces it in place. Selection is read by scanning for the first row whose select flag is true.
 * Every change except delete(int) calls notifyDataSetChanged so the list redraws.
 */
package com.bririvel.ui.Schedule.Select;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bririvel.MainActivity;
import com.bririvel.function.Schedule.ScheduleItem;

import java.util.ArrayList;

public class ScheduleSelectItemAdapter extends BaseAdapter {

	private String TAG = ScheduleSelectItemAdapter.class.getName();
	private ArrayList<ScheduleItem> items;
	private MainActivity context;

	public ScheduleSelectItemAdapter(MainActivity ctx) {
		context = ctx;
		items = new ArrayList<ScheduleItem>();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int arg0) {
		Object o = null;
		try {
			o = items.get(arg0);
		} catch (Exception e) {

		}
		return o;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ScheduleSelectItemView scheduleSelectItemView = null;
		// A recycled view is assumed to be a ScheduleSelectItemView and is refilled with the row
		// at this position.
		if (convertView == null) {
			// 创建一个新的视图
			scheduleSelectItemView = new ScheduleSelectItemView(context,
					items.get(position));
		} else {
			// 从转换视图中取得视图
			scheduleSelectItemView = (ScheduleSelectItemView) convertView;
			scheduleSelectItemView.updateScheduleSelectItem(items.get(position));
		}

		return scheduleSelectItemView;
	}

	public void addItem(ScheduleItem scheduleItem) {

		// Example: with rows 30A1 and 30A2 stored, adding 30a2 replaces the second row and keeps
		// the count at two, while adding 30A3 appends a third row.
		for (int index = 0; index < items.size(); index++) {

			ScheduleItem storScheduleItem = items.get(index);

			if (scheduleItem.getDeviceID().equalsIgnoreCase(
					storScheduleItem.getDeviceID())) {
				update(index, scheduleItem);
				return;
			}

		}
		items.add(scheduleItem);
		notifyDataSetChanged();
		
	}

	public void update(int index, ScheduleItem scheduleItem) {
		items.set(index, scheduleItem);
		notifyDataSetChanged();
	}
	
	/**
	 * Renames only the first row whose device ID matches without case; with no match, nothing
	 * changes.
	 */
	public void updateLightItemNameByIP(String deviceID,String name){
		for (int index = 0; index < items.size(); index++) {

			ScheduleItem storeScheduleItem = (ScheduleItem) items.get(index);

			if (deviceID.equalsIgnoreCase(
					storeScheduleItem.getDeviceID())) {
				storeScheduleItem.setName(name);
				update(index, storeScheduleItem);
			
				break;
			}
		}	
	}

	
	public void resetAllSelect(){
		for (int index = 0; index < items.size(); index++) {
			ScheduleItem storScheduleItem = items.get(index);
			storScheduleItem.setSelect(false);
			items.set(index, storScheduleItem);		
		}
		notifyDataSetChanged();
	}
	
	public boolean hsaSelected(){
		for (int index = 0; index < items.size(); index++) {
			
			ScheduleItem storScheduleItem = items.get(index);
			
			if (storScheduleItem.getSelect() == true) {
				return true;
			}
			
		}
		return false;
	}
	
	/**
	 * Returns the first selected row's ID, or the string "null" when no row is selected, so
	 * callers check hsaSelected first.
	 */
	public String getSelectDeviceID(){
		for (int index = 0; index < items.size(); index++) {
			
			ScheduleItem storScheduleItem = items.get(index);
			
			if (storScheduleItem.getSelect() == true) {
				return storScheduleItem.getDeviceID();
			}
			
		}
		return "null";
	}
	
	/**
	 * Does not notify the list, so the caller must call notifyDataSetChanged, as
	 * deleteLightItemByPanID does.
	 */
	public void delete(int index) {
		items.remove(index);
	}
	
	public void deleteLightItemByPanID(String deviceID){
		for (int index = 0; index < items.size(); index++) {

			ScheduleItem storeScheduleItem = (ScheduleItem) items.get(index);

			if (deviceID.equalsIgnoreCase(
					storeScheduleItem.getDeviceID())) {
				delete(index);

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
