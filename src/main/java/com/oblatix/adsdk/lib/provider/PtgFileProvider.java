/*
 * A FileProvider that fills in a default authority, the app's package name plus ".fileProvider",
 * when the manifest gives none. It sets this before super.attachInfo runs the standard setup.
 */
package com.oblatix.adsdk.lib.provider;

import android.content.Context;
import android.content.pm.ProviderInfo;

import androidx.core.content.FileProvider;

public class PtgFileProvider extends FileProvider {

    @Override
    public final void attachInfo(Context context, ProviderInfo providerInfo) {
        if (providerInfo.authority == null) {
            providerInfo.authority = context.getPackageName() + ".fileProvider";
        }
        super.attachInfo(context, providerInfo);
    }
}
