/*
 * Keeps an ordered list of light items for a draggable grid and supplies one item view per entry.
 * New items are matched by IP, ignoring case: a match replaces the existing entry, and anything
 * else is inserted at the place given by its stored position in MainActivity's database, read with
 * type 1. The drag framework calls reorderItems and setHideItem while an item is dragged.
 * storeItemPosition writes the current order back with the same type 1, and clearItem calls it
 * first so the order survives emptying the list.
 */
package com.bririvel.ui.LUX.LUXPIRGridView;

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

public class LUXVRGirdItemAdapter extends BaseAdapter implements DragGridBaseAdapter {
    private String TAG = LUXVRGirdItemAdapter.class.getName();
    private MainActivity context;
    private ArrayList<LightItem> items;
    /**
     * Index of the cell drawn invisible while it is dragged; -1 matches no position, so every cell
     * shows.
     */
    private int mHidePosition = -1;

    public LUXVRGirdItemAdapter(MainActivity ctx) {
        this.context = ctx;
        items = new ArrayList<LightItem>();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new item view is built for every call and bound to the item at this position.
        LUXVRGridItemView luxVRGridItemView;
        if (convertView == null) {
            luxVRGridItemView = new LUXVRGridItemView(context, items.get(position));
        } else {
            luxVRGridItemView = new LUXVRGridItemView(context, items.get(position));
            luxVRGridItemView.updateLightItem(items.get(position));
        }

        // Only the cell at the hidden index is made invisible.
        if (position == mHidePosition) {
            luxVRGridItemView.setVisibility(View.INVISIBLE);
        }
        return luxVRGridItemView;
    }

    @Override
    public void reorderItems(int oldPosition, int newPosition) {
        // Moves one item by swapping neighbours step by step. For example, moving old 1 to new 3
        // turns [A,B,C,D] into [A,C,B,D] and then [A,C,D,B]. An index out of range is caught and
        // logged. If oldPosition is out of range nothing moves; if only newPosition is, the swaps
        // done before the failure remain.
        try {
            LightItem temp = items.get(oldPosition);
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
        }catch (Exception ex){
            Log.e(TAG, "reorderItems Exception " + ex.toString());
        }
    }

    @Override
    public void setHideItem(int hidePosition) {
        this.mHidePosition = hidePosition;
        notifyDataSetChanged();
    }

    public void addItem(LightItem lightItem) {
        // Only the first entry with the same IP, ignoring case, is replaced, and update refreshes
        // the grid itself. Otherwise the item goes through the sorted insert and is followed by a
        // refresh.
        Boolean flag = false;
        for (int i = 0; i < items.size(); i++) {
            LightItem temp = items.get(i);
            if (lightItem.getIP().equalsIgnoreCase(temp.getIP())) {
                update(i, lightItem);
                flag = true;
                break;
            }
        }
        if (flag == false) {
            sortItem(lightItem);
            notifyDataSetChanged();
        }
    }

    /**
     * With an empty list, or when no stored position is larger than the new one, the item is
     * appended.
     */
    void sortItem(LightItem addLightItem) {
        if (items.size() > 0) {
            int position = checkposition(addLightItem);
            if (position >= 0) {
                items.add(position, addLightItem);
                Log.e(TAG, "insert to " + position);
            } else {
                items.add(addLightItem);
            }
        } else {
            items.add(addLightItem);
        }
    }

    /**
     * Returns the first index whose stored database position (type 1) is greater than the new
     * item's, or -1 if there is none. For example, stored positions [0,2,5] and a new item at 3
     * give index 2.
     */
    public int checkposition(LightItem lightItem) {
        int databasePosition = context.getPositionFormTempDB(lightItem.getIP(), 1);
        for (int i = 0; i < items.size(); i++) {
            LightItem temp = items.get(i);
            int position = context.getPositionFormTempDB(temp.getIP(), 1);
            if (position > databasePosition) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Replaces the entry without checking the index and redraws the grid.
     */
    public void update(int position, LightItem lightItem) {
        items.set(position, lightItem);
        notifyDataSetChanged();
    }

    public void updateLightItemNameByIP(String IP, String name) {
        for (int i = 0; i < items.size(); i++) {
            LightItem lightItem = items.get(i);
            if (IP.equalsIgnoreCase(lightItem.getIP())) {
                // The name "UBEC Default" is replaced by the localized single_name string before
                // it is stored; only the first IP match is changed.
                if (name.equals("UBEC Default")) {
                    name = context.getResources().getString(R.string.single_name);
                }
                lightItem.setName(name);
                update(i, lightItem);
                if (MainActivity.debugPrint) Log.e(TAG, "updateLightItemNameByIP complete");
                break;
            }
        }
    }

    /**
     * Changes status and RGB in place on the first item whose IP matches, then redraws through
     * update.
     */
    public void updateLightItemImageByIP(String IP, int status, byte[] rgb) {
        Log.e(TAG, "updateLightItemNameByIP = " + IP + " - " + status);
        for (int i = 0; i < items.size(); i++) {
            LightItem lightItem = items.get(i);
            if (IP.equalsIgnoreCase(lightItem.getIP())) {
                lightItem.setStatus(status);
                lightItem.setRGB(rgb);
                update(i, lightItem);
                Log.e(TAG, "updateLightItemNameByIP complete");
                break;
            }
        }
    }

    /**
     * Does not notify the grid, so callers must call notifyDataSetChanged, as deleteLightItemByIP
     * does.
     */
    public void delete(int position) {
        items.remove(position);
    }

    public void deleteLightItemByIP(String IP) {
        for (int i = 0; i < items.size(); i++) {
            LightItem lightItem = items.get(i);
            if (IP.equalsIgnoreCase(lightItem.getIP())) {
                delete(i);
                notifyDataSetChanged();
                break;
            }
        }
    }

    public void clearItem() {
        // Positions are saved before the clear; in the other order an empty list would be written
        // and the order lost.
        storeItemPosition();
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public void storeItemPosition() {
        Log.e(TAG, "storeItemPosition complete");
        // Each item's current index is saved as its position under type 1, which checkposition
        // reads back when items are added again.
        for (int i = 0; i < items.size(); i++) {
            LightItem lightItem = items.get(i);
            context.mainDBManagement.updateLightPositionToDB(lightItem.getIP(), i, 1);
        }
    }
}
