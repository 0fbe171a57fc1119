/*
 * Lays out a full-screen ad card by rewriting a ConstraintSet for the card's child views, choosing
 * one of two arrangements by screen orientation. In landscape it centres a fixed-size rounded
 * background panel, puts the creative flush left inside it, and stacks icon, app name, title and
 * button in a column to the right. In portrait it hides the icon, name and panel, sizes the
 * creative to fit within 87.2% of the screen width and 70% of its height, and packs the button
 * directly below it. Each branch starts by cloning the layout's current constraints and ends with
 * applyTo. Each branch also restyles the title and action views directly, and those changes take
 * effect at once.
 */
package com.norvabex.sspsdk.internal;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import com.norvabex.sspsdk.R;
import com.norvabex.sspsdk.R.id;

public final class FullScreenLayoutApplier2 implements ConstraintApplier {

    /**
     * Card that supplies the context, aspect ratio, config, child views and title-hidden flag read
     * below, and whose isLandscape flag this class writes.
     */
    public final AdCardView view;
    /**
     * Passed unchanged to every DensityUtils.setCornerRadius call below; no dp conversion happens
     * here.
     */
    public final int cornerRadius;

    public FullScreenLayoutApplier2(AdCardView view, int cornerRadius) {
        this.view = view;
        this.cornerRadius = cornerRadius;
    }

    @Override
    public final void applyConstraints(ConstraintSet constraintSet, Configuration configuration, AdCardView constraintLayout) {
        boolean isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Written before any layout work, so the flag on the card matches the branch taken.
        view.isLandscape = isLandscape;

        if (isLandscape) {
            Context context = view.getContext();
            // Cloning first means views not touched below keep the constraints they already have.
            // The ConstraintSet edits have no effect until applyTo at the end of the branch.
            constraintSet.clone(constraintLayout);

            constraintSet.setVisibility(id.qy_full_screen_app_icon, View.VISIBLE);
            constraintSet.setVisibility(id.qy_full_screen_app_name, View.VISIBLE);
            constraintSet.setVisibility(id.qy_full_screen_background, View.VISIBLE);

            // The panel is 335.5dp by 285dp. The height is converted inline with (int)(dp *
            // density + 0.5f), which rounds to the nearest pixel; at density 3, 285dp gives 855px.
            int contentWidth = DensityUtils.dpToPx(context, 335.5f);
            int contentHeight = (int) (285 * context.getResources().getDisplayMetrics().density + 0.5f);

            // clear drops every earlier constraint on the view, so the connects that follow are
            // its only ones. Tying all four edges to the parent centres the panel in the card.
            constraintSet.clear(id.qy_full_screen_background);
            constraintSet.constrainWidth(id.qy_full_screen_background, contentWidth);
            constraintSet.constrainHeight(id.qy_full_screen_background, contentHeight);
            constraintSet.connect(id.qy_full_screen_background, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
            constraintSet.connect(id.qy_full_screen_background, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
            constraintSet.connect(id.qy_full_screen_background, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            constraintSet.connect(id.qy_full_screen_background, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            DensityUtils.setCornerRadius((View) view.backgroundView, (float) cornerRadius);

            constraintSet.clear(id.qy_full_screen_main_creative);
            // The creative fills the panel height and takes its width from the aspect ratio,
            // truncated. With contentHeight 855 and ratio 1.5, the width is 1282. Left, top and
            // bottom are tied to the panel, so the creative sits flush against its left edge.
            constraintSet.constrainWidth(id.qy_full_screen_main_creative, (int) (contentHeight * (view.aspectRatio)));
            constraintSet.constrainHeight(id.qy_full_screen_main_creative, contentHeight);
            constraintSet.connect(id.qy_full_screen_main_creative, ConstraintSet.LEFT, id.qy_full_screen_background, ConstraintSet.LEFT);
            constraintSet.connect(id.qy_full_screen_main_creative, ConstraintSet.BOTTOM, id.qy_full_screen_background, ConstraintSet.BOTTOM);
            constraintSet.connect(id.qy_full_screen_main_creative, ConstraintSet.TOP, id.qy_full_screen_background, ConstraintSet.TOP);
            DensityUtils.setCornerRadius(view.creativeView, cornerRadius, 0x2);

            constraintSet.clear(id.qy_full_screen_app_icon);
            // The icon is a 50dp square. Its left and right are tied to the button's edges, so it
            // is centred over the button column.
            constraintSet.constrainWidth(id.qy_full_screen_app_icon, (int) (50 * context.getResources().getDisplayMetrics().density + 0.5f));
            constraintSet.constrainHeight(id.qy_full_screen_app_icon, (int) (50 * context.getResources().getDisplayMetrics().density + 0.5f));
            constraintSet.connect(id.qy_full_screen_app_icon, ConstraintSet.LEFT, id.qy_full_screen_ad_button, ConstraintSet.LEFT);
            constraintSet.connect(id.qy_full_screen_app_icon, ConstraintSet.RIGHT, id.qy_full_screen_ad_button, ConstraintSet.RIGHT);
            constraintSet.connect(id.qy_full_screen_app_icon, ConstraintSet.TOP, id.qy_full_screen_main_creative, ConstraintSet.TOP);
            // Icon, name and title link to each other in both directions, forming a vertical
            // chain. The chain's ends are the creative's top and the button's top. With
            // CHAIN_PACKED the three stay together as one block in that space instead of spreading
            // out.
            constraintSet.connect(id.qy_full_screen_app_icon, ConstraintSet.BOTTOM, id.qy_full_screen_app_name, ConstraintSet.TOP);
            constraintSet.setVerticalChainStyle(id.qy_full_screen_app_icon, ConstraintSet.CHAIN_PACKED);

            constraintSet.clear(id.qy_full_screen_app_name);
            // Width 0 means match constraints, so the name spans exactly from the button's left
            // edge to its right edge, with 7dp gaps above and below.
            constraintSet.constrainWidth(id.qy_full_screen_app_name, 0);
            constraintSet.constrainHeight(id.qy_full_screen_app_name, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            constraintSet.connect(id.qy_full_screen_app_name, ConstraintSet.LEFT, id.qy_full_screen_ad_button, ConstraintSet.LEFT);
            constraintSet.connect(id.qy_full_screen_app_name, ConstraintSet.RIGHT, id.qy_full_screen_ad_button, ConstraintSet.RIGHT);
            constraintSet.connect(id.qy_full_screen_app_name, ConstraintSet.TOP, id.qy_full_screen_app_icon, ConstraintSet.BOTTOM, (int) (7 * context.getResources().getDisplayMetrics().density + 0.5f));
            constraintSet.connect(id.qy_full_screen_app_name, ConstraintSet.BOTTOM, id.qy_full_screen_ad_title, ConstraintSet.TOP, (int) (7 * context.getResources().getDisplayMetrics().density + 0.5f));
            constraintSet.setVerticalChainStyle(id.qy_full_screen_app_name, ConstraintSet.CHAIN_PACKED);

            TextView textView = view.titleView;
            constraintSet.clear(id.qy_full_screen_ad_title);
            constraintSet.constrainWidth(id.qy_full_screen_ad_title, 0);
            constraintSet.constrainHeight(id.qy_full_screen_ad_title, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            constraintSet.connect(id.qy_full_screen_ad_title, ConstraintSet.LEFT, id.qy_full_screen_ad_button, ConstraintSet.LEFT);
            constraintSet.connect(id.qy_full_screen_ad_title, ConstraintSet.RIGHT, id.qy_full_screen_ad_button, ConstraintSet.RIGHT);
            constraintSet.connect(id.qy_full_screen_ad_title, ConstraintSet.BOTTOM, id.qy_full_screen_ad_button, ConstraintSet.TOP);
            constraintSet.connect(id.qy_full_screen_ad_title, ConstraintSet.TOP, id.qy_full_screen_app_name, ConstraintSet.BOTTOM);
            constraintSet.setVerticalChainStyle(id.qy_full_screen_ad_title, ConstraintSet.CHAIN_PACKED);
            // These setters act on the TextView itself, not through the ConstraintSet. They take
            // effect immediately and overwrite the background, line count, gravity, padding, size
            // and colour that the portrait branch sets, so an orientation change restyles the
            // title both ways.
            textView.setBackgroundColor(Color.TRANSPARENT);
            textView.setMaxLines(2);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(0, 0, 0, 0);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            textView.setVisibility(View.VISIBLE);
            textView.setTextColor(ContextCompat.getColor(context, R.color.qy_text_color_black_65alpha));

            constraintSet.clear(id.qy_full_screen_ad_button);
            constraintSet.constrainWidth(id.qy_full_screen_ad_button, 0);
            constraintSet.constrainHeight(id.qy_full_screen_ad_button, (int) (36 * context.getResources().getDisplayMetrics().density + 0.5f));
            // The button spans from 20dp right of the creative to 20dp inside the panel's right
            // edge, so a wider creative narrows the whole column.
            constraintSet.connect(id.qy_full_screen_ad_button, ConstraintSet.LEFT, id.qy_full_screen_main_creative, ConstraintSet.RIGHT, (int) (20 * context.getResources().getDisplayMetrics().density + 0.5f));
            constraintSet.connect(id.qy_full_screen_ad_button, ConstraintSet.RIGHT, id.qy_full_screen_background, ConstraintSet.RIGHT, (int) (20 * context.getResources().getDisplayMetrics().density + 0.5f));
            // The bottom margin is 18% of the panel height, truncated: 855 * 0.18 = 153.9 gives
            // 153.
            constraintSet.connect(id.qy_full_screen_ad_button, ConstraintSet.BOTTOM, id.qy_full_screen_background, ConstraintSet.BOTTOM, (int) (contentHeight * 0.18));

            AdConfig adConfig = view.adConfig;
            int margin = (int) (12 * context.getResources().getDisplayMetrics().density + 0.5f);
            boolean isButtonAutoPosition = true;
            // Without a config, the anchor stays UNSET and the right-side flag stays true.
            int buttonPosition = ConstraintSet.UNSET;
            if (adConfig != null) {
                buttonPosition = adConfig.closeIconAnchor;
                // Only closeIconSide 2 puts the close icon on the right; any other value puts it
                // on the left.
                isButtonAutoPosition = adConfig.closeIconSide == 0x2;
            }
            // Only closeIconAnchor equal to ConstraintSet.RIGHT anchors the close icon to the
            // creative. Any other value, UNSET included, anchors it to the panel. From here on,
            // the variable holds a view id, not a side constant.
            if (buttonPosition == ConstraintSet.RIGHT) {
                buttonPosition = id.qy_full_screen_main_creative;
            } else {
                buttonPosition = id.qy_full_screen_background;
            }
            constraintSet.connect(id.qy_full_screen_ad_close_icon, ConstraintSet.TOP, buttonPosition, ConstraintSet.TOP, margin);
            if (isButtonAutoPosition) {
                constraintSet.connect(id.qy_full_screen_ad_close_icon, ConstraintSet.RIGHT, buttonPosition, ConstraintSet.RIGHT, margin);
            } else {
                constraintSet.connect(id.qy_full_screen_ad_close_icon, ConstraintSet.LEFT, buttonPosition, ConstraintSet.LEFT, margin);
            }
            // The volume icon shares the close icon's top edge and goes on the opposite side of
            // the panel, 12dp in.
            constraintSet.connect(id.qy_full_screen_ad_video_volume, ConstraintSet.TOP, id.qy_full_screen_ad_close_icon, ConstraintSet.TOP, 0);
            if (isButtonAutoPosition) {
                constraintSet.connect(id.qy_full_screen_ad_video_volume, ConstraintSet.LEFT, id.qy_full_screen_background, ConstraintSet.LEFT, margin);
            } else {
                constraintSet.connect(id.qy_full_screen_ad_video_volume, ConstraintSet.RIGHT, id.qy_full_screen_background, ConstraintSet.RIGHT, margin);
            }

            // These connects are not preceded by clear, so they replace only the named sides and
            // keep any other constraints cloned from the layout. Developer info is inset 4dp on
            // each side and 20dp from the bottom, and the badge sits 4dp from the bottom-left
            // corner.
            constraintSet.connect(id.qy_card_app_developer_info, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, (int) (4 * context.getResources().getDisplayMetrics().density + 0.5f));
            constraintSet.connect(id.qy_card_app_developer_info, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, (int) (4 * context.getResources().getDisplayMetrics().density + 0.5f));
            constraintSet.connect(id.qy_card_app_developer_info, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, (int) (20 * context.getResources().getDisplayMetrics().density + 0.5f));

            constraintSet.connect(id.qy_full_screen_ad_badge, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, (int) (4 * context.getResources().getDisplayMetrics().density + 0.5f));
            constraintSet.connect(id.qy_full_screen_ad_badge, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, (int) (4 * context.getResources().getDisplayMetrics().density + 0.5f));

            ActionView actionView = view.actionView;
            // The action overlay is handled only when the card has one. It matches the creative's
            // width and bottom edge, and its height is half the panel height by integer division:
            // 855 / 2 = 427. Its top padding is an eighth of the panel height: 855 / 8 = 106.
            if (actionView != null) {
                constraintSet.clear(id.qy_full_screen_action);
                constraintSet.constrainHeight(id.qy_full_screen_action, contentHeight / 0x2);
                constraintSet.constrainWidth(id.qy_full_screen_action, 0);
                constraintSet.connect(id.qy_full_screen_action, ConstraintSet.LEFT, id.qy_full_screen_main_creative, ConstraintSet.LEFT, 0);
                constraintSet.connect(id.qy_full_screen_action, ConstraintSet.RIGHT, id.qy_full_screen_main_creative, ConstraintSet.RIGHT, 0);
                constraintSet.connect(id.qy_full_screen_action, ConstraintSet.BOTTOM, id.qy_full_screen_main_creative, ConstraintSet.BOTTOM, 0);
                DensityUtils.setCornerRadius(actionView, cornerRadius, 0x2);
                actionView.setPadding(0, contentHeight / 8, 0, 0);
                // Landscape text is smaller than in portrait: 10 and 12 dip here, against 12 and
                // 16 there. Each text view is skipped if absent.
                if (actionView.subtitleText != null) {
                    actionView.subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                }
                if (actionView.titleText != null) {
                    actionView.titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                }
                // The icon is 39dp here, against 80dp in portrait. The size is written into the
                // icon's existing LayoutParams, so nothing changes if it has none. requestLayout
                // makes the action view measure again with the new size.
                int logoWidth = (int) (39 * context.getResources().getDisplayMetrics().density + 0.5f);
                int logoHeight = (int) (39 * context.getResources().getDisplayMetrics().density + 0.5f);
                if (actionView.iconView != null) {
                    ViewGroup.LayoutParams layoutParams = actionView.iconView.getLayoutParams();
                    if (layoutParams != null) {
                        layoutParams.width = logoWidth;
                        layoutParams.height = logoHeight;
                        actionView.iconView.setLayoutParams(layoutParams);
                        actionView.requestLayout();
                    }
                }
            }
            // Commits the landscape constraints; the return keeps the portrait code below from
            // also running.
            constraintSet.applyTo(constraintLayout);
            return;
        }

        Context context = view.getContext();
        view.isLandscape = false;
        constraintSet.clone(constraintLayout);

        // GONE takes the icon, name and panel out of layout, so constraints that point at them
        // collapse. The landscape branch sets them back to VISIBLE.
        constraintSet.setVisibility(id.qy_full_screen_app_icon, View.GONE);
        constraintSet.setVisibility(id.qy_full_screen_app_name, View.GONE);
        constraintSet.setVisibility(id.qy_full_screen_background, View.GONE);

        float screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        float maxWidth = screenWidth * 0.872f;
        float screenHeight = DensityUtils.getScreenHeight(context);
        float maxHeight = screenHeight * 0.7f;

        // contentDimension is the creative height: the smaller of the height that fills 87.2% of
        // the width and 70% of the screen height. At 1080 by 2340 the limits are 941.76 wide and
        // 1638 high. A 16:9 ratio (1.778) gives 529.74 by width, so the creative is 942 by 530. A
        // 9:16 ratio (0.5625) gives 1674.24, capped at 1638, so the creative is 921 by 1638. A
        // ratio of 0 makes the division infinite, so the height is 1638 and the width 0.
        float sizeByWidth = maxWidth / view.aspectRatio;
        float sizeByHeight = maxHeight;
        float contentDimension = Math.min(sizeByWidth, sizeByHeight);
        int contentWidth = Math.round(contentDimension * view.aspectRatio);
        int contentHeight = Math.round(contentDimension);

        constraintSet.clear(id.qy_full_screen_main_creative);
        constraintSet.constrainWidth(id.qy_full_screen_main_creative, contentWidth);
        constraintSet.constrainHeight(id.qy_full_screen_main_creative, contentHeight);
        // Creative and button form a vertical chain: the creative's bottom links to the button's
        // top with a 12dp gap, and the button's top links back. Packed, the pair is centred
        // between the parent's top and bottom, and both are centred horizontally.
        constraintSet.connect(id.qy_full_screen_main_creative, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
        constraintSet.connect(id.qy_full_screen_main_creative, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
        constraintSet.connect(id.qy_full_screen_main_creative, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        constraintSet.connect(id.qy_full_screen_main_creative, ConstraintSet.BOTTOM, id.qy_full_screen_ad_button, ConstraintSet.TOP,
                (int) (12 * context.getResources().getDisplayMetrics().density + 0.5f));
        constraintSet.setVerticalChainStyle(id.qy_full_screen_main_creative, ConstraintSet.CHAIN_PACKED);
        DensityUtils.setCornerRadius(view.creativeView, (float) cornerRadius);

        TextView textView = view.titleView;
        // The title lies over the bottom of the creative at the same width. Without an action
        // view, it gets a gradient background and a fixed 60dp height. With one, it wraps its
        // content on a transparent background.
        if (!view.titleHidden) {
            constraintSet.clear(id.qy_full_screen_ad_title);
            if (view.actionView == null) {
                textView.setBackgroundResource(R.drawable.qy_gradient_black_100_to_0_bg);
                constraintSet.constrainHeight(id.qy_full_screen_ad_title,
                        (int) (60 * context.getResources().getDisplayMetrics().density + 0.5f));
            } else {
                constraintSet.constrainHeight(id.qy_full_screen_ad_title, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                textView.setBackgroundColor(Color.TRANSPARENT);
            }
            constraintSet.constrainWidth(id.qy_full_screen_ad_title, 0);
            constraintSet.connect(id.qy_full_screen_ad_title, ConstraintSet.LEFT, id.qy_full_screen_main_creative, ConstraintSet.LEFT);
            constraintSet.connect(id.qy_full_screen_ad_title, ConstraintSet.RIGHT, id.qy_full_screen_main_creative, ConstraintSet.RIGHT);
            constraintSet.connect(id.qy_full_screen_ad_title, ConstraintSet.BOTTOM, id.qy_full_screen_main_creative, ConstraintSet.BOTTOM);
            // Padding is 7dp left, 12dp top, 40dp right and 7dp bottom, with a single
            // bottom-aligned line of white 15dip text.
            textView.setPadding((int) (7 * context.getResources().getDisplayMetrics().density + 0.5f),
                    (int) (12 * context.getResources().getDisplayMetrics().density + 0.5f),
                    (int) (40 * context.getResources().getDisplayMetrics().density + 0.5f),
                    (int) (7 * context.getResources().getDisplayMetrics().density + 0.5f));
            textView.setMaxLines(0x1);
            textView.setGravity(Gravity.BOTTOM);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            textView.setTextColor(Color.WHITE);
            DensityUtils.setCornerRadius((View) textView, (float) cornerRadius);
        } else {
            // A hidden title becomes INVISIBLE rather than GONE. Its constraints and styling are
            // left as the clone or an earlier call set them.
            constraintSet.setVisibility(id.qy_full_screen_ad_title, View.INVISIBLE);
        }

        // Only the left anchor is cleared; the connects below reset every side. The button's width
        // is set to the creative's pixel width, so the two line up.
        constraintSet.clear(id.qy_full_screen_ad_button, ConstraintSet.LEFT);
        constraintSet.constrainWidth(id.qy_full_screen_ad_button, contentWidth);
        constraintSet.constrainHeight(id.qy_full_screen_ad_button, (int) (36 * context.getResources().getDisplayMetrics().density + 0.5f));
        constraintSet.connect(id.qy_full_screen_ad_button, ConstraintSet.TOP, id.qy_full_screen_main_creative, ConstraintSet.BOTTOM, 0);
        constraintSet.connect(id.qy_full_screen_ad_button, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0);
        constraintSet.connect(id.qy_full_screen_ad_button, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0);
        constraintSet.connect(id.qy_full_screen_ad_button, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
        constraintSet.setVerticalChainStyle(id.qy_full_screen_ad_button, ConstraintSet.CHAIN_PACKED);

        AdConfig adConfig = view.adConfig;
        Context context2 = view.getContext();
        int margin = DensityUtils.dpToPx(context2, 12.0f);
        // Portrait always anchors the close and volume icons to the creative, and closeIconAnchor
        // is not read. A null config means the right side, as in landscape, with the volume icon
        // on the other side.
        boolean isButtonAutoPosition = adConfig == null || adConfig.closeIconSide == 0x2;
        constraintSet.connect(id.qy_full_screen_ad_close_icon, ConstraintSet.TOP, id.qy_full_screen_main_creative, ConstraintSet.TOP, margin);
        if (isButtonAutoPosition) {
            constraintSet.connect(id.qy_full_screen_ad_close_icon, ConstraintSet.RIGHT, id.qy_full_screen_main_creative, ConstraintSet.RIGHT, margin);
        } else {
            constraintSet.connect(id.qy_full_screen_ad_close_icon, ConstraintSet.LEFT, id.qy_full_screen_main_creative, ConstraintSet.LEFT, margin);
        }
        constraintSet.connect(id.qy_full_screen_ad_video_volume, ConstraintSet.TOP, id.qy_full_screen_ad_close_icon, ConstraintSet.TOP, 0);
        if (isButtonAutoPosition) {
            constraintSet.connect(id.qy_full_screen_ad_video_volume, ConstraintSet.LEFT, id.qy_full_screen_main_creative, ConstraintSet.LEFT, margin);
        } else {
            constraintSet.connect(id.qy_full_screen_ad_video_volume, ConstraintSet.RIGHT, id.qy_full_screen_main_creative, ConstraintSet.RIGHT, margin);
        }

        constraintSet.connect(id.qy_full_screen_ad_badge, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, (int) (4 * context.getResources().getDisplayMetrics().density + 0.5f));
        constraintSet.connect(id.qy_full_screen_ad_badge, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, (int) (4 * context.getResources().getDisplayMetrics().density + 0.5f));

        // Developer info gets no side inset here, unlike 4dp in landscape, and is still 20dp from
        // the bottom.
        constraintSet.connect(id.qy_card_app_developer_info, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0);
        constraintSet.connect(id.qy_card_app_developer_info, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0);
        constraintSet.connect(id.qy_card_app_developer_info, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, (int) (20 * context.getResources().getDisplayMetrics().density + 0.5f));

        ActionView actionView = view.actionView;
        if (actionView != null) {
            constraintSet.clear(id.qy_full_screen_action);
            // The action view is half the creative height, with a seventh as top padding: 530 / 2
            // = 265 and 530 / 7 = 75. Its text is 12 and 16 dip and its icon 80dp.
            constraintSet.constrainHeight(id.qy_full_screen_action, contentHeight / 0x2);
            constraintSet.connect(id.qy_full_screen_action, ConstraintSet.LEFT, id.qy_full_screen_main_creative, ConstraintSet.LEFT, 0);
            constraintSet.connect(id.qy_full_screen_action, ConstraintSet.RIGHT, id.qy_full_screen_main_creative, ConstraintSet.RIGHT, 0);
            constraintSet.connect(id.qy_full_screen_action, ConstraintSet.BOTTOM, id.qy_full_screen_main_creative, ConstraintSet.BOTTOM, 0);
            DensityUtils.setCornerRadius((View) actionView, (float) cornerRadius);
            actionView.setPadding(0, contentHeight / 7, 0, 0);
            if (actionView.subtitleText != null) {
                actionView.subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            }
            if (actionView.titleText != null) {
                actionView.titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            }
            int logoWidth = (int) (80 * context.getResources().getDisplayMetrics().density + 0.5f);
            int logoHeight = (int) (80 * context.getResources().getDisplayMetrics().density + 0.5f);
            if (actionView.iconView != null) {
                ViewGroup.LayoutParams layoutParams = actionView.iconView.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.width = logoWidth;
                    layoutParams.height = logoHeight;
                    actionView.iconView.setLayoutParams(layoutParams);
                    actionView.requestLayout();
                }
            }
        }
        // Commits the portrait constraints.
        constraintSet.applyTo(constraintLayout);
    }
}
