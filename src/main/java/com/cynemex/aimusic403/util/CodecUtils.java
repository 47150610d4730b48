/*
 * A single helper that turns text into one-line Base64.
 */
package com.cynemex.aimusic403.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes credentials and keys for the *_secure endpoints: standard Base64 (no line wrap) of the
 * UTF-8 bytes, which the server decodes.
 */
public class CodecUtils {
    public static String encode(String text) {
        // For example, "ab" becomes "YWI="; non-ASCII text is encoded from its UTF-8 bytes.
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
