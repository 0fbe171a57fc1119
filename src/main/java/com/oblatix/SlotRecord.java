/*
 * Serializable mutable record of a type code, a label and a count with getters; the fields start
 * as 0, null and 0.
 */
package com.oblatix;

import java.io.Serializable;

public final class SlotRecord implements Serializable {
    public int type;
    public String label;
    public int count;

    public SlotRecord() {
    }

    public final int getCount() {
        return this.count;
    }

    public final String getLabel() {
        return this.label;
    }

    public final int getType() {
        return this.type;
    }
}
