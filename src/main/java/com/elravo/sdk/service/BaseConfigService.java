/*
 * Gives SDK code one place to read the remote ad configuration and to register for update notices.
 * Most getters check their keys, then read the shared ConfigCache singleton; they never fetch
 * anything, except getMediations, which loads the config only when nothing is cached. Global and
 * per-slot values, such as URLs with built-in defaults, come through the config helpers it calls.
 * Listeners are kept in copy-on-write lists and are called in the order they were added when
 * notifyListeners or notifySecondaryListeners runs for a slot key.
 */
package com.elravo.sdk.service;

import android.content.Context;

import com.elravo.baseutil.CheckUtil;
import com.elravo.baseutil.CollectionUtil;
import com.elravo.sdk.business.cache.ConfigCache;
import com.elravo.sdk.business.config.server.SdkConfigService;
import com.elravo.sdk.business.engine.EngineInvoker;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BaseConfigService implements SdkConfigService {

    public final Context context;
    public final EngineInvoker engine;
    /**
     * Per-instance map that starts empty in the constructor; the getters below read through
     * ConfigCache, not this map.
     */
    public final HashMap cache;
    /**
     * A copy-on-write list lets the notify loops walk a snapshot, so a listener added or removed
     * during a callback does not disturb the current pass.
     */
    public final List<ConfigListener> listeners;
    public final List<SecondaryConfigListener> secondaryListeners;

    public BaseConfigService(Context context, EngineInvoker engine) {
        this.context = context;
        this.engine = engine;
        cache = new HashMap();
        listeners = new CopyOnWriteArrayList();
        secondaryListeners = new CopyOnWriteArrayList();
    }

    @Override
    public void addListener(ConfigListener listener) {
        // The contains check keeps a listener that is equal to one already present from being
        // added twice, so it is notified once per update.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void addSecondaryListener(SecondaryConfigListener listener) {
        if (!secondaryListeners.contains(listener)) {
            secondaryListeners.add(listener);
        }
    }

    @Override
    public JSONObject getMediations() {
        // The cached config is tried first, so loadConfig runs only when the cache has nothing.
        JSONObject o = getCachedConfig();
        if (o == null) {
            o = loadConfig();
        }
        // Yields null when no config could be got, or when "mediations" is missing or is not a
        // JSON object.
        return o != null ? o.optJSONObject("mediations") : null;
    }

    @Override
    public String getRemoteConfigUrl() {
        return getGlobalSdkConfigString("remote_config_s_url", "https://config.example/realtime_config");
    }

    @Override
    public boolean isVersion2Config() {
        // The match must be exact: "2" or a null version gives false.
        return "2.0".equals(getConfigProtocolVersion());
    }

    @Override
    public int getMediaType(String s) {
        // Gives 0 when the slot config has no media_type.
        return getSlotConfigInt(s, "media_type", 0);
    }

    @Override
    public String getMediationKvPairs(String slotKey) {
        return getCachedString(slotKey, "mediation_kv_pairs");
    }

    @Override
    public String getMediationKvPairsOrDefault(String slotKey) {
        String kvPairs = getMediationKvPairs(slotKey);
        // A null or empty cached value falls through to the slot config, with "" as its default.
        if (CheckUtil.isEmpty(kvPairs)) {
            kvPairs = getSlotConfigString(slotKey, "mediation_kv_pairs", "");
        }
        return kvPairs;
    }

    @Override
    /**
     * 获取已缓存的云控配置，这里不会再去触发请求
     */
    public JSONObject getCachedSlotObject(String slotKey) {
        return ConfigCache.getInstance().getSlotObject(slotKey);
    }

    @Override
    public String getForceAdConfigUrl() {
        return getGlobalSdkConfigString("force_ad_config_s_url", "https://config.example/novel_feed_config");
    }

    @Override
    public void clearCache() {
        ConfigCache.getInstance().clear();
    }

    /**
     * 获取已缓存的配置 id
     *
     * @return id
     */

    public String getCachedConfigId() {
        return ConfigCache.getInstance().getConfigId();
    }

    /**
     * 获取已缓存的配置版本号
     * 此处和 getCachedConfigId 会从同一缓存中获取
     *
     * @return version
     */
    public String getCachedConfigVersion() {
        return ConfigCache.getInstance().getConfigVersion();
    }

    /**
     * 获取已缓存的云控配置，这里不会再去触发请求
     */
    public JSONObject getCachedConfig() {
        return ConfigCache.getInstance().getConfig();
    }

    /**
     * 获取已缓存的云控配置的对象值，这里不会再去触发请求
     *
     * @param fieldKey 被申请的配置字段
     * @return 返回已缓存的配置值，如果没有缓存则返回空
     */
    public String getCachedConfigString(String fieldKey) {
        // A null or empty key returns null before the cache is touched.
        if (CheckUtil.isEmpty(fieldKey)) {
            return null;
        }
        return ConfigCache.getInstance().getConfigString(fieldKey);
    }

    /**
     * 获取已缓存的云控配置的值，这里不会再去触发请求
     *
     * @param fieldKey 被申请的配置字段
     * @return 返回已缓存的配置值，如果没有缓存则返回空
     */
    public String getCachedConfigValue(String fieldKey) {
        if (CheckUtil.isEmpty(fieldKey)) {
            return null;
        }
        return ConfigCache.getInstance().getConfigValue(fieldKey);
    }

    /**
     * 获取缓存的mediations
     *
     * @param slotKey 代码位 key
     */
    public JSONArray getCachedMediations(String slotKey) {
        if (CheckUtil.isEmpty(slotKey)) {
            return null;
        }
        JSONObject slotConfig = ConfigCache.getInstance().getSlotConfig(slotKey);
        if (slotConfig != null) {
            JSONArray array = slotConfig.optJSONArray("mediations");
            // An empty array is treated as absent, so callers get either null or at least one
            // mediation.
            if (array != null && array.length() > 0) {
                return array;
            }
        }
        return null;
    }

    /**
     * 获取已缓存的 kv 对
     *
     * @param slotKey 代码位 key
     * @return kv 对字符串
     */
    public String getCachedKvPairs(String slotKey) {
        if (CheckUtil.isEmpty(slotKey)) {
            return null;
        }
        return ConfigCache.getInstance().getKvPairs(slotKey);
    }


    public void notifyListeners(String slotKey) {
        // Callbacks run one by one on the caller's thread; a listener that throws stops the rest
        // of the pass.
        if (!CollectionUtil.isEmpty(listeners)) {
            for (ConfigListener listener : listeners) {
                listener.onConfigUpdate(slotKey);
            }
        }
    }

    public void notifySecondaryListeners(String slotKey) {
        if (!CollectionUtil.isEmpty(secondaryListeners)) {
            for (SecondaryConfigListener listener : secondaryListeners) {
                listener.onConfigUpdate(slotKey);
            }
        }
    }

    public String getCachedString(String slotKey, String field) {
        // Either key being null or empty gives null without a cache lookup; the two methods below
        // use the same guard.
        if (CheckUtil.isEmpty(slotKey) || CheckUtil.isEmpty(field)) {
            return null;
        }
        return ConfigCache.getInstance().getCachedString(slotKey, field);
    }

    public String getCachedValue(String slotKey, String field, int defVal) {
        if (CheckUtil.isEmpty(slotKey) || CheckUtil.isEmpty(field)) {
            return null;
        }
        return ConfigCache.getInstance().getCachedValue(slotKey, field, defVal);
    }

    public String getStoredValue(String slotKey, String field) {
        if (CheckUtil.isEmpty(slotKey) || CheckUtil.isEmpty(field)) {
            return null;
        }
        return ConfigCache.getInstance().getStoredValue(slotKey, field);
    }
}
