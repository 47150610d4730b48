/*
 * Initializes CacheUtils first, then AppStartupHelper, both with the given context.
 */
package com.cynemex.aimusic403.net;

import android.content.Context;

import com.cynemex.aimusic403.util.AppStartupHelper;

public class UtilInitial {
    public static void init(Context context){
        CacheUtils.init(context);
        AppStartupHelper.init(context);
    }
}
