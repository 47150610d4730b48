/*
 * Each method reads straight from the Context on every call and caches nothing. The label and
 * meta-data calls simply pass through to MusicHelper.
 */
package com.cynemex.aimusic403.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * App facts read from the package: launcher icon, label, version name and manifest meta-data.
 */
public class AppConfig {

    public static int getAppIconRes(Context context) {
        // Returns the resource id of the manifest icon, or 0 when none is set.
        return context.getApplicationInfo().icon;
    }

    public static String getAppName(Context context) {
        return MusicHelper.getAppName(context);
    }

    /**
     * A manifest meta-data value as a string, read as MusicHelper.getMetaValue reads it.
     */
    public static String getConfig(Context context, String key) {
        return MusicHelper.getMetaValue(context, key);
    }

    /**
     * Returns "" when the package lookup fails.
     */
    public static String getVersionName(Context context) {
        try {
            // Looks up this app's own package with no flags. versionName can still be null when
            // the manifest sets none.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}
