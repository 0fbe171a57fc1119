/*
 * notifyLoadCancel does nothing, and DzFeedInteractionListenerProxy.onLoadCancel calls only this.
 */
package com.lanvivio.base.listener.sky;

/**
 * 加载取消回调的空实现
 */
public final class LoadCancelDispatcher<SK> {

    public static void notifyLoadCancel(BaseSkyListener listener, LoadCancelType type) {
    }
}
