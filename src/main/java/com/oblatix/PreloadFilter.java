/*
 * Accepts an ad config only when its package name is non-empty and listed in the shared
 * SecureConfig whitelist; the filter always reports itself as enabled.
 */
package com.oblatix;

import android.text.TextUtils;

import java.util.HashSet;

public final class PreloadFilter implements CacheFilter {
    @Override
    public final boolean accepts(AdConfig config) {
        HashSet<String> whiteList = SecureConfig.instance.whiteList;
        // A null config or an empty package name short-circuits to false before the set lookup.
        return (config != null && !TextUtils.isEmpty(config.packageName) && whiteList.contains(config.packageName));
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }
}
