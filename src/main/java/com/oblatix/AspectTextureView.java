/*
 * TextureView whose measured size follows its parent's specs, with the width and height specs
 * exchanged at quarter turns.
 */
package com.oblatix;

import android.content.Context;
import android.view.TextureView;

/**
 * Texture view that swaps its measure specs when rotated by 90 or 270 degrees.
 */
public final class AspectTextureView extends TextureView {

    public AspectTextureView(Context context) {
        super(context);
    }

    @Override
    public void setRotation(float rotation) {
        // Relayout happens only on an actual change, so onMeasure reruns with the swapped specs.
        if (rotation != this.getRotation()) {
            super.setRotation(rotation);
            this.requestLayout();
        }
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        float rotation = this.getRotation();
        if (rotation == 90.0F || rotation == 270.0F) {
            int temp = widthSpec;
            widthSpec = heightSpec;
            heightSpec = temp;
        }

        // With a minimum of 0, an UNSPECIFIED spec measures 0 and the other modes measure their
        // spec size.
        this.setMeasuredDimension(getDefaultSize(0, widthSpec), getDefaultSize(0, heightSpec));
    }
}
