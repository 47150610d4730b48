/*
 * Result envelope for API calls, where code 0 means success and any other code means a failure
 * with a message. The static factory methods build either form locally.
 */
package com.cynemex.aimusic403.net;

public class DataResponse<T> {
    private int code;
    private String message;
    private T data;

    /**
     * Failures without an explicit code use 505.
     */
    public static <E> DataResponse<E> fail(String msg) {
        return fail(505, msg);
    }

    public static <E> DataResponse<E> fail(int code, String msg) {
        DataResponse<E> result = new DataResponse<E>();
        result.code = code;
        result.message = msg;
        return result;
    }

    /**
     * Builds a success with code 0; the message stays null.
     */
    public static <E> DataResponse<E> success(E data) {
        DataResponse<E> result = new DataResponse<>();
        result.setCode(0);
        result.setData(data);
        return result;
    }

    public boolean success() {
        return code == 0;
    }

    public T getData() {
        return data;
    }

    public DataResponse setData(T data) {
        this.data = data;
        return this;
    }

    public DataResponse setCode(int code) {
        this.code = code;
        return this;
    }

    public int getCode() {
        return code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
