/* Stand-in for the norvabex union SDK (com.norvabex.unionsdk, not in the tree): one ad request (its count, type and
 * token are not read: every load answers no fill). */
package com.norvabex.unionsdk;

public final class QiSlot {
    QiSlot() {
    }

    public static final class Builder {
        public Builder count(int count) {
            return this;
        }

        public Builder adType(int adType) {
            return this;
        }

        public Builder token(String token) {
            return this;
        }

        public QiSlot build() {
            return new QiSlot();
        }
    }
}
