package com.lanvivio.base.api.sky;

/**
 * Octp 渠道 SDK 的接入
 */
public interface OctpApi extends SkyApi {
}
