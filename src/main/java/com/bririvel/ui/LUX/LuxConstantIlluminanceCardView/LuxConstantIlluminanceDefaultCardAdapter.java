/*
 * Keeps an in-memory list of LightLuxItem presets and shows each one in a RecyclerView through a
 * LuxConstantIlluminanceDefaultCardItemView. Items arrive through addItem, which replaces an entry
 * that has the same id or else appends a new one. updateItemStatus and checkItemValue each call
 * InitialStatus first, then select the first entry that matches. Selection is stored on the
 * LightLuxItem objects themselves, and each card reads it when it is bound. Every change calls
 * notifyDataSetChanged, so the whole list rebinds rather than a single row.
 */
package com.bririvel.ui.LUX.LuxConstantIlluminanceCardView;

import Util.Utility;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.bririvel.MainActivity;
import com.bririvel.function.Normal.LightLuxItem;

import java.util.ArrayList;

public class LuxConstantIlluminanceDefaultCardAdapter extends RecyclerView.Adapter<LuxConstantIlluminanceDefaultCardAdapter.ViewHolder> {

    /**
     * Kept in insertion order, with at most one entry per id as long as items enter only through
     * addItem.
     */
    private ArrayList<LightLuxItem> items;

    private MainActivity context;

    public LuxConstantIlluminanceDefaultCardAdapter(MainActivity ctx){
        this.context = ctx;
        this.items = new ArrayList<LightLuxItem>();
    }

    @NonNull
    @Override
    public LuxConstantIlluminanceDefaultCardAdapter.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        // Each card gets the activity so its click handler can reach this adapter, the other card
        // adapter and the settings activity.
        final LuxConstantIlluminanceDefaultCardItemView LuxConstantIlluminanceDefaultCardItemView = new LuxConstantIlluminanceDefaultCardItemView(context, parent.getContext());
        // Size each card to a quarter of the list height once it is attached
        LuxConstantIlluminanceDefaultCardItemView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                ViewGroup.LayoutParams layoutParams = LuxConstantIlluminanceDefaultCardItemView.getLayoutParams();
                if(layoutParams instanceof StaggeredGridLayoutManager.LayoutParams){
                    StaggeredGridLayoutManager.LayoutParams sg_layoutParams = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
                    // The height is a quarter of the list's current height, e.g. a parent 800 px
                    // tall gives cards 200 px tall; it is set only when the card sits in a
                    // StaggeredGridLayoutManager.
                    sg_layoutParams.height = (int) (parent.getHeight() * 0.25);
                    LuxConstantIlluminanceDefaultCardItemView.setLayoutParams(sg_layoutParams);
                    StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) ((RecyclerView)parent).getLayoutManager();
                    // Spans are recomputed because the card's height changed after it had already
                    // been laid out.
                    staggeredGridLayoutManager.invalidateSpanAssignments();
                }
                // Removing the listener makes the resize run only once per card, and returning
                // true lets the frame draw.
                LuxConstantIlluminanceDefaultCardItemView.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
        return new LuxConstantIlluminanceDefaultCardAdapter.ViewHolder(LuxConstantIlluminanceDefaultCardItemView);
    }

    @Override
    public int getItemViewType(int position) {
        // The result of the super call is discarded; every item uses view type 0.
        super.getItemViewType(position);
        return 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // setData refreshes the card's text, highlight and click handler for the item now at this
        // position.
        holder.getLuxConstantIlluminanceDefaultCardItemView().setData(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private LuxConstantIlluminanceDefaultCardItemView LuxConstantIlluminanceDefaultCardItemView;

        ViewHolder(View itemView) {
            super(itemView);
            LuxConstantIlluminanceDefaultCardItemView = (LuxConstantIlluminanceDefaultCardItemView) itemView;

        }

        LuxConstantIlluminanceDefaultCardItemView getLuxConstantIlluminanceDefaultCardItemView() {
            return LuxConstantIlluminanceDefaultCardItemView;
        }
    }

    public void addItem(LightLuxItem lightLuxItem){

        // Ids are compared as values with ==, so a matching id replaces the stored item in place
        // and leaves its position unchanged.
        for(int index = 0; index < items.size() ; index++){
            LightLuxItem storeLightLuxItem = items.get(index);
            if(lightLuxItem.getId() == storeLightLuxItem.getId()){
                update(index, lightLuxItem);
                return;
            }
        }
        sortItem(lightLuxItem);

        notifyDataSetChanged();
    }

    /**
     * Despite the name, this only appends to the end; no ordering is applied.
     */
    public void sortItem(LightLuxItem lightLuxItem){
        items.add(lightLuxItem);
    }

    public void update(int index, LightLuxItem lightLuxItem){
        items.set(index, lightLuxItem);
        notifyDataSetChanged();
    }

    public void updateItemStatus(int id, boolean status){

        // Clears the previous selection before the new one is set; if no id matches, the list is
        // left with nothing selected.
        InitialStatus();
        for(int index = 0; index < items.size() ; index++){
            LightLuxItem storelightLuxItem = items.get(index);
            if(id == storelightLuxItem.getId()){
                storelightLuxItem.setSelect(status);
                update(index, storelightLuxItem);
                break;
            }
        }
    }

    /**
     * data must hold at least three entries, read as target, threshold and stable time; fewer
     * throws IndexOutOfBoundsException.
     */
    public void checkItemValue(String ip, int data_count, ArrayList<byte[]> data){

        InitialStatus();
        for(int index = 0; index < items.size() ; index++){
            LightLuxItem storeLightLuxItem = items.get(index);
            Log.e("checkItemValue", "Rsp : " + Utility.toDecString((data.get(0))) + ", Storage : " + storeLightLuxItem.getTarget());
            Log.e("checkItemValue", "Rsp : " + Utility.toDecString((data.get(1))) + ", Storage : " + storeLightLuxItem.getThreshold());
            Log.e("checkItemValue", "Rsp : " + Utility.toDecString((data.get(2))) + ", Storage : " + storeLightLuxItem.getStableTime());

            // Target and threshold are compared after both sides pass through setPercentage, so
            // raw values that give equal results count as a match; the non-short-circuit &
            // evaluates every operand even once the IP differs, and a non-numeric string throws
            // NumberFormatException.
            boolean z = ip.equals(storeLightLuxItem.getIp()) & context.uiRegister.getLuxConstantIlluminanceSetInfoActivity().setPercentage(Integer.parseInt(Utility.toDecString((data.get(0))))).equals(context.uiRegister.getLuxConstantIlluminanceSetInfoActivity().setPercentage(Integer.parseInt(storeLightLuxItem.getTarget())));
            z &= context.uiRegister.getLuxConstantIlluminanceSetInfoActivity().setPercentage(Integer.parseInt(Utility.toDecString((data.get(1))))).equals(context.uiRegister.getLuxConstantIlluminanceSetInfoActivity().setPercentage(Integer.parseInt(storeLightLuxItem.getThreshold())));
            // Both stable times go through parseInt and back to text, so "05" and "5" both become
            // "5" and compare equal.
            String Response12String = String.valueOf(Integer.parseInt(Utility.toDecString((data.get(2)))));
            String ItemTimeString = String.valueOf(Integer.parseInt(storeLightLuxItem.getStableTime()));

            z &= Response12String.equals(ItemTimeString);
            // Only the first entry matching on IP and all three values is selected, and the loop
            // stops there.
            if(z){
                storeLightLuxItem.setSelect(true);
                update(index, storeLightLuxItem);
                break;
            }
        }
    }

    /**
     * Deselects only the first selected entry found, so this keeps the list clear only while at
     * most one entry is selected at a time.
     */
    public void InitialStatus(){
        for(int index = 0; index < items.size() ; index++){
            LightLuxItem storeLightLuxItem = items.get(index);
            if(storeLightLuxItem.getSelect()){
                storeLightLuxItem.setSelect(false);
                update(index, storeLightLuxItem);
                break;
            }
        }
    }

    public void clearItem(){
        items.clear();
        notifyDataSetChanged();
    }
}
