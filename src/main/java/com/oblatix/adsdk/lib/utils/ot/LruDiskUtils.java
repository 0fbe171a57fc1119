package com.oblatix.adsdk.lib.utils.ot;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.oblatix.LruDiskCache;
import com.oblatix.TempFileTransaction;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * A disk cache of the ad SDK (strings, images): one file per key in a folder, bounded by an
 * LruDiskCache. One instance per folder.
 */
public final class LruDiskUtils {
    private static final long MAX_SIZE = 50L * 1024 * 1024;
    private static final int MAX_COUNT = Integer.MAX_VALUE;
    private static final Map<String, LruDiskUtils> INSTANCES = new HashMap<>();

    public final LruDiskCache mCache;
    /** Open transactions, keyed by the absolute path of their target file. */
    public final Map<String, TempFileTransaction> transactionMap = new HashMap<>();

    private LruDiskUtils(File cacheDir) {
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        mCache = new LruDiskCache(cacheDir, MAX_SIZE, MAX_COUNT);
    }

    /** The cache in the app's cache folder "ptg_cache". */
    public static LruDiskUtils get(Context context) {
        return get(new File(context.getCacheDir(), "ptg_cache"));
    }

    public static LruDiskUtils get(File cacheDir) {
        synchronized (INSTANCES) {
            String path = cacheDir.getAbsolutePath();
            LruDiskUtils utils = INSTANCES.get(path);
            if (utils == null) {
                utils = new LruDiskUtils(cacheDir);
                INSTANCES.put(path, utils);
            }
            return utils;
        }
    }

    /** The file stored under key, or null when there is none. */
    public File file(String key) {
        File file = new File(mCache.cacheDir, key);
        return file.exists() ? mCache.create(key) : null;
    }

    /** Starts writing key through a temp file; the entry appears on commit. */
    public TempFileTransaction transaction(String key) {
        TempFileTransaction transaction = new TempFileTransaction(this, key);
        synchronized (transactionMap) {
            transactionMap.put(transaction.targetFile.getAbsolutePath(), transaction);
        }
        return transaction;
    }

    public void put(String key, String value) {
        TempFileTransaction transaction = transaction(key);
        try (FileOutputStream out = new FileOutputStream(transaction.tempFile)) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            transaction.tempFile.delete();
            synchronized (transactionMap) {
                transactionMap.remove(transaction.targetFile.getAbsolutePath());
            }
            return;
        }
        // A newer value replaces the old file.
        File old = new File(mCache.cacheDir, key);
        if (old.exists()) {
            mCache.currentSize.addAndGet(-old.length());
            mCache.currentCount.decrementAndGet();
            mCache.fileTimestamps.remove(old);
            old.delete();
        }
        transaction.commit();
    }

    /** The text stored under key, or null. */
    public String getAsString(String key) {
        File file = file(key);
        if (file == null) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /** The image stored under key, or null. */
    public Bitmap getAsBitmap(String key) {
        File file = file(key);
        return file == null ? null : BitmapFactory.decodeFile(file.getAbsolutePath());
    }
}
