// Stand-in for the vivo ads SDK (com.vivo.mobilead), which no registry serves: the members the app calls, answering no fill.
package com.vivo.mobilead.unified.base;

public class AdParams {
    private final String positionId;
    private final int floorPrice;

    private AdParams(Builder builder) {
        positionId = builder.positionId;
        floorPrice = builder.floorPrice;
    }

    public String getPositionId() {
        return positionId;
    }

    public int getFloorPrice() {
        return floorPrice;
    }

    public static class Builder {
        private final String positionId;
        private int floorPrice;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        public Builder setFloorPrice(int price) {
            floorPrice = price;
            return this;
        }

        public AdParams build() {
            return new AdParams(this);
        }
    }
}
