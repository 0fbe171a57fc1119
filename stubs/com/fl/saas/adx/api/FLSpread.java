/* Stand-in for the FL SaaS ad SDK (com.fl.saas, not served by any registry): the splash request. It fetches nothing: any
 * key is filled with one plain placeholder ad, shown as a plain view that is displayed and closed
 * at once; an empty key fails. */
package com.fl.saas.adx.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.fl.saas.adx.base.base.BaseAPI;
import com.fl.saas.adx.base.exception.FLError;
import com.fl.saas.adx.base.interfaces.AdViewSpreadListener;
import com.fl.saas.adx.base.interfaces.SpreadLoadListener;

public class FLSpread extends BaseAPI {
    private final Handler main = new Handler(Looper.getMainLooper());
    private String key;
    private SpreadLoadListener loadListener;
    private AdViewSpreadListener spreadListener;
    private boolean destroyed;

    private FLSpread() {
    }

    @Override
    public void requestSpread() {
        main.post(() -> {
            if (destroyed) return;
            if (key == null || key.isEmpty()) {
                if (spreadListener != null) spreadListener.onAdFailed(new FLError(-1, "no fill"));
                return;
            }
            if (loadListener != null) loadListener.onADLoaded(new PlaceholderAd());
        });
    }

    @Override
    public void destroy() {
        destroyed = true;
        main.removeCallbacksAndMessages(null);
    }

    private class PlaceholderAd implements SpreadLoadListener.SpreadAd {
        private boolean shown;

        @Override
        public double getEcpm() {
            return getECPM();
        }

        @Override
        public boolean isAdReady() {
            return !shown && !destroyed;
        }

        @Override
        public void show(ViewGroup container) {
            shown = true;
            View view = new View(container.getContext());
            view.setBackgroundColor(Color.DKGRAY);
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (spreadListener != null) {
                spreadListener.onAdDisplay();
                spreadListener.onAdClose();
            }
        }
    }

    public static class Builder {
        private final FLSpread spread = new FLSpread();

        public Builder(Context context) {
        }

        public Builder setKey(String key) { spread.key = key; return this; }

        public Builder setSpreadLoadListener(SpreadLoadListener listener) { spread.loadListener = listener; return this; }

        public Builder setSpreadListener(AdViewSpreadListener listener) { spread.spreadListener = listener; return this; }

        public FLSpread build() {
            return spread;
        }
    }
}
