/*
 * Download strategy that hands a download URL to the phone maker's own browser. buildDownloadTask
 * picks a browser package installed for the detected phone type. It marks the info valid only when
 * both a package and a URL are present. startDownload then fires a VIEW intent for that URL, aimed
 * at that package.
 */
package com.norvabex.sspsdk.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Arrays;

/**
 * OV浏览器下载
 */
public final class OvBrowserDownloader extends DownloadStrategy {

    /**
     * Ov商业浏览器
     */
    public static final String[] BROWSER_PACKAGES = new String[]{"com.android.browser", "com.coloros.browser", "com.heytap.browser"};

    public OvBrowserDownloader(int clickPosition) {
        super(clickPosition);
    }

    @NonNull
    @Override
    public final BrowserDownloadInfo buildDownloadTask(@NonNull DownloadTask downloadTask) {
        // 浏览器下载所需信息
        BrowserDownloadInfo browserDownloadInfo = new BrowserDownloadInfo();
        // 如果为ov手机，则取欧珀商业浏览器来下载
        if (BrowserUtils.getPhoneType() == 3) {
            // The first installed package in BROWSER_PACKAGES wins, so the array order sets the
            // preference.
            for (String BROWSER_PACKAGE : Arrays.asList(BROWSER_PACKAGES)) {
                // 查询浏览器是否已安装
                if (AppLauncher.isInstalled(BROWSER_PACKAGE)) {
                    browserDownloadInfo.packageName = BROWSER_PACKAGE;
                    break;
                }
            }
        } else if (BrowserUtils.getPhoneType() == 2) {
            // 查询vivo浏览器是否已安装
            if (AppLauncher.isInstalled("com.vivo.browser")) {
                browserDownloadInfo.packageName = "com.vivo.browser";
            }
        }
        browserDownloadInfo.url = downloadTask.downloadUrl;
        // On any other phone type, or when no listed browser is installed, the package stays empty
        // and the info is invalid.
        browserDownloadInfo.valid = !TextUtils.isEmpty(browserDownloadInfo.packageName)
                && !TextUtils.isEmpty(browserDownloadInfo.url);
        return browserDownloadInfo;

    }

    @Override
    public final boolean startDownload(@NonNull BrowserDownloadInfo browserDownloadInfo) {
        Context context = this.context;
        String url = browserDownloadInfo.url;
        String packageName = browserDownloadInfo.packageName;
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK,
            // otherwise Android throws.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            }
            if (BrowserUtils.getPhoneType() == 2) {
                // Phone type 2 targets an explicit browser activity class; type 3 only restricts
                // the intent to the package and lets the system resolve the activity for VIEW.
                intent.setClassName(packageName, "com.vivo.browser.BrowserActivity");
            } else if (BrowserUtils.getPhoneType() == 3) {
                intent.setPackage(packageName);
            }
            // A failure here, such as no matching activity, is caught below and turned into a
            // false result.
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            SdkLogger.error("ssp_download", "download by ov browser fail!", e);
            return false;
        }
    }

}
