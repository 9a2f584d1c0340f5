/*
 * Opens the single SQLite database shared by this package's storage classes and creates the yytx,
 * hot_topic, ybl_search_history and area_tb tables on first use. getInstance gives every caller
 * the same helper. onUpgrade adds the tables that later schema versions introduced.
 */
package com.lanmemex.android.health.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class DBHelper extends SQLiteOpenHelper {
	// 数据库名
    private static final String DATABASE_NAME = "ttce_health.db";
    // 数据库版本
    private static final int DATABASE_VERSION = 3;
    
    // yytx表名
    static final String YYTX_TABLE_NAME = "yytx";

    // hot_topic表名
    static final String HOT_TOPIC_TABLE_NAME = "hot_topic";
    
    // ybl_search_history表名
    static final String YBL_SEARCH_HISTORY = "ybl_search_history";
    
    // areaList表名
    static final String AREA_TABLE_NAME = "area_tb";

    private static DBHelper dbHelper = null;

    private DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Synchronized so that concurrent first calls still create only one helper.
     */
    public static synchronized DBHelper getInstance(Context context) {
        if (dbHelper == null) dbHelper = new DBHelper(context);
        return dbHelper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE yytx (userRemindId TEXT PRIMARY KEY, userMedicineId TEXT, medicineName TEXT, "
                + "remindPerson TEXT, remindPersonTell TEXT, medicinePerson TEXT, medicinePersonTell TEXT, "
                + "isOwn TEXT, remindStartDate TEXT, remindEndDate TEXT, cycleNum TEXT, cycleUnit TEXT, "
                + "medicineNum TEXT, medicineUnit TEXT, isUse TEXT, medicineTimes TEXT, medicinePics TEXT);");

        db.execSQL("CREATE TABLE " + HOT_TOPIC_TABLE_NAME
                + " (insert_time TEXT PRIMARY KEY, name TEXT);");

        db.execSQL("CREATE TABLE " + YBL_SEARCH_HISTORY
                + " (insert_time TEXT PRIMARY KEY, name TEXT);");
 
        // The area table is keyed by code, and every column is stored as TEXT.
        db.execSQL("CREATE TABLE " + AREA_TABLE_NAME
                + " (code TEXT PRIMARY KEY, id TEXT,name TEXT,provinceId TEXT,cityId TEXT);");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    	// No case ends in break, so execution falls through. From version 1 both the
    	// search-history and area tables are created, from version 2 only the area table, and any
    	// other old version changes nothing.
    	switch (oldVersion) {
			case 1:
		        db.execSQL("CREATE TABLE " + YBL_SEARCH_HISTORY
		                + " (insert_time TEXT PRIMARY KEY, name TEXT);");				
			case 2:
		        db.execSQL("CREATE TABLE " + AREA_TABLE_NAME
		                + " (code TEXT PRIMARY KEY, id TEXT,name TEXT,provinceId TEXT,cityId TEXT);");				
				
			default:
				break;
		}
    }
}
