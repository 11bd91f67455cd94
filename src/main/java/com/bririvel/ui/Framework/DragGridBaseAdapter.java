package com.bririvel.ui.Framework;

/**
 * Adapter side of a drag-sortable grid: move an item, hide the dragged cell, and persist the
 * current order.
 */
public interface DragGridBaseAdapter {
	/**  
	 * 实现拖动效果   数据交换   与BaseAdapter   中的实现类似 
	 * @param oldPosition 
	 * @param newPosition 
	 */  
	public void reorderItems(int oldPosition, int newPosition);
	                      
    /**
     * 隐藏该item
     * @param hidePosition
     */
    public void setHideItem(int hidePosition);
    
    /**
     * 儲存當前
     */
    public void storeItemPosition();
}
