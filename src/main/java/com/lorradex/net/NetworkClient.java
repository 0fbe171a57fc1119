package com.lorradex.net;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Makes the library's HTTP requests; they run on its own background threads.
 */
public class NetworkClient {
    final ExecutorService executor = Executors.newCachedThreadPool();

    public HttpRequest newRequest() {
        return new HttpRequest(this);
    }
}
