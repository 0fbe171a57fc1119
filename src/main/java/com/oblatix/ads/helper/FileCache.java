/*
 * Maps ad resource URLs to files in image, video and temp directories under the app's cache
 * directory, and reads cached image or video bytes back. A URL becomes a file name by hashing it
 * with MD5, memoized in a small LRU cache, so a given URL always maps to the same name in each
 * directory. The shared instance is built lazily through InstanceHolder and creates the
 * directories when it is constructed. The SDK context must therefore be available the first time
 * it is used.
 */
package com.oblatix.ads.helper;

import android.content.Context;
import android.util.LruCache;

import com.oblatix.ads.core.StarsCoreSdk;
import com.oblatix.ads.core.logging.Timber;
import com.oblatix.ads.core.util.HashUtils;
import com.oblatix.ads.open.util.CacheEnum;

import java.io.File;
import java.io.FileInputStream;

public class FileCache {
    public final File tempDir;
    public final File imageDir;
    public final File videoDir;
    /**
     * Holds at most 10 URL-to-name pairs; a URL that has been evicted is simply hashed again.
     */
    public final LruCache<String, String> nameCache = new LruCache<>(10);

    public static class InstanceHolder {
        public final static FileCache instance = new FileCache();
    }

    public FileCache() {
        Context context = StarsCoreSdk.getInstance().getContext();
        tempDir = new File(context.getCacheDir() + File.separator + "com.example_s.opensdk" + File.separator + "temp");
        imageDir = new File(context.getCacheDir() + File.separator + "com.example_s.opensdk" + File.separator + "image");
        videoDir = new File(context.getCacheDir() + File.separator + "com.example_s.opensdk" + File.separator + "video");
        // mkdirs also creates missing parents, such as the shared SDK folder above all three
        // directories.
        makeDirs();
    }

    public final String toFileName(String url) {
        String fileName = nameCache.get(url);
        if (fileName == null) {
            fileName = HashUtils.calculateHash(url, "MD5");
            nameCache.put(url, fileName);
        }
        return fileName;
    }

    public void makeDirs() {
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        if (!imageDir.exists()) {
            imageDir.mkdirs();
        }
        if (!videoDir.exists()) {
            videoDir.mkdirs();
        }
    }

    public final void deleteRecursive(File fileOrDirectory) {
        // Children are deleted first because File.delete fails on a directory that is not empty.
        if (fileOrDirectory.isDirectory()) {
            File[] files = fileOrDirectory.listFiles();
            if (files != null) {
                for (File child : files) {
                    deleteRecursive(child);
                }
            }
        }
        fileOrDirectory.delete();
    }

    public File getImageFile(String url) {
        return new File(imageDir, toFileName(url));
    }

    public File getVideoFile(String url) {
        return new File(videoDir, toFileName(url));
    }

    public byte[] read(String url, CacheEnum cacheEnum) {
        try {
            String dataKey = toFileName(url);
            File file;
            // The enum's ordinal picks the directory: 0 means image and 1 means video.
            switch (cacheEnum.ordinal()) {
                case 0:
                    file = new File(imageDir, dataKey);
                    break;
                case 1:
                    file = new File(videoDir, dataKey);
                    break;
                default:
                    file = null;
                    break;
            }
            // A missing file yields null, the same result as any exception caught below.
            if (!file.exists()) {
                return null;
            }
            FileInputStream fs = new FileInputStream(file);
            // The buffer is sized from file.length(), so the whole file is loaded into memory in
            // one array.
            byte[] data = new byte[(int) file.length()];
            fs.read(data);
            fs.close();
            return data;
        } catch (Exception ex) {
            Timber.e(ex);
        }
        return null;
    }

}
