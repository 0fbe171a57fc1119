package com.norvabex.sspsdk.internal;

/** Answer to the task page's slot request. */
public interface TaskRequestCallback {
    void onSuccess(AdSlotInfo item);

    void onFailure(AdSlotInfo data, int errorCode, String msg);
}
