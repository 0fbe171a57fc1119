/*
 * Holds the per-source slot configuration used to request bidding tokens from the union ad client.
 * The singleton loads a cached copy when constructed. The cache is a string stored under "ladnc"
 * in the form prefix + "||" + encoded JSON, and parseConfig2 parses the decoded object into lists
 * of slot configs keyed by source ID. For each load request, buildTokenPayload filters that
 * source's slots (filterSlots), fetches a token per slot (buildTokenMap) and assembles a JSON
 * object keyed by source ID. Lookups and replacements of the slot table run under lock, and
 * buildTokenPayload returns not_open until a parse has succeeded.
 */
package com.norvabex.sspsdk.internal;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.norvabex.unionsdk.QiClientFactory;
import com.norvabex.unionsdk.QiSlot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 中台竞价策略配置
 */
public final class UnionConfigManager {

    /**
     * volatile so that the double-checked locking in getInstance never hands out a partly
     * constructed instance.
     */
    public static volatile UnionConfigManager instance;

    /**
     * 配置是否加载完成。
     */
    public final AtomicBoolean configLoaded = new AtomicBoolean(false);
    /**
     * 中台配置生效标识。
     */
    public String configPrefix;
    /**
     * 中台广告位配置信息表。
     */
    public final ConcurrentHashMap slotConfigs = new ConcurrentHashMap<>();

    /**
     * 同步锁。
     */
    public final byte[] lock = new byte[0];

    /**
     * Every early return or caught failure here leaves configLoaded false, so buildTokenPayload
     * answers not_open until a later parseConfig2 call succeeds.
     */
    public UnionConfigManager() {
        // 读取本地缓存数据，读取失败快速失败。
        String cacheText = LocalStorage.getInstance(AppContextHolder.appContext).getString("ladnc");
        // 过滤无效数据。
        if (cacheText == null || cacheText.length() < 3) {
            // Fewer than 3 characters cannot hold the two-character separator plus any content.
            return;
        }
        // 从头开始查找"||"字符串，如果找不到，说明数据不完整。
        // 数据格式：生效标识 + "||" + 内容字符串

        int valueIndex = cacheText.indexOf("||");
        if (valueIndex < 0) {
            return;
        }
        JSONObject configJson;
        try {
            // Only the text after the first "||" is decoded. For example, "p1||abc" keeps prefix
            // "p1" and decodes "abc".
            String oldSignature = ViewUtils.decode(cacheText.substring(valueIndex + 2));
            configJson = new JSONObject(oldSignature);
            // 保存配置生效标识
            configPrefix = cacheText.substring(0, valueIndex);
            // 解析配置
            parseConfig2(configJson);
        } catch (Exception exception) {
            // configPrefix is assigned only after the JSON parses, so a malformed cache leaves
            // both it and the slot table empty.
            SdkLogger.error("ssp_sdk", "UnionConfig(): ", exception);
        }
    }

    /**
     * The outer null check skips locking once the instance exists. The inner check stops two
     * threads that both saw null from each building an instance.
     */
    public static UnionConfigManager getInstance() {
        if (instance == null) {
            synchronized (UnionConfigManager.class) {
                if (instance == null) {
                    instance = new UnionConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * 根据中台广告位配置生成对应的获取中台任务参数。
     *
     * @param slotConfigList 中台广告位配置列表。
     * @return Key为渠道ID，Value为StringBuilder，拼接后的任务参数列表；列表为空时返回null。
     */
    public static HashMap buildTokenMap(@NonNull ArrayList slotConfigList) {
        // An empty list gives null rather than an empty map; buildTokenPayload skips both the same
        // way.
        if (slotConfigList.size() <= 0) {
            return null;
        }
        HashMap tokenMap = new HashMap<>();
        com.norvabex.sspsdk.internal.SlotConfig config;
        QiSlot slot;
        String token;
        StringBuilder tokenBuilder;
        for (Object aSlotConfigList : slotConfigList) {
            config = (com.norvabex.sspsdk.internal.SlotConfig) aSlotConfigList;
            // Each slot is described to the client with a count of 1.
            slot = new QiSlot.Builder()
                    .adType(config.adType)
                    .codeId(config.codeId)
                    .count(1).build();
            token = QiClientFactory.getToken(
                    AppContextHolder.appContext, config.channel, slot);
            // Slots whose token comes back empty are logged and left out, so the returned map can
            // be empty even for a non-empty list.
            if (!TextUtils.isEmpty(token)) {
                // Tokens of one channel are joined with ";". For example, channel-8 slots A and B
                // give "A:<encoded>;B:<encoded>" under key 8.
                tokenBuilder = (StringBuilder) tokenMap.get(config.channel);
                if (tokenBuilder == null) {
                    tokenBuilder = new StringBuilder();
                } else {
                    tokenBuilder.append(";");
                }
                tokenBuilder.append(config.codeId).append(":").append(ViewUtils.encode(token));
                // Putting the builder back matters only when it was just created; an existing
                // builder is already in the map.
                tokenMap.put(config.channel, tokenBuilder);
            } else {
                SdkLogger.error("ssp_sdk", "getToken(): token is null.", null);
            }
        }
        return tokenMap;
    }

    /**
     * Returns the ad type of the first slot in the source's list whose code ID matches, or 2 when
     * the source is unknown or no slot matches.
     */
    public final int getAdType(String sourceId, String slotId) {
        List slotConfigList;
        // Reading under lock keeps the lookup from seeing the table between the clear and putAll
        // in parseConfig2.
        synchronized (lock) {
            slotConfigList = (List) slotConfigs.get(sourceId);
            if (slotConfigList == null) {
                return 2;
            }
            for (int i = 0; i < slotConfigList.size(); i++) {
                if (TextUtils.equals(((SlotConfig) slotConfigList.get(i)).codeId, slotId)) {
                    return ((SlotConfig) slotConfigList.get(i)).adType;
                }
            }
        }
        return 2;
    }

    /**
     * 根据提取到的中台广告位信息调用中台接口获取对应任务参数。
     *
     * @param qiNativeAdLoadList 中台广告位信息列表。
     * @return 结果状态与根据广告位列表计算出的任务参数。
     */
    public final Pair buildTokenPayload(ArrayList qiNativeAdLoadList) {
        // No token is requested before any configuration has parsed successfully.
        if (!configLoaded.get()) {
            return new Pair<>("not_open", null);
        }
        ArrayList slotConfigList;
        HashMap tokenMap;
        JSONObject tokenPayload;
        boolean hasGdt = false;
        // Stays true until at least one channel token is written; this separates token_is_nil from
        // has_token.
        boolean noAdTokenRequired = true;
        isFastForwardEnabled qiNativeAdLoad;
        JSONObject adTokenJson;
        if (qiNativeAdLoadList.isEmpty()) {
            return new Pair<>("not_open", null);
        }
        try {
            tokenPayload = new JSONObject();
            for (Object aQiNativeAdLoadList : qiNativeAdLoadList) {
                qiNativeAdLoad = (isFastForwardEnabled) aQiNativeAdLoadList;
                // 根据请求参数筛选出需要参与竞价的广告。
                slotConfigList = filterSlots(qiNativeAdLoad);
                // 查看渠道列表中是否包含广点通，是，则在整体参数列表中包含通联参数buyerId。
                if (!hasGdt) {
                    // Once a channel-8 slot is seen for any request, later requests skip this
                    // scan.
                    for (Object aSlotConfigList : slotConfigList) {
                        if (((SlotConfig) aSlotConfigList).channel == 8) {
                            hasGdt = true;
                            break;
                        }
                    }
                }
                tokenMap = buildTokenMap(slotConfigList);
                // Requests that yield no token get no entry in the payload.
                if (tokenMap == null || tokenMap.isEmpty()) {
                    continue;
                }
                adTokenJson = new JSONObject();
                // 遍历渠道任务参数表，取出每个参数加入JSON。
                for (Object o : tokenMap.keySet()) {
                    // Channel IDs become string keys. Each StringBuilder value is written as its
                    // text when the JSON is serialized.
                    adTokenJson.putOpt(o + "", tokenMap.get(o));
                    noAdTokenRequired = false;
                }
                // 以广告位标识为键写入对应的任务参数。
                tokenPayload.put(qiNativeAdLoad.sourceId, adTokenJson);
            }
            // 添加优量汇竞价等需要的通联参数buyerId。
            if (hasGdt) {
                // The buyer ID is added once, under "ylh", if a filtered slot of any request was
                // channel 8, even when that request produced no token.
                tokenPayload.put("ylh", QiClientFactory.getGDTBuyerId());
            }
        } catch (Throwable ex) {
            // Any failure, such as a JSON error or a request element of the wrong type, discards
            // the partly built payload.
            return new Pair<>("token_error", null);
        }

        if (noAdTokenRequired) {
            return new Pair<>("token_is_nil", null);
        } else {
            return new Pair<>("has_token", tokenPayload);
        }
    }

    /**
     * 解析并保存中台广告位配置数据。
     *
     * @param contentJson 广告位配置JSON数据。
     */
    public final void parseConfig2(@NonNull JSONObject contentJson) {
        // 解析策略。
        ConcurrentHashMap cMap = new ConcurrentHashMap<>();
        // The new table is built in a local map and swapped in only after every key has parsed, so
        // a failure partway through keeps the previous table.
        try {
            Iterator iterator = contentJson.keys();
            //遍历JSONObject
            String sourceId;
            String key;
            ArrayList list;
            while (iterator.hasNext()) {
                key = String.valueOf(iterator.next());
                sourceId = key;
                JSONArray array = contentJson.optJSONArray(sourceId);
                // Sources with a missing or empty array are dropped, so getAdType and filterSlots
                // treat them as unknown.
                if (array == null || array.length() == 0) {
                    continue;
                }
                JSONObject object;
                list = new ArrayList<>(array.length());
                for (int i = 0; i < array.length(); i++) {
                    object = array.optJSONObject(i);
                    list.add(new SlotConfig(object));
                }
                // 替换配置列表。
                cMap.put(sourceId, list);
            }
            synchronized (lock) {
                // Clearing before putAll removes sources absent from the new configuration. Both
                // steps run under lock, so locked readers never see a half-replaced table.
                slotConfigs.clear();
                slotConfigs.putAll(cMap);
            }
            // Set only after a successful swap; nothing in this file resets it to false.
            configLoaded.set(true);
        } catch (Exception e) {
            SdkLogger.error("ssp_sdk", "parseConfig(): ", e);
        }
    }

    /**
     * 根据广告位配置的adx类型，配置列表的私有deployFlag类型和设置的要忽略的过滤器，
     * 筛选出参与请求竞价行为的配置列表。
     *
     * @param qiNativeAdLoad 请求参数信息。
     * @return 筛选后的配置列表。
     */
    public final ArrayList filterSlots(
            isFastForwardEnabled qiNativeAdLoad) {
        // Bidding type 1 gives mask 2, type 2 gives mask 3 and any other type gives mask 1. A slot
        // passes when its deployFlag shares a bit with the mask. For example, deployFlag 1 passes
        // for types 0 and 2 but not for type 1.
        int adxFlag = 1;
        if (qiNativeAdLoad.biddingType == 1) {
            adxFlag = 2;
        } else if (qiNativeAdLoad.biddingType == 2) {
            adxFlag = 3;
        }
        ArrayList tokenSlots = new ArrayList<>();
        List slotList;

        synchronized (lock) {
            slotList = (List) slotConfigs.get(qiNativeAdLoad.sourceId);
            if (slotList == null || slotList.isEmpty()) {
                // An unknown or empty source yields an empty list, never null, which buildTokenMap
                // then turns into null.
                return tokenSlots;
            }
            for (int i = 0; i < slotList.size(); i++) {
                if ((((SlotConfig) slotList.get(i)).deployFlag & adxFlag) == 0) {
                    continue;
                }
                // 根据渠道输入的参数进行黑白名单过滤。
                HashMap filter = qiNativeAdLoad.slotFilter;
                // Without a filter map, every slot that passed the deploy check is kept.
                if (filter == null) {
                    tokenSlots.add(slotList.get(i));
                    continue;
                }
                // The filter is keyed by channel as a string. A slot passes when its channel has
                // no entry, has an empty entry, or has an entry equal to the slot's filterValue.
                // For example, {"8":"x"} keeps a channel-8 slot only if its filterValue is "x" and
                // lets every other channel through.
                String slotIds = (String) filter.get(
                        ((SlotConfig) slotList.get(i)).channel + "");
                if (TextUtils.isEmpty(slotIds)
                        || TextUtils.equals(slotIds, ((SlotConfig) slotList.get(i)).filterValue)) {
                    tokenSlots.add(slotList.get(i));
                }
            }
        }
        return tokenSlots;
    }

}
