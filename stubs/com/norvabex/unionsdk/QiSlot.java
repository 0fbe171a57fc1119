/* Stand-in for the norvabex union SDK (com.norvabex.unionsdk, not in the tree): one ad request. */
package com.norvabex.unionsdk;

public final class QiSlot {
    public final int count;
    public final int adType;
    public final String token;

    QiSlot(Builder builder) {
        this.count = builder.count;
        this.adType = builder.adType;
        this.token = builder.token;
    }

    public static final class Builder {
        int count = 1;
        int adType;
        String token;

        public Builder count(int count) {
            this.count = count;
            return this;
        }

        public Builder adType(int adType) {
            this.adType = adType;
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        public QiSlot build() {
            return new QiSlot(this);
        }
    }
}
