/*
 * Bundles drawable resource IDs and an optional logo view for loading a splash ad; every field has
 * a default, and 0 means no resource.
 */
package com.oblatix.adsdk.biz.loader.config

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import java.lang.ref.WeakReference

/**
 * The logo view is held weakly, so this config does not keep that view alive.
 */
@Keep
data class SplashAdLoadConfig(@DrawableRes val placeHolder: Int = 0,
                                            @DrawableRes val logo: Int = 0,
                                            @DrawableRes val errorDrawable: Int = 0,
                                            val logoView: WeakReference<View>? = null)
