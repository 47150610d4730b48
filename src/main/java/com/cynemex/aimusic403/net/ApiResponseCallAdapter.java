/*
 * Turns a Retrofit call into an ApiResponse by running it on the calling thread, so callers branch
 * on success() instead of catching exceptions.
 */
package com.cynemex.aimusic403.net;

import android.util.Log;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;

/**
 * Adapts a Retrofit call to ApiResponse synchronously. An HTTP error, an empty body or any
 * exception returns a failed ApiResponse (code 505) instead of throwing.
 */
public class ApiResponseCallAdapter<R> implements CallAdapter<R, ApiResponse> {

    @Override
    public Type responseType() {
        // Retrofit hands this type to the Gson converter, which parses the body as ApiResponse.
        return ApiResponse.class;
    }

    @Override
    public ApiResponse adapt(Call<R> call) {
        try {
            // execute() blocks until the response arrives, so adapt must not run on the Android
            // main thread.
            Response<R> response = call.execute();
            R data = response.body();
            // The instanceof test also rejects a null body. A 404 reply, for example, returns code
            // 505 with "请求失败(404)".
            if (response.isSuccessful() && data instanceof ApiResponse) {
                return (ApiResponse) data;
            }
            Log.d("dev", "apiResponse adapt---fail " + response.code());
            return ApiResponse.fail(505, "请求失败(" + response.code() + ")");
        } catch (Exception e) {
            e.printStackTrace();
            return ApiResponse.fail(505, "网络连接失败，请检查网络");
        }
    }
}
