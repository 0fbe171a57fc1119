package com.lanvivio.base.Sky;

import android.app.Application;
import android.content.Context;

import com.lanvivio.base.api.sky.SkyApi;
import com.lanvivio.base.data.bean.AdBiddingLossReason;
import com.lanvivio.base.data.bean.sky.StrategyInfo;
import com.lanvivio.base.data.constant.SkySource;
import com.lanvivio.base.data.loadparam.LoaderParam;
import com.lanvivio.base.listener.sky.BaseSkyListener;
import com.lanvivio.base.listener.sky.SkyListener;
import com.lanvivio.base.util.AdAppNameHelper;
import com.lanvivio.base.util.AppUtil;
import com.lanvivio.base.util.ApplicationHolder;
import com.lanvivio.base.util.StringUtils;
import com.lanvivio.common.util.DzLog;

import com.lanvivio.base.data.bean.sky.DZFeedSky;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一个代码位的一次广告请求：由 SkyLoader 按策略创建、赋值并 load()，结果通过 listener 回调
 * （listener 是 SkyLoader 的代理，先参与竞价再转给业务方）。
 */
public abstract class Sky<LS extends BaseSkyListener<?>, LP extends LoaderParam<?, ?>> implements IAd {

    private final SkyApi skyApi;
    private LS listener;
    private LP loaderParam;
    private StrategyInfo strategyInfo = new StrategyInfo();
    private SkySource skySource = SkySource.SDK_DZ;
    private String sid;
    private String ssid;
    private String subSsid;
    private Map<String, Integer> sdkPriorityMap;
    private ISkyLoader<?, ?, ?> skyLoader;
    private final HashMap<String, Object> extraMap = new HashMap<>();
    private AdAppNameHelper.UploadHostBean uploadHostBean;
    private boolean loadReplenish;
    private boolean materialFromCache;
    private boolean win;
    private boolean fail;
    private long putTime;
    private long startRequestTime;
    private long endRequestTime;
    private int currentLayerWhenWin = -1;
    private String winList;
    private String invalidReason;
    private final List<DZFeedSky> resultList = new ArrayList<>();

    public Sky(SkyApi skyApi) {
        this.skyApi = skyApi;
    }

    /** 发起这个代码位的请求；子类在这里调渠道 SDK，先记下请求开始时间 */
    public void load() {
        startRequestTime = System.currentTimeMillis();
    }

    public String getTag() {
        return "SkyLoader_" + getClass().getSimpleName() + ":";
    }

    public SkyApi getSkyApi() {
        return skyApi;
    }

    public LS getListener() {
        return listener;
    }

    public void setListener(LS listener) {
        this.listener = listener;
    }

    public LP getLoaderParam() {
        return loaderParam;
    }

    public void setLoaderParam(LP loaderParam) {
        this.loaderParam = loaderParam;
    }

    public StrategyInfo getStrategyInfo() {
        return strategyInfo;
    }

    public void setStrategyInfo(StrategyInfo strategyInfo) {
        this.strategyInfo = strategyInfo;
    }

    public SkySource getSkySource() {
        return skySource;
    }

    public void setSkySource(SkySource skySource) {
        this.skySource = skySource;
    }

    public String getRealAdSourceName() {
        return skySource == null ? "" : skySource.getStrName();
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getSSid() {
        return ssid;
    }

    public void setSSid(String ssid) {
        this.ssid = ssid;
    }

    public String getSubSsid() {
        return subSsid;
    }

    public void setSubSsid(String subSsid) {
        this.subSsid = subSsid;
    }

    public Map<String, Integer> getSdkPriorityMap() {
        return sdkPriorityMap;
    }

    public void setSdkPriorityMap(Map<String, Integer> sdkPriorityMap) {
        this.sdkPriorityMap = sdkPriorityMap;
    }

    public ISkyLoader<?, ?, ?> getSkyLoader() {
        return skyLoader;
    }

    public void setSkyLoader(ISkyLoader<?, ?, ?> skyLoader) {
        this.skyLoader = skyLoader;
    }

    public HashMap<String, Object> getExtraMap() {
        return extraMap;
    }

    public void putExtraMap(String key, Object value) {
        extraMap.put(key, value);
    }

    public AdAppNameHelper.UploadHostBean getUploadHostBean() {
        return uploadHostBean;
    }

    public void setUploadHostBean(AdAppNameHelper.UploadHostBean uploadHostBean) {
        this.uploadHostBean = uploadHostBean;
    }

    public boolean isLoadReplenish() {
        return loadReplenish;
    }

    public void setLoadReplenish(boolean loadReplenish) {
        this.loadReplenish = loadReplenish;
    }

    public boolean isMaterialFromCache() {
        return materialFromCache;
    }

    public void setMaterialFromCache(boolean materialFromCache) {
        this.materialFromCache = materialFromCache;
    }

    /** 竞价结束后才返回的素材只作缓存 */
    public void setMaterialFromCache() {
        materialFromCache = true;
    }

    public boolean isWinner() {
        return win;
    }

    /** 标记竞胜，并通知渠道 */
    public void setWin() {
        win = true;
        sendWinNotification();
    }

    @Override
    public boolean isFail() {
        return fail;
    }

    public void setFail(boolean fail) {
        this.fail = fail;
    }

    public long getPutTime() {
        return putTime;
    }

    public void setPutTime(long putTime) {
        this.putTime = putTime;
    }

    public long getStartRequestTime() {
        return startRequestTime;
    }

    public void setStartRequestTime(long startRequestTime) {
        this.startRequestTime = startRequestTime;
    }

    public long getEndRequestTime() {
        return endRequestTime;
    }

    public void setEndRequestTime(long endRequestTime) {
        this.endRequestTime = endRequestTime;
    }

    public int getCurrentLayerWhenWin() {
        return currentLayerWhenWin;
    }

    public void setCurrentLayerWhenWin(int currentLayerWhenWin) {
        this.currentLayerWhenWin = currentLayerWhenWin;
    }

    public String getWinList() {
        return winList;
    }

    public void setWinList(String winList) {
        this.winList = winList;
    }

    /** 渠道返回并转换后的素材 */
    public List<DZFeedSky> getResultList() {
        return resultList;
    }

    /** 视频素材的时长（秒），非视频为 0 */
    public int getVideoTime() {
        return 0;
    }

    public Application getApplication() {
        return ApplicationHolder.get();
    }

    public String getSlotId() {
        return strategyInfo.getSlotId();
    }

    public String getFullSlotIds() {
        return strategyInfo.getChn_type() + "_" + getSlotId();
    }

    /** 策略里没有代码位 id 时无法请求 */
    public boolean isSlotConfigError() {
        return StringUtils.isEmpty(strategyInfo.getChn_slot_id());
    }

    public boolean isBiddingType() {
        return strategyInfo.isBiddingType();
    }

    /** 价格（分）低于策略下发的 bidding 底价时返回 true；没有底价不过滤 */
    public boolean ecpmLowerThanFilterPrice(double ecpmCent) {
        double floorCent = StringUtils.toDouble(strategyInfo.getBlpr(), -1.0);
        return floorCent >= 0 && ecpmCent < floorCent;
    }

    public boolean ecpmLowerThanFilterPrice(long ecpmCent) {
        return ecpmLowerThanFilterPrice((double) ecpmCent);
    }

    public boolean ecpmLowerThanFilterPrice(int ecpmCent) {
        return ecpmLowerThanFilterPrice((double) ecpmCent);
    }

    /** 信息流墙是否加载这个代码位 */
    public boolean feedWallFilter() {
        return true;
    }

    public String getInvalidReason() {
        return invalidReason;
    }

    public void setInvalidReason(String invalidReason) {
        this.invalidReason = invalidReason;
    }

    /** 素材未过期、未失败才可用 */
    public boolean isValid(Context context) {
        if (fail) {
            invalidReason = "加载失败";
            return false;
        }
        long alive = strategyInfo.getCache_alive_ms();
        boolean valid = alive <= 0 || putTime <= 0 || System.currentTimeMillis() - putTime < alive;
        if (!valid) invalidReason = "素材过期";
        return valid;
    }

    public void releaseRefs() {
    }

    public void sendWinNotification() {
        DzLog.d("SkyLoader", getTag() + " sendWinNotification agentId:" + getAgentId());
    }

    public void sendLossNotification(AdBiddingLossReason adBiddingLossReason) {
        DzLog.d("SkyLoader", getTag() + " sendLossNotification agentId:" + getAgentId() + " " + adBiddingLossReason);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void callbackOnFail(Sky<?, ?> sky, String msg, String code) {
        fail = true;
        endRequestTime = System.currentTimeMillis();
        AppUtil.runOnUiThread(() -> {
            BaseSkyListener l = getListener();
            if (l != null) l.onFail(sky, msg, code);
        });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void callbackOnLoaded() {
        endRequestTime = System.currentTimeMillis();
        AppUtil.runOnUiThread(() -> {
            BaseSkyListener l = getListener();
            if (l instanceof SkyListener) ((SkyListener) l).onLoaded(this);
        });
    }

    /** 策略价格（元） */
    @Override
    public double getEcpm() {
        return SkyExKt.getEcpmYuan(this);
    }

    @Override
    public int getLayerNum() {
        return strategyInfo.getLayer();
    }

    @Override
    public double getBidEcpmYuan() {
        return SkyExKt.getBidEcpmYuan(this);
    }

    @Override
    public String getAgentId() {
        return strategyInfo.getAgent_id();
    }
}
