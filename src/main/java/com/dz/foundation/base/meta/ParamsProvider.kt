package com.dz.foundation.base.meta

/**
 * Something that carries request parameters; the extension functions below put one parameter
 * (a null value is left out) and hand the receiver back for chaining.
 */
interface ParamsProvider {
    val params: MutableMap<String, Any>
}

fun <T : ParamsProvider> T.putParam(key: String, value: Any?): T {
    if (value != null) params[key] = value
    return this
}

fun <T : ParamsProvider> T.addParam(key: String, value: Any?): T = putParam(key, value)
fun <T : ParamsProvider> T.putValue(key: String, value: Any?): T = putParam(key, value)
fun <T : ParamsProvider> T.withValue(key: String, value: Any?): T = putParam(key, value)
fun <T : ParamsProvider> T.paramAny(key: String, value: Any?): T = putParam(key, value)
fun <T : ParamsProvider> T.putSrvParam(key: String, value: Any?): T = putParam(key, value)
fun <T : ParamsProvider> T.putBeanParam(key: String, value: Any?): T = putParam(key, value)
fun <T : ParamsProvider> T.putSerializable(key: String, value: java.io.Serializable?): T = putParam(key, value)
fun <T : ParamsProvider> T.putObject(key: String, value: Any?): T = putParam(key, value)
fun <T : ParamsProvider> T.withObject(key: String, value: Any?): T = putParam(key, value)
fun <T : ParamsProvider> T.bindObject(key: String, value: Any?): T = putParam(key, value)

fun <T : ParamsProvider> T.putString(key: String, value: String?): T = putParam(key, value)
fun <T : ParamsProvider> T.withString(key: String, value: String?): T = putParam(key, value)
fun <T : ParamsProvider> T.bindString(key: String, value: String?): T = putParam(key, value)
fun <T : ParamsProvider> T.paramString(key: String, value: String?): T = putParam(key, value)

fun <T : ParamsProvider> T.putInt(key: String, value: Int?): T = putParam(key, value)
fun <T : ParamsProvider> T.withInt(key: String, value: Int?): T = putParam(key, value)
fun <T : ParamsProvider> T.bindInt(key: String, value: Int?): T = putParam(key, value)
fun <T : ParamsProvider> T.paramInt(key: String, value: Int?): T = putParam(key, value)

fun <T : ParamsProvider> T.putLong(key: String, value: Long?): T = putParam(key, value)
fun <T : ParamsProvider> T.withLong(key: String, value: Long?): T = putParam(key, value)
fun <T : ParamsProvider> T.bindLong(key: String, value: Long?): T = putParam(key, value)
fun <T : ParamsProvider> T.paramLong(key: String, value: Long?): T = putParam(key, value)

fun <T : ParamsProvider> T.putFloat(key: String, value: Float?): T = putParam(key, value)
fun <T : ParamsProvider> T.bindFloat(key: String, value: Float?): T = putParam(key, value)

fun <T : ParamsProvider> T.putList(key: String, value: List<*>?): T = putParam(key, value)
fun <T : ParamsProvider> T.bindList(key: String, value: List<*>?): T = putParam(key, value)
fun <T : ParamsProvider> T.paramList(key: String, value: List<*>?): T = putParam(key, value)

fun <T : ParamsProvider> T.putMap(key: String, value: Map<*, *>?): T = putParam(key, value)
