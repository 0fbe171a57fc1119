package com.norvabex.sspsdk;

/** An ad request of the app: the code id of the ad position. */
public final class QyAdSlot {
    private final String codeId;

    QyAdSlot(Builder builder) {
        this.codeId = builder.codeId;
    }

    public static Builder newQyAdSlot() {
        return new Builder();
    }

    public String getCodeId() {
        return codeId;
    }

    public static final class Builder {
        String codeId;

        public Builder codeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public QyAdSlot build() {
            return new QyAdSlot(this);
        }
    }
}
