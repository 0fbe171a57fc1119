/*
 * Draws an ImageView's bitmap clipped to a rounded rectangle when a positive corner radius is set.
 * onDraw maps the drawable's bounds to where the image lands in the view and paints a rounded mask
 * in an offscreen layer. It then lets ImageView draw the bitmap through a SRC_IN mode, so only
 * pixels inside the mask survive.
 */
package com.sigmob.sdk.base.blurkit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundedImageView extends ImageView {
        public static final int DEFAULT_COLOR = Color.BLACK;
        public static final int DEFAULT_RGB = 0;


        public float cornerRadius = 0;

        public final RectF imageBounds = new RectF();
        public final PorterDuffXfermode srcInXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

        public RoundedImageView(Context context) {
            super(context, null);
        }

        public RoundedImageView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public float getCornerRadius() {
            return cornerRadius;
        }

        @Override
        public void onDraw(Canvas canvas) {
            final Drawable drawable = getDrawable();
            if(drawable instanceof BitmapDrawable && cornerRadius > 0) {
                imageBounds.set(drawable.getBounds());


                // ImageView.onDraw() draws the scaled bitmap using this matrix
                getImageMatrix().mapRect(imageBounds);
                // The image matrix works in content coordinates, so padding is added to reach view
                // coordinates.
                imageBounds.offset(getPaddingLeft(), getPaddingTop());

                // The layer confines the SRC_IN compositing to the image area instead of whatever
                // is already on the canvas.
                int saveCount = canvas.saveLayer(imageBounds, null, Canvas.ALL_SAVE_FLAG);

                // Draw rounded rect mask
                Paint paint = ((BitmapDrawable)drawable).getPaint();
                paint.setAntiAlias(true);
                paint.setColor(DEFAULT_COLOR);
                Xfermode savedXfermode = paint.getXfermode();
                // Clears the layer to fully transparent so SRC_IN keeps only the rounded rect.
                canvas.drawARGB(DEFAULT_RGB, DEFAULT_RGB, DEFAULT_RGB, DEFAULT_RGB);
                canvas.drawRoundRect(imageBounds, cornerRadius, cornerRadius, paint);
                // Set on the drawable's own paint, which super.onDraw uses for the bitmap.
                paint.setXfermode(srcInXfermode);

                // Draw the image using the new Xfermode
                super.onDraw(canvas);

                paint.setXfermode(savedXfermode);

                canvas.restoreToCount(saveCount);
            } else {
                // Non-bitmap drawables, or a radius of zero or less, draw unclipped.
                super.onDraw(canvas);
            }
        }

        public void setCornerRadius(float cornerRadius) {
            this.cornerRadius = cornerRadius;
        }

}
