/*
 * Runs a wrapped OkHttp Call in one of two ways. Synchronously, it returns the body converted by
 * OblatixHttpCallBack; asynchronously, OblatixHttpCallBack wraps the caller's Callback.
 */
package com.oblatix.adsdk.http.core.client;

import androidx.annotation.NonNull;

import com.oblatix.adsdk.exception.AdSDKException;
import com.oblatix.adsdk.ext.OblatixAdExtendKt;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Pairs an OkHttp Call with the Type that OblatixHttpCallBack uses to convert the response body.
 */
public class OblatixHttpCall <T> {
    private Call call;
    private Type type;

    public OblatixHttpCall(Call call, Type type) {
        this.call = call;
        this.type = type;
    }

    /**
     * Both outcomes reach the caller through OblatixAdExtendKt.postRunnable. An IOException from
     * callback.onResponse is turned into onFailure. A null callback drops both outcomes.
     */
    public void enqueue(Callback callback) {
        rawEnqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull final IOException e) {
                OblatixAdExtendKt.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFailure(call, e);
                        }
                    }
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull final Response response) {
                OblatixAdExtendKt.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            try {
                                callback.onResponse(call, response);
                            } catch (IOException e) {
                                callback.onFailure(call, e);
                            }
                        }
                    }
                });

            }
        });
    }


    /**
     * Same as rawExecute(): a fresh OblatixHttpCallBack built with only the target type.
     */
    public T execute() throws AdSDKException {
        OblatixHttpCallBack<T> oblatixHttpCallBack = new OblatixHttpCallBack<T>(type);
        return rawExecute(oblatixHttpCallBack);
    }

    /**
     * Unlike enqueue, this adds no postRunnable hop, so results reach the callback however
     * OblatixHttpCallBack delivers them.
     */
    public void rawEnqueue(Callback callback) {
        call.enqueue(new OblatixHttpCallBack<T>(type, callback, null));
    }

    public T rawExecute() throws AdSDKException {
        OblatixHttpCallBack<T> oblatixHttpCallBack = new OblatixHttpCallBack<T>(type);
        return rawExecute(oblatixHttpCallBack);
    }

    /**
     * Any Throwable from executing, converting or onResponse goes to onFailure, and if onFailure
     * returns normally the method returns null. OkHttp lets a Call run only once, so a second
     * execute on this object also ends in onFailure.
     */
    public T rawExecute(OblatixHttpCallBack<T> oblatixHttpCallBack) throws AdSDKException {
        try {
            Response response = call.execute();
            // The converted value is passed to onResponse before being returned, so onResponse can
            // reject it by throwing, which routes to onFailure.
            T data = oblatixHttpCallBack.convert(response.body());
            oblatixHttpCallBack.onResponse(response, data);
            return data;
        } catch (Throwable e) {
            oblatixHttpCallBack.onFailure(e);
        }
        return null;
    }
}
