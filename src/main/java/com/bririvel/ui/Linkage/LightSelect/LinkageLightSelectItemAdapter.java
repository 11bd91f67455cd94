/*
 * Holds the light rows for the linkage selection list and builds each row as a
 * LinkageLightSelectItemView. Rows are keyed by IP string, compared without regard to case. Each
 * LightItem carries its own selected flag: the row view toggles it, and getSelectedIP reads it
 * back to build the byte list that the create screen sends. Adding, updating, deleting and
 * clearing all call notifyDataSetChanged, so the bound ListView redraws.
 */
package com.bririvel.ui.Linkage.LightSelect;

import Util.Utility;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bririvel.MainActivity;
import com.bririvel.function.Normal.LightItem;

import java.util.ArrayList;

public class LinkageLightSelectItemAdapter extends BaseAdapter {
    private String TAG = LinkageLightSelectItemAdapter.class.getName();
    private MainActivity context;

    private ArrayList<LightItem> items;

    public LinkageLightSelectItemAdapter(MainActivity ctx) {
        context = ctx;
        items = new ArrayList<LightItem>();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int arg0) {
        // An out-of-range position is caught and returns null instead of throwing.
        Object item = null;
        try {
            item = items.get(arg0);
        } catch (Exception e) {
        }
        return item;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinkageLightSelectItemView linkageLightSelectItemView;
        // A recycled view is reused by rebinding it to the new item, which reruns its UIInit.
        if (convertView == null) {
            linkageLightSelectItemView = new LinkageLightSelectItemView(context, items.get(position));
        } else {
            linkageLightSelectItemView = (LinkageLightSelectItemView) convertView;
            linkageLightSelectItemView.updateLightItem(items.get(position));
        }
        return linkageLightSelectItemView;
    }

    public void addItem(LightItem lightItem) {
        // An item whose IP matches an existing row, ignoring case, replaces that row in place. A
        // repeated report for the same light therefore updates the row rather than adding another.
        for (int i = 0; i < items.size(); i++) {
            LightItem LightItem = items.get(i);
            if (lightItem.getIP().equalsIgnoreCase(LightItem.getIP())) {
                update(i, lightItem);
                return;
            }
        }
        items.add(lightItem);
        notifyDataSetChanged();

    }

   public int getSelectedCount(){
       int count = 0;
       for (int i = 0; i < items.size(); i++) {
           LightItem LightItem = items.get(i);
           if (LightItem.getSelected()){
               count ++;
           }
       }
       return count;
   }
    /**
     * Converts each selected item's IP string with Utility.toByteArray and copies its first 8
     * bytes in list order. With two selected rows the result is 16 bytes: the first ID at offset 0
     * and the second at offset 8. With none selected, an empty array is returned.
     */
    public byte[] getSelectedIP(){
        int length = getSelectedCount();
        int tempCount = 0;
        byte[] tempbyte = new byte[length * 8];
        for (int i = 0; i < items.size(); i++) {
            LightItem LightItem = items.get(i);
            if (LightItem.getSelected()) {
                length++;
                byte[] devicey = Utility.toByteArray(LightItem.getIP());
                System.arraycopy(devicey, 0, tempbyte, tempCount, 8);
                tempCount += 8;
            }
        }
      return  tempbyte;
    }
    /**
     * position must be a valid index into items.
     */
    public void update(int position, LightItem lightItem) {
        items.set(position, lightItem);
        notifyDataSetChanged();

    }

    /**
     * Calls notifyDataSetChanged, so the list view updates at once.
     */
    public void delete(int position) {
        items.remove(position);
        notifyDataSetChanged();
    }

    public void clearItem() {
        items.clear();
        notifyDataSetChanged();
    }


}
