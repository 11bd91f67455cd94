/*
 * Holds the LightItem list behind the scenario select screen and builds a fresh
 * ScenarioSelectItemView for every row. Items are keyed by IP, compared without case, so adding an
 * existing IP replaces the entry but keeps its selection flag. The selection lives on the
 * LightItem objects themselves, which the item views toggle, and getSelectedIP packs the selected
 * IPs into one byte array for the scenario request. It also stores the activity currently showing
 * the list so item views can open dialogs on it.
 */
package com.bririvel.ui.Scenario.Select;

import Util.Utility;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bririvel.MainActivity;
import com.bririvel.function.Normal.LightItem;

import java.util.ArrayList;

public class ScenarioSelectItemAdapter extends BaseAdapter {
	private String TAG = ScenarioSelectItemAdapter.class.getName();

	/** Create global context reference */
	private MainActivity context = null;
	private ArrayList<LightItem> items = null;
	private Context focus_Context;

	public ScenarioSelectItemAdapter(MainActivity ctx) {
		context = ctx;
		items = new ArrayList<LightItem>();
	}

	public void setFocusActivity(Context context) {
		focus_Context = context;
	}

	public Context getFocusActivity() {
		return focus_Context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Any exception from the lookup, such as an out-of-range position, is swallowed and null is
	 * returned.
	 */
	@Override
	public Object getItem(int position) {
		Object obj = null;
		try {
			obj = (Object) items.get(position);
		} catch (Exception e) {

		}
		return obj;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ScenarioSelectItemView scenarioSelectItemView = new ScenarioSelectItemView(context, items.get(position));
		Log.e(TAG, "position = " + position);
		Log.e(TAG, "items IP = " + items.get(position).getIP());
		Log.e(TAG, "items Check = " + items.get(position).getSelected());
		return scenarioSelectItemView;
	}

	/**
	 * For a duplicate IP the new item replaces the old one at the same position and takes over its
	 * selected flag, so re-adding an entry does not clear the user's choice.
	 */
	public void addItem(final LightItem item) {

		for (int index = 0; index < items.size(); index++) {
			LightItem tmp = items.get(index);
			if (item.getIP().equalsIgnoreCase(tmp.getIP())) {
				item.setSelected(tmp.getSelected());
				update(index, item);
				return;
			}
		}

		items.add(item);
		notifyDataSetChanged();
	}

	/**
	 * Renames only the first item whose IP matches; an unknown IP changes nothing.
	 */
	public void updateLightItemNameByIP(String IP, String name) {
		for (int index = 0; index < items.size(); index++) {
			LightItem tmp = items.get(index);
			if (IP.equalsIgnoreCase(tmp.getIP())) {
				tmp.setName(name);
				update(index, tmp);
				break;
			}
		}
	}

	public int getSelectedCount() {
		int count = 0;
		LightItem item = null;
		for (int index = 0; index < items.size(); index++) {
			item = items.get(index);
			if (item.getSelected()) {
				count++;
			}
		}
		return count;
	}

	/**
	 * The array is sized from getSelectedCount, then each selected IP string is converted and
	 * exactly 8 bytes are copied, so two selected items give 16 bytes with the second IP at offset
	 * 8. Each IP must convert to at least 8 bytes or arraycopy throws.
	 */
	public byte[] getSelectedIP() {
		int count = 0;
		int count2 = 0;
		LightItem item = null;
		byte[] IP = new byte[getSelectedCount() * 8];
		for (int index = 0; index < items.size(); index++) {
			item = items.get(index);
			if (item.getSelected()) {
				count++;
				System.arraycopy(Utility.toByteArray(item.getIP()), 0, IP, count2, 8);
				count2 += 8;
			}
		}
		return IP;
	}

	public void update(int pos, final LightItem item) {
		items.set(pos, item);
		notifyDataSetChanged();
	}

	/**
	 * Removes without calling notifyDataSetChanged, so the list view learns of the removal only on
	 * its next refresh.
	 */
	public void delete(int pos) {
		items.remove(pos);
	}

	public void clearItem() {
		items.clear();
		notifyDataSetChanged();
	}
}
