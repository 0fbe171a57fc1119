package com.lanvivio.base.util;

import com.lanvivio.base.api.sky.SkyApi;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 渠道接入的注册表：按接口类型登记实现，按接口取实现（未注册为 null）。
 */
public final class ApiFactory {
    private static final Map<Class<? extends SkyApi>, SkyApi> IMPLS = new LinkedHashMap<>();

    private ApiFactory() {
    }

    public static synchronized <T extends SkyApi> void register(Class<T> apiClass, T impl) {
        IMPLS.put(apiClass, impl);
    }

    public static synchronized <T extends SkyApi> T getApiImpl(Class<T> apiClass) {
        return apiClass.cast(IMPLS.get(apiClass));
    }

    public static synchronized List<SkyApi> all() {
        return new ArrayList<>(IMPLS.values());
    }
}
