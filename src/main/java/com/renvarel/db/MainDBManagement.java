/*
 * Keeps three SQLite tables (a UID list, light/group items, and one P2P status value) in step with
 * lists held on MainActivity. The read methods load every row into the activity's lists. Each
 * update and delete method first searches the matching in-memory list, without regard to case, to
 * find the row's _id and change the object there, and only then writes to the database by that
 * _id. The constructor that takes the activity, or openDB after it, must run before any other
 * method, because every method uses the stored activity and database handles.
 */
package com.renvarel.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.bririvel.MainActivity;
import com.bririvel.function.Normal.ItemObject;
import com.bririvel.function.Normal.UIDObject;
import com.bririvel.ui.Terminal.GridView.TerminalGridFragmentActivity;

import java.util.ArrayList;

public class MainDBManagement {
    private String TAG = MainDBManagement.class.getName();
    MainActivity mainActivity;
    public LightDB lightDB;
    SQLiteDatabase lightWritableDatabase;
    SQLiteDatabase lightReadableDatabase;

    /**
     * Leaves the activity, helper and both database handles null, so every other method here would
     * throw a NullPointerException on an instance built this way.
     */
    public MainDBManagement(){}

    public MainDBManagement(MainActivity _mainActivity) {
        mainActivity = _mainActivity;
        lightDB = new LightDB(_mainActivity);
        lightReadableDatabase = lightDB.getReadableDatabase();
        lightWritableDatabase = lightDB.getWritableDatabase();
    }

    /**
     * Rebuilds the helper from the stored activity and reopens both handles. It must follow
     * closeDB before the tables are used again, and it needs mainActivity to have been set by the
     * other constructor.
     */
    public void openDB() {
        lightDB = new LightDB(mainActivity);
        lightReadableDatabase = lightDB.getReadableDatabase();
        lightWritableDatabase = lightDB.getWritableDatabase();
    }

    public void closeDB() {
        lightDB.close();
    }

    /**
     * Appends one entry per row to UIDArrayList and an id-less copy to the terminal grid adapter,
     * without clearing either first, then returns the shared list. With an empty table nothing is
     * added and the existing list is returned.
     */
    public ArrayList getUID() {
        Cursor c = lightReadableDatabase.rawQuery("select " + "_id" + "," + "_UID"
                + "," + "_NAME" + "," + "_STATUS" + "," + "_PW" + "," + "_SSID"
                + " from " + "UIDTable_20160916V", null);

        int rows_num = c.getCount();

        if (rows_num != 0) {
            c.moveToFirst();

            for (int i = 0; i < rows_num; i++) {
                long _id = c.getLong(0);
                String _UID = c.getString(1);
                String _NAME = c.getString(2);
                // _STATUS is stored as text (see insertUIDToDB), so it is parsed back here. A null
                // or non-numeric value throws NumberFormatException before the cursor is closed.
                int _isSelected = Integer.parseInt(c.getString(3));
                String _PW = c.getString(4);
                String _SSID = c.getString(5);
                Log.e(TAG, "_UID [" + _id + "] = " + _UID);
                Log.e(TAG, "_SSID [" + _id + "] = " + _SSID);
                // Only the list entry carries the row _id. The update and delete methods below
                // read ids from this list, so a UID that never reached it cannot be changed in the
                // table.
                mainActivity.UIDArrayList.add(new UIDObject(_id, _UID, _NAME, _isSelected,_PW,_SSID));
                mainActivity.getTerminalGirdItemAdapter()
                        .addItem(new UIDObject(_UID, _NAME, _isSelected,_PW,_SSID));
                c.moveToNext();
            }
        }
        c.close();
        return mainActivity.UIDArrayList;
    }

    /**
     * Returns the new row id, or -1 if the insert fails. The list entry is still added with that
     * id, and its selection is always 0 whatever isSelected was written to the row.
     */
    public long insertUIDToDB(String UID, String NAME, int isSelected,String PW,String SSID) {
        ContentValues cv = new ContentValues();
        cv.put("_UID", UID);
        cv.put("_NAME", NAME);
        cv.put("_STATUS", String.valueOf(isSelected));
        cv.put("_PW", PW);
        cv.put("_SSID", SSID);

        long id = lightWritableDatabase.insert("UIDTable_20160916V", null, cv);
        mainActivity.UIDArrayList.add(new UIDObject(id, UID, NAME, 0,PW,SSID));
        return id;
    }

    /**
     * Removes each matching entry from the list and keeps the _id of the last match. With no
     * match, id stays 0 and the delete targets _id=0, so the result is true only if some row was
     * actually removed.
     */
    public boolean deleteUIDToDB(String UID) {
        long id = 0;
        if (mainActivity.UIDArrayList.size() != 0) {
            for (int i = 0; i < mainActivity.UIDArrayList.size(); i++) {
                UIDObject storeUIDObject = mainActivity.UIDArrayList.get(i);
                if (storeUIDObject.getUID().equalsIgnoreCase(UID)) {
                    id = storeUIDObject.getID();
                    mainActivity.UIDArrayList.remove(i);
                }
            }
        }

        Log.e("UBEC", "deleteLightInfoToDB id = " + id);
        // The clause is built from a long, so only digits (and a minus sign for -1) reach the SQL.
        String where = "_id" + "=" + id;

        return lightWritableDatabase.delete("UIDTable_20160916V", where, null) > 0;
    }

    /**
     * For example, updateUIDToDB("ab12", 1) with an entry "AB12" of id 3 sets that entry's
     * selection to 1, writes _STATUS='1' where _id=3, and returns true when one row changed.
     */
    public boolean updateUIDToDB(String _UID, int Selected) {

        long id = 0;
        if (mainActivity.UIDArrayList.size() != 0) {
            for (int i = 0; i < mainActivity.UIDArrayList.size(); i++) {
                UIDObject storeUIDObject = mainActivity.UIDArrayList.get(i);
                if (_UID.equalsIgnoreCase(storeUIDObject.getUID())) {
                    id = storeUIDObject.getID();
                    storeUIDObject.setIsSelected(Selected);
                    // The object was already changed in place. set puts the same reference back at
                    // the same index, so the list content does not change further.
                    mainActivity.UIDArrayList.set(i, storeUIDObject);
                }
            }
        }

        ContentValues cv = new ContentValues();

        cv.put("_STATUS", String.valueOf(Selected));

        String where = "_id" + "=" + id;

        return lightWritableDatabase.update("UIDTable_20160916V", cv, where, null) > 0;
    }

    /**
     * Same lookup-then-update pattern as updateUIDToDB, applied to _PW. An unknown UID leaves id
     * at 0.
     */
    public boolean updateUID_PassWordToDB(String _UID, String _PW) {

        long id = 0;
        if (mainActivity.UIDArrayList.size() != 0) {
            for (int i = 0; i < mainActivity.UIDArrayList.size(); i++) {
                UIDObject storeUIDObject = mainActivity.UIDArrayList.get(i);
                if (_UID.equalsIgnoreCase(storeUIDObject.getUID())) {
                    id = storeUIDObject.getID();
                    storeUIDObject.setPassWord(_PW);
                    mainActivity.UIDArrayList.set(i, storeUIDObject);
                }
            }
        }

        ContentValues cv = new ContentValues();

        cv.put("_PW", _PW);

        String where = "_id" + "=" + id;

        return lightWritableDatabase.update("UIDTable_20160916V", cv, where, null) > 0;
    }

    /**
     * Same pattern for _SSID. Only the list entry and the row sharing its _id are changed.
     */
    public boolean updateSSIDToDB(String _UID, String _SSID) {

        long id = 0;
        if (mainActivity.UIDArrayList.size() != 0) {
            for (int i = 0; i < mainActivity.UIDArrayList.size(); i++) {
                UIDObject storeUIDObject = mainActivity.UIDArrayList.get(i);
                if (_UID.equalsIgnoreCase(storeUIDObject.getUID())) {
                    id = storeUIDObject.getID();
                    storeUIDObject.setSSID(_SSID);
                    mainActivity.UIDArrayList.set(i, storeUIDObject);
                }
            }
        }

        ContentValues cv = new ContentValues();

        cv.put("_SSID", _SSID);

        String where = "_id" + "=" + id;

        return lightWritableDatabase.update("UIDTable_20160916V", cv, where, null) > 0;
    }

    /**
     * Same pattern for _NAME. It returns false when no row has the found _id.
     */
    public boolean updateUID_NameToDB(String _UID, String _NAME) {

        long id = 0;
        if (mainActivity.UIDArrayList.size() != 0) {
            for (int i = 0; i < mainActivity.UIDArrayList.size(); i++) {
                UIDObject storeUIDObject = mainActivity.UIDArrayList.get(i);
                if (_UID.equalsIgnoreCase(storeUIDObject.getUID())) {
                    id = storeUIDObject.getID();
                    storeUIDObject.setName(_NAME);
                    mainActivity.UIDArrayList.set(i, storeUIDObject);
                }
            }
        }

        ContentValues cv = new ContentValues();
        cv.put("_NAME", _NAME);
        String where = "_id" + "=" + id;

        return lightWritableDatabase.update("UIDTable_20160916V", cv, where, null) > 0;
    }

    /**
     * Answers from UIDArrayList alone, never from the table, so it reports true only for UIDs
     * already loaded by getUID or added by insertUIDToDB.
     */
    public boolean hasUIDDataInDB(String UID) {
        if (mainActivity.UIDArrayList.size()!= 0) {
            for (int i = 0; i < mainActivity.UIDArrayList.size(); i++) {
                UIDObject storeUIDObject =
                        mainActivity.UIDArrayList.get(i);
                if (storeUIDObject.getUID().equalsIgnoreCase(UID)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Appends every LightTable row to lightInfoArrayList without clearing it, then returns the
     * shared list. _APPLY and _POSITION are read as strings and parsed, so a null position throws
     * NumberFormatException.
     */
    public ArrayList getLightInfo() {
        Cursor c = lightReadableDatabase.rawQuery("select " + "_id" + "," + "_IP"
                + "," + "_NAME" + "," + "_APPLY" + "," + "_POSITION"
                + " from " + "LightTable", null);

        int rows_num = c.getCount();

        if (rows_num != 0) {
            c.moveToFirst();

            for (int i = 0; i < rows_num; i++) {
                long _id = c.getLong(0);
                String _IP = c.getString(1);
                String _NAME = c.getString(2);
                int _APPLY = Integer.parseInt(c.getString(3));
                int _POSITION=Integer.parseInt(c.getString(4));
                mainActivity.lightInfoArrayList.add(
                        new ItemObject(_id, _NAME, _IP, _APPLY,_POSITION));
                c.moveToNext();
            }
        }
        c.close();
        return mainActivity.lightInfoArrayList;
    }

    /**
     * Writes the row only and leaves lightInfoArrayList untouched. Callers that need the list
     * entry add it themselves, as updateLightNameToDB does.
     */
    public long insertLightInfoToDB(String IP, String NAME, int APPLY,int POSITION) {
        ContentValues cv = new ContentValues();
        cv.put("_IP", IP);
        cv.put("_NAME", NAME);
        cv.put("_APPLY", APPLY);
        cv.put("_POSITION",POSITION);
        long id = lightWritableDatabase.insert("LightTable", null, cv);
        return id;
    }

    /**
     * An entry matches only when both the IP (ignoring case) and APPLY agree. For example, with no
     * match, APPLY 2 and a group adapter count of 5, a row is inserted at position 4 and added to
     * the list. The update below then rewrites the same name and returns true. With no match and
     * any other APPLY, id stays 0 and nothing is inserted.
     */
    public boolean updateLightNameToDB(String _IP, String NAME, int APPLY) {
        long id = 0;
        boolean isExist = false;
        for (int i = 0; i < mainActivity.lightInfoArrayList.size(); i++) {
            ItemObject storeItemObject = (ItemObject) mainActivity.lightInfoArrayList.get(i);
            if (_IP.equalsIgnoreCase(storeItemObject.getItemID()) && APPLY == storeItemObject.getItemAPPLY()) {
                id = storeItemObject.getID();
                storeItemObject.setItmeName(NAME);
                mainActivity.lightInfoArrayList.set(i, storeItemObject);
                isExist = true;
            }
        }
        if (!isExist) {
            if (APPLY == 2) {
                id = insertLightInfoToDB(_IP,NAME,APPLY,mainActivity.getGroupGridItemAdapter().getCount()-1);
                // This list entry is built without a position, although the row just inserted
                // holds one.
                mainActivity.lightInfoArrayList.add(new ItemObject(id,NAME, _IP, APPLY));
            }
        }

        ContentValues cv = new ContentValues();
        cv.put("_NAME", NAME);
        // APPLY is part of the clause, so the row must match both the found _id and the given
        // APPLY.
        String where = "_id" + "=" + id + " AND " + "_APPLY" + "="
                + String.valueOf(APPLY);

        return lightWritableDatabase.update("LightTable", cv, where, null) > 0;
    }

    /**
     * Matches on both IP and APPLY like updateLightNameToDB, but never inserts a missing item. An
     * unmatched pair leaves id at 0.
     */
    public boolean updateLightPositionToDB(String _IP,int POSITION,int APPLY) {
        long id = 0;
        if (mainActivity.lightInfoArrayList.size() != 0) {
            for (int i = 0; i < mainActivity.lightInfoArrayList.size(); i++) {
                ItemObject storeItemObject = (ItemObject) mainActivity.lightInfoArrayList.get(i);
                if (_IP.equalsIgnoreCase(storeItemObject.getItemID()) && APPLY == storeItemObject.getItemAPPLY()) {
                    id = storeItemObject.getID();
                    storeItemObject.setItemPosition(POSITION);
                    mainActivity.lightInfoArrayList.set(i,storeItemObject);
                }
            }
        }

        ContentValues cv = new ContentValues();
        // The position is written as text here, while insertLightInfoToDB writes it as an int.
        // getLightInfo parses either form through getString.
        cv.put("_POSITION", String.valueOf(POSITION));
        String where = "_id" + "=" + id + " AND " + "_APPLY" + "="
                + String.valueOf(APPLY);

        return lightWritableDatabase.update("LightTable", cv, where, null) > 0;
    }

    /**
     * Returns false without reading or writing anything.
     */
    public boolean updateUIDPositionToDB(String _IP,int POSITION,int APPLY) {
        return false;
    }

    /**
     * Removes each entry matching both IP and APPLY from the list and deletes the row with the
     * last matched _id and the same APPLY.
     */
    public boolean deleteLightInfoToDB(String IP, int APPLY) {
        long id = 0;
        if (mainActivity.lightInfoArrayList.size() != 0) {
            for (int i = 0; i < mainActivity.lightInfoArrayList.size(); i++) {
                ItemObject storeItemObject = (ItemObject) mainActivity.lightInfoArrayList.get(i);
                if (IP.equalsIgnoreCase(storeItemObject.getItemID()) && APPLY == storeItemObject.getItemAPPLY()) {
                    id = storeItemObject.getID();
                    mainActivity.lightInfoArrayList.remove(i);
                }
            }
        }
        Log.e("UBEC", "deleteLightInfoToDB id = " + id);
        String where = "_id" + "=" + id + " AND " + "_APPLY" + "="
                + String.valueOf(APPLY);

        return lightWritableDatabase.delete("LightTable", where, null) > 0;
    }

    /**
     * Reads only the first row. An empty table leaves _isP2P at 0, which inserts a row holding 1
     * but still returns 0, so the next call reads 1. Both 0 and 1 clear the static isAPClient
     * flag, 2 sets it, and any other value leaves it unchanged.
     */
    public int getP2PStatus() {
        Cursor c = lightReadableDatabase.rawQuery("select " + "_id" + "," + "_P2P" + " from " +
                        "P2PTable_20180105V", null);
        int rows_num = c.getCount();
        int _isP2P=0;
        if (rows_num != 0) {

            c.moveToFirst();

            long _id = c.getLong(0);
            _isP2P = Integer.parseInt(c.getString(1));
            Log.e(TAG, "_P2P [" + _id + "] = " + _isP2P);

        }
        switch (_isP2P){
            case 0:
                insertP2PStatusToDB(1);
                TerminalGridFragmentActivity.isAPClient=false;
                break;
            case 1:
                TerminalGridFragmentActivity.isAPClient=false;
                break;
            case 2:
                TerminalGridFragmentActivity.isAPClient=true;
                break;
        }
        c.close();
        return _isP2P;
    }

    /**
     * Stores the value as text and returns the new row id, or -1 on failure.
     */
    public long insertP2PStatusToDB(int P2P) {
        ContentValues cv = new ContentValues();
        cv.put("_P2P", String.valueOf(P2P));
        long id = lightWritableDatabase.insert("P2PTable_20180105V", null, cv);
        return id;
    }
    /**
     * Always targets the row whose _id is 1. It returns false when no such row exists, for example
     * before getP2PStatus has inserted one into an empty table.
     */
    public boolean updateP2PStatusToDB(int P2P) {
        long id = 1;
        ContentValues cv = new ContentValues();
        cv.put("_P2P", P2P);
        String where = "_id" + "=" + id;
        return lightWritableDatabase.update("P2PTable_20180105V", cv, where, null) > 0;
    }
}
