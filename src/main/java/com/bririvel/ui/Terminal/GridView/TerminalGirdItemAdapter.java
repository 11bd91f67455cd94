/*
 * Keeps an ordered list of UIDObject entries for a draggable grid and builds one
 * TerminalGridItemView per cell. An incoming entry whose UID matches a stored one, ignoring case,
 * replaces it in place. Any other entry is inserted by the position the activity reports for its
 * UID. The drag grid calls reorderItems and setHideItem, and storeItemPosition writes each index
 * back through the activity's database manager.
 */
package com.bririvel.ui.Terminal.GridView;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bririvel.MainActivity;
import com.bririvel.function.Normal.UIDObject;
import com.bririvel.ui.Framework.DragGridBaseAdapter;

import java.util.ArrayList;
import java.util.Collections;

public class TerminalGirdItemAdapter extends BaseAdapter implements DragGridBaseAdapter {
    private String TAG = TerminalGirdItemAdapter.class.getName();

    private MainActivity context;
    private ArrayList<UIDObject> items;
    /**
     * Index of the cell drawn invisible; -1 matches no position, so every cell shows.
     */
    private int mHidePosition = -1;

    public TerminalGirdItemAdapter(MainActivity ctx) {
        this.context = ctx;
        initUID();
    }

    private void initUID() {
        items = new ArrayList<UIDObject>();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View view = null;
        // Both branches build a new TerminalGridItemView; only the else branch also calls
        // updateUIDItem with the same entry.
        if (convertView == null) {
            view = new TerminalGridItemView(context, items.get(position));
        } else {

            TerminalGridItemView mUIDView = new TerminalGridItemView(context, items.get(position));
            mUIDView.updateUIDItem(items.get(position));
            view = mUIDView;
        }
        // Only the hidden cell gets a visibility call; every other cell keeps the default of a
        // freshly built view.
        if (position == mHidePosition) {
            view.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    @Override
    public void reorderItems(int oldPosition, int newPosition) {
        try {
            UIDObject UIDItem = items.get(oldPosition);
            // Adjacent swaps slide the moved entry one step at a time. For [A,B,C,D] with old 1
            // and new 3 the list becomes A,C,B,D and then A,C,D,B, and the set below writes B
            // where it already is.
            if (oldPosition < newPosition) {
                for (int i = oldPosition; i < newPosition; i++) {
                    Collections.swap(items, i, i + 1);
                }
            } else if (oldPosition > newPosition) {
                for (int i = oldPosition; i > newPosition; i--) {
                    Collections.swap(items, i, i - 1);
                }
            }
            items.set(newPosition, UIDItem);
        } catch (Exception ex) {
            Log.e(TAG, "reorderItems Exception " + ex.toString());
        }
    }

    @Override
    public void setHideItem(int hidePosition) {
        this.mHidePosition = hidePosition;
        notifyDataSetChanged();
    }

    public void addItem(UIDObject UIDItem) {
        // The first match wins, so an updated entry keeps its current cell.
        for (int index = 0; index < items.size(); index++) {
            UIDObject storeUIDItem = items.get(index);
            if (UIDItem.getUID().equalsIgnoreCase(storeUIDItem.getUID())) {
                update(index, UIDItem);
                return;
            }
        }
        sortItem(UIDItem);
        notifyDataSetChanged();
    }

    public void sortItem(UIDObject UIDItem) {
        if (items.size() > 0) {
            int dbPosition = checkPosition(UIDItem);
            if (dbPosition >= 0) {
                items.add(dbPosition, UIDItem);
            } else {
                items.add(UIDItem);
            }
        } else {
            items.add(UIDItem);
        }
    }

    /**
     * Returns the first index whose entry has a stored position greater than the new entry's, or
     * -1 so sortItem appends. With stored positions 0, 2, 5 and a new entry at 3 it returns 2, so
     * the entry lands before the 5; an equal position puts it after.
     */
    public int checkPosition(UIDObject UIDItem) {
        int position = -1;
        int itemPosition = context.getPositionFormTempDB(UIDItem.getUID(), 1);
        for (int index = 0; index < items.size(); index++) {
            UIDObject storeUIDItem = items.get(index);
            int deviceDBPosition = context.getPositionFormTempDB(storeUIDItem.getUID(), 1);
            if (deviceDBPosition > itemPosition) {
                position = index;
                return (position);
            }
        }
        return (position);
    }

    public void update(int index, UIDObject UIDItem) {
        items.set(index, UIDItem);
        notifyDataSetChanged();
    }

    public void updateUIDItemNameByIP(String IP, String DeviceName) {
        for (int index = 0; index < items.size(); index++) {
            UIDObject storeUIDItem = items.get(index);
            // The IP is compared with the stored UID; only the first match is renamed, and update
            // then redraws the grid.
            if (IP.equalsIgnoreCase(storeUIDItem.getUID())) {
                storeUIDItem.setName(DeviceName);
                update(index, storeUIDItem);
                break;
            }
        }
    }

    public void updatePasswordByIP(String IP, String Password) {
        for (int index = 0; index < items.size(); index++) {
            UIDObject storeUIDItem = items.get(index);
            if (IP.equalsIgnoreCase(storeUIDItem.getUID())) {
                storeUIDItem.setPassWord(Password);
                update(index, storeUIDItem);
                break;
            }
        }
    }

    public void delete(int index) {
        // Does not notify the grid; deleteIDItemByUID does that after calling it.
        items.remove(index);
    }

    public void deleteIDItemByUID(String UID) {
        for (int index = 0; index < items.size(); index++) {
            UIDObject storeUIDItem = items.get(index);
            if (UID.equalsIgnoreCase(storeUIDItem.getUID())) {
                delete(index);
                notifyDataSetChanged();
                break;
            }
        }
    }

    public void clearItem() {
        // Positions must be written while the entries still exist, because after clear there is
        // nothing left to record.
        storeItemPosition();
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public void storeItemPosition() {
        for (int index = 0; index < items.size(); index++) {
            UIDObject storeUIDItem = items.get(index);
            context.mainDBManagement.updateUIDPositionToDB(storeUIDItem.getUID(), index, 1);
        }
    }
}
