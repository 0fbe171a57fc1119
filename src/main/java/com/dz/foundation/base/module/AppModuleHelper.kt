package com.dz.foundation.base.module

/**
 * Package facts for callers that hold no AppModule reference.
 */
object AppModuleHelper {
    @JvmStatic
    fun getPackageName(): String = AppModule.getPackageName()

    @JvmStatic
    fun getSelfPackageName(): String = AppModule.getPackageName()

    @JvmStatic
    fun getAppId(): String = AppModule.getPackageName()

    @JvmStatic
    fun getAppVersionName(): String = AppModule.getAppVersionName()

    @JvmStatic
    fun getAppVersionCode(): Long = AppModule.getAppVersionCode()

    @JvmStatic
    fun getAppVersionCode(context: android.content.Context): Long = AppModule.getAppVersionCode()

    /** The host of the app's own dz:// deep links: the package name, as getAppId. */
    @JvmStatic
    fun getDeepLinkScheme(): String = AppModule.getPackageName()
}
