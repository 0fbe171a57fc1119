/*
 * Measures and clears the app's cached data. clearAppCache removes the internal cache directory
 * and the download directory from BBaseMC. It also removes the external cache directory, but only
 * when external storage is mounted, plus an "apk" folder under PathUtil's root. getCacheSize sums
 * the same internal, external and download directories through computeDirSize, leaving out the apk
 * folder, and formats the total through formatSize.
 */
package com.dz.business.personal.util;

import android.content.Context;
import android.os.Environment;

import com.dz.business.base.BBaseMC;
import com.dz.foundation.base.utils.LogUtil;
import com.dz.foundation.base.utils.PathUtil;

import java.io.File;
import java.math.BigDecimal;

/**
 * @Description 缓存工具类
 */
public class CacheUtils {
    /**
     * 清除缓存
     */
    public static boolean clearAppCache(Context context) {
        // 清除data/data 下的cache
        deleteRecursively(context.getCacheDir());
        // The returned value reflects only the external cache deletion. It stays false when
        // storage is not mounted, and the other deletions do not affect it.
        boolean b = false;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            //清除SD卡存储的 缓存数据
            b = deleteRecursively(context.getExternalCacheDir());
        }
        //清除视频缓存
        File file = new File(BBaseMC.INSTANCE.getDownloadDir());
        if(file.exists()){
            // The result is ignored, so a partial failure here is not reported.
            deleteRecursively(file);
        }
        //清除下载的 apk
        File apkFile = new File(PathUtil.INSTANCE.getRootDir()+ File.separator+"apk"+File.separator);
        if(apkFile.exists()){
            deleteRecursively(apkFile);
        }
        return b;
    }


    /**
     * Works depth first and stops at the first child that cannot be deleted, returning false and
     * leaving the remaining entries in place. A null file counts as success. On success the given
     * directory itself is also removed.
     */
    public static boolean deleteRecursively(File file) {
        if (file != null) {
            if (file.isDirectory()) {
                String[] existingFiles = file.list();
                // A null listing, for example from an I/O error, returns true without deleting the
                // directory.
                if (existingFiles == null)
                    return true;
                for (String existingFile : existingFiles) {
                    boolean success = deleteRecursively(new File(file, existingFile));
                    if (!success) {
                        return false;
                    }
                }
            }
            // The directory's children are gone by this point, so a directory can be deleted like
            // a plain file.
            return file.delete();
        }
        return true;
    }

    /**
     * 获取 File 文件夹大小
     */

    public static long computeDirSize(File dir) throws Exception {
        // Any exception, including a null dir or a null listing, is caught. The method then
        // returns the bytes summed so far, so the result can undercount.
        long size = 0;
        try {
            File[] files = dir.listFiles();
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    size = size + computeDirSize(files[i]);
                } else {
                    size = size + files[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return size;
    }

    /**
     * 格式化单位 KB M GB TB
     */

    public static String formatSize(double size) {
        // For example, 1536 bytes gives kb = 1.5, which prints "1.50/KB". Anything below 1024
        // bytes prints "0.0/KB", and 5242880 bytes prints "5.00/M".
        double kb = size / 1024;
        if (kb < 1) {
            return "0.0/KB";
        }
        double m = kb / 1024;
        if (m < 1) {
            // Going through Double.toString makes BigDecimal start from the short decimal form of
            // the double before rounding half up to two places.
            BigDecimal bigDecimal = new BigDecimal(Double.toString(kb));
            return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "/KB";
        }
        double gb = m / 1024;
        if (gb < 1) {
            BigDecimal bigDecimal = new BigDecimal(Double.toString(m));
            return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "/M";
        }
        double tb = gb / 1024;
        if (tb < 1) {
            BigDecimal bigDecimal = new BigDecimal(Double.toString(gb));
            return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "/GB";
        } else {
            BigDecimal bigDecimal = new BigDecimal(tb);
            return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "/TB";
        }
    }
    /**
     * 获取app缓存大小
     */
    public static String getCacheSize(Context context) throws Exception {
        // Sizes are added in bytes and formatted only once, at the end.
        long cacheSize = computeDirSize( context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += computeDirSize( context.getExternalCacheDir());
        }
        File file = new File(BBaseMC.INSTANCE.getDownloadDir());
        if (file.exists()) {
            long download = computeDirSize(file);
            // Logs the download directory's share on its own for debugging.
            LogUtil.logDebug("Cache", "视频缓存大小："+ formatSize(download));
            cacheSize += download;
        }
        return formatSize(cacheSize);
    }

}
