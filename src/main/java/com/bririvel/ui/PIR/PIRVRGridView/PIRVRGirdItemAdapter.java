/*
 * Keeps the list of sensor items behind a drag-to-reorder grid and builds one cell view per item.
 * New items are matched against existing ones by IP, ignoring case: a match replaces the entry in
 * place, and anything else is inserted according to the position stored for its IP in the main
 * activity's database. During a drag, the framework calls reorderItems and setHideItem to move the
 * dragged entry and leave an empty slot where it sits. storeItemPosition writes each item's
 * current index back to the database, and clearItem does this before emptying the list, so a later
 * refill keeps the same order.
 */
package com.bririvel.ui.PIR.PIRVRGridView;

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

/**
 * Implements DragGridBaseAdapter so the drag framework can move, hide and save items through the
 * overridden methods below.
 */
public class PIRVRGirdItemAdapter extends BaseAdapter implements DragGridBaseAdapter {
	private String TAG = PIRVRGirdItemAdapter.class.getName();

	private ArrayList<LightItem> items = null;
	private MainActivity context;

	/**
	 * Index of the cell drawn invisible during a drag; -1 matches no position, so no cell is
	 * hidden.
	 */
	private int mHidePosition = -1;

	public PIRVRGirdItemAdapter(MainActivity context) {
		this.context = context;
		items = new ArrayList();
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
		return (long) position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PIRVRGridItemView localnotesMessege;
		if (convertView == null) {
			localnotesMessege = new PIRVRGridItemView(context, items.get(position));
		} else {
			localnotesMessege = new PIRVRGridItemView(context, items.get(position));
			localnotesMessege.updateLightItem(items.get(position));
		}

		if (position == mHidePosition) {
			localnotesMessege.setVisibility(View.INVISIBLE);
		}
		return localnotesMessege;
	}

	@Override
	public void reorderItems(int oldPosition, int newPosition) {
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
		} catch (Exception ex) {
			Log.e(TAG, "reorderItems Exception " + ex.toString());
		}
	}

	@Override
	public void setHideItem(int hidePosition) {
		this.mHidePosition = hidePosition;
		notifyDataSetChanged();
	}

	// --------------------------------Custom adapter---------------------------------------
	public void addItem(LightItem item) {
		// A duplicate IP replaces the existing entry through update, which already notifies, so
		// the method returns before the insert.
		for (int i = 0; i < items.size(); i++) {
			LightItem tmp = items.get(i);
			if (item.getIP().equalsIgnoreCase(tmp.getIP())) {
				update(i, item);
				return;
			}
		}

		sortItem(item);
		notifyDataSetChanged();
	}

	/**
	 * Inserts at the index picked by checkposition, or appends when the list is empty or no
	 * later-stored item exists.
	 */
	void sortItem(LightItem item) {
		if (items.size() > 0) {
			int position = checkposition(item);
			if (position >= 0) {
				items.add(position, item);
				Log.e(TAG, "insert to " + position);
			} else
				items.add(item);
		} else {
			items.add(item);
		}
	}

	/**
	 * Returns the first index whose item has a larger stored position than the new item. For
	 * example, if the stored positions in the list are [0,2,5] and the new item's is 3, it returns
	 * 2, so the item goes before the one stored at 5. It returns -1 when none is larger.
	 */
	public int checkposition(LightItem item) {
		int selectedPosition = context.getPositionFormTempDB(item.getIP(), 1);

		for (int i = 0; i < items.size(); i++) {
			LightItem tmp = items.get(i);

			int position = context.getPositionFormTempDB(tmp.getIP(), 1);
			if (position > selectedPosition)
				return i;
		}

		return -1;
	}

	public void update(int position, LightItem item) {
		items.set(position, item);
		notifyDataSetChanged();
	}

	public void updateLightItemNameByIP(String ip, String name) {
		for (int i = 0; i < items.size(); i++) {
			LightItem tmp = items.get(i);

			if (ip.equalsIgnoreCase(tmp.getIP())) {
				// One specific default device name is shown as the localized single-item name
				// instead.
				if (name.equals("UBEC Default"))
					tmp.setName(context.getResources().getString(R.string.single_name));
				else
					tmp.setName(name);
				update(i, tmp);
				if (MainActivity.debugPrint)
					Log.e(TAG, "updateLightItemNameByIP complete");
				break;
			}
		}
	}

	public void updateLightItemImageByIP(String ip, int broadcast_status, byte[] rgbb) {
		Log.e(TAG, "updateLightItemNameByIP = " + ip + " - " + broadcast_status);
		for (int i = 0; i < items.size(); i++) {
			LightItem tmp = items.get(i);

			if (ip.equalsIgnoreCase(tmp.getIP())) {
				// Status and RGB bytes are written onto the stored item object itself; update then
				// re-sets it and redraws.
				tmp.setStatus(broadcast_status);
				tmp.setRGB(rgbb);
				update(i, tmp);
				Log.e(TAG, "updateLightItemNameByIP complete");
				break;
			}
		}
	}

	/**
	 * Does not notify the grid; callers such as deleteLightItemByIP must call notifyDataSetChanged
	 * themselves.
	 */
	public void delete(int position) {
		items.remove(position);
	}

	public void deleteLightItemByIP(String ip) {
		for (int i = 0; i < items.size(); i++) {
			LightItem tmp = items.get(i);

			if (ip.equalsIgnoreCase(tmp.getIP())) {
				delete(i);
				notifyDataSetChanged();
				break;
			}
		}
	}

	public void clearItem() {
		// Positions are saved before the list is emptied, because after clear() there is nothing
		// left to store.
		storeItemPosition();

		items.clear();

		notifyDataSetChanged();
	}

	@Override
	public void storeItemPosition() {
		Log.e(TAG, "storeItemPosition complete");

		for (int i = 0; i < items.size(); i++) {
			LightItem tmp = items.get(i);
			context.mainDBManagement.updateLightPositionToDB(tmp.getIP(), i, 1);
		}
	}
}
