/*
 * Builds and caches one `OkHttpClient` per integer configuration key, where bit flags in the key
 * choose the interceptor, TLS setup and timeouts. The low three bits go to
 * `CommonParamInterceptor`, except for the key `CLIENT_VERSION_SESSION`, which gets no
 * interceptor. Bit 4 selects which `getSSLParams` branch supplies the socket factory, and bit 5
 * selects 2-second instead of 10-second timeouts. `getInstance` memoizes clients in a static map
 * until `clearCache` empties it. Every client resolves DNS through a resolver that records the
 * addresses via `AdUtils`.
 */
package com.oblatix.adsdk.http.core.client;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.oblatix.adsdk.util.AdUtils;
import com.oblatix.adsdk.util.HttpsUtils;
import com.oblatix.adsdk.util.LogUtil;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.Request;

@NBSInstrumented
public class OblatixHttpClient {
    private static final String TAG = OblatixHttpClient.class.getSimpleName();
    /**
     * Keys combine one version value with flag bits. For example, `CLIENT_VERSION_V3 |
     * CLIENT_QUICK_TIMEOUT` is 1 | 32 = 33, which gives interceptor version 1, the
     * `getSSLParams(true)` branch and 2 s timeouts.
     */
    public static final int CLIENT_VERSION_V2 = 0x0;
    public static final int CLIENT_VERSION_V3 = 0x1;

    public static final int CLIENT_ALLOW_ALL = 0x1 << 4;
    public static final int CLIENT_QUICK_TIMEOUT =  0x1 << 5;
    /**
     * Compared against the whole key, so 5 combined with any flag is not treated as this value and
     * does get an interceptor.
     */
    public static final int CLIENT_VERSION_SESSION = 5;





    private static final int DEFAULT_CONNECT_TIMEOUT = 10 * 1000;// 默认10s连接超时
    private static final int DEFAULT_WRITE_TIMEOUT = 10 * 1000;// 默认10s写超时
    private static final int DEFAULT_READ_TIMEOUT = 10 * 1000;// 默认10s读超时

    private static final int QUICK_CONNECT_TIMEOUT = 2 * 1000;// 默认2s连接超时
    private static final int QUICK_WRITE_TIMEOUT = 2 * 1000;// 默认2s写超时
    private static final int QUICK_READ_TIMEOUT = 2 * 1000;// 默认2s读超时

    private OkHttpClient httpClient;
    /**
     * Keyed by the full integer, so 1 and 33 produce two separate clients; 6 is only the initial
     * capacity.
     */
    private static SparseArray<OblatixHttpClient> httpClientMap = new SparseArray<>(6);

    private static Pattern CERT_PATTERN = Pattern.compile("(-----BEGIN CERTIFICATE-----[\\s|\\S]*?-----END CERTIFICATE-----)");

    private OblatixHttpClient(int version) {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        if (version != CLIENT_VERSION_SESSION) {
            // Masking drops the flag bits, so the interceptor only ever sees a value from 0 to 7.
            clientBuilder.addInterceptor(new CommonParamInterceptor(version & 0b111));
        }
        clientBuilder.dns(new Dns() {
            @NonNull
            @Override
            public List<InetAddress> lookup(@NonNull String hostName) throws UnknownHostException {
                try {
                    List<InetAddress> address = Arrays.asList(InetAddress.getAllByName(hostName));
                    // Resolution uses the system resolver; the result is recorded per host before
                    // OkHttp receives it.
                    AdUtils.setHostAddress(hostName, address);
                    return address;
                } catch (NullPointerException e) {//有些机器这里会抛出空指针异常
                    UnknownHostException unknownHostException = new UnknownHostException("Broken system behaviour for dns lookup of $hostname");
                    unknownHostException.initCause(e);
                    throw unknownHostException;
                }
            }
        });
        // Bit 4 (`CLIENT_ALLOW_ALL`) set takes the `AdUtils` parameters via `getSSLParams(false)`;
        // when clear, `getSSLParams(true)` is used.
        if (((version >> 4) & 0b1) != 0) {
            HttpsUtils.SSLParams sslParams = getSSLParams(false);
            clientBuilder.sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager);
        } else {
            HttpsUtils.SSLParams sslParams = getSSLParams(true);
            clientBuilder.sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager);
        }
        // Bit 5 (`CLIENT_QUICK_TIMEOUT`) clear keeps the 10 s connect, write and read timeouts.
        if (((version >> 5) & 0b1) != 0b1) {
            clientBuilder.connectTimeout(DEFAULT_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                    .writeTimeout(DEFAULT_WRITE_TIMEOUT, TimeUnit.MILLISECONDS)
                    .readTimeout(DEFAULT_READ_TIMEOUT, TimeUnit.MILLISECONDS);
        } else {
            clientBuilder.connectTimeout(QUICK_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                    .writeTimeout(QUICK_WRITE_TIMEOUT, TimeUnit.MILLISECONDS)
                    .readTimeout(QUICK_READ_TIMEOUT, TimeUnit.MILLISECONDS);
        }
        // The client is produced by the instrumentation helper rather than by
        // `clientBuilder.build()` directly.
        httpClient = NBSOkHttp3Instrumentation.builderInit(clientBuilder);
    }

    /**
     * 清除已缓存的客户端
     */
    public static synchronized void clearCache() {
        // Clients already handed out stay usable; only later `getInstance` calls build new ones.
        httpClientMap.clear();
    }

    /**
     * 从PEM输入流中拆分出各个证书的输入流
     *
     * @param keyStoreType 证书类型（仅用于日志）
     * @param keyStoreFile PEM内容输入流
     * @return 证书输入流
     */
    private static List<InputStream> getCertificateIsFromPemFile(String keyStoreType, InputStream keyStoreFile) {
        List<InputStream> certificateIs = new ArrayList<>();
        try {
            byte[] data = new byte[keyStoreFile.available()];
            if (keyStoreFile.read(data) != 0) {
                String cert = new String(data);
                LogUtil.d(TAG, "size of " + keyStoreType + " is " + cert.length());
                Matcher matcher = CERT_PATTERN.matcher(cert);
                while (matcher.find()) {
                    certificateIs.add(new ByteArrayInputStream(matcher.group().getBytes()));
                }
                LogUtil.d(TAG, "load " + keyStoreType + ", find " + certificateIs.size() + " certs");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return certificateIs;
    }

    /**
     * The method-level lock on the class already serializes lookup and creation, so each key
     * builds at most one client between clears.
     */
    public static synchronized OblatixHttpClient getInstance(int clientVersion) {
        OblatixHttpClient temp = httpClientMap.get(clientVersion);
        if (temp == null) {
            synchronized (OblatixHttpClient.class) {
                if (temp == null) {
                    temp = new OblatixHttpClient(clientVersion);
                    httpClientMap.put(clientVersion, temp);
                }
            }
        }
        return temp;
    }

    public static OblatixHttpClient getInstance() {
        return getInstance(CLIENT_VERSION_V2);
    }


    public OkHttpClient getHttpClient() {
        return httpClient;
    }

    public Call newCall(Request request) {
        return httpClient.newCall(request);
    }

    /**
     * `true` builds the factory from the trust manager `HttpsUtils.chooseX509TrustManager`
     * selects; `false` returns the parameters prepared by `AdUtils`.
     */
    public static HttpsUtils.SSLParams getSSLParams(boolean isAllowAll) {
        if (isAllowAll) {
            return HttpsUtils.getSslSocketFactory(HttpsUtils.chooseX509TrustManager());
        } else {
            return AdUtils.getSSLParams();
        }
    }
}
