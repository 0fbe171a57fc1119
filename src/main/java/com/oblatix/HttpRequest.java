/*
 * Mutable description of one HTTP request: URL, header and parameter maps, body bytes, method (GET
 * by default), retry count and a callback.
 */
package com.oblatix;

import java.util.HashMap;

public final class HttpRequest {
    public String url;
    public HashMap headers = new HashMap();
    public HashMap params = new HashMap();
    public String method = "GET";
    public int retryCount = 0;
    public RequestCallback callback = Callbacks.defaultCallback;
    public String tag;
    public byte[] body;

    public HttpRequest(String url) {
        this.url = url;
    }
}
