/*
 * Lists the operations every ad format shares: loading by default or by a given placement,
 * destroying, and reading or setting currency, eCPM and bid floor. It also covers reporting an
 * auction win or loss with an info map, and reading metadata and options maps.
 */
package com.sigmob.windad.api;

import com.sigmob.sdk.base.models.WindAdMetaData;

import java.util.Map;

public interface IWindBaseAd {
    boolean loadAd();
    boolean loadAd(String placementId);
    void destroy();

    String getCurrency();

    void setCurrency(String currency);

    String getEcpm();

    void setBidEcpm(int bidEcpm);

    int getBidFloor();

    void setBidFloor(int bidFloor);

    WindAdMetaData getWindAdMetaData();

    void sendWinNotificationWithInfo(Map<String, Object> map);

    void sendLossNotificationWithInfo(Map<String, Object> map);

    Map<String, String> getSaasOptions();
}
