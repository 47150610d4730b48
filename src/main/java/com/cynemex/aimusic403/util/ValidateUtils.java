/*
 * Checks whether a string has the shape of a mainland mobile number.
 */
package com.cynemex.aimusic403.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class ValidateUtils {
    // 中国大陆手机号：1 开头，第二位 3-9，共 11 位
    private static final Pattern PHONE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isPhoneNumber(String phone) {
        // Null or empty input is refused before any matching.
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        // The match covers the whole string: "13912345678" passes, while "12345" and "23912345678"
        // fail.
        return PHONE_PATTERN.matcher(phone).matches();
    }
}
