/*
 * Loads a bitmap for one URL on a worker thread, from the LruDiskUtils disk cache when present and
 * otherwise by fetching it, then delivers it to a callback on the main thread. Video URLs yield a
 * frame from their start at half size, cached as JPEG. Other URLs are downloaded into a cache
 * transaction and decoded back from the cache. With blurEnabled, a blurred copy is also cached
 * under the key plus "_blur". callbackDone keeps an ImageLoadCallback from getting the null result
 * after an error post, and retries, ignoreResult and handled tie delivery to timeoutTask.
 */
package com.oblatix;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.oblatix.adsdk.lib.PtgAdSdk;
import com.oblatix.adsdk.lib.utils.ot.LruDiskUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@NBSInstrumented
public final class BitmapLoadTask2 extends AsyncTask<String, Integer, Bitmap> {
    public static final int DEFAULT_FLAG = 0;
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The queue holds at most 30 tasks; when it is full, DiscardOldestPolicy drops the oldest
     * waiting task to admit the new one.
     */
    public final ImageExecutor executor = new ImageExecutor(
        TimeUnit.SECONDS,
        new LinkedBlockingQueue<>(30),
        new BitmapThreadFactory(),
        new ThreadPoolExecutor.DiscardOldestPolicy()
    );
    public boolean handled;
    public boolean ignoreResult;
    public int retries = 0;
    /**
     * onPostExecute removes any pending post of this task from mainHandler once a result is taken
     * while retries is above zero.
     */
    public final TimeoutTask timeoutTask = new TimeoutTask(this);
    /**
     * When true, a cached entry is only checked for existence and not decoded, so a cache hit
     * returns null and only a miss fetches and returns a bitmap.
     */
    public boolean checkFileOnly = false;
    /**
     * Volatile because the error path sets it on the worker thread and onPostExecute reads it on
     * the main thread.
     */
    public volatile boolean callbackDone = false;

    public Context context;
    public boolean isVideo = false;
    public BitmapCallback callback;
    /**
     * Only adds a cached blurred copy; the bitmap passed to the callback is always the unblurred
     * one.
     */
    public boolean blurEnabled;

    public BitmapLoadTask2(Context context, ImageView imageView) {
        this.callback = new ImageViewCallback(imageView);
        this.context = getAppContext(context);
    }

    public BitmapLoadTask2(Context context, ImageLoadCallback listener) {
        this.callback = listener;
        this.context = getAppContext(context);
    }

    /**
     * Prefers the application context so the task does not keep the given Context, such as an
     * Activity, alive; falls back to the argument when there is none, and null stays null.
     */
    public static Context getAppContext(Context context) {
        if (context == null) {
            return null;
        } else {
            Context app = context.getApplicationContext();
            return app != null ? app : context;
        }
    }

    @Override
    public final Bitmap doInBackground(String... urls) {
        NBSRunnableInstrumentation.preRunMethod(this);
        String url = urls[0];
        String cacheKey = CacheKeyUtil.toCacheKey(url);
        Bitmap bitmap = null;
        if (isVideo) {
            MediaMetadataRetriever retriever = null;
            try {
                boolean needDownload;
                // A found file sets needDownload to true, and the negation below turns that into
                // no fetch; a lookup error counts as not found and leads to a fetch.
                if (checkFileOnly) {
                    needDownload = false;
                    if (context != null && url != null) {
                        try {
                            String key = CacheKeyUtil.toCacheKey(url);
                            File cached = LruDiskUtils.get(context).file(key);
                            if (cached != null && cached.exists()) {
                                needDownload = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    needDownload = !needDownload;
                } else {
                    if (context != null && url != null) {
                        try {
                            String key = CacheKeyUtil.toCacheKey(url);
                            bitmap = LruDiskUtils.get(context).getAsBitmap(key);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    needDownload = bitmap == null;
                }

                if (needDownload) {
                    retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(url, new HashMap<>());
                    // The sync frame nearest to time 0.
                    Bitmap frame = retriever.getFrameAtTime(0L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    if (frame != null) {
                        // Halves each side with filtering, and integer division rounds down:
                        // 1280x720 becomes 640x360, and so does 1281x721.
                        bitmap = Bitmap.createScaledBitmap(frame, frame.getWidth() / 2, frame.getHeight() / 2, true);
                        TempFileTransaction tx = LruDiskUtils.get(context).transaction(cacheKey);
                        File cacheFile = tx.tempFile;
                        boolean written;
                        try (FileOutputStream fos = new FileOutputStream(cacheFile)) {
                            written = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                        } catch (IOException e) {
                            written = false;
                        }
                        if (!written) {
                            // A failed write publishes nothing: without its temp file the commit
                            // only drops the transaction, and a later load can write the key.
                            cacheFile.delete();
                        }
                        tx.commit();
                        // The scaled copy is the one returned and cached, so the full frame can be
                        // recycled now.
                        frame.recycle();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (retriever != null) {
                    try {
                        retriever.release();
                    } catch (Exception ignored) {
                    }
                }
            }
        } else {
            TempFileTransaction tx = null;
            try {
                boolean needDownload;
                // An empty or null URL throws into the catch below with no transaction open, so it
                // ends as a logged failure, an error post for an ImageLoadCallback and a null
                // result.
                if (TextUtils.isEmpty(url)) {
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    throw new NullPointerException("download image url empty");
                } else {
                    if (checkFileOnly) {
                        needDownload = false;
                        if (context != null && url != null) {
                            try {
                                String key = CacheKeyUtil.toCacheKey(url);
                                File cached = LruDiskUtils.get(context).file(key);
                                if (cached != null && cached.exists()) {
                                    needDownload = true;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        needDownload = !needDownload;
                    } else {
                        if (context != null && url != null) {
                            try {
                                String key = CacheKeyUtil.toCacheKey(url);
                                bitmap = LruDiskUtils.get(context).getAsBitmap(key);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        needDownload = bitmap == null;
                    }

                    if (!needDownload) {
                        File result = LruDiskUtils.get(context).file(cacheKey);
                        if (result != null) {
                            result.length();
                        }
                    } else {
                        // The download is committed first and the bitmap is then decoded from the
                        // cache, so a file that cannot be decoded turns into the failure thrown
                        // below.
                        tx = LruDiskUtils.get(context).transaction(cacheKey);
                        downloadToFile(url, tx.tempFile);
                        tx.commit();
                        if (context != null && url != null) {
                            try {
                                String key = CacheKeyUtil.toCacheKey(url);
                                bitmap = LruDiskUtils.get(context).getAsBitmap(key);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        if (bitmap == null) {
                            NBSRunnableInstrumentation.sufRunMethod(this);
                            throw new NullPointerException("download image download fail");
                        }
                    }
                }
            } catch (Exception e) {
                AdLogger.error("Error", e.getMessage(), (Throwable) null);
                e.printStackTrace();
                // Cleanup runs under the lock on the disk cache's transactionMap, the same map
                // whose entry for this target path is removed at the end.
                if (tx != null) {
                    Map transactions = tx.diskUtils.transactionMap;
                    synchronized (transactions) {
                        // Files are marked for deletion at VM exit only when the temp file did not
                        // exist before this transaction; the target is kept once commit has run.
                        if (!tx.tempExisted) {
                            tx.tempFile.deleteOnExit();
                            if (!tx.committed) {
                                tx.targetFile.deleteOnExit();
                            }
                        }

                        tx.diskUtils.transactionMap.remove(tx.targetFile.getAbsolutePath());
                    }
                }

                BitmapCallback callback = this.callback;
                // Only an ImageLoadCallback gets the error post; setting callbackDone first makes
                // onPostExecute skip handing it the null result.
                if (callback instanceof ImageLoadCallback) {
                    callbackDone = true;
                    mainHandler.post(new ErrorReportTask(this, e));
                }
            }
        }

        // Runs after either path whenever a bitmap exists, including a plain cache hit, and does
        // work only when no blurred copy is cached yet; a failed blur caches nothing.
        boolean needBlur = this.blurEnabled;
        if (needBlur && bitmap != null) {
            String key = CacheKeyUtil.toCacheKey(url) + "_blur";
            Bitmap b = LruDiskUtils.get(context).getAsBitmap(key);
            if (b == null) {
                Bitmap blurBitmap = null;
                try {
                    blurBitmap = BlurHelper.blur(bitmap);
                } catch (Exception ignored) {
                }
                if (blurBitmap != null) {
                    TempFileTransaction tx = LruDiskUtils.get(context).transaction(key);
                    File cacheFile = tx.tempFile;
                    boolean written;
                    try (FileOutputStream fos = new FileOutputStream(cacheFile)) {
                        written = blurBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                    } catch (IOException e) {
                        written = false;
                    }
                    if (!written) {
                        cacheFile.delete();
                    }
                    tx.commit();
                }
            }
        }

        NBSRunnableInstrumentation.sufRunMethod(this);
        return bitmap;
    }

    @Override
    public final void onPostExecute(Bitmap bitmap) {
        // With retries above zero, a true ignoreResult discards this result; otherwise handled is
        // set and the pending timeoutTask is removed before delivery.
        if (retries > 0) {
            if (ignoreResult) {
                return;
            }

            handled = true;
            Handler handler = mainHandler;
            if (handler != null && timeoutTask != null) {
                handler.removeCallbacks(timeoutTask);
            }
        }

        if (callback != null) {
            if (callback instanceof ImageLoadCallback) {
                // A listener is called at most once: the flag is already true when the error path
                // has posted its report.
                if (!callbackDone) {
                    callbackDone = true;
                    callback.onBitmapLoaded(bitmap);
                }
            } else {
                callback.onBitmapLoaded(bitmap);
            }

            // Clearing the field makes delivery one-shot and drops the reference to the view or
            // listener.
            callback = null;
        }
    }

    /**
     * Fetches fileUrl with GET into outputFile, following up to 5 redirects by hand, and returns
     * the bytes written; a final status other than 200 throws IOException. The stream, the file
     * and the last connection are closed in finally on every exit.
     */
    public static long downloadToFile(String fileUrl, File outputFile) throws IOException {
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        HttpURLConnection connection = null;

        try {
            // The User-Agent comes from config.extraInfo once set; otherwise from the cached
            // UserAgentHelper value, then the remote "ptg_ua" setting. It is empty when config is
            // null.
            DeviceInfo2 config = ConfigHolder.config;
            String userAgent = "";
            if (config != null) {
                if (TextUtils.isEmpty(config.extraInfo)) {
                    String cachedAgent = UserAgentHelper.userAgent;
                    if (TextUtils.isEmpty(cachedAgent)) {
                        cachedAgent = RemoteConfig.getString(PtgAdSdk.getContext(), "ptg_ua");
                        Context context = PtgAdSdk.getContext();
                        // A background lookup starts only with a context, attemptCount at most 3
                        // and no lookup running; compareAndSet lets just one caller claim the
                        // loading flag. Any other case reports an empty result to UserAgentHelper.
                        if (context != null
                            && UserAgentHelper.attemptCount.get() <= 3
                            && UserAgentHelper.loading.compareAndSet(false, true)) {
                            AdTaskExecutor.execute(new UserAgentTask(context, null));
                        } else {
                            UserAgentHelper.onUserAgentResult(null, "");
                        }
                    }

                    if (!TextUtils.isEmpty(cachedAgent)) {
                        userAgent = cachedAgent;
                    }

                    // Stored even when empty, so an empty value sends the next call through this
                    // lookup again.
                    config.extraInfo = userAgent;
                } else {
                    userAgent = config.extraInfo;
                }
            }

            URL url = new URL(fileUrl);

            int redirectCount;
            int responseCode;
            // Redirects are followed by hand, at most 5 times
            for (redirectCount = 0; redirectCount < 5; ++redirectCount) {
                connection = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
                // Automatic redirects are off, so each hop opens a new connection here with these
                // headers and a Host of its own authority.
                connection.setRequestProperty("Host", url.getAuthority());
                connection.setRequestProperty("User-Agent", userAgent);
                connection.setRequestMethod("GET");
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.setInstanceFollowRedirects(false);
                responseCode = connection.getResponseCode();
                if (responseCode >= 300 && responseCode < 400) {
                    String location = connection.getHeaderField("Location");
                    if (location == null) {
                        break;
                    }

                    // Location is resolved against the current URL, so a relative value such as
                    // /a.jpg keeps the scheme and host; the old connection is closed before the
                    // next pass.
                    url = new URL(url, location);
                    connection.disconnect();
                } else {
                    if (responseCode != HttpURLConnection.HTTP_OK) {
                        throw new IOException("HTTP request failed: " + responseCode);
                    }
                    break;
                }
            }

            // The count reaches 5 only after five redirects in a row. For example, two redirects
            // followed by a 200 leave it at 2, and that response body is read.
            if (redirectCount < 5) {
                inputStream = connection.getInputStream();
                fileOutputStream = new FileOutputStream(outputFile);
                byte[] buffer = new byte[4096];
                long totalBytesRead = 0L;

                int bytesRead;
                // Copies at most 4096 bytes per read until read returns -1, summing what was
                // written.
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, bytesRead);
                    totalBytesRead += (long) bytesRead;
                }

                return totalBytesRead;
            } else {
                throw new IOException("Too many redirects: 5");
            }
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }

            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException ignored) {
                }
            }

            if (connection != null) {
                connection.disconnect();
            }

        }
    }
}
