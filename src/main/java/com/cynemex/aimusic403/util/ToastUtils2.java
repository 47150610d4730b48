/*
 * Posts each toast to the main looper, so callers on any thread use the same path.
 */
package com.cynemex.aimusic403.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short toast that may be called from any thread; it is shown on the main thread.
 */
public class ToastUtils2 {

    public static void showToast(Context context, String msg) {
        // The toast is always posted, even from the main thread, so it appears after the current
        // main-thread work finishes. The Context is held until it runs.
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show());
    }
}
