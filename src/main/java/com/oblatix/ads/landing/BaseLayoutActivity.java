/*
 * Base activity that inflates a layout named by its subclass and then calls initViews. A layout
 * that cannot be found, or an exception in initViews, is logged and does not crash onCreate.
 */
package com.oblatix.ads.landing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.oblatix.ads.core.logging.Timber;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public abstract class BaseLayoutActivity extends Activity {
    /**
     * Set to this in onCreate; null before that.
     */
    public Context context;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            this.context = this;
            // The layout is resolved by its resource name, supplied by the subclass
            String layoutName = getLayoutName();
            // getIdentifier returns 0 for an unknown name. setContentView(0) then throws, the
            // catch logs it, and initViews is skipped.
            int layoutId = getResources().getIdentifier(layoutName, "layout", getPackageName());
            setContentView(layoutId);
            initViews();
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Called after setContentView, so subclasses can look up views by id.
     */
    public abstract void initViews();

    public abstract String getLayoutName();

    @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
