/*
 * Mutable pair of a pixel position and a visibility flag, produced by erase-animation evaluators.
 */
package com.oblatix.ads.animation;

import android.graphics.Point;

public class ErasePoint {
    public Point point;
    public boolean visible;

    public ErasePoint(Point point, boolean visible) {
        this.point = point;
        this.visible = visible;
    }
}
