/*
 * Holds the cards of a grid RecyclerView as a list of LightLuxItem, each identified by the pair of
 * its id and ip. Callers add or replace items through addItem, change single fields through the
 * updateLightLuxItem methods, and read values back through the getItem lookups. Each lookup scans
 * the list in order and acts on the first match. Binding hands each item to a
 * LuxConstantIlluminanceCardItemView, which redraws itself from that item, and row heights are set
 * from the RecyclerView's height once it has been laid out.
 */
package com.bririvel.ui.LUX.LuxConstantIlluminanceCardView;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.bririvel.MainActivity;
import com.bririvel.function.Normal.LightLuxItem;

import java.util.ArrayList;

public class LuxConstantIlluminanceCardAdapter extends
        RecyclerView.Adapter<LuxConstantIlluminanceCardAdapter.ViewHolder> {

    /**
     * Display order equals insertion order, and a replaced item keeps its index.
     */
    private ArrayList<LightLuxItem> items;
    /**
     * Passed to every created card view, which uses it to reach this adapter and the settings
     * activity.
     */
    private MainActivity context;

    public LuxConstantIlluminanceCardAdapter(MainActivity context_) {
        this.context = context_;
        items = new ArrayList<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        final LuxConstantIlluminanceCardItemView itemView = new LuxConstantIlluminanceCardItemView(context, parent.getContext());
        // Row height is a share of the RecyclerView's own height, so it can only be set once
        // layout has run; setting params in onPreDraw triggers another layout pass, so the
        // listener removes itself and the resize runs once per created view.
        itemView.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
                        if (lp instanceof GridLayoutManager.LayoutParams) {
                            GridLayoutManager.LayoutParams gridLp = (GridLayoutManager.LayoutParams) lp;
                            // With a 1000 px tall RecyclerView, type 0 gets 600 px and type 1 gets
                            // 400 px; a type not listed keeps the height it already had.
                            switch (viewType) {
                                case 0: gridLp.height = (int) (parent.getHeight() * 0.6); break;
                                case 1: gridLp.height = (int) (parent.getHeight() * 0.4); break;
                                case 2: gridLp.height = (int) (parent.getHeight() * 0.4); break;
                            }
                            itemView.setLayoutParams(gridLp);
                        }
                        itemView.getViewTreeObserver().removeOnPreDrawListener(this);
                        return true;
                    }
                }
        );
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);
        // Only the first card is type 0, so only it gets the taller row.
        switch (position) {
            case 0: return 0;
            default: return 1;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The card view rebuilds its text and its tap handling on every bind.
        holder.getLuxConstantIlluminanceCardItemView().setData(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * An item with the same id and ip replaces the existing one at its index; anything else is
     * appended at the end. The ip match here uses case-sensitive equals, unlike the update
     * methods, and the single & evaluates both comparisons for every entry.
     */
    public void addItem(LightLuxItem LightLuxItem) {
        for(int i = 0; i < items.size(); i++)
        {
            LightLuxItem item = items.get(i);
            boolean ip_comp = LightLuxItem.getIp().equals(item.getIp());
            if(LightLuxItem.getId() == item.getId() & ip_comp) {
                update(i,LightLuxItem);
                return;
            }
        }
        sortItem(LightLuxItem);
        notifyDataSetChanged();
    }

    /**
     * Only appends; the list is not reordered.
     */
    public void sortItem(LightLuxItem LightLuxItem) {
        items.add(LightLuxItem);
    }

    public void update(int index, LightLuxItem LightLuxItem) {
        items.set(index,LightLuxItem);
        notifyDataSetChanged();
    }

    /**
     * tmpindex picks which string field receives str: 0 sets value, 1 sets value2, 2 sets value3.
     * Any other index leaves the item unchanged but still redraws. Only the first match is
     * changed.
     */
    public void updateLightLuxItemStatus(String ip_,int id,int tmpindex,String str)
    {
        for(int i = 0; i < items.size(); i++)
        {
            LightLuxItem item = items.get(i);
            boolean ip_comp = ip_.equalsIgnoreCase(item.getIp());
            if(id== (item.getId()) & ip_comp) {
                switch (tmpindex)
                {
                    case 0:  item.setValue(str); break;
                    case 1:  item.setValue2(str); break;
                    case 2:  item.setValue3(str); break;
                }
                update(i,item);
                break;
            }
        }
    }

    public void updateLightLuxItemValue(String ip_,int id,String str)
    {
        for(int i = 0; i < items.size(); i++)
        {
            LightLuxItem item = items.get(i);
            boolean ip_comp = ip_.equalsIgnoreCase(item.getIp());
            if(id== (item.getId()) & ip_comp)
            {
                item.setValue(str);
                update(i,item);
                break;
            }
        }
    }

    /**
     * Changes the stored item without notifying, so the card shows the new unit only after a later
     * notify. The unit picker in the card view calls updateLightLuxItemValue right after this, and
     * that call does notify.
     */
    public void updateLightLuxItemUnitType(String ip_,int id,int UnitType)
    {
        for(int i = 0; i < items.size(); i++) {
            LightLuxItem item = items.get(i);
            boolean ip_comp = ip_.equalsIgnoreCase(item.getIp());
            if (id == (item.getId()) & ip_comp) {
                item.setUnitType(UnitType);
                items.set(i,item);
                break;
            }
        }
    }

    public void clearItem() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns null when no item matches.
     */
    public String getItem(String ip_,int id) {
        for(int i = 0; i < items.size(); i++) {
            LightLuxItem item = items.get(i);
            boolean ip_comp = ip_.equals(item.getIp());
            if(id == (item.getId()) & ip_comp) return item.getValue();
        }
        return null;
    }

    /**
     * Returns -1 when no item matches. A matching item whose value is not a decimal integer, an
     * empty string included, makes Integer.parseInt throw NumberFormatException.
     */
    public int getItemToInteger(String ip_,int id) {
        for(int i = 0; i < items.size(); i++) {
            LightLuxItem item = items.get(i);
            boolean ip_comp = ip_.equals(item.getIp());
            if(id == (item.getId()) & ip_comp) return Integer.parseInt(item.getValue());
        }
        return -1;
    }

    /**
     * True when an item with this id and ip has unit type 1; false otherwise, including when
     * nothing matches.
     */
    public boolean getItemUnitType(String ip_,int id) {
        for(int i = 0; i < items.size(); i++) {
            LightLuxItem item = items.get(i);
            boolean ip_comp = ip_.equals(item.getIp());
            if(id == (item.getId()) & ip_comp & item.getUnitType() == 1)
                return true;
        }
        return false;
    }

    /**
     * Holds the card view cast from the item view, which onCreateViewHolder always creates as a
     * LuxConstantIlluminanceCardItemView.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private LuxConstantIlluminanceCardItemView LuxConstantIlluminanceCardItemView;

        ViewHolder(View itemView) {
            super(itemView);
            LuxConstantIlluminanceCardItemView = (LuxConstantIlluminanceCardItemView) itemView;
        }

        LuxConstantIlluminanceCardItemView getLuxConstantIlluminanceCardItemView() {
            return LuxConstantIlluminanceCardItemView;
        }
    }
}
