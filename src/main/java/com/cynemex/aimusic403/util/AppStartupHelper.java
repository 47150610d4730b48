/*
 * Stores values in one private preferences file named "share_data". init must run first, because
 * get and put both use the static reference it sets.
 */
package com.cynemex.aimusic403.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value store on SharedPreferences. get picks the getter from the default's type, so the
 * caller casts the result to that type (String, Integer or Boolean).
 */
public class AppStartupHelper {

    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
    }

    /**
     * Each key must keep one type. Reading with an Integer default a key that was written as a
     * String makes SharedPreferences throw ClassCastException, and a null default goes to
     * getString.
     */
    public static Object get(String key, Object defaultValue) {
        if (defaultValue instanceof Integer) {
            return preferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defaultValue);
        }
        return preferences.getString(key, (String) defaultValue);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, (String) value);
        }
        // apply updates memory at once and writes to disk in the background, so a get right after
        // a put already sees the new value.
        editor.apply();
    }
}
