/*
 * Keeps the list of light items shown in the remote-control grid and feeds it to a GridView, with
 * at most one entry per IP through addItem (IPs compared case-insensitively). A new item is
 * inserted according to the position that MainActivity reports from its stored order. Drag support
 * comes through the DragGridBaseAdapter methods: setHideItem hides the dragged cell, and
 * reorderItems moves the item within the list. storeItemPosition writes each item's current index
 * back through mainDBManagement, and clearItem calls it before emptying the list so the order can
 * be restored later.
 */
package com.bririvel.ui.RemoteControl.GridView;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bririvel.MainActivity;
import com.bririvel.function.Normal.LightItem;
import com.bririvel.ui.Framework.DragGridBaseAdapter;

import java.util.ArrayList;
import java.util.Collections;

@SuppressWarnings({"rawtypes", "unchecked"})
public class RemoteParentGirdItemAdapter extends BaseAdapter implements DragGridBaseAdapter {

	private String TAG = RemoteParentGirdItemAdapter.class.getName();

	// Index of the cell drawn invisible while it is being dragged; -1 matches no position, so
	// every cell shows.
	private int mHidePosition = -1;
	
	private ArrayList<LightItem> items;
	private MainActivity context;

	public RemoteParentGirdItemAdapter(MainActivity context) {
		this.context = context;
		this.items = new ArrayList<LightItem>();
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

		RemoteParentGridItemView urv = null;
		if (convertView == null) {
			urv = new RemoteParentGridItemView(context, items.get(position));
		} else {
			urv = new RemoteParentGridItemView(context, items.get(position));
			
			urv.updateLightItem(items.get(position));
		}

		// Each call builds a new view, so only the cell at mHidePosition needs its visibility
		// changed and the others keep the default.
		if (position == mHidePosition) {
			urv.setVisibility(View.INVISIBLE);
		}
		return urv;
	}

	@Override
	public void reorderItems(int oldPosition, int newPosition) {
		// Moves the item by adjacent swaps, e.g. [A,B,C,D] from 1 to 3 swaps (1,2) then (2,3),
		// giving [A,C,D,B]; the final set writes the moved item at newPosition. Any exception is
		// only logged.
		try {

			LightItem temp = (LightItem) items.get(oldPosition);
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

		} catch (Exception e) {
			Log.e(TAG, "reorderItems Exception " + e.toString());
		}
	}

	@Override
	public void setHideItem(int hidePosition) {
		this.mHidePosition = hidePosition;
		notifyDataSetChanged();
	}

	// An IP already in the list replaces that entry at the same index; otherwise the item is
	// inserted in stored order.
	public void addItem(LightItem item) {
		for (int i = 0; i < items.size(); i++) {
			LightItem tempItem = (LightItem) items.get(i);
			if (item.getIP().equalsIgnoreCase(tempItem.getIP())) {
				update(i, item);
				return;
			}
		}
		sortItem(item);
		notifyDataSetChanged();
	}

	void sortItem(LightItem item) {
		// An empty list has nothing to compare against, so the item is simply appended.
		if (items.size() > 0) {
			int position = checkposition(item);
			if (position >= 0) {
				items.add(position, item);
				Log.e(TAG, "insert to " + position);
			} else {
				items.add(item);
			}
		} else {
			items.add(item);
		}
	}

	// index of the first item stored after this one in the DB order, or -1 to append
	public int checkposition(LightItem item) {
		int localPosition = context.getPositionFormTempDB(item.getIP(), 1);
		for (int i = 0; i < items.size(); i++) {
			LightItem checkitem = (LightItem) items.get(i);
			int checkPosition = context.getPositionFormTempDB(checkitem.getIP(), 1);
			// Stored positions are compared with the 1 argument, e.g. list [A(0), C(2)] plus new
			// B(1) returns 1, so B lands between them; an equal position does not count as later,
			// so ties go after.
			if (checkPosition > localPosition)
				return i;
		}
		return -1;
	}

	public void update(int i, LightItem item) {
		items.set(i, item);
		notifyDataSetChanged();
	}

	public void updateLightItemNameByIP(String ip, String lightName) {
		for (int i = 0; i < items.size(); i++) {
			LightItem lightItem = (LightItem) items.get(i);
			if (ip.equalsIgnoreCase(lightItem.getIP())) {
				lightItem.setName(lightName);
				// The name is changed on the same object; calling update re-sets it so
				// notifyDataSetChanged refreshes the grid.
				update(i, lightItem);
				if (MainActivity.debugPrint)
					Log.e(TAG, "updateLightItemNameByIP complete");
				break;
			}
		}
	}

	public void updateLightItemImageByIP(String ip, int lightStatus, byte[] lightRGB) {
		Log.e(TAG, "updateLightItemNameByIP = " + ip + " - " + lightStatus);
		for (int i = 0; i < items.size(); i++) {
			LightItem lightItem = (LightItem) items.get(i);
			if (ip.equalsIgnoreCase(lightItem.getIP())) {
				lightItem.setStatus(lightStatus);
				lightItem.setRGB(lightRGB);
				update(i, lightItem);
				Log.e(TAG, "updateLightItemNameByIP complete");
				break;
			}
		}
	}

	// Does not notify the view, so callers such as deleteLightItemByIP call notifyDataSetChanged
	// themselves.
	public void delete(int i) {
		items.remove(i);
	}

	public void deleteLightItemByIP(String ip) {
		for (int i = 0; i < items.size(); i++) {
			LightItem lightItem = (LightItem) items.get(i);
			if (ip.equalsIgnoreCase(lightItem.getIP())) {
				delete(i);
				notifyDataSetChanged();
				break;
			}
		}
	}

	public void clearItem() {
		// Positions must be saved before clear, because afterwards there are no items left to
		// save.
		storeItemPosition();
		items.clear();
		notifyDataSetChanged();
	}

	@Override
	public void storeItemPosition() {
		Log.e(TAG, "storeItemPosition complete");
		for (int i = 0; i < items.size(); i++) {
			LightItem item = items.get(i);
			// The list index becomes the stored position under the same 1 that checkposition
			// reads, so the current order drives later inserts.
			context.mainDBManagement.updateLightPositionToDB(item.getIP(), i, 1);
		}
	}


}
