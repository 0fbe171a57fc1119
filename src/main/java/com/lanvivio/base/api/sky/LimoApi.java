package com.lanvivio.base.api.sky;

/**
 * Limo 渠道 SDK 的接入
 */
public interface LimoApi extends SkyApi {
}
