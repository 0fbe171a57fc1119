/*
 * Serializable holder of per-request settings (timeouts, cache expiry, validators, host and token)
 * reached through plain getters and setters that store values as given, without validation.
 */
package com.oblatix;

import java.io.Serializable;

public final class RequestConfig implements Serializable {
    public int connectTimeout;
    public long cacheExpiry;
    /**
     * etag and host have setters but no getters here.
     */
    public String etag;
    public long lastModified;
    public String host;
    public String token;
    /**
     * Only field with a non-default initial value; the others start at zero or null until set.
     */
    public int timeoutSeconds = 45;

    public final int getTimeoutSeconds() {
        return this.timeoutSeconds;
    }

    public final long getLastModified() {
        return this.lastModified;
    }

    public final String getToken() {
        return this.token;
    }

    /**
     * Accepts any int, including zero or negative values.
     */
    public final void setTimeoutSeconds(int timeout) {
        this.timeoutSeconds = timeout;
    }

    public final void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public final void setHost(String host) {
        this.host = host;
    }

    public final int getConnectTimeout() {
        return this.connectTimeout;
    }

    public final long getCacheExpiry() {
        return this.cacheExpiry;
    }

    public final void setConnectTimeout(int timeout) {
        this.connectTimeout = timeout;
    }

    public final void setCacheExpiry(long expiry) {
        this.cacheExpiry = expiry;
    }

    public final void setEtag(String etag) {
        this.etag = etag;
    }

    public final void setToken(String token) {
        this.token = token;
    }
}
