package com.lorradex.callback;

import com.lorradex.http.HttpResponse;
import com.lorradex.net.HttpCall;

import java.io.IOException;

public interface HttpCallback {
    void onResponse(HttpCall call, HttpResponse response);

    void onFailure(HttpCall call, IOException ex);
}
