package com.oblatix.ads.helper;

import com.oblatix.ads.core.StarsCoreSdk;
import com.oblatix.ads.core.db.impl.DataHelperFactory;
import com.oblatix.ads.core.http.impl.HttpClientFactory;
import com.oblatix.ads.core.http.impl.TextResponseHandler;
import com.oblatix.ads.core.logging.Timber;
import com.oblatix.ads.stu.appinfo.DeviceInfo2;

import android.text.TextUtils;

import com.oblatix.ads.core.util.SAExecutorUtils;
import com.oblatix.ads.model.AdEventTracker;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.Map;
import java.util.Random;

/** How the Stars SDK reaches its ads' tracking and landing URLs. */
public final class TrackingUtils {

    public static final Random random = new Random();

    private TrackingUtils() {
    }

    /** A random pick made anew at each loaded ad. */
    public static int versionIndex;

    public static void shuffleVersionIndex() {
        versionIndex = random.nextInt(Integer.MAX_VALUE);
    }

    /** The headers of requests to a DSP's own pages: the device's user agent and the host app. */
    public static Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", DeviceInfo2.getInstance().getUserAgent());
        headers.put("X-Requested-With", StarsCoreSdk.getInstance().getContext() == null ? "" : StarsCoreSdk.getInstance().getContext().getPackageName());
        return headers;
    }

    /** Reports an ad event to each of its tracking URLs, on the track pool. */
    public static void reportEvents(String event, String dspType, List<String> urls) {
        reportEventsWithListener(event, dspType, urls, null);
    }

    /**
     * As {@link #reportEvents}, for an event whose gesture values {@code tracker} holds (may be
     * null). Each URL is sent as the ad server gave it.
     */
    public static void reportEventsWithListener(String event, String dspType, List<String> urls, AdEventTracker tracker) {
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            try {
                SAExecutorUtils.getInstance().getTrackPool().execute(new TrackEventTask(dspType, event, url, UUID.randomUUID().toString(), "", ""));
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    /** As {@link #reportEventsWithListener}, for an event of slot {@code slotId}'s request {@code uuid}. */
    public static void reportEventsWithParams(String event, String dspType, List<String> urls, String slotId, String uuid, AdEventTracker tracker) {
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            try {
                SAExecutorUtils.getInstance().getTrackPool().execute(new TrackEventTask(dspType, event, url, UUID.randomUUID().toString(), slotId, uuid));
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    /**
     * Sends one stored tracking event (a GET of its URL {@code u}) on the calling thread. A sent
     * event is deleted; a failed one is stored again, which counts the try (the store drops it
     * after ten).
     */
    public static class TrackEventTask implements Runnable {
        public final String d;
        public final String e;
        public final String u;
        public final String kid;
        public final String s;
        public final String sid;

        public TrackEventTask(String d, String e, String u, String kid, String s, String sid) {
            this.d = d;
            this.e = e;
            this.u = u;
            this.kid = kid;
            this.s = s;
            this.sid = sid;
        }

        @Override
        public void run() {
            HttpClientFactory.getSyncClient().get(u, new TextResponseHandler() {
                @Override
                public void onSuccess(String content) {
                    DataHelperFactory.getInstance().delectEvent(kid);
                }

                @Override
                public void onFailure(Throwable error) {
                    Timber.w(error);
                    DataHelperFactory.getInstance().cacheEvent(d, e, u, kid, s, sid);
                }
            });
        }
    }
}
