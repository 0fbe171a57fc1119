package com.oblatix.ads.core.http.impl;

import java.io.IOException;
import java.net.HttpURLConnection;

/** Delivers the answer's body as text. */
public abstract class TextResponseHandler extends ResponseHandler {

    public abstract void onSuccess(String content);

    public void onFailure(Throwable error) {
    }

    @Override
    public void processResponse(HttpURLConnection connection) throws IOException {
        final String text = readText(connection);
        deliver(() -> onSuccess(text));
    }

    @Override
    public void sendFailureMessage(final Throwable error) {
        deliver(() -> onFailure(error));
    }
}
