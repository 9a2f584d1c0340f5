/*
 * Keeps a short list of recently used topic names through HotTopicProvider, reached by its content
 * URI. addToDB either refreshes the time of a name already stored or inserts a new one, first
 * dropping the oldest entry once eight are stored. getList returns names newest first, because the
 * provider sorts by insert_time descending when no order is given.
 */
package com.lanmemex.android.health.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.lanmemex.android.health.entity.HotTopic;

import java.util.ArrayList;
import java.util.List;

public class HotTopicDBUtil {

	private ContentResolver contentResolver;

	public HotTopicDBUtil(ContentResolver contentResolver) {
		this.contentResolver = contentResolver;
	}

	public List<HotTopic> getList() {
		List<HotTopic> list = new ArrayList<HotTopic>();
		Cursor cursor = null;
		try {
			cursor = contentResolver.query(HotTopicProvider.CONTENT_URI, null,
					null, null, null);

			if (cursor != null && cursor.getCount() > 0) {
				String name = null;
				while (cursor.moveToNext()) {
					name = cursor
							.getString(cursor
									.getColumnIndex(HotTopicProvider.HotTopicConstants.NAME));
					// Only the name column is read; the other HotTopic fields are passed as null.
					list.add(new HotTopic(null, name, null));
				}
			}
		} catch (Exception e) {
			// A failure is printed, and the rows read so far are still returned.
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}

		return list;
	}

	private boolean containsAtDB(HotTopic topic) {
		boolean contains = false;
		Cursor cursor = null;
		if (topic != null) {
			try {
				cursor = contentResolver.query(HotTopicProvider.CONTENT_URI,
						null, HotTopicProvider.HotTopicConstants.NAME + " = ?",
						new String[] { topic.getName() }, null);
				if (cursor != null)
					contains = cursor.getCount() > 0;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null)
					cursor.close();
			}
		}
		return contains;
	}

	public void addToDB(HotTopic topic) {
		if (topic != null) {
			// A name that is already stored is updated rather than inserted. The update sets its
			// insert_time to now, which moves it to the front of getList.
			if (containsAtDB(topic)) {
				updateToDB(topic);
			} else {
				List<HotTopic> list = this.getList();
				// getList is sorted newest first, so its last element is the oldest. With eight
				// names stored, that oldest row is deleted before the insert, so the list stays at
				// most eight long.
				if (list != null && list.size() >= 8) {
					delete(list.get(list.size() - 1).getName());
				}
				contentResolver.insert(HotTopicProvider.CONTENT_URI,
						getContentValues(topic));
			}
		}
	}

	private void updateToDB(HotTopic topic) {
		if (topic != null) {
			contentResolver.update(HotTopicProvider.CONTENT_URI,
					getContentValues(topic),
					HotTopicProvider.HotTopicConstants.NAME + " = ?",
					new String[] { topic.getName() });
		}
	}

	private ContentValues getContentValues(HotTopic topic) {
		// The current time in milliseconds is stored as text; insert_time is both the table's
		// primary key and the provider's default sort key.
		Long timeStamp = System.currentTimeMillis();
		ContentValues values = new ContentValues();
		values.put(HotTopicProvider.HotTopicConstants.INSERT_TIME, String
				.valueOf(timeStamp));
		values.put(HotTopicProvider.HotTopicConstants.NAME, topic.getName());
		return values;
	}

	private void delete(String name) {
		// Null or empty names are skipped, so no delete is sent.
		if (!TextUtils.isEmpty(name)) {
			contentResolver.delete(HotTopicProvider.CONTENT_URI,
					HotTopicProvider.HotTopicConstants.NAME + " = ?",
					new String[] { name });
		}
	}

	public void clear() {
		contentResolver.delete(HotTopicProvider.CONTENT_URI, null, null);
	}
}
