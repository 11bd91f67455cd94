/*
 * Holds the LightItems shown in the remote-control select list, with at most one entry per IP
 * compared without regard to case, and builds a new row view for each position. MainActivity owns
 * the adapter and the create activity attaches it to its list. The adapter also keeps the activity
 * currently showing the list, which row views use as their dialog context. getSelectedIP packs the
 * IPs of selected items into one byte array, eight bytes per item.
 */
package com.bririvel.ui.RemoteControl.Select;

import Util.Utility;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bririvel.MainActivity;
import com.bririvel.function.Normal.LightItem;

import java.util.ArrayList;

public class RemoteControlSelectItemAdapter extends BaseAdapter {

	private String TAG = RemoteControlSelectItemAdapter.class.getName();
	// ListItem 設定
	private MainActivity context;
	private ArrayList<LightItem> items;

	/**
	 * Set by the create activity's UIInit. Row views read it to open their colour dialog on that
	 * screen.
	 */
	private Context focus_Context;

	/** 构造方法 **/
	public RemoteControlSelectItemAdapter(MainActivity ctx) {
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
	public Object getItem(int arg0) {
		// An index out of range returns null instead of throwing.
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

	/**
	 * 初始化listview item中的内容
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Builds a new row for every call; convertView is never reused.
		RemoteControlSelectItemView remoteControlSelectItemView = new RemoteControlSelectItemView(context,
				items.get(position));
		Log.e(TAG, "position = " + position);
		Log.e(TAG, "items IP = " + items.get(position).getIP());
		Log.e(TAG, "items Check = " + items.get(position).getSelected());
		return remoteControlSelectItemView;

	}

	/**
	 * 新属性的添加方法
	 * 
	 * @param lightItem
	 *            要添加的属性
	 */
	public void addItem(LightItem lightItem) {

		// An item whose IP matches an existing entry, ignoring case, replaces that entry and takes
		// over its selected flag. The user's choice survives a refresh: if an IP that was already
		// selected arrives again as unselected, it stays selected in place. Only a new IP is
		// appended at the end.
		for (int index = 0; index < items.size(); index++) {
			LightItem storScenarioItem = items.get(index);
			if (lightItem.getIP().equalsIgnoreCase(storScenarioItem.getIP())) {
				lightItem.setSelected(storScenarioItem.getSelected());
				this.update(index, lightItem);
				return;
			}
		}
		items.add(lightItem);
		notifyDataSetChanged();
	}

	public int getSelectedCount() {
		int count = 0;
		for (int index = 0; index < items.size(); index++) {
			LightItem storScenarioItem = items.get(index);
			if (storScenarioItem.getSelected()) {
				count++;
			}
		}
		return count;
	}

	public byte[] getSelectedIP() {
		
		int tempIndex = 0;
		int count = getSelectedCount();
		// Eight bytes per selected item, in list order; for example, three selected items give 24
		// bytes.
		byte[] IPs = new byte[count * 8];

		for (int index = 0; index < items.size(); index++) {
			LightItem storeScenarioItem = items.get(index);
			if (storeScenarioItem.getSelected()) {
				count++;
				// Copies the first eight bytes of the IP's byte form, so Utility.toByteArray must
				// return at least eight bytes or arraycopy throws.
				System.arraycopy(Utility.toByteArray(storeScenarioItem.getIP()), 0, IPs, tempIndex, 8);
				tempIndex += 8;
			}
		}
		return IPs;
	}

	public void update(int index, LightItem lightItem) {

		items.set(index, lightItem);
		notifyDataSetChanged();
	}

	/**
	 * Renames only the first entry whose IP matches, ignoring case, and refreshes the list through
	 * update.
	 */
	public void updateLightItemNameByIP(String deviceID, String name) {

		for (int index = 0; index < items.size(); index++) {
			LightItem storeRemoteItem = items.get(index);
			if (deviceID.equalsIgnoreCase(storeRemoteItem.getIP())) {
				storeRemoteItem.setName(name);
				this.update(index, storeRemoteItem);
				break;
			}
		}
	}

	public void delete(int index) {

		items.remove(index);
	}

	/**
	 * The create activity's exit paths call this so the next visit starts empty.
	 */
	public void clearItem() {
		items.clear();
		notifyDataSetChanged();
	}

}
