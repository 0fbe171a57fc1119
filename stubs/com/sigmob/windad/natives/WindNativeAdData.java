/* Stand-in for the Sigmob ad SDK (external part, not served by any registry): one loaded native ad. */
package com.sigmob.windad.natives;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.sigmob.sdk.base.models.SigImage;
import com.sigmob.windad.WindAdError;

import java.util.List;

public interface WindNativeAdData {
    interface NativeADMediaListener {
        void onVideoLoad();

        void onVideoError(WindAdError error);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoCompleted();
    }

    /** The advertised app of a download ad. */
    interface AdAppInfo {
        String getAppName();

        String getAuthorName();

        String getVersionName();

        String getPermissionsUrl();

        String getPrivacyAgreementUrl();

        String getDescriptionUrl();
    }

    AdAppInfo getAdAppInfo();

    String getEcpm();

    String getCurrency();

    String getTitle();

    String getDesc();

    String getIconUrl();

    String getCTAText();

    List<SigImage> getImageList();

    int getInteractionType();

    int getAdPatternType();

    View getAdView();

    Bitmap getAdLogo();

    void bindMediaView(ViewGroup mediaLayout, NativeADMediaListener listener);

    void bindViewForInteraction(View view, List<View> clickableViews, List<View> creativeViewList, View disLikeView, NativeADEventListener listener);

    void destroy();
}
