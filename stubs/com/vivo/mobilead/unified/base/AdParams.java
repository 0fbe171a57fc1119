// Stand-in for the vivo ads SDK (com.vivo.mobilead), which no registry serves: the members the app calls, answering no fill.
package com.vivo.mobilead.unified.base;

/** A request's position and floor price; not read, as every request gets no fill. */
public class AdParams {
    private AdParams() {
    }

    public static class Builder {
        public Builder(String positionId) {
        }

        public Builder setFloorPrice(int price) {
            return this;
        }

        public AdParams build() {
            return new AdParams();
        }
    }
}
