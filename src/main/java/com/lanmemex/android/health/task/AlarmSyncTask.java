/*
 * Rebuilds the single pending medicine alarm in the background. It first cancels the alarm saved
 * from the last run. Then, if a user is logged in, it reads the medicine entries from the
 * database, computes each entry's next alarm time and schedules one alarm for the earliest time,
 * carrying every entry due at that time. Any exception makes the task result false; every other
 * path returns true, including the paths where nothing is scheduled.
 */
package com.lanmemex.android.health.task;

import android.content.Context;

import com.lanmemex.android.health.db.YytxDBUtil;
import com.lanmemex.android.health.entity.YytxAlarm;
import com.lanmemex.android.health.entity.YytxEntity;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.YytxAlarmHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 同步药品提醒到闹钟管理中
 *
 */
public class AlarmSyncTask extends LoadingTask {
    private Context context;

    public AlarmSyncTask(Context context) {
        super(null, false);
        this.context = context;
    }

    @Override
    protected Boolean runInBackground(Void... params) {
        try {
            return syncAlarms();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private boolean syncAlarms() throws Exception {
        // 取消上次设置的闹钟提醒
        YytxAlarmHelper.cancelAlarm(context, AppPrefs.getLastYytx());
        // The cancel above runs before this check, so a logged-out user is left with no alarm set.
        if (!ImageLoaderUtil.isLoggedIn()) {
            return true;
        }
        // 从数据库中查询用药提醒
        List<YytxEntity> records = new YytxDBUtil(context.getContentResolver()).getList();
        if (records == null || records.size() == 0) {
            return true;
        }
        // 0 means no time has been found yet; getNextAlarmTime also returns 0 for an entry with no
        // next time, and such entries are skipped below.
        long minNextTime = 0;
        // Entries are grouped by their exact next time, so medicines due together share one alarm;
        // for example, entries due at T1, T1 and T2 with T1 < T2 give minNextTime T1 and a list of
        // two entries.
        Map<Long, List<YytxEntity>> recordMaps = new HashMap<>();
        for (YytxEntity yytxEntity : records) {
            long nextServiceTime = YytxAlarmHelper.getNextAlarmTime(yytxEntity);
            // 如果下次服药时间为0 跳过
            if (nextServiceTime == 0) {
                continue;
            }
            // Because 0 is never stored, the first real time always replaces the initial 0.
            if (minNextTime == 0 || nextServiceTime < minNextTime) {
                minNextTime = nextServiceTime;
            }
            List<YytxEntity> values = recordMaps.get(nextServiceTime);
            if (values == null) {
                // 创建
                List<YytxEntity> yytxEntities = new ArrayList<>();
                yytxEntities.add(yytxEntity);
                recordMaps.put(nextServiceTime, yytxEntities);
            } else {
                values.add(yytxEntity);
            }
        }
        if (minNextTime == 0 || recordMaps.size() == 0) {// 没有服药项
            return true;
        }
        // 按最近一次用药时间设置闹钟
        YytxAlarmHelper.scheduleAlarm(context, new YytxAlarm(minNextTime, recordMaps.get(minNextTime)));
        return true;
    }

    @Override
    protected void onFinished(Boolean result) {
        super.onFinished(result);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }
}
