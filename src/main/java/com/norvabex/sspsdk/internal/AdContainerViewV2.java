package com.norvabex.sspsdk.internal;

import android.content.Context;

import com.norvabex.sspsdk.R;

/** The second card style: the main picture fills the screen, the texts lie over its bottom. */
public class AdContainerViewV2 extends AdCardView {
    public AdContainerViewV2(Context context) {
        super(context);
    }

    @Override
    public int layoutResId() {
        return R.layout.qy_layout_full_screen_v2;
    }
}
