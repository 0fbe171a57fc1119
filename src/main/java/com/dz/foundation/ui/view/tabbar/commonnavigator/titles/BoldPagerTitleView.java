package com.dz.foundation.ui.view.tabbar.commonnavigator.titles;

import android.content.Context;

/** A tab title drawn in bold; selection changes its colour (and its size when sizes are set). */
public class BoldPagerTitleView extends TextSizeTransitionPagerTitleView {
    public BoldPagerTitleView(Context context) {
        super(context);
        getPaint().setFakeBoldText(true);
    }
}
