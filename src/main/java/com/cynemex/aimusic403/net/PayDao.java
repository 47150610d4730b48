/*
 * Process-wide holder, built lazily through its holder class, that keeps the last activity and
 * IWXAPI passed to its setters until they are replaced; the getters return null before then. The
 * setters return this, so both can be set in one chain.
 */
package com.cynemex.aimusic403.net;

import android.app.Activity;

import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Holds the paying activity and the WeChat api for PayInterface.pay.
 */
public class PayDao {
    private Activity activity;
    private IWXAPI api;

    public static PayDao getInstance() {
        return PayDaoHolder.instance;
    }

    private static class PayDaoHolder {
        private static final PayDao instance = new PayDao();
    }

    private PayDao() { }

    public PayDao setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public Activity getActivity() {
        return activity;
    }

    public IWXAPI getApi() {
        return api;
    }

    public PayDao setApi(IWXAPI api) {
        this.api = api;
        return this;
    }
}
