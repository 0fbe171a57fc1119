/*
 * Plain record of IP lookup fields; @Keep preserves its names from code shrinking.
 */
package com.oblatix.adsdk.data.model;

import androidx.annotation.Keep;

@Keep
public class IpInfoByBaiDu {

    public String resourceid;
    public String location;
    public String origip;
}
