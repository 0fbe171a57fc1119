/*
 * Retries an OkHttp request, making up to maxRetries attempts and switching to the other host of a
 * primary/secondary pair after each failed attempt, with one IPv4 pair and one IPv6 pair. A
 * successful response ends the loop and records its host in the static preferred fields.
 * Cancellation, a no-address error, or a Cronet DNS or disconnect message ends the loop at once by
 * rethrowing. Hosts outside both pairs are not retried after an exception. The counters and
 * preferred hosts are static, so all instances share them.
 */
package com.dz.foundation.network.requester.okhttp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dz.foundation.base.data.kv.KvConfig;
import com.dz.foundation.networkEngine.telemetry.NetworkTelemetryRuntime;
import com.dz.foundation.networkEngine.telemetry.TelemetryReporter;
import com.dz.support.internal.AppLogger;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RetryInterceptor implements Interceptor {

    /**
     * Counts total attempts, not extra retries: 3 means at most three calls to proceed. A value of
     * 0 or less skips the loop and throws the unknown-error IOException.
     */
    public final int maxRetries;
    public final long retryDelayMs;

    // 记录首选域名
    public static String preferredHost = "media-a.example";
    /**
     * Both preferred fields are written on each successful response to a host in the matching
     * pair; this class never reads them.
     */
    public static String preferredIpv6Host = "v6-media-a.example";

    // IPv4 主备域名
    public final String primaryHost = "media-a.example";
    public final String secondaryHost = "media-b.example";
    public final List<String> primaryHosts = Arrays.asList(primaryHost, secondaryHost);

    // IPv6 主备域名
    public final String ipv6PrimaryHost = "v6-media-a.example";
    public final String ipv6SecondaryHost = "v6-media-b.example";
    public final List<String> ipv6Hosts = Arrays.asList(ipv6PrimaryHost, ipv6SecondaryHost);

    /**
     * Bumped on fail-fast no-address and Cronet DNS errors, but not on cancellation.
     */
    public static int noNetworkCount = 0;

    /**
     * Bumped when a non-IO throwable is wrapped, when the retry sleep fails, and when the loop
     * ends on a stored exception.
     */
    public static int failureCount = 0;

    /**
     * Bounds the cause walk, so even a cyclic cause chain ends.
     */
    private static final int MAX_ERROR_CHAIN_DEPTH = 10;

    private static synchronized void incrementFailureCount() {
        failureCount++;
    }

    private static synchronized void incrementNoNetworkCount() {
        noNetworkCount++;
    }

    /**
     * Joins the messages of the throwable and up to nine causes, each followed by a space, and
     * skips null messages. For example, a timeout exception caused by one with message reset gives
     * "timeout reset ". Returns null when no message is found.
     */
    @Nullable
    public final String getErrorMessageChain(@Nullable Throwable throwable) {
        if (throwable == null) return null;
        StringBuilder sb = new StringBuilder();
        Throwable current = throwable;
        int depth = 0;
        while (current != null && depth < MAX_ERROR_CHAIN_DEPTH) {
            String message = current.getMessage();
            if (message != null) {
                sb.append(message).append(' ');
            }
            current = current.getCause();
            depth++;
        }
        return sb.length() == 0 ? null : sb.toString();
    }

    /**
     * Swaps a host in either pair for its partner: the IPv4 primary becomes the secondary and the
     * secondary becomes the primary. Any other host is kept, though the request is still rebuilt.
     */
    public final @NonNull Request rewriteHost(Request request) {
        String currentHost = request.url().host();
        String newHost = currentHost;
        // 域名切换逻辑：在主备域名之间切换，其他域名保持不变
        if (primaryHosts.contains(currentHost)) {
            // ipv4
            newHost = secondaryHost;
            if (secondaryHost.equals(currentHost)) {
                newHost = primaryHost;
            }
        } else if (ipv6Hosts.contains(currentHost)) {
            // ipv6
            newHost = ipv6SecondaryHost;
            if (ipv6SecondaryHost.equals(currentHost)) {
                newHost = ipv6PrimaryHost;
            }
        }

        // 构建新的请求 URL
        HttpUrl newUrl = request.url().newBuilder()
                .host(newHost)
                .build();

        // 构建新的请求
        return request.newBuilder()
                .url(newUrl)
                .build();
    }

    /**
     * Cronet HTTP 实现：DNS 全面失败时抛出的错误文本包含：
     * - ERR_NAME_NOT_RESOLVED：域名无法解析
     * - ERR_INTERNET_DISCONNECTED：系统级断网
     * 此类错误重试无意义
     *
     */
    public final boolean shouldSkipRetryForCronetError(@Nullable Throwable throwable) {
        if (throwable == null) {
            return false;
        }
        try {
            // With Cronet disabled the message check is skipped, so these texts never end the loop
            // here. Any throwable inside the check returns false, and normal retrying goes on.
            if (!KvConfig.Companion.isCronetEnabled()) {
                return false;
            }
            String errorMessage = getErrorMessageChain(throwable);
            if (errorMessage == null) {
                return false;
            }
            return errorMessage.contains("ERR_NAME_NOT_RESOLVED")
                    || errorMessage.contains("ERR_INTERNET_DISCONNECTED");
        } catch (Throwable t) {
            AppLogger.log("OKHTTPClient",
                "shouldSkipRetryForCronetNetError 判定异常，回退默认重试:" + t.getMessage());
            return false;
        }
    }

    /**
     * Called only when an attempt after the first succeeds. It receives that attempt's index and
     * the URL of the request that succeeded, which may carry the switched host.
     */
    public interface RetryListener {
        void onRetry(int retryCount, String url);
    }

    public @Nullable RetryListener retryListener;

    public RetryInterceptor(int maxRetries, long retryDelayMs) {
        this.maxRetries = maxRetries;
        this.retryDelayMs = retryDelayMs;
    }

    @androidx.annotation.NonNull
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = null;
        IOException lastException = null;
        // 请求开始时间
        long timeGap = 0L;
        for (int i = 0; i < maxRetries; i++) {
            try {
                AppLogger.log("OKHTTPClient", "发起请求次数：" + i + ", " + request.url().url().getPath());
                // Start time of this attempt; it decides whether to sleep before the next one.
                timeGap = System.currentTimeMillis();
                response = chain.proceed(request);
                // A non-successful response throws nothing, so it falls through to the checks
                // below, is closed and is retried. If every attempt ends that way, the caller gets
                // the unknown-error IOException instead of a response.
                if (response.isSuccessful()) {
                    String domain = request.url().host();
                    if (primaryHosts.contains(domain)) {
                        preferredHost = domain;
                    } else if (ipv6Hosts.contains(domain)) {
                        preferredIpv6Host = domain;
                    }

                    // 重试成功时通知监听并记录日志
                    if (i > 0) {
                        if (retryListener != null) {
                            retryListener.onRetry(i, request.url().url().toString());
                        }
                        AppLogger.log("OKHTTPClient", "第" + i + "次重试成功" + request.url().url().getPath());
                    }
                    return response;
                }
            } catch (IOException e) {
                lastException = e;
            } catch (Throwable e) {
                // Other throwables are not retried. Wrapping them keeps intercept within its
                // declared IOException.
                incrementFailureCount();
                throw new IOException(e);
            }
            // 处理请求被取消的情况
            if (lastException != null && lastException.getMessage() != null && lastException.getMessage().contains("Canceled")) {
                AppLogger.log("OKHTTPClient", "请求被取消不进行重试");
                throw lastException;
            }
            if (lastException != null && lastException.getMessage() != null && lastException.getMessage().contains("No address associated with hostname")) {
                AppLogger.log("OKHTTPClient", "无网络连接不进行重试");
                incrementNoNetworkCount();
                throw lastException;
            }

            // Cronet 下 DNS 解析失败 / 系统级断网 重试无意义，快速失败
            if (lastException != null && shouldSkipRetryForCronetError(lastException)) {
                AppLogger.log("OKHTTPClient", "Cronet DNS解析失败/无网络不进行重试");
                incrementNoNetworkCount();
                throw lastException;
            }

            // 关闭响应，释放资源
            if (response != null) {
                try {
                    response.close();
                } catch (Throwable ignore) {
                }
            }

            // 非主备域名的请求出现异常时直接抛出
            if (lastException != null && !primaryHosts.contains(request.url().host()) && !ipv6Hosts.contains(request.url().host())) {
                throw lastException;
            }

            // 域名切换逻辑：在主备域名之间切换
            Request newRequest = rewriteHost(request);
            // 记录域名切换
            if (KvConfig.Companion.isNetworkTelemetryEnabled() && i < maxRetries - 1) {
                String originalUrl = newRequest.header("X-Request-ID"); // 检查是否有请求ID头
                TelemetryReporter.INSTANCE.reportDomainFallback(
                    NetworkTelemetryRuntime.INSTANCE.findContext(originalUrl),
                    i + 1,  // 尝试顺序
                    lastException,
                    newRequest.url().host()
                );
            }

            request = newRequest;
            // Sleeps only when the attempt took at most one second, such as a connection refused
            // at once; after a slow timeout the next attempt starts straight away. The sleep also
            // runs after the final attempt.
            if (System.currentTimeMillis() - timeGap <= 1000) {
                // 请求很快结束时，等待固定时长后再重试
                try {
                    Thread.sleep(retryDelayMs);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag before turning the interruption into an
                    // IOException.
                    Thread.currentThread().interrupt();
                    incrementFailureCount();
                    throw new IOException(e);
                } catch (Throwable t) {
                    incrementFailureCount();
                    throw new IOException(t);
                }
            }
        }
        if (lastException != null) {
            incrementFailureCount();
            throw lastException;
        }
        throw new IOException("Unknown error after retrying " + maxRetries + " times");
    }
}
