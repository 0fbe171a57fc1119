package com.oblatix.ads.core.http.impl;

import java.io.IOException;
import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

/** Delivers the answer's body as a JSON object; a body that is not one is a failure. */
public abstract class JsonObjectResponseHandler extends ResponseHandler {

    public abstract void onSuccess(JSONObject response);

    public void onFailure(Throwable error) {
    }

    @Override
    public void processResponse(HttpURLConnection connection) throws IOException {
        final JSONObject json;
        try {
            json = new JSONObject(readText(connection));
        } catch (JSONException e) {
            throw new IOException(e);
        }
        deliver(() -> onSuccess(json));
    }

    @Override
    public void sendFailureMessage(final Throwable error) {
        deliver(() -> onFailure(error));
    }
}
