/*
 * A list adapter holding LightItem entries, one per IP string, with IPs compared
 * case-insensitively. addItem replaces an entry whose IP is already present instead of appending a
 * duplicate. Each row view writes its selected flag back into the same LightItem object.
 * getSelectedCount and getSelectedIP read those flags to build a packed byte array, two bytes per
 * selected entry in list order. It also stores whichever screen last declared itself the focus.
 */
package com.bririvel.ui.AutoRunScenario.Select;

import Util.Utility;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bririvel.MainActivity;
import com.bririvel.function.Normal.LightItem;

import java.util.ArrayList;

public class AutoRunScenarioSelectItemAdapter extends BaseAdapter
{
	private String					TAG	= AutoRunScenarioSelectItemAdapter.class.getName();
	
	/**
	 * Kept in insertion order. Indexes here are the list positions used by getView and update.
	 */
	private ArrayList<LightItem>	items;
	private MainActivity			context;
	
	public void setFocusActivity(Context context)
	{
		focus_Context = context;
	}
	
	public Context getFocusActivity()
	{
		return focus_Context;
	}
	
	private Context	focus_Context;
	
	public AutoRunScenarioSelectItemAdapter(MainActivity context)
	{
		this.context = context;
		items = new ArrayList<LightItem>();
	}
	
	@Override
	public int getCount()
	{
		return items.size();
	}
	
	@Override
	public Object getItem(int arg0)
	{
		// An out-of-range index returns null instead of throwing.
		Object obj = null;
		try
		{
			obj = items.get(arg0);
		}
		catch (Exception e)
		{
		}
		return obj;
	}
	
	@Override
	public long getItemId(int arg0)
	{
		return arg0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A fresh row view is built on every call and holds a reference to this list's LightItem.
		// Toggling the row therefore changes the object that getSelectedIP reads.
		AutoRunScenarioSelectItemView autoRunScenarioSelectView = new AutoRunScenarioSelectItemView(context, items.get(position));
		Log.e(TAG, "position = " + position);
		Log.e(TAG, "items IP = " + items.get(position).getIP());
		Log.e(TAG, "items Check = " + items.get(position).getSelected());
		return autoRunScenarioSelectView;
	}
	
	public void addItem(LightItem lightItem)
	{
		// 判斷已存的劇情是否重覆
		for (int i = 0; i < items.size(); i++)
		{
			LightItem autoRunScenarioItem = items.get(i);
			if (lightItem.getIP().equalsIgnoreCase(autoRunScenarioItem.getIP()))
			{
				update(i, lightItem);
				return;
			}
		}
		
		items.add(lightItem);
		notifyDataSetChanged();
	}
	
	public int getSelectedCount()
	{
		int count = 0;
		
		for (int i = 0; i < items.size(); i++)
		{
			LightItem lightItem = items.get(i);
			if (lightItem.getSelected())
			{
				count++;
			}
		}
		
		return count;
	}
	
	public byte[] getSelectedIP()
	{
		int tempIndex = 0;
		
		int count = getSelectedCount();
		// Two bytes per selected entry, in list order.
		byte[] IPs = new byte[count * 2];
		
		for (int i = 0; i < items.size(); i++)
		{
			LightItem lightItem = items.get(i);
			if (lightItem.getSelected())
			{
				count++;
				// Only the first two bytes from Utility.toByteArray are copied. That result must
				// hold at least two bytes, or arraycopy throws.
				System.arraycopy(Utility.toByteArray(lightItem.getIP()), 0, IPs, tempIndex, 2);
				tempIndex += 2;
			}
		}
		return IPs;
	}
	
	public void update(int index, LightItem lightItem)
	{
		items.set(index, lightItem);
		notifyDataSetChanged();
	}
	
	public void delete(int index)
	{
		items.remove(index);
	}
	
	public void clearItem()
	{
		items.clear();
		notifyDataSetChanged();
	}
	
}
