package com.oblatix;

import static com.oblatix.ResponseKeys.adInfoKey;
import static com.oblatix.ResponseKeys.appInfoKey;
import static com.oblatix.ResponseKeys.configKey;
import static com.oblatix.ResponseKeys.materialKey;
import static com.oblatix.ResponseKeys.responseKey;
import static com.oblatix.ResponseKeys.slotKey;
import static com.oblatix.ResponseKeys.wechatExtKeys;

import android.text.TextUtils;
import android.util.Base64;

import com.oblatix.adsdk.lib.constants.PtgErrorCode;
import com.oblatix.adsdk.lib.core.model.AdErrorImpl;
import com.oblatix.adsdk.lib.model.AdSlot;
import com.oblatix.adsdk.lib.model.AppInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every member is static and no method keeps state between calls, so the class is used only
 * through static calls.
 */
public abstract class AdResponseParser {

    /**
     * 解析广告素材信息
     */
    public static AdMaterial parseAdInfo(JSONObject json) {
        // optJSONObject returns null for a missing key, so an absent material object yields null
        // and the caller stores no media info.
        if (json == null) {
            return null;
        }

        // 解析 urls
        String urlsKey = materialKey("1");
        // optJSONArray returns null for a missing key or a non-array value, which skips the URL
        // list entirely and leaves urls null.
        JSONArray urlsArray = json.optJSONArray(urlsKey);
        ArrayList<SlotRecord> urls = null;
        if (urlsArray != null) {
            int urlCount = urlsArray.length();
            if (urlCount > 0) {
                urls = new ArrayList<>();
                for (int i = 0; i < urlCount; i++) {
                    JSONObject urlJson = urlsArray.optJSONObject(i);
                    String urlValue = urlJson.optString(slotKey("1"));
                    // Entries with a missing or empty label are dropped; type and count default to
                    // 0 when their keys are absent.
                    if (!TextUtils.isEmpty(urlValue)) {
                        SlotRecord urlSetting = new SlotRecord();
                        urlSetting.label = urlValue;
                        String typeKey = slotKey("2");
                        urlSetting.type = urlJson.optInt(typeKey);
                        String rawTimesKey = slotKey("3");
                        urlSetting.count = urlJson.optInt(rawTimesKey);
                        String sundryKey = slotKey("5");
                        urlJson.optString(sundryKey);
                        urls.add(urlSetting);
                    }
                }
                // If every entry was dropped, for example two entries that both have empty labels,
                // the list goes back to null, so callers see one "no URLs" state rather than null
                // versus empty.
                if (urls.isEmpty()) {
                    urls = null;
                }
            }
        }

        // 解析 settings
        String settingsKey = materialKey("2");
        JSONObject settingsJson = json.optJSONObject(settingsKey);
        AdSizeInfo settings = null;
        if (settingsJson != null) {
            String imageUrlKey = slotKey("1");
            String imageUrl = settingsJson.optString(imageUrlKey);
            // The size info is created only when an image URL is present; width, height and type
            // then default to 0 and clickUrl to the empty string.
            if (!TextUtils.isEmpty(imageUrl)) {
                settings = new AdSizeInfo();
                settings.imageUrl = imageUrl;
                String widthKey = slotKey("2");
                settings.width = settingsJson.optInt(widthKey);
                String heightKey = slotKey("3");
                settings.height = settingsJson.optInt(heightKey);
                String typeKey = slotKey("4");
                settings.type = settingsJson.optInt(typeKey);
                String sundryKey = slotKey("5");
                settingsJson.optString(sundryKey);
                String clickUrlKey = slotKey("6");
                settings.clickUrl = settingsJson.optString(clickUrlKey);
            }
        }

        // Each top-level field uses optString, so a missing key becomes the empty string rather
        // than null.
        AdMaterial adInfo = new AdMaterial();
        String adIdKey = materialKey("3");
        adInfo.adId = json.optString(adIdKey);
        String titleKey = materialKey("4");
        adInfo.title = json.optString(titleKey);
        String descKey = materialKey("5");
        adInfo.description = json.optString(descKey);
        String imageUrlKey = materialKey("6");
        adInfo.imageUrl = json.optString(imageUrlKey);
        String landingUrlKey = materialKey("7");
        adInfo.landingUrl = json.optString(landingUrlKey);
        String packageKey = materialKey("8");
        adInfo.packageName = json.optString(packageKey);
        String iconKey = materialKey("9");
        adInfo.iconUrl = json.optString(iconKey);
        adInfo.urls = urls;
        adInfo.settings = settings;
        return adInfo;
    }

    /**
     * 解析 AppInfo
     */
    public static AppInfo parseAppInfo(JSONObject json) {
        // A null input gives null, which parseAdResponse stores directly as the ad's appInfo.
        if (json == null) {
            return null;
        }

        // Every string field is set even when absent, in which case it holds the empty string.
        AppInfo appInfo = new AppInfo();
        String iconUrlKey = appInfoKey("1");
        appInfo.setIcon_url(json.optString(iconUrlKey));
        String nameKey = appInfoKey("2");
        appInfo.setName(json.optString(nameKey));
        String packageKey = appInfoKey("3");
        appInfo.setPackage_name(json.optString(packageKey));
        String versionKey = appInfoKey("4");
        appInfo.setAppVersion(json.optString(versionKey));
        String devKey = appInfoKey("5");
        appInfo.setDevelopers(json.optString(devKey));

        // 隐私协议 URL
        String privacyUrlKey = appInfoKey("6");
        appInfo.setPrivacyProtocolUrl(json.optString(privacyUrlKey));
        String permissionUrlKey = appInfoKey("7");
        appInfo.setPermissionProtocolUrl(json.optString(permissionUrlKey));
        String funcDescKey = appInfoKey("8");
        appInfo.setFunctionDescUrl(json.optString(funcDescKey));

        // 微信扩展信息
        String wechatExtKey = appInfoKey("9");
        // The extension object is built only when that nested object exists; otherwise
        // setWechatExt receives null.
        JSONObject wechatExtJson = json.optJSONObject(wechatExtKey);
        WechatExtInfo wechatExt = null;
        if (wechatExtJson != null) {
            wechatExt = new WechatExtInfo();
            // Unlike the other sections, these nested key names come from the wechatExtKeys map
            // and pass through AdCrypto.decrypt before the lookup.
            String wxTypeKey = (String) wechatExtKeys.get("1");
            int type = wechatExtJson.optInt(AdCrypto.decrypt(wxTypeKey));
            String wxUserKey = (String) wechatExtKeys.get("2");
            String userName = wechatExtJson.optString(AdCrypto.decrypt(wxUserKey));
            String wxPathKey = (String) wechatExtKeys.get("3");
            String path = wechatExtJson.optString(AdCrypto.decrypt(wxPathKey));
            String wxUrlKey = (String) wechatExtKeys.get("4");
            String url = wechatExtJson.optString(AdCrypto.decrypt(wxUrlKey));
            String wxExtraKey = (String) wechatExtKeys.get("5");
            String extra = wechatExtJson.optString(AdCrypto.decrypt(wxExtraKey));

            // type defaults to 0 and the string fields to the empty string when their keys are
            // missing.
            wechatExt.type = type;
            wechatExt.userName = userName;
            wechatExt.path = path;
            wechatExt.url = url;
            wechatExt.extra = extra;
        }

        appInfo.setWechatExt(wechatExt);
        return appInfo;
    }

    /**
     * 解析 AdConfig
     */
    public static AdConfig2 parseAdConfig(String raw) {
        // Starting from the raw text means that if Base64 decoding or decryption throws, the
        // original string is parsed as plain JSON instead.
        String decrypted = raw;
        try {
            // Text that is not valid Base64 makes Base64.decode throw IllegalArgumentException,
            // which the catch below swallows.
            byte[] decoded = Base64.decode(raw, Base64.NO_WRAP);
            String lookupKey = LookupKeys.getLookupKey();
            // The decoded bytes are decrypted with the key from LookupKeys, and the result
            // replaces the raw text only if this call returns normally.
            decrypted = AdCrypto.decrypt(decoded, lookupKey);
        } catch (Exception e) {
            // 解密失败时按原文解析
        }

        // Any failure here, such as text that is not a JSON object, returns a fresh default
        // AdConfig2, so this method never returns null.
        try {
            AdConfig2 config = new AdConfig2();
            JSONObject root = new JSONObject(decrypted);

            // configType
            String configTypeKey = configKey("1");
            config.configType = root.optInt(configTypeKey);

            // errorCode
            String errorCodeKey = configKey("2");
            // errorCode and failCode both fall back to 1501 when their keys are absent.
            config.errorCode = root.optInt(errorCodeKey, 1501);

            // ignoreCodes
            String ignoreCodesKey = configKey("19");
            JSONArray ignoreArray = root.optJSONArray(ignoreCodesKey);
            ArrayList<Integer> ignoreCodes = null;
            // ignoreCodes stays null when the key is absent but becomes an empty list for an empty
            // array, so null and empty mean different things here.
            if (ignoreArray != null) {
                ignoreCodes = new ArrayList<>();
                int len = ignoreArray.length();
                for (int i = 0; i < len; i++) {
                    // optInt yields 0 for an element that is not numeric, so [3, "x"] becomes [3,
                    // 0].
                    int code = ignoreArray.optInt(i);
                    ignoreCodes.add(Integer.valueOf(code));
                }
            }
            config.ignoreCodes = ignoreCodes;

            // failCode
            String failCodeKey = configKey("3");
            config.failCode = root.optInt(failCodeKey, 1501);

            // closeable
            String closeableKey = configKey("4");
            config.closeable = root.optBoolean(closeableKey);

            // delay
            String delayKey = configKey("5");
            config.delay = root.optInt(delayKey);

            // interval
            String intervalKey = configKey("6");
            config.interval = root.optInt(intervalKey);

            // repeat
            String repeatKey = configKey("7");
            // repeat falls back to 1, unlike the other integer fields, which fall back to 0.
            config.repeat = root.optInt(repeatKey, 1);

            // reportOnly
            String reportOnlyKey = configKey("25");
            config.reportOnly = root.optBoolean(reportOnlyKey, false);

            // showSkip
            String showSkipKey = configKey("8");
            config.showSkip = root.optBoolean(showSkipKey);

            // maxCount
            String maxCountKey = configKey("9");
            config.maxCount = root.optInt(maxCountKey);

            // expireMs
            String expireMsKey = configKey("10");
            config.expireMs = root.optLong(expireMsKey);

            // priority
            String priorityKey = configKey("11");
            config.priority = root.optInt(priorityKey);

            // allowCache
            String allowCacheKey = configKey("12");
            config.allowCache = root.optBoolean(allowCacheKey);

            // preload
            String preloadKey = configKey("13");
            config.preload = root.optBoolean(preloadKey);

            // forceSkip
            String forceSkipKey = configKey("14");
            config.forceSkip = root.optBoolean(forceSkipKey);

            // tokens
            String tokensKey = configKey("15");
            JSONArray tokensArray = root.optJSONArray(tokensKey);
            // tokens is always a non-null list, empty when the key is absent or the array is
            // empty, unlike ignoreCodes.
            ArrayList<String> tokens = new ArrayList<>();
            if (tokensArray != null && tokensArray.length() > 0) {
                int len = tokensArray.length();
                for (int i = 0; i < len; i++) {
                    String token = tokensArray.optString(i);
                    tokens.add(token);
                }
            }
            config.tokens = tokens;

            // widthDp & heightDp
            String widthKey = configKey("17");
            // Width and height fall back to 36 and are narrowed from double to float.
            double width = root.optDouble(widthKey, 36);
            config.widthDp = (float) width;
            String heightKey = configKey("18");
            double height = root.optDouble(heightKey, 36);
            config.heightDp = (float) height;

            // minRatio & maxRatio
            String minRatioKey = configKey("23");
            // Both ratios fall back to 3 when absent.
            double minRatio = root.optDouble(minRatioKey, 3);
            config.minRatio = (float) minRatio;
            String maxRatioKey = configKey("24");
            double maxRatio = root.optDouble(maxRatioKey, 3);
            config.maxRatio = (float) maxRatio;

            // hideMode
            String hideModeKey = configKey("20");
            config.hideMode = root.optBoolean(hideModeKey, false);

            // muted
            String mutedKey = configKey("21");
            config.muted = root.optBoolean(mutedKey, false);

            // extras
            String extrasKey = configKey("22");
            // optString also returns a nested object's JSON text, so extras may arrive either as
            // an encoded string or as an object.
            String extrasJson = root.optString(extrasKey);
            HashMap<String, String> extras = null;
            // This inner try means malformed extras leave extras null without discarding the rest
            // of the config.
            try {
                if (!TextUtils.isEmpty(extrasJson)) {
                    HashMap<String, String> parsedExtras = new HashMap<>();
                    JSONObject extrasObj = new JSONObject(extrasJson);
                    Iterator<String> keys = extrasObj.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        // Values are coerced to strings, so {"a":1} stores "1" under "a".
                        String value = extrasObj.optString(key);
                        parsedExtras.put(key, value);
                    }
                    extras = parsedExtras;
                }
            } catch (Exception e) {
                // ignore
            }
            config.extras = extras;

            return config;
        } catch (Exception e) {
            // fallback
            return new AdConfig2();
        }
    }

    /**
     * 解析 impressions
     */
    public static void parseImpressions(JSONObject json, VideoData videoData) {
        // json must be non-null; parseAdResponse calls this only after confirming that the ad
        // entry is an object.
        String impKey = "imp";
        JSONObject impJson = json.optJSONObject(impKey);
        // Without an "imp" object, impressionUrls and headers are left as they were on videoData.
        if (impJson == null) {
            return;
        }

        // 键 0
        String zeroKey = "0";
        JSONArray zeroArray = impJson.optJSONArray(zeroKey);
        // The default list is always set, and it is empty when key "0" is missing or not an array.
        ArrayList<String> defaultImps = new ArrayList<>();
        if (zeroArray != null) {
            int len = zeroArray.length();
            for (int i = 0; i < len; i++) {
                String url = zeroArray.optString(i);
                defaultImps.add(url);
            }
        }
        videoData.impressionUrls = defaultImps;

        // 其余数字键的 impressions
        HashMap<Long, List<String>> slotImps = new HashMap<>();
        Iterator<String> keys = impJson.keys();
        while (keys.hasNext()) {
            String keyStr = keys.next();
            // Only all-digit keys are considered, so "a1" is skipped. A digit string beyond the
            // long range makes parseLong throw, and that exception escapes to parseAdResponse,
            // where it becomes error 1004.
            if (!TextUtils.isDigitsOnly(keyStr)) {
                continue;
            }
            long key = Long.parseLong(keyStr);
            // Zero was already stored as the default list, so it is skipped here; "00" also parses
            // to 0 and is skipped.
            if (key == 0) {
                continue;
            }
            JSONArray urlArray = impJson.optJSONArray(keyStr);
            ArrayList<String> urls = new ArrayList<>();
            if (urlArray != null) {
                int len = urlArray.length();
                for (int i = 0; i < len; i++) {
                    String url = urlArray.optString(i);
                    urls.add(url);
                }
            }
            // A numeric key whose value is not an array maps to an empty list.
            slotImps.put(key, urls);
        }
        // The map is keyed by the parsed number, so key "5" is stored under 5L.
        videoData.headers = slotImps;
    }

    /**
     * 解析 sundry params 中的广告配置
     */
    public static HashMap parseSundryParams(String sundryParams) {
        // Always returns a mutable map, which is empty on null, empty or malformed input, because
        // parseAdResponse adds an entry to it right after this call.
        HashMap<String, String> paramMap = new HashMap<>();
        try {
            if (!TextUtils.isEmpty(sundryParams)) {
                JSONObject root = new JSONObject(sundryParams);
                String sundryKey = "sundryParams";
                // The real parameters sit under the "sundryParams" key of the outer JSON, either
                // as an encoded JSON string or as a nested object whose text optString returns.
                String innerJson = root.optString(sundryKey);
                if (!TextUtils.isEmpty(innerJson)) {
                    JSONObject obj = new JSONObject(innerJson);
                    Iterator<String> keys = obj.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        String value = obj.optString(key);
                        paramMap.put(key, value);
                    }
                }
            }
        } catch (Exception e) {
            // ignore
        }
        return paramMap;
    }

    /**
     * 检查广告样式是否匹配
     */
    public static AdResult checkStyleMatch(AdResponse response, AdSlot slot) {
        // A null slot fails first with 10010, before the ad list is looked at.
        if (slot == null) {
            AdErrorImpl error = new AdErrorImpl();
            error.errorCode = 10010;
            error.errorMessage = PtgErrorCode.AD_SLOT_ERROR();
            return new AdResult(false, null, error);
        }

        // response must be non-null, because its ad list is read without a check.
        List adInfos = response.adInfos;
        if (adInfos == null || adInfos.isEmpty()) {
            AdErrorImpl error = new AdErrorImpl();
            error.errorCode = 10002;
            error.errorMessage = PtgErrorCode.AD_DATA_ERROR();
            return new AdResult(false, null, error);
        }

        int expectedType = slot.getStyle();
        // Only the first ad decides the match and later entries are not examined; the cast
        // requires the list to hold VideoData.
        VideoData videoData = (VideoData) adInfos.get(0);
        String packageName = "";
        boolean hasImpression = false;
        // A null first entry leaves packageName empty and hasImpression false, so every style
        // check below fails.
        if (videoData != null) {
            AdMaterial mediaInfo = videoData.mediaInfo;
            if (mediaInfo != null) {
                // packageName is the empty string when the material omitted that key, and stays
                // empty when mediaInfo is null.
                packageName = mediaInfo.packageName;
            }
            hasImpression = videoData.isValid();
        }

        // 自渲染广告直接通过
        boolean isSelfRender = slot.isSelfRender();
        // Self-rendered slots are accepted before any style comparison, even for a style value not
        // handled below.
        if (isSelfRender) {
            return new AdResult(true, response, null);
        }

        boolean isMatch = false;
        // Styles 6, 7 and 100 each need one exact package-name string; for example, style 7
        // matches only "201".
        if (6 == expectedType) {
            isMatch = "101".equals(packageName);
        } else if (8 == expectedType) {
            isMatch = false;
            // Style 8 takes the first 6 values from copyPrefix, maps each through
            // RedirectStatusCodes.toCode and stops at the first one equal to packageName. With an
            // impression, the match then depends on shouldFollow for that value; without one, it
            // matches outright.
            int[] rawCodes = SequenceUtils.copyPrefix(6);
            int len = rawCodes.length;
            for (int i = 0; i < len; i++) {
                int rawCode = rawCodes[i];
                String code = RedirectStatusCodes.toCode(rawCode);
                if (code.equals(packageName)) {
                    if (hasImpression) {
                        isMatch = RedirectStatusCodes.shouldFollow(rawCode);
                    } else {
                        isMatch = true;
                    }
                    break;
                }
            }
        } else if (5 == expectedType) {
            // Style 5 maps the first 7 values through ServerErrorCodes.toCode and matches only
            // when the ad has no impression. A matching code with an impression ends the loop with
            // isMatch still false.
            int[] rawCodes = SequenceUtils.copyPrefix(7);
            int len = rawCodes.length;
            for (int i = 0; i < len; i++) {
                int rawCode = rawCodes[i];
                String code = ServerErrorCodes.toCode(rawCode);
                if (code.equals(packageName)) {
                    if (!hasImpression) {
                        isMatch = true;
                    }
                    break;
                }
            }
        } else if (7 == expectedType) {
            isMatch = "201".equals(packageName);
        } else if (100 == expectedType) {
            isMatch = "401".equals(packageName);
        } else {
            isMatch = false;
        }

        // Any mismatch, including a style not handled above, yields error 10027 and returns no
        // response.
        if (isMatch) {
            return new AdResult(true, response, null);
        } else {
            AdErrorImpl error = new AdErrorImpl();
            error.errorCode = 10027;
            error.errorMessage = PtgErrorCode.AD_STYLE_ERROR();
            return new AdResult(false, null, error);
        }
    }

    /**
     * 解析广告响应
     */
    public static AdResult parseAdResponse(AdSlot slot, String jsonString) {
        AdResponse response = new AdResponse();
        // Any exception not caught by an inner block, such as text that is not a JSON object, ends
        // in error 1004 carrying the exception message.
        try {
            // 构造 JSONObject
            JSONObject root = new JSONObject(jsonString);

            // 解析顶层字段
            String urlKey = responseKey("1");
            response.url = root.optString(urlKey);
            String codeKey = responseKey("2");
            response.code = root.optInt(codeKey);
            String msgKey = responseKey("3");
            response.message = root.optString(msgKey);
            String timestampKey = responseKey("4");
            response.timestamp = root.optLong(timestampKey);
            String reqIdKey = responseKey("5");
            response.requestId = root.optString(reqIdKey);
            String loadTimeKey = responseKey("6");
            response.loadTime = root.optLong(loadTimeKey);
            String sundryKey = responseKey("7");
            response.sundryParams = root.optString(sundryKey);

            // 如果 loadTime 为 0，重新写入
            if (response.loadTime == 0) {
                response.loadTime = System.currentTimeMillis();
                root.put(loadTimeKey, response.loadTime);
            }
            // rawJson is a fresh serialization of the parsed object, including any load time added
            // above, not the original input text.
            response.rawJson = root.toString();

            // 解析 AdConfig
            String configKey = responseKey("8");
            String configStr = root.optString(configKey);
            // parseAdConfig always returns an object, so playState is non-null even when the
            // config key is absent and configStr is empty.
            AdConfig2 playState = parseAdConfig(configStr);

            // 解析 sundryParams 中的广告参数
            HashMap paramMap = parseSundryParams(response.sundryParams);
            // iReportM is stored as the string "true" or "false". It is "true" only when
            // isReportEnabled holds and allowCache is set, and it overwrites any server parameter
            // with the same name.
            boolean reportEnabled = playState.isReportEnabled() && playState.allowCache;
            paramMap.put("iReportM", String.valueOf(reportEnabled));

            // autoPlayConfig
            AutoPlayConfig autoPlayConfig = null;
            AdRequest adRequest = null;
            // appInfo
            AppInfo appInfo = null;
            // These defaults survive when the settings string is absent or fails to parse: 0.3 for
            // the blur threshold, 0.1 for the exposure area and 0 for the integers.
            double scale = 0.3;
            float scale2 = 0.1f;
            int playbackRate = 0;
            int mlt = 0;
            boolean reportDpState = false;

            // 广告配置 + 解析
            String paymentKey = responseKey("10");
            String paymentStr = root.optString(paymentKey);
            if (!TextUtils.isEmpty(paymentStr)) {
                try {
                    JSONObject paymentJson = new JSONObject(paymentStr);
                    paymentJson.optString(AdCrypto.decrypt("bGlua01vZGU="));
                    paymentJson.optString(AdCrypto.decrypt("bGlua1NpZ24="));
                    paymentJson.optString("pms");
                    String reportDpStateKey = "reportDpState";
                    reportDpState = paymentJson.optBoolean(reportDpStateKey, false);
                    paymentJson.optBoolean("applyConfig", false);
                    paymentJson.optBoolean("reportAcs", false);
                    String delayTimeStr2 = "blurThreshold";
                    scale = paymentJson.optDouble(delayTimeStr2, 0.3);
                    String hidePreloadStr = "loadExpose";
                    mlt = paymentJson.optInt(hidePreloadStr, 0);
                    String picturePageStr = "exposureArea";
                    scale2 = (float) paymentJson.optDouble(picturePageStr, 0.1);
                    String partPageStr = "hideAdFeedBack";
                    playbackRate = paymentJson.optInt(partPageStr, 0);
                    String adTypeStr = "incentiveVideoConfig";
                    JSONObject adType = paymentJson.optJSONObject(adTypeStr);
                    // AdRequest.fromJson and, below, AutoPlayConfig.fromJson receive the nested
                    // object, or null when it is absent.
                    adRequest = AdRequest.fromJson(adType);
                    String screenTypeStr = "interstitialConfig";
                    JSONObject screenType = paymentJson.optJSONObject(screenTypeStr);
                    if (screenType != null) {
                        screenType.optInt("screenType");
                        screenType.optInt("screenMode");
                    }
                    String commonConfigStr = "commonConfig";
                    JSONObject commonConfig = paymentJson.optJSONObject(commonConfigStr);
                    autoPlayConfig = AutoPlayConfig.fromJson(commonConfig);
                    String updateConfig = paymentJson.optString("updateConfig");
                    // Only the text "1" triggers notification, and a numeric 1 also reads as "1"
                    // through optString.
                    if ("1".equals(updateConfig)) {
                        // 通知已注册的 configUpdate 监听器
                        KeyValueCache cache = KeyValueCache.instance;
                        Counter counter = new Counter();
                        // Each listener registered under "configUpdate" in the shared
                        // KeyValueCache receives the same new Counter. This happens during
                        // parsing, before any ad is built, and even if the response later fails.
                        // Iterating a CopyOnWriteArrayList tolerates listeners being added or
                        // removed during the loop.
                        CopyOnWriteArrayList listeners = (CopyOnWriteArrayList) cache.listeners.get("configUpdate");
                        if (listeners != null && listeners.size() > 0) {
                            for (UpdateListener updateListener : (CopyOnWriteArrayList<UpdateListener>) listeners) {
                                updateListener.onUpdate(counter);
                            }
                        }
                    }
                } catch (Exception e) {
                    // 配置解析失败时保留已读取的值
                }
            }

            // 解析广告数组
            String adsKey = responseKey("9");
            JSONArray adsArray = root.optJSONArray(adsKey);
            List adInfos = new ArrayList();

            // 逐个解析广告
            if (adsArray != null) {
                // One timestamp is taken before the loop, so every ad in this response gets the
                // same lastLoadTime.
                long now = System.currentTimeMillis();
                int count = adsArray.length();
                for (int i = 0; i < count; i++) {
                    VideoData video = new VideoData();
                    video.url = response.url;
                    video.lastLoadTime = now;
                    if (slot != null) {
                        slot.getStyle();
                    }
                    JSONObject adJson = adsArray.optJSONObject(i);
                    // A non-object entry still adds a VideoData holding only url and lastLoadTime,
                    // which keeps positions aligned with the array and makes the list non-empty.
                    if (adJson == null) {
                        adInfos.add(video);
                        continue;
                    }

                    // Missing integer fields default to 0 and missing strings to the empty string
                    // throughout this entry.
                    video.retryCount = adJson.optInt(adInfoKey("1"));
                    String energyKey = adInfoKey("2");
                    adJson.optString(energyKey);

                    video.count = adJson.optInt(adInfoKey("3"));
                    String showSectionKey = adInfoKey("4");
                    adJson.optString(showSectionKey);

                    video.index = adJson.optInt(adInfoKey("5"));
                    String sourceUrlKey = adInfoKey("6");
                    video.sourceUrl = adJson.optString(sourceUrlKey);
                    String tokenKey = adInfoKey("7");
                    video.token = adJson.optString(tokenKey);
                    String errorMsgKey = adInfoKey("8");
                    video.errorMessage = adJson.optString(errorMsgKey);
                    String idKey = adInfoKey("9");
                    adJson.optString(idKey);

                    String descKey = adInfoKey("10");
                    String descEncoded = adJson.optString(descKey);
                    String descDecoded = "";
                    if (descEncoded != null) {
                        try {
                            // '+' decodes to a space and %XX to bytes. For example, "a%20b+c"
                            // gives "a b c". A malformed % sequence throws
                            // IllegalArgumentException, which leaves the empty string.
                            descDecoded = URLDecoder.decode(descEncoded, "utf-8");
                        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                            // 保持空字符串
                        }
                    }
                    video.description = descDecoded;

                    // 设置 playState
                    video.playState = playState;
                    // 设置 paramMap
                    video.paramMap = paramMap;

                    String timeoutKey = adInfoKey("11");
                    // cacheTimeoutMs is 0 when the key is absent.
                    video.cacheTimeoutMs = adJson.optLong(timeoutKey);

                    // 解析 adListener
                    String listenerKey = adInfoKey("12");
                    JSONObject listenerJson = adJson.optJSONObject(listenerKey);
                    AdListener listener = null;
                    // The listener is created only when its nested object exists, and only the
                    // price string is kept from it.
                    if (listenerJson != null) {
                        listener = new AdListener();
                        String priceKey = "enprice";
                        listener.price = listenerJson.optString(priceKey);

                        listenerJson.optLong("mlt");
                        listenerJson.optLong("ae");
                        listenerJson.optLong("ie");
                    }
                    video.adListener = listener;

                    // 解析 appInfo
                    String appInfoKey = adInfoKey("13");
                    JSONObject appInfoJson = adJson.optJSONObject(appInfoKey);
                    // The local appInfo is overwritten on every pass; each VideoData receives the
                    // value parsed from its own entry.
                    appInfo = parseAppInfo(appInfoJson);
                    video.appInfo = appInfo;

                    // 解析 errorList
                    String errorListKey = adInfoKey("14");
                    JSONArray errorArray = adJson.optJSONArray(errorListKey);
                    ArrayList errorList = new ArrayList();
                    if (errorArray != null) {
                        int errCount = errorArray.length();
                        for (int j = 0; j < errCount; j++) {
                            String errorItem = errorArray.optString(j);
                            errorList.add(errorItem);
                        }
                    }

                    // 解析 completedList
                    String completedListKey = adInfoKey("15");
                    JSONArray completedArray = adJson.optJSONArray(completedListKey);
                    // pendingItems is always a list, empty when the array is absent.
                    ArrayList completedList = new ArrayList();
                    if (completedArray != null) {
                        int compCount = completedArray.length();
                        for (int j = 0; j < compCount; j++) {
                            String compItem = completedArray.optString(j);
                            completedList.add(compItem);
                        }
                    }
                    video.pendingItems = completedList;

                    // 解析 clickUrlList
                    String clickUrlListKey = adInfoKey("16");
                    JSONArray clickUrlArray = adJson.optJSONArray(clickUrlListKey);
                    ArrayList clickUrlList = new ArrayList();
                    if (clickUrlArray != null) {
                        int clickCount = clickUrlArray.length();
                        for (int j = 0; j < clickCount; j++) {
                            String clickItem = clickUrlArray.optString(j);
                            clickUrlList.add(clickItem);
                        }
                    }
                    video.clickUrls = clickUrlList;

                    // 解析 imgList
                    String imgListKey = adInfoKey("17");
                    JSONArray imgArray = adJson.optJSONArray(imgListKey);
                    ArrayList imgList = new ArrayList();
                    if (imgArray != null) {
                        int imgCount = imgArray.length();
                        for (int j = 0; j < imgCount; j++) {
                            imgList.add(imgArray.optString(j));
                        }
                    }
                    // 解析 impressions
                    parseImpressions(adJson, video);

                    // 解析 clickUrl（HashMap）
                    String clickUrlKey2 = adInfoKey("18");
                    JSONObject clickUrlJson = adJson.optJSONObject(clickUrlKey2);
                    // Each key maps to a list of strings, and a key whose value is not an array
                    // maps to an empty list.
                    HashMap clickUrlMap = new HashMap();
                    if (clickUrlJson != null) {
                        Iterator<String> clickKeys = clickUrlJson.keys();
                        while (clickKeys.hasNext()) {
                            String keyStr = clickKeys.next();
                            JSONArray urlArray2 = clickUrlJson.optJSONArray(keyStr);
                            ArrayList urlList = new ArrayList();
                            if (urlArray2 != null) {
                                int cnt = urlArray2.length();
                                for (int k = 0; k < cnt; k++) {
                                    String urlItem = urlArray2.optString(k);
                                    urlList.add(urlItem);
                                }
                            }
                            clickUrlMap.put(keyStr, urlList);
                        }
                    }
                    video.extraParams = clickUrlMap;

                    // 解析 mediaInfo
                    String mediaInfoKey = adInfoKey("19");
                    JSONObject mediaInfoJson = adJson.optJSONObject(mediaInfoKey);
                    AdMaterial mediaInfo = parseAdInfo(mediaInfoJson);
                    video.mediaInfo = mediaInfo;

                    // 解析 area
                    String areaKey = adInfoKey("20");
                    String area = adJson.optString(areaKey);
                    video.region = area;

                    // 解析 adSlot（imageAds）
                    String adSlotKey = adInfoKey("21");
                    JSONArray adSlotArray = adJson.optJSONArray(adSlotKey);
                    ArrayList adSlotList = new ArrayList();
                    if (adSlotArray != null) {
                        int slotCount = adSlotArray.length();
                        for (int k = 0; k < slotCount; k++) {
                            String slotItem = adSlotArray.optString(k);
                            adSlotList.add(slotItem);
                        }
                    }
                    video.images = adSlotList;

                    // 解析 okUrl（items）
                    String okUrlKey = adInfoKey("22");
                    JSONArray okUrlArray = adJson.optJSONArray(okUrlKey);
                    ArrayList okUrlList = new ArrayList();
                    if (okUrlArray != null) {
                        int okCount = okUrlArray.length();
                        for (int k = 0; k < okCount; k++) {
                            String okItem = okUrlArray.optString(k);
                            okUrlList.add(okItem);
                        }
                    }
                    video.items = okUrlList;

                    // 解析 channel
                    String channelKey = adInfoKey("23");
                    String channel = adJson.optString(channelKey);
                    video.channel = channel;

                    // 解析 adType（默认 3000）
                    String adTypeKey = adInfoKey("24");
                    // adType falls back to 3000 when the key is missing.
                    int adType = adJson.optInt(adTypeKey, 3000);
                    video.adType = adType;

                    // 配置广告相关字段
                    video.adConfig = autoPlayConfig;
                    video.adRequest = adRequest;
                    // clickable takes the reportDpState setting, which is false unless the
                    // settings object set it.
                    video.clickable = reportDpState;
                    video.scale = scale;

                    // 超出 0~1 范围时使用 0.1
                    boolean volumeValid = true;
                    // A value outside the range 0 to 1 falls back to 0.1; for example, 1.5 gives
                    // 0.1 while 1.0 is kept.
                    if (scale2 < 0 || scale2 > 1) {
                        volumeValid = false;
                    }
                    if (volumeValid) {
                        video.volume = (float) scale2;
                    } else {
                        video.volume = 0.1F;
                    }
                    video.playCount = playbackRate;
                    video.level = mlt;
                    String titleKey2 = "sid";
                    // The title comes from the literal "sid" key rather than from a key helper.
                    String title = adJson.optString(titleKey2);
                    video.title = title;

                    boolean flag = false;
                    // enabled is true only for a self-render slot whose config type is 1 or 2; a
                    // null slot gives false.
                    boolean isSelfRender = slot != null && slot.isSelfRender();
                    if (isSelfRender) {
                        int playType = playState.configType;
                        if (playType == 1 || playType == 2) {
                            flag = true;
                        }
                    }
                    video.enabled = flag;

                    adInfos.add(video);
                }
            }

            response.adInfos = adInfos;

            // 检查样式匹配
            boolean isEmpty = adInfos.isEmpty();
            // A non-empty list is judged only by style, so a nonzero server code is ignored when
            // ads are present.
            if (!isEmpty) {
                return checkStyleMatch(response, slot);
            }

            // 返回错误
            if (response.code != 0) {
                // With no ads, a nonzero server code and its message become the error.
                int code = response.code;
                String msg = response.message;
                AdErrorImpl error = new AdErrorImpl(code, msg, null);
                return new AdResult(false, null, error);
            }

            // No ads together with code 0 yields error 10001.
            AdErrorImpl error = new AdErrorImpl(10001, "没有获取到广告", null);
            return new AdResult(false, null, error);

        } catch (Exception e) {
            // getMessage may return null, in which case the error carries no message.
            String msg = e.getMessage();
            AdErrorImpl error = new AdErrorImpl(1004, msg, null);
            return new AdResult(false, null, error);
        }
    }
}
