package com.oblatix.ads.core.db.impl;

import com.oblatix.ads.core.bean.TrackBean;

import java.util.List;

/**
 * Local storage for download records, cached ads, tracking chains and ad event logs. The
 * CACHE_*_TYPE constants 1 to 6 are the values expected as the type argument of getCacheAD. As
 * interface fields they are public static final. Their numbering is separate from the ad type
 * prefixes in the error codes, where splash is 20xxx and reward is 22xxx.
 */
public interface IDataHelper {
    /**
     * 初始化
     */
    void init();

    /**
     * 关闭数据库
     */
    void close();

    /**
     * 缓存开屏广告类型
     */
    int CACHE_SPLASH_TYPE = 1;
    /**
     * 缓存横幅广告类型
     */
    int CACHE_BANNER_TYPE = 2;
    /**
     * 缓存插屏广告类型
     */
    int CACHE_INTERSTITIAL_TYPE = 3;
    /**
     * 缓存原生广告类型
     */
    int CACHE_NATIVE_TYPE = 4;
    /**
     * 缓存原生模板广告类型
     */
    int CACHE_NATIVE_EXPRESS_TYPE = 5;
    /**
     * 缓存激励视频广告类型
     */
    int CACHE_REWARD_TYPE = 6;

    /**
     * 保存下载信息
     *
     * @param entity 下载模型
     */
    void write(DownModel entity);

    /**
     * 通过id删除
     *
     * @param id id
     */
    void delete(String id);

    /**
     * 删除超时的缓存广告
     */
    void deleteAdCacheTimeOut();

    /**
     * 通过id删除缓存的广告
     */
    void deleteAdById(String id);

    /**
     * 更新广告出价
     */
    void updateVelmeRa();

    /**
     * 更新缓存时间
     */
    void updateAdById(String id);

    /**
     * 更新缓存时间 缓存是否有效
     */
    void updateAdById(String id, int cache);

    /**
     * 更新错误次数
     */
    void updateAdErrorCountById(String id);

    /**
     * 获取指定类型的缓存广告
     *
     * @param type 类型
     * @return String
     */
    String getCacheAD(int type);

    /**
     * 获取缓存广告
     *
     * @param type         广告类型
     * @param id           广告位id
     * @param count        获取的素材数量
     * @param multiplySize 是否根据素材数量乘以一定的系数
     * @param currentTime  请求广告时间
     * @param htmlSnippet  源数据
     * @return String
     */
    String getCacheAD(int type, String id, int count, boolean multiplySize, long currentTime, String htmlSnippet);

    /**
     * 查询所有下载列表
     */
    List<DownModel> selectAll();

    /**
     * 查询下载
     */
    DownModel selectUrl(String url);

    /**
     * 保存追踪链
     *
     * @param kid  追踪链的id
     * @param json json文本
     * @param type 类型
     */
    void cacheTrack(String kid, String json, int type);

    /**
     * 删除追踪链
     */
    void deleteTrack(List<String> kids);

    /**
     * 删除追踪链
     */
    void deleteTrack(String kid);

    /**
     * 查询所有追踪链
     */
    List<TrackBean> selectAllTrack();

    /**
     * 保存广告日志
     *
     * @param adId   广告id;
     * @param time   时间戳;
     * @param status 日志状态 ;
     * @param log    日志信息 ;
     * @param type   广告类型 ;
     * @param slot   广告位id ;
     */
    void cacheEvent(String adId, String time, String status, String log, String type, String slot);

    /**
     * 更新追踪链
     *
     * @param kid  追踪链id
     * @param time 时间
     */
    void updateTrack(List<String> kid, int time);

    /**
     * 更新追踪链
     *
     * @param kid  追踪链id
     * @param time 时间
     */
    void updateTrack(String kid, int time);

    /**
     * 查询所有广告日志
     */
    List<EventModel> selectAllEvent();

    /**
     * 删除广告日志
     */
    void delectEvent(String id);
}
