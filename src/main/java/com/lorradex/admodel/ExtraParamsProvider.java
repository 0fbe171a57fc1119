package com.lorradex.admodel;

import java.util.Map;

/**
 * 提供广告的额外参数.
 * Provides extra parameters of an ad.
 */
public interface ExtraParamsProvider {

    /**
     * 提供额外参数.
     * Returns extra parameters.
     *
     * @return 额外参数.<br>
     * Extra parameters.
     */
    Map<String, String> getExtraParams();
}
