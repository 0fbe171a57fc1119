package com.lanvivio.base.api.sky;

/**
 * HuiChuan 渠道 SDK 的接入
 */
public interface HuiChuanApi extends SkyApi {
}
