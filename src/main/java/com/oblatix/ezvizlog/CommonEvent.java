package com.oblatix.ezvizlog;

/**
 * An event of the SDK's own kinds; carries the time it was made, which the report throttle reads.
 */
public class CommonEvent extends BaseEvent {

    private transient long time;

    public CommonEvent(String systemName) {
        super(systemName);
        time = System.currentTimeMillis();
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
