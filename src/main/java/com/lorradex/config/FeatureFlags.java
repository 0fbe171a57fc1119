/*
 * Holds an on/off switch and a tag as public fields; the tag has a setter but no getter, so it is
 * read through the field.
 */
package com.lorradex.config;

import com.lorradex.annotation.ApiLevels;

@ApiLevels(value = {0,1,217,2073})
public class FeatureFlags {
    public boolean enabled;
    public String tag;

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

}
