/*
 * Replaces placeholder macros in ad URLs and deep links with device, click, sensor and timing
 * values. parseMacroReplaces must run first: it loads per-ad-source JSON arrays of replacement
 * maps, special rules and default values from the config manager into this object's maps. The
 * public replace methods look those arrays up by the ad's adType and return the input unchanged
 * when nothing is configured. In each map entry the key is a macro name that getReplaceValue
 * resolves, and the value is the placeholder text to search for. replaceStrMacro records how many
 * macros it replaced per resulting URL for getMacroReplaceCount, and YS_IP reads the IP that
 * parseIPFromDclogUrl stores.
 */
package com.oblatix.adsdk.util

import android.net.Uri
import com.oblatix.AdLogger2
import com.oblatix.StringBuilderFactory2
import com.oblatix.adsdk.app.OblatixAdDataInstance
import com.oblatix.adsdk.biz.manager.OblatixAdConfigManager
import com.oblatix.adsdk.data.model.AdvertisementInfo
import com.oblatix.adsdk.ext.adLog
import com.oblatix.ezvizlog.JsonUtils
import java.lang.reflect.Type
import kotlin.jvm.JvmStatic
import org.json.JSONArray
import org.json.JSONObject

/**
 * 宏替换帮助类
 */
object MacroReplaceUtil {
    /**
     * Field names read from each object of the configured JSON arrays in parseMacroReplaces;
     * dpReplaceStrs is only a fallback for the deep-link config.
     */
    private const val AD_SOURCE = "adSource"
    private const val REPLACE_STRS = "replaceStrs"
    private const val DP_REPLACE_STRS = "dpReplaceStrs"

    /**
     * Macro names, matched against the keys of each configured replacement map and resolved by the
     * when in getReplaceValue; a name missing there resolves to null and its placeholder stays in
     * the text.
     */
    private const val YS_IMEI = "YS_IMEI"
    private const val YS_MAC = "YS_MAC"
    private const val YS_SLD = "YS_SLD"
    private const val YS_DOWN_X = "YS_DOWN_X"
    private const val YS_DOWN_Y = "YS_DOWN_Y"
    private const val YS_UP_X = "YS_UP_X"
    private const val YS_UP_Y = "YS_UP_Y"
    private const val YS_TIMESTAMP_SEC = "YS_TIMESTAMP_SEC"
    private const val YS_TIMESTAMP_MSEC = "YS_TIMESTAMP_MSEC"
    private const val YS_CLICK_AREA = "YS_CLICK_AREA"
    private const val YS_CLIKC_ID = "YS_CLIKC_ID"

    /**
     * Sensor macros are only filled for ads whose showType is 1 or 11 and when the matching array
     * was passed in.
     */
    private const val YS_ACCELER_X = "YS_ACCELER_X"
    private const val YS_ACCELER_Y = "YS_ACCELER_Y"
    private const val YS_ACCELER_Z = "YS_ACCELER_Z"
    private const val YS_ANGLE_X = "YS_ANGLE_X"
    private const val YS_ANGLE_Y = "YS_ANGLE_Y"
    private const val YS_ANGLE_Z = "YS_ANGLE_Z"
    private const val YS_TIMESTAMP_MESC = "YS_TIMESTAMP_MESC"
    private const val YS_BUTTON_AREA = "YS_BUTTON_AREA"

    private const val YS_REQ_WIDTH = "YS_REQ_WIDTH"
    private const val YS_REQ_HEIGHT = "YS_REQ_HEIGHT"
    private const val YS_PRICE = "YS_PRICE"
    private const val YS_WIDTH = "YS_WIDTH"
    private const val YS_ANDROID_ID = "YS_ANDROID_ID"
    private const val YS_OAID = "YS_OAID"

    /**
     * Resolves to the up coordinates joined by "_", for example "120_340".
     */
    private const val YS_CLICK_XY = "YS_CLICK_XY"

    /**
     * The RAW variants resolve exactly as the plain down and up coordinates do.
     */
    private const val YS_RAW_DOWN_X = "YS_RAW_DOWN_X"
    private const val YS_RAW_DOWN_Y = "YS_RAW_DOWN_Y"
    private const val YS_RAW_UP_X = "YS_RAW_UP_X"
    private const val YS_RAW_UP_Y = "YS_RAW_UP_Y"

    /**
     * Turn-time macros use the clickTime argument, not the current clock.
     */
    private const val YS_TURN_TIME_SEC = "YS_TURN_TIME_SEC"
    private const val YS_TURN_TIME_MSEC = "YS_TURN_TIME_MSEC"
    private const val YS_IMP_AREA = "YS_IMP_AREA"
    private const val YS_OS = "YS_OS"
    private const val YS_SLD_CLICK = "YS_SLD_CLICK"
    private const val YS_HEIGHT = "YS_HEIGHT"
    private const val YS_IP = "YS_IP"
    private const val YS_UA = "YS_UA"

    //摇一摇红包战、拧一拧
    private const val SHAKE = "SHAKE"
    /**
     * Action keys returned by getClickKey and looked up among the special rules for YS_SLD_CLICK.
     */
    private const val RED_ENVELOPE_WAR = "RED_ENVELOPE_WAR"
    private const val CLICK_GIF = "CLICK_GIF"
    private const val TWIST = "TWIST"
    private const val UP_SWIPE = "UP_SWIPE"

    /**
     * Further config field names; these arrays hold maps from a macro name or action key to a
     * fallback value.
     */
    private const val SPECIAL_RULE = "specialRule"
    private const val DEFAULT_VALUE = "defaultValue"

    /**
     * Replacement arrays for normal URLs, keyed by the adSource number from the config and read by
     * adInfo.adType; entries are only added or overwritten by parseMacroReplaces, never removed.
     */
    private val macroKeyValuesMap: MutableMap<Int, JSONArray> = LinkedHashMap()
    /**
     * Replacement arrays used only by dpReplaceMacroUrl; this path reads no special rules or
     * default values.
     */
    private val dpMacroKeyValuesMap: MutableMap<Int, JSONArray> = LinkedHashMap()
    /**
     * Per-ad-source maps from an action key to a value, read through getRuleValue for
     * YS_SLD_CLICK.
     */
    private val specialRuleMap: MutableMap<Int, JSONArray> = LinkedHashMap()
    /**
     * Per-ad-source maps from a macro name to the value used when a coordinate, size or sensor
     * reading is zero or unavailable.
     */
    private val defaultValueMap: MutableMap<Int, JSONArray> = LinkedHashMap()

    /**
     * Filled by parseIPFromDclogUrl and substituted for YS_IP; it stays empty until a URL with a
     * non-empty ip parameter has been parsed, and later parses overwrite it.
     */
    private var ip = ""

    /**
     * 替换dplink的宏
     */
    @JvmStatic
    fun dpReplaceMacroUrl(url: String, adInfo: AdvertisementInfo): String {
        // Any exception while converting or replacing falls through to returning the URL
        // unchanged.
        try {
            val adSource = adInfo.adType
            adLog("dpReplaceMacroUrl adSource:$adSource url:$url")
            val dpReplaceMacros = dpMacroKeyValuesMap[adSource]
            // Null when no deep-link config exists for this ad source or conversion failed, in
            // which case the elvis below returns the URL as is.
            val macros = getReplaceMaps(dpReplaceMacros)

            return macros?.let {
                // With zero coordinates, clickType 0, clickTime 0 and null sensors, coordinate and
                // size macros become "0", sensor macros stay unreplaced, and YS_SLD_CLICK falls
                // back to the showType number since no special rules are passed.
                replaceStrMacro(
                    it,null,
                    null, url, adInfo,//url先不用这几个参数
                    intArrayOf(0,0), intArrayOf(0,0),
                    0,0, 0, 0,
                    null, null
                )
            } ?: url
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return url
    }

    /**
     * Converts each JSONObject of the array into a map through JsonUtils; returns null for a null
     * array, and also when any element fails, so one bad element drops the whole list.
     */
    private fun getReplaceMaps(replaceStrs: JSONArray?): List<Map<String, String>>? {
        return replaceStrs?.let {
            try {
                val list = mutableListOf<Map<String, String>>()
                val length = it.length()
                for (i in 0 until length) {
                    val json = it.getJSONObject(i).toString()
                    // Keys and values are used as strings by every caller: the key as a macro name
                    // or action key, the value as placeholder text or fallback.
                    val map: Map<String, String> = JsonUtils.fromJson(json, MutableMap::class.java as Type)
                    list.add(map)
                }
                return list
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }
    }

    /**
     * Resolves one macro name to its replacement text, or null when the name is unknown or no
     * value can be produced; every caller then leaves the placeholder as it was.
     */
    private fun getReplaceValue(
        key: String,
        adInfo: AdvertisementInfo,
        downXY: IntArray,
        upXY: IntArray,
        view_w: Int,
        view_h: Int,
        clickType: Int,
        clickTime: Long,
        speed: FloatArray?,
        angle: FloatArray?,
        specialRules: List<Map<String, String>>?,
        defaultValues: List<Map<String, String>>?
    ): String? {
        // Device identifiers come from the shared application info; each call reads them afresh.
        val applicationInfo = OblatixAdDataInstance.applicationInfo
        return when (key) {
            YS_IMEI -> applicationInfo.getImei()
            YS_MAC -> applicationInfo.getMacAddress()
            // YS_SLD is the clickType number itself, so -1 becomes "-1".
            YS_SLD -> clickType.toString()
            YS_DOWN_X -> getXY(key, downXY[0], clickType, defaultValues)
            YS_DOWN_Y -> getXY(key, downXY[1], clickType, defaultValues)
            YS_UP_X -> getXY(key, upXY[0], clickType, defaultValues)
            YS_UP_Y -> getXY(key, upXY[1], clickType, defaultValues)
            // The two timestamp properties read the clock on each access, so seconds and
            // milliseconds macros in one URL can come from slightly different instants.
            YS_TIMESTAMP_SEC -> timeMillSec.toString()
            YS_TIMESTAMP_MSEC -> timeMill.toString()
            // Fixed values; YS_CLIKC_ID and YS_BUTTON_AREA resolve to an empty string, which
            // removes their placeholder from the text.
            YS_CLICK_AREA -> "2"
            YS_CLIKC_ID -> ""
            YS_TIMESTAMP_MESC -> timeMill.toString()
            YS_BUTTON_AREA -> ""
            YS_ANGLE_X -> {
                // Angles are truncated toward zero, so 45.9 becomes "45"; a reading of exactly 0
                // goes through the configured default.
                if (angle != null && (adInfo.showType == 1 || adInfo.showType == 11)) {
                    getValue(key, angle[0].toLong(), defaultValues);
                } else null
            }
            YS_ANGLE_Y -> {
                if (angle != null && (adInfo.showType == 1 || adInfo.showType == 11)) {
                    getValue(key, angle[1].toLong(), defaultValues);
                } else null
            }
            YS_ANGLE_Z -> {
                if (angle != null && (adInfo.showType == 1 || adInfo.showType == 11)) {
                    getValue(key, angle[2].toLong(), defaultValues);
                } else null
            }
            YS_ACCELER_X -> {
                if (speed != null && (adInfo.showType == 1 || adInfo.showType == 11)) {
                    // Acceleration is scaled by 100 and truncated: 1.237 gives 123.7 and then
                    // "123", and -0.004 gives 0, which falls back to the default value.
                    getValue(key, (speed[0] * 100).toLong(), defaultValues);
                } else null
            }
            YS_ACCELER_Y -> {
                if (speed != null && (adInfo.showType == 1 || adInfo.showType == 11)) {
                    getValue(key, (speed[1] * 100).toLong(), defaultValues);
                } else null
            }
            YS_ACCELER_Z -> {
                if (speed != null && (adInfo.showType == 1 || adInfo.showType == 11)) {
                    getValue(key, (speed[2] * 100).toLong(), defaultValues);
                } else null
            }
            // Both height macros and both width macros go through getWH with the view size.
            YS_REQ_HEIGHT -> getWH(key, view_h, clickType, defaultValues)
            YS_PRICE -> adInfo.salePrice.toString()
            YS_REQ_WIDTH -> getWH(key, view_w, clickType, defaultValues)
            YS_WIDTH -> getWH(key, view_w, clickType, defaultValues)
            YS_ANDROID_ID -> applicationInfo.getAndroidId()
            YS_OAID -> applicationInfo.getOaid()
            // Either coordinate being null, which happens for clickType -1 or 2 without a
            // configured default, leaves the whole placeholder unreplaced.
            YS_CLICK_XY -> {
                val x = getXY(key, upXY[0], clickType, defaultValues)
                val y = getXY(key, upXY[1], clickType, defaultValues)
                if (x != null && y != null) "$x" + "_" + "$y" else null
            }
            YS_RAW_DOWN_X -> getXY(key, downXY[0], clickType, defaultValues)
            YS_RAW_DOWN_Y -> getXY(key, downXY[1], clickType, defaultValues)
            YS_RAW_UP_X -> getXY(key, upXY[0], clickType, defaultValues)
            YS_RAW_UP_Y -> getXY(key, upXY[1], clickType, defaultValues)
            YS_TURN_TIME_SEC -> {
                if (adInfo.showType == 1 || adInfo.showType == 11) {
                    // Integer division: 2500 ms gives "2", while 800 ms gives 0 and so the
                    // configured default, or "0".
                    getValue(key, (clickTime / 1000), defaultValues);
                } else null
            }
            YS_TURN_TIME_MSEC -> {
                if (adInfo.showType == 1 || adInfo.showType == 11) {
                    getValue(key, clickTime, defaultValues);
                } else null
            }
            YS_IMP_AREA -> {
                // Builds "0_0_width_height"; a 1080 by 600 view gives "0_0_1080_600".
                StringBuilderFactory2.newBuilder("0_0_")
                    .append(getWH(key, view_w, clickType, defaultValues))
                    .append('_')
                    .append(
                        getWH(
                            key,
                            view_h,
                            clickType,
                            defaultValues
                        )
                    )
                    .toString()
            }
            YS_OS -> "2"
            YS_SLD_CLICK -> {
                 // Looks up the action key for the ad's showType among the special rules; showType
                 // 1 with a rule SHAKE to "3" gives "3", and without a matching rule the showType
                 // itself, "1", is used.
                 getRuleValue(specialRules, getClickKey(adInfo.showType), adInfo.showType.toString())
            }
            YS_HEIGHT -> getWH(key, view_h, clickType, defaultValues)
            YS_IP -> ip
            YS_UA -> {
                applicationInfo.getUserAgent()
            }
            else -> null
        }
    }


    /**
     * Scans the maps in list order and returns the value of the first entry whose key equals
     * actionKey; with no rules or no match the given default, which may be null, is returned.
     */
    private fun getRuleValue(
        specialRules: List<Map<String, String>>?,
        actionKey: String,
        defaultValue: String?
    ): String? {
        specialRules?.let {
            for (map in it) {
                for (entry in map) {
                    if (actionKey == entry.key) {
                        return entry.value
                    }
                }
            }
        }
        return defaultValue
    }

    private fun parseFromDclogUrl(url: String, key: String): String? {
        // Reads the query parameter named key ("?key=" or "&key="), with the value ending at the
        // next "&". When the parameter is missing, or no "&" follows, null is returned.
        return try {
            // The "?" form is tried first, so a parameter placed first in the query wins over a
            // later "&" occurrence.
            var startIndex = url.indexOf("?$key=")
            if (startIndex < 0) startIndex = url.indexOf("&$key=")
            if (startIndex < 0) return null
            startIndex += key.length + 2
            val endIndex = url.indexOf("&", startIndex)
            url.substring(startIndex, endIndex)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Rewrites the top-level values of a JSON object and returns its serialized form when at least
     * one value changed; otherwise it returns the url argument, which callers compare with their
     * input to detect a change.
     */
    private fun replaceJsonMacro(
        replaceMacros: List<Map<String, String>>,
        specialRules: List<Map<String, String>>?,
        defaultValues: List<Map<String, String>>?,
        url: String,
        httpBody: JSONObject,
        adInfo: AdvertisementInfo,
        downXY: IntArray,
        upXY: IntArray,
        view_w: Int,
        view_h: Int,
        clickType: Int,
        clickTime: Long,
        speed: FloatArray?,
        angle: FloatArray?
    ): String {
        var isReplace = false
        try {
            // Only direct values are examined; nested objects and arrays are read as their string
            // form by optString.
            for (jsonKey in httpBody.keys()) {
                val jsonValue = httpBody.optString(jsonKey)
                if (replaceJsonValue(
                        replaceMacros,
                        specialRules,
                        defaultValues,
                        httpBody,
                        jsonKey,
                        jsonValue,
                        adInfo,
                        downXY,
                        upXY,
                        view_w,
                        view_h,
                        clickType,
                        clickTime,
                        speed,
                        angle
                    )
                ) {
                    isReplace = true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // An exception during the loop still returns the body if some value had already changed
        // before it.
        return if (isReplace) httpBody.toString() else url
    }

    /**
     * Replaces macros in one JSON value and writes the result back under the same key, returning
     * whether the text changed; the body is mutated in place in both cases.
     */
    private fun replaceJsonValue(
        replaceMacros: List<Map<String, String>>,
        specialRules: List<Map<String, String>>?,
        defaultValues: List<Map<String, String>>?,
        httpBody: JSONObject, jsonKey: String, jsonValue: String,
        adInfo: AdvertisementInfo,
        downXY: IntArray,
        upXY: IntArray,
        view_w: Int,
        view_h: Int,
        clickType: Int,
        clickTime: Long,
        speed: FloatArray?,
        angle: FloatArray?
    ): Boolean {
        var newValue = jsonValue
        try {
            for (map in replaceMacros) {
                for (entry in map) {
                    // A value that is exactly a placeholder is replaced whole and the method
                    // returns at once, skipping any later entries.
                    if (jsonValue == entry.value) {
                        val replaceValue = getReplaceValue(
                            entry.key,
                            adInfo,
                            downXY,
                            upXY,
                            view_w,
                            view_h,
                            clickType,
                            clickTime,
                            speed,
                            angle,
                            specialRules,
                            defaultValues
                        )
                        // When the exact match resolves to null, the loop continues and later
                        // entries may still match.
                        replaceValue?.let {
                            httpBody.put(jsonKey, it)
                            return true
                        }

                    } else if (newValue.contains(entry.value)) {
                        val replaceValue = getReplaceValue(
                            entry.key,
                            adInfo,
                            downXY,
                            upXY,
                            view_w,
                            view_h,
                            clickType,
                            clickTime,
                            speed,
                            angle,
                            specialRules,
                            defaultValues
                        )
                        replaceValue?.let {
                            newValue = newValue.replace(entry.value, it)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        httpBody.put(jsonKey, newValue)
        // True only when some substring replacement happened; an exact-match replacement has
        // already returned true above.
        return newValue != jsonValue
    }

    @JvmStatic
    fun replaceMacroUrl(
        url: String,
        adInfo: AdvertisementInfo,
        downXY: IntArray,
        upXY: IntArray,
        view_w: Int,
        view_h: Int,
        clickType: Int,
        clickTime: Long,
        speed: FloatArray?,
        angle: FloatArray?
    ): String {
        // Failures while looking up, converting or replacing fall through to returning the URL
        // unchanged.
        try {
            val adSource = adInfo.adType
            adLog("replaceMacroUrl adSource:$adSource url:$url")
            val macroKeyValues = macroKeyValuesMap[adSource]
            val specialRules = specialRuleMap[adSource]
            val defaultValues = defaultValueMap[adSource]
            // The replacement list is required; special rules and default values may each be null,
            // and getRuleValue then uses the built-in fallback.
            val macros = getReplaceMaps(macroKeyValues)
            val specialRule = getReplaceMaps(specialRules)
            val defaultValue = getReplaceMaps(defaultValues)

            return macros?.let {
                replaceStrMacro(
                    it, specialRule, defaultValue, url, adInfo,
                    downXY, upXY,
                    view_w, view_h,
                    clickType, clickTime,
                    speed, angle
                )
            } ?: url

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return url
    }

    /**
     * Plain text replacement over the whole URL: for each entry whose placeholder occurs, the
     * resolved value replaces every occurrence, and the count grows once per entry, not per
     * occurrence.
     */
    private fun replaceStrMacro(
        macros: List<Map<String, String>>,
        specialRules: List<Map<String, String>>?,
        defaultValues: List<Map<String, String>>?,
        url: String,
        adInfo: AdvertisementInfo, downXY: IntArray, upXY: IntArray,
        view_w: Int, view_h: Int, clickType: Int, clickTime: Long,
        speed: FloatArray?, angle: FloatArray?
    ): String {
        var newUrl = url
        var replaceCount = 0
        for (map in macros) {
            for (entry in map) {
                // Checks the current, already partly replaced text, so a replacement value
                // containing another placeholder can itself be replaced by a later entry.
                if (newUrl.contains(entry.value)) {
                    val replaceValue = getReplaceValue(
                        entry.key,
                        adInfo,
                        downXY,
                        upXY,
                        view_w,
                        view_h,
                        clickType,
                        clickTime,
                        speed,
                        angle,
                        specialRules,
                        defaultValues
                    )
                    replaceValue?.let {
                        replaceCount++
                        newUrl = newUrl.replace(entry.value, it)
                    }
                }
            }
        }
        adLog("replaceStrMacro replaceCount:$replaceCount newUrl:$newUrl")
        // The count is stored under the final URL so a caller holding that URL can fetch it once
        // through getMacroReplaceCount; a second call with the same result URL overwrites the
        // stored count.
        macroReplaceMap[newUrl] = replaceCount
        return newUrl
    }

    /**
     * Rebuilds a URI's query parameter by parameter, replacing macros in each value; nested http
     * values are handled recursively and JSON values through replaceJsonMacro. Returns the rebuilt
     * URL only when something changed, otherwise the original url.
     */
    private fun replaceUriMacro(
        macros: List<Map<String, String>>,
        specialRules: List<Map<String, String>>?,
        defaultValues: List<Map<String, String>>?,
        url: String, uri: Uri,
        adInfo: AdvertisementInfo, downXY: IntArray, upXY: IntArray,
        view_w: Int, view_h: Int, clickType: Int, clickTime: Long, speed: FloatArray?, angle: FloatArray?
    ): String {
        try {
            val newUrl = url
            val queryParamNames = uri.queryParameterNames
            // Without query parameters there is nothing to rewrite.
            if (queryParamNames.isNullOrEmpty()) {
                return url
            }

            var changed = false
            val builder = uri.buildUpon()
            // The query is rebuilt from scratch, so every parameter that should survive must be
            // appended back exactly once in the loop below.
            builder.clearQuery()

            // query names without a usable value are appended back after the rebuilt query
            var restStringUrl = StringBuilder()
            for (paramName in queryParamNames) {
                // Each repeated value of a name is processed and appended separately, keeping
                // duplicates.
                val paramValues = uri.getQueryParameters(paramName)
                if (paramValues.isNullOrEmpty()) {
                    restStringUrl.append("&" + paramName)
                    continue
                }

                for (paramValue in paramValues) {
                    if (!paramValue.isNullOrEmpty()) {
                        var param = paramValue
                        // A value starting with "http" is treated as a nested URL and processed by
                        // this same method, so macros inside an encoded redirect target are
                        // replaced too.
                        if (paramValue.startsWith("http")) {
                            param = try {
                                val paramUri = Uri.parse(paramValue)
                                replaceUriMacro(
                                    macros,
                                    specialRules,
                                    defaultValues,
                                    paramValue,
                                    paramUri,
                                    adInfo,
                                    downXY,
                                    upXY,
                                    view_w,
                                    view_h,
                                    clickType,
                                    clickTime,
                                    speed,
                                    angle
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                                paramValue
                            }
                        } else {
                            try {
                                // The JSONObject constructor throws for non-JSON text, which
                                // leaves param equal to paramValue.
                                val httpBody = JSONObject(paramValue)
                                param = replaceJsonMacro(
                                    macros,
                                    specialRules,
                                    defaultValues,
                                    paramValue,
                                    httpBody,
                                    adInfo,
                                    downXY,
                                    upXY,
                                    view_w,
                                    view_h,
                                    clickType,
                                    clickTime,
                                    speed,
                                    angle
                                )
                            } catch (e: Exception) {
                                // not a JSON value, keep it unchanged
                            }
                        }

                        // A changed nested or JSON value is appended as is; otherwise
                        // replaceUriParam appends the value itself, with or without plain macro
                        // replacement.
                        if (param != paramValue) {
                            changed = true
                            builder.appendQueryParameter(paramName, param)
                        } else {
                            if (replaceUriParam(
                                    macros,
                                    specialRules,
                                    defaultValues,
                                    builder,
                                    paramName,
                                    paramValue,
                                    adInfo,
                                    downXY,
                                    upXY,
                                    view_w,
                                    view_h,
                                    clickType,
                                    clickTime,
                                    speed,
                                    angle
                                )
                            ) {
                                changed = true
                            }
                        }
                    } //param value is null or empty
                    else {
                        // An empty value written as "name=" in the URL is kept with its "="; a
                        // bare name is appended raw after the rebuilt URL instead.
                        if (paramValue != null && (url.contains("?" + paramName + "=") || url.contains(
                                "&" + paramName + "="
                            ))
                        ) {
                            builder.appendQueryParameter(paramName, paramValue)
                        } else {
                            restStringUrl.append("&" + paramName)
                        }
                    }
                }
            }

            if (changed) {
                val query = builder.build().toString()
                // The rebuilt URL is followed by the collected "&name" fragments, for example
                // "...?a=1" plus "&flag" gives "...?a=1&flag".
                return query+restStringUrl
            }
            return newUrl
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        return url
    }

    /**
     * Same matching as replaceJsonValue, but the result goes into the query builder; every call
     * appends the parameter exactly once, either the whole replaced value on an exact match or the
     * possibly changed value at the end, which keeps the cleared query complete.
     */
    private fun replaceUriParam(
        macros: List<Map<String, String>>,
        specialRules: List<Map<String, String>>?,
        defaultValues: List<Map<String, String>>?,
        builder: Uri.Builder, paramName: String, paramValue: String,
        adInfo: AdvertisementInfo,
        downXY: IntArray, upXY: IntArray,
        view_w: Int, view_h: Int, clickType: Int, clickTime: Long,
        speed: FloatArray?, angle: FloatArray?
    ): Boolean {
        var newValue = paramValue
        try {
            for (map in macros) {
                for (entry in map) {
                    if (paramValue == entry.value) {
                        val replaceValue = getReplaceValue(
                            entry.key,
                            adInfo,
                            downXY,
                            upXY,
                            view_w,
                            view_h,
                            clickType,
                            clickTime,
                            speed,
                            angle,
                            specialRules,
                            defaultValues
                        )

                        replaceValue?.let {
                            builder.appendQueryParameter(paramName, it)
                            return true
                        }
                    } else if (newValue.contains(entry.value)) {
                        val replaceValue = getReplaceValue(
                            entry.key,
                            adInfo,
                            downXY,
                            upXY,
                            view_w,
                            view_h,
                            clickType,
                            clickTime,
                            speed,
                            angle,
                            specialRules,
                            defaultValues
                        )
                        replaceValue?.let {
                            newValue = newValue.replace(entry.value, it)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        builder.appendQueryParameter(paramName, newValue)
        // True when a substring replacement changed the value; an exact match has already returned
        // true.
        return newValue != paramValue
    }

    /**
     * Replacement counts keyed by result URL, written by replaceStrMacro; an entry stays until
     * getMacroReplaceCount removes it.
     */
    private val macroReplaceMap: MutableMap<String, Int> = LinkedHashMap()

    /**
     * Consumes the count: the first call for a URL returns it and removes it, and any later or
     * unknown URL yields 0.
     */
    fun getMacroReplaceCount(url: String): Int {
        return macroReplaceMap.remove(url) ?: 0
    }

    val timeMill: Long
        get() = System.currentTimeMillis()

    val timeMillSec: Long
        get() = System.currentTimeMillis() / 1000

    /**
     * A zero reading is treated as missing and replaced by the default configured for the macro
     * name, or "0" when none is configured; any other value is used as its decimal text.
     */
    fun getValue(key: String, value: Long, defaultValues: List<Map<String, String>>?) : String? {
        return if (value == 0L) {
            getRuleValue(defaultValues, key, value.toString())
        } else {
            value.toString()
        }
    }

    /**
     * A zero size, or any size when clickType is -1, goes to the configured default, falling back
     * to the value itself; clickType -1 with width 720 and no default still gives "720".
     */
    fun getWH(key: String, value: Int, clickType: Int, defaultValues: List<Map<String, String>>?) : String? {
        return if (value == 0 || clickType == -1) {
            getRuleValue(defaultValues, key, value.toString())
        } else {
            value.toString()
        }
    }

    /**
     * For clickType -1 or 2 the real coordinate is ignored and only a configured default is used;
     * without one the result is null and the placeholder is left in place.
     */
    fun getXY(key: String, value: Int, clickType: Int, defaultValues: List<Map<String, String>>?) : String? {
        return if (clickType == -1 || clickType == 2) {
            getRuleValue(defaultValues, key, null)
        } else {
            value.toString()
        }
    }


    /**
     * Appends a signature parameter built from the encrypted appReqId; when appReqId is missing,
     * empty or not followed by "&", the URL is returned unchanged.
     */
    fun parseAppReqIdFromDclogUrl(url: String): String {
        val appReqId = parseFromDclogUrl(url, "appReqId")
        return if (!appReqId.isNullOrEmpty()) {
            val signature = AesEcbPkcd5Util.encryptHex(appReqId)
            // The "&" join is valid because appReqId was found after "?" or "&", so the URL
            // already has a query.
            val newUrl = "$url&signature=$signature"
            AdLogger2.log("parseAppReqIdFromDclogUrl ", newUrl)
            newUrl
        } else url
    }

    /**
     * Maps showType to the action key used for special rules: 1 and 11 are shake and twist, 7 and
     * 9 the click GIF, 8 the red envelope war, and every other type up-swipe.
     */
    fun getClickKey(showType: Int) : String {
        return when(showType) {
            1 -> SHAKE
            11 -> TWIST
            7,9 -> CLICK_GIF
            8 -> RED_ENVELOPE_WAR
            else -> UP_SWIPE
        }
    }

    /**
     * Stores the ip query parameter for YS_IP; a missing or empty parameter keeps the previously
     * stored IP.
     */
    fun parseIPFromDclogUrl(adclickUrl: String) {
        val ip = parseFromDclogUrl(adclickUrl, "ip")
        if (!ip.isNullOrEmpty()) {
            this.ip = ip
        }
    }

    /***
     * 宏替换的配置
     */
    fun parseMacroReplaces() {
        // The normal and deep-link configs are parsed in separate try blocks, so a malformed
        // normal config still lets the deep-link config load.
        try {
            val replaces = OblatixAdConfigManager.getMacroReplaces()
            if (!replaces.isNullOrEmpty()) {
                adLog("parseMacroReplaces replaces:$replaces")
                val macroArr = JSONArray(replaces)
                val adLen = macroArr.length()
                for (i in 0 until adLen) {
                    val macroObj = macroArr.getJSONObject(i)
                    // optInt yields 0 when adSource is missing, so such objects are stored under
                    // ad source 0.
                    val adType = macroObj.optInt(AD_SOURCE)
                    val replaceStrsArr = macroObj.optJSONArray(REPLACE_STRS)
                    // Empty or missing arrays are skipped, so they leave any previously stored
                    // array for this ad source in place rather than clearing it.
                    if (replaceStrsArr != null && replaceStrsArr.length() > 0) {
                        macroKeyValuesMap[adType] = replaceStrsArr
                    }

                    val specialRuleArr = macroObj.optJSONArray(SPECIAL_RULE)
                    if (specialRuleArr != null) {
                        val ruleCount = specialRuleArr.length()
                        if (ruleCount > 0) {
                            adLog("specialRuleMap adSource:$adType length:$ruleCount")
                            specialRuleMap[adType] = specialRuleArr
                        }
                    }

                    val defaultValueArr = macroObj.optJSONArray(DEFAULT_VALUE)
                    if (defaultValueArr != null) {
                        val defaultCount = defaultValueArr.length()
                        if (defaultCount > 0) {
                            adLog("defaultValueMap adSource:$adType length:$defaultCount")
                            defaultValueMap[adType] = defaultValueArr
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        //解析dp scheme宏替换的config
        try {
            val dpReplaces = OblatixAdConfigManager.getMacroDpReplaces()
            if (!dpReplaces.isNullOrEmpty()) {
                adLog("parseMacroReplaces dpReplaces:$dpReplaces")
                val macroArr = JSONArray(dpReplaces)
                val adLen = macroArr.length()
                for (i in 0 until adLen) {
                    val macroObj = macroArr.getJSONObject(i)
                    // Deep-link configs may use either field name; replaceStrs takes precedence
                    // when both are present.
                    var replaceStrsArr = macroObj.optJSONArray(REPLACE_STRS)
                    if(replaceStrsArr == null) {
                        replaceStrsArr = macroObj.optJSONArray(DP_REPLACE_STRS)
                    }
                    if (replaceStrsArr != null && replaceStrsArr.length() > 0) {
                        val adType = macroObj.optInt(AD_SOURCE)
                        dpMacroKeyValuesMap[adType] = replaceStrsArr
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

}
