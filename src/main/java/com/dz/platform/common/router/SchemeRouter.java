/*
 * Turns deep-link and web URLs into navigation: parseUri sorts a Uri into an UriInfo, and in
 * dispatch its goTo value picks whether the app router, an in-app web page, the browser or another
 * app handles it. Links with scheme dz, hmjc or manju and a host in the allowed list are native.
 * Their query holds the action, a URL-encoded JSON param and routing options, and the JSON is
 * unpacked into a Bundle for the router. Other http or https links become web views, which are
 * routed again as a native web action, and anything else goes to an external app.
 */
package com.dz.platform.common.router;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.dz.foundation.base.module.AppModule;
import com.dz.foundation.base.utils.LogUtil;
import com.dz.foundation.router.Router;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SchemeRouter {
    /**
     * Filled lazily by getAllowedHosts; parseUri matches a link's authority against it, so a list
     * assigned here replaces the defaults.
     */
    public static ArrayList<String> allowedHosts ;

    /**
     * 在Uri后添加一个需要的字段
     */
    public static String addParamToUri(String uriString, String key, String value){
        // Null or empty input or a null key comes back unchanged, and so does a URI whose param
        // value is absent, empty or not a JSON object, the last one through the catch below.
        if (uriString == null || uriString.isEmpty() || key == null) return uriString;
        Uri uri = Uri.parse(uriString);
        String param = uri.getQueryParameter("param");
        if (param != null && !param.isEmpty()) {
            try {
                Gson gson = new Gson();
                JsonObject jsonObject = gson.fromJson(param, JsonObject.class);
                // addProperty replaces an existing key and stores the value as a JSON string, so
                // param {"a":1} with key b and value 2 becomes {"a":1,"b":"2"}.
                jsonObject.addProperty(key, value);
                String updatedParam = gson.toJson(jsonObject);

                // 重新构建 URI，保留原有参数
                Uri.Builder builder = uri.buildUpon();
                // The query is rebuilt name by name from the original Uri, which keeps its order
                // and repeated values; getQueryParameter gave the decoded JSON, and
                // appendQueryParameter encodes the updated text again.
                builder.clearQuery();
                for (String name : uri.getQueryParameterNames()) {
                    if ("param".equals(name)) {
                        builder.appendQueryParameter("param", updatedParam);
                    } else {
                        for (String v : uri.getQueryParameters(name)) {
                            builder.appendQueryParameter(name, v);
                        }
                    }
                }

                return builder.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return uriString;
    }

    public static  String buildDeepLink(String action,String param){
        // Neither part is encoded here, so param must already be URL-encoded JSON or empty.
        return "dz://android?action="+action+"&param="+param;
    }

    public static  String buildDeepLinkFromMap(String action,HashMap<String,Object>  map){
        String param ="";
        if(map!=null&&map.size()>0){
            param = GsonUtils.toJson(map);
            try{
                param = URLEncoder.encode(param, "utf-8");
            }catch (UnsupportedEncodingException e){
                e.printStackTrace();
            }
        }
        return buildDeepLink(action,param);
    }

    public static void dispatch(UriInfo info) {
        // goTo is filled in by parseUri; when a native link could not be read it stays empty,
        // falls to default, and nothing opens.
        switch (info.getGoTo()) {
            case "native":
                jumpToNativePage(info);
                break;
            case "webView":
                jumpToWebView(info.uri,false);
                break;
            case "browser":
                openInBrowser(info.uri);
                break;
            case "other_app":
                openOtherApp(info.uri);
                break;
            default:
                break;
        }
    }

    public static void dispatchUri(Uri uri) {
        UriInfo info = parseUri(uri);
        dispatch(info);
    }

    public static void route(String url) {
        dispatchUrl(url);
    }

    public static String appendQuery(String url, String key, String value) {
        return addParamToUri(url, key, value);
    }

    public static void dispatchUrl(String url) {
        if(TextUtils.isEmpty(url))return;
        dispatchUri(Uri.parse(url));
    }

    public static String getActionFromUrl(String url) {
        Uri uri = Uri.parse(url);
        String action = uri.getQueryParameter("action");
        // A missing action comes back as an empty string rather than null.
        return action==null?"":action;
    }

    public static ArrayList<String> getAllowedHosts() {
        // Built on first use; later calls return the same list, including any changes made to it.
        if (allowedHosts == null) {
            allowedHosts = new ArrayList<>();
            allowedHosts.add("android");
            allowedHosts.add("app.client");
            allowedHosts.add(AppModule.INSTANCE.getPackageName());
            allowedHosts.add("android.family");
            allowedHosts.add("app.client");

        }
        return allowedHosts;
    }

    public static void jumpToNativePage(UriInfo uriInfo) {
        LogUtil.logDebug("deeplink","jumpToNativePage "+uriInfo);
        LogUtil.logDebug("deeplink","【DEBUG】jumpToNativePage jsonParam="+uriInfo.jsonParam);
        LogUtil.logDebug("deeplink","【DEBUG】jumpToNativePage extras="+uriInfo.extras);

        // The router receives the raw JSON in jsonParam and the Bundle unpacked from it in extras,
        // along with the routing type, login flag and page name read from the link.
        Router.getInstance().newIntent(uriInfo.action)
                .withJsonParams(uriInfo.jsonParam)
                .setRouterType(uriInfo.routerType)
                .setForceLogin(uriInfo.forceLogin)
                .setPageName(uriInfo.pageName)
                .setParams(uriInfo.extras).start();
    }

    public static void jumpToWebView(String url,boolean isOuterWeb) {
        LogUtil.logDebug("SchemeRouter","jumpToWebView url:"+url);
        HashMap<String,Object>map = new HashMap<>();
        map.put("url",url);
        String deepLink = buildDeepLinkFromMap("web",map);
        dispatchUrl(deepLink);
    }


    public static void openInBrowser(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // The Application context has no activity task, so the new-task flag is needed to start an
        // activity from it; unlike in openOtherApp, an exception from startActivity reaches the
        // caller.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppModule.INSTANCE.getApplication().startActivity(intent);
    }

    /**
     * 用其他App打开该链接
     */
    public static void openOtherApp(String url) {
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
            AppModule.INSTANCE.getApplication().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Bundle parseExtras(Uri uri) {
        LogUtil.logDebug("SchemeRouter","parseExtras:"+uri.toString());
        // Stays null when the Uri has no query parameters, so callers get null rather than an
        // empty Bundle.
        Bundle extras = null;
        Set<String> strings = uri.getQueryParameterNames();
        for (String key : strings) {
            // For a repeated name only the first value, decoded, is kept.
            String value = uri.getQueryParameter(key);
            if (extras == null) {
                extras = new Bundle();
            }
            extras.putString(key, value);
        }

        return extras;
    }

    public static UriInfo parseUri(Uri uri) {
        String UriScheme = uri.getScheme();
        // The authority is matched rather than the bare host, so a port or user info in the link
        // keeps it off the allowed list.
        String host = uri.getAuthority();
        String path = uri.getPath();
        UriInfo info = new UriInfo();
        info.scheme = UriScheme;
        if ((TextUtils.equals("dz", UriScheme) || TextUtils.equals("hmjc", UriScheme) || TextUtils.equals("manju", UriScheme)) && getAllowedHosts().contains(host)) {
            Bundle bundle = parseExtras(uri);
            LogUtil.logDebug("deeplink","SchemeRouter parseUri bundle:"+bundle);
            try {
                // A link without a query leaves bundle null, so this call throws, and the catch
                // leaves goTo empty.
                String action = bundle.getString("action", "");
                String jsonParam = bundle.getString("param", "");
                String sRouterType = bundle.getString("routerType","-1");
                // setParam runs before the integer parsing, so a non-numeric routerType keeps goTo
                // native and the action but skips forceLogin, pageName and uri, which keep their
                // defaults.
                info.setParam(UriInfo.NATIVE, action, jsonParam);
                info.routerType = Integer.parseInt(sRouterType);

                String sForceLogin = bundle.getString("forceLogin","0");
                info.forceLogin = Integer.parseInt(sForceLogin);

                String pageName = bundle.getString("pageName","");
                info.pageName = pageName;
                info.uri = uri.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // These links keep the default action, and no param or extras is set.
            if (TextUtils.equals("http", UriScheme) || TextUtils.equals("https", UriScheme)) {
                info.goTo = UriInfo.WEBVIEW;
                info.uri = uri.toString();
            } else {
                info.goTo = UriInfo.OTHER_APP;
                info.uri = uri.toString();
            }
        }
        LogUtil.logDebug("deeplink","SchemeRouter parseUri result:"+info);
        return info;
    }

    public static class UriInfo implements Serializable {
        public static final String NATIVE = "native";
        // 从App端进入到WebView
        public static final String WEBVIEW = "webView";
        // 打开浏览器
        public static final String BROWSER = "browser";
        // 直接调起其他App
        public static final String OTHER_APP = "other_app";

        /**
         * uri
         */
        public String uri;
        /**
         * to webView   native
         */
        private String goTo = "";
        /**
         * app page
         */
        public String action = "";
        /**
         * Set for every parsed Uri, native or not; the other fields depend on which branch
         * parseUri took.
         */
        public String scheme;

        /**
         * native jump type
         */
        public  int routerType = -1;

        /**
         * jump with login
         */
        public  int forceLogin = 0;


        public  String pageName = "";

        /**
         * JSON param of the action
         */
        public String jsonParam;
        /**
         * bundle param
         */
        public Bundle extras;

        /**
         * Returns a Bundle even when the JSON is empty or unreadable, so in those cases extras is
         * an empty Bundle rather than null.
         */
        private Bundle parseAppPageParam(String jsonParam) {
            Bundle bundle = new Bundle();
            putBundleFromJson(bundle,jsonParam);
            return bundle;
        }

        public static void putBundleFromJson(Bundle bundle,String json) {
            try {
                // Empty JSON or JSON without keys leaves the bundle untouched, and malformed JSON
                // adds nothing.
                if(TextUtils.isEmpty(json)) return;
                JSONObject jsonObject = new JSONObject(json);
                JSONArray names = jsonObject.names();
                if(names==null||names.length()<=0) return;
                int length = names.length();
                for (int i = 0; i < length; i++) {
                    String name = names.get(i).toString();
                    Object param = jsonObject.opt(name);
                    LogUtil.logDebug("deeplink","【DEBUG】putBundleFromJson key="+name+", value="+param+", valueType="+(param != null ? param.getClass().getSimpleName() : "null"));

                    // Each value is copied under its own key with a matching Bundle type. Nested
                    // objects, arrays and an explicit JSON null, which opt returns as
                    // JSONObject.NULL, go to the last branch as their string form, so {"n":null}
                    // stores the string null.
                    if(param != null){
                        if (param instanceof Boolean) {
                            bundle.putBoolean(name, (Boolean) param);
                        } else if (param instanceof Integer) {
                            bundle.putInt(name, (Integer) param);
                        } else if (param instanceof Long) {
                            bundle.putLong(name, (Long) param);
                        } else if (param instanceof Double) {
                            bundle.putDouble(name, (Double) param);
                        } else if (param instanceof String) {
                            bundle.putString(name, (String) param);
                        } else {
                            bundle.putString(name, param.toString());
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        public void appendParam(String key, Object param) {
            try {
                JSONObject jsonObject = TextUtils.isEmpty(jsonParam) ? new JSONObject() : new JSONObject(jsonParam);
                // Unlike addParamToUri, an existing key is kept, not replaced; extras is not
                // rebuilt, so it still reflects the JSON given to setParam.
                if (!jsonObject.has(key)) {
                    jsonObject.put(key, param);
                }
                jsonParam = jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        public String getAction() {
            return action;
        }

        public Bundle getExtras() {
            return extras;
        }

        public String getGoTo() {
            return goTo;
        }

        public String getScheme() {
            return scheme;
        }

        public void setParam(String goTo, String action, String jsonParam) {
            try {
                this.goTo = goTo;
                this.action = action;
                this.jsonParam = jsonParam;
                this.extras = parseAppPageParam(jsonParam);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        public String toDeepLink(){
            String param = jsonParam;
            // The JSON is URL-encoded so it travels as one query value, which parseUri decodes
            // again when it reads param.
            if (param != null) {
                try {
                    param = URLEncoder.encode(param, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            return buildDeepLink(action,param);
        }

        @Override
        public String toString() {
            return "UriInfo{" +
                    "uri='" + uri + '\'' +
                    ", goTo='" + goTo + '\'' +
                    ", action='" + action + '\'' +
                    ", scheme='" + scheme + '\'' +
                    ", routerType=" + routerType +
                    "', forceLogin=" + forceLogin +
                    "', pageName=" + pageName +
                    "', jsonParam='" + jsonParam + '\'' +
                    ", extras=" + extras +
                    '}';
        }
    }
}
