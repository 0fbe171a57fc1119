package com.oblatix.adsdk.data.model;

import androidx.annotation.Keep;

import com.oblatix.adsdk.constant.OblatixAdConstants;

import java.util.List;
import java.util.Map;

/**
 * One ad as the ad server sends it (Gson reads the fields by name), plus the state the SDK keeps
 * on it while the ad is loaded, bid on and shown.
 */
@Keep
public class AdvertisementInfo {

    private String adId;
    private int adType;
    private int adCategory;
    private String adTitle;
    private String adContent;
    private String adTip;
    private String adImageUrl;
    private List<String> adUrl;
    private String adVideoUrl;
    private String adVideoUrl_2;
    private String adLogoUrl;
    private String icon;
    private String iconCopywriting;
    private String actionButtonText;
    private String adOrderId;
    private String adPosition;
    private int adPositionType;
    private int adTemplateType;
    private int hasVideo;
    private int showType;
    private int skipType;
    private int combType;
    private int interstitialShowType;
    private int contentShowFlag;
    private int clickAreaLimitFlag;
    private int openScreenDuring;
    private long forceDuration;
    private float rockAngle;
    private float rockSpeed;
    private String redirectUrl;
    private String loadingUrl;
    private boolean openExternal;
    private String packageName;
    private String appId;
    private String miniProgramId;
    private String miniProgramPath;
    private String incentiveVideoCallbackUrl;
    private List<String> dpSuccessMonitorUrls;
    private List<String> dpFailMonitorUrls;
    private List<String> videoQuartileUrls;
    private List<String> videoHalfUrls;
    private List<String> videoThreeQuartileUrls;
    private List<String> videoCompleteUrls;
    private List<String> videoSkipUrls;
    private List<String> videoCloseUrls;
    private List<String> videoFailUrls;
    private String expireTime;
    private String budgetKey;
    private String reqId;
    public String ECPMLevel;
    private String id;
    private String adMaterialId;
    private String adRuleId;
    private String requestId;
    private String miniProgramExtData;
    private int biddingLevel;
    private boolean biddingFlag;
    private String biddingInfo;
    private boolean parallelFlag;
    private Map<String, List<String>> es;
    private List<String> ec;
    private double salePrice;
    private double basePrice;
    private int biddingType;
    private int adBiddingType;
    private int defaultAdv;

    // Set by the SDK while the ad is handled.
    private int curType;
    private long curTime;
    private long showTime;
    private long fetchTimeout;
    private String appReqId;
    private String mediaExtra;
    private double thirdMediaBidPrice;
    private int biddingLossReason;
    private boolean budgetRes;
    private boolean cacheRes;
    private boolean cacheAd;
    private boolean valid;

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public int getAdCategory() {
        return adCategory;
    }

    public void setAdCategory(int adCategory) {
        this.adCategory = adCategory;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public String getAdContent() {
        return adContent;
    }

    public void setAdContent(String adContent) {
        this.adContent = adContent;
    }

    public String getAdTip() {
        return adTip;
    }

    public void setAdTip(String adTip) {
        this.adTip = adTip;
    }

    public String getAdImageUrl() {
        return adImageUrl;
    }

    public void setAdImageUrl(String adImageUrl) {
        this.adImageUrl = adImageUrl;
    }

    public List<String> getAdUrl() {
        return adUrl;
    }

    public void setAdUrl(List<String> adUrl) {
        this.adUrl = adUrl;
    }

    public String getAdVideoUrl() {
        return adVideoUrl;
    }

    public void setAdVideoUrl(String adVideoUrl) {
        this.adVideoUrl = adVideoUrl;
    }

    public String getAdVideoUrl_2() {
        return adVideoUrl_2;
    }

    public void setAdVideoUrl_2(String adVideoUrl_2) {
        this.adVideoUrl_2 = adVideoUrl_2;
    }

    public String getAdLogoUrl() {
        return adLogoUrl;
    }

    public void setAdLogoUrl(String adLogoUrl) {
        this.adLogoUrl = adLogoUrl;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIconCopywriting() {
        return iconCopywriting;
    }

    public void setIconCopywriting(String iconCopywriting) {
        this.iconCopywriting = iconCopywriting;
    }

    public String getActionButtonText() {
        return actionButtonText;
    }

    public void setActionButtonText(String actionButtonText) {
        this.actionButtonText = actionButtonText;
    }

    public String getAdOrderId() {
        return adOrderId;
    }

    public void setAdOrderId(String adOrderId) {
        this.adOrderId = adOrderId;
    }

    public String getAdPosition() {
        return adPosition;
    }

    public void setAdPosition(String adPosition) {
        this.adPosition = adPosition;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public int getAdTemplateType() {
        return adTemplateType;
    }

    public void setAdTemplateType(int adTemplateType) {
        this.adTemplateType = adTemplateType;
    }

    public int getHasVideo() {
        return hasVideo;
    }

    public void setHasVideo(int hasVideo) {
        this.hasVideo = hasVideo;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public int getSkipType() {
        return skipType;
    }

    public void setSkipType(int skipType) {
        this.skipType = skipType;
    }

    public int getCombType() {
        return combType;
    }

    public void setCombType(int combType) {
        this.combType = combType;
    }

    public int getInterstitialShowType() {
        return interstitialShowType;
    }

    public void setInterstitialShowType(int interstitialShowType) {
        this.interstitialShowType = interstitialShowType;
    }

    public int getContentShowFlag() {
        return contentShowFlag;
    }

    public void setContentShowFlag(int contentShowFlag) {
        this.contentShowFlag = contentShowFlag;
    }

    public int getClickAreaLimitFlag() {
        return clickAreaLimitFlag;
    }

    public void setClickAreaLimitFlag(int clickAreaLimitFlag) {
        this.clickAreaLimitFlag = clickAreaLimitFlag;
    }

    public int getOpenScreenDuring() {
        return openScreenDuring;
    }

    public void setOpenScreenDuring(int openScreenDuring) {
        this.openScreenDuring = openScreenDuring;
    }

    public long getForceDuration() {
        return forceDuration;
    }

    public void setForceDuration(long forceDuration) {
        this.forceDuration = forceDuration;
    }

    public float getRockAngle() {
        return rockAngle;
    }

    public void setRockAngle(float rockAngle) {
        this.rockAngle = rockAngle;
    }

    public float getRockSpeed() {
        return rockSpeed;
    }

    public void setRockSpeed(float rockSpeed) {
        this.rockSpeed = rockSpeed;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getLoadingUrl() {
        return loadingUrl;
    }

    public void setLoadingUrl(String loadingUrl) {
        this.loadingUrl = loadingUrl;
    }

    public boolean getOpenExternal() {
        return openExternal;
    }

    public void setOpenExternal(boolean openExternal) {
        this.openExternal = openExternal;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getMiniProgramId() {
        return miniProgramId;
    }

    public void setMiniProgramId(String miniProgramId) {
        this.miniProgramId = miniProgramId;
    }

    public String getMiniProgramPath() {
        return miniProgramPath;
    }

    public void setMiniProgramPath(String miniProgramPath) {
        this.miniProgramPath = miniProgramPath;
    }

    public String getIncentiveVideoCallbackUrl() {
        return incentiveVideoCallbackUrl;
    }

    public void setIncentiveVideoCallbackUrl(String incentiveVideoCallbackUrl) {
        this.incentiveVideoCallbackUrl = incentiveVideoCallbackUrl;
    }

    public List<String> getDpSuccessMonitorUrls() {
        return dpSuccessMonitorUrls;
    }

    public void setDpSuccessMonitorUrls(List<String> dpSuccessMonitorUrls) {
        this.dpSuccessMonitorUrls = dpSuccessMonitorUrls;
    }

    public List<String> getDpFailMonitorUrls() {
        return dpFailMonitorUrls;
    }

    public void setDpFailMonitorUrls(List<String> dpFailMonitorUrls) {
        this.dpFailMonitorUrls = dpFailMonitorUrls;
    }

    public List<String> getVideoQuartileUrls() {
        return videoQuartileUrls;
    }

    public void setVideoQuartileUrls(List<String> videoQuartileUrls) {
        this.videoQuartileUrls = videoQuartileUrls;
    }

    public List<String> getVideoHalfUrls() {
        return videoHalfUrls;
    }

    public void setVideoHalfUrls(List<String> videoHalfUrls) {
        this.videoHalfUrls = videoHalfUrls;
    }

    public List<String> getVideoThreeQuartileUrls() {
        return videoThreeQuartileUrls;
    }

    public void setVideoThreeQuartileUrls(List<String> videoThreeQuartileUrls) {
        this.videoThreeQuartileUrls = videoThreeQuartileUrls;
    }

    public List<String> getVideoCompleteUrls() {
        return videoCompleteUrls;
    }

    public void setVideoCompleteUrls(List<String> videoCompleteUrls) {
        this.videoCompleteUrls = videoCompleteUrls;
    }

    public List<String> getVideoSkipUrls() {
        return videoSkipUrls;
    }

    public void setVideoSkipUrls(List<String> videoSkipUrls) {
        this.videoSkipUrls = videoSkipUrls;
    }

    public List<String> getVideoCloseUrls() {
        return videoCloseUrls;
    }

    public void setVideoCloseUrls(List<String> videoCloseUrls) {
        this.videoCloseUrls = videoCloseUrls;
    }

    public List<String> getVideoFailUrls() {
        return videoFailUrls;
    }

    public void setVideoFailUrls(List<String> videoFailUrls) {
        this.videoFailUrls = videoFailUrls;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getBudgetKey() {
        return budgetKey;
    }

    public void setBudgetKey(String budgetKey) {
        this.budgetKey = budgetKey;
    }

    public String getReqId() {
        return reqId;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public double getBasePrice() {
        return basePrice;
    }

    public void setBasePrice(double basePrice) {
        this.basePrice = basePrice;
    }

    public int getBiddingType() {
        return biddingType;
    }

    public void setBiddingType(int biddingType) {
        this.biddingType = biddingType;
    }

    public int getAdBiddingType() {
        return adBiddingType;
    }

    public void setAdBiddingType(int adBiddingType) {
        this.adBiddingType = adBiddingType;
    }

    public int getDefaultAdv() {
        return defaultAdv;
    }

    public void setDefaultAdv(int defaultAdv) {
        this.defaultAdv = defaultAdv;
    }

    public long getFetchTimeout() {
        return fetchTimeout;
    }

    public void setFetchTimeout(long fetchTimeout) {
        this.fetchTimeout = fetchTimeout;
    }

    public String getAppReqId() {
        return appReqId;
    }

    public void setAppReqId(String appReqId) {
        this.appReqId = appReqId;
    }

    public String getMediaExtra() {
        return mediaExtra;
    }

    public void setMediaExtra(String mediaExtra) {
        this.mediaExtra = mediaExtra;
    }

    public double getThirdMediaBidPrice() {
        return thirdMediaBidPrice;
    }

    public void setThirdMediaBidPrice(double thirdMediaBidPrice) {
        this.thirdMediaBidPrice = thirdMediaBidPrice;
    }

    public int getBiddingLossReason() {
        return biddingLossReason;
    }

    public void setBiddingLossReason(int biddingLossReason) {
        this.biddingLossReason = biddingLossReason;
    }

    public boolean getBudgetRes() {
        return budgetRes;
    }

    public void setBudgetRes(boolean budgetRes) {
        this.budgetRes = budgetRes;
    }

    public boolean getCacheRes() {
        return cacheRes;
    }

    public void setCacheRes(boolean cacheRes) {
        this.cacheRes = cacheRes;
    }

    public boolean getCacheAd() {
        return cacheAd;
    }

    public void setCacheAd(boolean cacheAd) {
        this.cacheAd = cacheAd;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAdMaterialId() {
        return adMaterialId;
    }

    public void setAdMaterialId(String adMaterialId) {
        this.adMaterialId = adMaterialId;
    }

    public String getAdRuleId() {
        return adRuleId;
    }

    public void setAdRuleId(String adRuleId) {
        this.adRuleId = adRuleId;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getMiniProgramExtData() {
        return miniProgramExtData;
    }

    public void setMiniProgramExtData(String miniProgramExtData) {
        this.miniProgramExtData = miniProgramExtData;
    }

    public int getBiddingLevel() {
        return biddingLevel;
    }

    public void setBiddingLevel(int biddingLevel) {
        this.biddingLevel = biddingLevel;
    }

    public boolean getBiddingFlag() {
        return biddingFlag;
    }

    public void setBiddingFlag(boolean biddingFlag) {
        this.biddingFlag = biddingFlag;
    }

    public String getBiddingInfo() {
        return biddingInfo;
    }

    public void setBiddingInfo(String biddingInfo) {
        this.biddingInfo = biddingInfo;
    }

    public boolean getParallelFlag() {
        return parallelFlag;
    }

    public void setParallelFlag(boolean parallelFlag) {
        this.parallelFlag = parallelFlag;
    }

    public Map<String, List<String>> getEs() {
        return es;
    }

    public void setEs(Map<String, List<String>> es) {
        this.es = es;
    }

    public List<String> getEc() {
        return ec;
    }

    public void setEc(List<String> ec) {
        this.ec = ec;
    }

    public int getCurType() {
        return curType;
    }

    public void setCurType(int curType) {
        this.curType = curType;
    }

    public long getCurTime() {
        return curTime;
    }

    public void setCurTime(long curTime) {
        this.curTime = curTime;
    }

    public long getShowTime() {
        return showTime;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }

    /** Takes over every field of other (its server data and its load state). */
    public void copy(AdvertisementInfo other) {
        if (other == null || other == this) {
            return;
        }
        for (java.lang.reflect.Field field : AdvertisementInfo.class.getDeclaredFields()) {
            if (java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                field.setAccessible(true);
                field.set(this, field.get(other));
            } catch (IllegalAccessException ignore) {
            }
        }
    }

    /** A cached ad may be shown again until its expireTime. */
    public boolean isCacheValid() {
        return com.oblatix.adsdk.util.AdUtils.INSTANCE.formatStringToLong(expireTime) > System.currentTimeMillis();
    }

    /** A short description for the logs. */
    public String adInfo() {
        return "adId:" + adId + ", adType:" + adType + ", title:" + adTitle + ", orderId:" + adOrderId
                + ", salePrice:" + salePrice + ", biddingType:" + biddingType;
    }

    /** valid under its getter name, as the SDK loaders write it. */
    public boolean getValid() {
        return valid;
    }

    /** The SDK's own ads. */
    public boolean isOblatixAd() {
        return adType == OblatixAdConstants.AD_SOURCE_OBLATIX;
    }

    /** Ads that a third-party SDK loads and renders. */
    public boolean isSdkAd() {
        return adCategory == OblatixAdConstants.AD_CATEGORY_SDK;
    }

    /** Directly sold ads. */
    public boolean isBizAd() {
        return adCategory == OblatixAdConstants.AD_CATEGORY_DIRECT;
    }
}
