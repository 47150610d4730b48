/*
 * Chooses the Retrofit call adapter for each service method from its declared return type, so
 * those methods can return response objects directly. The plain ApiResponse type, any DataResponse
 * parameterization and Weaterinfos each get their own adapter. Returning null lets Retrofit try
 * the next registered factory.
 */
package com.cynemex.aimusic403.net;

import android.util.Log;

import com.cynemex.aimusic403.net.common.dto.Weaterinfos;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public class CommonCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type type, Annotation[] annotations, Retrofit retrofit) {
        Linq.of(annotations).forEach(new Linq.VoidInvoke<Annotation>() {
            @Override
            public void invoke(Annotation o) {
            }
        });
        Class<?> rawType = getRawType(type);
        Log.d("lhp", "rawType:" + rawType.getName());
        // Compares the full type, not the raw type, so only the non-generic ApiResponse class
        // matches here.
        if (type == ApiResponse.class) {
            return new ApiResponseCallAdapter<Object>();
        }
        if (rawType == DataResponse.class) {
            return new DataResponseCallAdapter<>(type);
        }

        if (rawType == Weaterinfos.class) {
            return new WeartherResponseCallAdapter<>(type);
        }
        return null;
    }
}
