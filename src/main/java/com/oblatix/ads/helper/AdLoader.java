package com.oblatix.ads.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.oblatix.ads.banner.AdUtils2;
import com.oblatix.ads.core.bean.BuriedDataBuilder;
import com.oblatix.ads.core.db.impl.DataHelperFactory;
import com.oblatix.ads.core.db.impl.DownModel;
import com.oblatix.ads.core.http.impl.FileResponseHandler;
import com.oblatix.ads.core.http.impl.HttpClientFactory;
import com.oblatix.ads.core.logging.Timber;
import com.oblatix.ads.core.statistics.StatisticsImpl;
import com.oblatix.ads.core.statistics.StatisticsKeys;
import com.oblatix.ads.model.AdResponse;
import com.oblatix.ads.open.activity.LandingWebActivity;

import java.io.File;

/**
 * What a click on a Stars ad does, for every ad view: open the ad's deep link when an app takes
 * it, else download the advertised app (download ads) or open the landing page. The callers are
 * told whether a deep link was opened: they count it a success when their page then goes to the
 * background, and fall back to the landing page when it comes back without having gone.
 */
public class AdLoader {

    public static final class Holder {
        public static final AdLoader INSTANCE = new AdLoader();
    }

    public interface ClickResultCallback {
        /** @param deeplinkOpened a deep link was handed to another app */
        void onResult(boolean deeplinkOpened);
    }

    /** The download record of the app the page on screen offers (its file, state and progress). */
    public DownModel downModel;

    public void handleClick(Activity activity, AdResponse ad, long mediaId, long slotId, String uuid, ClickResultCallback callback) {
        boolean deeplinkOpened = false;
        try {
            if (AdUtils2.hasAd(ad)) {
                AdResponse.AdItem item = ad.ads.get(0);
                if (item.material != null && !TextUtils.isEmpty(item.material.deepLink)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.material.deepLink));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (canOpenIntent(activity, intent)) {
                        reportEvent("DEEPLINK_START", ad, mediaId, slotId, uuid);
                        activity.startActivity(intent);
                        deeplinkOpened = true;
                    }
                }
                if (!deeplinkOpened) {
                    if (item.actionType == 2 && canDownload(item.appInfo)) {
                        download(activity, item.appInfo, mediaId, slotId, uuid);
                    } else {
                        openLandingPage(activity, ad, null);
                    }
                }
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        if (callback != null) {
            callback.onResult(deeplinkOpened);
        }
    }

    /** Whether an installed app takes {@code intent}. */
    public boolean canOpenIntent(Context context, Intent intent) {
        try {
            return intent != null && context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
        } catch (Exception e) {
            Timber.e(e);
            return false;
        }
    }

    public boolean canDownload(AdResponse.AdItem.AdElements app) {
        return app != null && !TextUtils.isEmpty(app.downloadUrl);
    }

    /** Opens the ad's landing page; {@code callback} (may be null) hears that no deep link was opened. */
    public void openLandingPage(Activity activity, AdResponse ad, ClickResultCallback callback) {
        try {
            Intent intent = new Intent(activity, LandingWebActivity.class);
            intent.putExtra("adBean", ad);
            activity.startActivity(intent);
        } catch (Exception e) {
            Timber.e(e);
        }
        if (callback != null) {
            callback.onResult(false);
        }
    }

    /** A deep-link event of the ad's slot (DEEPLINK_START: the link was opened), to the SDK's statistics under its key. */
    public void reportEvent(String event, AdResponse ad, long mediaId, long slotId, String uuid) {
        try {
            String key = "DEEPLINK_SUCCESS".equals(event) ? StatisticsKeys.SDK_DP_SUCCESS
                    : "DEEPLINK_FAIL".equals(event) ? StatisticsKeys.SDK_DP_FAIL : StatisticsKeys.Deeplink.OPEN_SUCCESS;
            StatisticsImpl.getInstance().sendBuriedData(key, new BuriedDataBuilder(mediaId, slotId, uuid));
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /** The page that offered the download is gone: progress is no longer passed on for it. */
    public void release(Activity activity) {
        downModel = null;
    }

    /**
     * Downloads the app into the page's download record (or the SDK's download folder), telling the
     * download pages its progress through the SDK's download broadcast.
     */
    public void download(final Context context, final AdResponse.AdItem.AdElements app, final long mediaId, final long slotId, final String uuid) {
        final DownModel model = downModel != null ? downModel : new DownModel();
        if (TextUtils.isEmpty(model.getPath())) {
            model.setPath(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/oblatix_s/" + new File(String.valueOf(app.appName)).getName() + ".apk");
            model.setUrl(app.packageName);
        }
        final File file = new File(model.getPath());
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        model.setState(0);
        DataHelperFactory.getInstance().write(model);
        StatisticsImpl.getInstance().sendBuriedData("download_start", new BuriedDataBuilder(mediaId, slotId, uuid).setDownloadUrl(app.downloadUrl));
        broadcast(context, app, model, -1, "下载中");
        HttpClientFactory.getAsyncClient().get(app.downloadUrl, new FileResponseHandler(file, true, 0) {
            @Override
            public void onSuccess(File done) {
                model.setDownSize(done.length());
                model.setTotalSize(done.length());
                model.setPercent(100);
                model.setState(2);
                DataHelperFactory.getInstance().write(model);
                broadcast(context, app, model, 100, "安装");
            }

            @Override
            public void onFailure(Throwable error, File failed) {
                Timber.e(error);
                model.setState(-1);
                broadcast(context, app, model, -1, "下载应用");
            }
        });
    }

    private static void broadcast(Context context, AdResponse.AdItem.AdElements app, DownModel model, int progress, String text) {
        Intent intent = new Intent("com.oblatix_s.open.DOWNLOAD_ACTION");
        intent.putExtra("progress", progress);
        intent.putExtra("text", text);
        intent.putExtra("appName", app.appName);
        intent.putExtra("downSize", model.getDownSize());
        intent.putExtra("totalSize", model.getTotalSize());
        intent.putExtra("path", model.getPath());
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
