/*
 * Backs the linkage member list with LightItem rows keyed by IP string, ignoring case, and renders
 * each row as a LinkageMemberItemView. Adding an IP that is already listed replaces that row. Add,
 * update and clear each call notifyDataSetChanged to refresh the ListView.
 */
package com.bririvel.ui.Linkage.Manage;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bririvel.MainActivity;
import com.bririvel.function.Normal.LightItem;

import java.util.ArrayList;

public class LinkageMemberItemAdapter extends BaseAdapter {
    private String TAG = LinkageMemberItemAdapter.class.getName();
    private MainActivity context;

    private ArrayList<LightItem> items;

    public LinkageMemberItemAdapter(MainActivity ctx) {
        context = ctx;
        items = new ArrayList<LightItem>();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int arg0) {
        // An out-of-range position returns null instead of throwing.
        Object item = null;
        try {
            item = items.get(arg0);
        } catch (Exception e) {
        }
        return item;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinkageMemberItemView linkageMemberItemView;
        // A recycled view is rebound with updateLightItem, which reruns its UIInit.
        if (convertView == null) {
            linkageMemberItemView = new LinkageMemberItemView(context, items.get(position));
        } else {
            linkageMemberItemView = (LinkageMemberItemView) convertView;
            linkageMemberItemView.updateLightItem(items.get(position));
        }
        return linkageMemberItemView;
    }

    public void addItem(LightItem lightItem) {
        // A member reply for an IP already shown replaces that row, so a repeated reply updates
        // the row rather than duplicating it.
        for (int i = 0; i < items.size(); i++) {
            LightItem LightItem = items.get(i);
            if (lightItem.getIP().equalsIgnoreCase(LightItem.getIP())) {
                update(i, lightItem);
                return;
            }
        }
        items.add(lightItem);
        notifyDataSetChanged();

    }

    public void update(int position, LightItem lightItem) {
        items.set(position, lightItem);
        notifyDataSetChanged();

    }

    public void delete(int position) {
        items.remove(position);
    }

    public void clearItem() {
        items.clear();
        notifyDataSetChanged();
    }


}
