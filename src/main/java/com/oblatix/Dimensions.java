/*
 * Holds a width and height, printed as width*height, e.g. 2.0*3.0.
 */
package com.oblatix;

public final class Dimensions {
    public double width;
    public long updatedAt;
    public double height;

    @Override
    public final String toString() {
        return this.width + "*" + this.height;
    }
}
