/*
 * Keeps the LightItem entries shown while picking devices for a new group, merging updates by IP,
 * and packs the selected ones into the byte arrays a group request sends. Rows are built or
 * refilled as GroupSelectItemView, and each list change calls notifyDataSetChanged so the bound
 * ListView redraws. getSelectedIP and getSelectedType walk the list in the same order. So the n-th
 * IP block and the n-th type block describe the same device, as long as the list does not change
 * between the two calls.
 */
package com.bririvel.ui.Group.Select;

import Util.Utility;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bririvel.MainActivity;
import com.bririvel.function.Normal.LightItem;

import java.util.ArrayList;

public class GroupSelectItemAdapter extends BaseAdapter {
	private String TAG = GroupSelectItemAdapter.class.getName();
	private ArrayList<LightItem> items;
	private MainActivity context;
	
	public GroupSelectItemAdapter(MainActivity context){
		this.context = context;
		items = new ArrayList<LightItem>();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int arg0) {
		
		// A position out of range returns null instead of throwing, because the exception is
		// caught and dropped.
		Object k=null;
		try{
		    k = items.get(arg0);		    
		}catch(Exception e){}		
		return k;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GroupSelectItemView gsiv;
		// A recycled row is refilled through updateLightItem, so the layout is not inflated again.
		if ( convertView == null )  {
			gsiv = new GroupSelectItemView(context, items.get(position));
		} else {
			gsiv = (GroupSelectItemView)convertView;
			gsiv.updateLightItem(items.get(position));
		}
		return gsiv;
	}

	public void addItem(LightItem item) {
		// IPs are compared without regard to case, so an item whose IP is already stored replaces
		// that entry in place and keeps its row position; only an unseen IP is appended at the
		// end.
		int updateItemIndex = 0;
		for(int i = 0; i < items.size(); ++i) {
			LightItem storGroupItem = items.get(i);
			if(item.getIP().equalsIgnoreCase(storGroupItem.getIP())) {
				updateItemIndex = i;
				update(updateItemIndex, item);
				return;
			}
		}
		items.add(item);
		this.notifyDataSetChanged();
	}
	
	public void updateLightItemNameByIP(String ip, String name){
		for(int i = 0; i < items.size(); ++i) {
			LightItem storGroupItem = items.get(i);
			if(ip.equalsIgnoreCase(storGroupItem.getIP())) {
				storGroupItem.setName(name);
				update(i, storGroupItem);
				break;
			}
		}
	}

	public int getSelectedCount() {
		int selectCount = 0;
		for(int i = 0; i < items.size(); ++i) {
			LightItem storGroupItem = items.get(i);
			if(storGroupItem.getSelected()) {
				 ++selectCount;
			}
		}
		return selectCount;
	}

	public byte[] getSelectedIP() {
		int selectCount = getSelectedCount();
		int index = 0;
		// Eight bytes per selected item: three selected items give 24 bytes, each block copied
		// from Utility.toByteArray of the item's IP, so every IP string must convert to at least 8
		// bytes or arraycopy throws.
		byte []selectIP = new byte[selectCount*8];
		for(int i = 0; i < items.size(); ++i) {
			LightItem storGroupItem = items.get(i);
			if(storGroupItem.getSelected()) {
				 ++selectCount;
				 byte []devIP = Utility.toByteArray(storGroupItem.getIP());
				 System.arraycopy(devIP, 0, selectIP, index, 8);
				 index += 8;
			}
		}
		return selectIP;
	}

	public byte[] getSelectedType() {
		int selectCount = getSelectedCount();
		int index = 0;
		byte []selectType;

		// When checkGatewayVersion(0, 10) holds, each selected item adds the first two bytes of
		// its device type, otherwise only the first byte; for three selected items that is 6 or 3
		// bytes.
		if (MainActivity.checkGatewayVersion(0, 10)){
			selectType = new byte[selectCount*2];
			
			for(int i = 0; i < items.size(); ++i) {
				LightItem storGroupItem = items.get(i);

				if(storGroupItem.getSelected()) {
				 ++selectCount;
				 byte []devType = storGroupItem.getNewDeviceType();
				 System.arraycopy(devType, 0, selectType, index, 2);
				 index += 2;
				}
			}
		}
		else{
			selectType = new byte[selectCount];
			for(int i = 0; i < items.size(); ++i) {
				LightItem storGroupItem = items.get(i);
				if(storGroupItem.getSelected()) {
				 ++selectCount;
				 byte []devType = storGroupItem.getNewDeviceType();
				 System.arraycopy(devType, 0, selectType, index, 1);
				 ++index;
				}
			}
		}
		return selectType;
	}

	public void updateLightItemStatus(String ip, int status) {
		Log.e(TAG, "updateLightItemStatusByIP = "+ip);
		for(int i = 0; i < items.size(); ++i) {
			LightItem storeLightItem = items.get(i);
			if(ip.equalsIgnoreCase(storeLightItem.getIP())) {
				storeLightItem.setStatus(status);
				// Any status other than 0 or 3 flips the selected flag, so a report for an already
				// selected item deselects it; status 0 or 3 always clears it, e.g. status 3 on a
				// selected item leaves it unselected.
				if (((status!=3) & (status!=0))){
					if (storeLightItem.getSelected()) {
						storeLightItem.setSelected(false);
					} else {
						storeLightItem.setSelected(true);
					}
				}
				else {
					storeLightItem.setSelected(false);
				}
				update(i, storeLightItem);
				Log.e(TAG, "updateLightItemStatusByIP complete");
				break;
			}
		}
	}

	public void update(int position, LightItem item) {
		items.set(position, item);
		this.notifyDataSetChanged();
	}

	public void delete(int position) {
		items.remove(position);
		this.notifyDataSetChanged();
	}

	public void clearItem() {
		items.clear();
		this.notifyDataSetChanged();
	}
}
