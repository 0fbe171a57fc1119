package com.oblatix.ads.core.bean;

/**
 * One Stars ad request: the slot id and request id the host gives ({@link Builder}), and the media
 * id and request uuid the SDK sets before sending it.
 */
public class AdSlot {
    private long slotId;
    private String reqId;
    private String mid;
    private String uuid;

    public long getSlotId() {
        return slotId;
    }

    public String getReqId() {
        return reqId;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    /** The media id as a number (0 while none is set). */
    public long getMid() {
        try {
            return mid == null || mid.isEmpty() ? 0 : Long.parseLong(mid);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder slotId(long slotId) {
            slot.slotId = slotId;
            return this;
        }

        public Builder reqId(String reqId) {
            slot.reqId = reqId;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
