/*
 * Builds an action view inside a ConstraintLayout. Its row has a square shark icon and a bold,
 * white, single-line title, and under the row sits a subtitle in a colour resource. The subtitle
 * starts hidden, and showSubTitle fills it in and reveals it. initViews ignores its argument, and
 * the constructor passes 0 to the superclass.
 */
package com.norvabex.sspsdk.internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Constraints;
import androidx.core.content.ContextCompat;

import com.norvabex.sspsdk.R;
import com.norvabex.sspsdk.component.interaction.QySharkView;

public final class SharkActionView extends ShakeActionView {
    public SharkActionView(Context context) {
        super(context, 0);
    }

    @Override // com.norvabex.sspsdk.internal.ShakeActionView
    public final void initViews(int i) {
        QySharkView qySharkView = new QySharkView(getContext());
        this.sharkIcon = qySharkView;
        // The icon's id must be set because the title's constraints refer to it.
        qySharkView.setId(R.id.qy_splash_action_icon);
        this.sharkIcon.setImageResource(R.drawable.qy_lg_shark);
        // A width of 27 dp and a height of 0, matched to constraints with ratio 1:1, make the icon
        // a 27 dp square.
        ConstraintLayout.LayoutParams layoutParams = new Constraints.LayoutParams(DensityUtils.dp2px(getContext(), 27.0f), 0);
        layoutParams.dimensionRatio = "1:1";
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        // The title is added later; ConstraintLayout resolves the referenced ids at layout time,
        // so the order of addView calls does not matter.
        layoutParams.rightToLeft = R.id.qy_splash_action_title;
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.bottomToTop = R.id.qy_splash_action_sub_title;
        // Packed chains make the icon and title sit together as a centred group
        // horizontally, and the icon and subtitle do the same vertically.
        layoutParams.horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED;
        layoutParams.verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED;
        addView(this.sharkIcon, layoutParams);
        TextView textView = new TextView(getContext());
        this.titleView = textView;
        textView.setId(R.id.qy_splash_action_title);
        this.titleView.setSingleLine(true);
        this.titleView.setGravity(Gravity.CENTER_VERTICAL);
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
        this.titleView.setTextColor(Color.WHITE);
        this.titleView.setTypeface(null, Typeface.BOLD);
        // Height 0, with top and bottom tied to the icon, makes the title exactly as tall as the
        // icon, and CENTER_VERTICAL centres its text in that height.
        Constraints.LayoutParams layoutParams2 = new Constraints.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, 0);
        // A 6 dp gap separates the title from the icon.
        layoutParams2.leftMargin = DensityUtils.dp2px(getContext(), 6.0f);
        layoutParams2.leftToRight = R.id.qy_splash_action_icon;
        layoutParams2.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams2.topToTop = R.id.qy_splash_action_icon;
        layoutParams2.bottomToBottom = R.id.qy_splash_action_icon;
        layoutParams2.horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED;
        addView(this.titleView, layoutParams2);
        TextView textView2 = new TextView(getContext());
        this.subTitleView = textView2;
        textView2.setId(R.id.qy_splash_action_sub_title);
        this.subTitleView.setSingleLine(true);
        this.subTitleView.setGravity(Gravity.CENTER);
        this.subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
        this.subTitleView.setTextColor(ContextCompat.getColor(getContext(), R.color.qy_text_color_white_60alpha));
        this.subTitleView.setTypeface(null, Typeface.BOLD);
        // The subtitle takes no space in the vertical chain until shown.
        this.subTitleView.setVisibility(View.GONE);
        // The subtitle spans the full width, hangs 4 dp below the icon and is tied to the parent's
        // bottom.
        Constraints.LayoutParams layoutParams3 = new Constraints.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        layoutParams3.topToBottom = R.id.qy_splash_action_icon;
        layoutParams3.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams3.verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED;
        layoutParams3.topMargin = DensityUtils.dp2px(getContext(), 4.0f);
        addView(this.subTitleView, layoutParams3);
    }

    @Override // com.norvabex.sspsdk.internal.ShakeActionView
    public final void showSubTitle(String str) {
        this.subTitleView.setText(str);
        // The text is set before the view appears.
        this.subTitleView.setVisibility(View.VISIBLE);
    }
}
