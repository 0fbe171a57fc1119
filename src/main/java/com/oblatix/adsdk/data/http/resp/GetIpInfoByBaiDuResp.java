/*
 * Holds a decoded response: a numeric status and a list of IP-info records.
 */
package com.oblatix.adsdk.data.http.resp;

import com.oblatix.adsdk.data.model.IpInfoByBaiDu;

import java.util.List;

public class GetIpInfoByBaiDuResp {
    public int status;
    public List<IpInfoByBaiDu> data;
}
