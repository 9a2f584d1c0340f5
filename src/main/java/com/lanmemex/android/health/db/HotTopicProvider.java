/*
 * Exposes the hot_topic table of the shared DBHelper database as a content provider at
 * CONTENT_URI. A UriMatcher maps the bare path to the whole table and a path with a numeric
 * segment to a single row, and query, insert, update and delete choose their SQL from that match.
 * Each of the four holds the helper's lock while it uses the database, and the three writes then
 * notify observers of the URI. While dbHelper is unset, delete and update return -1, and insert
 * and query return null.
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

public class HotTopicProvider extends ContentProvider {

	private static final String AUTHORITY = "com.lanmemex.android.health.db.hot_topic";
	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY
			+ "/hot_topic");
	/**
	 * Built with -1 as the no-match code, which neither HOT_TOPIC nor HOT_TOPIC_ID equals, so
	 * unknown URIs reach the default branches.
	 */
	private static final UriMatcher URI_MATCHER;
	private static final int HOT_TOPIC = 1;
	private static final int HOT_TOPIC_ID = 2;

	static {
		URI_MATCHER = new UriMatcher(-1);
		URI_MATCHER.addURI(AUTHORITY, "hot_topic", HOT_TOPIC);
		// "#" matches only a numeric segment, so a HOT_TOPIC_ID URI carries digits at path index
		// 1, which update can pass to Long.parseLong.
		URI_MATCHER.addURI(AUTHORITY, "hot_topic/#", HOT_TOPIC_ID);
	}

	private DBHelper dbHelper;

	@Override
	public int delete(Uri uri, String where, String[] whereArgs) {
		// -1 comes back only when dbHelper is not set; otherwise count is the number of rows
		// deleted.
		int count = -1;
		if (dbHelper != null) {
			// Locking on the shared helper makes this provider's database operations run one at a
			// time.
			synchronized (dbHelper) {
				SQLiteDatabase db = dbHelper.getWritableDatabase();
				switch (URI_MATCHER.match(uri)) {
				case HOT_TOPIC: {
					count = db.delete(DBHelper.HOT_TOPIC_TABLE_NAME, where,
							whereArgs);
					break;
				}
				case HOT_TOPIC_ID: {
					// Segment 0 is "hot_topic" and segment 1 is the row id. The caller's where
					// clause is bracketed and joined with AND. For example, .../hot_topic/5 with
					// the clause "name = ?" becomes "_id=5 AND (name = ?)".
					String segment = uri.getPathSegments().get(1);
					if (TextUtils.isEmpty(where)) {
						where = HotTopicConstants._ID + "=" + segment;
					} else {
						where = HotTopicConstants._ID + "=" + segment + " AND ("
								+ where + ")";
					}
					count = db.delete(DBHelper.HOT_TOPIC_TABLE_NAME, where,
							whereArgs);
					break;
				}
				default: {
					throw new IllegalArgumentException("Cannot delete from URL: "
							+ uri);
				}
				}
				// Observers of this URI, including cursors from query that registered it, are told
				// that the data changed.
				getContext().getContentResolver().notifyChange(uri, null);
			}
		}
		return count;
	}

	@Override
	public String getType(Uri uri) {
		String type = null;
		switch (URI_MATCHER.match(uri)) {
		case HOT_TOPIC: {
			// The dir type describes the whole table, and the item type a single row.
			type = HotTopicConstants.CONTENT_TYPE;
			break;
		}
		case HOT_TOPIC_ID: {
			type = HotTopicConstants.CONTENT_ITEM_TYPE;
			break;
		}
		default: {
			throw new IllegalArgumentException("Unknown URL");
		}
		}
		return type;
	}

	@Override
	public Uri insert(Uri uri, ContentValues initialValues) {
		// Only the table URI accepts inserts; a row URI is rejected before any values are checked.
		if (URI_MATCHER.match(uri) != HOT_TOPIC) {
			throw new IllegalArgumentException("Cannot insert into URL: " + uri);
		}
		ContentValues values = null;
		if (initialValues != null) {
			// The caller's values are copied, so the checks and the insert work on a separate
			// object.
			values = new ContentValues(initialValues);
		} else {
			values = new ContentValues();
		}
		// insert_time and name must both be present; otherwise IllegalArgumentException is thrown
		// before the database is opened.
		for (String colName : HotTopicConstants.getRequiredColumns()) {
			if (values.containsKey(colName) == false) {
				throw new IllegalArgumentException("Missing column: " + colName);
			}
		}
		Uri insertUri = null;
		if (dbHelper != null) {
			synchronized (dbHelper) {
				SQLiteDatabase db = dbHelper.getWritableDatabase();
				// insert_time is passed as the null-column hack, which SQLite uses only for empty
				// values, and the check above rules that out.
				long rowId = db.insert(DBHelper.HOT_TOPIC_TABLE_NAME,
						HotTopicConstants.INSERT_TIME, values);
				if (rowId < 0) {
					throw new SQLException("Failed to insert row into " + uri);
				}
				// The returned URI ends in the new SQLite row id, for example .../hot_topic/12 for
				// row 12.
				insertUri = ContentUris.withAppendedId(CONTENT_URI, rowId);
				getContext().getContentResolver().notifyChange(insertUri, null);
			}
		}
		return insertUri;
	}

	@Override
	public boolean onCreate() {
		dbHelper = DBHelper.getInstance(getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		Cursor cursor = null;
		SQLiteQueryBuilder query = new SQLiteQueryBuilder();
		switch (URI_MATCHER.match(uri)) {
		case HOT_TOPIC: {
			query.setTables(DBHelper.HOT_TOPIC_TABLE_NAME);
			break;
		}
		case HOT_TOPIC_ID: {
			query.setTables(DBHelper.HOT_TOPIC_TABLE_NAME);
			// appendWhere adds the id condition as a fixed filter, which is combined with any
			// selection the caller passes.
			query.appendWhere(HotTopicConstants._ID + "=");
			query.appendWhere(uri.getPathSegments().get(1));
			break;
		}
		default: {
			throw new IllegalArgumentException("Unknown URL " + uri);
		}
		}
		String orderBy;
		if (TextUtils.isEmpty(sortOrder)) {
			// With no order given, rows come newest first by insert_time; HotTopicDBUtil relies on
			// this to find the oldest entry at the end of the list.
			orderBy = HotTopicConstants.DEFAULT_SORT_ORDER;
		} else {
			orderBy = sortOrder;
		}
		if (dbHelper != null) {
			synchronized (dbHelper) {
				SQLiteDatabase db = dbHelper.getReadableDatabase();
				cursor = query.query(db, projection, selection, selectionArgs,
						null, null, orderBy);
				if (cursor != null) {
					// Registers the cursor on the URI, so a later notifyChange for it marks this
					// cursor's data as changed.
					cursor.setNotificationUri(getContext().getContentResolver(),
							uri);
				}
			}
		}
		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String where,
			String[] whereArgs) {
		int count = -1;
		if (dbHelper != null) {
			synchronized (dbHelper) {
				SQLiteDatabase db = dbHelper.getWritableDatabase();
				switch (URI_MATCHER.match(uri)) {
				case HOT_TOPIC: {
					count = db.update(DBHelper.HOT_TOPIC_TABLE_NAME, values, where,
							whereArgs);
					break;
				}
				case HOT_TOPIC_ID: {
					String segment = uri.getPathSegments().get(1);
					count = db.update(DBHelper.HOT_TOPIC_TABLE_NAME, values,
							HotTopicConstants._ID + "=" + Long.parseLong(segment),
							whereArgs);
					break;
				}
				default: {
					throw new UnsupportedOperationException("Cannot update URL: "
							+ uri);
				}
				}
				getContext().getContentResolver().notifyChange(uri, null);
			}
		}
		return count;
	}

	public static final class HotTopicConstants implements BaseColumns {
		static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.rk.hot_topic";
		static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.rk.hot_topic";
		static final String INSERT_TIME = "insert_time";
		static final String NAME = "name";
		/**
		 * Used by query whenever the caller passes no sort order.
		 */
		static final String DEFAULT_SORT_ORDER = INSERT_TIME + " DESC";

		/**
		 * Builds a new list on each call, so a caller that changes it affects no one else.
		 */
		static ArrayList<String> getRequiredColumns() {
			ArrayList<String> tmpList = new ArrayList<String>();
			tmpList.add(INSERT_TIME);
			tmpList.add(NAME);
			return tmpList;
		}

		private HotTopicConstants() {
		}
	}
}
