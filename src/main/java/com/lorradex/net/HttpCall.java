package com.lorradex.net;

/**
 * One sent request.
 */
public class HttpCall {
    private final String url;

    HttpCall(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
