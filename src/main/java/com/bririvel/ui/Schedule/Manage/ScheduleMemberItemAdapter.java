/*
 * Holds one schedule's time entries in list order and shows each as a ScheduleMemberItemView.
 * Entries are keyed by their time ID, compared without regard to case: addItem replaces a matching
 * entry in place and otherwise appends, while updating or deleting by ID touches only the first
 * match. getTimes and getSwitches flatten the list in the same order into the byte arrays passed
 * along when a schedule is saved.
 */
package com.bririvel.ui.Schedule.Manage;

import Util.Utility;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bririvel.MainActivity;
import com.bririvel.function.Schedule.TimeItem;

import java.util.ArrayList;

public class ScheduleMemberItemAdapter extends BaseAdapter {

    private String TAG = ScheduleMemberItemAdapter.class.getName();
    private MainActivity context = null;

    private ArrayList<TimeItem> items;



    public ScheduleMemberItemAdapter(MainActivity context) {

        this.context = context;
        items = new ArrayList<TimeItem>();
    }

    @Override
    public int getCount() {

        return items.size();
    }

    @Override
    public Object getItem(int position) {

        // An out-of-range position is caught and yields null, whereas getView lets items.get
        // throw.
        Object obj = null;
        try {
            obj = items.get(position);
        } catch (Exception e) {

        }
        return obj;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ScheduleMemberItemView scheduleMemberItemView = null;
        // A recycled convertView is cast to ScheduleMemberItemView and refilled with this
        // position's entry instead of a new view being built.
        if (view == null) {
            view = scheduleMemberItemView = new ScheduleMemberItemView(context, items.get(position));
        } else {
            scheduleMemberItemView = ((ScheduleMemberItemView) view);
            scheduleMemberItemView.updateScheduleAddTimeItem(items.get(position));
        }

        return scheduleMemberItemView;
    }

    public void addItem(TimeItem timeItem) {

        for (int i = 0; i < items.size(); i++) {
            TimeItem storTimeItem = items.get(i);
            // A null time ID on the incoming item throws NullPointerException here once the list
            // is not empty.
            if (timeItem.getTimeID().equalsIgnoreCase(storTimeItem.getTimeID())) {
                update(i, timeItem);
                return;
            }
        }

        items.add(timeItem);
        notifyDataSetChanged();
    }

    public void update(int index, TimeItem timeItem) {
        items.set(index, timeItem);
        notifyDataSetChanged();
    }

    /**
     * Packs 8 bytes per entry: two year bytes from Utility.intByteArray(year, 2), then month, day,
     * day of week, hour, minute and second, each cut to its low 8 bits. Entry i starts at offset i
     * * 8, so with two entries the second fills bytes 8 to 15.
     */
    public byte[] getTimes() {

        byte[] tempArray = new byte[getCount() * 8];

        for (int i = 0; i < items.size(); i++) {
            TimeItem storeTimeItem = items.get(i);
            tempArray[i * 8] = (byte) Utility.intByteArray(storeTimeItem.getYear(), 2)[0];
            tempArray[i * 8 + 1] = (byte) Utility.intByteArray(storeTimeItem.getYear(), 2)[1];
            tempArray[i * 8 + 2] = (byte) new Integer(storeTimeItem.getMonth()).byteValue();
            tempArray[i * 8 + 3] = (byte) new Integer(storeTimeItem.getDay()).byteValue();
            tempArray[i * 8 + 4] = (byte) new Integer(storeTimeItem.getDayOfWeek()).byteValue();
            tempArray[i * 8 + 5] = (byte) new Integer(storeTimeItem.getHour()).byteValue();
            tempArray[i * 8 + 6] = (byte) new Integer(storeTimeItem.getMin()).byteValue();
            tempArray[i * 8 + 7] = (byte) new Integer(storeTimeItem.getSec()).byteValue();
        }

        return tempArray;
    }

    /**
     * One status byte per entry, at the same index as that entry's 8-byte block in getTimes.
     */
    public byte[] getSwitches() {

        byte[] tempArray = new byte[getCount()];

        for (int i = 0; i < items.size(); i++) {
            TimeItem storeTimeItem = items.get(i);
            tempArray[i] = (byte) new Integer(storeTimeItem.getStatus()).byteValue();
        }

        return tempArray;
    }

    /**
     * Removes without calling notifyDataSetChanged; deleteTimeItemByTimeID notifies after calling
     * it, and a bad index throws from ArrayList.remove.
     */
    public void delete(int index) {

        items.remove(index);
    }

    /**
     * Does nothing when no entry has the time ID, whereas addItem would append it.
     */
    public void updateTimeItemByTimeID(TimeItem timeItem) {

        for (int i = 0; i < items.size(); i++) {

            TimeItem storeTimeItem = items.get(i);

            if (timeItem.getTimeID().equalsIgnoreCase(storeTimeItem.getTimeID())) {
                update(i, timeItem);
                notifyDataSetChanged();
                return;
            }
        }
    }

    public void deleteTimeItemByTimeID(String timeID) {

        for (int i = 0; i < items.size(); i++) {

            TimeItem storeTimeItem = items.get(i);

            if (timeID.equalsIgnoreCase(storeTimeItem.getTimeID())) {
                delete(i);
                notifyDataSetChanged();
                return;
            }
        }
    }
    

    public void clearItem() {

        items.clear();
        notifyDataSetChanged();
    }

}
