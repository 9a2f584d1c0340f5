/*
 * Exposes the SQLite table "yytx" through the content-provider interface, addressing either the
 * whole table or one row by its numeric _id. onCreate fetches the shared DBHelper instance. Every
 * query, insert, delete and update locks on that helper, opens the database and does its work; the
 * writes then tell the content resolver that the URI changed, so cursors returned by query can
 * refresh. Inserts must carry every column named by YytxConstants.getRequiredColumns, and queries
 * sort by userRemindId ascending unless the caller gives an order. With no helper, query and
 * insert return null and delete and update return -1.
 */
package com.lanmemex.android.health.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;

import java.util.ArrayList;

public class YytxProvider extends ContentProvider {
    /**
     * Base URI that insert hands back with the new row id appended, e.g. row 7 gives .../yytx/7,
     * which URI_MATCHER classifies as YYTX_ID.
     */
    public static final Uri CONTENT_URI = Uri
            .parse("content://com.lanmemex.android.health.db.yytx/yytx");
    private static final String AUTHORITY = "com.lanmemex.android.health.db.yytx";
    /**
     * Match codes returned by URI_MATCHER: YYTX for the table path, YYTX_ID for the table path
     * followed by one numeric segment.
     */
    private static final int YYTX = 1;
    private static final int YYTX_ID = 2;
    private static final UriMatcher URI_MATCHER;
    private DBHelper dbHelper;
    static {
        // Unregistered URIs yield NO_MATCH, which every operation turns into an exception; the "#"
        // wildcard accepts only digits, so yytx/abc does not match.
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        URI_MATCHER.addURI(AUTHORITY, "yytx", YYTX);
        URI_MATCHER.addURI(AUTHORITY, "yytx/#", YYTX_ID);
    }

    /**
     * Column names, MIME types and the default sort order for the table; BaseColumns supplies the
     * _id column that the id URIs filter on, and the private constructor keeps the holder from
     * being instantiated.
     */
    public static final class YytxConstants implements BaseColumns {

        private YytxConstants() {
        }

        static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.rk.yytx";

        static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.rk.yytx";

        static final String DEFAULT_SORT_ORDER = "userRemindId ASC";

        static final String USER_REMIND_ID = "userRemindId";

        static final String MEDICINE_ID = "userMedicineId";

        static final String MEDICINE_NAME = "medicineName";

        static final String REMIND_PERSON = "remindPerson";

        static final String REMIND_PERSON_TELL = "remindPersonTell";

        static final String MEDICINE_PERSON = "medicinePerson";

        static final String MEDICINE_PERSON_TELL = "medicinePersonTell";

        static final String IS_OWN = "isOwn";

        static final String REMIND_START_DATE = "remindStartDate";

        static final String REMIND_END_DATE = "remindEndDate";

        static final String CYCLE_NUM = "cycleNum";

        static final String CYCLE_UNIT = "cycleUnit";

        static final String MEDICINE_NUM = "medicineNum";

        static final String MEDICINE_UNIT = "medicineUnit";

        static final String IS_USE = "isUse";

        static final String MEDICINE_TIMES = "medicineTimes";

        static final String MEDICINE_PICS = "medicinePics";


        /**
         * Builds a new list on each call with the 17 column names insert demands; _id is not among
         * them, so the table assigns it. Only the presence of a key is checked later, so a key
         * mapped to null still passes.
         */
        static ArrayList<String> getRequiredColumns() {
            ArrayList<String> tmpList = new ArrayList<String>();
            tmpList.add(USER_REMIND_ID);
            tmpList.add(MEDICINE_ID);
            tmpList.add(MEDICINE_NAME);
            tmpList.add(REMIND_PERSON);
            tmpList.add(REMIND_PERSON_TELL);
            tmpList.add(MEDICINE_PERSON);
            tmpList.add(MEDICINE_PERSON_TELL);
            tmpList.add(IS_OWN);
            tmpList.add(REMIND_START_DATE);
            tmpList.add(REMIND_END_DATE);
            tmpList.add(CYCLE_NUM);
            tmpList.add(CYCLE_UNIT);
            tmpList.add(MEDICINE_NUM);
            tmpList.add(MEDICINE_UNIT);
            tmpList.add(IS_USE);
            tmpList.add(MEDICINE_TIMES);
            tmpList.add(MEDICINE_PICS);
            return tmpList;
        }
    }

    @Override
    public boolean onCreate() {
        // Only stores the shared helper; the database itself is opened on each call through
        // getReadableDatabase or getWritableDatabase. Returning true reports the provider as
        // loaded.
        dbHelper = DBHelper.getInstance(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        switch (URI_MATCHER.match(uri)) {
            case YYTX:
                qb.setTables("yytx");
                break;
            case YYTX_ID:
                qb.setTables("yytx");
                // appendWhere text is ANDed with the caller's selection; for .../yytx/5 the path
                // segments are yytx and 5, so segment 1 adds _id=5, and the matcher guarantees it
                // is digits.
                qb.appendWhere("_id=");
                qb.appendWhere(uri.getPathSegments().get(1));
                break;
            default:
                throw new IllegalArgumentException("Unknown URL " + uri);
        }
        String orderBy;
        // TextUtils.isEmpty treats both null and "" as absent, so either falls back to
        // userRemindId ASC.
        if (TextUtils.isEmpty(sortOrder)) {
            orderBy = YytxConstants.DEFAULT_SORT_ORDER;
        } else {
            orderBy = sortOrder;
        }
        Cursor c = null;
        if (dbHelper != null) {
            // Every operation synchronizes on the same helper object, so calls into this provider
            // run one at a time.
            synchronized (dbHelper) {
                c = qb.query(dbHelper.getReadableDatabase(), projection,
                        selection, selectionArgs, null, null, orderBy);
                if (c != null) {
                    // Registers the cursor for change notices on this URI, which the notifyChange
                    // calls in insert, delete and update raise.
                    c.setNotificationUri(getContext().getContentResolver(), uri);
                }
            }
        }
        return c;
    }

    @Override
    public String getType(Uri uri) {
        String result;
        switch (URI_MATCHER.match(uri)) {

            case YYTX:
                result = YytxConstants.CONTENT_TYPE;
                break;

            case YYTX_ID:
                result = YytxConstants.CONTENT_ITEM_TYPE;
                break;

            default:
                throw new IllegalArgumentException("Unknown URL");
        }
        return result;
    }

    @Override
    public Uri insert(Uri uri, ContentValues initialValues) {
        // Only the table URI accepts inserts; an id URI or an unknown one throws before any
        // database work.
        if (URI_MATCHER.match(uri) != YYTX) {
            throw new IllegalArgumentException("Cannot insert into URL: " + uri);
        }
        // Copying lets the check below run without touching the caller's object; a null argument
        // becomes empty and then fails on the first required column, userRemindId.
        ContentValues values = (initialValues != null) ? new ContentValues(
                initialValues) : new ContentValues();
        for (String colName : YytxConstants.getRequiredColumns()) {
            if (values.containsKey(colName) == false) {
                throw new IllegalArgumentException("Missing column: " + colName);
            }
        }
        Uri dataUri = null;
        if (dbHelper != null) {
            synchronized (dbHelper) {
                SQLiteDatabase dbObj = dbHelper.getWritableDatabase();
                // The nullColumnHack column matters only for an empty ContentValues, which the
                // required-column check already rules out.
                long rowId = dbObj.insert("yytx",
                        /* nullColumnHack */YytxConstants.USER_REMIND_ID,
                        /* values */values);
                // SQLiteDatabase.insert reports failure as -1 instead of throwing, so that is
                // turned into an SQLException here.
                if (rowId < 0) {
                    throw new SQLException("Failed to insert row into " + uri);
                }
                dataUri = ContentUris.withAppendedId(CONTENT_URI, rowId);
                // Notifies on the new row's URI, not on the table URI passed in.
                getContext().getContentResolver().notifyChange(dataUri, null);
            }
        }
        return dataUri;
    }

    @Override
    public int delete(Uri uri, String where, String[] whereArgs) {
        // -1 comes back only when no helper exists; otherwise count is the number of rows removed,
        // which may be 0.
        int count = -1;
        if (dbHelper != null) {
            synchronized (dbHelper) {
                SQLiteDatabase dbObj = dbHelper.getWritableDatabase();
                switch (URI_MATCHER.match(uri)) {
                    case YYTX:
                        count = dbObj.delete("yytx", where, whereArgs);
                        break;
                    case YYTX_ID:
                        String segment = uri.getPathSegments().get(1);
                        // A caller filter is kept by ANDing it with the id, e.g. where isUse=1 on
                        // .../yytx/5 becomes _id=5 AND (isUse=1); the parentheses keep an OR in
                        // the caller's text from escaping the id test.
                        if (TextUtils.isEmpty(where)) {
                            where = "_id=" + segment;
                        } else {
                            where = "_id=" + segment + " AND (" + where + ")";
                        }
                        count = dbObj.delete("yytx", where, whereArgs);
                        break;
                    default:
                        throw new IllegalArgumentException(
                                "Cannot delete from URL: " + uri);
                }
                // Observers are told of a change even when no row was deleted.
                getContext().getContentResolver().notifyChange(uri, null);
            }
        }
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String where, String[] whereArgs) {
        int count = -1;
        if (dbHelper != null) {
            synchronized (dbHelper) {
                SQLiteDatabase dbObj = dbHelper.getWritableDatabase();
                switch (URI_MATCHER.match(uri)) {
                    case YYTX:
                        count = dbObj.update("yytx", values, where,
                                whereArgs);
                        break;
                    case YYTX_ID:
                        // For an id URI the caller's where string is replaced by the id test,
                        // while whereArgs is still passed along; parseLong turns segment 5 into
                        // _id=5, and a digit string beyond the long range throws
                        // NumberFormatException.
                        String segment = uri.getPathSegments().get(1);
                        where = "_id=" + Long.parseLong(segment);
                        count = dbObj.update("yytx", values, where,
                                whereArgs);
                        break;
                    default:
                        // Unknown URIs raise UnsupportedOperationException here, whereas the other
                        // operations raise IllegalArgumentException.
                        throw new UnsupportedOperationException(
                                "Cannot update URL: " + uri);
                }
                getContext().getContentResolver().notifyChange(uri, null);
            }
        }
        return count;
    }

}
