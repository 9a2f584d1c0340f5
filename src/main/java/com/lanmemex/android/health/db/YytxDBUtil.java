/*
 * Stores medication reminder entities through YytxProvider, treating userRemindId as the key, via
 * the ContentResolver passed in. getContentValues flattens an entity into columns, writing numbers
 * as text and the times and picture lists as Gson JSON. getList reverses this with getIntValue,
 * getTimes and getPhotos. addToDB queries for the userRemindId first to choose between update and
 * insert, and updateToDB and delete match on that same column. No limit is placed on the number of
 * rows.
 */
package com.lanmemex.android.health.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.YytxEntity;
import com.lanmemex.android.health.entity.YytxTime;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class YytxDBUtil {

    private ContentResolver contentResolver;

    public YytxDBUtil(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }

    public List<YytxEntity> getList(){

        List<YytxEntity> result = new ArrayList<>();

        Cursor c = null;
        try{
            // No sort order is passed, so the row order is whatever YytxProvider returns. Every
            // column is looked up by name; a missing column or any other exception is printed, and
            // the entities read so far are returned.
            c = contentResolver.query(YytxProvider.CONTENT_URI, null,null,null, null);
            if(c != null && c.getCount() > 0) {
                while (c.moveToNext()) {
                    String userRemindId = c.getString(c.getColumnIndex("userRemindId"));
                    String userMedicineId = c.getString(c.getColumnIndex("userMedicineId"));
                    String medicineName = c.getString(c.getColumnIndex("medicineName"));
                    String remindPerson = c.getString(c.getColumnIndex("remindPerson"));
                    String remindPersonTell = c.getString(c.getColumnIndex("remindPersonTell"));
                    String medicinePerson = c.getString(c.getColumnIndex("medicinePerson"));
                    String medicinePersonTell = c.getString(c.getColumnIndex("medicinePersonTell"));
                    // isOwn is read as an int directly, while cycleNum and isUse were written as
                    // text and go through getIntValue, which turns empty or non-numeric values
                    // into 0.
                    int isOwn = c.getInt(c.getColumnIndex("isOwn"));
                    String remindStartDate = c.getString(c.getColumnIndex("remindStartDate"));
                    String remindEndDate = c.getString(c.getColumnIndex("remindEndDate"));
                    int cycleNum = getIntValue(c.getString(c.getColumnIndex("cycleNum")));
                    String cycleUnit = c.getString(c.getColumnIndex("cycleUnit"));
                    String medicineNum = c.getString(c.getColumnIndex("medicineNum"));
                    String medicineUnit = c.getString(c.getColumnIndex("medicineUnit"));
                    int isUse = getIntValue(c.getString(c.getColumnIndex("isUse")));
                    // The JSON columns are parsed back; empty lists and unparseable text come back
                    // as null, not as empty lists.
                    List<YytxTime> medicineTimes = getTimes(c.getString(c.getColumnIndex("medicineTimes")));
                    List<String> medicinePics = getPhotos(c.getString(c.getColumnIndex("medicinePics")));
                    YytxEntity entity = new YytxEntity(userRemindId,userMedicineId,medicineName,remindPerson,remindPersonTell,medicinePerson,medicinePersonTell,isOwn,remindStartDate,remindEndDate,cycleNum,cycleUnit,medicineNum,medicineUnit,isUse,medicineTimes,medicinePics);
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

    private boolean containsAtDB(YytxEntity entity) {
        boolean result = false;
        Cursor c = null;
        if(entity != null) {
            try{
                // Failures are printed and count as not found, so addToDB would then insert.
                c = contentResolver.query(YytxProvider.CONTENT_URI, null, "userRemindId = ?",new String[]{entity.getUserRemindId()}, null);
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

    public void addToDB(YytxEntity entity){

        if(entity != null) {
            // This is an upsert keyed on userRemindId: an existing reminder has all its columns
            // overwritten rather than gaining a second row.
            if(containsAtDB(entity)){
                updateToDB(entity);
            }else{
                ContentValues contentValues = getContentValues(entity);
                contentResolver.insert(YytxProvider.CONTENT_URI, contentValues);
            }
        }
    }

    public void updateToDB(YytxEntity entity) {
        if(entity != null) {
            ContentValues contentValues = getContentValues(entity);
            // Rewrites every column, including userRemindId itself, in each row carrying that
            // userRemindId.
            contentResolver.update(YytxProvider.CONTENT_URI, contentValues, "userRemindId = ?",new String[]{entity.getUserRemindId()});
        }
    }

    private ContentValues getContentValues(YytxEntity entity){
        ContentValues contentValues = new ContentValues();
        contentValues.put("userRemindId", entity.getUserRemindId());
        contentValues.put("userMedicineId", entity.getUserMedicineId());
        contentValues.put("medicineName", entity.getMedicineName());
        contentValues.put("remindPerson", entity.getRemindPerson());
        contentValues.put("remindPersonTell", entity.getRemindPersonTell());
        contentValues.put("medicinePerson", entity.getMedicinePerson());
        contentValues.put("medicinePersonTell", entity.getMedicinePersonTell());
        contentValues.put("isOwn", entity.getIsOwn());
        contentValues.put("remindStartDate", entity.getRemindStartDate());
        contentValues.put("remindEndDate", entity.getRemindEndDate());
        contentValues.put("cycleNum", String.valueOf(entity.getCycleNum()));
        contentValues.put("cycleUnit", entity.getCycleUnit());
        contentValues.put("medicineNum", String.valueOf(entity.getMedicineNum()));
        contentValues.put("medicineUnit", entity.getMedicineUnit());
        contentValues.put("isUse", String.valueOf(entity.getIsUse()));
        // Gson writes each list as a JSON array. An empty list becomes "[]", which getTimes later
        // reads back as null.
        contentValues.put("medicineTimes", new Gson().toJson(entity.getMedicineTimes()));
        contentValues.put("medicinePics", new Gson().toJson(entity.getMedicinePics()));

        return contentValues;
    }

    public void delete(String userRemindId) {
        if(!TextUtils.isEmpty(userRemindId)) {
            // Empty or null ids are ignored, so this call always carries a selection and never
            // clears the whole table.
            contentResolver.delete(YytxProvider.CONTENT_URI,"userRemindId = ?",new String[]{userRemindId});
        }
    }

    public void clear(){
        // No selection, so every reminder row is deleted.
        contentResolver.delete(YytxProvider.CONTENT_URI, null,null);
    }

    /**
     * Returns null for an empty string, a JSON null, an empty array, or text Gson cannot parse.
     * Otherwise it returns a mutable ArrayList copy of the parsed array.
     */
    private List<YytxTime> getTimes(String content){
        try{
            if(TextUtils.isEmpty(content)){
                return null;
            }else{
                YytxTime[] array = new Gson().fromJson(content,YytxTime[].class);
                return (array == null||array.length == 0)?null:(new ArrayList<YytxTime>(Arrays.asList(array)));
            }
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same rules as getTimes, applied to a string array of pictures.
     */
    private List<String> getPhotos(String content){
        try{
            if(TextUtils.isEmpty(content)){
                return null;
            }else{
                String[] array = new Gson().fromJson(content,String[].class);
                return (array == null||array.length == 0)?null:(new ArrayList<String>(Arrays.asList(array)));
            }
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * For example, "3" gives 3, while "", null or "abc" give 0, the last after printing the parse
     * error.
     */
    private int getIntValue(String s){
        if(TextUtils.isEmpty(s)){
            return 0;
        }else{
            try{
                return Integer.parseInt(s);
            }catch (Exception e){
                e.printStackTrace();
            }
            return 0;
        }
    }
}
