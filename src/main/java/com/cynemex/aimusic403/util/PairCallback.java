/*
 * Callback that delivers two strings: a user name, and a password or message.
 */
package com.cynemex.aimusic403.util;

public interface PairCallback {
    void onPairResult(String userName, String passwordOrMsg);
}
