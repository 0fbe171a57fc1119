/*
 * Declares the callbacks an ad view controller uses to ask its host to finish, start an activity
 * for a result, change orientation, set its content view, or handle back.
 */
package com.sigmob.sdk.base.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public interface BaseAdViewControllerListener {

    void onFinish();

    void onStartActivityForResult(final Class<? extends Activity> clazz, final int requestCode,
                                         final Bundle extras);

    void onSetRequestedOrientation(int requestedOrientation);

    void onSetContentView(View view);

    void onBackPressed();
}
