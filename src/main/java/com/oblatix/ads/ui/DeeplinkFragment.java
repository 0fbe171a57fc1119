/*
 * Follows the host activity's lifecycle to judge whether an ad's deeplink opened and to pause or
 * resume the ad's video, shake hint and countdown timer. Each callback acts only when dpHolder is
 * set, reading its nativeView. If the activity stops while clickIntercepted is set, onStop counts
 * a deeplink success, reports the start and starts the shared Stopwatch; onStart later stops it
 * and reports the time spent away. If the activity resumes while the flag is still set, onResume
 * counts a failure and opens the landing page. Both clear the flag, so only one outcome is
 * recorded per click.
 */
package com.oblatix.ads.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;

import com.oblatix.ads.banner.AdUtil;
import com.oblatix.ads.banner.NativeExpressAdImpl.ExpressAdCallback;
import com.oblatix.ads.core.bean.BuriedDataBuilder;
import com.oblatix.ads.core.logging.Timber;
import com.oblatix.ads.core.statistics.StatisticsImpl;
import com.oblatix.ads.helper.AdLoader;
import com.oblatix.ads.helper.Stopwatch;
import com.oblatix.ads.helper.TrackingUtils;
import com.oblatix.ads.nativeexpress.NativeExpressView;
import com.oblatix.ads.nativeexpress.NativeExpressView.AdFragmentHolder;
import com.oblatix.ads.open.widget.StarsShakeHintView;
import com.oblatix.ads.open.widget.video.StarsVideoView;
import com.oblatix.ads.trigger.TriggerCondition;
import com.networkbench.agent.impl.fragmentadapt.FragmentTrackHelper;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@NBSInstrumented
public class DeeplinkFragment extends Fragment {
    /**
     * Each callback casts this to AdFragmentHolder before use.
     */
    public TriggerCondition dpHolder;

    @SensorsDataInstrumented
    @Override
    public void onPause() {
        super.onPause();
        if(this.dpHolder != null) {
            AdFragmentHolder dpHolder = (AdFragmentHolder) this.dpHolder;
            try {
                NativeExpressView.setInterceptDetected(dpHolder.nativeView, true);

                // The video is stopped here; onResume restarts it only if wasPlaying is set.
                StarsVideoView videoView = dpHolder.nativeView.videoView;
                if (videoView != null) {
                    videoView.setPlaying(false);
                }

                StarsShakeHintView shakeHintView = dpHolder.nativeView.shakeHintView;
                if (shakeHintView != null) {
                    shakeHintView.pause();
                }
                if(dpHolder.nativeView.countDownTimer != null) {
                    dpHolder.nativeView.countDownTimer.pause();
                }
            } catch (Throwable t) {
                Timber.e(t);
            }
        }
        // Lifecycle events are forwarded to two tracking helpers.
        FragmentTrackHelper.trackFragmentPause(this);
        com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        if(this.dpHolder != null) {
            AdFragmentHolder dpHolder = (AdFragmentHolder) this.dpHolder;
            try {
                // A result of -1 is treated as no recorded deeplink start, so no duration is
                // reported.
                long durationMs = Stopwatch.InstanceHolder.instance.stop();
                if (durationMs != -1) {
                    Timber.hiddenInPrint().d("dp background duration:" + durationMs);

                    // The hasAd check guards the ads.get(0) read, and isNotEmpty skips reporting
                    // when there are no DEEPLINK_END URLs.
                    if (AdUtil.hasAd(dpHolder.nativeView.adData) && AdUtil.isNotEmpty(dpHolder.nativeView.adData.ads.get(0).tracking.deeplinkEndUrls)) {
                        TrackingUtils.reportEvents("DEEPLINK_END", dpHolder.nativeView.dspType, dpHolder.nativeView.adData.ads.get(0).tracking.deeplinkEndUrls);
                    }
                    //埋点数据
                    StatisticsImpl.getInstance().sendBuriedData("sdk_dp_reception", new BuriedDataBuilder().setDp(dpHolder.nativeView.slotId,
                            dpHolder.nativeView.uuid,
                            durationMs));
                } else {
                    Timber.hiddenInPrint().d("no dp start");
                }
            } catch (Throwable t) {
                Timber.e(t);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(this.dpHolder != null) {
            AdFragmentHolder dpHolder = (AdFragmentHolder) this.dpHolder;
            try {
                // On leaving the app, onPause runs before onStop, so reaching here with the flag
                // still set means the deeplink moved the user away.
                if(dpHolder.nativeView.clickIntercepted) {
                    // The flag is cleared first so that the following onResume does not also count
                    // a failure.
                    NativeExpressView.setClickIntercepted(dpHolder.nativeView, false);
                    Timber.hiddenInPrint().d("deeplink background start");

                    if (AdUtil.hasAd(dpHolder.nativeView.adData) && AdUtil.isNotEmpty(dpHolder.nativeView.adData.ads.get(0).tracking.deeplinkStartUrls)) {
                        TrackingUtils.reportEvents("DEEPLINK_START", dpHolder.nativeView.dspType, dpHolder.nativeView.adData.ads.get(0).tracking.deeplinkStartUrls);
                    }
                    // Marks the time of leaving for the Stopwatch stop in onStart.
                    Stopwatch.InstanceHolder.instance.startTime = System.currentTimeMillis();
                    //埋点数据
                    StatisticsImpl.getInstance().sendBuriedData("sdk_dp_background", new BuriedDataBuilder().setDp(dpHolder.nativeView.slotId,
                            dpHolder.nativeView.uuid,
                            0));

                    //add the debug log
                    AdUtil.log(dpHolder.nativeView.slotId, "deeplink success");
                    // Sends the start statistic with a duration of 0 and reports DEEPLINK_SUCCESS,
                    // in addition to the tracking URLs above.
                    AdLoader.Holder.INSTANCE.reportEvent("DEEPLINK_SUCCESS", dpHolder.nativeView.adData, dpHolder.nativeView.mediaId, dpHolder.nativeView.slotId, dpHolder.nativeView.uuid);
                }
            } catch (Throwable t) {
                Timber.e(t);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(this.dpHolder != null) {
            AdFragmentHolder dpHolder = (AdFragmentHolder) this.dpHolder;
            // An express ad is torn down through its callback's banner view; any other ad releases
            // the native view itself.
            if(dpHolder.nativeView.actionListener != null) {  // express ad
                ((ExpressAdCallback)dpHolder.nativeView.actionListener).bannerView.destroy();
            } else {
                dpHolder.nativeView.release();
            }
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onResume() {
        super.onResume();
        if(this.dpHolder != null) {
            AdFragmentHolder dpHolder = (AdFragmentHolder) this.dpHolder;
            try {
                // The flag is still set only if onStop did not run after the click, so the
                // deeplink is treated as failed.
                if (dpHolder.nativeView.clickIntercepted) {
                    NativeExpressView.setClickIntercepted(dpHolder.nativeView, false);

                    AdLoader.Holder.INSTANCE.reportEvent("DEEPLINK_FAIL", dpHolder.nativeView.adData, dpHolder.nativeView.mediaId, dpHolder.nativeView.slotId, dpHolder.nativeView.uuid);
                    // Opens the landing page instead.
                    AdLoader.Holder.INSTANCE.openLandingPage(dpHolder.nativeView.activity, dpHolder.nativeView.adData, null);
                }

                StarsVideoView videoView = dpHolder.nativeView.videoView;
                // Restarts the video only if it was playing before onPause.
                if (videoView != null && videoView.wasPlaying) {
                    videoView.setPlaying(true);
                }

                StarsShakeHintView shakeHintView = dpHolder.nativeView.shakeHintView;
                if (shakeHintView != null) {
                    shakeHintView.resume();
                }

                // Resumes the countdown timer paused in onPause; it waits one interval before its
                // next tick.
                if(dpHolder.nativeView.countDownTimer != null) {
                    dpHolder.nativeView.countDownTimer.resume();
                }
            } catch (Throwable e) {
                Timber.e(e);
            }
        }
        com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(this.dpHolder != null) {
            AdFragmentHolder dpHolder = (AdFragmentHolder) this.dpHolder;
            // Only results for request code 2599 with RESULT_OK and non-null data are handled.
            if(requestCode == 2599) {
                if(resultCode == Activity.RESULT_OK && data != null) {
                    // A missing extra gives position 0.
                    int currentPosition = data.getIntExtra("currentPosition", 0);
                    StarsVideoView starsSurfaceVideoView = dpHolder.nativeView.videoView;
                    if(starsSurfaceVideoView != null) {
                        // The position is stored as well as sought, so it still applies when there
                        // is no media player yet.
                        starsSurfaceVideoView.startPosition = currentPosition;
                        MediaPlayer mediaPlayer = starsSurfaceVideoView.mediaPlayer;
                        if(mediaPlayer != null) {
                            mediaPlayer.seekTo(currentPosition);
                        }
                        starsSurfaceVideoView.seekToCurrent();
                    }
                }
            }
        }
    }


    @NBSInstrumented
    @SensorsDataInstrumented
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hidden-state changes are only forwarded to the two tracking helpers.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
        com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @NBSInstrumented
    @SensorsDataInstrumented
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // View creation is forwarded to both tracking helpers after the framework call.
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
        com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @NBSInstrumented
    @SensorsDataInstrumented
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility hints are only forwarded to both tracking helpers.
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
        com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
