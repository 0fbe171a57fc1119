/*
 * OkHttp interceptor that adds shared client parameters to each outgoing request and rewrites its
 * URL through AdUtils.getHttpUrl. Mode 0 adds them as extra form or multipart fields; mode 1 adds
 * them as headers. When the URL ends with a suffix listed in gzipUrls, the body is gzipped and
 * buffered so an exact Content-Length can be sent. intercept sends the rewritten request and, on a
 * hostname lookup failure, rebuilds it with urlTrunk set and retries once, logging the outcome
 * with the elapsed time.
 */
package com.oblatix.adsdk.http.core.client;

import android.text.TextUtils;

import com.oblatix.adsdk.app.OblatixAdSdk;
import com.oblatix.adsdk.data.model.LocalInfo;
import com.oblatix.adsdk.http.bean.RestfulBaseInfo;
import com.oblatix.adsdk.util.AdUtils;
import com.oblatix.adsdk.util.LogUtil;

import java.io.IOException;
import java.net.HttpURLConnection;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

public class CommonParamInterceptor implements Interceptor {
    //0: 公共参数加到请求体  1: 公共参数加到请求头
    private int version;

    /**
     * Comma-separated URL suffixes whose bodies are gzipped; an empty string means no URL matches.
     */
    private String gzipUrls = "";

    public CommonParamInterceptor(int versoin) {
        this.version = versoin;
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = null;
        long startTime = System.currentTimeMillis();
        // Built before the try so the finally block can always log its URL, even when proceeding
        // fails.
        Request request = getCommonParamRequest(chain, version, false);
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            // Only a DNS failure, recognised by its message text, is retried. It is retried once,
            // with a request rebuilt using urlTrunk true, and a failure of that retry propagates.
            if (e.getMessage() != null && e.getMessage().contains("No address associated with hostname")) {
                try {
                    response = chain.proceed(getCommonParamRequest(chain, version, true));
                } catch (IOException e1) {
                    throw e1;
                } catch (Exception ee) {
                    throw new IOException(ee.getMessage(), ee.getCause());
                }
            } else {
                throw e;
            }
        } catch (Exception e) {
            // Non-IO exceptions, including unchecked ones from proceed, are rethrown as
            // IOException carrying the original message and cause.
            throw new IOException(e.getMessage(), e.getCause());
        } finally {
            // Logs " OK" for status 200 or 0, " fail " when there is no response, and otherwise "
            // error:" with the code. The URL is always that of the first request, even after a
            // retry.
            LogUtil.printLog(request.url() + ((response != null && (response.code() == HttpURLConnection.HTTP_OK || response.code() == 0)) ? " OK" : ((null == response) ? " fail " : " error:" + response.code())), startTime);
        }
        return response;
    }

    /**
     * Starts again from chain.request() on every call, so the retry rebuilds from the untouched
     * original instead of stacking parameters onto the first rewrite. urlTrunk only affects the
     * URL that AdUtils.getHttpUrl chooses.
     */
    private Request getCommonParamRequest(Chain chain, int version, boolean urlTrunk) throws IOException {
        Request original = chain.request();
        RequestBody body = original.body();
        Request request = original;
        String url = original.url().toString();
        String urlNew = AdUtils.getHttpUrl(url, urlTrunk);
        //添加公共参数
        if (version == 0) {
            FormBody.Builder paramsBuilder;
            // Common fields come first and the caller's fields are copied after them, so a caller
            // field with the same name is sent twice rather than replaced.
            if (body instanceof FormBody) {
                paramsBuilder = new FormBody.Builder()
                        .add("sessionId", LocalInfo.getInstance().getSessionId())
                        .add("clientType", RestfulBaseInfo.getInstance().getClientType())
                        .add("osVersion", RestfulBaseInfo.getInstance().getOsVersion())
                        .add("clientVersion", RestfulBaseInfo.getInstance().getClientVersion())
                        .add("sdkVersion", OblatixAdSdk.getSdkVersion())
                        .add("netType", checkHeaderValue(RestfulBaseInfo.getInstance().getNetType()))
                        .add("clientNo", "")
                        .add("clientName", checkHeaderValue(RestfulBaseInfo.getInstance().getClientName()));

                FormBody oldRequestBody = (FormBody) body;
                for (int i = 0; i < oldRequestBody.size(); i++) {
                    paramsBuilder.add(oldRequestBody.name(i), oldRequestBody.value(i));
                }
                FormBody newRequestBody = paramsBuilder.build();
                // Gzip is applied only when the caller set no Content-Encoding and the original
                // URL matches gzipUrls. The compressed body is then buffered so its length is
                // known.
                if (original.header("Content-Encoding") == null && isGzipUrl(url)) {
                    request = original.newBuilder()
                            .header("Content-Encoding", "gzip")
                            .url(urlNew)
                            .method(original.method(), forceContentLength(url, gzip(newRequestBody)))
                            .build();
                } else {
                    request = original.newBuilder()
                            .url(urlNew)
                            .method(original.method(), newRequestBody)
                            .build();
                }
            } else if (body instanceof MultipartBody) {
                // A new builder is used, so the body always gets a fresh boundary and the
                // multipart/form-data type. The caller's parts keep their own headers and follow
                // the common ones.
                MultipartBody.Builder formParamsBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                formParamsBuilder.addFormDataPart("sessionId", LocalInfo.getInstance().getSessionId());
                formParamsBuilder.addFormDataPart("clientType", RestfulBaseInfo.getInstance().getClientType());
                formParamsBuilder.addFormDataPart("osVersion", RestfulBaseInfo.getInstance().getOsVersion());
                formParamsBuilder.addFormDataPart("clientVersion", RestfulBaseInfo.getInstance().getClientVersion());
                formParamsBuilder.addFormDataPart("sdkVersion", OblatixAdSdk.getSdkVersion());
                formParamsBuilder.addFormDataPart("netType", checkHeaderValue(RestfulBaseInfo.getInstance().getNetType()));
                formParamsBuilder.addFormDataPart("clientNo", "");
                formParamsBuilder.addFormDataPart("clientName", checkHeaderValue(RestfulBaseInfo.getInstance().getClientName()));

                MultipartBody oldRequestBody = (MultipartBody) body;
                for (int i = 0; i < oldRequestBody.size(); i++) {
                    formParamsBuilder.addPart(oldRequestBody.part(i));
                }
                MultipartBody multipartBody = formParamsBuilder.build();

                if (original.header("Content-Encoding") == null && isGzipUrl(url)) {
                    request = original.newBuilder()
                            .header("Content-Encoding", "gzip")
                            .url(urlNew)
                            .method(original.method(), forceContentLength(url, gzip(multipartBody)))
                            .build();
                } else {
                    request = original.newBuilder()
                            .url(urlNew)
                            .method(original.method(), multipartBody)
                            .build();
                }
            } else {
                // Any other body, or no body, receives no common fields. Only the URL changes, and
                // newBuilder keeps the original method and body.
                if (original.header("Content-Encoding") == null && isGzipUrl(url)) {
                    request = original.newBuilder()
                            .header("Content-Encoding", "gzip")
                            .url(urlNew)
                            .method(original.method(), forceContentLength(url, gzip(body)))
                            .build();
                } else {
                    request = original.newBuilder()
                            .url(urlNew)
                            .build();
                }
            }
        } else if (version == 1) {
            // header() replaces any same-named header from the caller. featureCode and appId are
            // sent only in this mode.
            Request.Builder headerBuilder = original.newBuilder();
            headerBuilder.header("sessionId", LocalInfo.getInstance().getSessionId())
                    .header("clientType", RestfulBaseInfo.getInstance().getClientType())
                    .header("osVersion", RestfulBaseInfo.getInstance().getOsVersion())
                    .header("clientVersion", RestfulBaseInfo.getInstance().getClientVersion())
                    .header("sdkVersion", OblatixAdSdk.getSdkVersion())
                    .header("netType", checkHeaderValue(RestfulBaseInfo.getInstance().getNetType()))
                    .header("clientNo", "")
                    .header("featureCode", checkHeaderValue(LocalInfo.getInstance().getHardwareCode()))
                    .header("clientName", checkHeaderValue(RestfulBaseInfo.getInstance().getClientName()))
                    .header("appId", "ys7");
            // gzip receives the original body unchanged, since the common fields travel in headers
            // here.
            if (original.header("Content-Encoding") == null && isGzipUrl(url)) {
                request = headerBuilder
                        .header("Content-Encoding", "gzip")
                        .url(urlNew)
                        .method(original.method(), forceContentLength(url, gzip(body)))
                        .build();
            } else {
                request = headerBuilder
                        .url(urlNew)
                        .build();
            }

        }

        return request;
    }


    /**
     * Returns "" for null, or for any string holding a control character other than tab (codes
     * 0–31 except 9) or a character at or above 127. These are the characters OkHttp refuses in
     * header values, so a model name with one accented letter is sent empty.
     */
    public static String checkHeaderValue(String src) {
        if (src == null) {
            return "";
        }
        int length = src.length();
        for (int i = 0; i < length; ++i) {
            char c = src.charAt(i);
            if (c <= 31 && c != 9 || c >= 127) {
                return "";
            }
        }
        return src;
    }

    /**
     * Writes the body once into memory so contentLength reports the exact byte count and OkHttp
     * can send a Content-Length instead of chunked encoding. writeTo sends a snapshot, so the same
     * body can be written again, as on a retry.
     */
    private RequestBody forceContentLength(final String url, final RequestBody requestBody) throws IOException {
        final Buffer buffer = new Buffer();
        requestBody.writeTo(buffer);
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return requestBody.contentType();
            }

            @Override
            public long contentLength() {
                LogUtil.d("OblatixAdSdk", "GZIP " + url + " zip length:" + buffer.size());
                return buffer.size();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                sink.write(buffer.snapshot());
            }
        };
    }

    /**
     * Compresses only when writeTo runs; closing gzipSink writes the gzip trailer and closes the
     * sink it wraps. The -1 length means unknown, and each use in this class is wrapped in
     * forceContentLength to get a real length.
     */
    private RequestBody gzip(final RequestBody body) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
                body.writeTo(gzipSink);
                gzipSink.close();
            }

            @Override
            public long contentLength() {
                return -1;
            }
        };
    }


    /**
     * Matches by suffix of the full URL string, query included, so a listed path stops matching
     * once a query string is added. Entries are not trimmed, so a space after a comma stays part
     * of the suffix.
     */
    private boolean isGzipUrl(String url) {
        if (!TextUtils.isEmpty(gzipUrls)) {
            String[] urls = gzipUrls.split(",");
            for (String str : urls) {
                if (url.endsWith(str)) {
                    return true;
                }
            }
        }
        return false;
    }
}
