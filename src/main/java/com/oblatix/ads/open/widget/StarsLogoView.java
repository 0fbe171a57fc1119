/*
 * Inflates a logo layout into itself by resource name and keeps its icon and text views so the two
 * setters can update them. If the lookup throws, either view stays null and the setters then do
 * nothing.
 */
package com.oblatix.ads.open.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.oblatix.ads.core.logging.Timber;

/**
 * Compound view holding an icon and a label inflated from oblatix_s_logo_layout, with resources
 * found by name at runtime.
 */
public class StarsLogoView extends LinearLayout {
    public TextView textView;
    public ImageView iconView;

    public final void init(Context context) {
        try {
            // Passing this with attachToRoot true adds the inflated views directly as children of
            // this LinearLayout.
            LayoutInflater
                            .from(context)
                            .inflate(
                                            context.getResources()
                                                            .getIdentifier("oblatix_s_logo_layout",
                                                                           "layout",
                                                                           context.getPackageName()),
                                            this,
                                            true);
            // The ids come from getIdentifier by name, so the names must exist in the host
            // package's resources; a name that is not found yields id 0.
            iconView = findViewById(context.getResources().getIdentifier("oblatix_s_logo_icon", "id", context.getPackageName()));
            textView = findViewById(context.getResources().getIdentifier("oblatix_s_logo_text", "id", context.getPackageName()));
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public StarsLogoView(Context context) {
        this(context, null);
    }

    public StarsLogoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarsLogoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setIcon(Drawable icon) {
        // The null check covers a failed init, so the call is skipped instead of throwing.
        if (iconView != null) {
            iconView.setImageDrawable(icon);
        }
    }

    public void setText(String txt) {
        if (textView != null) {
            textView.setText(txt);
        }
    }
}
