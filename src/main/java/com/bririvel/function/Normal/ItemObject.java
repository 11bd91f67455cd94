/*
 * Carries one generic row for the group, scenario and detection lists: a database ID, a name, an
 * ID string, an apply flag, a layout position and an optional byte-array type. The constructors
 * differ only in whether they also set the position or the type, and whatever they skip keeps its
 * default.
 */
package com.bririvel.function.Normal;

//所有群組/情境/異常偵測的Item
public class ItemObject {
    //TableLayout的TAG
    public final static String ItemID = "ItemID";
    /**
     * Each tag string equals its own constant name.
     */
    public final static String ItemNAME = "ItemNAME";
    public final static String ItemAPPLY = "ItemAPPLY";
    public final static String ItemParentID = "ItemParentID";
    public final static String ItemTYPE = "ItemTYPE";
    public final static String ItemTypeIndex = "ItemTypeIndex";

    String itmeName = "Default";
    String itemID = "1.1.1.1";
    long id = 0;
    int itemAPPLY = 0;
    /**
     * Stays 0 unless the index constructor or setItemPosition sets it.
     */
    int position = 0;
    /**
     * Null unless the byte-type constructor or setItemType supplies it. getItemType returns this
     * same array, not a copy.
     */
    byte[] itemType;

    public ItemObject(long id, String name, String MACID, int APPLY) {
        this.id = id;
        itmeName = name;
        itemID = MACID;
        itemAPPLY = APPLY;
    }

    public ItemObject(long id, String name, String MACID, int APPLY, int index) {
        this.id = id;
        itmeName = name;
        itemID = MACID;
        itemAPPLY = APPLY;
        position = index;
    }

    public ItemObject(long id, String name, String MACID, int APPLY, byte[] type) {
        this.id = id;
        itmeName = name;
        itemID = MACID;
        itemAPPLY = APPLY;
        itemType = type;
    }

    //設定裝置名字
    public void setItmeName(String name) {
        itmeName = name;
    }

    //設定裝置IP
    public void setItemID(String ip) {
        itemID = ip;
    }

    //取得裝置名字
    public String getItmeName()
    {return itmeName;}

    //取得裝置IP
    public String getItemID() {
        return itemID;
    }

    //取得裝置資料庫ID
    public long getID() {
        return id;
    }

    //取得是否為主要Layout
    public int getItemAPPLY() {
        return itemAPPLY;
    }

    //設定Item Layout位置
    public void setItemPosition(int index) {position = index;}

    //取得Item Layout位置
    public int getItemPosition() { return position; }

    public void setItemType(byte[] type) {itemType = type;}

    public byte[] getItemType() {return itemType;}
}
