package com.oblatix.ads.stu.upload;

import android.text.TextUtils;

import com.oblatix.ads.core.CoreConstant;
import com.oblatix.ads.core.bean.TrackBean;
import com.oblatix.ads.core.db.impl.DataHelperFactory;
import com.oblatix.ads.core.logging.Timber;
import com.oblatix.ads.core.util.SAExecutorUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;

/**
 * Sends the Stars SDK's statistics events to {@link CoreConstant#LOG_BASE_URL}/track. Init events
 * go at once ({@link #uploadTrack}); the others are cached in the ad_track table and sent in
 * batches of up to ten by {@link UploadTask}, which the uploader starts once and StatisticsImpl
 * restarts when a new event is cached after the last batch finished.
 */
public class TrackUploader {
    public ScheduledFuture<?> uploadFuture;

    public static class SingletonHolder {
        public static final TrackUploader instance = new TrackUploader();
    }

    private TrackUploader() {
        uploadFuture = SAExecutorUtils.getInstance().startSingleTimer(10L, new UploadTask());
    }

    /** Sends one event off the caller's thread; a failed send is cached for the next batch. */
    public void uploadTrack(final String trackId, final String json) {
        SAExecutorUtils.getInstance().getTrackPool().execute(new Runnable() {
            @Override
            public void run() {
                if (!post(CoreConstant.LOG_BASE_URL + "/track", json.getBytes(StandardCharsets.UTF_8),
                        "application/json") && !TextUtils.isEmpty(trackId)) {
                    DataHelperFactory.getInstance().cacheTrack(trackId, json, 0);
                }
            }
        });
    }

    /** Sends the next cached batch; sent rows are deleted, unsent ones become pending again. */
    public class UploadTask implements Runnable {
        @Override
        public void run() {
            try {
                List<TrackBean> tracks = DataHelperFactory.getInstance().selectAllTrack();
                if (tracks == null || tracks.isEmpty()) {
                    return;
                }
                List<String> kids = new ArrayList<>();
                JSONArray batch = new JSONArray();
                for (TrackBean track : tracks) {
                    kids.add(track.getKid());
                    if (!TextUtils.isEmpty(track.getJson())) {
                        batch.put(new JSONObject(track.getJson()));
                    }
                }
                if (post(CoreConstant.LOG_BASE_URL + "/track", batch.toString().getBytes(StandardCharsets.UTF_8),
                        "application/json")) {
                    DataHelperFactory.getInstance().deleteTrack(kids);
                    // A full batch may have more behind it.
                    if (tracks.size() >= 10) {
                        uploadFuture = SAExecutorUtils.getInstance().startSingleTimer(10L, new UploadTask());
                    }
                } else {
                    DataHelperFactory.getInstance().updateTrack(kids, 0);
                }
            } catch (Throwable t) {
                Timber.e(t);
            }
        }
    }

    /** POSTs the body; true when the server answers 2xx. */
    public static boolean post(String url, byte[] body, String contentType) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", contentType);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int code = connection.getResponseCode();
            return code >= 200 && code < 300;
        } catch (Exception e) {
            Timber.e(e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
