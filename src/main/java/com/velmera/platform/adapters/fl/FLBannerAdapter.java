package com.velmera.platform.adapters.fl;

import com.velmera.media.Logger;
import com.velmera.media.adapter.VelmeraBannerAdAdapter;

/**
 * FL serves splash ads only through this SDK, so its banner adapter never holds an ad.
 */
public class FLBannerAdapter extends FLBaseAdapter implements VelmeraBannerAdAdapter {

    public FLBannerAdapter(Logger logger) {
        super(logger);
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void destroy() {
    }
}
