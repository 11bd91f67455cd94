/*
 * Backs the group grid with a list of GroupItem kept in display order and implements the drag
 * adapter callbacks. New items are matched on PanID, compared without case: a match replaces the
 * stored item in place, and any other item is inserted by its position saved in MainActivity's
 * temp DB. storeItemPosition writes each item's current index back, and clearItem calls it before
 * emptying the list, so the order survives a clear-and-refill. Changes other than delete call
 * notifyDataSetChanged.
 */
package com.bririvel.ui.Group.GridView;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bririvel.MainActivity;
import com.bririvel.function.Group.GroupItem;
import com.bririvel.ui.Framework.DragGridBaseAdapter;

import java.util.ArrayList;
import java.util.Collections;

/**
 * @desc 群組GridAdapter
 */
public class GroupGridItemAdapter extends BaseAdapter implements
        DragGridBaseAdapter {
    private MainActivity context;
    private ArrayList<GroupItem> items;
    private String TAG = GroupGridItemAdapter.class.getName();
    /** 用于拖拽的时候顯示的hideItem */
    private int mHidePosition = -1;

    public GroupGridItemAdapter(MainActivity ctx) {
        context = ctx;
        items = new ArrayList<GroupItem>();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int arg0) {
        // For an index out of range the exception is swallowed and null is returned.
        Object obj = null;

        try {
            obj = items.get(arg0);
        } catch (Exception e) {

        }

        return obj;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View contextView, ViewGroup arg2) {

        GroupGridItemView groupGridItemView;

        // Both branches build a new view for the item, and the recycled view is not reused. The
        // second branch also calls updateGroupItem.
        if (contextView == null) {
            groupGridItemView = new GroupGridItemView(context,
                    items.get(position));
        } else {
            groupGridItemView = new GroupGridItemView(context,
                    items.get(position));
            groupGridItemView.updateGroupItem(items.get(position));
        }

        // The dragged cell is left blank while mHidePosition points at it. An invisible view still
        // takes its grid space.
        if (position == mHidePosition) {
            groupGridItemView.setVisibility(View.INVISIBLE);
        }

        return groupGridItemView;
    }

    @Override
    public void reorderItems(int oldPosition, int newPosition) {
        try {
            // Adjacent swaps move the item one step at a time. For example, with old 1 and new 3,
            // [A,B,C,D] becomes [A,C,B,D] and then [A,C,D,B]. The final set puts the saved item at
            // newPosition.
            GroupItem groupItem = items.get(oldPosition);
            if (oldPosition < newPosition) {
                for (int i = oldPosition; i < newPosition; i++) {
                    Collections.swap(items, i, i + 1);
                }
            } else if (oldPosition > newPosition) {
                for (int i = oldPosition; i > newPosition; i--) {
                    Collections.swap(items, i, i - 1);
                }
            }
            items.set(newPosition, groupItem);
        } catch (Exception ex) {
            // Bad indexes are logged, not rethrown, and this method does not notify the grid.
            Log.e(TAG, "reorderItems Exception " + ex.toString());
        }

    }

    @Override
    public void setHideItem(int hidePosition) {
        mHidePosition = hidePosition;
        notifyDataSetChanged();
    }

    public void addItem(GroupItem groupItem) {
        GroupItem storGroupItem;

        for (int index = 0; index < items.size(); index++) {
            storGroupItem = items.get(index);
            //Check same item
            if (groupItem.getPanID().equalsIgnoreCase(storGroupItem.getPanID())) {
                // Replacing at the same index keeps the item's place in the grid.
                update(index, groupItem);
                return;
            }
        }

        sortItem(groupItem);
        notifyDataSetChanged();
    }

    void sortItem(GroupItem groupItem) {
        if (items.size() > 0) {
            // An index of -1 means no stored item ranks after the new one, so the new item is
            // appended.
            int dbPosition = checkposition(groupItem);
            if (dbPosition >= 0) {
                items.add(dbPosition, groupItem);
            } else {
                items.add(groupItem);
            }
        } else {
            items.add(groupItem);
        }
    }

    public int checkposition(GroupItem groupItem) {

        // Reads the saved position with the same third argument, 2, that storeItemPosition uses
        // when writing.
        int constape_position = context.getPositionFormTempDB(groupItem.getPanID(), 2);
        int current_position;

        for (int index = 0; index < items.size(); index++) {
            GroupItem storeGroupItem = items.get(index);
            current_position = context.getPositionFormTempDB(storeGroupItem.getPanID(), 2);
            // Returns the first index whose saved position is strictly greater. For example, with
            // saved positions 0, 2, 5 and a new item at 3, it returns 2. Equal positions fall
            // after the existing items.
            if (current_position > constape_position) {
                return index;
            }
        }

        return -1;
    }

    public void update(int index, GroupItem groupItem) {
        items.set(index, groupItem);
        notifyDataSetChanged();
    }

    public void updateLightItemNameByIP(String panID, String name) {
        GroupItem storeGroupItem;

        for (int index = 0; index < items.size(); index++) {
            storeGroupItem = items.get(index);
            if (panID.equalsIgnoreCase(storeGroupItem.getPanID())) {
                // A group with PanID "0005" is always named "Default", whatever name is passed in.
                switch (panID) {
                    case "0005":
                        storeGroupItem.setName("Default");
                        break;
                    default:
                        storeGroupItem.setName(name);
                        break;
                }
                update(index, storeGroupItem);
                return;
            }
        }
    }

    public void delete(int index) {
        // Does not notify the grid, so callers must call notifyDataSetChanged themselves, as
        // deleteGroupItemByPanID does.
        items.remove(index);
    }

    public void deleteGroupItemByPanID(String panID) {
        GroupItem storeGroupItem;
        // Only the first matching PanID is removed.
        for (int index = 0; index < items.size(); index++) {
            storeGroupItem = items.get(index);
            if (panID.equalsIgnoreCase(storeGroupItem.getPanID())) {
                delete(index);
                notifyDataSetChanged();
                return;
            }
        }
    }

    public void clearItem() {
        // store positions, then clear all group items
        storeItemPosition();
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public void storeItemPosition() {
        GroupItem storeGroupItem;
        for (int index = 0; index < items.size(); index++) {
            storeGroupItem = items.get(index);
            // Saves each item's list index, with argument 2, to the database.
            context.mainDBManagement.updateLightPositionToDB(storeGroupItem.getPanID(),
            index, 2);
        }
    }
}
