// Stand-in for the Bugly crash-report SDK. The real one uploads to Bugly's servers, which can't be reached here;
// this keeps crashes local: it only logs uncaught exceptions before handing them on.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {
    /**
     * Ignores appId and isDebug; in Bugly, isDebug turns on its debug logging.
     */
    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        if (previous instanceof Reporter) return;
        Thread.setDefaultUncaughtExceptionHandler(new Reporter(previous));
    }

    private static class Reporter implements Thread.UncaughtExceptionHandler {
        private final Thread.UncaughtExceptionHandler next;

        Reporter(Thread.UncaughtExceptionHandler next) {
            this.next = next;
        }

        @Override
        public void uncaughtException(Thread t, Throwable e) {
            Log.e("CrashReport", "crash in " + t.getName(), e);
            if (next != null) next.uncaughtException(t, e);
        }
    }
}
