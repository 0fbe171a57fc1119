package com.norvabex.sspsdk.internal;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The splash ad's action view: an icon, a title and a subtitle that a style lays out in
 * initViews(style), called from the constructor; showSubTitle shows the subtitle's text.
 */
public abstract class ShakeActionView extends ConstraintLayout {
    public ImageView sharkIcon;
    public TextView titleView;
    public TextView subTitleView;

    public ShakeActionView(Context context, int style) {
        super(context);
        initViews(style);
    }

    public abstract void initViews(int style);

    public abstract void showSubTitle(String text);
}
