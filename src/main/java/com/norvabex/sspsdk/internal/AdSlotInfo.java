/*
 * Builds the state of one ad slot from a JSON ad response. The constructor picks one entry of
 * "adSlots", and parseAdSlot fills the fields from it. For a style 3 response without
 * skipTimeCheck, the chosen slot is the first whose order-item window contains the current time;
 * otherwise it is the first slot. parseAdSlot turns empty-tracking time slices into placeholder
 * AdData items and ad objects into AdData items, each with an id of slotIdBase OR'd with a running
 * itemCounter. Ads carrying a pending ad type are only tallied per type; the rest are kept,
 * initialised and sorted with AdPriorityComparator.
 */
package com.norvabex.sspsdk.internal;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONStringer;

public final class AdSlotInfo {

    public final AdResponse adResponse;
    public int adType;
    /**
     * Kept ads, in comparator order once parsing ends; null until parseAdSlot reaches an "ads"
     * array.
     */
    public ArrayList ads;
    public String adZoneId;
    public int dasdkFlag;
    /**
     * Placeholder items for the emptyTracking time slices; null when the slot has no such array.
     */
    public ArrayList emptyTimeSlices;
    public int emptyStrategy;
    public JSONObject extAdsInfo;
    /**
     * Counter shared by time-slice items and ad items, so each AdData built for this slot gets a
     * different low part in its id.
     */
    public int itemCounter;
    /**
     * Priority of the last ad after sorting; stays 0 when no ad is kept.
     */
    public int maxPriority;
    /**
     * For each pending ad type, the number of ads held back from ads because they carried that
     * type.
     */
    public final HashMap<String, Integer> pendingAdTypeCounts;
    public String sdkType;
    public int slotIdBase;
    /**
     * Counts every non-null ad object, pending ones included, while validAdCount counts only the
     * kept ones.
     */
    public int totalAdCount;
    public int validAdCount;
    public int reserved;
    public final MediaConfig mediaConfig = new MediaConfig();

    public AdSlotInfo(AdResponse adResponse, JSONObject response) {
        this.ads = null;
        this.emptyTimeSlices = null;
        this.slotIdBase = 0;
        this.validAdCount = 0;
        this.itemCounter = 0;
        this.maxPriority = 0;
        this.adZoneId = null;
        this.pendingAdTypeCounts = new HashMap<>();
        this.totalAdCount = 0;
        this.dasdkFlag = -1;
        this.adResponse = adResponse;
        // Overwrites the 0 set above; every item id in this slot is built on this base.
        this.slotIdBase = adResponse.idBase;
        JSONArray adSlots = response.optJSONArray("adSlots");
        // With no adSlots the object keeps its defaults, so ads stays null and dasdkFlag stays -1.
        if (adSlots == null || adSlots.length() <= 0) {
            return;
        }
        // Response-level timeouts, used for every ad and as the fallback for time slices.
        int[] trackingTimeouts = ViewUtils.toIntArray(response.optJSONArray("trackingTimeouts"));
        if (AdStyleUtils.isStyle(3, adResponse.adStyle) && !adResponse.skipTimeCheck) {
            // Dividing by 1000 gives seconds, the unit the orderItem times are compared in.
            long now = System.currentTimeMillis() / 1000L;
            int length = adSlots.length();
            for (int i = 0; i < length; i++) {
                JSONObject slot = adSlots.optJSONObject(i);
                long startTime = slot.optLong("orderItemStartTime");
                long endTime = slot.optLong("orderItemEndTime");
                // Both bounds must be non-zero and ordered, and now must lie strictly between
                // them; with start 100 and end 200, now 150 is accepted but 100 and 200 are not.
                // Only the first matching slot is parsed.
                if (0 != startTime && 0 != endTime && startTime < endTime && startTime < now && now < endTime) {
                    parseAdSlot(slot, trackingTimeouts);
                    return;
                }
            }
            // When no window holds the current time, nothing is parsed and the defaults stay.
            return;
        }
        parseAdSlot(adSlots.optJSONObject(0), trackingTimeouts);
    }

    public final void parseAdSlot(JSONObject slot, int[] trackingTimeouts) {
        // A null or empty slot leaves every field at its default.
        if (slot == null || slot.length() <= 0) {
            return;
        }
        this.adZoneId = slot.optString("adZoneId");
        this.adType = slot.optInt("type", 0);
        this.dasdkFlag = slot.optInt("dasdk", -1);
        this.extAdsInfo = slot.optJSONObject("extAdsInfo");
        this.sdkType = slot.optString("sdkt");
        this.emptyStrategy = slot.optInt("emptyStrategy", -1);
        this.mediaConfig.parse(slot.optJSONObject("mediaConfig"));
        JSONObject emptyTracking = slot.optJSONObject("emptyTracking");
        if (emptyTracking != null) {
            JSONArray timeSlices = emptyTracking.optJSONArray("timeSlices");
            // An empty timeSlices array still produces an empty list rather than leaving it null.
            if (timeSlices != null && timeSlices.length() >= 0) {
                this.emptyTimeSlices = new ArrayList();
                HashMap<String, String> params = ViewUtils.toMap(emptyTracking.optJSONObject("params"));
                JSONArray emptyTimeouts = emptyTracking.optJSONArray("trackingTimeouts");
                // Timeouts given under emptyTracking replace the response-level ones only when the
                // array is non-empty.
                int[] sliceTimeouts = emptyTimeouts != null && emptyTimeouts.length() > 0 ? ViewUtils.toIntArray(emptyTimeouts) : trackingTimeouts;
                int length = timeSlices.length();
                for (int i = 0; i < length; i++) {
                    JSONObject timeSlice = timeSlices.optJSONObject(i);
                    if (timeSlice != null) {
                        int idBase = this.slotIdBase;
                        int counter = this.itemCounter + 1;
                        this.itemCounter = counter;
                        // With slotIdBase 0x100 and itemCounter 2, the counter becomes 3 and the
                        // item's id is 0x100 | 3 = 0x103.
                        AdData adData = new AdData(idBase | counter, this, true, sliceTimeouts);
                        String window = timeSlice.optString("w");
                        adData.timeWindow = window;
                        HashMap<String, Object> trackingMap = adData.trackingMap;
                        TrackingInfo trackingInfo = new TrackingInfo();
                        // Each placeholder gets a single tracking event "0".
                        trackingInfo.events.add("0");
                        trackingInfo.params = ViewUtils.toMap(timeSlice);
                        // The shared params are put after the slice's own fields, so on a repeated
                        // key the shared value wins.
                        trackingInfo.params.putAll(params);
                        trackingMap.put("cupidTracking", trackingInfo);
                        this.emptyTimeSlices.add(adData);
                    }
                }
            }
        }
        JSONArray adArray = slot.optJSONArray("ads");
        // Only a missing "ads" array returns here; an empty one yields an empty list.
        if (adArray == null || adArray.length() < 0) {
            return;
        }
        this.ads = new ArrayList();
        int adLength = adArray.length();
        for (int i = 0; i < adLength; i++) {
            JSONObject adJson = adArray.optJSONObject(i);
            if (adJson != null) {
                // Counted before the pending check, so pending ads are included in totalAdCount.
                this.totalAdCount++;
                int idBase = this.slotIdBase;
                int counter = this.itemCounter + 1;
                this.itemCounter = counter;
                AdData adData = new AdData(idBase | counter, this, false, trackingTimeouts);
                adData.parse(adJson);
                // pendingAdType is read only after parse has run on the ad's JSON.
                if (!TextUtils.isEmpty(adData.pendingAdType)) {
                    String pendingAdType = adData.pendingAdType;
                    Integer count = this.pendingAdTypeCounts.get(pendingAdType);
                    // The first ad of a type stores 1 and each later one adds 1, so three ads of
                    // type "x" leave {"x": 3}.
                    if (count == null) {
                        this.pendingAdTypeCounts.put(pendingAdType, 1);
                    } else {
                        this.pendingAdTypeCounts.put(pendingAdType, Integer.valueOf(count.intValue() + 1));
                    }
                } else {
                    this.ads.add(adData);
                    this.validAdCount++;
                    // initData and initTracking run only for ads that are kept.
                    adData.initData();
                    adData.initTracking();
                }
            }
        }
        Collections.sort(this.ads, new AdPriorityComparator());
        int validCount = this.validAdCount;
        if (validCount > 0) {
            // Index validCount - 1 is the last item of the sorted list, so maxPriority is the
            // priority that AdPriorityComparator places last.
            this.maxPriority = ((AdData) this.ads.get(validCount - 1)).priority;
        }
    }

    /**
     * Writes each key and value of source into the stringer, which must already be inside an
     * object. A key whose write throws is logged and skipped, and the remaining keys are still
     * written.
     */
    public static void mergeAdDetailInfo(JSONObject source, JSONStringer stringer) {
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = source.opt(key);
            try {
                stringer.key(key).value(value);
            } catch (Exception e) {
                SdkLogger.log("ssp_sdk", "mergeAdDetailInfo: skip key " + key + " due to exception", e);
            }
        }
    }
}
