/*
 * Wraps android.util.Base64 with NO_WRAP in both directions, so encoded text stays on one line.
 */
package com.cynemex.aimusic403.util;

import android.util.Base64;

/**
 * Standard Base64 (no line wrap) for API levels below 26, where java.util.Base64 is missing.
 */
public class Base64Compat {
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        // Malformed input throws IllegalArgumentException.
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
