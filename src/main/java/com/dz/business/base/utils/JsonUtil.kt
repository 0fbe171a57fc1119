package com.dz.business.base.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * JSON through one shared Gson; a text that does not parse gives null instead of throwing.
 */
object JsonUtil {
    @get:JvmName("gsonInstance")
    val gson: Gson = Gson()

    @JvmStatic
    fun getGson(): Gson = gson

    @JvmStatic
    fun toJson(value: Any?): String? = try {
        gson.toJson(value)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    @JvmStatic
    fun <T> fromJson(json: String?, clazz: Class<T>): T? = fromJson(json, clazz as Type)

    @JvmStatic
    fun <T> fromJson(json: String?, typeToken: TypeToken<T>): T? = fromJson(json, typeToken.type)

    @JvmStatic
    fun <T> fromJson(json: String?, type: Type): T? = JsonObjectUtil.fromJson2(json, type)

    @JvmStatic
    fun <T> parseObject(json: String?, clazz: Class<T>): T? = fromJson(json, clazz)

    /**
     * The plain JSON form of a text: maps, lists, strings, numbers and booleans; the text itself
     * (or "") when it is not JSON.
     */
    @JvmStatic
    fun parseJson(json: String?): Any = fromJson(json, Any::class.java) ?: json.orEmpty()
}
