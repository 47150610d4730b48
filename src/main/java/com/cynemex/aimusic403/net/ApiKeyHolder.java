/*
 * One static accessor returns a fixed key string; it holds no state and reads nothing.
 */
package com.cynemex.aimusic403.net;

/**
 * Holder of the API key that HttpUtil sends as "Authorization: Bearer"; none is configured,
 * so the caller falls back to its placeholder.
 */
public class ApiKeyHolder {
    public static String getApiKey() {
        return "";
    }
}
