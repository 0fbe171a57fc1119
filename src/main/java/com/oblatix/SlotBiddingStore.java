/*
 * Turns the slotBiddings array of a JSON object into per-slot entries in three public maps keyed
 * by slot id. Each object element is parsed by SlotBidding with the caller's context. Its ad
 * configs are appended to that slot's list, while its extras and the slot itself replace any
 * earlier entry, so repeated calls accumulate into the same maps.
 */
package com.oblatix;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SlotBiddingStore {

    public String rawJson;

    public HashMap slotResults = new HashMap();

    public HashMap bidsBySlot = new HashMap();

    public HashMap extrasBySlot = new HashMap();

    public final boolean parseSlotBiddings(String json, BidParseContext ctx) {
        try {
            // A missing or non-array key yields null, which still stores the text and returns
            // true.
            final JSONArray slotBiddings = new JSONObject(json).optJSONArray("slotBiddings");

            if (slotBiddings != null) {
                for (int i = 0; i < slotBiddings.length(); i++) {
                    final JSONObject slotBiddingJson = slotBiddings.optJSONObject(i);

                    if (slotBiddingJson != null) {
                        final SlotBidding slot = new SlotBidding();
                        slot.parse(slotBiddingJson, ctx);

                        final String slotId = slot.slotId;

                        for (AdConfig config : (LinkedHashSet<AdConfig>) slot.adConfigs) {
                            // A repeated slot id appends to its existing list.
                            List<AdConfig> cfgs = (List<AdConfig>) bidsBySlot.get(slotId);
                            if (cfgs == null) {
                                cfgs = new ArrayList<AdConfig>();
                                bidsBySlot.put(slotId, cfgs);
                            }

                            cfgs.add(config);
                        }

                        // A slot without extras keeps any extras already stored for that id.
                        if (slot.extras != null) {
                            extrasBySlot.put(slotId, slot.extras);
                        }

                        slotResults.put(slotId, slot);
                    }
                }
            }

            // This is reached only without a JSONException, but map entries added before a failure
            // remain.
            rawJson = json;
        } catch (JSONException exception) {
            AdLogger.error(exception.getMessage());
            return false;
        }

        return true;
    }
}
