/*
 * Reports storage and memory sizes, either as display strings or as raw bytes. It gives the data
 * partition's total size through StatFs and Formatter, total RAM parsed from the first line of
 * /proc/meminfo, and free space on the external storage directory. Every method is static and
 * independent, with no shared state, so they can be called in any order. getTotalMemory and
 * getUnusedMemory catch their exceptions and return an empty string when no value can be read.
 */
package com.oblatix.adsdk.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.text.DecimalFormat;

/**
 * @Function - 内存大小的常用工具类
 */

public class MemoryUtil {
    // 1Mb
    public static final long MB = 1024 * 1024;

    // 1GB
    private static final long GB = 1024 * 1024 * 1024;

    /**
     * meminfo
     */
    private static final String FILENAME_PROC_MEMINFO = "/proc/meminfo";

    /**
     * 获取ROM总内存
     *
     * @param context
     * @return
     */
    public static String getRomTotalSize(Context context) {
        // Total bytes are block size times block count, for example 4096 × 1,000,000 =
        // 4,096,000,000 bytes, which Formatter renders in units that suit the context's locale;
        // StatFs errors are not caught here.
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return Formatter.formatFileSize(context, blockSize * totalBlocks);
    }

    /**
     * 获取总内存
     *
     * @return String
     */
    public static String getTotalMemory() {
        String memSize = "";
        double num = 0;

        try {
            FileReader localFileReader = new FileReader(FILENAME_PROC_MEMINFO);
            BufferedReader localBufferedReader = new BufferedReader(
                    localFileReader, 8192);
            String totalMemorySize = localBufferedReader.readLine();// meminfo的第一行是MemTotal的信息
            if (totalMemorySize == null || totalMemorySize.isEmpty()) {
                return "";
            }
            // Splitting a line such as "MemTotal:   3891234 kB" on runs of whitespace gives
            // ["MemTotal:", "3891234", "kB"], so index 1 holds the size in kB.
            String[] array = totalMemorySize.split("\\s+");
            if (array.length > 0) {
                // 获得系统总内存，单位是KB，转换为GB
                float total = Float.parseFloat(array[1]);
                // Dividing kB by 1024² gives GB: 3891234 / 1048576 ≈ 3.711, which DecimalFormat
                // renders as "3.71" and which is parsed back so num holds the rounded value.
                float gb = total / (1024 * 1024);
                DecimalFormat df = new DecimalFormat("0.00");
                String formatGb = df.format(gb);
                num = Double.parseDouble(formatGb);
            }
            localBufferedReader.close();

            // num stays 0 when nothing was parsed or parsing threw, leaving memSize as the empty
            // string rather than "0.0 GB".
            if (num > 0) {
                memSize = num + " GB";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return memSize;
    }

    /**
     * 获取未使用过内存
     *
     * @return
     */
    public static String getUnusedMemory() {
        String result = "";
        try {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            // Multiplying by 1.0f turns the byte count into a float before dividing by GB, so
            // fractions of a gigabyte survive instead of being cut off by long division.
            float gbit = availableBlocks * blockSize * 1.0f / GB;
            // Truncates to one decimal rather than rounding: 12.37 GB becomes 123.7, floors to
            // 123, and yields 12.3.
            double rd = Math.floor(gbit * 10.0) / 10.0;
            // 返回单位为GB，保留1位小数
            result = "" + rd;
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * 获取未使用过内存, 单位是字节
     *
     * @return
     */
    public static long getUnusedMemoryByte() {
        // Same external-storage calculation as getUnusedMemory but returns raw bytes, and does not
        // catch StatFs errors, which reach the caller.
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return availableBlocks * blockSize;
    }
}
