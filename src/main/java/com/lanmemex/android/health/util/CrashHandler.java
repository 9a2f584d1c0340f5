/*
 * Records uncaught exceptions to files and then passes them on. init stores the application
 * context and the handler that was installed before, and puts this singleton in its place. On a
 * crash, uncaughtException writes the stack trace to files/crash/crash_<time>.log and then calls
 * the earlier handler, so the platform's usual crash handling still follows.
 */
package com.lanmemex.android.health.util;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 崩溃日志：未捕获的异常写入应用目录下的crash文件，再交给默认处理
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler instance;
    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init(Context context) {
        // The application context outlives any activity, so the handler can keep it for the life
        // of the process.
        this.context = context.getApplicationContext();
        // The earlier handler is captured before replacing it, so uncaughtException can forward to
        // it.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // The log is written first, because the default handler may end the process.
        saveCrashInfo(ex);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    private void saveCrashInfo(Throwable ex) {
        PrintWriter writer = null;
        try {
            // files/crash under the app's private storage, created on first use.
            File dir = new File(context.getFilesDir(), "crash");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // File names have second precision, e.g. crash_20240101_120000.log; FileWriter
            // truncates, so two crashes in the same second leave only the later trace.
            String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
            writer = new PrintWriter(new FileWriter(new File(dir, "crash_" + time + ".log")));
            ex.printStackTrace(writer);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                writer.close();
            }
        }
    }
}
