package com.lorradex.layout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lorradex.util.DimensionUtils;

/**
 * Builds the library's views in code. The view ids are the ones the views' users look up.
 */
public class LayoutViewFactory {
    static final int ID_FINGER = 2114387644;
    static final int ID_RIPPLE = 2114387939;
    static final int ID_ARROW = 2114387639;

    /** The slide-up guide: an arrow and a ripple above a finger, at the bottom centre. */
    public static View createGuideSlideUpView(Context context) {
        FrameLayout root = new FrameLayout(context);
        root.addView(image(context, ID_ARROW, GradientDrawable.RECTANGLE, Color.WHITE, 24, 40),
                params(context, 24, 40, 150));
        root.addView(image(context, ID_RIPPLE, GradientDrawable.OVAL, 0x66FFFFFF, 60, 60),
                params(context, 60, 60, 40));
        root.addView(image(context, ID_FINGER, GradientDrawable.OVAL, Color.LTGRAY, 48, 48),
                params(context, 48, 48, 40));
        return root;
    }

    private static ImageView image(Context context, int id, int shape, int color, int widthDp, int heightDp) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        drawable.setColor(color);
        drawable.setSize(DimensionUtils.dpToPx(context, widthDp), DimensionUtils.dpToPx(context, heightDp));
        ImageView view = new ImageView(context);
        view.setId(id);
        view.setImageDrawable(drawable);
        return view;
    }

    private static FrameLayout.LayoutParams params(Context context, int widthDp, int heightDp, int bottomDp) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DimensionUtils.dpToPx(context, widthDp),
                DimensionUtils.dpToPx(context, heightDp), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = DimensionUtils.dpToPx(context, bottomDp);
        return params;
    }
}
