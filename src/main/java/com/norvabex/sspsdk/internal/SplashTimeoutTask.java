/*
 * Runnable that, when it fires, reports a splash timeout to the controller: no ad, code 11 and a
 * timeout message.
 */
package com.norvabex.sspsdk.internal;

import androidx.annotation.NonNull;

/**
 * 开屏超时任务
 */
public final class SplashTimeoutTask implements Runnable {

    /**
     * 开屏控制器
     */
    public final SplashController splashController;

    public SplashTimeoutTask(@NonNull SplashController controller) {
        splashController = controller;
    }

    @Override
    public final void run() {
        splashController.notifyResult(null, 11, "splash time out.");
    }

}
