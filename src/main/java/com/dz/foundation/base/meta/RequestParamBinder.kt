package com.dz.foundation.base.meta

/** Puts one parameter on a request (a null value is left out) and hands the request back. */
object RequestParamBinder {
    @JvmStatic fun <T : ParamsProvider> putValue(provider: T, key: String, value: Any?): T = provider.putParam(key, value)
    @JvmStatic fun <T : ParamsProvider> putObject(provider: T, key: String, value: Any?): T = provider.putParam(key, value)
    @JvmStatic fun <T : ParamsProvider> putString(provider: T, key: String, value: String?): T = provider.putParam(key, value)
    @JvmStatic fun <T : ParamsProvider> bindString(provider: T, key: String, value: String?): T = provider.putParam(key, value)
    @JvmStatic fun <T : ParamsProvider> putInt(provider: T, key: String, value: Int?): T = provider.putParam(key, value)
    @JvmStatic fun <T : ParamsProvider> bindInt(provider: T, key: String, value: Int?): T = provider.putParam(key, value)
    @JvmStatic fun <T : ParamsProvider> putLong(provider: T, key: String, value: Long?): T = provider.putParam(key, value)
    @JvmStatic fun <T : ParamsProvider> bindLong(provider: T, key: String, value: Long?): T = provider.putParam(key, value)
    @JvmStatic fun <T : ParamsProvider> putBoolean(provider: T, key: String, value: Boolean?): T = provider.putParam(key, value)
    @JvmStatic fun <T : ParamsProvider> putList(provider: T, key: String, value: List<*>?): T = provider.putParam(key, value)
}
