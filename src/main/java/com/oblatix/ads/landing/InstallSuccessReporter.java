/*
 * Handles the watched package being installed. It marks the landing activity as returned from
 * install, sends a download_install_success statistics event with the download URL, and reports
 * the first ad's INSTALLED tracking URLs when there are any.
 */
package com.oblatix.ads.landing;

import com.oblatix.ads.banner.AdUtil;
import com.oblatix.ads.core.bean.BuriedDataBuilder;
import com.oblatix.ads.core.logging.Timber;
import com.oblatix.ads.core.statistics.StatisticsImpl;
import com.oblatix.ads.download.PackageAddedWatcher;
import com.oblatix.ads.helper.TrackingUtils;
import com.oblatix.ads.open.activity.LandingDownLoadActivity;

public class InstallSuccessReporter implements PackageAddedWatcher.PackageAddedListener {
    public final LandingDownLoadActivity activity;

    public InstallSuccessReporter(LandingDownLoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPackageAdded() {
        try {
            // Set first, so the flag is recorded even if the reporting below throws.
            LandingDownLoadActivity.setInstallReturned(activity, true);

            // A missing download model sends an empty URL instead of failing.
            StatisticsImpl.getInstance().sendBuriedData("download_install_success", new BuriedDataBuilder(activity.mediaId, activity.slotId, activity.uuid).setDownloadUrl(activity.downModel != null ? activity.downModel.getUrl() : ""));

            // Only the first ad's install URLs are reported, and only when the ad bean has ads and
            // that list is non-empty.
            if (AdUtil.hasAd(activity.adBean) && AdUtil.isNotEmpty(activity.adBean.ads.get(0).tracking.installUrls)) {
                TrackingUtils.reportEvents("INSTALLED", activity.dspType, activity.adBean.ads.get(0).tracking.installUrls);
            }
        } catch (Exception e) {
            Timber.e(e);
        }

    }
}
