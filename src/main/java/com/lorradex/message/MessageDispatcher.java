package com.lorradex.message;

import android.os.Message;

/**
 * Delivers messages handled on a pooled handler thread.
 */
public class MessageDispatcher {
    public interface MessageCallback {
        void handleMsg(Message msg);
    }
}
