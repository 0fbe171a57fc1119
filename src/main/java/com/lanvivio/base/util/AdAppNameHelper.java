/*
 * Pulls advertiser details (app name, package name, title, description, URL, media URLs, request
 * id and interaction type) out of ad objects from several sources and packs them into an
 * UploadHostBean. Most nested classes walk an ad object's fields by reflection along
 * comma-separated field paths through splitPath and ReflectUtils, then read strings or JSON from
 * the node they reach. The others copy values the caller hands in or read them from a map. Most
 * lookups sit in their own try, so a missing field or bad JSON leaves just that value unset and
 * the rest still gets filled. Shared helpers check package names, keep only http(s) image URLs,
 * read the request id and choose between deep-link and plain URLs.
 */
package com.lanvivio.base.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanvivio.common.util.DzLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 功 能：广告主信息提取
 */
public class AdAppNameHelper {

    /**
     * Keys into the per-source field maps built by TT and BZ; each maps to a field name or a
     * comma-separated field path relative to the reflected ad node.
     */
    private static final String JSON_NODE = "JSON_NODE";
    private static final String APP_NAME = "APP_NAME";
    private static final String URL = "URL";
    private static final String DP_LINK_URL = "DP_LINK_URL";
    private static final String IMG_URL = "IMG_URL";
    private static final String VIDEO_URL = "VIDEO_URL";
    private static final String TITLE = "TITLE";
    private static final String DOWNLOAD_INFO_NODE = "DOWNLOAD_INFO_NODE";
    /**
     * Values stored in UploadHostBean.interactionType; the TT, OCTP, MH, KS and GDT extractors
     * derive one of these, while QM stores the caller's int unchanged.
     */
    public static final int INTERACTION_UNKNOWN = 0;
    public static final int INTERACTION_LANDPAGE = 1;
    public static final int INTERACTION_DOWNLOAD = 2;
    public static final int INTERACTION_DEEPLINK = 3;


    /**
     * Accepts only dotted names of two or more segments, each starting with a letter. For example
     * com.example_app.v2 passes, example fails for lacking a dot, and com.1app fails because a
     * segment starts with a digit. String.matches needs the whole string to fit, so a trailing
     * space also fails.
     */
    private static boolean isValidPackageName(String packageName) {
        if (packageName == null) {
            return false;
        }
        // 正则表达式定义包名的规则：每段以字母开头，由字母、数字和下划线组成，段之间由点号分隔，至少有一个点号分隔两段
        String regex = "[a-zA-Z][a-zA-Z0-9_]*(\\.[a-zA-Z][a-zA-Z0-9_]*)+";
        return packageName.matches(regex);
    }

    private static boolean isValidDeepLink(String originalURL) {
        if (TextUtils.isEmpty(originalURL)) {
            return false;
        }
        int index = originalURL.indexOf("://");
        if (index > 0 && originalURL.length() > index + "://".length()) {
            return true;
        }
        return false;
    }

    private static boolean isHttpUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        url = url.toLowerCase();
        return (url.startsWith("http://") || url.startsWith("https://"));
    }

    /**
     * Only http(s) URLs are appended, so the empty strings optString returns for missing keys
     * never become list entries.
     */
    private static void addImageUrl(List<String> images, String imageUrl) {
        if (isHttpUrl(imageUrl)) {
            images.add(imageUrl);
        }
    }

    /**
     * Wraps the object and reads each comma-separated field in turn, so a,b,c reads field a, then
     * b on that value, then c on the result. Any exception, including one from a null path, is
     * logged and turned into null. Callers either check for null or let the next call on it fail
     * inside their own try.
     */
    private static ReflectUtils splitPath(Object object, String path) {
        try {
            ReflectUtils reflectUtils = ReflectUtils.reflect(object);
            String[] keys = path.split(",");
            for (String key : keys) {
                reflectUtils = reflectUtils.fieldOn(key);
            }
            return reflectUtils;
        } catch (Exception e) {
            DzLog.d("AdAppNameHelper", "splitPath fail:" + e.getMessage());
            return null;
        }
    }

    /**
     * Same walk as the Object overload but starting from a node that is already wrapped;
     * splitOrFieldOn uses it to resolve sub-paths relative to that node.
     */
    private static ReflectUtils splitPath(ReflectUtils reflectUtils, String path) {
        try {
            String[] keys = path.split(",");
            for (String key : keys) {
                reflectUtils = reflectUtils.fieldOn(key);
            }
            return reflectUtils;
        } catch (Exception e) {
            DzLog.d("AdAppNameHelper", "splitPath fail:" + e.getMessage());
            return null;
        }
    }

    /**
     * A null params map or a non-String request_id throws inside the try and yields null, so a
     * bean's requestId may be null.
     */
    private static String getRequestId(Map<String, Object> params) {
        try {
            return (String) params.get("request_id");
        } catch (Exception e) {
            DzLog.d("AdAppNameHelper", "getRequestId fail:" + e.getMessage());
        }
        return null;
    }

    /**
     * Handles map values that are either one field name or a comma path. An empty or null path
     * returns the node itself, a comma path goes through splitPath (which can return null), and a
     * plain name takes one fieldOn step. Callers handle a null result by catching the exception
     * their next call raises.
     */
    private static ReflectUtils splitOrFieldOn(ReflectUtils reflectUtils, String path) {
        if (TextUtils.isEmpty(path)) {
            return reflectUtils;
        }
        if (path.contains(",")) {
            return splitPath(reflectUtils, path);
        } else {
            return reflectUtils.fieldOn(path);
        }
    }

    /**
     * Tries the deep-link field first and returns it only when it is non-empty. An empty value, a
     * missing field or a null map entry falls through to the plain URL field, and a failure there
     * returns null.
     */
    private static String resolveUrl(ReflectUtils utils, Map<String, String> map) {
        try {
            //先找dplink
            String dplinkUrl = (String) utils.fieldOn(map.get(DP_LINK_URL)).get();
            //为空串时忽略
            if (!TextUtils.isEmpty(dplinkUrl)) {
                return dplinkUrl;
            }
        } catch (Exception e) {
        }
        try {
            return (String) utils.fieldOn(map.get(URL)).get();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Holds the extracted details. Fields start null, except images (an empty list) and
     * interactionType (INTERACTION_UNKNOWN), and each extractor fills only what it finds.
     */
    public static class UploadHostBean {
        public String appName;
        public String title;
        public String desc;
        public String packageName;
        public String requestId;
        public String videoUrl;
        /**
         * Holds one of the INTERACTION_ constants, except that QM stores whatever int it is given.
         */
        public int interactionType;
        //下载为apk的url/跳转为落地页的url/deeplink拉起App的url
        public String url;
        /**
         * Created empty so addImageUrl can append at once. MH and QM replace it with the caller's
         * own list, which is then shared and may be null.
         */
        public List<String> images = new ArrayList<>();

        public UploadHostBean() {
            interactionType = INTERACTION_UNKNOWN;
        }

        /**
         * True when url, appName, packageName and title are all null or empty; images, videoUrl,
         * desc and requestId don't count. getTTUploadHostBean uses it to decide whether to try the
         * next path.
         */
        public boolean inValid() {
            return TextUtils.isEmpty(url) && TextUtils.isEmpty(appName) && TextUtils.isEmpty(packageName) && TextUtils.isEmpty(title);
        }

        @Override
        public String toString() {
            return "UploadHostBean{" +
                    "appName=" + appName +
                    ", title=" + title +
                    ", desc=" + desc +
                    ", packageName=" + packageName +
                    ", requestId=" + requestId +
                    ", videoUrl=" + videoUrl +
                    ", interactionType=" + interactionType +
                    ", url=" + url +
                    ", images=" + images +
                    '}';
        }
    }

    /**
     * Reads ad nodes by reflection through root paths chosen per ad format, then fills the bean
     * from the fields named in a key map. The gm entry points first locate the ad node inside an
     * outer object, then pass it to the matching tt method.
     */
    public static class TT {
        /**
         * Field names and sub-paths for the node reached by every tt root path below; comma values
         * are resolved relative to that node by splitOrFieldOn.
         */
        private static HashMap<String, String> getTTMap1() {
            HashMap<String, String> map = new HashMap<>();
            map.put(APP_NAME, "jf,ix");
            map.put(TITLE, "iy");
            map.put(URL, "re");
            map.put(DP_LINK_URL, "aa");
            map.put(JSON_NODE, "jl");
            map.put(DOWNLOAD_INFO_NODE, "za");
            map.put(VIDEO_URL, "y,st,mi");
            map.put(IMG_URL, "u,g,y");
            return map;
        }

        /**
         * Alternate layout of the same keys, with app name and title one level down under s and
         * different nodes for the JSON and download info.
         */
        private static HashMap<String, String> getTTMap2() {
            HashMap<String, String> map = new HashMap<>();
            map.put(APP_NAME, "s,ix");
            map.put(TITLE, "s,eb");
            map.put(URL, "re");
            map.put(DP_LINK_URL, "aa");
            map.put(JSON_NODE, "za");
            map.put(DOWNLOAD_INFO_NODE, "l");
            map.put(VIDEO_URL, "y,st,mi");
            map.put(IMG_URL, "u,g,y");
            return map;
        }

        /**
         * Walks st,st,l,k expecting a List, takes the first element whose runtime class name
         * contains sl$st, and passes it to ttObtainSplash in lite mode. If the path fails, utils
         * is null, get() throws and the exception is swallowed. A non-list result, an empty list
         * or no matching class also leaves candidate null, and the caller gets a bean holding only
         * the request id.
         */
        public static UploadHostBean gmObtainSplash(Object object, Map<String, Object> params, String animator) {
            Object candidate = null;
            try {
                String path = "st,st,l,k";
                ReflectUtils utils = splitPath(object, path);
                Object result = utils.get();
                if (result instanceof List) {
                    List<?> rawList = (List<?>) result;
                    if (!rawList.isEmpty()) {
                        for (Object item : rawList) {
                            // The first element whose class name contains the marker is chosen;
                            // any later matches are ignored.
                            String itemClassName = item.getClass().getName();
                            DzLog.d("AdAppNameHelper", "路径 candidate class: " + itemClassName);
                            if (itemClassName.contains("sl$st")) {  // 关键：使用“包含”而非“结尾”
                                candidate = item;
                                break;  // 找到第一个符合的然后跳出循环
                            }
                        }
                        if (candidate != null) {
                            DzLog.d("AdAppNameHelper", "路径成功，找到包含 v$st 字段的对象: " + candidate);
                        }
                    }
                }
            } catch (Exception e3) {
            }

            if (candidate == null) {
                return getTTDefaultBean(params);
            }
            DzLog.d("AdAppNameHelper", "gmObtainSplash adNode:" + candidate);
            return ttObtainSplash(candidate, params, animator, Boolean.TRUE);
        }

        /**
         * Same list search as gmObtainSplash, but the marker is v$st and failures are logged. A
         * match goes to ttObtainReward with isLite true, which tries the root paths m,l and l.
         */
        public static UploadHostBean gmObtainReward(Object object, Map<String, Object> params, String animator) {
            Object candidate = null;
            try {
                //使用逗号分隔的路径"st,st,l,k"
                String path = "st,st,l,k";
                ReflectUtils utils = splitPath(object, path);
                Object result = utils.get();
                if (result instanceof List) {
                    List<?> rawList = (List<?>) result;
                    if (!rawList.isEmpty()) {
                        for (Object item : rawList) {
                            String itemClassName = item.getClass().getName();
                            DzLog.d("AdAppNameHelper", "路径2 candidate class: " + itemClassName);
                            if (itemClassName.contains("v$st")) {
                                candidate = item;
                                break;
                            }
                        }
                        if (candidate != null) {
                            DzLog.d("AdAppNameHelper", "路径2成功，找到包含 v$st 字段的对象: " + candidate);
                        }
                    }
                }
            } catch (Exception e2) {
                DzLog.d("AdAppNameHelper", "gmObtainReward 情况2 ignored:" + e2);
            }
            if (candidate == null) {
                return getTTDefaultBean(params);
            }
            DzLog.d("AdAppNameHelper", "gmObtainReward adNode:" + candidate);
            return ttObtainReward(candidate, params, animator, true);
        }

        /**
         * Here the ad node is the single path st,ix rather than a list search; a null result or
         * any failure falls back to the default bean. ttObtainFeed is called with isVideo true, so
         * only the v,e root path is tried.
         */
        public static UploadHostBean gmObtainFeed(Object object, Map<String, Object> params, String animator) {
            Object adNode = null;
            try {
                ReflectUtils utils = splitPath(object, "st,ix");
                adNode = utils.get();
                if (adNode != null) {
                    DzLog.d("AdAppNameHelper", "成功! adNode=" + adNode);
                }
            } catch (Exception e) {
            }
            if (adNode == null) {
                return getTTDefaultBean(params);
            }
            DzLog.d("AdAppNameHelper", "gmObtainSplash adNode:" + adNode);
            return ttObtainFeed(adNode, params, animator, true, Boolean.TRUE);
        }

        /**
         * Uses one root path, st,ix, with getTTMap1; isLite and animator don't change the result.
         */
        public static UploadHostBean ttObtainInterstitial(Object object, Map<String, Object> params, String animator, boolean isLite) {
            Map<String, Map<String, String>> map = new HashMap<>();
            map.put("st,ix", getTTMap1());
            return getTTUploadHostBean(object, map, params);
        }

        /**
         * Lite mode registers two root paths, and the first one that yields a valid bean wins.
         * HashMap iteration order is not defined, so this code doesn't fix which of the two is
         * tried first.
         */
        public static UploadHostBean ttObtainReward(Object object, Map<String, Object> params, String animator, boolean isLite) {
            Map<String, Map<String, String>> map = new HashMap<>();
            if (isLite) {
                map.put("m,l", getTTMap1());
                map.put("l", getTTMap1());
            } else {
                map.put("st,l", getTTMap1());
            }
            return getTTUploadHostBean(object, map, params);
        }

        public static UploadHostBean ttObtainDraw(Object object, Map<String, Object> params, String animator) {
            Map<String, Map<String, String>> map = new HashMap<>();
            map.put("st,dw,dm", getTTMap1());
            return getTTUploadHostBean(object, map, params);
        }

        /**
         * isVideo selects the root path: true reads v,e and false reads st,e.
         */
        public static UploadHostBean ttObtainFeed(Object object, Map<String, Object> params, String animator, boolean isLite, Boolean isVideo) {
            Map<String, Map<String, String>> map = new HashMap<>();
            if (isVideo) {
                map.put("v,e", getTTMap1());
            } else {
                map.put("st,e", getTTMap1());
            }
            return getTTUploadHostBean(object, map, params);
        }

        /**
         * isLite selects the short path lg,b,st; otherwise the five-step path st,b,ix,l,eb is
         * used.
         */
        public static UploadHostBean ttObtainSplash(Object object, Map<String, Object> params, String animator, Boolean isLite) {
            Map<String, Map<String, String>> map = new HashMap<>();
            if (isLite) {
                map.put("lg,b,st", getTTMap1());
            } else {
                map.put("st,b,ix,l,eb", getTTMap1());
            }
            return getTTUploadHostBean(object, map, params);
        }

        @NonNull
        private static UploadHostBean getTTDefaultBean(Map<String, Object> params) {
            UploadHostBean bean = new UploadHostBean();
            bean.requestId = getRequestId(params);
            DzLog.d("AdAppNameHelper", "默认广告主信息:" + bean);
            return bean;
        }

        /**
         * Tries each root path against the object, skips paths that fail to resolve, and returns
         * the first bean that is not inValid(). If every path gives an invalid bean, or an
         * exception escapes the loop, the default bean comes back. Partial data from an invalid
         * candidate, such as images or a video URL, is dropped.
         */
        private static UploadHostBean getTTUploadHostBean(Object object, Map<String, Map<String, String>> map, Map<String, Object> params) {
            try {
                for (Map.Entry<String, Map<String, String>> entry : map.entrySet()) {
                    String path = entry.getKey();
                    DzLog.d("AdAppNameHelper", "path: " + path);
                    ReflectUtils utils = splitPath(object, path);
                    if (utils != null) {
                        UploadHostBean uploadHostBean = ttObtainAdKeys(utils, entry.getValue(), params);
                        // An invalid bean from one path doesn't end the search; the loop moves on
                        // to the next root path.
                        if (uploadHostBean != null && !uploadHostBean.inValid()) {
                            return uploadHostBean;
                        }
                    }
                }
            } catch (Exception e) {
                DzLog.d("AdAppNameHelper", "ttObtainFeed fail:" + e.getMessage());
            }
            return getTTDefaultBean(params);
        }

        /**
         * Fills one bean from a resolved node, with each field in its own try so one missing field
         * doesn't stop the rest. Order matters: appName and packageName set early are overwritten
         * by non-empty values from the download-info JSON further down. Returns null only if the
         * outer catch fires.
         */
        private static UploadHostBean ttObtainAdKeys(ReflectUtils reflectUtils, Map<String, String> map, Map<String, Object> params) {
            try {
                UploadHostBean uploadHostBean = new UploadHostBean();
                try {
                    // The package name from params is kept only if it fits the package-name
                    // pattern. The download-info JSON below can replace it without that check.
                    String packageName = (String) params.get("ad_package_name");
                    if (isValidPackageName(packageName)) {
                        uploadHostBean.packageName = packageName;
                    }
                } catch (Exception e) {
                    DzLog.d("AdAppNameHelper", "ttObtainAdKeys packageName fail:" + e.getMessage());
                }
                try {
                    uploadHostBean.title = (String) splitOrFieldOn(reflectUtils, map.get(TITLE)).get();
                } catch (Exception e) {
                    DzLog.d("AdAppNameHelper", "ttObtainAdKeys title fail:" + e.getMessage());
                }
                try {
                    uploadHostBean.appName = (String) splitOrFieldOn(reflectUtils, map.get(APP_NAME)).get();
                } catch (Exception e) {
                }
                //取落地页url
                uploadHostBean.url = resolveUrl(reflectUtils, map);
                //取跳转方式
                try {
                    // The JSON_NODE field holds a JSON string with interaction_type and
                    // landing_type. For example, interaction_type 4 with landing_type 3 gives
                    // DEEPLINK, 4 with any other landing type gives DOWNLOAD, and 3 gives
                    // LANDPAGE. A missing key reads as 0 through optInt and so gives UNKNOWN. A
                    // null or unparsable string throws and keeps UNKNOWN from the constructor.
                    String outerInfoStr = (String) splitOrFieldOn(reflectUtils, map.get(JSON_NODE)).get();
                    JSONObject jsonOjb = new JSONObject(outerInfoStr);
                    int landingType = jsonOjb.optInt("landing_type");
                    int interactionType = jsonOjb.optInt("interaction_type");
                    switch (interactionType) {
                        case 4:
                            if (landingType == 3) {
                                uploadHostBean.interactionType = INTERACTION_DEEPLINK;
                            } else {
                                uploadHostBean.interactionType = INTERACTION_DOWNLOAD;
                            }
                            break;
                        case 3:
                            uploadHostBean.interactionType = INTERACTION_LANDPAGE;
                            break;
                        default:
                            uploadHostBean.interactionType = INTERACTION_UNKNOWN;
                            break;
                    }
                    DzLog.d("AdAppNameHelper", "interactionType:" + jsonOjb.optInt("interaction_type") + " landingType:" + landingType);
                } catch (Exception e) {
                    DzLog.d("AdAppNameHelper", "ttObtainAdKeys jsonOjb fail:" + e.getMessage());
                }
                try {
                    // A non-empty app_name or package_name here replaces the value read earlier.
                    // optString returns an empty string for a missing key, so a missing key keeps
                    // the earlier value.
                    String downloadInfoStr = (String) splitOrFieldOn(reflectUtils, map.get(DOWNLOAD_INFO_NODE)).get();
                    JSONObject jsonOjb = new JSONObject(downloadInfoStr);
                    String name = jsonOjb.optString("app_name");
                    if (!TextUtils.isEmpty(name)) {
                        uploadHostBean.appName = name;
                    }
                    String pkg = jsonOjb.optString("package_name");
                    if (!TextUtils.isEmpty(pkg)) {
                        uploadHostBean.packageName = pkg;
                    }
                } catch (Exception e) {
                    DzLog.d("AdAppNameHelper", "ttObtainAdKeys appName fail:" + e.getMessage());
                }
                uploadHostBean.requestId = getRequestId(params);
                try {
                    uploadHostBean.videoUrl = (String) splitOrFieldOn(reflectUtils, map.get(VIDEO_URL)).get();
                } catch (Exception e) {
                }
                try {
                    // IMG_URL resolves to a single string, so this adds at most one image, and
                    // only if it is http(s).
                    String imagesUrl = (String) splitOrFieldOn(reflectUtils, map.get(IMG_URL)).get();
                    addImageUrl(uploadHostBean.images, imagesUrl);
                } catch (Exception e) {
                }
                // Only beans with some identifying data go to UpLoadLog; invalid ones are still
                // returned to the caller.
                if (!uploadHostBean.inValid()) {
                    UpLoadLog.i("AdAppNameHelper", "广告主信息:" + uploadHostBean);
                }
                return uploadHostBean;
            } catch (Exception e) {
                DzLog.d("AdAppNameHelper", "ttObtainAdKeys fail:" + e.getMessage());
            }
            return null;
        }
    }

    /**
     * Each entry point walks a fixed path to an ad node and reads it with one of two key maps
     * through bzObtainAdKeys. Unlike TT, there is no fallback across paths and requestId is never
     * set.
     */
    public static class BZ {
        /**
         * JSON_NODE names a field whose JSON supplies title, video and one image first. IMG_URL
         * lists three sibling field names, not a nested path.
         */
        private static HashMap<String, String> getMap1() {
            HashMap<String, String> map = new HashMap<>();
            map.put(JSON_NODE, "ar");
            map.put(APP_NAME, "H");
            map.put(TITLE, "ah");
            map.put(URL, "ac");
            map.put(DP_LINK_URL, "ad");
            map.put(VIDEO_URL, "ai");
            map.put(IMG_URL, "al,G,u");
            return map;
        }

        /**
         * Has no JSON_NODE entry, so the JSON step in bzObtainAdKeys gets a null key and any
         * failure there is caught; all values then come from direct fields.
         */
        private static HashMap<String, String> getMap2() {
            HashMap<String, String> map = new HashMap<>();
            map.put(APP_NAME, "H");
            map.put(TITLE, "c");
            map.put(URL, "h");
            map.put(DP_LINK_URL, "i");
            map.put(VIDEO_URL, "ai");
            map.put(IMG_URL, "e");
            return map;
        }

        /**
         * Builds the bean in a fixed order: the JSON values, then a title field only if the JSON
         * gave none, then the package name, the field images and the URL through resolveUrl. If
         * splitPath failed and reflectUtils is null, each step throws inside its try. An almost
         * empty bean then comes back, with interactionType UNKNOWN.
         */
        private static UploadHostBean bzObtainAdKeys(ReflectUtils reflectUtils, Map<String, String> map) {
            UploadHostBean uploadHostBean = new UploadHostBean();
            try {
                ReflectUtils utils = reflectUtils.fieldOn(map.get(JSON_NODE));
                String jsonStr = (String) utils.get();
                DzLog.d("AdAppNameHelper", "bzObtainAdKeys jsonStr:" + jsonStr);
                if (!TextUtils.isEmpty(jsonStr)) {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    uploadHostBean.title = jsonObject.optString("title");
                    uploadHostBean.videoUrl = jsonObject.optString("videoUrl");
                    addImageUrl(uploadHostBean.images, jsonObject.optString("lauchImageUrl"));
                }
            } catch (Exception e) {
                DzLog.e("AdAppNameHelper", "bzObtainAdKeys jsonOjb fail:" + e.getMessage());
            }
            try {
                if (TextUtils.isEmpty(uploadHostBean.title)) {
                    uploadHostBean.title = (String) reflectUtils.fieldOn(map.get(TITLE)).get();
                }
            } catch (Exception e) {
            }
            try {
                // The APP_NAME field value is stored as packageName only when it passes
                // isValidPackageName; appName itself is never set in this method.
                String pkg = (String) reflectUtils.fieldOn(map.get(APP_NAME)).get();
                if (isValidPackageName(pkg)) {
                    //仅当为合法包名时设置
                    uploadHostBean.packageName = pkg;
                }
                //设置为空串或不合法包名忽略情况
            } catch (Exception e) {
            }
            try {
                // Each comma-separated key is read as a separate field on the same node, not as a
                // nested path. The loop shares one try, so a failing key stops the keys after it.
                for (String key : map.get(IMG_URL).split(",")) {
                    String url = (String) reflectUtils.fieldOn(key).get();
                    addImageUrl(uploadHostBean.images, url);
                }
            } catch (Exception e) {
            }
            uploadHostBean.url = resolveUrl(reflectUtils, map);
            return uploadHostBean;
        }

        /**
         * Feed uses path a,ap,a,w with getMap2; the reward and splash entries below differ only in
         * the middle of their paths and both use getMap1.
         */
        public static UploadHostBean bzObtainFeed(Object object) {
            ReflectUtils reflectUtils = splitPath(object, "a,ap,a,w");
            return bzObtainAdKeys(reflectUtils, getMap2());
        }

        public static UploadHostBean bzObtainReward(Object object) {
            ReflectUtils reflectUtils = splitPath(object, "a,i,s,a,c");
            return bzObtainAdKeys(reflectUtils, getMap1());
        }

        public static UploadHostBean bzObtainSplash(Object object) {
            ReflectUtils reflectUtils = splitPath(object, "a,i,x,a,c");
            return bzObtainAdKeys(reflectUtils, getMap1());
        }
    }

    /**
     * Builds a bean from values the caller already has, with no reflection. interaction 0 becomes
     * LANDPAGE and any other value DOWNLOAD, so DEEPLINK and UNKNOWN never come out of it.
     */
    public static class MH {
        public static UploadHostBean obtainFeed(List<String> images, String packageName, String appName, String title, String desc, String videoUrl, String url, String animator, int interaction, String requestId) {
            UploadHostBean uploadHostBean = new UploadHostBean();
            uploadHostBean.images = images;
            uploadHostBean.packageName = packageName;
            uploadHostBean.appName = appName;
            uploadHostBean.title = title;
            uploadHostBean.desc = desc;
            uploadHostBean.videoUrl = videoUrl;
            uploadHostBean.url = url;
            if (interaction == 0) {
                uploadHostBean.interactionType = INTERACTION_LANDPAGE;
            } else {
                uploadHostBean.interactionType = INTERACTION_DOWNLOAD;
            }
            uploadHostBean.requestId = requestId;
            return uploadHostBean;
        }
    }

    /**
     * Each entry walks a fixed path to a node holding a JSONObject, which baiduObtainAdKeys then
     * reads.
     */
    public static class BaiDu {
        public static UploadHostBean baiDuObtainReward(Object object, String animator) {
            //使用逗号分隔的路径"mAdProd,B,ai"
            ReflectUtils reflectUtils = splitPath(object, "mAdProd,B,ai");
            return baiduObtainAdKeys(reflectUtils, 20, animator);
        }

        public static UploadHostBean baiDuObtainSplash(Object object, String animator) {
            //使用逗号分隔的路径"mAdProd,Q,ai"
            ReflectUtils reflectUtils = splitPath(object, "mAdProd,Q,ai");
            return baiduObtainAdKeys(reflectUtils, 30, animator);
        }

        public static UploadHostBean baiDuObtainFeed(Object object, String animator, boolean isVideo) {
            //使用逗号分隔的路径"mAdInstanceInfo,ai"
            ReflectUtils reflectUtils = splitPath(object, "mAdInstanceInfo,ai");
            return baiduObtainAdKeys(reflectUtils, getFeedType(isVideo), animator);
        }

        public static UploadHostBean baiDuObtainDraw(Object object, String animator) {
            ReflectUtils reflectUtils = splitPath(object, "h,ai");
            return baiduObtainAdKeys(reflectUtils, 50, animator);
        }

        /**
         * Casts the node to JSONObject; a failed path (null reflectUtils) or a value of another
         * type throws into the catch and leaves the bean empty. Each value falls back to a second
         * key only when the first is empty. Once parsing starts, these fields end up empty strings
         * rather than null, because optString returns an empty string for missing keys.
         * interactionType is always UNKNOWN here.
         */
        private static UploadHostBean baiduObtainAdKeys(ReflectUtils reflectUtils, int feed, String animator) {
            UploadHostBean uploadHostBean = new UploadHostBean();
            try {
                JSONObject jsonOjb = (JSONObject) reflectUtils.get();
                //图片
                addImageUrl(uploadHostBean.images, jsonOjb.optString("w_picurl"));
                addImageUrl(uploadHostBean.images, jsonOjb.optString("icon"));
                //包名
                uploadHostBean.packageName = jsonOjb.optString("apk_name");
                if (TextUtils.isEmpty(uploadHostBean.packageName)) {
                    uploadHostBean.packageName = jsonOjb.optString("pk");
                }
                //应用名
                uploadHostBean.appName = jsonOjb.optString("appname");
                if (TextUtils.isEmpty(uploadHostBean.appName)) {
                    uploadHostBean.appName = jsonOjb.optString("tit");
                }
                //优先取surl
                uploadHostBean.url = jsonOjb.optString("surl");
                if (TextUtils.isEmpty(uploadHostBean.url)) {
                    uploadHostBean.url = jsonOjb.optString("curl");
                }
                //优先取tit_c
                uploadHostBean.title = jsonOjb.optString("tit_c");
                if (TextUtils.isEmpty(uploadHostBean.title)) {
                    uploadHostBean.title = jsonOjb.optString("publisher");
                }
                uploadHostBean.videoUrl = jsonOjb.optString("vurl");
                uploadHostBean.interactionType = INTERACTION_UNKNOWN;
                DzLog.d("AdAppNameHelper", "baiDuObtainAdKeys:" + uploadHostBean);
            } catch (Exception e) {
                DzLog.e("AdAppNameHelper", "baiDuObtainAdKeys fail:" + e.getMessage());
            }
            return uploadHostBean;
        }
    }

    /**
     * Reads the ad template's JSON string and takes the first adInfo entry. Three blocks then read
     * the base info, the conversion URLs and the material, each in its own try so a missing object
     * skips only its own fields.
     */
    public static class KS {
        public static UploadHostBean ksObtain(Object object, int feed, String animator) {
            UploadHostBean uploadHostBean = new UploadHostBean();
            try {
                ReflectUtils reflectUtils = splitPath(object, "mAdTemplate,mOriginJString");
                String jsonStr = (String) reflectUtils.get();
                JSONArray jsonArray = new JSONObject(jsonStr).optJSONArray("adInfo");
                // getJSONObject throws on an empty array, and a missing adInfo makes jsonArray
                // null. Both reach the outer catch and leave the bean empty with UNKNOWN.
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                try {
                    JSONObject adBaseInfo = jsonObject.optJSONObject("adBaseInfo");
                    // optJSONObject returns null when adBaseInfo is absent, so this line throws
                    // and the rest of the block is skipped.
                    uploadHostBean.packageName = adBaseInfo.optString("appPackageName");
                    uploadHostBean.appName = adBaseInfo.optString("appName");
                    uploadHostBean.title = adBaseInfo.optString("productName");
                    if (TextUtils.isEmpty(uploadHostBean.title)) {
                        uploadHostBean.title = adBaseInfo.optString("adDescription");
                    }
                } catch (Exception e) {
                    DzLog.d("AdAppNameHelper", "ksObtain adBaseInfo fail:" + e.getMessage());
                }
                try {
                    JSONObject adConversionInfo = jsonObject.optJSONObject("adConversionInfo");
                    //页面信息
                    uploadHostBean.url = adConversionInfo.optString("h5Url");
                    if (TextUtils.isEmpty(uploadHostBean.url)) {
                        uploadHostBean.url = adConversionInfo.optString("deeplinkUrl");
                    }
                    if (TextUtils.isEmpty(uploadHostBean.url)) {
                        uploadHostBean.url = adConversionInfo.optString("appDownloadUrl");
                    }
                } catch (Exception e) {
                    DzLog.d("AdAppNameHelper", "ksObtain url fail:" + e.getMessage());
                }
                try {
                    JSONObject adMaterialInfo = jsonObject.optJSONObject("adMaterialInfo");
                    // Only the first materialFeature entry is read; it supplies the video URL and
                    // up to two http(s) images.
                    JSONObject materialFeatureJSON = adMaterialInfo.optJSONArray("materialFeature").getJSONObject(0);
                    //视频
                    uploadHostBean.videoUrl = materialFeatureJSON.optString("materialUrl");
                    //图片：封面和首帧
                    addImageUrl(uploadHostBean.images, materialFeatureJSON.optString("coverUrl"));
                    addImageUrl(uploadHostBean.images, materialFeatureJSON.optString("firstFrame"));
                } catch (Exception e) {
                    DzLog.d("AdAppNameHelper", "ksObtain adMaterialInfo fail:" + e.getMessage());
                }
                // DOWNLOAD is inferred only from a non-empty appName. This line is not reached if
                // the outer parse failed, so the type then stays UNKNOWN.
                uploadHostBean.interactionType = TextUtils.isEmpty(uploadHostBean.appName) ? INTERACTION_UNKNOWN : INTERACTION_DOWNLOAD;
                DzLog.d("AdAppNameHelper", "ksObtain:" + uploadHostBean);
            } catch (Exception e) {
                DzLog.d("AdAppNameHelper", "ksObtain fail:" + e.getMessage());
            }
            return uploadHostBean;
        }
    }

    /**
     * Each entry walks to an ad node, and gdtObtainAdKeys reads that node's JSON field L and its
     * URL field l.
     */
    public static class GDT {
        public static UploadHostBean gdtObtainReward(Object object, Map<String, Object> params, String animator) {
            //使用逗号分隔的路径"a,a,o"
            ReflectUtils reflectUtils = splitPath(object, "a,a,o");
            return gdtObtainAdKeys(reflectUtils, params, 20, animator);
        }

        public static UploadHostBean gdtObtainSplash(Object object, Map<String, Object> params, String animator) {
            //使用逗号分隔的路径"a,a,a,v"
            ReflectUtils reflectUtils = splitPath(object, "a,a,a,v");
            return gdtObtainAdKeys(reflectUtils, params, 30, animator);
        }

        public static UploadHostBean gdtObtainFeed(Object object, Map<String, Object> params, String animator, boolean isVideo) {
            //使用逗号分隔的路径"a,M,a"
            ReflectUtils reflectUtils = splitPath(object, "a,M,a");
            return gdtObtainAdKeys(reflectUtils, params, getFeedType(isVideo), animator);
        }

        public static UploadHostBean gdtObtainDraw(Object object, Map<String, Object> params, String animator) {
            //使用逗号分隔的路径"f,b"
            ReflectUtils reflectUtils = splitPath(object, "f,b");
            return gdtObtainAdKeys(reflectUtils, params, 50, animator);
        }

        public static UploadHostBean gdtObtainInterstitial(Object object, Map<String, Object> params, String animator) {
            //暂不支持
            return null;
        }

        /**
         * Order inside the try matters. If ext is missing, optJSONObject returns null and the
         * packagename read throws, so images are kept but appName, title, video, URL and
         * interaction type are skipped. requestId is set after the try, so it is filled even when
         * everything else fails.
         */
        private static UploadHostBean gdtObtainAdKeys(ReflectUtils reflectUtils, Map<String, Object> params, int feed, String animator) {
            UploadHostBean uploadHostBean = new UploadHostBean();
            try {
                // reflectUtils is null when the path failed, so this throws and the bean keeps
                // only requestId.
                JSONObject jsONObject = (JSONObject) reflectUtils.fieldOn("L").get();
                //图片
                addImageUrl(uploadHostBean.images, jsONObject.optString("img"));
                addImageUrl(uploadHostBean.images, jsONObject.optString("img2"));
                JSONObject extJSONObject = jsONObject.optJSONObject("ext");
                uploadHostBean.packageName = extJSONObject.optString("packagename");
                uploadHostBean.appName = extJSONObject.optString("appname");
                uploadHostBean.title = jsONObject.optString("txt");
                uploadHostBean.videoUrl = jsONObject.optString("video");
                try {
                    // The URL field l is read in its own try, so if it is missing the values above
                    // are kept.
                    uploadHostBean.url = (String) reflectUtils.fieldOn("l").get();
                } catch (Exception e) {
                }
                uploadHostBean.interactionType = TextUtils.isEmpty(uploadHostBean.appName) ? INTERACTION_UNKNOWN : INTERACTION_DOWNLOAD;
                DzLog.d("AdAppNameHelper", "gdtObtainAdKeys:" + uploadHostBean);
            } catch (Exception e) {
                DzLog.e("AdAppNameHelper", "gdtObtainAdKeys fail:" + e.getMessage());
            }
            uploadHostBean.requestId = getRequestId(params);
            return uploadHostBean;
        }
    }

    /**
     * Reads advertiser details from a plain key-value map supplied by the caller rather than by
     * reflection.
     */
    public static class OCTP {
        // === KEYS ===
        private static final String K_DSP_NAME = "dspName";
        private static final String K_PACKAGE_NAME = "packageName";
        private static final String K_DESCRIPTION = "description";
        private static final String K_LANDING_URL = "landingPageUrl";
        private static final String K_DOWNLOAD_URL = "appDownloadURL";
        private static final String K_DEEP_LINK = "deepLink";
        private static final String K_TITLE = "title";
        private static final String K_IMAGE_URL = "imageUrl";
        private static final String K_COVER = "cover";
        private static final String K_VIDEO_URL = "videoUrl";
        private static final String K_RESID = "resId";

        /**
         * Any non-null value becomes text through String.valueOf, so the number 42 gives "42"; a
         * missing key gives null, not an empty string.
         */
        private static String getString(Map<String, Object> map, String key) {
            Object value = map.get(key);
            return value == null ? null : String.valueOf(value);
        }

        public static UploadHostBean obtain(Map<String, Object> mediaExtraInfo) {
            DzLog.d("SkyLoader", "章鱼广告主信息mediaExtraInfo:" + mediaExtraInfo);
            UploadHostBean bean = new UploadHostBean();
            // A null map returns the empty bean at once, with interactionType UNKNOWN and
            // requestId null.
            if (mediaExtraInfo == null) return bean;

            // DSP名称
            bean.appName = getString(mediaExtraInfo, K_DSP_NAME);

            // 标题
            bean.title = getString(mediaExtraInfo, K_TITLE);

            // 描述
            bean.desc = getString(mediaExtraInfo, K_DESCRIPTION);

            // 视频地址
            bean.videoUrl = getString(mediaExtraInfo, K_VIDEO_URL);

            // 图片
            addImageUrl(bean.images, getString(mediaExtraInfo, K_IMAGE_URL));
            addImageUrl(bean.images, getString(mediaExtraInfo, K_COVER));

            // 包名
            bean.packageName = getString(mediaExtraInfo, K_PACKAGE_NAME);

            // url + interactionType
            String deepLink = getString(mediaExtraInfo, K_DEEP_LINK);
            // URL priority is deep link, then download URL, then landing page, and interactionType
            // follows the first one that is non-empty. url is overwritten at each step, so if all
            // three are empty it ends as the landing-page value (null or empty) and the type stays
            // UNKNOWN.
            bean.url = deepLink;
            if (!TextUtils.isEmpty(deepLink)) {
                bean.interactionType = AdAppNameHelper.INTERACTION_DEEPLINK;
            } else {
                String dlUrl = getString(mediaExtraInfo, K_DOWNLOAD_URL);
                bean.url = dlUrl;
                if (!TextUtils.isEmpty(dlUrl)) {
                    bean.interactionType = AdAppNameHelper.INTERACTION_DOWNLOAD;
                } else {
                    String lpUrl = getString(mediaExtraInfo, K_LANDING_URL);
                    bean.url = lpUrl;
                    if (!TextUtils.isEmpty(lpUrl)) {
                        bean.interactionType = AdAppNameHelper.INTERACTION_LANDPAGE;
                    }
                }
            }

            // requestId
            bean.requestId = getString(mediaExtraInfo, K_RESID);

            return bean;
        }
    }

    /**
     * Copies caller values directly, so the caller must pass one of the INTERACTION_ constants as
     * feed, since it is stored unchanged as interactionType. ecpmReportId becomes requestId, and
     * the images list is shared with the caller, not copied.
     */
    public static class QM {
        public static UploadHostBean qmObtain(List<String> images, String packageName, String appName, String title, String desc, String videoUrl, String url, String animator, int feed, String ecpmReportId) {
            UploadHostBean uploadHostBean = new UploadHostBean();
            uploadHostBean.title = title;
            uploadHostBean.desc = desc;
            uploadHostBean.appName = appName;
            uploadHostBean.packageName = packageName;
            uploadHostBean.images = images;
            uploadHostBean.videoUrl = videoUrl;
            uploadHostBean.url = url;
            uploadHostBean.interactionType = feed;
            uploadHostBean.requestId = ecpmReportId;
            return uploadHostBean;
        }
    }

    /**
     * Each entry walks to a field holding a JSON response string, and topOnObtainAdKeys reads its
     * first seatbid entry.
     */
    public static class TopOn {
        /**
         * An empty response, a missing or empty seatbid array or a null first entry leaves the
         * bean empty without error. appName falls back to title: with app_name empty and title
         * Foo, both appName and title become Foo. A package name that fails isValidPackageName is
         * dropped. interactionType stays UNKNOWN.
         */
        private static UploadHostBean topOnObtainAdKeys(ReflectUtils utils) {
            UploadHostBean bean = new UploadHostBean();
            try {
                String res = (String) utils.get();
                if (!TextUtils.isEmpty(res)) {
                    JSONObject jsonOjb = new JSONObject(res);
                    JSONArray seatbidList = jsonOjb.optJSONArray("seatbid");
                    if (seatbidList != null && seatbidList.length() > 0) {
                        JSONObject object = seatbidList.optJSONObject(0);
                        if (object != null) {
                            String videoUrl = object.optString("video_u");
                            if (!TextUtils.isEmpty(videoUrl)) {
                                bean.videoUrl = videoUrl;
                            }
                            String pkg = object.optString("pkg");
                            //设置为空串忽略情况
                            if (!TextUtils.isEmpty(pkg) && isValidPackageName(pkg)) {
                                bean.packageName = pkg;
                            }
                            String appName = object.optString("app_name");
                            bean.appName = TextUtils.isEmpty(appName) ? object.optString("title") : appName;
                            bean.title = object.optString("title");
                            String fullUrl = object.optString("full_u");
                            if (!TextUtils.isEmpty(fullUrl)) {
                                addImageUrl(bean.images, fullUrl);
                            }
                            // click_u is set first and a non-empty deeplink then overwrites it, so
                            // the deep link wins when both are present.
                            String clickUrl = object.optString("click_u");
                            if (!TextUtils.isEmpty(clickUrl)) {
                                bean.url = clickUrl;
                            }
                            String deeplink = object.optString("deeplink");
                            if (!TextUtils.isEmpty(deeplink)) {
                                bean.url = deeplink;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                DzLog.e("AdAppNameHelper", "TopOn ObtainAdKeys jsonOjb fail:" + e.getMessage());
            }
            DzLog.d("AdAppNameHelper", "TopOn ObtainAdKeys uploadHostBean:" + bean);
            return bean;
        }

        public static UploadHostBean toponObtainSplash(Object object) {
            ReflectUtils reflectUtils = splitPath(object, "a,a,d,av[1]");
            return topOnObtainAdKeys(reflectUtils);
        }

        public static UploadHostBean toponObtainFeed(Object object) {
            ReflectUtils reflectUtils = splitPath(object, "L,b,J,a,av[1]");
            return topOnObtainAdKeys(reflectUtils);
        }

        /**
         * Reward reads field i directly after L,b, with no indexed step at the end of its path.
         */
        public static UploadHostBean toponObtainReward(Object object) {
            ReflectUtils reflectUtils = splitPath(object, "L,b,i");
            return topOnObtainAdKeys(reflectUtils);
        }
    }

    /**
     * Returns 50 when the flag is true and 10 when it is false. The BaiDu and GDT feed entry
     * points pass this value on as their feed argument, where the draw entries pass 50 directly.
     */
    public static int getFeedType(boolean usePicsetting) {
        return usePicsetting ? 50 : 10;
    }

}
