package com.velmera.adx.util.sketch;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * An image view that loads its image from a URL and clips it to a shape.
 */
public class SketchImageView extends ImageView {
    public enum ImageShape {
        RECT,
        ROUNDED_RECT,
        CIRCLE
    }

    private ImageShape imageShape = ImageShape.RECT;
    private float cornerRadiusDp;

    public SketchImageView(Context context) {
        super(context);
    }

    public SketchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageShape(ImageShape shape) {
        this.imageShape = shape;
        updateOutline();
    }

    public void setImageShapeCornerRadius(float radiusDp) {
        this.cornerRadiusDp = radiusDp;
        updateOutline();
    }

    public void displayImage(String url) {
        Glide.with(this).load(url).into(this);
    }

    private void updateOutline() {
        if (imageShape == ImageShape.RECT) {
            setClipToOutline(false);
            return;
        }
        final float radius = cornerRadiusDp * getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                if (imageShape == ImageShape.CIRCLE) {
                    outline.setOval(0, 0, view.getWidth(), view.getHeight());
                } else {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                }
            }
        });
        setClipToOutline(true);
    }
}
