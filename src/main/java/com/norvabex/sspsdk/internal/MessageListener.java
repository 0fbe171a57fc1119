package com.norvabex.sspsdk.internal;

import android.os.Message;

/** Handles the messages that a WeakMessageHandler passes on. */
public interface MessageListener {

    void handleMessage(Message msg);
}
