/*
 * Logs any uncaught exception with the name of its thread under the "RKApplication" tag. It then
 * passes the exception on to the default handler that was installed when this object was built, so
 * the usual crash handling still runs.
 */
package com.lanmemex.android.health;

import android.util.Log;

/**
 * 未捕获异常：记录日志，再交给系统默认处理
 */
class AppExceptionHandler implements Thread.UncaughtExceptionHandler {

    final RKApplication application;
    private final Thread.UncaughtExceptionHandler defaultHandler;

    AppExceptionHandler(RKApplication application) {
        this.application = application;
        // The default handler is read at construction, so build this before installing it;
        // otherwise the handler saved here is not the one that was there before.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e("RKApplication", "uncaught exception in " + thread.getName(), ex);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
