package com.oblatix.ads.core.http.impl;

import com.oblatix.ads.core.bean.AdSlot;
import com.oblatix.ads.core.bean.ConfigBean;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/** The Stars SDK's HTTP client: headers of each request kind, the bid request body, GET and POST. */
public interface IHttpClient {

    void addBidHeader();

    void addConfigHeader();

    void addTrackHeader();

    void addHeader(String key, String value);

    void setUserAgent(String userAgent);

    /**
     * The bid request of {@code slot}; the configs among {@code slotConfigBeans} that match its
     * slot id are added to {@code resultSlotBeans}. Null when none matches.
     */
    JSONObject builderBidRequest(AdSlot slot, List<ConfigBean.SlotConfigBean> slotConfigBeans, List<ConfigBean.SlotConfigBean> resultSlotBeans);

    HttpURLConnection getConnection();

    void get(String url, ResponseHandler responseHandler);

    void post(String url, String strJson, ResponseHandler responseHandler);

    void post(String url, String strJson, boolean useGzip, ResponseHandler responseHandler);

    void post(String url, Map<String, Object> params, ResponseHandler responseHandler);
}
