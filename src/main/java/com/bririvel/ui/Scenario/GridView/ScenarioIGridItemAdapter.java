/*
 * Holds the ordered list of scenario items behind the scenario grid and builds one item view per
 * position. Items are keyed by pan ID, compared without regard to case. Adding an ID that is
 * already present replaces that entry in place, while a new ID is inserted according to positions
 * stored in MainActivity's temp database under the argument 3. storeItemPosition writes the
 * current order back under the same argument, and clearItem does this before emptying the list, so
 * a grid that is cleared and refilled keeps its order. Drag support comes from reorderItems, plus
 * setHideItem, which blanks one slot.
 */
package com.bririvel.ui.Scenario.GridView;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bririvel.MainActivity;
import com.bririvel.function.Scenario.ScenarioItem;
import com.bririvel.ui.Framework.DragGridBaseAdapter;

import java.util.ArrayList;
import java.util.Collections;

public class ScenarioIGridItemAdapter extends BaseAdapter implements DragGridBaseAdapter{

	private MainActivity context;
	private ArrayList<ScenarioItem> items;
	private String TAG =ScenarioIGridItemAdapter.class.getName();
	public ScenarioIGridItemAdapter(MainActivity ctx){
		context = ctx;
		items = new ArrayList<ScenarioItem>();
	}

	public int getCount() {
		return items.size();
	}

	/**
	 * An out-of-range position returns null instead of throwing.
	 */
	public Object getItem(int arg0) {

		Object obj = null;

		try {
			obj = items.get(arg0);
		} catch (Exception e) {

		}
		return obj;
	}

	public long getItemId(int arg0) {
		return arg0;
	}


	/**
	 * Builds a new ScenarioIGridItemView on every call, whether or not a recycled view is passed
	 * in. The slot at mHidePosition is made invisible but keeps its space.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
        ScenarioIGridItemView scenarioItemView;

		if(convertView==null){
			scenarioItemView = new ScenarioIGridItemView(context,items.get(position));

		}else{
            scenarioItemView = new ScenarioIGridItemView(context,items.get(position));
            scenarioItemView.updateScenarioItem(items.get(position));
		}
		if (position == mHidePosition) {
			scenarioItemView.setVisibility(View.INVISIBLE);
		}
        return scenarioItemView;
	}

	
	
	/**
	 * Moves one item and shifts the ones between. Example: with [A,B,C,D], old=1 and new=3, the
	 * swaps give [A,C,B,D] and then [A,C,D,B], and set(3,B) leaves B in place. Bad indices are
	 * only logged.
	 */
	public void reorderItems(int oldPosition, int newPosition) {
		try{
				ScenarioItem temporaryScenarioItem = items.get(oldPosition);

				if (oldPosition < newPosition) {
					for (int i = oldPosition; i < newPosition; i++) {
						Collections.swap(items, i, i + 1);
					}
				} else if (oldPosition > newPosition) {
					for (int i = oldPosition; i > newPosition; i--) {
						Collections.swap(items, i, i - 1);
					}
				}
			items.set(newPosition, temporaryScenarioItem);
			
		}catch (Exception ex){
			Log.e(TAG, "reorderItems Exception "+ex.toString());
		}
	}

	/**
	 * -1 means no slot is hidden.
	 */
	private int mHidePosition = -1;

	public void setHideItem(int hidePosition) {
		this.mHidePosition = hidePosition;
		notifyDataSetChanged();
	}

    /**
     * A pan ID that is already present, in any case, replaces the stored entry through update,
     * which notifies; a new ID goes through sortItem.
     */
    public void addItem(ScenarioItem scenarioItem) {

        for(int index=0; index < items.size(); index++){
            ScenarioItem storeScenarioItem= items.get(index);
            if(scenarioItem.getPanID().equalsIgnoreCase(storeScenarioItem.getPanID()) ){
                update(index, scenarioItem);
                return;
            }
        }
        sortItem(scenarioItem);
        notifyDataSetChanged();
    }
    void sortItem(ScenarioItem scenarioItem){
        if(items.size()>0){
            int position = checkposition(scenarioItem);
            if(position>=0){
                items.add(position,scenarioItem);
            }else {
                items.add(scenarioItem);
            }
        }else {
            items.add(scenarioItem);
        }
    }
    /**
     * Returns the index of the first stored item whose saved position is greater than the new
     * item's, or -1 to append. Example: if the new item's saved position is 2 and the stored items
     * have 0, 1 and 4, it returns 2, so the new item goes before the one saved at 4.
     */
    public int  checkposition(ScenarioItem scenarioItem){
        int itemPosition = context.getPositionFormTempDB(scenarioItem.getPanID(),3);
        for(int index=0; index < items.size(); index++){
            ScenarioItem storeScenarioItem= items.get(index);
            if(context.getPositionFormTempDB(storeScenarioItem.getPanID(),3)>itemPosition){
                return index;
            }
        }
        return -1;
    }
	
	public void update(int postion,ScenarioItem scenarioItem){
		items.set(postion,scenarioItem);
		notifyDataSetChanged();
	}


	public void updateLightItemNameByIP(String ip,String name){
		   for(int index = 0; index < items.size(); index++){
        	   
        	ScenarioItem storeScenarioItem= items.get(index);
        	if(ip.equalsIgnoreCase(storeScenarioItem.getPanID()) ){
        		storeScenarioItem.setName(name);update(index, storeScenarioItem);
				break;
			}
        	   
		  }
	}
	/**
	 * InitialStatus first resets the first item already holding this status to 1, so the status
	 * moves. Example: A has 3 and B is set to 3; A becomes 1, then B becomes 3.
	 */
	void updateStatus(String ip,int Status){
		InitialStatus(Status);
		for(int index = 0; index < items.size(); index++){

			ScenarioItem storeScenarioItem= items.get(index);
			if(ip.equalsIgnoreCase(storeScenarioItem.getPanID()) ){
				storeScenarioItem.setStatus(Status);
				update(index, storeScenarioItem);
				break;
			}

		}
	}

	private void InitialStatus(int Status){
		for(int index = 0; index < items.size(); index++){

			ScenarioItem storeScenarioItem= items.get(index);
			if(Status == storeScenarioItem.getStatus() ){
				storeScenarioItem.setStatus(1);
				update(index, storeScenarioItem);
				break;
			}

		}
	}

	
	
	/**
	 * Does not notify the grid; callers must do so, as deleteScenarioItemByPanID does.
	 */
	public void delete (int postion){
		items.remove(postion);
	}

    public void deleteScenarioItemByPanID(String id){
    	  for(int index = 0; index < items.size(); index++){
          	ScenarioItem storeScenarioItem= items.get(index);
          	if(id.equalsIgnoreCase(storeScenarioItem.getPanID()) ){
        		delete(index);
        		notifyDataSetChanged();
				break;
			}
          }
    }

	public void clearItem(){

		storeItemPosition();
		items.clear();
		notifyDataSetChanged();
	}



	@Override
	public void storeItemPosition() {
		for(int index = 0; index < items.size(); index++){
			ScenarioItem storeScenarioItem= items.get(index);
			context.mainDBManagement.updateLightPositionToDB(storeScenarioItem.getPanID(),index,3);
		}
	}
}
