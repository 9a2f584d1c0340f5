/*
 * Reads and writes the area table of the shared DBHelper database, where each row has a code, id,
 * name, provinceId and cityId. Rows are written in bulk or one at a time through insert and
 * cleared with deleteAll. Lookups work in one of two ways. Some match a name or code by substring
 * and fall back to a placeholder entity. Others list rows by level: provinces are rows with an
 * empty provinceId and cityId, cities match a provinceId, and districts match a cityId. Every read
 * turns cursor rows into AreaEntity objects through setEntity.
 */
package com.lanmemex.android.health.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.lanmemex.android.health.entity.AreaEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区数据存储
 */
public class AreaDBUtil {
     
    /**
     * Single shared instance, created on the first getInstance call; later calls return it and
     * ignore the Context they pass.
     */
    private static AreaDBUtil instance;
    private DBHelper dbHelper;
	
	private AreaDBUtil(Context context){
        // DBHelper hands out one shared helper, so this class and HotTopicProvider work on the
        // same database file.
        dbHelper =   DBHelper.getInstance(context);
    }
	
	public static AreaDBUtil getInstance(Context context){
        if (instance == null) instance = new AreaDBUtil(context);
        return instance;
    }
	
	/**
	 * Column names of the area table. They must match the CREATE TABLE text in DBHelper, because
	 * both the ContentValues keys and setEntity find columns by these strings.
	 */
	public static final class AreaColumns {
        public static final String ID         		   = "id";
        public static final String CODE       		   = "code";
        public static final String NAME       	   	   = "name";
        public static final String PROVINCEID        = "provinceId";
        public static final String CITYID       	   = "cityId";
	}
	
	/**
	 * 根据地区名称获取code
	 */
	public AreaEntity getAreaCodeByKey(String name){
		AreaEntity entity = new AreaEntity();
		// The pattern wraps name in % on both sides, so any row whose name contains it matches. No
		// sort order is given, so the first row is whichever one SQLite returns first.
		Cursor cursor = dbHelper.getReadableDatabase().query(
				dbHelper.AREA_TABLE_NAME, null,
				AreaColumns.NAME
				+ " like ?", new String[] { "%" + name + "%" }, null, null,
				null);
		if (cursor.moveToFirst()) {
			entity = setEntity(cursor);
		}else{
			// When nothing matches, the given name is returned with "0" for the code and both
			// parent ids, instead of null.
			entity.setCityId("0");
			entity.setCode("0");
			entity.setName(name);
			entity.setProvinceId("0");
		}
		if (cursor != null) cursor.close();
		return entity;
	}
	
	
	/**
	 * 根据地区code编号获取name
	 */
	public AreaEntity getAreaNameBycode(String code){
		AreaEntity entity = new AreaEntity();
		// Same substring match as getAreaCodeByKey but on code, so a short code also matches
		// longer codes that contain it.
		Cursor cursor = dbHelper.getReadableDatabase().query(
				dbHelper.AREA_TABLE_NAME, null,
				AreaColumns.CODE
				+ " like ?", new String[] { "%" + code + "%" }, null, null,
				null);
		if (cursor.moveToFirst()) {
			entity = setEntity(cursor);
		}else{
			// When nothing matches, the requested code is kept and the name is left empty.
			entity.setCityId("0");
			entity.setCode(code);
			entity.setName("");
			entity.setProvinceId("0");
		}
		if (cursor != null) cursor.close();
		return entity;
	}
	

    public synchronized void insert(List<AreaEntity> listTopic) {
    	// One transaction covers all inserts, so the rows are committed together; endTransaction
    	// in finally rolls back if anything throws before setTransactionSuccessful.
    	dbHelper.getWritableDatabase().beginTransaction();
    	try{
    		 for (AreaEntity entity : listTopic) {
    			ContentValues values = new ContentValues();
           	    values.put(AreaColumns.ID,entity.getId());
           		values.put(AreaColumns.CODE,entity.getCode());
           		values.put(AreaColumns.NAME,entity.getName());
           		values.put(AreaColumns.PROVINCEID,entity.getProvinceId());
           		values.put(AreaColumns.CITYID,entity.getCityId());
        		// code is the primary key, so a row whose code already exists is not stored.
        		// SQLiteDatabase.insert reports that as -1 rather than throwing, and the loop goes
        		// on.
        		dbHelper.getWritableDatabase().insert(dbHelper.AREA_TABLE_NAME, null, values);
            }
    	   dbHelper.getWritableDatabase().setTransactionSuccessful();
    	}finally{
    		 dbHelper.getWritableDatabase().endTransaction();
    	}
    	
        
    }
    
    
    public synchronized boolean insert(AreaEntity entity) {
    	   ContentValues values = new ContentValues();
    	   values.put(AreaColumns.ID,entity.getId());
       	   values.put(AreaColumns.CODE,entity.getCode());
       	   values.put(AreaColumns.NAME,entity.getName());
       	   values.put(AreaColumns.PROVINCEID,entity.getProvinceId());
       	   values.put(AreaColumns.CITYID,entity.getCityId());
    	   // SQLiteDatabase.insert returns the new row id, or -1 on failure, so true means a row
    	   // was stored.
    	   return dbHelper.getWritableDatabase().insert(dbHelper.AREA_TABLE_NAME, null, values) > 0;
    }

    /**
     * 删除所有
     */
    public void deleteAll() {
        dbHelper.getWritableDatabase().delete(dbHelper.AREA_TABLE_NAME, null, null);
    }
    
    
    /**
     * 获取省级列表
     */
    public List<AreaEntity> getProvinceList() {
        List<AreaEntity> list = new ArrayList<AreaEntity>();
        // Province rows are those whose provinceId and cityId are both the empty string; a row
        // holding NULL in these columns does not match.
        Cursor cursor = dbHelper.getReadableDatabase().query(
        		dbHelper.AREA_TABLE_NAME, null,
				AreaColumns.PROVINCEID
				+ " = ''" + " and "
				+ AreaColumns.CITYID
				+ " = ''", null, null, null,	null);
        // Each moveToNext call advances from before the first row, so the loop visits every row;
        // an empty result gives an empty list.
        while (cursor.moveToNext()) {
            AreaEntity entity = setEntity(cursor);
            list.add(entity);
        }
        
        if (cursor != null) cursor.close();
        return list;
    }
    

    /**
     * 获取市级列表
     */
    public List<AreaEntity> getCityList(String provinceId) {
        List<AreaEntity> list = new ArrayList<AreaEntity>();
        // Cities are the rows whose provinceId equals the given id.
        Cursor cursor = dbHelper.getReadableDatabase().query(
        		dbHelper.AREA_TABLE_NAME, null,
				AreaColumns.PROVINCEID
				+ " = ?", new String[] { provinceId }, null, null,	null);
       
        while (cursor.moveToNext()) {
            AreaEntity entity = setEntity(cursor);
            list.add(entity);
        }
        
        if (cursor != null) cursor.close();
        return list;
    }
    
    /**
     * 获取区县级列表
     */
    public List<AreaEntity> getAreaList(String cityId) {
        List<AreaEntity> list = new ArrayList<AreaEntity>();
        // Districts are the rows whose cityId equals the given id.
        Cursor cursor = dbHelper.getReadableDatabase().query(
        		dbHelper.AREA_TABLE_NAME, null,
				AreaColumns.CITYID
				+ " = ?", new String[] { cityId }, null, null,	null);
        
        while (cursor.moveToNext()) {
            AreaEntity entity = setEntity(cursor);
            list.add(entity);
        }
        
        if (cursor != null) cursor.close();
        return list;
    }
    
    
    /**
     * 设置entity
     */
    private AreaEntity setEntity(Cursor cursor){
    	// Each field is read by column name. Every query in this class passes a null projection,
    	// so all five columns are present in the cursor.
    	AreaEntity entity = new AreaEntity();
    	entity.setId(cursor.getString((cursor.getColumnIndex(AreaColumns.ID))));
    	entity.setCode(cursor.getString((cursor.getColumnIndex(AreaColumns.CODE))));
    	entity.setName(cursor.getString((cursor.getColumnIndex(AreaColumns.NAME))));
    	entity.setProvinceId(cursor.getString((cursor.getColumnIndex(AreaColumns.PROVINCEID))));
    	entity.setCityId(cursor.getString((cursor.getColumnIndex(AreaColumns.CITYID))));
		return entity;
    }
   

}
