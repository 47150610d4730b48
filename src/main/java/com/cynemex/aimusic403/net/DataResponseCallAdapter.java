/*
 * Turns a Retrofit call into a DataResponse on the calling thread, giving callers one value to
 * check with success() and getData().
 */
package com.cynemex.aimusic403.net;

import android.util.Log;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;

/**
 * Adapts a Retrofit call to DataResponse synchronously, like WeartherResponseCallAdapter. An HTTP
 * error, an empty body or any exception returns DataResponse.fail (code 505) instead of throwing.
 */
public class DataResponseCallAdapter<R> implements CallAdapter<R, DataResponse<?>> {
    /**
     * The type the body is parsed into. Retrofit passes it to the Gson converter, so a
     * parameterized data field such as List<ProductVO> keeps its element type.
     */
    private Type returnType;

    public DataResponseCallAdapter(Type retType) {
        this.returnType = retType;
    }

    @Override
    public Type responseType() {
        return returnType;
    }

    @Override
    public DataResponse<?> adapt(Call<R> call) {
        try {
            // execute() blocks until the response arrives, so adapt must not run on the Android
            // main thread.
            Response<R> response = call.execute();
            R data = response.body();
            // A 2xx reply whose body is null or not a DataResponse falls through. For example,
            // HTTP 500 gives "请求失败(500)".
            if (response.isSuccessful() && data instanceof DataResponse) {
                return (DataResponse<?>) data;
            }
            Log.d("dev", "dataResponse adapt---fail " + response.code());
            return DataResponse.fail("请求失败(" + response.code() + ")");
        } catch (Exception e) {
            // Covers I/O errors and Gson parse errors, both of which surface from execute().
            e.printStackTrace();
            return DataResponse.fail("网络连接失败，请检查网络");
        }
    }
}
