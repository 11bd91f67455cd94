/*
 * Backs the nearby search list with two parallel lists. groupItems holds one entry per device,
 * keyed case-insensitively by IP. childItems at the same index holds one entry per group of that
 * device, built from the device's group ID and group name lists. addItem either appends a new
 * device with its children or replaces an existing device and refreshes its children through
 * updateChild. Name, status and colour updates find entries by IP or group ID, write to them and
 * call notifyDataSetChanged so the list redraws.
 */
package com.bririvel.ui.NearSearch.ListView;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.bririvel.MainActivity;
import com.bririvel.R;
import com.bririvel.function.Normal.LightItem;

import java.util.ArrayList;

public class NearSearchListItemAdapter extends BaseExpandableListAdapter
{
	private MainActivity context;

	/**
	 * groupItems and childItems must stay the same length with matching indexes, because
	 * getChildrenCount and getChild index childItems by group position.
	 */
	public ArrayList<LightItem> groupItems;
	public ArrayList<ArrayList<LightItem>> childItems;

	private String TAG = NearSearchListItemAdapter.class.getName();

	/**
	 * A group whose position equals this value is drawn invisible together with its children. The
	 * value stays -1 in this class, so no row matches.
	 */
	private int mHidePosition = -1;

	/**
	 * Scratch reference that addChildItem reuses for each new child list.
	 */
	private ArrayList<LightItem> child;

	/**
	 * Set as a side effect of getChildId to the last child position requested.
	 */
	public long ChildItems;

	public NearSearchListItemAdapter(MainActivity ctx)
	{
		context = ctx;
		groupItems = new ArrayList<LightItem>();
		childItems = new ArrayList<ArrayList<LightItem>>();
	}

	public int getGroupCount()
	{
		return groupItems.size();
	}

	public int getChildrenCount(int groupPosition)
	{
		return childItems.get(groupPosition).size();
	}

	public Object getGroup(int groupPosition)
	{
		return groupItems.get(groupPosition);
	}

	public Object getChild(int groupPosition, int childPosition)
	{
		return childItems.get(groupPosition).get(childPosition);
	}

	/**
	 * The group id is its position, and the activity's group click listener stores that id.
	 */
	public long getGroupId(int groupPosition)
	{
		return groupPosition;
	}

	public long getChildId(int groupPosition, int childPosition)
	{
		ChildItems = childPosition;
		return (long) childPosition;
	}

	public boolean hasStableIds()
	{
		return true;
	}

	/**
	 * A new view is built on every call, whether or not a recycled view is offered. When a
	 * recycled view is offered, the new view is also refreshed through updateLightItem.
	 */
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
	{
		NearSearchListItemView itemView;

		if (convertView == null)
		{
			itemView = new NearSearchListItemView(context, groupItems.get(groupPosition), "Group", getGroupId(groupPosition));
		}
		else
		{
			itemView = new NearSearchListItemView(context, groupItems.get(groupPosition), "Group", getGroupId(groupPosition));
			itemView.updateLightItem(groupItems.get(groupPosition));
		}

		if (groupPosition == mHidePosition)
		{
			itemView.setVisibility(View.INVISIBLE);
		}

		return itemView;
	}

	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
	{
		NearSearchListItemView itemView;

		if (convertView == null)
		{
			itemView = new NearSearchListItemView(context, childItems.get(groupPosition).get(childPosition), "Child", getChildId(groupPosition, childPosition));
		}
		else
		{
			itemView = new NearSearchListItemView(context, childItems.get(groupPosition).get(childPosition), "Child", getChildId(groupPosition, childPosition));
			itemView.updateChildLightItem(childItems.get(groupPosition).get(childPosition));
		}

		if (groupPosition == mHidePosition)
		{
			itemView.setVisibility(View.INVISIBLE);
		}

		return itemView;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition)
	{
		return true;
	}

	/**
	 * Example: with devices at IPs A and B, adding an item with IP b in any case replaces the
	 * entry at index 1 and refreshes its children. An item with IP C is appended as group 2 with a
	 * new child list. On the update path, update and updateChild notify by themselves.
	 */
	public void addItem(LightItem lightItem)
	{
		for (int i = 0; i < groupItems.size(); i++)
		{
			LightItem storeLightItem = groupItems.get(i);

			if (lightItem.getIP().equalsIgnoreCase(storeLightItem.getIP()))
			{
				update(i, lightItem);
				updateChild(lightItem);
				return;
			}
		}

		addGroupItem(lightItem);
		addChildItem(lightItem);
		notifyDataSetChanged();
	}

	private void addGroupItem(LightItem lightItem)
	{
		groupItems.add(lightItem);
	}

	/**
	 * Pairs the i-th group ID with the i-th group name, so the name list must be at least as long
	 * as the ID list. A device with no group IDs gets an empty child list.
	 */
	private void addChildItem(LightItem lightItem)
	{
		child = new ArrayList<LightItem>();

		for (int i=0; i<lightItem.getGroupIDArrayList().size(); i++)
		{
			child.add(new LightItem(lightItem.getIP(), lightItem.getGroupNameArrayList().get(i), lightItem.getGroupIDArrayList().get(i)));
		}
		childItems.add(child);
	}

	public void update(int pos, LightItem lightItem)
	{
		groupItems.set(pos, lightItem);
		notifyDataSetChanged();
	}

	public void updateChild(LightItem lightItem)
	{
		// The child list holding the first child whose IP matches is refreshed from every entry
		// of the new item's group lists.
		for (int i = 0; i < childItems.size(); i++)
		  for (int j = 0; j < childItems.get(i).size(); j++)
		    {
		      // A device whose child list is empty has no child to match, so updateChild leaves it
		      // unchanged.
		      LightItem storeLightItem = childItems.get(i).get(j);
		if (lightItem.getIP().equalsIgnoreCase(storeLightItem.getIP()))
		{
			// On 0.10 the child list is rebuilt outright. On older versions a child with a
			// matching group ID is replaced and any other group is appended.
			ArrayList<LightItem> list = childItems.get(i);
			if (MainActivity.checkGatewayVersion(0, 10))
			{
				list.clear();
			}
			for (int k = 0; k < lightItem.getGroupIDArrayList().size(); k++)
			{
				String groupID = lightItem.getGroupIDArrayList().get(k);
				LightItem newItem = new LightItem(lightItem.getIP(), lightItem.getGroupNameArrayList().get(k), groupID);
				int at = -1;
				// The scan keeps the last child with the same group ID. Example on older versions:
				// children G1 and G2 with new IDs G2 and G3 become G1, a new G2 and an appended
				// G3.
				for (int m = 0; m < list.size(); m++)
				{
					if (groupID.equalsIgnoreCase(list.get(m).getParent_type_GroupID()))
						at = m;
				}
				if (at >= 0)
					list.set(at, newItem);
				else
					list.add(newItem);
			}

			notifyDataSetChanged();
			return;
		}
     }
	}

	public void updateChildName(int groupPosition, int childPosition, LightItem lightItem)
	{
		childItems.get(groupPosition).set(childPosition, lightItem);
		notifyDataSetChanged();
	}

	/**
	 * Sets the status on every child with this group ID across all devices and notifies once per
	 * match.
	 */
	void updateGroupSwitchStatus(String groupID, int Status)
	{
		for (int i = 0; i < childItems.size(); i++)
		{
			for (int j = 0; j < childItems.get(i).size(); j++)
			{
				LightItem storeLightItem = childItems.get(i).get(j);

				if (groupID.equalsIgnoreCase(storeLightItem.getParent_type_GroupID()))
				{
					storeLightItem.setStatus(Status);
					updateStatus(i, j, storeLightItem);
				}
			}
		}
    }

	private void updateStatus(int groupPosition, int childPosition, LightItem lightItem)
	{
		childItems.get(groupPosition).set(childPosition, lightItem);
		notifyDataSetChanged();
	}

	/**
	 * Ids of any length other than 16 or 4 are ignored.
	 */
	public void updateLightItemNameByIP(String ip, String name)
	{
		// a 16-character id names a light, a 4-character id names a group
		if (ip.length() == 16)
		{
			for (int i = 0; i < groupItems.size(); i++)
			{
				LightItem storeLightItem = groupItems.get(i);

				if (ip.equalsIgnoreCase(storeLightItem.getIP()))
				{
					// The literal default name is shown as the localized single_name string, and
					// any other name is stored as given. Only the first matching device is
					// renamed.
					storeLightItem.setName((name.equals("UBEC Default") ? context.getResources().getString(R.string.single_name) : name));
					update(i, storeLightItem);

					if (MainActivity.debugPrint)
						Log.e(TAG, "updateLightItemNameByIP complete");

					return;
				}
			}
		}
		else if (ip.length() == 4)
		{
			for (int i = 0; i < childItems.size(); i++)
			{
				for (int j = 0; j < childItems.get(i).size(); j++)
				{
					LightItem storeLightItem = childItems.get(i).get(j);

					if (ip.equalsIgnoreCase(storeLightItem.getParent_type_GroupID()))
					{
						// Only the first child with this group ID is renamed, even if other
						// devices list the same group ID.
						storeLightItem.setGroup_name(name);
						updateChildName(i, j, storeLightItem);

						if (MainActivity.debugPrint)
							Log.e(TAG, "updateLightItemNameByIP complete");

						return;
					}
				}
			}
		}
	}

	/**
	 * Updates the status and colour of the first device with this IP. An unknown IP changes
	 * nothing and triggers no redraw.
	 */
	public void updateLightItemImageByIP(String ip, int status, byte rgb[])
	{
		Log.e(TAG, "updateLightItemNameByIP = " + ip + " - " + status);

		for (int i = 0; i < groupItems.size(); i++)
		{
			LightItem storeLightItem = groupItems.get(i);

			if (ip.equalsIgnoreCase(storeLightItem.getIP()))
			{
				storeLightItem.setStatus(status);
				storeLightItem.setRGB(rgb);
				update(i, storeLightItem);
				Log.e(TAG, "updateLightItemNameByIP complete");
				break;
			}
		}
	}

	/**
	 * Does not notify the list itself, so callers must call notifyDataSetChanged afterwards, as
	 * deleteLightItemByIP does.
	 */
	public void delete(int pos)
	{
		// The group and its child list are removed together, which keeps the indexes aligned.
		groupItems.remove(pos);
		childItems.remove(pos);
	}

	public void deleteLightItemByIP(String ip)
	{
		for (int i = 0; i < groupItems.size(); i++)
		{
			LightItem storeLightItem = groupItems.get(i);

			if (ip.equalsIgnoreCase(storeLightItem.getIP()))
			{
				delete(i);
				notifyDataSetChanged();
				break;
			}
		}
	}

	/**
	 * The activity's back() calls this so the next search starts empty.
	 */
	public void clearItem()
	{
		groupItems.clear();
		childItems.clear();
		notifyDataSetChanged();
	}
}
