/*
 * Turns route intents into navigation based on their routerType. Type 1 navigates straight to the
 * action path with Bundle or JSON parameters. Type 2 first collects the parameters into a map. For
 * certain Flutter actions it then opens native pages when a NativeSwitchStore flag is on, or web
 * pages when an AppSettings flag is on; all other actions open the Flutter container with that
 * map. Both singletons are read on each call, and appendJsonToUrl adds the map to the invite web
 * URL.
 */
package com.dz.business.bridge.interceptor

import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.NativeSwitchStore
import com.dz.business.base.personal.PersonalMR
import com.dz.business.base.personal.intent.HistoryHomeIntent
import com.dz.business.base.theatre.TheatreMR
import com.dz.business.base.theatre.intent.AudioRankIntent
import com.dz.business.base.theatre.intent.BookRankIntent
import com.dz.business.base.theatre.intent.MarketSinglePageIntent
import com.dz.business.base.web.WebMR
import com.dz.business.base.web.intent.WebViewIntent
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.UrlUtils
import com.dz.foundation.router.RouteIntent
import com.dz.foundation.router.RouteInterceptor
import com.therouter.TheRouter
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.net.URLEncoder

class TheRouterInterceptor : RouteInterceptor {
    @Throws(JSONException::class)
    fun appendJsonToUrl(url: String, map: Map<String, Any?>): String {
        if (map.isEmpty()) return url

        // Matches only "json=" right after '?' or '&', so a parameter such as "xjson=" is ignored;
        // only the first match is used.
        val prefixRegex = Regex("[?&]json=")
        val match = prefixRegex.find(url)

        return if (match != null) {
            // For "p?json={}" the match spans indexes 1..6, so jsonStart is 7 and prefix is
            // "p?json=".
            val jsonStart = match.range.last + 1
            val prefix = url.substring(0, jsonStart)
            // Everything after "json=" is taken as the existing JSON, including any text that
            // follows it.
            val existingJson = url.substring(jsonStart)

            // If the existing text does not parse, for example because it is URL-encoded, it is
            // dropped and only the map's entries remain.
            val jsonObj = try {
                JSONObject(existingJson)
            } catch (e: Exception) {
                JSONObject()
            }

            for ((key, value) in map) {
                // Null values are skipped, so a null in the map never removes or overwrites an
                // existing key.
                if (value != null) jsonObj.put(key, value)
            }

            // In this branch the merged object is appended as plain JSON, without URL encoding.
            prefix + jsonObj.toString()
        } else {
            // No "json=" found: the new object is encoded and appended as a "json" query parameter.
            val jsonObj = JSONObject()
            for ((key, value) in map) {
                if (value != null) jsonObj.put(key, value)
            }
            val separator = if (url.contains('?')) "&" else "?"
            "$url${separator}json=${URLEncoder.encode(jsonObj.toString(), "UTF-8")}"
        }
    }

    override fun getPriority(): Int {
        // This is the same priority that BookDetailInterceptor returns.
        return 1
    }

    override fun intercept(intent: RouteIntent?, callback: RouteInterceptor.InterceptorCallback?) {
        LogUtil.logDebug(
            "TheRouterInterceptor",
            "intercept => routerType:${intent?.routerType}, action:${intent?.action}, params:${intent?.jsonParams}"
        )
        // A null intent or a null routerType falls through to the else branch.
        when (intent?.routerType) {
            1 -> {
                // For type 1 the action is used as the TheRouter path. This branch never calls
                // proceed, so it ends the chain.
                val navigator = TheRouter.build(intent.action)
                val params = intent.params
                // A Bundle takes precedence, and jsonParams are ignored whenever params is
                // non-null.
                if (params != null) {
                    navigator.with(params)
                } else if (!intent.jsonParams.isNullOrEmpty()) {
                    try {
                        // Each JSON value is stored as a string through optString, so {"id":5}
                        // puts "5" under "id" and nested objects become their JSON text.
                        navigator.fillParams { bundle ->
                            // 将 JSON 参数逐项写入 Bundle
                            val obj = JSONObject(intent.jsonParams)
                            val keys = obj.keys()
                            while (keys.hasNext()) {
                                val key = keys.next()
                                bundle.putString(key, obj.optString(key))
                            }
                        }
                    } catch (e: Exception) {
                        // An exception that reaches here is only printed, and navigation below
                        // still runs, possibly without parameters.
                        e.printStackTrace()
                    }
                }
                navigator.navigation()
            }

            2 -> {
                // Without an action, type 2 has no target, so the route is passed on.
                if (intent.action != null) {
                    // Unlike type 1, the map keeps each value's own type: Bundle values as stored,
                    // and JSON values as returned by JSONObject.get, for example Integer or
                    // JSONArray.
                    val map = HashMap<String, Any?>()
                    try {
                        val bundle = intent.params
                        if (bundle != null) {
                            // 使用 Bundle
                            for (key in bundle.keySet()) {
                                map[key] = bundle.get(key)
                            }
                        } else if (!intent.jsonParams.isNullOrEmpty()) {
                            // 使用 JSON 字符串
                            val obj = JSONObject(intent.jsonParams)
                            val keys = obj.keys()
                            while (keys.hasNext()) {
                                val key = keys.next()
                                map[key] = obj[key]
                            }
                        }
                        LogUtil.logDebug("deeplink", "TheRouter flutter url:" + intent.action)
                        val switchStore = NativeSwitchStore.instance
                        // Each native or web replacement needs both its flag to be on and an exact
                        // action match; otherwise the next case is tried, ending at the Flutter
                        // container.
                        if (switchStore.isMarketSinglePageEnabled &&
                            intent.action == "flutter/marketSinglePage"
                        ) {
                            val marketSinglePageIntent: MarketSinglePageIntent =
                                TheatreMR.Companion.get().marketSinglePage()
                            // Fields read with "as? String" become null when the value is not a
                            // String. channelId uses toString instead, so a numeric 12 is passed
                            // as "12".
                            marketSinglePageIntent.setTitle(map["title"] as? String)
                            marketSinglePageIntent.setChannelId(map["channelId"]?.toString())
                            marketSinglePageIntent.setFirstTierPlaySource(map["firstTierPlaySource"] as? String)
                            marketSinglePageIntent.setSecondTierPlaySource(map["secondTierPlaySource"] as? String)
                            marketSinglePageIntent.setThirdTierPlaySource(map["thirdTierPlaySource"] as? String)
                            marketSinglePageIntent.start()
                        } else if (switchStore.isHistoryHomePageEnabled &&
                            intent.action == "flutter/HistoryHomePage"
                        ) {
                            val historyHomeIntent: HistoryHomeIntent =
                                PersonalMR.Companion.get().historyHome()
                            val support: Any? = map["support"]
                            // The "support" value is normalised to JSON array text. A List is
                            // converted, while a String or JSONArray is kept as text; any other
                            // type gives null.
                            val jsonStr = when (support) {
                                is String -> support

                                is List<*> ->
                                    org.json.JSONArray(support).toString()

                                is JSONArray ->
                                    support.toString()

                                else ->
                                    null
                            }
                            historyHomeIntent.setSupport(jsonStr)
                            historyHomeIntent.start()
                        } else if (switchStore.isBookRankPageEnabled &&
                            intent.action == "flutter/BookRankPage"
                        ) {
                            val bookRankIntent: BookRankIntent =
                                TheatreMR.Companion.get().bookRank()
                            // Both ids are parsed through their string form, so 7 or "7" gives 7,
                            // and "abc" or a missing key gives null.
                            bookRankIntent.setRankId(map["rankId"]?.toString()?.toIntOrNull())
                            bookRankIntent.setTypeId(map["typeId"]?.toString()?.toIntOrNull())
                            bookRankIntent.setTagIds(map["tagIds"] as? String)
                            bookRankIntent.start()
                        } else if (switchStore.isAudioRankPageEnabled &&
                            intent.action == "flutter/AudioRankPage"
                        ) {
                            val audioRankIntent: AudioRankIntent =
                                TheatreMR.Companion.get().audioRank()
                            // Here rankId is cast rather than converted, so a numeric rankId from
                            // JSON gives null.
                            audioRankIntent.setRankId(map["rankId"] as? String)
                            audioRankIntent.setType(map["type"]?.toString()?.toIntOrNull())
                            audioRankIntent.setScene(map["scene"] as? String)
                            audioRankIntent.setGroup(map["group"] as? String)
                            audioRankIntent.start()
                        } else if (switchStore.isMultipleSpeedPageEnabled &&
                            intent.action == "flutter/multipleSpeedPage"
                        ) {
                            val multipleSpeedIntent =
                                PersonalMR.Companion.get().multipleSpeed()
                            multipleSpeedIntent.start()
                        } else {
                            // The AppSettings cases are checked only after all the
                            // NativeSwitchStore cases fail.
                            val appSettings = AppSettings.instance
                            if (appSettings.isReduceMotion &&
                                intent.action == "flutter/InviteLandPage"
                            ) {
                                val inviteFlutterUrl =
                                    "https://h5.app.example/huodong/free/invite_friends/index.html"
                                var finalUrl = UrlUtils.resolveUrl(inviteFlutterUrl)
                                // Only the invite page receives the map, merged into the URL's
                                // JSON parameter; the other two web pages ignore the parameters.
                                finalUrl = appendJsonToUrl(finalUrl, map)
                                LogUtil.logDebug("TheRouterInterceptor", "解析完的url = $finalUrl  map=$map")
                                val webIntent: WebViewIntent = WebMR.Companion.get().webViewPage()
                                webIntent.setUrl(finalUrl)
                                webIntent.start()
                            } else if (appSettings.isUserPreferencesEnabled &&
                                intent.action == "flutter/userPreferencesPage"
                            ) {
                                val finalUrl =
                                    "https://h5.app.example/huodong/free/user_preferences/index.html"
                                val webIntent: WebViewIntent = WebMR.Companion.get().webViewPage()
                                webIntent.setUrl(UrlUtils.resolveUrl(finalUrl))
                                webIntent.setStyle("1")
                                webIntent.start()
                            } else if (appSettings.isSyncPaused &&
                                intent.action == "flutter/exchangePage"
                            ) {
                                val finalUrl =
                                    "https://h5.app.example/huodong/free/exchange/index.html"
                                val webIntent: WebViewIntent = WebMR.Companion.get().webViewPage()
                                webIntent.setUrl(UrlUtils.resolveUrl(finalUrl))
                                webIntent.setStyle("1")
                                webIntent.start()
                            } else {
                                // This is the fallback for every other type-2 action. It uses the
                                // same container and "url_param" key as BookDetailInterceptor, and
                                // the whole map is passed as the parameters.
                                TheRouter.build("flutter/container")
                                    .withString("url", intent.action)
                                    .withObject("url_param", map)
                                    .navigation()
                            }
                        }
                    } catch (e: Exception) {
                        // Any exception in the type-2 handling, including a JSON parse error or a
                        // failure while starting a page, is logged and the route is then passed
                        // on.
                        LogUtil.logDebug(
                            "deeplink",
                            "invoke TheRouter failed 3, error:" + e.message
                        )
                        callback?.proceed(intent)
                    }
                } else {
                    LogUtil.logDebug("deeplink", "invoke TheRouter failed 1")
                    callback?.proceed(intent)
                }
            }

            else -> {
                // This covers unknown routerType values and null intents. proceed receives the
                // intent as is, even when it is null.
                LogUtil.logDebug(
                    "TheRouterInterceptor",
                    "invoke TheRouter failed 2, routerType=${intent?.routerType ?: "null"} 不匹配任何分支，直接放行"
                )
                callback?.proceed(intent)
            }
        }
    }

    companion object
}
