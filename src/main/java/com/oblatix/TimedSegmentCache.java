/*
 * Records which time keys of a video's extraParams have been handed out, so each key's URL list
 * reaches VideoImpTracker at most once per cache instance. A time of -1 picks the numerically
 * largest key, while any other time is truncated to whole seconds and used as the key. seenKeys
 * persists across calls and is never cleared.
 */
package com.oblatix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TimedSegmentCache {
    public final HashMap seenKeys;

    public TimedSegmentCache() {
        this.seenKeys = new HashMap();
    }

    public final void loadSegmentList(VideoData data, long time) {
        boolean isConsume = false;
        String key = null;
        List value = null;

        if (time == -1) {
            if (data != null) {
                Map<String, List<String>> m = data.extraParams;
                if (m != null && !m.isEmpty()) {
                    // Keys compare as integers, so among "5", "15" and "30" the key "30" wins; a
                    // non-numeric key throws.
                    key = Collections.max(new ArrayList<>(m.keySet()), new NumericStringComparator());
                    Boolean record = (Boolean) this.seenKeys.get(key);
                    isConsume = record != null && record;
                    if (!isConsume) {
                        markAsSent(key);
                        value = m.get(key);
                    }
                }
            }
        } else {
            key = String.valueOf(secToMillisY(time));
            if (data != null) {
                Map<String, List<String>> m = data.extraParams;
                if (m != null && !m.isEmpty()) {
                    Boolean record = (Boolean) this.seenKeys.get(key);
                    isConsume = record != null && record;
                    // A key is marked sent even if the map holds no list for it.
                    if (!isConsume) {
                        markAsSent(key);
                        value = m.get(key);
                    }
                }
            }
        }

        // Also called when the key was already seen or is absent, in which case value is null.
        VideoImpTracker.trackVideoImpressions(data, value);
    }

    /**
     * Divides by 1000 with integer truncation, so 15999 gives 15; results outside int range make
     * the parse throw.
     */
    public static long secToMillisY(long seconds) {
        String sec = String.valueOf(seconds / 1000);
        return Integer.parseInt(sec);
    }


    private void markAsSent(String key) {
        this.seenKeys.put(String.valueOf(key), true);
    }
}
