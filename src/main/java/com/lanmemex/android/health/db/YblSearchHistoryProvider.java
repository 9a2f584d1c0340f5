/*
 * Exposes the single ybl_search_history SQLite table as a content provider. The static matcher
 * maps the table URI and table/<numeric id> URIs to two codes, and query, insert, update, delete
 * and getType branch on those codes. The database helper is fetched in onCreate, and every
 * database call runs inside a block synchronized on that helper; when the helper is null, the
 * methods return null or -1 without touching the table. Writes notify observers of the affected
 * URI, and query registers its cursor for those notifications, so open cursors learn of changes.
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

public class YblSearchHistoryProvider extends ContentProvider {

    private static final String AUTHORITY = "com.lanmemex.android.health.db.ybl_search_history";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/"
            + YblSearchHistoryConstants.TABLE_NAME);
    private static final UriMatcher URI_MATCHER;

    private static final int HOT_TOPIC = 1;
    /**
     * Matches table URIs that end in a numeric segment, e.g. .../ybl_search_history/5.
     */
    private static final int HOT_TOPIC_ID = 2;


    private DBHelper dbHelper;

    public YblSearchHistoryProvider() {
    }

    /**
     * Column and MIME type names shared with YblSearchHistoryDBUtil. Implementing BaseColumns
     * supplies the _ID column that the id URIs filter on.
     */
    public static final class YblSearchHistoryConstants implements BaseColumns {

        static final String TABLE_NAME = "ybl_search_history";

        /**
         * Applied by query when the caller passes no sort order, giving the newest rows first.
         */
        static final String DEFAULT_SORT_ORDER = "insert_time DESC";

        static final String INSERT_TIME = "insert_time";//存储时间
        static final String NAME = "name";

        /**
         * getType returns this for table URIs and CONTENT_ITEM_TYPE for id URIs.
         */
        static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.rk." + TABLE_NAME;
        static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.rk." + TABLE_NAME;

        private YblSearchHistoryConstants() {
        }

        /**
         * The columns insert demands in every row. A new list is built on each call, so no caller
         * can alter what later calls see.
         */
        static ArrayList<String> getRequiredColumns() {

            ArrayList<String> tmpList = new ArrayList<String>();

            tmpList.add(INSERT_TIME);
            tmpList.add(NAME);

            return tmpList;
        }
    }

    @Override
    public boolean onCreate() {
        // Only the helper is obtained here. Each operation asks it for a readable or writable
        // database when it runs, and returning true reports a successful start.
        dbHelper = DBHelper.getInstance(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        switch (URI_MATCHER.match(uri)) {
            case HOT_TOPIC:
                queryBuilder.setTables(YblSearchHistoryConstants.TABLE_NAME);

                break;
            case HOT_TOPIC_ID:
                queryBuilder.setTables(YblSearchHistoryConstants.TABLE_NAME);
                queryBuilder.appendWhere(BaseColumns._ID + "=");
                // Path segment 0 is the table name and segment 1 the id, so
                // .../ybl_search_history/5 adds _ID=5 to the WHERE clause, which the builder ANDs
                // with any caller selection.
                queryBuilder.appendWhere(uri.getPathSegments().get(1));
                break;

            default:
                throw new IllegalArgumentException("Unknown URL " + uri);
        }

        String orderBy;
        if (TextUtils.isEmpty(sortOrder)) {
            orderBy = YblSearchHistoryConstants.DEFAULT_SORT_ORDER;
        } else {
            orderBy = sortOrder;
        }

        Cursor c = null;
        if(dbHelper != null) {
            synchronized (this.dbHelper) {
                // Holding the helper's lock serializes this read with the inserts, updates and
                // deletes of this provider.
                c = queryBuilder.query(dbHelper.getReadableDatabase(), projection, selection, selectionArgs, null, null, orderBy);
                if(c != null)
                    c.setNotificationUri(getContext().getContentResolver(), uri);
            }
        }
        return c;
    }

    @Override
    public Uri insert(Uri uri, ContentValues initialValues) {
        if (URI_MATCHER.match(uri) != HOT_TOPIC) {
            throw new IllegalArgumentException("Cannot insert into URL: " + uri);
        }

        // Values are copied so the check and the insert never alter the caller's object. A null
        // argument becomes an empty set, which then fails the required-column check.
        ContentValues values = (initialValues != null) ? new ContentValues(
                initialValues) : new ContentValues();

        for (String colName : YblSearchHistoryConstants.getRequiredColumns()) {
            if (!values.containsKey(colName)) {
                throw new IllegalArgumentException("Missing column: " + colName);
            }
        }

        Uri resultUri = null;
        long rowId = -1;
        if(dbHelper != null) {
            synchronized (this.dbHelper) {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                // INSERT_TIME is passed as the null-column hack, though the required-column check
                // above already guarantees it is present.
                rowId = db.insert(YblSearchHistoryConstants.TABLE_NAME, YblSearchHistoryConstants.INSERT_TIME, values);
                // 如果插入成功, 返回request的URI
                if (rowId < 0) {
                    throw new SQLException("Failed to insert row into " + uri);
                }

                resultUri = ContentUris.withAppendedId(CONTENT_URI,
                        rowId);

                getContext().getContentResolver().notifyChange(resultUri, null);
            }
        }

        return resultUri;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {

        // Stays -1 when there is no helper. In that case an unmatched URI also returns -1 instead
        // of throwing, since the switch is never reached.
        int count = -1;
        int match = URI_MATCHER.match(uri);
        if(dbHelper != null) {
            synchronized (this.dbHelper) {
                SQLiteDatabase db = dbHelper.getWritableDatabase();

                switch (match) {
                    case HOT_TOPIC:
                        count = db.update(YblSearchHistoryConstants.TABLE_NAME, values, selection,
                                selectionArgs);
                        break;
                    case HOT_TOPIC_ID:
                        String segment = uri.getPathSegments().get(1);
                        // The id form filters only on _ID and does not use the selection string.
                        // The matcher's # pattern ensures the segment is digits, so parseLong
                        // succeeds.
                        count = db.update(YblSearchHistoryConstants.TABLE_NAME, values, YblSearchHistoryConstants._ID + "="
                                        + Long.parseLong(segment), selectionArgs
                        );

                        break;

                    default:
                        throw new UnsupportedOperationException("Cannot update URL: "
                                + uri);
                }

                // The URI is notified as given, so a table-URI update notifies observers of the
                // table URI even if zero rows changed.
                getContext().getContentResolver().notifyChange(uri, null);
            }
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = -1;
        if(dbHelper != null){
            synchronized (this.dbHelper) {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                switch (URI_MATCHER.match(uri)) {
                    case HOT_TOPIC:
                        count = db.delete(YblSearchHistoryConstants.TABLE_NAME, selection, selectionArgs);

                        break;
                    case HOT_TOPIC_ID:
                        String segment = uri.getPathSegments().get(1);
                        // With a selection, the id test and the caller's condition are joined,
                        // e.g. "_id=5 AND (name = ?)".
                        if (TextUtils.isEmpty(selection)) {
                            count = db.delete(YblSearchHistoryConstants.TABLE_NAME, YblSearchHistoryConstants._ID + "=" + segment, selectionArgs);
                        } else {
                            count = db.delete(YblSearchHistoryConstants.TABLE_NAME, YblSearchHistoryConstants._ID + "=" + segment + " AND (" + selection + ")", selectionArgs);
                        }

                        break;
                    default:
                        throw new IllegalArgumentException("Cannot delete from URL: " + uri);
                }
                // Notified even when no rows were deleted.
                getContext().getContentResolver().notifyChange(uri, null);
            }
        }
        return count;
    }

    @Override
    public String getType(Uri uri) {
        String result = null;
        switch (URI_MATCHER.match(uri)) {
            case HOT_TOPIC:
                result = YblSearchHistoryConstants.CONTENT_TYPE;
                break;

            case HOT_TOPIC_ID:
                result = YblSearchHistoryConstants.CONTENT_ITEM_TYPE;
                break;

            default:
                throw new IllegalArgumentException("Unknown URL");
        }
        return result;
    }

    static {
        // Built when the class loads, so every method's switch can rely on it; the two patterns
        // below are the only URIs the provider accepts.
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH); // 对应不上则返回NO_MATCH
        URI_MATCHER.addURI(AUTHORITY, YblSearchHistoryConstants.TABLE_NAME, HOT_TOPIC);// 这下面的就是对应上了，指定其标识，标识自定义
        URI_MATCHER.addURI(AUTHORITY, YblSearchHistoryConstants.TABLE_NAME + "/#", HOT_TOPIC_ID);// 通过如果发现要访问对的ID，则执行对应的操作，可以更加细致


    }
}
