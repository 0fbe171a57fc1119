package com.norvabex.sspsdk.internal;

/** Told how a second image view's load ended: 1 the image is shown, 0 there is none. */
public abstract class ProgressCallbackImpl implements TaskStateListener {
    public abstract void onProgress(int state);

    @Override
    public void onResult(Object result) {
        onProgress((Integer) result);
    }
}
