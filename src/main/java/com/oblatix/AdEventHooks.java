/*
 * Static hooks for ad lifecycle events, each taking a listener and, for progress, error and
 * complete, one extra value. Every body is empty, so a call returns without touching the listener
 * or its arguments.
 */
package com.oblatix;

public final class AdEventHooks {
    public static void onAdStart(AdEventListener listener) {
    }

    public static void onAdProgress(AdEventListener listener, int errorCode) {
    }

    public static void onAdError(AdEventListener listener, String msg) {
    }

    public static void onAdComplete(AdEventListener listener, boolean completed) {
    }

    public static void onAdClick(AdEventListener listener) {
    }

    public static void onAdClose(AdEventListener listener) {
    }

    public static void onAdExpose(AdEventListener listener) {
    }

    public static void onAdSkip(AdEventListener listener) {
    }

    public static void onAdReward(AdEventListener listener) {
    }

    public static void onAdDismiss(AdEventListener listener) {
    }
}
