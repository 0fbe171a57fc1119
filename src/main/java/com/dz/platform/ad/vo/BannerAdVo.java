package com.dz.platform.ad.vo;

import com.dz.business.base.data.bean.RemoveAdWayVo;
import com.dz.platform.ad.vo.basic.AdSharedInfo;
import java.util.List;

/**
 * The player's bottom banner ad config, parsed from the server; the limits live in {@link BannerAdConfExt}.
 */
public class BannerAdVo extends AdSharedInfo {
    private String adId;
    private BannerAdConfExt adConfExt;
    private Integer extraBannerHeight;
    private long dayFirstWatchTime;
    private long ecpmIntervalTime;
    /** The lowest ecpm (cents) a banner ad must bid to be shown; null or 0: none. */
    private Long adEcpmFilter;
    /** The ways offered to remove the banner (watch a video, VIP...). */
    private List<RemoveAdWayVo> removeAdArray;

    public Long getAdEcpmFilter() {
        return adEcpmFilter;
    }

    public List<RemoveAdWayVo> getRemoveAdArray() {
        return removeAdArray;
    }

    public AdFeedbackVo getFeedbackAdCfg() {
        return adConfExt == null ? null : adConfExt.getAdFeedbackCfg();
    }

    public Integer getFbCloseAdIntervalNum() {
        return adConfExt == null ? null : adConfExt.getFbCloseAdIntervalNum();
    }

    public Integer getMaxAdFailRetryCnt() {
        return adConfExt == null ? null : adConfExt.getAdfailRetry();
    }

    public String getAdId() {
        return adId;
    }

    public BannerAdConfExt getAdConfExt() {
        return adConfExt;
    }

    public Integer getExtraBannerHeight() {
        return extraBannerHeight;
    }

    public long getDayFirstWatchTime() {
        return dayFirstWatchTime;
    }

    public long getEcpmIntervalTime() {
        return ecpmIntervalTime;
    }

    public int getMaxShowNum() {
        Integer num = adConfExt == null ? null : adConfExt.getMaxShowNum();
        return num == null ? 0 : num;
    }

    public Integer getCloseAdIntervalNum() {
        return adConfExt == null ? null : adConfExt.getCloseAdIntervalNum();
    }

    public Integer getObtainAdFailInterval() {
        return adConfExt == null ? null : adConfExt.getObtainAdfailInterval();
    }

    /** The minimum watch time before the banner shows, in seconds (0 when unset). */
    public long getMinWatchTimeForAdSec() {
        Long sec = adConfExt == null ? null : adConfExt.getMinWatchTimeForAd();
        return sec == null ? 0L : sec;
    }

    /** 1 turns the custom close feedback on. */
    public boolean canFeedbackAd() {
        Integer on = adConfExt == null ? null : adConfExt.getAdFeedbackSwitch();
        return on != null && on == 1;
    }
}
