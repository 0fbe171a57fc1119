/*
 * Holds the settings that decide which events are reported, how often submission happens, and how
 * uploads are sent. A Builder collects the values, and build clamps the timer interval and submit
 * count to their minimums. After that, reportable and getReportInterval answer per-event questions
 * from the sets and maps. The sets and maps are passed on by reference, so options and builders
 * created from them share the same collection objects.
 */
package com.oblatix.ezvizlog;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.SSLSocketFactory;

public final class LogOptions {

    /**
     * One minute in milliseconds; any smaller timer interval is raised to this.
     */
    private static final long MIN_TIMER_INTERVAL = 60 * 1000;

    /**
     * Any smaller submit count is raised to this, so the builder's default of 0 becomes 500.
     */
    private static final int MIN_SUBMIT_COUNT = 500;

    public long timerInterval;

    public int submitCount;

    public SSLSocketFactory sSLSocketFactory;

    public long launchTime;

    public String location;

    public String ip;

    public String dbNamePrefix;

    public int clientType;

    public String patchVersion;

    public String deviceModel;

    public Set<String> blacklist;

    public Set<String> whitelist;

    public Map<String, Integer> detailConfig;

    public Map<String, Long> reportInterval;

    private LogOptions(Builder builder){
        // Clamps the timer interval, so 30000 becomes 60000, while 120000 is kept as is.
        timerInterval = builder.timerInterval < MIN_TIMER_INTERVAL ? MIN_TIMER_INTERVAL : builder.timerInterval;
        submitCount = builder.submitCount < MIN_SUBMIT_COUNT ? MIN_SUBMIT_COUNT : builder.submitCount;
        blacklist = builder.blacklist;
        whitelist = builder.whitelist;
        clientType = builder.clientType;
        detailConfig = builder.detailConfig;
        reportInterval = builder.reportInterval;

        dbNamePrefix = builder.dbNamePrefix;
        deviceModel = builder.deviceModel;
        patchVersion = builder.patchVersion;
        sSLSocketFactory = builder.sSLSocketFactory;

        location = builder.location;
        ip = builder.ip;
        launchTime = builder.launchTime;
    }

    /**
     * Returns 1 when there is no config map or the event has no entry; only an explicit 0 blocks
     * reporting.
     */
    private int getDetailConfig(String eventName){
        if(detailConfig == null){
            return 1;
        }
        Integer type = detailConfig.get(eventName);
        return type == null ? 1 : type;
    }

    private boolean isBlacklist(String eventName){
        return blacklist != null && blacklist.contains(eventName);
    }

    /**
     * An empty or null whitelist matches nothing, so in that case reportable is false for every
     * event.
     */
    private boolean isWhitelist(String eventName){
        return whitelist != null && whitelist.size() > 0 && whitelist.contains(eventName);
    }

    public long getReportInterval(String eventName){
        if(reportInterval == null){
            return 0;
        }
        Long interval = reportInterval.get(eventName);
        if(interval == null){
            interval = 0L;
        }
        return interval;
    }

    /**
     * An event is reportable only when it is not blacklisted, is whitelisted, and is not
     * configured as 0. For example, with whitelist {"a"}, "a" with no detailConfig entry gives
     * true, "a" mapped to 0 gives false, and "b" gives false.
     */
    public boolean reportable(String eventName){
        return !isBlacklist(eventName)
                && isWhitelist(eventName)
                && getDetailConfig(eventName) != 0;
    }

    public static final class Builder {

        public long timerInterval;

        public int submitCount;

        public Set<String> blacklist = new HashSet<>();

        public Set<String> whitelist = new HashSet<>();

        public Map<String, Integer> detailConfig;

        public Map<String, Long> reportInterval = new HashMap<>();

        /**
         * -1 is the value kept when clientType is never set.
         */
        public int clientType = -1;

        public String dbNamePrefix;

        public String patchVersion;

        public String deviceModel;

        public SSLSocketFactory sSLSocketFactory;

        public String location;

        public String ip;

        public long launchTime;

        public Builder(){
        }

        /**
         * Copies only seven fields; dbNamePrefix, deviceModel, patchVersion, sSLSocketFactory,
         * location, ip and launchTime keep their defaults. The blacklist, whitelist and maps are
         * shared rather than copied, so adding entries through this builder also changes the
         * source options.
         */
        public Builder(LogOptions options){
            timerInterval = options.timerInterval;
            submitCount = options.submitCount;
            blacklist = options.blacklist;
            whitelist = options.whitelist;
            clientType = options.clientType;
            detailConfig = options.detailConfig;
            reportInterval = options.reportInterval;
        }

        /**
         * 工匠日志定时提交的间隔时长, 默认1分钟
        */
        public Builder timerInterval(long val){
            this.timerInterval = val;
            return this;
        }

        /**
         * 工匠日志定时提交的条数, 默认500条
         */
        public Builder submitCount(int val){
            this.submitCount = val;
            return this;
        }

        /**
         * 事件黑名单, 在黑名单中的事件不被统计
         * @param val 某个事件标识
         */
        public Builder blacklist(String val){
            blacklist.add(val);
            return this;
        }

        /**
         * 事件白名单, 在白名单中的事件才可以被统计
         * @param val 某个事件标识
         */
        public Builder whitelist(String val){
            whitelist.add(val);
            return this;
        }

        /**
         * A null array throws NullPointerException; duplicate entries are merged by the set.
         */
        public Builder blacklist(String[] val){
            for(String uuid : val){
                blacklist.add(uuid);
            }
            return this;
        }

        public Builder whitelist(String[] val){
            for(String uuid : val){
                whitelist.add(uuid);
            }
            return this;
        }

        /**
         * 客户端类型
         */
        public Builder clientType(int val){
            this.clientType = val;
            return this;
        }

        /**
         * 事件配置, 配置为0的事件不统计, 未配置时按1处理
         */
        public Builder detailConfig(@NonNull Map<String, Integer> map){
            this.detailConfig = map;
            return this;
        }

        /**
         * 设置不同事件的上报间隔, 默认未设置时间隔为0
         */
        public Builder reportInterval(String eventName, long interval){
            reportInterval.put(eventName, interval);
            return this;
        }

        public Builder dbNamePrefix(String dbNamePrefix){
            this.dbNamePrefix = dbNamePrefix;
            return this;
        }

        public Builder deviceModel(String deviceModel){
            this.deviceModel = deviceModel;
            return this;
        }

        public Builder patchVersion(String patchVersion){
            this.patchVersion = patchVersion;
            return this;
        }

        public Builder sSLSocketFactory(SSLSocketFactory sSLSocketFactory){
            this.sSLSocketFactory = sSLSocketFactory;
            return this;
        }

        public Builder location(String location){
            this.location = location;
            return this;
        }

        public Builder ip(String ip){
            this.ip = ip;
            return this;
        }

        public Builder launchTime(long launchTime){
            this.launchTime = launchTime;
            return this;
        }

        public LogOptions build(){
            return new LogOptions(this);
        }
    }
}
