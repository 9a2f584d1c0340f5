/*
 * Keeps a short history of searched names in YblSearchHistoryProvider, reached only through the
 * ContentResolver passed in. getList reads every stored name, newest first, because the provider
 * applies its insert_time DESC order when no sort order is given. addToDB either refreshes the
 * timestamp of a name already present or inserts it. Before inserting, it deletes the oldest entry
 * when eight or more are stored, so growth through addToDB stops at eight. Lookups, updates and
 * deletes all match on the name column.
 */
package com.lanmemex.android.health.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.lanmemex.android.health.entity.HotTopic;

import java.util.ArrayList;
import java.util.List;

public class YblSearchHistoryDBUtil {

    private ContentResolver contentResolver;

    public YblSearchHistoryDBUtil(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }

    public List<HotTopic> getList(){

        // Only the name column is copied into each HotTopic. Any exception during the read is
        // printed and the rows collected so far are returned, so callers get an empty list rather
        // than null on failure.
        List<HotTopic> result = new ArrayList<HotTopic>();

        Cursor c = null;
        try{
            c = contentResolver.query(YblSearchHistoryProvider.CONTENT_URI, null,null,null, null);
            if(c != null && c.getCount() > 0) {
                while (c.moveToNext()) {
                    String name = c.getString(c.getColumnIndex(YblSearchHistoryProvider.YblSearchHistoryConstants.NAME));
                    HotTopic entity = new HotTopic(null,name,null);
                    result.add(entity);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(c != null)
                c.close();
        }

        return result;
    }

    private boolean containsAtDB(HotTopic entity) {
        boolean result = false;
        Cursor c = null;
        if(entity != null) {
            try{
                // Exceptions are printed and treated as not found, which sends addToDB down the
                // insert path.
                c = contentResolver.query(YblSearchHistoryProvider.CONTENT_URI, null, YblSearchHistoryProvider.YblSearchHistoryConstants.NAME+" = ?",new String[]{entity.getName()}, null);
                if(c != null) {
                    result = c.getCount() > 0;
                }
            }catch (Exception e){
                e.printStackTrace();
            }finally {
                if(c != null)
                    c.close();
            }
        }
        return result;
    }

    public void addToDB(HotTopic entity){

        if(entity != null) {
            // An existing name only gets a new insert_time, which moves it to the front of the
            // newest-first list instead of adding a second row.
            if(containsAtDB(entity)){
                updateToDB(entity);
            }else{
                List<HotTopic> list = getList();
                // Because getList is newest first, the last element is the oldest. With eight
                // stored, one is removed and the insert brings the count back to eight.
                if(list != null && list.size()>=8){
                    delete(list.get(list.size()-1).getName());
                }
                ContentValues contentValues = getContentValues(entity);
                contentResolver.insert(YblSearchHistoryProvider.CONTENT_URI, contentValues);
            }
        }
    }

    private void updateToDB(HotTopic entity) {
        if(entity != null) {
            ContentValues contentValues = getContentValues(entity);
            contentResolver.update(YblSearchHistoryProvider.CONTENT_URI, contentValues, YblSearchHistoryProvider.YblSearchHistoryConstants.NAME+" = ?",new String[]{entity.getName()});
        }
    }

    private ContentValues getContentValues(HotTopic entity){
        ContentValues contentValues = new ContentValues();
        // Current time in milliseconds, written as text. It drives the provider's default sort
        // order, and updateToDB rewrites it as well.
        contentValues.put(YblSearchHistoryProvider.YblSearchHistoryConstants.INSERT_TIME, String.valueOf(System.currentTimeMillis()));
        contentValues.put(YblSearchHistoryProvider.YblSearchHistoryConstants.NAME, entity.getName());
        return contentValues;
    }

    private void delete(String name) {
        if(!TextUtils.isEmpty(name)) {
            contentResolver.delete(YblSearchHistoryProvider.CONTENT_URI,YblSearchHistoryProvider.YblSearchHistoryConstants.NAME+" = ?",new String[]{name});
        }
    }

    public void clear(){
            // With no selection the provider deletes every row of the table.
            contentResolver.delete(YblSearchHistoryProvider.CONTENT_URI, null,null);
    }
}
