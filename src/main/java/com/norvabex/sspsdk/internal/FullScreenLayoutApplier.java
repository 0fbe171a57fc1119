/*
 * Rearranges a full-screen ad card's ConstraintLayout for the current orientation. applyLayout
 * clones the card's live constraints into the given ConstraintSet, rewrites sizes and anchors for
 * the background, creative, gradient, icon, app name, title, button, close and volume controls,
 * badge, developer info and optional action area, then applies the set back. Landscape centers a
 * 285dp square with the creative hung from its top and the icon, text and button laid over it.
 * Portrait uses a 304x478dp card with icon, name, title, creative and button stacked top to
 * bottom. Title styling is set directly on the TextView, so it persists outside the ConstraintSet.
 */
package com.norvabex.sspsdk.internal;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintSet;

import com.norvabex.sspsdk.R;

/**
 * 全屏布局动态调整器
 */
public final class FullScreenLayoutApplier implements ConstraintApplier {

    /**
     * Source of the child views, flags and ad data read and mutated below. The constraints
     * themselves are cloned from and applied to the adView parameter of applyLayout, not this
     * field.
     */
    public final AdCardView adView;
    /**
     * Passed as a float to round the background in both orientations and used as-is for the
     * landscape creative; the portrait creative gets 0 instead.
     */
    public final int cornerRadius;

    /**
     * Only stores both values; nothing is laid out until applyLayout runs.
     */
    public FullScreenLayoutApplier(AdCardView adView, int cornerRadius) {
        this.adView = adView;
        this.cornerRadius = cornerRadius;
    }

    /**
     * Only ORIENTATION_LANDSCAPE takes the landscape path; every other orientation value,
     * including undefined, gets the portrait layout. Each branch ends in exactly one applyTo.
     */
    @Override
    public void applyLayout(ConstraintSet cs, Configuration config, AdCardView adView) {
        boolean isLandscape = config.orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Set before either branch runs, so the flag is already true if a later step throws.
        this.adView.layoutApplied = true;
        if (isLandscape) {
            // 横屏布局
            Context context = this.adView.getContext();
            // Starting from the current constraints keeps views not touched below on their
            // existing constraints; the per-view clear calls then drop whatever the previous
            // orientation left behind.
            cs.clone(adView);

            // 显示 icon/app name
            cs.setVisibility(R.id.qy_full_screen_app_icon, View.VISIBLE);
            cs.setVisibility(R.id.qy_full_screen_app_name, View.VISIBLE);
            // 显示背景
            cs.setVisibility(R.id.qy_full_screen_background, View.VISIBLE);

            // 背景 285x285 居中
            int backgroundSize = DensityUtils.dpToPx(context, 285.0f);
            // clear(id) wipes every constraint on the view, so the four connects that follow
            // define it fully; a view tied to both opposite sides is centered between them, here
            // in the parent both ways.
            cs.clear(R.id.qy_full_screen_background);
            cs.constrainWidth(R.id.qy_full_screen_background, backgroundSize);
            cs.constrainHeight(R.id.qy_full_screen_background, backgroundSize);
            cs.connect(R.id.qy_full_screen_background, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
            cs.connect(R.id.qy_full_screen_background, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
            cs.connect(R.id.qy_full_screen_background, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            cs.connect(R.id.qy_full_screen_background, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            // 背景圆角
            DensityUtils.setCornerRadius((View) this.adView.backgroundView, (float) cornerRadius);

            // 广告内容 全宽/按宽高比计算高度，上方居中对齐
            cs.clear(R.id.qy_full_screen_main_creative);
            cs.constrainWidth(R.id.qy_full_screen_main_creative, backgroundSize);
            // Height is width divided by aspectRatio, so the ratio is width over height: 855 px
            // wide with aspectRatio 1.5 gives 570 px. Only the top is connected, so when
            // aspectRatio is below 1 the creative's bottom lies below the square's bottom edge.
            cs.constrainHeight(R.id.qy_full_screen_main_creative, (int) (backgroundSize / this.adView.aspectRatio));
            cs.connect(R.id.qy_full_screen_main_creative, ConstraintSet.LEFT, R.id.qy_full_screen_background, ConstraintSet.LEFT);
            cs.connect(R.id.qy_full_screen_main_creative, ConstraintSet.RIGHT, R.id.qy_full_screen_background, ConstraintSet.RIGHT);
            cs.connect(R.id.qy_full_screen_main_creative, ConstraintSet.TOP, R.id.qy_full_screen_background, ConstraintSet.TOP);

            // 广告内容圆角
            DensityUtils.setSideCornerRadius(this.adView.mainCreativeView, cornerRadius, 3);
            // 主图渐变效果图 全宽，位于主图底部
            cs.clear(R.id.qy_full_screen_gradient);
            // Made visible here because the portrait path sets it GONE, and clone carries that
            // visibility over.
            cs.setVisibility(R.id.qy_full_screen_gradient, View.VISIBLE);
            // Width 0 is MATCH_CONSTRAINT, so the gradient spans the creative's left to right
            // edge. Its height is 60dp rounded to pixels: at density 2.0, (int)(120.5) gives 120.
            cs.constrainWidth(R.id.qy_full_screen_gradient, 0);
            cs.constrainHeight(R.id.qy_full_screen_gradient, (int) (context.getResources().getDisplayMetrics().density * 60 + 0.5f));
            cs.connect(R.id.qy_full_screen_gradient, ConstraintSet.LEFT, R.id.qy_full_screen_main_creative, ConstraintSet.LEFT);
            cs.connect(R.id.qy_full_screen_gradient, ConstraintSet.RIGHT, R.id.qy_full_screen_main_creative, ConstraintSet.RIGHT);
            cs.connect(R.id.qy_full_screen_gradient, ConstraintSet.BOTTOM, R.id.qy_full_screen_main_creative, ConstraintSet.BOTTOM);

            // icon 宽高为背景的 20%，居中
            cs.clear(R.id.qy_full_screen_app_icon);
            // 20% of the square's side, truncated: 855 px gives 171 px. Tied to the parent
            // vertically and to the centered square horizontally, the icon sits at the square's
            // center.
            int mIconWidth = (int) (backgroundSize * 0.2f);
            int mIconHeight = mIconWidth;
            cs.constrainWidth(R.id.qy_full_screen_app_icon, mIconWidth);
            cs.constrainHeight(R.id.qy_full_screen_app_icon, mIconHeight);
            cs.connect(R.id.qy_full_screen_app_icon, ConstraintSet.LEFT, R.id.qy_full_screen_background, ConstraintSet.LEFT);
            cs.connect(R.id.qy_full_screen_app_icon, ConstraintSet.RIGHT, R.id.qy_full_screen_background, ConstraintSet.RIGHT);
            cs.connect(R.id.qy_full_screen_app_icon, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            cs.connect(R.id.qy_full_screen_app_icon, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);

            // app name 位于 icon 下方，宽度同按钮
            cs.clear(R.id.qy_full_screen_app_name);
            // Width 0 stretches the name between the button's edges, so it matches the button's
            // width. The reference to the button resolves at layout time, even though the button's
            // constraints are set later in this method.
            cs.constrainWidth(R.id.qy_full_screen_app_name, 0);
            cs.constrainHeight(R.id.qy_full_screen_app_name, ConstraintSet.WRAP_CONTENT);
            cs.connect(R.id.qy_full_screen_app_name, ConstraintSet.LEFT, R.id.qy_full_screen_ad_button, ConstraintSet.LEFT);
            cs.connect(R.id.qy_full_screen_app_name, ConstraintSet.RIGHT, R.id.qy_full_screen_ad_button, ConstraintSet.RIGHT);
            // The density*dp+0.5f cast rounds a dp value to the nearest pixel; here that gives a
            // 4dp gap below the icon.
            cs.connect(R.id.qy_full_screen_app_name, ConstraintSet.TOP, R.id.qy_full_screen_app_icon, ConstraintSet.BOTTOM, (int) (context.getResources().getDisplayMetrics().density * 4 + 0.5f));
            //title
            TextView title = this.adView.titleView;
            cs.clear(R.id.qy_full_screen_ad_title);
            cs.constrainWidth(R.id.qy_full_screen_ad_title, 0);
            cs.constrainHeight(R.id.qy_full_screen_ad_title, ConstraintSet.WRAP_CONTENT);
            cs.connect(R.id.qy_full_screen_ad_title, ConstraintSet.LEFT, R.id.qy_full_screen_ad_button, ConstraintSet.LEFT);
            cs.connect(R.id.qy_full_screen_ad_title, ConstraintSet.RIGHT, R.id.qy_full_screen_ad_button, ConstraintSet.RIGHT);
            cs.connect(R.id.qy_full_screen_ad_title, ConstraintSet.TOP, R.id.qy_full_screen_app_name, ConstraintSet.BOTTOM, (int) (context.getResources().getDisplayMetrics().density * 6 + 0.5f));
            // These calls change the TextView immediately rather than through the set, and they
            // stay in effect after a rotation. The portrait path sets max lines, gravity and size
            // again, but not the background color or padding.
            title.setBackgroundColor(Color.TRANSPARENT);
            // The landscape title is one line; portrait allows two.
            title.setMaxLines(1);
            title.setGravity(Gravity.CENTER);
            title.setPadding(0, 0, 0, 0);
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            title.setVisibility(View.VISIBLE);

            // button
            cs.clear(R.id.qy_full_screen_ad_button);
            // The button spans the square with 20dp side margins and sits 17dp above its bottom.
            // Only its bottom is pinned, so its vertical position does not depend on the text
            // above it.
            cs.constrainWidth(R.id.qy_full_screen_ad_button, 0);
            cs.constrainHeight(R.id.qy_full_screen_ad_button, (int) (context.getResources().getDisplayMetrics().density * 36 + 0.5f));
            cs.connect(R.id.qy_full_screen_ad_button, ConstraintSet.LEFT, R.id.qy_full_screen_background, ConstraintSet.LEFT, (int) (context.getResources().getDisplayMetrics().density * 20 + 0.5f));
            cs.connect(R.id.qy_full_screen_ad_button, ConstraintSet.RIGHT, R.id.qy_full_screen_background, ConstraintSet.RIGHT, (int) (context.getResources().getDisplayMetrics().density * 20 + 0.5f));
            cs.connect(R.id.qy_full_screen_ad_button, ConstraintSet.BOTTOM, R.id.qy_full_screen_background, ConstraintSet.BOTTOM, (int) (context.getResources().getDisplayMetrics().density * 17 + 0.5f));

            // CLOSE 按钮，位于内容图左上角或右上角
            AdConfig adConfig = this.adView.adConfig;
            // A 12dp inset shared by the close icon and the volume toggle.
            int adMarkOffset = DensityUtils.dpToPx(this.adView.getContext(), 12.0f);
            // The close icon goes on the right when adConfig is null or closePosition is 2. Any
            // other value, such as 1 or 0, puts it on the left.
            boolean isCloseButtonOnRight = adConfig == null || adConfig.closePosition == 2;
            // Only the horizontal anchors are cleared: TOP is replaced by the connect below, and
            // any BOTTOM constraint from the clone stays.
            cs.clear(R.id.qy_full_screen_ad_close_icon, ConstraintSet.RIGHT);
            cs.clear(R.id.qy_full_screen_ad_close_icon, ConstraintSet.LEFT);
            cs.connect(R.id.qy_full_screen_ad_close_icon, ConstraintSet.TOP, R.id.qy_full_screen_main_creative, ConstraintSet.TOP, adMarkOffset);
            if (isCloseButtonOnRight) {
                cs.connect(R.id.qy_full_screen_ad_close_icon, ConstraintSet.RIGHT, R.id.qy_full_screen_main_creative, ConstraintSet.RIGHT, adMarkOffset);
            } else {
                cs.connect(R.id.qy_full_screen_ad_close_icon, ConstraintSet.LEFT, R.id.qy_full_screen_main_creative, ConstraintSet.LEFT, adMarkOffset);
            }
            // 音量开关，与关闭按钮顶部对齐，位于另一侧
            cs.clear(R.id.qy_full_screen_ad_video_volume, ConstraintSet.RIGHT);
            cs.clear(R.id.qy_full_screen_ad_video_volume, ConstraintSet.LEFT);
            // Shares the close icon's top and takes the opposite side of the creative, so in
            // landscape the two never share a corner.
            cs.connect(R.id.qy_full_screen_ad_video_volume, ConstraintSet.TOP, R.id.qy_full_screen_ad_close_icon, ConstraintSet.TOP, 0);
            if (isCloseButtonOnRight) {
                cs.connect(R.id.qy_full_screen_ad_video_volume, ConstraintSet.LEFT, R.id.qy_full_screen_main_creative, ConstraintSet.LEFT, adMarkOffset);
            } else {
                cs.connect(R.id.qy_full_screen_ad_video_volume, ConstraintSet.RIGHT, R.id.qy_full_screen_main_creative, ConstraintSet.RIGHT, adMarkOffset);
            }

            // 开发者信息
            cs.connect(R.id.qy_card_app_developer_info, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0);
            cs.connect(R.id.qy_card_app_developer_info, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0);
            // 20dp above the parent's bottom: at density 3.0, (int)(60.5) gives 60 px.
            cs.connect(R.id.qy_card_app_developer_info, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, (int) (context.getResources().getDisplayMetrics().density * 20 + 0.5f));
            //ad mark
            cs.connect(R.id.qy_full_screen_ad_badge, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, (int) (context.getResources().getDisplayMetrics().density * 4 + 0.5f));
            cs.connect(R.id.qy_full_screen_ad_badge, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, (int) (context.getResources().getDisplayMetrics().density * 4 + 0.5f));
            // 动作区域与点击按钮重合
            if (this.adView.actionInfo != null) {
                this.adView.actionController.setActive(true);
                cs.clear(R.id.qy_full_screen_action);
                cs.constrainWidth(R.id.qy_full_screen_action, 0);
                cs.constrainHeight(R.id.qy_full_screen_action, 0);
                cs.connect(R.id.qy_full_screen_action, ConstraintSet.BOTTOM, R.id.qy_full_screen_ad_button, ConstraintSet.BOTTOM);
                cs.connect(R.id.qy_full_screen_action, ConstraintSet.TOP, R.id.qy_full_screen_ad_button, ConstraintSet.TOP);
                cs.connect(R.id.qy_full_screen_action, ConstraintSet.LEFT, R.id.qy_full_screen_ad_button, ConstraintSet.LEFT);
                cs.connect(R.id.qy_full_screen_action, ConstraintSet.RIGHT, R.id.qy_full_screen_ad_button, ConstraintSet.RIGHT);
            }
            // Writes the edited constraints back to the parameter layout. The return keeps the
            // portrait edits from also running.
            cs.applyTo(adView);
            return;
        }
        // 竖屏布局
        Context context = this.adView.getContext();
        // Portrait also starts again from the live constraints, dropping the landscape ones
        // through the clear calls below.
        cs.clone(adView);
        // Hides the gradient; the landscape path turns it back on.
        cs.setVisibility(R.id.qy_full_screen_gradient, View.GONE);
        // 背景 304x478
        int backgroundWidth = DensityUtils.dpToPx(context, 304.0f);
        // At density 3.0 the height is (int)(1434.5), which gives 1434 px.
        int backgroundHeight = (int) (context.getResources().getDisplayMetrics().density * 478 + 0.5f);
        cs.clear(R.id.qy_full_screen_background);
        cs.constrainWidth(R.id.qy_full_screen_background, backgroundWidth);
        cs.constrainHeight(R.id.qy_full_screen_background, backgroundHeight);
        cs.connect(R.id.qy_full_screen_background, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
        cs.connect(R.id.qy_full_screen_background, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
        cs.connect(R.id.qy_full_screen_background, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        cs.connect(R.id.qy_full_screen_background, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        // 背景圆角
        DensityUtils.setCornerRadius((View) this.adView.backgroundView, (float) cornerRadius);

        // icon 58x58 背景左右居中，距背景顶部为背景高度的15%
        cs.clear(R.id.qy_full_screen_app_icon);
        cs.constrainWidth(R.id.qy_full_screen_app_icon, (int) (context.getResources().getDisplayMetrics().density * 58 + 0.5f));
        cs.constrainHeight(R.id.qy_full_screen_app_icon, (int) (context.getResources().getDisplayMetrics().density * 58 + 0.5f));
        cs.connect(R.id.qy_full_screen_app_icon, ConstraintSet.LEFT, R.id.qy_full_screen_background, ConstraintSet.LEFT, 0);
        cs.connect(R.id.qy_full_screen_app_icon, ConstraintSet.RIGHT, R.id.qy_full_screen_background, ConstraintSet.RIGHT, 0);
        // The top margin is 15% of the background height, truncated: 1434 px gives (int)(215.1),
        // so 215 px below the background's top.
        cs.connect(R.id.qy_full_screen_app_icon, ConstraintSet.TOP, R.id.qy_full_screen_background, ConstraintSet.TOP, (int) (backgroundHeight * 0.15));

        // app name 位于 icon 下方，宽度同按钮，高度 WRAP_CONTENT
        cs.clear(R.id.qy_full_screen_app_name);
        cs.constrainWidth(R.id.qy_full_screen_app_name, 0);
        cs.constrainHeight(R.id.qy_full_screen_app_name, ConstraintSet.WRAP_CONTENT);
        cs.connect(R.id.qy_full_screen_app_name, ConstraintSet.LEFT, R.id.qy_full_screen_ad_button, ConstraintSet.LEFT, 0);
        cs.connect(R.id.qy_full_screen_app_name, ConstraintSet.RIGHT, R.id.qy_full_screen_ad_button, ConstraintSet.RIGHT, 0);
        // 12dp under the icon, with the name sized to the button's width as in landscape.
        cs.connect(R.id.qy_full_screen_app_name, ConstraintSet.TOP, R.id.qy_full_screen_app_icon, ConstraintSet.BOTTOM, (int) (context.getResources().getDisplayMetrics().density * 12 + 0.5f));

        // title 位于 app name 下方
        TextView title = this.adView.titleView;
        // Set on the view directly, as in landscape.
        title.setVisibility(View.VISIBLE);
        cs.clear(R.id.qy_full_screen_ad_title);
        cs.constrainHeight(R.id.qy_full_screen_ad_title, ConstraintSet.WRAP_CONTENT);
        cs.constrainWidth(R.id.qy_full_screen_ad_title, 0);
        cs.connect(R.id.qy_full_screen_ad_title, ConstraintSet.LEFT, R.id.qy_full_screen_ad_button, ConstraintSet.LEFT);
        cs.connect(R.id.qy_full_screen_ad_title, ConstraintSet.RIGHT, R.id.qy_full_screen_ad_button, ConstraintSet.RIGHT);
        cs.connect(R.id.qy_full_screen_ad_title, ConstraintSet.TOP, R.id.qy_full_screen_app_name, ConstraintSet.BOTTOM, (int) (context.getResources().getDisplayMetrics().density * 6 + 0.5f));
        // 最多显示2行
        title.setMaxLines(2);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

        // 广告内容 全宽 内容位于 title 下方 间隔23dp
        cs.clear(R.id.qy_full_screen_main_creative);
        cs.constrainWidth(R.id.qy_full_screen_main_creative, backgroundWidth);
        // Same width/aspectRatio rule as landscape, using the 304dp width. The creative sits 23dp
        // under the title and, unlike landscape, gets a 0 corner radius below.
        cs.constrainHeight(R.id.qy_full_screen_main_creative, (int) (backgroundWidth / this.adView.aspectRatio));
        cs.connect(R.id.qy_full_screen_main_creative, ConstraintSet.LEFT, R.id.qy_full_screen_background, ConstraintSet.LEFT);
        cs.connect(R.id.qy_full_screen_main_creative, ConstraintSet.RIGHT, R.id.qy_full_screen_background, ConstraintSet.RIGHT);
        cs.connect(R.id.qy_full_screen_main_creative, ConstraintSet.TOP, R.id.qy_full_screen_ad_title, ConstraintSet.BOTTOM, (int) (context.getResources().getDisplayMetrics().density * 23 + 0.5f));

        // 广告内容圆角
        DensityUtils.setCornerRadius(this.adView.mainCreativeView, 0.0f);

        // button 36dp 位于内容图下部 左右边距24dp
        cs.clear(R.id.qy_full_screen_ad_button);
        cs.constrainWidth(R.id.qy_full_screen_ad_button, 0);
        cs.constrainHeight(R.id.qy_full_screen_ad_button, (int) (context.getResources().getDisplayMetrics().density * 36 + 0.5f));
        // The button is tied top to the creative's bottom and bottom to the background's bottom
        // with no margins, so ConstraintLayout centers it vertically in that gap.
        cs.connect(R.id.qy_full_screen_ad_button, ConstraintSet.TOP, R.id.qy_full_screen_main_creative, ConstraintSet.BOTTOM, 0);
        // 24dp side margins; width 0 fills the space between them.
        cs.connect(R.id.qy_full_screen_ad_button, ConstraintSet.LEFT, R.id.qy_full_screen_background, ConstraintSet.LEFT, (int) (context.getResources().getDisplayMetrics().density * 24 + 0.5f));
        cs.connect(R.id.qy_full_screen_ad_button, ConstraintSet.RIGHT, R.id.qy_full_screen_background, ConstraintSet.RIGHT, (int) (context.getResources().getDisplayMetrics().density * 24 + 0.5f));
        cs.connect(R.id.qy_full_screen_ad_button, ConstraintSet.BOTTOM, R.id.qy_full_screen_background, ConstraintSet.BOTTOM, 0);

        //ad mark
        cs.connect(R.id.qy_full_screen_ad_badge, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, (int) (context.getResources().getDisplayMetrics().density * 4 + 0.5f));
        cs.connect(R.id.qy_full_screen_ad_badge, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, (int) (context.getResources().getDisplayMetrics().density * 4 + 0.5f));

        // CLOSE 按钮，位于内容图左/上角或卡片右/上角
        AdConfig adConfig = this.adView.adConfig;
        int adMarkOffset = (int) (context.getResources().getDisplayMetrics().density * 12 + 0.5f);
        // Close and volume controls anchor to the background's corners when adConfig is null or
        // closeAnchor is 1. Any other closeAnchor anchors the close icon to the creative instead.
        boolean roundCorner = (adConfig == null || adConfig.closeAnchor == 1);
        // Same default as landscape: right unless a config sets closePosition to a value other
        // than 2.
        boolean isCloseButtonOnRight = (adConfig == null || adConfig.closePosition == 2);
        if (roundCorner) {
            cs.clear(R.id.qy_full_screen_ad_close_icon, ConstraintSet.RIGHT);
            cs.clear(R.id.qy_full_screen_ad_close_icon, ConstraintSet.LEFT);
            // The close icon sits 12dp inside the background's top corner, and the volume toggle
            // mirrors it on the other side at the same top.
            cs.connect(R.id.qy_full_screen_ad_close_icon, ConstraintSet.TOP, R.id.qy_full_screen_background, ConstraintSet.TOP, adMarkOffset);
            if (isCloseButtonOnRight) {
                cs.connect(R.id.qy_full_screen_ad_close_icon, ConstraintSet.RIGHT, R.id.qy_full_screen_background, ConstraintSet.RIGHT, adMarkOffset);
            } else {
                cs.connect(R.id.qy_full_screen_ad_close_icon, ConstraintSet.LEFT, R.id.qy_full_screen_background, ConstraintSet.LEFT, adMarkOffset);
            }
            // mute
            cs.clear(R.id.qy_full_screen_ad_video_volume, ConstraintSet.RIGHT);
            cs.clear(R.id.qy_full_screen_ad_video_volume, ConstraintSet.LEFT);
            cs.connect(R.id.qy_full_screen_ad_video_volume, ConstraintSet.TOP, R.id.qy_full_screen_ad_close_icon, ConstraintSet.TOP, 0);
            if (isCloseButtonOnRight) {
                cs.connect(R.id.qy_full_screen_ad_video_volume, ConstraintSet.LEFT, R.id.qy_full_screen_background, ConstraintSet.LEFT, adMarkOffset);
            } else {
                cs.connect(R.id.qy_full_screen_ad_video_volume, ConstraintSet.RIGHT, R.id.qy_full_screen_background, ConstraintSet.RIGHT, adMarkOffset);
            }
        } else {
            // CLOSE 按钮，位于内容图左上角或右上角
            boolean isCloseButtonOnLeft = adConfig != null && adConfig.closePosition == 1;
            cs.clear(R.id.qy_full_screen_ad_close_icon, ConstraintSet.RIGHT);
            cs.clear(R.id.qy_full_screen_ad_close_icon, ConstraintSet.LEFT);
            cs.connect(R.id.qy_full_screen_ad_close_icon, ConstraintSet.TOP, R.id.qy_full_screen_main_creative, ConstraintSet.TOP, adMarkOffset);
            if (isCloseButtonOnLeft) {
                cs.connect(R.id.qy_full_screen_ad_close_icon, ConstraintSet.LEFT, R.id.qy_full_screen_main_creative, ConstraintSet.LEFT, adMarkOffset);
            } else {
                cs.connect(R.id.qy_full_screen_ad_close_icon, ConstraintSet.RIGHT, R.id.qy_full_screen_main_creative, ConstraintSet.RIGHT, adMarkOffset);
            }
            // mute
            cs.clear(R.id.qy_full_screen_ad_video_volume, ConstraintSet.RIGHT);
            cs.connect(R.id.qy_full_screen_ad_video_volume, ConstraintSet.TOP, R.id.qy_full_screen_background, ConstraintSet.TOP, adMarkOffset);
            cs.connect(R.id.qy_full_screen_ad_video_volume, ConstraintSet.LEFT, R.id.qy_full_screen_background, ConstraintSet.LEFT, adMarkOffset);
        }
        // 开发者信息
        cs.connect(R.id.qy_card_app_developer_info, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0);
        cs.connect(R.id.qy_card_app_developer_info, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0);
        cs.connect(R.id.qy_card_app_developer_info, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, (int) (context.getResources().getDisplayMetrics().density * 20 + 0.5f));
        // 动作区域与点击按钮重合
        if (this.adView.actionInfo != null) {
            this.adView.actionController.setActive(true);
            cs.clear(R.id.qy_full_screen_action);
            cs.constrainWidth(R.id.qy_full_screen_action, 0);
            cs.constrainHeight(R.id.qy_full_screen_action, 0);
            cs.connect(R.id.qy_full_screen_action, ConstraintSet.BOTTOM, R.id.qy_full_screen_ad_button, ConstraintSet.BOTTOM);
            cs.connect(R.id.qy_full_screen_action, ConstraintSet.TOP, R.id.qy_full_screen_ad_button, ConstraintSet.TOP);
            cs.connect(R.id.qy_full_screen_action, ConstraintSet.LEFT, R.id.qy_full_screen_ad_button, ConstraintSet.LEFT);
            cs.connect(R.id.qy_full_screen_action, ConstraintSet.RIGHT, R.id.qy_full_screen_ad_button, ConstraintSet.RIGHT);
        }
        // The single write of the portrait set back to the layout.
        cs.applyTo(adView);
    }
}
