package com.velmera.core.wrapper;

import com.velmera.media.VelmeRaLossInfo;
import com.velmera.media.model.config.ConfigUnitBean;
import com.velmera.utils.VelmeraUtils;

import java.util.List;
import java.util.Map;

/**
 * Runs one request R over the network units of a position with format adapters A, and keeps the
 * adapter whose ad won for showing and for the auction notices.
 */
public abstract class StringDecoder<A, R> {
    static volatile boolean biddingNoticeEnabled = true;

    /** The configuration can switch the auction notices to the networks off ("bidding_notice" 0). */
    public static void updateConfig(Map<String, Object> extra) {
        biddingNoticeEnabled = extra == null || !extra.containsKey("bidding_notice")
                || VelmeraUtils.safeToInt(extra.get("bidding_notice")) != 0;
    }

    public abstract void load(R request, List<ConfigUnitBean> units);

    public abstract boolean isReady();

    public abstract void destroy(R request);

    public abstract void winNotice(double price);

    public abstract void lossNotice(VelmeRaLossInfo lossInfo);
}
