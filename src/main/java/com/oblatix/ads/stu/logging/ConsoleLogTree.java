/*
 * Prints SDK log entries to the Android console under the fixed tag "StarsAdsSDK". It skips the
 * "only_us" tag, any level above WARN, and everything while SDK logging is disabled, and it splits
 * long messages into chunks.
 */
package com.oblatix.ads.stu.logging;

import android.util.Log;

import com.oblatix.ads.core.StarsCoreSdk;

/**
 * Android 平台下输出日志至控制台的日志记录器
 */
public class ConsoleLogTree extends LogTrees.AndroidLogTree {

    /**
     * 记录日志
     */
    @Override
    public void log(int priority, String tag, Boolean write, String message, Throwable tr) {
        // "only_us" 标签的日志不输出到控制台
        if ("only_us".equals(tag)) {
            return;
        }

        // ERROR and ASSERT are numerically above WARN, so only VERBOSE through WARN reach the
        // console.
        if (priority > Log.WARN) {
            return;
        }
        if (!StarsCoreSdk.getInstance().isLogEnabled()) {
            // 不打印日志
            return;
        }

        if (message.length() < 4000) {
            Log.println(priority, "StarsAdsSDK", message);
            return;
        }

        // Split by line, then ensure each line can fit into Log's maximum length.
        for (int i = 0, length = message.length(); i < length; i++) {
            // The for-loop's i++ steps over each newline; a 9000-character line with no newline
            // prints as 4000, 4000 and 1000 characters.
            int newline = message.indexOf('\n', i);
            newline = newline != -1 ? newline : length;
            do {
                int end = Math.min(newline, i + 4000);
                String part = message.substring(i, end);
                Log.println(priority, "StarsAdsSDK", part);
                i = end;
            } while (i < newline);
        }
    }
}
