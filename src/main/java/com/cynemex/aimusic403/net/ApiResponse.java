/*
 * Code-and-message reply, filled by Gson from a response body or built locally by fail; success
 * only compares code with 0.
 */
package com.cynemex.aimusic403.net;

/**
 * Reply envelope without data: {code, message}. code 0 means success.
 */
public class ApiResponse {
    private int code;
    private String message;

    public static ApiResponse fail(int code, String msg) {
        ApiResponse result = new ApiResponse();
        result.code = code;
        result.message = msg;
        return result;
    }

    public boolean success() {
        // A body with no "code" key leaves the int at 0, so it counts as success.
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
