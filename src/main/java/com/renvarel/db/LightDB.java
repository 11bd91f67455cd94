/*
 * Opens the LightList.db SQLite database at schema version 2, with a light table (IP, name, apply,
 * position), a UID table (name, UID, status, password, SSID) and a one-column P2P table.
 * SQLiteOpenHelper calls onCreate for a new database and onUpgrade when the stored version is
 * lower. Each table is created with IF NOT EXISTS, so running a create statement again leaves
 * existing tables and rows alone.
 */
package com.renvarel.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LightDB extends SQLiteOpenHelper {
	private static final int _DBVersion = 2;//Version 1, 未有P2PTable_20180105V
	private static final String _DBName="LightList.db";
	public static final String _TableName="LightTable";
	public static final String _id="_id";
	public static final String _IP="_IP";
	public static final String _NAME="_NAME";
	public static final String _APPLY="_APPLY";
	public static final String _POSITION="_POSITION";
	
	public static final String _UID_TableName="UIDTable_20160916V";
	/**
	 * Same column name as _NAME, but used in the UID table.
	 */
	public static final String _UID_NAME="_NAME";
	public static final String _UID="_UID";
	public static final String _SSID="_SSID";
	public static final String _UID_PW="_PW";
	public static final String _UID_STATUS="_STATUS";

	public static final String _P2P_TableName="P2PTable_20180105V";
	public static final String _P2P="_P2P";
	
	
	private static final String SQL_CREAT = "CREATE TABLE IF NOT EXISTS " + _TableName
			+ "( "
			+ _id + " INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ _IP + " VARCHAR(20), "
			+ _NAME + " VARCHAR(50),"
			+ _APPLY + " VARCHAR(10),"
			+ _POSITION+ " VARCHAR(4)"
			+ ");";
	
	private static final String SQL_UID_CREAT = "CREATE TABLE IF NOT EXISTS " + _UID_TableName
			+ "( "
			+ _id + " INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ _UID_NAME + " VARCHAR(50), "
			+ _UID + " VARCHAR(30), "
			+ _UID_STATUS+ " VARCHAR(2), "
			+ _UID_PW+ " VARCHAR(30), "
			+ _SSID+ " VARCHAR(30) "
			+ ");";

	private static final String SQL_P2P_CREAT = "CREATE TABLE IF NOT EXISTS " + _P2P_TableName
			+ "( "
			+ _id + " INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ _P2P + " VARCHAR(2) "
			+ ");";
	
	public LightDB(Context context) {
		super(context, _DBName, null, _DBVersion);
	}
	
	@Override
	public void onCreate(SQLiteDatabase _db){
		// The order of creation does not matter, since no table refers to another.
		_db.execSQL(SQL_CREAT);
		_db.execSQL(SQL_UID_CREAT);
		_db.execSQL(SQL_P2P_CREAT);
	}
	
	@Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){
        // Upgrade database without dropping tables
        if (newVersion > oldVersion) {
            // The upgrade runs in a transaction. Only a version-1 database gets the P2P table; for
            // any other old version, success stays false and endTransaction rolls back, which
            // changes nothing because no statement ran.
            db.beginTransaction();
            boolean success = false;
            switch (oldVersion) {
                case 1:
                    // Adding only the P2P table keeps the light and UID rows stored under version
                    // 1.
                    db.execSQL(SQL_P2P_CREAT);
                    success=true;
                    break;
                default:
                    break;
            }
            if (success) {
                db.setTransactionSuccessful();
            }
            db.endTransaction();
        } else {
            // When newVersion is not above oldVersion, onCreate only creates whichever of the
            // three tables are missing.
            onCreate(db);
        }
    }	
}
