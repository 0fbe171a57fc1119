/*
 * Builds a JSON tracking record for an SDK event and sends it on for upload. sendBuriedData
 * combines the event name, SDK version, timestamps, fields from the BuriedDataBuilder and device
 * details from the DeviceInfo2 singleton into one flat object, with an optional nested msg object.
 * Init events go straight to TrackUploader. Other events are cached through DataHelperFactory and
 * left for the uploader's timed UploadTask. The class is a lazily created singleton reached
 * through getInstance.
 */
package com.oblatix.ads.core.statistics;

import android.text.TextUtils;

import com.oblatix.ads.core.StarsCoreSdk;
import com.oblatix.ads.core.api.StatisticsInterface;
import com.oblatix.ads.core.bean.BuriedDataBuilder;
import com.oblatix.ads.core.db.impl.DataHelperFactory;
import com.oblatix.ads.core.logging.Timber;
import com.oblatix.ads.core.util.SAExecutorUtils;
import com.oblatix.ads.stu.appinfo.DeviceInfo2;
import com.oblatix.ads.stu.appinfo.LogReporter;
import com.oblatix.ads.stu.upload.TrackUploader;

import java.util.UUID;
import java.util.concurrent.ScheduledFuture;

import org.json.JSONObject;

public class StatisticsImpl implements StatisticsInterface {
    @Override
    public void sendBuriedData(String event, BuriedDataBuilder buriedDataBuilder) {
        if (!LogReporter.isFromSdk()) {
            return;
        }
        try {
            if (TextUtils.isEmpty(event)) {
                return;
            }
            // Current milliseconds with a random UUID appended, e.g. "1000" + "3f2a…" gives
            // "10003f2a…", so two events in the same millisecond still get distinct ids.
            String trackId = System.currentTimeMillis() + UUID.randomUUID().toString();
            JSONObject properties = new JSONObject();
            properties.put("e", event);
            properties.put("v", StarsCoreSdk.getInstance().getCurrentSDKVersion());

            properties.put("tms", System.currentTimeMillis());
            // Optional builder fields are left out rather than sent as defaults: tc when 0, slot
            // when 0 (sent as a string), wp unless the price is positive, and sld when -1.
            if (buriedDataBuilder.getTc() != 0) {
                properties.put("tc", buriedDataBuilder.getTc());
            }
            properties.put("id", buriedDataBuilder.getUuid());
            if (buriedDataBuilder.getSlotId() != 0L) {
                properties.put("slot", String.valueOf(buriedDataBuilder.getSlotId()));
            }
            properties.put("ch", buriedDataBuilder.getC());
            if (buriedDataBuilder.getPrice() > 0) {
                properties.put("wp", buriedDataBuilder.getPrice());
            }
            DeviceInfo2 deviceInfo = DeviceInfo2.SingletonHolder.instance;
            properties.put("net", deviceInfo.getConnType());
            if (buriedDataBuilder.getSld() != -1) {
                properties.put("sld", buriedDataBuilder.getSld());
            }
            properties.put("brand", deviceInfo.getBrand());
            properties.put("model", deviceInfo.getModel());
            properties.put("os", 2);
            properties.put("osv", deviceInfo.getOsVersion());
            properties.put("dt", deviceInfo.getDeviceType());
            // The device id falls back in order: OAID if non-empty, then Android ID, else an empty
            // did with didt 0, so both keys are always present.
            String oaid = deviceInfo.getOaid();
            if (!TextUtils.isEmpty(oaid)) {
                properties.put("did", oaid);
                properties.put("didt", 9);
            } else {
                String androidId = deviceInfo.getAndroidId();
                if (!TextUtils.isEmpty(androidId)) {
                    properties.put("did", androidId);
                    properties.put("didt", 5);
                } else {
                    properties.put("did", "");
                    properties.put("didt", 0);
                }
            }
            // msg is attached only when at least one of code, msg, type or url is non-empty; url
            // is stored under the key target.
            JSONObject msg = new JSONObject();
            if (!TextUtils.isEmpty(buriedDataBuilder.getCode())) {
                msg.put("code", buriedDataBuilder.getCode());
            }
            if (!TextUtils.isEmpty(buriedDataBuilder.getMsg())) {
                msg.put("msg", buriedDataBuilder.getMsg());
            }
            if (!TextUtils.isEmpty(buriedDataBuilder.getType())) {
                msg.put("type", buriedDataBuilder.getType());
            }
            if (!TextUtils.isEmpty(buriedDataBuilder.getUrl())) {
                msg.put("target", buriedDataBuilder.getUrl());
            }
            if (msg.length() > 0) {
                properties.put("msg", msg);
            }
            // The three init events skip the cache and upload at once under this trackId; every
            // other event goes through the cache and timer below.
            if (event.equals(StatisticsKeys.INIT) || event.equals(StatisticsKeys.INIT_SUCCESS) || event.equals(StatisticsKeys.INIT_FAIL)) {
                TrackUploader.SingletonHolder.instance.uploadTrack(trackId, properties.toString());
            } else {
                // Cache the track and restart the upload timer if the previous run has finished
                TrackUploader trackUploader = TrackUploader.SingletonHolder.instance;
                String trackJson = properties.toString();
                try {
                    if (!TextUtils.isEmpty(trackId)) {
                        DataHelperFactory.getInstance().cacheTrack(trackId, trackJson, 0);
                    }
                    ScheduledFuture<?> uploadFuture = trackUploader.uploadFuture;
                    // A new single timer with delay 10 starts only when an earlier future exists
                    // and has finished; while one is pending, the cached record waits for that
                    // run.
                    if (uploadFuture != null && uploadFuture.isDone()) {
                        trackUploader.uploadFuture = SAExecutorUtils.getInstance().startSingleTimer(10L, trackUploader.new UploadTask());
                    }
                } catch (Throwable e) {
                    Timber.e(e);
                }
            }
        } catch (Exception e) {
            Timber.w(e);
        }
    }


    private StatisticsImpl() {
    }

    public static StatisticsImpl getInstance() {
        return StatisticsImpl.InstanceHolder.instance;
    }

    /**
     * Class loading creates the instance once, on the first getInstance call, without explicit
     * locking.
     */
    private static class InstanceHolder {
        private static final StatisticsImpl instance = new StatisticsImpl();
    }
}
