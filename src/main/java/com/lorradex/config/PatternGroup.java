/*
 * Collects the pattern items of one group, either straight from a JSON array or by loading a JSON
 * document whose "pattern" array lists them. Loading checks the cache store under the group id
 * first. On a miss it enqueues an HTTP request to the group's url and fills the list when the
 * response arrives, so getPatterns can return an empty list right after construction and gain
 * items later. Parse errors are swallowed and keep whatever items were already added.
 */
package com.lorradex.config;

import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.lorradex.callback.HttpCallback;
import com.lorradex.http.HttpResponse;
import com.lorradex.annotation.ApiLevels;
import com.lorradex.net.HttpCall;
import com.lorradex.net.HttpRequest;
import com.lorradex.pattern.PatternItem;
import com.lorradex.storage.CacheStore;

@ApiLevels(value = {0,1,217,269})
public class PatternGroup {
    public String groupId;
    public String url;
    // Created once in each constructor and only appended to, so getPatterns hands out this live
    // list.
    public List<PatternItem> patterns;
    // Items are added synchronously here, and url stays null because nothing is downloaded.
    public PatternGroup(String id, JSONArray array) {
        patterns = new ArrayList<>();
        groupId = id;
        addPatterns(array);
    }

    public PatternGroup(JSONObject object) {
        patterns = new ArrayList<>();
        // A null object leaves groupId and url null and the list empty.
        if (object == null) {
            return;
        }
        // optString yields an empty string for a missing key, so a missing id skips the cache and
        // a missing url skips the download.
        this.groupId = object.optString("id");
        this.url = object.optString("url");
        loadPatterns();
    }

    /**
     * Uses the cached pattern JSON if present, otherwise downloads it from {@code url}
     * and caches it under the group id.
     */
    private void loadPatterns() {
        // readCache returns an empty string on a cache miss, which TextUtils.isEmpty treats like
        // null.
        String json = readCache(groupId);
        if (!TextUtils.isEmpty(json)) {
            parsePatterns(json);
            return;
        }
        HttpRequest request = com.lorradex.core.ServiceLocator.getInstance().getNetworkClient().newRequest();
        if (request == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        request.setUrl(url);
        request.enqueue(new HttpCallback() {
            @Override
            public void onResponse(HttpCall call, HttpResponse response) {
                try {
                    // Failed or empty responses leave the list unchanged, and onFailure also does
                    // nothing, so the group just stays empty.
                    if (response != null && response.isSuccessful() && response.getBody() != null) {
                        CacheStore storage = com.lorradex.cache.CacheManager.getCacheStore();
                        String body = response.getBody();
                        // The body is parsed first and cached only when it holds a "pattern" array.
                        parsePatterns(body);
                        // The body is parsed again only to check for the array. A body without
                        // "pattern" adds nothing and is not cached, so the next group built with
                        // this id downloads again.
                        if (storage != null && new JSONObject(body).optJSONArray("pattern") != null) {
                            storage.put(groupId, body);
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(HttpCall call, IOException ex) {

            }
        });
    }

    public List<PatternItem> getPatterns() {
        return patterns;
    }

    private void parsePatterns(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }

        try {
            JSONObject root = new JSONObject(json);
            // getJSONArray throws when "pattern" is missing, and the catch leaves the list
            // unchanged.
            JSONArray array = root.getJSONArray("pattern");
            // If element 1 of three is not an object, getJSONObject throws there and only element
            // 0 is kept.
            for (int i=0; i< array.length(); i++) {
                patterns.add(new PatternItem(array.getJSONObject(i)));
            }
        } catch (Exception ignored) {

        }
    }

    public String getGroupId() {
        return groupId;
    }

    private String readCache(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        CacheStore storage = com.lorradex.cache.CacheManager.getCacheStore();
        if (storage == null) {
            return null;
        }
        // The empty-string default makes an absent key look the same as an empty cached value.
        return storage.get(id, "");
    }

    private void addPatterns(JSONArray array) {
        if (array == null) {
            return;
        }
        if (array.length() == 0) {
            return;
        }

        try {
            // Same stop-at-first-bad-element behavior as parsePatterns: earlier items stay in the
            // list.
            for (int i=0; i< array.length(); i++) {
                patterns.add(new PatternItem(array.getJSONObject(i)));
            }
        } catch (Exception ignored) {

        }
    }
}
