/*
 * Retrofit call adapter that runs the call synchronously and returns its body as a Weaterinfos. An
 * unsuccessful HTTP status, a body of any other type, or an IOException each yield new
 * Weaterinfos(-1) instead of an exception, so callers test that value rather than catch errors.
 * responseType returns the type given to the constructor, which Retrofit uses to choose the body
 * converter.
 */
package com.cynemex.aimusic403.net;

import android.util.Log;

import com.cynemex.aimusic403.net.common.dto.Weaterinfos;

import java.io.IOException;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;

public class WeartherResponseCallAdapter<R, T> implements CallAdapter<R, Weaterinfos> {
    private Type returnType;

    public WeartherResponseCallAdapter(Type retType) {
        this.returnType = retType;
    }

    @Override
    public Type responseType() {
        Log.d("dev", "dataResponse adapt, reponseType");
        return returnType;
    }

    @Override
    public Weaterinfos adapt(Call<R> call) {
        Log.d("dev", "dataResponse adapt");
        try {
            // execute blocks the calling thread until the reply arrives, so adapt must not run on
            // Android's main thread.
            Response<R> response = call.execute();
            if (response.isSuccessful()) {
                Log.d("dev", "dataResponse adapt---success");
                R data = response.body();
                // A null body fails this instanceof check and is treated as the wrong type, giving
                // Weaterinfos(-1).
                if (data instanceof Weaterinfos){
                    Log.d("dev", "dataResponse adapt---right type" );
                    return (Weaterinfos) data;
                }else {
                    Log.d("dev", "dataResponse adapt---wrong type" );
                    return new Weaterinfos(-1);
                }
            } else {
            Log.d("dev", "dataResponse adapt---fail");
            return new Weaterinfos(-1);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return new Weaterinfos(-1);
        }
    }
}
