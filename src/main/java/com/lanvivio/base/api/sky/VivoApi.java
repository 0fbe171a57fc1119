package com.lanvivio.base.api.sky;

/**
 * Vivo 渠道 SDK 的接入
 */
public interface VivoApi extends SkyApi {
}
