package com.velmera.core;

import com.velmera.media.model.config.ConfigBean;
import com.velmera.media.model.config.ConfigPositionBean;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The applied configuration: positions by id, and each network's init parameters by network name.
 */
public class AdConfigStore {
    public static final Map<String, ConfigPositionBean> positionConfigs = new ConcurrentHashMap<>();
    public static final Map<String, Map<String, Object>> platformConfigs = new ConcurrentHashMap<>();

    /** A new configuration replaces the previous one entirely. */
    public static void setConfig(ConfigBean config) {
        positionConfigs.clear();
        platformConfigs.clear();
        if (config.getAdPositions() != null) {
            for (ConfigPositionBean position : config.getAdPositions()) {
                if (position != null && position.getPositionId() != null) {
                    positionConfigs.put(position.getPositionId(), position);
                }
            }
        }
        if (config.getAdInit() != null) {
            platformConfigs.putAll(config.getAdInit());
        }
    }
}
