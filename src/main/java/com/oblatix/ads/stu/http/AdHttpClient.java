/*
 * Synchronous HTTP client for the ad SDK that builds bid-request JSON, signs requests and sends
 * GET or POST bodies through HttpURLConnection. Header methods write into one map per instance,
 * and openConnection copies that map onto every connection opened later. A send opens the
 * connection, signals start, writes a POST body (plain or gzip), hands the connection to the
 * ResponseHandler, and always signals finish. Any Throwable along the way goes to the handler as a
 * failure rather than to the caller.
 */
package com.oblatix.ads.stu.http;

import com.oblatix.ads.core.CoreConstant;
import com.oblatix.ads.core.StarsCoreSdk;
import com.oblatix.ads.core.bean.AdSlot;
import com.oblatix.ads.core.bean.ConfigBean;
import com.oblatix.ads.core.http.impl.IHttpClient;
import com.oblatix.ads.core.http.impl.ResponseHandler;
import com.oblatix.ads.core.logging.Timber;
import com.oblatix.ads.stu.appinfo.AppInfo2;
import com.oblatix.ads.stu.appinfo.DeviceInfo2;
import com.oblatix.ads.stu.appinfo.LocationTracker;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

@NBSInstrumented
public class AdHttpClient implements IHttpClient {

    /**
     * Set by send while a request runs and reset to null in its finally block, so getConnection
     * sees a connection only during a send.
     */
    public HttpURLConnection connection;

    /**
     * Insertion-ordered and synchronized. No method here removes entries, so a header once put
     * stays on every later request from this instance.
     */
    public final Map<String, String> headers = Collections.synchronizedMap(new LinkedHashMap<String, String>());


    /**
     * Declares a gzip request body, accepts gzip responses, and refreshes the signature headers.
     */
    @Override
    public void addBidHeader() {
        headers.put("Content-Encoding", "gzip");
        headers.put("Connection", "Keep-Alive");
        headers.put("Accept-Encoding", "gzip");
        addSignatureHeaders();

    }

    @Override
    public void addConfigHeader() {
        // This Content-Type overrides the JSON default that openConnection sets, because the map
        // is applied after the default.
        headers.put("Content-Type", "application/hex");
        addSignatureHeaders();
    }

    @Override
    public void addTrackHeader() {
        headers.put("Content-Encoding", "gzip");
        addSignatureHeaders();

    }

    /**
     * Finds the slot in slotConfigBeans by id. Each match overwrites the imp fields and is
     * appended to resultSlotBeans, so if two configs share an id, imp carries the last one's
     * bid_floor while both are added. Returns null when nothing matches, when slotConfigBeans is
     * null, or on any exception.
     */
    @Override
    public JSONObject builderBidRequest(AdSlot slotId, List<ConfigBean.SlotConfigBean> slotConfigBeans, List<ConfigBean.SlotConfigBean> resultSlotBeans) {
        long appId = slotId.getMid();
        long slot = slotId.getSlotId();
        String adId = slotId.getUuid();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mid", appId);
            JSONArray arrayImp = new JSONArray();
            JSONObject objectImp = new JSONObject();
            Timber.v("slotId:" + slot);
            if (slotConfigBeans != null) {
                for (ConfigBean.SlotConfigBean slotConfigBean : slotConfigBeans) {
                    if (slot == slotConfigBean.getSlotId()) {
                        Timber.v("ListSlotId:" + slotConfigBean.getSlotId());
                        objectImp.put("id", adId);
                        objectImp.put("slot", slot);
                        objectImp.put("bid_floor", slotConfigBean.getBidFloor());
                        objectImp.put("secure", slotConfigBean.getSecure());
                        resultSlotBeans.add(slotConfigBean);
                    }
                }
            }
            // The id key is absent when no config matched, so no request is built.
            if (objectImp.isNull("id")) {
                return null;
            }
            arrayImp.put(objectImp);
            jsonObject.put("imp", arrayImp);
            jsonObject.put("device", DeviceInfo2.getInstance().buildFullReport(true));
            jsonObject.put("app", AppInfo2.getInstance().toJson());
            jsonObject.put("geo", LocationTracker.getInstance().buildLocationJson());
            jsonObject.put("v", StarsCoreSdk.getInstance().getCurrentSDKVersion());
            // The request timestamp is in seconds, the same unit as X-ADS-TIME.
            jsonObject.put("ts", System.currentTimeMillis() / 1000L);
            return jsonObject;

        } catch (Exception e) {
            Timber.e(e);
        }
        return null;
    }

    @Override
    public void addHeader(String key, String value) {
        headers.put(key, value);
    }

    /**
     * Computes HMAC-SHA256 over the decimal seconds followed directly by the 36-character UUID
     * nonce, using the UTF-8 bytes of APP_SECRET as the key. Time and nonce are fixed when this
     * runs, so later requests reuse them until a header method runs again.
     */
    public final void addSignatureHeaders() {
        // 获取当前时间戳，单位为秒
        long timestamp = System.currentTimeMillis() / 1000L;
        // 生成随机Nonce
        String nonce = UUID.randomUUID().toString();
        // 添加公共头信息
        headers.put("X-ADS-TIME", String.valueOf(timestamp));
        String data = timestamp + nonce;
        // HMAC-SHA256 签名计算
        String secretKey = CoreConstant.APP_SECRET;
        String signature;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            SecretKeySpec secretKeySpec = new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256");
            mac.init(secretKeySpec);
            byte[] rawHmac = mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
            StringBuilder hexString = new StringBuilder();
            for (byte b : rawHmac) {
                // %02x on a Byte prints two lowercase hex digits, with negative bytes shown as
                // unsigned (-1 becomes ff), so the 32-byte MAC becomes 64 characters.
                hexString.append(String.format("%02x", b));
            }
            signature = hexString.toString();
        } catch (Exception e) {
            // Thrown unchecked, so a signing failure propagates out of the add*Header methods to
            // their caller.
            throw new RuntimeException("Error while generating HMAC-SHA256", e);
        }
        // 添加签名到请求头
        headers.put("X-ADS-SIGN", signature);  // 使用 X-Ads- 前缀
        headers.put("X-ADS-NONCE", nonce);     // 使用 X-Ads- 前缀
        headers.put("X-ADS-ALGO", "v1-h256");  // 使用 X-Ads- 前缀
    }

    @Override
    public void get(String url, ResponseHandler responseHandler) {
        // The empty body is never written, because only POST writes a body.
        send(url, HttpMethod.GET, "", false, responseHandler);
    }

    @Override
    public HttpURLConnection getConnection() {
        return connection;
    }

    @Override
    public void post(String url, String strJson, ResponseHandler responseHandler) {
        send(url, HttpMethod.POST, strJson, false, responseHandler);
    }

    @Override
    public void post(String url, String strJson, boolean use_gzip, ResponseHandler responseHandler) {
        send(url, HttpMethod.POST, strJson, use_gzip, responseHandler);
    }

    @Override
    public void post(String url, Map<String, Object> params, ResponseHandler responseHandler) {
        send(url, HttpMethod.POST, params, responseHandler);
    }

    @Override
    public void setUserAgent(String userAgent) {
        headers.put("User-Agent", userAgent);
    }

    /**
     * The User-Agent is taken from device info once, when the client is created.
     */
    public AdHttpClient() {
        setUserAgent(DeviceInfo2.getInstance().getUserAgent());
    }

    /**
     * The handler sees start, then processResponse or a failure, then finish. If openConnection
     * throws, the handler gets a failure and a finish without a start.
     */
    public void send(String url, HttpMethod httpMethod, String strJson, boolean use_gzip, ResponseHandler responseHandler) {
        connection = null;
        try {
            connection = openConnection(url, httpMethod);

            responseHandler.sendStartMessage();

            if (httpMethod == HttpMethod.POST) {
                byte[] data;
                if (use_gzip) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    GZIPOutputStream gzip = new GZIPOutputStream(out);
                    gzip.write(strJson.getBytes(StandardCharsets.UTF_8));
                    // close must come before toByteArray, because it writes the last compressed
                    // block and the gzip trailer.
                    gzip.close();
                    data = out.toByteArray();
                } else {

                    data = strJson.getBytes(StandardCharsets.UTF_8);

                }
                // Content-Length is the size of the bytes actually sent, which is the compressed
                // size when gzip is used. Fixed-length streaming requires exactly that many bytes
                // to be written.
                connection.setRequestProperty("Content-Length", Long.toString(data.length));
                connection.setFixedLengthStreamingMode(data.length);
                OutputStream out = connection.getOutputStream();
                out.write(data);
                out.flush();
                out.close();
            }

            // 处理response
            responseHandler.processResponse(connection);

        } catch (Throwable ex) {
            responseHandler.sendFailureMessage(ex);
        } finally {
            if (connection != null) {
                connection = null;
            }
            // Runs after both success and failure, so the handler always gets a finish.
            responseHandler.sendFinishMessage();
        }

    }

    /**
     * Every connection gets 5-second connect and read timeouts, no caching, and followed
     * redirects. The JSON Content-Type is set first, so a Content-Type in the header map replaces
     * it.
     */
    public final HttpURLConnection openConnection(String url, HttpMethod httpMethod) throws IOException {
        HttpURLConnection con = (HttpURLConnection) NBSInstrumentation.openConnection((new URL(url)).openConnection());
        con.setConnectTimeout(5 * 1000);
        con.setReadTimeout(5 * 1000);
        con.setUseCaches(false);
        con.setInstanceFollowRedirects(true);
        con.setRequestMethod(httpMethod.toString());
        con.setDoInput(true);
        // A POST writes its body, which HttpURLConnection allows only with output enabled.
        con.setDoOutput(httpMethod == HttpMethod.POST);
        con.setRequestProperty("Content-Type",
                "application/json;charset=UTF-8");

        // 添加http请求头
        for (Map.Entry<String, String> header : headers.entrySet()) {
            con.setRequestProperty(header.getKey(), header.getValue());
        }
        return con;
    }

    /**
     * Serializes the map with JSONObject and sends it uncompressed. Otherwise it follows the same
     * start, body, response, finish order as the string variant.
     */
    public void send(String url, HttpMethod httpMethod, Map<String, Object> params, ResponseHandler responseHandler) {
        connection = null;
        try {
            connection = openConnection(url, httpMethod);

            responseHandler.sendStartMessage();

            if (httpMethod == HttpMethod.POST) {
                byte[] data;
                JSONObject object = new JSONObject(params);
                data = object.toString().getBytes(StandardCharsets.UTF_8);
                connection.setRequestProperty("Content-Length", Long.toString(data.length));
                connection.setFixedLengthStreamingMode(data.length);
                OutputStream out = connection.getOutputStream();
                out.write(data);
                out.flush();
                out.close();
            }

            // 处理response
            responseHandler.processResponse(connection);

        } catch (Throwable ex) {
            responseHandler.sendFailureMessage(ex);
        } finally {
            if (connection != null) {
                connection = null;
            }
            responseHandler.sendFinishMessage();
        }
    }
}
