/*
 * A WebView subclass whose four constructors all pass the incoming Context through one static
 * check. The Context is swapped only on API 21 and 22, and every other version is left untouched.
 */
package com.cynemex.aimusic403.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Android 5.0/5.1 上 WebView 在 AppCompat 的 Context 里创建时会因资源找不到而崩溃，
 * 这两个版本改用 createConfigurationContext 得到的 Context 创建。
 */
public class LollipopFixedWebView extends WebView {

    public LollipopFixedWebView(Context context) {
        // The swap happens inside the super call, because nothing may run before it in a
        // constructor; that is why the helper is static.
        super(getFixedContext(context));
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(getFixedContext(context), attrs, defStyleAttr);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(getFixedContext(context), attrs, defStyleAttr, defStyleRes);
    }

    private static Context getFixedContext(Context context) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            // On these two versions the WebView gets a new Context made from an empty
            // Configuration instead of the caller's own.
            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }
}
