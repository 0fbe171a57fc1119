/*
 * Static date helpers that work in the device's default time zone through Calendar and
 * SimpleDateFormat. daysBetween and the same-day and same-month checks compare calendar fields,
 * and timeAgo turns the time elapsed since a timestamp into a short Chinese label. isToday
 * compares yyyy-MM-dd strings from a per-thread formatter, and isYesterday reuses it by shifting
 * the time one day forward.
 */
package com.dz.foundation.base.utils;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class DateUtils {

    public static String defaultPattern = "yyyy-MM-dd";

    /**
     * SimpleDateFormat keeps mutable state and is not safe to share across threads, so each thread
     * lazily gets its own instance on its first get().
     */
    public static final ThreadLocal<SimpleDateFormat> dateFormatHolder = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };

    /**
     * 计算两个时间之间的天数差
     *
     * @param startTime 开始日期
     * @param endTime   结束日期
     * @return 日期差
     */
    public static int daysBetween(long startTime, long endTime) {
        Calendar startCal = Calendar.getInstance();
        Calendar endCal = Calendar.getInstance();
        startCal.setTimeInMillis(startTime);
        endCal.setTimeInMillis(endTime);
        // Truncating both times to local midnight makes the result count calendar days rather than
        // 24-hour blocks, so 23:00 to 01:00 the next day gives 1.
        startCal.set(Calendar.HOUR_OF_DAY, 0);
        startCal.set(Calendar.MINUTE, 0);
        startCal.set(Calendar.SECOND, 0);
        startCal.set(Calendar.MILLISECOND, 0);
        endCal.set(Calendar.HOUR_OF_DAY, 0);
        endCal.set(Calendar.MINUTE, 0);
        endCal.set(Calendar.SECOND, 0);
        endCal.set(Calendar.MILLISECOND, 0);
        // Rounding absorbs days of 23 or 25 hours around a daylight-saving change: a 23-hour gap
        // gives 0.958, which rounds to 1. The result is negative when endTime is before startTime.
        return (int) Math.round((endCal.getTimeInMillis() - startCal.getTimeInMillis()) / 1000.0 / 60 / 60 / 24);
    }

    /**
     * 时间戳格式化
     *
     * @param time 时间戳
     * @return yyyy-MM-dd-HH:mm:ss:SSS 格式的时间
     */
    public static String formatTimestamp(long time) {
        // A new formatter on each call avoids sharing one across threads, at the cost of one
        // allocation per call.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss:SSS");
        return dateFormat.format(new Date(time));
    }

    /**
     * 将 UTC 时间戳转换为本地时间的相对时间描述
     */
    public static String timeAgo(long utcTimestamp) {
        try {
            // 获取当前时间的 UTC 时间戳（毫秒）
            long currentUtcTimestamp = System.currentTimeMillis();

            // 计算时间差（毫秒）
            long timeDifference = currentUtcTimestamp - utcTimestamp;

            // 转换为不同的时间单位
            long daysDiff = timeDifference / (24 * 60 * 60 * 1000);
            // Hours come from the remainder within the current day, while minutesDiff counts total
            // minutes. The minutes branch is reached only when days and hours are both 0, so it
            // then shows fewer than 60. For example, 3 h 20 min gives hoursDiff 3 and the label
            // "3小时前".
            long hoursDiff = (timeDifference % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
            long minutesDiff = timeDifference / (60 * 1000);

            // 根据时间差返回描述
            if (daysDiff >= 30) {
                return "很久以前";
            } else if (daysDiff >= 1) {
                return daysDiff + "天前";
            } else if (hoursDiff >= 1) {
                return hoursDiff + "小时前";
            } else if (minutesDiff >= 1) {
                return minutesDiff + "分钟前";
            } else {
                return "刚刚";
            }
        } catch (Exception e) {
            LogUtil.i(e);
            // Any failure is logged and reported with this fixed label instead of being thrown.
            return "未知";
        }
    }

    /**
     * 判断是否是同一个月
     *
     * @param timestamp 时间戳
     * @return true判断是同一个月
     */
    public static boolean isSameMonth(long timestamp) {
        // 获取与给定时间戳相关的日历对象
        Calendar givenCalendar = Calendar.getInstance();
        givenCalendar.setTimeInMillis(timestamp);

        // 获取当前日期的日历对象
        Calendar currentCalendar = Calendar.getInstance();

        // 比较年份和月份
        return givenCalendar.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR) &&
                givenCalendar.get(Calendar.MONTH) == currentCalendar.get(Calendar.MONTH);
    }

    /**
     * 判断是否是同一天
     *
     * @param timestamp1 时间戳
     * @param timestamp2 时间戳
     * @return true判断是相同天
     */
    public static boolean isSameDay(long timestamp1, long timestamp2) {
        // 获取与第一个时间戳相关的日历对象
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(timestamp1);

        // 获取与第二个时间戳相关的日历对象
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(timestamp2);

        // 比较年份和一年中的第几天
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
                calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 是否今天
     *
     * @param changeTime 需要判断的时间
     * @return 是否
     */
    /** Whether the time falls on yesterday's date. */
    public static boolean isYesterday(long time) {
        // Moving a time from yesterday forward by 24 hours places it on today's date; for example,
        // yesterday 10:00 becomes today 10:00.
        return isToday(time + 24L * 60 * 60 * 1000);
    }

    /** Whether the time lies within the last seven days (up to now). */
    public static boolean isWeek(long time) {
        long now = System.currentTimeMillis();
        // Future times return false, and a time exactly seven days old is excluded by the strict
        // comparison.
        return time <= now && now - time < 7L * 24 * 60 * 60 * 1000;
    }

    public static boolean isToday(long changeTime) {
        try {
            Date date = new Date(changeTime);
            Date today = new Date();
            // Both dates are formatted as yyyy-MM-dd in the default zone, so any two times on the
            // same local calendar day produce equal strings.
            return dateFormatHolder.get().format(today).equals(dateFormatHolder.get().format(date));
        } catch (Throwable throwable) {
            // A failure while formatting counts as not today.
            return false;
        }
    }

}
