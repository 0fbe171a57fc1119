/*
 * Wraps an OkHttp request so that each outcome reaches one consumer as either a success or an
 * `AdSDKException` carrying a numeric SDK code. The two OkHttp entry points at the bottom store
 * the `Call`, parse the whole body with Gson into `type`, and then run the HTTP-status and in-body
 * result checks. Any thrown exception is mapped by its class in `onFailure(Throwable)`. Results go
 * to the wrapped `Callback` if there is one, otherwise to the RxJava `Observer`, otherwise
 * failures are thrown. The `Call` field is shared state: it is set before dispatch so the wrapped
 * callback receives it.
 */
package com.oblatix.adsdk.http.core.client;

import androidx.annotation.NonNull;

import com.oblatix.adsdk.R;
import com.oblatix.adsdk.data.model.LocalInfo;
import com.oblatix.adsdk.exception.AdSDKException;
import com.oblatix.adsdk.exception.ErrorCode;
import com.oblatix.adsdk.http.bean.BaseResp;
import com.oblatix.adsdk.http.bean.BaseRespV3;
import com.oblatix.adsdk.util.LogUtil;
import com.oblatix.adsdk.util.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import io.reactivex.Observer;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.security.cert.CertPathValidatorException;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OblatixHttpCallBack<T> implements Callback {
    private static final String DESC_SERVER_EXCEPTION = "Server Exception";

    private final Callback callback;
    private final Observer<? super Response> observer;

    private Gson gson = new Gson();
    /**
     * Set only by the two OkHttp entry points; calling the public `onFailure(Throwable)` or
     * `onResponse(Response, T)` directly forwards whatever call was stored last, or null.
     */
    private Call call;

    /**
     * Target type for Gson; whatever its adapter returns is cast to `T` without a runtime check.
     */
    private Type type;

    public OblatixHttpCallBack(Type type) {
        this(type, null, null);
    }

    public OblatixHttpCallBack(Type type, Callback callback, Observer<? super Response> observer) {
        this.type = type;
        this.callback = callback;
        this.observer = observer;
    }

    /**
     * Priority is callback, then observer, then throw. The callback only accepts `IOException`, so
     * the SDK exception is wrapped as its cause.
     */
    private void callFailure(AdSDKException exception) throws AdSDKException {
        if (callback != null) {
            callback.onFailure(call, new IOException(exception));
        } else if (observer != null) {
            observer.onError(exception);
        } else {
            throw exception;
        }
    }

    /**
     * With neither consumer set, a success is dropped with no signal. The observer gets `onNext`
     * only; no completion is sent here.
     */
    private void callSuccess(Response response) throws IOException {
        if (callback != null) {
            callback.onResponse(call, response);
        } else if (observer != null) {
            observer.onNext(response);
        }
    }

    /**
     * `code` is the already converted SDK code, so a blank description becomes the localized
     * server-exception text followed by, for example, " (99995)".
     */
    private String getResultDes(int code, String resultDes) {
        if (Utils.isBlankExt(resultDes)) {
            return LocalInfo.getInstance().getContext().getString(R.string.ad_server_exception) + " (" + code + ")";
        } else {
            return resultDes;
        }
    }

    public T convert(ResponseBody body) throws IOException {
        if (body == null) {
            return null;
        } else {
            // Reads the entire body into memory once; the raw text is kept in `result` so it can
            // be attached to the parsed object below.
            String result = body.string();
            JsonReader reader = gson.newJsonReader(new StringReader(result));
            TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
            Object t = adapter.read(reader);
            // Rejects trailing content after one complete JSON value. `JsonIOException` is a Gson
            // `JsonParseException`, so `onFailure` maps it to 99993.
            if (reader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            } else {
                // Copies the raw JSON into the response bean because the body stream cannot be
                // read a second time.
                if (t instanceof BaseResp) {
                    ((BaseResp) t).body = result;
                } else if (t instanceof BaseRespV3) {
                    ((BaseRespV3) t).body = result;
                }
                return (T) t;
            }
        }
    }

    public void onFailure(Throwable e) throws AdSDKException {
        e.printStackTrace();
        AdSDKException exception;
        // The first matching branch wins. TLS and certificate errors and other I/O errors all map
        // to 99991; an existing `AdSDKException` is passed through unchanged, and anything
        // unrecognised maps to 99996.
        if (e instanceof CertPathValidatorException || e instanceof CertificateException || e instanceof SSLHandshakeException) {
            exception = new AdSDKException(e.getMessage(), 99991);
        } else if (e instanceof IOException) {
            exception = new AdSDKException(e.getMessage(), 99991);
        } else if (e instanceof IllegalStateException) {
            exception = new AdSDKException(e.getMessage(), 99992);
        } else if (e instanceof IllegalArgumentException) {
            exception = new AdSDKException(e.getMessage(), 99994);
        } else if (e instanceof JsonParseException) {
            exception = new AdSDKException(e.getMessage(), 99993);
        } else if (e instanceof AdSDKException) {
            exception = (AdSDKException) e;
        } else {
            exception = new AdSDKException(e.getMessage(), 99996);

        }
        // Throws only when neither a callback nor an observer was supplied.
        callFailure(exception);
    }

    public void onResponse(final Response response, T t) throws AdSDKException, IOException {
        // A null response ends the call without notifying any consumer.
        if (null == response) {
            return;
        }
        LogUtil.d("OblatixAdSdk", "response:" + response);
        // 如果返回不ok
        if (!response.isSuccessful()) {
            // Maps the HTTP status to an SDK code: 401→99997, 403→99990, 400→99994, and any other
            // non-2xx status, such as 500, →99995.
            int errorCodeUnsuccessful;
            // response code转adsdk错误码
            switch (response.code()) {
                case 401:
                    errorCodeUnsuccessful = 99997;
                    break;
                case 403:
                    errorCodeUnsuccessful = 99990;
                    break;
                case 400:
                    errorCodeUnsuccessful = 99994;
                    break;
                default:
                    errorCodeUnsuccessful = 99995;
                    break;
            }
            AdSDKException exception;
            // The body was already parsed before this check. A V3 error body with `meta` therefore
            // enriches the exception with the `DEVICE_EXCEPTION` extra, the server message and the
            // bean itself.
            if (t instanceof BaseRespV3 && ((BaseRespV3) t).meta != null) {
                BaseRespV3 baseRespV3 = (BaseRespV3) t;
                baseRespV3.httpCode = response.code();
                int code = baseRespV3.meta.getMoreInfoInt("DEVICE_EXCEPTION");
                exception = new AdSDKException(code, baseRespV3.httpCode, DESC_SERVER_EXCEPTION, errorCodeUnsuccessful, baseRespV3.meta.message, 1, baseRespV3);
            } else {
                exception = new AdSDKException(DESC_SERVER_EXCEPTION, errorCodeUnsuccessful);
            }
            callFailure(exception);
            return;
        }
        // 如果是网络返回的错误
        if (t instanceof BaseResp) {
            BaseResp baseResp = (BaseResp) t;
            // 返回错误
            if (baseResp.resultCode != 0) {
                String resultDes = baseResp.resultDes;
                int errorCode = ErrorCode.convertWebErrorCode(baseResp.resultCode);
                AdSDKException exception = new AdSDKException(baseResp.resultCode, DESC_SERVER_EXCEPTION, errorCode, getResultDes(errorCode, resultDes), 1, baseResp);
                callFailure(exception);
                return;
            }
        } else if (t instanceof BaseRespV3) {
            // v3 json解析
            BaseRespV3 baseRespV3 = (BaseRespV3) t;
            baseRespV3.httpCode = response.code();
            // A V3 bean without `meta` cannot be judged and fails with code -1.
            if (baseRespV3.meta == null) {
                callFailure(new AdSDKException(DESC_SERVER_EXCEPTION, -1));
                return;
            }
            if (baseRespV3.meta.code != 200) {
                String errorMsg = baseRespV3.meta.message;
                int errorCode = ErrorCode.convertWebErrorCode(baseRespV3.meta.code);
                int extra = baseRespV3.meta.getMoreInfoInt("DEVICE_EXCEPTION");
                AdSDKException exception = new AdSDKException(extra, baseRespV3.meta.code, DESC_SERVER_EXCEPTION, errorCode, getResultDes(errorCode, errorMsg), 1, baseRespV3);
                callFailure(exception);
                return;
            }
        }
        // Reached for a successful bean or for any `T` that is neither bean type; no further
        // checks are made.
        callSuccess(response);
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull java.io.IOException e) {
        this.call = call;
        try {
            // Failures thrown by the mapping, which happen when no consumer is set, are only
            // printed here, so OkHttp never sees them.
            onFailure(e);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) throws java.io.IOException {
        this.call = call;
        try {
            // Parsing errors skip the status switch entirely and are mapped by exception class. An
            // exception thrown by the wrapped callback's own `onResponse` is also rerouted to
            // `onFailure`.
            onResponse(response, convert(response.body()));
        } catch (Exception e) {
            e.printStackTrace();
            try {
                onFailure(e);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }
}
