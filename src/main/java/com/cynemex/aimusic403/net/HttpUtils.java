/*
 * Builds the one Retrofit client for the backend and hands out one cached proxy per service
 * interface. An OkHttp interceptor reads the token from CacheUtils on every request, so logging in
 * or out changes later requests without rebuilding the client.
 */
package com.cynemex.aimusic403.net;

import android.text.TextUtils;

import com.cynemex.aimusic403.net.constants.Constant;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the app backend at Constant.SERVER_URL. Every request carries the cached
 * login token in the "token" header; replies are adapted synchronously by CommonCallAdapterFactory.
 */
public class HttpUtils {
    private final Retrofit retrofit;
    /**
     * Holds proxies keyed by interface. getService fills it lazily and guards it with its lock.
     */
    private final Map<Class<?>, Object> services = new HashMap<>();

    public static HttpUtils getInstance() {
        return HttpUtilsHolder.instance;
    }

    /**
     * Holder idiom: the JVM builds the instance once, on the first getInstance call, with no
     * explicit locking.
     */
    private static class HttpUtilsHolder {
        private static final HttpUtils instance = new HttpUtils();
    }

    private HttpUtils() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request.Builder builder = chain.request().newBuilder();
                    String token = CacheUtils.getToken();
                    // With no token, the header is left off rather than sent empty.
                    if (!TextUtils.isEmpty(token)) {
                        builder.header("token", token);
                    }
                    return chain.proceed(builder.build());
                })
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(Constant.SERVER_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new CommonCallAdapterFactory())
                .build();
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T getService(Class<T> service) {
        Object s = services.get(service);
        if (s == null) {
            s = retrofit.create(service);
            services.put(service, s);
        }
        return (T) s;
    }
}
