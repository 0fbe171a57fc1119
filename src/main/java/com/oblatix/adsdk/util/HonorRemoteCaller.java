/*
 * Asks a Honor system service to open a deeplink or launch an app by querying a router
 * ContentProvider, and turns the reply into a DeeplinkJumpResult. Both public calls follow one
 * path. They check the inputs, then confirm through isHonorSystemServiceAvailable that the router
 * provider resolves. They build a content Uri whose path names the remote method and whose
 * routeAuthority parameter names the ads service, pass a JSON command as the query's selection
 * string, and read the outcome from the returned Cursor's extras. Failures caught here come back
 * as a fail result carrying a numeric code, not as an exception.
 */
package com.oblatix.adsdk.util;

import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

/**
 * Honor (荣耀) 荣耀手机端侧直调
 * 通过 ContentProvider 调用远端服务：
 * content://com.hihonor.id.router.routercontentprovider/deeplinkStart?routeAuthority=com.hihonor.mms.ads.remote
 * content://com.hihonor.id.router.routercontentprovider/openApp?routeAuthority=com.hihonor.mms.ads.remote
 */
public class HonorRemoteCaller {

    private static final String TAG = "HonorRemoteCaller";

    /** Honor 跨进程调用中转authority */
    private static final String ROUTER_AUTHORITY =
            "com.hihonor.id.router.routercontentprovider";
    /** Honor 广告服务authority */
    private static final String ADS_REMOTE_AUTHORITY =
            "com.hihonor.mms.ads.remote";

    /**
     * Keys of the JSON object that buildSelectionArgs places in the query's selection string.
     */
    private static final String KEY_DEEPLINK = "deepLink";
    private static final String KEY_PKG_NAME = "pkgName";
    private static final String KEY_COMMAND = "command";

    /**
     * 构建远端调用Uri：
     * content://com.hihonor.id.router.routercontentprovider/
     *     method?routeAuthority=com.hihonor.mms.ads.remote
     */
    private static Uri buildRemoteUri(String method) {
        // Uri.Builder encodes the path segment and the query value itself, so the method name and
        // authority are passed as given, with no manual escaping.
        return new Uri.Builder()
                .scheme("content")
                .authority(ROUTER_AUTHORITY)
                .appendPath(method)
                .appendQueryParameter("routeAuthority", ADS_REMOTE_AUTHORITY)
                .build();
    }

    /**
     * 构建 selectionArgs JSON
     */
    private static String buildSelectionArgs(String dplUrl, String pkgName,
                                             int command) {
        try {
            JSONObject json = new JSONObject();
            if (!TextUtils.isEmpty(dplUrl)) {
                json.put(KEY_DEEPLINK, dplUrl);
            }
            if (!TextUtils.isEmpty(pkgName)) {
                json.put(KEY_PKG_NAME, pkgName);
            }
            json.put(KEY_COMMAND, command);
            return json.toString();
        } catch (Exception e) {
            // On any JSON error the caller still receives "{}", so the query goes out without a
            // command instead of being aborted.
            Log.e(TAG, "buildSelectionArgs error", e);
            return "{}";
        }
    }

    /**
     * 调用 Honor 系统服务跳转 Deeplink
     *
     * @param context    Android Context
     * @param deeplinkUrl 待跳转的deeplink地址
     * @param pkgName    目标包名（可为null）
     * @return DeeplinkJumpResult
     */
    public static DeeplinkJumpResult callRemoteDeeplink(Context context,
                                                        String deeplinkUrl, String pkgName) {
        // Input checks run before the availability probe, so a null context or empty URL is
        // reported as 2000 or 2001 without touching the PackageManager.
        Log.d(TAG, "callRemoteDeeplink: url=" + deeplinkUrl
                + ", pkg=" + pkgName);
        if (context == null) {
            return DeeplinkJumpResult.fail(
                    2000,
                    "context is null");
        }
        if (TextUtils.isEmpty(deeplinkUrl)) {
            return DeeplinkJumpResult.fail(
                    2001,
                    "deeplink url is empty");
        }

        // 检查 Honor 系统服务是否可用
        if (!isHonorSystemServiceAvailable(context)) {
            return DeeplinkJumpResult.fail(
                    2002,
                    "Honor system service not available");
        }

        // 调用 ContentProvider
        try {
            // Command 1001 goes with the deeplinkStart path; pkgName may be null and is then left
            // out of the JSON.
            Uri uri = buildRemoteUri("deeplinkStart");
            String selectionArgs = buildSelectionArgs(
                    deeplinkUrl, pkgName, 1001);
            Cursor cursor = null;
            try {
                // The JSON goes in the selection parameter of query, and the result is read only
                // from the cursor's extras; no row is ever read.
                cursor = context.getContentResolver().query(
                        uri, null, selectionArgs, null, null);
                if (cursor == null) {
                    return DeeplinkJumpResult.fail(
                            2003,
                            "query returned null cursor");
                }
                Bundle extras = cursor.getExtras();
                if (extras == null) {
                    return DeeplinkJumpResult.fail(
                            2004,
                            "extras is null");
                }
                // A missing code defaults to -1, which is non-zero and so counts as failure; only
                // 0 is success. A non-zero remote code is passed through unchanged as the fail
                // code, alongside the local 2000 to 2006 codes.
                int code = extras.getInt("code", -1);
                String msg = extras.getString("msg", "unknown");
                if (code == 0) {
                    Log.d(TAG, "Remote deeplink SUCCESS");
                    return DeeplinkJumpResult.success("remote_deeplink");
                }
                Log.w(TAG, "Remote deeplink FAILED: code="
                        + code + ", msg=" + msg);
                return DeeplinkJumpResult.fail(code,
                        "Remote failed: " + msg);
            } finally {
                // Closing in finally also covers the early return for missing extras and both
                // result returns.
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            // Any exception from building the request or from the resolver, such as a
            // SecurityException, becomes code 2005 carrying the exception message.
            Log.e(TAG, "callRemoteDeeplink exception", e);
            return DeeplinkJumpResult.fail(
                    2005,
                    "Exception: " + e.getMessage());
        }
    }

    /**
     * 调用 Honor 系统服务打开应用
     *
     * @param context Android Context
     * @param pkgName 目标应用包名
     * @return DeeplinkJumpResult
     */
    public static DeeplinkJumpResult callRemoteOpenApp(Context context,
                                                       String pkgName) {
        // Same flow as callRemoteDeeplink, except that an empty package name yields 2006 and no
        // deeplink is sent.
        Log.d(TAG, "callRemoteOpenApp: pkg=" + pkgName);
        if (context == null) {
            return DeeplinkJumpResult.fail(
                    2000,
                    "context is null");
        }
        if (TextUtils.isEmpty(pkgName)) {
            return DeeplinkJumpResult.fail(
                    2006,
                    "package name is empty");
        }
        if (!isHonorSystemServiceAvailable(context)) {
            return DeeplinkJumpResult.fail(
                    2002,
                    "Honor system service not available");
        }
        try {
            Uri uri = buildRemoteUri("openApp");
            // Passing null for the deeplink keeps deepLink out of the JSON, so it holds only
            // pkgName and command 1002.
            String selectionArgs = buildSelectionArgs(
                    null, pkgName, 1002);
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(
                        uri, null, selectionArgs, null, null);
                if (cursor == null) {
                    return DeeplinkJumpResult.fail(
                            2003,
                            "query returned null cursor");
                }
                Bundle extras = cursor.getExtras();
                if (extras == null) {
                    return DeeplinkJumpResult.fail(
                            2004,
                            "extras is null");
                }
                int code = extras.getInt("code", -1);
                String msg = extras.getString("msg", "unknown");
                if (code == 0) {
                    Log.d(TAG, "Remote openApp SUCCESS");
                    // The success tag "remote_open_app" is distinct from the deeplink path's
                    // "remote_deeplink".
                    return DeeplinkJumpResult.success("remote_open_app");
                }
                Log.w(TAG, "Remote openApp FAILED: code="
                        + code + ", msg=" + msg);
                return DeeplinkJumpResult.fail(code,
                        "Remote failed: " + msg);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "callRemoteOpenApp exception", e);
            return DeeplinkJumpResult.fail(
                    2005,
                    "Exception: " + e.getMessage());
        }
    }

    /**
     * 检测 Honor 系统服务是否可用
     * 通过检查 Honor router ContentProvider 是否注册
     *
     * @param context Android Context
     * @return true=可用, false=不可用
     */
    public static boolean isHonorSystemServiceAvailable(Context context) {
        try {
            // Resolves the router authority with flags 0; a null ProviderInfo means the authority
            // does not resolve for this app, and the check reports false.
            ProviderInfo info = context
                    .getPackageManager()
                    .resolveContentProvider(
                            ROUTER_AUTHORITY, 0);
            boolean available = (info != null);
            Log.d(TAG, "Honor system service available="
                    + available
                    + (available
                    ? " (pkg=" + info.packageName + ")" : ""));
            return available;
        } catch (Exception e) {
            Log.w(TAG, "Check Honor system service error: "
                    + e.getMessage());
            return false;
        }
    }
}
