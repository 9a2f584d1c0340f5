/*
 * Stand-in for com.tencent.bugly.crashreport.CrashReport (Tencent Bugly). There is no crash-report service here:
 * it records and sends nothing.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    /**
     * Records nothing here; Bugly's initCrashReport installs a crash handler and uploads the
     * reports.
     */
    public static void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy strategy) {
    }

    public static class UserStrategy {

        public UserStrategy(Context context) {
        }

        public UserStrategy setEnableANRCrashMonitor(boolean enable) {
            return this;
        }

        public UserStrategy setAppChannel(String appChannel) {
            return this;
        }

        public UserStrategy setAppVersion(String appVersion) {
            return this;
        }

        public UserStrategy setAppPackageName(String appPackageName) {
            return this;
        }

        public UserStrategy setUploadProcess(boolean uploadProcess) {
            return this;
        }
    }
}
