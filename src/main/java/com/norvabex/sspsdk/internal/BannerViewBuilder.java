/*
 * Adds a shake or slide call-to-action overlay to a banner when run. It reads the banner from the
 * holder's presenter and returns early if there is no banner, it is released, or it uses one of
 * three excluded styles. It picks the interaction from the creative type, and the ad config can
 * force shake. The chosen widget becomes the banner's actionIcon and a new TextView becomes its
 * actionTitle. Both are added to the banner as a packed vertical chain centered on the
 * qy_banner_core view, and each mode posts its own delayed task on the banner.
 */
package com.norvabex.sspsdk.internal;

import android.util.TypedValue;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norvabex.sspsdk.QyBannerStyle;
import com.norvabex.sspsdk.R;
import com.norvabex.sspsdk.component.interaction.QySharkView;

/**
 * The type Banner view builder. it handles the creation of banner views
 */
public final class BannerViewBuilder implements Runnable {

    public final BannerContainer holder;

    public BannerViewBuilder(BannerContainer holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        BannerView bannerView = holder.presenter.bannerView;
        if (bannerView == null || bannerView.released) {
            return;
        }
        // creativeType 4 selects the shake overlay and 7 the slide overlay. A shakeMode of 1 in
        // the config overrides the ad's own type, so a type-7 ad with shakeMode 1 still gets the
        // shake widget.
        int creativeType = bannerView.adInfo.creativeType;
        AdConfig adConfig = bannerView.adConfig;
        if (adConfig != null && adConfig.shakeMode == 1) {
            creativeType = 4;
        }
        // These three styles get no overlay at all, whatever creative type was resolved above.
        if (QyBannerStyle.QYBANNER_FULL_DETAIL_PAGE.equals(bannerView.bannerStyle) ||
                QyBannerStyle.QYBANNER_STRIP.equals(bannerView.bannerStyle) ||
                QyBannerStyle.QYBANNER_TITLEBUTTON.equals(bannerView.bannerStyle)) {
            return;
        }
        boolean shakeAnimate = creativeType == 4;
        boolean slideAnimate = creativeType == 7;
        if (!shakeAnimate && !slideAnimate) {
            return;
        }

        // Starts as full-size params; each branch then sets a fixed dp size before the icon is
        // added.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
        );
        bannerView.actionTitle = new TextView(bannerView.getContext());
        if (shakeAnimate) {
            QySharkView qySharkView = new QySharkView(bannerView.getContext());
            qySharkView.setImageResource(R.drawable.qy_lg_shark);

            // The sensor is registered and shaking started before the listener is attached. Shake
            // tuning from the config is applied only when shakeMode is 1; otherwise no parameters
            // are set here.
            qySharkView.registerSensor();
            boolean supportShakeControl = bannerView.adConfig != null && bannerView.adConfig.shakeMode == 1;
            if (supportShakeControl) {
                AdConfig adConfig1 = bannerView.adConfig;
                qySharkView.setShakeParams(adConfig1.shakeSensitivity, adConfig1.shakeDuration, adConfig1.shakeCount);
            }
            qySharkView.startShake();
            // The banner is passed as both arguments, and the flag tells the listener whether
            // config-driven shake control is active.
            SharkInteractionListener sharkInteractionListener = new SharkInteractionListener(bannerView, bannerView, supportShakeControl);
            qySharkView.setShakeListener(sharkInteractionListener);
            bannerView.actionIcon = qySharkView;

            layoutParams.width = DensityUtils.dp2px(bannerView.getContext(), 80);
            layoutParams.height = DensityUtils.dp2px(bannerView.getContext(), 80);
            layoutParams.dimensionRatio = "1:1";
            // Shake mode posts a DestroyRunnable on the banner after 2000 ms; slide mode below
            // posts a HideViewsTask after 5000 ms instead.
            bannerView.postDelayed(new DestroyRunnable(bannerView), 2 * 1000);
            String buttonText = "摇一摇 " + bannerView.actionText;
            bannerView.actionTitle.setText(buttonText);
        } else {
            layoutParams.width = DensityUtils.dp2px(bannerView.getContext(), 250);
            layoutParams.height = DensityUtils.dp2px(bannerView.getContext(), 85);
            SlideScreenView slideScreenView = new SlideScreenView(bannerView.getContext());
            slideScreenView.dragHint = true;
            bannerView.actionIcon = slideScreenView;
            bannerView.postDelayed(new HideViewsTask(bannerView), 5 * 1000);

            String buttonText = "滑动屏幕 " + bannerView.actionText;
            bannerView.actionTitle.setText(buttonText);
        }

        if (bannerView.actionIcon != null) {
            bannerView.actionIcon.setId(R.id.qy_banner_action_icon);
        } else {
            return;
        }
        // The icon spans the core horizontally and forms the top link of a vertical chain with the
        // title, its bottom tied to the title's top and the title's top tied back to its bottom.
        // CHAIN_PACKED keeps the pair together and centered within the core's height.
        layoutParams.rightToRight = R.id.qy_banner_core;
        layoutParams.leftToLeft = R.id.qy_banner_core;
        layoutParams.topToTop = R.id.qy_banner_core;
        layoutParams.bottomToTop = R.id.qy_banner_action_title;
        layoutParams.verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED;
        bannerView.addView(bannerView.actionIcon, layoutParams);
        // This id must match the icon's bottomToTop reference for the chain to resolve.
        bannerView.actionTitle.setId(R.id.qy_banner_action_title);
        bannerView.actionTitle.setSingleLine();
        bannerView.actionTitle.setTextColor(0xFFFFFFFF);
        bannerView.actionTitle.getPaint().setFakeBoldText(true);
        // White bold text with a red shadow of radius 3 and no offset, sized at 15 dp.
        bannerView.actionTitle.setShadowLayer(3, 0, 0, bannerView.getResources().getColor(R.color.qy_btn_color_red));
        bannerView.actionTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);

        // Fresh params for the title: wrap its text, center it under the icon and close the chain
        // at the core's bottom, 7 dp below the icon.
        layoutParams = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParams.rightToRight = R.id.qy_banner_core;
        layoutParams.leftToLeft = R.id.qy_banner_core;
        layoutParams.topToBottom = R.id.qy_banner_action_icon;
        layoutParams.bottomToBottom = R.id.qy_banner_core;
        layoutParams.setMargins(0, DensityUtils.dp2px(bannerView.getContext(), 7), 0, 0);
        bannerView.addView(bannerView.actionTitle, layoutParams);
    }
}
