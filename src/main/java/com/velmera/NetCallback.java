package com.velmera;

/**
 * The answer to one request to the ad server.
 */
public interface NetCallback<T> {
    void onSuccess(T response);

    void onFailure(int code, String message);
}
