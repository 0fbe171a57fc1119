/*
 * Loads a bitmap for one URL through three tiers, the loader's memory cache, its disk cache and
 * then the network, and hands the outcome to the callback. The cache key is a hash of the URL from
 * StringUtils2.hashKey. Disk and network results are decoded to the requested width and height by
 * ImageLoader.decodeSafely and put into the memory cache. Downloaded bytes are also written to
 * disk, and the callback receives null when all three tiers fail.
 */
package com.norvabex.sspsdk.internal;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * The type Image load runnable.
 */
public final class ImageLoadTask implements Runnable {

    public final ImageLoader loader;
    public final String url;
    public final ImageCallback callback;
    public final int width;
    public final int height;

    /**
     * Instantiates a new Image load runnable.
     *
     * @param loader   ImageLoader instance
     * @param url      Image url
     * @param callback the callback
     * @param width    width of bitmap
     * @param height   height of bitmap
     */
    public ImageLoadTask(ImageLoader loader, String url, ImageCallback callback, int width, int height) {
        this.loader = loader;
        this.url = url;
        this.callback = callback;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        // check cache
        final String urlHash = StringUtils2.hashKey(url);
        // A memory hit returns at once without touching disk or network.
        Bitmap bmp = loader.cache.getBitmap(urlHash);
        // hit
        if (bmp != null) {
            callback.onResult(bmp);
            return;
        }

        // load from disk cache
        try {
            DiskLruCache diskCache = loader.cache.diskCache;
            if (diskCache != null) {
                DiskCacheEntry entry = diskCache.get(urlHash);
                if (entry != null) {
                    try {
                        // Only the entry's first stream is decoded, and it is closed even if
                        // decoding throws; a decoded bitmap is promoted into the memory cache.
                        bmp = ImageLoader.decodeSafely(null, entry.streams[0], width, height);
                    } finally {
                        ImageLoader.closeQuietly(entry.streams[0]);
                    }
                    if (bmp != null) {
                        loader.putBitmap(urlHash, bmp);
                    }
                }
            }
        } catch (Throwable e) {
            // Any disk failure is logged and treated as a miss, so the network path still runs.
            Logger3.error("ssp_ImageLoad", urlHash, e);
            bmp = null;
        }

        if (bmp != null) {
            callback.onResult(bmp);
            return;
        }

        byte[] data = null;

        // Up to two attempts, with a 5000 ms timeout on the first and 10000 ms on the second. A
        // null connection or a non-2xx status moves to the next attempt, and the finally block
        // still disconnects and closes.
        for (int i = 1; i <= 2; i++) {
            InputStream stream = null;
            ByteArrayOutputStream os = null;
            HttpURLConnection connection = null;
            try {
                connection = HttpConnector.openConnection(5 * 1000 * i, url, null);
                if (connection == null) {
                    continue;
                }
                if (connection.getResponseCode() < 200 || connection.getResponseCode() >= 300) {
                    continue;
                }

                stream = connection.getInputStream();
                os = new ByteArrayOutputStream();
                int datum;
                // The whole body is buffered in memory, one byte per read, before any decoding.
                while ((datum = stream.read()) != -1) {
                    os.write(datum);
                }
                os.flush();
                data = os.toByteArray();
            } catch (Throwable e) {
                Logger3.error("ssp_sdk", "download: ", e);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
                ImageLoader.closeQuietly(os);
                ImageLoader.closeQuietly(stream);
            }
            // download success, break loop
            if (data != null) {
                break;
            }
        }

        Bitmap result = null;
        if (data != null) {
            try {
                // resize
                Bitmap image = ImageLoader.decodeSafely(data, null, width, height);
                // save cache
                if (image != null) {
                    loader.putBitmap(urlHash, image);
                    // The raw downloaded bytes, not the resized bitmap, go to disk, and only when
                    // they decode, so an undecodable response is never cached.
                    loader.addToDiskCache(urlHash, data);
                }
                result = image;
            } catch (Exception e) {
                Logger3.error("ssp_ImageLoad", url, e);
            }
        }

        // Reached with null when both attempts fail or the bytes cannot be decoded.
        callback.onResult(result);
    }
}
