package com.lanvivio.base.api.sky;

/**
 * QM 渠道 SDK 的接入
 */
public interface QMApi extends SkyApi {
}
