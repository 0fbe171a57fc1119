/*
 * Response bean with a result code, a description and a raw body; @Keep protects its fields from
 * code shrinking.
 */
package com.oblatix.adsdk.http.bean;

import androidx.annotation.Keep;

@Keep
public class BaseResp {
    public int resultCode;

    public String resultDes;

    public String body;
}
