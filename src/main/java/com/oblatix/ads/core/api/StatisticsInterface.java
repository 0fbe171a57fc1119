package com.oblatix.ads.core.api;

import com.oblatix.ads.core.bean.BuriedDataBuilder;

/** Sends one statistics event of the Stars SDK. */
public interface StatisticsInterface {
    void sendBuriedData(String event, BuriedDataBuilder buriedDataBuilder);
}
