/*
 * Exercises YytxDBUtil end to end through the application's ContentResolver: two medication
 * reminders are saved and read back with their dose times and pictures, then one is saved again
 * under the same id, one is deleted, and the rest are cleared. Each step checks the list from
 * getList, so the test fixes the read-back order, update-in-place by reminder id and deletion by
 * that id.
 */
package com.lanmemex.android.health.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;

import com.lanmemex.android.health.entity.YytxEntity;
import com.lanmemex.android.health.entity.YytxTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class YytxDBUtilTest {

    /**
     * Builds a reminder whose first argument is the id that delete later takes; each one carries
     * two dose times, 08:00 and 20:00, and one picture.
     */
    private static YytxEntity remind(String id, String name) {
        return new YytxEntity(id, "m" + id, name, "本人", "13800000000", "本人", "13800000000", 1,
                "2026-12-01", "2026-12-31", 1, "天", "2", "片", 1,
                Arrays.asList(new YytxTime("08:00", 0), new YytxTime("20:00", 0)), Arrays.asList("a.jpg"));
    }

    @Test
    public void remindersGoThroughTheProviderAndBack() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        YytxDBUtil db = new YytxDBUtil(resolver);
        db.addToDB(remind("1", "阿司匹林"));
        db.addToDB(remind("2", "维生素C"));

        List<YytxEntity> list = db.getList();
        assertEquals(2, list.size());
        // getList returns reminders in the order they were first saved, so index 0 is reminder "1"
        // here and still after its update.
        YytxEntity first = list.get(0);
        assertEquals("阿司匹林", first.getMedicineName());
        assertEquals(2, first.getMedicineTimes().size());
        assertEquals("20:00", first.getMedicineTimes().get(1).getMedicineTime());
        assertEquals("a.jpg", first.getMedicinePics().get(0));

        // 同一提醒再次保存是更新，不是新增
        db.addToDB(remind("1", "阿莫西林"));
        list = db.getList();
        assertEquals(2, list.size());
        assertEquals("阿莫西林", list.get(0).getMedicineName());

        db.delete("1");
        list = db.getList();
        assertEquals(1, list.size());
        assertEquals("2", list.get(0).getUserRemindId());

        db.clear();
        assertTrue(db.getList().isEmpty());
    }
}
